/*
 * Builds a PopupWindow from an inflated layout with two radio groups, one for the count per group
 * and one for the number of groups, wired to CountCheckListener, CustomCountClickListener and
 * GroupCheckListener, which write selectedCount and selectedGroup back into this object's
 * package-private fields. show() reloads the last choice for the current user and gift from
 * SharedPrefs, fills the buttons for the gift type and price, places the window above the anchor
 * view and calls updateGradeText(). updateGradeText() maps price and count to a grade, then grade
 * and group count to a COMBOGRADE, and writes the matching text. Choices are stored under keys
 * made of user id, "_count" or "_group", and gift id.
 */
package com.yy.mobile.ui.gift.widget;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yy.mobile.ui.gift.GiftMathTemplate;
import com.yy.mobile.ui.gift.GiftMathTemplate.COMBOGRADE;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.AuthCore;
import com.garvato.core.gift.GiftFreePropsItem;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.gift.GiftPaidPropsItem;

import java.util.ArrayList;

public final class GiftNumberPopup {

	Activity activity;
	View rootView;
	LinearLayout contentLayout;
	/**
	 * countGroup needs at least five children, index 4 being the custom option; groupRadioGroup
	 * needs at least five, one per groupOptions entry.
	 */
	RadioGroup countGroup;
	RadioGroup groupRadioGroup;
	TextView countText;
	TextView gradeText;
	PopupWindow popupWindow;
	/**
	 * Either listener may be null; every call site in this package checks for null before calling.
	 */
	CountListener countListener;
	SelectionListener selectionListener;
	/**
	 * Screen width in the normal layout, screen height in full screen; set by show() just before
	 * the window width.
	 */
	int popupWidth;

	/**
	 * Gift id of the current item, part of every SharedPrefs key for count and group.
	 */
	int selectedItemId;
	com.garvato.core.gift.GiftItem selectedItem;
	/**
	 * The defaults of 1 match the fallback used when SharedPrefs holds no stored value.
	 */
	long selectedCount = 1L;
	long selectedGroup = 1L;
	/**
	 * Unit price in whole units: the paid price divided by 100, or 0.1 for free items; it drives
	 * priceGrade in updateGradeText().
	 */
	float price;

	TouchInterceptor touchInterceptor;

	/**
	 * Applied in order to the first five children of groupRadioGroup by show(), which checks the
	 * button whose count equals selectedGroup.
	 */
	GroupItem groupOptions[] = { new GroupItem("1组", Integer.valueOf(1)),
			new GroupItem("8组", Integer.valueOf(8)),
			new GroupItem("18组", Integer.valueOf(18)),
			new GroupItem("38组", Integer.valueOf(38)),
			new GroupItem("88组", Integer.valueOf(88)), };

	/**
	 * Rebuilt by updateCountOptions on each show(); holds five entries for a price in a listed
	 * band, index 4 being count -1, and stays empty for prices between 2.5 and 5.0 or above 19.9.
	 */
	ArrayList<CountItem> countOptions = new ArrayList<CountItem>();

