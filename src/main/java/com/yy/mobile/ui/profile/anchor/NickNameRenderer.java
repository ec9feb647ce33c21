/*
 * Marks every run of ASCII digits in a text as a clickable, underlined, coloured span. Each span
 * carries the parsed number as its id. findNumbers locates the runs, and both apply overloads
 * attach the spans through setSpan.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NickNameRenderer extends AnchorSpanHost {
  private static final Pattern numberPattern;

  static {
    numberPattern = Pattern.compile("[0-9]+");
  }

  public NickNameRenderer() {
    super();
  }

  /**
   * Maps each maximal digit run's start offset to its range and value. For example, abc123de45
   * gives 3 to [3,6) with id 123, and 8 to [8,10) with id 45. A run with leading zeros such as 007
   * keeps all three characters but gets id 7.
   */
  private static Map<Integer, NumberSpanRange> findNumbers(String text) {
    Map<Integer, NumberSpanRange> ranges = new HashMap<>();
    Matcher matcher = NickNameRenderer.numberPattern.matcher(text);
    long id = 0;
    while(matcher.find()) {
      try {
        id = Long.parseLong(text.substring(matcher.start(), matcher.end()));
        ranges.put(matcher.start(), new NumberSpanRange(matcher.start(), matcher.end(), id));
      }
      catch(NumberFormatException e) {
        Logger2.error("xq---", "parse Number id o error :%s", e, new Object[0]);
      }

      Logger2.info("xq---", "id = %d", id);
    }

    return ranges;
  }

  @Override
  public final void apply(Context context, Spannable spannable, int advantageCount) {
    this.apply(context, spannable, advantageCount, null);
  }

  @Override
  public final void apply(Context context, Spannable spannable, int advantageCount, Object extra) {
    for(Map.Entry<Integer, NumberSpanRange> entry : NickNameRenderer.findNumbers(spannable.toString()).entrySet()) {
      // Each range gets a fresh IdClickableSpan, an UnderlineSpan and a ForegroundColorSpan with
      // the colour value -65281. Ranges from the regex never overlap.
      this.setSpan(StringUtils2.asList(new Object[]{new IdClickableSpan(this, entry.getValue().id), new UnderlineSpan(), new ForegroundColorSpan(-65281)}), spannable, entry.getValue().start, entry.getValue().end);
    }
  }
}
