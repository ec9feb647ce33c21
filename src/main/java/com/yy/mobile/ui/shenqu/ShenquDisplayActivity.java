/*
 * Plays one shenqu video in a VLCVideoFragment and shows three pages under it: details, a
 * bullet-comment list with a comment input bar, and same-song covers. The identifiers, URLs and an
 * optional playlist come from the launch Intent, from saved state after recreation, or from
 * onNewIntent, and they are stored in the activity's fields. Events from IShenquClient and
 * ILikeClient update those fields, switch the playing song and refresh tab tips or popups. reLoad
 * asks ShenquCore for info, comment count and bullet config for the current shenquId. autoPlayNext
 * moves through the stored playlist by reopening the activity through ActivityNavigator.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.TabSelectIterceptor;
import com.yy.mobile.ui.widget.TabSelectListener;
import com.yy.mobile.ui.widget.TabViewProvider;
import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.DeviceInfoUtils;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.like.ILikeClient;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDownLoadInfo;
import com.garvato.core.shenqu.ShenquProtocol;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ShenquDisplayActivity extends ShenquBaseActivity implements ILikeClient {
    /**
     * Set only in onCreate, and reused from the fragment manager by tag when the fragment survived
     * recreation; every later method looks the fragment up by tag again instead of reading this
     * field.
     */
    VLCVideoFragment videoFragment;
    private String videoPath;
    private String videoUrl;
    private String comeFromId;
    private int shenquTypeId;
    /**
     * At most one of playLists and playTypeLists is filled, chosen by shenquTypeId (0 or 1);
     * autoPlayNext checks playLists first.
     */
    private ArrayList<ShenquProtocol.ShenquDetailMarshall> playLists;
    private ArrayList<ShenquLineData> playTypeLists;

    PagerSlidingTabStrip pagerSliding;
    private ShenquDisplayTabPagerAdapter tabPagerAdapter;
    private ViewPager viewPager;
    View tabContainerView;
    /**
     * Set to true by onNewIntent so that other code can read it through isClearSameSong when a new
     * song replaces the old one.
     */
    private boolean clearSameSong = false;
    private String shenquTagId = "";
    public long shenquId = 0;
    private long authorId = 0;
    /**
     * Index into playLists of the item now playing; autoPlayNext advances it before opening the
     * next item.
     */
    private int playPos = 0;
    /**
     * Index into playTypeLists; it can jump by two when the next entry is a Title row.
     */
    private int typePlayPos = 0;
    private String songName = "";
    private String anchorNick = "";
    private String iconUrl = "";
    private ShenquTipPopup popupToast;
    /**
     * Written by tabSelectListener; onCreate only uses its initial value 0 to pick the first page.
     */
    private int currentTabIndex = 0;
    /**
     * Restored from the bundle on recreation, but onCreate always clears and refills it with the
     * three fixed tabs, so the restored contents are not kept.
     */
    private ArrayList<MenuInfo> menuList = new ArrayList<>();
    private boolean addCommentSuccess = false;
    private ShenquDownLoadInfo downLoadInfo;
    private ShenquProtocol.ShenquDetailMarshall shenquDetail;
    private String videoRealUrl = "";
    /**
     * Cleared when the first-run toast is shown, so callers of isStartVideo can hold back playback
     * while the toast covers the screen.
     */
    private boolean startVideo = true;
    /**
     * Both callbacks are empty; onResume hands this listener to the video fragment each time the
     * activity resumes.
     */
    ShenquPlaybackListener fullScreenClickListener = new ShenquPlaybackListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };

    /**
     * First-run hint view; a tap hides it and isShowDBToast reports whether it is still up.
     */
    LinearLayout dbToastView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenqu_display);
        // Keeps the display awake for as long as this window shows, so video playback is not cut
        // off by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        popupToast = new ShenquTipPopup(this);

        dbToastView = (LinearLayout) findViewById(R.id.db_toast);

        Logger2.info(this, "savedInstanceState=" + savedInstanceState);
        // The saved-state branch reads the same keys that onSaveInstanceState writes; songName,
        // shenquTypeId and the two playlists are not in the bundle, so after recreation they keep
        // their field defaults and autoPlayNext finds no list.
        if (savedInstanceState != null) {
            anchorNick = savedInstanceState.getString("com.yy.mobile.ui.shenqu.shenqu_anchorNick");
            iconUrl = savedInstanceState.getString("com.yy.mobile.ui.shenqu.shenqu_IconUrl");
            shenquId = savedInstanceState.getLong("com.yy.mobile.ui.shenqu.shenqu_id");
            Logger2.info(this, "savedInstanceState mShenquId =" + shenquId);

            authorId = savedInstanceState.getLong("com.yy.mobile.ui.shenqu.anthor_id");
            videoPath = savedInstanceState.getString("param_video_path");
            videoUrl = savedInstanceState.getString("param_video_url");
            videoRealUrl = savedInstanceState.getString("param_video_real_url");
            shenquTagId = savedInstanceState.getString("com.yy.mobile.ui.shenqu.shenqu_tag_id");
            comeFromId = savedInstanceState.getString("com.yy.mobile.ui.shenqu.come_from_id");
            shenquDetail = (ShenquProtocol.ShenquDetailMarshall) savedInstanceState.getSerializable("com.yy.mobile.ui.shenqu.save_shenqu");
            menuList = savedInstanceState.getParcelableArrayList("com.yy.mobile.ui.shenqu.menu");
        } else {
            Logger2.info(this, "getIntent() = " + getIntent());
            // Every extra has a default, either null for strings or 0 for numbers, so a launch
            // without extras leaves shenquId at 0 and videoUrl null.
            if (getIntent() != null) {
                anchorNick = getIntent().getStringExtra("com.yy.mobile.ui.shenqu.shenqu_anchorNick");
                iconUrl = getIntent().getStringExtra("com.yy.mobile.ui.shenqu.shenqu_IconUrl");
                shenquId = getIntent().getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0);
                authorId = getIntent().getLongExtra("com.yy.mobile.ui.shenqu.anthor_id", 0);
                songName = getIntent().getStringExtra("com.yy.mobile.ui.shenqu.song_name");
                Logger2.info(this, "getIntent() mAnthorId=" + authorId + " , mSongName=" + songName);
                shenquTagId = getIntent().getStringExtra("com.yy.mobile.ui.shenqu.shenqu_tag_id");
                Logger2.info(this, "getIntent() mShenquId = " + shenquId);
                videoPath = getIntent().getStringExtra("param_video_path");
                videoUrl = getIntent().getStringExtra("param_video_url");
                videoRealUrl = getIntent().getStringExtra("param_video_real_url");
                comeFromId = getIntent().getStringExtra("com.yy.mobile.ui.shenqu.come_from_id");
                shenquTypeId = getIntent().getIntExtra("com.yy.mobile.ui.shenqu.shenqu_type_id", 0);
                Serializable obj = getIntent().getSerializableExtra("com.yy.mobile.ui.shenqu.list");
                Logger2.info(this, "playlist=" + obj + ",mShenquTypeID=" + shenquTypeId);
                // shenquTypeId 0 with a list stores it as playLists, 1 with a list stores it as
                // playTypeLists, and any other case stores neither; the position extra defaults to
                // 0 in both branches.
                if (obj == null || shenquTypeId != 0) {
                    if (obj == null || shenquTypeId != 1) {
                    } else {
                        playTypeLists = (ArrayList<ShenquLineData>) obj;
                        typePlayPos = getIntent().getIntExtra("com.yy.mobile.ui.shenqu.position", 0);
                    }
                } else {
                    playLists = (ArrayList<ShenquProtocol.ShenquDetailMarshall>) obj;
                    playPos = getIntent().getIntExtra("com.yy.mobile.ui.shenqu.position", 0);
                }
            }
        }
        Logger2.info(this, "mVideoUrl = " + videoUrl);
        // Looking the fragment up by tag first keeps a fragment the framework restored from being
        // added a second time on top of it.
        if (videoFragment == null) {
            videoFragment = (VLCVideoFragment) getSupportFragmentManager().findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
            if (videoFragment == null) {
                videoFragment = VLCVideoFragment.newInstance(videoUrl, videoPath, String.valueOf(shenquId));
                // commitAllowingStateLoss lets the add go through even if state was already saved,
                // at the cost that this add can be lost on a later restore.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, videoFragment, "com.yy.yyent.tag.VLCVideoFragment").commitAllowingStateLoss();
            }
        }
        pagerSliding = (PagerSlidingTabStrip) findViewById(R.id.pager_sliding);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Tab 1 (the bullet list) is blocked for a user who is not logged in; the click then opens
        // the login dialog instead of switching.
        pagerSliding.setTabSelectInterceptor(new TabSelectIterceptor() {
            @Override
            public boolean isIntercept(int i) {
                return i == 1 && !ShenquDisplayActivity.this.isLogined();
            }

            @Override
            public void onInterceptClick(int i) {
                ShenquDisplayActivity.this.showLoginDialog();
            }
        });
        pagerSliding.setOnTabSelectListener(tabSelectListener);
        // Leaving tab 1 for tab 0 hides the soft keyboard that the comment input may have opened.
        pagerSliding.setOnPageScrollListener(new PagerSlidingTabStrip.OnPageScrollListenerAdapter() {
            @Override
            public void onSwitchIntercept(int from, int to) {
                if (from == 1 && to == 0) {
                    KeyboardUtils.hideKeyboard(ShenquDisplayActivity.this);
                }
            }

            @Override
            public void onSwitchInterceptPost(int from, int to) {

            }
        });

        // The order added below fixes the indexes used everywhere else: 0 details, 1 bullet list,
        // 2 same-song, matching getItem in the adapter.
        MenuInfo tabDetail = new MenuInfo();
        tabDetail.tabName = "详情";
        MenuInfo tabSameSong = new MenuInfo();
        tabSameSong.tabName = "同曲演绎";
        MenuInfo tabBullets = new MenuInfo();
        tabBullets.tabName = "弹幕";
        menuList.clear();
        menuList.add(tabDetail);
        menuList.add(tabBullets);
        menuList.add(tabSameSong);

        // The adapter copies menuList, so later changes to menuList do not change the tabs it
        // shows.
        tabPagerAdapter = new ShenquDisplayTabPagerAdapter(this, getSupportFragmentManager(), menuList);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setCurrentItem(currentTabIndex, false);
        // A limit of 2 keeps both other pages alive beside the current one, so with three tabs no
        // page is destroyed when switching.
        viewPager.setOffscreenPageLimit(2);
        pagerSliding.setViewPager(viewPager);
        pagerSliding.setOnPageChangeListener(pageChangeListener);
        tabPagerAdapter.notifyDataSetChanged();
        tabContainerView = findViewById(R.id.shenqu_comment_neglect);
        // The comment input sits in tabContainerView; touches on it are routed to inputOnTouch,
        // which switches to tab 1 and asks for login.
        tabContainerView.findViewById(R.id.comment_input).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    ShenquDisplayActivity.this.inputOnTouch();
                }

                // Returning true consumes every touch, so the input widget's own touch handling
                // never runs; all of its behaviour comes from inputOnTouch.
                return true;
            }
        });
        dbToastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbToastView.setVisibility(View.GONE);
            }
        });
        // The hint shows when the first-run flag was never set or the stored version code differs
        // from the installed one; both values are written back at once, so it appears once per app
        // version.
        if (!SharedPrefs.getInstance().getBoolean("PERF_SHENQU_FRISTIME", false) ||
                AccountUtils.getVersionCode(this) != SharedPrefs.getInstance().getInt("perf_shenqu_version", 0)) {
            dbToastView.setVisibility(View.VISIBLE);
            setStartVideo(false);
            SharedPrefs.getInstance().putBoolean("PERF_SHENQU_FRISTIME", true);
            SharedPrefs.getInstance().putInt("perf_shenqu_version", AccountUtils.getVersionCode(this));
        } else {
            dbToastView.setVisibility(View.GONE);
        }
        // Leaves any channel session, logs where playback came from, and reports one play of
        // shenquId with the device info.
        CoreManager2.getChannelCore().leaveChannel();
        CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlaySource", comeFromId);
        CoreManager2.getCore(ShenquCore.class).reportPlay(shenquId, DeviceInfoUtils.getDeviceInfo(getContext()));
    }

    /**
     * Each key here must match the key that onCreate reads back in its saved-state branch.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.info(this, "onSaveInstanceState mShenquId=%d", shenquId);
        outState.putLong("com.yy.mobile.ui.shenqu.shenqu_id", shenquId);
        outState.putLong("com.yy.mobile.ui.shenqu.anthor_id", authorId);
        outState.putString("com.yy.mobile.ui.shenqu.shenqu_tag_id", shenquTagId);
        outState.putString("com.yy.mobile.ui.shenqu.shenqu_anchorNick", anchorNick);
        outState.putString("com.yy.mobile.ui.shenqu.shenqu_IconUrl", iconUrl);
        outState.putString("param_video_real_url", videoRealUrl);
        outState.putString("param_video_url", videoUrl);
        outState.putString("param_video_path", videoPath);
        outState.putSerializable("com.yy.mobile.ui.shenqu.save_shenqu", shenquDetail);
        outState.putParcelableArrayList("com.yy.mobile.ui.shenqu.menu", menuList);
    }

    @Override
    public void onResume() {
        // Any Throwable from resuming or from reaching the fragment is logged and swallowed, so
        // resume never crashes the activity.
        try {
            super.onResume();
            CoreManager2.getChannelCore().leaveChannel();
            // The local copy shadows the field; it is the same listener that is handed to the
            // fragment when the fragment exists.
            ShenquPlaybackListener fullScreenClickListener = this.fullScreenClickListener;
            VLCVideoFragment detailFragment = (VLCVideoFragment) getSupportFragmentManager().findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
            if (detailFragment != null) {
                detailFragment.setFullScrennClickListener(fullScreenClickListener);
            }
        } catch (Throwable e) {
            Logger2.error(this, e);
        }
    }

    /**
     * Mirror of the comment bar's visibility, updated at the end of each onPageSelected and read
     * through getInpuViewVisibility.
     */
    int inputViewVisibility = View.VISIBLE;

    public int getInpuViewVisibility() {
        return inputViewVisibility;
    }

    /**
     * Page 1 shows the comment bar; the other pages hide the keyboard first, and a page above 1
     * also schedules a delayed refresh after 500 ms.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int postion) {
            Logger2.verbose(this, "msmith, postion = " + postion);
            if (postion == 1) {
                tabContainerView.setVisibility(View.VISIBLE);
            } else if (postion == 0) {
                KeyboardUtils.hideKeyboard(ShenquDisplayActivity.this);
                tabContainerView.setVisibility(View.VISIBLE);
            } else {
                KeyboardUtils.hideKeyboard(ShenquDisplayActivity.this);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Fragment invisibleFragment = tabPagerAdapter.getFragment(viewPager, viewPager.getCurrentItem() + 1);
                        // onResume is called by hand only when the fragment found is a
                        // ShenquSameSongFragment, to refresh that list.
                        if (invisibleFragment != null && invisibleFragment instanceof ShenquSameSongFragment) {
                            Logger2.verbose(this, "jdoe, i == 2");
                            invisibleFragment.onResume();
                        }
                    }
                }, 500);
            }
            inputViewVisibility = tabContainerView.getVisibility();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    /**
     * Keeps the comment bar visible only on tab 1 and calls onResume on the current page for tabs
     * 0 and 2 so they refresh their content.
     */
    TabSelectListener tabSelectListener = new TabSelectListener() {
        @Override
        public void onSelect(int i) {
            currentTabIndex = i;
            int visibility = i == 1 ? View.VISIBLE : View.GONE;
            tabContainerView.setVisibility(visibility);
            if (i == 0) {
                getCurrentFragment().onResume();
            } else if (i == 2) {
                getCurrentFragment().onResume();
            }
        }
    };

    /**
     * Reuses the running activity for a new shenqu: all extras are read again without the null
     * check onCreate has, and the playlist fields change only when a list extra is present.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        shenquId = intent.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0);
        Logger2.info(this, "onNewIntent mShenquId =" + shenquId);
        anchorNick = intent.getStringExtra("com.yy.mobile.ui.shenqu.shenqu_anchorNick");
        iconUrl = intent.getStringExtra("com.yy.mobile.ui.shenqu.shenqu_IconUrl");
        authorId = intent.getLongExtra("com.yy.mobile.ui.shenqu.anthor_id", 0);
        songName = intent.getStringExtra("com.yy.mobile.ui.shenqu.song_name");
        shenquTagId = intent.getStringExtra("com.yy.mobile.ui.shenqu.shenqu_tag_id");
        videoPath = intent.getStringExtra("param_video_path");
        videoUrl = intent.getStringExtra("param_video_url");
        videoRealUrl = intent.getStringExtra("param_video_real_url");
        Logger2.info(this, "mVideoUrl = " + videoUrl);
        comeFromId = intent.getStringExtra("com.yy.mobile.ui.shenqu.come_from_id");
        shenquTypeId = intent.getIntExtra("com.yy.mobile.ui.shenqu.shenqu_type_id", 0);
        Serializable obj = intent.getSerializableExtra("com.yy.mobile.ui.shenqu.list");
        // Same rule as in onCreate: type 0 fills playLists and type 1 fills playTypeLists, each
        // with its own position.
        if (obj != null && 0 == shenquTypeId) {
            playLists = (ArrayList<ShenquProtocol.ShenquDetailMarshall>) obj;
            playPos = intent.getIntExtra("com.yy.mobile.ui.shenqu.position", 0);
        } else if (obj != null && shenquTypeId == 1) {
            playTypeLists = (ArrayList<ShenquLineData>) obj;
            typePlayPos = intent.getIntExtra("com.yy.mobile.ui.shenqu.position", 0);
        }

        // The song is switched before reLoad queries the server, so playback starts from the URL
        // in the Intent rather than waiting for the info reply.
        playSong(videoUrl, false);
        setClearSameSong(true);
        Logger2.verbose(this, "jdoe, onnewintent url = "+videoUrl);
        reLoad();

        CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlaySource", comeFromId);
        CoreManager2.getCore(ShenquCore.class).reportPlay(shenquId, DeviceInfoUtils.getDeviceInfo(getContext()));
        // Asks for page 1 of the same-song list for the new id, author and song name.
        CoreManager2.getCore(ShenquCore.class).querySameSongList(shenquId, authorId, songName, 1);
    }

    /**
     * Handles a song switch fired from elsewhere: findLocalPath may swap the remote URL for a
     * local file path before playback, then reLoad refreshes info for the new id.
     */
    @ClientEvent(IShenquClient.class)
    public void onChangeSongAndInfo(long shenquId, String videoUrl) {
        this.shenquId = shenquId;
        this.videoUrl = videoUrl;
        this.videoUrl = CoreManager2.getCore(ShenquCore2.class).findLocalPath(shenquId, videoUrl);
        Logger2.verbose(this, "jdoe, onChangeSongAndInfo url = "+this.videoUrl);
        playSong(this.videoUrl, true);

        reLoad();
    }

    public PagerSlidingTabStrip getPagerSliding() {
        return pagerSliding;
    }


    public boolean isStartVideo() {
        return startVideo;
    }

    public void setStartVideo(boolean isStart) {
        startVideo = isStart;
    }

    public boolean isClearSameSong() {
        return clearSameSong;
    }

    public void setClearSameSong(boolean clearSameSong) {
        this.clearSameSong = clearSameSong;
    }

    public boolean isAddCommentSuccess() {
        return addCommentSuccess;
    }

    public void setAddCommentSuccess(boolean addCommentSuccess) {
        this.addCommentSuccess = addCommentSuccess;
    }

    /**
     * Jumps to the bullet tab without animation even when the user is not logged in, then shows
     * the login dialog over it.
     */
    public void inputOnTouch() {
        viewPager.setCurrentItem(1, false);
        if (!isLogined()) {
            showLoginDialog();
        }
    }

    /**
     * Ignores replies for other ids and failed results; a count of 0 or below clears the tip on
     * tab 1.
     */
    @ClientEvent(IShenquClient.class)
    public void onQueryShenquCommentCount(int result ,long resId ,int comcount) {
        Logger2.warn(this, "onQueryShenquCommentCount result=" + result + ", resId=" + resId + ",comCount=" + comcount + ", mShenquTypeID=" + shenquId);
        if (shenquId == resId && result == 0) {
            if (comcount > 0) {
            	PagerSlidingTabStrip pager = pagerSliding;
            	StringBuilder sb = new StringBuilder();
            	sb.append("(");
            	String tempStr = comcount + "";
            	// Counts of 10000 and up are shown in units of 万 with one decimal: 12345 gives
            	// 1.2345, rounded to 1.2, shown as (1.2万); 20000 gives 2.0, which becomes 2. and
            	// then 2 after the two trims, shown as (2万); 9999 stays (9999).
            	double itemMoneyT = comcount / 10000.00;
            	if (itemMoneyT >= 1.00) {
            		tempStr = (double)Math.round(itemMoneyT * 10.0) / 10.0 + "";
            		if (tempStr.indexOf(".") > 0) {
            			tempStr = tempStr.replaceAll("0$", "").replaceAll("[.]$", "");
            		}
            		tempStr += "万";
            	}
            	sb.append(tempStr);
            	sb.append(")");
				pager.setTabTip(1, sb.toString(), 0);
			} else {
				 pagerSliding.setTabTip(1, "", 0);
			}
        }
    }

    /**
     * No-op when the fragment is not attached; the boolean is passed unchanged to changeSong,
     * false from onNewIntent and true from the other callers.
     */
    private void playSong(String url, boolean id) {
        VLCVideoFragment videoFragment = (VLCVideoFragment) getSupportFragmentManager().findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
        if (videoFragment != null) {
            videoFragment.changeSong(url, id);
        }
    }


    /**
     * Turns sharing on or off in the video fragment if it is attached; otherwise nothing happens.
     */
    public void displayShare(boolean isEnable) {
        VLCVideoFragment videoFragment = (VLCVideoFragment) getSupportFragmentManager().findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
        if (videoFragment != null) {
            videoFragment.setShare(isEnable);
        }
    }

    /**
     * The log line reads fields of pushShenquInfo before errorCode is checked, so the reply must
     * carry a non-null detail even when it reports an error.
     */
    @ClientEvent(IShenquClient.class)
    public void onQueryShenquInfo(long errorCode, ShenquProtocol.ShenquDetailMarshall pushShenquInfo, Map<String, String> map) {
        Logger2.info(this, "onQueryShenquInfo result=%d,shenqu_id=%d,song_name=%s,res_name=%s,res_url=%s",
                errorCode, pushShenquInfo.resId.longValue(), pushShenquInfo.songname, pushShenquInfo.resname, pushShenquInfo.resurl);
        if (errorCode == 0) {
            updateShenquInfo(pushShenquInfo);
            // Playback starts here only when the field is empty after updateShenquInfo has run,
            // since updateShenquInfo has just replaced it with resurl.
            if (StringUtils2.isEmpty(videoUrl)) {
                videoUrl = pushShenquInfo.resurl;

                playSong(videoUrl, true);
            }
        }
    }

    public ShenquProtocol.ShenquDetailMarshall getShenquInfo() {
        return shenquDetail;
    }

    public String getSongName() {
        return songName;
    }

    public long getShenquId() {
        return shenquId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoRealUrl() {
        return videoRealUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getSnapShotUrl() {
        return iconUrl;
    }

    /**
     * False when the view is missing as well as when it is hidden.
     */
    public boolean isShowDBToast() {
        return dbToastView != null && dbToastView.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a new object on each call and overwrites the field; resurl takes videoUrl and the
     * object's videoUrl takes videoRealUrl.
     */
    public ShenquDownLoadInfo getDownLoadShenquInfo() {
        downLoadInfo = new ShenquDownLoadInfo();
        downLoadInfo.shenquId = shenquId;
        downLoadInfo.songName = songName;
        downLoadInfo.resurl = videoUrl;
        downLoadInfo.videoUrl = videoRealUrl;
        downLoadInfo.anchorNick = anchorNick;
        downLoadInfo.anchorId = authorId;
        downLoadInfo.iconUrl = iconUrl;
        return downLoadInfo;
    }

    /**
     * instantiateItem returns the page already held by the adapter or creates it, so this never
     * returns null for positions 0 to 2.
     */
    Fragment getCurrentFragment() {
        return tabPagerAdapter.getFragment(viewPager, viewPager.getCurrentItem());
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getShenquTagId() {
        return shenquTagId;
    }

    /**
     * super is not called, so back is left wholly to the video fragment; when no fragment is
     * attached, back does nothing.
     */
    @Override
    public void onBackPressed() {
        VLCVideoFragment videoFragment = (VLCVideoFragment) getSupportFragmentManager().findFragmentByTag("com.yy.yyent.tag.VLCVideoFragment");
        if (videoFragment != null) {
            videoFragment.onBackPressed();
        }
    }

    /**
     * A null detail is ignored; otherwise it becomes the current shenqu, and both videoUrl and
     * videoRealUrl take its resurl.
     */
    private void updateShenquInfo(ShenquProtocol.ShenquDetailMarshall shenquInfo) {
        if (shenquInfo != null) {
            shenquDetail = shenquInfo;
            videoUrl = shenquInfo.resurl;
            authorId = shenquInfo.ownerId.longValue();
            shenquId = shenquInfo.resId.longValue();
            songName = shenquInfo.songname;
            videoRealUrl = shenquInfo.resurl;
            anchorNick = shenquInfo.ownername;
            iconUrl = shenquInfo.snapshoturl;
        }
    }

    /**
     * The three queries always run for shenquId; the owner list is asked for only once a detail is
     * known, after copying authorId into it, with paging arguments 0 and 20.
     */
    public void reLoad() {
        Logger2.info(this, "reload, curShenquInfo=" + shenquDetail + ",mShenquId=" + shenquId);
        CoreManager2.getCore(ShenquCore.class).queryShenquInfo(shenquId);
        CoreManager2.getCore(ShenquCore.class).queryShenquCommentCount(shenquId);
        CoreManager2.getCore(ShenquCore.class).queryTanmuConfig(shenquId);
        if (shenquDetail != null) {
            shenquDetail.ownerId = Uint32.toUInt(authorId);
            CoreManager2.getCore(ShenquCore.class).queryOwnerShenquList(shenquId, authorId, 0, 20);
        }
    }

    /**
     * Returns true when the next item was opened and false at the end of the list or with no list;
     * with three items, position 1 opens index 2, while position 2 returns false.
     */
    public boolean autoPlayNext() {
        if (playLists != null) {
            Logger2.info(this, " mCurPlayPos = " + playPos + " , playLists.size() = " + playLists.size());
            if (playPos != playLists.size() - 1) {
                Logger2.warn(this, "autoPlayNext mCurPlayPos=" + playPos + ",list size="
                        + playLists.size() + ",mVideoUrl=" + videoUrl);
                ++playPos;
                Logger2.info(this, " autoPlayNext mCurPlayPos = " + playPos);
                CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "Play");
                ActivityNavigator.openShenquDetail(this, playLists.get(playPos), playPos, playLists, comeFromId);
                return true;
            }
        } else if (playTypeLists != null) {
            Logger2.info(this, " --- autoPlayNext() playTypeLists != null ---- ");
            if (typePlayPos != playTypeLists.size() - 1) {
                Logger2.warn(this, "autoPlayNext mCurTypePlayPos=" + typePlayPos + ",playTypeLists size=" + playTypeLists.size() + ",mVideoUrl=" + videoUrl);
                ++typePlayPos;

                // A Title row is a heading, not a song, so one such row is skipped to reach the
                // playable entry after it.
                if (ShenquLineData.ItemType.Title == playTypeLists.get(typePlayPos).type) {
                    ++typePlayPos;
                }
                CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "Play");

                // The reopened activity gets the whole list and the new position, so the next
                // autoPlayNext goes on from there.
                ActivityNavigator.openShenquTypeDetail(this, (ShenquProtocol.ShenquDetailMarshall) playTypeLists.get(typePlayPos).data, typePlayPos, playTypeLists, comeFromId);
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only that the path exists, whether it is a file or a directory.
     */
    public boolean isExistsFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Any payload that is not a ShenquDetailMarshall is logged and ignored; otherwise the detail
     * becomes current, the pager returns to tab 0 and a play is reported for the new id.
     */
    @ClientEvent(IShenquClient.class)
    public void onChangeDetail(ProtocolData info, int pos) {
        if (info != null && info instanceof ShenquProtocol.ShenquDetailMarshall) {
            updateShenquInfo((ShenquProtocol.ShenquDetailMarshall) info);
            videoUrl = ((ShenquProtocol.ShenquDetailMarshall) info).resurl;
            shenquId = ((ShenquProtocol.ShenquDetailMarshall) info).resId.longValue();
            authorId = ((ShenquProtocol.ShenquDetailMarshall) info).ownerId.longValue();
            viewPager.setCurrentItem(0);
            CoreManager2.getCore(ShenquCore.class).reportPlay(shenquId, DeviceInfoUtils.getDeviceInfo(getContext()));
        } else {
            Logger2.error(this, "onChangeDetail info is NULL or info = " + info);
        }
    }


    /**
     * Shows the popup only for a successful like, with kind 0; like results that fail show
     * nothing.
     */
    @Override
    public void onAddLikeResult(boolean result,boolean oneClick, boolean halfClick, Map<String, String> header, long resId) {
        if (result)
            popupToast.showPopup(viewPager, result, oneClick, 0);
    }

    @Override
    public void onIsLikeResult(boolean result,long addclientId, long resId, long setLike) {

    }

    @Override
    public void onQueryLikedCountResult(long resId, long likeCount, long addclientLikeCount, long setLike) {

    }

    /**
     * Stores whether the last comment went through (result 0) so that pages can read it through
     * isAddCommentSuccess.
     */
    @ClientEvent(IShenquClient.class)
    public void onAddShenquComment(int result, boolean addword, boolean addvoice, Map<String, String> header) {
        if (result == 0) {
            setAddCommentSuccess(true);
        } else {
            setAddCommentSuccess(false);
        }
    }

    /**
     * A successful share shows the same popup with kind 1, passing isShare through.
     */
    @ClientEvent(IShenquClient.class)
    public void onAddShenquShare(int result, Map<String, String> header, boolean isShare, boolean share) {
        if (result == 0) {
            popupToast.showPopup(viewPager, isShare, true, 1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Dismisses the popup so it is not left attached while the activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger2.info(this, "onPause mShenquPopuTost=" + popupToast);
        if (popupToast != null) {
            popupToast.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupToast != null)
            popupToast.dismiss();

    }

    /**
     * Pages come from getItem by index, while tab titles and tab views come from the copied tabs
     * list; getCount follows that list, so it is 3 here.
     */
    static class ShenquDisplayTabPagerAdapter extends FixedFragmentStatePagerAdapter implements TabViewProvider {
        final ShenquDisplayActivity activity;
        private ArrayList<MenuInfo> tabs = new ArrayList<>();

        /**
         * A null list leaves the adapter with no tabs and a count of 0.
         */
        public ShenquDisplayTabPagerAdapter(ShenquDisplayActivity activity, FragmentManager fm, ArrayList list) {
            super(fm);
            this.activity = activity;
            if (list != null) {
                tabs.addAll(list);
            }
        }

        /**
         * Returns null when there are no tabs; otherwise it inflates a fresh tab view with the
         * tab's title and makes its tip text visible, which setTabTip later fills for tab 1.
         */
        @Override
        public final View createTabView(int i) {
            if (tabs == null || tabs.size() <= 0) {
                return null;
            }
            View view = LayoutInflater.from(activity.getContext()).inflate(R.layout.living_tab_item_view, null, false);
            TextView title_tv = (TextView) view.findViewById(R.id.tab_name_tv);
            title_tv.setText(tabs.get(i).tabName);
            TextView text_live_tip = (TextView) view.findViewById(R.id.text_live_tip);
            text_live_tip.setVisibility(View.VISIBLE);
            return view;
        }

        /** The page's fragment (made if it is not there yet); null past the last tab. */
        final Fragment getFragment(ViewPager pager, int position) {
            return position < getCount() ? (Fragment) instantiateItem(pager, position) : null;
        }

        /**
         * Index 0 gives the details page, 1 the bullet list, and any other index the same-song
         * page.
         */
        @Override
        public Fragment getItem(int that) {
            if (that == 0) {
                return ShenquDetailFragment.newInstance();
            }

            if (that == 1) {
                return ShenquTanmuListFragment.newInstance();
            }
            return ShenquSameSongFragment.newInstance();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).tabName;
        }
    }
}
