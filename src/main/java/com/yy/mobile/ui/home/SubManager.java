/*
 * Process-wide singleton that holds a red-point flag, places a SubscriptionFragment in a container
 * it adds on top of an activity's content, and keeps the top-mic nickname in the static
 * topMicText. getInstance creates the instance lazily and registers it with CoreManager2 once; the
 * two top-mic callbacks then overwrite topMicText. creatSubFragment reuses the tagged fragment
 * when it and its container both exist, otherwise builds a container with id containerViewId and
 * commits a new fragment into it. The getSubFragment overload taking a number also sets that
 * container's top margin.
 */
package com.yy.mobile.ui.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.TopMicInfo;

public class SubManager implements IChannelMicClient {
    private static SubManager instance = null;
    private boolean redPoint = false;
    private static String subFragmentTag = "SUB_SCRIPTION_FRAGMENT";
    /**
     * Fixed id given to the created container and used to find it again; another view in the
     * activity with the same id would be found instead.
     */
    private static int containerViewId = 520;
    public static String topMicText = "";

    public void hasRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean hasRedPoint() {
        return this.redPoint;
    }

    /**
     * ImageView targets get their image resource swapped, other views their background. Only the
     * hide path clears the flag, and it does so through the singleton rather than this; a null
     * config does nothing and leaves the flag as it was.
     */
    public void toggleTriggerViews(boolean showRedPoint, RedPointConfig config) {
        if (config != null) {
            if (showRedPoint) {
                if (config.view != null) {
                    if (config.view instanceof ImageView) {
                        ((ImageView) config.view).setImageResource(config.showResId);
                    } else {
                        config.view.setBackgroundResource(config.showResId);
                    }
                }
            } else {
                if (config.view != null) {
                    if (config.view instanceof ImageView) {
                        ((ImageView) config.view).setImageResource(config.hideResId);
                    } else {
                        config.view.setBackgroundResource(config.hideResId);
                    }
                }
                getInstance().hasRedPoint(false);
            }
        }
    }

    /**
     * The synchronized method and the inner block both lock SubManager.class, so creation and
     * registration happen at most once even with concurrent callers.
     */
    public static synchronized SubManager getInstance() {
        SubManager subManager;
        synchronized (SubManager.class) {
            if (instance == null) {
                instance = new SubManager();
                CoreManager2.register(instance);
            }
            subManager = instance;
        }
        return subManager;
    }

    private SubManager() {
    }

    /**
     * The activity must be a FragmentActivity or the cast throws. A new container and fragment are
     * made when no fragment carries the tag or the container view is missing, so a tagged fragment
     * without its container is replaced by a new one.
     */
    public SubscriptionFragment creatSubFragment(Activity activity) {
        Fragment findFragmentByTag;
        FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment findFragmentByTag2 = supportFragmentManager.findFragmentByTag(subFragmentTag);
        boolean z = findFragmentByTag2 == null;
        if (z || (((FragmentActivity) activity).findViewById(containerViewId) == null)) {
            LinearLayout linearLayout = new LinearLayout(activity);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; orientation 1 is vertical
            // and gravity 5 is right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            linearLayout.setOrientation(1);
            linearLayout.setGravity(5);
            linearLayout.setId(containerViewId);
            activity.addContentView(linearLayout, layoutParams);
            findFragmentByTag = SubscriptionFragment.newInstance();
            // commit() only schedules the transaction, so the returned fragment is not yet
            // attached when this method returns.
            supportFragmentManager.beginTransaction().replace(containerViewId, findFragmentByTag, subFragmentTag).commit();
        } else {
            findFragmentByTag = findFragmentByTag2;
        }
        return (SubscriptionFragment) findFragmentByTag;
    }

    public SubscriptionFragment getSubFragment(Activity activity) {
        return creatSubFragment(activity);
    }

    public SubscriptionFragment getSubFragment(Activity activity, Integer num) {
        SubscriptionFragment creatSubFragment = creatSubFragment(activity);
        // Any exception here, such as a null num or a container whose layout params are not margin
        // params, is swallowed and the fragment is still returned.
        try {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) activity.findViewById(containerViewId).getLayoutParams();
            // Unit 2 is sp, so num is scaled by the display's text scaling: 48 at a scaled density
            // of 2 gives a 96-pixel top margin.
            marginLayoutParams.setMargins(0, (int) TypedValue.applyDimension(2, num.intValue(), activity.getResources().getDisplayMetrics()), 0, 0);
            activity.findViewById(containerViewId).setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
        }
        return creatSubFragment;
    }

    @Override // com.garvato.core.channel.micinfo.IChannelMicClient
    public void onMicQueueChanged(long channelId, long subChannelId, TopMicInfo topMicInfo) {
    }

    @Override // com.garvato.core.channel.micinfo.IChannelMicClient
    public void onQueryTopMicInfo(long channelId, long subChannelId, TopMicInfo topMicInfo) {
        // topMicInfo must be non-null, since the log reads its fields before any check. An empty
        // nickname replaces topMicText with a fixed fallback message.
        Logger2.warn("RMARSH", "topMicInfo =" + topMicInfo.nickName + ";" + topMicInfo.uid);
        if (!TextUtils.isEmpty(topMicInfo.getNickName())) {
            topMicText = topMicInfo.getNickName();
        } else {
            topMicText = "主播暂时不在";
        }
    }

    @Override // com.garvato.core.channel.micinfo.IChannelMicClient
    public void onUpdateTopMicInfoNickName(long channelId, long subChannelId, TopMicInfo topMicInfo) {
        // Same update rule as onQueryTopMicInfo, without the log line.
        if (!TextUtils.isEmpty(topMicInfo.getNickName())) {
            topMicText = topMicInfo.getNickName();
        } else {
            topMicText = "主播暂时不在";
        }
    }
}
