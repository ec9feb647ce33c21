/*
 * Backs the amount-choice list. Rows come from a string array with amounts from AmountCacheArray;
 * filterByType hides rows by gift type, and getView highlights the row matching currentAmount.
 * setCurrentAmount stores the amount and also saves it as gift_last_amount. getSelectedAmount
 * reads the amount back, restores the saved value when the current one is 1 or less, and caps the
 * result per type through amountByType. Callers treat row 0 as the custom-amount entry and row 1's
 * amount as the upper limit.
 */
package com.yy.mobile.ui.sharpgirls.live;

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

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数量的控制。
 *
 */
public final class GiftAmountAdapter extends BaseAdapter {
    /**
     * 数量列表
     */
    private final List<GiftAmountItem> allItems;
    /**
     * Rows currently shown. Every filterByType call replaces them with a fresh copy of allItems,
     * so removals never touch allItems.
     */
    private ArrayList<GiftAmountItem> displayedItems;
    private final SparseArray<Integer> amountCache;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Amount of the highlighted row; it stays 0 until set, and getSelectedAmount treats that as
     * unset.
     */
    private int currentAmount;
    private int giftType = 1;
    /**
     * Maps gift type to the largest amount getSelectedAmount returns; type 0 caps the result at 1.
     */
    private HashMap<Integer,Integer> amountByType;


    public GiftAmountAdapter(Context context) {
        amountByType = new HashMap<Integer,Integer>();
        displayedItems = new ArrayList<GiftAmountItem>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        String[] arrays = context.getResources().getStringArray(R.array.default_amount_desc);
        allItems = new ArrayList<GiftAmountItem>(arrays.length);
        for (int i = 0; i < arrays.length; i++) {
            // Every row starts with amount 0 and a label from the string array; amountCache then
            // gives each its amount. An amount of -1 makes getView draw the row as a label only.
            allItems.add(new GiftAmountItem(this, 0, arrays[i]));
        }
        amountCache = new AmountCacheArray(this);
        for (int i = 0; i < allItems.size(); i++) {
            allItems.get(i).amount = amountCache.get(i);
        }

        // Types outside 0 to 6 have no entry, and getSelectedAmount unboxes the lookup, so
        // giftType must stay within these keys.
        amountByType.put(1, 1931);
        amountByType.put(2, 1931);
        amountByType.put(3, 1931);
        amountByType.put(4, 520);
        amountByType.put(5, 188);
        amountByType.put(6, 66);
        amountByType.put(0, 1);
        displayedItems.addAll(allItems);
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    public void filterByType(int type) {
        ArrayList<GiftAmountItem> tempItems = new ArrayList<GiftAmountItem>();
        tempItems.addAll(allItems);
        // The cases fall through, so each one removes row 1 and continues: type 6 removes three
        // rows, type 5 two, type 4 one, other types none. After each removal the next row moves up
        // to index 1.
        switch (type) {
            case 6:
                tempItems.remove(1);
            case 5:
                tempItems.remove(1);
            case 4:
                tempItems.remove(1);
            default:
                break;
        }
        displayedItems = tempItems;
        giftType = type;
        // Whatever row ends up at index 1 becomes the limit, and a larger currentAmount is lowered
        // to it; for example, 520 drops to 188 if that row now holds 188. At least two rows must
        // remain.
        int amount = displayedItems.get(1).amount;
        if (currentAmount > amount) {
            currentAmount = amount;
        }
        notifyDataSetChanged();
    }


    @Override
    public Object getItem(int position) {
        return position >= 0 && position < displayedItems.size() ? displayedItems.get(position) : null;
    }


    /**
     * Boxed so that an out-of-range position can return null; callers that unbox the result need
     * the row to exist.
     */
    public Integer getAmountAt(int position) {
        GiftAmountItem item = (GiftAmountItem) getItem(position);
        if (item != null) {
            return item.amount;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused: a new view gets a GiftViewHolder stored as its tag, and a recycled
        // view gives it back.
        GiftViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_gift_amount_list_item, parent, false);
            holder = new GiftViewHolder();
            holder.countView = (TextView) convertView.findViewById(R.id.gift_amount_count);
            holder.nameView = (TextView) convertView.findViewById(R.id.gift_amount_name);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        Object item = getItem(position);
        if (null != item) {
            GiftAmountItem amountItem = (GiftAmountItem) item;
            holder.nameView.setText(amountItem.label);
            // An amount of -1 marks a label-only row: the count is hidden and the centered name
            // uses the larger tips font.
            if (amountItem.amount == -1) {
                holder.countView.setVisibility(View.GONE);
                holder.countView.setText("");
                holder.nameView.setGravity(Gravity.CENTER);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(String.valueOf(amountItem.amount));
                holder.nameView.setGravity(Gravity.LEFT);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }

            // Every row whose amount equals currentAmount gets the orange highlight. All other
            // rows are reset to white, so recycled views lose any old highlight.
            if (amountItem.amount == currentAmount) {
                convertView.setBackgroundResource(R.color.accent_orange);
                holder.countView.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_white));
            } else {
                convertView.setBackgroundResource(R.color.color_white);
                holder.countView.setTextColor(context.getResources().getColor(R.color.accent_orange));
                if (amountItem.amount == -1) {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.accent_orange));
                } else {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.text_gray));
                }
            }
        }
        return convertView;
    }

    public void setCurrentAmount(int amount) {
        currentAmount = amount;
        notifyDataSetChanged();
        // Persisted so that getSelectedAmount can restore it when currentAmount is 1 or less.
        SharedPrefs.getInstance().putInt("gift_last_amount", amount);
        Logger2.info("mCurrentAmount","mCurrentAmount, %d",currentAmount);
    }

    /**
     * 获取当前选择的数量
     */
    public int getSelectedAmount() {
        Logger2.info("mCurrentAmount","mCurrentAmount, %d",currentAmount);
        // Values of 1 or less, including the initial 0, are replaced by the saved amount, which
        // defaults to 1.
        if (currentAmount <= 1) {
            currentAmount = SharedPrefs.getInstance().getInt("gift_last_amount", 1);
        }
        Logger2.info("mSaveAmount","mSaveAmount, %d",SharedPrefs.getInstance().getInt("gift_last_amount", 1));
        // Returns the current amount unless it exceeds the type's cap, in which case the cap is
        // returned. Type 5 (cap 188) with 520 gives 188, and with 66 gives 66; a current amount of
        // 0 becomes 1.
        int tempAmount = amountByType.get(giftType);
        if (tempAmount >= currentAmount) {
            if (currentAmount == 0) {
                tempAmount = 1;
            } else {
                tempAmount = currentAmount;
            }
        }
        return tempAmount;
    }

}
