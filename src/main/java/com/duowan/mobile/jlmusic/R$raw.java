/*
 * Holds one compile-time int constant, which is copied into callers when they compile.
 */
package com.duowan.mobile.jlmusic;

public final class R$raw
{
    public static final int public_key = 2131034112;

    public R$raw()
    {
    }
}
