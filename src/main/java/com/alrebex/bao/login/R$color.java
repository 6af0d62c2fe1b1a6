/*
 * Gives each color resource name a fixed int ID, held as a public static final field, with no
 * methods or instance state. The numbers are keys for Android resource lookups, which resolve an
 * ID to the color it names, so the int itself is not a color value. Every field is a compile-time
 * constant, so the Java compiler copies the number into each class that reads it, and a value
 * edited here reaches only callers that are recompiled. Going down the class, the names rise in
 * ASCII order and the values rise with them.
 */
package com.alrebex.bao.login;

/**
 * A top-level class whose name contains a dollar sign, so Java source has to spell it R$color. It
 * declares no constructor, so only the implicit public one exists, and an instance would hold
 * nothing because every member is static. The constants can serve as switch case labels, which
 * require compile-time constants.
 */
public final class R$color {
  /**
   * Holds the lowest value in the class, 2131099648. It is a separate field from color_C4C7CC
   * further down, which is 2131099774, 126 higher. The two names are not interchangeable even
   * though their text overlaps: writing one in place of the other changes which resource a lookup
   * resolves.
   */
  public static final int C4C7CC = 2131099648;

  /**
   * Uppercase letters come before lowercase in ASCII. That puts C4C7CC and ThemeColor ahead of
   * every abc_ field and gives them the two smallest values, 2131099648 and 2131099649.
   */
  public static final int ThemeColor = 2131099649;

  /**
   * Dark and light variants are separate fields with their own IDs, here 2131099650 and
   * 2131099651. Code that chooses by theme has to name the field itself, because the spacing
   * between paired IDs is not the same across the class.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099650;

  public static final int abc_background_cache_hint_selector_material_light = 2131099651;

  public static final int abc_btn_colored_borderless_text_material = 2131099652;

  public static final int abc_btn_colored_text_material = 2131099653;

  public static final int abc_color_highlight_material = 2131099654;

  public static final int abc_decor_view_status_guard = 2131099655;

  public static final int abc_decor_view_status_guard_light = 2131099656;

  public static final int abc_hint_foreground_material_dark = 2131099657;

  public static final int abc_hint_foreground_material_light = 2131099658;

  public static final int abc_primary_text_disable_only_material_dark = 2131099659;

  public static final int abc_primary_text_disable_only_material_light = 2131099660;

  public static final int abc_primary_text_material_dark = 2131099661;

  public static final int abc_primary_text_material_light = 2131099662;

  /**
   * The bare name sorts before its _normal, _pressed and _selected extensions, so the four
   * abc_search_url_text fields take the consecutive values 2131099663 through 2131099666.
   */
  public static final int abc_search_url_text = 2131099663;

  public static final int abc_search_url_text_normal = 2131099664;

  public static final int abc_search_url_text_pressed = 2131099665;

  public static final int abc_search_url_text_selected = 2131099666;

  public static final int abc_secondary_text_material_dark = 2131099667;

  public static final int abc_secondary_text_material_light = 2131099668;

  public static final int abc_tint_btn_checkable = 2131099669;

  public static final int abc_tint_default = 2131099670;

  public static final int abc_tint_edittext = 2131099671;

  public static final int abc_tint_seek_thumb = 2131099672;

  public static final int abc_tint_spinner = 2131099673;

  public static final int abc_tint_switch_track = 2131099674;

  public static final int accent_material_dark = 2131099675;

  public static final int accent_material_light = 2131099676;

  public static final int androidx_core_ripple_material_light = 2131099677;

  public static final int androidx_core_secondary_text_default_material_light = 2131099678;

  public static final int area_count_color = 2131099679;

  public static final int area_count_color_select = 2131099680;

  public static final int area_count_font_color = 2131099681;

  public static final int area_count_font_color_half = 2131099682;

  public static final int area_font_color = 2131099683;

  public static final int background_floating_material_dark = 2131099684;

  public static final int background_floating_material_light = 2131099685;

  public static final int background_material_dark = 2131099686;

  public static final int background_material_light = 2131099687;

