/*
 * Maps each drawable name to a fixed int resource id so that other code can refer to a drawable by
 * a compile-time constant instead of a string lookup. Every value has the form 0x7f08xxxx and is
 * read by the Android resource system as three parts: the high byte 0x7f is the package, the next
 * byte 0x08 is the resource type, and the low 16 bits are the entry number. The class holds no
 * mutable state and declares no methods, so nothing has to be called in any order; callers only
 * read the 1064 static fields.
 */
package com.alrebex.bao.housedetail;

/**
 * Holds only public static final int fields set from literals, so under Java rules each one is a
 * compile-time constant and is copied into any class that reads it when that class is compiled.
 * Changing a value here therefore does not reach callers already compiled against the old value
 * until they are compiled again. Because the fields are constants they can also be used as case
 * labels in a switch. Going down the class, each value is larger than the one before it, so no two
 * fields share a value and an id maps back to exactly one name.
 */
public final class R$drawable {
  /**
   * Worked example of the id layout: 0x7f080006 splits into package 0x7f, type 0x08 and entry
   * 0x0006, which is 6. In decimal it is 2130706432 + 524288 + 6 = 2131230726. It is positive
   * because the top byte 0x7f is below 0x80, so the sign bit of the int is clear. The same holds
   * for every field here, since all of them start with 0x7f08.
   */
  public static final int a1 = 0x7f080006;

  /**
   * Fields are listed in character order of their names, not in numeric order of any suffix, so
   * a10 comes straight after a1. The values follow that listed order: a1 is 0x7f080006 and a10 is
   * 0x7f080007. Code that needs the id of a numbered name must name the field directly rather than
   * add an offset to a1.
   */
  public static final int a10 = 0x7f080007;

  public static final int a11 = 0x7f080008;

  public static final int a12 = 0x7f080009;

  public static final int a13 = 0x7f08000a;

  public static final int a14 = 0x7f08000b;

  public static final int a15 = 0x7f08000c;

  public static final int a16 = 0x7f08000d;

  public static final int a17 = 0x7f08000e;

  public static final int a18 = 0x7f08000f;

  /**
   * a19 is 0x7f080010 and the next field is a2 at 0x7f080011. In character order "a19" sorts
   * before "a2" because '1' is below '2', so a2 is not a1 + 1. The run a1 through a27 covers the
   * 27 consecutive values 0x7f080006 to 0x7f080020, but only in this listed name order.
   */
  public static final int a19 = 0x7f080010;

  public static final int a2 = 0x7f080011;

  public static final int a20 = 0x7f080012;

  public static final int a21 = 0x7f080013;

  public static final int a22 = 0x7f080014;

  public static final int a23 = 0x7f080015;

  public static final int a24 = 0x7f080016;

  public static final int a25 = 0x7f080017;

  public static final int a26 = 0x7f080018;

  public static final int a27 = 0x7f080019;

  /**
   * Continuing the same ordering, a27 is 0x7f080019 and a3 follows at 0x7f08001a. The single-digit
   * names a3 to a9 then take 0x7f08001a to 0x7f080020, each one above the last. As a check, a9
   * minus a3 is 0x20 - 0x1a = 6, which matches the six steps from 3 to 9 only because these seven
   * names happen to sit next to each other.
   */
  public static final int a3 = 0x7f08001a;

  public static final int a4 = 0x7f08001b;

  public static final int a5 = 0x7f08001c;

  public static final int a6 = 0x7f08001d;

  public static final int a7 = 0x7f08001e;

  public static final int a8 = 0x7f08001f;

  public static final int a9 = 0x7f080020;

  /**
   * The values run on without a break from a9 at 0x7f080020 to this field at 0x7f080021. "a9"
   * sorts before "abc_..." because the digit '9' has a lower character code than the letter 'b'.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080021;

  public static final int abc_action_bar_item_background_material = 0x7f080022;

  public static final int abc_btn_borderless_material = 0x7f080023;

  public static final int abc_btn_check_material = 0x7f080024;

  public static final int abc_btn_check_material_anim = 0x7f080025;

  /**
   * The numeric suffix in a name is not an offset from a base value. Here the suffix 000 gives
   * 0x7f080026 and the suffix 015 on the next field gives 0x7f080027, a difference of 1, not 15.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080026;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080027;

  public static final int abc_btn_colored_material = 0x7f080028;

  public static final int abc_btn_default_mtrl_shape = 0x7f080029;

  public static final int abc_btn_radio_material = 0x7f08002a;

  public static final int abc_btn_radio_material_anim = 0x7f08002b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08002c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08002d;

  /**
   * The suffix 00001 gives 0x7f08002e and the suffix 00012 on the next field gives 0x7f08002f. The
   * suffixes differ by 11, but the values differ by 1, so a suffix must not be used to compute an
   * id.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08002e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08002f;

  public static final int abc_cab_background_internal_bg = 0x7f080030;

  public static final int abc_cab_background_top_material = 0x7f080031;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080032;

  public static final int abc_control_background_material = 0x7f080033;

  public static final int abc_dialog_material_background = 0x7f080034;

  public static final int abc_edit_text_material = 0x7f080035;

  public static final int abc_ic_ab_back_material = 0x7f080036;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080037;

  public static final int abc_ic_clear_material = 0x7f080038;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080039;

  public static final int abc_ic_go_search_api_material = 0x7f08003a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08003b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08003c;

  public static final int abc_ic_menu_overflow_material = 0x7f08003d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08003e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08003f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080040;

  public static final int abc_ic_search_api_material = 0x7f080041;

  public static final int abc_ic_star_black_16dp = 0x7f080042;

  public static final int abc_ic_star_black_36dp = 0x7f080043;

  public static final int abc_ic_star_black_48dp = 0x7f080044;

  public static final int abc_ic_star_half_black_16dp = 0x7f080045;

  public static final int abc_ic_star_half_black_36dp = 0x7f080046;

  public static final int abc_ic_star_half_black_48dp = 0x7f080047;

  public static final int abc_ic_voice_search_api_material = 0x7f080048;

  public static final int abc_item_background_holo_dark = 0x7f080049;

  public static final int abc_item_background_holo_light = 0x7f08004a;

  public static final int abc_list_divider_material = 0x7f08004b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08004c;

  public static final int abc_list_focused_holo = 0x7f08004d;

  public static final int abc_list_longpressed_holo = 0x7f08004e;

  public static final int abc_list_pressed_holo_dark = 0x7f08004f;

  public static final int abc_list_pressed_holo_light = 0x7f080050;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080051;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080052;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080053;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080054;

  public static final int abc_list_selector_holo_dark = 0x7f080055;

  public static final int abc_list_selector_holo_light = 0x7f080056;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080057;

  public static final int abc_popup_background_mtrl_mult = 0x7f080058;

  public static final int abc_ratingbar_indicator_material = 0x7f080059;

  public static final int abc_ratingbar_material = 0x7f08005a;

  public static final int abc_ratingbar_small_material = 0x7f08005b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005c;

  /**
   * The suffixes 000 and 005 give 0x7f08005d and 0x7f08005e. The values are one apart, not five.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08005f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080060;

  public static final int abc_seekbar_thumb_material = 0x7f080061;

  public static final int abc_seekbar_tick_mark_material = 0x7f080062;

  public static final int abc_seekbar_track_material = 0x7f080063;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080064;

  public static final int abc_spinner_textfield_background_material = 0x7f080065;

  public static final int abc_switch_thumb_material = 0x7f080066;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080067;

  public static final int abc_tab_indicator_material = 0x7f080068;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080069;

  public static final int abc_text_cursor_material = 0x7f08006a;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08006b;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08006c;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08006d;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08006e;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08006f;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080070;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080071;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080072;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080074;

  public static final int abc_textfield_search_material = 0x7f080075;

  /**
   * The values rise by exactly one from 0x7f080021 here down to 0x7f080076, but not every step in
   * the class is one.
   */
  public static final int abc_vector_test = 0x7f080076;

  public static final int action_audio_selector = 0x7f080077;

  public static final int action_face_selector = 0x7f080078;

  public static final int action_more_selector = 0x7f080079;

  /**
   * The value 0x7f08007a on this field is followed by 0x7f08007d on the next. Values keep rising
   * down the class, but adjacent fields are not always consecutive. A neighbour's value plus one
   * is therefore not a valid way to find any field's id.
   */
  public static final int action_textinput_selector = 0x7f08007a;

  public static final int ad_popup_close = 0x7f08007d;

  public static final int adapter_building_card_item_bg = 0x7f08007e;

  public static final int adapter_card_item_bg = 0x7f08007f;

  public static final int add_group_member = 0x7f080080;

  public static final int agreement_checkout_bg = 0x7f080081;

  public static final int alert_bg = 0x7f080082;

  public static final int anim_vr_item_bg = 0x7f080083;

  public static final int apert_shape_apart_rect_gray_bg = 0x7f080084;

