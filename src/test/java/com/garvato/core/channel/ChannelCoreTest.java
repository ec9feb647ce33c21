package com.garvato.core.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.Server;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MediaCore2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

/** The channel session (C1, C9) through ChannelCoreImpl and its SDK handler on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCoreTest {
    /** A client of IChannelClient, as the room screens are. */
    public static class JoinClient {
        ChannelInfo info;
        CoreError error;
        int joins;
        ChannelMessage message;

        @ClientEvent(clientClass = IChannelClient.class)
        public void onRequestJoinChannel(ChannelInfo info, CoreError error) {
            this.info = info;
            this.error = error;
            joins++;
        }

        @ClientEvent(clientClass = IChannelClient.class)
        public void updateChannelMessage(ChannelMessage message, List<ChannelMessage> messages) {
            this.message = message;
        }
    }

    private final JoinClient client = new JoinClient();
    private ChannelCore core;

    @Before
    public void setUp() {
        Server.reset();
        ProtocolFacade.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        // A guest: the login part's auth core answers "not logged in, uid 0".
        setGuestAuth();
        CoreManager.registerCore(MediaCore.class, MediaCore2.class);
        CoreManager.registerCore(MicInfoCore.class, ChannelMicCoreImpl.class);
        CoreManager.registerCore(MicCardCore.class, MicCardCoreImpl.class);
        CoreManager.registerCore(ChannelCore.class, ChannelCoreImpl.class);
        core = CoreManager.getCore(ChannelCore.class);
        CoreManager2.register(client);
    }

    @After
    public void tearDown() {
        CoreManager2.unregister(client);
    }

    /** The login part's auth core stands aside: a guest (not logged in, uid 0) answers. */
    private static void setGuestAuth() {
        Object guest = Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[] {IAuthCore.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == long.class) return 0L;
                    if (type == int.class) return 0;
                    return null;
                });
        try {
            Field field = CoreManager2.class.getDeclaredField("authCore");
            field.setAccessible(true);
            field.set(null, guest);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joinEntersTheRoomOfTheDataFile() {
        core.joinChannel(10001, 0, "");
        idle();
        assertNull(client.error);
        assertNotNull(client.info);
        assertEquals(ChannelState.In_Channel, core.getChannelState());
        assertEquals(10001, core.getCurrentChannelInfo().topSid);
        assertEquals(10001, core.getPreSid());
    }

    @Test
    public void joiningAMissingRoomReportsTheServerError() {
        core.joinChannel(99999, 0, "");
        idle();
        assertNull(client.info);
        assertEquals(404, client.error.code);
        assertTrue(core.getChannelState() != ChannelState.In_Channel);
    }

    @Test
    public void aSentChatLineComesBackAsAChannelMessage() {
        core.joinChannel(10001, 0, "");
        idle();
        core.sendMessage("hello room", 0);
        idle();
        assertNotNull(client.message);
        assertTrue(core.getMessageList().contains(client.message));
    }
}
