/*
 * An empty final class with no fields or methods.
 */
package com.garvato.core.channel.revenue;

final public class RevenuePlaceholder {
}