  public static final int area_count_font_color_half2 = 0x7f080085;

  public static final int arror_down = 0x7f080086;

  public static final int arrow_down_export = 0x7f080087;

  public static final int arrow_right = 0x7f080088;

  public static final int arrow_right_small_gray = 0x7f080089;

  public static final int arrow_up = 0x7f08008a;

  public static final int arrow_up_export = 0x7f08008b;

  public static final int avd_hide_password = 0x7f08008c;

  public static final int avd_show_password = 0x7f08008d;

  /**
   * The name starts with "b_" and still sorts before "back_..." because '_' (0x5F) has a lower
   * character code than 'a' (0x61). Its value 0x7f08008e follows avd_show_password at 0x7f08008d,
   * which keeps the values in the same order as the names.
   */
  public static final int b_selector_detail_tab = 0x7f08008e;

  public static final int b_shape_detail_tab_bg = 0x7f08008f;

  public static final int b_wechat_bubble_bg = 0x7f080090;

  public static final int back_arrow_white = 0x7f080091;

  public static final int back_white = 0x7f080092;

  public static final int bank_icon = 0x7f080093;

  public static final int bank_img_selector = 0x7f080094;

  /**
   * banner is 0x7f080095 and the next field is 0x7f080097, another step of two rather than one.
   */
  public static final int banner = 0x7f080095;

  public static final int base_confirm_btn_bg = 0x7f080097;

  public static final int base_dialog_bg = 0x7f080098;

  public static final int base_dialog_bg_bottom = 0x7f080099;

  public static final int base_dialog_bg_top = 0x7f08009a;

  public static final int base_image_gradient = 0x7f08009b;

  public static final int base_loading_bg = 0x7f08009c;

  public static final int base_reset_btn_bg = 0x7f08009d;

  /**
   * From 0x7f08009e here, the next field jumps to 0x7f0800a1, so values can move by more than one
   * between neighbours.
   */
  public static final int bg_activity_dialog = 0x7f08009e;

  public static final int bg_anchor_info = 0x7f0800a1;

  public static final int bg_blue = 0x7f0800a3;

  public static final int bg_bottom_black_gradient = 0x7f0800a4;

  public static final int bg_btn = 0x7f0800a5;

  public static final int bg_btn_card_house_find = 0x7f0800a6;

  public static final int bg_building_course = 0x7f0800a7;

  public static final int bg_card_item = 0x7f0800a8;

  public static final int bg_circle_blue_234594 = 0x7f0800a9;

  public static final int bg_circle_gray_5b616c = 0x7f0800aa;

  public static final int bg_circle_red_ff2938 = 0x7f0800ab;

  public static final int bg_circle_yellow_a2562c = 0x7f0800ac;

  public static final int bg_comm_words_add_btn = 0x7f0800ad;

  public static final int bg_comm_words_btn = 0x7f0800ae;

  public static final int bg_default_title = 0x7f0800af;

  public static final int bg_exclusive_counselor = 0x7f0800b0;

  public static final int bg_floating_view = 0x7f0800b1;

  public static final int bg_follow_share_btn = 0x7f0800b2;

  public static final int bg_gray = 0x7f0800b3;

  public static final int bg_im_building = 0x7f0800b4;

  public static final int bg_item_sell_point = 0x7f0800b6;

  public static final int bg_left_normal = 0x7f0800b7;

  public static final int bg_left_selected = 0x7f0800b8;

  public static final int bg_live_anchor_image = 0x7f0800b9;

  public static final int bg_live_card = 0x7f0800ba;

  public static final int bg_map_zoom_controller = 0x7f0800bb;

  public static final int bg_middle_normal = 0x7f0800bd;

  public static final int bg_middle_selected = 0x7f0800be;

  public static final int bg_question_expand = 0x7f0800c4;

  public static final int bg_question_item = 0x7f0800c5;

  public static final int bg_question_popup = 0x7f0800c6;

  public static final int bg_right_normal = 0x7f0800ca;

  public static final int bg_right_selected = 0x7f0800cb;

  public static final int bg_round_top = 0x7f0800cc;

  public static final int bg_server_suspension_dialog = 0x7f0800cd;

  public static final int bg_serving_customer_recommand = 0x7f0800ce;

  public static final int bg_shape_communting_time = 0x7f0800cf;

  public static final int bg_shape_communting_time_from = 0x7f0800d0;

  public static final int bg_shape_communting_time_to = 0x7f0800d1;

  public static final int bg_shape_communting_time_type = 0x7f0800d2;

  public static final int bg_shape_house_find_card = 0x7f0800d3;

  public static final int bg_title_selector = 0x7f0800d6;

  public static final int bg_toast_send_success = 0x7f0800d8;

  public static final int bg_toolbar = 0x7f0800d9;

  public static final int bg_top_black_gradient = 0x7f0800da;

  public static final int bg_update_content = 0x7f0800dc;

  public static final int bg_update_dialog = 0x7f0800dd;

  public static final int bg_vr_icon = 0x7f0800df;

  public static final int bg_yellow = 0x7f0800e0;

  public static final int black_back = 0x7f0800e1;

  public static final int blank_empty_pic = 0x7f0800e2;

  public static final int bottom_action_border = 0x7f0800e3;

  public static final int bottom_behavior_bg = 0x7f0800e4;

  public static final int bottom_collect = 0x7f0800e5;

  public static final int bottom_consult_bg = 0x7f0800e6;

  public static final int bottom_dialog_bg = 0x7f0800e7;

  public static final int bottom_online_chat = 0x7f0800e8;

  public static final int bottom_phone = 0x7f0800e9;

  public static final int bottom_uncollect = 0x7f0800ea;

  public static final int bottom_wechat_share = 0x7f0800eb;

  public static final int brand_bg = 0x7f0800ec;

  public static final int brand_bg2 = 0x7f0800ed;

  public static final int brochure_item_bg = 0x7f0800ee;

  public static final int brvah_sample_footer_loading = 0x7f0800ef;

  public static final int brvah_sample_footer_loading_progress = 0x7f0800f0;

  public static final int btn_checkbox_checked_mtrl = 0x7f0800f1;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f2;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f3;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f4;

  public static final int btn_radio_off_mtrl = 0x7f0800f6;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800f7;

  public static final int btn_radio_on_mtrl = 0x7f0800f8;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800f9;

  public static final int bubble_header_img = 0x7f0800fa;

  public static final int building_item_bg = 0x7f0800fb;

  public static final int building_learn_more_bg = 0x7f0800fc;

  public static final int building_off = 0x7f0800fd;

  public static final int building_off_new = 0x7f0800fe;

  public static final int bus_icon_small = 0x7f0800ff;

  public static final int c_community_file_mask = 0x7f080100;

  public static final int c_community_file_test_bg = 0x7f080101;

  public static final int c_selector_ask_status = 0x7f080102;

  public static final int c_selector_detail_tab = 0x7f080103;

  public static final int c_shape_detail_online_bg = 0x7f080104;

  public static final int c_shape_detail_tab_bg = 0x7f080105;

  public static final int c_shape_help_to_sell_bg = 0x7f080106;

  public static final int call_phone_select_bt = 0x7f080107;

  public static final int calling = 0x7f080108;

  public static final int card_bj = 0x7f080109;

  public static final int card_icon = 0x7f08010a;

  public static final int card_pic = 0x7f08010b;

  public static final int chat_bubble_myself = 0x7f08010c;

  public static final int chat_c2c = 0x7f08010d;

  public static final int chat_group = 0x7f08010e;

  public static final int chat_other_bg = 0x7f08010f;

  public static final int check_box_complain_bg = 0x7f080111;

  public static final int check_box_selected = 0x7f080112;

  public static final int check_box_unselected = 0x7f080113;

  public static final int check_text_bg = 0x7f080114;

  public static final int checkbox_close = 0x7f080115;

  public static final int checkbox_open = 0x7f080116;

  public static final int checkbox_selector = 0x7f080117;

  public static final int circle_marker_bg = 0x7f080118;

  public static final int circle_marker_bg_for_b = 0x7f080119;

  public static final int client_list_yjs = 0x7f08011b;

  public static final int close_gray_icon = 0x7f08011c;

  public static final int cm_left_icon = 0x7f08011d;

  public static final int collect_for_map = 0x7f08011e;

  public static final int collect_gray_for_map = 0x7f08011f;

  public static final int collection_btn_cm_bg = 0x7f080120;

  public static final int collection_cm_bg = 0x7f080121;

  public static final int collection_font_icon = 0x7f080122;

  public static final int collection_n = 0x7f080123;

  public static final int collection_n_btn = 0x7f080124;

  public static final int collection_small_list_n = 0x7f080125;

  public static final int comm_arrow_in = 0x7f080126;

  public static final int content_empty_pic = 0x7f080127;

  public static final int content_empty_pic_new = 0x7f080128;

  public static final int conversation_more = 0x7f080129;