  /**
   * The values are not contiguous. base_hint_color is 2131099688, while the next field,
   * bg_black_color, is 2131099694, a step of 6. Adding 1 to an ID to reach a neighbour gives
   * 2131099689, which no field here holds, so IDs must always be taken from the fields and never
   * computed.
   */
  public static final int base_hint_color = 2131099688;

  public static final int bg_black_color = 2131099694;

  public static final int bg_color_red1 = 2131099695;

  public static final int bg_color_red_1FFF2938 = 2131099696;

  public static final int bg_color_red_2 = 2131099697;

  public static final int bg_color_red_3 = 2131099698;

  public static final int bg_color_shape_customer = 2131099699;

  public static final int bg_gray_color = 2131099700;

  public static final int bg_negative_btn = 2131099701;

  public static final int bg_positive_btn = 2131099702;

  public static final int bg_shadow_color = 2131099703;

  public static final int bg_shadow_color_2 = 2131099704;

  public static final int bg_shadow_color_3 = 2131099705;

  public static final int bg_shadow_color_4 = 2131099706;

  public static final int bg_white_2_color = 2131099707;

  public static final int bg_white_color = 2131099708;

  public static final int bg_white_color_shape = 2131099709;

  public static final int bg_widget_color = 2131099710;

  /**
   * black is 2131099711 and black_50 is 2131099712. The suffix is only part of the name, and
   * nothing in this class derives one of these IDs from the other.
   */
  public static final int black = 2131099711;

  public static final int black_50 = 2131099712;

  public static final int black_font_color = 2131099713;

  public static final int bottom_bg = 2131099714;

  public static final int bright_foreground_disabled_material_dark = 2131099715;

  public static final int bright_foreground_disabled_material_light = 2131099716;

  public static final int bright_foreground_inverse_material_dark = 2131099717;

  public static final int bright_foreground_inverse_material_light = 2131099718;

  public static final int bright_foreground_material_dark = 2131099719;

  public static final int bright_foreground_material_light = 2131099720;

  public static final int btn_blue_standard_color = 2131099721;

  public static final int btn_negative = 2131099722;

  public static final int btn_negative_hover = 2131099723;

  public static final int btn_positive = 2131099724;

  public static final int btn_positive_hover = 2131099725;

  public static final int button_material_dark = 2131099726;

  public static final int button_material_light = 2131099727;

  public static final int cardview_dark_background = 2131099728;

  public static final int cardview_light_background = 2131099729;

  public static final int cardview_shadow_end_color = 2131099730;

  public static final int cardview_shadow_start_color = 2131099731;

  public static final int chat_background_color = 2131099732;

  public static final int chat_title_line_color = 2131099733;

  public static final int check_text_selector = 2131099734;

  public static final int checkbox_themeable_attribute_color = 2131099735;

  public static final int cityNameColor = 2131099736;

  public static final int city_tag_color = 2131099737;

  /**
   * camelCase names such as colorAccent sort before the color_ names, because the uppercase
   * letters A to Z sit below the underscore in ASCII. For that reason colorWindowBackground
   * (2131099744) comes ahead of color_11 (2131099748).
   */
  public static final int colorAccent = 2131099738;

  public static final int colorBlack = 2131099739;

  public static final int colorDivider = 2131099740;

  public static final int colorPrimary = 2131099741;

  public static final int colorPrimaryDark = 2131099742;

  public static final int colorWhite = 2131099743;

  public static final int colorWindowBackground = 2131099744;

  /**
   * Within the color_ group, digits sort first, then uppercase, then lowercase. So color_11 is
   * 2131099748, color_FFFBBC00 is 2131099801 and color_c800 is 2131099805, and the numbers follow
   * the name text character by character.
   */
  public static final int color_11 = 2131099748;

  public static final int color_14ff8300 = 2131099749;

  public static final int color_16BA33 = 2131099750;

  public static final int color_1DBF45 = 2131099751;

  public static final int color_1ace000a = 2131099752;

  public static final int color_222A37 = 2131099753;

