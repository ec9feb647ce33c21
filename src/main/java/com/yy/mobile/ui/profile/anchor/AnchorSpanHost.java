/*
 * Abstract span handler base type; AnchorClickableSpan reads its clickCallback to route clicks.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.richtext.SpanHandler;

public abstract class AnchorSpanHost extends SpanHandler {
}
