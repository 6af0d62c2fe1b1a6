/*
 * Holds one user record as plain mutable fields, one for each column of USER_ENTITY, with a getter
 * and setter for each. UserEntityDao builds instances through the full constructor when it reads a
 * row, refreshes existing instances through the setters, and reads values back through the getters
 * when it binds insert or update statements. union_id is the primary key. The three int fields are
 * primitives, so they default to 0 and are stored in NOT NULL columns. Any String field may be
 * null and is then stored as SQL NULL.
 */
package com.alrebex.bao.storage.greendao.tables;

/**
 * Entity mapped to table "USER_ENTITY".
 */
public class UserEntity {

    /**
     * 用户id
     */
    public String union_id;
    /**
     * 经纪人id
     */
    public String broker_id;
    /**
     * 手机号
     */
    public String phone;
    /**
     * 姓名
     */
    public String name;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 性别
     */
    public int gender;
    /**
     * 头像地址
     */
    public String avatar;
    /**
     * 身份证类型
     */
    public int id_card_type;
    /**
     * 身份证号
     */
    public String id_card;
    /**
     * 银行名称
     */
    public String bank_name;
    /**
     * 银行卡号
     */
    public String bank_card;
    /**
     * 身份证正面包文件名
     */
    public String id_image;
    /**
     * 身份证反面包文件名
     */
    public String id_neg_image;
    /**
     * Stored in the NOT NULL APPROVE_STATE column at property index 13. As a primitive it reads 0
     * on an entity made with the no-argument constructor until it is set.
     */
    public int approve_state;
    /**
     * 省代码
     */
    public String province_code;
    /**
     * 市代码
     */
    public String city_code;
    /**
     * 区代码
     */
    public String district_code;
    /**
     * 支付宝
     */
    public String zhi_fu_bao;
    /**
     * 省名称
     */
    public String province_name;
    /**
     * 市名称
     */
    public String city_name;
    /**
     * 区名称
     */
    public String district_name;
    /**
     * 用户资质类型
     */
    public String user_type;
    /**
     * 后台管理展示渠道
     */
    public String display_channel;
    /**
     * 佣金管理账户状态
     */
    public String brokerage_state;
    /**
     * 资质证书信息
     */
    public String set_cert_info;
    /**
     * wx openid
     */
    public String openId;

    /**
     * Parameter order follows the column order 0 to 25 of USER_ENTITY. UserEntityDao.readEntity
     * passes cursor values to this constructor by position in that same order, so adding, removing
     * or reordering a parameter must be matched there or values land in the wrong fields. No
     * argument is checked, and null strings are stored as given.
     */
    public UserEntity(String union_id, String broker_id, String phone, String name, String nickname
            , int gender, String avatar, int id_card_type, String id_card, String bank_name,
                      String bank_card, String id_image, String id_neg_image, int approve_state,
                      String province_code, String city_code, String district_code,
                      String zhi_fu_bao, String province_name, String city_name,
                      String district_name, String user_type, String display_channel,
                      String brokerage_state, String set_cert_info, String openId) {
        this.union_id = union_id;
        this.broker_id = broker_id;
        this.phone = phone;
        this.name = name;
        this.nickname = nickname;
        this.gender = gender;
        this.avatar = avatar;
        this.id_card_type = id_card_type;
        this.id_card = id_card;
        this.bank_name = bank_name;
        this.bank_card = bank_card;
        this.id_image = id_image;
        this.id_neg_image = id_neg_image;
        this.approve_state = approve_state;
        this.province_code = province_code;
        this.city_code = city_code;
        this.district_code = district_code;
        this.zhi_fu_bao = zhi_fu_bao;
        this.province_name = province_name;
        this.city_name = city_name;
        this.district_name = district_name;
        this.user_type = user_type;
        this.display_channel = display_channel;
        this.brokerage_state = brokerage_state;
        this.set_cert_info = set_cert_info;
        this.openId = openId;
    }

    /**
     * Leaves every String field null and gender, id_card_type and approve_state at 0. union_id
     * must be set before the entity is inserted, because it is the NOT NULL primary key.
     */
    public UserEntity() {
    }

    /**
     * UserEntityDao.getKey, hasKey and updateKeyAfterInsert all read this value, so it is the
     * entity's identity in the DAO.
     */
    public String getUnion_id() {
        return union_id;
    }

    /**
     * Changing union_id on an entity that is already stored changes the key the DAO uses to find
     * its row. A later update or delete then addresses the row with the new id, not the old one.
     */
    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getBroker_id() {
        return broker_id;
    }

    public void setBroker_id(String broker_id) {
        this.broker_id = broker_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * gender, id_card_type and approve_state are bound with bindLong and read with getInt without
     * a null check, because their columns are declared NOT NULL.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * id_card_type is an int kept beside the String id_card. The DAO stores it in a NOT NULL
     * INTEGER column, so an unset value is stored as 0.
     */
    public int getId_card_type() {
        return id_card_type;
    }

    public void setId_card_type(int id_card_type) {
        this.id_card_type = id_card_type;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getId_image() {
        return id_image;
    }

    public void setId_image(String id_image) {
        this.id_image = id_image;
    }

    public String getId_neg_image() {
        return id_neg_image;
    }

    public void setId_neg_image(String id_neg_image) {
        this.id_neg_image = id_neg_image;
    }

    public int getApprove_state() {
        return approve_state;
    }

    public void setApprove_state(int approve_state) {
        this.approve_state = approve_state;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public String getZhi_fu_bao() {
        return zhi_fu_bao;
    }

    public void setZhi_fu_bao(String zhi_fu_bao) {
        this.zhi_fu_bao = zhi_fu_bao;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getDisplay_channel() {
        return display_channel;
    }

    public void setDisplay_channel(String display_channel) {
        this.display_channel = display_channel;
    }

    public String getBrokerage_state() {
        return brokerage_state;
    }

    public void setBrokerage_state(String brokerage_state) {
        this.brokerage_state = brokerage_state;
    }

    public String getSet_cert_info() {
        return set_cert_info;
    }

    public void setSet_cert_info(String set_cert_info) {
        this.set_cert_info = set_cert_info;
    }

    /**
     * openId is the last column, OPEN_ID at property index 25, and it is bound at statement slot
     * 26.
     */
    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

}
