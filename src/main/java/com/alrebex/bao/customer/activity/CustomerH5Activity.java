/*
 * Web page host that exposes calendar access and a native date-time picker to JavaScript through
 * bridge plugins. closeWindow finishes the activity and optionally sets RESULT_OK.
 * requestCalendarAuthorization and insertCalendar both go through CustomerH5PermissionHelper,
 * which calls back requestCalendarPermission, onPermissionDenied or onPermissionNeverAskAgain.
 * mPermissionType and mComHandler record which pending page request to answer, and mCalendarBean
 * holds the insert payload until permission arrives. showDatePicker keeps its callback in
 * mDatePickerHandler until onDateTimeSelected fires. Each reply built here is a ResultEntity
 * serialized to JSON with a true flag, code 0 and "ok".
 */
package com.alrebex.bao.customer.activity;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.basebusiness.webview.plugins.CommonPlugin;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerCalendarBean;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.jsbridge.ResultEntity;
import com.google.gson.JsonObject;

import app.web.jsbridge.CustomerPlugin;
import app.web.jsbridge.UserBridge;
import app.schedule.CalendarHelper;
import customer.filter.DateTimePickerDialog;
import app.customer.permission.CustomerH5PermissionHelper;
import j.d.b.bridge.BridgeModule;
import j.d.b.bridge.CompletionCallback;
import app.log.Logger;

import java.util.ArrayList;

@Route(path = "/customer/CustomerH5Activity")
public class CustomerH5Activity extends CommonWebViewActivity implements DateTimePickerDialog.OnDateTimeSelectedListener {

    public static final int PERMISSION_4_AUTHOR = 100;
    public static final int PERMISSION_4_INSERT = 200;
    /**
     * Chooses the reply shape: an authorization flag for PERMISSION_4_AUTHOR, or an event id
     * result for PERMISSION_4_INSERT.
     */
    public int mPermissionType = PERMISSION_4_AUTHOR;
    public DateTimePickerDialog mDateDialog;
    public CompletionCallback mDatePickerHandler;
    public CustomerCalendarBean mCalendarBean;
    public CompletionCallback mComHandler;


    /**
     * 返回处理结果
     *
     * @param handler 处理回调
     * @param result  操作结果
     */
    private void onHandlerCallback(CompletionCallback handler, long result) {
        if (handler != null) {
            JsonObject data = null;
            // A positive value is treated as an event id: for 42 the page receives eventId "42"
            // and success 1. For -1, the data is null but the envelope still says ok.
            if (result > 0) {
                data = new JsonObject();
                data.addProperty("eventId", String.valueOf(result));
                data.addProperty("success", 1);
            }

            ResultEntity entity = new ResultEntity(true, 0, "ok", data);
            handler.complete(GsonUtil.toJson(entity));
        }
    }

    /**
     * 返回权限授权结果
     *
     * @param result 授权结果
     */
    private void onHandlerCheckPermission(CompletionCallback handler, boolean result) {
        if (handler != null) {
            JsonObject data = new JsonObject();
            data.addProperty("authorization", result ? 1 : 0);
            ResultEntity entity = new ResultEntity(true, 0, "ok", data);
            handler.complete(GsonUtil.toJson(entity));
        }
    }

    /**
     * 显示时间选择框
     *
     * @param datePickerHandler 时间选择回调
     * @param defaultDate       默认时间
     */
    private void showSelectDialog(CompletionCallback datePickerHandler, long defaultDate) {
        // Replaced on every call, so the most recent page caller receives the selection even when
        // the dialog is already showing.
        mDatePickerHandler = datePickerHandler;
        if (mDateDialog == null) {
            mDateDialog = new DateTimePickerDialog(this);
            mDateDialog.setListener(this);
        }
        if (!isFinishing() && !isDestroyed() && !mDateDialog.isShowing()) {
            mDateDialog.showAtTime(defaultDate);
        }
    }