	public GiftNumberPopup(Activity activity, CountListener countListener,
			SelectionListener selectionListener) {
		this.activity = activity;
		rootView = View.inflate(activity, R.layout.garvato_ui_gift_number,
				null);
		this.countListener = countListener;
		this.selectionListener = selectionListener;

		contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
		countGroup = (RadioGroup) rootView.findViewById(R.id.itemCountGroup);
		groupRadioGroup = (RadioGroup) rootView.findViewById(R.id.groupcountRadioGroup);
		countText = (TextView) rootView.findViewById(R.id.countText);
		gradeText = (TextView) rootView.findViewById(R.id.gradeText);

		// Child count of the group radio group; it also bounds the scan in CountCheckListener.
		int countLength = groupRadioGroup.getChildCount();

		CountCheckListener countCheckListener = new CountCheckListener(this, countLength);
		countGroup.setOnCheckedChangeListener(countCheckListener);

		CustomCountClickListener customCountClickListener = new CustomCountClickListener(this);
		// The fifth count button gets a click listener on top of the group's check listener, so a
		// click reports the count even when the check does not change.
		countGroup.getChildAt(4).setOnClickListener(customCountClickListener);

		GroupCheckListener groupCheckListener = new GroupCheckListener(this, countLength);
		groupRadioGroup.setOnCheckedChangeListener(groupCheckListener);

		// Measured once with unspecified specs so show() can use the measured width and height to
		// position the window.
		rootView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// With outside-touchable and focusable set, a touch outside the window can dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/**
	 * Wraps the interceptor in a PopupTouchListener and installs it; a null interceptor leaves
	 * every touch unconsumed by that listener.
	 */
	public final void setTouchInterceptor(TouchInterceptor touchInterceptor) {
		this.touchInterceptor = touchInterceptor;

		PopupTouchListener popupTouchListener = new PopupTouchListener(this, touchInterceptor);
		popupWindow.setTouchInterceptor(popupTouchListener);
	}

	/**
	 * Recomputes the hint in gradeText from price, selectedCount and selectedGroup, and also
	 * toggles group buttons by gift type; returns the same text it sets.
	 */
	public final String updateGradeText() {
		gradeText.setVisibility(View.VISIBLE);
		int grade = 0;
		// Free items hide the grade text and every group option except the first.
		if (selectedItem instanceof GiftFreePropsItem) {
			gradeText.setVisibility(View.INVISIBLE);
			groupRadioGroup.getChildAt(1).setVisibility(View.INVISIBLE);
			groupRadioGroup.getChildAt(2).setVisibility(View.INVISIBLE);
			groupRadioGroup.getChildAt(3).setVisibility(View.INVISIBLE);
			groupRadioGroup.getChildAt(4).setVisibility(View.INVISIBLE);
		} else if (selectedItem instanceof GiftPaidPropsItem) {
			// For paid items, the 38 and 88 group options are offered only while the count is 66
			// or less.
			if (selectedCount <= 66) {
				groupRadioGroup.getChildAt(3).setVisibility(View.VISIBLE);
				groupRadioGroup.getChildAt(4).setVisibility(View.VISIBLE);
			} else {
				groupRadioGroup.getChildAt(3).setVisibility(View.INVISIBLE);
				groupRadioGroup.getChildAt(4).setVisibility(View.INVISIBLE);
			}
		}

		StringBuffer sb = new StringBuffer();
		GiftMathTemplate.getInstance();
		float giftPrice = price;
		int count = (int) selectedCount;
		Logger2.info("ly", "getPriceGrade::price=" + giftPrice);
		// grade derived from the unit price
		int priceGrade;
		// Bands are half-open: 0.5 gives 2, 2.0 gives 4, 19.9 or more gives 6, and a price below
		// 0.1 gives 0.
		if (giftPrice >= 0.1F && giftPrice < 0.3F) {
			priceGrade = 1;
		} else if (giftPrice >= 0.3F && giftPrice < 0.9F) {
			priceGrade = 2;
		} else if (giftPrice >= 0.9F && giftPrice < 2.0F) {
			priceGrade = 3;
		} else if (giftPrice >= 2.0F && giftPrice < 5.0F) {
			priceGrade = 4;
		} else if (giftPrice >= 5.0F && giftPrice < 19.9F) {
			priceGrade = 5;
		} else if (giftPrice >= 19.9F) {
			priceGrade = 6;
		} else {
			priceGrade = 0;
		}
		// grade derived from the selected count
		int numberGrade = -3;
		// Counts 1 to 9 and any count outside the listed bands (0, negatives, 1315 and above) keep
		// -3; only exactly 1314 reaches 6.
		if (count <= 9 && count > 0) {
			numberGrade = -3;
		} else if (count <= 29 && count >= 10) {
			numberGrade = 1;
		} else if (count <= 65 && count >= 30) {
			numberGrade = 2;
		} else if (count <= 187 && count >= 66) {
			numberGrade = 3;
		} else if (count <= 519 && count >= 188) {
			numberGrade = 4;
		} else if (count <= 1313 && count >= 520) {
			numberGrade = 5;
		} else if (count == 1314) {
			numberGrade = 6;
		}
		Logger2.info("ly", "priceGrade=" + priceGrade + ",numberGrade=" + numberGrade);
		// Example: price 1.0 (priceGrade 3) with count 66 (numberGrade 3) gives grade 3; any count
		// from 1 to 9 gives priceGrade - 6, never above 0.
		grade = numberGrade + priceGrade - 3;
		Logger2.info("ly", "ly--grade:" + grade + ",price=" + price + ",mSelectedCount=" + selectedCount);
		// Only grades 1 to 6 add text; 0 or below, and 7 to 9 (from the top price and count bands
		// together), add nothing.
		if (grade == 1) {
			sb.append("最低触发一星流光");
		} else if (grade == 2) {
			sb.append("最低触发二星流光");
		} else if (grade == 3) {
			sb.append("最低触发三星流光");
		} else if (grade == 4) {
			sb.append("最低触发四星流光");
		} else if (grade == 5) {
			sb.append("最低触发五星流光");
		} else if (grade == 6) {
			sb.append("最低触发六星流光");
		}

		GiftMathTemplate.getInstance();
		int groupCount = (int) selectedGroup;
		// broadcast level from the grade and the number of groups
		COMBOGRADE combograde;
		// Odd grades use group thresholds 18/188/1888 and even grades 8/88/888/8888, and a higher
		// grade reaches a higher COMBOGRADE with fewer groups; for example grade 4 with 88 groups
		// gives DIAMONDS_JING.
		switch (grade) {
			case 1:
				if (groupCount >= 18 && groupCount < 188) {
					combograde = COMBOGRADE.DIAMONDS_TONG;
					break;
				}
				if (groupCount < 1888 && groupCount >= 188) {
					combograde = COMBOGRADE.DIAMONDS_YING;
					break;
				}
				if (groupCount >= 1888) {
					combograde = COMBOGRADE.DIAMONDS_JING;
					break;
				}
				combograde = COMBOGRADE.DIAMONDS_NONE;
				break;
			case 2:
				if (groupCount >= 8 && groupCount < 88) {
					combograde = COMBOGRADE.DIAMONDS_TONG;
					break;
				}
				if (groupCount < 888 && groupCount >= 88) {
					combograde = COMBOGRADE.DIAMONDS_YING;
					break;
				}
				if (groupCount < 8888 && groupCount >= 888) {
					combograde = COMBOGRADE.DIAMONDS_JING;
					break;
				}
				if (groupCount >= 8888) {
					combograde = COMBOGRADE.DIAMONDS_DIAMONDS;
					break;
				}
				combograde = COMBOGRADE.DIAMONDS_NONE;
				break;
			case 3:
				if (groupCount >= 18 && groupCount < 188) {
					combograde = COMBOGRADE.DIAMONDS_YING;
					break;
				}
				if (groupCount < 1888 && groupCount >= 188) {
					combograde = COMBOGRADE.DIAMONDS_JING;
					break;
				}
				if (groupCount >= 1888) {
					combograde = COMBOGRADE.DIAMONDS_DIAMONDS;
					break;
				}
				combograde = COMBOGRADE.DIAMONDS_NONE;
				break;
			case 4:
				if (groupCount >= 8 && groupCount < 88) {
					combograde = COMBOGRADE.DIAMONDS_YING;
					break;
				}
				if (groupCount < 888 && groupCount >= 88) {
					combograde = COMBOGRADE.DIAMONDS_JING;
					break;
				}
				if (groupCount >= 888) {
					combograde = COMBOGRADE.DIAMONDS_DIAMONDS;
					break;
				}
				combograde = COMBOGRADE.DIAMONDS_NONE;
				break;
			case 5:
				if (groupCount >= 18 && groupCount < 188) {
					combograde = COMBOGRADE.DIAMONDS_JING;
					break;
				}
				if (groupCount >= 188) {
					combograde = COMBOGRADE.DIAMONDS_DIAMONDS;
					break;
				}
				combograde = COMBOGRADE.DIAMONDS_NONE;
				break;
			case 6:
				if (groupCount >= 8 && groupCount < 88) {
					combograde = COMBOGRADE.DIAMONDS_JING;
					break;
				}
				if (groupCount >= 88) {
					combograde = COMBOGRADE.DIAMONDS_DIAMONDS;
					break;
				}
				combograde = COMBOGRADE.DIAMONDS_NONE;
				break;
			// Grades outside 1 to 6 never get a COMBOGRADE above DIAMONDS_NONE.
			default:
				combograde = COMBOGRADE.DIAMONDS_NONE;
				break;
		}
		// DIAMONDS_NONE appends nothing, so the result can be empty or hold only the grade part.
		if (combograde == COMBOGRADE.DIAMONDS_TONG) {
			sb.append("和铜广播");
		} else if (combograde == COMBOGRADE.DIAMONDS_YING) {
			sb.append("和银广播");
		} else if (combograde == COMBOGRADE.DIAMONDS_JING) {
			sb.append("和金广播");
		} else if (combograde == COMBOGRADE.DIAMONDS_DIAMONDS) {
			sb.append("和钻石广播");
		}

		gradeText.setText(sb.toString());
		return sb.toString();
	}

	/**
	 * Sets the current gift and its price without touching any button, then reloads the stored
	 * group and count for this user and gift, defaulting to 1. A paid price of 250 becomes 2.5; an
	 * item of neither type keeps the previous price.
	 */
	public final void setSelectedItem(com.garvato.core.gift.GiftItem props) {
		selectedItemId = props.giftId;
		selectedItem = props;
		if (props instanceof GiftFreePropsItem) {
			price = 0.1f;
			Logger2.info("ly", "ly--updateSelectedItem--FreeGiftConfigItem:" + price);
		} else if (props instanceof GiftPaidPropsItem) {
			price = ((GiftPaidPropsItem) props).price.intValue() / 100.0F;
			Logger2.info("ly", "ly--updateSelectedItem:" + price);
		}

		selectedGroup = SharedPrefs.getInstance().getLong(
				AuthCore.getInstance().getUserId() + "_group"+ selectedItemId, 1L);
		selectedCount = SharedPrefs.getInstance().getLong(
				AuthCore.getInstance().getUserId() + "_count" + selectedItemId, 1L);
	}

	/**
	 * Replaces any earlier dismiss listener on the window; the callback may be null.
	 */
	public final void setOnDismissListener(final DismissCallback listener) {
		DismissListener dismissListener = new DismissListener(this, listener);
		popupWindow.setOnDismissListener(dismissListener);
	}

	/**
	 * Updates the in-memory count and its stored value for this user and gift; buttons and grade
	 * text are left as they are.
	 */
	public final void setSelectedCount(long count) {
		selectedCount = count;
		SharedPrefs.getInstance().putLong(
				AuthCore.getInstance().getUserId() + "_count" + selectedItemId, selectedCount);
	}

	public final long getSelectedCount() {
		return this.selectedCount;
	}

	public final long getSelectedGroup() {
		return this.selectedGroup;
	}

	/**
	 * For example count 10 and group 8 give "10x8" followed by the group suffix character.
	 */
	public final String getSelectionText() {
		return selectedCount + "x" + selectedGroup + "组";
	}

	/**
	 * Each call starts over: it dismisses a showing window, reloads the stored choice, sets up the
	 * buttons for the gift, shows the window and refreshes the grade text. props and parentView
	 * must be non-null, since the anchor rect is dereferenced.
	 */
	public final void show(GiftItem props, View parentView,
			boolean isFullScreen) {
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();

		Logger2.info("ly", "ly--show:isFullScreen=" + isFullScreen);
		selectedItem = props;
		selectedItemId = props.giftId;
		selectedGroup = SharedPrefs.getInstance().getLong(
				AuthCore.getInstance().getUserId() + "_group" + selectedItemId, 1L);
		selectedCount = SharedPrefs.getInstance().getLong(
				AuthCore.getInstance().getUserId() + "_count" + selectedItemId, 1L);

		int x = 0;
		Rect rect = getAnchorRect(parentView);
		// Normal layout starts at x 0; full screen places the anchor's centre at nine tenths of
		// the measured width, so centre 500 and width 300 give x 230.
		if (!isFullScreen) {
			popupWidth = activity.getResources().getDisplayMetrics().widthPixels;
			contentLayout.setBackgroundResource(R.drawable.garvato_ui_gift_number_bg);
			x = 0;

		} else {
			Logger2.info("ly", "rootView.width=" + rootView.getMeasuredWidth());
			x = rect.centerX() - rootView.getMeasuredWidth() * 9 / 10;
			popupWidth = activity.getResources().getDisplayMetrics().heightPixels;
			contentLayout.setBackgroundResource(R.drawable.garvato_ui_gift_number_lr_bg);
		}

		// Checking the button that matches selectedGroup can fire GroupCheckListener, which stores
		// the value again and refreshes the grade text.
		for (int i = 0; i < groupOptions.length; i++) {
			RadioButton groupRadioButton = (RadioButton) groupRadioGroup.getChildAt(i);
			groupRadioButton.setText(groupOptions[i].label);
			groupRadioButton.setTag(groupOptions[i]);

			if (selectedGroup == groupOptions[i].count) {
				groupRadioButton.setChecked(true);
			}
		}

		// Free items pass 10, which becomes a price of 0.1; paid items pass their raw price and
		// show every group button, and the closing updateGradeText() may hide the 38 and 88
		// options again.
		if (props instanceof GiftFreePropsItem) {
			updateCountOptions(10);
			groupRadioGroup.getChildAt(1).setVisibility(View.INVISIBLE);
			groupRadioGroup.getChildAt(2).setVisibility(View.INVISIBLE);
			groupRadioGroup.getChildAt(3).setVisibility(View.INVISIBLE);
			groupRadioGroup.getChildAt(4).setVisibility(View.INVISIBLE);

		} else if (props instanceof GiftPaidPropsItem) {
			updateCountOptions(((GiftPaidPropsItem) props).price);

			groupRadioGroup.getChildAt(1).setVisibility(View.VISIBLE);
			groupRadioGroup.getChildAt(2).setVisibility(View.VISIBLE);
			groupRadioGroup.getChildAt(3).setVisibility(View.VISIBLE);
			groupRadioGroup.getChildAt(4).setVisibility(View.VISIBLE);
		}
		Logger2.info(this, "ly--show--rect.top:" + rect.top);
		// The y offset puts the window's bottom edge at the anchor's top, using the height
		// measured in the constructor.
		popupWindow.setWidth(popupWidth);
		popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY,
				 x,
				rect.top - rootView.getMeasuredHeight());
		updateGradeText();
	}

