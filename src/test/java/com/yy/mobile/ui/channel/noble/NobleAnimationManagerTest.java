package com.yy.mobile.ui.channel.noble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevik.protocol.LoginRequest;
import com.bratevik.protocol.ProtocolCodec;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelCoreImpl;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.revenue.ChannelRevenueCore;
import com.garvato.core.channel.revenue.ChannelRevenueCoreImpl;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCoreImpl;
import com.garvato.core.ent.EntCore;
import com.garvato.core.ent.EntCoreImpl;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MediaCore2;
import com.garvato.core.noble.NobleManager;
import com.garvato.core.noble.NobleService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

/** C27: a noble entering the room is announced by a banner over the room. */
@RunWith(RobolectricTestRunner.class)
public class NobleAnimationManagerTest {
    private NobleAnimationManager manager;

    private Activity enterRoomAs(String account, String password, long uid) throws Exception {
        Server.reset();
        ProtocolFacade.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        Object auth = Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == long.class) return uid;
                    if (type == int.class) return 0;
                    return null;
                });
        Field field = CoreManager2.class.getDeclaredField("authCore");
        field.setAccessible(true);
        field.set(null, auth);
        CoreManager.registerCore(EntCore.class, EntCoreImpl.class);
        CoreManager.registerCore(MediaCore.class, MediaCore2.class);
        CoreManager.registerCore(MicInfoCore.class, ChannelMicCoreImpl.class);
        CoreManager.registerCore(MicCardCore.class, MicCardCoreImpl.class);
        CoreManager.registerCore(ChannelRichestTopCore.class, ChannelRichestTopCoreImpl.class);
        CoreManager.registerCore(ChannelRevenueCore.class, ChannelRevenueCoreImpl.class);
        CoreManager.registerCore(NobleService.class, NobleManager.class);
        CoreManager.registerCore(ChannelCore.class, ChannelCoreImpl.class);
        CoreManager.getCore(EntCore.class);
        CoreManager.getCore(NobleService.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new NobleAnimationManager(activity);
        ProtocolCodec codec = ProtocolFacade.getInstance().getCodec();
        codec.send(new LoginRequest(account, new String(codec.readResource(password))));
        shadowOf(Looper.getMainLooper()).idle();
        CoreManager.getCore(ChannelCore.class).foceJoinChannel(10001, 0, "");
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void tearDown() {
        if (manager != null) {
            manager.destroy();
        }
    }

    @Test
    public void aNobleEnteringTheRoomIsAnnouncedOverTheRoom() throws Exception {
        Activity activity = enterRoomAs("anchor", "anchor123", 200001);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertNull(decor.findViewById(Integer.MAX_VALUE));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        NobleAnimationView banner = (NobleAnimationView) decor.findViewById(Integer.MAX_VALUE);
        assertNotNull(banner);
        assertEquals("Anchor Lin 进入直播间", ((TextView) banner.findViewById(R.id.noble_message)).getText().toString());
    }

    @Test
    public void aNonNobleEntersWithoutABanner() throws Exception {
        Activity activity = enterRoomAs("demo", "demo123", 50001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(((ViewGroup) activity.getWindow().getDecorView()).findViewById(Integer.MAX_VALUE));
    }
}
