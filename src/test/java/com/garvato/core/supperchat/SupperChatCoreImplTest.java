/*
 * Checks that the super chat open query is answered with a result and the time remaining. Chat
 * implements ISupperChatClient directly instead of using annotations, and stores every answer as a
 * pair of result and remainTime. The test registers it, sends the request and waits for the
 * answer, and @After unregisters it.
 */
package com.garvato.core.supperchat;

import static org.junit.Assert.assertEquals;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The super popup chat check: the server's answer, open and the time left, reaches the chat. */
@RunWith(RobolectricTestRunner.class)
public class SupperChatCoreImplTest {

    public static class Chat implements ISupperChatClient {
        final List<int[]> answers = new ArrayList<int[]>();

        @Override
        public void onQuerySupperChatOpen(int result, int remainTime) {
            // Index 0 holds the result and index 1 the remaining time.
            answers.add(new int[]{result, remainTime});
        }
    }

    private final Chat chat = new Chat();

    @After
    public void tearDown() {
        CoreManager2.unregister(chat);
    }

    @Test
    public void openQueryIsAnsweredWithTheTimeLeft() throws Exception {
        UiStandIns.start();
        CoreManager2.register(chat);
        CoreManager.getCore(ISupperChatCore.class).reqSupperChatOpen();
        UiStandIns.await(() -> !chat.answers.isEmpty());
        assertEquals(1, chat.answers.size());
        assertEquals(1, chat.answers.get(0)[0]);
        // Exactly one answer arrives, with result 1 and 600 time left.
        assertEquals(600, chat.answers.get(0)[1]);
    }
}