  public static final int color_231DBF45 = 2131099754;

  public static final int color_233366FF = 2131099755;

  public static final int color_23FF8800 = 2131099756;

  public static final int color_272D38 = 2131099757;

  public static final int color_323947 = 2131099760;

  public static final int color_3366FF = 2131099761;

  public static final int color_33FFB832 = 2131099762;

  public static final int color_4B78FF = 2131099763;

  public static final int color_572F0B = 2131099764;

  public static final int color_5B616C = 2131099765;

  public static final int color_66ff8300 = 2131099766;

  public static final int color_848C9B = 2131099768;

  /**
   * color_989CA3 and color_989ca3 differ only in letter case. Java identifiers are case-sensitive,
   * so these are two fields, 2131099770 and 2131099771. A slip in case compiles without complaint
   * and quietly selects the neighbouring resource.
   */
  public static final int color_989CA3 = 2131099770;

  public static final int color_989ca3 = 2131099771;

  public static final int color_98A1A8 = 2131099772;

  public static final int color_9BB5D4 = 2131099773;

  /**
   * This is distinct from the C4C7CC field at the top of the class. Both compile, and each
   * resolves to its own resource.
   */
  public static final int color_C4C7CC = 2131099774;

  /**
   * color_D7000F (2131099777) and color_d7000f (2131099810) are another pair that differs only in
   * case. They are 33 apart because every uppercase name in the color_ group sorts ahead of the
   * lowercase ones.
   */
  public static final int color_D7000F = 2131099777;

  public static final int color_DB9B66 = 2131099778;

  public static final int color_DD000F = 2131099779;

  /**
   * color_E2962E (2131099781) is a different field from text_color_E2962E (2131100091), even
   * though the two names end the same way.
   */
  public static final int color_E2962E = 2131099781;

  public static final int color_E50010 = 2131099782;

  public static final int color_E9ECF2 = 2131099783;

  public static final int color_F2F4F7 = 2131099785;

  public static final int color_F34B3F = 2131099786;

  public static final int color_F9B536 = 2131099788;

  public static final int color_FA6400 = 2131099790;

  public static final int color_FC6832 = 2131099791;

  public static final int color_FEFFFE = 2131099793;

  public static final int color_FF1C222E = 2131099794;

  public static final int color_FF2938 = 2131099795;

  public static final int color_FF8800 = 2131099796;

  public static final int color_FF8A8D93 = 2131099797;

  public static final int color_FFA200 = 2131099798;

  public static final int color_FFB720 = 2131099799;

  public static final int color_FFF0E0 = 2131099800;

  public static final int color_FFFBBC00 = 2131099801;

  public static final int color_c800 = 2131099805;

  public static final int color_coupon_1 = 2131099806;

  public static final int color_coupon_2 = 2131099807;

  public static final int color_coupon_3 = 2131099808;

  public static final int color_coupon_4 = 2131099809;

  public static final int color_d7000f = 2131099810;

  public static final int color_d8d8d8 = 2131099811;

  public static final int color_f0f2f5 = 2131099814;

  public static final int color_f7f8fa = 2131099815;

  public static final int color_f9fafb = 2131099816;

  public static final int color_ff8300 = 2131099817;

  public static final int color_fff5f7fe = 2131099818;

  /**
   * color_half_272d38 (2131099819) is its own field and not an alias of color_272D38 (2131099757).
   */
  public static final int color_half_272d38 = 2131099819;

  public static final int color_half_80272d38 = 2131099820;

  public static final int color_pale_red = 2131099824;

  /**
   * color_text_5B616C is 2131099827, while color_5B616C is 2131099765. A shared suffix never makes
   * two names share an ID.
   */
  public static final int color_text_5B616C = 2131099827;

  public static final int color_text_989CA3 = 2131099828;

  public static final int conversation_time_color = 2131099829;

  public static final int conversation_top_color = 2131099830;

  public static final int coupon_blue_color = 2131099831;

  public static final int coupon_red_color = 2131099832;

  public static final int coupon_yellow_color = 2131099833;

