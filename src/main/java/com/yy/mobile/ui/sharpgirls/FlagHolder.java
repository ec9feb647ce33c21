/*
 * Keeps an int bit set, 17 by default; hasFlag needs every mask bit set.
 */
package com.yy.mobile.ui.sharpgirls;

public final class FlagHolder {

    public FlagHolder() {
        flags = 17;
    }

    public final void setFlags(int i) {
        flags = i;
    }

    public final boolean hasFlag(int i) {
        return (flags & i) == i;
    }

    private int flags;
}
