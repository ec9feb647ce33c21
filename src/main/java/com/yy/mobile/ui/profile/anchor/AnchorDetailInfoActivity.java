/*
 * Shows an anchor's profile and, when the anchor is the logged-in user, lets them edit it.
 * onCreate reads an EntUserInfo from the intent, decides isSelf by comparing its uid with the
 * logged-in user id, and fills the rows it already knows. It then fires asynchronous requests for
 * detail user info, heart level, intimacy and noble status. Results come back through the
 * @ClientEvent methods, which fill the remaining rows. Edits made in other screens return through
 * onActivityResult and are pushed to the server by saveUserInfo or saveProfileField. userInfo is
 * the shared state: it is saved under "userinfo" and re-read from savedState when it is still
 * null.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.jlmusic.R;
import com.duowan.mobile.uauth.TicketManager;
import com.duowan.mobile.utils.FileUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelper.FaceType;
import com.yy.mobile.ui.profile.personal.BaseUserActivity;
import com.yy.mobile.ui.utils.BirthdayFormatter;
import com.yy.mobile.ui.utils.LevelIconHelper;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.ui.widget.datetimepicker.OnDateSetListener;
import com.yy.mobile.ui.widget.datetimepicker.OnTimeSetListener;
import com.yy.mobile.ui.widget.datetimepicker.RadialPickerLayout;
import com.yy.mobile.ui.widget.datetimepicker.TimePickerDialog;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.LoadingDialog;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.provincecity.ProvinceCityHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ClientEvent;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleBatchRsp;
import com.garvato.core.noble.NobleService;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfo.Gender;
import com.garvato.core.utils.StringChecker;
import com.garvato.core.ApiUrls;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AnchorDetailInfoActivity extends BaseUserActivity implements OnDateSetListener,
        OnTimeSetListener {

    /**
     * True when the anchor's uid equals the logged-in user id. It gates the click listeners, the
     * edit arrows, the account row and the next-level hint.
     */
    boolean isSelf = true;

    TextView nickNameView;
    TextView introView;
    /**
     * Read from the "anchorInfo" intent extra; when that extra is absent, onCreate skips all setup
     * after setContentView.
     */
    EntUserInfo anchorInfo;
    /**
     * Set by onRequestDetailUserInfo or restored from the saved bundle; each edit mutates this
     * object in place and sends the whole object back to the server.
     */
    UserInfo userInfo;
    private DatePickerDialog birthdayPicker;
    /**
     * Kept beyond onCreate so onActivityResult and onDateSet can re-read "userinfo" when userInfo
     * has not arrived yet.
     */
    private Bundle savedState;
    private TextView genderView;

    /**
     * Receives two entries in onCreate.
     */
    List<DialogItem> menuItems = new ArrayList<DialogItem>();
    private TextView artNameView;

    Context context3;

    DialogManager dialogManager2;

    private LevelIconHelper levelIconProvider;
    private LoadingDialog progressDialog;
    /**
     * True only when the detail info carries a non-empty 640x640 icon URL.
     */
    boolean hasBigIcon = false;
    private TextView titleView;
    private TextView levelView;

    /**
     * Opens the privilege web page for a logged-in user and sends anyone else to login. Inside a
     * channel the URL carries the current anchor id and the top and sub channel ids; outside one,
     * all three are sent as 0. In both cases inChannel is 0.
     */
    static void openPrivilegePage(AnchorDetailInfoActivity activity) {
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            String url;
            // The channel info is fetched again for each of the later reads; this null check
            // guards the topSid and subSid accesses.
            if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
                url = ApiUrls.nobleIndex + "?ticket=" + TicketManager.getTicket() + "&piUid="
                        + CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid="
                        + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + "&subSid="
                        + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=0";
            } else {
                url = ApiUrls.nobleIndex + "?ticket=" + TicketManager.getTicket()
                        + "&piUid=0&topSid=0&subSid=0&inChannel=0";
            }
            // the ticket is masked so it does not end up in the log
            Logger2.info("qtw", "kaitongguizu url=" + url.replaceAll("ticket=[^&]*", "ticket=***"));
            NavigationUtils.toWebPage(activity, url, "我的特权");
        } else {
            NavigationUtils.toLogin((Context) activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so userInfo is restored from it
        // instead of being requested again.
        savedState = savedInstanceState;
        setContentView(R.layout.activity_anchor_detail_info);
        context3 = this;
        levelIconProvider = new LevelIconHelper();
        dialogManager2 = getDialogManager();

        // Shown while a portrait upload runs; it is dismissed in onUploadPortrait or onDestroy.
        progressDialog = new LoadingDialog(this, getString(R.string.uploading_portrait), 10 * 1000);
        anchorInfo = (EntUserInfo) getIntent().getSerializableExtra("anchorInfo");
        if (anchorInfo != null) {
            // Only the uid decides ownership, so the same screen serves both "my profile" and
            // "other anchor" modes.
            if (anchorInfo.uid == CoreManager2.getAuthCore().getUserId()) {
                isSelf = true;
            } else {
                isSelf = false;
            }

            if (savedState != null) {// 说明是被kill的。
                userInfo = (UserInfo) savedState.getSerializable("userinfo");
            } else {
                // The answer arrives asynchronously in onRequestDetailUserInfo, which drops
                // responses for any other uid.
                CoreManager2.getUserCore().requestDetailUserInfo(anchorInfo.uid, false);
            }
            titleView = (TextView) findViewById(R.id.anchor_detail_title);
            levelView = (TextView) findViewById(R.id.anchor_detail_userlevel);
            // Only in self mode does the header get its click handlers and do the personal-page
            // and open-VIP entries show; otherwise they turn INVISIBLE and keep their space.
            if (isSelf) {
                titleView.setText("我的特权");
                findViewById(R.id.anchor_detail_info_icon_personalpage).setVisibility(
                        View.VISIBLE);
                findViewById(R.id.anchor_detail_open_vip).setVisibility(View.VISIBLE);
                findViewById(R.id.anchor_detail_info_top_view).setOnClickListener(
                        new AnchorDetailInfoClickListener(this));

                findViewById(R.id.anchor_detail_info_ghost).setOnClickListener(
                        new AnchorDetailDisconnectClick(this));
            } else {
                titleView.setText("TA的特权");
                findViewById(R.id.anchor_detail_info_icon_personalpage).setVisibility(
                        View.INVISIBLE);
                findViewById(R.id.anchor_detail_open_vip).setVisibility(View.INVISIBLE);
            }

            DialogItem item = new DialogItem(getString(R.string.pick_from_album), new LoginDialogListener(
                    this));
            menuItems.add(item);
            item = new DialogItem(getString(R.string.take_photo), new AnchorDetailRechargeDialogCallback(
                    this));
            menuItems.add(item);

            // The result lands in onQueryUserInfoSucceed, which puts the heart level icon next to
            // the user level text.
            CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(anchorInfo.uid);

            // Intimacy is queried only for a positive uid, pairing the current top mic id with
            // this anchor.
            if (anchorInfo != null && anchorInfo.uid > 0) {
                CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(
                        CoreManager2.getChannelCore().getCurrentTopMicId(), anchorInfo.uid);
            }

            // A single-element vector, so onNobleInfoRsp reads only the first map of the response.
            Vector<Uint32> v=new Vector<Uint32>();
            v.add(Uint32.toUInt(anchorInfo.uid));
            CoreManager.getCore(NobleService.class).requestNobleUsers(v);
            findViewById(R.id.anchor_detail_info_logo).setOnClickListener(
                    new AnchorDetailEditClick(this));

            // artNameItem
            View artNameItem = findViewById(R.id.artNameItem);
            artNameView = (TextView) findViewById(R.id.artNameView);
            // Art name, nickname, sign channel and introduction come straight from the intent
            // extra; birthday, location, number and level wait for the detail user info.
            artNameView.setText(anchorInfo.artName);
            if (isSelf) {
                artNameItem.setOnClickListener(new AnchorDetailNameEditClick(this));
            } else {
                findViewById(R.id.artNameArrow).setVisibility(View.GONE);
            }

            // nickNameItem
            View nickNameItem = findViewById(R.id.anchor_detail_nick_name_item);
            nickNameView = (TextView) findViewById(R.id.anchor_detail_nick_name);
            nickNameView.setText(anchorInfo.nickName);
            if (isSelf) {
                nickNameItem.setOnClickListener(new AnchorDetailSignEditClick(this));
            } else {
                findViewById(R.id.anchor_detail_nick_name_arrow).setVisibility(View.GONE);
            }

            // genderItem
            View genderItem = findViewById(R.id.anchor_detail_gender_item);
            genderView = (TextView) findViewById(R.id.anchor_detail_gender);
            // Only 1 and 0 are mapped; any other value leaves the text empty until
            // onRequestDetailUserInfo overwrites it.
            if (anchorInfo.gender == 1) {
                genderView.setText("男");
            } else if (anchorInfo.gender == 0) {
                genderView.setText("女");
            }
            if (isSelf) {
                genderItem.setOnClickListener(new AnchorDetailGenderClick(this));
            } else {
                findViewById(R.id.anchor_detail_gender_arrow).setVisibility(View.GONE);
            }

            // birthdayItem
            birthdayPicker = new DatePickerDialog();
            if (isSelf) {
                birthdayPicker.attach(this);
            } else {
                findViewById(R.id.anchor_detail_birthday_arrow).setVisibility(View.GONE);
            }

            // locationItem
            View locationItem = findViewById(R.id.anchor_detail_location_item);
            if (isSelf) {
                locationItem.setOnClickListener(new AnchorDetailLocationClick(this));
            } else {
                findViewById(R.id.anchor_detail_location_arrow).setVisibility(View.GONE);
            }

            TextView vendorSignView = (TextView) findViewById(R.id.anchor_detail_obtainWay);
            vendorSignView.setText(anchorInfo.signCh);

            View introItem = findViewById(R.id.anchor_detail_intro_item);
            TextView introTipsView = (TextView) findViewById(R.id.anchor_detail_intro_tips);
            introView = (TextView) findViewById(R.id.anchor_detail_intro);
            introView.setText(anchorInfo.artIntroduce);
            if (isSelf) {
                // In self mode an empty introduction shows a prompt to fill it in; a non-empty one
                // clears the prompt.
                if (StringChecker.isEmpty(anchorInfo.artIntroduce)) {
                    introTipsView.setText("去填写");
                } else {
                    introTipsView.setText("");
                }
                introItem.setOnClickListener(new AnchorDetailIntroEditClick(this));
            } else {
                introTipsView.setVisibility(View.GONE);
            }

            // Attached in both modes; onTimeSet ignores the chosen time.
            TimePickerDialog timePickerDialog = new TimePickerDialog();
            timePickerDialog.attach(this, findViewById(R.id.anchor_detail_work_time_item));

            SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(R.id.main_nav_title);
            if (!isSelf) {
                simpleTitleBar.setTitle("主播资料");
            } else {
                simpleTitleBar.setTitle("我的资料");
            }
            simpleTitleBar.setLeftButton(R.drawable.btn_back, new AnchorDetailBackClick(this));
            // A restored userInfo is replayed through the normal rendering path as a memory-cache
            // hit with no error, since no request was sent.
            if (savedState != null && userInfo != null) {
                onRequestDetailUserInfo(userInfo.userId, userInfo, true, null);
            }
        }
    }

    /**
     * Handles two kinds of results. Result codes 1–3 come from the edit screens and are applied
     * before the RESULT_OK check. Request codes 2010 and 2011 bring a clipped portrait and need
     * RESULT_OK with non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity may have been recreated while the edit screen was open, so userInfo is
        // taken from the saved bundle when the detail request has not answered yet.
        if (userInfo == null) {
            if (savedState != null) {
                userInfo = (UserInfo) savedState.getSerializable("userinfo");
            }
        }
        if (userInfo != null) {
            // The result code chooses the kind of edit. For result code 2 the request code picks
            // the text field. Extras are read from data before the null check further down, so
            // these codes expect data to be present.
            switch (resultCode) {
                case 2:
                    String str = data.getStringExtra("result_input_text");
                    // Art name (1) and introduction (3) are saved as single profile fields under
                    // "anchorName" and "brief". The nickname (2) goes back with the whole
                    // userInfo.
                    if (requestCode == 1) {
                        ((TextView) findViewById(R.id.artNameView)).setText(str);
                        anchorInfo.artName = str;
                        saveProfileField("anchorName", str);
                    } else if (requestCode == 2) {
                        ((TextView) findViewById(R.id.anchor_detail_nick_name)).setText(str);
                        userInfo.nickName = str;
                        saveUserInfo(userInfo);
                    } else if (requestCode == 3) {
                        ((TextView) findViewById(R.id.anchor_detail_intro)).setText(str);
                        anchorInfo.artIntroduce = str;
                        saveProfileField("brief", str);
                    }
                    break;

                case 3:// 性别修改结果
                    int result_select_gender = data.getIntExtra(
                            "result_select_gender", 0);
                    // A returned 1 maps to female. Anything else maps to male, including the
                    // default 0 when the extra is missing.
                    int gd = result_select_gender == 1 ? R.string.female : R.string.male;
                    genderView.setText(gd);
                    userInfo.gender = (result_select_gender == 1 ? Gender.Female : Gender.Male);
                    saveUserInfo(userInfo);
                    break;
                case 1:
                    // Area is forced to 156 because onRequestDetailUserInfo renders province and
                    // city only for that area. The label shown here comes from the returned
                    // strings, not from the ids.
                    userInfo.area = 156;
                    userInfo.province = data.getIntExtra("selected_province_int", 0);
                    userInfo.city = data.getIntExtra("selected_city_int", 0);
                    saveUserInfo(userInfo);
                    String district = data.getStringExtra("selected_province_str");
                    String city = data.getStringExtra("selected_city_str");
                    String str2 = district + " " + city;
                    ((TextView) findViewById(R.id.anchor_detail_location)).setText(str2);
                    break;
            }
        }

        // Activity.RESULT_OK is -1, so the edit result codes 1, 2 and 3 handled above always end
        // here.
        if (resultCode != RESULT_OK) {
            Logger2.debug(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Both request codes carry the clipped image path under the same extra.
            case 2010:
            case 2011:
                String clipPath = data
                        .getStringExtra("portrait_clip_key");
                // When offline, the clipped file is deleted and no upload starts, so nothing waits
                // for onUploadPortrait.
                if (!isNetworkAvailable()) {
                    FileUtil.deleteFile(clipPath);
                    checkNetToast();
                    return;
                }
                // Null and empty paths both skip the upload. The progress dialog opens only when
                // an upload is actually requested.
                if (clipPath != null) {
                    if (!StringChecker.isEmpty(clipPath)) {
                        progressDialog.show();
                        CoreManager2.getUserCore().reqUploadPortrait(clipPath, userInfo);
                        Logger2.debug(this, "clipPath=%s", clipPath);
                    } else {
                        Logger2.warn(this, "vnd no portrait picture info.");
                    }
                }
                break;
        }
    }

    @ClientEvent(value = IUserClient.class)
    public void onUploadPortrait(String clipPath, Map<String, String> iconUrls, RequestError e) {
        progressDialog.dismiss();
        if (e != null) {
            // 失败
            Logger2.info(this, "on onUploadPortrait error =" + e);
            Toast.makeText(this, R.string.upload_portrait_failed, Toast.LENGTH_SHORT).show();
        } else {
            Logger2.info(this, "on onUploadPortrait response icons =" + iconUrls);
            // 成功
            if (userInfo != null) {
                // A response without the "100*100" key leaves the icon URL null.
                userInfo.iconUrl_100_100 = iconUrls.get("100*100");
                RecycleImageView iv = (RecycleImageView) findViewById(R.id.anchor_detail_info_logo);

                FaceHelper.show(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceType.FriendFace,
                        iv, ImageOptions.defaultOptions(), R.drawable.bg_glide);

            }
            Toast.makeText(this, R.string.upload_portrait_success, Toast.LENGTH_SHORT).show();
        }
        FileUtil.deleteFile(clipPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here and read back in onCreate, onActivityResult and onDateSet.
        outState.putSerializable("userinfo", userInfo);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before teardown so it does not outlive the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year1, int monthOfYear, int dayOfMonth) {
        Date nowDate2 = new Date();
        Calendar calendar2 = new GregorianCalendar();
        calendar2.setTime(nowDate2);
        int yearnow = calendar2.get(Calendar.YEAR);
        int monthnow = calendar2.get(Calendar.MONTH) + 1;
        int daynow = calendar2.get(Calendar.DAY_OF_MONTH);

        // 不能大于当前日期
        if (year1 > yearnow || (year1 == yearnow && monthOfYear > monthnow)
                || (year1 == yearnow && monthOfYear == monthnow && dayOfMonth > daynow)) {
            Toast.makeText(this, R.string.date_end, Toast.LENGTH_SHORT).show();
            return;
        }
        String selectMonth;
        // Zero-padding keeps the integer at eight digits, which onRequestDetailUserInfo needs in
        // order to parse it back.
        if (monthOfYear < 10) {
            selectMonth = "0" + monthOfYear;
        } else {
            selectMonth = monthOfYear + "";
        }
        String selectDay;
        if (dayOfMonth < 10) {
            selectDay = "0" + dayOfMonth;
        } else {
            selectDay = dayOfMonth + "";
        }

        if (userInfo == null) {
            if (savedState != null) {
                userInfo = (UserInfo) savedState.getSerializable("userinfo");
            }
        }
        // Without a userInfo the picked date is discarded; there is no object to edit or send.
        if (userInfo != null) {
            userInfo.birthday = Integer.parseInt("" + year1 + selectMonth + selectDay);
            saveUserInfo(userInfo);
            TextView b = (TextView) findViewById(R.id.anchor_detail_birthday);

            b.setText(year1 + "年" + selectMonth + "月" + selectDay + "日");
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
    }

    @ClientEvent(value = IUserClient.class)
    public void onRequestDetailUserInfo(long userId, UserInfo userInfo, boolean fromMemCache,
            CoreError coreError) {
        if (anchorInfo.uid != userId) {
            return;
        }
        this.userInfo = userInfo;
        if (this.userInfo != null) {
            // Birthday is rendered only when positive. In self mode the picker is preset only when
            // the value has exactly eight digits. For example, 19951205 becomes year 1995, month
            // 12 - 1 = 11 and day 5, because setDate takes a month one lower than the stored one.
            if (userInfo.birthday > 0) {
                ((TextView) findViewById(R.id.anchor_detail_birthday))
                        .setText(BirthdayFormatter.format(userInfo.birthday));
                if (isSelf) {
                    String birthday = String.valueOf(userInfo.birthday);
                    int yearB, monthB, dayB;
                    if (birthday.length() == 8) {
                        yearB = Integer.parseInt(birthday.substring(0, 4));
                        monthB = Integer.parseInt(birthday.substring(4, 6)) - 1;
                        dayB = Integer.parseInt(birthday.substring(6));
                        birthdayPicker.setDate(yearB, monthB, dayB);
                    }
                }
            }

            // Any gender other than Male is shown as female.
            int gender2 = userInfo.gender == Gender.Male ? R.string.male : R.string.female;
            ((TextView) findViewById(R.id.anchor_detail_gender)).setText(gender2);

            // Area 156 with non-negative province and city ids shows "province city". Area 156
            // with a negative id leaves the text as it was. Any other area clears it.
            if (userInfo.area == 156) {
                if (userInfo.province >= 0 && userInfo.city >= 0) {
                    TextView locationView = (TextView) findViewById(R.id.anchor_detail_location);
                    String province = ProvinceCityHelper.getInstance(this).getProvinceName(userInfo.province);
                    String city2 = ProvinceCityHelper.getInstance(this).getCityName(userInfo.province, userInfo.city);
                    String addressInfo = province + " " + city2;
                    locationView.setText(addressInfo);
                }
            } else {
                TextView locationView = (TextView) findViewById(R.id.anchor_detail_location);
                locationView.setText("");
            }
            ((TextView) findViewById(R.id.anchor_detail_number))
                    .setText(String.valueOf(userInfo.yyId));

            // The login account name is shown only on the user's own profile.
            if (isSelf) {
                findViewById(R.id.anchor_detail_account_item).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.anchor_detail_account)).setText(CoreManager2
                        .getAuthCore().getAccountName());
            } else {
                findViewById(R.id.anchor_detail_account_item).setVisibility(View.GONE);
            }

            ((TextView) findViewById(R.id.anchor_detail_level)).setText(LevelIconHelper
                    .getLevel(userInfo.credits) + "级");
            ImageView levelIconView = (ImageView) findViewById(R.id.anchor_detail_star_level);
            levelIconView.setImageBitmap(levelIconProvider.getLevelBitmap(userInfo.credits));

            ((TextView) findViewById(R.id.anchor_detail_points)).setText(String
                    .valueOf(userInfo.credits));

            if (isSelf) {
                TextView hourToNextLevel = (TextView) findViewById(R.id.anchor_detail_hour_next_level);
                int totalExp = userInfo.credits;
                // Level is floor((sqrt(16*exp+1)-1)/2 + 1). For 10 credits: sqrt(161) is about
                // 12.69, giving about 6.84, so level 6. hoursForLevel(7) is (21+1)/2 = 11, leaving
                // 11 - 10 = 1 hour. With 0 credits the level is 1 and 1 hour remains.
                int currentLevel = (int) ((Math.sqrt(totalExp * 16.0 + 1.0) - 1.0) / 2.0 + 1.0);
                int hours = hoursForLevel(currentLevel + 1);
                int hourLeft = hours - totalExp;
                hourToNextLevel.setText("(升级还需" + hourLeft + "小时" + ")");
                ((TextView) findViewById(R.id.anchor_detail_hour_next_level))
                        .setOnClickListener(new AnchorDetailPointsClick(this));
            }

            RecycleImageView iv = (RecycleImageView) findViewById(R.id.anchor_detail_info_logo);

            FaceHelper.show(this.userInfo.iconUrl_100_100, this.userInfo.iconIndex,
                    FaceType.FriendFace, iv, ImageOptions.defaultOptions(), R.drawable.bg_glide);

            // Records whether a 640x640 icon URL exists; an empty URL counts as none.
            if (!StringChecker.isEmpty(userInfo.iconUrl_640_640)) {
                hasBigIcon = true;
            } else {
                hasBigIcon = false;
            }
        }
    }

    /**
     * Adds the counter hour, which starts at 0 and rises by one per pass, level times. For
     * example, level 4 gives 0+1+2+3 = 6, and (6+1)/2 = 3. A level of 0 or less returns (0+1)/2 =
     * 0.
     */
    private static int hoursForLevel(int level) {
        int hours = 0;
        int hour = 0;
        for (int i = 0; i < level; ++i) {
            hours += hour;
            ++hour;
        }

        // sum of 0..level-1, halved and rounded up
        return (hours + 1) / 2;
    }

    /**
     * Wraps one key and value in a map so ProfileCore receives a single-field update; used for
     * "anchorName" and "brief".
     */
    private static void saveProfileField(String key, String value) {
        Map<String, String> field = new HashMap<String, String>();
        field.put(key, value);
        CoreManager2.getCore(ProfileCore.class).updateProfile(field);
    }

    /**
     * Sends the whole UserInfo, so any field changed earlier in memory is submitted along with the
     * edited one.
     */
    private static void saveUserInfo(UserInfo userInfo) {
        CoreManager2.getUserCore().requestEditUser(userInfo);
    }

    @ClientEvent(value = IChannelHeartClient.class)
    public void onQueryUserInfoSucceed(int uid, int totalPrice, int subsidy, int zhuboLevel,
            int totalExp, int distance, int todayPrice) {
        Logger2.debug("zr", "kestor onQueryUserInfoSucceed zhubolevel=" + zhuboLevel + ",totalExp="
                + todayPrice);
        TextView anchor_detail_userlevel = (TextView) findViewById(R.id.anchor_detail_userlevel);
        // The int uid is widened to long for the comparison with anchorInfo.uid.
        if (anchorInfo.uid == uid) {
            anchor_detail_userlevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, HeartIconResolver.getLevelIcon(zhuboLevel), 0);
        }

    }

    @ClientEvent(value = IChannelHeartClient.class)
    public void onQueryAnchorPriceSucceed(int totalPrice, int subsidy, String zhuboLevel,
            String totalExp, String distance, String totalWorkDays, String expLevelList,
            String forwardPricList) {
        Logger2.debug("zr", "kestor onQueryAnchorPriceSucceed zhubolevel=" + zhuboLevel + ",totalExp="
                + totalExp+",distance="+distance);

    }

    @ClientEvent(value = IEntIdentityClient.class)
    public void onNobleInfoRsp(int result, List<Map<Uint32, String>> userNobleInfo) {
        if (result == 0 && userNobleInfo.size() > 0) {
            String uidString = userNobleInfo.get(0).get(NobleBatchRsp.flagBatch);

            if (uidString != null && !uidString.equals("") && Long.parseLong(uidString) == anchorInfo.uid&&userNobleInfo.get(0).get(NobleBatchRsp.flagDetail)!=null&&!userNobleInfo.get(0).get(NobleBatchRsp.flagDetail).equals("0")) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, NobleIconHelper.getNobleIcon(Integer.parseInt(userNobleInfo.get(0).get(NobleBatchRsp.flagDetail)),46), 0);
            }
        }
    }
}
