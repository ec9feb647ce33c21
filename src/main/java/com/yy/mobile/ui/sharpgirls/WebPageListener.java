/*
 * Marker interface with no methods, held as the fragment's page-finish listener.
 */
package com.yy.mobile.ui.sharpgirls;

public interface WebPageListener {
}
