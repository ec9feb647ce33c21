/*
 * Hosts a web page and a title bar as two child fragments, and reshapes that title bar from
 * SharpGirlsInfo messages that arrive through the ISharpTabsClient callback. onCreateView reads
 * the first_url argument, builds a WebViewFragment for it, takes a SharpGirlTitleFragment, and
 * places both into the layout's two containers. onSharpInfos passes only SharpGirlsInfo payloads
 * on to onSharpGirlsInfo. That method branches on the message type to set buttons, the title text
 * or image, or a badge, or to start a share. The title fragment is assigned only in onCreateView,
 * so the title-changing paths need the view to exist first.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.ShareSDKModel;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.NavTabs;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.utils.IConnectivityCore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharpGirlsFirstFragment extends BaseFragment implements ISharpTabsClient{
	/**
	 * Assigned in onCreateView; hideBackBtn, showBackBtn and the title-changing message branches
	 * dereference it, so calling them before the view is created throws.
	 */
	SharpGirlTitleFragment titleFragment;
	WebViewFragment webViewFragment;
	
	private View.OnClickListener backClickListener = new FirstPageClickListener(this);
	/**
	 * One listener instance is shared by every right button that addRightBtns adds.
	 */
	private View.OnClickListener rightBtnClickListener = new FirstFragmentRightButtonListener(this);
	
	public static SharpGirlsFirstFragment newInstance(Bundle args) {
		SharpGirlsFirstFragment fragment = new SharpGirlsFirstFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	public void hideBackBtn(){
		titleFragment.SetBackBtnState(View.GONE);
	}
	
	public void showBackBtn(){
		titleFragment.SetBackBtnState(View.VISIBLE);
	}
	
	@Override()
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState current) {
		super.onConnectivityChange(oldState, current);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View main = inflater.inflate(R.layout.fragment_sharp_first, container, false);
		// getArguments() must be non-null, so the fragment has to come from newInstance with a
		// bundle; a bundle without first_url gives the web fragment a null URL.
		webViewFragment = WebViewFragment.newInstance(this.getArguments().getString("first_url"));
		titleFragment = SharpGirlTitleFragment.getInstance();
		titleFragment.setBackListener(backClickListener);
		// Each child is placed in its own transaction, and commitAllowingStateLoss lets the commit
		// go through even after state has been saved.
		getChildFragmentManager().beginTransaction().replace(R.id.sg_first_fragment, webViewFragment).commitAllowingStateLoss();
		getChildFragmentManager().beginTransaction().replace(R.id.sg_title_fragment, titleFragment).commitAllowingStateLoss();
		return main;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override()
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onSharpTabs(int status, List<NavTabs> tabs) { }
	
	@Override
	public void onSharpInfos(Object data) {
		// Payloads of any other type are ignored without logging.
		if (data instanceof SharpGirlsInfo) {
			SharpGirlsInfo item = (SharpGirlsInfo) data;
			onSharpGirlsInfo(item);
		}
	}
	
	@Override
	public void onQueryUnReadMessageCount(final int unread) { }
	
	public void onSharpGirlsInfo(SharpGirlsInfo info) {
		if(info == null) {
			Logger2.error(this, "devuser, data is NULL");
			return;
		}
		Logger2.debug(this, "devuser, info = " + info);
		Logger2.debug(this, "devuser, info = " + info);
		SharpGirlsInfo.Type type = info.type;
		if(type == SharpGirlsInfo.Type.SET_RIGHT_BTN) {
			//设置右按钮的数量或者样式
			Logger2.debug(this, "devuser, setRightBtn info = " + info);
			if(info.data == null) {
				Logger2.warn(this, "devuser, setRightBtn info is NULL");
			}else {
				if(info.data instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) info.data;
					// An empty array leaves the current title and buttons as they are; a non-empty
					// one clears them before the new buttons are added.
					if(jsonArray != null && jsonArray.length() > 0) {
						titleFragment.clearTitle();
						addRightBtns(jsonArray);
					}
				}else {
					Logger2.error(this, "devuser, setRightBtn info is not JSONArray");
				}
			}
		}else if(type == SharpGirlsInfo.Type.SET_TITLE) {
			if(info.data == null) {
				Logger2.warn(this, "devuser, setTitleInfo info is NULL");
			}else {
				if(info.data instanceof String) {
					titleFragment.setTitleText((String)info.data);
				}else {
					Logger2.error(this, "devuser, setTitleInfo info is not String");
				}
			}
		}else if(type == SharpGirlsInfo.Type.SHARE) {
			// 分享内容
			if(info.data == null) {
				Logger2.warn(this, "devuser, share info is NULL");
			}else {
				if(info.data instanceof JSONObject) {
					@SuppressWarnings("unused")
					String content = ((JSONObject) info.data).optString("content");
					String title = ((JSONObject) info.data).optString("title");
					String imageUrl = ((JSONObject) info.data).optString("imageUrl");
					String actionUrl = ((JSONObject) info.data).optString("shareUrl");
					String fixedMusicUrl = ((JSONObject) info.data).optString("musicUrl");
					String fixedVideoUrl = ((JSONObject) info.data).optString("videoUrl");
					
					com.yy.android.ShareItem shareItem = new com.yy.android.ShareItem();
					shareItem.title = title;
					shareItem.titleUrl = actionUrl;
					StringBuffer shareContent = new StringBuffer();
					// The share text is the fixed tag, then the title, a space and the share URL,
					// then a space and the fixed suffix; for example, title "A" and URL "u" give
					// tag + "A u" + " " + suffix.
					shareContent.append("// #我在看1931# ");
					shareContent.append(title).append(" ").append(actionUrl);
					shareContent.append(" ").append("来自@手机YY");
					shareItem.text = shareContent.toString();
					shareItem.imageUrl = imageUrl;
					shareItem.linkUrl = actionUrl;
					shareItem.silent = false;
					shareItem.context = this.getActivity();
					shareItem.iconRes = R.drawable.ic_launcher_yy;
					// With no image URL, a bundled bitmap is decoded so that the share still
					// carries a picture.
					if(StringUtils2.isEmpty(shareItem.imageUrl)){
						//use default
						Logger2.info(this, "no imageurl, use default.");
						shareItem.imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yy_bear_logo);
					}
					// The music and video URLs are not put on the ShareItem; they reach only the
					// callback.
					ShareContentCallback callback = new ShareContentCallback(this, fixedMusicUrl, fixedVideoUrl);
					ShareSDKModel.getInstance().share(getActivity(), shareItem, callback);
				}else {
					Logger2.error(this, "devuser, share info is not JSONObject");
				}
			}
		}else if(type == SharpGirlsInfo.Type.NAV_TITLE_INFO) {
			// title的设置，包括标题文字，或者是图片，以及右侧按钮
			Logger2.debug(this, "devuser, SharpGirlsInfo info  = " + info);
			if(info.data == null) {
				Logger2.warn(this, "devuser, setNavTitle info is NULL");
			}else {
				if(info.data instanceof JSONObject) {
					// optInt returns 0 when the key is missing or not numeric. Any positive value
					// shows the built-in logo and ignores the title; for example, titleImage 2
					// with title "x" shows the logo.
					int titleImage = ((JSONObject) info.data).optInt("titleImage");
					JSONArray rightItems = ((JSONObject) info.data).optJSONArray("rightItems");
					String title = ((JSONObject) info.data).optString("title");
					if(titleImage > 0) {
						// title is an image: show the built-in title icon
						titleFragment.setTitleImage(R.drawable.title_1931_logo);
					}else {
						// A missing or empty title falls back to the default string resource.
						if(StringUtils2.isEmpty(title)) {
							title = getString(R.string.sharp_girls_default_title);
						}
						titleFragment.setTitleText(title);
					}
					// Runs even when rightItems is absent. optJSONArray then gives null, and
					// addRightBtns clears the title and logs the null.
					addRightBtns(rightItems);
				}else {
					Logger2.error(this, "devuser, setNavTitle info is not JSONObject");
				}
			}
		}else if(type == SharpGirlsInfo.Type.UPDATE_MSG_STATUS) {
			// 更新右上角菜单的状态（比如只要更新某一个按钮的某个属性而不需要把整个菜单按钮重新设置）
			if(info.data == null) {
				Logger2.warn(this, "devuser, updateMsgStatus info is NULL");
			}else {
				if(info.data instanceof JSONObject) {
					// A missing itemId becomes 0 and a missing badge becomes an empty string
					// before both are passed to the title fragment.
					int itemId = ((JSONObject) info.data).optInt("itemId");
					String badge = ((JSONObject) info.data).optString("badge");
					titleFragment.updateMsgStatus(itemId, badge);
				}else {
					Logger2.error(this, "devuser, updateMsgStatus info is not JSONObject");
				}
			}
		}else {
			Logger2.error(this, "devuser, no type match, info = " + info);
		}
	}
	
	/**
	 * Clears the title first, then parses the array back from its JSON text into RightBtnInfo
	 * objects. It sizes the right container by the button count and adds each button in array
	 * order. A parse failure is caught and only printed, which leaves the title cleared with no
	 * buttons.
	 */
	private void addRightBtns(JSONArray jsonArray) {
		Logger2.debug(this, "devuser, addRightBtn array = " + jsonArray);
		titleFragment.clearTitle();
		if(jsonArray == null) {
			Logger2.error(this, "devuser, array is NULL");
		}else {
			try{
				List<RightBtnInfo> btns = JsonUtils.parseList(jsonArray.toString(), RightBtnInfo.class);
				if(btns != null && btns.size() > 0) {
					// The width is set from the count before any button is added; for example,
					// three parsed buttons give setRightContainerWidth(3) and then three
					// addRightBtn calls.
					titleFragment.setRightContainerWidth(btns.size());
					for(RightBtnInfo btn : btns) {
						titleFragment.addRightBtn(btn, rightBtnClickListener);
					}	
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
