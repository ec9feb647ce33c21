/*
 * Reacts to a change in the popup's count radio group by finding the checked button, reading its
 * CountItem tag and writing the chosen count back into the owning GiftNumberPopup. For free-props
 * gifts, a count above the number held is rejected with a short toast and an earlier button is
 * re-checked. Otherwise the count is persisted per user and gift, the count label and grade text
 * are refreshed, and the selection listener is notified.
 */
package com.yy.mobile.ui.gift.widget;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.AuthCore;
import com.garvato.core.gift.GiftFreePropsItem;

final class CountCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final int optionCount;

	final GiftNumberPopup owner;

	CountCheckListener(GiftNumberPopup owner, int optionCount) {
		this.owner = owner;
		this.optionCount = optionCount;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {

		// Only the first optionCount children are scanned; the owner passes the child count of its
		// group radio group here.
		for (int i = 0; i < optionCount; i++) {
			RadioButton radioButton = (RadioButton) group.getChildAt(i);
			if (radioButton.getId() != checkedId) {
				continue;
			}
			Logger2.info(this, "ly--i=" + i);
			Object obj = radioButton.getTag();
			if (obj instanceof CountItem) {
				CountItem selectedCountItem = (CountItem) obj;
				Logger2.info(this, "ly--item.text=" + selectedCountItem.text);
				// The custom option carries count -1, so choosing it leaves selectedCount as it
				// was.
				if (selectedCountItem.count != -1) {
					owner.selectedCount = selectedCountItem.count;
					
				}

				if (owner.selectedItem instanceof GiftFreePropsItem) {
					if (((GiftFreePropsItem) owner.selectedItem).num < selectedCountItem.count) {
						Toast.makeText(owner.activity, "您当前免费礼物数量不够,请重选", Toast.LENGTH_SHORT).show();
						// Falls back to the previous button, or the first when i is 0 or 1 (i=3
						// gives 2); checking it re-enters this listener.
						RadioButton giftCountRadioButton = (RadioButton) owner.countGroup.getChildAt(i - 1 > 0 ? i - 1 : 0);
						giftCountRadioButton.setChecked(true);
						return;
					}
				}

							SharedPrefs.getInstance().putLong(
									AuthCore.getInstance().getUserId() + "_count"+ owner.selectedItemId, owner.selectedCount);
					owner.countText.setText(selectedCountItem.text);
					owner.updateGradeText();
					
					if (owner.selectionListener != null) {
						owner.selectionListener.onSelectionChanged();
					}

			}
			break;
		}

	}

}
