/*
 * Plain holder for three public strings, with no behavior.
 */
package com.yy.mobile.ui.shenqu;

public final class ShenquTextInfo {
    public String extraText;
    public String subText;
    public String titleText;
}
