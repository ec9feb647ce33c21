/*
 * Base view for tip bubbles: a RelativeLayout holding an inflated layout with an avatar, a title,
 * a rich text body and a close view. A subclass must call inflateContent before setContent,
 * because setContent writes to the text views that inflateContent looks up. setContent turns
 * emoticon codes into img tags and renders them through BubbleImageGetter. show and hide run the
 * subclass's enter and exit animations over 500 ms, and after an animated hide,
 * BubbleHideAnimationListener sets GONE.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import com.duowan.mobile.jlmusic.R;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonBubbleLayout extends RelativeLayout {

	protected View contentView;
	protected BaseFragment fragment;
	private View closeButton;
	private CircleImageView avatar;

	private TextView titleText;
	private TextView contentText;

	// 表情表规则
	private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>();

	private Html.ImageGetter imageGetter = new BubbleImageGetter(this);

	public CommonBubbleLayout(BaseFragment fragment) {
		super(fragment.getContext());
		this.fragment = fragment;
	}

	protected final void inflateContent(int resId) {
		// Inflating with attachToRoot false lets the addView call below add the view exactly once.
		// The layout must contain bubble_head_img, anchor_say_txt, anchor_content_txt and
		// common_bubble_layout.
		contentView = LayoutInflater.from(fragment.getContext()).inflate(
				resId, this, false);
		avatar = (CircleImageView) contentView.findViewById(R.id.bubble_head_img);

		titleText = (TextView) contentView.findViewById(R.id.anchor_say_txt);
		contentText = (TextView) contentView
				.findViewById(R.id.anchor_content_txt);
		// Each call appends another EMOTICON entry to features.
		features.add(RichTextManager.Feature.EMOTICON);
		addView(contentView);
		closeButton = contentView
				.findViewById(R.id.common_bubble_layout);
		closeButton.setOnClickListener(new BubbleCloseClickListener(this));
		loadUserInfo();

	}

	protected void onCloseClick() {

	}

	private void loadUserInfo() {

		// The avatar is that of the current top mic user, read from the user cache only. If no
		// cached info exists, the avatar is left unchanged.
		long curId = CoreManager2.getChannelCore()
				.getCurrentTopMicId();

		UserInfo info = CoreManager2.getUserCore()
				.getCacheUserInfoByUid(curId);
		Logger2.debug(this, "[recycle] curId = " + info);
		if (info != null) {
			Logger2.debug(this, "[recycle] url = " + info.iconUrl_144_144 + " index = " + info.iconIndex);
			FaceHelper.show(info.iconUrl_144_144, info.iconIndex, FaceHelper.FaceType.FriendFace, avatar, ImageOptions.defaultOptions(), R.drawable.default_portrait);
		}
	}

	/**
	 * width is in pixels, as TextView.setWidth takes it, e.g. 400 for the gift bubble.
	 */
	protected final void setContent(String content, int width) {
		String title = getResources().getString(R.string.bubble_tip_title);
		titleText.setText(title);

		Logger2.debug(this, "[content] = " + content);
		// Known emoticon codes become img tags whose source is their resource id in decimal;
		// imageGetter reads an image source as such an id.
		String str = EmoticonParser.replaceEmoticons(content);
		contentText.setWidth(width);
		contentText.setText(Html.fromHtml(str, imageGetter, null));
	}

	
	protected abstract Animation createExitAnimation();

	protected abstract Animation createEnterAnimation();

	public void show() {
		// The avatar is reloaded here so it reflects the top mic user at show time rather than at
		// inflation.
		loadUserInfo();
		this.setVisibility(View.VISIBLE);
		Animation animation = createEnterAnimation();
		if (animation != null) {
			animation.setDuration(500);
			startAnimation(animation);
		}
	}

	public final void hide() {
		Animation animation = createExitAnimation();
		// Animates only when visible. A bubble that is already invisible or GONE, or a null
		// animation, is set GONE at once.
		if (animation != null && getVisibility() == View.VISIBLE) {

			// Stops a running enter animation so the exit animation replaces it.
			clearAnimation();
			animation.setDuration(500);
			animation
					.setAnimationListener(new BubbleHideAnimationListener(this));
			startAnimation(animation);

		}
		else {
			this.setVisibility(View.GONE);
		}
	}
}
