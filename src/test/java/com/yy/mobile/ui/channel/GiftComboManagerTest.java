/*
 * Builds by hand, inside a RelativeLayout, the views that GiftComboManager finds by id: the combo
 * view, three fly layouts, the background, the text and the frame. It then checks what setup
 * hides, how combo counts are laid out and how the countdown ends. onComboPlus puts a "+" and one
 * child per digit on the first fly layout not still in use. show starts a timer on the main looper
 * that steps frameIndex through frameResIds.
 */
package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.RecycleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The combo bar: each combo count flies up as "+" and its digits on a free fly layout. */
@RunWith(RobolectricTestRunner.class)
public class GiftComboManagerTest {

    @Test
    public void comboCountsFlyOnTheNextFreeLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        View combo = new View(activity);
        combo.setId(R.id.liwu_combo);
        parent.addView(combo, new RelativeLayout.LayoutParams(100, 100));
        LinearLayout[] flies = new LinearLayout[3];
        int[] flyIds = {R.id.lw_num_float1, R.id.lw_num_float2, R.id.lw_num_float3};
        for (int i = 0; i < 3; i++) {
            flies[i] = new LinearLayout(activity);
            flies[i].setId(flyIds[i]);
            parent.addView(flies[i]);
        }
        RecycleImageView background = new RecycleImageView(activity);
        background.setId(R.id.combo_bg);
        parent.addView(background);
        TextView text = new TextView(activity);
        text.setId(R.id.combo_text);
        parent.addView(text);
        View frame = new View(activity);
        frame.setId(R.id.combo_frame);
        parent.addView(frame);

        GiftComboManager manager = new GiftComboManager();
        manager.setup(activity, parent);
        // setup leaves the combo view and the fly layouts INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, combo.getVisibility());
        assertEquals(View.INVISIBLE, flies[0].getVisibility());

        manager.onComboPlus(12);
        assertEquals(View.VISIBLE, flies[0].getVisibility());
        // 12 becomes three children: the "+" followed by one child per digit.
        assertEquals(3, flies[0].getChildCount());   // "+", "1", "2"

        manager.onComboPlus(7);
        // 7 goes to the second layout because the first still holds its three children, and a
        // one-digit count gives "+" and "7".
        assertEquals(2, flies[1].getChildCount());   // the first is still flying
        assertEquals(3, flies[0].getChildCount());
        // The fly timers are cancelled before show, so only the countdown advances when the looper
        // idles.
        manager.cancelTimers();

        // The 3-second countdown runs through its 14 frames (SDK 26+ ticks once more when
        // less than one interval is left) and then hides the combo.
        manager.show();
        // 2999 ms stops just short of 3 s, so the last frame is showing but the finish has not
        // fired yet.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2999));
        assertEquals(manager.frameResIds.length - 1, manager.frameIndex);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Once the countdown finishes, frameIndex is -1, meaning no frame is showing.
        assertEquals(-1, manager.frameIndex);
    }
}
