/*
 * Click handler for the fifth count button of the owning popup; each click logs the button's
 * checked state and passes the owner's current selectedCount to countListener when one is set.
 */
package com.yy.mobile.ui.gift.widget;

import android.view.View;
import android.widget.RadioButton;

import com.yy.mobile.util.log.Logger2;

final class CustomCountClickListener implements View.OnClickListener {

	final GiftNumberPopup owner;

	CustomCountClickListener(GiftNumberPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		RadioButton qiatiRadioButton = (RadioButton) v;
		
		Logger2.info(this, "ly--qita:" + qiatiRadioButton.isChecked());
		if (owner.countListener != null) {
			owner.countListener.onCountChanged(owner.selectedCount);
		}

	}
}
