/*
 * Contract for a payment option that reports whether it is enabled and which URL it uses.
 */
package com.yy.mobile.ui.pay;

public interface PayInfoProvider {
    boolean isEnabled();

    String getUrl();
}
