package com.yy.mobile.ui.channel.artist;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.artist.ArtistImpl;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelCoreImpl;
import com.garvato.core.channel.heart.ChannelHeartCoreImpl;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCoreImpl;
import com.garvato.core.flower.FlowerCoreImpl;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MediaCore2;
import com.garvato.core.user.UserCore;
import com.garvato.core.user.UserCoreImpl;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C25: a fan's daily sign-in for the anchor on the mic (demo in room 10001, anchor 200001). */
@RunWith(RobolectricTestRunner.class)
public class UserSignFragmentTest {

    @Test
    public void signingInShowsTheFansPlaceAndStreak() throws Exception {
        UiStandIns.start();
        CoreManager.registerCore(MediaCore.class, MediaCore2.class);
        CoreManager.registerCore(MicInfoCore.class, ChannelMicCoreImpl.class);
        CoreManager.registerCore(MicCardCore.class, MicCardCoreImpl.class);
        CoreManager.registerCore(IFlowerCore.class, FlowerCoreImpl.class);
        CoreManager.registerCore(ChannelRichestTopCore.class, ChannelRichestTopCoreImpl.class);
        CoreManager.registerCore(UserCore.class, UserCoreImpl.class);
        CoreManager.registerCore(IChannelHeartCore.class, ChannelHeartCoreImpl.class);
        CoreManager.registerCore(ArtistCore.class, ArtistImpl.class);
        CoreManager.registerCore(ChannelCore.class, ChannelCoreImpl.class);
        CoreManager2.getUserCore().requestDetailUserInfo(50001, true);
        CoreManager.getCore(ChannelCore.class).foceJoinChannel(10001, 0, "");
        UiStandIns.idle();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.layout_status + 9);
        activity.setContentView(container);
        UserSignFragment fragment = UserSignFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        UiStandIns.idle();
        View root = fragment.getView();

        // Not signed yet today: 9 sign-ins so far, the anchor has 2 fans, 1 signed today.
        assertEquals("9", text(root, R.id.sign_user_total_sign_times));
        assertEquals("2", text(root, R.id.sign_user_fans_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.sign_ui_sign).getVisibility());
        assertEquals("今天已有1位粉丝打卡", text(root, R.id.sign_user_today_desc));

        root.findViewById(R.id.sign_ui_sign).performClick();
        UiStandIns.idle();
        assertEquals("10", text(root, R.id.sign_user_total_sign_times));
        assertEquals(View.GONE, root.findViewById(R.id.sign_ui_sign).getVisibility());
        assertEquals("已连续打卡3天", text(root, R.id.sign_user_btn));
        assertEquals("今天已有2位粉丝为TA打卡，你是第2位", text(root, R.id.tv_rank));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
