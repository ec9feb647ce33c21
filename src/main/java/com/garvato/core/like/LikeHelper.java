/*
 * Declares an empty final class with no members beyond the default constructor.
 */
package com.garvato.core.like;

public final class LikeHelper {
}