  public static final int counselor_dynamic_bg = 0x7f08012a;

  /**
   * counselor_icon_1 to counselor_icon_4 take the consecutive values 0x7f08012b to 0x7f08012e. For
   * this run the id of counselor_icon_n equals counselor_icon_1 + (n - 1). For example
   * counselor_icon_3 is 0x12b + 2 = 0x12d, which matches its literal.
   */
  public static final int counselor_icon_1 = 0x7f08012b;

  public static final int counselor_icon_2 = 0x7f08012c;

  public static final int counselor_icon_3 = 0x7f08012d;

  public static final int counselor_icon_4 = 0x7f08012e;

  public static final int counselor_tab_bg = 0x7f08012f;

  public static final int counselor_tab_name_bg = 0x7f080130;

  public static final int counselor_tab_name_bg_hr = 0x7f080131;

  public static final int count_down_bg_read = 0x7f080132;

  public static final int count_down_view_bg = 0x7f080133;

  public static final int countdown_kaipan_end = 0x7f080134;

  public static final int countdown_kaipan_start = 0x7f080135;

  public static final int countdown_renchou_end = 0x7f080136;

  public static final int countdown_renchou_start = 0x7f080137;

  /**
   * coupon_bg1 to coupon_bg4 take the consecutive values 0x7f080138 to 0x7f08013b. Within this run
   * coupon_bgN equals coupon_bg1 + (N - 1); for example coupon_bg4 is 0x138 + 3 = 0x13b.
   */
  public static final int coupon_bg1 = 0x7f080138;

  public static final int coupon_bg2 = 0x7f080139;

  public static final int coupon_bg3 = 0x7f08013a;

  public static final int coupon_bg4 = 0x7f08013b;

  public static final int coupon_receive_cash = 0x7f08013c;

  public static final int coupon_receive_discount = 0x7f08013d;

  public static final int coupon_receive_shopping = 0x7f08013e;

  public static final int coupon_state_end = 0x7f08013f;

  public static final int coupon_state_got = 0x7f080140;

  /**
   * coupon_state_none is 0x7f080141 and the next field is 0x7f08014f, a jump of 14. This is the
   * kind of gap that rules out counting from a neighbour.
   */
  public static final int coupon_state_none = 0x7f080141;

  public static final int data_empty_pic = 0x7f08014f;

  public static final int default_bg_new = 0x7f080151;

  public static final int default_head = 0x7f080152;

  public static final int default_head_agent = 0x7f080153;

  public static final int default_user_icon = 0x7f080154;

  public static final int default_video_icon = 0x7f080155;

  public static final int del_group_member = 0x7f080156;

  public static final int design_bottom_navigation_item_background = 0x7f080157;

  public static final int design_fab_background = 0x7f080158;

  public static final int design_ic_visibility = 0x7f080159;

  public static final int design_ic_visibility_off = 0x7f08015a;

  public static final int design_password_eye = 0x7f08015b;

  public static final int design_snackbar_background = 0x7f08015c;

  public static final int detail_bg_numerals = 0x7f08015d;

  public static final int detail_bg_rc_end_djs = 0x7f08015e;

  public static final int detail_bg_rc_start_djs = 0x7f08015f;

  public static final int detail_bottom_callphone_btn = 0x7f080160;

  public static final int detail_consultant_phone = 0x7f080161;

  public static final int detail_consultant_phone_c = 0x7f080162;

  public static final int detail_consultant_wechat = 0x7f080163;

  public static final int detail_consultant_wechat_c = 0x7f080164;

  public static final int detail_icon_more = 0x7f080165;

  public static final int detail_icon_preferential = 0x7f080166;

  public static final int detail_icon_vr = 0x7f080167;

  public static final int detail_icon_vr_golden = 0x7f080168;

  public static final int detail_item_guess_like_not_desired = 0x7f080169;

  public static final int detail_top_icon_recommend = 0x7f08016a;

  public static final int details_consultant_bj = 0x7f08016b;

  public static final int details_consultant_bj1 = 0x7f08016c;

  public static final int details_consultant_one_bj = 0x7f08016d;

  public static final int details_consultant_one_bj1 = 0x7f08016e;

  public static final int details_zbpt_bg = 0x7f08016f;

  public static final int disclaimer_icon = 0x7f080171;

  public static final int discount_bg = 0x7f080172;

  public static final int dongtai_pic = 0x7f080173;

  public static final int drawable_edittext_cursor = 0x7f080174;

  public static final int drawable_single_checkbox = 0x7f080175;

  public static final int editor_border_gray = 0x7f080176;

  public static final int emblem = 0x7f080177;

  public static final int emoji_default = 0x7f080178;

  public static final int estate_item_forecast_time_bg = 0x7f08017a;

  public static final int estate_item_share = 0x7f08017f;

  public static final int estate_item_share_bg = 0x7f080180;

  public static final int estate_item_special_aisle_bg = 0x7f080181;

  public static final int estate_list_bg_red = 0x7f080182;

  public static final int estate_list_live_broadcast = 0x7f080183;

  public static final int estate_list_live_forecast = 0x7f080184;

  public static final int exclusive_counselor_bg = 0x7f080186;

  public static final int exclusive_counselor_logo = 0x7f080187;

  public static final int face_delete = 0x7f080188;

  public static final int favorit_empty_pic = 0x7f080189;

  public static final int favorit_empty_pic_new = 0x7f08018a;

  public static final int file_icon = 0x7f08018c;

  public static final int filter_edit_cursor = 0x7f08018d;

  public static final int filter_list_item_checkbox_bg = 0x7f08018e;

  public static final int find_house_card_icon = 0x7f080194;

  public static final int float_close = 0x7f080195;

  public static final int follow_new_house_shape_tablayout_indicator = 0x7f080197;

  public static final int frame_checkout_bg = 0x7f080198;

  public static final int frame_checkout_unable_bg = 0x7f080199;

  public static final int gallery_bottom_bg = 0x7f08019a;

  public static final int gray_btn_bg = 0x7f08019b;

  public static final int group_black_list = 0x7f08019c;

  public static final int group_common_list = 0x7f08019d;

  public static final int group_icon = 0x7f08019e;

  public static final int group_new_friend = 0x7f08019f;

  public static final int guess_not_match_right_icon = 0x7f0801a0;

  public static final int guo = 0x7f0801a7;

  public static final int guwen_pic = 0x7f0801a8;

  public static final int home_banner_default = 0x7f0801a9;

  public static final int home_bg_lookhouse = 0x7f0801ab;

  public static final int home_hot_estate_bg = 0x7f0801ac;

  public static final int home_hot_tit = 0x7f0801ad;

  public static final int home_icon_recommend = 0x7f0801af;

  public static final int home_kingkong_default = 0x7f0801b1;

  public static final int home_logo = 0x7f0801b2;

  public static final int home_search_bg = 0x7f0801b3;

  public static final int home_tag_zfsq = 0x7f0801b4;

  public static final int hospital_icon = 0x7f0801b5;

  public static final int hospital_img_selector = 0x7f0801b6;

  public static final int hot_pic = 0x7f0801b7;

  public static final int house_collect_state_normal_black = 0x7f0801b8;

  public static final int house_collect_state_normal_white = 0x7f0801b9;

  public static final int house_collect_state_selected = 0x7f0801ba;

  public static final int hr_bottom_bg = 0x7f0801bc;

  public static final int hr_bottom_broker_bg = 0x7f0801bd;

  public static final int hr_bottom_broker_icon = 0x7f0801be;

  public static final int hr_compare_building_black = 0x7f0801bf;

  public static final int hr_compare_building_white = 0x7f0801c0;

  public static final int hr_icon_yykf = 0x7f0801c1;

  public static final int hr_map_navi_building_bg = 0x7f0801c2;

  public static final int huxing_pic = 0x7f0801c3;

  public static final int ic_back = 0x7f0801c4;

  public static final int ic_camera = 0x7f0801c5;

  public static final int ic_cancel_subscription = 0x7f0801c6;

  public static final int ic_chat_play_icon = 0x7f0801c7;

  public static final int ic_comm_words = 0x7f0801c9;

  public static final int ic_comm_words_add = 0x7f0801ca;

  public static final int ic_comm_words_empty = 0x7f0801cb;

  public static final int ic_hr_broker_avatar = 0x7f0801d1;

  public static final int ic_im_label_community = 0x7f0801d2;

  public static final int ic_im_label_new = 0x7f0801d3;

  public static final int ic_im_label_second_house = 0x7f0801d4;

  public static final int ic_input_face_normal = 0x7f0801d5;

  public static final int ic_input_face_pressed = 0x7f0801d6;

  public static final int ic_input_keyboard_normal = 0x7f0801d7;

  public static final int ic_input_keyboard_pressed = 0x7f0801d8;

  public static final int ic_input_more_normal = 0x7f0801d9;

