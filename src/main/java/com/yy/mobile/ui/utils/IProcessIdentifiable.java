/*
 * Lets a caller check whether a screen belongs to a given process id.
 */
package com.yy.mobile.ui.utils;

/** A screen bound to one account-center process (IAccountCenterCore.startNewProcess). */
public interface IProcessIdentifiable {
    boolean isSameOne(long id);
}
