/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.yy.mobile.ui.gift.widget;

public interface GiftPanelMarker {

}
