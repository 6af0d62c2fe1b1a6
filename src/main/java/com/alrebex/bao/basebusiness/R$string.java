/*
 * Holds one int constant per string resource of the app, so code can fetch text with the
 * platform's Context.getString or Resources.getString by ID rather than by name. Each value
 * follows the platform resource-ID layout 0xPPTTEEEE: every field here shares the package byte
 * 0x7f and the type byte 0x11, and only the low 16-bit entry index changes, from 0x0001 up to
 * 0x048f. There is no state and no call order; a caller reads a field and passes it to a resource
 * lookup. The entry indices have gaps, and in one place the declaration order differs from the
 * numeric order, so nothing should compute, count or binary-search these IDs.
 */
package com.alrebex.bao.basebusiness;

/**
 * Every field is static final and set from an int literal, so each is a compile-time constant:
 * javac copies its value into every class that reads it, and changing a value here has no effect
 * on a caller until that caller is recompiled. The same rule lets any field serve as a case label
 * in a switch over a resource ID.
 */
public final class R$string {
    /**
     * This is the lowest value in the class, 0x7f110001; no field holds entry 0x0000, and no value
     * here is 0, which the platform treats as no resource, so code that stores one of these IDs
     * can use 0 to mean unset without clashing with any field.
     */
    public static final int SIG_ERROR = 0x7f110001;
    /**
     * The 27 abc_ entries on the lines from here through abc_toolbar_collapse_description run
     * without a gap from 0x7f110002 to 0x7f11001c, since 0x1c minus 0x02 plus 1 gives 27, one
     * index per field.
     */
    public static final int abc_action_bar_home_description = 0x7f110002;
    public static final int abc_action_bar_up_description = 0x7f110003;
    public static final int abc_action_menu_overflow_description = 0x7f110004;
    public static final int abc_action_mode_done = 0x7f110005;
    public static final int abc_activity_chooser_view_see_all = 0x7f110006;
    public static final int abc_activitychooserview_choose_application = 0x7f110007;
    public static final int abc_capital_off = 0x7f110008;
    public static final int abc_capital_on = 0x7f110009;
    public static final int abc_menu_alt_shortcut_label = 0x7f11000a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000b;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000c;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000d;
    public static final int abc_menu_function_shortcut_label = 0x7f11000e;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000f;
    public static final int abc_menu_shift_shortcut_label = 0x7f110010;
    public static final int abc_menu_space_shortcut_label = 0x7f110011;
    public static final int abc_menu_sym_shortcut_label = 0x7f110012;
    public static final int abc_prepend_shortcut_label = 0x7f110013;
    public static final int abc_search_hint = 0x7f110014;
    public static final int abc_searchview_description_clear = 0x7f110015;
    public static final int abc_searchview_description_query = 0x7f110016;
    public static final int abc_searchview_description_search = 0x7f110017;
    public static final int abc_searchview_description_submit = 0x7f110018;
    public static final int abc_searchview_description_voice = 0x7f110019;
    public static final int abc_shareactionprovider_share_with = 0x7f11001a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001b;
    public static final int abc_toolbar_collapse_description = 0x7f11001c;
    /**
     * accept and accepted sit on adjacent indices 0x1d and 0x1e, right after the abc_ run, so the
     * first 30 indices from 0x01 to 0x1e are all named.
     */
    public static final int accept = 0x7f11001d;
    public static final int accepted = 0x7f11001e;
    /**
     * The value jumps from 0x7f11001e to 0x7f110020, so entry 0x1f has no field; an ID read back
     * at run time, for example from saved state, cannot be assumed to match some constant here
     * just because it lies between two of them.
     */
    public static final int add_group_member = 0x7f110020;
    /**
     * From 0x20 to 0x48 the indices 0x21 to 0x47 have no field, 39 in all, which is why the count
     * of fields never gives the highest index or the position of a given entry.
     */
    public static final int app_name = 0x7f110048;
    public static final int appbar_scrolling_view_behavior = 0x7f11004f;
    public static final int back_action = 0x7f110054;
    public static final int banner_adapter_null_error = 0x7f110057;
    public static final int banner_adapter_use_error = 0x7f110058;
    public static final int base_more = 0x7f110059;
    public static final int blacklist = 0x7f11005a;
    public static final int bottom_sheet_behavior = 0x7f11005b;
    /**
     * The building_list_ trio fills 0x69 to 0x6b, and building_search_ resumes at 0x6f, leaving
     * 0x6c to 0x6e unnamed; fields that share a name prefix are not promised to be contiguous.
     */
    public static final int building_list_empty_tips = 0x7f110069;
    public static final int building_list_guess = 0x7f11006a;
    public static final int building_list_recommend = 0x7f11006b;
    public static final int building_search_city_count = 0x7f11006f;
    public static final int building_search_city_tips = 0x7f110070;
    public static final int building_search_keyword = 0x7f110071;
    public static final int building_search_list_empty_tips = 0x7f110072;
    public static final int building_search_list_filter_empty_tips = 0x7f110073;
    public static final int business_time_out = 0x7f110074;
    public static final int calendar_permission_denied_tips = 0x7f110076;
    public static final int call_permission_denied_tips = 0x7f110077;
    public static final int camera_permission_denied_tips = 0x7f110079;
    public static final int cancel = 0x7f11007a;
    public static final int cancel_action = 0x7f11007b;
    public static final int capability_not_supported = 0x7f11007e;
    /**
     * The three character_counter_ fields occupy 0x80, 0x81 and 0x82 in a row, and
     * clear_text_end_icon_content_description follows only at 0x89.
     */
    public static final int character_counter_content_description = 0x7f110080;
    public static final int character_counter_overflowed_content_description = 0x7f110081;
    public static final int character_counter_pattern = 0x7f110082;
    public static final int chat_to_top = 0x7f110083;
    public static final int chip_text = 0x7f110084;
    public static final int clear_text_end_icon_content_description = 0x7f110089;
    public static final int click_to_restart = 0x7f11008a;
    public static final int collect_success_tips = 0x7f11008d;
    public static final int comm_words_add = 0x7f11008f;
    public static final int comm_words_edit = 0x7f110090;
    public static final int comm_words_empty_hint = 0x7f110091;
    public static final int confirm = 0x7f110099;
    public static final int contact_count = 0x7f11009d;
    public static final int contact_title = 0x7f11009e;
    public static final int conversation_title = 0x7f11009f;
    public static final int copy_success_toast = 0x7f1100a0;
    /**
     * The five coupon_ fields run from 0x0a2 to 0x0a6 with no gap; coupon_title closes that block
     * and is followed by the largest hole in the class.
     */
    public static final int coupon_already_apply = 0x7f1100a2;
    public static final int coupon_apply_immediately = 0x7f1100a3;
    public static final int coupon_apply_over = 0x7f1100a4;
    public static final int coupon_give_to_other = 0x7f1100a5;
    public static final int coupon_title = 0x7f1100a6;
    /**
     * Stepping from coupon_title at 0x0a6 to 0x112 skips 107 indices, 274 minus 166 minus 1, the
     * widest gap anywhere in this list.
     */
    public static final int data_error = 0x7f110112;
    public static final int delete_action = 0x7f110113;
    public static final int dialog_load_loading_text = 0x7f11011b;
    /**
     * The seven dialog_share_ fields take 0x11c through 0x122 without a break, in the alphabetical
     * order of their suffixes rather than any order of the states they name.
     */
    public static final int dialog_share_auth_denid = 0x7f11011c;
    public static final int dialog_share_cancel = 0x7f11011d;
    public static final int dialog_share_fail = 0x7f11011e;
    public static final int dialog_share_input_param = 0x7f11011f;
    public static final int dialog_share_ok = 0x7f110120;
    public static final int dialog_share_send = 0x7f110121;
    public static final int dialog_share_unsupport = 0x7f110122;
    public static final int discount = 0x7f110123;
    public static final int dissolve = 0x7f110124;
    public static final int done_action = 0x7f11012d;
    public static final int douyin_not_install_tip = 0x7f11012f;
    public static final int downloaded = 0x7f110130;
    public static final int downloading = 0x7f110131;
    public static final int ensure_action = 0x7f110135;
    public static final int error_api_key_secret = 0x7f110136;
    public static final int error_camera = 0x7f110137;
    public static final int error_icon_content_description = 0x7f110138;
    /**
     * The error_message_ fields tie a code in the name to an ID, and the IDs are consecutive while
     * the codes are not: 00014 is 0x7f110147 and 00016 is 0x7f110148. A rule such as a fixed base
     * plus the code would already be off by one at 00016, so mapping a code to its text has to
     * name each field, for example in a switch, which these constants allow.
     */
    public static final int error_message_00001 = 0x7f11013a;
    public static final int error_message_00002 = 0x7f11013b;
    public static final int error_message_00003 = 0x7f11013c;
    public static final int error_message_00004 = 0x7f11013d;
    public static final int error_message_00005 = 0x7f11013e;
    public static final int error_message_00006 = 0x7f11013f;
    public static final int error_message_00007 = 0x7f110140;
    public static final int error_message_00008 = 0x7f110141;
    public static final int error_message_00009 = 0x7f110142;
    public static final int error_message_00010 = 0x7f110143;
    public static final int error_message_00011 = 0x7f110144;
    public static final int error_message_00012 = 0x7f110145;
    public static final int error_message_00013 = 0x7f110146;
    public static final int error_message_00014 = 0x7f110147;
    /**
     * Code 00015 has no field, and neither do other skipped numbers such as 00021, 00022 or 00027
     * to 00030, so a lookup by code finds nothing here for them and needs its own default.
     */
    public static final int error_message_00016 = 0x7f110148;
    public static final int error_message_00017 = 0x7f110149;
    public static final int error_message_00018 = 0x7f11014a;
    public static final int error_message_00019 = 0x7f11014b;
    public static final int error_message_00020 = 0x7f11014c;
    public static final int error_message_00023 = 0x7f11014d;
    public static final int error_message_00024 = 0x7f11014e;
    public static final int error_message_00025 = 0x7f11014f;
    public static final int error_message_00026 = 0x7f110150;
    public static final int error_message_00031 = 0x7f110151;
    public static final int error_message_00033 = 0x7f110152;
    public static final int error_message_00034 = 0x7f110153;
    public static final int error_message_00035 = 0x7f110154;
    public static final int error_message_00036 = 0x7f110155;
    public static final int error_message_00037 = 0x7f110156;
    public static final int error_message_00038 = 0x7f110157;
    public static final int error_message_00040 = 0x7f110158;
    /**
     * The code jumps from 00040 to 00064 while the ID only moves from 0x158 to 0x159, another case
     * where the code's size says nothing about the distance between IDs.
     */
    public static final int error_message_00064 = 0x7f110159;
    public static final int error_message_00077 = 0x7f11015a;
    public static final int error_message_00079 = 0x7f11015b;
    public static final int error_message_00086 = 0x7f11015c;
    /**
     * The 10xxx codes carry on the same ID run straight after 00086, going from 0x7f11015c to
     * 0x7f11015d, so the leading digits of a code give ordering only, never an offset.
     */
    public static final int error_message_10001 = 0x7f11015d;
    public static final int error_message_10002 = 0x7f11015e;
    public static final int error_message_10003 = 0x7f11015f;
    public static final int error_message_10004 = 0x7f110160;
    public static final int error_message_10005 = 0x7f110161;
    public static final int error_message_10010 = 0x7f110162;
    public static final int error_message_10011 = 0x7f110163;
    public static final int error_message_10012 = 0x7f110164;
    public static final int error_message_10013 = 0x7f110165;
    public static final int error_message_10014 = 0x7f110166;
    public static final int error_message_10020 = 0x7f110167;
    public static final int error_message_10021 = 0x7f110168;
    public static final int error_message_10022 = 0x7f110169;
    public static final int error_message_10064 = 0x7f11016a;
    public static final int error_message_10066 = 0x7f11016b;
    public static final int error_message_10067 = 0x7f11016c;
    public static final int error_message_10068 = 0x7f11016d;
    public static final int error_message_10069 = 0x7f11016e;
    public static final int error_message_10072 = 0x7f11016f;
    public static final int error_message_10073 = 0x7f110170;
    public static final int error_message_10074 = 0x7f110171;
    public static final int error_message_10075 = 0x7f110172;
    public static final int error_message_10076 = 0x7f110173;
    public static final int error_message_10077 = 0x7f110174;
    public static final int error_message_10078 = 0x7f110175;
    public static final int error_message_10079 = 0x7f110176;
    public static final int error_message_10080 = 0x7f110177;
    public static final int error_message_10081 = 0x7f110178;
    public static final int error_message_10082 = 0x7f110179;
    public static final int error_message_10083 = 0x7f11017a;
    public static final int error_message_10084 = 0x7f11017b;
    public static final int error_message_10085 = 0x7f11017c;
    public static final int error_message_10086 = 0x7f11017d;
    public static final int error_message_10087 = 0x7f11017e;
    public static final int error_message_10089 = 0x7f11017f;
    public static final int error_message_10090 = 0x7f110180;
    public static final int error_message_10091 = 0x7f110181;
    public static final int error_message_10092 = 0x7f110182;
    public static final int error_message_10093 = 0x7f110183;
    public static final int error_message_10094 = 0x7f110184;
    public static final int error_message_10095 = 0x7f110185;
    public static final int error_message_10096 = 0x7f110186;
    public static final int error_message_10097 = 0x7f110187;
    public static final int error_message_10098 = 0x7f110188;
    public static final int error_message_10099 = 0x7f110189;
    public static final int error_message_10100 = 0x7f11018a;
    public static final int error_message_10101 = 0x7f11018b;
    public static final int error_message_10102 = 0x7f11018c;
    public static final int error_message_10103 = 0x7f11018d;
    public static final int error_message_10104 = 0x7f11018e;
    public static final int error_message_10105 = 0x7f11018f;
    public static final int error_message_10106 = 0x7f110190;
    public static final int error_message_10108 = 0x7f110191;
    public static final int error_message_10109 = 0x7f110192;
    public static final int error_message_10110 = 0x7f110193;
    public static final int error_message_10111 = 0x7f110194;
    public static final int error_message_10112 = 0x7f110195;
    public static final int error_message_10113 = 0x7f110196;
    public static final int error_message_10114 = 0x7f110197;
    public static final int error_message_10115 = 0x7f110198;
    public static final int error_message_10116 = 0x7f110199;
    public static final int error_message_10117 = 0x7f11019a;
    public static final int error_message_10118 = 0x7f11019b;
    public static final int error_message_10119 = 0x7f11019c;
    public static final int error_message_10120 = 0x7f11019d;
    public static final int error_message_10121 = 0x7f11019e;
    public static final int error_message_10122 = 0x7f11019f;
    /**
     * 17033 is the only code in its range and takes 0x1a0, one past 10122 at 0x19f, despite the
     * gap of almost 7000 between the two codes.
     */
    public static final int error_message_17033 = 0x7f1101a0;
    /**
     * These three codes begin with a letter, so they cannot come from parsing a number; code that
     * builds a field name from a server code would have to keep it as text, so that G00413 yields
     * error_message_G00413 at 0x7f1101a1.
     */
    public static final int error_message_G00413 = 0x7f1101a1;
    public static final int error_message_G00417 = 0x7f1101a2;
    public static final int error_message_G00421 = 0x7f1101a3;
    /**
     * error_package_name starts at 0x1a4, right after error_message_G00421 at 0x1a3, so the
     * error_message_ run spans 0x13a to 0x1a3, which is 419 minus 314 plus 1, 106 entries, one per
     * field from 00001 through G00421.
     */
    public static final int error_package_name = 0x7f1101a4;
    public static final int error_refresh = 0x7f1101a5;
    public static final int error_server = 0x7f1101a6;
    public static final int error_wrong_state = 0x7f1101a7;
    /**
     * estate_item_special_aisle sits at 0x1a9, leaving 0x1a8 unnamed between it and
     * error_wrong_state at 0x1a7.
     */
    public static final int estate_item_special_aisle = 0x7f1101a9;
    public static final int exit_group = 0x7f1101ad;
    public static final int exposed_dropdown_menu_content_description = 0x7f1101ae;
    public static final int fab_transformation_scrim_behavior = 0x7f1101af;
    public static final int fab_transformation_sheet_behavior = 0x7f1101b0;
    public static final int failed = 0x7f1101b1;
    /**
     * The seven fgh_ fields use 0x1b2 to 0x1b8 in a row; their order is alphabetical, not the
     * order in which a loading sequence would show them.
     */
    public static final int fgh_mask_bottom = 0x7f1101b2;
    public static final int fgh_mask_top_pull = 0x7f1101b3;
    public static final int fgh_mask_top_release = 0x7f1101b4;
    public static final int fgh_text_game_over = 0x7f1101b5;
    public static final int fgh_text_loading = 0x7f1101b6;
    public static final int fgh_text_loading_failed = 0x7f1101b7;
    public static final int fgh_text_loading_finish = 0x7f1101b8;
    public static final int file = 0x7f1101b9;
    public static final int gravity_center = 0x7f1101d6;
    public static final int gravity_left = 0x7f1101d7;
    public static final int gravity_right = 0x7f1101d8;
    /**
     * The group_ block holds 13 fields on 0x1d9 through 0x1e5, which checks out as 485 minus 473
     * plus 1; has_exit and has_read then continue at 0x1e6 and 0x1e7.
     */
    public static final int group = 0x7f1101d9;
    public static final int group_apply_click_handle = 0x7f1101da;
    public static final int group_apply_members = 0x7f1101db;
    public static final int group_apply_tips = 0x7f1101dc;
    public static final int group_detail = 0x7f1101dd;
    public static final int group_icon = 0x7f1101de;
    public static final int group_id = 0x7f1101df;
    public static final int group_join_type = 0x7f1101e0;
    public static final int group_members = 0x7f1101e1;
    public static final int group_name = 0x7f1101e2;
    public static final int group_notice = 0x7f1101e3;
    public static final int group_remove_member = 0x7f1101e4;
    public static final int group_type = 0x7f1101e5;
    public static final int has_exit = 0x7f1101e6;
    public static final int has_read = 0x7f1101e7;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1101ec;
    /**
     * The nine hms_ fields fill 0x1ef to 0x1f7 with no gap, 503 minus 495 plus 1, and the next
     * field, icon_content_description, only follows at 0x219.
     */
    public static final int hms_apk_not_installed_hints = 0x7f1101ef;
    public static final int hms_bindfaildlg_message = 0x7f1101f0;
    public static final int hms_bindfaildlg_title = 0x7f1101f1;
    public static final int hms_confirm = 0x7f1101f2;
    public static final int hms_is_spoof = 0x7f1101f3;
    public static final int hms_push_channel = 0x7f1101f4;
    public static final int hms_push_google = 0x7f1101f5;
    public static final int hms_push_vmall = 0x7f1101f6;
    public static final int hms_spoof_hints = 0x7f1101f7;
    public static final int icon_content_description = 0x7f110219;
    public static final int ijkplayer_dummy = 0x7f11021a;
    public static final int in_group_nick_name = 0x7f110223;
    public static final int indicator_color_error = 0x7f110224;
    public static final int indicator_null_error = 0x7f110225;
    public static final int invalid_arguments = 0x7f11022e;
    public static final int item_view_role_description = 0x7f11022f;
    /**
     * The four jg_channel_name_p_ fields run 0x230 to 0x233 in the order default, high, low, min,
     * which is alphabetical, so their IDs must not be read as a ranking of the levels their names
     * suggest.
     */
    public static final int jg_channel_name_p_default = 0x7f110230;
    public static final int jg_channel_name_p_high = 0x7f110231;
    public static final int jg_channel_name_p_low = 0x7f110232;
    public static final int jg_channel_name_p_min = 0x7f110233;
    public static final int join_group_type = 0x7f110234;
    public static final int known = 0x7f110237;
    public static final int license_expire = 0x7f110247;
    public static final int license_file_not_found = 0x7f110248;
    public static final int license_invalid = 0x7f110249;
    public static final int list_font_for_map = 0x7f11024a;
    /**
     * The listview_ entries take 0x24c to 0x24f, and the three live_ entries carry straight on
     * from 0x250 to 0x252; a prefix boundary is not marked by any gap.
     */
    public static final int listview_header_hint_normal = 0x7f11024c;
    public static final int listview_header_hint_release = 0x7f11024d;
    public static final int listview_header_last_time = 0x7f11024e;
    public static final int listview_loading = 0x7f11024f;
    public static final int live_broadcast_forecast = 0x7f110250;
    public static final int live_broadcast_playback = 0x7f110251;
    public static final int live_broadcasting = 0x7f110252;
    public static final int load_error = 0x7f110253;
    public static final int loading_done = 0x7f110254;
    public static final int login_account_no_net_connect = 0x7f110258;
    public static final int login_account_registed_error = 0x7f110259;
    public static final int map_location_font = 0x7f11027e;
    /**
     * The map_navi_ fields are not contiguous: one index, 0x281, is skipped between the third and
     * fourth of them, so they cannot be reached from the first by adding a fixed step.
     */
    public static final int map_navi_for_baidu = 0x7f11027f;
    public static final int map_navi_for_empty = 0x7f110280;
    public static final int map_navi_for_gaode = 0x7f110282;
    public static final int map_navi_for_tencent = 0x7f110283;
    public static final int map_navi_tips = 0x7f110284;
    /**
     * material_slider_range_end has the lower ID, 0x289, and range_start the higher, 0x28a,
     * because IDs follow name order; code must not pair a start and end label by assuming start
     * comes first.
     */
    public static final int material_slider_range_end = 0x7f110289;
    public static final int material_slider_range_start = 0x7f11028a;
    public static final int message_detect_error_server_fail = 0x7f11029b;
    public static final int mine_college = 0x7f1102ab;
    public static final int mine_college_value = 0x7f1102ac;
    public static final int mine_coupon = 0x7f1102ae;
    public static final int mine_customer = 0x7f1102af;
    public static final int mine_invite = 0x7f1102b1;
    public static final int mine_project = 0x7f1102b3;
    public static final int mine_project_value = 0x7f1102b4;
    public static final int mine_rank = 0x7f1102b5;
    /**
     * The six mlkit_icr_ fields occupy 0x2bb to 0x2c0, back values before front values, again
     * following name order rather than the order of the card sides in use.
     */
    public static final int mlkit_icr_card_back_detect_error = 0x7f1102bb;
    public static final int mlkit_icr_card_back_error = 0x7f1102bc;
    public static final int mlkit_icr_card_back_tips = 0x7f1102bd;
    public static final int mlkit_icr_card_front_detect_error = 0x7f1102be;
    public static final int mlkit_icr_card_front_error = 0x7f1102bf;
    public static final int mlkit_icr_card_front_tips = 0x7f1102c0;
    /**
     * The model_ trio at 0x2c1 to 0x2c3 and the modify_ group that follows at 0x2c4 to 0x2c9 run
     * on without any gap.
     */
    public static final int model_expire = 0x7f1102c1;
    public static final int model_fail = 0x7f1102c2;
    public static final int model_not_found = 0x7f1102c3;
    public static final int modify_group_name = 0x7f1102c4;
    public static final int modify_group_name_success = 0x7f1102c5;
    public static final int modify_group_notice = 0x7f1102c6;
    public static final int modify_group_notice_success = 0x7f1102c7;
    public static final int modify_nick_name_in_goup = 0x7f1102c8;
    public static final int modify_nickname_success = 0x7f1102c9;
    public static final int money_signal = 0x7f1102ca;
    /**
     * The mtrl_ block holds 35 fields on 0x2cb through 0x2ed, 749 minus 715 plus 1, with no gap;
     * navi_my_position then follows at 0x2ef, leaving 0x2ee unnamed.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1102cb;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1102cc;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1102cd;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1102ce;
    public static final int mtrl_picker_a11y_next_month = 0x7f1102cf;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1102d0;
    public static final int mtrl_picker_announce_current_selection = 0x7f1102d1;
    public static final int mtrl_picker_cancel = 0x7f1102d2;
    public static final int mtrl_picker_confirm = 0x7f1102d3;
    public static final int mtrl_picker_date_header_selected = 0x7f1102d4;
    public static final int mtrl_picker_date_header_title = 0x7f1102d5;
    public static final int mtrl_picker_date_header_unselected = 0x7f1102d6;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1102d7;
    public static final int mtrl_picker_invalid_format = 0x7f1102d8;
    public static final int mtrl_picker_invalid_format_example = 0x7f1102d9;
    public static final int mtrl_picker_invalid_format_use = 0x7f1102da;
    public static final int mtrl_picker_invalid_range = 0x7f1102db;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1102dc;
    public static final int mtrl_picker_out_of_range = 0x7f1102dd;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1102de;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1102df;
    public static final int mtrl_picker_range_header_selected = 0x7f1102e0;
    public static final int mtrl_picker_range_header_title = 0x7f1102e1;
    public static final int mtrl_picker_range_header_unselected = 0x7f1102e2;
    public static final int mtrl_picker_save = 0x7f1102e3;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1102e4;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1102e5;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1102e6;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1102e7;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1102e8;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1102e9;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1102ea;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1102eb;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1102ec;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1102ed;
    public static final int navi_my_position = 0x7f1102ef;
    public static final int network_error = 0x7f1102f0;
    public static final int network_error_tip = 0x7f1102f1;
    public static final int network_fail_desc = 0x7f1102f2;
    public static final int network_fail_title = 0x7f1102f3;
    public static final int network_timeout = 0x7f1102f4;
    public static final int new_friend = 0x7f1102fd;
    public static final int next_action = 0x7f1102ff;
    /**
     * Here declaration order and numeric order part ways: nomore_loading is 0x307 yet is declared
     * before no_data at 0x301 and no_url at 0x306. This is the only such place, and none of the
     * three values is used by another field, but it means the field order cannot be taken as
     * sorted by value for a binary search.
     */
    public static final int nomore_loading = 0x7f110307;
    public static final int no_data = 0x7f110301;
    public static final int no_url = 0x7f110306;
    public static final int old_pwd_error = 0x7f11030b;
    public static final int only_cn_en_letter_number = 0x7f11030d;
    public static final int only_cn_number = 0x7f11030e;
    /**
     * password_toggle_content_description and the four path_password_ fields fill 0x310 to 0x314
     * in a row, and the pay_ fields go straight on from 0x315.
     */
    public static final int password_toggle_content_description = 0x7f110310;
    public static final int path_password_eye = 0x7f110311;
    public static final int path_password_eye_mask_strike_through = 0x7f110312;
    public static final int path_password_eye_mask_visible = 0x7f110313;
    public static final int path_password_strike_through = 0x7f110314;
    /**
     * The four pay_ fields span 0x315 to 0x318 in the order cancel, fail, no_install, success, so
     * a status-to-text table has to name each constant rather than index from the first.
     */
    public static final int pay_cancel = 0x7f110315;
    public static final int pay_fail = 0x7f110316;
    public static final int pay_no_install = 0x7f110317;
    public static final int pay_success = 0x7f110318;
    public static final int personal_check_one_man = 0x7f11031b;
    public static final int photo = 0x7f110321;
    public static final int pic = 0x7f110322;
    /**
     * The three please_check_password_ fields sit on 0x32d, 0x32e and 0x32f, after a gap of three
     * indices from pic at 0x322 counted back to 0x32d.
     */
    public static final int please_check_password_format = 0x7f11032d;
    public static final int please_check_password_length = 0x7f11032e;
    public static final int please_check_password_same = 0x7f11032f;
    public static final int privacy_dialog_content = 0x7f11034c;
    public static final int profile_add_wording = 0x7f11034f;
    public static final int profile_black = 0x7f110350;
    public static final int profile_chat = 0x7f110351;
    public static final int profile_del = 0x7f110352;
    public static final int profile_detail = 0x7f110353;
    public static final int profile_id = 0x7f110354;
    public static final int profile_remark = 0x7f110355;
    public static final int profile_remark_edit = 0x7f110356;
    public static final int push_cat_body = 0x7f110358;
    public static final int push_cat_head = 0x7f110359;
    public static final int pwd_error = 0x7f11035a;
    /**
     * The five qr_ fields run from 0x35b to 0x35f, and the next field, refresh_done, is 71 indices
     * on at 0x3a7, since 935 minus 863 minus 1 gives 71.
     */
    public static final int qr_code_auto_scan_notification = 0x7f11035b;
    public static final int qr_code_close_flash_light = 0x7f11035c;
    public static final int qr_code_open_flash_light = 0x7f11035d;
    public static final int qr_num_light_tip = 0x7f11035e;
    public static final int qr_warn_network_error = 0x7f11035f;
    public static final int refresh_done = 0x7f1103a7;
    public static final int refreshing = 0x7f1103a8;
    public static final int refuse = 0x7f1103a9;
    public static final int refused = 0x7f1103aa;
    public static final int reload = 0x7f1103ad;
    public static final int remove_group_member = 0x7f1103b0;
    public static final int replay = 0x7f1103b2;
    public static final int retake = 0x7f1103b4;
    public static final int save_action = 0x7f1103b8;
    /**
     * The eight scan_ fields take 0x3b9 to 0x3c0 with no gap, from scan_result_message through
     * scan_tip_retry.
     */
    public static final int scan_result_message = 0x7f1103b9;
    public static final int scan_result_retry = 0x7f1103ba;
    public static final int scan_result_title = 0x7f1103bb;
    public static final int scan_success = 0x7f1103bc;
    public static final int scan_tip_auto = 0x7f1103bd;
    public static final int scan_tip_back = 0x7f1103be;
    public static final int scan_tip_front = 0x7f1103bf;
    public static final int scan_tip_retry = 0x7f1103c0;
    public static final int search_agent_card_collect_community = 0x7f1103c4;
    public static final int search_agent_card_consult_message = 0x7f1103c5;
    public static final int search_agent_card_counselor = 0x7f1103c6;
    public static final int search_agent_card_entrust_sellers = 0x7f1103c7;
    public static final int search_menu_title = 0x7f1103d4;
    /**
     * The eight second_ fields fill 0x3e2 to 0x3e9 without a break, mixing community and house
     * entries in name order, and secret_invalidate follows at 0x3ea.
     */
    public static final int second_community_list_empty_tips = 0x7f1103e2;
    public static final int second_community_list_filter_empty_tips = 0x7f1103e3;
    public static final int second_community_result_empty = 0x7f1103e4;
    public static final int second_house_find_house = 0x7f1103e5;
    public static final int second_house_find_house_tips = 0x7f1103e6;
    public static final int second_house_search_list_empty_tips = 0x7f1103e7;
    public static final int second_house_search_list_filter_empty_tips = 0x7f1103e8;
    public static final int second_house_search_result_empty = 0x7f1103e9;
    public static final int secret_invalidate = 0x7f1103ea;
    public static final int self_msg_hint = 0x7f1103f0;
    public static final int send = 0x7f1103f1;
    public static final int sended = 0x7f1103f4;
    public static final int sending = 0x7f1103f5;
    public static final int setting_privacy_permission_title = 0x7f1103fd;
    /**
     * The twelve share-related fields from share through share_type2_houses_detail cover 0x406 to
     * 0x411 in a row, 1041 minus 1030 plus 1.
     */
    public static final int share = 0x7f110406;
    public static final int share_copy_url = 0x7f110407;
    public static final int share_copy_url_hint = 0x7f110408;
    public static final int share_to = 0x7f110409;
    public static final int share_to_house_detail = 0x7f11040a;
    public static final int share_to_qq = 0x7f11040b;
    public static final int share_to_qzone = 0x7f11040c;
    public static final int share_to_weixin = 0x7f11040d;
    public static final int share_to_weixin_c = 0x7f11040e;
    public static final int share_to_wx_cycle = 0x7f11040f;
    public static final int share_type2_applet = 0x7f110410;
    public static final int share_type2_houses_detail = 0x7f110411;
    /**
     * The seven sms_ fields run 0x419 to 0x41f, again alphabetical, so limit and error entries
     * alternate rather than being grouped by kind.
     */
    public static final int sms_code_error = 0x7f110419;
    public static final int sms_code_expired = 0x7f11041a;
    public static final int sms_code_period_total_limit = 0x7f11041b;
    public static final int sms_code_send_error = 0x7f11041c;
    public static final int sms_code_total_error_limit = 0x7f11041d;
    public static final int sms_code_total_limit = 0x7f11041e;
    public static final int sms_get_code_error = 0x7f11041f;
    /**
     * The srl_ block spans 0x42f to 0x43f: the seven srl_footer_ fields take 0x431 to 0x437 and
     * the eight srl_header_ fields take 0x438 to 0x43f, so footer and header texts for one state
     * are never a fixed distance apart (footer_failed 0x431, header_failed 0x438; footer_loading
     * 0x433, header_loading 0x43a; both 7 here, but footer_nothing has no header match and
     * header_secondary and header_update have no footer match).
     */
    public static final int srl_component_falsify = 0x7f11042f;
    public static final int srl_content_empty = 0x7f110430;
    public static final int srl_footer_failed = 0x7f110431;
    public static final int srl_footer_finish = 0x7f110432;
    public static final int srl_footer_loading = 0x7f110433;
    public static final int srl_footer_nothing = 0x7f110434;
    public static final int srl_footer_pulling = 0x7f110435;
    public static final int srl_footer_refreshing = 0x7f110436;
    public static final int srl_footer_release = 0x7f110437;
    public static final int srl_header_failed = 0x7f110438;
    public static final int srl_header_finish = 0x7f110439;
    public static final int srl_header_loading = 0x7f11043a;
    public static final int srl_header_pulling = 0x7f11043b;
    public static final int srl_header_refreshing = 0x7f11043c;
    public static final int srl_header_release = 0x7f11043d;
    public static final int srl_header_secondary = 0x7f11043e;
    public static final int srl_header_update = 0x7f11043f;
    public static final int status_bar_notification_info_overflow = 0x7f110440;
    public static final int sure = 0x7f110448;
    public static final int system_default_channel = 0x7f11044a;
    /**
     * From time_picker_decrement_hour_button at 0x44c through tips_not_wifi_confirm at 0x465 there
     * are 26 fields on 26 consecutive indices, 1125 minus 1100 plus 1, the longest gap-free
     * stretch after the error_message_ run.
     */
    public static final int time_picker_decrement_hour_button = 0x7f11044c;
    public static final int time_picker_decrement_minute_button = 0x7f11044d;
    public static final int time_picker_decrement_set_am_button = 0x7f11044e;
    public static final int time_picker_increment_hour_button = 0x7f11044f;
    public static final int time_picker_increment_minute_button = 0x7f110450;
    public static final int time_picker_increment_set_pm_button = 0x7f110451;
    public static final int time_picker_separator = 0x7f110452;
    public static final int timeout = 0x7f110453;
    /**
     * The tip_ entries continue that stretch from 0x454 to 0x462, and tip itself at 0x454 sorts
     * ahead of tip_back because a shorter name comes first.
     */
    public static final int tip = 0x7f110454;
    public static final int tip_back = 0x7f110455;
    public static final int tip_front = 0x7f110456;
    public static final int tip_init_err = 0x7f110457;
    public static final int tip_init_timeout = 0x7f110458;
    public static final int tip_keep_stable = 0x7f110459;
    public static final int tip_load_failed = 0x7f11045a;
    public static final int tip_loading = 0x7f11045b;
    public static final int tip_network_err = 0x7f11045c;
    public static final int tip_no_certificate = 0x7f11045d;
    public static final int tip_no_network = 0x7f11045e;
    public static final int tip_provide_emblem = 0x7f11045f;
    public static final int tip_provide_face = 0x7f110460;
    public static final int tip_timeout = 0x7f110461;
    public static final int tip_validate_timeout = 0x7f110462;
    public static final int tips_not_wifi = 0x7f110463;
    public static final int tips_not_wifi_cancel = 0x7f110464;
    public static final int tips_not_wifi_confirm = 0x7f110465;
    /**
     * title_detect at 0x46a leaves 0x466 to 0x469 unnamed after the tips_not_wifi_ trio.
     */
    public static final int title_detect = 0x7f11046a;
    public static final int toast_error_content = 0x7f110475;
    public static final int toast_network_error_content = 0x7f110476;
    public static final int touch_to_focus = 0x7f110477;
    public static final int typing = 0x7f11047a;
    public static final int un_download = 0x7f11047b;
    public static final int unread = 0x7f11047c;
    public static final int user_forbiden = 0x7f110485;
    public static final int vertify_access = 0x7f110487;
    public static final int vertify_failed = 0x7f110488;
    public static final int video = 0x7f110489;
    public static final int video_loading_failed = 0x7f11048a;
    public static final int view_original_image = 0x7f11048b;
    /**
     * This is the highest value here, 0x7f11048f. Entries 0x0001 to 0x048f give 1167 slots for 504
     * fields, so 663 indices in that range have no constant in this class.
     */
    public static final int write_storage_permission_denied_tips = 0x7f11048f;
}
