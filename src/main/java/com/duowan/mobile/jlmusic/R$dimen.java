/*
 * Declares a flat table of named int constants and nothing else: there is no method, and the only
 * other member is an empty public constructor. Every field is public static final and set to an
 * int literal, so the Java compiler treats each one as a constant and copies its value into any
 * class that names it; R$dimen.sp12, for example, compiles to the literal 2131099843 wherever it
 * is used. A changed value here therefore reaches a caller only after that caller is recompiled.
 * The values lie between 2131099648 (indicator_right_padding) and 2131099935
 * (default_title_indicator_top_padding).
 */
package com.duowan.mobile.jlmusic;

/**
 * Marked final, so it cannot be subclassed. The dollar sign is a legal identifier character in
 * Java, and code must spell the class name exactly so, as in R$dimen.margin.
 */
public final class R$dimen
{
    /**
     * The constants are listed in name order, but their values do not follow that order.
     * about_check_update_top through about_version_top run consecutively from 2131099728 to
     * 2131099731, while activity_horizontal_margin jumps to 2131099890. Never work out a field's
     * value from its neighbour's; read its own literal.
     */
    public static final int about_check_update_top = 2131099728;
    public static final int about_logo_margin = 2131099729;
    public static final int about_version_bottom = 2131099730;
    public static final int about_version_top = 2131099731;
    public static final int activity_horizontal_margin = 2131099890;
    public static final int activity_vertical_margin = 2131099891;
    /**
     * Position in this list says nothing about size: album_thumb_size holds 2131099880, while
     * ampm_label_size right below it holds the much lower 2131099673.
     */
    public static final int album_thumb_size = 2131099880;
    public static final int ampm_label_size = 2131099673;
    public static final int ampm_left_padding = 2131099674;
    public static final int anchor_info_activity_header_height = 2131099822;
    public static final int anchor_info_activity_header_with_title_bar_height = 2131099821;
    public static final int anchor_info_activity_sticky_layout_height = 2131099823;
    public static final int animator_gift_size = 2131099894;
    /**
     * The avatar_ values stay close together even though their order differs from the names.
     * avatar_large through avatar_xsmall run upward from 2131099859 to 2131099863, and
     * avatar_group_item comes after them at 2131099864 even though its name sorts first.
     */
    public static final int avatar_group_item = 2131099864;
    public static final int avatar_large = 2131099859;
    public static final int avatar_media_large = 2131099860;
    public static final int avatar_normal = 2131099861;
    public static final int avatar_small = 2131099862;
    public static final int avatar_xsmall = 2131099863;
    public static final int banner_height = 2131099757;
    public static final int bg_refresh_page_living_margintop = 2131099783;
    public static final int bg_refresh_page_living_paddingtop = 2131099782;
    /**
     * A shared prefix does not mean nearby values. big_padding (2131099736) and big_margin
     * (2131099737) are adjacent, but big_fnt is 2131099727 and big_text_size is 2131099854.
     */
    public static final int big_fnt = 2131099727;
    public static final int big_margin = 2131099737;
    public static final int big_padding = 2131099736;
    public static final int big_text_size = 2131099854;
    /**
     * The two channel_1931_gift_grid values (2131099771, 2131099772) close the run that
     * channel_gift_grid_image_scale opens at 2131099763. In value they sit in the same run as the
     * channel_gift_ grid entries, even though the names place them apart here.
     */
    public static final int channel_1931_gift_grid_height = 2131099771;
    public static final int channel_1931_gift_grid_item_height = 2131099772;
    public static final int channel_button_padding = 2131099742;
    public static final int channel_button_size = 2131099741;
    public static final int channel_chat_item_margin = 2131099750;
    public static final int channel_chat_item_margin_left = 2131099749;
    public static final int channel_chat_item_message_margin = 2131099752;
    public static final int channel_chat_item_with_gift_margin = 2131099751;
    public static final int channel_chat_name_fnt = 2131099694;
    public static final int channel_chat_text_fnt = 2131099695;
    public static final int channel_follow_container_padding = 2131099745;
    public static final int channel_follow_container_tv_count_top = 2131099746;
    public static final int channel_gift_amount_item_width = 2131099770;
    public static final int channel_gift_amount_list_width = 2131099766;
    public static final int channel_gift_grid_divider = 2131099769;
    public static final int channel_gift_grid_gif_image_scale = 2131099764;
    public static final int channel_gift_grid_height = 2131099768;
    public static final int channel_gift_grid_image_scale = 2131099763;
    public static final int channel_gift_grid_item_height = 2131099767;
    public static final int channel_gift_size = 2131099765;
    public static final int channel_mic_info_margin = 2131099748;
    /**
     * The five channel_morepopupwindow_ constants fill 2131099777 to 2131099781 in an order
     * different from their names: text_width has the lowest value, then text_hight, paddingLeft,
     * drawablePadding, and imageView_margintop has the highest. Java identifiers must match
     * exactly, so spellings such as text_hight have to be written as declared.
     */
    public static final int channel_morepopupwindow_imageView_margintop = 2131099781;
    public static final int channel_morepopupwindow_text_drawablePadding = 2131099780;
    public static final int channel_morepopupwindow_text_hight = 2131099778;
    public static final int channel_morepopupwindow_text_paddingLeft = 2131099779;
    public static final int channel_morepopupwindow_text_width = 2131099777;
    public static final int channel_richesttop_popupwindow_height = 2131099784;
    public static final int channel_richesttop_popupwindow_width = 2131099785;
    public static final int channel_slidingtab_bar_height = 2131099744;
    public static final int channel_tool_bar_height = 2131099743;
    public static final int channel_video_height = 2131099740;
    public static final int channel_video_ui_margin = 2131099747;
    public static final int chat_channel_bottom_height = 2131099814;
    public static final int chat_channel_view_bottom_width = 2131099815;
    /**
     * The ten combo_ constants fill 2131099803 to 2131099812 with no gap, starting at combo_bottom
     * and ending at combo_fly_bottom. A new combo_ value cannot be put inside that run without
     * moving a neighbour.
     */
    public static final int combo_bottom = 2131099803;
    public static final int combo_fly_bottom = 2131099812;
    public static final int combo_fly_right = 2131099808;
    public static final int combo_height = 2131099805;
    public static final int combo_icon_width = 2131099806;
    public static final int combo_iv_left = 2131099809;
    public static final int combo_pop_height = 2131099811;
    public static final int combo_pop_width = 2131099810;
    public static final int combo_tv = 2131099807;
    public static final int combo_width = 2131099804;
    public static final int comment_fnt = 2131099692;
    public static final int comment_small_fnt = 2131099693;
    public static final int common_content_fnt = 2131099690;
    public static final int common_margin = 2131099703;
    public static final int contact_info_fragment_floatbar_height = 2131099893;
    public static final int content_fnt = 2131099755;
    public static final int contribution_list_portrait_border_width = 2131099819;
    /**
     * The date_picker_ values are not consecutive: header_height is 2131099656,
     * view_animator_height is 2131099658 and header_text_size is 2131099666, with other calendar
     * and label fields between them.
     */
    public static final int date_picker_component_width = 2131099655;
    public static final int date_picker_header_height = 2131099656;
    public static final int date_picker_header_text_size = 2131099666;
    public static final int date_picker_view_animator_height = 2131099658;
    public static final int day_number_select_circle_radius = 2131099661;
    public static final int day_number_size = 2131099668;
    /**
     * The default_ indicator constants take 2131099923 to 2131099935, the top of this class's
     * range; no other field here holds a higher value.
     */
    public static final int default_circle_indicator_radius = 2131099923;
    public static final int default_circle_indicator_stroke_width = 2131099924;
    public static final int default_line_indicator_gap_width = 2131099926;
    public static final int default_line_indicator_line_width = 2131099925;
    public static final int default_line_indicator_stroke_width = 2131099927;
    public static final int default_title_indicator_clip_padding = 2131099928;
    public static final int default_title_indicator_footer_indicator_height = 2131099930;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131099931;
    public static final int default_title_indicator_footer_line_height = 2131099929;
    public static final int default_title_indicator_footer_padding = 2131099932;
    public static final int default_title_indicator_text_size = 2131099933;
    public static final int default_title_indicator_title_padding = 2131099934;
    public static final int default_title_indicator_top_padding = 2131099935;
    public static final int dialog_btn_text_fnt = 2131099698;
    public static final int dialog_height = 2131099684;
    public static final int dialog_msg_text_fnt = 2131099697;
    public static final int dialog_title_text_fnt = 2131099699;
    public static final int done_label_size = 2131099654;
    /**
     * dp_10 is its own field with its own value. It is not the same constant as any margin_ or
     * marginX field, so switching a caller between them changes the identifier that caller passes.
     */
    public static final int dp_10 = 2131099922;
    public static final int emoticons_popup_height = 2131099680;
    public static final int emotion_span_size = 2131099681;
    public static final int extra_time_label_margin = 2131099672;
    public static final int gender_choose_size = 2131099865;
    public static final int giftColumnWidth = 2131099881;
    public static final int gift_channel_message_image_size = 2131099800;
    public static final int gift_channel_message_image_size_full_screen = 2131099801;
    public static final int gift_list_pop_rb_height = 2131099813;
    public static final int gift_turnplate_indicator_width = 2131099897;
    public static final int gift_turnplate_item_width = 2131099896;
    public static final int grid_item_space = 2131099888;
    public static final int group_header_height = 2131099791;
    public static final int header_footer_left_right_padding = 2131099651;
    public static final int header_footer_top_bottom_padding = 2131099652;
    public static final int header_height = 2131099676;
    /**
     * These hello_ entries sit between 2131099914 and 2131099921. They sit above
     * hello_room_list_divider_height (2131099900) and the hello_sp block (2131099901 to
     * 2131099913), so the hello_ prefix spans more than one run.
     */
    public static final int hello_chat_history_item_content_min_width = 2131099917;
    public static final int hello_choose_sex_padding_bottom = 2131099921;
    public static final int hello_choose_sex_padding_top = 2131099920;
    public static final int hello_contact_big_gap = 2131099919;
    public static final int hello_contact_small_gap = 2131099918;
    public static final int hello_room_head_width = 2131099916;
    public static final int hello_room_list_divider_height = 2131099900;
    public static final int hello_room_list_item_height = 2131099914;
    public static final int hello_room_list_item_padding = 2131099915;
    /**
     * hello_sp10 through hello_sp30 follow their name order: thirteen fields on thirteen
     * consecutive values from 2131099901 to 2131099913. The plain sp block further down does not
     * behave the same way, so offsets from one family cannot be carried over to the other.
     */
    public static final int hello_sp10 = 2131099901;
    public static final int hello_sp12 = 2131099902;
    public static final int hello_sp13 = 2131099903;
    public static final int hello_sp14 = 2131099904;
    public static final int hello_sp15 = 2131099905;
    public static final int hello_sp16 = 2131099906;
    public static final int hello_sp17 = 2131099907;
    public static final int hello_sp18 = 2131099908;
    public static final int hello_sp19 = 2131099909;
    public static final int hello_sp20 = 2131099910;
    public static final int hello_sp21 = 2131099911;
    public static final int hello_sp24 = 2131099912;
    public static final int hello_sp30 = 2131099913;
    public static final int home_item_padding_horizontal = 2131099733;
    public static final int home_live_image_height = 2131099734;
    public static final int home_live_image_height_small = 2131099735;
    public static final int im_chat_item_message_bubble_margin_bottom = 2131099798;
    public static final int im_chat_item_message_margin_bottom = 2131099796;
    public static final int im_chat_item_message_margin_of_status = 2131099795;
    public static final int im_chat_item_message_margin_top = 2131099794;
    public static final int im_chat_item_portrait_margin = 2131099797;
    public static final int im_chat_text_fnt = 2131099696;
    public static final int im_voice_message_span_height = 2131099682;
    public static final int im_voice_message_span_width = 2131099683;
    public static final int indicator_corner_radius = 2131099649;
    public static final int indicator_internal_padding = 2131099650;
    public static final int indicator_right_padding = 2131099648;
    /**
     * Names here mix snake_case and camelCase (itemSize, giftColumnWidth, marginArrow). Because
     * Java is case-sensitive, min_Height and min_height would be two different identifiers.
     */
    public static final int itemSize = 2131099868;
    public static final int iv_mic_card_tips_margin_bottom = 2131099776;
    public static final int iv_mic_card_tips_padding = 2131099753;
    public static final int kn_gift_dialog_width = 2131099739;
    public static final int left_side_width = 2131099685;
    public static final int leftline_with = 2131099842;
    public static final int list_item_normal_height = 2131099701;
    public static final int list_item_with_portrait_height = 2131099700;
    public static final int long_text_button_fnt = 2131099686;
    public static final int long_text_tips_fnt = 2131099687;
    public static final int main_page_photo_indicator_radius = 2131099895;
    public static final int mainpage_choose_sex_box_height = 2131099892;
    public static final int mainpage_grid_item_space = 2131099889;
    public static final int mainpage_photoitem_size = 2131099866;
    public static final int mainpage_photoitem_text_padding = 2131099867;
    /**
     * margin, the marginX fields (2131099869 to 2131099879) and margin_small, margin_normal and
     * margin_large (2131099707 to 2131099709) are all separate constants. Replacing margin_normal
     * with marginMedium in a caller moves it from 2131099708 to 2131099876.
     */
    public static final int margin = 2131099869;
    public static final int marginArrow = 2131099870;
    public static final int marginBottom = 2131099872;
    public static final int marginExtraLarge = 2131099879;
    public static final int marginLarge = 2131099878;
    public static final int marginMedium = 2131099876;
    public static final int marginMediumLarge = 2131099877;
    public static final int marginMin = 2131099873;
    public static final int marginSmall = 2131099874;
    public static final int marginTiny = 2131099875;
    public static final int marginTop = 2131099871;
    public static final int margin_large = 2131099709;
    public static final int margin_normal = 2131099708;
    public static final int margin_small = 2131099707;
    public static final int med_fnt = 2131099706;
    public static final int menu_horizontal_padding = 2131099738;
    public static final int min_Height = 2131099793;
    public static final int minimum_margin_sides = 2131099678;
    public static final int minimum_margin_top_bottom = 2131099679;
    public static final int month_day_label_text_size = 2131099660;
    public static final int month_label_size = 2131099667;
    public static final int month_list_item_header_height = 2131099659;
    public static final int month_select_circle_radius = 2131099662;
    /**
     * nav_height (2131099774) and navigation_bar_height (2131099702) are separate fields with
     * unrelated values, even though both names start with nav.
     */
    public static final int nav_height = 2131099774;
    public static final int navigation_bar_height = 2131099702;
    public static final int normal_btn_height = 2131099710;
    public static final int normal_photo_height = 2131099790;
    public static final int normal_photo_width = 2131099789;
    public static final int photo_choice_menu_item_height = 2131099756;
    public static final int picker_dimen = 2131099677;
    public static final int private_chat_leftname_margin = 2131099786;
    public static final int private_chat_message_tip_text = 2131099788;
    public static final int private_chat_rightname_margin = 2131099787;
    public static final int random_call_gift_bottom = 2131099887;
    public static final int random_call_margin_bottom = 2131099885;
    public static final int random_call_margin_top = 2131099886;
    public static final int recommond_section_height = 2131099899;
    public static final int right_btn_long_width = 2131099759;
    public static final int right_btn_short_width = 2131099758;
    public static final int room_list_divider_height = 2131099898;
    public static final int search_tag_offset = 2131099817;
    public static final int search_text_padding = 2131099818;
    public static final int selected_calendar_layout_height = 2131099657;
    public static final int selected_date_day_size = 2131099664;
    public static final int selected_date_month_size = 2131099665;
    public static final int selected_date_year_size = 2131099663;
    public static final int separator_padding = 2131099675;
    public static final int sharp_right_text_btn = 2131099773;
    /**
     * The shenqu_ fields fill 2131099824 to 2131099841 with no gap, eighteen names on eighteen
     * values. The exceptions are shenqu_watchcoun (2131099820), which lies just below the run, and
     * shenqu_shenqu_recom_text_fnt (2131099802), which lies well below it.
     */
    public static final int shenqu_content_marginRight = 2131099833;
    public static final int shenqu_dabang01_bottom = 2131099824;
    public static final int shenqu_dabang01_marginLeft = 2131099828;
    public static final int shenqu_dabang02_bottom = 2131099825;
    public static final int shenqu_dabang02_marginRight = 2131099829;
    public static final int shenqu_degree_top = 2131099840;
    public static final int shenqu_dw_with = 2131099836;
    public static final int shenqu_jietu_height = 2131099835;
    public static final int shenqu_jietu_width = 2131099834;
    public static final int shenqu_my_god_margin = 2131099837;
    public static final int shenqu_my_god_name = 2131099838;
    public static final int shenqu_my_god_song = 2131099839;
    public static final int shenqu_new_tab_padding = 2131099827;
    public static final int shenqu_share_marginLeft = 2131099832;
    public static final int shenqu_share_marginRight = 2131099831;
    public static final int shenqu_shenqu_recom_text_fnt = 2131099802;
    public static final int shenqu_speed_size = 2131099841;
    public static final int shenqu_top_with = 2131099830;
    public static final int shenqu_video_title_padding_land = 2131099826;
    public static final int shenqu_watchcoun = 2131099820;
    public static final int short_text_navigation_fnt = 2131099688;
    public static final int show_taskover_tips_tv_hight = 2131099816;
    public static final int single_live_iem_height = 2131099775;
    public static final int slidingmenu_offset = 2131099884;
    public static final int small_fnt = 2131099704;
    public static final int small_photo_width = 2131099732;
    /**
     * The sixteen sms_code_registration_ constants fill 2131099711 to 2131099726 with no gap. The
     * four text sizes take the lowest values and rise from tiny to large. The margins and paddings
     * that follow step down from large or normal toward tiny, and the two button heights come
     * last.
     */
    public static final int sms_code_registration_button_height_normal = 2131099725;
    public static final int sms_code_registration_button_height_small = 2131099726;
    public static final int sms_code_registration_margin_large = 2131099717;
    public static final int sms_code_registration_margin_mid = 2131099718;
    public static final int sms_code_registration_margin_normal = 2131099719;
    public static final int sms_code_registration_margin_small = 2131099720;
    public static final int sms_code_registration_margin_tiny = 2131099721;
    public static final int sms_code_registration_padding_normal = 2131099722;
    public static final int sms_code_registration_padding_small = 2131099723;
    public static final int sms_code_registration_padding_tiny = 2131099724;
    public static final int sms_code_registration_space_margin_large = 2131099715;
    public static final int sms_code_registration_space_margin_normal = 2131099716;
    public static final int sms_code_registration_text_size_large = 2131099714;
    public static final int sms_code_registration_text_size_mid = 2131099713;
    public static final int sms_code_registration_text_size_small = 2131099712;
    public static final int sms_code_registration_text_size_tiny = 2131099711;
    /**
     * sp12 to sp15 run 2131099843 to 2131099846 and sp17 picks up at 2131099847, but sp16 is
     * 2131099653, far from the rest. Adding a fixed step to a neighbour's value therefore does not
     * give sp16.
     */
    public static final int sp12 = 2131099843;
    public static final int sp13 = 2131099844;
    public static final int sp14 = 2131099845;
    public static final int sp15 = 2131099846;
    public static final int sp16 = 2131099653;
    public static final int sp17 = 2131099847;
    public static final int sp18 = 2131099848;
    public static final int sp19 = 2131099849;
    public static final int sp20 = 2131099850;
    public static final int sp21 = 2131099851;
    public static final int sp24 = 2131099852;
    public static final int sp30 = 2131099853;
    public static final int sub_channel_child_margin_left = 2131099799;
    public static final int tab_height = 2131099858;
    public static final int text_button_text_size = 2131099882;
    public static final int thumbnail_size = 2131099883;
    public static final int time_label_size = 2131099671;
    public static final int tiny_fnt = 2131099792;
    public static final int title_fnt = 2131099689;
    public static final int title_height = 2131099754;
    public static final int top_header_height = 2131099705;
    public static final int topbar_height = 2131099855;
    public static final int topbar_margin_side = 2131099856;
    public static final int topbar_text_size = 2131099857;
    public static final int video_btn_left_right_margin = 2131099760;
    public static final int video_btn_top_bottom_margin = 2131099761;
    public static final int video_top_text_size = 2131099762;
    public static final int year_label_height = 2131099669;
    public static final int year_label_text_size = 2131099670;
    public static final int zhubo_name_fnt = 2131099691;

    /**
     * Empty public constructor. An instance has no state of its own, and the constants are read
     * through the class name, not through an object.
     */
    public R$dimen()
    {
    }
}
