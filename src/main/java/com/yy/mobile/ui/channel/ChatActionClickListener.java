/*
 * Central click handler for the chat input area, dispatched on view id and shared by the send
 * button, the splash image, the avatar and header, the hanhua button and the edit text. Each click
 * first needs network and login. A logged-in click also stops any running splash animation and
 * clears animContainer before the id switch. Several branches move the fragment between normal and
 * noble chat mode by flipping nobleChatMode and reconfiguring the send button, tip text, emoticon
 * buttons, switch button, tip bar and input background, and they report statistics events with the
 * current user id. Offline clicks only show the network toast and report a no-network event for
 * the noble-related views.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.noble.NobleService;

final class ChatActionClickListener implements View.OnClickListener {
	final ChatFragment fragment;

	ChatActionClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.isNetworkAvailable()) {
			if (!fragment.isLogined()) {
				fragment.showLoginDialog();
			} else {
				// Any logged-in click first stops the splash animation and drawable and empties
				// animContainer, so the splash overlay doesn't stay up while another action runs.
				if (fragment.splashAnimView != null && fragment.splashAnimView.isRunning()) {
					fragment.splashAnimView.stop();
				}
				if (fragment.splashDrawable != null && fragment.splashDrawable.isRunning()) {
					fragment.splashDrawable.stop();
				}

				if (fragment.animContainer != null) {
					fragment.animContainer.removeAllViews();
					fragment.animContainer.setVisibility(View.GONE);
				}

				switch (view.getId()) {
				case R.id.tool_sendcontent:
					// In noble mode, input longer than 8 characters is refused with a toast: 9
					// characters shows the toast and nothing is sent, while 8 go through
					// sendNobleInput. Outside noble mode the normal sendInputMessage path is used,
					// and either way the combo is hidden.
					if (fragment.nobleChatMode) {
						CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0504", "02");
						if (fragment.inputEdit.getText().length() > 8) {
							Toast.makeText(fragment.getActivity(), "\u8d85\u8fc78\u5b57\u9650\u5236", Toast.LENGTH_SHORT).show();
						} else {
							ChatFragment.sendNobleInput(fragment);
						}
					} else {
						ChatFragment.sendInputMessage(fragment);
					}
					fragment.comboHelper.hideCombo();
					break;
				// The splash image toggles noble mode only during a live video. When
				// NobleConfig.retryCount is 1 and pollIntervalSec is positive, a toast is shown
				// instead.
				case R.id.exchange_party_splash_img:
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendNoblePropaganda", "ClickPropaganda");
					if (!CoreManager2.getMediaCore().hasVideo()) {
						Toast.makeText(fragment.getActivity(), "\u975e\u76f4\u64ad\u671f\u95f4\u4e0d\u80fd\u558a\u8bdd", Toast.LENGTH_SHORT).show();
						CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "NoLive");
					} else {
						if (NobleConfig.retryCount == 1 && NobleConfig.pollIntervalSec > 0) {
							Toast.makeText(fragment.getActivity(), "\u60a8\u7684\u8d35\u65cf\u7279\u6743\u5df2\u8fc7\u671f\u65e0\u6cd5\u4f7f\u7528\u558a\u8bdd", Toast.LENGTH_SHORT).show();
						} else if (fragment.nobleRemainCount > 0) {
							fragment.inputEdit.setText(null);
							fragment.emoticonBtnLeft.setBackgroundResource(R.drawable.selector_gift_emoticon);
							fragment.emoticonBtnRight.setBackgroundResource(R.drawable.selector_gift_emoticon);
							// Leaving noble mode restores the normal send label, tip bar, chat
							// layer and white background. It also resets HANHUA_VALUES_LIMIT, so
							// InputTextWatcher can warn about the 8-character limit again next
							// time.
							if (fragment.nobleChatMode) {
								fragment.sendButton.setText("\u53d1\u9001");
								fragment.nobleChatMode = false;
								fragment.nobleTipText.setVisibility(View.GONE);
								fragment.inputEdit.setHint("");
								SharedPrefs.getInstance().putBoolean("HANHUA_VALUES_LIMIT", false);
								fragment.switchButton.setVisibility(View.VISIBLE);
								fragment.noticeButton.setVisibility(View.GONE);
								if (fragment.emoticonsView != null) {
									fragment.emoticonsView.setVisibilityState(View.GONE);
								}

								fragment.tipBar.setVisibility(View.VISIBLE);
								fragment.chatLayer.setVisibility(View.VISIBLE);
								fragment.fullInputView.setBackgroundColor(fragment.getResources().getColor(R.color.c_ffffff));
							} else {
								CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0504", "01");
								fragment.sendButton.setText("\u558a\u8bdd");

								fragment.nobleChatMode = true;
								// The tip text combines nobleRemainCount and messageLimit; with
								// nobleRemainCount 3, the count shown is 3. chatLayer is made
								// INVISIBLE rather than GONE, so it keeps its space in the layout.
								fragment.nobleTipText.setText(("\u5269\u4f59\u558a\u8bdd\u6b21\u6570\uff1a") + fragment.nobleRemainCount + "\uff0c\u6700\u591a\u8f93\u5165" + fragment.messageLimit + "\u4e2a\u5b57\u7b26");
								fragment.nobleTipText.setVisibility(View.VISIBLE);
								fragment.updateNobleHint();

								fragment.switchButton.setVisibility(View.GONE);
								fragment.chooseEditInput();
								fragment.noticeButton.setVisibility(View.GONE);
								if (fragment.emoticonsView != null) {
									fragment.emoticonsView.setVisibilityState(View.GONE);
								}

								fragment.tipBar.setVisibility(View.GONE);
								fragment.chatLayer.setVisibility(View.INVISIBLE);
								fragment.fullInputView.setBackgroundColor(fragment.getResources().getColor(R.color.hanhua_pressed));
								CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "ResidueDegree" + fragment.nobleRemainCount);
							}
						} else {
							fragment.emoticonBtnLeft.setBackgroundResource(R.drawable.selector_gift_emoticon_no_hanhua);
							fragment.emoticonBtnRight.setBackgroundResource(R.drawable.selector_gift_emoticon_no_hanhua);
							if (NobleConfig.loginState == 0) {
								CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "LowKnighthood");
								Toast.makeText(fragment.getActivity(), "\u975e\u8d35\u65cf\u4e0d\u80fd\u558a\u8bdd\uff0c\u8bf7\u5148\u5f00\u901a\u8d35\u65cf", Toast.LENGTH_SHORT).show();
							} else {
								ChatFragment.requestNobleChat(fragment);
							}

						}
					}
					break;
				// The chat bar's avatar and the header share this handling.
				case R.id.channel_avatar:
				case R.id.header_layout:
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "2210", "0003");
					fragment.hideSofKeyboard();
					fragment.comboHelper.hideCombo();

					// The liveness check comes after hiding the keyboard and combo but before the
					// casts below, which turn getActivity into a ChannelActivity.
					if (!fragment.isFragmentAlive()) {
						return;
					}

					// A visible noblePromptText routes the click to the noble-tagged
					// showSendHeart, hides the prompt and notifies NobleService with the
					// head-click type; otherwise the plain showSendHeart is used.
					if (fragment.noblePromptText != null && fragment.noblePromptText.getVisibility() == View.VISIBLE) {
						CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0501", "0001");
						((ChannelActivity) fragment.getActivity()).showSendHeart(fragment.sendingFlag, "tag_noble");
						fragment.noblePromptText.setVisibility(View.GONE);
						CoreManager2.getCore(NobleService.class).showNobleTip("click_type_head");
					} else {
						((ChannelActivity) fragment.getActivity()).showSendHeart(fragment.sendingFlag);
					}

					break;
				// Unlike the splash image, this button only enters noble mode and never leaves it.
				// It also swaps normalBar and closeBar for the full input view and bar. The video,
				// retryCount, remaining-count and loginState checks match the splash image path.
				case R.id.hanhua_btn:
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendNoblePropaganda", "ClickPropaganda");
					if (!CoreManager2.getMediaCore().hasVideo()) {
						Toast.makeText(fragment.getActivity(), "\u975e\u76f4\u64ad\u671f\u95f4\u4e0d\u80fd\u558a\u8bdd", Toast.LENGTH_SHORT).show();
						CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "NoLive");
					} else {
						if (NobleConfig.retryCount == 1 && NobleConfig.pollIntervalSec > 0) {
							Toast.makeText(fragment.getActivity(), "\u60a8\u7684\u8d35\u65cf\u7279\u6743\u5df2\u8fc7\u671f\u65e0\u6cd5\u4f7f\u7528\u558a\u8bdd", Toast.LENGTH_SHORT).show();
						} else if (fragment.nobleRemainCount > 0) {
							fragment.nobleChatMode = true;
							CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0504", "01");
							fragment.comboHelper.hideCombo();
							fragment.normalBar.setVisibility(View.GONE);
							fragment.closeBar.setVisibility(View.GONE);
							fragment.fullInputView.setVisibility(View.VISIBLE);
							fragment.fullInputBar.setVisibility(View.VISIBLE);
							fragment.chooseEditInput();
							fragment.noticeButton.setVisibility(View.GONE);
							fragment.inputEdit.setText(null);
							fragment.sendButton.setText("\u558a\u8bdd");
							fragment.emoticonBtnLeft.setBackgroundResource(R.drawable.selector_gift_emoticon);
							fragment.nobleTipText.setText(("\u5269\u4f59\u558a\u8bdd\u6b21\u6570\uff1a") + fragment.nobleRemainCount + "\uff0c\u6700\u591a\u8f93\u5165" + fragment.messageLimit + "\u4e2a\u5b57\u7b26");
							fragment.nobleTipText.setVisibility(View.VISIBLE);
							fragment.updateNobleHint();
							fragment.switchButton.setVisibility(View.GONE);
							fragment.noticeButton.setVisibility(View.GONE);
							if (fragment.emoticonsView != null) {
								fragment.emoticonsView.setVisibilityState(View.GONE);
							}

							fragment.tipBar.setVisibility(View.GONE);
							CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "ResidueDegree" + fragment.nobleRemainCount);
						} else if (NobleConfig.loginState == 0) {
							Logger2.debug("dev_gamma", "[hanhuaBtn] [click] user noble level=0");
							CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "LowKnighthood");
							Toast.makeText(fragment.getActivity(), "\u975e\u8d35\u65cf\u65e0\u6cd5\u4f7f\u7528\u558a\u8bdd", Toast.LENGTH_SHORT).show();
						} else {
							ChatFragment.requestNobleChat(fragment);
						}
					}
					break;
				// Tapping the edit text hides the combo and switches to keyboard input through
				// chooseEditInput.
				case R.id.chat_input_edit_text:
					fragment.comboHelper.hideCombo();
					fragment.chooseEditInput();
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveTextClick");
					break;
				}
			}
		} else {
			// Offline, the network toast is shown and only noble-related clicks report a
			// no-network event: the splash image and hanhua button always, the send button only in
			// noble mode.
			fragment.checkNetToast();
			if (view.getId() == R.id.exchange_party_splash_img || view.getId() == R.id.hanhua_btn) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "NoNetWork");
			} else if (view.getId() == R.id.tool_sendcontent) {
				if (fragment.nobleChatMode) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendNoblePropaganda", "NoNetWork");
				}
			}
		}
	}
}