  public static final int ic_input_more_pressed = 0x7f0801da;

  public static final int ic_input_voice_normal = 0x7f0801db;

  public static final int ic_input_voice_pressed = 0x7f0801dc;

  public static final int ic_loading = 0x7f0801dd;

  public static final int ic_media_video_poster = 0x7f0801de;

  public static final int ic_more_camera = 0x7f0801df;

  public static final int ic_more_file = 0x7f0801e0;

  public static final int ic_more_picture = 0x7f0801e1;

  public static final int ic_more_video = 0x7f0801e2;

  public static final int ic_mtrl_checked_circle = 0x7f0801e3;

  public static final int ic_mtrl_chip_checked_black = 0x7f0801e4;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0801e5;

  public static final int ic_mtrl_chip_close_circle = 0x7f0801e6;

  public static final int ic_personal_member = 0x7f0801e8;

  public static final int ic_photo = 0x7f0801e9;

  public static final int ic_price_notice = 0x7f0801ea;

  public static final int ic_price_notice_grey = 0x7f0801eb;

  public static final int ic_pulltorefresh_arrow = 0x7f0801ec;

  public static final int ic_question_doubt = 0x7f0801ed;

  public static final int ic_question_down = 0x7f0801ee;

  public static final int ic_question_sent = 0x7f0801ef;

  public static final int ic_question_up = 0x7f0801f0;

  public static final int ic_serving_customer_default = 0x7f0801f1;

  public static final int ic_subscription = 0x7f0801f2;

  /**
   * ic_volume_1 to ic_volume_8 take the consecutive values 0x7f0801f3 to 0x7f0801fa. The id of
   * ic_volume_n is ic_volume_1 + (n - 1) for n from 1 to 8; for example ic_volume_5 is 0x1f3 + 4 =
   * 0x1f7. Any n outside 1 to 8 lands on a value that belongs to a different field or to none
   * here. ic_volume_dialog_bg follows at 0x7f0801fb, because '8' sorts before 'd'.
   */
  public static final int ic_volume_1 = 0x7f0801f3;

  public static final int ic_volume_2 = 0x7f0801f4;

  public static final int ic_volume_3 = 0x7f0801f5;

  public static final int ic_volume_4 = 0x7f0801f6;

  public static final int ic_volume_5 = 0x7f0801f7;

  public static final int ic_volume_6 = 0x7f0801f8;

  public static final int ic_volume_7 = 0x7f0801f9;

  public static final int ic_volume_8 = 0x7f0801fa;

  public static final int ic_volume_dialog_bg = 0x7f0801fb;

  public static final int ic_volume_dialog_cancel = 0x7f0801fc;

  public static final int ic_volume_dialog_length_short = 0x7f0801fd;

  public static final int ic_vr_logo = 0x7f0801fe;

  public static final int ic_vr_look = 0x7f0801ff;

  public static final int icon_advisory = 0x7f080201;

  public static final int icon_advisory_black = 0x7f080202;

  public static final int icon_arrow_checked = 0x7f080203;

  public static final int icon_arrow_down = 0x7f080204;

  public static final int icon_arrow_normal = 0x7f080205;

  public static final int icon_arrow_read = 0x7f080206;

  public static final int icon_arrow_up = 0x7f080207;

  public static final int icon_attention = 0x7f080208;

  public static final int icon_calendar_notice = 0x7f08020a;

  public static final int icon_calendar_notice_grey = 0x7f08020b;

  public static final int icon_cbk = 0x7f08020c;

  public static final int icon_choice_select = 0x7f08020f;

  public static final int icon_choice_unselect = 0x7f080210;

  public static final int icon_close = 0x7f080211;

  public static final int icon_close_customer = 0x7f080212;

  public static final int icon_collect_gray = 0x7f080213;

  public static final int icon_collect_red = 0x7f080214;

  public static final int icon_commuting_time_arrow = 0x7f080215;

  public static final int icon_copy = 0x7f080216;

  public static final int icon_counselor_attention = 0x7f080217;

  public static final int icon_counselor_attention_red = 0x7f080218;

  public static final int icon_delete = 0x7f08021b;

  public static final int icon_details_zbpt_bg = 0x7f08021c;

  public static final int icon_dialog_close = 0x7f08021d;

  public static final int icon_down = 0x7f08021e;

  public static final int icon_excel = 0x7f080221;

  public static final int icon_fbjg = 0x7f080222;

  public static final int icon_fbr = 0x7f080223;

  public static final int icon_fxts = 0x7f080224;

  public static final int icon_im_card_error = 0x7f080225;

  public static final int icon_live_broadcast_c = 0x7f080226;

  public static final int icon_map_collect_n = 0x7f080227;

  public static final int icon_map_collect_s = 0x7f080228;

  public static final int icon_map_location = 0x7f080229;

  public static final int icon_map_navi = 0x7f08022a;

  public static final int icon_map_poi_bus = 0x7f08022b;

  public static final int icon_map_poi_casual = 0x7f08022c;

  public static final int icon_map_poi_community = 0x7f08022d;

  public static final int icon_map_poi_hospital = 0x7f08022e;

  public static final int icon_map_poi_life = 0x7f08022f;

  public static final int icon_map_poi_school = 0x7f080230;

  public static final int icon_map_poi_subway = 0x7f080231;

  public static final int icon_map_top_navi = 0x7f080232;

  public static final int icon_new = 0x7f080237;

  public static final int icon_new_estate_location = 0x7f080238;

  public static final int icon_pdf = 0x7f080239;

  public static final int icon_ppt = 0x7f08023a;

  public static final int icon_progress = 0x7f08023b;

  public static final int icon_promotion = 0x7f08023c;

  public static final int icon_refresh = 0x7f080242;

  public static final int icon_share = 0x7f080243;

  public static final int icon_share_back_two = 0x7f080244;

  public static final int icon_sort_order = 0x7f080245;

  public static final int icon_sort_reverse = 0x7f080246;

  public static final int icon_special_offer = 0x7f080247;

  public static final int icon_straight_down = 0x7f080248;

  public static final int icon_up = 0x7f080249;

  public static final int icon_video = 0x7f08024a;

  public static final int icon_vr = 0x7f08024c;

  public static final int icon_vr_bg = 0x7f08024d;

  public static final int icon_word = 0x7f08024e;

  public static final int icon_zoom_in = 0x7f080252;

  public static final int icon_zoom_out = 0x7f080253;

  public static final int img_error = 0x7f080256;

  public static final int indicator_point_nomal = 0x7f080257;

  public static final int indicator_point_select = 0x7f080258;

  public static final int input_icon_checkbox_checked = 0x7f080259;

  public static final int input_icon_checkbox_n = 0x7f08025a;

  public static final int input_icon_checkbox_p = 0x7f08025b;

  public static final int input_icon_checkbox_unchecked = 0x7f08025c;

  public static final int input_icon_close = 0x7f08025d;

  public static final int input_icon_search = 0x7f08025e;

  public static final int item_adviser_phone_icon = 0x7f08025f;

  public static final int item_adviser_phone_icon1 = 0x7f080260;

  public static final int item_coupon = 0x7f080261;

  public static final int item_dynamic_pic = 0x7f080262;

  public static final int item_dynamic_price_bg = 0x7f080263;

  public static final int jpush_ic_action_cancle = 0x7f080264;

  public static final int jpush_ic_action_close = 0x7f080265;

  public static final int jpush_ic_action_close2 = 0x7f080266;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f080267;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f080268;

  public static final int jpush_notification_icon = 0x7f080269;

  public static final int jpush_richpush_btn_selector = 0x7f08026a;

  public static final int jpush_richpush_progressbar = 0x7f08026b;

  public static final int jz_add_volume = 0x7f08026c;

  public static final int jz_back_normal = 0x7f08026d;

  public static final int jz_back_pressed = 0x7f08026e;

  public static final int jz_back_tiny_normal = 0x7f08026f;

  public static final int jz_back_tiny_pressed = 0x7f080270;

  public static final int jz_backward_icon = 0x7f080271;

  /**
   * The battery fields are ordered as text, not as numbers. The order 10, 100, 30, 50, 70, 90
   * gives 0x7f080272, 0x7f080273, 0x7f080274, 0x7f080275, 0x7f080276 and 0x7f080277. So
   * jz_battery_level_100 sits between 10 and 30, and a level cannot be turned into an id by
   * arithmetic on its number.
   */
  public static final int jz_battery_level_10 = 0x7f080272;

  /**
   * "100" sorts directly after "10" because the shorter string is its prefix, so it takes
   * 0x7f080273, ahead of the level 30 field.
   */
  public static final int jz_battery_level_100 = 0x7f080273;

  public static final int jz_battery_level_30 = 0x7f080274;

  public static final int jz_battery_level_50 = 0x7f080275;

  public static final int jz_battery_level_70 = 0x7f080276;

  public static final int jz_battery_level_90 = 0x7f080277;

