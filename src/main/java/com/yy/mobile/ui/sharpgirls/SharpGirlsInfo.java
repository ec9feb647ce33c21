/*
 * Immutable pairing of a request kind with its payload. data is typed Object, so a receiver has to
 * branch on type and cast data to the kind that the class Javadoc pairs with that type.
 */
package com.yy.mobile.ui.sharpgirls;

/**
 * A request from a girl-group page to the native title bar (sent by the page bridge, ApiChannel, to
 * ISharpTabsClient.onSharpInfos): SET_TITLE with a String, SET_RIGHT_BTN with a JSONArray of
 * RightBtnInfo, NAV_TITLE_INFO and UPDATE_MSG_STATUS and FILE_SELECTOR and SHARE with a JSONObject.
 */
public class SharpGirlsInfo {
    public enum Type {SET_RIGHT_BTN, SET_TITLE, SHARE, NAV_TITLE_INFO, UPDATE_MSG_STATUS, FILE_SELECTOR}

    public final Type type;
    public final Object data;

    public SharpGirlsInfo(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the type and the data, where data appears through its own toString, or as null.
        return "SharpGirlsInfo{type=" + type + ", data=" + data + "}";
    }
}
