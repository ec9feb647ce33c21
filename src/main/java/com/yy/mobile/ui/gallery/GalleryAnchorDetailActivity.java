/*
 * Shows gallery photos in a swipeable pager and lets the user praise, comment on, share, report,
 * save, delete and follow the anchor of the photo on screen. onCreate reads an entry mode
 * (anchorFlag) and a photo category (photoType) from the saved state or the intent. Modes 0 and 1
 * fill photoList from IGalleryCore caches, or request a page, and build the UI at once. Modes 2
 * and 3 show a progress dialog and build the UI only once onNewQueryPhotoDec delivers the single
 * photo. The @ClientEvent callbacks refresh currentPhoto and the praise icon, and paged list
 * callbacks replace or extend photoList and the adapter, driven by pageNo, hasMore and requesting.
 * Pager positions index photoList directly, so photoList and the adapter contents have to change
 * together.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.yy.android.ShareContent;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.data.FileResult;
import com.yy.mobile.file.data.SaveFileInfo;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.RichTextManager.Feature;
import com.yy.mobile.share.InnerShareHelper;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gallery.GalleryConfig;
import com.garvato.core.gallery.GalleryManager;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.ShareModel;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.garvato.core.sensitivewords.SensitiveWordsCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryAnchorDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Relative directory handed to SaveFileInfo in savePhotoToAlbum, together with a file name
	 * built from the current millisecond time.
	 */
	public static final String SAVE_PATH = "garvato_amigo" + File.separator + "saved";
	/**
	 * Locked while the comment panel is showing (cancel_button, onAddPhotoComment) and unlocked
	 * again after a comment is sent.
	 */
	FixedTouchViewPager viewPager;
	/**
	 * Created anew by every initViewPager call. Its contents mirror photoList: changeData calls
	 * setPhotos, while updateData and fllushData append.
	 */
	private GalleryAnchorDetailAdapter adapter;
	/**
	 * Assigned only in entry modes 2 and 3, which is why onNewQueryPhotoDec checks it for null
	 * before dismissing.
	 */
	private DialogManager loadingDialog;

	/**输入面板*/
	View inputPanel;
	EditText commentInput;
	Button emoticonButton;
	Button keyboardButton;
	/**
	 * Created lazily on the first emoticon tap. Until then, code that hides it checks for null
	 * first.
	 */
	EmoticonsView emoticonsView;

	/**评论面板*/
	private View commentPanel;
	/**
	 * Toggles comments between open and closed, and shows the matching open or close icon.
	 */
	private ImageButton saveButton;

	/** 点赞、分享、发评论*/
	private View actionPanel;
	public ImageView praiseIcon;
	public Button shareButton;
	Button sendButton;
	private Button cancelButton;
	Button reportButton;
	private ImageView moreButton; 
	private DialogManager menuDialog;
	List<Feature> features=new ArrayList<RichTextManager.Feature>();
	/**
	 * Menu for non-owners (save, share, report). ownerMenuItems swaps report for delete. Both
	 * lists are filled in initTitle and chosen in the menu_move click.
	 */
	private List<DialogItem> menuItems = new ArrayList<DialogItem>();
	private List<DialogItem> ownerMenuItems = new ArrayList<DialogItem>();
	/**
	 * After each page arrives, this holds the next page to request: the callbacks store the page
	 * number returned and then add one.
	 */
	int pageNo; // 瀑布流分页、当前页码
	/**
	 * Starts as the inverse of staggerEnd and is then overwritten by every list callback, so the
	 * last-page load in onPageSelected follows the latest server answer.
	 */
	boolean hasMore = false;
	/**
	 * Comes from the launching screen and is saved with the instance state. While it is true,
	 * reaching the last pager item never requests another page.
	 */
	boolean staggerEnd = false;
	boolean requesting = false;//瀑布流分页、是否正在请求数据

	//分享信息
	public ShareModel weiboShare = new ShareModel();
	public ShareModel weixinFriendShare = new ShareModel();
	public ShareModel weixinZoneShare = new ShareModel();
	public ShareModel qqFriendShare = new ShareModel();
	public ShareModel qqZoneShare = new ShareModel();
	public String defaultModel = "weibo";
	/**
	 * Passed as the offset to queryPhotoDetail. queryCount is used as the count for categories 100
	 * and 103 and for entry mode 2; the other call sites pass 0.
	 */
	int queryOffset = 0; // 默认查询偏移
	int queryCount = 1; // 默认查询条数
	/**
	 * Read by several callbacks, which drop results that arrive while the activity is paused.
	 */
	boolean isResumed=true;
	/**
	 * Set only when a restored activity has no cached list and must re-request a page. The first
	 * page handler that adds photos clears it and moves the pager to currentPhoto.
	 */
	private boolean pendingScroll=false; //数据加载完成后，自动滚动至选中项

	/**
	 * One-shot flag for the hot-photo branch of onPageScrolled. It is cleared there and in
	 * onPageSelected and is never set back to true here, so that branch runs at most once per
	 * instance.
	 */
	boolean pageChangeEnabled=true;


	/**
	 * Set only in mode 2, from the first comment of the launching photo, and passed to the
	 * adapter.
	 */
	private CommentInfo firstComment;
	/**
	 * Read from the input only in mode 3 and saved with the instance state. Other modes use
	 * currentPhoto.photoId instead.
	 */
	public long photoId;
	long anchorId;//主播id
	long albumId;//主播相册id
	/**
	 * The photo on screen. It is replaced on page selection and by some detail results, and
	 * photoList.indexOf(currentPhoto) is used to position the pager and the title.
	 */
	PhotoInfo currentPhoto; 
	/**
	 * Only mode 1 (and modes 2 and 3) read a category from the input. Mode 0 keeps the default 100
	 * and so always uses the album cache and the stagger paging.
	 */
	public int photoType = 100;//图片分类（100、101、102、103）
	private List<PhotoInfo> photoBuffer=new ArrayList<PhotoInfo>();
	ArrayList<PhotoInfo> photoList=new ArrayList<PhotoInfo>();
	/**
	 * Entry mode. Modes 0 and 1 open with a list of photos; modes 2 and 3 open with one photo that
	 * is fetched by a detail query.
	 */
	public int anchorFlag = 0;//跳转来源（0、1、2、3）
	boolean isFirstLoad=true;
	SimpleTitleBar titleBar;
	/**
	 * A new set is built for every praise, so an earlier animation is not reused.
	 */
	private AnimatorSet animatorSet;


	/**
	 * Restores fields from savedInstanceState when the activity is recreated, otherwise from the
	 * intent. Both branches choose the same per-mode path, but a restore re-requests a page with
	 * pendingScroll set when no cached list exists. Mode 2 intent ids arrive as strings, while the
	 * restore path reads them as longs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gallery_anchor_detail);
		decorView = getWindow().getDecorView();
		// Keeps the soft keyboard hidden when the page opens, even though the layout contains the
		// comment EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0015");
		if (savedInstanceState != null) {
			anchorFlag=savedInstanceState.getInt("gallery_anchor_flag",0);
			anchorId =  savedInstanceState.getLong("gallery_anthor_id",0);
			albumId =  savedInstanceState.getLong("gallery_alum_id",0);
			// Mode 2: the UI is not built here. onNewQueryPhotoDec builds it once the detail query
			// returns and photoList gets its first entry.
			if(anchorFlag==2){
				loadingDialog = getDialogManager();
				currentPhoto = savedInstanceState.getParcelable("gallery_click_photo");
				loadingDialog.showProgressDialog("");
				photoType = savedInstanceState.getInt("gallery_photo_type",0);
				// Requires the saved photo to carry at least one comment; get(0) throws on an
				// empty list.
				firstComment=currentPhoto.comments.get(0);
				initTitle();
				initNewQueryPhotoDec(photoType,anchorId, albumId,currentPhoto.photoId ,0);
			}else if(anchorFlag==0||anchorFlag==1){
				currentPhoto = savedInstanceState.getParcelable("gallery_click_photo");
				Logger2.info("zy", "GalleryAnchorDetailActivity onCreate = start photoInfo = " + currentPhoto);
				pageNo =  savedInstanceState.getInt("gallery_anthor_pageno",0);
				staggerEnd = savedInstanceState.getBoolean("gallery_stagger_isend",false);
				hasMore = !staggerEnd;
				if(anchorFlag == 1){
					photoType = savedInstanceState.getInt("gallery_photo_type",0);
				}
				// Category 100 reads photos from the album cached in the core. Every other
				// category reads the per-type list cached in the core.
				if(photoType==100){//瀑布流
					if( CoreManager2.getCore(IGalleryCore.class).getAlbum(anchorId, albumId)!=null){
						Logger2.error("zs", " GalleryAnchorDetailActivity list size is zero");
						List<PhotoInfo> tmpList = CoreManager2.getCore(IGalleryCore.class).getAlbum(anchorId, albumId).photos;
						if (photoList != null && tmpList != null && tmpList.size() > 0) {
							photoList.clear();
							photoList.addAll(tmpList);
						}
					}else{
						// The saved pageNo points one past the last loaded page, so the request
						// steps back one page. For example, a saved 3 requests page 2, and a saved
						// 0 or 1 requests page 1.
						if(pageNo>1){
							pageNo=pageNo-1;
						}else{
							pageNo=1;
						}
						pendingScroll=true;
						initQuertStaggerPhotoList(anchorId, albumId, pageNo);
					}
				}else{//精彩播报
					if(CoreManager2.getCore(IGalleryCore.class).getPhotoList(photoType) != null&&CoreManager2.getCore(IGalleryCore.class).getPhotoList(photoType).size()>0){
						Logger2.error("zs", " GalleryAnchorDetailActivity list size is zero");
						List<PhotoInfo> tmpList = CoreManager2.getCore(IGalleryCore.class).getPhotoList(photoType);
						photoList.clear();
						photoList.addAll(tmpList);
					}else{
						if(pageNo>1){
							pageNo=pageNo-1;
						}else{
							pageNo=1;
						}
						pendingScroll=true;
						// Only mode 1 with category 101 or 102 re-requests its list. Other
						// combinations start with whatever photoList holds.
						if (anchorFlag == 1) {
							if (photoType == 101) {
								requesHotPhotoData(pageNo);
							} else if (photoType == 102) {
								requesRecentPhotoData(pageNo);
							}
						}
					}
				}
				// The views are built at once, even if a page request is still in flight. The
				// later callback fills the adapter through changeData or fllushData.
				initTitle();
				initTitleView();
				initViewPager();
				initView();
				initReult();
				initListener();
			}else if(anchorFlag==3){
				loadingDialog = getDialogManager();
				photoType = savedInstanceState.getInt("gallery_photo_type",0);
				photoId = savedInstanceState.getLong("gallery_photo_id",0);
				loadingDialog.showProgressDialog("");
				CoreManager2.getCore(IGalleryCore.class).requestAlbumInfo(anchorId);
				initTitle();
				initNewQueryPhotoDec(photoType,anchorId, albumId,photoId ,0);
			}
		} else {
			anchorFlag=getIntent().getIntExtra("gallery_anchor_flag",0);
			if(anchorFlag==2){
				loadingDialog = getDialogManager();
				// Long.parseLong throws NumberFormatException if either extra is missing or not
				// numeric.
				anchorId = Long.parseLong(getIntent().getStringExtra("gallery_anthor_id"));
				albumId = Long.parseLong(getIntent().getStringExtra("gallery_alum_id"));
				currentPhoto = getIntent().getParcelableExtra("gallery_click_photo");
				loadingDialog.showProgressDialog("");
				photoType = getIntent().getIntExtra("gallery_photo_type",0);
				firstComment=currentPhoto.comments.get(0);
				initTitle();
				initNewQueryPhotoDec(photoType,anchorId, albumId,currentPhoto.photoId ,0);
			}else if(anchorFlag==0||anchorFlag==1){
				anchorId = getIntent().getLongExtra("gallery_anthor_id",0);
				albumId = getIntent().getLongExtra("gallery_alum_id",0);
				currentPhoto = getIntent().getParcelableExtra("gallery_click_photo");
				pageNo = getIntent().getIntExtra("gallery_anthor_pageno",0);
				staggerEnd = getIntent().getBooleanExtra("gallery_stagger_isend",false);
				hasMore = !staggerEnd;
				if(anchorFlag == 1){
					photoType = getIntent().getIntExtra("gallery_photo_type",0);
				}

				if(photoType==100){//瀑布流
					if( CoreManager2.getCore(IGalleryCore.class).getAlbum(anchorId, albumId)!=null){
						List<PhotoInfo> tmpList = CoreManager2.getCore(IGalleryCore.class).getAlbum(anchorId, albumId).photos;
						if (photoList != null && tmpList != null && tmpList.size() > 0) {
							photoList.clear();
							photoList.addAll(tmpList);
						}
					}else{
						// A fresh launch requests the saved pageNo unchanged and without
						// pendingScroll, unlike the restore path.
						initQuertStaggerPhotoList(anchorId, albumId, pageNo);
					}
				}else{//精彩播报
					// For non-stagger categories, the cached list is copied only when it is
					// non-empty. No request is made otherwise.
					List<PhotoInfo> tmpList=CoreManager2.getCore(IGalleryCore.class).getPhotoList(photoType);
					if (photoList != null && tmpList != null && tmpList.size() > 0) {
						photoList.clear();
						photoList.addAll(tmpList);
					}
				}
				initTitle();
				initTitleView();
				initViewPager();
				initView();
				initReult();
				initListener();
			}else if(anchorFlag==3){
				loadingDialog = getDialogManager();
				anchorId = getIntent().getLongExtra("gallery_anthor_id",0);
				albumId = getIntent().getLongExtra("gallery_alum_id",0);
				photoType = getIntent().getIntExtra("gallery_photo_type",0);
				photoId=getIntent().getLongExtra("gallery_photo_id", 0);
				loadingDialog.showProgressDialog("");
				CoreManager2.getCore(IGalleryCore.class).requestAlbumInfo(anchorId);
				initTitle();
				initNewQueryPhotoDec(photoType,anchorId, albumId,photoId ,0);
			}
		}

		//配置信息未加载时请求一次
		if (!GalleryConfig.getInstance().loaded) {
			GalleryConfig.getInstance().requestConfig();
		} 
	}

	/**
	 * Sets the back button and the title, then fills both menus. In mode 0 the title is the
	 * position over the total; for example, currentPhoto at index 4 of 20 photos gives "5/20".
	 * Other modes show a fixed string. Each call appends another three items to each menu list.
	 */
	public void initTitle() {
		/** title */
		titleBar = (SimpleTitleBar) findViewById(R.id.title);
		titleBar.setLeftButton(R.drawable.icon_back,new TitleBackClick(this));
		
		if(anchorFlag==0){
			titleBar.setTitle(photoList.indexOf((currentPhoto))+1+"/"+photoList.size());
		}else if(anchorFlag==1){
			titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
		}else if(anchorFlag==2){
			titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
		}else if(anchorFlag==3){
			titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
		}
		
		/** menu */
		DialogItem item = new DialogItem(getString(R.string.gallery_save_album), new SavePhotoClick(this));
		menuItems.add(item);//保存到相册、分享、举报  for Non_owner
		item=new DialogItem(getString(R.string.gallery_share), new SharePhotoAction(this));
		menuItems.add(item);
		item=new DialogItem(getString(R.string.gallery_report), new ReportPhotoAction(this));
		menuItems.add(item);
		item=new DialogItem(getString(R.string.gallery_save_album), new SavePhotoClick(this));
		ownerMenuItems.add(item);//保存到相册、分享、删除  for owner
		item=new DialogItem(getString(R.string.gallery_share), new SharePhotoAction(this));
		ownerMenuItems.add(item);
		item=new DialogItem(getString(R.string.gallery_delete), new DeletePhotoAction(this));
		ownerMenuItems.add(item);
	}

	/**
	 * Puts the more-menu icon and the comment toggle into the title bar and resets the shared
	 * GalleryManager.commentOpen flag to true, which the save_commit click reads.
	 */
	public void initTitleView(){
		LinearLayout view=(LinearLayout)getLayoutInflater().inflate(R.layout.layout_anchor_detail_title_more, null);
		titleBar.setRightView(view);
		moreButton=(ImageView)view.findViewById(R.id.menu_move);
		moreButton.setOnClickListener(this);
		saveButton=(ImageButton)view.findViewById(R.id.save_commit);
		saveButton.setOnClickListener(this);
		GalleryManager.commentOpen=true;
	}

	/**
	 * Binds the input and action panel views and then queries data per mode. Modes 0 and 1 issue a
	 * detail query with count 0; mode 1 also queries the subscription state for the photo's own
	 * anchor. Mode 2 queries the subscription for anchorId and the detail with queryCount. Mode 2
	 * and mode 3 set the praise icon from myPraiseNum. initListener depends on the views found
	 * here, so it must run afterwards.
	 */
	public void initView() {
		/** menu */
		menuDialog = getDialogManager();
		/** 输入面板 */
		emoticonButton = (Button) findViewById(R.id.emoticon_button);
		keyboardButton = (Button) findViewById(R.id.keyboard_button);

		praiseIcon=(ImageView)findViewById(R.id.praise_icon);
		shareButton=(Button)findViewById(R.id.share_button);
		sendButton = (Button) findViewById(R.id.send_button);
		cancelButton=(Button)findViewById(R.id.cancel_button);
		reportButton=(Button) findViewById(R.id.report_button);
		features.add(Feature.EMOTICON);

		inputPanel = findViewById(R.id.input_panel);
		commentPanel=findViewById(R.id.bottom_comment_layout);


		actionPanel=findViewById(R.id.bottom_action_layout);
		guideView = findViewById(R.id.guide_view);
		commentInput = (EditText) findViewById(R.id.comment_input);
		commentInput.setHint("发弹幕");

		if(anchorFlag==1||anchorFlag==2 ){
			if(anchorFlag==1){
				initNewQueryPhotoDec(photoType,anchorId, albumId,currentPhoto.photoId ,0);
				CoreManager2.getCore(SubscribeService.class).querySubscribe(currentPhoto.photoAnchorId);
			}else if(anchorFlag==2){
				CoreManager2.getCore(SubscribeService.class).querySubscribe(anchorId);
				if(currentPhoto.myPraiseNum>0){
					praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_after);
				}else{
					praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_before);
				}
				initNewQueryPhotoDec(photoType,anchorId, albumId,currentPhoto.photoId ,queryOffset, queryCount);
			}
		}else if (anchorFlag==0){
			initNewQueryPhotoDec(photoType,anchorId, albumId,currentPhoto.photoId ,0);
		}else if(anchorFlag==3){
			if(currentPhoto.myPraiseNum>0){
				praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_after);
			}else{
				praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_before);
			}
		}
		emoticonButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		praiseIcon.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		findViewById(R.id.publish_btn).setOnClickListener(this);
	}

	/**
	 * Builds a new adapter each time (deleteData also calls it), loads photoList into it and
	 * selects currentPhoto's index. With an offscreen limit of 1, one neighbour page is kept alive
	 * on each side.
	 */
	public void initViewPager() {
		viewPager = (FixedTouchViewPager) findViewById(R.id.show_pager);
		viewPager.setOffscreenPageLimit(1);
		adapter = new GalleryAnchorDetailAdapter(getSupportFragmentManager(), anchorId, albumId, photoType,firstComment);
		viewPager.setAdapter(adapter);
		adapter.appendPhotos(photoList);
		viewPager.setCurrentItem(photoList.indexOf(currentPhoto));
	}

	/**
	 * Installs the page listener that keeps currentPhoto, the title, the praise icon and the
	 * detail query in step with the pager, and that loads the next page at the end.
	 */
	public void initReult() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			// Fires only in mode 1, category 101, with 1 to 5 photos loaded. On the first scroll
			// event it does the same work as a page selection for that position, and it also
			// requests hot photos for pageNo.
			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				
				if(anchorFlag==1&&photoType==101){
					if(photoList!=null&&photoList.size()>0&&photoList.size()<=5){

						if (pageChangeEnabled){
							Logger2.info("hsj","onPageScrolled a=" + position + " arg1=" + arg1 + " arg2=" + arg2);
							pageChangeEnabled=false;
							CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0015");
							currentPhoto=photoList.get(position);
							titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
							if(currentPhoto.myPraiseNum>0){
								praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_after);
							}else{
								praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_before);
							}
							CoreManager2.getCore(IGalleryCore.class).clearCache();
							initNewQueryPhotoDec(photoType, currentPhoto.photoAnchorId, currentPhoto.photoAlumId, currentPhoto.photoId, queryOffset, 0);
							anchorId = currentPhoto.photoAnchorId;
							albumId = currentPhoto.photoAlumId;
							requesHotPhotoData(pageNo);
						}

					}
				}
			}

			// Takes currentPhoto from photoList.get(pos), so pos must be a valid index into
			// photoList. This holds as long as the adapter contents mirror photoList.
			@Override
			public void onPageSelected(int pos) {
				Logger2.debug(this, "zs ---GalleryPagerFragment onPageSelected  arg0 "+pos );
				pageChangeEnabled=false;
				CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0015");
				currentPhoto=photoList.get(pos);
				if(anchorFlag==0){
					titleBar.setTitle(photoList.indexOf((currentPhoto))+1+"/"+photoList.size());
				}else if(anchorFlag==1||anchorFlag==2){
					titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
				}
				if(currentPhoto.myPraiseNum>0){
					praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_after);
				}else{
					praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_before);
				}
				// Clears the core's cache before querying the new photo's detail.
				CoreManager2.getCore(IGalleryCore.class).clearCache();
				Logger2.debug("zs", "GalleryAnchorDetailActivity onPageSelected photoId "+currentPhoto.photoId+" name "+currentPhoto.photoName);
				// Categories 100 and 103 query with the activity's anchor and album. Categories
				// 101 and 102 use the ids stored on each photo and adopt them as anchorId and
				// albumId, so later praise, comment, report and share calls target that photo's
				// anchor.
				if (photoType == 100 || photoType == 103) {
					initNewQueryPhotoDec(photoType, anchorId, albumId, currentPhoto.photoId, queryOffset, queryCount);
				} else if (photoType == 101 || photoType == 102) {
					initNewQueryPhotoDec(photoType, currentPhoto.photoAnchorId, currentPhoto.photoAlumId, currentPhoto.photoId, queryOffset, 0);
					anchorId = currentPhoto.photoAnchorId;
					albumId = currentPhoto.photoAlumId;
				}
				//滑到最后一页时加载下一页
				if (viewPager.getAdapter() != null
						&& viewPager.getAdapter().getCount() > 1
						&& pos == viewPager.getAdapter().getCount() - 1 && !staggerEnd) {
					// Reached only when the adapter has more than one item, the selected position
					// is the last one (for example, position 19 of 20) and staggerEnd is false.
					// The requesting flag keeps repeat selections from sending duplicate requests,
					// and a RequestTimeoutRunnable is posted 6 seconds later. Modes 2 and 3 never
					// load more pages.
					if (hasMore) {//瀑布流（或精彩播报）批量图片查询
						if (!requesting) {
							requesting = true;
							new Handler().postDelayed(new RequestTimeoutRunnable(GalleryAnchorDetailActivity.this), 6 * 1000);
							if (anchorFlag == 0 ) {
								initQuertStaggerPhotoList(anchorId, albumId, pageNo);
							}else if (anchorFlag == 1) {
								if (photoType == 101) {
									requesHotPhotoData(pageNo);
								} else if (photoType == 102) {
									requesRecentPhotoData(pageNo);
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Pass-through to the core's detail query. The result comes back through onNewQueryPhotoDec.
	 */
	public void initNewQueryPhotoDec(int type,long uid,long alumId,long photoId,int offset,int count){
		Logger2.debug(this, "zs initNewQueryPhotoDec");
		CoreManager2.getCore(IGalleryCore.class).queryPhotoDetail(type, uid, alumId, photoId, offset, count);
	}

	/**
	 * When the network comes back in any state other than unavailable, re-queries the detail of
	 * currentPhoto with the same argument choice as onPageSelected. It returns early in modes 2
	 * and 3 while no photo has arrived yet. Unlike onPageSelected, it does not adopt the photo's
	 * anchor and album ids.
	 */
	@Override
	public void onConnectivityChange(ConnectivityState previousState,
			ConnectivityState currentState) {
		super.onConnectivityChange(previousState, currentState);
		Logger2.info("hsj","onConnectivityChange initNewQueryPhotoDec currentState="+currentState);
		if (currentState != ConnectivityState.NetworkUnavailable) {//断网瞬间，不发起相关网络请求
			if (currentPhoto == null) {
				return;
			}
			if (photoType == 100 || photoType == 103) {
				initNewQueryPhotoDec(photoType, anchorId, albumId, currentPhoto.photoId, queryOffset, queryCount);
			} else if (photoType == 101 || photoType == 102) {
				initNewQueryPhotoDec(photoType, currentPhoto.photoAnchorId, currentPhoto.photoAlumId, currentPhoto.photoId, queryOffset, 0);
			}
		}
	}

	/**
	 * Every listener gets the activity itself. commentInput, inputPanel and guideView must already
	 * be bound by initView.
	 */
	public void initListener() {
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		commentInput.setOnFocusChangeListener(new CommentFocusListener(this));
		commentInput.setOnTouchListener(new CommentTouchListener(this));
		inputPanel.setOnClickListener(new InputPanelClickListener(this));
		guideView.setOnClickListener(new GuideClickListener(this));
	}

	/**
	 * Same detail query as the six-argument overload, but the count is fixed at 0.
	 */
	public void initNewQueryPhotoDec(int type,long uid,long alumId,long photoId,int offset){
		CoreManager2.getCore(IGalleryCore.class).queryPhotoDetail(type, uid, alumId, photoId, offset, 0);
	}

	/**
	 * Sends a praise for the photo with the current time in milliseconds as its start time.
	 * onPhotoPrase reports the outcome.
	 */
	public void onPhotoParse(long uid, long pId) {
		long startTime = System.currentTimeMillis();
		CoreManager2.getCore(IGalleryCore.class).praisePhoto(uid, pId, startTime);
	}

	public void onPhotoShare(long uid, long pId, int shareType) {
		CoreManager2.getCore(IGalleryCore.class).sharePhoto(uid, pId, shareType);
	}

	/**
	 * The result arrives through onBatchHotPhotoList, which acts only while photoType is 101.
	 */
	public void requesHotPhotoData(int pNo){
		CoreManager2.getCore(IGalleryCore.class).queryHotPhotos(pNo);
	}

	/**
	 * The result arrives through onBatchRecentPhotoList, which acts only while photoType is 102.
	 */
	public void requesRecentPhotoData(int pNo){
		CoreManager2.getCore(IGalleryCore.class).queryRecentPhotos(pNo);
	}

	/**
	 * The result arrives through onQueryStaggerList, which replaces the list for page 1 and
	 * appends for any other page.
	 */
	public void initQuertStaggerPhotoList(long anthorId,long albumId,int pageNo){
		CoreManager2.getCore(IGalleryCore.class).queryStaggerPhotoList(anthorId, albumId, pageNo);
	}

	/**
	 * Pops in the praise icon: alpha, scaleX and scaleY all run from 0 to 1 together over 300 ms.
	 * The two scales use a decelerate interpolator; the alpha uses the animator default.
	 */
	public void initAnimationSet(){
		animatorSet = new AnimatorSet();
		ObjectAnimator alpha = ObjectAnimator.ofFloat(praiseIcon, "alpha",
				0f, 1f);
		alpha.setDuration(300);
		Interpolator interpolator = new DecelerateInterpolator();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(praiseIcon, "scaleX",
				0, 1);
		scaleX.setInterpolator(interpolator);
		scaleX.setStartDelay(0);
		scaleX.setDuration(300);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(praiseIcon, "scaleY",
				0, 1);
		scaleY.setInterpolator(interpolator);
		scaleY.setStartDelay(0);
		scaleY.setDuration(300);
		animatorSet.playTogether(alpha, scaleX, scaleY);

		animatorSet.start();
	}

	/**
	 * Re-enables the callbacks that are gated on isResumed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isResumed=true;
	}

	/**
	 * From here until the next resume, results gated on isResumed are dropped rather than queued.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isResumed=false;
	}

	/**
	 * Removes a pending report re-enable, posted 5 seconds after a report, so it does not run
	 * after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getHandler().removeCallbacks(reenableReportRunnable);
	}

	/**
	 * Writes the same keys that onCreate reads back on restore. currentPhoto is stored only when
	 * non-null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger2.info("zy", "GalleryAnchorDetailActivity onSaveInstanceState = start");
		outState.putLong("gallery_anthor_id", anchorId);
		outState.putLong("gallery_alum_id", albumId);
		outState.putLong("gallery_photo_id",photoId);
		if (currentPhoto != null) {
			outState.putParcelable("gallery_click_photo", currentPhoto);
		}
		outState.putInt("gallery_anchor_flag", anchorFlag);
		outState.putInt("gallery_photo_type",photoType);
		outState.putInt("gallery_anthor_pageno", pageNo);
		outState.putBoolean("gallery_stagger_isend", staggerEnd);
	}

	/**
	 * Routes taps on the title, input and action views. Most actions first check the network
	 * (checkNetToast) and the login state.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		/** menu */
		case R.id.menu_move:
			// In mode 0, a user who holds management permission for the photo gets the owner menu
			// with delete. The break inside the if leaves the switch so that the plain menu is not
			// shown too. Other modes always get the non-owner menu.
			CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0009");
			if(anchorFlag==0){
				if(CoreManager2.getCore(IGalleryCore.class).hasPermission(anchorId, currentPhoto.permission)){//有管理权限时显示含删除的菜单
					getDialogManager().showMenuDialog(ownerMenuItems, getString(R.string.gallery_others_managers));
					break;
				}
				showPhotoMenu();
			} else {
				showPhotoMenu();
			}
			break;
		/** 评论面板 */
		case R.id.keyboard_button: 
			// Swaps to keyboard input and hides the emoticon grid. The delayed hide scheduled
			// after opening the keyboard catches any later re-show.
			keyboardButton.setVisibility(View.GONE);
			emoticonButton.setVisibility(View.VISIBLE);
			if (emoticonsView != null) {
				emoticonsView.setVisibility(View.GONE);
			}
			KeyboardUtils.showKeyboard(this, commentInput);
			scheduleEmoticonsHide();
			break;
		// Builds the emoticon grid on first use, attached to the tab layout and writing into
		// commentInput. hideSofKeyboard then swaps the buttons and keeps the input panel open
		// because the grid is visible.
		case R.id.emoticon_button:
			if (emoticonsView == null) {
				emoticonsView = new EmoticonsView(this, findViewById(R.id.tab_layout), new EmoticonPickListener(this), commentInput);
				emoticonsView.setVisibility(View.VISIBLE);
			} else {
				emoticonsView.setVisibility(View.VISIBLE);
			}
			hideSofKeyboard();
			break;
			
		// Uses the shared GalleryManager.commentOpen flag to choose between closing and opening
		// comments on the current photo, and swaps the icon at once. The flag itself is not
		// changed in this handler; initTitleView and onAddPhotoComment set it.
		case R.id.save_commit:
			CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1002", "0007");
			if(GalleryManager.commentOpen){
				if (currentPhoto != null) {
					ImageLoader.getInstance().loadImage(R.drawable.gallery_comment_close, saveButton, ImageOptions.defaultOptions());
					CoreManager2.getCore(IGalleryCore.class).closePhotoComment(anchorId, currentPhoto.photoId);
				}
			}else{
				if (currentPhoto != null) {
					ImageLoader.getInstance().loadImage(R.drawable.gallery_comment_open, saveButton, ImageOptions.defaultOptions());
					Logger2.info("hsj", "photoInfo photoId" +currentPhoto.photoId);
					CoreManager2.getCore(IGalleryCore.class).openPhotoComment(anchorId, currentPhoto.photoId);
				}
			}
			break;
		// Validation failures break out before the panel reset below, so the input stays open with
		// its text. The trimmed text may be at most 16 characters; for example, 20 characters
		// shows a toast saying it is over by 4. Empty text and high-sensitivity words are also
		// rejected. After the comment is sent, the action panel comes back, the guide shows until
		// the "publish_guide" preference is true, and the pager is unlocked.
		case R.id.send_button:
			if (!checkNetToast()) {
				break;
			}
			if (isLogined()) {
				boolean send=true;
				final String content = commentInput.getText().toString().trim();
				if (!(TextUtils.isEmpty(content))) {
					long textLength = content.length();
					if (textLength > 16) {
						Toast.makeText(this, String.format("超出限制%s个字符", textLength - 16), Toast.LENGTH_SHORT).show();
						send=false;
						break;
					}
				} else {
					Toast.makeText(this, getString(R.string.gallery_comment_empty_toast), Toast.LENGTH_SHORT).show();
					send=false;
					break;
				}
				if(CoreManager2.getCore(SensitiveWordsCore.class).containHighSensitiveWord(content)){
					toast(R.string.sensitive_words_hint);
					send=false;
					break;
				}
				if (currentPhoto != null) {
					CoreManager2.getCore(IGalleryCore.class).addPhotoComment(anchorId, currentPhoto.photoId, content);
				}
				if(send){
					hideSofKeyboard();
					inputPanel.setVisibility(View.GONE);
					if (emoticonsView != null) {
						emoticonsView.setVisibility(View.GONE);
					}
					praiseIcon.setVisibility(View.VISIBLE);
					shareButton.setVisibility(View.VISIBLE);
					emoticonButton.setVisibility(View.GONE);
					keyboardButton.setVisibility(View.GONE);

					commentPanel.setVisibility(View.GONE);
					actionPanel.setVisibility(View.VISIBLE);
					if(!SharedPrefs.getInstance().getBoolean("publish_guide", false)) {
						guideView.setVisibility(View.VISIBLE);
					}
					viewPager.setLocked(false);
				}
			} else {
				showLoginDialog();
			}
			break;
			
			/** 点赞或者举报-输入面板 */
		case R.id.cancel_button:
			// Opens the comment panel, locks the pager so swipes do not change photos while
			// typing, and tells the core the user is leaving the photo comment state. Assumes
			// currentPhoto is set.
			actionPanel.setVisibility(View.GONE);
			commentPanel.setVisibility(View.VISIBLE);
			viewPager.setLocked(true);
			CoreManager2.getCore(IGalleryCore.class).exitPhotoComment(anchorId, currentPhoto.photoId);
			CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1002", "0003");
			break;
		// Only requests share URLs. onSharePhotoUrl opens the share dialog once they arrive.
		case R.id.publish_btn:
			CoreManager2.getCore(IGalleryCore.class).requestShareUrl(anchorId, currentPhoto.photoId);
			break;
		// After reporting, the button is disabled and greyed. reenableReportRunnable runs 5000 ms
		// later, and onAddPhotoComment also re-enables it.
		case R.id.report_button:
			if (!checkNetToast()) {
				break;
			}
			if(isLogined()){
				if (currentPhoto != null) {
					CoreManager2.getCore(IGalleryCore.class).reportPhoto(anchorId, currentPhoto.photoId);
					reportButton.setEnabled(false);
					reportButton.setTextColor(getResources().getColor(R.color.color_e0e0e0));
					getHandler().postDelayed(reenableReportRunnable, 5000);
				}
				CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1002", "0002");
			}else{
				showLoginDialog();
			}
			break;
		// A myPraiseNum of exactly 1 shows an "already praised" toast. Zero or less animates,
		// increments the local count, switches the icon and sends the praise. Larger values do
		// nothing.
		case R.id.praise_icon:
			if (!checkNetToast()) {
				break;
			}
			if(CoreManager2.getAuthCore().isLogined()){
				if(currentPhoto.myPraiseNum==1){
					toast("已经点过咯", Toast.LENGTH_SHORT);
					break;
				}
				if(currentPhoto.myPraiseNum<=0){
					initAnimationSet();
					currentPhoto.myPraiseNum++;
					praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_after);
					onPhotoParse(anchorId, currentPhoto.photoId);
				}
			}else{
				showLoginDialog();
			}
			break;
		// Sends a share action of type 1 for the current photo without a login check.
		case R.id.share_button:
			if (!checkNetToast()) {
				break;
			}
			onPhotoShare(anchorId,currentPhoto.photoId,1);
			break;
			
		// Opens the anchor info screen on tab 3: the photo's own anchor in mode 1, the activity's
		// anchor in mode 2, nothing in other modes.
		case R.id.circle_headicon:
			CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1003", "0005");
			if(anchorFlag==1){
				ActivityNavigator.openAnchorInfoTab(this, currentPhoto.photoAnchorId, 3);
			}else if(anchorFlag==2){
				ActivityNavigator.openAnchorInfoTab(this, anchorId, 3);
			}
			break;
		// Follows the anchor, but refuses when that anchor is the logged-in user. Category 103
		// uses anchorId, categories 101 and 102 use the photo's anchor, and category 100 does
		// nothing.
		case R.id.advance_user:
		case R.id.advance_nick:
			if(CoreManager2.getAuthCore().isLogined()){
				CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1003", "0006");
				if(photoType==103){
					if(CoreManager2.getAuthCore().getUserId()==anchorId){
						Toast.makeText(this, "自己不能关注自己哦！", Toast.LENGTH_SHORT).show();
					}else{
						CoreManager2.getCore(SubscribeService.class).subscribe(anchorId);
					}
				}else if(photoType==101||photoType==102){
					if(CoreManager2.getAuthCore().getUserId()==currentPhoto.photoAnchorId){
						Toast.makeText(this, "自己不能关注自己哦！", Toast.LENGTH_SHORT).show();
					}else{
						CoreManager2.getCore(SubscribeService.class).subscribe(currentPhoto.photoAnchorId);
					}
				}
			}else{
				showLoginDialog();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the non-owner menu (save, share, report).
	 */
	private void showPhotoMenu() {
		getDialogManager().showMenuDialog(menuItems, getString(R.string.gallery_others_managers));
	}

	/**
	 * Posted 5000 ms after a report and removed in onDestroy.
	 */
	Runnable reenableReportRunnable = new ReportEnableRunnable(this);
	/**
	 * Posted by scheduleEmoticonsHide, which always removes a pending copy first.
	 */
	private Runnable hideEmoticonsRunnable = new EmoticonsHideRunnable(this);
	/**
	 * Set in onCreate. addOnSoftKeyBoardVisibleListener attaches the global layout listener to it.
	 */
	View decorView;
	/**
	 * Bound in initView and shown after a comment is sent until the "publish_guide" preference
	 * becomes true. GuideClickListener handles its taps.
	 */
	View guideView;

	//保存当前图片到本地
	final void savePhotoToAlbum() {
		// Picks the extension from the URL: .gif or .jpg when the loader recognises them,
		// otherwise .png. The name is the current millisecond time plus that suffix, for example
		// "<millis>.jpg". The request is submitted asynchronously and its outcome goes to the
		// success and error listeners. A FileRequestException at construction is only logged, so
		// the user gets no feedback in that case.
		String suffix = ImageLoader.isGifUrl(currentPhoto.photoUrl) ? ".gif"
				: ImageLoader.isJpgUrl(currentPhoto.photoUrl) ? ".jpg" : ".png";
		String fileName = System.currentTimeMillis() + suffix;
		SaveFileInfo fileInfo = new SaveFileInfo(SAVE_PATH, fileName);
		try {
			FileRequest<FileResult> request = new SavePhotoRequest(this, fileInfo);
			request.setSuccessListener(new SavePhotoSuccessListener(this));
			request.setErrorListener(new SavePhotoErrorListener(this));
			FileRequestManager.getInstance().submit(request);
		} catch (FileRequestException e) {
			Logger2.debug(this, "Save photo error.", e);
		}
	}

	//站内分享当前图片
	final void shareToApp() {
		// Builds the content and parameter JSON for the current photo and hands both to the in-app
		// share helper with an empty final argument.
		CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1001", "0012");
		String content = buildShareJson();
		String params = buildShareParams();
		InnerShareHelper.share(this, anchorId, content, params, "");
	}

	/**
	 * The id joins 2, anchorId, albumId and photoId with underscores; for example, anchor 10,
	 * album 3 and photo 77 give "2_10_3_77". A null photo name becomes an empty title. createTime
	 * is the current time formatted as "yyyy-MM-dd HH:mm" with the default locale and time zone.
	 * Each put has its own try, so one failure does not skip the remaining fields.
	 */
	final String buildShareJson() {
		final JSONObject param = new JSONObject();
		try {
			param.put("id", "2" + "_" + anchorId + "_" + albumId + "_" + currentPhoto.photoId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			String title = currentPhoto.photoName==null?"":currentPhoto.photoName;
			param.put("title", title);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			param.put("type", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm") ;
		String today = df.format(date);
		try {
			param.put("createTime", today);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray cArray = new JSONArray();
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("type", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			jobj.put("value", currentPhoto.photoUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cArray.put(jobj);
		try {
			param.put("contents", cArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonStr = param.toString();
		return jsonStr;
	}

	/**
	 * The album id comes from the photo's own photoAlumId rather than the activity's albumId,
	 * while uid is the activity's anchorId.
	 */
	final String buildShareParams() {
		final JSONObject param = new JSONObject();
		try {
			param.put("uid", anchorId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			param.put("albumId",currentPhoto.photoAlumId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			param.put("photoId", currentPhoto.photoId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonStr = param.toString();
		return jsonStr;
	}

	/**
	 * Asks the core to reload album data once a login succeeds.
	 */
	@Override
	public void onLoginSucceed(long uid) {
		super.onLoginSucceed(uid);
		CoreManager2.getCore(IGalleryCore.class).refreshAlbums();
	}

	/**------------------------------------------IGalleryClient---------------------------------------------*/
	@ClientEvent(value = IGalleryClient.class)
	public void onNewQueryPhotoDec(int resultCode, String resultMsg, PhotoInfo photoInfo){
		// Ignored while paused. Mode 0 replaces currentPhoto with the result and copies the fresh
		// fields onto list entries with the same id. Mode 1 copies the fields into currentPhoto in
		// place, which leaves its photoName unchanged, updates the list the same way and
		// re-queries the subscription. Mode 2 appends the result and builds the UI when it is the
		// first entry. Mode 3 resets the list to just this photo and builds the UI only on the
		// first result. Failures toast the server message only in modes 2 and 3.
		if (isResumed) {
			if(loadingDialog!=null){
				loadingDialog.dismissDialog();
			}
			if (resultCode == 0) {
				if(anchorFlag==0){
					if(photoInfo != null && this.currentPhoto.photoId == photoInfo.photoId){
						this.currentPhoto = photoInfo;
						//更新查询到数据
						if (photoList != null && photoList.size() > 0) {
							for(PhotoInfo p : photoList){
								if(p.photoId == photoInfo.photoId){
									p.totalNum=photoInfo.totalNum;
									p.creator=photoInfo.creator;
									p.createTime=photoInfo.createTime;
									p.permission=photoInfo.permission;
									p.photoAuthorName=photoInfo.photoAuthorName;
									p.myPraiseNum=photoInfo.myPraiseNum;
									p.photoAuthorLogo=photoInfo.photoAuthorLogo;
									p.photoName=photoInfo.photoName;
								}
							}
						}
						//处理赞按钮
						if (this.currentPhoto.myPraiseNum > 0) {
							praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_after);
						} else {
							praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_before);
						}
					}
				}else if(anchorFlag==1){
					if(photoInfo != null && this.currentPhoto.photoId == photoInfo.photoId){
						//根据查询结果刷新界面显示
						this.currentPhoto.creator = photoInfo.creator;
						this.currentPhoto.createTime = photoInfo.createTime;
						this.currentPhoto.photoAuthorLogo = photoInfo.photoAuthorLogo;
						this.currentPhoto.photoAuthorName = photoInfo.photoAuthorName;
						this.currentPhoto.myPraiseNum = photoInfo.myPraiseNum;
						this.currentPhoto.permission = photoInfo.permission;
						this.currentPhoto.totalNum = photoInfo.totalNum;
						CoreManager2.getCore(SubscribeService.class).querySubscribe(this.currentPhoto.photoAnchorId);
						//更新查询到数据
						if (photoList != null && photoList.size() > 0) {
							for(PhotoInfo p : photoList){
								if(p.photoId == photoInfo.photoId){
									p.totalNum=photoInfo.totalNum;
									p.creator=photoInfo.creator;
									p.createTime=photoInfo.createTime;
									p.permission=photoInfo.permission;
									p.photoAuthorName=photoInfo.photoAuthorName;
									p.myPraiseNum=photoInfo.myPraiseNum;
									p.photoAuthorLogo=photoInfo.photoAuthorLogo;
									p.photoName=photoInfo.photoName;
								}
							}
						}
						//处理赞按钮
						if (this.currentPhoto.myPraiseNum > 0) {
							praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_after);
						} else {
							praiseIcon.setBackgroundResource(R.drawable.gallery_list_heart_before);
						}
						
					}
				}else if(anchorFlag==2){
					if(photoInfo != null && photoInfo.photoId == this.currentPhoto.photoId){
						this.currentPhoto=photoInfo;
						photoList.add(currentPhoto);
						if(photoList.size()==1){
							initTitleView();
							initView();
							initViewPager();
							initReult();
							initListener();
						}
					}
				}else if(anchorFlag==3){
					if(isResumed){
						this.currentPhoto=photoInfo;
						boolean firstResult=photoList.isEmpty();
						if(!firstResult){
							photoList.clear();
						}
						photoList.add(currentPhoto);
						if(firstResult){
							initTitleView();
							initView();
							initViewPager();
							initReult();
							initListener();
						}
					}
				}
			}else{
				if(anchorFlag==2||anchorFlag==3){
					if (isResumed) {
						Toast.makeText(this, resultMsg, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Ignores results for any photo other than the current one. On success, it marks comments open
	 * globally, shows the comment panel again with the pager locked and clears the input. The
	 * report button is re-enabled whatever the result.
	 */
	@ClientEvent(value = IGalleryClient.class)
	public void onAddPhotoComment(int resultCode, CommentInfo commentInfo,long anchorId, long photoId) {
		Logger2.info(this, "onAddPhotoComment result=" + resultCode +" anchorId="+anchorId +" photoId="+ photoId);
		if(currentPhoto==null||currentPhoto.photoId!=photoId){
			return;
		}
		if (resultCode == 0) {
			GalleryManager.commentOpen=true;
			ImageLoader.getInstance().loadImage(R.drawable.gallery_comment_open, saveButton, ImageOptions.defaultOptions());
			actionPanel.setVisibility(View.GONE);
			commentPanel.setVisibility(View.VISIBLE);
			viewPager.setLocked(true);
			commentInput.setText("");
		}
		reportButton.setEnabled(true);
		reportButton.setTextColor(getResources().getColor(R.color.color_686c6f));
	}

	/**
	 * The dialog is dismissed even when paused. On success, the deleted ids are compared with the
	 * current photo id, and a match runs deleteData. On failure, the toast joins the generic hint
	 * and the server message with a full-width comma.
	 */
	@ClientEvent(value = IGalleryClient.class)
	public void onBatchDetelePhoto(long albumId, long photoAlumId,long anchorId, int succCount, int[] succPhotoIds,int failCount, int[] failFhotoIds, int code, String msg) {
		Logger2.debug("GalleryAnchorDetailActivity", "zs -- onBatchDetelePhoto "+succPhotoIds+" succCount "+succCount);
		getDialogManager().dismissDialog();
		if (isResumed) {
			if (code == 0) {
				if (succPhotoIds!= null && succPhotoIds.length > 0) {
					for(int i=0;i<succPhotoIds.length;i++){
						if(currentPhoto.photoId==succPhotoIds[i]){
							deleteData();
						}
					}
				}
			} else {
				String errorHint = getString(R.string.gallery_delete_failed);
				String s = errorHint;
				if (!TextUtils.isEmpty(msg)) {
					s += "，" + msg;
				}
				Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/*对照片进行点赞成功（不分类别）
	 * */
	@ClientEvent(value = IGalleryClient.class)
	public void onPhotoPrase(int code,String msg,long photoId){
		// The click handler already raised currentPhoto's count. On success, this raises the count
		// of every list entry with the same id, and only when the result is for the current photo.
		if (code == 0) {
			CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "1002", "0004");
			if(currentPhoto.photoId==photoId){
				for(PhotoInfo pu : photoList){
					if(photoId==pu.photoId){
						pu.myPraiseNum=pu.myPraiseNum+1;
					}
				}
			}
		}
	}

	/*根据返回的情况，拼装新浪，微信，qq等分享的参数
	 * */
	@ClientEvent(value = IGalleryClient.class)
	public void onSharePhotoUrl(int result,String msg,List<ShareModel> list,long  photoId){
		// Assigns each returned model to its field by name; unknown names are skipped, and missing
		// ones keep the previous or empty model. The share content mixes sources: the title comes
		// from the QQ friend model, the url and image from the Weibo model, and the WeChat url and
		// text from the WeChat friend model. When the QQ friend url is empty and there is no image
		// url, the bundled share icon bitmap is used. A null list toasts failure, and an empty
		// list does nothing.
		if (result == 0) {
			if (currentPhoto.photoId != photoId) {
				return;
			}
			if(list!=null){
				if (list != null && list.size() > 0) {
					for (ShareModel sm : list) {
						if (sm.model.equals("weibo")) {
							weiboShare = sm;
						} else if (sm.model.equals("weixin_friend")) {
							weixinFriendShare = sm;
						} else if (sm.model.equals("weixin_zone")) {
							weixinZoneShare = sm;
						} else if (sm.model.equals("qq_friend")) {
							qqFriendShare = sm;
						} else if (sm.model.equals("qq_zone")) {
							qqZoneShare = sm;
						}
					}
					ShareContent shareParams = new ShareContent();
					String miniAppUrl = qqFriendShare.shareUrl;
					shareParams.title = qqFriendShare.shareTitle;
					shareParams.url = weiboShare.shareUrl;
					shareParams.wechatUrl = weixinFriendShare.shareUrl;
					shareParams.text = weixinFriendShare.shareContent;
					shareParams.dialogMode = true;
					shareParams.context = getContext();
					shareParams.iconRes = R.drawable.logo;
					shareParams.imageUrl = weiboShare.picurl;
					if (TextUtils.isEmpty(miniAppUrl)) {
						if (StringUtils2.isEmpty(shareParams.imageUrl)) {
							shareParams.imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
						}else{
							shareParams.imageUrl = weiboShare.picurl;
						}
					}
					shareParams.callback=new ShareUrlCustomizer(this, shareParams, miniAppUrl);

					/** 添加分享返回的回调 */ 
					ShareCustomizeCallback shareCallback=new ShareCustomizeCallback(this);
					ShareResultListener callback=new ShareResultListener(this);
					ShareSDKModel.getInstance().share(this, shareParams,shareCallback,callback);
				}
			}else{
				String errorHint = getString(R.string.gallery_share_failed);
				Toast.makeText(this, errorHint, Toast.LENGTH_SHORT).show();
			}
			
		}else{
			String errorHint = getString(R.string.gallery_share_failed);
			String s=errorHint;
			if (!TextUtils.isEmpty(msg)) {
				s=msg+"，"+errorHint;
			}
			Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Ignored while paused, in which case requesting also stays true. An isEnd of 0 or 1 sets
	 * hasMore; any other value keeps it. pageNo moves one past the returned page only when photos
	 * arrived; for example, page 2 with 15 photos is appended and pageNo becomes 3.
	 */
	@ClientEvent(value = IGalleryClient.class)
	public void onQueryStaggerList(StaggeredGridInfo staggeredGridInfo,int pNo){
		if (isResumed) {
			pageNo = pNo;
			requesting = false;
			Logger2.debug("zs", "photoInfos.size " +photoList.size());
			if (staggeredGridInfo != null) {
				if (staggeredGridInfo.isEnd == 0) {
					hasMore = true;
				} else if (staggeredGridInfo.isEnd == 1) {
					hasMore = false;
				}
				if (staggeredGridInfo.photos != null) {
					if (staggeredGridInfo.photos.size() > 0) {
						if (pageNo == 1) {
							changeData(staggeredGridInfo);
						} else {
							updateData(staggeredGridInfo);
						}
						pageNo++;
					}
				}
			}
		}
	}

	/**
	 * 热拍数据查询
	 * @param photoInfos
	 * @param pNo
	 * @param hm
	 */
	@ClientEvent(value = IGalleryClient.class)
	public void onBatchHotPhotoList(List<PhotoInfo> photoInfos,int pNo,boolean hm){
		// Not gated on isResumed. It acts only while the category is 101, so a late reply after
		// the category changes is ignored. A non-null but empty page 1 leaves the list as it was,
		// because changeData skips empty input.
		if (photoType==101) {//热拍回调
			hideStatus();
			requesting = false;
			hasMore = hm;
			pageNo=pNo;
			Logger2.debug("zs", "photoInfos.size "+(photoInfos==null?0:photoInfos.size())+" pageNo "+pNo);
			if (photoInfos != null) {
				if (pNo==1) {
					changeData(photoInfos);
				} else {
					fllushData(photoInfos);
				}
				// pageNo advances only when the server reports more pages.
				if(hasMore){
					pageNo++;
				}
			}
		}
	}

	/**
	 * 最新数据查询
	 * @param photoInfos
	 * @param pNo
	 * @param hm
	 */
	@ClientEvent(value = IGalleryClient.class)
	public void onBatchRecentPhotoList(List<PhotoInfo> photoInfos,int pNo,boolean hm){
		// Same flow as the hot list, but for category 102.
		if (photoType==102) {//最新回调
			hideStatus();
			Logger2.debug("zs", "photoInfos.size "+(photoInfos==null?0:photoInfos.size())+" pageNo "+pNo);
			requesting = false;
			hasMore = hm;
			pageNo=pNo;
			if (photoInfos != null) {
				if (pNo==1) {
					changeData(photoInfos);
				} else {
					fllushData(photoInfos);
				}
				if(hasMore){
					pageNo++;
				}
			}
		}
	}
	/**------------------------------------------------------------------------------------*/

	/**
	 * 瀑布流的数据处理
	 * @param seletedInfo
	 */
	public void changeData(StaggeredGridInfo seletedInfo) {
		// Page 1 of the stagger list replaces both photoList and the adapter contents. When
		// pendingScroll is set, the title and pager jump once to currentPhoto, found through
		// PhotoInfo equality in the new list.
		if (seletedInfo != null) {
			if (seletedInfo.photos != null) {
				if (seletedInfo.photos.size() > 0) {
					photoList.clear();
					photoList.addAll(seletedInfo.photos);
					adapter.setPhotos(seletedInfo.photos);
					if(pendingScroll){
						pendingScroll=false;
						if(anchorFlag==0){
							titleBar.setTitle(photoList.indexOf((currentPhoto))+1+"/"+photoList.size());
						}else if(anchorFlag==1||anchorFlag==2){
							titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
						}
						viewPager.setCurrentItem(photoList.indexOf((currentPhoto)));
					}
				}
			}
		}
	}
	/**
	 * 瀑布流的数据叠加
	 * @param seletedInfo
	 */
	public void updateData(StaggeredGridInfo seletedInfo){
		// Later stagger pages are appended to the end of photoList and the adapter, so existing
		// pager positions stay valid.
		if (seletedInfo != null) {
			if (seletedInfo.photos != null) {
				if (seletedInfo.photos.size() > 0) {
					photoList.addAll(photoList.size(), seletedInfo.photos);
					adapter.appendPhotos(seletedInfo.photos);
					if(pendingScroll){
						pendingScroll=false;
						if(anchorFlag==0){
							titleBar.setTitle(photoList.indexOf((currentPhoto))+1+"/"+photoList.size());
						}else if(anchorFlag==1||anchorFlag==2){
							titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
						}
						viewPager.setCurrentItem(photoList.indexOf((currentPhoto)));
					}
				}
			}
		}
	}

	/**
	 * 精彩播报数据处理
	 * @param photoInfos
	 */
	public void changeData(List<PhotoInfo> photoInfos) {
		// Page 1 of the hot or recent list replaces the list and the adapter. The title changes
		// only in modes 1 and 2, because mode 0 never uses these categories.
		if (photoInfos != null) {
			if (photoInfos.size() > 0) {
				photoList.clear();
				photoList.addAll(photoInfos);
				adapter.setPhotos(photoInfos);
				if(pendingScroll){
					pendingScroll=false;
					if(anchorFlag==1||anchorFlag==2){
						titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
					}
					viewPager.setCurrentItem(photoList.indexOf((currentPhoto)));
				}
			}
		}
	}
	/**
	 * 精彩播报叠加数据
	 * @param photoInfos
	 */
	public void fllushData(List<PhotoInfo> photoInfos){
		// Later hot or recent pages are appended to the end, and pendingScroll is cleared at most
		// once.
		if (photoInfos != null) {
			if (photoInfos.size() > 0) {
				photoList.addAll(photoList.size(), photoInfos);
				adapter.appendPhotos(photoInfos);
				if(pendingScroll){
					pendingScroll=false;
					if(anchorFlag==1||anchorFlag==2){
						titleBar.setTitle(getContext().getString(R.string.gallery_get_anchor_name));
					}
					viewPager.setCurrentItem(photoList.indexOf((currentPhoto)));
				}
			}
		}
	}

	/**
	 * Reloads the list from the album cached in the core and keeps the same pager index, clamped
	 * to the new last item. For example, deleting the last of 5 photos gives index 4, which is at
	 * least the new size of 4, so it becomes 3. The activity finishes when the album or its photos
	 * are missing or empty. Otherwise the pager is rebuilt with a new adapter.
	 */
	public void deleteData(){
		AlbumInfo infoSelected = CoreManager2.getCore(IGalleryCore.class).getAlbum(anchorId, albumId);
		Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
		if(infoSelected!=null){
			if (infoSelected.photos!= null) {
				if (infoSelected.photos.size() > 0) {
					int indexOfCurrentFace = photoList.indexOf((currentPhoto));
					photoList.clear();
					photoList.addAll(infoSelected.photos);
					if(indexOfCurrentFace>=photoList.size()){
						indexOfCurrentFace=photoList.size()-1;
					}
					currentPhoto=photoList.get(indexOfCurrentFace);
					initViewPager();
				}else{
					finish();
				}
			}else{
				finish();
			}
		}else{
			finish();
		}
	}
	/**---------------------------------------------------------------------------------------------------*/

	/**--------------------------------------软键盘弹出监听-------------------------------------------------*/
	private ViewTreeObserver.OnGlobalLayoutListener softKeyboardListener = new SoftKeyboardLayoutListener(this);

	/**
	 * Removing before posting leaves a single pending hide, which runs 600 ms after the most
	 * recent call.
	 */
	final void scheduleEmoticonsHide() {
		getHandler().removeCallbacks(hideEmoticonsRunnable);
		getHandler().postDelayed(hideEmoticonsRunnable, 600);
	}

	/**
	 * Attaches softKeyboardListener to the decor view so it sees every global layout pass.
	 */
	public void addOnSoftKeyBoardVisibleListener() {
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(softKeyboardListener);
	}

	/**
	 * Swaps back to the keyboard button. The input panel is hidden only when the emoticon grid is
	 * absent or not visible, so picking emoticons keeps the panel open.
	 */
	public void hideSofKeyboard() {
		emoticonButton.setVisibility(View.GONE);
		keyboardButton.setVisibility(View.VISIBLE);
		if (inputPanel != null) {
			if (emoticonsView == null || (emoticonsView != null && emoticonsView.getVisibility() != View.VISIBLE)) {
				inputPanel.setVisibility(View.GONE);
			}
		}
		KeyboardUtils.hideKeyboard(this, commentInput);
	}

}
