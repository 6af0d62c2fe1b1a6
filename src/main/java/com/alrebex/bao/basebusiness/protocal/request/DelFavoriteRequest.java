/*
 * Request body for removing one favorite. The constructor wraps a single id pair in a one-element
 * list, and entityType and isNew are sent at their fixed defaults of 12 and true.
 */
package com.alrebex.bao.basebusiness.protocal.request;

import java.util.ArrayList;
import java.util.List;

public class DelFavoriteRequest {
    public List<StoreIdAndProductsEntity> storeIdAndProducts;

    public int entityType = 12;
    public boolean isNew = true;

    public DelFavoriteRequest(String guid,String buildId){
        storeIdAndProducts = new ArrayList<>();
        storeIdAndProducts.add(new StoreIdAndProductsEntity(guid,buildId));
    }

    public static class StoreIdAndProductsEntity{

        /**
         * guid becomes storeId and buildId becomes roomGuid, so the parameter names do not match
         * the field names.
         */
        public StoreIdAndProductsEntity(String guid,String buildId){
            storeId = guid;
            roomGuid = buildId;
        }
        public String storeId;
        public String roomGuid;
    }
}
