/*
 * Fetches the list of ads from the server endpoint for a given AdRequest. The async overload hands
 * the raw result to an HttpCallBack. The blocking overload parses the JSON itself and always
 * returns an AdResponse whose success flag reflects the outcome.
 */
package com.alrebex.bao.basebusiness.ad;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.core.HttpCallBack;
import com.google.gson.reflect.TypeToken;

/**
 * 广告数据模型
 */
public class AdModel {

    public static void getAdData(AdRequest adRequest, boolean isBlock, HttpCallBack callBack) {
        // The body comes from the AdRequest fields, and isBlock is passed to the builder
        // unchanged.
        new BaseBaoBuilder<>("/backapi/banner/appapi/banner/v2/ad/appList", isBlock).addBodyObj(adRequest).buildAsync(callBack);
    }

    /**
     * 获取广告数据
     */
    public static AdResponse getAdData(AdRequest adRequest) {
        // buildSync makes the call on the current thread, which waits for the response before
        // parsing.
        String response = new BaseBaoBuilder("/backapi/banner/appapi/banner/v2/ad/appList", true)
                .addBodyObj(adRequest).buildSync().getResponse();
        BaseResp<AdResponse> baseResp = (BaseResp<AdResponse>) GsonUtil.jsonToObject(response,
                new TypeToken<BaseResp<AdResponse>>() {
                }.getType());
        if (baseResp == null) {
            // A null parse result is replaced by an empty response, so the check below runs
            // without a null dereference and reports failure unless the empty object passes it.
            baseResp = new BaseResp<>();
        }
        if (!baseResp.isSuccessful() || baseResp.data == null) {
            AdResponse adResponse = new AdResponse();
            adResponse.setSuccess(false);
            // On failure the caller gets a null appList and the default rotationTime of 3000.
            return adResponse;
        }

        // The success flag is set here on the client and overrides any value that came in the
        // JSON.
        baseResp.data.setSuccess(true);
        return baseResp.data;
    }
}
