/*
 * Turns text into a Spannable with the emoticon and link features, then checks where the spans
 * fall.
 */
package com.yy.mobile.richtext;

import static org.junit.Assert.assertEquals;

import android.text.Spannable;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RichTextManagerTest {

    @Test public void emoticonCodeAndLinkBecomeSpans() {
        Spannable text = RichTextManager.getInstance().toSpannable(RuntimeEnvironment.getApplication(),
                "hi /{wx see www.example.com/a?b=1 ok",
                Arrays.asList(RichTextManager.Feature.EMOTICON, RichTextManager.Feature.LINK));
        ImageSpan[] emoticons = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, emoticons.length);
        // "hi " takes indexes 0 to 2, so the emoticon span covers the four characters "/{wx" from
        // index 3 up to 7.
        assertEquals(3, text.getSpanStart(emoticons[0]));
        assertEquals(7, text.getSpanEnd(emoticons[0]));
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("http://www.example.com/a?b=1", links[0].getURL());
    }
}
