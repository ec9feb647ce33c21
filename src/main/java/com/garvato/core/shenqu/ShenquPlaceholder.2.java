package com.garvato.core.shenqu;

/**
 * Has no members, and as a final class it cannot be subclassed.
 */
public final class ShenquPlaceholder {
}
