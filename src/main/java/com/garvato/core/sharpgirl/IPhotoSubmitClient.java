/*
 * Callbacks fired after a photo form upload; success passes the raw reply text, and failure passes
 * nothing.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;

/**
 * Answers of a photo form upload (SharpGirlCore's CompressAndUploadTask): the server's reply text,
 * or the failure.
 */
public interface IPhotoSubmitClient extends ICoreClient {
    void onImageFormSubmitSuccess(String response);

    void onImageFormSubmitError();
}
