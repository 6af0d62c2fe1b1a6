/*
 * Base request body whose field initializers record the OS type, app version name, SDK level,
 * manufacturer and device id on each construction. AppContext must therefore be available when a
 * subclass such as LoginByVerifyCodeBean is created.
 */
package com.alrebex.bao.login.model.domain;

import com.alrebex.lib.commonkit.utils.AppInfoUtils;
import com.alrebex.lib.commonkit.utils.DeviceUtils;

import app.context.AppContext;

import java.io.Serializable;

public class BaseReqBean implements Serializable {
    public String os_type = "Android";
    public String app_version = AppInfoUtils.getAppInfo(AppContext.getContext()).getVersionName();
    public String os_version = "android_" + DeviceUtils.getSDKVersion();
    public String hardware_version = DeviceUtils.getManufacturer();
    public String app_uuid = DeviceUtils.getUniqueId(AppContext.getContext());
}
