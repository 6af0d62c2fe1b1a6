/*
 * Holds a flat table of named int constants with no logic, one per string entry, ordered by name.
 * Fields from SIG_ERROR through write_storage_permission_denied_tips get their values at
 * declaration as compile-time constants, so javac copies each number into any class that reads it.
 * The remaining fields are blank finals filled in by the static initializer at the bottom. Readers
 * load those at run time, and the first such read runs that initializer. Apart from that one-time
 * class initialization there is no shared mutable state and no call order to keep.
 */
package com.alrebex.bao.login;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one; an instance would hold nothing, since every member is static. The dollar sign is an
 * ordinary identifier character, so code refers to the class by that exact spelling, as in
 * R$string.login. Nothing here checks or looks up values; it only names them. Renaming a field
 * breaks every source reference at compile time, while changing a value silently changes what
 * callers receive.
 */
public final class R$string {
    /**
     * Names in the initialized run are ordered by character code, not case-insensitively. 'S' is
     * 83 and 'a' is 97, so SIG_ERROR sorts ahead of every abc_ name. Values in that run rise
     * strictly with declaration order, from 2131820545 here to 2131821711 at
     * write_storage_permission_denied_tips, so no two of those fields share a value. Keeping both
     * orders makes a duplicate or misplaced entry easy to spot when one is added.
     */
    public static final int SIG_ERROR = 2131820545;
    /**
     * Neighbouring values often differ by exactly one, as here: 2131820546 - 2131820545 = 1. Each
     * of these initializers is a compile-time constant, so a class compiled against this file
     * stores the number itself rather than a reference to the field. Editing a value here reaches
     * only classes recompiled afterwards; classes that were not recompiled keep the old number.
     */
    public static final int abc_action_bar_home_description = 2131820546;
    public static final int abc_action_bar_up_description = 2131820547;
    public static final int abc_action_menu_overflow_description = 2131820548;
    public static final int abc_action_mode_done = 2131820549;
    public static final int abc_activity_chooser_view_see_all = 2131820550;
    public static final int abc_activitychooserview_choose_application = 2131820551;
    public static final int abc_capital_off = 2131820552;
    public static final int abc_capital_on = 2131820553;
    public static final int abc_menu_alt_shortcut_label = 2131820554;
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;
    public static final int abc_menu_delete_shortcut_label = 2131820556;
    public static final int abc_menu_enter_shortcut_label = 2131820557;
    public static final int abc_menu_function_shortcut_label = 2131820558;
    public static final int abc_menu_meta_shortcut_label = 2131820559;
    public static final int abc_menu_shift_shortcut_label = 2131820560;
    public static final int abc_menu_space_shortcut_label = 2131820561;
    public static final int abc_menu_sym_shortcut_label = 2131820562;
    public static final int abc_prepend_shortcut_label = 2131820563;
    public static final int abc_search_hint = 2131820564;
    public static final int abc_searchview_description_clear = 2131820565;
    public static final int abc_searchview_description_query = 2131820566;
    public static final int abc_searchview_description_search = 2131820567;
    public static final int abc_searchview_description_submit = 2131820568;
    public static final int abc_searchview_description_voice = 2131820569;
    public static final int abc_shareactionprovider_share_with = 2131820570;
    public static final int abc_shareactionprovider_share_with_application = 2131820571;
    public static final int abc_toolbar_collapse_description = 2131820572;
    public static final int accept = 2131820573;
    public static final int accepted = 2131820574;
    /**
     * The numbers are not gap-free. accepted is 2131820574 and add_group_member is 2131820576, so
     * no field in this class holds 2131820575. Larger jumps follow, such as 2131820576 to
     * 2131820616 for app_name, a step of 40. Adding or subtracting an offset from one value can
     * therefore give a number that matches no field at all.
     */
    public static final int add_group_member = 2131820576;
    public static final int app_name = 2131820616;
    public static final int appbar_scrolling_view_behavior = 2131820623;
    public static final int back_action = 2131820628;
    public static final int banner_adapter_null_error = 2131820631;
    public static final int banner_adapter_use_error = 2131820632;
    public static final int base_more = 2131820633;
    public static final int blacklist = 2131820634;
    public static final int bottom_sheet_behavior = 2131820635;
    public static final int building_list_empty_tips = 2131820649;
    public static final int building_list_guess = 2131820650;
    public static final int building_list_recommend = 2131820651;
    public static final int building_search_city_count = 2131820655;
    public static final int building_search_city_tips = 2131820656;
    public static final int building_search_keyword = 2131820657;
    public static final int building_search_list_empty_tips = 2131820658;
    public static final int building_search_list_filter_empty_tips = 2131820659;
    public static final int business_time_out = 2131820660;
    public static final int calendar_permission_denied_tips = 2131820662;
    public static final int call_permission_denied_tips = 2131820663;
    public static final int camera_permission_denied_tips = 2131820665;
    public static final int cancel = 2131820666;
    public static final int cancel_action = 2131820667;
    public static final int capability_not_supported = 2131820670;
    public static final int character_counter_content_description = 2131820672;
    public static final int character_counter_overflowed_content_description = 2131820673;
    public static final int character_counter_pattern = 2131820674;
    public static final int chat_to_top = 2131820675;
    public static final int chip_text = 2131820676;
    public static final int clear_text_end_icon_content_description = 2131820681;
    public static final int click_to_restart = 2131820682;
    public static final int collect_success_tips = 2131820685;
    public static final int comm_words_add = 2131820687;
    public static final int comm_words_edit = 2131820688;
    public static final int comm_words_empty_hint = 2131820689;
    public static final int commit_callback = 2131820690;
    public static final int common_phone_error = 2131820691;
    /**
     * Some gaps in the initialized run are filled by the blank finals further down.
     * common_phone_error is 2131820691 and confirm is 2131820697, and the static initializer gives
     * common_validate_code_countdown 2131820692, between them without a clash. A new value in
     * either group has to be checked against both groups, because the strictly ascending order
     * holds only inside the initialized run.
     */
    public static final int confirm = 2131820697;
    public static final int contact_count = 2131820701;
    public static final int contact_title = 2131820702;
    public static final int conversation_title = 2131820703;
    public static final int copy_success_toast = 2131820704;
    public static final int coupon_already_apply = 2131820706;
    public static final int coupon_apply_immediately = 2131820707;
    public static final int coupon_apply_over = 2131820708;
    public static final int coupon_give_to_other = 2131820709;
    public static final int coupon_title = 2131820710;
    /**
     * coupon_title is 2131820710 and data_error is 2131820818, a jump of 108, and the static
     * initializer assigns no value in that range either.
     */
    public static final int data_error = 2131820818;
    public static final int delete_action = 2131820819;
    public static final int dialog_load_loading_text = 2131820827;
    public static final int dialog_share_auth_denid = 2131820828;
    public static final int dialog_share_cancel = 2131820829;
    public static final int dialog_share_fail = 2131820830;
    public static final int dialog_share_input_param = 2131820831;
    public static final int dialog_share_ok = 2131820832;
    public static final int dialog_share_send = 2131820833;
    public static final int dialog_share_unsupport = 2131820834;
    public static final int discount = 2131820835;
    public static final int dissolve = 2131820836;
    public static final int done_action = 2131820845;
    public static final int douyin_not_install_tip = 2131820847;
    public static final int downloaded = 2131820848;
    public static final int downloading = 2131820849;
    public static final int dump_login_by_password = 2131820850;
    public static final int dump_login_by_verify_code = 2131820851;
    public static final int ensure_action = 2131820853;
    public static final int error_api_key_secret = 2131820854;
    public static final int error_camera = 2131820855;
    public static final int error_icon_content_description = 2131820856;
    /**
     * The numeric suffixes in these names are compared as text, and the values count up by one per
     * field in name order, from 2131820858 here to 2131820959 at error_message_10122. A suffix is
     * therefore not an offset into the values, and a suffix with no field of its own has no value
     * to read.
     */
    public static final int error_message_00001 = 2131820858;
    public static final int error_message_00002 = 2131820859;
    public static final int error_message_00003 = 2131820860;
    public static final int error_message_00004 = 2131820861;
    public static final int error_message_00005 = 2131820862;
    public static final int error_message_00006 = 2131820863;
    public static final int error_message_00007 = 2131820864;
    public static final int error_message_00008 = 2131820865;
    public static final int error_message_00009 = 2131820866;
    public static final int error_message_00010 = 2131820867;
    public static final int error_message_00011 = 2131820868;
    public static final int error_message_00012 = 2131820869;
    public static final int error_message_00013 = 2131820870;
    public static final int error_message_00014 = 2131820871;
    /**
     * The suffix jumps from 00014 to 00016, but the value advances by only one, 2131820871 to
     * 2131820872. The absent 00015 leaves a hole in the names, not in the numbers.
     */
    public static final int error_message_00016 = 2131820872;
    public static final int error_message_00017 = 2131820873;
    public static final int error_message_00018 = 2131820874;
    public static final int error_message_00019 = 2131820875;
    public static final int error_message_00020 = 2131820876;
    public static final int error_message_00023 = 2131820877;
    public static final int error_message_00024 = 2131820878;
    public static final int error_message_00025 = 2131820879;
    public static final int error_message_00026 = 2131820880;
    public static final int error_message_00031 = 2131820881;
    public static final int error_message_00033 = 2131820882;
    public static final int error_message_00034 = 2131820883;
    public static final int error_message_00035 = 2131820884;
    public static final int error_message_00036 = 2131820885;
    public static final int error_message_00037 = 2131820886;
    public static final int error_message_00038 = 2131820887;
    public static final int error_message_00040 = 2131820888;
    public static final int error_message_00064 = 2131820889;
    public static final int error_message_00077 = 2131820890;
    public static final int error_message_00079 = 2131820891;
    public static final int error_message_00086 = 2131820892;
    public static final int error_message_10001 = 2131820893;
    public static final int error_message_10002 = 2131820894;
    public static final int error_message_10003 = 2131820895;
    public static final int error_message_10004 = 2131820896;
    public static final int error_message_10005 = 2131820897;
    public static final int error_message_10010 = 2131820898;
    public static final int error_message_10011 = 2131820899;
    public static final int error_message_10012 = 2131820900;
    public static final int error_message_10013 = 2131820901;
    public static final int error_message_10014 = 2131820902;
    public static final int error_message_10020 = 2131820903;
    public static final int error_message_10021 = 2131820904;
    public static final int error_message_10022 = 2131820905;
    public static final int error_message_10064 = 2131820906;
    public static final int error_message_10066 = 2131820907;
    public static final int error_message_10067 = 2131820908;
    public static final int error_message_10068 = 2131820909;
    public static final int error_message_10069 = 2131820910;
    public static final int error_message_10072 = 2131820911;
    public static final int error_message_10073 = 2131820912;
    public static final int error_message_10074 = 2131820913;
    public static final int error_message_10075 = 2131820914;
    public static final int error_message_10076 = 2131820915;
    public static final int error_message_10077 = 2131820916;
    public static final int error_message_10078 = 2131820917;
    public static final int error_message_10079 = 2131820918;
    public static final int error_message_10080 = 2131820919;
    public static final int error_message_10081 = 2131820920;
    public static final int error_message_10082 = 2131820921;
    public static final int error_message_10083 = 2131820922;
    public static final int error_message_10084 = 2131820923;
    public static final int error_message_10085 = 2131820924;
    public static final int error_message_10086 = 2131820925;
    public static final int error_message_10087 = 2131820926;
    public static final int error_message_10089 = 2131820927;
    public static final int error_message_10090 = 2131820928;
    public static final int error_message_10091 = 2131820929;
    public static final int error_message_10092 = 2131820930;
    public static final int error_message_10093 = 2131820931;
    public static final int error_message_10094 = 2131820932;
    public static final int error_message_10095 = 2131820933;
    public static final int error_message_10096 = 2131820934;
    public static final int error_message_10097 = 2131820935;
    public static final int error_message_10098 = 2131820936;
    public static final int error_message_10099 = 2131820937;
    public static final int error_message_10100 = 2131820938;
    public static final int error_message_10101 = 2131820939;
    public static final int error_message_10102 = 2131820940;
    public static final int error_message_10103 = 2131820941;
    public static final int error_message_10104 = 2131820942;
    public static final int error_message_10105 = 2131820943;
    public static final int error_message_10106 = 2131820944;
    public static final int error_message_10108 = 2131820945;
    public static final int error_message_10109 = 2131820946;
    public static final int error_message_10110 = 2131820947;
    public static final int error_message_10111 = 2131820948;
    public static final int error_message_10112 = 2131820949;
    public static final int error_message_10113 = 2131820950;
    public static final int error_message_10114 = 2131820951;
    public static final int error_message_10115 = 2131820952;
    public static final int error_message_10116 = 2131820953;
    public static final int error_message_10117 = 2131820954;
    public static final int error_message_10118 = 2131820955;
    public static final int error_message_10119 = 2131820956;
    public static final int error_message_10120 = 2131820957;
    public static final int error_message_10121 = 2131820958;
    public static final int error_message_10122 = 2131820959;
    public static final int error_message_17033 = 2131820960;
    /**
     * A suffix that starts with a letter sorts after the all-digit ones, because '1' is character
     * 49 and 'G' is 71. That places error_message_17033 (2131820960) directly before
     * error_message_G00413 (2131820961), and the three G entries then continue consecutively to
     * 2131820963.
     */
    public static final int error_message_G00413 = 2131820961;
    public static final int error_message_G00417 = 2131820962;
    public static final int error_message_G00421 = 2131820963;
    public static final int error_package_name = 2131820964;
    public static final int error_refresh = 2131820965;
    public static final int error_server = 2131820966;
    public static final int error_wrong_state = 2131820967;
    public static final int estate_item_special_aisle = 2131820969;
    public static final int exit_group = 2131820973;
    public static final int exposed_dropdown_menu_content_description = 2131820974;
    public static final int fab_transformation_scrim_behavior = 2131820975;
    public static final int fab_transformation_sheet_behavior = 2131820976;
    public static final int failed = 2131820977;
    public static final int fgh_mask_bottom = 2131820978;
    public static final int fgh_mask_top_pull = 2131820979;
    public static final int fgh_mask_top_release = 2131820980;
    public static final int fgh_text_game_over = 2131820981;
    public static final int fgh_text_loading = 2131820982;
    public static final int fgh_text_loading_failed = 2131820983;
    public static final int fgh_text_loading_finish = 2131820984;
    public static final int file = 2131820985;
    public static final int gravity_center = 2131821014;
    public static final int gravity_left = 2131821015;
    public static final int gravity_right = 2131821016;
    public static final int group = 2131821017;
    public static final int group_apply_click_handle = 2131821018;
    public static final int group_apply_members = 2131821019;
    public static final int group_apply_tips = 2131821020;
    public static final int group_detail = 2131821021;
    public static final int group_icon = 2131821022;
    public static final int group_id = 2131821023;
    public static final int group_join_type = 2131821024;
    public static final int group_members = 2131821025;
    public static final int group_name = 2131821026;
    public static final int group_notice = 2131821027;
    public static final int group_remove_member = 2131821028;
    public static final int group_type = 2131821029;
    public static final int has_read = 2131821031;
    public static final int hello = 2131821035;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821036;
    public static final int hms_apk_not_installed_hints = 2131821039;
    public static final int hms_bindfaildlg_message = 2131821040;
    public static final int hms_bindfaildlg_title = 2131821041;
    public static final int hms_confirm = 2131821042;
    public static final int hms_is_spoof = 2131821043;
    public static final int hms_push_channel = 2131821044;
    public static final int hms_push_google = 2131821045;
    public static final int hms_push_vmall = 2131821046;
    public static final int hms_spoof_hints = 2131821047;
    public static final int icon_content_description = 2131821081;
    public static final int ijkplayer_dummy = 2131821082;
    public static final int in_group_nick_name = 2131821091;
    public static final int indicator_color_error = 2131821092;
    public static final int indicator_null_error = 2131821093;
    public static final int input_new_pwd = 2131821095;
    public static final int input_new_pwd_again = 2131821096;
    public static final int input_phone_number = 2131821097;
    public static final int input_pwd_f = 2131821099;
    public static final int input_pwd_s = 2131821100;
    public static final int invalid_arguments = 2131821102;
    public static final int item_view_role_description = 2131821103;
    public static final int jg_channel_name_p_default = 2131821104;
    public static final int jg_channel_name_p_high = 2131821105;
    public static final int jg_channel_name_p_low = 2131821106;
    public static final int jg_channel_name_p_min = 2131821107;
    public static final int join_group_type = 2131821108;
    public static final int jump = 2131821109;
    public static final int known = 2131821111;
    public static final int license_expire = 2131821127;
    public static final int license_file_not_found = 2131821128;
    public static final int license_invalid = 2131821129;
    public static final int list_font_for_map = 2131821130;
    public static final int listview_header_hint_normal = 2131821132;
    public static final int listview_header_hint_release = 2131821133;
    public static final int listview_header_last_time = 2131821134;
    public static final int listview_loading = 2131821135;
    public static final int live_broadcast_forecast = 2131821136;
    public static final int live_broadcast_playback = 2131821137;
    public static final int live_broadcasting = 2131821138;
    public static final int load_error = 2131821139;
    public static final int loading_done = 2131821140;
    /**
     * Fields that share a prefix sit together only because of sorting. login at 2131821143 and the
     * login_ fields after it run consecutively up to login_title at 2131821155: 13 values for 13
     * fields. Nothing groups them beyond alphabetical order.
     */
    public static final int login = 2131821143;
    public static final int login_account_no_net_connect = 2131821144;
    public static final int login_account_registed_error = 2131821145;
    public static final int login_agreement = 2131821146;
    public static final int login_by_code = 2131821147;
    public static final int login_by_password = 2131821148;
    public static final int login_by_pwd = 2131821149;
    public static final int login_by_verify_code = 2131821150;
    public static final int login_center_tips = 2131821151;
    public static final int login_input_password = 2131821152;
    public static final int login_sign_in = 2131821153;
    public static final int login_tips = 2131821154;
    public static final int login_title = 2131821155;
    public static final int map_location_font = 2131821182;
    public static final int map_navi_for_baidu = 2131821183;
    public static final int map_navi_for_empty = 2131821184;
    /**
     * Another hole: map_navi_for_empty is 2131821184 and the next field is 2131821186, so no field
     * in this class holds 2131821185.
     */
    public static final int map_navi_for_gaode = 2131821186;
    public static final int map_navi_for_tencent = 2131821187;
    public static final int map_navi_tips = 2131821188;
    public static final int material_slider_range_end = 2131821193;
    public static final int material_slider_range_start = 2131821194;
    public static final int message_detect_error_server_fail = 2131821211;
    public static final int mine_college = 2131821227;
    public static final int mine_college_value = 2131821228;
    public static final int mine_coupon = 2131821230;
    public static final int mine_customer = 2131821231;
    public static final int mine_invite = 2131821233;
    public static final int mine_project = 2131821235;
    public static final int mine_project_value = 2131821236;
    public static final int mine_rank = 2131821237;
    public static final int mlkit_icr_card_back_detect_error = 2131821243;
    public static final int mlkit_icr_card_back_error = 2131821244;
    public static final int mlkit_icr_card_back_tips = 2131821245;
    public static final int mlkit_icr_card_front_detect_error = 2131821246;
    public static final int mlkit_icr_card_front_error = 2131821247;
    public static final int mlkit_icr_card_front_tips = 2131821248;
    public static final int model_expire = 2131821249;
    public static final int model_fail = 2131821250;
    public static final int model_not_found = 2131821251;
    public static final int modify_group_name = 2131821252;
    public static final int modify_group_name_success = 2131821253;
    public static final int modify_group_notice = 2131821254;
    public static final int modify_group_notice_success = 2131821255;
    public static final int modify_nick_name_in_goup = 2131821256;
    public static final int modify_nickname_success = 2131821257;
    public static final int money_signal = 2131821258;
    public static final int mtrl_badge_numberless_content_description = 2131821259;
    public static final int mtrl_chip_close_icon_content_description = 2131821260;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821261;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821262;
    public static final int mtrl_picker_a11y_next_month = 2131821263;
    public static final int mtrl_picker_a11y_prev_month = 2131821264;
    public static final int mtrl_picker_announce_current_selection = 2131821265;
    public static final int mtrl_picker_cancel = 2131821266;
    public static final int mtrl_picker_confirm = 2131821267;
    public static final int mtrl_picker_date_header_selected = 2131821268;
    public static final int mtrl_picker_date_header_title = 2131821269;
    public static final int mtrl_picker_date_header_unselected = 2131821270;
    public static final int mtrl_picker_day_of_week_column_header = 2131821271;
    public static final int mtrl_picker_invalid_format = 2131821272;
    public static final int mtrl_picker_invalid_format_example = 2131821273;
    public static final int mtrl_picker_invalid_format_use = 2131821274;
    public static final int mtrl_picker_invalid_range = 2131821275;
    public static final int mtrl_picker_navigate_to_year_description = 2131821276;
    public static final int mtrl_picker_out_of_range = 2131821277;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821278;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821279;
    public static final int mtrl_picker_range_header_selected = 2131821280;
    public static final int mtrl_picker_range_header_title = 2131821281;
    public static final int mtrl_picker_range_header_unselected = 2131821282;
    public static final int mtrl_picker_save = 2131821283;
    public static final int mtrl_picker_text_input_date_hint = 2131821284;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821285;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821286;
    public static final int mtrl_picker_text_input_day_abbr = 2131821287;
    public static final int mtrl_picker_text_input_month_abbr = 2131821288;
    public static final int mtrl_picker_text_input_year_abbr = 2131821289;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821290;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821291;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821292;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821293;
    public static final int navi_my_position = 2131821295;
    public static final int network_error = 2131821296;
    public static final int network_error_tip = 2131821297;
    public static final int network_fail_desc = 2131821298;
    public static final int network_fail_title = 2131821299;
    public static final int network_timeout = 2131821300;
    public static final int new_friend = 2131821309;
    public static final int next_action = 2131821311;
    public static final int next_step = 2131821312;
    public static final int no_data = 2131821313;
    public static final int no_url = 2131821318;
    public static final int nomore_loading = 2131821319;
    public static final int old_pwd_error = 2131821323;
    public static final int only_cn_en_letter_number = 2131821325;
    public static final int only_cn_number = 2131821326;
    public static final int password_toggle_content_description = 2131821328;
    public static final int path_password_eye = 2131821329;
    public static final int path_password_eye_mask_strike_through = 2131821330;
    public static final int path_password_eye_mask_visible = 2131821331;
    public static final int path_password_strike_through = 2131821332;
    public static final int pay_cancel = 2131821333;
    public static final int pay_fail = 2131821334;
    public static final int pay_no_install = 2131821335;
    public static final int pay_success = 2131821336;
    public static final int personal_check_one_man = 2131821339;
    public static final int photo = 2131821345;
    public static final int pic = 2131821346;
    public static final int please_full_phone_number = 2131821360;
    public static final int please_input_phone = 2131821361;
    public static final int please_input_verify_code = 2131821362;
    public static final int privacy_dialog_content = 2131821388;
    public static final int profile_add_wording = 2131821391;
    public static final int profile_black = 2131821392;
    public static final int profile_chat = 2131821393;
    public static final int profile_del = 2131821394;
    public static final int profile_detail = 2131821395;
    public static final int profile_id = 2131821396;
    public static final int profile_remark = 2131821397;
    public static final int profile_remark_edit = 2131821398;
    public static final int protocol = 2131821399;
    public static final int push_cat_body = 2131821400;
    public static final int push_cat_head = 2131821401;
    public static final int pwd_error = 2131821402;
    public static final int qr_code_auto_scan_notification = 2131821403;
    public static final int qr_code_close_flash_light = 2131821404;
    public static final int qr_code_open_flash_light = 2131821405;
    public static final int qr_num_light_tip = 2131821406;
    public static final int qr_warn_network_error = 2131821407;
    /**
     * The step from qr_warn_network_error at 2131821407 to refresh_done at 2131821479 is 72. Of
     * those values only 2131821408 is used in this class, by a blank final assigned in the static
     * initializer.
     */
    public static final int refresh_done = 2131821479;
    public static final int refreshing = 2131821480;
    public static final int refuse = 2131821481;
    public static final int refused = 2131821482;
    public static final int register_protocol = 2131821484;
    public static final int reload = 2131821485;
    public static final int remove_group_member = 2131821488;
    public static final int replay = 2131821490;
    public static final int retake = 2131821492;
    public static final int save = 2131821495;
    public static final int save_action = 2131821496;
    public static final int scan_result_message = 2131821497;
    public static final int scan_result_retry = 2131821498;
    public static final int scan_result_title = 2131821499;
    public static final int scan_success = 2131821500;
    public static final int scan_tip_auto = 2131821501;
    public static final int scan_tip_back = 2131821502;
    public static final int scan_tip_front = 2131821503;
    public static final int scan_tip_retry = 2131821504;
    public static final int search_agent_card_collect_community = 2131821508;
    public static final int search_agent_card_consult_message = 2131821509;
    public static final int search_agent_card_counselor = 2131821510;
    public static final int search_agent_card_entrust_sellers = 2131821511;
    public static final int search_menu_title = 2131821524;
    public static final int second_community_list_empty_tips = 2131821538;
    public static final int second_community_list_filter_empty_tips = 2131821539;
    public static final int second_community_result_empty = 2131821540;
    public static final int second_house_find_house = 2131821541;
    public static final int second_house_find_house_tips = 2131821542;
    public static final int second_house_search_list_empty_tips = 2131821543;
    public static final int second_house_search_list_filter_empty_tips = 2131821544;
    public static final int second_house_search_result_empty = 2131821545;
    public static final int secret_invalidate = 2131821546;
    public static final int self_msg_hint = 2131821552;
    public static final int send = 2131821553;
    public static final int sended = 2131821556;
    public static final int sending = 2131821557;
    public static final int setting_privacy_permission_title = 2131821565;
    public static final int share = 2131821574;
    public static final int share_copy_url = 2131821575;
    public static final int share_copy_url_hint = 2131821576;
    public static final int share_to = 2131821577;
    public static final int share_to_house_detail = 2131821578;
    public static final int share_to_qq = 2131821579;
    public static final int share_to_qzone = 2131821580;
    public static final int share_to_weixin = 2131821581;
    public static final int share_to_weixin_c = 2131821582;
    public static final int share_to_wx_cycle = 2131821583;
    public static final int share_type2_applet = 2131821584;
    public static final int share_type2_houses_detail = 2131821585;
    public static final int sms_code_error = 2131821593;
    public static final int sms_code_expired = 2131821594;
    public static final int sms_code_period_total_limit = 2131821595;
    public static final int sms_code_send_error = 2131821596;
    public static final int sms_code_total_error_limit = 2131821597;
    public static final int sms_code_total_limit = 2131821598;
    public static final int sms_get_code_error = 2131821599;
    public static final int srl_component_falsify = 2131821615;
    public static final int srl_content_empty = 2131821616;
    public static final int srl_footer_failed = 2131821617;
    public static final int srl_footer_finish = 2131821618;
    public static final int srl_footer_loading = 2131821619;
    public static final int srl_footer_nothing = 2131821620;
    public static final int srl_footer_pulling = 2131821621;
    public static final int srl_footer_refreshing = 2131821622;
    public static final int srl_footer_release = 2131821623;
    public static final int srl_header_failed = 2131821624;
    public static final int srl_header_finish = 2131821625;
    public static final int srl_header_loading = 2131821626;
    public static final int srl_header_pulling = 2131821627;
    public static final int srl_header_refreshing = 2131821628;
    public static final int srl_header_release = 2131821629;
    public static final int srl_header_secondary = 2131821630;
    public static final int srl_header_update = 2131821631;
    public static final int status_bar_notification_info_overflow = 2131821632;
    public static final int sure = 2131821640;
    public static final int system_default_channel = 2131821642;
    public static final int time_picker_decrement_hour_button = 2131821644;
    public static final int time_picker_decrement_minute_button = 2131821645;
    public static final int time_picker_decrement_set_am_button = 2131821646;
    public static final int time_picker_increment_hour_button = 2131821647;
    public static final int time_picker_increment_minute_button = 2131821648;
    public static final int time_picker_increment_set_pm_button = 2131821649;
    public static final int time_picker_separator = 2131821650;
    public static final int timeout = 2131821651;
    public static final int tip = 2131821652;
    public static final int tip_back = 2131821653;
    public static final int tip_front = 2131821654;
    public static final int tip_init_err = 2131821655;
    public static final int tip_init_timeout = 2131821656;
    public static final int tip_keep_stable = 2131821657;
    public static final int tip_load_failed = 2131821658;
    public static final int tip_loading = 2131821659;
    public static final int tip_network_err = 2131821660;
    public static final int tip_no_certificate = 2131821661;
    public static final int tip_no_network = 2131821662;
    public static final int tip_provide_emblem = 2131821663;
    public static final int tip_provide_face = 2131821664;
    public static final int tip_timeout = 2131821665;
    public static final int tip_validate_timeout = 2131821666;
    public static final int tips_not_wifi = 2131821667;
    public static final int tips_not_wifi_cancel = 2131821668;
    public static final int tips_not_wifi_confirm = 2131821669;
    public static final int title_detect = 2131821674;
    public static final int toast_error_content = 2131821685;
    public static final int toast_network_error_content = 2131821686;
    public static final int touch_to_focus = 2131821687;
    public static final int typing = 2131821690;
    public static final int un_download = 2131821691;
    public static final int unread = 2131821692;
    public static final int user_forbiden = 2131821701;
    public static final int vertify_access = 2131821703;
    public static final int vertify_failed = 2131821704;
    public static final int video = 2131821705;
    public static final int video_loading_failed = 2131821706;
    public static final int view_original_image = 2131821707;
    public static final int voice_code = 2131821708;
    /**
     * This is the last field with an initializer and the highest value in the class. The headroom
     * below Integer.MAX_VALUE is 2147483647 - 2131821711 = 15661936, so int arithmetic that adds
     * more than that to this value wraps to a negative number.
     */
    public static final int write_storage_permission_denied_tips = 2131821711;
    /**
     * From here on the fields are blank finals, declared without a value and assigned once in the
     * static block. Reading them is not a constant expression, which has two effects. javac emits
     * a field read instead of a literal, so callers see a changed value without being recompiled.
     * These names also cannot be case labels in a switch, where Java requires compile-time
     * constants.
     */
    public static final int common_validate_code_countdown;
    public static final int finish;
    public static final int finish_register_login;
    public static final int forget_pwd_tips;
    public static final int forgot_password;
    public static final int has_exit;
    public static final int hdb_pricy_protocol;
    public static final int hdb_user_protocol;
    public static final int input_code;
    public static final int input_pwd;
    /**
     * Declared ahead of the please_check_ fields, which breaks the alphabetical order used above,
     * but assigned after them in the static block. Neither order changes the result, since each
     * blank final takes the single value written to it.
     */
    public static final int pricy_protocol;
    public static final int please_check_password_format;
    public static final int please_check_password_length;
    public static final int please_check_password_same;
    public static final int re_send_code;
    public static final int register;
    public static final int send_code;
    public static final int set_pwd;
    public static final int set_pwd_tips;
    public static final int sms_send_succeed;
    public static final int upgrade_account_des;
    public static final int upgrade_account_success_des_flag1;
    public static final int upgrade_account_success_des_flag2;
    /**
     * This is the last blank final. Like every field from common_validate_code_countdown down to
     * here, it must be assigned in the static block below, or the class does not compile.
     */
    public static final int user_protocol;

