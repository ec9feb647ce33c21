/*
 * Shows a static help screen for large-amount recharges, with a titled bar and close button above
 * a list of ten help entries. onCreate inflates the layout and configures the title bar. It then
 * builds the entry list, hands it to HelpItemAdapter and attaches that adapter to the list view.
 * Each entry pairs a heading string id, an image and a description string.
 */
package com.yy.mobile.ui.pay;

import android.os.Bundle;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import java.util.ArrayList;

/**
 * 大额充值帮助界面
 */
public class LargeAmountRechargeHelpActivity extends BaseActivity {
	// 标题栏
	private SimpleTitleBar titleBar;

	private ListView listView;
	private HelpItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_large_amount_recharge_help);

		// Views are looked up only after setContentView, because findViewById searches the
		// inflated layout.
		titleBar = (SimpleTitleBar) this.findViewById(R.id.titlebar);
		titleBar.setTitle(this.getString(R.string.titlebar_name_large_amount_recharge_help));
		titleBar.setImageButton(R.drawable.icon_actionbar_close, new HelpCloseListener(this));

		listView = (ListView) this.findViewById(R.id.grid);
		// The list is filled by an anonymous ArrayList subclass whose instance initializer adds
		// the entries in display order.
		adapter = new HelpItemAdapter(this, this.getContext(), new ArrayList<HelpItem>() {
			{
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, R.string.uc_large_amount_recharge_help_item_0,
						R.drawable.icon_uc_large_amount_recharge_help_active, R.string.uc_large_amount_recharge_help_item_description_0));
				// Only the first and fifth entries pass a nonzero heading id; the others pass 0,
				// and HelpItem decides how 0 is handled.
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, 0,
						R.drawable.icon_uc_large_amount_recharge_help_step_0, R.string.uc_large_amount_recharge_help_item_description_1));
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, 0,
						R.drawable.icon_uc_large_amount_recharge_help_step_1, R.string.uc_large_amount_recharge_help_item_description_2));
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, 0,
						R.drawable.icon_uc_large_amount_recharge_help_step_2, R.string.uc_large_amount_recharge_help_item_description_3));
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, R.string.uc_large_amount_recharge_help_item_4,
						R.drawable.icon_uc_large_amount_recharge_help_step_3, R.string.uc_large_amount_recharge_help_item_description_4));
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, 0,
						R.drawable.icon_uc_large_amount_recharge_help_step_4, R.string.uc_large_amount_recharge_help_item_description_5));
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, 0,
						R.drawable.icon_uc_large_amount_recharge_help_step_5, R.string.uc_large_amount_recharge_help_item_description_6));
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, 0,
						R.drawable.icon_uc_large_amount_recharge_help_step_6, R.string.uc_large_amount_recharge_help_item_description_7));
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, 0,
						R.drawable.icon_uc_large_amount_recharge_help_step_7, R.string.uc_large_amount_recharge_help_item_description_8));
				add(new HelpItem(LargeAmountRechargeHelpActivity.this, 0,
						R.drawable.icon_uc_large_amount_recharge_help_step_8, R.string.uc_large_amount_recharge_help_item_description_9));
			}
		});
		// The adapter is attached last, after every entry has been added.
		listView.setAdapter(adapter);
	}
}
