/*
 * Holds three public, mutable long counters, and every new instance starts them at zero.
 */
package com.garvato.core.gallery.module;

public final class CounterHolder{
    public long primary;
    public long secondary;
    public long tertiary;

    public CounterHolder() {
        this.primary = 0;
        this.secondary = 0;
        this.tertiary = 0;
    }
}