  /**
   * The double underscore is part of each crop__ name. crop__button_bar and crop__button_text sit
   * next to each other at 2131099834 and 2131099835.
   */
  public static final int crop__button_bar = 2131099834;

  public static final int crop__button_text = 2131099835;

  public static final int crop__selector_focused = 2131099836;

  public static final int crop__selector_pressed = 2131099837;

  public static final int custom_transparent = 2131099838;

  /**
   * The value jumps from 2131099838 for custom_transparent to 2131099842 here, another gap of 4
   * that rules out ID arithmetic.
   */
  public static final int customer_main_check_text_selector = 2131099842;

  public static final int default_shadow_color = 2131099844;

  public static final int default_shadowback_color = 2131099845;

  public static final int design_bottom_navigation_shadow_color = 2131099846;

  public static final int design_box_stroke_color = 2131099847;

  /**
   * The thirteen design_dark_default_color_ fields run from 2131099848 to 2131099860, and the
   * thirteen design_default_color_ fields run from 2131099861 to 2131099873. Each dark ID
   * therefore sits 13 below its matching default ID. That spacing comes only from name order, so
   * code should name the field rather than add 13.
   */
  public static final int design_dark_default_color_background = 2131099848;

  public static final int design_dark_default_color_error = 2131099849;

  public static final int design_dark_default_color_on_background = 2131099850;

  public static final int design_dark_default_color_on_error = 2131099851;

  public static final int design_dark_default_color_on_primary = 2131099852;

  public static final int design_dark_default_color_on_secondary = 2131099853;

  public static final int design_dark_default_color_on_surface = 2131099854;

  public static final int design_dark_default_color_primary = 2131099855;

  public static final int design_dark_default_color_primary_dark = 2131099856;

  public static final int design_dark_default_color_primary_variant = 2131099857;

  public static final int design_dark_default_color_secondary = 2131099858;

  public static final int design_dark_default_color_secondary_variant = 2131099859;

  public static final int design_dark_default_color_surface = 2131099860;

  public static final int design_default_color_background = 2131099861;

  public static final int design_default_color_error = 2131099862;

  public static final int design_default_color_on_background = 2131099863;

  public static final int design_default_color_on_error = 2131099864;

  public static final int design_default_color_on_primary = 2131099865;

  public static final int design_default_color_on_secondary = 2131099866;

  public static final int design_default_color_on_surface = 2131099867;

  public static final int design_default_color_primary = 2131099868;

  public static final int design_default_color_primary_dark = 2131099869;

  public static final int design_default_color_primary_variant = 2131099870;

  public static final int design_default_color_secondary = 2131099871;

  public static final int design_default_color_secondary_variant = 2131099872;

  public static final int design_default_color_surface = 2131099873;

  public static final int design_error = 2131099874;

  public static final int design_fab_shadow_end_color = 2131099875;

  public static final int design_fab_shadow_mid_color = 2131099876;

  public static final int design_fab_shadow_start_color = 2131099877;

  public static final int design_fab_stroke_end_inner_color = 2131099878;

  public static final int design_fab_stroke_end_outer_color = 2131099879;

  public static final int design_fab_stroke_top_inner_color = 2131099880;

  public static final int design_fab_stroke_top_outer_color = 2131099881;

  public static final int design_icon_tint = 2131099882;

  public static final int design_snackbar_background_color = 2131099883;

  public static final int dialog_line_bg = 2131099884;

  public static final int dim_foreground_disabled_material_dark = 2131099885;

  public static final int dim_foreground_disabled_material_light = 2131099886;

  public static final int dim_foreground_material_dark = 2131099887;

  public static final int dim_foreground_material_light = 2131099888;

  public static final int divider_content_color = 2131099889;

  public static final int divider_dynamic_color = 2131099890;

  public static final int divider_function_color = 2131099891;

  /**
   * Names are compared as text, not as numbers. So emui_color_gray_10 (2131099893) comes before
   * emui_color_gray_7 (2131099894), because the character 1 sorts below 7.
   */
  public static final int emui_color_gray_1 = 2131099892;