  public static final int jz_bottom_bg = 0x7f080278;

  public static final int jz_bottom_progress = 0x7f080279;

  public static final int jz_bottom_seek_poster = 0x7f08027a;

  public static final int jz_bottom_seek_progress = 0x7f08027b;

  public static final int jz_bottom_seek_thumb = 0x7f08027c;

  public static final int jz_brightness_video = 0x7f08027d;

  public static final int jz_clarity_popwindow_bg = 0x7f08027e;

  public static final int jz_click_back_selector = 0x7f08027f;

  public static final int jz_click_back_tiny_selector = 0x7f080280;

  public static final int jz_click_pause_selector = 0x7f080281;

  public static final int jz_click_play_selector = 0x7f080282;

  public static final int jz_click_replay_selector = 0x7f080283;

  public static final int jz_click_share_selector = 0x7f080284;

  public static final int jz_close_volume = 0x7f080285;

  public static final int jz_dialog_progress = 0x7f080286;

  public static final int jz_dialog_progress_bg = 0x7f080287;

  public static final int jz_enlarge = 0x7f080288;

  public static final int jz_forward_icon = 0x7f080289;

  public static final int jz_loading = 0x7f08028a;

  public static final int jz_loading_bg = 0x7f08028b;

  public static final int jz_pause_normal = 0x7f08028c;

  public static final int jz_pause_pressed = 0x7f08028d;

  public static final int jz_play_normal = 0x7f08028e;

  public static final int jz_play_pressed = 0x7f08028f;

  public static final int jz_restart_normal = 0x7f080290;

  public static final int jz_restart_pressed = 0x7f080291;

  public static final int jz_retry = 0x7f080292;

  public static final int jz_seek_poster_normal = 0x7f080293;

  public static final int jz_seek_poster_pressed = 0x7f080294;

  public static final int jz_seek_thumb_normal = 0x7f080295;

  public static final int jz_seek_thumb_pressed = 0x7f080296;

  public static final int jz_share_normal = 0x7f080297;

  public static final int jz_share_pressed = 0x7f080298;

  public static final int jz_shrink = 0x7f080299;

  public static final int jz_title_bg = 0x7f08029a;

  public static final int jz_volume_icon = 0x7f08029b;

  public static final int jz_volume_progress_bg = 0x7f08029c;

  public static final int label_subscribe = 0x7f08029d;

  public static final int line_divider = 0x7f08029e;

  public static final int line_divider_c = 0x7f08029f;

  public static final int line_scan = 0x7f0802a0;

  public static final int list_icon_hot = 0x7f0802a1;

  public static final int list_icon_new = 0x7f0802a2;

  public static final int list_icon_recommend = 0x7f0802a3;

  public static final int list_icon_share = 0x7f0802a4;

  public static final int list_icon_skip_small_black = 0x7f0802a5;

  public static final int list_icon_vr = 0x7f0802a6;

  public static final int list_icon_vr_c = 0x7f0802a7;

  public static final int live_broadcast_forecast_tag_bg = 0x7f0802a8;

  public static final int live_broadcast_playback_bg = 0x7f0802aa;

  public static final int live_broadcast_tag_bg = 0x7f0802ab;

  public static final int live_icon = 0x7f0802ac;

  public static final int live_icon_location = 0x7f0802ad;

  public static final int live_icon_location_gray = 0x7f0802ae;

  public static final int living = 0x7f0802af;

  public static final int loading_bg = 0x7f0802b0;

  public static final int loading_progress_bar = 0x7f0802b1;

  public static final int location_icon_navigation = 0x7f0802b2;

  public static final int location_n = 0x7f0802b3;

  public static final int logo = 0x7f0802b8;

  public static final int logo_curve_bg = 0x7f0802b9;

  public static final int lp_laber_vr = 0x7f0802bb;

  public static final int lpgzh_bg = 0x7f0802bc;

  public static final int lpgzh_bg_gzh = 0x7f0802bd;

  public static final int map_area_marker_bg = 0x7f0802bf;

  public static final int map_area_marker_bg_b = 0x7f0802c0;

  public static final int map_btn_position = 0x7f0802c1;

  public static final int map_city_bg = 0x7f0802c2;

  public static final int map_close_tip_icon = 0x7f0802c3;

  public static final int map_collect_btn_bg = 0x7f0802c4;

  public static final int map_dot = 0x7f0802c5;

  public static final int map_end = 0x7f0802c6;

  public static final int map_icon_down = 0x7f0802c7;

  public static final int map_icon_location = 0x7f0802c8;

  public static final int map_icon_up = 0x7f0802c9;

  public static final int map_location_old_house = 0x7f0802ca;

  public static final int map_metro_rect_marker_bg = 0x7f0802cb;

  public static final int map_metro_triangle_marker_bg = 0x7f0802cc;

  public static final int map_nav_icon_back = 0x7f0802cd;

  public static final int map_navi_building_bg = 0x7f0802ce;

  public static final int map_old_house_select_big_marker_bg = 0x7f0802cf;

  public static final int map_old_top_selector_bg = 0x7f0802d0;

  public static final int map_outset = 0x7f0802d1;

  public static final int map_poi_item_bg = 0x7f0802d2;

  public static final int map_poi_item_select_bg = 0x7f0802d3;

  public static final int map_pop_bj_n = 0x7f0802d4;

  public static final int map_pop_bj_s = 0x7f0802d5;

  public static final int map_position = 0x7f0802d6;

  public static final int map_province_marker_bg = 0x7f0802d7;

  public static final int map_province_marker_bg_b = 0x7f0802d8;

  public static final int map_right_bottom_btn_bg = 0x7f0802d9;

  public static final int map_select_marker_bg = 0x7f0802da;

  public static final int map_select_marker_bg_for_b = 0x7f0802db;

  public static final int map_selected_marker_bg = 0x7f0802dc;

  public static final int map_selected_marker_bg_for_b = 0x7f0802dd;

  public static final int map_selected_triangle_marker_bg = 0x7f0802de;

  public static final int map_selected_triangle_marker_bg_for_b = 0x7f0802df;

  public static final int marker_business_pop_1 = 0x7f0802e0;

  public static final int marker_business_pop_2 = 0x7f0802e1;

  public static final int marking_view_item_tab_layout_bg = 0x7f0802e2;

  public static final int material_ic_calendar_black_24dp = 0x7f0802e3;

  public static final int material_ic_clear_black_24dp = 0x7f0802e4;

  public static final int material_ic_edit_black_24dp = 0x7f0802e5;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802e6;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802e7;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802e8;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802e9;

  /**
   * member_arrow_icon at 0x7f080301 follows a value of 0x7f0802e9, a jump of 24. This is the
   * largest step between neighbours in this part of the class.
   */
  public static final int member_arrow_icon = 0x7f080301;

  public static final int message_empty_pic = 0x7f080311;

  public static final int message_empty_pic_new = 0x7f080312;

  public static final int message_send_border = 0x7f080313;

  public static final int message_send_fail = 0x7f080314;

  public static final int metro_icon = 0x7f080315;

  public static final int metro_img_selector = 0x7f080316;

  public static final int mine_avatar_default = 0x7f080317;

  public static final int mine_avatar_gray = 0x7f080319;

  public static final int mine_avatar_gray_b = 0x7f08031a;

  public static final int mlkit_icr_back_arrow = 0x7f08031d;

  public static final int mlkit_icr_bd_ocr_id_card_locator_back = 0x7f08031e;

  public static final int mlkit_icr_bd_ocr_id_card_locator_front = 0x7f08031f;

  public static final int mlkit_icr_flash = 0x7f080320;

  public static final int mlkit_icr_flashon = 0x7f080321;

  public static final int mlkit_icr_scan_line_portrait = 0x7f080322;

  public static final int mortgage_options_s = 0x7f080323;

  public static final int msg_editor_border = 0x7f080324;

  public static final int mtrl_dialog_background = 0x7f080325;

  public static final int mtrl_dropdown_arrow = 0x7f080326;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080327;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080328;

  public static final int mtrl_ic_cancel = 0x7f080329;

  public static final int mtrl_ic_error = 0x7f08032a;

  public static final int mtrl_popupmenu_background = 0x7f08032b;

  public static final int mtrl_popupmenu_background_dark = 0x7f08032c;

  public static final int mtrl_tabs_default_indicator = 0x7f08032d;

  public static final int my_cursor = 0x7f08032e;

  public static final int nav_icon_arrow_down_black = 0x7f080331;

  public static final int nav_icon_arrow_down_white = 0x7f080332;

  public static final int nav_icon_back = 0x7f080333;

  public static final int nav_icon_close_white = 0x7f080335;

  public static final int nav_icon_dot_black = 0x7f080336;

  public static final int nav_icon_map_black = 0x7f080337;

  public static final int nav_icon_map_white = 0x7f080338;

  public static final int nav_icon_msg = 0x7f080339;

