package com.yy.mobile.ui.utils.js.ui;

import com.yy.mobile.ui.utils.js.listener.ApiListener;

/** The page's requests to the screen that shows it (see ApiListener). */
public interface WebUiCallback extends ApiListener {
}