  public static final int emui_color_gray_10 = 2131099893;

  public static final int emui_color_gray_7 = 2131099894;

  public static final int error_color_material_dark = 2131099895;

  public static final int error_color_material_light = 2131099896;

  public static final int font_blue = 2131099897;

  public static final int font_color = 2131099898;

  public static final int foreground_material_dark = 2131099899;

  public static final int foreground_material_light = 2131099900;

  public static final int green = 2131099901;

  public static final int highlighted_text_material_dark = 2131099902;

  public static final int highlighted_text_material_light = 2131099903;

  /**
   * id_White sorts ahead of id_black because uppercase W is below lowercase b in ASCII.
   * id_transparent is yet another field, distinct from transparent and custom_transparent, and
   * each has its own ID.
   */
  public static final int id_White = 2131099904;

  public static final int id_black = 2131099905;

  public static final int id_transparent = 2131099906;

  public static final int input_title_line_color = 2131099907;

  public static final int item_split_color = 2131099908;

  public static final int line = 2131099909;

  public static final int list_bottom_text_bg = 2131099910;

  public static final int login_input_hint_color = 2131099911;

  public static final int login_input_line_color = 2131099912;

  public static final int login_send_code_color = 2131099913;

  public static final int login_tab_text_selector = 2131099914;

  public static final int login_tips_color = 2131099915;

  public static final int login_tips_color2 = 2131099916;

  public static final int main_red = 2131099917;

  public static final int map_right_bottom_font_color = 2131099918;

  public static final int mask_color = 2131099919;

  public static final int mask_toast_color = 2131099920;

  public static final int material_blue_grey_800 = 2131099921;

  public static final int material_blue_grey_900 = 2131099922;

  public static final int material_blue_grey_950 = 2131099923;

  public static final int material_deep_teal_200 = 2131099924;

  public static final int material_deep_teal_500 = 2131099925;

  /**
   * The same text ordering applies here. material_grey_300 is 2131099927 and material_grey_50 is
   * 2131099928, so the number in a name says nothing about where its ID falls.
   */
  public static final int material_grey_100 = 2131099926;

  public static final int material_grey_300 = 2131099927;

  public static final int material_grey_50 = 2131099928;

  public static final int material_grey_600 = 2131099929;

  public static final int material_grey_800 = 2131099930;

  public static final int material_grey_850 = 2131099931;

  public static final int material_grey_900 = 2131099932;

  public static final int material_on_background_disabled = 2131099933;

  public static final int material_on_background_emphasis_high_type = 2131099934;

  public static final int material_on_background_emphasis_medium = 2131099935;

  public static final int material_on_primary_disabled = 2131099936;

  public static final int material_on_primary_emphasis_high_type = 2131099937;

  public static final int material_on_primary_emphasis_medium = 2131099938;

  public static final int material_on_surface_disabled = 2131099939;

  public static final int material_on_surface_emphasis_high_type = 2131099940;

  public static final int material_on_surface_emphasis_medium = 2131099941;

  public static final int material_on_surface_stroke = 2131099942;

  public static final int material_slider_active_tick_marks_color = 2131099943;

  public static final int material_slider_active_track_color = 2131099944;

  public static final int material_slider_halo_color = 2131099945;

  public static final int material_slider_inactive_tick_marks_color = 2131099946;

  public static final int material_slider_inactive_track_color = 2131099947;

  public static final int material_slider_thumb_color = 2131099948;

  /**
   * The value skips from 2131099948 for material_slider_thumb_color to 2131099951 here, so
   * neighbouring fields can differ by more than 1 at any point.
   */
  public static final int mine_header_center = 2131099951;

  public static final int mine_title_black = 2131099952;

  public static final int mlkit_icr_emui_functional_blue = 2131099953;

  public static final int mlkit_icr_tips_color = 2131099954;

  public static final int mlkit_icr_tips_error_color = 2131099955;

  public static final int mlkit_icr_viewfinder_mask = 2131099956;

