/*
 * Carries a user's profile: ids, contact and identity-card data, bank details, approval state,
 * region codes and names, and channel and registration details. All thirty fields are public, each
 * with a plain getter and a setter that stores the value as given, with no null handling. It is a
 * Parcelable so Android can pass it between components. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * IUserInfoCallback and IUserListener deliver instances of it.
 */
package com.alrebex.bao.basebusiness.component.modularity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息返回
 */
public class UserInfo implements Parcelable {

    /**
     * These are the two values of display_channel. That field is a String, so compare with equals,
     * for example DISPLAY_CHANNEL_YES.equals(info.display_channel), not with ==.
     */
    public static final String DISPLAY_CHANNEL_NOP = "0"; //"不展示真实渠道"
    public static final String DISPLAY_CHANNEL_YES = "1"; //"展示真实渠道"

    //联合id
    public String union_id;
    //经纪人id
    public String broker_id;
    //客户id
    public String customerId;

    public String phone;

    public String name;
    public String nickname;
    /**
     * gender, id_card_type and approve_state are the only int fields. They are 0 until set and
     * travel through writeInt and readInt, while every other field goes through writeString and
     * readString.
     */
    public int gender;
    public String avatar;
    public int id_card_type;
    public String id_card;
    public String bank_name;
    public String bank_card;
    public String id_image;
    public String id_neg_image;
    public int approve_state;
    /**
     * Region data comes as code and name pairs for province, city and district. Each half of a
     * pair is set through its own setter, so updating one does not touch the other.
     */
    public String province_code;
    public String city_code;
    public String district_code;
    public String zhi_fu_bao;
    public String province_name;
    public String city_name;
    public String district_name;

    public String user_type;
    /**
     * 渠道是否展示真实渠道：0-否，1-是
     */
    public String display_channel;
    public String brokerage_state;
    public String set_cert_info;
    public String historyUnregister;
    /**
     *注册时间
     */
    public String createTime;
    /**
     *最近注册时间
     */
    public String lastRegisterTime;

    public String openId;

    /**
     * The accessors below are plain field access. Because the fields are public, code can also
     * read or write them directly without going through these methods.
     */
    public int getApprove_state() {
        return approve_state;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBroker_id() {
        return broker_id;
    }

    public String getBrokerage_state() {
        return brokerage_state;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDisplay_channel() {
        return display_channel;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public int getGender() {
        return gender;
    }

    public String getHistoryUnregister() {
        return historyUnregister;
    }

    public String getId_card() {
        return id_card;
    }

    public int getId_card_type() {
        return id_card_type;
    }

    public String getId_image() {
        return id_image;
    }

    public String getId_neg_image() {
        return id_neg_image;
    }

    public String getLastRegisterTime() {
        return lastRegisterTime;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getSet_cert_info() {
        return set_cert_info;
    }

    public String getUnion_id() {
        return union_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getZhi_fu_bao() {
        return zhi_fu_bao;
    }

    /**
     * Setters store the argument unchanged, so null stays null. This differs from CityInfo's
     * coordinate and pinyin setters, which swap null for "".
     */
    public void setApprove_state(int approve_state) {
        this.approve_state = approve_state;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBroker_id(String broker_id) {
        this.broker_id = broker_id;
    }

    public void setBrokerage_state(String brokerage_state) {
        this.brokerage_state = brokerage_state;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDisplay_channel(String display_channel) {
        this.display_channel = display_channel;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHistoryUnregister(String historyUnregister) {
        this.historyUnregister = historyUnregister;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setId_card_type(int id_card_type) {
        this.id_card_type = id_card_type;
    }

    public void setId_image(String id_image) {
        this.id_image = id_image;
    }

    public void setId_neg_image(String id_neg_image) {
        this.id_neg_image = id_neg_image;
    }

    public void setLastRegisterTime(String lastRegisterTime) {
        this.lastRegisterTime = lastRegisterTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setSet_cert_info(String set_cert_info) {
        this.set_cert_info = set_cert_info;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setZhi_fu_bao(String zhi_fu_bao) {
        this.zhi_fu_bao = zhi_fu_bao;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; every value is a String or an int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(union_id);
        dest.writeString(broker_id);
        dest.writeString(customerId);
        dest.writeString(phone);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeInt(gender);
        dest.writeString(avatar);
        dest.writeInt(id_card_type);
        dest.writeString(id_card);
        dest.writeString(bank_name);
        dest.writeString(bank_card);
        dest.writeString(id_image);
        dest.writeString(id_neg_image);
        dest.writeInt(approve_state);
        dest.writeString(province_code);
        dest.writeString(city_code);
        dest.writeString(district_code);
        dest.writeString(zhi_fu_bao);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(district_name);
        dest.writeString(user_type);
        dest.writeString(display_channel);
        dest.writeString(brokerage_state);
        dest.writeString(set_cert_info);
        dest.writeString(historyUnregister);
        dest.writeString(createTime);
        dest.writeString(lastRegisterTime);
        dest.writeString(openId);
    }

    /**
     * No-arg constructor leaves every String null and every int 0, for code that fills the fields
     * itself.
     */
    public UserInfo() {}

    /**
     * Reads in exactly the writeToParcel order. Strings that were written as null come back as
     * null.
     */
    public UserInfo(Parcel parcel) {
        this.union_id = parcel.readString();
        this.broker_id = parcel.readString();
        this.customerId = parcel.readString();
        this.phone = parcel.readString();
        this.name = parcel.readString();
        this.nickname = parcel.readString();
        // This readInt must line up with the writeInt for gender. Reading a string here instead
        // would shift and corrupt every read that follows.
        this.gender = parcel.readInt();
        this.avatar = parcel.readString();
        this.id_card_type = parcel.readInt();
        this.id_card = parcel.readString();
        this.bank_name = parcel.readString();
        this.bank_card = parcel.readString();
        this.id_image = parcel.readString();
        this.id_neg_image = parcel.readString();
        this.approve_state = parcel.readInt();
        this.province_code = parcel.readString();
        this.city_code = parcel.readString();
        this.district_code = parcel.readString();
        this.zhi_fu_bao = parcel.readString();
        this.province_name = parcel.readString();
        this.city_name = parcel.readString();
        this.district_name = parcel.readString();
        this.user_type = parcel.readString();
        this.display_channel = parcel.readString();
        this.brokerage_state = parcel.readString();
        this.set_cert_info = parcel.readString();
        this.historyUnregister = parcel.readString();
        this.createTime = parcel.readString();
        this.lastRegisterTime = parcel.readString();
        this.openId = parcel.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a UserInfo from a parcel and newArray to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
