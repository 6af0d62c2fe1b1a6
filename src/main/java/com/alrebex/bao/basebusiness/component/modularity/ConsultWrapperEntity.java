package com.alrebex.bao.basebusiness.component.modularity;

import java.util.ArrayList;
import java.util.List;

public class ConsultWrapperEntity {
    public List<ConsultEntity> zygwList; // 置业顾问
    public List<ConsultEntity> zcryList; // 渠道经销商
    public List<ConsultEntity> zxgwList; // 专修顾问
    public static final int IS_RECOMMEND = 1;

    public int consultType; // 列表数据的顾问的类型
    public List<ConsultEntity> consultList = new ArrayList<>();
    public static final int TYPE_CONSULT_DEFAULT = 0; // 默认的
    public static final int TYPE_CONSULT_SELF = 1; // 自己
    public static final int TYPE_CONSULT_OTHER = 2; // 经纪人
    public static final int TYPE_CONSULT_AGENT = 3; // 中介人
    public boolean isConsultList = false; // 该实体用作于 用户是否是顾问

    public boolean isConsultList() {
        return isConsultList;
    }

    public void setConsultList(List<ConsultEntity> consultList) {
        this.consultList = consultList;
    }

    public void setConsultList(boolean consultList) {
        isConsultList = consultList;
    }

    public List<ConsultEntity> getConsultList() {
        return consultList;
    }

    public int getConsultType() {
        return consultType;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    public List<ConsultEntity> getZygwList() {
        return zygwList;
    }

    public void setZygwList(List<ConsultEntity> zygwList) {
        this.zygwList = zygwList;
    }

    public List<ConsultEntity> getZcryList() {
        return zcryList;
    }

    public void setZcryList(List<ConsultEntity> zcryList) {
        this.zcryList = zcryList;
    }

    public List<ConsultEntity> getZxgwList() {
        return zxgwList;
    }

    public void setZxgwList(List<ConsultEntity> zxgwList) {
        this.zxgwList = zxgwList;
    }
}
