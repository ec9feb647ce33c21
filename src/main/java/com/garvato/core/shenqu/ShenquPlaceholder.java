package com.garvato.core.shenqu;

/**
 * Declares no fields or methods. Has no members, and as a final class it cannot be subclassed.
 */
public final class ShenquPlaceholder {
}
