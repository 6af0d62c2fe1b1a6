/*
 * Gives each integer resource a fixed int ID as a compile-time constant. The fields hold IDs, not
 * the integers themselves, so hide_password_duration is 2131361801, not a time. Values start at
 * 2131361792 (0x7F0A0000) and rise with the ASCII order of the names.
 */
package com.alrebex.bao.basebusiness;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    /**
     * abc_config_activityShortDur is 2131361793 and app_bar_elevation_anim_duration is 2131361795,
     * a step of two, so no ID here may be found by adding one to a neighbour.
     */
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_sheet_slide_duration = 2131361796;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int design_snackbar_text_max_lines = 2131361799;
    public static final int design_tab_indicator_anim_duration_ms = 2131361800;
    public static final int hide_password_duration = 2131361801;
    public static final int mtrl_badge_max_character_count = 2131361802;
    public static final int mtrl_btn_anim_delay_ms = 2131361803;
    public static final int mtrl_btn_anim_duration_ms = 2131361804;
    public static final int mtrl_calendar_header_orientation = 2131361805;
    public static final int mtrl_calendar_selection_text_lines = 2131361806;
    public static final int mtrl_calendar_year_selector_span = 2131361807;
    public static final int mtrl_card_anim_delay_ms = 2131361808;
    public static final int mtrl_card_anim_duration_ms = 2131361809;
    public static final int mtrl_chip_anim_duration = 2131361810;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361811;
    public static final int show_password_duration = 2131361812;
    /**
     * This is the highest ID, 2131361813, which is 0x7F0A0015.
     */
    public static final int status_bar_notification_info_maxnum = 2131361813;
}
