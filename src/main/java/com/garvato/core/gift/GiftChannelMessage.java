/*
 * Extends a channel chat message with gift data and turns its text into a SpannableString with
 * pictures. buildMessageSpannable swaps each {number} in the text for the matching gift icon, lays
 * the noble-level drawable over a [noblelv] prefix, and puts the iconUrl image over the first
 * character. Images come from the ImageLoader cache: a load is started each time, and a default
 * drawable stands in when nothing is cached yet.
 */
package com.garvato.core.gift;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GiftChannelMessage extends ChannelMessage {
  /**
   * Set only through the constructors; iconUrl stays null when the one-argument constructor is
   * used.
   */
  public enum GiftType {
    FreeGift, PaidGift, ComboGift, UnionGift
  }

  public int count;
  public GiftType giftType;
  public String iconUrl;

  public GiftChannelMessage(GiftType paramGiftType) {
    this.giftType = paramGiftType;
  }

  public GiftChannelMessage(GiftType paramGiftType, String paramString) {
    this.giftType = paramGiftType;
    this.iconUrl = paramString;
  }

  // Replaces "{id}" placeholders with gift icons, then adds the noble level icon and the icon url image at the start.
  public final SpannableString buildMessageSpannable(Context paramContext, int paramInt1, int paramInt2, int paramInt3) {
    // paramInt1 is the resource id of the noble-level drawable, and paramInt2 and paramInt3 are
    // the width and height given to gift icons and default images. Empty text returns null.
    SpannableString localSpannableString;
    if (StringUtils2.isEmpty(this.text)) {
      localSpannableString = null;
    } else {
      // The marker is added only when it is missing, so repeated calls do not stack prefixes. This
      // rewrites the inherited text field, so the marker stays in the message after the call.
      if ((this.nobleLevel > 0) && (this.text.indexOf("[noblelv]") == -1)) {
        this.text = ("[noblelv]" + this.text);
      }
      localSpannableString = new SpannableString(this.text);
      Matcher localMatcher = Pattern.compile("\\{\\d+\\}").matcher(this.text);
      while (localMatcher.find()) {
        // Strips the braces: for a match "{12}" with start 5 and end 9, substring(6, 8) gives
        // "12", and that gift id is used to look up the icon url.
        int i = Integer.valueOf(this.text.substring(1 + localMatcher.start(), -1 + localMatcher.end()));
        String str1 = GiftConfigManager.getInstance().getGiftIconUrl(i);
        if (!StringUtils2.isEmpty(str1)) {
          // The new RecycleImageView is not kept, so this call serves only to get the image into
          // the loader; the span below uses whatever is cached at this moment.
          ImageLoader.getInstance().loadImage(str1, new RecycleImageView(paramContext), ImageOptions.giftOptions(), R.drawable.ic_default_gift);
        }
        BitmapDrawable localDrawable2 = ImageLoader.getInstance().getCachedDrawable(str1, ImageOptions.giftOptions());
        // Until the icon is cached, the default gift drawable at the requested size stands in.
        if (localDrawable2 == null)
          localDrawable2 = ImageLoader.getInstance().getDefaultDrawable(paramInt2, paramInt3, R.drawable.ic_default_gift);
        localDrawable2.setBounds(0, 0, paramInt2, paramInt3);
        // 1 is ImageSpan.ALIGN_BASELINE and 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the image
        // replaces the whole "{id}" text of the match.
        localSpannableString.setSpan(new ImageSpan(localDrawable2, 1), localMatcher.start(), localMatcher.end(), 33);
      }
      if ((this.nobleLevel > 0) && (this.text.indexOf("[noblelv]") != -1)) {
        Drawable localDrawable1 = paramContext.getResources().getDrawable(paramInt1);
        localDrawable1.setBounds(0, 0, localDrawable1.getIntrinsicWidth(), localDrawable1.getIntrinsicHeight());
        // Covers the nine characters of "[noblelv]", which sits at index 0 when it was added by
        // the prefixing step above.
        localSpannableString.setSpan(new ImageSpan(localDrawable1, 1), 0, "[noblelv]".length(), 33);
      }
      if (!StringUtils2.isEmpty(this.iconUrl)) {
        ImageLoader.getInstance().loadImage(this.iconUrl, new RecycleImageView(paramContext), ImageOptions.iconOptions(), R.drawable.xunzhang_default_bitmap);
        BitmapDrawable localBitmapDrawable = ImageLoader.getInstance().getCachedDrawable(this.iconUrl, ImageOptions.iconOptions());
        if (localBitmapDrawable == null)
          localBitmapDrawable = ImageLoader.getInstance().getDefaultDrawable(paramInt2, paramInt3, R.drawable.xunzhang_default_bitmap);
        // The icon covers only the first character and is applied after the noble span, which also
        // starts at index 0.
        localSpannableString.setSpan(new ImageSpan(localBitmapDrawable, 1), 0, 1, 33);
      }
    }
    return localSpannableString;
  }
}
