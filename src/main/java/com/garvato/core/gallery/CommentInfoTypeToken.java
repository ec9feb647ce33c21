/*
 * Subclassing TypeToken captures CommentInfo as a Type for Gson; AddPhotoCommentListener uses it
 * to decode the "comment" object in its reply.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.CommentInfo;

final class CommentInfoTypeToken extends TypeToken<CommentInfo> {
    final AddPhotoCommentListener addPhotoCommentListener;

    CommentInfoTypeToken(AddPhotoCommentListener addPhotoCommentListener) {
        super();
        this.addPhotoCommentListener = addPhotoCommentListener;
    }
}
