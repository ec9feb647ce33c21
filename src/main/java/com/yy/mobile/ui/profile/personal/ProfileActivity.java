/*
 * Shows and edits the profile of the user whose id comes from the intent's "uid" extra, or of the
 * logged-in user. onCreate binds the views and click listeners, then sends asynchronous queries
 * keyed by userUid. The @ClientEvent callbacks fill the views from the replies and ignore any
 * reply for another uid. The shared userInfo is replaced by the detail reply, and each edit,
 * whether it comes back through onActivityResult or from the date picker, changes that object and
 * sends the whole object through saveUserInfo. An avatar upload starts in onActivityResult and
 * ends in onUploadPortrait, with loadingDialog shown in between.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.uauth.TicketManager;
import com.duowan.mobile.utils.FileUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelper.FaceType;
import com.yy.mobile.ui.utils.BirthdayFormatter;
import com.yy.mobile.ui.utils.LevelIconHelper;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.ui.widget.datetimepicker.OnDateSetListener;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.LoadingDialog;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.provincecity.ProvinceCityHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ApiUrls;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleBatchRsp;
import com.garvato.core.noble.NobleService;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfo.Gender;
import com.garvato.core.utils.Logger;
import com.garvato.core.utils.StringChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implements OnDateSetListener so a chosen birthday reaches onDateSet, and IProfileClient for the
 * profile callbacks.
 */
public class ProfileActivity extends BaseUserActivity implements OnDateSetListener, IProfileClient {
	/**
	 * Shown just before a portrait upload starts, and hidden in onUploadPortrait or onDestroy,
	 * whichever runs first.
	 */
	private LoadingDialog loadingDialog;
	
    TextView nickNameView;
    TextView signatureView;
    private TextView genderView;
    private TextView birthdayView;
    private TextView locationView;
    private TextView yyIdView;
    private TextView amigoView;
    private TextView levelView;
    private TextView creditsView;
    private ImageView levelBadgeView;
    /** 升级提示 */
    private TextView upgradeHintView;
    
    /**
     * Taken from getDialogManager in onCreate.
     */
    DialogManager dialogManager3;
    /**
     * onCreate fills this with two entries: take photo first, then pick from gallery.
     */
    List<DialogItem> menuItems = new ArrayList<DialogItem>();

    /**
     * Starts as an empty UserInfo and is swapped for the server's copy in onRequestDetailUserInfo;
     * every edit writes into whichever object is current.
     */
    UserInfo userInfo;
    private DatePickerDialog birthdayPicker;
    private LevelIconHelper levelIconHelper;
    /**
     * Every async reply is matched against this id, so it has to be set before onCreate sends its
     * queries.
     */
    long userUid;

