/*
 * Clickable span carrying the group id parsed from a link, with the handler that built it.
 */
package com.yy.mobile.richtext;

public final class QunClickSpan extends ClickableSpanBase {

    final QunLinkSpanHandler owner;

    public final long qunId;

    public QunClickSpan(QunLinkSpanHandler owner, long qunId) {
        super(owner);
        this.owner = owner;
        this.qunId = qunId;
    }

}
