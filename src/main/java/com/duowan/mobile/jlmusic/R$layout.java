/*
 * Holds one named int constant per layout entry, each packed in the 0x7f03xxxx shape of an Android
 * resource identifier: the high byte 0x7f marks the app's own package, the next byte 0x03 marks
 * this resource type, and the low sixteen bits hold an entry index. The names run in ascending
 * character order. The index climbs by one per name from 0x0000 to 0x027b, so the 636 values form
 * a single run with no gaps and no duplicates. Nothing here holds mutable state, runs code or
 * depends on call order. Every member is a compile-time constant that can be read without creating
 * an instance.
 */
package com.duowan.mobile.jlmusic;

/**
 * Final, and its only fields are static final, so it cannot be subclassed and an instance would
 * carry nothing. Each field is a primitive with a literal initializer, so Java treats it as a
 * constant variable. javac copies the number into every class that reads it, and those classes
 * keep the old number until they are recompiled. Editing a value here alone therefore leaves
 * readers out of step. The same property lets these names serve as case labels in a switch, and
 * since no two values are equal, such labels never collide.
 */
public final class R$layout {
    /**
     * Entry index 0. Splitting 0x7f030000 gives (v >>> 24) & 0xff = 0x7f, (v >>> 16) & 0xff = 0x03
     * and v & 0xffff = 0x0000. In decimal the value is 127 × 16777216 + 3 × 65536 = 2130903040.
     * The top byte 0x7f is below 0x80, so the sign bit is clear and this and every later value is
     * a positive int. Lookups use the number, not the name, so it has to match the entry the
     * packaged resource table holds at that index.
     */
    public static final int account_item=0x7f030000;
    /**
     * Names sort by plain character order. account_item precedes account_list because at the first
     * differing position 'i' (0x69) is below 'l' (0x6c). The index follows that order, which gives
     * 0x0001 here.
     */
    public static final int account_list=0x7f030001;
    /**
     * The activity_ names begin at index 2, directly after the two account_ entries. The run is
     * dense and ordered, so there is no spare index between neighbours. A name could only be
     * placed between two of them by shifting every later value up by one.
     */
    public static final int activity_about=0x7f030002;
    public static final int activity_addfriend_reduce_question=0x7f030003;
    public static final int activity_addfriend_set_question=0x7f030004;
    public static final int activity_addfriend_verification=0x7f030005;
    public static final int activity_anchor_info=0x7f030006;
    public static final int activity_ap_test=0x7f030007;
    public static final int activity_channel=0x7f030008;
    public static final int activity_channellist=0x7f030009;
    public static final int activity_chat=0x7f03000a;
    /**
     * A name that is a prefix of another sorts first. activity_chat (0x0a) comes before
     * activity_chat_item (0x0b) because the shorter string ends where the longer one continues.
     */
    public static final int activity_chat_item=0x7f03000b;
    public static final int activity_chat_unread_divider_item=0x7f03000c;
    /**
     * The literals are hexadecimal, so 0x0a through 0x0f come after 0x09 and before 0x10.
     * activity_entlevel_detail is 0x0d = 13, and activity_favorate at 0x10 is 16, not 10.
     */
    public static final int activity_entlevel_detail=0x7f03000d;
    public static final int activity_env_setting=0x7f03000e;
    public static final int activity_favor_song=0x7f03000f;
    public static final int activity_favorate=0x7f030010;
    public static final int activity_fragment=0x7f030011;
    public static final int activity_friend_info=0x7f030012;
    public static final int activity_group_info=0x7f030013;
    public static final int activity_hotgirl=0x7f030014;
    public static final int activity_large_amount_recharge_help=0x7f030015;
    public static final int activity_main_shenqu=0x7f030016;
    public static final int activity_milogin=0x7f030017;
    public static final int activity_modify_password=0x7f030018;
    public static final int activity_msg_notice=0x7f030019;
    public static final int activity_my_chat=0x7f03001a;
    public static final int activity_my_chat_addfriendgroup=0x7f03001b;
    public static final int activity_my_chat_top_center_onlinestate=0x7f03001c;
    public static final int activity_my_chat_top_right_btn=0x7f03001d;
    public static final int activity_my_profile=0x7f03001e;
    public static final int activity_ordinal_webview=0x7f03001f;
    public static final int activity_pay_tel_num=0x7f030020;
    public static final int activity_pay_way=0x7f030021;
    public static final int activity_pay_webview=0x7f030022;
    public static final int activity_profile=0x7f030023;
    public static final int activity_profile_level_detail=0x7f030024;
    public static final int activity_recharge=0x7f030025;
    public static final int activity_search=0x7f030026;
    public static final int activity_search_result=0x7f030027;
    public static final int activity_setting=0x7f030028;
    public static final int activity_sharp_girls=0x7f030029;
    public static final int activity_sms_code_registration=0x7f03002a;
    public static final int activity_sub_channel_list=0x7f03002b;
    public static final int activity_subscribe=0x7f03002c;
    public static final int activity_subscribe_yfriend=0x7f03002d;
    public static final int activity_task_center=0x7f03002e;
    public static final int activity_taskpagelive=0x7f03002f;
    public static final int activity_validate_layout=0x7f030030;
    /**
     * Index 0x31 = 49. anchor_gallery_main_item follows activity_validate_layout (0x30 = 48)
     * because at the second character 'n' sorts after 'c'. That closes the activity_ run, which
     * spans indices 2 through 48, forty-seven names.
     */
    public static final int anchor_gallery_main_item=0x7f030031;
    public static final int channel_more_popupwindow_layout=0x7f030032;
    public static final int channel_richesttop_head=0x7f030033;
    public static final int channel_richesttop_list_item=0x7f030034;
    public static final int channel_richesttop_popupwindow_layout=0x7f030035;
    public static final int channel_video_splash=0x7f030036;
    /**
     * childitem_shenqu_hot gets 0x37 = 55 and lands between channel_video_splash and
     * combo_tip_layout. Against combo_ its second character 'h' is below 'o', and against channel_
     * its third character 'i' is above 'a'.
     */
    public static final int childitem_shenqu_hot=0x7f030037;
    public static final int combo_tip_layout=0x7f030038;
    public static final int connectivity_state_layout=0x7f030039;
    public static final int crop_image_view=0x7f03003a;
    public static final int date_picker_dialog=0x7f03003b;
    public static final int date_picker_done_button=0x7f03003c;
    public static final int date_picker_header_view=0x7f03003d;
    public static final int date_picker_selected_date=0x7f03003e;
    public static final int date_picker_view_animator=0x7f03003f;
    public static final int emoticon_layout=0x7f030040;
    public static final int emoticons_grid=0x7f030041;
    public static final int emoticons_item=0x7f030042;
    public static final int emoticons_layout=0x7f030043;
    public static final int empty_view_anchor_gallery=0x7f030044;
    /**
     * Digits sort below letters, so fragment_1931_gift_list (0x45 = 69) is the first of the
     * fragment_ names, ahead of fragment_anchor_all at 0x46. The ordering is by character code,
     * not by any numeric reading of the digits.
     */
    public static final int fragment_1931_gift_list=0x7f030045;
    public static final int fragment_anchor_all=0x7f030046;
    public static final int fragment_anchor_channel_list=0x7f030047;
    public static final int fragment_anchor_document=0x7f030048;
    public static final int fragment_anchor_gallery=0x7f030049;
    public static final int fragment_anchor_info_works=0x7f03004a;
    public static final int fragment_anchor_photo=0x7f03004b;
    public static final int fragment_artist_anchor_sign=0x7f03004c;
    public static final int fragment_artist_sign=0x7f03004d;
    public static final int fragment_artist_user_sign=0x7f03004e;
    public static final int fragment_audience=0x7f03004f;
    public static final int fragment_banner_page=0x7f030050;
    public static final int fragment_channel=0x7f030051;
    public static final int fragment_channel_content=0x7f030052;
    public static final int fragment_channel_renqirank=0x7f030053;
    public static final int fragment_channel_richesttop=0x7f030054;
    public static final int fragment_channel_richesttop_guide=0x7f030055;
    public static final int fragment_channel_video=0x7f030056;
    public static final int fragment_channel_yy1931_works=0x7f030057;
    public static final int fragment_chat=0x7f030058;
    public static final int fragment_chat_item=0x7f030059;
    public static final int fragment_contribution_list=0x7f03005a;
    public static final int fragment_discovery=0x7f03005b;
    public static final int fragment_favor_channel=0x7f03005c;
    public static final int fragment_gift_list=0x7f03005d;
    public static final int fragment_home=0x7f03005e;
    /**
     * Converting back is a subtraction: 0x7f03005f − 0x7f030000 = 0x5f = 95. So fragment_home_page
     * is the ninety-sixth name, counting account_item as the first.
     */
    public static final int fragment_home_page=0x7f03005f;
    public static final int fragment_hotgirl_list=0x7f030060;
    public static final int fragment_latest_acc_ch=0x7f030061;
    public static final int fragment_latest_publish=0x7f030062;
    public static final int fragment_latest_publish_foot=0x7f030063;
    public static final int fragment_layout_suggest_classify=0x7f030064;
    public static final int fragment_layout_suggest_classify_detailed=0x7f030065;
    public static final int fragment_list_footer_status=0x7f030066;
    public static final int fragment_living=0x7f030067;
    public static final int fragment_living_more=0x7f030068;
    public static final int fragment_loading=0x7f030069;
    public static final int fragment_login=0x7f03006a;
    public static final int fragment_main_heart=0x7f03006b;
    public static final int fragment_modify_pwd_request_sms=0x7f03006c;
    public static final int fragment_modify_pwd_set_new_pwd=0x7f03006d;
    public static final int fragment_modify_pwd_verify_sms_code=0x7f03006e;
    public static final int fragment_my_channel=0x7f03006f;
    public static final int fragment_my_message=0x7f030070;
    public static final int fragment_mymph=0x7f030071;
    public static final int fragment_mymph_eff=0x7f030072;
    public static final int fragment_network_error=0x7f030073;
    public static final int fragment_no_data=0x7f030074;
    public static final int fragment_noble=0x7f030075;
    public static final int fragment_photo_staggeredgrid=0x7f030076;
    public static final int fragment_photo_staggeredgrid_item=0x7f030077;
    public static final int fragment_private_chat_adapter=0x7f030078;
    public static final int fragment_private_chat_main=0x7f030079;
    public static final int fragment_profile=0x7f03007a;
    public static final int fragment_reload=0x7f03007b;
    public static final int fragment_search=0x7f03007c;
    public static final int fragment_search_im=0x7f03007d;
    public static final int fragment_search_result=0x7f03007e;
    public static final int fragment_search_result_im=0x7f03007f;
    public static final int fragment_send_heart=0x7f030080;
    public static final int fragment_setting_password=0x7f030081;
    public static final int fragment_sharp_first=0x7f030082;
    public static final int fragment_sharp_tab=0x7f030083;
    public static final int fragment_shenqu=0x7f030084;
    public static final int fragment_shenqu_complain=0x7f030085;
    public static final int fragment_shenqu_detail=0x7f030086;
    public static final int fragment_shenqu_latestlist=0x7f030087;
    public static final int fragment_shenqu_list=0x7f030088;
    public static final int fragment_shenqu_list_head=0x7f030089;
    public static final int fragment_shenqu_samesong=0x7f03008a;
    public static final int fragment_shenqu_tawork=0x7f03008b;
    public static final int fragment_shenqu_tawork_head=0x7f03008c;
    /**
     * fragment_shenqupushnew_list (0x8d) comes after fragment_shenqu_tawork_head (0x8c) rather
     * than before the other fragment_shenqu_ names. At the first differing character, '_' is 0x5f
     * and 'p' is 0x70, so the underscore sorts lower. Digits (0x30–0x39) sit below the underscore
     * and lowercase letters sit above it; that is the full order this table follows.
     */
    public static final int fragment_shenqupushnew_list=0x7f03008d;
    public static final int fragment_shenqupushnewtime_layout=0x7f03008e;
    public static final int fragment_shenqutimepoint_list=0x7f03008f;
    public static final int fragment_shenqutop_list=0x7f030090;
    public static final int fragment_shenqutype_list=0x7f030091;
    public static final int fragment_sms_code_registration=0x7f030092;
    public static final int fragment_sms_code_verifing=0x7f030093;
    public static final int fragment_song=0x7f030094;
    public static final int fragment_sub_live_container=0x7f030095;
    public static final int fragment_sub_page_container=0x7f030096;
    public static final int fragment_sub_page_live=0x7f030097;
    public static final int fragment_subscribe_head2_layout=0x7f030098;
    public static final int fragment_subscribe_head_layout=0x7f030099;
    public static final int fragment_subscribe_layout=0x7f03009a;
    public static final int fragment_subscribe_yfriend_layout=0x7f03009b;
    public static final int fragment_tag_list=0x7f03009c;
    public static final int fragment_tanmu_list=0x7f03009d;
    public static final int fragment_taskchannellivepage=0x7f03009e;
    public static final int fragment_taskchannelliving=0x7f03009f;
    public static final int fragment_validate_identity_layout=0x7f0300a0;
    public static final int fragment_validate_question_layout=0x7f0300a1;
    public static final int fragment_web=0x7f0300a2;
    /**
     * gift_list_pop_layout takes index 0xa3 = 163, right after fragment_web (0xa2 = 162). That
     * ends the fragment_ run, which spans 69 through 162, ninety-four names.
     */
    public static final int gift_list_pop_layout=0x7f0300a3;
    public static final int gift_tip_layout=0x7f0300a4;
    public static final int hanhua_guide_splash=0x7f0300a5;
    /**
     * The hello_ names occupy indices 0xa6 = 166 through 0x11a = 282, a block of 117 consecutive
     * values. They sit between hanhua_guide_splash and im_friend_list purely by character order.
     */
    public static final int hello_actitivity_search_friend=0x7f0300a6;
    public static final int hello_actitivy_room_main=0x7f0300a7;
    /**
     * Decoding 0x7f0300a8: the low sixteen bits are 0x00a8 = 10 × 16 + 8 = 168. So
     * hello_activity_chatroom is entry 168 of type 0x03 in package 0x7f.
     */
    public static final int hello_activity_chatroom=0x7f0300a8;
    public static final int hello_activity_chatroom_lock_room=0x7f0300a9;
    public static final int hello_activity_chatroom_modify_room_name=0x7f0300aa;
    public static final int hello_activity_chatroom_report=0x7f0300ab;
    public static final int hello_activity_contact_info=0x7f0300ac;
    public static final int hello_activity_download_and_view_picture=0x7f0300ad;
    public static final int hello_activity_friend_request=0x7f0300ae;
    public static final int hello_activity_new_profile=0x7f0300af;
    public static final int hello_activity_pictrue_preview=0x7f0300b0;
    public static final int hello_activity_report_user=0x7f0300b1;
    public static final int hello_activity_request_friend=0x7f0300b2;
    public static final int hello_activity_room_create_by_name=0x7f0300b3;
    public static final int hello_activity_timeline=0x7f0300b4;
    public static final int hello_activity_y_groupmembers=0x7f0300b5;
    public static final int hello_black_list_activity=0x7f0300b6;
    public static final int hello_chat_expand_single_item=0x7f0300b7;
    public static final int hello_contact_photo_view=0x7f0300b8;
    public static final int hello_contact_profile_bottom_layout=0x7f0300b9;
    public static final int hello_contact_profile_topbar_layout=0x7f0300ba;
    public static final int hello_dialog_roomlist=0x7f0300bb;
    public static final int hello_fragment_black_list_main=0x7f0300bc;
    public static final int hello_fragment_broswer_photo_main=0x7f0300bd;
    public static final int hello_fragment_contactinfo_call=0x7f0300be;
    public static final int hello_fragment_history=0x7f0300bf;
    public static final int hello_fragment_login_layout=0x7f0300c0;
    public static final int hello_fragment_mainpage_nearbylist=0x7f0300c1;
    public static final int hello_fragment_mainpage_roomlist=0x7f0300c2;
    /**
     * Counting within a prefix block: hello_fragment_room_chat at 0xc3 = 195 is 195 − 166 = 29
     * places after the first hello_ name at 0xa6. That makes it the thirtieth entry of that block.
     */
    public static final int hello_fragment_room_chat=0x7f0300c3;
    public static final int hello_fragment_text_chat=0x7f0300c4;
    public static final int hello_fragment_y_friends=0x7f0300c5;
    public static final int hello_item_basic_info=0x7f0300c6;
    public static final int hello_item_black_list_item=0x7f0300c7;
    public static final int hello_item_chat_history=0x7f0300c8;
    public static final int hello_item_chatroom_mic_status=0x7f0300c9;
    public static final int hello_item_chatroom_newcomming_user=0x7f0300ca;
    public static final int hello_item_contact_choose_header=0x7f0300cb;
    public static final int hello_item_delete_friend_alert_dialog_content=0x7f0300cc;
    public static final int hello_item_friend_request=0x7f0300cd;
    public static final int hello_item_friendlist=0x7f0300ce;
    public static final int hello_item_gallery_image=0x7f0300cf;
    public static final int hello_item_grid_my_album=0x7f0300d0;
    public static final int hello_item_group_member=0x7f0300d1;
    public static final int hello_item_huanju_friend_list=0x7f0300d2;
    public static final int hello_item_report_user=0x7f0300d3;
    public static final int hello_item_room_empty=0x7f0300d4;
    public static final int hello_item_room_member_empty=0x7f0300d5;
    public static final int hello_item_roomlist=0x7f0300d6;
    public static final int hello_item_roomlist_exist=0x7f0300d7;
    public static final int hello_item_timeline_inbox=0x7f0300d8;
    public static final int hello_item_timeline_notice=0x7f0300d9;
    public static final int hello_item_timeline_outbox=0x7f0300da;
    public static final int hello_layout_album_view=0x7f0300db;
    public static final int hello_layout_alert_dialog=0x7f0300dc;
    public static final int hello_layout_blacklist=0x7f0300dd;
    public static final int hello_layout_call_msg_op=0x7f0300de;
    public static final int hello_layout_card_msg_op=0x7f0300df;
    public static final int hello_layout_chat_expandable_panel=0x7f0300e0;
    /**
     * hello_layout_common_popup_dialog1 (0xe1 = 225) precedes
     * hello_layout_common_popup_dialog_button (0xe2) because '1' (0x31) is below '_' (0x5f). A
     * trailing digit therefore sorts ahead of any underscore continuation of the same stem.
     */
    public static final int hello_layout_common_popup_dialog1=0x7f0300e1;
    public static final int hello_layout_common_popup_dialog_button=0x7f0300e2;
    public static final int hello_layout_common_popup_dialog_dangerous_button=0x7f0300e3;
    public static final int hello_layout_contact_info_album_page=0x7f0300e4;
    public static final int hello_layout_contact_info_fragment=0x7f0300e5;
    public static final int hello_layout_drawable_bg_popup_dialog_button=0x7f0300e6;
    public static final int hello_layout_drawable_popup_dialog_button=0x7f0300e7;
    public static final int hello_layout_emoji_gridview=0x7f0300e8;
    public static final int hello_layout_emoji_panel=0x7f0300e9;
    public static final int hello_layout_friend_request=0x7f0300ea;
    public static final int hello_layout_friends_list_header=0x7f0300eb;
    public static final int hello_layout_loading_emptyview=0x7f0300ec;
    public static final int hello_layout_loading_roomlist_item=0x7f0300ed;
    public static final int hello_layout_main_activity=0x7f0300ee;
    public static final int hello_layout_nearby_splash=0x7f0300ef;
    public static final int hello_layout_no_connection=0x7f0300f0;
    public static final int hello_layout_picture_msg_op=0x7f0300f1;
    public static final int hello_layout_picture_viewer_more_dialog=0x7f0300f2;
    public static final int hello_layout_report_user=0x7f0300f3;
    public static final int hello_layout_resend_message=0x7f0300f4;
    public static final int hello_layout_search_bar=0x7f0300f5;
    public static final int hello_layout_select_photo_source=0x7f0300f6;
    public static final int hello_layout_send_request_msg_dialog=0x7f0300f7;
    public static final int hello_layout_text_msg_op=0x7f0300f8;
    public static final int hello_layout_textchat_unread=0x7f0300f9;
    public static final int hello_layout_video_msg_op=0x7f0300fa;
    public static final int hello_layout_voice_msg_op=0x7f0300fb;
    public static final int hello_layout_yycontact_listview=0x7f0300fc;
    public static final int hello_mainpage_nearby_choose_sex_view=0x7f0300fd;
    public static final int hello_nearby_list_item=0x7f0300fe;
    public static final int hello_nearby_list_item_empty=0x7f0300ff;
    /**
     * Index 0x100 = 256 carries out of the low byte after hello_nearby_list_item_empty at 0xff =
     * 255. The carry stays inside the sixteen-bit entry field, so the type byte remains 0x03. That
     * field holds indices up to 0xffff = 65535, far above the 636 used here.
     */
    public static final int hello_new_friend_activity=0x7f030100;
    public static final int hello_pull_down_list_header=0x7f030101;
    public static final int hello_pull_down_loading_view=0x7f030102;
    public static final int hello_search_friend_layout=0x7f030103;
    public static final int hello_select_head_icon_menu=0x7f030104;
    public static final int hello_stub_inbox_message_call=0x7f030105;
    public static final int hello_stub_inbox_message_card=0x7f030106;
    public static final int hello_stub_inbox_message_location=0x7f030107;
    public static final int hello_stub_inbox_message_pic=0x7f030108;
    public static final int hello_stub_inbox_message_text=0x7f030109;
    public static final int hello_stub_inbox_message_video=0x7f03010a;
    public static final int hello_stub_inbox_message_voice=0x7f03010b;
    public static final int hello_stub_outbox_message_call=0x7f03010c;
    public static final int hello_stub_outbox_message_card=0x7f03010d;
    public static final int hello_stub_outbox_message_location=0x7f03010e;
    public static final int hello_stub_outbox_message_pic=0x7f03010f;
    public static final int hello_stub_outbox_message_text=0x7f030110;
    public static final int hello_stub_outbox_message_video=0x7f030111;
    public static final int hello_stub_outbox_message_voice=0x7f030112;
    public static final int hello_topbar_abs=0x7f030113;
    public static final int hello_topbar_chatroom=0x7f030114;
    public static final int hello_topbar_friend=0x7f030115;
    public static final int hello_topbar_history_msg=0x7f030116;
    public static final int hello_topbar_nearby=0x7f030117;
    public static final int hello_topbar_right_default=0x7f030118;
    public static final int hello_topbar_roomlist=0x7f030119;
    public static final int hello_voice_rcd_hint_window=0x7f03011a;
    /**
     * im_friend_list at 0x11b = 283 is the first value after the hello_ block ends at 0x11a. Its
     * first letter 'i' sorts after 'h', so the im_ names follow directly.
     */
    public static final int im_friend_list=0x7f03011b;
    public static final int im_group_child_item=0x7f03011c;
    public static final int im_group_header=0x7f03011d;
    public static final int im_group_item=0x7f03011e;
    public static final int im_group_list=0x7f03011f;
    public static final int im_image_pager_layout=0x7f030120;
    public static final int im_msg_count=0x7f030121;
    public static final int im_mylistsearch_item=0x7f030122;
    public static final int im_photo_edit=0x7f030123;
    public static final int im_search_friend_input=0x7f030124;
    public static final int im_searchfriendgroup_item=0x7f030125;
    public static final int im_take_photo=0x7f030126;
    /**
     * image_detail_fragment (0x127 = 295) sorts after every im_ name, although all of them begin
     * with "im". The third character is '_' (0x5f) in those names and 'a' (0x61) here.
     */
    public static final int image_detail_fragment=0x7f030127;
    /**
     * The item_ names run from 0x128 = 296 to 0x16a = 362, sixty-seven values.
     * item_channel_works_hotlist opens the block because 'c' is the lowest letter following the
     * item_ prefix among them.
     */
    public static final int item_channel_works_hotlist=0x7f030128;
    public static final int item_discovery=0x7f030129;
    public static final int item_friend=0x7f03012a;
    public static final int item_gallery_anchor_guanzhu=0x7f03012b;
    public static final int item_gallery_living=0x7f03012c;
    public static final int item_grid_living_more=0x7f03012d;
    public static final int item_home_act_one_content=0x7f03012e;
    public static final int item_home_act_one_title=0x7f03012f;
    public static final int item_home_double_live=0x7f030130;
    public static final int item_home_fengyun_live_title=0x7f030131;
    public static final int item_home_footer=0x7f030132;
    public static final int item_home_guess_like=0x7f030133;
    public static final int item_home_guess_like_title=0x7f030134;
    public static final int item_home_live=0x7f030135;
    public static final int item_home_live_fengyun_title=0x7f030136;
    /**
     * The five item_home_live_function_ names differ only in their last digit. Their indices,
     * 0x137 through 0x13b (311 through 315), rise in the same order because the single digits '1'
     * (0x31) through '5' (0x35) ascend with their codes.
     */
    public static final int item_home_live_function_1=0x7f030137;
    public static final int item_home_live_function_2=0x7f030138;
    public static final int item_home_live_function_3=0x7f030139;
    public static final int item_home_live_function_4=0x7f03013a;
    public static final int item_home_live_function_5=0x7f03013b;
    public static final int item_home_live_title=0x7f03013c;
    public static final int item_home_page_live=0x7f03013d;
    public static final int item_hotgirl_item=0x7f03013e;
    public static final int item_my_message=0x7f03013f;
    public static final int item_my_message_item=0x7f030140;
    public static final int item_photo_new_pick=0x7f030141;
    public static final int item_photo_pick=0x7f030142;
    public static final int item_profile_level_detail=0x7f030143;
    public static final int item_recharge_choose=0x7f030144;
    public static final int item_search_anchor=0x7f030145;
    public static final int item_search_header_history=0x7f030146;
    public static final int item_search_header_hot=0x7f030147;
    public static final int item_search_history=0x7f030148;
    public static final int item_search_match=0x7f030149;
    public static final int item_search_match_header=0x7f03014a;
    public static final int item_search_result=0x7f03014b;
    public static final int item_search_result_anchor=0x7f03014c;
    public static final int item_search_result_header_anchor=0x7f03014d;
    public static final int item_search_result_header_none=0x7f03014e;
    public static final int item_search_result_header_shenqu=0x7f03014f;
    public static final int item_search_result_header_zhibo=0x7f030150;
    public static final int item_search_result_more=0x7f030151;
    public static final int item_search_result_shenqu=0x7f030152;
    public static final int item_search_result_title=0x7f030153;
    public static final int item_search_shenqu=0x7f030154;
    public static final int item_search_title=0x7f030155;
    public static final int item_search_word=0x7f030156;
    public static final int item_sharp_albums=0x7f030157;
    public static final int item_shenqu_addnewtime=0x7f030158;
    public static final int item_shenqu_changjiang=0x7f030159;
    public static final int item_shenqu_downloadedlist=0x7f03015a;
    public static final int item_shenqu_downloadlist=0x7f03015b;
    public static final int item_shenqu_hotlist=0x7f03015c;
    public static final int item_shenqu_latestlist=0x7f03015d;
    public static final int item_shenqu_latestlist_timeheader=0x7f03015e;
    public static final int item_shenqu_newtab=0x7f03015f;
    public static final int item_shenqu_newtime=0x7f030160;
    public static final int item_shenqu_type=0x7f030161;
    public static final int item_shenquworks_type=0x7f030162;
    public static final int item_song_item=0x7f030163;
    public static final int item_sub_channel_list=0x7f030164;
    public static final int item_system_message=0x7f030165;
    public static final int item_tagview=0x7f030166;
    public static final int item_tanmu_title=0x7f030167;
    public static final int item_task_center=0x7f030168;
    public static final int item_works_hotlist=0x7f030169;
    public static final int item_yy1931_renqirank_list=0x7f03016a;
    /**
     * kn_gift_animation_view (0x16b = 363) comes before the kw_ names because at the second
     * character 'n' is below 'w'.
     */
    public static final int kn_gift_animation_view=0x7f03016b;
    public static final int kw_activity_game_live=0x7f03016c;
    public static final int kw_activity_live_list=0x7f03016d;
    public static final int kw_alert_dialog=0x7f03016e;
    public static final int kw_empty=0x7f03016f;
    public static final int kw_game=0x7f030170;
    public static final int kw_game_list=0x7f030171;
    public static final int kw_live=0x7f030172;
    public static final int kw_live_list=0x7f030173;
    public static final int kw_progress_dialog=0x7f030174;
    public static final int kw_pull_list_common=0x7f030175;
    /**
     * layout_1931_main_activity at 0x176 = 374 opens the layout_ block, which ends with
     * layout_yy1931_work_item at 0x23b = 571. That is 198 consecutive values, the largest prefix
     * group here and close to a third of all 636. The leading digit again puts the 1931 name
     * first.
     */
    public static final int layout_1931_main_activity=0x7f030176;
    public static final int layout_anchor_all_item=0x7f030177;
    public static final int layout_anchor_channel_item=0x7f030178;
    public static final int layout_anchor_detail_info=0x7f030179;
    public static final int layout_anchor_fans_item=0x7f03017a;
    public static final int layout_anchor_fans_list=0x7f03017b;
    public static final int layout_anchor_fans_more=0x7f03017c;
    public static final int layout_anchor_fans_titlebar=0x7f03017d;
    public static final int layout_anchor_header=0x7f03017e;
    public static final int layout_anchor_info_header=0x7f03017f;
    public static final int layout_anchor_info_title_center=0x7f030180;
    public static final int layout_anchor_main_header=0x7f030181;
    public static final int layout_anchor_main_info=0x7f030182;
    public static final int layout_anchor_photo_grid=0x7f030183;
    public static final int layout_anchor_works_item=0x7f030184;
    public static final int layout_attention_bubble=0x7f030185;
    public static final int layout_audience_item=0x7f030186;
    public static final int layout_back_button=0x7f030187;
    public static final int layout_back_stay_dialog=0x7f030188;
    public static final int layout_banner_gallery=0x7f030189;
    public static final int layout_bindphone_dialog=0x7f03018a;
    /**
     * Hex to decimal for a mid-range value: 0x18b = 1 × 256 + 8 × 16 + 11 = 395. So the full value
     * of layout_bubble_barrag is 2130903040 + 395 = 2130903435.
     */
    public static final int layout_bubble_barrag=0x7f03018b;
    public static final int layout_care_list_item=0x7f03018c;
    public static final int layout_channel=0x7f03018d;
    public static final int layout_channel_artist_banner_item=0x7f03018e;
    public static final int layout_channel_artist_head=0x7f03018f;
    public static final int layout_channel_artist_item=0x7f030190;
    public static final int layout_channel_combo_gift=0x7f030191;
    public static final int layout_channel_contenttab=0x7f030192;
    public static final int layout_channel_list_item=0x7f030193;
    public static final int layout_channel_video_freespeaker_listitem=0x7f030194;
    public static final int layout_chat_message=0x7f030195;
    public static final int layout_chat_viewpager_photo=0x7f030196;
    public static final int layout_combine_gift_confirm_dialog=0x7f030197;
    public static final int layout_common_bubble=0x7f030198;
    public static final int layout_common_flower_guide=0x7f030199;
    public static final int layout_common_popup_dialog=0x7f03019a;
    public static final int layout_common_popup_dialog_button=0x7f03019b;
    public static final int layout_common_popup_dialog_divider=0x7f03019c;
    public static final int layout_common_title=0x7f03019d;
    public static final int layout_contribution_list_foot=0x7f03019e;
    public static final int layout_contribution_list_gift_info_head=0x7f03019f;
    public static final int layout_contribution_list_gift_info_item=0x7f0301a0;
    public static final int layout_contribution_list_head=0x7f0301a1;
    public static final int layout_contribution_list_rank_info_item=0x7f0301a2;
    public static final int layout_custom_popup_dialog=0x7f0301a3;
    public static final int layout_delete_popup_dialog=0x7f0301a4;
    public static final int layout_detail_header_bottom=0x7f0301a5;
    public static final int layout_dynamic_token_dialog=0x7f0301a6;
    public static final int layout_example_center=0x7f0301a7;
    public static final int layout_example_left=0x7f0301a8;
    public static final int layout_example_right=0x7f0301a9;
    public static final int layout_favor_channel_item=0x7f0301aa;
    public static final int layout_favor_song_item=0x7f0301ab;
    public static final int layout_find_third_activity=0x7f0301ac;
    public static final int layout_find_third_fragment=0x7f0301ad;
    public static final int layout_first_top_tab=0x7f0301ae;
    public static final int layout_gallery_big_simple_display=0x7f0301af;
    public static final int layout_gallery_image=0x7f0301b0;
    public static final int layout_gender_select=0x7f0301b1;
    public static final int layout_gift_bubble=0x7f0301b2;
    public static final int layout_gift_popup=0x7f0301b3;
    public static final int layout_goto_web_item=0x7f0301b4;
    public static final int layout_grallery_big_detail_photos=0x7f0301b5;
    public static final int layout_grallery_pick_photos=0x7f0301b6;
    public static final int layout_home_1931_item=0x7f0301b7;
    public static final int layout_home_banner=0x7f0301b8;
    /**
     * layout_home_live_item0 and layout_home_live_item1 get 0x1b9 = 441 and 0x1ba = 442. Names
     * that share a stem and end in different digits stay adjacent, with the lower digit first.
     */
    public static final int layout_home_live_item0=0x7f0301b9;
    public static final int layout_home_live_item1=0x7f0301ba;
    public static final int layout_input_dialog=0x7f0301bb;
    public static final int layout_input_number=0x7f0301bc;
    public static final int layout_input_text_activity=0x7f0301bd;
    public static final int layout_js_web_act=0x7f0301be;
    public static final int layout_latest_pub_item=0x7f0301bf;
    public static final int layout_loading=0x7f0301c0;
    public static final int layout_loading_more=0x7f0301c1;
    public static final int layout_login_activity=0x7f0301c2;
    public static final int layout_login_popup_dialog=0x7f0301c3;
    public static final int layout_main_activity=0x7f0301c4;
    public static final int layout_main_title_center=0x7f0301c5;
    public static final int layout_main_title_left=0x7f0301c6;
    public static final int layout_main_title_right=0x7f0301c7;
    public static final int layout_monthly_fraffic_dialog=0x7f0301c8;
    public static final int layout_monthly_traffic_activate=0x7f0301c9;
    public static final int layout_monthly_traffic_img=0x7f0301ca;
    public static final int layout_monthly_traffic_text=0x7f0301cb;
    public static final int layout_mychannel_item=0x7f0301cc;
    public static final int layout_nav_item=0x7f0301cd;
    public static final int layout_network_error_dialog=0x7f0301ce;
    public static final int layout_network_tips=0x7f0301cf;
    public static final int layout_no_more_notice=0x7f0301d0;
    public static final int layout_noble_anim=0x7f0301d1;
    public static final int layout_noble_king=0x7f0301d2;
    public static final int layout_noble_notice=0x7f0301d3;
    public static final int layout_noble_other=0x7f0301d4;
    public static final int layout_notification=0x7f0301d5;
    public static final int layout_ok_cancel_dialog=0x7f0301d6;
    public static final int layout_ok_cancel_label_dialog=0x7f0301d7;
    public static final int layout_ok_cancel_share_fly_dialog=0x7f0301d8;
    public static final int layout_ok_dialog=0x7f0301d9;
    public static final int layout_other_live=0x7f0301da;
    public static final int layout_others_profile=0x7f0301db;
    public static final int layout_photo_display=0x7f0301dc;
    public static final int layout_photo_itemview=0x7f0301dd;
    public static final int layout_photo_pick_albums=0x7f0301de;
    public static final int layout_photo_viewpager=0x7f0301df;
    public static final int layout_pic_login_dialog=0x7f0301e0;
    public static final int layout_pic_login_ok_dialog=0x7f0301e1;
    public static final int layout_profile_anchor_header=0x7f0301e2;
    public static final int layout_profile_edit_item=0x7f0301e3;
    public static final int layout_profile_head=0x7f0301e4;
    public static final int layout_profile_item=0x7f0301e5;
    public static final int layout_profile_title_center=0x7f0301e6;
    public static final int layout_profile_title_left=0x7f0301e7;
    public static final int layout_profile_title_right=0x7f0301e8;
    public static final int layout_profile_user_header=0x7f0301e9;
    public static final int layout_progress_dialog=0x7f0301ea;
    public static final int layout_push_notify=0x7f0301eb;
    public static final int layout_quality_select=0x7f0301ec;
    public static final int layout_recharge_help_item=0x7f0301ed;
    public static final int layout_same_song_list_head=0x7f0301ee;
    /**
     * layout_search (0x1ef = 495) is followed by layout_search_match_plane_hint (0x1f0) and then
     * layout_search_result (0x1f1). "match" sorts below "result" by their first letters, 'm' and
     * 'r'.
     */
    public static final int layout_search=0x7f0301ef;
    public static final int layout_search_match_plane_hint=0x7f0301f0;
    public static final int layout_search_result=0x7f0301f1;
    public static final int layout_select_gender_dialog=0x7f0301f2;
    public static final int layout_select_gender_item=0x7f0301f3;
    public static final int layout_select_province_city=0x7f0301f4;
    public static final int layout_select_province_city_item=0x7f0301f5;
    public static final int layout_setting_all_item=0x7f0301f6;
    public static final int layout_setting_bottom_item=0x7f0301f7;
    public static final int layout_setting_item=0x7f0301f8;
    public static final int layout_setting_new_item=0x7f0301f9;
    public static final int layout_setting_top_item=0x7f0301fa;
    public static final int layout_sharp_albums=0x7f0301fb;
    public static final int layout_sharp_girl_display=0x7f0301fc;
    public static final int layout_sharp_girl_photo=0x7f0301fd;
    public static final int layout_sharp_girl_pick_albums=0x7f0301fe;
    public static final int layout_sharp_girl_pick_photos=0x7f0301ff;
    public static final int layout_sharp_girl_right_btn=0x7f030200;
    public static final int layout_sharp_girls_home=0x7f030201;
    public static final int layout_sharp_girls_title=0x7f030202;
    public static final int layout_sharp_gitl_tabs=0x7f030203;
    public static final int layout_shenqu_anchor_song_list_foot=0x7f030204;
    public static final int layout_shenqu_anchor_song_list_head=0x7f030205;
    public static final int layout_shenqu_anchor_song_list_head2=0x7f030206;
    public static final int layout_shenqu_banner_activity=0x7f030207;
    public static final int layout_shenqu_comment_item=0x7f030208;
    public static final int layout_shenqu_comment_list_foot=0x7f030209;
    public static final int layout_shenqu_copyright=0x7f03020a;
    public static final int layout_shenqu_display=0x7f03020b;
    public static final int layout_shenqu_follow_tab=0x7f03020c;
    public static final int layout_shenqu_his_song_item=0x7f03020d;
    public static final int layout_shenqu_mygod_item=0x7f03020e;
    public static final int layout_shenqu_play_notification=0x7f03020f;
    public static final int layout_shenqu_play_tab=0x7f030210;
    public static final int layout_shenqu_popupwindow=0x7f030211;
    public static final int layout_shenqu_same_song_item=0x7f030212;
    public static final int layout_shenqu_samesong=0x7f030213;
    public static final int layout_shenqu_showtime=0x7f030214;
    public static final int layout_shenqu_tanmu_head=0x7f030215;
    public static final int layout_shenqu_today_info=0x7f030216;
    public static final int layout_shenqu_wv_fragment=0x7f030217;
    /**
     * Comparing two names is enough to compare their values. layout_shenqu_wv_fragment sorts below
     * layout_shenquhot_song_list_foot in character order, so 0x217 < 0x218. This relation holds
     * for any pair of names in the table.
     */
    public static final int layout_shenquhot_song_list_foot=0x7f030218;
    public static final int layout_simple_title_center=0x7f030219;
    public static final int layout_simple_title_left=0x7f03021a;
    public static final int layout_simple_title_right=0x7f03021b;
    public static final int layout_song_bubble=0x7f03021c;
    public static final int layout_status_container=0x7f03021d;
    public static final int layout_subpage_activity=0x7f03021e;
    public static final int layout_subscribe_item=0x7f03021f;
    public static final int layout_subscribe_yfriend_item=0x7f030220;
    public static final int layout_subscription_item=0x7f030221;
    public static final int layout_subscription_list=0x7f030222;
    public static final int layout_suggest_activity=0x7f030223;
    public static final int layout_suggest_classify_detailed_item=0x7f030224;
    public static final int layout_suggest_classify_item=0x7f030225;
    public static final int layout_suggest_classifylist_detailed_foot=0x7f030226;
    public static final int layout_suggest_classifylist_detailed_head=0x7f030227;
    public static final int layout_suggest_classifylist_foot=0x7f030228;
    public static final int layout_suggest_classifylist_head=0x7f030229;
    public static final int layout_supperchatopen=0x7f03022a;
    public static final int layout_system_message=0x7f03022b;
    public static final int layout_tab_home_head=0x7f03022c;
    public static final int layout_title_bar_base=0x7f03022d;
    public static final int layout_title_bar_right_anchor_info=0x7f03022e;
    public static final int layout_title_bar_right_gallery_detail=0x7f03022f;
    public static final int layout_title_bar_right_my_profile_edit_nickname=0x7f030230;
    public static final int layout_title_bar_right_subscribe_list=0x7f030231;
    public static final int layout_title_ok_cancel_dialog=0x7f030232;
    /**
     * layout_titlebar_right_text (0x233) follows layout_title_ok_cancel_dialog (0x232) rather than
     * sitting with layout_title_bar_base (0x22d). The comparison sets "title_" against "titleb",
     * and '_' is lower than 'b'.
     */
    public static final int layout_titlebar_right_text=0x7f030233;
    public static final int layout_titlebar_right_text_extra=0x7f030234;
    public static final int layout_user_info_header=0x7f030235;
    public static final int layout_userinfo_header=0x7f030236;
    public static final int layout_viewpager_gallery_photo=0x7f030237;
    public static final int layout_web_style_spinner=0x7f030238;
    public static final int layout_works_main_info=0x7f030239;
    public static final int layout_works_song_list_head=0x7f03023a;
    public static final int layout_yy1931_work_item=0x7f03023b;
    /**
     * main has no prefix and still takes the next index, 0x23c = 572. The order looks only at
     * characters, and "main" sorts after every layout_ name because 'm' is above 'l'.
     */
    public static final int main=0x7f03023c;
    public static final int miner_download_dialog=0x7f03023d;
    public static final int mminer_entry_layout=0x7f03023e;
    public static final int mychat_onlinestate_change_popupwindow=0x7f03023f;
    public static final int pay_confirm_dialog=0x7f030240;
    public static final int pay_store_info_item=0x7f030241;
    public static final int pay_store_view=0x7f030242;
    public static final int pay_way_item=0x7f030243;
    public static final int person_info_add_photo_menu=0x7f030244;
    public static final int person_info_add_photo_menu_inner=0x7f030245;
    public static final int photo_pick_preview=0x7f030246;
    public static final int photo_upload=0x7f030247;
    public static final int photo_upload_preview=0x7f030248;
    public static final int pull_to_refresh_header_horizontal=0x7f030249;
    public static final int pull_to_refresh_header_vertical=0x7f03024a;
    public static final int quality_select_item=0x7f03024b;
    public static final int search_input=0x7f03024c;
    public static final int sharp_girl_take_photo_choice_menu=0x7f03024d;
    /**
     * The shenqu_ names without a leading prefix occupy 0x24e = 590 through 0x258 = 600, eleven
     * values. They are separate from the fragment_shenqu, item_shenqu and layout_shenqu names
     * elsewhere because grouping follows the leading characters only.
     */
    public static final int shenqu_cached_list=0x7f03024e;
    public static final int shenqu_caching_list=0x7f03024f;
    public static final int shenqu_download_list=0x7f030250;
    public static final int shenqu_layout_top_item=0x7f030251;
    public static final int shenqu_new_list=0x7f030252;
    public static final int shenqu_new_list_head=0x7f030253;
    public static final int shenqu_newtop_layout=0x7f030254;
    public static final int shenqu_pushnew_morestatus=0x7f030255;
    public static final int shenqu_samesong_header=0x7f030256;
    public static final int shenqu_timedaylist_layout=0x7f030257;
    public static final int shenqu_top_layout=0x7f030258;
    public static final int showtaskovertips_layout=0x7f030259;
    public static final int task_channel_item_subpage_live=0x7f03025a;
    public static final int test_weibo_activity=0x7f03025b;
    public static final int time_header_label=0x7f03025c;
    public static final int time_picker_dialog=0x7f03025d;
    public static final int title_right_view=0x7f03025e;
    /**
     * toast_layout (0x25f = 607) precedes toast_layout_imvoice (0x260) and
     * toast_layout_imvoice_tip (0x261). Each name is a prefix of the next, so the shorter always
     * sorts first.
     */
    public static final int toast_layout=0x7f03025f;
    public static final int toast_layout_imvoice=0x7f030260;
    public static final int toast_layout_imvoice_tip=0x7f030261;
    /**
     * view_1931_gift_grid_item opens the view_ names at 0x262 = 610. Its digit places it ahead of
     * view_comm_video_control at 0x263, just as in the fragment_ and layout_ blocks.
     */
    public static final int view_1931_gift_grid_item=0x7f030262;
    public static final int view_comm_video_control=0x7f030263;
    public static final int view_gift_amount_list=0x7f030264;
    public static final int view_gift_amount_list_item=0x7f030265;
    public static final int view_gift_grid_item=0x7f030266;
    public static final int view_gift_page=0x7f030267;
    public static final int view_guess_joy_index=0x7f030268;
    public static final int view_line_shadow=0x7f030269;
    public static final int view_live_big_title=0x7f03026a;
    public static final int view_live_title=0x7f03026b;
    public static final int view_task_center_head=0x7f03026c;
    public static final int view_textview=0x7f03026d;
    public static final int view_vlc_video_controoller=0x7f03026e;
    public static final int vote_general_view=0x7f03026f;
    public static final int vote_list_item=0x7f030270;
    public static final int vote_vs_list_left_item=0x7f030271;
    public static final int vote_vs_list_right_item=0x7f030272;
    public static final int vote_vs_view=0x7f030273;
    public static final int widget_comm_video_control=0x7f030274;
    public static final int widget_endless_layout=0x7f030275;
    public static final int widget_touch_voice=0x7f030276;
    public static final int widget_video_controller=0x7f030277;
    public static final int year_label_text_view=0x7f030278;
    /**
     * yy_info_dlg (0x279 = 633) sorts after year_label_text_view (0x278 = 632) because at the
     * second character 'y' is above 'e'.
     */
    public static final int yy_info_dlg=0x7f030279;
    public static final int yy_pay_confirm_view=0x7f03027a;
    /**
     * yy_pay_product_item closes the table at 0x27b = 635, the highest index. With entries
     * starting at 0, that gives 636 names. Its decimal value, 2130903040 + 635 = 2130903675, stays
     * below Integer.MAX_VALUE, 2147483647. The next free index in the run is 0x27c.
     */
    public static final int yy_pay_product_item=0x7f03027b;
}
