/*
 * Collects picker options as typed values under fixed string keys in a Bundle. toBundle hands out
 * a copy, so later setter calls do not change a Bundle that was already returned.
 */
package com.yy.mobile.ui.widget.photopicker;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;

import java.util.ArrayList;

public final class PhotoPickerConfig {

    private Bundle params = new Bundle();

    /**
     * Each setter overwrites any earlier value stored under its key.
     */
    public void setPictureAmount(int pictureAmount) {
        this.params.putInt("params_picture_amount", pictureAmount);
    }

    /**
     * Several setters take no argument and store a fixed resource id or value under their key.
     */
    public void setItemCheckboxStyle() {
        this.params.putInt("params_item_checkbox_style", R.drawable.selector_photo_pick_sharp_girls_selected);
    }

    public void setThemeColor(int themeColorResId) {
        this.params.putInt("params_theme_color_res_id", themeColorResId);
    }

    public void setHideTitleRight() {
        this.params.putBoolean("params_hide_title_right", true);
    }

    public void setCompleteButtonText(String completeButtonText) {
        this.params.putString("params_complete_button_text", completeButtonText);
    }

    public void setCompleteButtonTextRes() {
        this.params.putInt("params_complete_button_text_res_id", R.color.photo_picker_complete_text);
    }

    public void setCompleteButtonBackgroundRes() {
        this.params.putInt("params_complete_button_background_res_id", 0);
    }

    public void setTitleRes() {
        this.params.putInt("params_title", R.drawable.round_corner_btn_bg);
    }

    /**
     * A null list stores a null value under the key.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        this.params.putStringArrayList("params_selected_paths", paths);
    }

    public Bundle toBundle() {
        return new Bundle(this.params);
    }

}
