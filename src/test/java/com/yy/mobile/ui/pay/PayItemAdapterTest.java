/*
 * Checks the recharge amount adapter on its own with two fixed amounts. The test sets the
 * selection index, renders each row and compares the rows with each other. It also checks that an
 * index past the end selects nothing.
 */
package com.yy.mobile.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The recharge amount list marks the chosen amount, through the numbers that the code writes. */
@RunWith(RobolectricTestRunner.class)
public class PayItemAdapterTest {

    /**
     * Builds an always-enabled amount whose getUrl returns the label; the adapter shows that value
     * as the row's title.
     */
    static PayInfoProvider amount(final String label) {
        return new PayInfoProvider() {
            public boolean isEnabled() { return true; }
            public String getUrl() { return label; }
        };
    }

    @Test
    public void chosenAmountStandsApartAndAnIndexPastTheEndChoosesNothing() {
        Context context = RuntimeEnvironment.getApplication();
        List<PayInfoProvider> items = Arrays.asList(amount("10"), amount("50"));
        PayItemAdapter<PayInfoProvider> adapter = new PayItemAdapter<>(context, items);
        adapter.setSelectedIndex(1);
        FrameLayout parent = new FrameLayout(context);

        TextView normal = (TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_title);
        TextView chosen = (TextView) adapter.getView(1, null, parent).findViewById(R.id.tv_title);

        assertEquals("50", chosen.getText().toString());
        // The test does not rely on any particular colour: it only checks that the chosen row's
        // text colour differs from the other row's.
        assertNotEquals(normal.getCurrentTextColor(), chosen.getCurrentTextColor());
        assertEquals(items.get(1), adapter.getSelectedItem());
        adapter.setSelectedIndex(2);
        // With two items, index 2 is one past the last, so getSelectedItem gives null instead of
        // throwing.
        assertNull(adapter.getSelectedItem());
    }
}
