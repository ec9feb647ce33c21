/*
 * Shows one banner as a clickable image page, reading its banner record from the fragment
 * arguments under "banner_key" in onCreate and building the image view in onCreateView.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvato.core.live.gson.BannerInfo;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

public class BannerPageFragment extends Fragment {
	private BannerInfo mInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes arguments were set; a fragment created without arguments fails here with a
		// NullPointerException.
		mInfo = (BannerInfo) getArguments().getParcelable("banner_key");
		Logger2.debug(this, "BannerPageFragment onCreate, mInfo = " + mInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger2.debug(this, "BannerPageFragment onCreateView, mInfo = " + mInfo);
		// Inflated with no parent, so the layout's root must itself be an ImageView or the cast
		// fails.
		ImageView v =  (ImageView)LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_page, null);
		if (mInfo == null)
			Logger2.error(this, "devuser, mInfo = null");
		else {
			StringUtils2.isEmpty(mInfo.thumb);
			// The click handler is attached only when the banner record exists, so a missing
			// record leaves an inert image.
			v.setOnClickListener(new BannerPageClickListener(this));
		}
		return v;
	}
}
