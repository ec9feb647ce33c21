package com.yy.mobile.ui.utils.js.api.data;

import com.yy.mobile.ui.utils.js.module.impl.BridgeListener;

/** The page's data calls (see BridgeListener). */
public interface WebDataCallback extends BridgeListener {
}
