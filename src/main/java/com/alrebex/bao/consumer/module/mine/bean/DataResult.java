/*
 * Pairs a UserInfo with a road code, TYPE_DB (1) or TYPE_NET (2), telling where the data came
 * from.
 */
package com.alrebex.bao.consumer.module.mine.bean;

import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;

public class DataResult {
    public static final int TYPE_DB = 1;
    public static final int TYPE_NET = 2;

    /**
     * The road value is stored without checking it against either constant.
     */
    public DataResult(UserInfo userInfo, int road){
        this.data = userInfo;
        this.road = road;
    }
    public UserInfo data;
    public int road ;

    @Override
    public String toString() {
        // The road field is printed under the label "int=".
        return "DataResult{" +
                "data=" + data +
                ", int=" + road +
                '}';
    }
}