  public static final int nav_icon_notice_black = 0x7f08033a;

  public static final int navbar_icon_share = 0x7f08033c;

  public static final int navber_icon_remind = 0x7f08033d;

  public static final int navigation_empty_icon = 0x7f08033e;

  public static final int navigation_icon_map = 0x7f08033f;

  public static final int nearby_community_empty = 0x7f080340;

  public static final int new_estate_item_bg = 0x7f080341;

  public static final int new_estate_list_item_remind_bg = 0x7f080342;

  public static final int new_estate_list_item_reminded_bg = 0x7f080343;

  public static final int new_user_gift_btn = 0x7f080345;

  public static final int new_user_gift_dialog = 0x7f080346;

  public static final int news_icon_hot = 0x7f08034c;

  public static final int nis_captcha_anim_loading = 0x7f080350;

  public static final int no_data_pic = 0x7f080351;

  public static final int no_data_pic_new = 0x7f080352;

  public static final int no_network_pic = 0x7f080353;

  public static final int no_network_pic_new = 0x7f080354;

  public static final int notification_action_background = 0x7f080355;

  public static final int notification_bg = 0x7f080356;

  public static final int notification_bg_low = 0x7f080357;

  public static final int notification_bg_low_normal = 0x7f080358;

  public static final int notification_bg_low_pressed = 0x7f080359;

  public static final int notification_bg_normal = 0x7f08035a;

  public static final int notification_bg_normal_pressed = 0x7f08035b;

  public static final int notification_icon_background = 0x7f08035c;

  public static final int notification_template_icon_bg = 0x7f08035d;

  public static final int notification_template_icon_low_bg = 0x7f08035e;

  public static final int notification_tile_bg = 0x7f08035f;

  public static final int notify_panel_notification_icon_bg = 0x7f080360;

  public static final int periphery_main_icon_bg = 0x7f080362;

  public static final int periphery_marker_bg = 0x7f080363;

  public static final int pic_dot = 0x7f080364;

  public static final int pick_coupons_bg = 0x7f080365;

  public static final int pj_star_selected = 0x7f080366;

  public static final int pj_star_uncheck = 0x7f080367;

  public static final int play_voice_message = 0x7f080368;

  public static final int player_icon_play = 0x7f080369;

  public static final int pop_icon_close = 0x7f08036b;

  public static final int pop_icon_small = 0x7f08036c;

  public static final int popu_dialog_bg = 0x7f08036d;

  public static final int popup_icon_close_black = 0x7f08036f;

  public static final int popup_img_update = 0x7f080373;

  public static final int privacy_dialog_button_bg = 0x7f080376;

  public static final int private_num_editor = 0x7f080379;

  public static final int private_num_icon_bg = 0x7f08037a;

  public static final int progressbar_drawable = 0x7f08037b;

  public static final int push_operat_cb = 0x7f080380;

  public static final int qrcode_default_grid_scan_line = 0x7f080381;

  public static final int qrcode_default_scan_line = 0x7f080382;

  public static final int radius_4dp_bg = 0x7f080384;

  public static final int radius_notify_calendar_bg = 0x7f080385;

  public static final int radius_notify_enable_bg = 0x7f080386;

  public static final int radius_notify_price_bg = 0x7f080387;

  public static final int rec_imp_icon = 0x7f080388;

  public static final int recording_volume = 0x7f08038d;

  public static final int red_dot = 0x7f08038e;

  public static final int red_select_bt = 0x7f08038f;

  public static final int red_select_bt_c = 0x7f080390;

  public static final int refresh_btn_bg = 0x7f080391;

  public static final int refresh_cirlcle_icon = 0x7f080392;

  public static final int retry_bg = 0x7f080393;

  public static final int scan_line = 0x7f080394;

  public static final int school_icon = 0x7f080395;

  public static final int school_img_selector = 0x7f080396;

  public static final int search_empty_pic_new = 0x7f080399;

  public static final int search_popup_msg_count_bg = 0x7f08039a;

  public static final int search_tap_ranking_2b = 0x7f08039b;

  public static final int search_tap_ranking_2c = 0x7f08039c;

  public static final int search_tool_bar_msg_count_bg = 0x7f08039d;

  public static final int second_hand_empty = 0x7f08039e;

  public static final int second_house_info_bg = 0x7f08039f;

  public static final int sedetail_icon_more = 0x7f0803a0;

  public static final int select_build_bg = 0x7f0803a1;

  public static final int selector_agent_card_collect = 0x7f0803a2;

  public static final int selector_building_recommend = 0x7f0803a3;

  public static final int selector_button_btn = 0x7f0803a4;

  public static final int selector_button_btn_num_dialog = 0x7f0803a5;

  public static final int selector_check_arrow = 0x7f0803a6;

  public static final int selector_check_text_bg = 0x7f0803a7;

  public static final int selector_collection_gray = 0x7f0803a8;

  public static final int selector_community_info_iv = 0x7f0803a9;

  public static final int selector_des_checked_pic = 0x7f0803ab;

  public static final int selector_detail_bottom_btn_left_b = 0x7f0803ac;

  public static final int selector_detail_bottom_btn_left_c = 0x7f0803ad;

  public static final int selector_detail_bottom_btn_right_c = 0x7f0803ae;

  public static final int selector_detail_collect = 0x7f0803af;

  public static final int selector_face_text = 0x7f0803b0;

  public static final int selector_filter_arrow = 0x7f0803b1;

  public static final int selector_gallery_tab = 0x7f0803b3;

  public static final int selector_get_code = 0x7f0803b4;

  public static final int selector_house_collection_black = 0x7f0803b6;

  public static final int selector_house_collection_white = 0x7f0803b7;

  public static final int selector_map_building_bg = 0x7f0803bb;

  public static final int selector_map_collect = 0x7f0803bc;

  public static final int selector_star_rating = 0x7f0803bf;

  public static final int service_phone = 0x7f0803c0;

  public static final int shap_detail_bg = 0x7f0803c1;

  public static final int shap_detail_bottom_btn_selected = 0x7f0803c2;

  public static final int shape_12dp_gap = 0x7f0803c8;

  public static final int shape_apart_rect_gray_bg = 0x7f0803cc;

  public static final int shape_bg_promotion_blue_color = 0x7f0803cd;

  public static final int shape_bg_promotion_red_color = 0x7f0803ce;

  public static final int shape_bg_promotion_yellow_color = 0x7f0803cf;

  public static final int shape_brown_14dp_radius = 0x7f0803d0;

  public static final int shape_btn_rect_grey = 0x7f0803d1;

  public static final int shape_btn_rect_red = 0x7f0803d2;

  public static final int shape_btn_rect_red_dd000f = 0x7f0803d3;

  public static final int shape_build_topbg = 0x7f0803d4;

  public static final int shape_build_topbg_hr = 0x7f0803d5;

  public static final int shape_building_recommend_bg = 0x7f0803d6;

  public static final int shape_building_recommend_bg_with_inset = 0x7f0803d7;

  public static final int shape_building_recommend_grey_bg = 0x7f0803d8;

  public static final int shape_building_recommend_grey_bg_with_inset = 0x7f0803d9;

  public static final int shape_business_tray_bg = 0x7f0803da;

  public static final int shape_card_view_black = 0x7f0803db;

  public static final int shape_card_view_red = 0x7f0803dc;

  public static final int shape_card_view_white = 0x7f0803dd;

  public static final int shape_card_view_yellow = 0x7f0803de;

  public static final int shape_cm_location_bg = 0x7f0803df;

  public static final int shape_commonbanner_view_bottombg = 0x7f0803e0;

  public static final int shape_commonbanner_view_topbg = 0x7f0803e1;

  public static final int shape_community_baseinfo_cep_bg = 0x7f0803e2;

  public static final int shape_count_down_time_bg = 0x7f0803e3;

  public static final int shape_customer_main_search_filter_bg = 0x7f0803e6;

  public static final int shape_detail_bottom_btn_bug_bg_b = 0x7f0803e8;

  public static final int shape_detail_bottom_btn_bug_bg_c = 0x7f0803e9;

  public static final int shape_detail_bottom_btn_buy_disable_bg = 0x7f0803ea;

  public static final int shape_detail_bottom_btn_right = 0x7f0803eb;

  public static final int shape_detail_online_bg = 0x7f0803ec;

  public static final int shape_detail_zhibo_bg = 0x7f0803ed;

  public static final int shape_dialog_bg_white = 0x7f0803ee;

  public static final int shape_dialog_button = 0x7f0803ef;

  public static final int shape_dynamic_view_top_bg = 0x7f0803f0;

  public static final int shape_dynamic_view_type_bg = 0x7f0803f1;

  public static final int shape_e50010_ff5c49_radius12 = 0x7f0803f2;

  public static final int shape_e50010_ff5c49_radius12_coupon = 0x7f0803f3;

  public static final int shape_e50010_ff5c49_radius13_coupon = 0x7f0803f4;