    /** Opens the "my privileges" web page. */
    static void openNoblePrivilege(ProfileActivity activity) {
        // The page opens only when isDisconnectButHaveLogined reports true; otherwise the user is
        // sent to the login screen.
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            String url;
            // Inside a channel, the URL carries the anchor id and the current top and sub channel
            // ids; outside a channel, all three are 0. Both forms pass inChannel=0.
            if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
                url = ApiUrls.nobleIndex + "?ticket=" + TicketManager.getTicket() + "&piUid="
                        + CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid="
                        + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + "&subSid="
                        + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=0";
            } else {
                url = ApiUrls.nobleIndex + "?ticket=" + TicketManager.getTicket()
                        + "&piUid=0&topSid=0&subSid=0&inChannel=0";
            }
            // A regex replaces the ticket value with asterisks before the URL is logged, so the
            // log never holds the raw ticket.
            Logger2.debug("tkw", "kaitongguizu url=" + url.replaceAll("ticket=[^&]*", "ticket=***"));
            NavigationUtils.openWebPage(activity, url, "\u6211\u7684\u7279\u6743");
        } else {
            NavigationUtils.toLogin((Context) activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        dialogManager3 = getDialogManager();
        loadingDialog = new LoadingDialog(this, getString(R.string.upload_avatar), 10000);
        // Lets edits made before the detail reply arrives write into an object instead of a null
        // field.
        userInfo = new UserInfo();
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.user_info_title_bar);
        titleBar.setLeftImageBtn(R.drawable.icon_back, new TitleBackClickListener(this));
        titleBar.setTitleText(getString(R.string.my_profile_user_info));

        nickNameView = (TextView) findViewById(R.id.nick_name);
        findViewById(R.id.user_name).setOnClickListener(new NickNameClickListener(this));

        genderView = (TextView) findViewById(R.id.gender);
        findViewById(R.id.user_gender).setOnClickListener(new GenderClickListener(this));

        birthdayView = (TextView) findViewById(R.id.birth_day);
        View birthDayRoot = findViewById(R.id.user_birth_day);
        birthdayPicker = new DatePickerDialog();
        // The picker is attached to the birthday row, and the chosen date comes back through
        // onDateSet.
        birthdayPicker.init(this, birthDayRoot);

        locationView = (TextView) findViewById(R.id.location);
        findViewById(R.id.user_location).setOnClickListener(new LocationClickListener(this));

        yyIdView = (TextView) findViewById(R.id.yyid);
        amigoView = (TextView) findViewById(R.id.amigoNo);
        levelView = (TextView) findViewById(R.id.personal_level);
        levelBadgeView = (ImageView) findViewById(R.id.user_credits_icon);
        creditsView = (TextView) findViewById(R.id.user_credits);
        
        /** 升级提示 */
        upgradeHintView = (TextView) findViewById(R.id.tv_personal_level_upgrade_hint);
        upgradeHintView.setOnClickListener(new UpgradeHintClickListener(this));

        signatureView = (TextView) findViewById(R.id.signature);
        findViewById(R.id.signature_root).setOnClickListener(new SignatureClickListener(this));

        levelIconHelper = new LevelIconHelper();
        // Falls back to -1 when the extra is absent, but a logged-in user's own id always
        // overrides the extra.
        userUid = getIntent().getLongExtra("uid", -1);
        if (isLogined()) {
            userUid = CoreManager2.getAuthCore().getUserId();
        }
        // Going offline only shows a toast; the queries below are still sent.
        if (!isNetworkAvailable()) {
            checkNetToast();
        }
        
		findViewById(R.id.user_back).setOnClickListener(new UserBackClickListener(this));
		
		findViewById(R.id.back_current_user).setOnClickListener(new BackCurrentUserClickListener(this));

        DialogItem takePhoto = new DialogItem(getString(R.string.take_phone), new TakePhotoAction(this));
        menuItems.add(takePhoto);
        DialogItem selectFromGalleryItem = new DialogItem(getString(R.string.select_from_gallery), new GalleryAction(this));
        menuItems.add(selectFromGalleryItem);
        // The reply arrives in onQueryUserInfoSucceed, where it sets the live level icon.
        CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(userUid);
        Vector<Uint32> noblePairs = new Vector<Uint32>();
        // The noble query takes a batch, here holding this single uid; the answer arrives in
        // onNobleInfoRsp.
        noblePairs.add(Uint32.toUInt(userUid));
        CoreManager.getCore(NobleService.class).requestNobleUsers(noblePairs);
        
        findViewById(R.id.civ_dashboard_avatar).setOnClickListener(new AvatarClickListener(this));
        /** 请求用户详细信息 */
        CoreManager2.getUserCore().requestDetailUserInfo(userUid, false);
    }

    @Override
    protected void onDestroy() {
        // Hides the loading dialog so it does not stay on screen after the activity is destroyed
        // mid-upload.
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
        super.onDestroy();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 to 4 come from the child edit screens and are handled whatever the
        // request code is. This step runs before the RESULT_OK check below.
        if (data != null) {
            switch (resultCode) {
            case 1:
                // Picking a location always sets area 156. Province and city default to 0 when
                // their extras are missing.
                userInfo.area = 156;
                userInfo.province = data.getIntExtra("selected_province_int", 0);
                userInfo.city = data.getIntExtra("selected_city_int", 0);
                saveUserInfo(userInfo);
                String province = data.getStringExtra("selected_province_str");
                String city = data.getStringExtra("selected_city_str");
                locationView.setText(province + " " + city);
                break;
            case 2:
                String nickName = data.getStringExtra("result_input_text");
                nickNameView.setText(nickName);
                userInfo.nickName = nickName;
                saveUserInfo(userInfo);
                break;
            case 4:
                String signature = data.getStringExtra("result_input_text");
                signatureView.setText(signature);
                userInfo.signature = signature;
                Logger2.debug(this, "wd -- userInfo.signature "+userInfo.signature);
                saveUserInfo(userInfo);
                break;
            case 3:
                int gender = data.getIntExtra("result_select_gender", 0);
                // Only 1 means female; any other value, including the default 0, is stored and
                // shown as male.
                int genderStrId = gender == 1 ? R.string.gender_female : R.string.gender_male;
                genderView.setText(genderStrId);
                userInfo.gender = gender == 1 ? Gender.Female : Gender.Male;
                saveUserInfo(userInfo);
                break;
            }
        }
        // Everything below handles the portrait flow, which needs RESULT_OK and a non-null intent.
        if (resultCode != RESULT_OK) {
            Logger2.info(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
        // Both request codes return a clipped image and are handled the same way.
        case 2010:
        case 2011:
            // Only the first element of the returned path array is used.
            String clipPath = data.getStringArrayExtra("portrait_clip_key")[0];
        	// Offline, the clipped file is deleted straight away, because no upload will run to
        	// clean it up.
        	if (!isNetworkAvailable()) {
        		FileUtil.removeFile(clipPath);
            	checkNetToast();
            	return;
            } else {
	            if (clipPath != null) {
	            	// An upload starts only for a non-empty path; the loading dialog stays up
	            	// until onUploadPortrait hides it.
	            	if(!StringChecker.isEmpty(clipPath)){
	            		loadingDialog.showLoading();
		            	CoreManager2.getUserCore().reqUploadPortrait(clipPath, userInfo);
		                Logger2.info(this, "clipPath=%s", clipPath);
	            	}else {
	            		Logger2.error(this, "fmn no portrait picture info.");
	            	}
	            }
            }
            break;
        }
    }

    @ClientEvent(clazz = IUserClient.class)
    public void onUploadPortrait(String clipPath, Map<String, String> responseMap, RequestError error) {
        // The dialog is hidden on both the error path and the success path.
        loadingDialog.hideLoading();
        if (error != null) {
            Logger2.debug(this, "on onUploadPortrait error =" + error);
            Toast.makeText(this, R.string.invalid_portrait_upload_result, Toast.LENGTH_SHORT).show();

        } else {
            Logger2.debug(this, "on onUploadPortrait response icons =" + responseMap);
            if (userInfo != null) {
                // Only the "100*100" entry of the response is kept, and the avatar is redrawn from
                // it.
                userInfo.iconUrl_100_100 = responseMap.get("100*100");
                RecycleImageView avartaImage = (RecycleImageView) findViewById(R.id.civ_dashboard_avatar);
                FaceHelper.show(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceType.FriendFace, avartaImage, ImageOptions.defaultOptions(), R.drawable.dashboard_default_avatar);
            }
            Toast.makeText(this, R.string.upload_portrait_succeed, Toast.LENGTH_SHORT).show();
        }
        // The local clip file is removed whether or not the upload succeeded.
        FileUtil.removeFile(clipPath);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // Rejects any date after today, comparing year, then month, then day. The month is 1-based
        // on both sides, so nowMonth adds 1 to Calendar.MONTH.
        Date now = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(now);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (year > nowYear || (year == nowYear && month > nowMonth)
                || (year == nowYear && month == nowMonth && day > nowDay)) {
            Toast.makeText(this, R.string.cant_small_old_year, Toast.LENGTH_SHORT).show();
        } else {
            String albumsmonth = null;
            String albumsDay = null;
            // Pads the month and day to two digits so the concatenation below always makes an
            // 8-digit yyyyMMdd string.
            if (month < 10) {
                albumsmonth = "0" + month;
            } else {
                albumsmonth = "" + month;
            }

            if (day < 10) {
                albumsDay = "0" + day;
            } else {
                albumsDay = "" + day;
            }
            // For example, 1990, 3 and 7 become "1990" + "03" + "07", which is 19900307; that
            // integer is stored and saved.
            userInfo.birthday = Integer.parseInt(year + albumsmonth + albumsDay);
            saveUserInfo(userInfo);
            birthdayView.setText(BirthdayFormatter.formatDate(year, albumsmonth, albumsDay));
        }

    }

    @Override
    public void onRequestProfile(EntUserInfo result) {
        if (result != null) {
            int userType = result.userType;
        }
    }

    @Override
    public void onUpdateProfile(int result) {
        Logger.debug("onUpdateEntProfile"," result = "+result);
    }

    @ClientEvent(clazz = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean fromCache,CoreError error) {
        // Replies for other uids are ignored, so another screen's request cannot overwrite this
        // view.
        if(userUid == uid){
            // Later edits now change the server's object, so fields that were not edited are sent
            // back unchanged.
            this.userInfo = userInfo;
            nickNameView.setText(userInfo.nickName);
            signatureView.setText(userInfo.signature);
            int birthday = userInfo.birthday;
            // A birthday of 0 or less leaves both the text and the picker untouched.
            if (birthday > 0) {
                birthdayView.setText(BirthdayFormatter.formatBirthday(birthday));
                String birth = String.valueOf(userInfo.birthday);
                // Only an 8-digit value seeds the picker. For example, 19900307 gives 1990, 2 and
                // 7, because the month is reduced by one before setInitialDate.
                if (birth.length() == 8) {
                    int yearCon = Integer.parseInt(birth.substring(0, 4));
                    int monthCon = Integer.parseInt(birth.substring(4, 6)) - 1;
                    int dayCon = Integer.parseInt(birth.substring(6));
                    birthdayPicker.setInitialDate(yearCon, monthCon, dayCon);
                }
            }
            // Only Male shows as male; any other gender value shows as female.
            int genderStrId = userInfo.gender == Gender.Male ? R.string.gender_male
                    : R.string.gender_female;
            genderView.setText(genderStrId);
            if (userInfo.area == 156) { // China
                // With a negative province or city, the location text is left as it was rather
                // than cleared.
                if (userInfo.province >= 0 && userInfo.city >= 0) {
                    TextView location = locationView;
                    ProvinceCityHelper.init(this);
                    String provinceName = ProvinceCityHelper.getProvinceName(userInfo.province);
                    ProvinceCityHelper.init(this);
                    location.setText(provinceName + " "
                            + ProvinceCityHelper.getCityName(userInfo.province, userInfo.city));
                }
            } else {
                // Outside area 156 the location is shown blank.
                locationView.setText("");
            }
            yyIdView.setText(String.valueOf(userInfo.yyId));
            // Shows an empty string when no account info is available; otherwise it shows the
            // getAmigoNa value.
            String amigoNo = CoreManager2.getAuthCore().getMiAccountInfo() == null ? ""
                    : "" + CoreManager2.getAuthCore().getMiAccountInfo().getAmigoNa();
            amigoView.setText(amigoNo);
            levelView.setText(LevelIconHelper.getLevel(userInfo.credits) + "级");
            creditsView.setText(String.valueOf(userInfo.credits));
            
            /** 升级提示 */
            int nextLevelCreditRequired = getCreditsForLevel((int) ((Math.sqrt((double) userInfo.credits * 8 * 2 + 1) - 1) / 2 + 1) + 1);
            int limitedTime = nextLevelCreditRequired - userInfo.credits;
            upgradeHintView.setText("(升级还需" + limitedTime + "小时)");
            
            levelBadgeView.setImageBitmap(levelIconHelper.getLevelBitmap(userInfo.credits));
            RecycleImageView avartaImage = (RecycleImageView) findViewById(R.id.civ_dashboard_avatar);
            FaceHelper.show(this.userInfo.iconUrl_100_100, this.userInfo.iconIndex, FaceType.FriendFace, avartaImage, ImageOptions.defaultOptions(), R.drawable.dashboard_default_avatar);
        }
    }
    
    /** 升级提示 */
    private static int getCreditsForLevel(int level) {
        // Sums 0 through level - 1, which is level * (level - 1) / 2, then halves it rounding up.
        // For example, level 7 gives 21, and (21 + 1) / 2 is 11. A level of 0 or less gives (0 +
        // 1) / 2, which is 0.
        int result = 0;
        for (int i = 0; i < level; i++) {
            result = result + i;
        }
        return (result + 1) / 2;
    }

    static private void saveUserInfo(UserInfo userInfo) {
        // Sends the whole object, so every edit also resends the fields it did not touch.
        CoreManager2.getUserCore().requestEditUser(userInfo);
    }

    @Override
    public void onBroadcastFanNum(long fans, long favor) {

    }

    @ClientEvent(clazz = IChannelHeartClient.class)
    public void onQueryUserInfoSucceed(final int nick, final int gender, final int sign, final int zhuboLevel, final int fanNum, final int rank,
            final int totalExp) {
        Logger2.info("rb", "shobal onQueryUserInfoSucceed zhubolevel=" + zhuboLevel + ",totalExp=" + totalExp);
        TextView levelTextView = (TextView) findViewById(R.id.tv_dashboard_live_level);
        // The first parameter, nick, is compared with userUid; only a match sets the level icon.
        if (userUid == nick){
            levelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, HeartIconResolver.getLevelIcon(zhuboLevel), 0);
        }
    }
    @ClientEvent(clazz = IEntIdentityClient.class)
    public void onNobleInfoRsp(int err, List<Map<Uint32,String>> responses){
        // Only the first map of the batch is read, since onCreate asked about a single uid.
        if(err == 0 && responses.size() >0) {
            String uidStr = responses.get(0).get(NobleBatchRsp.flagBatch);
            // The flagBatch entry holds the uid as a string. An empty or missing value is skipped
            // before it reaches parseLong.
            if (uidStr != null && !uidStr.equals("")){
                long uid = Long.parseLong(uidStr);
                if (uid == userUid) {
                    // A missing flagDetail or a flagDetail of "0" leaves the anchor level view
                    // without a noble icon; any other value is parsed and mapped to an icon.
                    if (responses.get(0).get(NobleBatchRsp.flagDetail) != null && !responses.get(0).get(NobleBatchRsp.flagDetail).equals("0")) {
                        TextView levelTextView = (TextView) findViewById(R.id.anchorLv);
                        levelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, NobleIconHelper.getNobleIconRes(Integer.parseInt(responses.get(0).get(NobleBatchRsp.flagDetail)),46), 0);
                    }
                }
            }
        }
    }
    @Override
	public void onQueryFansNum(int fansNum, long channelId, int couFans) {

	}
}
