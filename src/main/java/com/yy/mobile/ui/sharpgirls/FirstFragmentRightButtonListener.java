/*
 * Routes clicks on the first fragment's right buttons to its web view fragment. Each button's
 * RightBtnInfo is read from the view tag.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.RightBtnInfo;

final class FirstFragmentRightButtonListener implements View.OnClickListener {

    private final SharpGirlsFirstFragment fragment;

    FirstFragmentRightButtonListener(SharpGirlsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        Logger2.debug(fragment.getActivity(), "zhangsan, tag = " + tag);
        // Views whose tag is not a RightBtnInfo are ignored. For a selectable button, the title
        // fragment updates its checked state before the web side hears of the click.
        if (tag != null && tag instanceof RightBtnInfo) {
            RightBtnInfo rightBtnInfo = (RightBtnInfo) tag;
            if (rightBtnInfo.selectable) {
                fragment.titleFragment.updateBtnCheckedState(v, rightBtnInfo);
            }
            fragment.webViewFragment.getApiChanel().onRightBtnClicked((RightBtnInfo) v.getTag());
        }
    }
}
