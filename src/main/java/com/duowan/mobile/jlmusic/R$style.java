/*
 * Declares a final table of named int constants, with no logic beyond an empty constructor. Each
 * field is public static final with a literal value, so the compiler copies the value into every
 * class that names it, and an edited value reaches callers only after they are recompiled. The
 * values run from 2131361792 (Dialog_Fullscreen) to 2131361877 (YMobileSplash). They are listed in
 * name order, not value order.
 */
package com.duowan.mobile.jlmusic;

public final class R$style
{
    /**
     * Capitalised, underscored and camelCase names sit side by side, for example Dialog_Fullscreen
     * beside showPwdDialogTheme. Java matches identifiers exactly, so callers must use the
     * spelling declared here.
     */
    public static final int ActivityTheme = 2131361814;
    public static final int AlertDialog = 2131361850;
    public static final int Animation = 2131361811;
    public static final int AnimationActivity = 2131361874;
    /**
     * Animation and Animation_MyAwesomeAnimation are two distinct fields (2131361811 and
     * 2131361812); the longer name does not refer back to the shorter one in this code.
     */
    public static final int Animation_MyAwesomeAnimation = 2131361812;
    public static final int AppBaseTheme = 2131361797;
    public static final int AppTheme = 2131361798;
    public static final int BottomMenuAnim = 2131361871;
    public static final int DialogAnimation = 2131361794;
    public static final int DialogMsgText = 2131361866;
    /**
     * The Dialog_ fields are scattered in value: Dialog_Fullscreen is 2131361792,
     * Dialog_Simple_Number_Input is 2131361805, and Dialog_Eat_Touch_Fullscreen and
     * Dialog_No_Border are 2131361844 and 2131361846.
     */
    public static final int Dialog_Eat_Touch_Fullscreen = 2131361844;
    public static final int Dialog_Fullscreen = 2131361792;
    public static final int Dialog_No_Border = 2131361846;
    public static final int Dialog_Simple_Number_Input = 2131361805;
    public static final int FullScreenDialog = 2131361833;
    public static final int GiftPopupAnimation = 2131361872;
    public static final int KW_Dialog = 2131361863;
    public static final int NetworkErrorDialogMsgText = 2131361804;
    public static final int NoAnimationActivityTheme = 2131361815;
    public static final int NormalDialog = 2131361834;
    public static final int NotificationText = 2131361824;
    public static final int NotificationTitle = 2131361823;
    public static final int PhotoChoiceMenu = 2131361870;
    public static final int PopupMenuCancelItem = 2131361869;
    public static final int PopupMenuNormalItem = 2131361868;
    public static final int PopupMenuPane = 2131361865;
    public static final int PopupMenuTitle = 2131361867;
    public static final int PushInDialogAnimation = 2131361835;
    public static final int TextAppearance = 2131361803;
    public static final int ThemeActivity = 2131361875;
    public static final int Widget_DropDownItemLight = 2131361817;
    /**
     * YMobile and YMobileSplash hold the two highest values in this class.
     */
    public static final int YMobile = 2131361876;
    public static final int YMobileSplash = 2131361877;
    public static final int alert_dialog_item = 2131361852;
    public static final int alert_title_item = 2131361851;
    public static final int ampm_label = 2131361800;
    public static final int autocomplete = 2131361816;
    public static final int bottom_btn = 2131361822;
    public static final int bundleCheckBox = 2131361873;
    public static final int checkbox = 2131361820;
    public static final int day_of_week_label_condensed = 2131361801;
    public static final int dialog_item = 2131361819;
    public static final int direct_login_btn_style = 2131361842;
    public static final int done_button_light = 2131361807;
    public static final int extraLargeTextSize = 2131361830;
    public static final int gc_activity_background_black = 2131361810;
    public static final int gc_activity_background_normal = 2131361809;
    public static final int generalMargin = 2131361832;
    public static final int generalTopMargin = 2131361831;
    public static final int gray_line = 2131361821;
    public static final int item_checkbox = 2131361837;
    public static final int item_left = 2131361836;
    public static final int item_right = 2131361838;
    public static final int item_right_arrow = 2131361840;
    public static final int item_right_no_arrow = 2131361839;
    public static final int largeCustomProgressBar = 2131361825;
    public static final int largeTextSize = 2131361829;
    /**
     * The eight list_item fields fill 2131361855 to 2131361862 with no gap. The order runs from
     * list_item through the large and avatar variants to list_item_second_text, which differs from
     * the alphabetical order used here.
     */
    public static final int list_item = 2131361855;
    public static final int list_item_avatar = 2131361859;
    public static final int list_item_avatar_large = 2131361860;
    public static final int list_item_first_text = 2131361861;
    public static final int list_item_large = 2131361856;
    public static final int list_item_large_height_width = 2131361857;
    public static final int list_item_large_padding = 2131361858;
    public static final int list_item_second_text = 2131361862;
    public static final int login_btn_style = 2131361841;
    public static final int middleTextSize = 2131361828;
    /**
     * The popup_dialog_ values do not form one run: cancel_button, normal_button and text are
     * 2131361793, 2131361795 and 2131361796, while dangerous_button lies apart at 2131361845.
     */
    public static final int popup_dialog_cancel_button = 2131361793;
    public static final int popup_dialog_dangerous_button = 2131361845;
    public static final int popup_dialog_normal_button = 2131361795;
    public static final int popup_dialog_text = 2131361796;
    public static final int progress_style = 2131361864;
    public static final int settingStyleTextView = 2131361843;
    /**
     * setting_item, setting_item_divider and setting_section_divider sit on consecutive values
     * 2131361847 to 2131361849. setting_textview_title is apart from them at 2131361818.
     */
    public static final int setting_item = 2131361847;
    public static final int setting_item_divider = 2131361848;
    public static final int setting_section_divider = 2131361849;
    public static final int setting_textview_title = 2131361818;
    public static final int showPwdDialogTheme = 2131361853;
    public static final int smallCustomProgressBar = 2131361826;
    public static final int smallTextSize = 2131361827;
    public static final int sq_download_progress_bar = 2131361808;
    public static final int switch_light = 2131361802;
    public static final int time_label = 2131361799;
    public static final int time_label_thin = 2131361806;
    public static final int translucentActivity = 2131361854;
    public static final int yy_edit = 2131361813;

    /**
     * Empty public constructor; the constants are static and are read through the class name.
     */
    public R$style()
    {
    }
}
