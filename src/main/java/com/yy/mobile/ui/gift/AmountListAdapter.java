/*
 * Backs a list of gift send amounts: a fixed descending set of presets headed by a label-only
 * entry with amount -1, trimmed by setLevel so that higher levels drop the largest presets. The
 * chosen amount lives in currentAmount. getView highlights it, setCurrentAmount saves it to shared
 * preferences, and getSendAmount reads it back and caps it with amountByLevel. For levels 4 to 6,
 * that cap matches the top preset setLevel leaves visible.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AmountListAdapter extends BaseAdapter {
	/**
	 * Last level passed to setLevel; getSendAmount uses it as the key into amountByLevel, whose
	 * keys are 0 to 6. Starts at 1, whose cap is 1314.
	 */
	private int amountIndex = 1;
	private HashMap<Integer, Integer> amountByLevel = new HashMap<Integer, Integer>();
	/**
	 * Display order matters: index 0 is always the -1 entry, and setLevel both removes presets and
	 * reads the top amount at index 1.
	 */
	private final List<AmountItem> allAmounts;
	private ArrayList<AmountItem> visibleAmounts = new ArrayList<AmountItem>();
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Starts at 0, which matches no row, so nothing is highlighted until an amount is set;
	 * setLevel may lower it.
	 */
	private int currentAmount;
	private final SparseArray<Integer> amountIndexArray;


	public AmountListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		allAmounts = new ArrayList<AmountItem>() {{
			add(new AmountItem(-1, context.getString(R.string.text_gift_others)));

			add(new AmountItem(1314, context.getString(R.string.text_gift_1314)));
			add(new AmountItem(520, context.getString(R.string.text_gift_520)));

			add(new AmountItem(188, context.getString(R.string.text_gift_188)));
			add(new AmountItem(66, context.getString(R.string.text_gift_66)));

			add(new AmountItem(30, context.getString(R.string.text_gift_30)));
			add(new AmountItem(10, context.getString(R.string.text_gift_10)));
			add(new AmountItem(1, context.getString(R.string.text_gift_1)));
			
		}};
		amountIndexArray = new AmountIndexArray(this);
		amountByLevel.put(1, 1314);
		amountByLevel.put(2, 1314);
		amountByLevel.put(3, 1314);
		amountByLevel.put(4, 520);
		amountByLevel.put(5, 188);
		amountByLevel.put(6, 66);
		amountByLevel.put(0, 1);
		visibleAmounts.addAll(allAmounts);

	}

	@Override
	public final int getCount() {
		return visibleAmounts.size();
	}
	
	public final void setLevel(int level) {
		ArrayList<AmountItem> amounts = new ArrayList<AmountItem>();
		
		amounts.addAll(allAmounts);
		// The cases fall through, so level 6 removes index 1 three times (1314, then 520, then
		// 188), level 5 twice and level 4 once; any other level keeps the full list.
		switch (level) {
		case 6:{
			amounts.remove(1);
		}case 5:{
			amounts.remove(1);
		}case 4:{
			amounts.remove(1);
		}
		default:;
		}
		visibleAmounts = amounts;
		this.amountIndex = level;
		// Index 1 is the largest numbered preset left, e.g. 188 at level 5, so a current amount of
		// 520 drops to 188 there.
		int maxSendAmount = visibleAmounts.get(1).amount;
		if (currentAmount > maxSendAmount)
			currentAmount = maxSendAmount;
		
		notifyDataSetChanged();

	}

	@Override
	public final Object getItem(int position) {
		// Out-of-range positions give null instead of throwing; getAmountAt and getView both check
		// for it.
		if (position >= 0 && position < visibleAmounts.size()) {
			return visibleAmounts.get(position);
		} else {
			return null;
		}
	}
	
	public final Integer getAmountAt(int position) {
		AmountItem item = (AmountItem)getItem(position);
		return item != null ? item.amount : null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent) {
		AmountViewHolder holder;

		// Reused rows keep their previous styling, so both branches below reset visibility, text,
		// gravity, size and colours.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.gift_amount_item, parent, false);
			holder = new AmountViewHolder();
			holder.countView = (TextView)rowView.findViewById(R.id.gift_amount);
			holder.labelView = (TextView)rowView.findViewById(R.id.label);

			rowView.setTag(holder);
		} else {
			holder = (AmountViewHolder)rowView.getTag();
		}

		Object item = getItem(position);
		if (item != null) {
			AmountItem amountItem = (AmountItem)item;
			
			holder.labelView.setText(amountItem.label);
			
			// The -1 entry shows only its label, centred and at its own text size.
			if (amountItem.amount == -1) {
				holder.countView.setVisibility(View.GONE);
				holder.countView.setText("");

				holder.labelView.setGravity(Gravity.CENTER);
				holder.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.gift_amount_other_label_size));
				
			} else {
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(String.valueOf(amountItem.amount));

				holder.labelView.setGravity(Gravity.LEFT);
				holder.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.gift_amount_main_label_size));	
			
			}
			// A row is highlighted when its amount equals currentAmount.
			if(amountItem.amount==currentAmount){
				rowView.setBackgroundResource(R.color.yellow);
				holder.countView.setTextColor(context.getResources().getColor(R.color.white));
				holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				rowView.setBackgroundResource(R.color.white);
				holder.countView.setTextColor(context.getResources().getColor(R.color.yellow));
				if (amountItem.amount == -1) {
					holder.labelView.setTextColor(context.getResources().getColor(R.color.yellow));
				} else {
					holder.labelView.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
				}

			}
		}
		return rowView;
	}

	/**
	 * Redraws so the highlight moves, and stores the amount under gift_last_amount for
	 * getSendAmount to recover.
	 */
	public final void setCurrentAmount(int amount) {
		currentAmount = amount;
        notifyDataSetChanged();
        SharedPrefs.getInstance().putInt("gift_last_amount", amount);
        Logger2.d("mCurrentAmount", "mCurrentAmount, %d", currentAmount);
	}
	
	public final int getSendAmount() {
		Logger2.d("mCurrentAmount", "mCurrentAmount, %d", currentAmount);
		// Values of 1 or less are replaced by the stored amount (default 1), which also overwrites
		// currentAmount.
		if (currentAmount <= 1) {
			currentAmount =SharedPrefs.getInstance().getInt("gift_last_amount", 1);
		}
		Logger2.d("mSaveAmount", "mSaveAmount, %d", SharedPrefs.getInstance().getInt("gift_last_amount", 1));
		//最大刷送数;
		int maxAmount = amountByLevel.get(amountIndex);
		// Returns the smaller of currentAmount and the level cap, with 0 mapped to 1. At level 5
		// the cap is 188: a current 520 yields 188, a current 66 yields 66.
		if (maxAmount >= currentAmount) {
			if (currentAmount == 0) {
				maxAmount = 1;
			} else {
				maxAmount = currentAmount;
			}
		}
		return maxAmount;
	}
}
