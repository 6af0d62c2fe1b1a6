/*
 * Declares an empty class with no fields or methods; PreferenceData holds one.
 */
package com.alrebex.bao.calreria.home.bean.housefindcard;

public class LivingAreaCodes {
}