  public static final int shape_f4d097_db922a_radius2 = 0x7f0803f5;

  public static final int shape_f4d097_db922a_radius3 = 0x7f0803f6;

  public static final int shape_f5f7fe_radius2 = 0x7f0803f7;

  public static final int shape_f9fafb_4dp_radius = 0x7f0803f8;

  public static final int shape_ff8e63_ff2d2d = 0x7f0803f9;

  public static final int shape_find_house_bg = 0x7f0803fa;

  public static final int shape_find_house_gradient = 0x7f0803fb;

  public static final int shape_frame_bg = 0x7f0803fc;

  public static final int shape_gray_rectangle_bg = 0x7f0803fd;

  public static final int shape_grey_2dp_corner = 0x7f0803fe;

  public static final int shape_grey_2dp_corner_stroke = 0x7f0803ff;

  public static final int shape_grey_corner = 0x7f080400;

  public static final int shape_grey_corner_customer = 0x7f080401;

  public static final int shape_grey_corner_customer_select = 0x7f080402;

  public static final int shape_grey_stroke = 0x7f080403;

  public static final int shape_guess_not_match_ed_bg = 0x7f080404;

  public static final int shape_house_guide_price = 0x7f080405;

  public static final int shape_hr_house_guide_price = 0x7f080406;

  public static final int shape_hr_tag_bg_grey = 0x7f080407;

  public static final int shape_im_complain_bg = 0x7f080408;

  public static final int shape_item_coupon_gradient = 0x7f08040a;

  public static final int shape_iten_apartment_layout_tv_bg = 0x7f08040b;

  public static final int shape_login_guide_gradient = 0x7f08040c;

  public static final int shape_map_near_consult_corner = 0x7f08040d;

  public static final int shape_oval_60ffd18c_bg = 0x7f08040f;

  public static final int shape_oval_60ffffff_bg = 0x7f080410;

  public static final int shape_pale_red_2dp_corner = 0x7f080411;

  public static final int shape_pale_red_corner = 0x7f080412;

  public static final int shape_pic_preview_tv_bg = 0x7f080413;

  public static final int shape_private_num_dialog_bg = 0x7f080414;

  public static final int shape_rect_black_circle = 0x7f080417;

  public static final int shape_rect_circle_2dp_e50010 = 0x7f080418;

  public static final int shape_rect_circle_2dp_ffe50010 = 0x7f080419;

  public static final int shape_rect_circle_4dp_c4c7cc = 0x7f08041a;

  public static final int shape_rect_circle_4dp_ffe50010 = 0x7f08041b;

  public static final int shape_rect_circle_c4c7cc = 0x7f08041c;

  public static final int shape_rect_circle_dd000f = 0x7f08041d;

  public static final int shape_rect_circle_e50010 = 0x7f08041e;

  public static final int shape_rect_circle_f2f4f7 = 0x7f08041f;

  public static final int shape_rect_circle_n_14dp = 0x7f080420;

  public static final int shape_rect_circle_n_25dp = 0x7f080421;

  public static final int shape_rect_gray_bg = 0x7f080422;

  public static final int shape_rect_grey_circle = 0x7f080423;

  public static final int shape_rect_red_dd000f_bg = 0x7f080424;

  public static final int shape_rect_red_dd000f_bg_c = 0x7f080425;

  public static final int shape_rect_red_f05862_bg = 0x7f080426;

  public static final int shape_rect_red_f5ccce_bg = 0x7f080427;

  public static final int shape_rect_red_f97c60_bg = 0x7f080428;

  public static final int shape_red_corner = 0x7f080429;

  public static final int shape_red_gradient = 0x7f08042a;

  public static final int shape_red_radius = 0x7f08042b;

  public static final int shape_red_radius_c = 0x7f08042c;

  public static final int shape_red_radius_customer = 0x7f08042d;

  public static final int shape_red_rectangle_bg = 0x7f08042e;

  public static final int shape_red_rectangle_near_by_community_bg = 0x7f08042f;

  public static final int shape_red_stoke = 0x7f080430;

  public static final int shape_red_stroke = 0x7f080431;

  public static final int shape_scrollview_bar_bg = 0x7f080432;

  public static final int shape_shadow_bottom = 0x7f080433;

  public static final int shape_side_bar_bg = 0x7f080434;

  public static final int shape_tablayout_indicator = 0x7f080435;

  public static final int shape_tag_bg_grey = 0x7f080437;

  public static final int shape_tag_bg_grey_hr = 0x7f080438;

  public static final int shape_tag_blue = 0x7f080439;

  public static final int shape_tag_gray = 0x7f08043a;

  public static final int shape_tag_green = 0x7f08043b;

  public static final int shape_tag_hr_gray = 0x7f08043c;

  public static final int shape_tag_on_sell = 0x7f08043d;

  public static final int shape_tag_red = 0x7f08043e;

  public static final int shape_tag_sell_new = 0x7f08043f;

  public static final int shape_tag_sell_out = 0x7f080440;

  public static final int shape_tag_un_sell = 0x7f080441;

  public static final int shape_tag_yellow = 0x7f080442;

  public static final int shape_top_bg_radius = 0x7f080443;

  public static final int shape_transparent = 0x7f080444;

  public static final int shape_triangle = 0x7f080445;

  public static final int shape_white_bg = 0x7f080446;

  public static final int shape_white_corner = 0x7f080447;

  public static final int shape_yellow_12dp_radius = 0x7f080448;

  public static final int shape_yellow_2dp_radius = 0x7f080449;

  public static final int shape_yellow_4dp_radius = 0x7f08044a;

  public static final int shape_yellow_radius = 0x7f08044b;

  public static final int share_black = 0x7f08044c;

  public static final int share_broker_bg = 0x7f08044d;

  public static final int share_dialog_bg = 0x7f08044e;

  public static final int share_level_select_bg = 0x7f08044f;

  public static final int share_select_left_bt = 0x7f080450;

  public static final int share_select_right_bt = 0x7f080451;

  public static final int share_select_userinfo_bg = 0x7f080452;

  public static final int share_user_level = 0x7f080453;

  public static final int share_user_level_diamond = 0x7f080454;

  public static final int share_user_level_gold = 0x7f080455;

  public static final int share_user_level_supreme = 0x7f080456;

  public static final int share_userinfo_bg = 0x7f080457;

  public static final int share_white = 0x7f080458;

  public static final int share_white_house = 0x7f080459;

  public static final int shoot_emblem = 0x7f08045a;

  public static final int shoot_portrait = 0x7f08045b;

  public static final int shoot_tips_portrait = 0x7f08045c;

  public static final int shopping_icon = 0x7f08045d;

  public static final int shopping_img_selector = 0x7f08045e;

  public static final int simple_dialog_positive_btn_bg = 0x7f08045f;

  public static final int simple_dialog_positive_btn_inner_bg = 0x7f080460;

  public static final int simple_marker_bg = 0x7f080461;

  public static final int simple_marker_bg_for_b = 0x7f080462;

  public static final int simple_marker_bg_shadow = 0x7f080463;

  public static final int simulate_select_build = 0x7f080464;

  public static final int sm_select_build_start = 0x7f080465;

  public static final int special_price = 0x7f080466;

  public static final int status_living = 0x7f08046a;

  public static final int switch_thumb = 0x7f08046b;

  public static final int switch_thumb_blue = 0x7f08046c;

  public static final int switch_thumb_gray = 0x7f08046d;

  public static final int switch_track = 0x7f08046e;

  public static final int switch_track_blue = 0x7f08046f;

  public static final int switch_track_gray = 0x7f080470;

  public static final int tab_indicator_card_house_find = 0x7f080475;

  public static final int tag_bg = 0x7f080478;

  public static final int tag_check_text_bg = 0x7f080479;

  public static final int test_custom_background = 0x7f08047a;

  public static final int text_border = 0x7f08047b;

  public static final int thumb = 0x7f08047c;

  public static final int tips = 0x7f08047e;

  public static final int title_bar_back = 0x7f08047f;

  public static final int toast_bg = 0x7f080480;

  public static final int toast_text_bg = 0x7f080481;

  public static final int tooltip_frame_dark = 0x7f080488;

  public static final int tooltip_frame_light = 0x7f080489;

  public static final int trans_bg = 0x7f08048a;

  public static final int transit_icon = 0x7f08048b;

  public static final int transit_img_selector = 0x7f08048c;

  public static final int triangle_marker_bg = 0x7f08048d;

  public static final int triangle_marker_bg_for_b = 0x7f08048e;

  public static final int triangle_marker_periphery_icon = 0x7f08048f;

  public static final int triangle_marker_red_bg = 0x7f080490;

  public static final int triangle_marker_red_bg_for_b = 0x7f080491;

  public static final int update_selector_button_btn = 0x7f080492;

  public static final int update_shape_btn_rect_grey = 0x7f080493;

