/*
 * Maps 852 drawable names to fixed int identifiers, one public static final field per name, with
 * no methods and no mutable state. Callers read a field by name; nothing here looks a value up,
 * computes one or checks one. The names run in character order and the identifiers rise with them,
 * from 2131230726 at a1 up to 2131231997 at white_selector_bg. Many numbers in between are
 * skipped. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it when that class is compiled.
 */
package com.alrebex.bao.calreria;

/**
 * The class is final and every member is static, so there is nothing to override, construct or
 * initialise before use. Field order plays no part in any lookup: callers reach a value only
 * through its name. The 852 values spread across the 1272 numbers from 2131230726 to 2131231997,
 * which leaves 420 numbers with no field. Because every field is a constant variable, a class that
 * reads one embeds the literal at its own compile time. Changing a value here has no effect on
 * such a class until it is recompiled.
 */
public final class R$drawable {
    /**
     * a1 to a27 run in string order, not numeric order: a1 is 2131230726, a10 is 2131230727, a19
     * is 2131230736, and only then comes a2 at 2131230737. The digit in a name therefore gives no
     * offset. Adding 1 to a1 lands on a10, not a2. Code that needs these by index must gather the
     * named fields into its own array or switch.
     */
    public static final int a1 = 2131230726;
    public static final int a10 = 2131230727;
    public static final int a11 = 2131230728;
    public static final int a12 = 2131230729;
    public static final int a13 = 2131230730;
    public static final int a14 = 2131230731;
    public static final int a15 = 2131230732;
    public static final int a16 = 2131230733;
    public static final int a17 = 2131230734;
    public static final int a18 = 2131230735;
    public static final int a19 = 2131230736;
    /**
     * a2 sits between a19 and a20 for the same string-order reason. The full run a1..a27 fills the
     * 27 consecutive values 2131230726 to 2131230752 with no gap. So the run is dense, but its
     * numeric order does not match the digits in the names.
     */
    public static final int a2 = 2131230737;
    public static final int a20 = 2131230738;
    public static final int a21 = 2131230739;
    public static final int a22 = 2131230740;
    public static final int a23 = 2131230741;
    public static final int a24 = 2131230742;
    public static final int a25 = 2131230743;
    public static final int a26 = 2131230744;
    public static final int a27 = 2131230745;
    /**
     * a3 to a9 follow a27 (2131230745), each one higher: a3 = 2131230746 up to a9 = 2131230752.
     * Walking a2, a3, a4 in name order produces 2131230737, 2131230746, 2131230747, a jump of 9
     * and then a step of 1. This shows once more that the suffixes can't be used for arithmetic.
     */
    public static final int a3 = 2131230746;
    public static final int a4 = 2131230747;
    public static final int a5 = 2131230748;
    public static final int a6 = 2131230749;
    public static final int a7 = 2131230750;
    public static final int a8 = 2131230751;
    public static final int a9 = 2131230752;
    /**
     * The abc_ block follows a9 directly and is dense. It runs from abc_ab_share_pack_mtrl_alpha
     * at 2131230753 to abc_vector_test at 2131230838, 86 names over 86 consecutive values. A name
     * placed inside such a block would take a number that a later name now holds, so values are
     * only meaningful as read from these fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230753;
    public static final int abc_action_bar_item_background_material = 2131230754;
    public static final int abc_btn_borderless_material = 2131230755;
    public static final int abc_btn_check_material = 2131230756;
    public static final int abc_btn_check_material_anim = 2131230757;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230758;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230759;
    public static final int abc_btn_colored_material = 2131230760;
    public static final int abc_btn_default_mtrl_shape = 2131230761;
    public static final int abc_btn_radio_material = 2131230762;
    public static final int abc_btn_radio_material_anim = 2131230763;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230764;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230765;
    /**
     * abc_btn_switch_to_on_mtrl_00001 and abc_btn_switch_to_on_mtrl_00012 are adjacent, 2131230766
     * and 2131230767, although their suffixes differ by 11. The suffix is part of the name only
     * and says nothing about the distance between values.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230766;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230767;
    public static final int abc_cab_background_internal_bg = 2131230768;
    public static final int abc_cab_background_top_material = 2131230769;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230770;
    public static final int abc_control_background_material = 2131230771;
    public static final int abc_dialog_material_background = 2131230772;
    public static final int abc_edit_text_material = 2131230773;
    public static final int abc_ic_ab_back_material = 2131230774;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230775;
    public static final int abc_ic_clear_material = 2131230776;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230777;
    public static final int abc_ic_go_search_api_material = 2131230778;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230779;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230780;
    public static final int abc_ic_menu_overflow_material = 2131230781;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230782;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230783;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230784;
    public static final int abc_ic_search_api_material = 2131230785;
    public static final int abc_ic_star_black_16dp = 2131230786;
    public static final int abc_ic_star_black_36dp = 2131230787;
    public static final int abc_ic_star_black_48dp = 2131230788;
    public static final int abc_ic_star_half_black_16dp = 2131230789;
    public static final int abc_ic_star_half_black_36dp = 2131230790;
    public static final int abc_ic_star_half_black_48dp = 2131230791;
    public static final int abc_ic_voice_search_api_material = 2131230792;
    public static final int abc_item_background_holo_dark = 2131230793;
    public static final int abc_item_background_holo_light = 2131230794;
    public static final int abc_list_divider_material = 2131230795;
    public static final int abc_list_divider_mtrl_alpha = 2131230796;
    public static final int abc_list_focused_holo = 2131230797;
    public static final int abc_list_longpressed_holo = 2131230798;
    public static final int abc_list_pressed_holo_dark = 2131230799;
    public static final int abc_list_pressed_holo_light = 2131230800;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230801;
    public static final int abc_list_selector_background_transition_holo_light = 2131230802;
    public static final int abc_list_selector_disabled_holo_dark = 2131230803;
    public static final int abc_list_selector_disabled_holo_light = 2131230804;
    public static final int abc_list_selector_holo_dark = 2131230805;
    public static final int abc_list_selector_holo_light = 2131230806;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230807;
    public static final int abc_popup_background_mtrl_mult = 2131230808;
    public static final int abc_ratingbar_indicator_material = 2131230809;
    public static final int abc_ratingbar_material = 2131230810;
    public static final int abc_ratingbar_small_material = 2131230811;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230812;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230813;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230814;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230815;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230816;
    public static final int abc_seekbar_thumb_material = 2131230817;
    public static final int abc_seekbar_tick_mark_material = 2131230818;
    public static final int abc_seekbar_track_material = 2131230819;
    public static final int abc_spinner_mtrl_am_alpha = 2131230820;
    public static final int abc_spinner_textfield_background_material = 2131230821;
    public static final int abc_switch_thumb_material = 2131230822;
    public static final int abc_switch_track_mtrl_alpha = 2131230823;
    public static final int abc_tab_indicator_material = 2131230824;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230825;
    public static final int abc_text_cursor_material = 2131230826;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230827;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230828;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230829;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230830;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230831;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230832;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230833;
    public static final int abc_textfield_default_mtrl_alpha = 2131230834;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230835;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_material = 2131230837;
    public static final int abc_vector_test = 2131230838;
    /**
     * The four action_*_selector fields take 2131230839 to 2131230842. The next field,
     * ad_popup_close, is 2131230845, so 2131230843 and 2131230844 belong to no field here. This is
     * the first of many such gaps. A neighbouring identifier must never be reached by adding to or
     * subtracting from a known field.
     */
    public static final int action_audio_selector = 2131230839;
    public static final int action_face_selector = 2131230840;
    public static final int action_more_selector = 2131230841;
    public static final int action_textinput_selector = 2131230842;
    public static final int ad_popup_close = 2131230845;
    public static final int adapter_building_card_item_bg = 2131230846;
    public static final int adapter_card_item_bg = 2131230847;
    public static final int add_group_member = 2131230848;
    public static final int agreement_checkout_bg = 2131230849;
    public static final int alert_bg = 2131230850;
    public static final int anim_vr_item_bg = 2131230851;
    /**
     * area_count_font_color_half2 is 2131230853, two above anim_vr_item_bg at 2131230851. Right
     * after it, arror_down is 2131230854, arrow_right jumps to 2131230856 and arrow_up to
     * 2131230858. Skips of one or two values recur through the whole listing.
     */
    public static final int area_count_font_color_half2 = 2131230853;
    public static final int arror_down = 2131230854;
    public static final int arrow_right = 2131230856;
    public static final int arrow_up = 2131230858;
    /**
     * avd_hide_password and avd_show_password are adjacent, 2131230860 and 2131230861, because
     * "hide" sorts before "show". A caller that switches between the two states should still name
     * each field, since the sum of 1 only reflects the current ordering.
     */
    public static final int avd_hide_password = 2131230860;
    public static final int avd_show_password = 2131230861;
    public static final int back_arrow_white = 2131230865;
    public static final int back_white = 2131230866;
    public static final int bank_icon = 2131230867;
    public static final int bank_img_selector = 2131230868;
    public static final int base_confirm_btn_bg = 2131230871;
    public static final int base_dialog_bg = 2131230872;
    public static final int base_dialog_bg_bottom = 2131230873;
    public static final int base_dialog_bg_top = 2131230874;
    public static final int base_image_gradient = 2131230875;
    public static final int base_loading_bg = 2131230876;
    public static final int base_reset_btn_bg = 2131230877;
    public static final int bg_activity_dialog = 2131230878;
    public static final int bg_anchor_info = 2131230881;
    public static final int bg_bottom_black_gradient = 2131230884;
    public static final int bg_btn = 2131230885;
    public static final int bg_btn_card_house_find = 2131230886;
    public static final int bg_card_item = 2131230888;
    /**
     * The four bg_circle_* fields take the consecutive values 2131230889 to 2131230892 in string
     * order of their full names. The text after the colour word is part of each name and plays no
     * role in the number assigned.
     */
    public static final int bg_circle_blue_234594 = 2131230889;
    public static final int bg_circle_gray_5b616c = 2131230890;
    public static final int bg_circle_red_ff2938 = 2131230891;
    public static final int bg_circle_yellow_a2562c = 2131230892;
    public static final int bg_comm_words_add_btn = 2131230893;
    public static final int bg_comm_words_btn = 2131230894;
    public static final int bg_default_title = 2131230895;
    public static final int bg_floating_view = 2131230897;
    public static final int bg_im_building = 2131230900;
    public static final int bg_item_sell_point = 2131230902;
    public static final int bg_live_anchor_image = 2131230905;
    public static final int bg_live_card = 2131230906;
    public static final int bg_map_zoom_controller = 2131230907;
    /**
     * bg_round_top is 2131230924, while the field before it, bg_map_zoom_controller, is
     * 2131230907. That is a jump of 2131230924 − 2131230907 = 17. A stretch of names that sort
     * together can still be far apart in value.
     */
    public static final int bg_round_top = 2131230924;
    public static final int bg_server_suspension_dialog = 2131230925;
    public static final int bg_shape_communting_time_from = 2131230928;
    public static final int bg_shape_communting_time_to = 2131230929;
    public static final int bg_shape_communting_time_type = 2131230930;
    public static final int bg_title_selector = 2131230934;
    public static final int bg_toolbar = 2131230937;
    public static final int bg_top_black_gradient = 2131230938;
    public static final int bg_update_content = 2131230940;
    public static final int bg_update_dialog = 2131230941;
    public static final int bg_vr_icon = 2131230943;
    public static final int black_back = 2131230945;
    public static final int blank_empty_pic = 2131230946;
    public static final int bottom_action_border = 2131230947;
    public static final int bottom_behavior_bg = 2131230948;
    public static final int bottom_dialog_bg = 2131230951;
    public static final int brvah_sample_footer_loading = 2131230959;
    public static final int brvah_sample_footer_loading_progress = 2131230960;
    /**
     * btn_checkbox_* run 2131230961 to 2131230964, and btn_radio_off_mtrl starts at 2131230966,
     * skipping 2131230965. Being constant variables, these fields can serve as case labels in a
     * switch. A range test from btn_checkbox_checked_mtrl to btn_radio_on_to_off_mtrl_animation
     * would also match 2131230965, which none of them holds, so listing each case is the exact
     * match.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230961;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230962;
    public static final int btn_checkbox_unchecked_mtrl = 2131230963;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230964;
    /**
     * The four btn_radio_* fields are consecutive, 2131230966 to 2131230969. Within them, each
     * animation name sorts directly after its matching still name, such as btn_radio_off_mtrl then
     * btn_radio_off_to_on_mtrl_animation. This pairing holds only by string order and isn't a rule
     * of the values.
     */
    public static final int btn_radio_off_mtrl = 2131230966;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230967;
    public static final int btn_radio_on_mtrl = 2131230968;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230969;
    public static final int building_item_bg = 2131230971;
    public static final int building_learn_more_bg = 2131230972;
    public static final int bus_icon_small = 2131230975;
    public static final int call_phone_select_bt = 2131230983;
    public static final int card_bj = 2131230985;
    public static final int chat_bubble_myself = 2131230988;
    public static final int chat_c2c = 2131230989;
    public static final int chat_group = 2131230990;
    public static final int chat_other_bg = 2131230991;
    public static final int check_box_complain_bg = 2131230993;
    public static final int check_box_selected = 2131230994;
    public static final int check_box_unselected = 2131230995;
    public static final int check_text_bg = 2131230996;
    public static final int checkbox_close = 2131230997;
    public static final int checkbox_open = 2131230998;
    public static final int checkbox_selector = 2131230999;
    public static final int circle_marker_bg = 2131231000;
    public static final int circle_marker_bg_for_b = 2131231001;
    public static final int close_gray_icon = 2131231004;
    public static final int collect_for_map = 2131231006;
    public static final int collect_gray_for_map = 2131231007;
    public static final int collection_font_icon = 2131231010;
    public static final int collection_n = 2131231011;
    public static final int collection_n_btn = 2131231012;
    public static final int collection_small_list_n = 2131231013;
    public static final int comm_arrow_in = 2131231014;
    public static final int content_empty_pic = 2131231015;
    public static final int content_empty_pic_new = 2131231016;
    public static final int conversation_more = 2131231017;
    public static final int counselor_dynamic_bg = 2131231018;
    /**
     * counselor_icon_1 to counselor_icon_4 are 2131231019 to 2131231022. So counselor_icon_1 + (n
     * − 1) gives icon n for n = 1..4 only as this listing stands, and only because no other name
     * sorts between them. A lookup that names each field does not depend on that.
     */
    public static final int counselor_icon_1 = 2131231019;
    public static final int counselor_icon_2 = 2131231020;
    public static final int counselor_icon_3 = 2131231021;
    public static final int counselor_icon_4 = 2131231022;
    public static final int counselor_tab_name_bg_hr = 2131231025;
    public static final int count_down_view_bg = 2131231027;
    /**
     * coupon_bg1 to coupon_bg4 (2131231032..2131231035) are followed without a gap by the three
     * coupon_receive_* and three coupon_state_* fields, ending at 2131231041. One-digit suffixes
     * keep string and numeric order the same here, unlike a1..a27.
     */
    public static final int coupon_bg1 = 2131231032;
    public static final int coupon_bg2 = 2131231033;
    public static final int coupon_bg3 = 2131231034;
    public static final int coupon_bg4 = 2131231035;
    public static final int coupon_receive_cash = 2131231036;
    public static final int coupon_receive_discount = 2131231037;
    public static final int coupon_receive_shopping = 2131231038;
    public static final int coupon_state_end = 2131231039;
    public static final int coupon_state_got = 2131231040;
    public static final int coupon_state_none = 2131231041;
    /**
     * data_empty_pic is 2131231055, fourteen above coupon_state_none at 2131231041. The names on
     * either side are alphabetic neighbours, yet 13 numbers between them carry no field.
     */
    public static final int data_empty_pic = 2131231055;
    public static final int default_bg_new = 2131231057;
    public static final int default_head = 2131231058;
    public static final int default_head_agent = 2131231059;
    public static final int default_user_icon = 2131231060;
    public static final int del_group_member = 2131231062;
    public static final int design_bottom_navigation_item_background = 2131231063;
    public static final int design_fab_background = 2131231064;
    public static final int design_ic_visibility = 2131231065;
    public static final int design_ic_visibility_off = 2131231066;
    public static final int design_password_eye = 2131231067;
    public static final int design_snackbar_background = 2131231068;
    /**
     * detail_consultant_phone_c is 2131231074 and detail_consultant_wechat_c is 2131231076,
     * leaving 2131231075 unassigned between the two. The detail_icon_* fields then follow from
     * 2131231077 to 2131231079 without a gap.
     */
    public static final int detail_consultant_phone_c = 2131231074;
    public static final int detail_consultant_wechat_c = 2131231076;
    public static final int detail_icon_more = 2131231077;
    public static final int detail_icon_preferential = 2131231078;
    public static final int detail_icon_vr = 2131231079;
    public static final int drawable_edittext_cursor = 2131231092;
    public static final int drawable_single_checkbox = 2131231093;
    public static final int editor_border_gray = 2131231094;
    public static final int emblem = 2131231095;
    public static final int emoji_default = 2131231096;
    public static final int estate_item_forecast_time_bg = 2131231098;
    public static final int estate_item_share = 2131231103;
    public static final int estate_item_share_bg = 2131231104;
    public static final int estate_item_special_aisle_bg = 2131231105;
    public static final int face_delete = 2131231112;
    public static final int favorit_empty_pic = 2131231113;
    public static final int favorit_empty_pic_new = 2131231114;
    public static final int file_icon = 2131231116;
    public static final int filter_edit_cursor = 2131231117;
    public static final int filter_list_item_checkbox_bg = 2131231118;
    public static final int find_house_card_icon = 2131231124;
    public static final int float_close = 2131231125;
    public static final int frame_checkout_bg = 2131231128;
    public static final int frame_checkout_unable_bg = 2131231129;
    public static final int gray_btn_bg = 2131231131;
    public static final int group_black_list = 2131231132;
    public static final int group_common_list = 2131231133;
    public static final int group_icon = 2131231134;
    public static final int group_new_friend = 2131231135;
    /**
     * guo (2131231143) sorts after group_new_friend (2131231135) because in "gro" and "guo" the
     * letter r comes before u. The gap of 8 again shows that the values track sorted names with
     * holes, not a fixed stride.
     */
    public static final int guo = 2131231143;
    public static final int home_banner_default = 2131231145;
    public static final int home_bg_lookhouse = 2131231147;
    public static final int home_hot_estate_bg = 2131231148;
    public static final int home_hot_tit = 2131231149;
    public static final int home_icon_recommend = 2131231151;
    public static final int home_kingkong_default = 2131231153;
    public static final int home_logo = 2131231154;
    public static final int home_search_bg = 2131231155;
    public static final int home_tag_zfsq = 2131231156;
    public static final int hospital_icon = 2131231157;
    public static final int hospital_img_selector = 2131231158;
    public static final int hot_pic = 2131231159;
    /**
     * ic_back at 2131231172 and every other ic_ name sort before all icon_ names, because '_'
     * (0x5F) is below 'o' (0x6F). The ic_ run ends at ic_vr_look, 2131231231, and
     * icon_advisory_black starts at 2131231234.
     */
    public static final int ic_back = 2131231172;
    public static final int ic_camera = 2131231173;
    public static final int ic_chat_play_icon = 2131231175;
    public static final int ic_comm_words = 2131231177;
    public static final int ic_comm_words_add = 2131231178;
    public static final int ic_comm_words_empty = 2131231179;
    public static final int ic_im_label_community = 2131231186;
    public static final int ic_im_label_new = 2131231187;
    public static final int ic_im_label_second_house = 2131231188;
    /**
     * The ic_input_* icons come in normal/pressed pairs with pressed = normal + 1, for example
     * ic_input_face_normal 2131231189 and ic_input_face_pressed 2131231190. That holds because
     * "normal" sorts before "pressed" and nothing falls between them. Code that picks a state
     * should still name both fields.
     */
    public static final int ic_input_face_normal = 2131231189;
    public static final int ic_input_face_pressed = 2131231190;
    public static final int ic_input_keyboard_normal = 2131231191;
    public static final int ic_input_keyboard_pressed = 2131231192;
    public static final int ic_input_more_normal = 2131231193;
    public static final int ic_input_more_pressed = 2131231194;
    public static final int ic_input_voice_normal = 2131231195;
    public static final int ic_input_voice_pressed = 2131231196;
    public static final int ic_loading = 2131231197;
    public static final int ic_media_video_poster = 2131231198;
    public static final int ic_more_camera = 2131231199;
    public static final int ic_more_file = 2131231200;
    public static final int ic_more_picture = 2131231201;
    public static final int ic_more_video = 2131231202;
    public static final int ic_mtrl_checked_circle = 2131231203;
    public static final int ic_mtrl_chip_checked_black = 2131231204;
    public static final int ic_mtrl_chip_checked_circle = 2131231205;
    public static final int ic_mtrl_chip_close_circle = 2131231206;
    public static final int ic_personal_member = 2131231208;
    public static final int ic_photo = 2131231209;
    public static final int ic_pulltorefresh_arrow = 2131231212;
    /**
     * ic_volume_1 to ic_volume_8 are the eight consecutive values 2131231219 to 2131231226. With
     * single-digit suffixes, string order and numeric order agree, so level k maps to ic_volume_1
     * + (k − 1) for k = 1..8 as listed. That relation is a property of these literals, not a
     * guarantee.
     */
    public static final int ic_volume_1 = 2131231219;
    public static final int ic_volume_2 = 2131231220;
    public static final int ic_volume_3 = 2131231221;
    public static final int ic_volume_4 = 2131231222;
    public static final int ic_volume_5 = 2131231223;
    public static final int ic_volume_6 = 2131231224;
    public static final int ic_volume_7 = 2131231225;
    public static final int ic_volume_8 = 2131231226;
    public static final int ic_volume_dialog_bg = 2131231227;
    public static final int ic_volume_dialog_cancel = 2131231228;
    public static final int ic_volume_dialog_length_short = 2131231229;
    public static final int ic_vr_logo = 2131231230;
    public static final int ic_vr_look = 2131231231;
    public static final int icon_advisory_black = 2131231234;
    public static final int icon_arrow_checked = 2131231235;
    public static final int icon_arrow_down = 2131231236;
    public static final int icon_arrow_normal = 2131231237;
    public static final int icon_arrow_up = 2131231239;
    /**
     * icon_choice_select (2131231247) sorts before icon_choice_unselect (2131231248) because 's' <
     * 'u'. Then icon_close, icon_close_customer and the other icon_c* names continue without a gap
     * to icon_counselor_attention_red at 2131231256.
     */
    public static final int icon_choice_select = 2131231247;
    public static final int icon_choice_unselect = 2131231248;
    public static final int icon_close = 2131231249;
    public static final int icon_close_customer = 2131231250;
    public static final int icon_collect_gray = 2131231251;
    public static final int icon_collect_red = 2131231252;
    public static final int icon_commuting_time_arrow = 2131231253;
    public static final int icon_copy = 2131231254;
    public static final int icon_counselor_attention = 2131231255;
    public static final int icon_counselor_attention_red = 2131231256;
    public static final int icon_delete = 2131231259;
    public static final int icon_dialog_close = 2131231261;
    public static final int icon_down = 2131231262;
    /**
     * icon_im_card_error is 2131231269, seven above icon_down at 2131231262. From there, the
     * icon_live_* and icon_map_* names run consecutively to icon_map_top_navi at 2131231282.
     */
    public static final int icon_im_card_error = 2131231269;
    public static final int icon_live_broadcast_c = 2131231270;
    public static final int icon_map_collect_n = 2131231271;
    public static final int icon_map_collect_s = 2131231272;
    public static final int icon_map_location = 2131231273;
    public static final int icon_map_navi = 2131231274;
    /**
     * The seven icon_map_poi_* fields, from icon_map_poi_bus 2131231275 to icon_map_poi_subway
     * 2131231281, are consecutive and ordered by the word after poi_. A mapping from a category to
     * an icon has to name each field, since the words carry no numeric order.
     */
    public static final int icon_map_poi_bus = 2131231275;
    public static final int icon_map_poi_casual = 2131231276;
    public static final int icon_map_poi_community = 2131231277;
    public static final int icon_map_poi_hospital = 2131231278;
    public static final int icon_map_poi_life = 2131231279;
    public static final int icon_map_poi_school = 2131231280;
    public static final int icon_map_poi_subway = 2131231281;
    public static final int icon_map_top_navi = 2131231282;
    public static final int icon_new = 2131231287;
    public static final int icon_progress = 2131231291;
    public static final int icon_promotion = 2131231292;
    public static final int icon_refresh = 2131231298;
    public static final int icon_share = 2131231299;
    public static final int icon_sort_order = 2131231301;
    public static final int icon_sort_reverse = 2131231302;
    public static final int icon_special_offer = 2131231303;
    public static final int icon_straight_down = 2131231304;
    public static final int icon_up = 2131231305;
    public static final int icon_video = 2131231306;
    public static final int icon_vr_bg = 2131231309;
    public static final int icon_zoom_in = 2131231314;
    public static final int icon_zoom_out = 2131231315;
    public static final int indicator_point_nomal = 2131231319;
    public static final int indicator_point_select = 2131231320;
    public static final int input_icon_checkbox_checked = 2131231321;
    public static final int input_icon_checkbox_n = 2131231322;
    public static final int input_icon_checkbox_p = 2131231323;
    public static final int input_icon_checkbox_unchecked = 2131231324;
    public static final int input_icon_close = 2131231325;
    public static final int input_icon_search = 2131231326;
    public static final int item_adviser_phone_icon = 2131231327;
    public static final int item_adviser_phone_icon1 = 2131231328;
    public static final int item_coupon = 2131231329;
    /**
     * The jpush_* fields take 2131231332 to 2131231339. The jz_* block follows at once, from
     * jz_add_volume 2131231340 to jz_volume_progress_bg 2131231388: 49 names over 49 consecutive
     * values.
     */
    public static final int jpush_ic_action_cancle = 2131231332;
    public static final int jpush_ic_action_close = 2131231333;
    public static final int jpush_ic_action_close2 = 2131231334;
    public static final int jpush_ic_richpush_actionbar_back = 2131231335;
    public static final int jpush_ic_richpush_actionbar_divider = 2131231336;
    public static final int jpush_notification_icon = 2131231337;
    public static final int jpush_richpush_btn_selector = 2131231338;
    public static final int jpush_richpush_progressbar = 2131231339;
    public static final int jz_add_volume = 2131231340;
    public static final int jz_back_normal = 2131231341;
    public static final int jz_back_pressed = 2131231342;
    public static final int jz_back_tiny_normal = 2131231343;
    public static final int jz_back_tiny_pressed = 2131231344;
    public static final int jz_backward_icon = 2131231345;
    /**
     * The jz_battery_level_* values follow string order of the suffix: 10 is 2131231346, 100 is
     * 2131231347, then 30, 50, 70 and 90 at 2131231348 to 2131231351. A table from a battery
     * percentage to a drawable must pair each threshold with its named field. Sorting these fields
     * by value would put 100 second.
     */
    public static final int jz_battery_level_10 = 2131231346;
    public static final int jz_battery_level_100 = 2131231347;
    public static final int jz_battery_level_30 = 2131231348;
    public static final int jz_battery_level_50 = 2131231349;
    public static final int jz_battery_level_70 = 2131231350;
    public static final int jz_battery_level_90 = 2131231351;
    public static final int jz_bottom_bg = 2131231352;
    public static final int jz_bottom_progress = 2131231353;
    public static final int jz_bottom_seek_poster = 2131231354;
    public static final int jz_bottom_seek_progress = 2131231355;
    public static final int jz_bottom_seek_thumb = 2131231356;
    public static final int jz_brightness_video = 2131231357;
    public static final int jz_clarity_popwindow_bg = 2131231358;
    public static final int jz_click_back_selector = 2131231359;
    public static final int jz_click_back_tiny_selector = 2131231360;
    public static final int jz_click_pause_selector = 2131231361;
    public static final int jz_click_play_selector = 2131231362;
    public static final int jz_click_replay_selector = 2131231363;
    public static final int jz_click_share_selector = 2131231364;
    public static final int jz_close_volume = 2131231365;
    public static final int jz_dialog_progress = 2131231366;
    public static final int jz_dialog_progress_bg = 2131231367;
    public static final int jz_enlarge = 2131231368;
    public static final int jz_forward_icon = 2131231369;
    public static final int jz_loading = 2131231370;
    public static final int jz_loading_bg = 2131231371;
    /**
     * The jz_*_normal/_pressed pairs each differ by one: pause 372/373, play 374/375, restart
     * 376/377, seek_poster 379/380, seek_thumb 381/382 and share 383/384, all after the common
     * prefix 21312313. Only the field names tie a pair together.
     */
    public static final int jz_pause_normal = 2131231372;
    public static final int jz_pause_pressed = 2131231373;
    public static final int jz_play_normal = 2131231374;
    public static final int jz_play_pressed = 2131231375;
    public static final int jz_restart_normal = 2131231376;
    public static final int jz_restart_pressed = 2131231377;
    public static final int jz_retry = 2131231378;
    public static final int jz_seek_poster_normal = 2131231379;
    public static final int jz_seek_poster_pressed = 2131231380;
    public static final int jz_seek_thumb_normal = 2131231381;
    public static final int jz_seek_thumb_pressed = 2131231382;
    public static final int jz_share_normal = 2131231383;
    public static final int jz_share_pressed = 2131231384;
    public static final int jz_shrink = 2131231385;
    public static final int jz_title_bg = 2131231386;
    public static final int jz_volume_icon = 2131231387;
    public static final int jz_volume_progress_bg = 2131231388;
    public static final int line_divider = 2131231390;
    public static final int line_divider_c = 2131231391;
    public static final int line_scan = 2131231392;
    public static final int list_icon_hot = 2131231393;
    public static final int list_icon_new = 2131231394;
    public static final int list_icon_recommend = 2131231395;
    public static final int list_icon_share = 2131231396;
    public static final int list_icon_skip_small_black = 2131231397;
    public static final int list_icon_vr = 2131231398;
    public static final int list_icon_vr_c = 2131231399;
    /**
     * live_broadcast_playback_bg is 2131231402, three above list_icon_vr_c at 2131231399. The two
     * live_icon_location fields then follow at 2131231405 and 2131231406, so even short runs of
     * related names have holes.
     */
    public static final int live_broadcast_playback_bg = 2131231402;
    public static final int live_icon_location = 2131231405;
    public static final int live_icon_location_gray = 2131231406;
    public static final int living = 2131231407;
    public static final int loading_progress_bar = 2131231409;
    public static final int location_icon_navigation = 2131231410;
    public static final int location_n = 2131231411;
    public static final int logo = 2131231416;
    public static final int logo_curve_bg = 2131231417;
    public static final int lp_laber_vr = 2131231419;
    /**
     * From map_area_marker_bg at 2131231423 to marker_business_pop_2 at 2131231457, 35 names take
     * 35 consecutive values. The _for_b and _b variants sort directly after their base names, such
     * as map_area_marker_bg 2131231423 and map_area_marker_bg_b 2131231424.
     */
    public static final int map_area_marker_bg = 2131231423;
    public static final int map_area_marker_bg_b = 2131231424;
    public static final int map_btn_position = 2131231425;
    public static final int map_city_bg = 2131231426;
    public static final int map_close_tip_icon = 2131231427;
    public static final int map_collect_btn_bg = 2131231428;
    public static final int map_dot = 2131231429;
    public static final int map_end = 2131231430;
    public static final int map_icon_down = 2131231431;
    public static final int map_icon_location = 2131231432;
    public static final int map_icon_up = 2131231433;
    public static final int map_location_old_house = 2131231434;
    public static final int map_metro_rect_marker_bg = 2131231435;
    public static final int map_metro_triangle_marker_bg = 2131231436;
    public static final int map_nav_icon_back = 2131231437;
    public static final int map_navi_building_bg = 2131231438;
    public static final int map_old_house_select_big_marker_bg = 2131231439;
    public static final int map_old_top_selector_bg = 2131231440;
    public static final int map_outset = 2131231441;
    public static final int map_poi_item_bg = 2131231442;
    public static final int map_poi_item_select_bg = 2131231443;
    public static final int map_pop_bj_n = 2131231444;
    public static final int map_pop_bj_s = 2131231445;
    public static final int map_position = 2131231446;
    public static final int map_province_marker_bg = 2131231447;
    public static final int map_province_marker_bg_b = 2131231448;
    public static final int map_right_bottom_btn_bg = 2131231449;
    public static final int map_select_marker_bg = 2131231450;
    public static final int map_select_marker_bg_for_b = 2131231451;
    public static final int map_selected_marker_bg = 2131231452;
    public static final int map_selected_marker_bg_for_b = 2131231453;
    public static final int map_selected_triangle_marker_bg = 2131231454;
    public static final int map_selected_triangle_marker_bg_for_b = 2131231455;
    public static final int marker_business_pop_1 = 2131231456;
    public static final int marker_business_pop_2 = 2131231457;
    public static final int marking_view_item_tab_layout_bg = 2131231458;
    /**
     * The material_ic_* fields run 2131231459 to 2131231465. The next field, member_arrow_icon, is
     * 2131231489, a jump of 24, which is the widest step between neighbouring fields in this
     * listing.
     */
    public static final int material_ic_calendar_black_24dp = 2131231459;
    public static final int material_ic_clear_black_24dp = 2131231460;
    public static final int material_ic_edit_black_24dp = 2131231461;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231462;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231463;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231464;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231465;
    public static final int member_arrow_icon = 2131231489;
    /**
     * message_empty_pic at 2131231505 is sixteen above member_arrow_icon at 2131231489. From
     * there, the message_*, metro_*, mine_* and mlkit_icr_* names continue, with single skips at
     * 2131231512, 2131231515 and 2131231516.
     */
    public static final int message_empty_pic = 2131231505;
    public static final int message_empty_pic_new = 2131231506;
    public static final int message_send_border = 2131231507;
    public static final int message_send_fail = 2131231508;
    public static final int metro_icon = 2131231509;
    public static final int metro_img_selector = 2131231510;
    public static final int mine_avatar_default = 2131231511;
    public static final int mine_avatar_gray = 2131231513;
    public static final int mine_avatar_gray_b = 2131231514;
    public static final int mlkit_icr_back_arrow = 2131231517;
    public static final int mlkit_icr_bd_ocr_id_card_locator_back = 2131231518;
    public static final int mlkit_icr_bd_ocr_id_card_locator_front = 2131231519;
    public static final int mlkit_icr_flash = 2131231520;
    public static final int mlkit_icr_flashon = 2131231521;
    public static final int mlkit_icr_scan_line_portrait = 2131231522;
    public static final int mortgage_options_s = 2131231523;
    public static final int msg_editor_border = 2131231524;
    public static final int mtrl_dialog_background = 2131231525;
    public static final int mtrl_dropdown_arrow = 2131231526;
    public static final int mtrl_ic_arrow_drop_down = 2131231527;
    public static final int mtrl_ic_arrow_drop_up = 2131231528;
    public static final int mtrl_ic_cancel = 2131231529;
    public static final int mtrl_ic_error = 2131231530;
    public static final int mtrl_popupmenu_background = 2131231531;
    public static final int mtrl_popupmenu_background_dark = 2131231532;
    public static final int mtrl_tabs_default_indicator = 2131231533;
    public static final int my_cursor = 2131231534;
    public static final int nav_icon_arrow_down_black = 2131231537;
    public static final int nav_icon_arrow_down_white = 2131231538;
    public static final int nav_icon_back = 2131231539;
    public static final int nav_icon_close_white = 2131231541;
    public static final int nav_icon_dot_black = 2131231542;
    public static final int nav_icon_map_black = 2131231543;
    public static final int nav_icon_map_white = 2131231544;
    public static final int nav_icon_msg = 2131231545;
    public static final int nav_icon_notice_black = 2131231546;
    public static final int navbar_icon_share = 2131231548;
    public static final int navigation_empty_icon = 2131231550;
    public static final int navigation_icon_map = 2131231551;
    public static final int nearby_community_empty = 2131231552;
    public static final int new_user_gift_btn = 2131231557;
    public static final int new_user_gift_dialog = 2131231558;
    public static final int news_icon_hot = 2131231564;
    /**
     * nis_captcha_anim_loading is 2131231568, four above news_icon_hot at 2131231564. Sorting
     * places "new_" before "news" because '_' (0x5F) is below 's' (0x73), which is why
     * new_user_gift_* appear on the lines above.
     */
    public static final int nis_captcha_anim_loading = 2131231568;
    public static final int no_data_pic = 2131231569;
    public static final int no_data_pic_new = 2131231570;
    public static final int no_network_pic = 2131231571;
    public static final int no_network_pic_new = 2131231572;
    /**
     * The twelve notification_* and notify_* fields are consecutive, from
     * notification_action_background 2131231573 to notify_panel_notification_icon_bg 2131231584.
     * notify_ follows notification_ because after "notif" the letter y comes after i.
     */
    public static final int notification_action_background = 2131231573;
    public static final int notification_bg = 2131231574;
    public static final int notification_bg_low = 2131231575;
    public static final int notification_bg_low_normal = 2131231576;
    public static final int notification_bg_low_pressed = 2131231577;
    public static final int notification_bg_normal = 2131231578;
    public static final int notification_bg_normal_pressed = 2131231579;
    public static final int notification_icon_background = 2131231580;
    public static final int notification_template_icon_bg = 2131231581;
    public static final int notification_template_icon_low_bg = 2131231582;
    public static final int notification_tile_bg = 2131231583;
    public static final int notify_panel_notification_icon_bg = 2131231584;
    public static final int periphery_main_icon_bg = 2131231586;
    public static final int periphery_marker_bg = 2131231587;
    public static final int pic_dot = 2131231588;
    /**
     * pj_star_selected (2131231590) and pj_star_uncheck (2131231591) are adjacent. A rating view
     * that fills stars must still refer to each by name, since nothing here fixes which of the two
     * is lower.
     */
    public static final int pj_star_selected = 2131231590;
    public static final int pj_star_uncheck = 2131231591;
    public static final int play_voice_message = 2131231592;
    public static final int pop_icon_close = 2131231595;
    public static final int pop_icon_small = 2131231596;
    public static final int popu_dialog_bg = 2131231597;
    public static final int popup_img_update = 2131231603;
    public static final int privacy_dialog_button_bg = 2131231606;
    public static final int private_num_editor = 2131231609;
    public static final int private_num_icon_bg = 2131231610;
    public static final int progressbar_drawable = 2131231611;
    public static final int push_operat_cb = 2131231616;
    public static final int qrcode_default_grid_scan_line = 2131231617;
    public static final int qrcode_default_scan_line = 2131231618;
    public static final int radius_4dp_bg = 2131231620;
    public static final int radius_notify_calendar_bg = 2131231621;
    public static final int radius_notify_enable_bg = 2131231622;
    public static final int radius_notify_price_bg = 2131231623;
    public static final int rec_imp_icon = 2131231624;
    public static final int recording_volume = 2131231629;
    public static final int red_dot = 2131231630;
    public static final int red_select_bt = 2131231631;
    public static final int red_select_bt_c = 2131231632;
    public static final int refresh_btn_bg = 2131231633;
    public static final int refresh_cirlcle_icon = 2131231634;
    public static final int retry_bg = 2131231635;
    public static final int scan_line = 2131231636;
    public static final int school_icon = 2131231637;
    public static final int school_img_selector = 2131231638;
    public static final int search_empty_pic_new = 2131231641;
    public static final int search_popup_msg_count_bg = 2131231642;
    /**
     * search_tap_ranking_2b and search_tap_ranking_2c take 2131231643 and 2131231644. The trailing
     * letters are part of the names only, and their order follows b before c.
     */
    public static final int search_tap_ranking_2b = 2131231643;
    public static final int search_tap_ranking_2c = 2131231644;
    public static final int search_tool_bar_msg_count_bg = 2131231645;
    public static final int second_hand_empty = 2131231646;
    public static final int selector_agent_card_collect = 2131231650;
    public static final int selector_building_recommend = 2131231651;
    public static final int selector_button_btn = 2131231652;
    public static final int selector_button_btn_num_dialog = 2131231653;
    public static final int selector_check_arrow = 2131231654;
    public static final int selector_check_text_bg = 2131231655;
    public static final int selector_collection_gray = 2131231656;
    public static final int selector_des_checked_pic = 2131231659;
    public static final int selector_face_text = 2131231664;
    public static final int selector_filter_arrow = 2131231665;
    public static final int selector_get_code = 2131231668;
    public static final int selector_map_building_bg = 2131231675;
    public static final int selector_map_collect = 2131231676;
    public static final int selector_star_rating = 2131231679;
    public static final int service_phone = 2131231680;
    public static final int shape_12dp_gap = 2131231688;
    public static final int shape_bg_promotion_blue_color = 2131231693;
    public static final int shape_bg_promotion_red_color = 2131231694;
    public static final int shape_bg_promotion_yellow_color = 2131231695;
    public static final int shape_brown_14dp_radius = 2131231696;
    public static final int shape_btn_rect_grey = 2131231697;
    public static final int shape_btn_rect_red = 2131231698;
    public static final int shape_btn_rect_red_dd000f = 2131231699;
    public static final int shape_building_recommend_bg = 2131231702;
    public static final int shape_building_recommend_bg_with_inset = 2131231703;
    public static final int shape_building_recommend_grey_bg = 2131231704;
    public static final int shape_building_recommend_grey_bg_with_inset = 2131231705;
    public static final int shape_business_tray_bg = 2131231706;
    public static final int shape_card_view_black = 2131231707;
    public static final int shape_card_view_white = 2131231709;
    public static final int shape_card_view_yellow = 2131231710;
    public static final int shape_customer_main_search_filter_bg = 2131231718;
    public static final int shape_dialog_bg_white = 2131231726;
    public static final int shape_dialog_button = 2131231727;
    /**
     * shape_e50010_ff5c49_radius12, its _coupon variant and shape_e50010_ff5c49_radius13_coupon
     * take 2131231730 to 2131231732. The letters and digits in these names are only part of the
     * key and determine nothing but sort position.
     */
    public static final int shape_e50010_ff5c49_radius12 = 2131231730;
    public static final int shape_e50010_ff5c49_radius12_coupon = 2131231731;
    public static final int shape_e50010_ff5c49_radius13_coupon = 2131231732;
    public static final int shape_f4d097_db922a_radius2 = 2131231733;
    public static final int shape_f4d097_db922a_radius3 = 2131231734;
    public static final int shape_f5f7fe_radius2 = 2131231735;
    public static final int shape_f9fafb_4dp_radius = 2131231736;
    /**
     * shape_ff8e63_ff2d2d (2131231737) comes before shape_find_house_bg (2131231738) because,
     * after "shape_f", the character 'f' (0x66) is below 'i' (0x69). Digits in the earlier
     * shape_f4…, shape_f5… and shape_f9… names sort below both letters.
     */
    public static final int shape_ff8e63_ff2d2d = 2131231737;
    public static final int shape_find_house_bg = 2131231738;
    public static final int shape_find_house_gradient = 2131231739;
    public static final int shape_gray_rectangle_bg = 2131231741;
    public static final int shape_grey_2dp_corner = 2131231742;
    public static final int shape_grey_2dp_corner_stroke = 2131231743;
    public static final int shape_grey_corner = 2131231744;
    public static final int shape_grey_corner_customer = 2131231745;
    public static final int shape_grey_corner_customer_select = 2131231746;
    public static final int shape_grey_stroke = 2131231747;
    public static final int shape_house_guide_price = 2131231749;
    public static final int shape_hr_house_guide_price = 2131231750;
    public static final int shape_hr_tag_bg_grey = 2131231751;
    public static final int shape_im_complain_bg = 2131231752;
    public static final int shape_item_coupon_gradient = 2131231754;
    public static final int shape_login_guide_gradient = 2131231756;
    public static final int shape_map_near_consult_corner = 2131231757;
    public static final int shape_oval_60ffd18c_bg = 2131231759;
    public static final int shape_oval_60ffffff_bg = 2131231760;
    public static final int shape_pale_red_2dp_corner = 2131231761;
    public static final int shape_pale_red_corner = 2131231762;
    public static final int shape_private_num_dialog_bg = 2131231764;
    public static final int shape_rect_circle_4dp_c4c7cc = 2131231770;
    public static final int shape_rect_circle_4dp_ffe50010 = 2131231771;
    public static final int shape_rect_gray_bg = 2131231778;
    public static final int shape_rect_red_dd000f_bg = 2131231780;
    public static final int shape_rect_red_dd000f_bg_c = 2131231781;
    public static final int shape_rect_red_f05862_bg = 2131231782;
    public static final int shape_rect_red_f5ccce_bg = 2131231783;
    public static final int shape_rect_red_f97c60_bg = 2131231784;
    public static final int shape_red_corner = 2131231785;
    public static final int shape_red_gradient = 2131231786;
    public static final int shape_red_radius = 2131231787;
    public static final int shape_red_radius_c = 2131231788;
    public static final int shape_red_radius_customer = 2131231789;
    public static final int shape_red_rectangle_bg = 2131231790;
    public static final int shape_red_rectangle_near_by_community_bg = 2131231791;
    /**
     * shape_red_stoke (2131231792) and shape_red_stroke (2131231793) are two separate fields with
     * values that differ by one. Both are plain int, so passing one where the other is meant
     * compiles without complaint and simply selects the other drawable.
     */
    public static final int shape_red_stoke = 2131231792;
    public static final int shape_red_stroke = 2131231793;
    public static final int shape_shadow_bottom = 2131231795;
    public static final int shape_side_bar_bg = 2131231796;
    public static final int shape_tablayout_indicator = 2131231797;
    public static final int shape_tag_bg_grey = 2131231799;
    public static final int shape_tag_bg_grey_hr = 2131231800;
    public static final int shape_tag_blue = 2131231801;
    public static final int shape_tag_gray = 2131231802;
    public static final int shape_tag_green = 2131231803;
    public static final int shape_tag_hr_gray = 2131231804;
    public static final int shape_tag_on_sell = 2131231805;
    public static final int shape_tag_red = 2131231806;
    public static final int shape_tag_sell_new = 2131231807;
    public static final int shape_tag_sell_out = 2131231808;
    public static final int shape_tag_un_sell = 2131231809;
    public static final int shape_tag_yellow = 2131231810;
    public static final int shape_transparent = 2131231812;
    public static final int shape_triangle = 2131231813;
    public static final int shape_white_bg = 2131231814;
    public static final int shape_white_corner = 2131231815;
    public static final int shape_yellow_12dp_radius = 2131231816;
    public static final int shape_yellow_2dp_radius = 2131231817;
    public static final int shape_yellow_4dp_radius = 2131231818;
    public static final int shape_yellow_radius = 2131231819;
    public static final int share_dialog_bg = 2131231822;
    public static final int share_level_select_bg = 2131231823;
    public static final int share_select_userinfo_bg = 2131231826;
    public static final int share_user_level = 2131231827;
    public static final int share_user_level_diamond = 2131231828;
    public static final int share_user_level_gold = 2131231829;
    public static final int share_user_level_supreme = 2131231830;
    public static final int share_userinfo_bg = 2131231831;
    public static final int shoot_emblem = 2131231834;
    public static final int shoot_portrait = 2131231835;
    public static final int shoot_tips_portrait = 2131231836;
    public static final int shopping_icon = 2131231837;
    public static final int shopping_img_selector = 2131231838;
    public static final int simple_dialog_positive_btn_bg = 2131231839;
    public static final int simple_dialog_positive_btn_inner_bg = 2131231840;
    public static final int simple_marker_bg = 2131231841;
    public static final int simple_marker_bg_for_b = 2131231842;
    public static final int simple_marker_bg_shadow = 2131231843;
    public static final int special_price = 2131231846;
    public static final int status_living = 2131231850;
    /**
     * The switch_thumb* and switch_track* fields take 2131231851 to 2131231856, each family
     * ordered base, _blue, _gray. A thumb and its matching track are three apart here, for example
     * switch_thumb 2131231851 and switch_track 2131231854. Any pairing should still name both
     * fields.
     */
    public static final int switch_thumb = 2131231851;
    public static final int switch_thumb_blue = 2131231852;
    public static final int switch_thumb_gray = 2131231853;
    public static final int switch_track = 2131231854;
    public static final int switch_track_blue = 2131231855;
    public static final int switch_track_gray = 2131231856;
    public static final int tab_indicator_card_house_find = 2131231861;
    public static final int tag_bg = 2131231864;
    public static final int tag_check_text_bg = 2131231865;
    public static final int test_custom_background = 2131231866;
    public static final int text_border = 2131231867;
    public static final int thumb = 2131231868;
    public static final int title_bar_back = 2131231871;
    public static final int toast_bg = 2131231872;
    public static final int toast_text_bg = 2131231873;
    public static final int tooltip_frame_dark = 2131231880;
    public static final int tooltip_frame_light = 2131231881;
    public static final int trans_bg = 2131231882;
    public static final int transit_icon = 2131231883;
    public static final int transit_img_selector = 2131231884;
    public static final int triangle_marker_bg = 2131231885;
    public static final int triangle_marker_bg_for_b = 2131231886;
    public static final int triangle_marker_periphery_icon = 2131231887;
    public static final int triangle_marker_red_bg = 2131231888;
    public static final int triangle_marker_red_bg_for_b = 2131231889;
    public static final int update_selector_button_btn = 2131231890;
    public static final int update_shape_btn_rect_grey = 2131231891;
    public static final int update_shape_btn_rect_red = 2131231892;
    public static final int video_bottom_progress = 2131231894;
    public static final int video_bottom_seek_progress = 2131231895;
    public static final int view_original_image_border = 2131231899;
    public static final int view_price_weekly_bg = 2131231900;
    public static final int voice_btn_selector = 2131231902;
    /**
     * voice_msg_playing_1 to voice_msg_playing_3 are 2131231903 to 2131231905, consecutive and in
     * frame order. A caller cycling through them by index must keep the index within 0..2, because
     * 2131231906 is vr_complete, not a fourth frame.
     */
    public static final int voice_msg_playing_1 = 2131231903;
    public static final int voice_msg_playing_2 = 2131231904;
    public static final int voice_msg_playing_3 = 2131231905;
    public static final int vr_complete = 2131231906;
    public static final int vr_golden = 2131231908;
    public static final int vr_golden_animation = 2131231909;
    public static final int vr_loading = 2131231911;
    /**
     * vr_loading1_000 to vr_loading1_037 are 38 fields at 2131231912 to 2131231949. The
     * zero-padded suffixes keep string order equal to frame order, so frame k = vr_loading1_000 +
     * k for k = 0..37. For example, 2131231912 + 37 = 2131231949, which is vr_loading1_037. Going
     * to k = 38 gives 2131231950, which is vr_loading2_000, so no error would signal the overrun.
     */
    public static final int vr_loading1_000 = 2131231912;
    public static final int vr_loading1_001 = 2131231913;
    public static final int vr_loading1_002 = 2131231914;
    public static final int vr_loading1_003 = 2131231915;
    public static final int vr_loading1_004 = 2131231916;
    public static final int vr_loading1_005 = 2131231917;
    public static final int vr_loading1_006 = 2131231918;
    public static final int vr_loading1_007 = 2131231919;
    public static final int vr_loading1_008 = 2131231920;
    public static final int vr_loading1_009 = 2131231921;
    public static final int vr_loading1_010 = 2131231922;
    public static final int vr_loading1_011 = 2131231923;
    public static final int vr_loading1_012 = 2131231924;
    public static final int vr_loading1_013 = 2131231925;
    public static final int vr_loading1_014 = 2131231926;
    public static final int vr_loading1_015 = 2131231927;
    public static final int vr_loading1_016 = 2131231928;
    public static final int vr_loading1_017 = 2131231929;
    public static final int vr_loading1_018 = 2131231930;
    public static final int vr_loading1_019 = 2131231931;
    public static final int vr_loading1_020 = 2131231932;
    public static final int vr_loading1_021 = 2131231933;
    public static final int vr_loading1_022 = 2131231934;
    public static final int vr_loading1_023 = 2131231935;
    public static final int vr_loading1_024 = 2131231936;
    public static final int vr_loading1_025 = 2131231937;
    public static final int vr_loading1_026 = 2131231938;
    public static final int vr_loading1_027 = 2131231939;
    public static final int vr_loading1_028 = 2131231940;
    public static final int vr_loading1_029 = 2131231941;
    public static final int vr_loading1_030 = 2131231942;
    public static final int vr_loading1_031 = 2131231943;
    public static final int vr_loading1_032 = 2131231944;
    public static final int vr_loading1_033 = 2131231945;
    public static final int vr_loading1_034 = 2131231946;
    public static final int vr_loading1_035 = 2131231947;
    public static final int vr_loading1_036 = 2131231948;
    public static final int vr_loading1_037 = 2131231949;
    /**
     * vr_loading2_000 to vr_loading2_037 follow on directly at 2131231950 to 2131231987, again 38
     * frames with zero-padded suffixes. The relation frame k = vr_loading2_000 + k holds for k =
     * 0..37 as listed.
     */
    public static final int vr_loading2_000 = 2131231950;
    public static final int vr_loading2_001 = 2131231951;
    public static final int vr_loading2_002 = 2131231952;
    public static final int vr_loading2_003 = 2131231953;
    public static final int vr_loading2_004 = 2131231954;
    public static final int vr_loading2_005 = 2131231955;
    public static final int vr_loading2_006 = 2131231956;
    public static final int vr_loading2_007 = 2131231957;
    public static final int vr_loading2_008 = 2131231958;
    public static final int vr_loading2_009 = 2131231959;
    public static final int vr_loading2_010 = 2131231960;
    public static final int vr_loading2_011 = 2131231961;
    public static final int vr_loading2_012 = 2131231962;
    public static final int vr_loading2_013 = 2131231963;
    public static final int vr_loading2_014 = 2131231964;
    public static final int vr_loading2_015 = 2131231965;
    public static final int vr_loading2_016 = 2131231966;
    public static final int vr_loading2_017 = 2131231967;
    public static final int vr_loading2_018 = 2131231968;
    public static final int vr_loading2_019 = 2131231969;
    public static final int vr_loading2_020 = 2131231970;
    public static final int vr_loading2_021 = 2131231971;
    public static final int vr_loading2_022 = 2131231972;
    public static final int vr_loading2_023 = 2131231973;
    public static final int vr_loading2_024 = 2131231974;
    public static final int vr_loading2_025 = 2131231975;
    public static final int vr_loading2_026 = 2131231976;
    public static final int vr_loading2_027 = 2131231977;
    public static final int vr_loading2_028 = 2131231978;
    public static final int vr_loading2_029 = 2131231979;
    public static final int vr_loading2_030 = 2131231980;
    public static final int vr_loading2_031 = 2131231981;
    public static final int vr_loading2_032 = 2131231982;
    public static final int vr_loading2_033 = 2131231983;
    public static final int vr_loading2_034 = 2131231984;
    public static final int vr_loading2_035 = 2131231985;
    public static final int vr_loading2_036 = 2131231986;
    public static final int vr_loading2_037 = 2131231987;
    /**
     * vr_white is 2131231989, so 2131231988, one past vr_loading2_037, belongs to no field. A loop
     * that steps past the last frame of either vr_loading sequence reaches either the next
     * sequence or an unassigned number.
     */
    public static final int vr_white = 2131231989;
    public static final int wechat_circle = 2131231990;
    public static final int wechat_square = 2131231991;
    public static final int weixin_share = 2131231992;
    public static final int weixin_share_b = 2131231993;
    public static final int white_back = 2131231995;
    public static final int white_bg = 2131231996;
    /**
     * white_selector_bg, at 2131231997, is the largest value here. It lies 2147483647 − 2131231997
     * = 16,251,650 below Integer.MAX_VALUE. Every value in the listing is positive, so none equals
     * 0, and none turns negative when held in an int or compared with signed operators.
     */
    public static final int white_selector_bg = 2131231997;
}
