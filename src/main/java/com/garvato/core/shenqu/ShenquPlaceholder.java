package com.garvato.core.shenqu;

/**
 * Declares no fields or methods.
 */
public class ShenquPlaceholder {
}
