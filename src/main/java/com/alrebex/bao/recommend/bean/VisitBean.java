/*
 * Holds one building entry for a selectable visit list: id, name, visible and checked flags, and a
 * pinYin string from which getLetter derives an uppercase initial, for example for grouping
 * entries by first letter.
 */
package com.alrebex.bao.recommend.bean;

import android.text.TextUtils;

public class VisitBean {

	/**
	 * 楼盘ID
	 */
	public String buildId;
	/**
	 * 楼盘名称
	 */
	public String buildName;
	/**
	 * 是否可见
	 */
	public boolean isVisible;

	public boolean isChecked;

	/**
	 * 拼音
	 */
	public String pinYin;

	public String getBuildId() {
		return buildId;
	}

	public String getBuildName() {
		return buildName;
	}

	/**
	 * Returns null when pinYin is null or empty; otherwise it upper-cases pinYin and takes its
	 * first character, so "beijing" gives "B".
	 */
	public String getLetter() {
		String letter = null;
		if (!TextUtils.isEmpty(pinYin)) {
			char firstChar = pinYin.toUpperCase().charAt(0);
			letter = String.valueOf(firstChar);
		}
		return letter;
	}

	public String getPinYin() {
		return pinYin;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	/**
	 * Flips isChecked in place, so two calls restore the original state.
	 */
	public void toggle() {
		isChecked = !isChecked;
	}

}
