/*
 * Maps the names of an Android package's string resources to the integer ids that Android calls
 * such as Context.getString and TextView.setText accept, with one public static final int per
 * string. The class holds no methods and no state. Each field is a constant variable, so Java
 * copies its number into every class that reads it instead of reading the field at run time. The
 * values rise strictly from 0x7f120001 on the first entry to 0x7f120490 on the last, with gaps.
 * All of them share the upper half 0x7f12, while the lower half orders the entries.
 */
package com.alrebex.bao.housedetail;

/**
 * Declared final with only static fields, so it works as a namespace: callers write
 * R$string.cancel and never need an instance. Because the fields are compile-time constants,
 * editing a number here does not change classes already built against the old value; those classes
 * keep the copied number until they are rebuilt. Passing any of these ids to Resources.getString
 * for a package whose table lacks that id raises Resources.NotFoundException.
 */
public final class R$string {
    /**
     * The only name that starts with an upper-case letter, and it sorts first because 'S' (0x53)
     * comes before every lower-case letter in character order. It carries the lowest value,
     * 0x7f120001. Being a constant expression, it and every other field can serve as a case label
     * in a switch over a resource id. Since no two values here are equal, any mix of these labels
     * compiles without a duplicate-label error.
     */
    public static final int SIG_ERROR = 0x7f120001;
    /**
     * The abc_ entries form an unbroken run from 0x7f120002 to 0x7f12001c, 27 ids that each step
     * by exactly one. That pattern holds only inside runs like this one, so code must never derive
     * a neighbouring string by adding one to an id; look up each string by its own field.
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
     * accept and accepted are adjacent, 0x7f12001d and 0x7f12001e. The next entry,
     * add_group_member, is 0x7f120020, a step of two rather than one. That jump shows why these
     * values can serve only as opaque keys and not as indexes into an array sized by the number of
     * fields.
     */
    public static final int accept = 0x7f12001d;
    public static final int accepted = 0x7f12001e;
    public static final int add_group_member = 0x7f120020;
    /**
     * After add_group_member at 0x7f120020 the next value is 0x7f120046, a jump of 0x26 (38)
     * between two adjacent fields. Any table that keys on id - 0x7f120001 would therefore be
     * sparse, so a map keyed on the id is the safer structure when strings must be grouped by
     * code.
     */
    public static final int alreday_collection = 0x7f120046;
    public static final int apartment_gl = 0x7f120047;
    /**
     * app_name sits at 0x7f120048, and app_version follows at 0x7f12004e. Both are plain ids like
     * the rest; what text they resolve to depends on the resource table and the device locale when
     * getString is called, not on anything in this class.
     */
    public static final int app_name = 0x7f120048;
    public static final int app_version = 0x7f12004e;
    public static final int appbar_scrolling_view_behavior = 0x7f12004f;
    public static final int attention_dynamic = 0x7f120052;
    public static final int attention_paid_dynamic = 0x7f120053;
    public static final int back_action = 0x7f120054;
    public static final int back_card_source = 0x7f120055;
    public static final int bank = 0x7f120056;
    /**
     * Each name here also works as the resource name. Resources.getIdentifier with the name
     * "banner_adapter_null_error" and type "string" in this package resolves to 0x7f120057, the
     * value below, so a string chosen by name at run time and one chosen through this field reach
     * the same entry.
     */
    public static final int banner_adapter_null_error = 0x7f120057;
    public static final int banner_adapter_use_error = 0x7f120058;
    public static final int base_more = 0x7f120059;
    public static final int blacklist = 0x7f12005a;
    public static final int bottom_sheet_behavior = 0x7f12005b;
    /**
     * Four consecutive ids, 0x7f12005c through 0x7f12005f, share the brvah_ prefix. Keep the
     * prefix as it stands when referring to them, since other code matches these names exactly.
     */
    public static final int brvah_load_complete = 0x7f12005c;
    public static final int brvah_load_end = 0x7f12005d;
    public static final int brvah_load_failed = 0x7f12005e;
    public static final int brvah_loading = 0x7f12005f;
    /**
     * The build_ entries (0x7f120060 to 0x7f120064) come before building_brochure (0x7f120065)
     * because, after the shared "build", '_' (0x5f) sorts below 'i' (0x69). The values follow the
     * same order as the names, so an entry whose name sorts between two others gets a value
     * between theirs.
     */
    public static final int build_dev = 0x7f120060;
    public static final int build_greening_rate = 0x7f120061;
    public static final int build_house_holds = 0x7f120062;
    public static final int build_plot_rate = 0x7f120063;
    public static final int build_year = 0x7f120064;
    public static final int building_brochure = 0x7f120065;
    /**
     * building_detail_not_desired_fulfill (0x7f120066) precedes building_detail_not_desired_str
     * (0x7f120067) because 'f' sorts before 's'. Ties in a prefix are settled character by
     * character, which is why long shared prefixes still end up adjacent here.
     */
    public static final int building_detail_not_desired_fulfill = 0x7f120066;
    public static final int building_detail_not_desired_str = 0x7f120067;
    public static final int building_disclaimer = 0x7f120068;
    public static final int building_list_empty_tips = 0x7f120069;
    public static final int building_list_guess = 0x7f12006a;
    public static final int building_list_recommend = 0x7f12006b;
    public static final int building_moment_add_tip = 0x7f12006c;
    public static final int building_moment_cancel_tip = 0x7f12006d;
    public static final int building_moment_tip = 0x7f12006e;
    public static final int building_search_city_count = 0x7f12006f;
    public static final int building_search_city_tips = 0x7f120070;
    public static final int building_search_keyword = 0x7f120071;
    public static final int building_search_list_empty_tips = 0x7f120072;
    public static final int building_search_list_filter_empty_tips = 0x7f120073;
    public static final int business_time_out = 0x7f120074;
    public static final int buy = 0x7f120075;
    /**
     * The *_permission_denied_tips ids (calendar 0x7f120076, call 0x7f120077, camera 0x7f120079)
     * are separate entries even though their names differ only in the first word. A caller that
     * picks among them must select the field explicitly, because the values are not spaced evenly:
     * call and camera differ by two because calling sits between them.
     */
    public static final int calendar_permission_denied_tips = 0x7f120076;
    public static final int call_permission_denied_tips = 0x7f120077;
    public static final int calling = 0x7f120078;
    public static final int camera_permission_denied_tips = 0x7f120079;
    public static final int cancel = 0x7f12007a;
    public static final int cancel_action = 0x7f12007b;
    public static final int cancel_subscribe = 0x7f12007c;
    public static final int canceled = 0x7f12007d;
    public static final int capability_not_supported = 0x7f12007e;
    public static final int card_house_find_tip = 0x7f12007f;
    /**
     * Three character_counter_ ids sit at 0x7f120080, 0x7f120081 and 0x7f120082. chat_to_top and
     * chip_text follow at 0x83 and 0x84, and the next value,
     * clear_text_end_icon_content_description, jumps to 0x89.
     */
    public static final int character_counter_content_description = 0x7f120080;
    public static final int character_counter_overflowed_content_description = 0x7f120081;
    public static final int character_counter_pattern = 0x7f120082;
    public static final int chat_to_top = 0x7f120083;
    public static final int chip_text = 0x7f120084;
    public static final int clear_text_end_icon_content_description = 0x7f120089;
    public static final int click_to_restart = 0x7f12008a;
    /**
     * collect_cancel, collect_success and collect_success_tips (0x7f12008b to 0x7f12008d) precede
     * collection (0x7f12008e), because in "collect_" versus "collecti" the '_' sorts lower. The
     * same rule places comm_words_* (0x8f to 0x91) ahead of community_detail_info (0x95).
     */
    public static final int collect_cancel = 0x7f12008b;
    public static final int collect_success = 0x7f12008c;
    public static final int collect_success_tips = 0x7f12008d;
    public static final int collection = 0x7f12008e;
    public static final int comm_words_add = 0x7f12008f;
    public static final int comm_words_edit = 0x7f120090;
    public static final int comm_words_empty_hint = 0x7f120091;
    public static final int community_detail_info = 0x7f120095;
    public static final int community_file_test = 0x7f120096;
    public static final int communting_time_title = 0x7f120097;
    public static final int commuting_time_address_update = 0x7f120098;
    /**
     * confirm is 0x7f120099. Elsewhere sure (0x7f120448), ensure_action (0x7f120135) and
     * done_action (0x7f12012d) are different ids, so code that compares a clicked label's id must
     * test each one it accepts; the values share no pattern that a range check could use.
     */
    public static final int confirm = 0x7f120099;
    public static final int congratulations = 0x7f12009a;
    public static final int contact_count = 0x7f12009d;
    public static final int contact_title = 0x7f12009e;
    public static final int conversation_title = 0x7f12009f;
    public static final int copy_success_toast = 0x7f1200a0;
    public static final int copyright = 0x7f1200a1;
    public static final int coupon_already_apply = 0x7f1200a2;
    public static final int coupon_apply_immediately = 0x7f1200a3;
    public static final int coupon_apply_over = 0x7f1200a4;
    public static final int coupon_give_to_other = 0x7f1200a5;
    public static final int coupon_title = 0x7f1200a6;
    public static final int create_bill = 0x7f1200a7;
    public static final int current_house_price = 0x7f1200a8;
    /**
     * customer_modify_title jumps to 0x7f1200fb from current_house_price at 0x7f1200a8, a gap of
     * 0x53 (83). The four customer_recommend_dialog_* ids then run unbroken from 0x7f120106 to
     * 0x7f120109.
     */
    public static final int customer_modify_title = 0x7f1200fb;
    public static final int customer_recommend_dialog_content = 0x7f120106;
    public static final int customer_recommend_dialog_negative_text = 0x7f120107;
    public static final int customer_recommend_dialog_positive_text = 0x7f120108;
    public static final int customer_recommend_dialog_title = 0x7f120109;
    public static final int data_error = 0x7f120112;
    public static final int delete_action = 0x7f120113;
    /**
     * The dialog_ entries form a contiguous run from 0x7f12011b to 0x7f120122. Their order comes
     * from the names, dialog_load_loading_text first and dialog_share_unsupport last, not from any
     * order in which a dialog shows them.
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
    /**
     * The seven distribute_rule_ ids run from 0x7f120125 to 0x7f12012b, one apart. The three
     * visit_ ones take the top three values because "visit" sorts after "recommend" and
     * "commission".
     */
    public static final int distribute_rule_commission_count = 0x7f120125;
    public static final int distribute_rule_commission_rule = 0x7f120126;
    public static final int distribute_rule_recommend_rule = 0x7f120127;
    public static final int distribute_rule_recommend_term_of_protection = 0x7f120128;
    public static final int distribute_rule_visit_interval_time = 0x7f120129;
    public static final int distribute_rule_visit_rule = 0x7f12012a;
    public static final int distribute_rule_visit_term_of_protection = 0x7f12012b;
    public static final int done_action = 0x7f12012d;
    public static final int douyin_not_install_tip = 0x7f12012f;
    public static final int downloaded = 0x7f120130;
    public static final int downloading = 0x7f120131;
    public static final int dynamic_price_title = 0x7f120134;
    public static final int ensure_action = 0x7f120135;
    /**
     * The general error_ ids (error_api_key_secret 0x7f120136 to error_internet 0x7f120139) come
     * before error_message_*, and error_package_name through error_wrong_state (0x7f1201a4 to
     * 0x7f1201a7) come after it. "error_i" sorts below "error_m", which sorts below "error_p".
     */
    public static final int error_api_key_secret = 0x7f120136;
    public static final int error_camera = 0x7f120137;
    public static final int error_icon_content_description = 0x7f120138;
    public static final int error_internet = 0x7f120139;
    /**
     * The error_message_ entries are one unbroken run of 106 ids, 0x7f12013a through 0x7f1201a3.
     * The digits in each name do not give the id: error_message_00014 is 0x7f120147 and
     * error_message_00016 is 0x7f120148, so a jump of two in the suffix is a jump of one in the
     * id. Turning a numeric code into one of these strings must go through the name, for example
     * getIdentifier("error_message_" + code, "string", pkg), or through an explicit table.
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
     * No field here ends in 00015, so building the name "error_message_00015" and passing it to
     * getIdentifier would return 0 rather than a valid id. Check for 0 before calling getString,
     * because getString(0) throws Resources.NotFoundException.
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
     * error_message_10001 is 0x7f12015d, exactly one above error_message_00086 at 0x7f12015c, even
     * though the suffixes differ by 9915. The five-digit suffixes sort as text, so "00086" comes
     * before "10001" here just as it would numerically; with equal lengths, text order and numeric
     * order agree.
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
    /**
     * error_message_17033 (0x7f1201a0) comes before the three G-suffixed entries (0x7f1201a1 to
     * 0x7f1201a3) because '1' (0x31) sorts below 'G' (0x47). Their suffixes hold a letter, so code
     * that parses the suffix as an integer fails on these three names.
     */
    public static final int error_message_17033 = 0x7f1201a0;
    public static final int error_message_G00413 = 0x7f1201a1;
    public static final int error_message_G00417 = 0x7f1201a2;
    public static final int error_message_G00421 = 0x7f1201a3;
    public static final int error_package_name = 0x7f1201a4;
    public static final int error_refresh = 0x7f1201a5;
    public static final int error_server = 0x7f1201a6;
    public static final int error_wrong_state = 0x7f1201a7;
    /**
     * The estate_ ids run 0x7f1201a8, 0x7f1201a9 and 0x7f1201aa, then skip to 0x7f1201ac for
     * estate_search_empty. Every step between neighbours is positive, so a binary search over
     * these values, sorted as listed, stays valid.
     */
    public static final int estate_empty_change_city = 0x7f1201a8;
    public static final int estate_item_special_aisle = 0x7f1201a9;
    public static final int estate_online = 0x7f1201aa;
    public static final int estate_search_empty = 0x7f1201ac;
    public static final int exit_group = 0x7f1201ad;
    public static final int exposed_dropdown_menu_content_description = 0x7f1201ae;
    public static final int fab_transformation_scrim_behavior = 0x7f1201af;
    public static final int fab_transformation_sheet_behavior = 0x7f1201b0;
    public static final int failed = 0x7f1201b1;
    /**
     * Seven ids with the fgh_ prefix occupy 0x7f1201b2 through 0x7f1201b8 without a gap. The name
     * is kept as written; nothing in this class says what text it holds.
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
     * floor_periphery is 0x7f1201cd, 0x14 (20) above file at 0x7f1201b9, which makes it the widest
     * jump among the f-names. Code must not assume a fixed gap between any two fields.
     */
    public static final int floor_periphery = 0x7f1201cd;
    /**
     * The five format_ ids run from 0x7f1201d0 to 0x7f1201d4. How many arguments each string needs
     * depends on its text in the resource table, not on anything here. Passing too few arguments
     * to getString(id, args) throws from the formatter, so match the call to the resource text.
     */
    public static final int format_card_find = 0x7f1201d0;
    public static final int format_card_find_only_new = 0x7f1201d1;
    public static final int format_card_find_only_old = 0x7f1201d2;
    public static final int format_communting_time_from_string = 0x7f1201d3;
    public static final int format_on_sale_string = 0x7f1201d4;
    public static final int front_card_source = 0x7f1201d5;
    public static final int gravity_center = 0x7f1201d6;
    public static final int gravity_left = 0x7f1201d7;
    public static final int gravity_right = 0x7f1201d8;
    /**
     * group (0x7f1201d9) sorts ahead of group_apply_click_handle (0x7f1201da) because a name that
     * is a prefix of another sorts first. The thirteen group_ ids that follow climb one step at a
     * time up to group_type at 0x7f1201e5.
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
    public static final int hd_owner = 0x7f1201e8;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1201ec;
    /**
     * The hms_ entries run contiguously from 0x7f1201ef to 0x7f1201f7. They appear among this
     * package's ids like any other string, with no marker of their source, so they are referenced
     * through these fields in the same way.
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
     * The home_ ids form three small runs: 0x7f1201f8 to 0x7f1201fa, 0x7f120200 to 0x7f120201, and
     * 0x7f120205 to 0x7f120208. Gaps in one prefix group are normal here, so a loop over "all
     * home_ strings" must list its fields by name rather than walk a numeric range.
     */
    public static final int home_city_name_change = 0x7f1201f8;
    public static final int home_city_switch_subtitle = 0x7f1201f9;
    public static final int home_city_switch_title = 0x7f1201fa;
    public static final int home_hot_estate = 0x7f120200;
    public static final int home_live_broadcast_title = 0x7f120201;
    public static final int home_price_average_price = 0x7f120205;
    public static final int home_price_average_price_unit = 0x7f120206;
    public static final int home_price_chain_ratio = 0x7f120207;
    public static final int home_price_chain_ratio_unit = 0x7f120208;
    public static final int hospital = 0x7f12020b;
    public static final int house_advisory_broker = 0x7f12020c;
    public static final int house_average_price = 0x7f12020e;
    public static final int house_find_card_consult_info = 0x7f12020f;
    public static final int house_find_card_consult_title = 0x7f120210;
    public static final int house_find_card_remind_info = 0x7f120211;
    public static final int house_find_card_remind_title = 0x7f120212;
    public static final int house_find_card_title = 0x7f120213;
    public static final int house_find_card_title_info = 0x7f120214;
    public static final int house_find_goto = 0x7f120215;
    public static final int house_price_des = 0x7f120216;
    public static final int house_school_info = 0x7f120218;
    public static final int icon_content_description = 0x7f120219;
    public static final int ijkplayer_dummy = 0x7f12021a;
    public static final int im_school_around_house = 0x7f12021b;
    public static final int in_group_nick_name = 0x7f120223;
    public static final int indicator_color_error = 0x7f120224;
    public static final int indicator_null_error = 0x7f120225;
    public static final int invalid_arguments = 0x7f12022e;
    public static final int item_view_role_description = 0x7f12022f;
    /**
     * Four jg_channel_name_p_ ids, 0x7f120230 to 0x7f120233, sort as default, high, low, min by
     * their last word. That order is alphabetical, so it is not the rank order of anything the
     * names mention.
     */
    public static final int jg_channel_name_p_default = 0x7f120230;
    public static final int jg_channel_name_p_high = 0x7f120231;
    public static final int jg_channel_name_p_low = 0x7f120232;
    public static final int jg_channel_name_p_min = 0x7f120233;
    public static final int join_group_type = 0x7f120234;
    public static final int kaipan_info = 0x7f120236;
    public static final int known = 0x7f120237;
    /**
     * The label_ group spans 0x7f120238 to 0x7f120246. The nine label_result_ entries inside it
     * are consecutive from 0x7f12023a to 0x7f120242, and the four label_scan_ ones sit above them
     * because "scan" sorts after "result".
     */
    public static final int label_begin_scan_back = 0x7f120238;
    public static final int label_begin_scan_front = 0x7f120239;
    public static final int label_result_address = 0x7f12023a;
    public static final int label_result_authority = 0x7f12023b;
    public static final int label_result_birthday = 0x7f12023c;
    public static final int label_result_card_number = 0x7f12023d;
    public static final int label_result_card_type_back = 0x7f12023e;
    public static final int label_result_card_type_front = 0x7f12023f;
    public static final int label_result_gender_nation = 0x7f120240;
    public static final int label_result_name = 0x7f120241;
    public static final int label_result_time_limit = 0x7f120242;
    public static final int label_scan_back_portrait = 0x7f120243;
    public static final int label_scan_both_landscape = 0x7f120244;
    public static final int label_scan_both_portrait = 0x7f120245;
    public static final int label_scan_front_portrait = 0x7f120246;
    public static final int license_expire = 0x7f120247;
    public static final int license_file_not_found = 0x7f120248;
    public static final int license_invalid = 0x7f120249;
    public static final int list_font_for_map = 0x7f12024a;
    public static final int listing_for_sale_num = 0x7f12024b;
    /**
     * The listview_ ids 0x7f12024c to 0x7f12024f are neighbours of the load_ and live_ ids only by
     * name order. Their values say nothing about which list control uses them.
     */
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
     * lpgzh is kept as it stands at 0x7f120265. The gap below it, from
     * login_account_registed_error at 0x7f120259, is 0x0c (12).
     */
    public static final int lpgzh = 0x7f120265;
    /**
     * The map_building_ run is twenty ids from 0x7f120266 to 0x7f120279, all consecutive. The
     * remaining map_ entries continue unbroken through map_walking_route_plan_tips at 0x7f120288,
     * so the whole map_ prefix fills 0x7f120266 to 0x7f120288 without a hole.
     */
    public static final int map_building_address_label = 0x7f120266;
    public static final int map_building_area_tag = 0x7f120267;
    public static final int map_building_copy_address = 0x7f120268;
    public static final int map_building_country_wide_title = 0x7f120269;
    public static final int map_building_detail = 0x7f12026a;
    public static final int map_building_empty = 0x7f12026b;
    public static final int map_building_empty_for_map = 0x7f12026c;
    public static final int map_building_location = 0x7f12026d;
    public static final int map_building_location_change = 0x7f12026e;
    public static final int map_building_location_error = 0x7f12026f;
    public static final int map_building_location_fail = 0x7f120270;
    public static final int map_building_location_ing = 0x7f120271;
    public static final int map_building_location_permission_unavailable = 0x7f120272;
    public static final int map_building_location_service_unavailable = 0x7f120273;
    public static final int map_building_location_succes = 0x7f120274;
    public static final int map_building_navi = 0x7f120275;
    public static final int map_building_new_tag = 0x7f120276;
    public static final int map_building_price_tag = 0x7f120277;
    public static final int map_building_title = 0x7f120278;
    public static final int map_building_type_tag = 0x7f120279;
    public static final int map_city_building_count = 0x7f12027a;
    public static final int map_city_label = 0x7f12027b;
    public static final int map_collect_font = 0x7f12027c;
    public static final int map_filter_data_error = 0x7f12027d;
    public static final int map_location_font = 0x7f12027e;
    /**
     * Five map_navi_for_* ids sit at 0x7f12027f through 0x7f120283. The two empty variants,
     * map_navi_for_empty and map_navi_for_empty_cancel, fall between the other three because
     * "empty" sorts between the remaining words.
     */
    public static final int map_navi_for_baidu = 0x7f12027f;
    public static final int map_navi_for_empty = 0x7f120280;
    public static final int map_navi_for_empty_cancel = 0x7f120281;
    public static final int map_navi_for_gaode = 0x7f120282;
    public static final int map_navi_for_tencent = 0x7f120283;
    public static final int map_navi_tips = 0x7f120284;
    public static final int map_navi_title = 0x7f120285;
    public static final int map_no_data_for_old_house = 0x7f120286;
    public static final int map_walking_route_plan_no_time_tips = 0x7f120287;
    public static final int map_walking_route_plan_tips = 0x7f120288;
    public static final int material_slider_range_end = 0x7f120289;
    public static final int material_slider_range_start = 0x7f12028a;
    /**
     * The message_detect_ ids fill 0x7f12028c to 0x7f12029f, and the longer message_detect_error_*
     * names sit inside that block because "error" sorts before "fail" and "ok".
     * message_detecting_* follows at 0x2a0, since "detect_" sorts below "detecti".
     */
    public static final int message_detect_cancel = 0x7f12028c;
    public static final int message_detect_error_api_in_wrong_state = 0x7f12028d;
    public static final int message_detect_error_api_key_invalid = 0x7f12028e;
    public static final int message_detect_error_api_key_null = 0x7f12028f;
    public static final int message_detect_error_bundle_id_invalid = 0x7f120290;
    public static final int message_detect_error_invalid_arguments = 0x7f120291;
    public static final int message_detect_error_license_expire = 0x7f120292;
    public static final int message_detect_error_license_invalid = 0x7f120293;
    public static final int message_detect_error_license_not_found = 0x7f120294;
    public static final int message_detect_error_license_platform_not_supported = 0x7f120295;
    public static final int message_detect_error_model_invalid = 0x7f120296;
    public static final int message_detect_error_model_not_found = 0x7f120297;
    public static final int message_detect_error_no_permissions = 0x7f120298;
    public static final int message_detect_error_open_camera_failure = 0x7f120299;
    public static final int message_detect_error_server_access = 0x7f12029a;
    public static final int message_detect_error_server_fail = 0x7f12029b;
    public static final int message_detect_error_server_timeout = 0x7f12029c;
    public static final int message_detect_error_timeout = 0x7f12029d;
    public static final int message_detect_fail = 0x7f12029e;
    public static final int message_detect_ok = 0x7f12029f;
    public static final int message_detecting_idcard_back = 0x7f1202a0;
    public static final int message_detecting_idcard_front = 0x7f1202a1;
    public static final int message_permissions_rationale_camera = 0x7f1202a2;
    public static final int message_preferences_info = 0x7f1202a3;
    public static final int message_preferences_invalid = 0x7f1202a4;
    public static final int metro = 0x7f1202a5;
    public static final int mine_college = 0x7f1202ab;
    public static final int mine_college_value = 0x7f1202ac;
    public static final int mine_coupon = 0x7f1202ae;
    public static final int mine_customer = 0x7f1202af;
    public static final int mine_invite = 0x7f1202b1;
    public static final int mine_project = 0x7f1202b3;
    public static final int mine_project_value = 0x7f1202b4;
    public static final int mine_rank = 0x7f1202b5;
    /**
     * The six mlkit_icr_card_ ids, 0x7f1202bb to 0x7f1202c0, put the three back_ entries first.
     * Each front_ entry is exactly three above its back_ counterpart, but only because the two
     * sets have the same three suffixes.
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
     * The mtrl_ entries are 35 consecutive ids from 0x7f1202cb to 0x7f1202ed. Because a contiguous
     * run can shift as a whole when names sort differently, code should refer to these by field,
     * never by a stored literal such as 0x7f1202d3.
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
    public static final int my_collection_title = 0x7f1202ee;
    public static final int navi_my_position = 0x7f1202ef;
    /**
     * network_error (0x7f1202f0) through network_timeout (0x7f1202f4) are five distinct ids. A
     * handler that maps several failures to one message must still pick a single one of these
     * fields; nothing here links them.
     */
    public static final int network_error = 0x7f1202f0;
    public static final int network_error_tip = 0x7f1202f1;
    public static final int network_fail_desc = 0x7f1202f2;
    public static final int network_fail_title = 0x7f1202f3;
    public static final int network_timeout = 0x7f1202f4;
    public static final int new_estate_forecast_opening_time = 0x7f1202f7;
    public static final int new_estate_forecast_remind_setted = 0x7f1202f8;
    public static final int new_estate_forecast_set_remind = 0x7f1202f9;
    public static final int new_estate_forecast_subscription_time = 0x7f1202fa;
    public static final int new_estate_forecast_title = 0x7f1202fb;
    public static final int new_estate_opening_remind = 0x7f1202fc;
    public static final int new_friend = 0x7f1202fd;
    public static final int next_action = 0x7f1202ff;
    public static final int no_data = 0x7f120301;
    public static final int no_house_find_condition = 0x7f120302;
    public static final int no_house_resource_find = 0x7f120303;
    public static final int no_new_estate = 0x7f120304;
    public static final int no_price_tip = 0x7f120305;
    public static final int no_url = 0x7f120306;
    public static final int nomore_loading = 0x7f120307;
    public static final int not_found_poi = 0x7f120308;
    /**
     * old_pwd_error (0x7f12030b) and pwd_error (0x7f12035a) are far apart because the names start
     * with different letters. The gap carries no meaning beyond name order.
     */
    public static final int old_pwd_error = 0x7f12030b;
    public static final int online_chat = 0x7f12030c;
    public static final int only_cn_en_letter_number = 0x7f12030d;
    public static final int only_cn_number = 0x7f12030e;
    public static final int open_choose_house = 0x7f12030f;
    public static final int password_toggle_content_description = 0x7f120310;
    public static final int path_password_eye = 0x7f120311;
    public static final int path_password_eye_mask_strike_through = 0x7f120312;
    public static final int path_password_eye_mask_visible = 0x7f120313;
    public static final int path_password_strike_through = 0x7f120314;
    /**
     * pay_cancel, pay_fail, pay_no_install and pay_success take four consecutive ids, 0x7f120315
     * to 0x7f120318. Code that turns a payment result into text needs its own mapping to these
     * fields, since no value here encodes the result.
     */
    public static final int pay_cancel = 0x7f120315;
    public static final int pay_fail = 0x7f120316;
    public static final int pay_no_install = 0x7f120317;
    public static final int pay_success = 0x7f120318;
    public static final int periphery = 0x7f120319;
    public static final int personal_check_one_man = 0x7f12031b;
    public static final int photo = 0x7f120321;
    public static final int pic = 0x7f120322;
    public static final int pick_coupons_des = 0x7f120323;
    public static final int picture_preview_image_num = 0x7f12032c;
    /**
     * The three please_check_password_ ids run 0x7f12032d to 0x7f12032f. They are independent
     * constants, so a validator that reports several problems calls getString once for each id it
     * shows.
     */
    public static final int please_check_password_format = 0x7f12032d;
    public static final int please_check_password_length = 0x7f12032e;
    public static final int please_check_password_same = 0x7f12032f;
    /**
     * preferences_category_ (0x7f120333, 0x7f120334) precedes preferences_title_ (0x7f120335 to
     * 0x7f12033a) because 'c' sorts before 't'. The title_threshold_ entries then order by their
     * last word, blurry through occluded.
     */
    public static final int preferences_category_threshold = 0x7f120333;
    public static final int preferences_category_timeout = 0x7f120334;
    public static final int preferences_title_threshold_blurry = 0x7f120335;
    public static final int preferences_title_threshold_dim_light = 0x7f120336;
    public static final int preferences_title_threshold_incomplete = 0x7f120337;
    public static final int preferences_title_threshold_info = 0x7f120338;
    public static final int preferences_title_threshold_occluded = 0x7f120339;
    public static final int preferences_title_timeout = 0x7f12033a;
    public static final int prefix_of_signature = 0x7f12033b;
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
    public static final int qr_code_auto_scan_notification = 0x7f12035b;
    public static final int qr_code_close_flash_light = 0x7f12035c;
    public static final int qr_code_open_flash_light = 0x7f12035d;
    public static final int qr_num_light_tip = 0x7f12035e;
    public static final int qr_warn_network_error = 0x7f12035f;
    public static final int recommand_house = 0x7f120364;
    public static final int recommend = 0x7f120365;
    /**
     * reference_price is 0x7f1203a6, 0x41 (65) above recommend at 0x7f120365, which makes it the
     * widest single step between neighbours anywhere in the list. It is a reminder that
     * neighbouring fields can be far apart in value.
     */
    public static final int reference_price = 0x7f1203a6;
    public static final int refresh_done = 0x7f1203a7;
    public static final int refreshing = 0x7f1203a8;
    public static final int refuse = 0x7f1203a9;
    public static final int refused = 0x7f1203aa;
    public static final int reload = 0x7f1203ad;
    public static final int remind_empty_tip = 0x7f1203af;
    public static final int remove_group_member = 0x7f1203b0;
    public static final int renchou_info = 0x7f1203b1;
    public static final int replay = 0x7f1203b2;
    public static final int retake = 0x7f1203b4;
    public static final int same_community_listing_for_sale = 0x7f1203b6;
    public static final int save_action = 0x7f1203b8;
    public static final int scan_result_message = 0x7f1203b9;
    public static final int scan_result_retry = 0x7f1203ba;
    public static final int scan_result_title = 0x7f1203bb;
    public static final int scan_success = 0x7f1203bc;
    public static final int scan_tip_auto = 0x7f1203bd;
    public static final int scan_tip_back = 0x7f1203be;
    public static final int scan_tip_front = 0x7f1203bf;
    public static final int scan_tip_retry = 0x7f1203c0;
    public static final int school = 0x7f1203c1;
    public static final int sdk_name = 0x7f1203c2;
    /**
     * The search_ prefix covers 0x7f1203c4 to 0x7f1203e1 with no holes, 30 ids. The five
     * search_track_key_ entries at the top are ordinary strings like the rest; whether they are
     * displayed or used as keys depends on the callers.
     */
    public static final int search_agent_card_collect_community = 0x7f1203c4;
    public static final int search_agent_card_consult_message = 0x7f1203c5;
    public static final int search_agent_card_counselor = 0x7f1203c6;
    public static final int search_agent_card_entrust_sellers = 0x7f1203c7;
    public static final int search_filter_clear_options = 0x7f1203c8;
    public static final int search_filter_result_empty = 0x7f1203c9;
    public static final int search_filter_tag_buildingtype = 0x7f1203ca;
    public static final int search_filter_tag_buildingtype_count = 0x7f1203cb;
    public static final int search_filter_tag_city = 0x7f1203cc;
    public static final int search_filter_tag_city_count = 0x7f1203cd;
    public static final int search_filter_tag_sale_status = 0x7f1203ce;
    public static final int search_filter_tag_sale_status_count = 0x7f1203cf;
    public static final int search_history_empty = 0x7f1203d0;
    public static final int search_history_tag = 0x7f1203d1;
    public static final int search_hot_new_tag = 0x7f1203d2;
    public static final int search_hot_tag = 0x7f1203d3;
    public static final int search_menu_title = 0x7f1203d4;
    public static final int search_price_filter_input_left_hint = 0x7f1203d5;
    public static final int search_price_filter_input_right_hint = 0x7f1203d6;
    public static final int search_price_filter_input_title = 0x7f1203d7;
    public static final int search_result_empty = 0x7f1203d8;
    public static final int search_result_share = 0x7f1203d9;
    public static final int search_result_share_info = 0x7f1203da;
    public static final int search_tool_bar_default_district = 0x7f1203db;
    public static final int search_tool_bar_search_hint = 0x7f1203dc;
    public static final int search_track_key_history = 0x7f1203dd;
    public static final int search_track_key_hot = 0x7f1203de;
    public static final int search_track_key_input = 0x7f1203df;
    public static final int search_track_key_result_empty = 0x7f1203e0;
    public static final int search_track_key_result_not_empty = 0x7f1203e1;
    /**
     * The second_ entries run from 0x7f1203e2 to 0x7f1203e9, eight ids in a row. second_community_
     * comes before second_house_ because 'c' sorts before 'h'.
     */
    public static final int second_community_list_empty_tips = 0x7f1203e2;
    public static final int second_community_list_filter_empty_tips = 0x7f1203e3;
    public static final int second_community_result_empty = 0x7f1203e4;
    public static final int second_house_find_house = 0x7f1203e5;
    public static final int second_house_find_house_tips = 0x7f1203e6;
    public static final int second_house_search_list_empty_tips = 0x7f1203e7;
    public static final int second_house_search_list_filter_empty_tips = 0x7f1203e8;
    public static final int second_house_search_result_empty = 0x7f1203e9;
    public static final int secret_invalidate = 0x7f1203ea;
    public static final int select_area_old_house = 0x7f1203eb;
    public static final int select_build_end = 0x7f1203ec;
    public static final int select_build_start = 0x7f1203ed;
    public static final int selected_business_is_no_data_msg = 0x7f1203ef;
    public static final int self_msg_hint = 0x7f1203f0;
    public static final int send = 0x7f1203f1;
    public static final int send_success_toast = 0x7f1203f3;
    public static final int sended = 0x7f1203f4;
    public static final int sending = 0x7f1203f5;
    public static final int serving_customer_item_rank = 0x7f1203f6;
    public static final int serving_customer_recommend = 0x7f1203f7;
    public static final int serving_customer_tip = 0x7f1203f8;
    public static final int setting_privacy_permission_title = 0x7f1203fd;
    /**
     * The share_ ids run contiguously from 0x7f120406 to 0x7f120411. share (0x7f120406) comes
     * first as the shortest name, and share_type2_ sits above the share_to_ entries because 'y'
     * sorts after 'o'.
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
    public static final int shenzhen_city_have_not_old_house = 0x7f120412;
    public static final int shopping = 0x7f120413;
    public static final int show_inner_not_building = 0x7f120414;
    public static final int showing = 0x7f120416;
    public static final int sign_in_now = 0x7f120417;
    public static final int simulate_select_build = 0x7f120418;
    /**
     * The seven sms_ ids fill 0x7f120419 to 0x7f12041f. The six sms_code_ names end at 0x7f12041e,
     * and sms_get_code_error takes the last slot because "get" sorts after "code".
     */
    public static final int sms_code_error = 0x7f120419;
    public static final int sms_code_expired = 0x7f12041a;
    public static final int sms_code_period_total_limit = 0x7f12041b;
    public static final int sms_code_send_error = 0x7f12041c;
    public static final int sms_code_total_error_limit = 0x7f12041d;
    public static final int sms_code_total_limit = 0x7f12041e;
    public static final int sms_get_code_error = 0x7f12041f;
    public static final int solicit = 0x7f120421;
    public static final int sorry = 0x7f120422;
    public static final int source_normal = 0x7f120423;
    public static final int source_other = 0x7f120424;
    public static final int source_photocopy = 0x7f120425;
    public static final int source_ps = 0x7f120426;
    public static final int source_reversion = 0x7f120427;
    public static final int source_unknown = 0x7f120428;
    /**
     * Seventeen srl_ ids run unbroken from 0x7f12042f to 0x7f12043f. The eight footer_ entries sit
     * below the eight header_ entries because 'f' sorts before 'h'.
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
    public static final int subscribe_subscribed = 0x7f120442;
    public static final int subscribe_time_invalid = 0x7f120444;
    public static final int sure = 0x7f120448;
    public static final int switch_city = 0x7f120449;
    public static final int system_default_channel = 0x7f12044a;
    public static final int text_ask_question = 0x7f12044b;
    /**
     * The seven time_picker_ ids, 0x7f12044c to 0x7f120452, order decrement before increment and
     * end with separator. That order follows the names only; nothing here sets the order in which
     * they are laid out on screen.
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
     * tip (0x7f120454) is followed by fifteen tip_ entries up to 0x7f120462, and then by the three
     * tips_not_wifi ids (0x463 to 0x465). "tip" sorts first as a prefix of the rest, and "tip_"
     * sorts below "tips" because '_' sorts below 's'.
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
     * The fourteen title_ ids are consecutive from 0x7f120466 to 0x7f120473. title_activity_
     * entries lead and title_result closes the run, in plain name order.
     */
    public static final int title_activity_result = 0x7f120466;
    public static final int title_activity_settings = 0x7f120467;
    public static final int title_community_file = 0x7f120468;
    public static final int title_counselor = 0x7f120469;
    public static final int title_detect = 0x7f12046a;
    public static final int title_dynamic = 0x7f12046b;
    public static final int title_guess_you_like = 0x7f12046c;
    public static final int title_in_community = 0x7f12046d;
    public static final int title_introduce = 0x7f12046e;
    public static final int title_location_info = 0x7f12046f;
    public static final int title_nearby_community = 0x7f120470;
    public static final int title_on_sale = 0x7f120471;
    public static final int title_recommend_new = 0x7f120472;
    public static final int title_result = 0x7f120473;
    public static final int to_see = 0x7f120474;
    public static final int toast_error_content = 0x7f120475;
    public static final int toast_network_error_content = 0x7f120476;
    public static final int touch_to_focus = 0x7f120477;
    public static final int transit = 0x7f120478;
    public static final int typing = 0x7f12047a;
    public static final int un_download = 0x7f12047b;
    public static final int unread = 0x7f12047c;
    /**
     * The u-names user_forbiden (0x7f120485) and the v-names vertify_access and vertify_failed
     * (0x7f120487, 0x7f120488) keep their spelling exactly. A name lookup through getIdentifier
     * must use the spelling shown here, or it returns 0.
     */
    public static final int user_forbiden = 0x7f120485;
    public static final int vertify_access = 0x7f120487;
    public static final int vertify_failed = 0x7f120488;
    public static final int video = 0x7f120489;
    public static final int video_loading_failed = 0x7f12048a;
    public static final int view_original_image = 0x7f12048b;
    public static final int will_opening = 0x7f12048d;
    public static final int will_renchou = 0x7f12048e;
    public static final int write_storage_permission_denied_tips = 0x7f12048f;
    /**
     * The highest value in the table, 0x7f120490, and still the last entry because name order and
     * value order agree from top to bottom. Its lower half, 0x0490, is far below 0xFFFF, so every
     * id here keeps the shared upper half 0x7f12.
     */
    public static final int you_must_chose_one_city = 0x7f120490;
}