    @Override
    public void initData() {
        CommonPlugin mCommonPlugin = new CommonPlugin(this.bridge) {
            @Override
            @JavascriptInterface
            public void closeWindow(Object args, CompletionCallback handler) {
                Logger.info("closeWindow:args = " + args);
                try {
                    JsonObject params = GsonUtil.str2JsonObj(args.toString());
                    // If "refresh" is missing, the exception is caught and logged; in every case
                    // finally closes the page.
                    if (params != null && params.get("refresh").getAsBoolean()) {
                        CustomerH5Activity.this.setResult(RESULT_OK);
                    }
                } catch (Exception e) {
                    Logger.error("CustomerH5Activity-->closeWindow error:" + e.toString());
                } finally {
                    CustomerH5Activity.this.finish();
                }
            }

            @Override
            public void onNotifyByMethod(String eventName, JsonObject params, CompletionCallback handler) {
                super.onNotifyByMethod(eventName, params, handler);
                // Only this event is handled here beyond the superclass behaviour.
                if ("requestCalendarAuthorization".equals(eventName)) {
                    mPermissionType = PERMISSION_4_AUTHOR;
                    mComHandler = handler;
                    CustomerH5PermissionHelper.requestCalendarPermissions(CustomerH5Activity.this, PERMISSION_4_AUTHOR, handler);
                }
            }
        };
        CustomerPlugin mCustomerPlugin = new CustomerPlugin(this.bridge) {

            @Override
            @JavascriptInterface
            public void insertCalendar(Object args, CompletionCallback handler) {
                super.insertCalendar(args, handler);
                // Parsed before the permission request so the payload is ready when
                // requestCalendarPermission writes the event.
                mCalendarBean = GsonUtil.jsonToObject(args.toString(), CustomerCalendarBean.class);
                mPermissionType = PERMISSION_4_INSERT;
                mComHandler = handler;
                CustomerH5PermissionHelper.requestCalendarPermissions(CustomerH5Activity.this, PERMISSION_4_INSERT, handler);
            }

            @Override
            @JavascriptInterface
            public void showDatePicker(Object args, CompletionCallback handler) {
                super.showDatePicker(args, handler);
                // 时间选择框 后取到对应时间戳
                try {
                    JsonObject params = GsonUtil.str2JsonObj(args.toString());
                    if (params != null) {
                        // A missing or non-numeric defaultDate throws, is logged and shows no
                        // dialog.
                        long defaultDate = params.get("defaultDate").getAsLong();
                        showSelectDialog(handler, defaultDate);
                    }
                } catch (Exception e) {
                    Logger.error("CustomerH5Activity-->showDatePicker error:" + e.toString());
                }
            }
        };

        addPlugins(new ArrayList<BridgeModule>() {
            {
                add(mCommonPlugin);
                add(mCustomerPlugin);
                add(new UserBridge(bridge));
            }
        });

        // The plugins are added before super.initData() runs.
        super.initData();
    }

    @Override
    public void onDateTimeSelected(long time) {
        if (mDatePickerHandler != null) {
            JsonObject data = new JsonObject();
            // The picked time is returned as raw millis under "selectedDate".
            data.addProperty("selectedDate", time);
            ResultEntity entity = new ResultEntity(true, 0, "ok", data);
            mDatePickerHandler.complete(GsonUtil.toJson(entity));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CustomerH5PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 当用户同意弹出的权限请求时此方法会被执行
     */
    public void requestCalendarPermission(int permissionType, CompletionCallback handler) {
        // Overwrites the fields with the values the helper passes back, so the reply goes to the
        // request that was granted.
        mPermissionType = permissionType;
        mComHandler = handler;

        if (permissionType == PERMISSION_4_AUTHOR) {
            /*同意获取权限的请求 即已授予权限*/
            onHandlerCheckPermission(mComHandler, true);
        } else {
            /*已授予权限 写入日程*/
            if (mCalendarBean != null) {
                // Passes the page's event id to replaceEvent and forwards its result through
                // onHandlerCallback.
                long eventId = CalendarHelper.replaceEvent(this, getString(R.string.customer_follow_up_insert_calendar,
                        mCalendarBean.getUser(),
                        mCalendarBean.getPhone()),
                        mCalendarBean.getTimestamp(), mCalendarBean.getEventId());
                onHandlerCallback(mComHandler, eventId);
            }
        }
    }

    /**
     * 当用户拒绝弹出的权限请求时此方法会被执行
     */
    public void onPermissionDenied() {
        if (mPermissionType == PERMISSION_4_AUTHOR) {
            /*获取权限请求 权限未授予*/
            onHandlerCheckPermission(mComHandler, false);
        } else {
            // A denied insert is reported as -1, so the page receives ok with null data.
            onHandlerCallback(mComHandler, -1);
        }
    }

    /**
     * 当用户选择了“始终拒绝”时会被执行
     */
    public void onPermissionNeverAskAgain() {
        if (mPermissionType == PERMISSION_4_AUTHOR) {
            /*获取权限请求 权限未授予*/
            onHandlerCheckPermission(mComHandler, false);

            showPermissionDeniedDialog(getString(R.string.calendar_permission_denied_tips));
        } else {
            onHandlerCallback(mComHandler, -1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the page callbacks and the dialog listener so no reply is attempted after
        // destruction.
        mComHandler = null;
        mDatePickerHandler = null;
        if (mDateDialog != null) {
            mDateDialog.setListener(null);
            mDateDialog = null;
        }
    }
}
