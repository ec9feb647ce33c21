package com.garvato.core.shenqu;

/**
 * Empty base class of ShenquShareManager.
 */
public class ShenquReserved {
}
