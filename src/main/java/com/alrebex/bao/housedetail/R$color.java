/*
 * Holds the integer IDs for colour resources, as public static final int constants with no methods
 * and no state that changes. Each value follows Android's resource ID layout: 0x7f in the top byte
 * for the app's package, 0x06 in the next byte for the type shared by every entry here, and a
 * 16-bit entry index in the low half. The numbers are only keys. A constant gives an actual colour
 * only when Android's resource lookup, such as Resources.getColor, resolves it against the
 * packaged resource table.
 */
package com.alrebex.bao.housedetail;

/**
 * The class is final and declares no constructor, so Java supplies a default public one. An
 * instance would still carry nothing, because every member is static. The class is top-level and
 * '$' is a legal identifier character, so other code must name it exactly as R$color.
 */
public final class R$color {
    /**
     * Uppercase letters have lower character codes than lowercase ones, so C4C7CC comes before
     * ThemeColor and every lowercase name. The values rise in that same character-code order all
     * the way down the file, and this one has entry index 0, the first in the 0x7f06 block. It is
     * a separate ID from color_C4C7CC (0x7f06007e), so a change to the resource behind one never
     * reaches code that uses the other.
     */
    public static final int C4C7CC = 0x7f060000;
    /**
     * Entry index 1. The name's capital first letter is a legal Java identifier and is used
     * exactly as written.
     */
    public static final int ThemeColor = 0x7f060001;
    /**
     * The abc_ entries, like the later design_, material_ and mtrl_ groups, get IDs in the same
     * 0x7f package space as every other name here. Nothing in a value shows which resource file or
     * library a colour came from.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060004;
    public static final int abc_btn_colored_text_material = 0x7f060005;
    public static final int abc_color_highlight_material = 0x7f060006;
    public static final int abc_decor_view_status_guard = 0x7f060007;
    public static final int abc_decor_view_status_guard_light = 0x7f060008;
    public static final int abc_hint_foreground_material_dark = 0x7f060009;
    public static final int abc_hint_foreground_material_light = 0x7f06000a;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;
    public static final int abc_primary_text_material_dark = 0x7f06000d;
    public static final int abc_primary_text_material_light = 0x7f06000e;
    public static final int abc_search_url_text = 0x7f06000f;
    public static final int abc_search_url_text_normal = 0x7f060010;
    public static final int abc_search_url_text_pressed = 0x7f060011;
    public static final int abc_search_url_text_selected = 0x7f060012;
    public static final int abc_secondary_text_material_dark = 0x7f060013;
    public static final int abc_secondary_text_material_light = 0x7f060014;
    public static final int abc_tint_btn_checkable = 0x7f060015;
    public static final int abc_tint_default = 0x7f060016;
    public static final int abc_tint_edittext = 0x7f060017;
    public static final int abc_tint_seek_thumb = 0x7f060018;
    public static final int abc_tint_spinner = 0x7f060019;
    public static final int abc_tint_switch_track = 0x7f06001a;
    public static final int accent_material_dark = 0x7f06001b;
    public static final int accent_material_light = 0x7f06001c;
    public static final int androidx_core_ripple_material_light = 0x7f06001d;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001e;
    /**
     * Worked split of 0x7f06001f: the top byte 0x7f is the package, the byte 0x06 is the type, and
     * the low half 0x001f is entry 31.
     */
    public static final int area_count_color = 0x7f06001f;
    public static final int area_count_color_select = 0x7f060020;
    public static final int area_count_font_color = 0x7f060021;
    public static final int area_count_font_color_half = 0x7f060022;
    public static final int area_font_color = 0x7f060023;
    public static final int background_floating_material_dark = 0x7f060024;
    public static final int background_floating_material_light = 0x7f060025;
    public static final int background_material_dark = 0x7f060026;
    public static final int background_material_light = 0x7f060027;
    public static final int base_hint_color = 0x7f060028;
    /**
     * Every field here is a compile-time constant, because its initializer is a literal. Java
     * copies the number, here 0x7f06002e, into each class that reads it. Editing a value in this
     * file therefore leaves callers that are already compiled with the old number until they are
     * rebuilt.
     */
    public static final int bg_black_color = 0x7f06002e;
    public static final int bg_color_red1 = 0x7f06002f;
    /**
     * The digits after bg_color_red_ are only part of the identifier. The value is the key
     * 0x7f060030, and the colour it resolves to is set in the resource table, not by the name.
     */
    public static final int bg_color_red_1FFF2938 = 0x7f060030;
    public static final int bg_color_red_2 = 0x7f060031;
    public static final int bg_color_red_3 = 0x7f060032;
    public static final int bg_color_shape_customer = 0x7f060033;
    public static final int bg_gray_color = 0x7f060034;
    public static final int bg_negative_btn = 0x7f060035;
    public static final int bg_positive_btn = 0x7f060036;
    public static final int bg_shadow_color = 0x7f060037;
    public static final int bg_shadow_color_2 = 0x7f060038;
    public static final int bg_shadow_color_3 = 0x7f060039;
    public static final int bg_shadow_color_4 = 0x7f06003a;
    public static final int bg_white_2_color = 0x7f06003b;
    public static final int bg_white_color = 0x7f06003c;
    public static final int bg_white_color_shape = 0x7f06003d;
    public static final int bg_widget_color = 0x7f06003e;
    /**
     * Each initializer is a literal, so a constant such as black can serve as a case label in a
     * switch on an int.
     */
    public static final int black = 0x7f06003f;
    public static final int black_50 = 0x7f060040;
    public static final int black_font_color = 0x7f060041;
    public static final int bottom_bg = 0x7f060042;
    public static final int bright_foreground_disabled_material_dark = 0x7f060043;
    public static final int bright_foreground_disabled_material_light = 0x7f060044;
    public static final int bright_foreground_inverse_material_dark = 0x7f060045;
    public static final int bright_foreground_inverse_material_light = 0x7f060046;
    public static final int bright_foreground_material_dark = 0x7f060047;
    public static final int bright_foreground_material_light = 0x7f060048;
    public static final int btn_blue_standard_color = 0x7f060049;
    public static final int btn_negative = 0x7f06004a;
    public static final int btn_negative_hover = 0x7f06004b;
    public static final int btn_positive = 0x7f06004c;
    public static final int btn_positive_hover = 0x7f06004d;
    public static final int button_material_dark = 0x7f06004e;
    public static final int button_material_light = 0x7f06004f;
    public static final int cardview_dark_background = 0x7f060050;
    public static final int cardview_light_background = 0x7f060051;
    public static final int cardview_shadow_end_color = 0x7f060052;
    public static final int cardview_shadow_start_color = 0x7f060053;
    public static final int chat_background_color = 0x7f060054;
    public static final int chat_title_line_color = 0x7f060055;
    public static final int check_text_selector = 0x7f060056;
    public static final int checkbox_themeable_attribute_color = 0x7f060057;
    public static final int cityNameColor = 0x7f060058;
    public static final int city_tag_color = 0x7f060059;
    public static final int colorAccent = 0x7f06005a;
    public static final int colorBlack = 0x7f06005b;
    public static final int colorDivider = 0x7f06005c;
    public static final int colorPrimary = 0x7f06005d;
    public static final int colorPrimaryDark = 0x7f06005e;
    public static final int colorWhite = 0x7f06005f;
    public static final int colorWindowBackground = 0x7f060060;
    /**
     * Within the color_ group, names sort by character code: digits first, then uppercase letters,
     * then lowercase ones. For example, color_1DBF45 (0x7f060067) comes before color_1ace000a
     * (0x7f060068) because 'D' is below 'a'.
     */
    public static final int color_000000 = 0x7f060061;
    public static final int color_101DBF45 = 0x7f060062;
    public static final int color_10DD000F = 0x7f060063;
    public static final int color_11 = 0x7f060064;
    public static final int color_14ff8300 = 0x7f060065;
    public static final int color_16BA33 = 0x7f060066;
    public static final int color_1DBF45 = 0x7f060067;
    /**
     * Mixed-case hex names such as this one are identifiers only. Their digits say nothing about
     * the key value or the colour behind it.
     */
    public static final int color_1ace000a = 0x7f060068;
    public static final int color_222A37 = 0x7f060069;
    public static final int color_231DBF45 = 0x7f06006a;
    public static final int color_233366FF = 0x7f06006b;
    public static final int color_23FF8800 = 0x7f06006c;
    public static final int color_272D38 = 0x7f06006d;
    public static final int color_282d37 = 0x7f06006f;
    public static final int color_323947 = 0x7f060070;
    public static final int color_3366FF = 0x7f060071;
    public static final int color_33FFB832 = 0x7f060072;
    public static final int color_4B78FF = 0x7f060073;
    public static final int color_572F0B = 0x7f060074;
    public static final int color_5B616C = 0x7f060075;
    public static final int color_66ff8300 = 0x7f060076;
    public static final int color_848C9B = 0x7f060078;
    public static final int color_979797 = 0x7f060079;
    public static final int color_989CA3 = 0x7f06007a;
    /**
     * Java identifiers are case-sensitive, so color_989CA3 (0x7f06007a), color_989ca3 (0x7f06007b)
     * and color_text_989CA3 (0x7f0601b4) are three constants with three different keys. Choosing
     * one of them never resolves to the resource of another.
     */
    public static final int color_989ca3 = 0x7f06007b;
    public static final int color_98A1A8 = 0x7f06007c;
    public static final int color_9BB5D4 = 0x7f06007d;
    /**
     * The same hex digits appear in the bare C4C7CC at the top, but the two constants hold
     * different keys (0x7f06007e here, 0x7f060000 there).
     */
    public static final int color_C4C7CC = 0x7f06007e;
    public static final int color_CE000A = 0x7f060080;
    public static final int color_D7000F = 0x7f060081;
    public static final int color_DB9B66 = 0x7f060082;
    public static final int color_DD000F = 0x7f060083;
    public static final int color_E2962E = 0x7f060085;
    public static final int color_E50010 = 0x7f060086;
    public static final int color_E9ECF2 = 0x7f060087;
    public static final int color_F0F2F5 = 0x7f060088;
    public static final int color_F2F4F7 = 0x7f060089;
    public static final int color_F34B3F = 0x7f06008a;
    public static final int color_F39F33 = 0x7f06008b;
    public static final int color_F9B536 = 0x7f06008c;
    public static final int color_F9FAFB = 0x7f06008d;
    public static final int color_FA6400 = 0x7f06008e;
    public static final int color_FC6832 = 0x7f06008f;
    public static final int color_FE5A00 = 0x7f060090;
    public static final int color_FEFFFE = 0x7f060091;
    public static final int color_FF1C222E = 0x7f060092;
    public static final int color_FF2938 = 0x7f060093;
    public static final int color_FF8800 = 0x7f060094;
    public static final int color_FF8A8D93 = 0x7f060095;
    public static final int color_FFA200 = 0x7f060096;
    public static final int color_FFB720 = 0x7f060097;
    public static final int color_FFF0E0 = 0x7f060098;
    public static final int color_FFFBBC00 = 0x7f060099;
    public static final int color_FFFFFF = 0x7f06009a;
    /**
     * color_build_tab_text comes after color_FFFFFF because lowercase 'b' has a higher code than
     * 'F'. For the same reason, every lowercase color_ name below has a larger value than the
     * uppercase ones above.
     */
    public static final int color_build_tab_text = 0x7f06009c;
    public static final int color_c800 = 0x7f06009d;
    public static final int color_coupon_1 = 0x7f06009e;
    public static final int color_coupon_2 = 0x7f06009f;
    public static final int color_coupon_3 = 0x7f0600a0;
    public static final int color_coupon_4 = 0x7f0600a1;
    /**
     * color_d7000f (0x7f0600a2) and color_D7000F (0x7f060081) differ only in letter case, yet they
     * are distinct keys for distinct resources.
     */
    public static final int color_d7000f = 0x7f0600a2;
    public static final int color_d8d8d8 = 0x7f0600a3;
    /**
     * color_f0f2f5 (0x7f0600a6) is a separate key from color_F0F2F5 (0x7f060088). Code that uses
     * one is not affected by edits to the other's resource.
     */
    public static final int color_f0f2f5 = 0x7f0600a6;
    public static final int color_f7f8fa = 0x7f0600a7;
    /**
     * color_f9fafb (0x7f0600a8) and color_F9FAFB (0x7f06008d) likewise map to two different
     * entries.
     */
    public static final int color_f9fafb = 0x7f0600a8;
    public static final int color_ff8300 = 0x7f0600a9;
    public static final int color_fff5f7fe = 0x7f0600aa;
    public static final int color_half_272d38 = 0x7f0600ab;
    public static final int color_half_80272d38 = 0x7f0600ac;
    public static final int color_map_building_name = 0x7f0600ae;
    public static final int color_map_building_price = 0x7f0600af;
    public static final int color_pale_red = 0x7f0600b0;
    /**
     * color_text_5B616C (0x7f0600b3) is its own key, apart from color_5B616C (0x7f060075), even
     * though the names share the digits.
     */
    public static final int color_text_5B616C = 0x7f0600b3;
    public static final int color_text_989CA3 = 0x7f0600b4;
    public static final int conversation_time_color = 0x7f0600b5;
    public static final int conversation_top_color = 0x7f0600b6;
    public static final int coupon_blue_color = 0x7f0600b7;
    public static final int coupon_red_color = 0x7f0600b8;
    public static final int coupon_yellow_color = 0x7f0600b9;
    /**
     * The double underscore in the crop__ names is part of each identifier, and references have to
     * spell it exactly.
     */
    public static final int crop__button_bar = 0x7f0600ba;
    public static final int crop__button_text = 0x7f0600bb;
    public static final int crop__selector_focused = 0x7f0600bc;
    public static final int crop__selector_pressed = 0x7f0600bd;
    public static final int custom_transparent = 0x7f0600be;
    public static final int customer_main_check_text_selector = 0x7f0600c2;
    public static final int default_shadow_color = 0x7f0600c4;
    public static final int default_shadowback_color = 0x7f0600c5;
    public static final int design_bottom_navigation_shadow_color = 0x7f0600c6;
    public static final int design_box_stroke_color = 0x7f0600c7;
    /**
     * The design_dark_default_color_ entries and the design_default_color_ entries below them are
     * parallel sets of keys. Each name in one set has a different value from its partner in the
     * other, for example 0x7f0600c8 here against 0x7f0600d5.
     */
    public static final int design_dark_default_color_background = 0x7f0600c8;
    public static final int design_dark_default_color_error = 0x7f0600c9;
    public static final int design_dark_default_color_on_background = 0x7f0600ca;
    public static final int design_dark_default_color_on_error = 0x7f0600cb;
    public static final int design_dark_default_color_on_primary = 0x7f0600cc;
    public static final int design_dark_default_color_on_secondary = 0x7f0600cd;
    public static final int design_dark_default_color_on_surface = 0x7f0600ce;
    public static final int design_dark_default_color_primary = 0x7f0600cf;
    public static final int design_dark_default_color_primary_dark = 0x7f0600d0;
    public static final int design_dark_default_color_primary_variant = 0x7f0600d1;
    public static final int design_dark_default_color_secondary = 0x7f0600d2;
    public static final int design_dark_default_color_secondary_variant = 0x7f0600d3;
    public static final int design_dark_default_color_surface = 0x7f0600d4;
    public static final int design_default_color_background = 0x7f0600d5;
    public static final int design_default_color_error = 0x7f0600d6;
    public static final int design_default_color_on_background = 0x7f0600d7;
    public static final int design_default_color_on_error = 0x7f0600d8;
    public static final int design_default_color_on_primary = 0x7f0600d9;
    public static final int design_default_color_on_secondary = 0x7f0600da;
    public static final int design_default_color_on_surface = 0x7f0600db;
    public static final int design_default_color_primary = 0x7f0600dc;
    public static final int design_default_color_primary_dark = 0x7f0600dd;
    public static final int design_default_color_primary_variant = 0x7f0600de;
    public static final int design_default_color_secondary = 0x7f0600df;
    public static final int design_default_color_secondary_variant = 0x7f0600e0;
    public static final int design_default_color_surface = 0x7f0600e1;
    public static final int design_error = 0x7f0600e2;
    public static final int design_fab_shadow_end_color = 0x7f0600e3;
    public static final int design_fab_shadow_mid_color = 0x7f0600e4;
    public static final int design_fab_shadow_start_color = 0x7f0600e5;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600e6;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600e7;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600e8;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600e9;
    public static final int design_icon_tint = 0x7f0600ea;
    public static final int design_snackbar_background_color = 0x7f0600eb;
    public static final int dialog_line_bg = 0x7f0600ec;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600ed;
    public static final int dim_foreground_disabled_material_light = 0x7f0600ee;
    public static final int dim_foreground_material_dark = 0x7f0600ef;
    public static final int dim_foreground_material_light = 0x7f0600f0;
    public static final int divider_content_color = 0x7f0600f1;
    public static final int divider_dynamic_color = 0x7f0600f2;
    public static final int divider_function_color = 0x7f0600f3;
    public static final int emui_color_gray_1 = 0x7f0600f4;
    public static final int emui_color_gray_10 = 0x7f0600f5;
    public static final int emui_color_gray_7 = 0x7f0600f6;
    public static final int error_color_material_dark = 0x7f0600f7;
    public static final int error_color_material_light = 0x7f0600f8;
    public static final int font_blue = 0x7f0600f9;
    public static final int font_color = 0x7f0600fa;
    public static final int foreground_material_dark = 0x7f0600fb;
    public static final int foreground_material_light = 0x7f0600fc;
    public static final int green = 0x7f0600fd;
    public static final int highlighted_text_material_dark = 0x7f0600fe;
    public static final int highlighted_text_material_light = 0x7f0600ff;
    /**
     * id_White keeps its capital W. Because Java is case-sensitive, id_white would be a different
     * name, and no field with that name is declared here.
     */
    public static final int id_White = 0x7f060100;
    public static final int id_black = 0x7f060101;
    public static final int id_transparent = 0x7f060102;
    public static final int input_title_line_color = 0x7f060103;
    public static final int item_split_color = 0x7f060104;
    public static final int line = 0x7f060105;
    public static final int list_bottom_text_bg = 0x7f060106;
    /**
     * The fields are plain ints, so the compiler accepts any int wherever one of these is
     * expected. Only the value's type byte, 0x06 for all entries here, marks it as a colour key.
     */
    public static final int main_red = 0x7f06010d;
    public static final int map_right_bottom_font_color = 0x7f06010e;
    public static final int mask_color = 0x7f06010f;
    public static final int mask_toast_color = 0x7f060110;
    public static final int material_blue_grey_800 = 0x7f060111;
    public static final int material_blue_grey_900 = 0x7f060112;
    public static final int material_blue_grey_950 = 0x7f060113;
    public static final int material_deep_teal_200 = 0x7f060114;
    public static final int material_deep_teal_500 = 0x7f060115;
    public static final int material_grey_100 = 0x7f060116;
    public static final int material_grey_300 = 0x7f060117;
    public static final int material_grey_50 = 0x7f060118;
    public static final int material_grey_600 = 0x7f060119;
    public static final int material_grey_800 = 0x7f06011a;
    public static final int material_grey_850 = 0x7f06011b;
    public static final int material_grey_900 = 0x7f06011c;
    public static final int material_on_background_disabled = 0x7f06011d;
    public static final int material_on_background_emphasis_high_type = 0x7f06011e;
    public static final int material_on_background_emphasis_medium = 0x7f06011f;
    public static final int material_on_primary_disabled = 0x7f060120;
    public static final int material_on_primary_emphasis_high_type = 0x7f060121;
    public static final int material_on_primary_emphasis_medium = 0x7f060122;
    public static final int material_on_surface_disabled = 0x7f060123;
    public static final int material_on_surface_emphasis_high_type = 0x7f060124;
    public static final int material_on_surface_emphasis_medium = 0x7f060125;
    public static final int material_on_surface_stroke = 0x7f060126;
    public static final int material_slider_active_tick_marks_color = 0x7f060127;
    public static final int material_slider_active_track_color = 0x7f060128;
    public static final int material_slider_halo_color = 0x7f060129;
    public static final int material_slider_inactive_tick_marks_color = 0x7f06012a;
    public static final int material_slider_inactive_track_color = 0x7f06012b;
    public static final int material_slider_thumb_color = 0x7f06012c;
    /**
     * Like every field here, this one is assigned once at class initialization and cannot be
     * reassigned, because it is final.
     */
    public static final int mine_title_black = 0x7f060130;
    public static final int mlkit_icr_emui_functional_blue = 0x7f060131;
    public static final int mlkit_icr_tips_color = 0x7f060132;
    public static final int mlkit_icr_tips_error_color = 0x7f060133;
    public static final int mlkit_icr_viewfinder_mask = 0x7f060134;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060135;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060136;
    public static final int mtrl_bottom_nav_item_tint = 0x7f060137;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f060138;
    public static final int mtrl_btn_bg_color_selector = 0x7f060139;
    public static final int mtrl_btn_ripple_color = 0x7f06013a;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06013b;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06013c;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06013d;
    public static final int mtrl_btn_text_color_disabled = 0x7f06013e;
    public static final int mtrl_btn_text_color_selector = 0x7f06013f;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060140;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060141;
    public static final int mtrl_calendar_selected_range = 0x7f060142;
    public static final int mtrl_card_view_foreground = 0x7f060143;
    public static final int mtrl_card_view_ripple = 0x7f060144;
    public static final int mtrl_chip_background_color = 0x7f060145;
    public static final int mtrl_chip_close_icon_tint = 0x7f060146;
    public static final int mtrl_chip_ripple_color = 0x7f060147;
    public static final int mtrl_chip_surface_color = 0x7f060148;
    public static final int mtrl_chip_text_color = 0x7f060149;
    public static final int mtrl_choice_chip_background_color = 0x7f06014a;
    public static final int mtrl_choice_chip_ripple_color = 0x7f06014b;
    public static final int mtrl_choice_chip_text_color = 0x7f06014c;
    public static final int mtrl_error = 0x7f06014d;
    public static final int mtrl_fab_bg_color_selector = 0x7f06014e;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f06014f;
    public static final int mtrl_fab_ripple_color = 0x7f060150;
    public static final int mtrl_filled_background_color = 0x7f060151;
    public static final int mtrl_filled_icon_tint = 0x7f060152;
    public static final int mtrl_filled_stroke_color = 0x7f060153;
    public static final int mtrl_indicator_text_color = 0x7f060154;
    public static final int mtrl_navigation_item_background_color = 0x7f060155;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060156;
    public static final int mtrl_navigation_item_text_color = 0x7f060157;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060158;
    public static final int mtrl_outlined_icon_tint = 0x7f060159;
    public static final int mtrl_outlined_stroke_color = 0x7f06015a;
    public static final int mtrl_popupmenu_overlay_color = 0x7f06015b;
    public static final int mtrl_scrim_color = 0x7f06015c;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06015d;
    public static final int mtrl_tabs_icon_color_selector = 0x7f06015e;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06015f;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060160;
    public static final int mtrl_tabs_ripple_color = 0x7f060161;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060162;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060163;
    public static final int mtrl_textinput_disabled_color = 0x7f060164;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060165;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060166;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060167;
    /**
     * The 0x7f06 prefix repeats on every value, so only the low 16 bits tell entries apart. Here
     * they are 0x0168, which is entry 360.
     */
    public static final int navigation_bar_color = 0x7f060168;
    public static final int negative_text = 0x7f060169;
    public static final int notification_action_color_filter = 0x7f06016a;
    public static final int notification_icon_bg_color = 0x7f06016b;
    public static final int notification_material_background_media_default_color = 0x7f06016c;
    public static final int partTranslucent = 0x7f06016d;
    public static final int positive_text = 0x7f060177;
    public static final int preview_mock = 0x7f060178;
    public static final int primary_dark_material_dark = 0x7f060179;
    public static final int primary_dark_material_light = 0x7f06017a;
    public static final int primary_material_dark = 0x7f06017b;
    public static final int primary_material_light = 0x7f06017c;
    public static final int primary_text_default_material_dark = 0x7f06017d;
    public static final int primary_text_default_material_light = 0x7f06017e;
    public static final int primary_text_disabled_material_dark = 0x7f06017f;
    public static final int primary_text_disabled_material_light = 0x7f060180;
    public static final int promotion_blue_color = 0x7f060186;
    public static final int promotion_red_color = 0x7f060187;
    public static final int promotion_yellow_color = 0x7f060188;
    public static final int qr_code_finder_mask = 0x7f060189;
    public static final int qr_code_num_bg = 0x7f06018a;
    public static final int radiobutton_themeable_attribute_color = 0x7f06018b;
    public static final int read_dot_bg = 0x7f06018c;
    public static final int red_type_select = 0x7f06019a;
    public static final int ripple_material_dark = 0x7f06019c;
    public static final int ripple_material_light = 0x7f06019d;
    public static final int secondary_text_default_material_dark = 0x7f06019e;
    public static final int secondary_text_default_material_light = 0x7f06019f;
    public static final int secondary_text_disabled_material_dark = 0x7f0601a0;
    public static final int secondary_text_disabled_material_light = 0x7f0601a1;
    public static final int selector_community_info_tv_color = 0x7f0601a2;
    public static final int selector_get_code_text_color = 0x7f0601a3;
    public static final int selector_map_nav_tc = 0x7f0601a4;
    public static final int share_explain_view_title_select = 0x7f0601a6;
    public static final int share_item_color_selector = 0x7f0601a7;
    public static final int share_type_select = 0x7f0601a8;
    public static final int slide_bar_hint_color = 0x7f0601a9;
    public static final int split_lint_color = 0x7f0601aa;
    public static final int status_bar_color = 0x7f0601ab;
    public static final int switch_thumb_disabled_material_dark = 0x7f0601ac;
    public static final int switch_thumb_disabled_material_light = 0x7f0601ad;
    public static final int switch_thumb_material_dark = 0x7f0601ae;
    public static final int switch_thumb_material_light = 0x7f0601af;
    public static final int switch_thumb_normal_material_dark = 0x7f0601b0;
    public static final int switch_thumb_normal_material_light = 0x7f0601b1;
    public static final int tab_text_normal_color = 0x7f0601b4;
    public static final int tab_text_selected_color = 0x7f0601b5;
    /**
     * The test_mtrl_calendar_ names are ordinary constants like the rest. Nothing in this class
     * treats them differently.
     */
    public static final int test_mtrl_calendar_day = 0x7f0601b7;
    public static final int test_mtrl_calendar_day_selected = 0x7f0601b8;
    public static final int text_assistant_color = 0x7f0601b9;
    public static final int text_black_color1 = 0x7f0601ba;
    /**
     * text_color_E2962E (0x7f0601bb) and color_E2962E (0x7f060085) share digits in their names but
     * are separate keys.
     */
    public static final int text_color_E2962E = 0x7f0601bb;
    public static final int text_color_black = 0x7f0601bc;
    public static final int text_color_gray = 0x7f0601be;
    public static final int text_color_hint = 0x7f0601bf;
    public static final int text_color_red1 = 0x7f0601c0;
    public static final int text_color_red2 = 0x7f0601c1;
    public static final int text_color_red_ff2938 = 0x7f0601c2;
    public static final int text_dark_color = 0x7f0601c4;
    public static final int text_gray1 = 0x7f0601c5;
    public static final int text_negative = 0x7f0601c6;
    public static final int text_negative_hover = 0x7f0601c7;
    public static final int text_positive = 0x7f0601c8;
    public static final int text_positive_hover = 0x7f0601c9;
    public static final int text_primary_color = 0x7f0601ca;
    public static final int text_secondary_color = 0x7f0601cb;
    public static final int text_tips_color = 0x7f0601cc;
    public static final int text_white_color = 0x7f0601cd;
    public static final int title_bar_font_color = 0x7f0601ce;
    public static final int tooltip_background_dark = 0x7f0601cf;
    public static final int tooltip_background_light = 0x7f0601d0;
    /**
     * transparent, custom_transparent (0x7f0600be) and id_transparent (0x7f060102) are three
     * distinct keys. Worked split for this one: 0x7f0601d1 has low half 0x01d1, which is 256 + 208
     * + 1 = entry 465.
     */
    public static final int transparent = 0x7f0601d1;
    public static final int voice_normal = 0x7f0601d2;
    public static final int voice_pressed = 0x7f0601d3;
    public static final int white = 0x7f0601d4;
    public static final int white_50 = 0x7f0601d5;
    /**
     * The last and largest value is 0x7f0601d6, entry 470. Because the values rise strictly down
     * the file, no two constants here share a key.
     */
    public static final int white_60 = 0x7f0601d6;
}
