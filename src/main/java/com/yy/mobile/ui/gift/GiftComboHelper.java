package com.yy.mobile.ui.gift;

/**
 * The name ChatFragment imports for its {@code comboManager}; that field is the room's
 * {@link com.yy.mobile.ui.channel.GiftComboManager}, which follows the screen's life cycle and
 * orientation for the gift combo.
 */
public class GiftComboHelper {
}
