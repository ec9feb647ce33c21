/*
 * Shows the channel's one-to-one chat messages in a list and sends typed text to a single peer,
 * held in toUid and toNickname. The peer is taken from an initial message as whichever side is not
 * the logged-in user. It is restored from saved state, derived again each time the fragment is
 * shown, and can be replaced by picking from the private-chat list. Message lists arrive through
 * client-event callbacks and lifecycle methods, which push them into the adapter. The fragment
 * also switches the host's pop window between full screen and its remembered size, with a global
 * layout listener registered 600 ms after each switch and removed on restore and in onDestroyView.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yy.mobile.richtext.RichTextLinkMatcher;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.adapter.ChatMessageAdapter2;
import com.yy.mobile.ui.channel.adapter.MessageClickCallback;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.text.BlankUtil;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.channel.ChannelMessageUtils;
import com.garvato.core.channel.IChannelClient;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatFragment extends BaseFragment {

    View rootView;
    EmoticonsView emoticonsView;

    private RelativeLayout contentLayout;
    public RelativeLayout windowLayout;
    private LinearLayout rootLayout, hideArea;
    private FrameLayout contentFrame;
    private View titleView, footerView, normalWindowView;

    Button sendButton, inputButton, titleButton;
    EditText inputEditText;

    ListView listView;
    ChannelCore channelCore;

    private ChatMessageAdapter2 adapter;

    /**
     * Peer uid; when it is 0 and toNickname is blank, sendInputMessage refuses to send.
     * sendMessage narrows it to int.
     */
    long toUid;
    String toNickname;

    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    public boolean hiddenFlag = false;//隐藏
    /**
     * Set true by setFullScreen; cleared by setOldWindow and by setViewHide(false).
     */
    public boolean fullScreen = false;

    /**
     * Size of windowLayout captured before going full screen. setOldWindow restores it only when
     * both values are non-zero, then zeroes oldWidth so the next setFullScreen captures the size
     * again.
     */
    private int oldWidth = 0, oldHeight = 0;//窗口大小

    /**
     * Source of the peer: read from the arguments in onCreateView or set by initData, and
     * consulted again on every onHiddenChanged(false).
     */
    private ChannelOneChat0neMessage initialMessage;//第一个人详细信息

    private KeyEventListener keyEventListener;

    /**
     * Shared by adapter item clicks and the private-chat list dialog, so both change the peer the
     * same way.
     */
    private MessageClickCallback messageClickCallback = new PrivateChatPeerListener(this);

    public static PrivateChatFragment newInstance(ChannelOneChat0neMessage message) {
        PrivateChatFragment fragment = new PrivateChatFragment();
        Bundle args = new Bundle();
        // onCreateView reads the message back under this same key.
        args.putSerializable("channel_one_message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.channelCore = CoreManager2.getChannelCore();
        // Restores the peer saved by onSaveInstanceState under the same keys; the nickname stays
        // null when none was saved.
        if (savedInstanceState != null) {
            this.toNickname = savedInstanceState.getString("nick_message");
            this.toUid = savedInstanceState.getLong("to_uid");
        }
    }

    /**
     * Rich-text feature set that enables only emoticon parsing.
     */
    List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {

        {
            add(RichTextManager.Feature.EMOTICON);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_chat_layout, container, false);
        this.rootLayout = (LinearLayout) this.rootView.findViewById(R.id.root_linearlayout);
        this.contentFrame = (FrameLayout) this.rootView.findViewById(R.id.content_container);
        this.titleView = this.rootView.findViewById(R.id.title_relativelayout);
        this.footerView = this.rootView.findViewById(R.id.bottom_relativelayout);
        this.titleButton = (Button) this.rootView.findViewById(R.id.title_button);
        this.inputEditText = (EditText) this.rootView.findViewById(R.id.footer_edittext);
        this.sendButton = (Button) this.rootView.findViewById(R.id.footer_send_button);
        this.inputButton = (Button) this.rootView.findViewById(R.id.footer_input_button);
        this.contentLayout = (RelativeLayout) this.rootView.findViewById(R.id.content_relativelayout);

        this.hideArea = (LinearLayout) this.rootView.findViewById(R.id.chat_window_layout);

        ListView lv = (ListView) this.rootView.findViewById(R.id.chat_message_list);
        this.listView = lv;

        // The adapter starts without messages; onResume, onHiddenChanged and the message event
        // fill it from the channel core's list.
        this.adapter = new ChatMessageAdapter2(this.getActivity());
        lv.setAdapter(this.adapter);

        this.normalWindowView = this.rootView.findViewById(R.id.private_chat_window_normal);

        this.adapter.setClickCallback(messageClickCallback);
        this.normalWindowView.setOnClickListener(new PrivateChatNormalWindowClickListener(this));
        this.hideArea.setOnClickListener(new PrivateChatHideClickListener(this));
        this.inputButton.setOnClickListener(new PrivateChatInputClickListener(this));
        this.sendButton.setOnClickListener(new PrivateChatSendClickListener(this));
        this.inputEditText.setOnTouchListener(new PrivateChatTouchListener(this));
        this.inputEditText.addTextChangedListener(new PrivateChatTextWatcher(this));
        this.titleButton.setOnClickListener(new PrivateChatTitleClickListener(this));
        // The emoticon panel is bound to its pager view and writes its picks into inputEditText.
        this.emoticonsView = new EmoticonsView(this.getActivity(), this.rootView.findViewById(R.id.emoticonpager_relativelayout), new PrivateChatEmoticonListener(this), inputEditText);
        this.scrollToBottom();

        Logger2.info(getActivity(), "tk---tk onCreateView ");

        if (this.getArguments() != null) {
            this.initialMessage = (ChannelOneChat0neMessage) getArguments().getSerializable("channel_one_message");
            // If the logged-in user sent the message, the peer is its receiver; if the user
            // received it, the peer is its sender. For example, formUid=100 (me) and toUid=200
            // gives toUid=200. When logged out, when either uid is 0, or when the message is
            // between two other users, the peer keeps its restored value.
            if (initialMessage.formUid != 0
                    && initialMessage.toUid != 0
                    && CoreManager2.getAuthCore().isLogined()
                    && initialMessage.formUid == CoreManager2.getAuthCore().getUserId()) {
                this.toUid = initialMessage.toUid;
                this.toNickname = initialMessage.toNickname;
                inputEditText.setHint("私聊 " + toNickname);
            } else if (initialMessage.toUid != 0
                    && initialMessage.formUid != 0
                    && CoreManager2.getAuthCore().isLogined()
                    && initialMessage.toUid == CoreManager2.getAuthCore().getUserId()) {
                this.toUid = initialMessage.formUid;
                this.toNickname = initialMessage.formNickname;
                inputEditText.setHint("私聊 " + toNickname);
            }
        }

        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up in the activity's layout, not the fragment's; setFullScreen and setOldWindow
        // resize this view.
        windowLayout = (RelativeLayout) getActivity().findViewById(R.id.pop_window_layout);
        if (checkActivityValid()) {
            // The handler is created once and reused, so repeated onActivityCreated calls register
            // the same object that onDestroyView later removes.
            if (keyEventListener == null) {
                keyEventListener = new PrivateChatBackKeyHandler(this);
            }
            Logger2.info("dlee", "ChatFragmentKey setNormalMode");
            ((ChannelActivity) getActivity()).setIKeyEvent(keyEventListener);
        }
    }

    //设置文字隐藏
    public void setViewHide(boolean bo) {
        Logger2.info(this, "tk--- bo " + bo);
        // true hides the content, title and footer with INVISIBLE, which keeps their layout space,
        // and swaps the background. false shows them again and also clears fullScreen.
        if (bo) {
            contentLayout.setVisibility(View.INVISIBLE);
            contentFrame.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            footerView.setVisibility(View.INVISIBLE);
            rootLayout.setBackgroundResource(R.drawable.background_gesture2);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            contentFrame.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.background_gesture);
            fullScreen = false;
        }
    }

    public void hideSofKeyboard() {
        if (this.emoticonsView != null) {
            if (this.emoticonsView.getPanelVisibility() == View.VISIBLE) {
                this.emoticonsView.setPanelVisibility(View.GONE);
            }
        }
        KeyboardUtils.hideSoftInput(this.getActivity(), this.inputEditText);
    }

    public void scrollToBottom() {
        // Selects the last position; with 5 messages this is index 4. An empty list is left alone.
        if (this.adapter.getCount() > 0) {
            this.listView.setSelection(adapter.getCount() - 1);
        }
    }

    final boolean isGuestChannel() {
        // Asks the login power info whether the user is a guest in the current channel's top and
        // sub ids.
        return ChannelLoginUserPowerInfo.isChannelGuest(this.channelCore.getCurrentChannelInfo().topSid, this.channelCore.getCurrentChannelInfo().subSid);
    }

    private void sendMessage(String message) {
        // The peer uid is cast to int here, so a uid above Integer.MAX_VALUE is sent as a wrapped
        // value.
        CoreManager2.getCore(ChannelCore.class).sendChannelOneChat0ne((int) this.toUid, this.toNickname, message);
    }

    // Validates the typed text against length, network, login and channel URL rules before sending
    void sendInputMessage() {
        // Trimmed text is used for the empty check, the length limit and the URL checks.
        String text = this.inputEditText.getText().toString().trim();
        // The missing-peer check runs before the empty check, and it also clears whatever was
        // typed.
        if (this.toUid == 0 && BlankUtil.isBlank(this.toNickname)) {
            Toast.makeText(getActivity(), "请选择私聊对象", Toast.LENGTH_SHORT).show();
            this.inputEditText.setText("");
        } else if (!TextUtils.isEmpty(text)) {
            long length = text.length();
            // Example: a 520-character text shows an over-limit toast with 20, and nothing is
            // sent.
            if (length > 500) {
                if (checkActivityValid()) {
                    showToast(String.format("超出限制%s个字符", Long.valueOf(length - 500)));
                }
            } else if (!isNetworkAvailable()) {
                checkNetToast();
            } else if (!CoreManager2.getAuthCore().isLogined()) {
                Logger2.warn(this, "sendmsg but im not login");
                Toast.makeText(getActivity(), getString(R.string.chat_login_required), Toast.LENGTH_SHORT).show();
            } else if (!ChannelMessageUtils.containsUrl(text) && !RichTextLinkMatcher.containsLink(text)) {
                sendMessage(text);
            } else if (this.channelCore.getCurrentChannelInfo().isGuestLimited
                    && this.channelCore.getCurrentChannelInfo().forbidGuestSendUrl
                    && this.channelCore.getCurrentChannelInfo().forbidMemberSendUrl
                    && (isGuestChannel()
                    || ChannelLoginUserPowerInfo.isChannelMember(this.channelCore.getCurrentChannelInfo().topSid, this.channelCore.getCurrentChannelInfo().subSid))) {
                Toast.makeText(getActivity(), getString(R.string.chat_url_forbidden_guest_member), Toast.LENGTH_SHORT).show();
            } else if (this.channelCore.getCurrentChannelInfo().isGuestLimited
                    && this.channelCore.getCurrentChannelInfo().forbidGuestSendUrl
                    && !this.channelCore.getCurrentChannelInfo().forbidMemberSendUrl
                    && isGuestChannel()) {
                Toast.makeText(getActivity(), getString(R.string.chat_url_forbidden_guest), Toast.LENGTH_SHORT).show();
            } else {
                sendMessage(text);
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.chat_message_empty), Toast.LENGTH_SHORT).show();
        }
    }

    void switchToKeyboard() {
        // The buttons are always swapped. Full screen, focus, the soft keyboard and the layout
        // listener follow only when the emoticon panel was open.
        this.inputButton.setVisibility(View.GONE);
        this.sendButton.setVisibility(View.VISIBLE);
        if (this.emoticonsView != null && this.emoticonsView.getPanelVisibility() == View.VISIBLE) {
            this.emoticonsView.setPanelVisibility(View.GONE);
            this.sendButton.setVisibility(View.VISIBLE);
            setFullScreen();
            this.inputEditText.setFocusableInTouchMode(true);
            this.inputEditText.requestFocus();
            if (checkActivityValid()) {
                KeyboardUtils.showSoftInput(getActivity(), this.inputEditText);
                postLayoutRegister();
            }
        }
    }

    void switchToEmoticons() {
        // Shows the panel and hides the keyboard only if the panel was not already visible. The
        // list is always set to keep scrolling to new rows.
        this.inputButton.setVisibility(View.VISIBLE);
        this.sendButton.setVisibility(View.GONE);
        if (this.emoticonsView != null && this.emoticonsView.getPanelVisibility() != View.VISIBLE) {
            this.emoticonsView.setPanelVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(getActivity(), this.inputEditText);
        }
        this.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    final void showToast(String message) {
        // Reuses one static toast, so quick repeated calls replace the shown text instead of
        // queueing toasts. The first call creates it from the current activity.
        if (sharedToast != null) {
            sharedToast.setText(message);
            sharedToast.setDuration(Toast.LENGTH_SHORT);
            sharedToast.show();
        } else {
            sharedToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            sharedToast.show();
        }
    }

    @ClientEvent(coreClientClass = IChannelClient.class)
    public void updateChannelOneChat0neMessage(ChannelOneChat0neMessage channelOneChat0neMessage, List<ChannelOneChat0neMessage> channelOneChat0neMessageList) {
        // An echoed message from the logged-in user whose text equals the trimmed input clears the
        // input box.
        if (channelOneChat0neMessage != null && CoreManager2.getAuthCore().isLogined()) {
            if (channelOneChat0neMessage.formUid == CoreManager2.getAuthCore().getUserId() && inputEditText.getText().toString().trim() != null && channelOneChat0neMessage.text.equals(inputEditText.getText().toString().trim())) {
                this.inputEditText.setText("");
            }
        }
        Logger2.info(getActivity(), "tk---updateChannelOneChat0neMessage channelOneChat0neMessage " + (channelOneChat0neMessage != null ? channelOneChat0neMessage.text + " " + channelOneChat0neMessage.formNickname : null));
        // A null or empty list is ignored, keeping the messages already shown.
        if (this.adapter != null && channelOneChat0neMessageList != null && channelOneChat0neMessageList.size() != 0) {
            this.adapter.setMessages(channelOneChat0neMessageList);
            this.scrollToBottom();
        }
    }

    //更新第一条的数据
    /**
     * The people of this room's private chats, newest last; picking one makes that person the
     * peer of the next line.
     */
    void showPrivateChatList() {
        final List<ChannelOneChat0neMessage> peers = new ArrayList<ChannelOneChat0neMessage>();
        final List<String> names = new ArrayList<String>();
        long myUid = CoreManager2.getAuthCore().getUserId();
        for (ChannelOneChat0neMessage message : this.channelCore.getChannelOneChat0neMessageList()) {
            String name = message.formUid == myUid ? message.toNickname : message.formNickname;
            // Dedupes by nickname and keeps the first message for each, so the indexes of names
            // and peers line up for the dialog's which argument.
            if (name != null && !names.contains(name)) {
                names.add(name);
                peers.add(message);
            }
        }
        // No dialog opens when there are no peers or the activity is not valid.
        if (names.isEmpty() || !checkActivityValid()) {
            return;
        }
        new android.app.AlertDialog.Builder(getActivity())
                .setItems(names.toArray(new String[0]), (dialog, which) -> messageClickCallback.onMessageClick(peers.get(which)))
                .show();
    }

    public void initData(ChannelOneChat0neMessage message) {
        Logger2.info(getActivity(), "tk---tk initData " + message);
        // A null message is ignored. A stored one takes effect the next time the fragment is
        // shown, through onHiddenChanged(false).
        if (message != null) {
            this.initialMessage = message;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.info(getActivity(), "tk---tk onHiddenChanged " + hidden);
        this.hiddenFlag = hidden;
        // On show, repeats the peer selection from onCreateView, then reloads the full list from
        // the channel core and scrolls to the bottom.
        if (!hidden) {
            if (this.getArguments() != null) {
                Logger2.info(getActivity(), "singlechannelOneChat0neMessage -- " + this.initialMessage);
                if (this.initialMessage == null) {
                    // Returning here also skips the adapter reload below.
                    return;
                }
                if (this.initialMessage.formUid != 0
                        && this.initialMessage.toUid != 0 && CoreManager2.getAuthCore().isLogined()
                        && this.initialMessage.formUid == CoreManager2.getAuthCore().getUserId()) {
                    this.toUid = this.initialMessage.toUid;
                    this.toNickname = this.initialMessage.toNickname;
                    this.inputEditText.setHint("私聊 " + toNickname);
                } else if (this.initialMessage.toUid != 0
                        && this.initialMessage.formUid != 0 && CoreManager2.getAuthCore().isLogined()
                        && this.initialMessage.toUid == CoreManager2.getAuthCore().getUserId()) {
                    this.toUid = this.initialMessage.formUid;
                    this.toNickname = this.initialMessage.formNickname;
                    this.inputEditText.setHint("私聊 " + toNickname);
                }
                Logger2.info(this, "singlechannelOneChat0neMessage.fromUid = " + this.initialMessage.formUid + "; singlechannelOneChat0neMessage.toUid = " + this.initialMessage.toUid);
            }
            if (this.adapter != null) {
                this.adapter.setMessages(CoreManager2.getChannelCore().getChannelOneChat0neMessageList());
                this.scrollToBottom();
                Logger2.info(this, "singlechannelOneChat0neMessage = " + CoreManager2.getChannelCore().getChannelOneChat0neMessageList());
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(getActivity(), "tk---tk onResume");
        // Reloads the list from the channel core without scrolling.
        if (this.adapter != null) {
            this.adapter.setMessages(CoreManager2.getChannelCore().getChannelOneChat0neMessageList());
            Logger2.info(this, "singlechannelOneChat0neMessage = " + CoreManager2.getChannelCore().getChannelOneChat0neMessageList());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("to_uid", this.toUid);
        // The uid is always saved and the nickname only when set, matching the null-tolerant
        // restore in onCreate.
        if (this.toNickname != null) {
            outState.putString("nick_message", this.toNickname);
        }
    }

    @ClientEvent(coreClientClass = IChannelClient.class)
    public void onChatSendChannelOneChat0neMessageFeedbackTips(final int reason, SparseArray<byte[]> tips, ChannelOneChat0neMessage channelOneChat0neMessage, List<ChannelOneChat0neMessage> channelOneChat0neMessageList) {
        Logger2.info(this, "[abc-jules] onChatSendChannelOneChat0neMessageFeedbackTips reason=" + reason);
        if (tips == null) {
            Logger2.info(this, "[jules] props==null");
        } else {
            Logger2.info(this, "[jules] props != null");
        }
        // Each listed reason shows a fixed toast. Reasons not listed, such as 5 and 6, show
        // nothing.
        switch (reason) {
            case 1:
                toast("频道私聊发失败");
                break;
            case 2:
                toast("频道私聊私聊对象已经离开频道");
                break;
            case 3:
                toast("频道游客用户禁止私聊非管理员用户");
                break;
            case 4:
                if (tips != null) {
                    // Reason 4 reads the bytes at key 1 of tips with the platform default charset
                    // and inserts them as the character limit; when tips is null no toast is
                    // shown.
                    String str = new String(tips.get(1));
                    toast(String.format("管理员限制游客字数，只可以发送%s个字符", str));
                }
                break;
            case 7:
                toast("你被管理员禁止打字");
                break;
            case 8:
                toast("发言间隔超过该频道的限制");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the back-key handler only while the activity is valid. Nulling it lets
        // onActivityCreated create a fresh one.
        if (this.keyEventListener != null && checkActivityValid()) {
            ((ChannelActivity) getActivity()).removeIKeyEvent(keyEventListener);
            Logger2.info("dlee", "ChatFragmentKey removeScreenPortraitKey");
            keyEventListener = null;
        }
        // Removes the layout listener and any pending delayed registration, so neither outlives
        // the view.
        removeLayoutListeners();
    }

    public void setFullScreen() {
        // Captures the size only when none is stored, so repeated calls keep the first normal
        // size.
        if (oldHeight <= 0 || oldWidth <= 0) {
            oldHeight = windowLayout.getHeight();
            oldWidth = windowLayout.getWidth();
        }
        if (emoticonsView != null) {
            if (this.emoticonsView.getPanelVisibility() == View.VISIBLE) {
                this.emoticonsView.setPanelVisibility(View.GONE);
            }
        }
        this.normalWindowView.setVisibility(View.VISIBLE);
        this.inputButton.setVisibility(View.GONE);
        this.sendButton.setVisibility(View.VISIBLE);
        Logger2.info(this, "setFullScreen tk --- oldWidth " + oldWidth + " oldHeight" + oldHeight);
        // The pop window is stretched to fill its parent in both directions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        windowLayout.setLayoutParams(layoutParams);
        // Content is hidden while full screen. setViewHide(true) leaves fullScreen alone, so it is
        // set to true right after.
        setViewHide(true);
        fullScreen = true;
        postLayoutRegister();
    }

    public void setOldWindow() {
        // Does nothing unless setFullScreen captured a size first.
        if (oldWidth != 0 && oldHeight != 0) {
            this.normalWindowView.setVisibility(View.GONE);
            if (emoticonsView != null) {
                if (this.emoticonsView.getPanelVisibility() == View.VISIBLE) {
                    this.emoticonsView.setPanelVisibility(View.GONE);
                }
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(oldWidth, oldHeight);
            // Pins the restored window to the bottom of its parent.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);
            KeyboardUtils.hideSoftInput(getActivity(), inputEditText);
            // Resizing happens with no layout listener attached and no registration pending.
            removeLayoutListeners();
            Logger2.info(this, "tk --- oldWidth " + oldWidth + " oldHeight" + oldHeight);
            windowLayout.setLayoutParams(layoutParams);

            // The runnable runs through the fragment's handler 120 ms after the resize.
            getHandler().postDelayed(new PrivateChatUnhideRunnable(this), 120);

            fullScreen = false;
            // Only the width is zeroed. That is enough, because setFullScreen captures both values
            // when either is 0 or below.
            oldWidth = 0;
        }
    }


    final void postLayoutRegister() {
        // Removing first keeps at most one registration pending and avoids attaching the listener
        // twice. It is attached 600 ms later.
        removeLayoutListeners();
        getHandler().postDelayed(layoutRegisterRunnable, 600);//延迟注册
    }

    private void removeLayoutListeners() {
        if (windowLayout != null && checkActivityValid()) {
            // Before API 16 only the older removeGlobalOnLayoutListener exists. Nothing is removed
            // when windowLayout is null or the activity is not valid.
            if (Build.VERSION.SDK_INT < 16) {
                windowLayout.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            } else {
                windowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
            getHandler().removeCallbacks(layoutRegisterRunnable);
        }
    }

    /**
     * Kept as fields so the same listener and runnable objects can be removed later.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new PrivateChatLayoutListener(this);

    private Runnable layoutRegisterRunnable = new PrivateChatLayoutRegisterRunnable(this);

    /**
     * Static, so one toast is shared by every instance of this fragment.
     */
    public static Toast sharedToast;
}
