/*
 * Channel chat line whose text holds one placeholder flag per flower; buildSpannable swaps each
 * flag for the flower icon when the line is rendered.
 */
package com.garvato.core.flower;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.garvato.core.channel.ChannelMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FlowerChatMessage extends ChannelMessage {
    // replaces every flag in the content with the flower image
    public final SpannableString buildSpannable(Context context) {
        SpannableString span = new SpannableString(text);
        Pattern p = Pattern.compile("REPLACE_IMGE_FLAG");
        Matcher m = p.matcher(text);
        while (m.find()) {
            // A drawable is loaded and sized to its intrinsic dimensions for each match; text
            // without any flag comes back with no spans.
            Drawable d = context.getResources().getDrawable(R.drawable.icon_xiao_hua);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            span.setSpan(new ImageSpan(d, 0), m.start(), m.end(), 33);
        }
        return span;
    }

    public FlowerChatMessage() {
    }
}
