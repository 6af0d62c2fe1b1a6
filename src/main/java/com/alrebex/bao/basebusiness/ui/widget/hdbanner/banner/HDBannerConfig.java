/*
 * Holds one ARGB colour constant used for the indicator's normal state.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner;

public class HDBannerConfig {

	public static final int INDICATOR_NORMAL_COLOR = 0x88FFFFFF;
}