  public static final int mtrl_bottom_nav_colored_item_tint = 2131099957;

  public static final int mtrl_bottom_nav_colored_ripple_color = 2131099958;

  public static final int mtrl_bottom_nav_item_tint = 2131099959;

  public static final int mtrl_bottom_nav_ripple_color = 2131099960;

  public static final int mtrl_btn_bg_color_selector = 2131099961;

  public static final int mtrl_btn_ripple_color = 2131099962;

  public static final int mtrl_btn_stroke_color_selector = 2131099963;

  public static final int mtrl_btn_text_btn_bg_color_selector = 2131099964;

  public static final int mtrl_btn_text_btn_ripple_color = 2131099965;

  public static final int mtrl_btn_text_color_disabled = 2131099966;

  public static final int mtrl_btn_text_color_selector = 2131099967;

  public static final int mtrl_btn_transparent_bg_color = 2131099968;

  public static final int mtrl_calendar_item_stroke_color = 2131099969;

  public static final int mtrl_calendar_selected_range = 2131099970;

  public static final int mtrl_card_view_foreground = 2131099971;

  public static final int mtrl_card_view_ripple = 2131099972;

  public static final int mtrl_chip_background_color = 2131099973;

  public static final int mtrl_chip_close_icon_tint = 2131099974;

  public static final int mtrl_chip_ripple_color = 2131099975;

  public static final int mtrl_chip_surface_color = 2131099976;

  public static final int mtrl_chip_text_color = 2131099977;

  public static final int mtrl_choice_chip_background_color = 2131099978;

  public static final int mtrl_choice_chip_ripple_color = 2131099979;

  public static final int mtrl_choice_chip_text_color = 2131099980;

  public static final int mtrl_error = 2131099981;

  public static final int mtrl_fab_bg_color_selector = 2131099982;

  public static final int mtrl_fab_icon_text_color_selector = 2131099983;

  public static final int mtrl_fab_ripple_color = 2131099984;

  public static final int mtrl_filled_background_color = 2131099985;

  public static final int mtrl_filled_icon_tint = 2131099986;

  public static final int mtrl_filled_stroke_color = 2131099987;

  public static final int mtrl_indicator_text_color = 2131099988;

  public static final int mtrl_navigation_item_background_color = 2131099989;

  public static final int mtrl_navigation_item_icon_tint = 2131099990;

  public static final int mtrl_navigation_item_text_color = 2131099991;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099992;

  public static final int mtrl_outlined_icon_tint = 2131099993;

  public static final int mtrl_outlined_stroke_color = 2131099994;

  public static final int mtrl_popupmenu_overlay_color = 2131099995;

  public static final int mtrl_scrim_color = 2131099996;

  public static final int mtrl_tabs_colored_ripple_color = 2131099997;

  public static final int mtrl_tabs_icon_color_selector = 2131099998;

  public static final int mtrl_tabs_icon_color_selector_colored = 2131099999;

  public static final int mtrl_tabs_legacy_text_color_selector = 2131100000;

  public static final int mtrl_tabs_ripple_color = 2131100001;

  public static final int mtrl_text_btn_text_color_selector = 2131100002;

  public static final int mtrl_textinput_default_box_stroke_color = 2131100003;

  public static final int mtrl_textinput_disabled_color = 2131100004;

  public static final int mtrl_textinput_filled_box_default_background_color = 2131100005;

  public static final int mtrl_textinput_focused_box_stroke_color = 2131100006;

  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100007;

  public static final int navigation_bar_color = 2131100008;

  public static final int negative_text = 2131100009;

  public static final int notification_action_color_filter = 2131100010;

  public static final int notification_icon_bg_color = 2131100011;

  public static final int notification_material_background_media_default_color = 2131100012;

  public static final int partTranslucent = 2131100013;

  /**
   * partTranslucent is 2131100013 and positive_text is 2131100023, the widest step in this
   * stretch, at 10.
   */
  public static final int positive_text = 2131100023;

  public static final int preview_mock = 2131100024;

