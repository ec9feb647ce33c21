/*
 * Holds the two listeners and the perform step. FileRequestManager calls perform off the main
 * thread, then exactly one deliver method for that run. Either listener may be left unset, and the
 * outcome is then dropped.
 */
package com.yy.mobile.file;

/**
 * A piece of file work: FileRequestManager runs perform() on its worker thread, then hands the
 * result to the response listener, or the failure to the error listener, on the main thread.
 */
public abstract class FileRequest<T> {
    private FileResponseListener<T> responseListener;
    private FileErrorListener errorListener;

    public void setResponseListener(FileResponseListener<T> listener) {
        responseListener = listener;
    }

    /**
     * Same field as setResponseListener, so whichever of the two is called last wins.
     */
    public void setSuccessListener(FileResponseListener<T> listener) {
        setResponseListener(listener);
    }

    public void setErrorListener(FileErrorListener listener) {
        errorListener = listener;
    }

    /** The file work, run on the worker thread. */
    protected abstract T perform() throws Exception;

    void deliverResponse(T response) {
        if (responseListener != null) responseListener.onResponse(response);
    }

    void deliverError(FileRequestException error) {
        if (errorListener != null) errorListener.onError(error);
    }
}
