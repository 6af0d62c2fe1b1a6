/*
 * Sends favourite-house requests to fixed backend paths and hands each raw RestResponse back to
 * the caller. Every method builds a body, either as a map or as a request object, and calls
 * buildSync on a BaseBaoBuilder, which returns the response directly from the method.
 */
package app.mine.api;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.request.DelFavoriteRequest;
import com.alrebex.lib.http.bean.RestResponse;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class FavoriteApi {
    public static RestResponse addFavorite(String storeId, String houseIndex) {
        HashMap<String, Object> bodyContent = new HashMap<>();
        bodyContent.put("storeId", storeId);
        // The house index is sent under entityId, with entityType fixed at 12 for every add.
        bodyContent.put("entityId", houseIndex);
        bodyContent.put("entityType", 12);
        RestResponse response = new BaseBaoBuilder<>("/appapi/broker/personal/collectHouse/v1/addCollectHouse")
                .addBodyMap(bodyContent).buildSync();
        return response;
    }

    public static RestResponse removeFavorite(String storeId, String houseIndex) {
        // Removal wraps the two ids in a DelFavoriteRequest object instead of building a map.
        DelFavoriteRequest request = new DelFavoriteRequest(storeId, houseIndex);
        RestResponse response = new BaseBaoBuilder<>("/appapi/broker/personal/collectHouse/v1/deleteCollectHouse")
                .addBodyObj(request).buildSync();
        return response;
    }

    public static RestResponse getFavoriteList(Map<String, Object> bodyContent) {
        RestResponse response = new BaseBaoBuilder<>("/appapi/broker/personal/collectHouse/v1/listCollectHouse")
                .addBodyMap(bodyContent).buildSync();
        // The caller's map is sent as given, and the raw response is logged at debug level before
        // being returned.
        Logger.debug("getHouseFavoriteList: response = " + response.getResponse());
        return response;
    }

    public static RestResponse getStockStatus(String storeId, String storeIndexs) {
        HashMap<String, Object> bodyContent = new HashMap<>();
        bodyContent.put("storeId", storeId);
        // storeIndexs goes out as roomGuid, next to the fixed bizType and modeType values.
        bodyContent.put("roomGuid", storeIndexs);
        bodyContent.put("bizType", "RG");
        bodyContent.put("modeType", 1);
        RestResponse response = new BaseBaoBuilder<>("/backapi/prod/roomList/getStockStatusOptimize")
                .addBodyMap(bodyContent).buildSync();
        return response;
    }
}
