/*
 * Click handler for one discovery row. The adapter resets its position on every bind. A click logs
 * that position, passes it with the fragment to DiscoveryFragment.handleItemClick, then notifies
 * the discovery core.
 */
package com.yy.mobile.ui.discovery;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.discovery.IDiscoveryCore;

public final class ItemClickListener implements View.OnClickListener {
    private int position;
    final DiscoveryAdapter adapter;

    public ItemClickListener(DiscoveryAdapter discoveryAdapter) {
        this.adapter = discoveryAdapter;
    }

    @Override
    public final void onClick(View view) {
        Logger2.info(this, "onClick/position:" + this.position);
        DiscoveryFragment.handleItemClick(this.adapter.fragment, this.position);
        CoreManager2.getCore(IDiscoveryCore.class).onDiscoveryItemClick();
    }

    public final void setPosition(int i) {
        this.position = i;
    }
}
