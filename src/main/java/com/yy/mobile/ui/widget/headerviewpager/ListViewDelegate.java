/*
 * Adds nothing to AbsListViewDelegate, so list pages use the default drag check.
 */
package com.yy.mobile.ui.widget.headerviewpager;

public class ListViewDelegate extends AbsListViewDelegate {
}
