/*
 * getCallPermission wraps the whole flow. The set*PrivateNumBean methods build the bean, and
 * showCallPrivateNumDialog hands it to ShowUserNumDialog with the caller's callback.
 * showCallBottomDialog then opens the dialer for a number. The class keeps no state: each
 * permission request and dialog belongs to the activity or context passed in.
 */
package com.alrebex.bao.basebusiness.privacynumber;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;

import java.util.Map;

/**
 * Calling a consultant through a private (virtual) number: ask for the call permission, build the
 * request bean for what is called about, show the dialog that fetches the private number
 * (ShowUserNumDialog), then offer to dial the number it gives.
 */
public class CallPhoneUtil {

    /** What the call is about, sent as the request's sourceType. */
    public static final int SOURCE_NEW_BUILDING = 1;
    public static final int SOURCE_SECOND_HAND_HOUSE = 2;
    public static final int SOURCE_COMMUNITY = 3;
    public static final int SOURCE_BUSINESS = 5;

    public interface OnCallPhoneListen {
        void onCallListen();
    }

    /** Runs the listener once the call permission is held, asking for it first when it is not. */
    public static void getCallPermission(Activity activity, OnCallPhoneListen listen) {
        if (activity == null || listen == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            listen.onCallListen();
            return;
        }
        // The result launcher needs a ComponentActivity, so any other activity without the
        // permission gets no request and the listener never runs.
        if (!(activity instanceof ComponentActivity)) {
            return;
        }
        // A one-slot array lets the callback reach its own launcher, since the lambda is made
        // before register returns.
        ActivityResultLauncher<String>[] holder = new ActivityResultLauncher[1];
        // Registering on the registry directly, unlike registerForActivityResult, may happen after
        // the activity is created. The nanoTime key keeps repeated requests from sharing one
        // registry entry.
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "call_phone_permission_" + System.nanoTime(),
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    // Unregistering on the result drops this one-time entry, so the registry no
                    // longer holds the listener.
                    holder[0].unregister();
                    // Boolean.TRUE.equals also treats a null result as denied, which shows the
                    // toast.
                    if (Boolean.TRUE.equals(granted)) {
                        listen.onCallListen();
                    } else {
                        ToastBao.showShort("请开启电话权限");
                    }
                });
        holder[0].launch(Manifest.permission.CALL_PHONE);
    }

    /** A call about a new building. */
    public static PrivateNumBean setPrivateNumBean(String prodId, ConsultEntity consult, int type, String phone, Map<String, Object> trackMsg) {
        return createBean(prodId, consult, type, phone, trackMsg, SOURCE_NEW_BUILDING);
    }

    /** A call about a second-hand house. */
    public static PrivateNumBean setHrPrivateNumBean(String houseId, ConsultEntity consult, int type, String phone, Map<String, Object> trackMsg) {
        return createBean(houseId, consult, type, phone, trackMsg, SOURCE_SECOND_HAND_HOUSE);
    }

    /** A call about a community. */
    public static PrivateNumBean setCmPrivateNumBean(String communityId, ConsultEntity consult, int type, String phone, Map<String, Object> trackMsg) {
        return createBean(communityId, consult, type, phone, trackMsg, SOURCE_COMMUNITY);
    }

    /** A call from a business (opportunity) card: no item id. */
    public static PrivateNumBean setBusinessPrivateNumBean(ConsultEntity consult, int type, String phone, Map<String, Object> trackMsg) {
        return createBean(null, consult, type, phone, trackMsg, SOURCE_BUSINESS);
    }

    /**
     * Only id, consultant, type, phone, tracking and source are set; userPhone, inletSource and
     * trackClickEvent keep their defaults (null or 0) for the caller to fill.
     */
    private static PrivateNumBean createBean(String id, ConsultEntity consult, int type, String phone, Map<String, Object> trackMsg, int sourceType) {
        PrivateNumBean bean = new PrivateNumBean();
        bean.setId(id);
        bean.setConsultEntity(consult);
        bean.setType(type);
        bean.setPhone(phone);
        bean.setTrackMsg(trackMsg);
        bean.setSourceType(sourceType);
        return bean;
    }

    /** The dialog where the user confirms their own number and gets the private number. */
    public static void showCallPrivateNumDialog(Activity activity, PrivateNumBean bean, ShowUserNumDialog.OnGetNumCallBack callBack) {
        // A finishing activity cannot show a dialog window, so the call is dropped, the same as
        // for null input.
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        new ShowUserNumDialog(activity, bean, callBack).show();
    }

    /** Shows the number to call; confirming opens the dialer with it. */
    public static void showCallBottomDialog(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(phone)
                .setPositiveButton("呼叫", (dialog, which) -> {
                    // ACTION_DIAL only fills in the dialer and the user still presses call, so no
                    // CALL_PHONE permission is needed here.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    // Starting an activity from a non-activity context needs a new task.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
