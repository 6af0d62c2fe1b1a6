/*
 * Holds the parsed ad list with its carousel interval and a success flag that AdModel sets after
 * parsing.
 */
package com.alrebex.bao.basebusiness.ad;

import java.util.List;

public class AdResponse {

	public List<AdInfo> appList;

	/**
	 * 轮播时间
	 */
	public int rotationTime = 3000;

	public boolean isSuccess;

	public List<AdInfo> getAppList() {
		return appList;
	}

	public int getRotationTime() {
		return rotationTime;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setAppList(List<AdInfo> appList) {
		this.appList = appList;
	}

	public void setRotationTime(int rotationTime) {
		this.rotationTime = rotationTime;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	@Override
	public String toString() {
		// Leaves out isSuccess, so a failed response prints like an empty one.
		return "AdResponse{" +
				"rotationTime=" + rotationTime +
				", appList=" + appList +
				'}';
	}
}
