/*
 * Tests SensitiveWordsCoreImpl, which loads its word list over HTTP through RequestManager. The
 * test starts the loopback HTTP server, Env and RequestManager before creating the core. It then
 * polls containHighSensitiveWord until the list has loaded, since the word is caught only after
 * that. tearDown shuts RequestManager down after the test.
 */
package com.garvato.core.sensitivewords;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.server.HttpStandIn;
import com.garvato.core.Env;
import com.yy.mobile.http.RequestManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordsCoreTest {
    @After
    public void tearDown() {
        RequestManager.getInstance().shutdown();
    }

    @Test
    public void wordsFromTheServerListAreCaughtOthersPass() throws Exception {
        HttpStandIn.start();
        Env.init();
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "http-test");
        SensitiveWordsCoreImpl core = new SensitiveWordsCoreImpl();
        // Polls up to 500 × 10 ms. Before the list arrives the check answers false, so the loop
        // ends only once the word list is in.
        for (int i = 0; i < 500 && !core.containHighSensitiveWord("say forbiddenword now"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(core.containHighSensitiveWord("say forbiddenword now"));
        // A phrase with no listed word passes even after the list has loaded.
        assertFalse(core.containHighSensitiveWord("good evening"));
    }
}
