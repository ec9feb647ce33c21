/*
 * Routes clicks on SharpGirlsActivity's right buttons to its web fragment. Each button's
 * RightBtnInfo is read from the view tag, and views with any other tag are ignored.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.RightBtnInfo;

final class RightButtonClickListener implements View.OnClickListener {

    private final SharpGirlsActivity activity;

    RightButtonClickListener(SharpGirlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        Logger2.debug(activity, "zhangsan, tag = " + tag);
        if (tag != null && tag instanceof RightBtnInfo) {
            RightBtnInfo rightBtnInfo = (RightBtnInfo) tag;
            // The checked state is updated before the network check. A selectable button therefore
            // still changes state even when its click is then blocked offline.
            if (rightBtnInfo.selectable) {
                activity.titleFragment.updateBtnCheckedState(v, rightBtnInfo);
            }
            // Only the button whose icon value is 1002 needs the network here. When offline it
            // shows a toast instead of reaching the web side; all other buttons are forwarded
            // either way.
            if (rightBtnInfo.icon == 1002 && !activity.isNetworkAvailable()) {
                Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
            } else {
                activity.webFragment.getApiChanel().onRightBtnClicked((RightBtnInfo) v.getTag());
            }
        }
    }
}
