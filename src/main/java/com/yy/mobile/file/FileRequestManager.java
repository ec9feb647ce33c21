/*
 * start creates one HandlerThread, and each submitted request is posted to it, so requests run one
 * at a time in submission order. After perform, the result or the error is posted to the main
 * looper.
 */
package com.yy.mobile.file;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Runs file requests one after another on a worker thread once started; answers on the main thread. */
public class FileRequestManager {
    private static final FileRequestManager instance = new FileRequestManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler worker;

    public static FileRequestManager getInstance() {
        return instance;
    }

    public synchronized void start() {
        // A repeated start keeps the first thread and its queue.
        if (worker != null) return;
        HandlerThread thread = new HandlerThread("FileRequestManager");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public synchronized <T> void submit(final FileRequest<T> request) throws FileRequestException {
        // Thrown to the caller synchronously; the request's error listener is not told.
        if (worker == null) throw new FileRequestException("FileRequestManager is not started");
        worker.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from perform takes the error path; a null result is delivered
                    // as it is.
                    final T response = request.perform();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(response);
                        }
                    });
                } catch (Exception e) {
                    // A FileRequestException passes through unchanged; anything else is wrapped
                    // with its toString as the message.
                    final FileRequestException error = e instanceof FileRequestException
                            ? (FileRequestException) e : new FileRequestException(e.toString(), e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
    }
}
