/*
 * Builds a title bar with a back button, a centre title shown as either text or an image, and a
 * row of right-side buttons made from RightBtnInfo entries. Title values set before the view
 * exists stay in fields and are applied in onCreateView; after that the setters change the views
 * directly. Each button is inflated into the right container with its entry as the tag and the
 * caller's click listener. A selectable button swaps between pressed and unpressed icons through
 * updateBtnCheckedState. Each button's badge view takes the entry's identifier as its view id, and
 * updateMsgStatus finds the badge by that id.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.RightBtnInfo;

import java.util.ArrayList;
import java.util.List;

public class SharpGirlTitleFragment extends BaseFragment {

    private View backButton;
    private TextView titleText;
    private String titleString;
    private LinearLayout rightContainer;
    /**
     * -1 means no image title; values above zero are drawable ids.
     */
    private int titleImageRes = -1;
    private ImageView titleImage;
    /**
     * Entries for the buttons now in the right container; addRightBtn and clearTitle keep it in
     * step with that container.
     */
    private List<RightBtnInfo> rightBtnInfos = new ArrayList<RightBtnInfo>();
    View.OnClickListener backListener;

    public static SharpGirlTitleFragment getInstance() {
        SharpGirlTitleFragment fragment = new SharpGirlTitleFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sharp_girls_layout_title_bar, container, false);
        titleText = (TextView) rootView.findViewById(R.id.dsc_activity_topbar_title_text);
        titleImage = (ImageView) rootView.findViewById(R.id.title_image);
        backButton = rootView.findViewById(R.id.top_back_Text);
        rightContainer = (LinearLayout) rootView.findViewById(R.id.right_container);
        backButton.setOnClickListener(new TitleClickListener(this));

        // The image wins if both are set. setTitleText resets the image id to -1 and setTitleImage
        // empties the text, so normally only the last setter called still applies.
        if (titleImageRes > 0) {
            setTitleImage(titleImageRes);
        } else if (!StringUtils2.isEmpty(titleString)) {
            setTitleText(titleString);
        }
        return rootView;
    }

    public void hideTitleText() {
        if (titleText != null) {
            titleText.setText("");
            titleText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the text first, so a call made before onCreateView takes effect once the views exist.
     */
    public void setTitleText(String title) {
        titleString = title;
        titleImageRes = -1;
        if ((titleText != null) && (titleImage != null)) {
            titleText.setText(titleString);
            titleImage.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A res of zero or below hides both the text and the image.
     */
    public void setTitleImage(int res) {
        titleString = "";
        titleImageRes = res;
        if ((titleText != null) && (titleImage != null)) {
            titleImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            if (res > 0) {
                titleImage.setImageResource(titleImageRes);
            } else {
                titleImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Removes only the right-side buttons and their entries; the centre title stays as it is.
     */
    public void clearTitle() {
        if (rightContainer != null && rightBtnInfos != null) {
            rightContainer.removeAllViews();
            rightBtnInfos.clear();
        }
    }

    /**
     * onCreateView must have run first, because backButton is only assigned there.
     */
    public void SetBackBtnState(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setBackListener(View.OnClickListener listener) {
        backListener = listener;
    }

    public void setRightContainerWidth(int rightBtnNum) {

    }

    /**
     * Icon codes 1000 to 1005 pick a fixed drawable and show an image button, and 1003 gets the
     * wider long-button width. Any other code shows the entry's title as text at the text-button
     * width. The return below skips an image button that has no drawable; each listed case sets
     * one.
     */
    public void addRightBtn(RightBtnInfo info, View.OnClickListener listener) {
        if (info != null) {
            int icon = -1;
            int textWidth = 0;
            boolean isImgOrText = false;
            switch (info.icon) {
                case 1000 :
                    isImgOrText = true;
                    textWidth = (int) getResources().getDimension(R.dimen.sharp_girls_icon_widgth);
                    icon = R.drawable.selector_sharp_girl_post;
                    break;
                case 1001 :
                    isImgOrText = true;
                    textWidth = (int) getResources().getDimension(R.dimen.sharp_girls_icon_widgth);
                    icon = R.drawable.selector_sharp_girl_msg;
                    break;
                case 1002 :
                    isImgOrText = true;
                    textWidth = (int) getResources().getDimension(R.dimen.sharp_girls_icon_widgth);
                    icon = R.drawable.selector_sharp_girl_share;
                    break;
                case 1003 :
                    isImgOrText = true;
                    textWidth = (int) getResources().getDimension(R.dimen.right_btn_long_width);
                    icon = R.drawable.selector_sharp_girl_only_owner;
                    break;
                case 1004 :
                    isImgOrText = true;
                    textWidth = (int) getResources().getDimension(R.dimen.sharp_girls_icon_widgth);
                    icon = R.drawable.selector_sharp_girl_close;
                    break;
                case 1005 :
                    isImgOrText = true;
                    icon = R.drawable.selector_sharp_girl_clear;
                    textWidth = (int) getResources().getDimension(R.dimen.sharp_girls_icon_widgth);
                    break;
                default:
                    textWidth = (int) getResources().getDimension(R.dimen.sharp_girls_icon_text_widgth);
                    break;
            }
            if ((icon < 0) && (isImgOrText == true)) {
                return;
            }

            // The entry is recorded before its view is built, so clearTitle drops it along with
            // the view.
            rightBtnInfos.add(info);

            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sharp_girl_plugin_item, null);
            ImageView imgView = (ImageView)v.findViewById(R.id.right_img);
            TextView titleView = (TextView)v.findViewById(R.id.tv_title);
            if (isImgOrText) {
                imgView.setImageResource(icon);
                imgView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(info.title);
                titleView.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
            }

            TextView badgeView = (TextView)v.findViewById(R.id.tv_badge);
            // The badge takes the entry's identifier as its id so updateMsgStatus can find it in
            // the activity's view tree. If two buttons share an identifier, that lookup reaches
            // only one of them.
            badgeView.setId(info.identifier);
            if (StringUtils2.isEmpty(info.badge)) {
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(info.badge);
            }

            if (info.selectable) {
                // Passing false draws the icon that matches the entry's current selected flag
                // without flipping the flag.
                updateBtnCheckedState(v, info, false);
            }

            v.setOnClickListener(listener);

            int height = (int) getResources().getDimension(R.dimen.sharp_girls_icon_height);
            // Puts the entry on the view's tag, so a listener that receives the view can get it
            // back with getTag.
            v.setTag(info);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textWidth, height);
            rightContainer.addView(v, params);
        }
    }

    /**
     * Toggle form: flips the selected flag, then redraws the icon.
     */
    public void updateBtnCheckedState(View container, RightBtnInfo btnInfo) {
        updateBtnCheckedState(container, btnInfo, true);
    }

    /**
     * For icon 1000 with selected false and toReverse true, selected becomes true and the post
     * icon shows its pressed drawable. For codes outside 1000 to 1005 only the flag changes; the
     * image and the tag stay as they are.
     */
    public void updateBtnCheckedState(View container, RightBtnInfo btnInfo, boolean toReverse) {
        if ((container == null) || (btnInfo == null)) {
            return;
        }
        if (toReverse) {
            btnInfo.selected = !btnInfo.selected;
        }
        int imgId = -1;
        switch (btnInfo.icon) {
            case 1000:
                imgId = btnInfo.selected ? R.drawable.tab_post_icon_pressed : R.drawable.tab_post_icon_unpressed;
                break;
            case 1001:
                imgId = btnInfo.selected ? R.drawable.tab_msg_icon_pressed : R.drawable.tab_msg_icon_unpressed;
                break;
            case 1002:
                imgId = btnInfo.selected ? R.drawable.tab_share_icon_pressed : R.drawable.tab_share_icon_unpressed;
                break;
            case 1003:
                imgId = btnInfo.selected ? R.drawable.tab_only_owner_icon_pressed : R.drawable.tab_only_owner_icon_upressed;
                break;
            case 1004:
                imgId = btnInfo.selected ? R.drawable.tab_close_icon_pressed : R.drawable.tab_close_icon_unpressed;
                break;
            case 1005:
                imgId = btnInfo.selected ? R.drawable.tab_clear_icon_pressed : R.drawable.tab_clear_icon_unpressed;
                break;
            default:
                break;
        }
        if (imgId >= 0) {
            container.setTag(btnInfo);
            ImageView imageView = (ImageView)container.findViewById(R.id.right_img);
            imageView.setImageResource(imgId);
        }
    }

    public int createBtnId(RightBtnInfo btnInfo) {
        // Shifts the identifier left by two bits, so identifier 5 gives 20.
        return btnInfo.identifier << 2;
    }

    /**
     * Searches the whole activity for a view with the given id, which addRightBtn gave to a badge.
     * An empty badge hides that view and other text shows it. If no view has the id, nothing
     * changes.
     */
    public void updateMsgStatus(int id, String badge) {
        Logger2.info(this, "jdoe, id = " + id + ", badge = " + badge);
        Activity life = getActivity();
        TextView msgBadge = (TextView) life.findViewById(id);
        if (msgBadge != null) {
            if (StringUtils2.isEmpty(badge)) {
                msgBadge.setVisibility(View.INVISIBLE);
            } else {
                msgBadge.setVisibility(View.VISIBLE);
                msgBadge.setText(badge);
            }
        }
    }
}
