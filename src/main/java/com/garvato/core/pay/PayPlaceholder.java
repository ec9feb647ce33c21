/*
 * Empty class with no members; it holds no state or behaviour.
 */
package com.garvato.core.pay;

final public class PayPlaceholder {
}
