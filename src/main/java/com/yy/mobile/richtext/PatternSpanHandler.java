/*
 * Base for handlers that replace matched links with drawn labels; it offers a paint factory and a
 * record type for matches.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.Paint;

/**
 * A handler for links written in the text, shown as short labels drawn with a shared paint
 * (the cache), made once from the context's display metrics.
 */
public abstract class PatternSpanHandler extends SpanHandler {
    protected Paint cache;

    protected Paint loadCache(Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 14 scaled pixels: multiplying by scaledDensity follows the user's font-size setting, for
        // example 28 px at a scaledDensity of 2.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /**
     * One link found in a text: its offsets and the id it carries.
     */
    protected static final class QunMatch {
        public final int start;
        public final int end;
        public final long qunId;

        public QunMatch(int start, int end, long qunId) {
            this.start = start;
            this.end = end;
            this.qunId = qunId;
        }
    }
}
