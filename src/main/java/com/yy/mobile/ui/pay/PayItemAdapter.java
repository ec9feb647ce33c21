/*
 * Renders a list of PayInfoProvider items as single text rows and tracks one selected position.
 * getView labels each row with the item's getUrl text. It styles the row by whether its position
 * equals selectedIndex: the selected row gets a background chosen by isEnabled and an accent text
 * colour. Callers change the selection with setSelectedIndex and then call notifyDataSetChanged to
 * redraw, as RechargeItemClickListener does.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class PayItemAdapter<T extends PayInfoProvider> extends BaseAdapter {
   private Context context;
   private List<T> items = new ArrayList();
   /**
    * Defaults to 0, so the first row is drawn as selected until setSelectedIndex changes it.
    */
   private int selectedIndex;

   /**
    * Delegates to getItemAt, so an out-of-range position throws from the list instead of returning
    * null.
    */
   public final Object getItem(int i) {
      return this.getItemAt(i);
   }

   /**
    * The given list is stored by reference and replaces the empty list built in the field
    * initializer.
    */
   public PayItemAdapter(Context context, List<T> objects) {
      this.context = context;
      this.items = objects;
   }

   /**
    * Only swaps the list reference. The caller must call notifyDataSetChanged to refresh, and
    * selectedIndex is left unchanged even if it now lies past the end.
    */
   public final void setItems(List<T> items) {
      this.items = items;
   }

   public final int getCount() {
      return this.items.size();
   }

   public final T getItemAt(int position) {
      return this.items.get(position);
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      PayItemViewHolder payItemViewHolder;
      // A recycled row already carries its holder in its tag, so only new rows are inflated and
      // searched for the title view.
      if(convertView == null) {
         LayoutInflater layoutInflater = LayoutInflater.from(this.context);
         // Inflated with a null parent, so layout params from the list are not applied to the row
         // root.
         convertView = layoutInflater.inflate(R.layout.item_recharge_choose, (ViewGroup)null);
         payItemViewHolder = new PayItemViewHolder(this);
         View labelView = convertView.findViewById(R.id.tv_title);
         payItemViewHolder.label = (TextView)labelView;
         convertView.setTag(payItemViewHolder);
      } else {
         payItemViewHolder = (PayItemViewHolder)convertView.getTag();
      }

      PayInfoProvider payInfoProvider = this.getItemAt(position);
      TextView itemLabel = payItemViewHolder.label;
      String text = payInfoProvider.getUrl();
      itemLabel.setText(text);
      // Both branches set a background and a text colour, because a recycled row may still carry
      // the other state's styling.
      if(this.selectedIndex == position) {
         if(payInfoProvider.isEnabled()) {
            payItemViewHolder.label.setBackgroundResource(R.drawable.bg_recharge_custom);
         } else {
            payItemViewHolder.label.setBackgroundResource(R.drawable.bg_recharge_selected);
         }

         TextView selectedLabel = payItemViewHolder.label;
         Resources selectedResources = this.context.getResources();
         int selectedColor = selectedResources.getColor(R.color.accent_orange);
         selectedLabel.setTextColor(selectedColor);
      } else {
         payItemViewHolder.label.setBackgroundResource(R.drawable.bg_recharge_normal);
         TextView normalLabel = payItemViewHolder.label;
         Resources normalResources = this.context.getResources();
         int normalColor = normalResources.getColor(R.color.pay_item_text_normal);
         normalLabel.setTextColor(normalColor);
      }

      return convertView;
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   public final void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   /**
    * Returns null when the index is at or past the end, for example selectedIndex 0 on an empty
    * list. A negative index is not checked and would throw.
    */
   public final T getSelectedItem() {
      int index = this.selectedIndex;
      int count = this.getCount();
      T item;
      if(index >= count) {
         item = null;
      } else {
         item = this.getItemAt(this.selectedIndex);
      }

      return item;
   }
}