	/**
	 * Returns the view's on-screen bounds, or null when the view is null or getLocationOnScreen
	 * throws NullPointerException.
	 */
	private static Rect getAnchorRect(View v) {
		Rect rect = null;
		int location[] = new int[2];

		if (v != null) {
			try {
				v.getLocationOnScreen(location);
			} catch (NullPointerException ex) {
				return rect;
			}

			rect = new Rect();
			rect.left = location[0];
			rect.top = location[1];
			rect.right = rect.left + v.getWidth();
			rect.bottom = rect.top + v.getHeight();
		}

		return rect;
	}

	/** Takes the count typed in the custom-count input and hands it on as the chosen count. */
	public final void startSend() {
		// Closes the window first, then reports the current selectedCount to countListener when
		// one is set.
		dismiss();
		if (countListener != null) {
			countListener.onCountChanged(selectedCount);
		}
	}

	public final void dismiss() {
		// Does nothing when the window is absent or not showing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Turns a price in hundredths into this.price, rebuilds the count options for its band, then
	 * labels and tags the count buttons and checks the one that matches selectedCount.
	 */
	private void updateCountOptions(int price) {
		Logger2.info(this, "ly--price=" + price);
		this.price = price / 100.0F;
		countOptions.clear();
		// Bands: below 2.0 ends with 1314, 2.0 to 2.5 with 520, 5.0 to 6.9 with 188, and above 6.9
		// up to 19.9 uses 30 and 66; a price in no band leaves the buttons as they were.
		if (this.price < 2.0F) {
			countOptions.add(new CountItem(Integer.valueOf(1), activity.getString(R.string.count_for_defaultone_edittext)));
			countOptions.add(new CountItem(Integer.valueOf(10), activity.getString(R.string.count_for_defaultten_editext)));
			countOptions.add(new CountItem(Integer.valueOf(66), activity.getString(R.string.count_for_defaultsixtysix_editext)));
			countOptions.add(new CountItem(Integer.valueOf(1314), activity.getString(R.string.count_for_defaultthounsandthreehundredandforteen_editext)));
			countOptions.add(new CountItem(Integer.valueOf(-1), "其他"));
		}
		else if (this.price <=2.5F && this.price >= 2.0F) {
			countOptions.add(new CountItem(Integer.valueOf(1), activity.getString(R.string.count_for_defaultone_edittext)));
			countOptions.add(new CountItem(Integer.valueOf(10), activity.getString(R.string.count_for_defaultten_editext)));
			countOptions.add(new CountItem(Integer.valueOf(66), activity.getString(R.string.count_for_defaultsixtysix_editext)));
			countOptions.add(new CountItem(Integer.valueOf(520), activity.getString(R.string.count_for_defaultfivehundredtwenty_editext)));
			countOptions.add(new CountItem(Integer.valueOf(-1), "其他"));
		}
		else if (this.price <=6.9F && this.price >= 5.0F) {
			countOptions.add(new CountItem(Integer.valueOf(1), activity.getString(R.string.count_for_defaultone_edittext)));
			countOptions.add(new CountItem(Integer.valueOf(10), activity.getString(R.string.count_for_defaultten_editext)));
			countOptions.add(new CountItem(Integer.valueOf(66), activity.getString(R.string.count_for_defaultsixtysix_editext)));
			countOptions.add(new CountItem(Integer.valueOf(188), activity.getString(R.string.count_for_defaultoneeighthundredandeighty_editext)));
			countOptions.add(new CountItem(Integer.valueOf(-1), "其他"));
		}
		else if (this.price <=19.9F && this.price >6.9F) {
			countOptions.add(new CountItem(Integer.valueOf(1), activity.getString(R.string.count_for_defaultone_edittext)));
			countOptions.add(new CountItem(Integer.valueOf(10), activity.getString(R.string.count_for_defaultten_editext)));
			countOptions.add(new CountItem(Integer.valueOf(30), activity.getString(R.string.count_for_defaultthirty_editext)));
			countOptions.add(new CountItem(Integer.valueOf(66), activity.getString(R.string.count_for_defaultsixtysix_editext)));
			countOptions.add(new CountItem(Integer.valueOf(-1), "其他"));
		}
		
		Logger2.info(this, "ly--item_counts.size()=" + countOptions.size());
		Logger2.info(this, "ly--setItem_counts--count:" + selectedCount);
		for (int j = 0; j < countOptions.size(); j++) {
			RadioButton countRadioButton = (RadioButton) countGroup.getChildAt(j);
			Logger2.info(this, "ly--setItem_counts--:" + countOptions.get(j).count);
			// Buttons show the numeric count; index 4 is relabelled with its text because its
			// count is -1.
			countRadioButton.setText("" + countOptions.get(j).count);
			countRadioButton.setTag(countOptions.get(j));

			if (j == 4) {
				countRadioButton.setText(countOptions.get(j).text);
			}
		}

		// Checks the first button whose count equals selectedCount and stops; if none of indices 0
		// to 3 match, index 4 is checked (firing CountCheckListener) and shows the stored count,
		// so 99 appears on the custom button.
		for (int j = 0; j < countOptions.size(); j++) {
			RadioButton countRadioButton = (RadioButton) countGroup.getChildAt(j);
			if (selectedCount == countOptions.get(j).count) {
				Logger2.info(this, "ly--setItem_counts--111:" + countOptions.get(j).count);
				countRadioButton.setChecked(true);
				return;
			} else if (selectedCount != countOptions.get(j).count) {
				Logger2.info(this, "ly--setItem_counts--222:" + countOptions.get(j).count);
				if (j == 4) {
					countRadioButton.setChecked(true);
					countRadioButton.setText("" + selectedCount);
				}
				continue;
			}
		}
	}


}