  public static final int update_shape_btn_rect_red = 0x7f080494;

  public static final int vide_load_refresh = 0x7f080495;

  public static final int video_bottom_progress = 0x7f080496;

  public static final int video_bottom_seek_progress = 0x7f080497;

  public static final int view_entrust_bg = 0x7f080498;

  public static final int view_entrust_btn_jt = 0x7f080499;

  public static final int view_entrust_title_bg = 0x7f08049a;

  public static final int view_original_image_border = 0x7f08049b;

  public static final int view_price_weekly_bg = 0x7f08049c;

  public static final int view_quote_content_bg = 0x7f08049d;

  public static final int voice_btn_selector = 0x7f08049e;

  /**
   * voice_msg_playing_1 to voice_msg_playing_3 take the consecutive values 0x7f08049f to
   * 0x7f0804a1. Within this run voice_msg_playing_n equals voice_msg_playing_1 + (n - 1) for n
   * from 1 to 3.
   */
  public static final int voice_msg_playing_1 = 0x7f08049f;

  public static final int voice_msg_playing_2 = 0x7f0804a0;

  public static final int voice_msg_playing_3 = 0x7f0804a1;

  public static final int vr_complete = 0x7f0804a2;

  public static final int vr_error = 0x7f0804a3;

  public static final int vr_golden = 0x7f0804a4;

  public static final int vr_golden_animation = 0x7f0804a5;

  public static final int vr_icon = 0x7f0804a6;

  public static final int vr_loading = 0x7f0804a7;

  /**
   * vr_loading1_000 to vr_loading1_037 are 38 fields with the consecutive values 0x7f0804a8 to
   * 0x7f0804cd (0xcd - 0xa8 = 37 steps). Each one equals vr_loading1_000 plus its three-digit
   * suffix. For example vr_loading1_010 is 0x7f0804a8 + 10 = 0x7f0804b2, which matches its
   * literal. This only works because the zero-padded suffixes sort in numeric order. Adding more
   * than 37 would land in the vr_loading2 run.
   */
  public static final int vr_loading1_000 = 0x7f0804a8;

  public static final int vr_loading1_001 = 0x7f0804a9;

  public static final int vr_loading1_002 = 0x7f0804aa;

  public static final int vr_loading1_003 = 0x7f0804ab;

  public static final int vr_loading1_004 = 0x7f0804ac;

  public static final int vr_loading1_005 = 0x7f0804ad;

  public static final int vr_loading1_006 = 0x7f0804ae;

  public static final int vr_loading1_007 = 0x7f0804af;

  public static final int vr_loading1_008 = 0x7f0804b0;

  public static final int vr_loading1_009 = 0x7f0804b1;

  public static final int vr_loading1_010 = 0x7f0804b2;

  public static final int vr_loading1_011 = 0x7f0804b3;

  public static final int vr_loading1_012 = 0x7f0804b4;

  public static final int vr_loading1_013 = 0x7f0804b5;

  public static final int vr_loading1_014 = 0x7f0804b6;

  public static final int vr_loading1_015 = 0x7f0804b7;

  public static final int vr_loading1_016 = 0x7f0804b8;

  public static final int vr_loading1_017 = 0x7f0804b9;

  public static final int vr_loading1_018 = 0x7f0804ba;

  public static final int vr_loading1_019 = 0x7f0804bb;

  /**
   * As a midpoint check of the run, vr_loading1_020 is 0x7f0804a8 + 20 = 0x7f0804bc.
   */
  public static final int vr_loading1_020 = 0x7f0804bc;

  public static final int vr_loading1_021 = 0x7f0804bd;

  public static final int vr_loading1_022 = 0x7f0804be;

  public static final int vr_loading1_023 = 0x7f0804bf;

  public static final int vr_loading1_024 = 0x7f0804c0;

  public static final int vr_loading1_025 = 0x7f0804c1;

  public static final int vr_loading1_026 = 0x7f0804c2;

  public static final int vr_loading1_027 = 0x7f0804c3;

  public static final int vr_loading1_028 = 0x7f0804c4;

  public static final int vr_loading1_029 = 0x7f0804c5;

  public static final int vr_loading1_030 = 0x7f0804c6;

  public static final int vr_loading1_031 = 0x7f0804c7;

  public static final int vr_loading1_032 = 0x7f0804c8;

  public static final int vr_loading1_033 = 0x7f0804c9;

  public static final int vr_loading1_034 = 0x7f0804ca;

  public static final int vr_loading1_035 = 0x7f0804cb;

  public static final int vr_loading1_036 = 0x7f0804cc;

  /**
   * vr_loading1_037 at 0x7f0804cd is the last of its run. vr_loading2_000 follows at 0x7f0804ce,
   * so the two runs sit back to back with no value between them.
   */
  public static final int vr_loading1_037 = 0x7f0804cd;

  /**
   * vr_loading2_000 to vr_loading2_037 are another 38 consecutive values, from 0x7f0804ce to
   * 0x7f0804f3. vr_loading2_n equals vr_loading2_000 + n for n from 0 to 37; for example
   * vr_loading2_037 is 0xce + 37 = 0xf3. It also equals vr_loading1_n + 38, because the second run
   * starts 38 entries after the first.
   */
  public static final int vr_loading2_000 = 0x7f0804ce;

  public static final int vr_loading2_001 = 0x7f0804cf;

  public static final int vr_loading2_002 = 0x7f0804d0;

  public static final int vr_loading2_003 = 0x7f0804d1;

  public static final int vr_loading2_004 = 0x7f0804d2;

  public static final int vr_loading2_005 = 0x7f0804d3;

  public static final int vr_loading2_006 = 0x7f0804d4;

  public static final int vr_loading2_007 = 0x7f0804d5;

  public static final int vr_loading2_008 = 0x7f0804d6;

  public static final int vr_loading2_009 = 0x7f0804d7;

  public static final int vr_loading2_010 = 0x7f0804d8;

  public static final int vr_loading2_011 = 0x7f0804d9;

  public static final int vr_loading2_012 = 0x7f0804da;

  public static final int vr_loading2_013 = 0x7f0804db;

  public static final int vr_loading2_014 = 0x7f0804dc;

  public static final int vr_loading2_015 = 0x7f0804dd;

  public static final int vr_loading2_016 = 0x7f0804de;

  public static final int vr_loading2_017 = 0x7f0804df;

  public static final int vr_loading2_018 = 0x7f0804e0;

  public static final int vr_loading2_019 = 0x7f0804e1;

  public static final int vr_loading2_020 = 0x7f0804e2;

  public static final int vr_loading2_021 = 0x7f0804e3;

  public static final int vr_loading2_022 = 0x7f0804e4;

  public static final int vr_loading2_023 = 0x7f0804e5;

  public static final int vr_loading2_024 = 0x7f0804e6;

  public static final int vr_loading2_025 = 0x7f0804e7;

  public static final int vr_loading2_026 = 0x7f0804e8;

  public static final int vr_loading2_027 = 0x7f0804e9;

  public static final int vr_loading2_028 = 0x7f0804ea;

  public static final int vr_loading2_029 = 0x7f0804eb;

  public static final int vr_loading2_030 = 0x7f0804ec;

  public static final int vr_loading2_031 = 0x7f0804ed;

  public static final int vr_loading2_032 = 0x7f0804ee;

  public static final int vr_loading2_033 = 0x7f0804ef;

  public static final int vr_loading2_034 = 0x7f0804f0;

  public static final int vr_loading2_035 = 0x7f0804f1;

  public static final int vr_loading2_036 = 0x7f0804f2;

  public static final int vr_loading2_037 = 0x7f0804f3;

  /**
   * vr_tips at 0x7f0804f4 follows vr_loading2_037 directly. "vr_t" sorts after "vr_l", so it comes
   * after both loading runs.
   */
  public static final int vr_tips = 0x7f0804f4;

  public static final int vr_white = 0x7f0804f5;

  public static final int wechat_circle = 0x7f0804f6;

  public static final int wechat_square = 0x7f0804f7;

  public static final int weixin_share = 0x7f0804f8;

  public static final int weixin_share_b = 0x7f0804f9;

  public static final int weizhi_pic = 0x7f0804fa;

  public static final int white_back = 0x7f0804fb;

  public static final int white_bg = 0x7f0804fc;

  public static final int white_selector_bg = 0x7f0804fd;

  public static final int xihuan_pic = 0x7f0804fe;

  public static final int yushow = 0x7f0804ff;

  public static final int zfk_icon_gxzx = 0x7f080500;

  public static final int zfk_icon_sxtx = 0x7f080501;

  public static final int zonggui_pic = 0x7f080502;

  /**
   * This last field holds the highest value in the class, 0x7f080503, which is 2131230720 + 1283 =
   * 2131232003 in decimal. The entry part, 0x0503, is still well inside the 16 bits the layout
   * allows.
   */
  public static final int zuobiao = 0x7f080503;
}
