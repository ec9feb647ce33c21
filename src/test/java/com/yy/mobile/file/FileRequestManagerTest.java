/*
 * Stores and reads file data through FileRequestManager. answer() clears got, sets an error
 * listener, submits the request and waits until got is set. The caller has already attached a
 * response listener that also writes got, so answer() returns whichever result arrives, a success
 * or an error.
 */
package com.yy.mobile.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;


import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.file.data.DefaultFileDataParam;
import com.yy.mobile.file.data.FileGetRequest;
import com.yy.mobile.file.data.FilePutRequest;
import com.yy.mobile.file.data.FilePutResult;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileRequestManagerTest {
    private Object got;

    @Before
    public void setUp() {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        FileManagerProvider.get().start();
    }

    private Object answer(FileRequest<?> request) throws Exception {
        got = null;
        // Errors land in the same field as responses, which lets each test tell success from
        // failure by type.
        request.setErrorListener(e -> got = e);
        FileRequestManager.getInstance().submit(request);
        UiStandIns.await(() -> got != null);
        return got;
    }

    @Test
    public void putThenGetReturnsTheData() throws Exception {
        // The put and the get share one param, so the get reads back exactly the bytes the put
        // stored.
        DefaultFileDataParam param = new DefaultFileDataParam("fd", "list");
        FilePutRequest put = new FilePutRequest(param, "[1,2]".getBytes());
        put.setResponseListener(r -> got = r);
        assertTrue(answer(put) instanceof FilePutResult);
        FileGetRequest get = new FileGetRequest(param);
        get.setResponseListener(b -> got = b);
        assertArrayEquals("[1,2]".getBytes(), (byte[]) answer(get));
    }

    @Test
    public void missingFileReachesTheErrorListener() throws Exception {
        FileGetRequest get = new FileGetRequest(new DefaultFileDataParam("fd", "missing"));
        get.setResponseListener(b -> got = b);
        // A get for a name that was never put fails with FileRequestException.
        assertTrue(answer(get) instanceof FileRequestException);
    }
}
