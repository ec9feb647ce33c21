/*
 * Shows one gallery photo at full width with its name, creator line, comment and praise counts, an
 * optional author panel with a subscribe control, and a barrage of comment bubbles over the
 * picture. Photo data comes in through updateData or saved state. initView and addData draw it,
 * and gallery client events such as onNewQueryPhotoDec and onOpenComment refresh it; each of those
 * events is ignored while the fragment is paused. fitPhotoToView works out the view and scaled
 * picture sizes that both the barrage and comment positioning read. Posting a comment is a chain
 * of events: onSendComment places a bubble, onPublishComment uploads its position, and
 * onAddPhotoComment or onCancelSendComment finishes it.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.gallery.barrag.BubbleBarragView;
import com.yy.mobile.ui.gallery.barrag.BubbleView;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.ImageLoadCallback;
import com.yy.mobile.ui.utils.ToastHelper;
import com.yy.mobile.ui.widget.CanDisableScrollView;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.gallery.GalleryConfig;
import com.garvato.core.gallery.GalleryManager;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.CounterHolder;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryBigDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The photo being shown. Most handlers dereference it without a null check, so updateData or
     * restored state must set it before events arrive.
     */
    PhotoInfo photoInfo;
    /**
     * anchorId and photoId identify the shown photo. Most handlers compare an event's ids against
     * them and ignore events for other photos.
     */
    long anchorId;
    long albumId;
    long photoId;
    /**
     * Photo type code. 101, 102 and 103 enable the author panel and subscribing. 101 and 102 also
     * take the anchor and album from the photo itself and reserve extra height below the picture
     * in fitPhotoToView.
     */
    int photoType = 100;


    RecycleImageView photoView;
    BubbleBarragView barrageView;

    private TextView commentCountView;
    private TextView praiseCountView;
    private TextView photoNameView;
    private TextView creatorView;

    ViewGroup bubbleContainer;
    ViewGroup sendContainer;

    private View authorContainer;
    private View authorInfoView;
    private CircleImageView authorAvatar;
    private TextView authorNameView;
    private TextView photoCountView;

    private TextView subscribeButton;
    private TextView subscribedLabel;
    private ImageView subscribeIcon;

    private RecycleImageView combineButton;

    /**
     * Margins of the bubble placed by onSendComment. onPublishComment turns them into percentages,
     * so this stays null until a bubble has been placed.
     */
    private RelativeLayout.LayoutParams bubbleLayoutParams;
    /**
     * Passed to the barrage as an extra argument, but only when photoType is 103.
     */
    CommentInfo anchorComment;

    private CanDisableScrollView scrollView;
    private View commentInputView;

    /**
     * The comment being composed. onSendComment creates it hidden in sendContainer, and
     * onAddPhotoComment shows it and moves it into bubbleContainer.
     */
    private BubbleView commentBubble;

    /**
     * Set by fitPhotoToView. viewWidth and viewHeight are the image view's box, and picScaledWidth
     * and picScaledHeight are the picture fitted inside it. All four stay 0 until a drawable with
     * nonzero bounds has been measured.
     */
    int picScaledWidth = 0;
    int picScaledHeight = 0;
    int viewWidth = 0;
    int viewHeight = 0;
    /**
     * screenHeight is the display height less 50 px, set in initView and used as the upper bound
     * for the picture height.
     */
    private int screenWidth;
    private int screenHeight;
    private int scrollOffset = 0;

    /**
     * Text of the comment in progress, kept from onSendComment until onPublishComment uploads it.
     */
    private String pendingComment = "";

    /**
     * Set to 0 or 1 by updateData and carried through saved state.
     */
    private int totalPhotoNum = 1;
    /**
     * Time in ms of the last upload; onPublishComment throttles new uploads against it.
     */
    private long lastSendTime = 0;

    /**
     * Every gallery client handler returns at once while this is false. onPause clears it and
     * onResume sets it.
     */
    private boolean isResumed = true;
    /**
     * Restored from saved state. initCombineButton shows the combine button when this or the
     * global config flag is set.
     */
    private boolean combineLocked = false;

    /**
     * Derived from profile userType 1, either from the cache in onCreate or later via
     * onRequestProfile. While false, a subscribe tap reports one extra statistics event.
     */
    private boolean isAnchorUser = false;
    private long userId = 0;

    /**
     * Shared by taps on the photo and on barrage bubbles.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggling only happens while the barrage holds no bubbles. The container's current
            // visibility decides the new state, so the barrage and the container always switch
            // together.
            if (barrageView.bubbles.size() <= 0) {
                boolean enabled = bubbleContainer.getVisibility() == View.VISIBLE;
                barrageView.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
                bubbleContainer.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
            }
        }
    };

    private View.OnClickListener commentBubbleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger2.debug("hsj", "commentBubble showTime=" + commentBubble.showTime + " hideTime=" + commentBubble.hideTime
                    + " delayTime=" + commentBubble.delayTime + " duration=" + commentBubble.duration);
            BubbleView comment = (BubbleView) v;
            // Only a bubble reporting isAdmired is praised and queued. Its showTime, delayTime and
            // duration were filled by onAddPhotoComment with anchor id, photo id and comment id.
            // They become a CounterHolder appended to the current user's list in
            // GalleryManager.pendingComments, and that list is created on first use.
            if (comment.isAdmired) {
                comment.praise();
                CounterHolder counterHolder = new CounterHolder();
                counterHolder.primary = comment.showTime;
                counterHolder.secondary = comment.delayTime;
                counterHolder.tertiary = comment.duration;
                if (GalleryManager.pendingComments.get(CoreManager2.getAuthCore().getUserId()) != null) {
                    GalleryManager.pendingComments.get(CoreManager2.getAuthCore().getUserId()).add(counterHolder);
                } else {
                    List<CounterHolder> temp = new ArrayList<>();
                    temp.add(counterHolder);
                    GalleryManager.pendingComments.put(CoreManager2.getAuthCore().getUserId(), temp);
                }
            }
        }
    };

    /**
     * Arguments stay empty; the photo and ids are supplied afterwards through updateData.
     */
    public static GalleryBigDetailFragment newInstance() {
        GalleryBigDetailFragment f = new GalleryBigDetailFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = CoreManager.getCore(IAuthCore.class).getUserId();
        // A cached profile sets isAnchorUser right away. Otherwise a profile request is made and
        // onRequestProfile sets the flag when it answers.
        EntUserInfo info = CoreManager2.getCore(ProfileCore.class).getCachedProfileInfo(userId);
        if (info == null) {
            CoreManager2.getCore(ProfileCore.class).requestProfile(userId);
        } else {
            isAnchorUser = info.userType == 1 ? true : false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_gallery_big_detail, container, false);
        // Keys here must match those written in onSaveInstanceState. Missing keys fall back to 0
        // or false.
        if (savedInstanceState != null) {
            photoInfo = savedInstanceState.getParcelable("gallery_click_photo");
            photoId = savedInstanceState.getLong("gallery_photo_id", 0);
            photoType = savedInstanceState.getInt("gallery_photo_type", 0);
            anchorComment = savedInstanceState.getParcelable("gallery_anchor_commentinfo");
            anchorId = savedInstanceState.getLong("gallery_anthor_id", 0);
            albumId = savedInstanceState.getLong("gallery_alum_id", 0);
            totalPhotoNum = savedInstanceState.getInt("gallery_anthor_withtotalnum", 0);
            combineLocked = savedInstanceState.getBoolean("gallery_combine_lock");
        }
        // initView runs after the restore so that it sees the restored photoType and photoInfo.
        initView(view);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo and its id are saved only when present. Otherwise photoId comes back as 0.
        if (photoInfo != null) {
            outState.putParcelable("gallery_click_photo", photoInfo);
            outState.putLong("gallery_photo_id", photoInfo.photoId);
        }
        outState.putInt("gallery_photo_type", photoType);
        outState.putLong("gallery_alum_id", albumId);
        outState.putLong("gallery_anthor_id", anchorId);
        outState.putInt("gallery_anthor_withtotalnum", totalPhotoNum);
        outState.putParcelable("gallery_anchor_commentinfo", anchorComment);
        // Saves the global GalleryConfig flag, which comes back as combineLocked after a restore.
        outState.putBoolean("gallery_combine_lock", GalleryConfig.getInstance().enabled);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view teardown stops the barrage, whereas onPause only pauses it.
        if (barrageView != null) {
            barrageView.stopBarrag();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (barrageView != null) {
            // The barrage resumes only while comments are globally open. onPause pauses it
            // unconditionally, so with comments closed it stays paused.
            if (GalleryManager.commentOpen) {
                barrageView.resumeBarrag();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (barrageView != null) {
            barrageView.pauseBarrag();
        }
    }

    /**
     * Asks the gallery core for photo details. The answer arrives in onNewQueryPhotoDec, which
     * merges it only when resumed and when the photo id matches.
     */
    public void initNewQueryPhotoDec(int type, long anchorId1, long albumId1, long photoId1, int requestDecNum, int requestCommentNum) {
        Logger2.info(getActivity(), "zs initNewQueryPhotoDec");
        CoreManager2.getCore(IGalleryCore.class).queryPhotoDetail(type, anchorId1, albumId1, photoId1, requestDecNum, requestCommentNum);
    }

    public void initView(View view) {
        Logger2.info("zs---", " GalleryBigDetailFragment initView ");

        commentCountView = view.findViewById(R.id.comments_count);
        praiseCountView = view.findViewById(R.id.praise_count);
        scrollView = view.findViewById(R.id.scroll_view);
        photoNameView = view.findViewById(R.id.photo_name);
        creatorView = view.findViewById(R.id.creator);
        photoView = view.findViewById(R.id.big_image);
        barrageView = view.findViewById(R.id.gallery_bubbles);
        bubbleContainer = view.findViewById(R.id.bubble_container);
        commentInputView = view.findViewById(R.id.comment_input_container);
        sendContainer = view.findViewById(R.id.send_container);

        combineButton = view.findViewById(R.id.combine_button);

        authorAvatar = view.findViewById(R.id.user_avatar);
        authorContainer = view.findViewById(R.id.gallery_author_container);
        authorInfoView = view.findViewById(R.id.user_info);
        authorNameView = view.findViewById(R.id.user_nick);
        photoCountView = view.findViewById(R.id.user_photo_count);
        subscribeButton = view.findViewById(R.id.subscribe_text);
        subscribedLabel = view.findViewById(R.id.subscribed_text);
        subscribeIcon = view.findViewById(R.id.subscribe_image);

        // Only types 101 to 103 get the author panel, filled from photoInfo when present.
        // onNewQueryPhotoDec fills it again for type 101 once details arrive.
        if (photoType == 103 || photoType == 101 || photoType == 102) {
            authorContainer.setVisibility(View.VISIBLE);
            if (photoInfo != null) {
                FaceHelper.show(photoInfo.photoAuthorLogo, -1, FaceHelper.FaceType.FriendFace, authorAvatar,
                        ImageOptions.defaultOptions(), R.drawable.user_icon_default_big);
                if (!StringUtils.isEmpty(photoInfo.photoAuthorName)) {
                    authorNameView.setText(photoInfo.photoAuthorName);
                }
                // Shows the total picture count as "共N张图片".
                photoCountView.setText("共" + photoInfo.totalNum + "张图片");
            }
        } else {
            authorContainer.setVisibility(View.GONE);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - 50;
        // Starts as a square whose height equals the screen width, until fitPhotoToView can size
        // it from the drawable.
        photoView.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth));

        // Must follow the view lookups and the screen size setup above, because addData and
        // fitPhotoToView read all of them.
        addData();
        creatorView.setOnClickListener(this);

        photoView.setOnClickListener(photoClickListener);
        barrageView.setOnBubbleClickListener(photoClickListener);
        initCombineButton();

        authorAvatar.setOnClickListener(this);
        authorInfoView.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        subscribeIcon.setOnClickListener(this);
    }

    /**
     * Only sets fields and does not refresh any view; the next initView or addData shows the
     * values. It needs a non-null photoInfo_click or a photoInfo set earlier, since photoId is
     * read from photoInfo.
     */
    public void updateData(PhotoInfo photoInfo_click, long anchorId_click, long albumId_click, int photoType_click,
                           CommentInfo anchorComment_click) {
        Logger2.info("zs--- ", " GalleryBigDetailFragment updateData ");
        if (photoInfo_click != null) {
            photoInfo = photoInfo_click;
        }
        photoId = photoInfo.photoId;
        photoType = photoType_click;
        anchorComment = anchorComment_click;

        // For types 101 and 102 with a new photo, anchor and album come from the photo and
        // totalPhotoNum is 0. In every other case they come from the arguments and totalPhotoNum
        // is 1.
        if (photoInfo_click != null && (photoType == 101 || photoType == 102)) {
            anchorId = photoInfo_click.photoAnchorId;
            albumId = photoInfo_click.photoAlumId;
            totalPhotoNum = 0;
        } else {
            anchorId = anchorId_click;
            albumId = albumId_click;
            totalPhotoNum = 1;
        }
    }

    /**
     * Fills the texts, loads the image and, while comments are open, hands the comments to the
     * barrage. Each call sets the bubbles again, which is how onNewQueryPhotoDec and onOpenComment
     * redraw it.
     */
    public void addData() {
        if (photoInfo != null) {
            if (photoInfo.photoName != null && !photoInfo.photoName.equals("")) {
                photoNameView.setText(photoInfo.photoName);
                photoNameView.setVisibility(View.VISIBLE);
            } else {
                photoNameView.setVisibility(View.GONE);
            }
            if (photoInfo.creator != null) {
                // The creator line is "由", then the creator, then createTime if present. The span
                // colours the creator only: with creator "Ann" the text starts "由Ann" and the span
                // covers [1,4).
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff8900"));
                SpannableStringBuilder builder = null;
                if (photoInfo.createTime != null) {
                    builder = new SpannableStringBuilder("由" + photoInfo.creator + photoInfo.createTime);
                } else {
                    builder = new SpannableStringBuilder("由" + photoInfo.creator);
                }
                builder.setSpan(foregroundColorSpan, 1, String.valueOf(photoInfo.creator).toString().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                creatorView.setText(builder);
            }
            // Counts above 9999 go through formatCount, so 123456 shows as "12.3万".
            if (photoInfo.commentNum > 9999) {
                commentCountView.setText(formatCount((int) photoInfo.commentNum));
            } else {
                commentCountView.setText(photoInfo.commentNum + "");
            }
            if (photoInfo.praiseNum > 9999) {
                praiseCountView.setText(formatCount((int) photoInfo.praiseNum));
            } else {
                praiseCountView.setText(photoInfo.praiseNum + "");
            }

            Logger2.info("hsj", "comments size=" + photoInfo.comments.size() + " comments=" + photoInfo.comments);

            // Local files use photo options and an ImageLoadCallback with no barrage setup. Remote
            // loads use a callback that measures the loaded drawable and then feeds the barrage
            // with the computed sizes.
            if (ImageLoader.isLocalFile(photoInfo.photoUrl)) {
                ImageLoader.getInstance().load(photoInfo.photoUrl, photoView, ImageOptions.photoOptions(),
                        R.drawable.loading_small_pic, R.drawable.loading_small_pic, new ImageLoadCallback(true));
            } else {
                ImageLoader.getInstance().load(photoInfo.photoUrl, photoView, ImageOptions.defaultOptions(),
                        ImageLoader.getInstance().getPlaceholder(), drawable -> {
                            if (photoView.getDrawable() != null) {
                                fitPhotoToView(photoView.getDrawable().getBounds().width(), photoView.getDrawable()
                                        .getBounds().height());
                                if (GalleryManager.commentOpen) {
                                    // A type 103 photo with an anchor comment passes that comment
                                    // as an extra argument to the barrage.
                                    if (photoType == 103 && anchorComment != null) {
                                        barrageView.setBubbles(anchorId, albumId, photoId, photoInfo.comments,
                                                viewWidth, viewHeight, picScaledWidth, picScaledHeight, anchorComment);
                                    } else {
                                        barrageView.setBubbles(anchorId, albumId, photoId, photoInfo.comments,
                                                viewWidth, viewHeight, picScaledWidth, picScaledHeight);
                                    }
                                }
                            }
                        });
            }
            // When comments are open, the barrage, posted bubbles and the send area are all shown.
            if (GalleryManager.commentOpen) {
                barrageView.setVisibility(View.VISIBLE);
                bubbleContainer.setVisibility(View.VISIBLE);
                sendContainer.setVisibility(View.VISIBLE);
            }
            // Handles a drawable already on the view when addData runs, so sizes and bubbles need
            // not wait for the load callback. For a remote photo, both this block and the callback
            // can set the bubbles.
            if (photoView.getDrawable() != null) {
                fitPhotoToView(photoView.getDrawable().getBounds().width(), photoView.getDrawable()
                        .getBounds().height());
                if (GalleryManager.commentOpen) {
                    if (photoType == 103 && anchorComment != null) {
                        barrageView.setBubbles(anchorId, albumId, photoId, photoInfo.comments,
                                viewWidth, viewHeight, picScaledWidth, picScaledHeight, anchorComment);
                    } else {
                        barrageView.setBubbles(anchorId, albumId, photoId, photoInfo.comments,
                                viewWidth, viewHeight, picScaledWidth, picScaledHeight);
                    }
                }
            }

        }
    }

    /**
     * With zero width or height only viewWidth changes, and the other sizes keep their earlier
     * values. Example at 1080 px screen width, density 3 and a 1920 px display: an 800x1200
     * drawable gives realHeight 1620. The cap is 1870 minus 324, which is 1546, so the box becomes
     * 1080x1546. That is 183 px less for types 101 and 102, giving 1363.
     */
    final void fitPhotoToView(int width, int height) {
        Logger2.info("hsj", "bigImageView drawable rect width=" + width + " height=" + height);
        viewWidth = screenWidth;
        if (width != 0 && height != 0) {
            // A landscape picture gets a square box. Portrait and square pictures scale to the
            // screen width, capped by the space left after the reserved dp bands.
            if (width > height) {
                photoView.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        screenWidth));
                viewHeight = screenWidth;
            } else {
                int realHeight = screenWidth * height / width;
                if (realHeight > (screenHeight - dpToPx(48) - dpToPx(40) - dpToPx(20))) {
                    if (photoType == 102 || photoType == 101) {
                        photoView.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                screenHeight - dpToPx(48) - dpToPx(40) - dpToPx(61) - dpToPx(20)));
                        viewHeight = screenHeight - dpToPx(48) - dpToPx(40) - dpToPx(61) - dpToPx(20);
                    } else {
                        photoView.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                screenHeight - dpToPx(48) - dpToPx(40) - dpToPx(20)));
                        viewHeight = screenHeight - dpToPx(48) - dpToPx(40) - dpToPx(20);
                    }
                } else {
                    photoView.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            realHeight));
                    viewHeight = realHeight;
                }
            }
            // Aspect fit inside the box. Continuing the example, the drawable ratio 0.667 is below
            // the box ratio 0.699, so the height fills 1546 and the width is round(0.667*1546),
            // which is 1031.
            if (viewWidth != 0 && viewHeight != 0) {
                float rateViewWH = (float) viewWidth / viewHeight;
                float rateDrawableWH = (float) width / height;
                if (rateDrawableWH < rateViewWH) {
                    picScaledHeight = viewHeight;
                    picScaledWidth = Math.round(rateDrawableWH * picScaledHeight);
                } else {
                    picScaledWidth = viewWidth;
                    picScaledHeight = Math.round((float) height / width * picScaledWidth);
                }
                Logger2.info("hsj", "bigImageView scale: " + picScaledWidth + "," + picScaledHeight);
            }
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onNewQueryPhotoDec(int type, String message, PhotoInfo photoInfo_back) {
        if (!isResumed) {
            return;
        }
        // Type 0 means success. Any other type shows the request-failed string, with the server
        // message added after a full-width comma when one is present.
        if (type == 0) {
            if (photoInfo_back != null) {
                // Results for any other photo id are dropped without effect.
                if (photoInfo != null && photoInfo_back.photoId == photoInfo.photoId) {

                    photoInfo.photoAuthorLogo = photoInfo_back.photoAuthorLogo;
                    photoInfo.praiseNum = photoInfo_back.praiseNum;
                    photoInfo.myPraiseNum = photoInfo_back.myPraiseNum;
                    photoInfo.commentNum = photoInfo_back.commentNum;
                    photoInfo.permission = photoInfo_back.permission;
                    photoInfo.photoName = photoInfo_back.photoName;
                    photoInfo.createTime = photoInfo_back.createTime;
                    photoInfo.isCreatorAnchor = photoInfo_back.isCreatorAnchor;
                    photoInfo.createUid = photoInfo_back.createUid;
                    photoInfo.creator = photoInfo_back.creator;
                    photoInfo.totalNum = photoInfo_back.totalNum;
                    // The author name is merged only for type 101; other types keep the name they
                    // already have.
                    if (photoType == 101) {
                        photoInfo.photoAuthorName = photoInfo_back.photoAuthorName;
                    }
                    if (photoInfo.comments != null) {
                        // Clearing and refilling keeps the same list object instead of replacing
                        // it.
                        photoInfo.comments.clear();
                        photoInfo.comments.addAll(photoInfo_back.comments);
                        // Preload the commenters' avatars
                        RecycleImageView iv = new RecycleImageView(getContext());
                        for (int i = 0; i < photoInfo.comments.size(); i++) {
                            com.yy.mobile.image.ImageLoader.getInstance().load(photoInfo.comments.get(i).commentsMyLogo,
                                    iv, com.yy.mobile.image.ImageOptions.defaultOptions(),
                                    R.drawable.user_icon_default_gallery);
                        }
                    }
                    if (photoType == 101) {
                        authorContainer.setVisibility(View.VISIBLE);
                        FaceHelper.show(photoInfo.photoAuthorLogo, -1, FaceHelper.FaceType.FriendFace,
                                authorAvatar, ImageOptions.defaultOptions(), R.drawable.user_icon_default_big);
                        if (!StringUtils.isEmpty(photoInfo.photoAuthorName)) {
                            authorNameView.setText(photoInfo.photoAuthorName);
                        }

                        photoCountView.setText("共" + photoInfo.totalNum + "张图片");
                    }
                    Logger2.debug("hsj", "onNewQueryPhotoDec addData comments=" + photoInfo.comments);

                    // Redraws with the merged fields and gives the barrage the new comment list.
                    addData();
                }
            }
        } else {
            String err = getString(R.string.request_failed);
            toast(!TextUtils.isEmpty(message) ? err + "，" + message : err, 0);
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onOpenComment(int type, long anchorId, long pictrueId) {
        if (!isResumed) {
            return;
        }
        // This log line reads photoInfo.photoId, so the handler needs a non-null photoInfo.
        Logger2.debug("hsj", "anchorId=" + anchorId + " this.photoId=" + photoId + " photoId=" + pictrueId
                + " mPhotoInfo=" + photoInfo.photoId);

        if (photoId == pictrueId) {

            if (this.barrageView != null) {
                // There are three paths. Existing bubbles are simply started. Comments already
                // loaded are rebuilt through addData. With no comments, the core's copy of the
                // photo is tried first.
                if (this.barrageView.bubbles.size() > 0) {
                    this.barrageView.startBarrag();
                    Logger2.info("hsj", "startBarrag");
                } else {
                    if (photoInfo != null && photoInfo.comments != null && photoInfo.comments.size() > 0) {
                        Logger2.info("hsj", "anchorId=" + anchorId + " viewWidth=" + viewWidth
                                + " viewHeight=" + viewHeight + " picScaleWidth" + picScaledWidth + " picScaleHeight="
                                + picScaledHeight);
                        addData();
                    } else {
                        PhotoInfo photoInfo_back = CoreManager2.getCore(IGalleryCore.class).getPhoto(photoType,
                                this.anchorId, albumId, photoId);
                        // Fields are copied only when the core's photo has a URL, but addData runs
                        // in either case.
                        if (photoInfo_back != null && !StringUtils.isEmpty(photoInfo_back.photoUrl)) {
                            photoInfo.photoId = photoInfo_back.photoId;
                            photoInfo.photoName = photoInfo_back.photoName;
                            photoInfo.comments = photoInfo_back.comments;
                            photoInfo.commentNum = photoInfo_back.commentNum;
                            photoInfo.createTime = photoInfo_back.createTime;
                            photoInfo.createUid = photoInfo_back.createUid;
                            photoInfo.creator = photoInfo_back.creator;
                            photoInfo.isComposed = photoInfo_back.isComposed;
                            photoInfo.isCreatorAnchor = photoInfo_back.isCreatorAnchor;
                            photoInfo.myPraiseNum = photoInfo_back.myPraiseNum;
                            photoInfo.photoAnchorId = photoInfo_back.photoAnchorId;
                            photoInfo.photoAlumId = photoInfo_back.photoAlumId;
                            photoInfo.totalNum = photoInfo_back.totalNum;
                            photoInfo.photoAuthorName = photoInfo_back.photoAuthorName;
                            photoInfo.photoAuthorLogo = photoInfo_back.photoAuthorLogo;
                            photoInfo.thumbsUrl = photoInfo_back.thumbsUrl;
                            photoInfo.shareContent = photoInfo_back.shareContent;
                            photoInfo.shareTitle = photoInfo_back.shareTitle;
                            photoInfo.selected = photoInfo_back.selected;
                            photoInfo.permission = photoInfo_back.permission;
                            photoInfo.height = photoInfo_back.height;
                            photoInfo.width = photoInfo_back.width;
                            photoInfo.praiseNum = photoInfo_back.praiseNum;
                            photoInfo.sysPhoto = photoInfo_back.sysPhoto;
                            photoInfo.photoUrl = photoInfo_back.photoUrl;
                        }
                        addData();

                        Logger2.info("hsj", "initNewQueryPhotoDec photoId=" + pictrueId + " mPhotoInfo.comments="
                                + photoInfo.comments);
                    }
                }
                this.barrageView.setVisibility(View.VISIBLE);
            }
            if (bubbleContainer != null) {
                bubbleContainer.setVisibility(View.VISIBLE);
            }
            if (sendContainer != null) {
                sendContainer.setVisibility(View.VISIBLE);
            }

        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onCloseComment(int type, long anchorId, long pictrueId) {
        if (!isResumed) {
            return;
        }
        if (this.barrageView != null) {
            barrageView.pauseBarrag();
            barrageView.setVisibility(View.GONE);
        }

        if (bubbleContainer != null) {
            bubbleContainer.setVisibility(View.GONE);
        }

        if (sendContainer != null) {
            sendContainer.setVisibility(View.GONE);
        }

    }

    @ClientEvent(IGalleryClient.class)
    public void onCancelSendComment(int resultCode, long anchorId, long pictureId) {
        if (!isResumed) {
            return;
        }
        // Undoes onSendComment: the last child of sendContainer is the bubble added there. Barrage
        // motion, barrage touch, scrolling and the input view are restored.
        if (this.anchorId == anchorId && photoId == pictureId && resultCode == 0) {
            if (sendContainer != null && sendContainer.getChildCount() > 0) {
                sendContainer.removeViewAt(sendContainer.getChildCount() - 1);
                this.barrageView.resumeBarrag();

                this.barrageView.touchEnabled = true;
                scrollView.setScrollEnabled(true);
                commentInputView.setVisibility(View.GONE);
            }
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onSendComment(String message, long anchorId, long pictureId) {

        if (!isResumed) {
            return;
        }
        Logger2.info("hsj", "onSendComment anchorId=" + anchorId + " photoId=" + pictureId);
        // Comments aimed at another photo are ignored.
        if (this.anchorId != anchorId || photoId != pictureId) {
            return;
        }
        if (sendContainer != null) {
            if (barrageView == null) {
                return;
            }
            if (StringUtils.isEmpty(message)) {
                return;
            }
            pendingComment = message;
            // Created hidden; onAddPhotoComment shows it once the server accepts the comment.
            commentBubble = new BubbleView(getContext(), screenWidth, screenHeight, viewWidth, viewHeight);
            UserInfo userInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
            if (userInfo != null && userInfo.userId > 0) {
                commentBubble.loadFace(userInfo.iconUrl_100_100);
            }
            commentBubble.setContent(message);
            commentBubble.hide();
            sendContainer.addView(commentBubble);
            sendContainer.setVisibility(View.VISIBLE);

            // Place the new bubble at a random spot in the middle area of the container
            bubbleLayoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Horizontal spot in the second quarter of the screen: for a 1080 px screen,
            // leftMargin ranges from 270 up to 539.
            bubbleLayoutParams.leftMargin = screenWidth / 4 + (int) (Math.random() * screenWidth / 4.0);
            // Vertical spot in the second quarter of the container height. A container not yet
            // laid out has height 0, which gives topMargin 0.
            bubbleLayoutParams.topMargin = sendContainer.getHeight() / 4 + (int) (Math.random() * sendContainer.getHeight() / 4.0);
            commentBubble.setLayoutParams(bubbleLayoutParams);

            // The barrage, its touches and page scrolling stay frozen until onCancelSendComment or
            // a successful onAddPhotoComment restores them.
            this.barrageView.pauseBarrag();

            this.barrageView.touchEnabled = false;
            scrollView.setScrollEnabled(false);

            commentInputView.setVisibility(View.VISIBLE);
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onPublishComment(int type, long anchorId, long pictrueId) {
        if (!isResumed) {
            return;
        }
        // Relies on onSendComment having run for this photo, which creates bubbleLayoutParams and
        // commentBubble.
        if (this.anchorId == anchorId && photoId == pictrueId) {
            Logger2.info("hsj", "onPublishComment result=" + type + " anchorId=" + anchorId + " photoId="
                    + pictrueId);


            long curTime = System.currentTimeMillis();
            // More than 5000 ms since the last upload sends the comment. Between 500 and 5000 ms a
            // "too fast" toast appears, and within 500 ms the call is dropped silently.
            if (curTime - lastSendTime > 5 * 1000) {
                Logger2.info("hsj", "bigImageView picScaleWidth=" + picScaledWidth
                        + " picScaleHeight=" + picScaledHeight + " vw=" + viewWidth + " vh=" + viewHeight
                        + " mPhotoInfo.width=" + photoInfo.width + " mPhotoInfo.height=" + photoInfo.height);
                // Bubble position as a percentage of the scaled picture
                float leftMargin = (float) bubbleLayoutParams.leftMargin - (viewWidth - picScaledWidth) * 0.5f;
                // Removes the centring offset, then divides by the picture size. With viewWidth
                // 1080, picScaledWidth 1031 and leftMargin 400: (400-24.5)*100/1031 is about 36.4,
                // which rounds to 36. A picture size of 0 yields 0.
                int leftScale = picScaledWidth == 0 ? 0 : Math.round(leftMargin * 100.f / picScaledWidth);
                float topMargin = (float) bubbleLayoutParams.topMargin - (viewHeight - picScaledHeight) * 0.5f;
                int topScale = picScaledHeight == 0 ? 0 : Math.round(topMargin * 100.f / picScaledHeight);
                Logger2.info("hsj", "bigImageView leftMargin=" + bubbleLayoutParams.leftMargin + " topMargin=" + bubbleLayoutParams.topMargin
                        + " leftScale=" + leftScale + " topScale=" + topScale + " imLogoLoc=" + commentBubble.getPosition());
                Logger2.info("hsj", "anchorId=" + anchorId + " photoId=" + pictrueId);
                CoreManager2.getCore(IGalleryCore.class).uploadPhoto(anchorId, albumId, pictrueId, pendingComment, leftScale,
                        topScale, commentBubble.getPosition());

                // Updated only after an upload, so throttled calls don't extend the wait.
                lastSendTime = System.currentTimeMillis();
            } else if (curTime - lastSendTime > 500) {
                ToastHelper.showToast(getContext(), "发弹幕过快，休息一下吧!");
            }
        }

    }

    @ClientEvent(IGalleryClient.class)
    public void onAddPhotoComment(int type, CommentInfo info, long anchorId, long pictrueId) {
        if (!isResumed) {
            return;
        }
        Logger2.info("hsj", "onAddPhotoComment result=" + type + " anchorId=" + anchorId + " photoId=" + pictrueId);

        if (this.anchorId == anchorId && photoId == pictrueId) {
            if (type == 0) {
                if (sendContainer != null) {
                    // Empties the send area so the bubble has no parent; Android throws when a
                    // view that already has a parent is added elsewhere.
                    sendContainer.removeAllViews();
                    sendContainer.setVisibility(View.VISIBLE);
                }

                if (bubbleContainer != null) {
                    UserInfo userInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
                    if (userInfo != null && userInfo.userId > 0) {
                        commentBubble.loadFace(userInfo.iconUrl_100_100);
                    }
                    commentBubble.show();
                    bubbleContainer.addView(commentBubble);
                    commentBubble.dragEnabled = false;
                    // These bubble fields store anchor id, album id, photo id and comment id.
                    // commentBubbleClickListener reads back showTime, delayTime and duration.
                    commentBubble.showTime = anchorId;
                    commentBubble.hideTime = albumId;
                    commentBubble.delayTime = pictrueId;
                    commentBubble.duration = info.commentId;
                    commentBubble.setClickListener(commentBubbleClickListener);

                    bubbleContainer.setVisibility(View.VISIBLE);
                }

                if (this.barrageView != null) {
                    this.barrageView.resumeBarrag();
                    this.barrageView.setVisibility(View.VISIBLE);
                }

                // The comment count is raised locally instead of being fetched again, and is
                // formatted like in addData.
                photoInfo.commentNum++;
                if (photoInfo.commentNum > 9999) {
                    commentCountView.setText(formatCount((int) photoInfo.commentNum));
                } else {
                    commentCountView.setText(photoInfo.commentNum + "");
                }

                this.barrageView.resumeBarrag();

                this.barrageView.touchEnabled = true;
                scrollView.setScrollEnabled(true);

                commentInputView.setVisibility(View.GONE);
                Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
            } else if (type == 10203) {
                Toast.makeText(getContext(), "发弹幕过快，休息一下吧!", Toast.LENGTH_SHORT).show();
            } else if (type == 10205) {
                Toast.makeText(getContext(), "发太多啦，留点机会给其他小伙伴吧!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "发布失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onPhotoPrase(int type, String text, long pictrueId) {
        if (!isResumed) {
            return;
        }
        if (type == 0) {
            Logger2.info("zs", " onPhotoPrase " + photoInfo.praiseNum);
            // On success for the shown photo, counts up to 9999 go up by one locally. Above that,
            // only the formatted 万 text is refreshed from the current count.
            if (photoInfo.photoId == pictrueId) {
                if (photoInfo.praiseNum > 9999) {
                    praiseCountView.setText(formatCount((int) photoInfo.praiseNum));
                } else {
                    photoInfo.praiseNum = photoInfo.praiseNum + 1;
                    praiseCountView.setText(photoInfo.praiseNum + "");
                }
            }
        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onBatchDetelePhoto(long anchorId, long albumId, long photoId, int count, int[] commentIds,
                                   int praiseCount, int[] praiseIds, int delpic, String msg) {
        if (!isResumed) {
            return;
        }
        // Only a batch matching the shown anchor and photo stops the barrage.
        if (this.anchorId == anchorId && this.photoId == photoId) {
            if (barrageView != null) {
                barrageView.stopBarrag();
            }
        }

    }

    @ClientEvent(IGalleryClient.class)
    public void onCommentPraise(int type, long uid, long anchorId, long pictureId, long commentId) {
        if (!isResumed) {
            return;
        }
        Logger2.info("hsj", "onCommentPraise uid=" + uid + "anchorUid=" + anchorId + " pictrueId=" + pictureId
                + " commentId=" + commentId);

        // Handles only the current user's praise of this photo.
        if (CoreManager2.getAuthCore().getUserId() != uid || this.anchorId != anchorId || photoId != pictureId) {
            return;
        }
        Logger2.debug("hsj", "onCommentPraise uid=" + uid + "anchorUid=" + this.anchorId + " pictrueId=" + photoId
                + " commentId=" + commentId);
        // Types 0 and 10202 both queue a CounterHolder in the same shape as the bubble click
        // listener, keyed by the current user id.
        if (type == 0 || type == 10202) {

            CounterHolder counterHolder = new CounterHolder();
            counterHolder.primary = anchorId;
            counterHolder.secondary = pictureId;
            counterHolder.tertiary = commentId;
            if (GalleryManager.pendingComments.get(CoreManager2.getAuthCore().getUserId()) != null) {
                GalleryManager.pendingComments.get(CoreManager2.getAuthCore().getUserId()).add(counterHolder);
            } else {
                List<CounterHolder> temp = new ArrayList<>();
                temp.add(counterHolder);
                GalleryManager.pendingComments.put(CoreManager2.getAuthCore().getUserId(), temp);
            }

        }
    }

    @ClientEvent(IGalleryClient.class)
    public void onClearComment(int type) {
        if (!isResumed) {
            return;
        }
        // On success the barrage stops and both bubble containers are emptied. Unlike
        // onCloseComment, this removes the bubble views instead of hiding them.
        if (type == 0) {
            if (barrageView != null) {
                barrageView.stopBarrag();
            }

            if (bubbleContainer != null) {
                bubbleContainer.removeAllViews();
            }

            if (sendContainer != null) {
                sendContainer.removeAllViews();
            }
        }
    }

    private int dpToPx(float dp) {

        // With no context the dp value comes back unchanged as pixels.
        if (getContext() == null) {
            return (int) dp;
        }

        // Rounds to nearest by adding 0.5 before truncating; 48 dp at density 2.75 gives 132.5,
        // which becomes 132.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info:
            case R.id.user_avatar:
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
                        "1003", "0005");
                // isAnchor 1 opens the user page and 0 opens tab 3 of the anchor page, both for
                // anchorId. Other values do nothing beyond the statistics event.
                if (photoInfo.isAnchor == 1) {
                    ActivityNavigator.openUserInfo(getContext(), anchorId);
                } else if (photoInfo.isAnchor == 0) {
                    ActivityNavigator.openAnchorInfoTab(getContext(), anchorId, 3);
                }
                break;
            case R.id.creator:
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
                        "1002", "0010");
                // A creator with isCreatorAnchor 0 opens tab 3 of the anchor page. Any other value
                // opens the user page for createUid.
                if (photoInfo.isCreatorAnchor == 0) {
                    ActivityNavigator.openAnchorInfoTab(getActivity(), photoInfo.createUid, 3);
                } else {
                    ActivityNavigator.openUserInfo(getActivity(), photoInfo.createUid);
                }
                break;
            case R.id.subscribe_image:
            case R.id.subscribe_text:
                // Logged-out users get the login dialog. Logged-in users report the statistics
                // events and subscribe only for types 101 to 103 and never to themselves.
                if (CoreManager2.getAuthCore().isLogined()) {
                    if (!isAnchorUser) {
                        CoreManager.getCore(StatisticsClient.class).reportEvent(
                                CoreManager.getCore(IAuthCore.class).getUserId(),
                                "1005", "0003");
                    }
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
                            "1003", "0006");
                    if (photoType == 101 || photoType == 102 || photoType == 103) {

                        if (CoreManager2.getAuthCore().getUserId() == anchorId) {
                            Toast.makeText(getContext(), "自己不能关注自己哦！", Toast.LENGTH_SHORT).show();
                        } else {
                            CoreManager2.getCore(SubscribeService.class).subscribe(anchorId);
                        }
                    }
                } else {
                    showLoginDialog();
                }
                break;
            default:
                break;
        }

    }

    // Counts of 10000 and more are shown in units of 万 with at most one decimal.
    private static String formatCount(int number) {
        // Only values of 10000 and up change. 123456 gives 12.3456, rounds to 12.3 and shows
        // "12.3万". 50000 gives "5.0", which loses its trailing zero and then its dot, so it shows
        // "5万".
        String result = number + "";
        double count = number / 10000d;
        if (count >= 1) {
            String str = Math.round(count * 10d) / 10d + "";
            int index = str.indexOf(".");
            if (index > 0) {
                result = str.replaceAll("[0]$", "").replaceAll("[.]$", "") + "万";
            } else {
                result = str + "万";
            }
        }
        return result;
    }

    @ClientEvent(IGalleryClient.class)
    public void onGalleryCombineAuth(boolean enlarge) {
        if (!isResumed) {
            return;
        }
        // Only an enlarge signal refreshes the combine button.
        if (enlarge) {
            initCombineButton();
        }
    }

    private void initCombineButton() {
        Logger2.debug("zy", "GalleryBigDetailFragment initCombineBtnstart");
        // The button is shown when combining is allowed and the photo has a URL and an isComposed
        // value that is empty or "1". This method only ever makes the button visible.
        if (combineLocked || GalleryConfig.getInstance().enabled) {
            Logger2.debug("zy", "GalleryBigDetailFragment initCombineBtnsure");
            if (photoInfo != null && !StringUtils.isEmpty(photoInfo.photoUrl) && (StringUtils.isEmpty(photoInfo.isComposed)
                    || (!StringUtils.isEmpty(photoInfo.isComposed) && "1".equals(photoInfo.isComposed)))) {
                combineButton.setVisibility(View.VISIBLE);
            }
        }
        combineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @ClientEvent(ISubscribeClient.class)
    public void onSubscribeResult(long uid, boolean isSuccess) {
        // Only a result for the shown anchor on types 101 to 103 gives feedback. Success swaps the
        // subscribe controls for the subscribed label.
        if (isSuccess) {
            if ((photoType == 103 || photoType == 101 || photoType == 102) && anchorId == uid) {
                Toast.makeText(getContext(), getContext().getString(R.string.subscribe_success), Toast.LENGTH_SHORT)
                        .show();
                subscribedLabel.setVisibility(View.VISIBLE);
                subscribeButton.setVisibility(View.GONE);
                subscribeIcon.setVisibility(View.GONE);
            }
        } else {
            if ((photoType == 103 || photoType == 101 || photoType == 102) && anchorId == uid) {
                Toast.makeText(getContext(), getContext().getString(R.string.subscribe_failed), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @ClientEvent(ISubscribeClient.class)
    public void onQuerySubscribeResult(long anchorId1, boolean isSubscribe) {
        // Sets both states, unlike onSubscribeResult, so a query can also show the subscribe
        // controls again. It runs even while paused.
        if (isSubscribe) {
            if ((photoType == 103 || photoType == 101 || photoType == 102) && anchorId1 == anchorId) {
                subscribedLabel.setVisibility(View.VISIBLE);
                subscribeButton.setVisibility(View.GONE);
                subscribeIcon.setVisibility(View.GONE);
            }
        } else {
            if ((photoType == 103 || photoType == 101 || photoType == 102) && anchorId1 == anchorId) {
                subscribedLabel.setVisibility(View.GONE);
                subscribeButton.setVisibility(View.VISIBLE);
                subscribeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @ClientEvent(IProfileClient.class)
    public void onRequestProfile(EntUserInfo info) {
        // A null profile leaves isAnchorUser unchanged.
        if (info != null) {
            isAnchorUser = info.userType == 1 ? true : false;
        }
    }

}
