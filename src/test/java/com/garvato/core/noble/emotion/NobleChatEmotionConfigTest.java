/*
 * Checks that a noble joining a room makes NobleChatEmotionConfig download its config into the
 * storage dir, parse the chat faces and fetch each face's GIF. The test logs in, takes the noble
 * service and joins room 10001. It then polls up to 500 rounds, sleeping 10 ms and advancing the
 * main looper by 10 ms each time, until every face has a non-empty GIF file named by its id.
 */
package com.garvato.core.noble.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.noble.NobleService;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** A noble entering a room brings the noble chat faces (the config its card names, then each GIF). */
@RunWith(RobolectricTestRunner.class)
public class NobleChatEmotionConfigTest {

    @Test
    public void aNobleInARoomDownloadsTheChatFacesAndTheirGifs() throws Exception {
        UiStandIns.start("anchor", "anchor123");
        // The room's screens take the noble service, then the room is joined.
        CoreManager.getCore(NobleService.class);
        CoreManager2.getChannelCore().joinChannel(10001, 10001, "");

        File dir = AppContextHolder.getInstance().getStorageDir();
        NobleChatEmotionConfig config = NobleChatEmotionConfig.getInstance();
        // The GIFs are fetched by a task 1 ms later on the scheduler's thread: let the clock run.
        for (int i = 0; i < 500 && !(config.chatEmotions != null && config.chatEmotions.stream()
                .allMatch(face -> new File(dir, face.getId() + ".gif").length() > 0)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        // The config is saved as chatface_v1.xml and parsed into six faces, three of them in the
        // send list.
        assertTrue(new File(dir, "chatface_v1.xml").length() > 1000);
        assertEquals(6, config.chatEmotions.size());
        assertEquals("/{nb03", config.chatEmotions.get(2).getShortcut());
        assertEquals(3, config.chatEmotionSend.size());
        for (ChatEmotion face : config.chatEmotions) {
            // The message is the face's GIF URL, so a failure names the download that is missing.
            assertTrue(face.getUrl_gif_mob(), new File(dir, face.getId() + ".gif").length() > 0);
        }
    }
}