    static {
        // Each assignment is the only write to its field. Java's definite-assignment rules reject
        // the class if a blank static final is still unassigned when this block ends, or is
        // assigned twice. The values fall into gaps of the ascending run above, so the two groups
        // together still use distinct numbers.
        common_validate_code_countdown = 2131820692;
        // finish gets 2131821003, which sits between file (2131820985) and gravity_center
        // (2131821014); no initialized field lies in that range.
        finish = 2131821003;
        finish_register_login = 2131821004;
        // forget_pwd_tips and forgot_password take 2131821006 and 2131821007. Together with
        // finish_register_login at 2131821004, this leaves 2131821005 unused in this class.
        forget_pwd_tips = 2131821006;
        forgot_password = 2131821007;
        // has_exit at 2131821030 falls exactly between group_type (2131821029) and has_read
        // (2131821031). The blank finals keep the same name-to-value ordering as the initialized
        // fields, even though they are declared apart from them.
        has_exit = 2131821030;
        hdb_pricy_protocol = 2131821033;
        hdb_user_protocol = 2131821034;
        // input_code is 2131821094, between indicator_null_error (2131821093) and input_new_pwd
        // (2131821095). input_pwd below, 2131821098, likewise fits between input_phone_number
        // (2131821097) and input_pwd_f (2131821099).
        input_code = 2131821094;
        input_pwd = 2131821098;
        // The three please_check_password_ values, 2131821357 to 2131821359, run straight into
        // please_full_phone_number at 2131821360, giving four consecutive numbers split across the
        // two groups.
        please_check_password_format = 2131821357;
        please_check_password_length = 2131821358;
        please_check_password_same = 2131821359;
        pricy_protocol = 2131821372;
        re_send_code = 2131821408;
        // register is 2131821483, one above refused (2131821482) and one below register_protocol
        // (2131821484).
        register = 2131821483;
        // send_code is 2131821554, one above send (2131821553); sended is 2131821556, so
        // 2131821555 is unused in this class.
        send_code = 2131821554;
        set_pwd = 2131821561;
        set_pwd_tips = 2131821562;
        sms_send_succeed = 2131821600;
        // The upgrade_account_ values 2131821698 to 2131821700 come just before user_forbiden
        // (2131821701), user_protocol (2131821702) and vertify_access (2131821703). That follows
        // the name order, since 'p' (112) precedes 's' (115) after the shared 'u'.
        upgrade_account_des = 2131821698;
        upgrade_account_success_des_flag1 = 2131821699;
        upgrade_account_success_des_flag2 = 2131821700;
        // This is the final write of the block. Once the block completes, every field in the class
        // holds its value, and none can change for as long as the class stays loaded.
        user_protocol = 2131821702;
    }
}