  public static final int primary_dark_material_dark = 2131100025;

  public static final int primary_dark_material_light = 2131100026;

  public static final int primary_material_dark = 2131100027;

  public static final int primary_material_light = 2131100028;

  public static final int primary_text_default_material_dark = 2131100029;

  public static final int primary_text_default_material_light = 2131100030;

  public static final int primary_text_disabled_material_dark = 2131100031;

  public static final int primary_text_disabled_material_light = 2131100032;

  public static final int promotion_blue_color = 2131100038;

  public static final int promotion_red_color = 2131100039;

  public static final int promotion_yellow_color = 2131100040;

  public static final int qr_code_finder_mask = 2131100041;

  public static final int qr_code_num_bg = 2131100042;

  public static final int radiobutton_themeable_attribute_color = 2131100043;

  public static final int read_dot_bg = 2131100044;

  /**
   * red_type_select is 2131100058 and the next field, ripple_material_dark, is 2131100060.
   */
  public static final int red_type_select = 2131100058;

  public static final int ripple_material_dark = 2131100060;

  public static final int ripple_material_light = 2131100061;

  public static final int secondary_text_default_material_dark = 2131100062;

  public static final int secondary_text_default_material_light = 2131100063;

  public static final int secondary_text_disabled_material_dark = 2131100064;

  public static final int secondary_text_disabled_material_light = 2131100065;

  public static final int selector_get_code_text_color = 2131100067;

  public static final int share_item_color_selector = 2131100071;

  public static final int slide_bar_hint_color = 2131100073;

  public static final int split_lint_color = 2131100074;

  public static final int status_bar_color = 2131100075;

  public static final int switch_thumb_disabled_material_dark = 2131100076;

  public static final int switch_thumb_disabled_material_light = 2131100077;

  public static final int switch_thumb_material_dark = 2131100078;

  public static final int switch_thumb_material_light = 2131100079;

  public static final int switch_thumb_normal_material_dark = 2131100080;

  public static final int switch_thumb_normal_material_light = 2131100081;

  /**
   * After switch_thumb_normal_material_light at 2131100081, the tab_text fields resume at
   * 2131100084.
   */
  public static final int tab_text_normal_color = 2131100084;

  public static final int tab_text_selected_color = 2131100085;

  public static final int test_mtrl_calendar_day = 2131100087;

  public static final int test_mtrl_calendar_day_selected = 2131100088;

  public static final int text_assistant_color = 2131100089;

  public static final int text_black_color1 = 2131100090;

  public static final int text_color_E2962E = 2131100091;

  public static final int text_color_black = 2131100092;

  public static final int text_color_gray = 2131100094;

  public static final int text_color_hint = 2131100095;

  public static final int text_color_red1 = 2131100096;

  public static final int text_color_red2 = 2131100097;

  public static final int text_color_red_ff2938 = 2131100098;

  public static final int text_dark_color = 2131100100;

  public static final int text_gray1 = 2131100101;

  public static final int text_negative = 2131100102;

  public static final int text_negative_hover = 2131100103;

  public static final int text_positive = 2131100104;

  public static final int text_positive_hover = 2131100105;

  public static final int text_primary_color = 2131100106;

  public static final int text_secondary_color = 2131100107;

  public static final int text_tips_color = 2131100108;

  public static final int text_white_color = 2131100109;

  public static final int title_bar_font_color = 2131100110;

  public static final int tooltip_background_dark = 2131100111;

  public static final int tooltip_background_light = 2131100112;

  /**
   * transparent (2131100113) is a separate field from both id_transparent and custom_transparent.
   */
  public static final int transparent = 2131100113;

  public static final int voice_normal = 2131100114;

  public static final int voice_pressed = 2131100115;

  public static final int white = 2131100116;

  public static final int white_50 = 2131100117;

  /**
   * Holds the highest value in the class, 2131100118. The whole range spans 470 from the first
   * field and stays positive, well below Integer.MAX_VALUE, so the IDs fit in an int with no sign
   * issues.
   */
  public static final int white_60 = 2131100118;
}
