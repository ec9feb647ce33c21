/*
 * Process-wide holder of one string, which starts out empty. getInstance creates the single
 * instance lazily and is synchronized, so concurrent first calls share one object.
 */
package com.yy.mobile.ui.shenqu;

public final class ShenquValueHolder {
    private String value = "";
    private static ShenquValueHolder instance = null;

    private ShenquValueHolder() {}

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public synchronized static ShenquValueHolder getInstance() {
        if (instance ==null) {
            instance = new ShenquValueHolder();
        }
        return instance;
    }
}
