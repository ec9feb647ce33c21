/*
 * Runs the controls of a song-video screen inside a ShenquDisplayActivity. It sizes the activity's
 * video container to 4:3, wires the play, full-screen, barrage, next and download controls, and
 * reacts to core events for barrage comments, song details and traffic proxy state. Playback start
 * goes through the handler as message 100, which startPlayVideo schedules and pause, onPause,
 * onStop and onDestroy cancel. Before that, checkNetToPaly decides whether mobile data needs a
 * confirm dialog first. The int stateFlags carries bits: onClick, changeSong and
 * landscape/portrait set them, and toggleControls and applyOrientationLock read them.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.shenqu.tanmu.BarrageView;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ClientEvent;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.operatorcus.IOperatorCustomizationClient;
import com.garvato.core.operatorcus.OperatorCustomizationService;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDanmuInfo;
import com.garvato.core.shenqu.ShenquDownLoadInfo;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.core.utils.IConnectivityCore;
import com.yy.mobile.util.DimensionUtils;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.yyprotocol.core.ProtocolData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click and seek-bar listener, but those listeners are registered only
 * between onResume and onPause.
 */
public class VLCVideoFragment extends ShenquBaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so every instance shares it: onCreate resets it to -1, and onPause (or onStop while
     * sharing) sets it to 0.
     */
    static int sPlaybackState = -1;
    private RecycleImageView playButton;
    RecycleImageView fullScreenButton;
    private BarrageView barrageView;
    private RecycleImageView barrageButton;
    private RecycleImageView nextButton;
    private TextView durationView;
    private TextView currentTimeView;
    private SeekBar progressBar;
    private SurfaceView surfaceView;
    View controlsView;
    private RelativeLayout titleBar;
    private ImageView loadingImage;
    private TextView titleText;
    View downloadButton;
    private View backButton;
    private int pendingValue = 0;
    // player state bit flags
    private int stateFlags = 64;
    private RelativeLayout containerLayout;
    /**
     * Path or URL of the current video. isLocalPlay treats it as local only when a file exists at
     * it. changeSong replaces it and onSaveInstanceState stores it.
     */
    private String videoPath = "";
    private String videoId;
    /**
     * True while the window uses the portrait 4:3 layout. Only the lock methods change it, and
     * only after the container was resized without an exception.
     */
    boolean isPortrait = true;
    /** When the download button was last accepted (taps within 5 s of it are ignored). */
    long lastResId;

    /** Told when full screen returns to portrait; none is set by default. */
    interface OrientationListener {
        void onPortrait();
    }

    OrientationListener orientationListener;
    private long playPosition = 0;
    private boolean pendingFlag = true;

    /**
     * With 1, checkNetToPaly applies the mobile-data check; with any other value it plays
     * directly.
     */
    int playMode = 1;
    private final String volumeKey = "channel_video_current_volume";
    View trafficLayout;
    View freeTextView;
    public boolean shareFlag = false;
    public boolean songChanged = false;

    /**
     * Barrage comments for the current song, replaced whole through setTanmuMap. The map is null
     * from loadTanmu until a query result with code 0 stores one.
     */
    Map<Integer, List<ShenquDanmuInfo>> tanmuMap = new HashMap<Integer, List<ShenquDanmuInfo>>();
    /**
     * False from loadTanmu until a query result or error arrives. The barrage button also flips
     * it, and handlerUserComment drops comments while it is false.
     */
    private boolean tanmuEnabled = true;
    private long shenquId = 0;

    long watchTime = 0;

    private ShenquDownloadClickListener controlClickListener;
    private View rootView;
    ShenquPlaybackListener playbackListener;

    /**
     * Puts all three values in the arguments. onCreate prefers the URL over the path, so a null
     * url makes the path the video source.
     */
    public static VLCVideoFragment newInstance(String url, String path, String videoId) {
        VLCVideoFragment pageFragment = new VLCVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_video_url", url);
        bundle.putString("param_video_path", path);
        bundle.putString("param_videoid", videoId);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on first creation. After a restore the saved values win, and the
        // saved "param_video_url" already holds whichever of url or path was chosen.
        if (savedInstanceState == null) {
            String url = getArguments().getString("param_video_url");
            String path = getArguments().getString("param_video_path");
            String svideoId = getArguments().getString("param_videoid");
            if (svideoId != null) {
                videoId = svideoId;
            }
            if (url == null) {
                videoPath = path;
            } else {
                videoPath = url;
            }
        } else {
            videoPath = savedInstanceState.getString("param_video_url");
            videoId = savedInstanceState.getString("param_videoid");
        }
        // Created here, before onCreateView attaches it to the download button.
        controlClickListener = new ShenquDownloadClickListener(this);

        Logger.info(this, "onCreate video url mFilePath=" + videoPath);
        sPlaybackState = -1;

        // Runs before any view exists, so barrageView is still null and only the map reset, the
        // flag reset and the query take effect.
        loadTanmu();

        CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "Play");
        // tryPlay and updateMonthlyTrafficView dereference operatorCore, so it must be set before
        // either runs.
        operatorCore = CoreManager2.getCore(OperatorCustomizationService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_vlc_video_controoller, container, false);
        playButton = ((RecycleImageView) rootView.findViewById(R.id.btn_play_pause));

        nextButton = ((RecycleImageView) rootView.findViewById(R.id.play_next));

        currentTimeView = ((TextView) rootView.findViewById(R.id.total_time));
        durationView = ((TextView) rootView.findViewById(R.id.play_time));
        progressBar = ((SeekBar) rootView.findViewById(R.id.mediacontroller_progress));
        fullScreenButton = ((RecycleImageView) rootView.findViewById(R.id.fullscreen));
        barrageButton = ((RecycleImageView) rootView.findViewById(R.id.pop_tanmu));

        controlsView = rootView.findViewById(R.id.video_ctrl);

        // Looked up in the activity rather than in rootView, so the activity layout must contain
        // this id. It is resized to 4:3 of the screen width at once.
        containerLayout = ((RelativeLayout) getActivity().findViewById(R.id.video_view_container));
        containerLayout.setLayoutParams(buildContainerLayoutParams());

        //下载
        downloadButton = rootView.findViewById(R.id.btn_download_channel);
        downloadButton.setOnClickListener(controlClickListener);
        // Must come after downloadButton is assigned, because updateDownloadButton dereferences it
        // without a null check in two branches.
        updateDownloadButton();

        backButton = rootView.findViewById(R.id.btn_back_channel);
        backButton.setOnClickListener(new ShenquBackClickListener(this));

        surfaceView = ((SurfaceView) this.rootView.findViewById(R.id.surface));
        barrageView = (BarrageView) rootView.findViewById(R.id.shenqu_barrage);
        titleBar = (RelativeLayout) rootView.findViewById(R.id.shenqu_title_bar);
        titleText = (TextView) rootView.findViewById(R.id.shenqu_title_text);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("param_video_url", videoPath);
        outState.putString("param_videoid", videoId);

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(this, "onResume");
        updateDownloadButton();

        // These listeners are removed again in onPause, so taps and seeks are handled only while
        // the fragment is resumed.
        progressBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        barrageButton.setOnClickListener(this);
        surfaceView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Coming back ends a share in progress; until then onPause skips resetting the playback
        // state.
        if (shareFlag) {
            shareFlag = false;
        }

        // Playback is queued only when the activity asks for it.
        if (getActivity(ShenquDisplayActivity.class).isStartVideo()) {
            startPlayVideo();
        }

        // A non-zero monthly status dismisses any dialog still showing, such as the mobile-data
        // prompt from checkNetToPaly.
        if (CoreManager2.getCore(OperatorCustomizationService.class).getMonthlyTrafficInformation().monthlyStatus
                != 0) {
            if (getDialogManager().isDialogShowing()) {
                getDialogManager().dismissDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(this, "onPause");
        progressBar.setOnSeekBarChangeListener(null);
        playButton.setOnClickListener(null);
        fullScreenButton.setOnClickListener(null);
        barrageButton.setOnClickListener(null);
        surfaceView.setOnClickListener(null);
        nextButton.setOnClickListener(null);
        // While a share is in progress, the reset and the removal of message 100 wait for onStop;
        // otherwise they happen here.
        if (!shareFlag) {
            sPlaybackState = 0;
            handler.removeMessages(100);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info(this, "onStop");
        if (shareFlag) {
            sPlaybackState = 0;
            handler.removeMessages(100);
        }

        // Leaving the screen shows the title bar again and stops the loading animation if one is
        // set.
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
            if (loadingImage != null && loadingImage.getDrawable() != null) {
                loadingImage.setVisibility(View.GONE);
                if (loadingImage.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) loadingImage.getDrawable()).stop();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(this, "onDestroy");
        if (handler != null) {
            // Passing null drops every queued message and runnable, including the auto-hide,
            // barrage and lockLandscape runnables, so none runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDestroyView() {
        Logger.info(this, "onDestroyView");
        // Runs before super, so the window flags and orientation are restored while the activity
        // is still attached.
        forceLockProtrait();
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(this, "jdoe, newConfig = " + newConfig.orientation);
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            landscape();
        } else if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            portrait();
        }

        // The traffic badge gets a fixed top margin in dp that depends on the orientation: 251 in
        // landscape and 143 in portrait.
        if (proxyEnabled) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setTrafficMargin(251);
            } else {
                setTrafficMargin(143);
            }
        }
    }

    public void onBackPressed() {
        Logger.info(this, "VLCVideoFragment onBackPressed");
        // In full screen the back key only leaves full screen and tells the listener to start
        // again; in portrait it finishes the activity.
        if (!isPortrait) {
            portrait();
            fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.button_fangda));
            if (playbackListener != null) {
                playbackListener.onStart();
            }
        } else {
            getActivity(ShenquDisplayActivity.class).finish();
        }
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState newState) {
        if (newState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            // Losing the network in landscape only forces portrait; the toast check runs only when
            // already in portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                checkNetToast();
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (newState == IConnectivityCore.ConnectivityState.ConnectedViaWifi) {

        }
    }



    /**
     * Builds the entry from the activity's current song, with resurl and videoUrl both set to the
     * video URL. updateDownloadButton uses it when the activity holds no download info.
     */
    final ShenquDownLoadInfo buildDownloadInfo() {
        ShenquDownLoadInfo info = new ShenquDownLoadInfo();
        info.shenquId = getActivity(ShenquDisplayActivity.class).getShenquId();
        info.songName = getActivity(ShenquDisplayActivity.class).getSongName();
        info.resurl = getActivity(ShenquDisplayActivity.class).getVideoUrl();
        info.videoUrl = getActivity(ShenquDisplayActivity.class).getVideoUrl();
        info.anchorNick = getActivity(ShenquDisplayActivity.class).getAnchorNick();
        info.anchorId = getActivity(ShenquDisplayActivity.class).getAuthorId();
        info.iconUrl = getActivity(ShenquDisplayActivity.class).getSnapShotUrl();
        return info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Queues message 100 after 10 ms. A start requested just before pause, onPause, onStop or
     * onDestroy is removed by them and never runs.
     */
    public void startPlayVideo() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(100, 10L);
        }
    }

    /**
     * Plays at once for a local file, for a playMode other than 1, on Wi-Fi, or when the monthly
     * status is non-zero. Otherwise it goes to tryPlay if mobile play is allowed. If not, a
     * confirm dialog asks first, but only when checkNetToast returns true.
     */
    public void checkNetToPaly(final boolean mode) {
        if (isLocalPlay() || playMode != 1 || NetworkUtils.isWifiActive(getContext())
                || CoreManager2.getCore(OperatorCustomizationService.class).getMonthlyTrafficInformation().monthlyStatus
                != 0) {
            tryPlay();
            return;
        }

        if (!CoreManager2.getCore(ShenquCore.class).isMobilePlayAllowed()) {
            if (checkNetToast()) {
                // The dialog callback is chosen by the operator's button flag being 1 together
                // with the operator string matching. The other branch passes false and a different
                // callback.
                if (operatorCore.getMonthlyTrafficInformation().isShowButton == 1 && NetworkUtils.getOperator(getContext()).equals("UNICOM")) {
                    getDialogManager().showConfirmDialog(getString(R.string.shenqu_mobile_play_title), getString(R.string.shenqu_mobile_play_message), getString(R.string.shenqu_mobile_play_continue), new ShenquConfirmDialogCallback(this));
                } else {
                    getDialogManager().showConfirmDialog(getString(R.string.shenqu_mobile_play_title), getString(R.string.shenqu_mobile_play_message), getString(R.string.shenqu_mobile_play_continue), false, new ShenquAltDialogCallback(this));
                }
            }
        } else {
            tryPlay();
        }

    }

    /** Holds the pending start of playback (message 100). */
    void pause() {
        if (handler != null) {
            handler.removeMessages(100);
        }
    }

    /** Playback over mobile data was confirmed: it starts. */
    void checkLoginToPlay() {
        startPlayVideo();
    }

    /**
     * Only refreshes the monthly-traffic badge, and only when the file is local or checkNetToast
     * returns true. This method queues nothing on the handler.
     */
    final void tryPlay() {
        if (isLocalPlay() || checkNetToast()) {
            updateMonthlyTrafficView();
        }
    }

    public int getCurrentTime() {
        return -1;
    }

    /**
     * Switches song in place: it updates the title, takes a new path from the local store by the
     * activity's shenqu id and sed, and resets the position to 0. It sets bits 2 and 0x40, clears
     * bit 8, then requests the barrage again and refreshes the download button.
     */
    public void changeSong(String sed, boolean flag) {
        Logger.debug(this, "changeSong-->tvTitle=" + titleText);
        if (titleText != null) {
            final String songName = (getActivity(ShenquDisplayActivity.class).getSongName());
            Logger.debug(this, "changeSong-->songName=" + songName);
            if (songName != null) {
                titleText.setText("即将播放神曲：" + songName);
            } else {
                titleText.setText("即将播放神曲");
            }
        }
        // The download button refreshed below follows whether a file exists at this new path.
        String url = CoreManager2.getCore(ShenquCore2.class).findLocalPath(getActivity(ShenquDisplayActivity.class).getShenquId(), sed);
        Logger.debug(this, "mVideoUrl = " + url);

        playPosition = 0;

        songChanged = false;
        videoPath = url;
        // With bit 2 set the next toggleControls shows the play icon; with bit 8 cleared it
        // removes the barrage task instead of posting it.
        stateFlags |= 2;
        stateFlags |= 0x40;
        clearStateFlag(8);

        loadTanmu();
        updateDownloadButton();
    }

    /**
     * A local file always gets the downloaded look. Otherwise the activity's download info is
     * checked, or one built from its song fields when it has none. Downloaded or downloading shows
     * the downloaded look; anything else shows the download look.
     */
    private void updateDownloadButton() {
        if (isLocalPlay()) {
            downloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shenqu_downloadedbtn_selector));
        } else {
            ShenquDownLoadInfo downLoadInfo = getActivity(ShenquDisplayActivity.class).getDownLoadShenquInfo();
            if (downLoadInfo == null) {
                downLoadInfo = buildDownloadInfo();
            }

            if (CoreManager2.getCore(ShenquCore2.class).isDownloaded(downLoadInfo) ||
                    CoreManager2.getCore(ShenquCore2.class).isDownloading(downLoadInfo)) {
                if (downloadButton != null)
                    downloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shenqu_downloadedbtn_selector));
            } else {
                downloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shenqu_downloadbtn_selector));
            }
        }
    }

    /**
     * Changes and returns the container's own params: the width is the screen width and the height
     * three quarters of it. For a 1080 px wide screen, 1080 / 4.0 * 3 gives 810 px.
     */
    private ViewGroup.LayoutParams buildContainerLayoutParams() {
        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        params.height = (int) (screenWidth / 4.0f * 3);
        params.width = screenWidth;
        return params;
    }

    /**
     * Marks a share in progress: onPause then leaves the playback reset to onStop, and onResume
     * clears the mark.
     */
    public void setShare(boolean flag) {
        shareFlag = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean flag) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any control is handled.
        KeyboardUtils.hideKeyboard(getActivity());
        // Turning the barrage off with no network also stops it being turned on again during local
        // playback. For non-local playback the button can always turn it back on.
        if (view == barrageButton) {
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "BarrageClick");
            if (tanmuEnabled) {
                tanmuEnabled = false;
                barrageView.setRunning(false);
                barrageButton.setImageDrawable(getResources().getDrawable(R.drawable.shenqu_open_tanmu));

                if (!isNetworkAvailable()) {
                    localBarrageAllowed = false;
                }
            } else {
                if (!isLocalPlay() || localBarrageAllowed) {
                    tanmuEnabled = true;
                    barrageView.setRunning(true);
                    barrageButton.setImageDrawable(getResources().getDrawable(R.drawable.shenqu_close_tanmu));
                }
            }
        } else if (view == fullScreenButton) {
            // Entering full screen tells the listener to stop and leaving tells it to start, the
            // same as onBackPressed does.
            if (isPortrait) {
                fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.shenqu_suoxiao));
                if (playbackListener != null) {
                    playbackListener.onStop();
                }
                landscape();
                CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0202", "0001");
            } else {
                fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.shenqu_fangda));
                if (playbackListener != null) {
                    playbackListener.onStart();
                }
                portrait();
            }
        } else if (view == playButton) {
            // Without bit 0x20 this refreshes only the play icon and the barrage task; the control
            // bar keeps its visibility.
            toggleControls();
        } else if (view == surfaceView) {
            // Bit 0x20 asks toggleControls to show or hide the control bar, and toggleControls
            // clears it again.
            stateFlags |= 0x20;
            toggleControls();
        } else if (view == nextButton) {
            // With no next song, the portrait lock is applied again if in portrait and a toast is
            // shown. The statistics event is sent either way.
            if (!getActivity(ShenquDisplayActivity.class).autoPlayNext()) {
                if (isPortrait) {
                    portrait();
                }
                toast(R.string.shenqu_no_next_song);
            }
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "NextSong");
        }
    }

    /**
     * Synchronized on the fragment, like setTanmuMap and clearPending. It clears bit 1, uses bit 2
     * to pick the play or pause icon, uses bit 0x20 to toggle the control bar, and uses bit 8 to
     * decide whether barrageTask runs.
     */
    private synchronized void toggleControls() {
        if (surfaceView != null) {
            if ((stateFlags & 1) == 1) {
                stateFlags &= ~1;
            }

            if ((stateFlags & 2) == 2) {
                playButton.setImageResource(R.drawable.shenqu_video_btn_play);
            } else {
                playButton.setImageResource(R.drawable.shenqu_video_btn_pause);
            }

            // Shown controls schedule hideControlsTask after 5000 ms. Removing it first keeps only
            // one pending, so each tap that shows the bar restarts the full 5 s.
            if ((stateFlags & 0x20) == 0x20) {
                clearStateFlag(0x20);
                if (controlsView.getVisibility() == View.VISIBLE) {
                    handler.removeCallbacks(hideControlsTask);
                    controlsView.setVisibility(View.GONE);
                } else {
                    controlsView.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideControlsTask);
                    handler.postDelayed(hideControlsTask, 5000);
                }
            }

            if (handler != null) {
                if ((stateFlags & 8) == 8) {
                    // Removing before posting keeps at most one barrageTask queued.
                    handler.removeCallbacks(barrageTask);
                    handler.post(barrageTask);
                } else {
                    handler.removeCallbacks(barrageTask);
                }
            }

        }
    }

    /**
     * Bit 4 selects landscape. The title bar gets a matching background and top padding: a
     * dimension resource in landscape and 15 px in portrait.
     */
    private void applyOrientationLock() {
        if ((stateFlags & 4) == 4) {
            lockLandscape();
            if (titleBar != null) {
                titleBar.setBackgroundResource(R.drawable.shenqu_video_back_land);
                titleText.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.shenqu_video_title_padding_land), 0, 0);
            }
        } else {
            lockPortrait();
            if (titleBar != null) {
                titleBar.setBackgroundResource(R.drawable.shenqu_video_back);
                titleText.setPadding(0, 15, 0, 0);
            }
        }
    }

    /**
     * Only bit 4 changes here; the lock methods do the window and container work.
     */
    public void landscape() {
        stateFlags |= 4;
        applyOrientationLock();
    }

    public void portrait() {
        clearStateFlag(4);
        applyOrientationLock();
    }

    /**
     * Clears the bits of flag only when all of them are set. With stateFlags 0x44,
     * clearStateFlag(4) gives 0x40, but clearStateFlag(0x24) leaves 0x44 as it is.
     */
    private void clearStateFlag(int flag) {
        if ((stateFlags & flag) == flag) {
            stateFlags &= ~flag;
        }
    }

    /**
     * Requests portrait if the screen is landscape, but restores the window and container only
     * when leaving full screen. If already portrait it returns right after the request.
     */
    public void lockPortrait() {
        if (getActivity() == null) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (isPortrait) {
            return;
        }
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // If resizing throws, isPortrait stays false, so a later call tries the window restore
        // again.
        try {
            containerLayout.setLayoutParams(buildContainerLayoutParams());
            isPortrait = true;
        } catch (Exception e) {
            Logger.logException(this, e);
        }
    }

    /**
     * Differs from lockPortrait in two ways: it also clears bit 4, and it always requests portrait
     * at the end whatever the current configuration. With no activity it only logs.
     */
    public void forceLockProtrait() {
        if (getActivity() == null) {
            Logger.warn(this, "Video force lock protrait fail.");
            return;
        }
        if ((stateFlags & 4) == 4) {
            clearStateFlag(4);
        }

        if (!isPortrait) {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            try {
                containerLayout.setLayoutParams(buildContainerLayoutParams());
                isPortrait = true;
            } catch (Exception e) {
                Logger.logException(this, e);
            }
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Coming from portrait, it sets the fullscreen window flag and stretches the container to
     * match its parent. It then posts a runnable after 100 ms and marks the window as not
     * portrait.
     */
    public void lockLandscape() {
        if (getActivity() == null) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (isPortrait) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            try {
                ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                containerLayout.setLayoutParams(params);
                handler.postDelayed(new ShenquNoopRunnableB(this), 100L);
                isPortrait = false;
            } catch (Exception e) {
                Logger.logException(this, e);
            }
        }
    }

    @ClientEvent(value = IShenquClient.class)
    public void onQueryShenquTanmu(int result, Map<Integer, List<ShenquDanmuInfo>> tanmuMap, Map<String, String> extendInfo) {
        int vip_rule = 0;

        if (null != extendInfo) {
            String rule = extendInfo.get("danmu_line_num");
            if ((null != rule) && TextUtils.isDigitsOnly(rule)) {
                vip_rule = Integer.parseInt(rule);
            }
        }

        if (barrageView != null) {
            if (vip_rule > 0) {
                barrageView.setRowCount(vip_rule);
            }

            barrageView.setRunning(true);
        }
        tanmuEnabled = true;
        if (result == 0 && tanmuMap != null) {
            setTanmuMap(tanmuMap);
        }
    }

    /**
     * Clears the map and the barrage queue and switches the barrage off until the query answers.
     * With a shenqu id of 0 no query is sent, so only the barrage button can turn it on again.
     */
    private void loadTanmu() {
        setTanmuMap(null);
        if (barrageView != null) {
            barrageView.setRunning(false);
            barrageView.clearQueue();
        }

        tanmuEnabled = false;
        shenquId = getActivity(ShenquDisplayActivity.class).getShenquId();
        Logger.debug(this, "getShenquTanmu()--mShenquId=" + shenquId);
        if (shenquId != 0) {
            CoreManager2.getCore(ShenquCore.class).queryShenquTanmu(shenquId);
        }
    }

    @ClientEvent(value = IShenquClient.class)
    public void onQueryShenquTanmuError(EntError error) {
        Logger.debug(this, "onQueryShenquTanmuError-->");

        if (barrageView != null) {
            barrageView.setRunning(true);
        }
        tanmuEnabled = true;
    }

    @ClientEvent(value = IShenquClient.class)
    public void onAddCompleteWatchListError(EntError error) {
        Logger.debug(this, "onAddCompleteWatchListError-->");
    }

    @ClientEvent(value = IShenquClient.class)
    public void onAddCompleteWatchList(int result, int resid, Map<String, String> extendInfo) {
        Logger.debug(this, "onAddCompleteWatchList-->result=" + result + ", resid=" + resid + ", extendInfo.size=" + extendInfo.size());
    }

    /**
     * Removes every UTF-16 surrogate code unit, so every character outside the Basic Multilingual
     * Plane goes, not only emoji. "a", one supplementary character and "b" become "ab".
     */
    public String filterEmoji(String source) {
        return source.replaceAll("[\\ud800-\\udfff]", "");
    }

    private boolean localBarrageAllowed = true;
    /**
     * Created with the fragment. It carries message 100, the auto-hide and barrage runnables, and
     * the 100 ms runnable from lockLandscape.
     */
    private Handler handler = new ShenquPlayHandler(this);
    private Runnable hideControlsTask = new ShenquHideViewsRunnable(this);
    private Runnable barrageTask = new ShenquNoopRunnableA(this);

    /**
     * Synchronized like toggleControls, so the map reference is swapped under the fragment's lock.
     */
    private synchronized void setTanmuMap(Map<Integer, List<ShenquDanmuInfo>> tanmuMap) {
        this.tanmuMap = tanmuMap;
    }

    private int lastState = 0;

    final synchronized void clearPending() {
    }

    @ClientEvent(value = IShenquClient.class)
    public void handlerUserComment(String comment, int index) {
        Logger.debug(this, "handlerUserComment-->comment=" + comment + ", mTanmuSwitch=" + tanmuEnabled);

        comment = filterEmoji(comment);
        if (comment != null && comment.length() > 0) {
            if (tanmuEnabled && barrageView != null) {
                barrageView.addRedMessage(comment);
            }
        }
    }

    /**
     * The listener gets onStop on entering full screen and onStart on leaving it, through either
     * the button or the back key.
     */
    public void setFullScrennClickListener(ShenquPlaybackListener listener) {
        this.playbackListener = listener;
    }

    @ClientEvent(value = IShenquClient.class)
    public void onChangeDetail(ProtocolData data, int result) {
        ShenquProtocol.ShenquDetailMarshall detail = (ShenquProtocol.ShenquDetailMarshall) data;
        shenquId = detail.resId.longValue();

        changeSong(detail.resurl, true);
        titleText.setText("即将播放神曲：" + detail.resname);
    }

    @ClientEvent(value = IOperatorCustomizationClient.class)
    public void onProxyEnableStateChange(boolean toEnable) {
        Logger.info(this, "onProxyEnableStateChange enable = " + toEnable);
        if (checkActivityValid()) {
            updateMonthlyTrafficView();
            if (proxyEnabled != toEnable) {
                proxyEnabled = toEnable;
                if (SharedPrefs.instance().getBoolean("pref_monthly_traffic_shenqu_show_reload_msg", true)) {
                    getDialogManager().showOkDialog(getString(R.string.shenqu_traffic_reload_notice),
                            true, true, null);
                    SharedPrefs.instance().putBoolean("pref_monthly_traffic_shenqu_show_reload_msg", false);
                }
            }
        }
    }

    private boolean proxyEnabled = false;

    /**
     * Finds the badge views lazily in rootView, so onCreateView must have run. The free-traffic
     * text shows at most once per day: the stored day start is compared with today's, replaced,
     * and the text hidden again after 3000 ms.
     */
    private void updateMonthlyTrafficView() {
        Logger.info(this, "updateMonthlyTrafficView");
        if (freeTextView == null) {
            freeTextView = rootView.findViewById(R.id.monthly_traffic_text);
        }
        if (trafficLayout == null) {
            trafficLayout = rootView.findViewById(R.id.monthly_traffic_img);
        }

        proxyEnabled = operatorCore.isMonthlyTrafficAvailable();
        Logger.info(this, "isProxyOn " + proxyEnabled);
        if (proxyEnabled) {
            trafficLayout.setVisibility(View.VISIBLE);
            if (SharedPrefs.instance().getLong("pref_monthly_traffic_shenqu_show_free_text_day", 0L)
                    != TimeUtils.getDayStart(System.currentTimeMillis())) {
                SharedPrefs.instance().putLong("pref_monthly_traffic_shenqu_show_free_text_day",
                        TimeUtils.getDayStart(System.currentTimeMillis()));
                freeTextView.setVisibility(View.VISIBLE);
                freeTextView.postDelayed(new ShenquHideProgressRunnable(this), 3000);
            }
        } else {
            trafficLayout.setVisibility(View.GONE);
            freeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until updateMonthlyTrafficView has found the badge. Fresh FrameLayout params
     * give a 5 dp left margin and a heightDp top margin, both converted to px.
     */
    private void setTrafficMargin(int heightDp) {
        if (trafficLayout != null) {
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DimensionUtils.dip2px(getContext(), 5.0f);
                params.topMargin = DimensionUtils.dip2px(getContext(), heightDp);
                trafficLayout.setLayoutParams(params);
                trafficLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logger.warn(this, e.toString());
            }
        }
    }

    /**
     * True only when a file exists at url. A null url makes File throw, which is caught and gives
     * false.
     */
    public boolean isLocalPlayUrl(String url) {
        boolean isLocalPlay = false;
        File file = null;
        try {
            file = new File(url);
            isLocalPlay = file.exists();
        } catch (Exception e) {
            Logger.error(this, " FilePath not found !!", e, new Object[0]);
            isLocalPlay = false;
        }
        return isLocalPlay;
    }

    /**
     * Runs the same check on videoPath, so a remote URL or a missing path counts as not local.
     */
    public boolean isLocalPlay() {
        boolean isLocalPlay = false;
        File file = null;
        try {
            file = new File(videoPath);
            isLocalPlay = file.exists();
        } catch (Exception e) {
            Logger.error(this, " FilePath not found !!", e, new Object[0]);
            isLocalPlay = false;
        }
        return isLocalPlay;
    }

    /**
     * Assigned in onCreate; checkNetToPaly and updateMonthlyTrafficView read it.
     */
    private OperatorCustomizationService operatorCore;
}
