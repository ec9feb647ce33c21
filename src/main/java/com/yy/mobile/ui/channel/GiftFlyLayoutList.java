/*
 * A linked list of the gift combo manager's three fly layouts, added in the order flyLayout1,
 * flyLayout2, flyLayout3 when it is built.
 */
package com.yy.mobile.ui.channel;

import android.widget.LinearLayout;

import java.util.LinkedList;

class GiftFlyLayoutList extends LinkedList<LinearLayout> {
    private final GiftComboManager manager;

    GiftFlyLayoutList(GiftComboManager manager) {
        this.manager = manager;
        add(this.manager.flyLayout1);
        add(this.manager.flyLayout2);
        add(this.manager.flyLayout3);
    }
}
