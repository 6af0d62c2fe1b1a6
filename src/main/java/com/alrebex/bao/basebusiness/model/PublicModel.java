/*
 * Both calls send the building id as relationId to their API path through BaseBaoBuilder's
 * blocking buildSync. The raw response text is then parsed into BaseResp by GsonUtil. The calling
 * thread waits until the response arrives.
 */
package com.alrebex.bao.basebusiness.model;

import com.alrebex.bao.basebusiness.api.ApiConfigManger;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.lib.commonkit.utils.GsonUtil;

/**
 * Blocking building-collection calls for Java callers that run them off the main thread
 * (collect / uncollect a building); the answer is the parsed BaseResp, or null when the call failed.
 */
public class PublicModel {

    public static BaseResp addCollection(String prodId) {
        return post(ApiConfigManger.getBuildingCollectionAddApi(), prodId);
    }

    public static BaseResp delCollection(String prodId) {
        return post(ApiConfigManger.getBuildingCollectionCancelApi(), prodId);
    }

    /**
     * Shared by add and cancel; only the API path differs between them.
     */
    private static BaseResp post(String path, String prodId) {
        String json = new BaseBaoBuilder<Object>(path).addBody("relationId", prodId).buildSync().response;
        return GsonUtil.jsonToObject(json, BaseResp.class);
    }
}
