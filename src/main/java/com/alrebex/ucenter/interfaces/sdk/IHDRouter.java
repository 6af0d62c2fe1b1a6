/*
 * Contract for launching an app, an app activity, an app page or an H5 page, each reporting
 * through a RouteCallback.
 */
package com.alrebex.ucenter.interfaces.sdk;

import androidx.annotation.NonNull;

import com.alrebex.ucenter.bean.RouteBean;
import com.alrebex.ucenter.interfaces.callback.RouteCallback;

public interface IHDRouter {

    /**
     * These strings differ from HDRConstant's auth_code and auth_union_id, so the two key sets
     * cannot be used interchangeably.
     */
    String KEY_AUTH_CODE = "routor_auth_code";
    String KEY_UNION_ID = "routor_union_id";

    void startApp(@NonNull RouteCallback callback, RouteBean routeBean);

    /**
     * 启动Activity
     */
    void startAppActivity(@NonNull RouteCallback callback, RouteBean routeBean);


    void startAppPage(@NonNull RouteCallback callback, RouteBean routeBean);

    void startH5Page(@NonNull RouteCallback callback, RouteBean routeBean);

    /**
     * Overload for callers that have only an address and no RouteBean.
     */
    void startH5Page(@NonNull RouteCallback callback, String h5Url);

}
