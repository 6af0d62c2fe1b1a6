/*
 * Gives each named string resource an int identifier, the kind Android's string lookups such as
 * Context.getString(int) accept, held in one flat table of public static final int constants with
 * no methods and no other state. Every value shares the high half 0x7f12, and the values rise
 * strictly from top to bottom as the names advance in ASCII order, so no two fields hold the same
 * number. Each field is a compile-time constant, so Java copies its number into every class that
 * reads it at compile time; a changed value reaches only callers that are recompiled. No call
 * order applies, because code reads the fields directly.
 */
package com.alrebex.bao.communication;

/**
 * Declared final with only static members, so it is never subclassed and never needs an instance.
 * With no declared constructor, Java still supplies a public no-argument one, but an instance
 * would hold nothing. The values have gaps, such as 0x7f12001f between accepted and
 * add_group_member, so code must not step from one ID to the next to reach a neighbouring name.
 */
public final class R$string {
    /**
     * Sits first with the lowest value because uppercase letters, 0x41 to 0x5A, sort before
     * lowercase ones in ASCII. It is the only all-uppercase name here, so a name-based lookup
     * through reflection must use exactly this spelling and case.
     */
    public static final int SIG_ERROR = 0x7f120001;
    /**
     * The abc_ entries from here through abc_toolbar_collapse_description take 27 consecutive
     * values, 0x7f120002 to 0x7f12001c. 0x1c minus 0x02 is 26, plus one for the inclusive end, so
     * the group has no gap inside it.
     */
    public static final int abc_action_bar_home_description = 0x7f120002;
    public static final int abc_action_bar_up_description = 0x7f120003;
    public static final int abc_action_menu_overflow_description = 0x7f120004;
    public static final int abc_action_mode_done = 0x7f120005;
    public static final int abc_activity_chooser_view_see_all = 0x7f120006;
    public static final int abc_activitychooserview_choose_application = 0x7f120007;
    public static final int abc_capital_off = 0x7f120008;
    public static final int abc_capital_on = 0x7f120009;
    public static final int abc_menu_alt_shortcut_label = 0x7f12000a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12000b;
    public static final int abc_menu_delete_shortcut_label = 0x7f12000c;
    public static final int abc_menu_enter_shortcut_label = 0x7f12000d;
    public static final int abc_menu_function_shortcut_label = 0x7f12000e;
    public static final int abc_menu_meta_shortcut_label = 0x7f12000f;
    public static final int abc_menu_shift_shortcut_label = 0x7f120010;
    public static final int abc_menu_space_shortcut_label = 0x7f120011;
    public static final int abc_menu_sym_shortcut_label = 0x7f120012;
    public static final int abc_prepend_shortcut_label = 0x7f120013;
    /**
     * abc_search_hint comes before abc_searchview_description_clear because the underscore, 0x5F,
     * sorts before the letter v, 0x76. The same rule puts each shorter name ahead of the longer
     * names it prefixes throughout the table.
     */
    public static final int abc_search_hint = 0x7f120014;
    public static final int abc_searchview_description_clear = 0x7f120015;
    public static final int abc_searchview_description_query = 0x7f120016;
    public static final int abc_searchview_description_search = 0x7f120017;
    public static final int abc_searchview_description_submit = 0x7f120018;
    public static final int abc_searchview_description_voice = 0x7f120019;
    public static final int abc_shareactionprovider_share_with = 0x7f12001a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001b;
    public static final int abc_toolbar_collapse_description = 0x7f12001c;
    /**
     * accept and accepted are separate fields with adjacent values 0x7f12001d and 0x7f12001e. A
     * name that is a prefix of another always sorts first here, so the pair keeps that order.
     */
    public static final int accept = 0x7f12001d;
    public static final int accepted = 0x7f12001e;
    /**
     * add_group_member is 0x7f120020, while accepted ends at 0x7f12001e, so no field in this class
     * holds 0x7f12001f. Any lookup that derives an ID by adding one to a neighbour's value would
     * land on that unnamed number.
     */
    public static final int add_group_member = 0x7f120020;
    /**
     * app_name jumps from 0x7f120020 to 0x7f120048, a difference of 0x28 or 40, which leaves 39
     * values unnamed. appbar_scrolling_view_behavior follows it because the underscore after app
     * sorts before b.
     */
    public static final int app_name = 0x7f120048;
    public static final int appbar_scrolling_view_behavior = 0x7f12004f;
    public static final int back_action = 0x7f120054;
    public static final int banner_adapter_null_error = 0x7f120057;
    public static final int banner_adapter_use_error = 0x7f120058;
    public static final int base_more = 0x7f120059;
    public static final int blacklist = 0x7f12005a;
    public static final int bottom_sheet_behavior = 0x7f12005b;
    /**
     * The building_ entries form two runs, 0x7f120069 to 0x7f12006b and 0x7f12006f to 0x7f120073.
     * The list names sort before the search names, and no field holds 0x6c to 0x6e between the two
     * runs.
     */
    public static final int building_list_empty_tips = 0x7f120069;
    public static final int building_list_guess = 0x7f12006a;
    public static final int building_list_recommend = 0x7f12006b;
    public static final int building_search_city_count = 0x7f12006f;
    public static final int building_search_city_tips = 0x7f120070;
    public static final int building_search_keyword = 0x7f120071;
    public static final int building_search_list_empty_tips = 0x7f120072;
    public static final int building_search_list_filter_empty_tips = 0x7f120073;
    public static final int business_time_out = 0x7f120074;
    public static final int calendar_permission_denied_tips = 0x7f120076;
    public static final int call_permission_denied_tips = 0x7f120077;
    public static final int camera_permission_denied_tips = 0x7f120079;
    public static final int cancel = 0x7f12007a;
    public static final int cancel_action = 0x7f12007b;
    public static final int capability_not_supported = 0x7f12007e;
    public static final int character_counter_content_description = 0x7f120080;
    public static final int character_counter_overflowed_content_description = 0x7f120081;
    public static final int character_counter_pattern = 0x7f120082;
    public static final int chat_to_top = 0x7f120083;
    public static final int chip_text = 0x7f120084;
    public static final int clear_text_end_icon_content_description = 0x7f120089;
    public static final int click_to_restart = 0x7f12008a;
    public static final int collect_success_tips = 0x7f12008d;
    public static final int comm_words_add = 0x7f12008f;
    public static final int comm_words_edit = 0x7f120090;
    public static final int comm_words_empty_hint = 0x7f120091;
    public static final int confirm = 0x7f120099;
    public static final int contact_count = 0x7f12009d;
    public static final int contact_title = 0x7f12009e;
    public static final int conversation_title = 0x7f12009f;
    public static final int copy_success_toast = 0x7f1200a0;
    /**
     * The five coupon_ fields run from 0x7f1200a2 to 0x7f1200a6. No field holds 0x7f1200a1, which
     * lies between copy_success_toast and this group.
     */
    public static final int coupon_already_apply = 0x7f1200a2;
    public static final int coupon_apply_immediately = 0x7f1200a3;
    public static final int coupon_apply_over = 0x7f1200a4;
    public static final int coupon_give_to_other = 0x7f1200a5;
    public static final int coupon_title = 0x7f1200a6;
    /**
     * data_error, at 0x7f120112, follows coupon_title at 0x7f1200a6. 0x112 minus 0xa6 is 0x6c, or
     * 108, so 107 values between the two have no name, the widest gap in the table.
     */
    public static final int data_error = 0x7f120112;
    public static final int delete_action = 0x7f120113;
    /**
     * dialog_load_loading_text takes 0x7f12011b, and the seven dialog_share_ fields follow it
     * without a gap up to 0x7f120122. Callers bind to these field names exactly as written, so
     * renaming one breaks every reference to it.
     */
    public static final int dialog_load_loading_text = 0x7f12011b;
    public static final int dialog_share_auth_denid = 0x7f12011c;
    public static final int dialog_share_cancel = 0x7f12011d;
    public static final int dialog_share_fail = 0x7f12011e;
    public static final int dialog_share_input_param = 0x7f12011f;
    public static final int dialog_share_ok = 0x7f120120;
    public static final int dialog_share_send = 0x7f120121;
    public static final int dialog_share_unsupport = 0x7f120122;
    public static final int discount = 0x7f120123;
    public static final int dissolve = 0x7f120124;
    public static final int done_action = 0x7f12012d;
    public static final int douyin_not_install_tip = 0x7f12012f;
    public static final int downloaded = 0x7f120130;
    public static final int downloading = 0x7f120131;
    public static final int ensure_action = 0x7f120135;
    public static final int error_api_key_secret = 0x7f120136;
    public static final int error_camera = 0x7f120137;
    /**
     * No field holds 0x7f120139, which lies between this entry and error_message_00001.
     */
    public static final int error_icon_content_description = 0x7f120138;
    /**
     * The error_message_ block holds 106 fields on 106 consecutive values, 0x7f12013a to
     * 0x7f1201a3, while the numeric suffixes skip freely. So a code number cannot be turned into
     * an ID by arithmetic; each lookup must name its field, either directly, through its own
     * mapping table, or by reflection on the field name.
     */
    public static final int error_message_00001 = 0x7f12013a;
    public static final int error_message_00002 = 0x7f12013b;
    public static final int error_message_00003 = 0x7f12013c;
    public static final int error_message_00004 = 0x7f12013d;
    public static final int error_message_00005 = 0x7f12013e;
    public static final int error_message_00006 = 0x7f12013f;
    public static final int error_message_00007 = 0x7f120140;
    public static final int error_message_00008 = 0x7f120141;
    public static final int error_message_00009 = 0x7f120142;
    public static final int error_message_00010 = 0x7f120143;
    public static final int error_message_00011 = 0x7f120144;
    public static final int error_message_00012 = 0x7f120145;
    public static final int error_message_00013 = 0x7f120146;
    public static final int error_message_00014 = 0x7f120147;
    /**
     * The suffix jumps from 00014 to 00016, yet the values stay consecutive: 0x7f120147, then
     * 0x7f120148. Every number from 0x7f12013a to 0x7f1201a3 is already taken, so a new suffix
     * placed between existing ones needs a value outside this run.
     */
    public static final int error_message_00016 = 0x7f120148;
    public static final int error_message_00017 = 0x7f120149;
    public static final int error_message_00018 = 0x7f12014a;
    public static final int error_message_00019 = 0x7f12014b;
    public static final int error_message_00020 = 0x7f12014c;
    public static final int error_message_00023 = 0x7f12014d;
    public static final int error_message_00024 = 0x7f12014e;
    public static final int error_message_00025 = 0x7f12014f;
    public static final int error_message_00026 = 0x7f120150;
    public static final int error_message_00031 = 0x7f120151;
    public static final int error_message_00033 = 0x7f120152;
    public static final int error_message_00034 = 0x7f120153;
    public static final int error_message_00035 = 0x7f120154;
    public static final int error_message_00036 = 0x7f120155;
    public static final int error_message_00037 = 0x7f120156;
    public static final int error_message_00038 = 0x7f120157;
    public static final int error_message_00040 = 0x7f120158;
    public static final int error_message_00064 = 0x7f120159;
    public static final int error_message_00077 = 0x7f12015a;
    public static final int error_message_00079 = 0x7f12015b;
    public static final int error_message_00086 = 0x7f12015c;
    /**
     * The suffixes move from the 000xx range to 10001 here, yet the value steps only from
     * 0x7f12015c to 0x7f12015d. The names are ordered by their characters, so 00086 sorts before
     * 10001 as text. This matches numeric order only because every digit suffix has five digits.
     */
    public static final int error_message_10001 = 0x7f12015d;
    public static final int error_message_10002 = 0x7f12015e;
    public static final int error_message_10003 = 0x7f12015f;
    public static final int error_message_10004 = 0x7f120160;
    public static final int error_message_10005 = 0x7f120161;
    public static final int error_message_10010 = 0x7f120162;
    public static final int error_message_10011 = 0x7f120163;
    public static final int error_message_10012 = 0x7f120164;
    public static final int error_message_10013 = 0x7f120165;
    public static final int error_message_10014 = 0x7f120166;
    public static final int error_message_10020 = 0x7f120167;
    public static final int error_message_10021 = 0x7f120168;
    public static final int error_message_10022 = 0x7f120169;
    public static final int error_message_10064 = 0x7f12016a;
    public static final int error_message_10066 = 0x7f12016b;
    public static final int error_message_10067 = 0x7f12016c;
    public static final int error_message_10068 = 0x7f12016d;
    public static final int error_message_10069 = 0x7f12016e;
    public static final int error_message_10072 = 0x7f12016f;
    public static final int error_message_10073 = 0x7f120170;
    public static final int error_message_10074 = 0x7f120171;
    public static final int error_message_10075 = 0x7f120172;
    public static final int error_message_10076 = 0x7f120173;
    public static final int error_message_10077 = 0x7f120174;
    public static final int error_message_10078 = 0x7f120175;
    public static final int error_message_10079 = 0x7f120176;
    public static final int error_message_10080 = 0x7f120177;
    public static final int error_message_10081 = 0x7f120178;
    public static final int error_message_10082 = 0x7f120179;
    public static final int error_message_10083 = 0x7f12017a;
    public static final int error_message_10084 = 0x7f12017b;
    public static final int error_message_10085 = 0x7f12017c;
    public static final int error_message_10086 = 0x7f12017d;
    public static final int error_message_10087 = 0x7f12017e;
    public static final int error_message_10089 = 0x7f12017f;
    public static final int error_message_10090 = 0x7f120180;
    public static final int error_message_10091 = 0x7f120181;
    public static final int error_message_10092 = 0x7f120182;
    public static final int error_message_10093 = 0x7f120183;
    public static final int error_message_10094 = 0x7f120184;
    public static final int error_message_10095 = 0x7f120185;
    public static final int error_message_10096 = 0x7f120186;
    public static final int error_message_10097 = 0x7f120187;
    public static final int error_message_10098 = 0x7f120188;
    public static final int error_message_10099 = 0x7f120189;
    public static final int error_message_10100 = 0x7f12018a;
    public static final int error_message_10101 = 0x7f12018b;
    public static final int error_message_10102 = 0x7f12018c;
    public static final int error_message_10103 = 0x7f12018d;
    public static final int error_message_10104 = 0x7f12018e;
    public static final int error_message_10105 = 0x7f12018f;
    public static final int error_message_10106 = 0x7f120190;
    public static final int error_message_10108 = 0x7f120191;
    public static final int error_message_10109 = 0x7f120192;
    public static final int error_message_10110 = 0x7f120193;
    public static final int error_message_10111 = 0x7f120194;
    public static final int error_message_10112 = 0x7f120195;
    public static final int error_message_10113 = 0x7f120196;
    public static final int error_message_10114 = 0x7f120197;
    public static final int error_message_10115 = 0x7f120198;
    public static final int error_message_10116 = 0x7f120199;
    public static final int error_message_10117 = 0x7f12019a;
    public static final int error_message_10118 = 0x7f12019b;
    public static final int error_message_10119 = 0x7f12019c;
    public static final int error_message_10120 = 0x7f12019d;
    public static final int error_message_10121 = 0x7f12019e;
    public static final int error_message_10122 = 0x7f12019f;
    public static final int error_message_17033 = 0x7f1201a0;
    /**
     * Suffixes that start with the letter G come after all digit suffixes, because digits, 0x30 to
     * 0x39, sort before uppercase letters in ASCII. These three take 0x7f1201a1 to 0x7f1201a3 and
     * close the block.
     */
    public static final int error_message_G00413 = 0x7f1201a1;
    public static final int error_message_G00417 = 0x7f1201a2;
    public static final int error_message_G00421 = 0x7f1201a3;
    /**
     * error_package_name follows the whole error_message_ block because error_p sorts after
     * error_m. error_api_key_secret, error_camera and error_icon_content_description sit before
     * the block at 0x7f120136 to 0x7f120138.
     */
    public static final int error_package_name = 0x7f1201a4;
    public static final int error_refresh = 0x7f1201a5;
    public static final int error_server = 0x7f1201a6;
    public static final int error_wrong_state = 0x7f1201a7;
    public static final int estate_item_special_aisle = 0x7f1201a9;
    public static final int exit_group = 0x7f1201ad;
    public static final int exposed_dropdown_menu_content_description = 0x7f1201ae;
    public static final int fab_transformation_scrim_behavior = 0x7f1201af;
    public static final int fab_transformation_sheet_behavior = 0x7f1201b0;
    public static final int failed = 0x7f1201b1;
    /**
     * The seven fgh_ entries fill 0x7f1201b2 to 0x7f1201b8 with no gap, and file takes the next
     * value, 0x7f1201b9.
     */
    public static final int fgh_mask_bottom = 0x7f1201b2;
    public static final int fgh_mask_top_pull = 0x7f1201b3;
    public static final int fgh_mask_top_release = 0x7f1201b4;
    public static final int fgh_text_game_over = 0x7f1201b5;
    public static final int fgh_text_loading = 0x7f1201b6;
    public static final int fgh_text_loading_failed = 0x7f1201b7;
    public static final int fgh_text_loading_finish = 0x7f1201b8;
    public static final int file = 0x7f1201b9;
    /**
     * After file at 0x7f1201b9, the next named value is gravity_center at 0x7f1201d6. That is
     * 0x1d, or 29, higher, which leaves 28 values without a field.
     */
    public static final int gravity_center = 0x7f1201d6;
    public static final int gravity_left = 0x7f1201d7;
    public static final int gravity_right = 0x7f1201d8;
    /**
     * group and the twelve group_ fields take 13 consecutive values, 0x7f1201d9 to 0x7f1201e5.
     * group comes first as the shortest name and a prefix of the rest.
     */
    public static final int group = 0x7f1201d9;
    public static final int group_apply_click_handle = 0x7f1201da;
    public static final int group_apply_members = 0x7f1201db;
    public static final int group_apply_tips = 0x7f1201dc;
    public static final int group_detail = 0x7f1201dd;
    public static final int group_icon = 0x7f1201de;
    public static final int group_id = 0x7f1201df;
    public static final int group_join_type = 0x7f1201e0;
    public static final int group_members = 0x7f1201e1;
    public static final int group_name = 0x7f1201e2;
    public static final int group_notice = 0x7f1201e3;
    public static final int group_remove_member = 0x7f1201e4;
    public static final int group_type = 0x7f1201e5;
    public static final int has_exit = 0x7f1201e6;
    public static final int has_read = 0x7f1201e7;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1201ec;
    /**
     * The nine hms_ entries run from 0x7f1201ef to 0x7f1201f7 without a gap. The values 0x7f1201ed
     * and 0x7f1201ee, after hide_bottom_view_on_scroll_behavior, have no field.
     */
    public static final int hms_apk_not_installed_hints = 0x7f1201ef;
    public static final int hms_bindfaildlg_message = 0x7f1201f0;
    public static final int hms_bindfaildlg_title = 0x7f1201f1;
    public static final int hms_confirm = 0x7f1201f2;
    public static final int hms_is_spoof = 0x7f1201f3;
    public static final int hms_push_channel = 0x7f1201f4;
    public static final int hms_push_google = 0x7f1201f5;
    public static final int hms_push_vmall = 0x7f1201f6;
    public static final int hms_spoof_hints = 0x7f1201f7;
    /**
     * icon_content_description, at 0x7f120219, is 0x22 or 34 above hms_spoof_hints, so the 33
     * values between them have no field.
     */
    public static final int icon_content_description = 0x7f120219;
    public static final int ijkplayer_dummy = 0x7f12021a;
    /**
     * in_group_nick_name (0x7f120223) comes before indicator_color_error (0x7f120224) because the
     * underscore after in sorts before the letter d.
     */
    public static final int in_group_nick_name = 0x7f120223;
    public static final int indicator_color_error = 0x7f120224;
    public static final int indicator_null_error = 0x7f120225;
    public static final int invalid_arguments = 0x7f12022e;
    public static final int item_view_role_description = 0x7f12022f;
    /**
     * The four jg_channel_name_p_ entries take 0x7f120230 to 0x7f120233, consecutive, with their
     * suffixes in plain letter order: default, high, low, min.
     */
    public static final int jg_channel_name_p_default = 0x7f120230;
    public static final int jg_channel_name_p_high = 0x7f120231;
    public static final int jg_channel_name_p_low = 0x7f120232;
    public static final int jg_channel_name_p_min = 0x7f120233;
    public static final int join_group_type = 0x7f120234;
    public static final int known = 0x7f120237;
    public static final int license_expire = 0x7f120247;
    public static final int license_file_not_found = 0x7f120248;
    public static final int license_invalid = 0x7f120249;
    /**
     * No field holds 0x7f12024b, which lies between list_font_for_map at 0x7f12024a and the
     * listview_ run starting at 0x7f12024c. list_ sorts before listv because of the underscore.
     */
    public static final int list_font_for_map = 0x7f12024a;
    public static final int listview_header_hint_normal = 0x7f12024c;
    public static final int listview_header_hint_release = 0x7f12024d;
    public static final int listview_header_last_time = 0x7f12024e;
    public static final int listview_loading = 0x7f12024f;
    public static final int live_broadcast_forecast = 0x7f120250;
    public static final int live_broadcast_playback = 0x7f120251;
    public static final int live_broadcasting = 0x7f120252;
    public static final int load_error = 0x7f120253;
    public static final int loading_done = 0x7f120254;
    public static final int login_account_no_net_connect = 0x7f120258;
    public static final int login_account_registed_error = 0x7f120259;
    /**
     * No field holds 0x7f120281, which lies between map_navi_for_empty and map_navi_for_gaode, so
     * the six map_ fields span seven values, 0x7f12027e to 0x7f120284.
     */
    public static final int map_location_font = 0x7f12027e;
    public static final int map_navi_for_baidu = 0x7f12027f;
    public static final int map_navi_for_empty = 0x7f120280;
    public static final int map_navi_for_gaode = 0x7f120282;
    public static final int map_navi_for_tencent = 0x7f120283;
    public static final int map_navi_tips = 0x7f120284;
    public static final int material_slider_range_end = 0x7f120289;
    public static final int material_slider_range_start = 0x7f12028a;
    public static final int message_detect_error_server_fail = 0x7f12029b;
    public static final int mine_college = 0x7f1202ab;
    public static final int mine_college_value = 0x7f1202ac;
    public static final int mine_coupon = 0x7f1202ae;
    public static final int mine_customer = 0x7f1202af;
    public static final int mine_invite = 0x7f1202b1;
    public static final int mine_project = 0x7f1202b3;
    public static final int mine_project_value = 0x7f1202b4;
    public static final int mine_rank = 0x7f1202b5;
    /**
     * The six mlkit_icr_card_ entries take 0x7f1202bb to 0x7f1202c0, with back names before front
     * names, as their letters order them.
     */
    public static final int mlkit_icr_card_back_detect_error = 0x7f1202bb;
    public static final int mlkit_icr_card_back_error = 0x7f1202bc;
    public static final int mlkit_icr_card_back_tips = 0x7f1202bd;
    public static final int mlkit_icr_card_front_detect_error = 0x7f1202be;
    public static final int mlkit_icr_card_front_error = 0x7f1202bf;
    public static final int mlkit_icr_card_front_tips = 0x7f1202c0;
    public static final int model_expire = 0x7f1202c1;
    public static final int model_fail = 0x7f1202c2;
    public static final int model_not_found = 0x7f1202c3;
    public static final int modify_group_name = 0x7f1202c4;
    public static final int modify_group_name_success = 0x7f1202c5;
    public static final int modify_group_notice = 0x7f1202c6;
    public static final int modify_group_notice_success = 0x7f1202c7;
    public static final int modify_nick_name_in_goup = 0x7f1202c8;
    public static final int modify_nickname_success = 0x7f1202c9;
    public static final int money_signal = 0x7f1202ca;
    /**
     * The mtrl_ block has 35 fields on 35 consecutive values, 0x7f1202cb to 0x7f1202ed. 0x2ed
     * minus 0x2cb is 0x22, or 34, plus one for the inclusive end.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1202cb;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1202cc;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1202cd;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1202ce;
    public static final int mtrl_picker_a11y_next_month = 0x7f1202cf;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1202d0;
    public static final int mtrl_picker_announce_current_selection = 0x7f1202d1;
    public static final int mtrl_picker_cancel = 0x7f1202d2;
    public static final int mtrl_picker_confirm = 0x7f1202d3;
    public static final int mtrl_picker_date_header_selected = 0x7f1202d4;
    public static final int mtrl_picker_date_header_title = 0x7f1202d5;
    public static final int mtrl_picker_date_header_unselected = 0x7f1202d6;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1202d7;
    public static final int mtrl_picker_invalid_format = 0x7f1202d8;
    public static final int mtrl_picker_invalid_format_example = 0x7f1202d9;
    public static final int mtrl_picker_invalid_format_use = 0x7f1202da;
    public static final int mtrl_picker_invalid_range = 0x7f1202db;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1202dc;
    public static final int mtrl_picker_out_of_range = 0x7f1202dd;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1202de;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1202df;
    public static final int mtrl_picker_range_header_selected = 0x7f1202e0;
    public static final int mtrl_picker_range_header_title = 0x7f1202e1;
    public static final int mtrl_picker_range_header_unselected = 0x7f1202e2;
    public static final int mtrl_picker_save = 0x7f1202e3;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1202e4;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1202e5;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1202e6;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1202e7;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1202e8;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1202e9;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1202ea;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1202eb;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1202ec;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1202ed;
    /**
     * navi_my_position, at 0x7f1202ef, leaves 0x7f1202ee without a field after the mtrl_ block.
     */
    public static final int navi_my_position = 0x7f1202ef;
    /**
     * network_error through network_timeout are five consecutive values from 0x7f1202f0.
     * new_friend then jumps to 0x7f1202fd, leaving 0x2f5 to 0x2fc unnamed.
     */
    public static final int network_error = 0x7f1202f0;
    public static final int network_error_tip = 0x7f1202f1;
    public static final int network_fail_desc = 0x7f1202f2;
    public static final int network_fail_title = 0x7f1202f3;
    public static final int network_timeout = 0x7f1202f4;
    public static final int new_friend = 0x7f1202fd;
    public static final int next_action = 0x7f1202ff;
    public static final int no_data = 0x7f120301;
    public static final int no_url = 0x7f120306;
    public static final int nomore_loading = 0x7f120307;
    public static final int old_pwd_error = 0x7f12030b;
    public static final int only_cn_en_letter_number = 0x7f12030d;
    public static final int only_cn_number = 0x7f12030e;
    /**
     * The password_ and path_ entries run from 0x7f120310 to 0x7f120314, and the four pay_ entries
     * continue to 0x7f120318 without a gap. The names order as pas, pat, pay by their third
     * letter.
     */
    public static final int password_toggle_content_description = 0x7f120310;
    public static final int path_password_eye = 0x7f120311;
    public static final int path_password_eye_mask_strike_through = 0x7f120312;
    public static final int path_password_eye_mask_visible = 0x7f120313;
    public static final int path_password_strike_through = 0x7f120314;
    public static final int pay_cancel = 0x7f120315;
    public static final int pay_fail = 0x7f120316;
    public static final int pay_no_install = 0x7f120317;
    public static final int pay_success = 0x7f120318;
    public static final int personal_check_one_man = 0x7f12031b;
    public static final int photo = 0x7f120321;
    public static final int pic = 0x7f120322;
    public static final int please_check_password_format = 0x7f12032d;
    public static final int please_check_password_length = 0x7f12032e;
    public static final int please_check_password_same = 0x7f12032f;
    public static final int privacy_dialog_content = 0x7f12034c;
    public static final int profile_add_wording = 0x7f12034f;
    public static final int profile_black = 0x7f120350;
    public static final int profile_chat = 0x7f120351;
    public static final int profile_del = 0x7f120352;
    public static final int profile_detail = 0x7f120353;
    public static final int profile_id = 0x7f120354;
    public static final int profile_remark = 0x7f120355;
    public static final int profile_remark_edit = 0x7f120356;
    public static final int push_cat_body = 0x7f120358;
    public static final int push_cat_head = 0x7f120359;
    public static final int pwd_error = 0x7f12035a;
    /**
     * The qr_ entries end at 0x7f12035f. The next field, refresh_done, is 0x7f1203a7, which is
     * 0x48 or 72 higher, so 71 values between them have no name.
     */
    public static final int qr_code_auto_scan_notification = 0x7f12035b;
    public static final int qr_code_close_flash_light = 0x7f12035c;
    public static final int qr_code_open_flash_light = 0x7f12035d;
    public static final int qr_num_light_tip = 0x7f12035e;
    public static final int qr_warn_network_error = 0x7f12035f;
    /**
     * refresh_done sorts before refreshing because the underscore after refresh comes before the
     * letter i in ASCII.
     */
    public static final int refresh_done = 0x7f1203a7;
    public static final int refreshing = 0x7f1203a8;
    public static final int refuse = 0x7f1203a9;
    public static final int refused = 0x7f1203aa;
    public static final int reload = 0x7f1203ad;
    public static final int remove_group_member = 0x7f1203b0;
    public static final int replay = 0x7f1203b2;
    public static final int retake = 0x7f1203b4;
    public static final int save_action = 0x7f1203b8;
    /**
     * The scan_result_ and scan_tip_ entries fill 0x7f1203b9 to 0x7f1203c0, with scan_success
     * between them, because result, success and tip order by letter.
     */
    public static final int scan_result_message = 0x7f1203b9;
    public static final int scan_result_retry = 0x7f1203ba;
    public static final int scan_result_title = 0x7f1203bb;
    public static final int scan_success = 0x7f1203bc;
    public static final int scan_tip_auto = 0x7f1203bd;
    public static final int scan_tip_back = 0x7f1203be;
    public static final int scan_tip_front = 0x7f1203bf;
    public static final int scan_tip_retry = 0x7f1203c0;
    public static final int search_agent_card_collect_community = 0x7f1203c4;
    public static final int search_agent_card_consult_message = 0x7f1203c5;
    public static final int search_agent_card_counselor = 0x7f1203c6;
    public static final int search_agent_card_entrust_sellers = 0x7f1203c7;
    public static final int search_menu_title = 0x7f1203d4;
    public static final int second_community_list_empty_tips = 0x7f1203e2;
    public static final int second_community_list_filter_empty_tips = 0x7f1203e3;
    public static final int second_community_result_empty = 0x7f1203e4;
    public static final int second_house_find_house = 0x7f1203e5;
    public static final int second_house_find_house_tips = 0x7f1203e6;
    public static final int second_house_search_list_empty_tips = 0x7f1203e7;
    public static final int second_house_search_list_filter_empty_tips = 0x7f1203e8;
    public static final int second_house_search_result_empty = 0x7f1203e9;
    public static final int secret_invalidate = 0x7f1203ea;
    public static final int self_msg_hint = 0x7f1203f0;
    /**
     * send, sended and sending are three distinct fields, at 0x7f1203f1, 0x7f1203f4 and
     * 0x7f1203f5. No field holds 0x3f2 or 0x3f3, which lie between send and sended.
     */
    public static final int send = 0x7f1203f1;
    public static final int sended = 0x7f1203f4;
    public static final int sending = 0x7f1203f5;
    public static final int setting_privacy_permission_title = 0x7f1203fd;
    /**
     * The twelve share entries, from share through share_type2_houses_detail, fill 0x7f120406 to
     * 0x7f120411. share_to_wx_cycle comes before share_type2_applet because o sorts before y.
     */
    public static final int share = 0x7f120406;
    public static final int share_copy_url = 0x7f120407;
    public static final int share_copy_url_hint = 0x7f120408;
    public static final int share_to = 0x7f120409;
    public static final int share_to_house_detail = 0x7f12040a;
    public static final int share_to_qq = 0x7f12040b;
    public static final int share_to_qzone = 0x7f12040c;
    public static final int share_to_weixin = 0x7f12040d;
    public static final int share_to_weixin_c = 0x7f12040e;
    public static final int share_to_wx_cycle = 0x7f12040f;
    public static final int share_type2_applet = 0x7f120410;
    public static final int share_type2_houses_detail = 0x7f120411;
    /**
     * The seven sms_ entries are consecutive from 0x7f120419 to 0x7f12041f.
     */
    public static final int sms_code_error = 0x7f120419;
    public static final int sms_code_expired = 0x7f12041a;
    public static final int sms_code_period_total_limit = 0x7f12041b;
    public static final int sms_code_send_error = 0x7f12041c;
    public static final int sms_code_total_error_limit = 0x7f12041d;
    public static final int sms_code_total_limit = 0x7f12041e;
    public static final int sms_get_code_error = 0x7f12041f;
    /**
     * The srl_ block has 17 fields on 17 consecutive values, 0x7f12042f to 0x7f12043f. Footer
     * names come before header names, and within each group the suffixes order by letter.
     */
    public static final int srl_component_falsify = 0x7f12042f;
    public static final int srl_content_empty = 0x7f120430;
    public static final int srl_footer_failed = 0x7f120431;
    public static final int srl_footer_finish = 0x7f120432;
    public static final int srl_footer_loading = 0x7f120433;
    public static final int srl_footer_nothing = 0x7f120434;
    public static final int srl_footer_pulling = 0x7f120435;
    public static final int srl_footer_refreshing = 0x7f120436;
    public static final int srl_footer_release = 0x7f120437;
    public static final int srl_header_failed = 0x7f120438;
    public static final int srl_header_finish = 0x7f120439;
    public static final int srl_header_loading = 0x7f12043a;
    public static final int srl_header_pulling = 0x7f12043b;
    public static final int srl_header_refreshing = 0x7f12043c;
    public static final int srl_header_release = 0x7f12043d;
    public static final int srl_header_secondary = 0x7f12043e;
    public static final int srl_header_update = 0x7f12043f;
    public static final int status_bar_notification_info_overflow = 0x7f120440;
    public static final int sure = 0x7f120448;
    public static final int system_default_channel = 0x7f12044a;
    /**
     * The time_picker_ entries take 0x7f12044c to 0x7f120452, and timeout follows directly at
     * 0x7f120453 because the underscore after time sorts before o.
     */
    public static final int time_picker_decrement_hour_button = 0x7f12044c;
    public static final int time_picker_decrement_minute_button = 0x7f12044d;
    public static final int time_picker_decrement_set_am_button = 0x7f12044e;
    public static final int time_picker_increment_hour_button = 0x7f12044f;
    public static final int time_picker_increment_minute_button = 0x7f120450;
    public static final int time_picker_increment_set_pm_button = 0x7f120451;
    public static final int time_picker_separator = 0x7f120452;
    public static final int timeout = 0x7f120453;
    /**
     * tip and its fourteen tip_ variants fill 0x7f120454 to 0x7f120462. tips_not_wifi and its two
     * variants follow from 0x7f120463, since the underscore sorts before s.
     */
    public static final int tip = 0x7f120454;
    public static final int tip_back = 0x7f120455;
    public static final int tip_front = 0x7f120456;
    public static final int tip_init_err = 0x7f120457;
    public static final int tip_init_timeout = 0x7f120458;
    public static final int tip_keep_stable = 0x7f120459;
    public static final int tip_load_failed = 0x7f12045a;
    public static final int tip_loading = 0x7f12045b;
    public static final int tip_network_err = 0x7f12045c;
    public static final int tip_no_certificate = 0x7f12045d;
    public static final int tip_no_network = 0x7f12045e;
    public static final int tip_provide_emblem = 0x7f12045f;
    public static final int tip_provide_face = 0x7f120460;
    public static final int tip_timeout = 0x7f120461;
    public static final int tip_validate_timeout = 0x7f120462;
    public static final int tips_not_wifi = 0x7f120463;
    public static final int tips_not_wifi_cancel = 0x7f120464;
    public static final int tips_not_wifi_confirm = 0x7f120465;
    /**
     * title_detect, at 0x7f12046a, leaves 0x7f120466 to 0x7f120469 unnamed after the
     * tips_not_wifi_ entries.
     */
    public static final int title_detect = 0x7f12046a;
    public static final int toast_error_content = 0x7f120475;
    public static final int toast_network_error_content = 0x7f120476;
    public static final int touch_to_focus = 0x7f120477;
    public static final int typing = 0x7f12047a;
    public static final int un_download = 0x7f12047b;
    public static final int unread = 0x7f12047c;
    public static final int user_forbiden = 0x7f120485;
    public static final int vertify_access = 0x7f120487;
    public static final int vertify_failed = 0x7f120488;
    public static final int video = 0x7f120489;
    public static final int video_loading_failed = 0x7f12048a;
    public static final int view_original_image = 0x7f12048b;
    /**
     * Holds the largest value, 0x7f12048f. No field holds 0x7f12048c to 0x7f12048e, which follow
     * view_original_image, so the highest value says nothing about how many fields the class has.
     */
    public static final int write_storage_permission_denied_tips = 0x7f12048f;
}
