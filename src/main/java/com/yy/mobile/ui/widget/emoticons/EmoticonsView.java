/*
 * Builds a seven-column grid of emoticon images inside the given panel and wires taps to the input
 * and the listener. The codes and image resource ids come from EmoticonParser and are matched by
 * index: cell i shows resIds[i] and inserts codes[i]. The panel is kept in a field so the three
 * pairs of visibility methods can show or hide it. All of those methods forward to
 * setPanelVisibility and getPanelVisibility.
 */
package com.yy.mobile.ui.widget.emoticons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.yy.mobile.ui.channel.bubbleTip.EmoticonParser;

/**
 * The emoticon panel of a chat input: a grid of the chat emoticons put into the given panel view.
 * A tap puts the emoticon's code into the input at the cursor.
 */
public class EmoticonsView {

    private final View panel;

    public EmoticonsView(Context context, View panel, final EmoticonPickerListener listener, final EditText input) {
        this.panel = panel;
        final String[] codes = EmoticonParser.getEmoticonCodes();
        final int[] resIds = EmoticonParser.getEmoticonResIds();
        // A panel that is not a ViewGroup gets no grid, but it is still kept, so the visibility
        // methods keep working.
        if (!(panel instanceof ViewGroup)) {
            return;
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell per resource id; a tap on cell i reads codes[i].
                return resIds.length;
            }

            @Override
            public Object getItem(int position) {
                return codes[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one, so scrolling does not create a
                // new ImageView per cell.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                image.setImageResource(resIds[position]);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (input != null) {
                    // Replacing the selection range inserts at the cursor when nothing is selected
                    // (start equals end) and overwrites the selected text otherwise; with a null
                    // input only the listener hears of the pick.
                    input.getText().replace(input.getSelectionStart(), input.getSelectionEnd(), codes[position]);
                }
                if (listener != null) {
                    listener.onEmoticonPicked(codes[position]);
                }
            }
        });
        ((ViewGroup) panel).addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setPanelVisibility(int visibility) {
        if (panel != null) {
            panel.setVisibility(visibility);
        }
    }

    public int getPanelVisibility() {
        // Without a panel this reports GONE, so callers see it as hidden.
        return panel == null ? View.GONE : panel.getVisibility();
    }

    /**
     * setVisibility and setVisibilityState are plain aliases of setPanelVisibility, as the two
     * getters are of getPanelVisibility.
     */
    public void setVisibility(int visibility) {
        setPanelVisibility(visibility);
    }

    public int getVisibility() {
        return getPanelVisibility();
    }

    public void setVisibilityState(int visibility) {
        setPanelVisibility(visibility);
    }

    public int getVisibilityState() {
        return getPanelVisibility();
    }
}
