/*
 * Two callbacks an input page gets from its editor's action key, each with the key's TextView.
 */
package com.yy.mobile.ui.utils;

import android.widget.TextView;

/** A page of input steps: the editor's "next" goes to the following step, "done" ends the input. */
public interface IEditorControllable {
    void next(TextView view);

    void done(TextView view);
}
