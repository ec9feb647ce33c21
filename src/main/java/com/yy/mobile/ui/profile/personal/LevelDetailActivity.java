/*
 * Builds a level-detail screen from two row groups, growth and experience. Each entry is a row
 * layout inflated into levelGroup or expGroup and filled by bindItem. Every title and value is a
 * fixed string set in onCreate, and the second row of each group also shows its progress bar and a
 * tip line. The IProfileClient callbacks leave the screen unchanged, so nothing updates the rows
 * after creation.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.ui.widget.TitleBar;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;

public class LevelDetailActivity extends BaseUserActivity implements IProfileClient {

	private ProgressBar experienceProgress;
	private ProgressBar growthProgress;

	/**
	 * 在这里创建需要的数据对象和View对象，并且控制View的layout
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_level_detail);

		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		TextView title = (TextView) titleBar.getCenterView().findViewById(R.id.yyOnLine);
		title.setText("等级详情");
		ImageView backView = (ImageView) titleBar.getLeftView().findViewById(R.id.left_btn);
		backView.setImageResource(R.drawable.back_icon);
		backView.setOnClickListener(new LevelDetailBackListener(this));

		ViewGroup levelGroup = (ViewGroup) findViewById(R.id.levelGroup);
		// Rows appear in the order addItemView is called, since each is appended to the end of its
		// group.
		View growthItem = addItemView(levelGroup);
		bindItem(growthItem, "总成长值", 0, "9999", false);
		growthItem = addItemView(levelGroup);
		// The progress bar and tip belong to the row just added. The bindItem call afterwards only
		// sets title, icon, value and divider, so it does not hide them.
		growthProgress = (ProgressBar) growthItem.findViewById(R.id.level_item_progress);
		growthProgress.setVisibility(View.VISIBLE);
		TextView tip = (TextView) growthItem.findViewById(R.id.level_item_tip);
		tip.setText("距离下一次升级还需3000成长值");

		// An empty value clears the value text rather than leaving the layout's text, since only
		// null skips it.
		bindItem(growthItem, "主播等级", R.drawable.icon_level_small, "", true);

		growthItem = addItemView(levelGroup);
		bindItem(growthItem, "本周成长值", 0, "9999", false);
		growthItem = addItemView(levelGroup);
		bindItem(growthItem, "上周段位", R.drawable.icon_level_small, "钻石偶像，超过98%的主播", true);
		growthItem = addItemView(levelGroup);
		bindItem(growthItem, "今日收到", R.drawable.icon_level_small, "点心158，共计622成长值", false);
		growthItem = addItemView(levelGroup);
		bindItem(growthItem, "累计收到", R.drawable.icon_level_small, "点心15852210", true);

		ViewGroup expGroup = (ViewGroup) findViewById(R.id.expGroup);
		View expItem = addItemView(expGroup);
		bindItem(expItem, "经验值", 0, "9999", false);
		expItem = addItemView(expGroup);
		experienceProgress = (ProgressBar) expItem.findViewById(R.id.level_item_progress);
		experienceProgress.setVisibility(View.VISIBLE);
		tip = (TextView) expItem.findViewById(R.id.level_item_tip);
		tip.setText("距离下一次升级还需3000经验值");
		
		bindItem(expItem, "娱乐等级", R.drawable.icon_level_small, "", true);
		expItem = addItemView(expGroup);
		bindItem(expItem, "点心", R.drawable.icon_level_small, "今日可点心9，还剩7", false);
		expItem = addItemView(expGroup);
		bindItem(expItem, "累计点心", 0, "15840", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Profile
	@Override
	public void onRequestProfile(EntUserInfo info) {
	}

	@Override
	public void onUpdateProfile(int requestId) {

	}

	@Override
	public void onQueryFansNum(int result, long uid, int fansNum) {

	}

	@Override
	public void onBroadcastFanNum(long uid, long fansNum) {
	}
	
	/**
	 * 添加一个条目
	 */
	private View addItemView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflating with a null root means the row's own layout_* attributes are not applied;
		// addView then gives it the parent's default layout params.
		View item = inflater.inflate(R.layout.profile_item_detail, null);
		parent.addView(item);
		return item;
	}

	/**
	 * 在条目中填入数据
	 * 
	 * @param title
	 *            标题
	 * @param iconResId
	 *            显示icon资源
	 * @param value
	 *            数值
	 * @param last
	 *            是否显示分割线
	 */
	private static void bindItem(View itemView, String title, int iconResId, String value, boolean last) {
		// A null title or value leaves that text as the layout sets it, while an empty string
		// clears it.
		if (null != title) {
			TextView itemTitle = (TextView) itemView.findViewById(R.id.myTitle);
			itemTitle.setText(title);
		}

		// An icon id of 0 skips the icon and leaves its visibility as in the layout; any other id
		// makes it visible.
		if (0 != iconResId) {
			ImageView icon = (ImageView) itemView.findViewById(R.id.image);
			icon.setVisibility(View.VISIBLE);
			icon.setImageResource(iconResId);
		}

		if (null != value) {
			TextView itemValue = (TextView) itemView.findViewById(R.id.myTextView);
			itemValue.setText(value);
		}

		// True shows the divider and false hides it, so every row sets it explicitly. Example: the
		// first growth row passes false and has no divider, while the row after it passes true.
		if (last) {
			itemView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
		}else{
			itemView.findViewById(R.id.divider).setVisibility(View.GONE);
		}
	}
}
