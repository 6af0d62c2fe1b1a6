/*
 * Serializable data holder for one recommendation request: the recommended person's cstName,
 * mobile and certificate number, the chosen and planned-visit project and province ids and names,
 * a plan date, remark, source code, four boolean flags and a nested NeedDetailBean of four string
 * maps. Every field is public and is also reachable through a plain getter and setter, so callers
 * can write fields directly or through accessors with the same effect. Nothing here validates,
 * trims or converts a value. Null strings and a null needDetail stay null until set, numeric
 * source starts at 0, and every boolean starts false.
 */
package com.alrebex.bao.recommend.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializing an instance also serializes its needDetail, which is why NeedDetailBean implements
 * Serializable too; the maps held inside it must be serializable for that to succeed.
 */
public class RecommendBean implements Serializable {

    /**
     * 推荐客的姓名
     */
    public String cstName;

    /**
     * 推荐客的手机号
     */
    public String mobileNo;

    /**
     * 推荐客的证件号
     */
    public String certNo;

    /**
     * 客户选择的联合营销项目
     */
    public String prodGUID;

    /**
     * 客户选择的意向项目ID
     */
    public String intentionBuildingId;

    /**
     * 客户选择的意向项目名称
     */
    public String intentionBuildingName;

    /**
     * 预计到访的项目ID
     */
    public String arriveBuildingId;

    /**
     * 预计到访的项目名称
     */
    public String arriveBuildingName;

    /**
     * 预计到访的省份ID
     */
    public String arriveProvinceId;

    /**
     * 预计到访的省份
     */
    public String arriveProvinceName;

    /**
     * 预计到访的日期
     */
    public String planDate;

    /**
     * 备注
     */
    public String remark;

    /**
     * 客户需求
     */
    public NeedDetailBean needDetail;

    /**
     * 客户所在地区
     */
    public String provinceId;

    /**
     * 客户所在省份
     */
    public String provinceName;

    /**
     * 1 新增 2 首次追加 3 二次及以上追加
     */
    public int source;

    /**
     * 是否为联合营销
     */
    public boolean isJointMarketing;

    /**
     * Read through isRequiredByPerson() and written through setRequiredByPerson(); false until
     * set.
     */
    public boolean isRequiredByPerson;

    /**
     * Read through isRecommend() and written through setRecommend(); false until set.
     */
    public boolean isRecommend;

    /**
     * Read through isHasHalls() and written through setHasHalls(); false until set.
     */
    public boolean hasHalls;

    /**
     * Serializable so it can travel inside the outer bean; maps passed in are stored by reference,
     * not copied.
     */
    public static class NeedDetailBean implements Serializable {
        /**
         * 客户房屋产品偏好
         */
        public Map<String, String> product;

        /**
         * 客户面积偏好
         */
        public Map<String, String> area;

        /**
         * 客户户型偏好
         */
        public Map<String, String> roomType;

        /**
         * 客户重点关注
         */
        public Map<String, String> focus;

		/**
		 * Leaves all four maps null, so callers fill them with the setters or read null back.
		 */
		public NeedDetailBean() {

		}

		/**
		 * Stores each argument as given, nulls included; later changes the caller makes to any of
		 * these maps show through this bean.
		 */
		public NeedDetailBean(Map<String, String> product, Map<String, String> area, Map<String, String> roomType, Map<String, String> focus) {
			this.product = product;
			this.area = area;
			this.roomType = roomType;
			this.focus = focus;
		}

		/**
		 * Returns the stored map itself, not a copy, so edits by the caller change this bean's
		 * data.
		 */
		public Map<String, String> getArea() {
			return area;
		}

		public Map<String, String> getFocus() {
			return focus;
		}

		public Map<String, String> getProduct() {
			return product;
		}

		public Map<String, String> getRoomType() {
			return roomType;
		}

		public void setArea(Map<String, String> area) {
			this.area = area;
		}

		public void setFocus(Map<String, String> focus) {
			this.focus = focus;
		}

		public void setProduct(Map<String, String> product) {
			this.product = product;
		}

		public void setRoomType(Map<String, String> roomType) {
			this.roomType = roomType;
		}
	}

	public String getArriveBuildingId() {
		return arriveBuildingId;
	}

	public String getArriveBuildingName() {
		return arriveBuildingName;
	}

	public String getArriveProvinceId() {
		return arriveProvinceId;
	}

	public String getArriveProvinceName() {
		return arriveProvinceName;
	}

	public String getCertNo() {
		return certNo;
	}

	public String getCstName() {
		return cstName;
	}

	public String getIntentionBuildingId() {
		return intentionBuildingId;
	}

	public String getIntentionBuildingName() {
		return intentionBuildingName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	/**
	 * May return null when no needs were set; callers must check before reading its maps.
	 */
	public NeedDetailBean getNeedDetail() {
		return needDetail;
	}

	public String getPlanDate() {
		return planDate;
	}

	public String getProdGUID() {
		return prodGUID;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Returns the raw int; 0 is returned until setSource is called, which matches none of the
	 * documented values.
	 */
	public int getSource() {
		return source;
	}

	/**
	 * The accessor keeps the is-prefix on top of a field already named hasHalls, so a JavaBeans
	 * tool derives the property name hasHalls from isHasHalls.
	 */
	public boolean isHasHalls() {
		return hasHalls;
	}

	/**
	 * Under the JavaBeans naming rule this pair exposes a property named jointMarketing, not
	 * isJointMarketing, although the field keeps the is-prefix.
	 */
	public boolean isJointMarketing() {
		return isJointMarketing;
	}

	public boolean isRecommend() {
		return isRecommend;
	}

	public boolean isRequiredByPerson() {
		return isRequiredByPerson;
	}

	public void setArriveBuildingId(String arriveBuildingId) {
		this.arriveBuildingId = arriveBuildingId;
	}

	public void setArriveBuildingName(String arriveBuildingName) {
		this.arriveBuildingName = arriveBuildingName;
	}

	public void setArriveProvinceId(String arriveProvinceId) {
		this.arriveProvinceId = arriveProvinceId;
	}

	public void setArriveProvinceName(String arriveProvinceName) {
		this.arriveProvinceName = arriveProvinceName;
	}

	/**
	 * Accepts any string, including null or empty, with no format check.
	 */
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCstName(String cstName) {
		this.cstName = cstName;
	}

	public void setHasHalls(boolean hasHalls) {
		this.hasHalls = hasHalls;
	}

	public void setIntentionBuildingId(String intentionBuildingId) {
		this.intentionBuildingId = intentionBuildingId;
	}

	public void setIntentionBuildingName(String intentionBuildingName) {
		this.intentionBuildingName = intentionBuildingName;
	}

	/**
	 * The parameter drops the is-prefix, so the assignment needs no this qualifier to reach the
	 * field.
	 */
	public void setJointMarketing(boolean jointMarketing) {
		isJointMarketing = jointMarketing;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setNeedDetail(NeedDetailBean needDetail) {
		this.needDetail = needDetail;
	}

	/**
	 * The date is kept as text and is never parsed here, so any format the caller passes is stored
	 * unchanged.
	 */
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public void setProdGUID(String prodGUID) {
		this.prodGUID = prodGUID;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setRecommend(boolean recommend) {
		isRecommend = recommend;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRequiredByPerson(boolean requiredByPerson) {
		isRequiredByPerson = requiredByPerson;
	}

	/**
	 * Any int is accepted; the documented values 1, 2 and 3 are not enforced.
	 */
	public void setSource(int source) {
		this.source = source;
	}

}
