/*
 * Handles a change in the group radio group by scanning its first optionCount children for the
 * checked button and copying the GroupItem tag's count into the owner's selectedGroup. The value
 * is then stored under the user and gift group key, the selection listener is notified and the
 * grade text is refreshed.
 */
package com.yy.mobile.ui.gift.widget;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.AuthCore;

final class GroupCheckListener implements RadioGroup.OnCheckedChangeListener {

	final GiftNumberPopup owner;

	private final int optionCount;

	GroupCheckListener(GiftNumberPopup owner, int optionCount) {
		this.owner = owner;
		this.optionCount = optionCount;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {

		for (int i = 0; i < optionCount; i++) {
			RadioButton groupCountRadioButton = (RadioButton) owner.groupRadioGroup
					.getChildAt(i);

			if (groupCountRadioButton.getId() != checkedId) {
				continue;
			}
			Object obj = groupCountRadioButton.getTag();
			// A checked button without a GroupItem tag, as before show() sets the tags, changes
			// nothing but still ends the scan.
			if (obj instanceof GroupItem) {
				GroupItem selectedGroupItem = (GroupItem) obj;
				owner.selectedGroup = selectedGroupItem.count;
				SharedPrefs
						.getInstance()
						.putLong(
								AuthCore.getInstance().getUserId() + "_group"
										+ owner.selectedItemId,
								owner.selectedGroup);
				if (owner.selectionListener != null) {
					owner.selectionListener.onSelectionChanged();
				}

				owner.updateGradeText();
			}
			break;
		}

	}
}
