/*
 * Base activity for one-to-one IM chat screens built on the Tencent TIM UIKit ChatLayout.
 * initContentView finds the layout and registers for EventBus. initData then resolves the ChatInfo
 * from the intent, configures the layout, helper and custom-message drawing, and picks out the
 * ChatParamBean. Consultant details held in mConsulDetail feed the settings button and the call
 * dialogs. Permission requests arrive as PermissionEvent posts, are checked through
 * ChatActivityPermissionsDispatcher, and every outcome is posted back as a PermissionResultEvent.
 * The EventBus registration made in initView is undone in onDestroy, so the two must stay paired.
 */
package com.alrebex.bao.basebusiness.Im;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alrebex.bao.basebusiness.Im.consumer.ChatSettingActivity;
import com.alrebex.bao.basebusiness.Im.customMsg.ChatLayoutHelper;
import com.alrebex.bao.basebusiness.Im.customMsg.CustomMessageDraw;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardCommunityCustomMsgBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CardFindHouseBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.ConsultDetailBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil;
import com.alrebex.bao.basebusiness.privacynumber.PrivateNumDialog;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.lib.commonkit.utils.StringUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.event.PermissionEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.event.PermissionResultEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.event.SendCustomMessageEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import app.analytics.BuildingTracker;
import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天基类
 */
public abstract class ChatActivity<P extends ChatPresenter<V>, V extends ChatPresenter.IChatView>
        extends BasePresenterActivity<P, V> implements ChatPresenter.IChatView, View.OnClickListener {

    public static final String TAG = ChatActivity.class.getSimpleName();
    public ChatLayout mChatLayout;
    /**
     * Conversation being shown, taken from the intent extras or built from nick_name and
     * conversation_id; it is replaced on each new intent that carries extras.
     */
    public ChatInfo mChatInfo;
    public Handler mHandler;
    /**
     * Set only in initData when the ChatInfo param really is a ChatParamBean, so code reading it
     * must allow for null.
     */
    public ChatParamBean mChatParamBean;
    /**
     * Read by onClick and onGetNumStyleSuccess to pick a building or community id, depending on
     * which card subtype it holds.
     */
    public CustomMsgBean mCustomMsgBean;
    public ChatLayoutHelper mHelper;
    public CommonDialog dialog;
    /**
     * Null until getConsultDetail reports code 0, and reset to null on any other code.
     */
    public ConsultDetailBean mConsulDetail;
    public boolean mIsFromBuilding;

    @Override
    public int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        initView();
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    /**
     * Runs from initContentView, before initData, so mChatLayout exists by the time initData
     * configures it.
     */
    private void initView() {
        mChatLayout = findViewById(R.id.chat_layout);

        //单聊组件的默认UI和交互初始化
        mChatLayout.getTitleBar().setOnRightClickListener(view -> {
            // The title-bar right button does not dial directly; it goes through the dispatcher's
            // permission check, which leads to call() and then the subclass's callPhone().
            ChatActivityPermissionsDispatcher.callWithPermissionCheck(ChatActivity.this);
        });

        //EventBus注册
        EventBus.getDefault().register(this);
    }

    /**
     * A missing bundle leaves mChatInfo untouched, so on first launch it stays null and initData
     * finishes the activity. When the serialized extra is absent, a C2C ChatInfo is built from
     * nick_name and conversation_id. Its self id is the customer id on the C client and the broker
     * id otherwise. If the login provider is missing, the param bean carries no id or phone.
     */
    private void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mChatInfo = (ChatInfo) bundle.getSerializable("/txIm/chatActivity");
            mIsFromBuilding = intent.getBooleanExtra("isFromBuilding", false);
            if (mChatInfo == null) {
                ChatParamBean chatParamBean = new ChatParamBean();
                ILoginProvider loginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
                if (loginProvider != null) {
                    TokenInfo tokenInfo = loginProvider.getTokenInfo();
                    if (ENV.isClientC()) {
                        chatParamBean.setSelfId(tokenInfo.getCustomerId());
                    } else {
                        chatParamBean.setSelfId(tokenInfo.getBroker_id());
                    }
                    chatParamBean.setCustomerPhone(tokenInfo.getPhoneNumber());
                }
                mChatInfo = new ChatInfo();
                mChatInfo.setType(TIMConversationType.C2C);//单聊
                mChatInfo.setChatName(intent.getStringExtra("nick_name"));//会话名称，用于界面显示
                mChatInfo.setId(intent.getStringExtra("conversation_id"));
                mChatInfo.setParam(chatParamBean);
            }
        }
    }

    public boolean isFromBuilding() {
        return mIsFromBuilding;
    }

    @Override
    public void initData() {
        super.initData();
        // The ChatInfo must be resolved before the layout and helper are set up below.
        getIntentData(getIntent());
        if (mChatInfo == null) {
            Logger.error(TAG, "ChatInfo为空！！！");
            finish();
        }

        mChatLayout.initDefault();   // 默认页面样式
        mChatLayout.setChatInfo(mChatInfo); //具体聊天信息内容数据
        mHelper = new ChatLayoutHelper(this);
        mHelper.customizeChatLayout(mChatLayout);

        mChatLayout.getMessageLayout()
                .setOnCustomMessageDrawListener(new CustomMessageDraw(this));

        // finish() does not return from the method, so this guard stops the notification, handler
        // and param steps from running without a ChatInfo.
        if (mChatInfo == null) {
            return;
        }

        //消除通知栏消息
        ImManager.getInstance().removeNotification(mChatInfo.getId());
        // The handler is created lazily on the main looper and reused, because reRefreshData may
        // reach this point again.
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        Object object = mChatInfo.getParam();
        // Any other param type leaves mChatParamBean null, and callers such as onSendCustomMessage
        // and onClick then skip the phone or fall back to 0.
        if (object instanceof ChatParamBean) {
            mChatParamBean = (ChatParamBean) object;
            mHelper.setChatParamBean(mChatParamBean);
        } else {
            Logger.error(TAG, "ChatParamBean数据异常！");
        }

    }


    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public boolean isSetKeyboardHelper() {
        return true;
    }

    public abstract void refreshData();

    /**
     * Called after onNewIntent has re-read the intent. It rebinds the layout, clears that
     * conversation's notification and lets the subclass reload through refreshData.
     */
    private void reRefreshData() {
        mChatLayout.setChatInfo(mChatInfo);
        ImManager.getInstance().removeNotification(mChatInfo.getId());
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        refreshData();
    }

    public void notifyMsgListDataSetChanged() {
        if (mChatLayout != null) {
            mChatLayout.notifyMsgListDataSetChanged();
        }
    }

    /**
     * Serializes the bean to JSON with Gson and sends it as a custom-type message through the
     * shared C2CChatManagerKit instance, without needing an activity.
     */
    public static void sendMessage(CustomMsgBean customMsgBean) {
        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(customMsgBean));
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        C2CChatManagerKit.getInstance().sendMessage(info, false, null);
    }

    /**
     * Requires mConsulDetail to be non-null, which only holds after a successful getConsultDetail.
     * Empty string fields are normalized to "", so a consultant with no photo yields photoUrl "".
     */
    public ConsultEntity ConsultDetailBeanToEntity() {
        ConsultEntity consultEntity = new ConsultEntity();
        consultEntity.setPhotoUrl(StringUtils.isEmpty(mConsulDetail.getPhotoUrl()) ? "" : mConsulDetail.getPhotoUrl());
        consultEntity.setZygwName(StringUtils.isEmpty(mConsulDetail.getZygwName()) ? "" : mConsulDetail.getZygwName());
        consultEntity.setZygwPhone(StringUtils.isEmpty(mConsulDetail.getZygwPhone()) ? "" : mConsulDetail.getZygwPhone());
        consultEntity.setZygwId(!StringUtils.isEmpty(mConsulDetail.getZygwId()) ? mConsulDetail.getZygwId() : "");
        consultEntity.setType(mConsulDetail.getType());
        return consultEntity;
    }

    @Override
    public void onResume() {
        Logger.info(TAG, "onResume");
        super.onResume();
        // The consultant is requested again on every resume, but only when the conversation id is
        // non-empty.
        if (mChatInfo != null && !StringUtils.isEmpty(mChatInfo.getId())) {
            mPresenter.getPropertyConsultant(mChatInfo.getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing once the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.info(TAG, "onNewIntent");
        super.onNewIntent(intent);
        getIntentData(intent);
        reRefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            // Each cleanup step is null-checked because initView or initData may not have
            // completed.
            mChatLayout.exitChat();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Balances the register call in initView; skipping it would leave this destroyed activity
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        BuildingTracker.trackFunctionEvent("imInstallClick", "聊天设计");
        Intent intent = new Intent(this, ChatSettingActivity.class);
        // The advisor id comes from the consult detail if one was loaded, otherwise from the
        // helper's consult info, otherwise "". advisorType below follows the same order with 0 as
        // the last fallback.
        intent.putExtra("advisorId", mConsulDetail != null ? mConsulDetail.getZygwId() : mHelper.getConsultInfoBean() != null ? mHelper.getConsultInfoBean().getPersonId() : "");
        intent.putExtra("advisorType", mConsulDetail != null ? mConsulDetail.getType() : mHelper.getConsultInfoBean() != null ? mHelper.getConsultInfoBean().getType() : 0);
        intent.putExtra("showLocation", mChatParamBean != null ? mChatParamBean.getShowLocation() : 0);
        // A building id is added only when the card has a non-empty id. A building card supplies
        // detail_id, a community card supplies communityId, and any other card adds no extra.
        if (mCustomMsgBean instanceof BuildingCustomMsgBean) {
            BuildingCustomMsgBean customMsgBean = (BuildingCustomMsgBean) mCustomMsgBean;
            if (!StringUtils.isEmpty(customMsgBean.getDetail_id())) {
                intent.putExtra("buildingId", customMsgBean.getDetail_id());
            }
        } else if (mCustomMsgBean instanceof CardCommunityCustomMsgBean) {
            CardCommunityCustomMsgBean customMsgBean = (CardCommunityCustomMsgBean) mCustomMsgBean;
            if (!StringUtils.isEmpty(customMsgBean.getCommunityId())) {
                intent.putExtra("buildingId", customMsgBean.getCommunityId());
            }
        }
        this.startActivity(intent);
    }

    public void sendCustomMsg(CustomMsgBean customMsgBean) {
        // Nothing is sent when initData has not yet created the helper.
        if (mHelper != null) {
            mHelper.sendCustomMsg(customMsgBean);
        }
    }

    @Override
    public void getConsultDetail(int code, ConsultDetailBean consultDetailBean) {
        // Code 0 is treated as success. Any other code clears both copies, so later clicks and
        // calls fall back rather than use stale consultant data.
        if (code == 0) {
            mHelper.setConsulDetail(consultDetailBean);
            mConsulDetail = consultDetailBean;
        } else {
            mHelper.setConsulDetail(null);
            mConsulDetail = null;
        }
    }

    @Subscribe
    public void onSendCustomMessage(SendCustomMessageEvent event) {
        // Turns the UIKit event into a find-house card by copying the buy-house type and item
        // list, adds the customer phone when the chat params are known, and sends it through the
        // helper.
        CardFindHouseBean houseBean = new CardFindHouseBean();
        houseBean.hdb_msgType = CustomMsgBean.MESSAGE_TYPE_FIND_HOUSE;
        houseBean.setType(event.getCustomMsgBean().getBuyHouseType());
        houseBean.setFindHouseItemList(event.getCustomMsgBean().getBaseDataList());
        if (mChatParamBean != null) {
            houseBean.setPhone(mChatParamBean.getCustomerPhone());
        }
        sendCustomMsg(houseBean);
    }

    @Override
    public void showPermissionDeniedDialog(String msg) {
        // Only one permission dialog is kept on screen; an earlier one is dismissed before the
        // replacement is built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setViewTitle("权限申请")
                .setViewContent(msg)//提示内容
                .setPositiveButton("去设置", () -> {
                    // Opens this app's system details screen, built from a package: URI, so the
                    // user can grant the permission by hand.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", () -> {
                    dialog.dismiss();
                })
                .createDone().show();
    }


    /////////////////////////////////////////////////////权限处理//////////////////////////////////////////

    @Subscribe
    public void onRequestPermission(PermissionEvent permissionEvent) {
        if (permissionEvent == null) return;
        // Routes each requested permission key to its own dispatcher check. "VIDEO_RECORD" is a
        // custom key rather than an Android permission, and unknown keys are ignored.
        switch (permissionEvent.permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                ChatActivityPermissionsDispatcher.requestWriteStoragePermissionWithPermissionCheck(ChatActivity.this);
                break;
            case Manifest.permission.RECORD_AUDIO:
                ChatActivityPermissionsDispatcher.requestAudioPermissionWithPermissionCheck(ChatActivity.this);
                break;
            case Manifest.permission.CAMERA:
                ChatActivityPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(ChatActivity.this);
                break;
            case "VIDEO_RECORD":
                ChatActivityPermissionsDispatcher.requestVideoRecordPermissionWithPermissionCheck(ChatActivity.this);
                break;
        }
    }


    /**
     * The grant and denial handlers below each post a PermissionResultEvent keyed like the
     * request, so the component that asked always gets a reply. Only audio events carry a status:
     * 0 on grant and -1 on denial. The other kinds post the same event whatever the outcome.
     */
    public void requestWriteStoragePermission() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public void requestAudioPermission() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.RECORD_AUDIO, 0));
    }

    public void requestCameraPermission() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.CAMERA));
    }

    public void requestVideoRecordPermission() {
        EventBus.getDefault().post(new PermissionResultEvent("VIDEO_RECORD"));
    }

    public void onWriteStorageDenied() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public void onAudioDenied() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.RECORD_AUDIO, -1));
    }

    public void onCameraDenied() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.CAMERA));
    }

    public void onVideoRecordPermissionDenied() {
        EventBus.getDefault().post(new PermissionResultEvent("VIDEO_RECORD"));
    }

    public void onWriteStorageDeniedNeverAskAgain() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public void onAudioDeniedNeverAskAgain() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.RECORD_AUDIO, -1));
    }

    public void onCameraDeniedNeverAskAgain() {
        EventBus.getDefault().post(new PermissionResultEvent(Manifest.permission.CAMERA));
    }

    public void onVideoRecordPermissionDeniedNeverAskAgain() {
        EventBus.getDefault().post(new PermissionResultEvent("VIDEO_RECORD"));
    }

    public void call() {
        callPhone();
    }

    public abstract void callPhone();

    /**
     * Both denial paths show the same settings dialog with the call-permission tip.
     */
    public void onCallDenied() {
        showPermissionDeniedDialog(getString(R.string.call_permission_denied_tips));
    }

    public void onCallDeniedNeverAskAgain() {
        showPermissionDeniedDialog(getString(R.string.call_permission_denied_tips));
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw results to the dispatcher, which then runs the matching grant or denial
        // handler above.
        ChatActivityPermissionsDispatcher.onRequestPermissionsResult(ChatActivity.this,
                requestCode, grantResults);
    }


/////////////////////////////////////////////////////////隐私号处理//////////////////////////////////////////////

    /**
     * 号码缺失提示弹窗
     */
    public PrivateNumDialog mCallZygwDialog;


    public ChatParamBean getChatParamBean() {
        return mChatParamBean;
    }

    public CustomMsgBean getCustomMsgBean() {
        return mCustomMsgBean;
    }

    @Override
    public void onGetNumStyleSuccess(boolean isPrivate, String msgPhone, ConsultEntity consultEntity) {
        if (isPrivate) {
            if (consultEntity != null) {
                consultEntity.setShowLocation(1);
                consultEntity.setShowLocationPage(1);
            }

            Map<String, Object> map = setTrackMsg();
            String itemId = "";
            if (mCustomMsgBean instanceof BuildingCustomMsgBean) {
                BuildingCustomMsgBean buildingCustomMsgBean = (BuildingCustomMsgBean) mCustomMsgBean;
                if (!StringUtils.isEmpty(buildingCustomMsgBean.getDetail_id())) {
                    itemId = buildingCustomMsgBean.getDetail_id();
                }
            }
            CallPhoneUtil.showCallPrivateNumDialog(this, CallPhoneUtil.setPrivateNumBean(itemId, consultEntity, 0, msgPhone, map), phoneNum -> {
                if (!TextUtils.isEmpty(phoneNum)) {
                    CallPhoneUtil.showCallBottomDialog(this, phoneNum);
                } else {
                    showPrivateNumFailDialog();
                }
            });
        } else {
            CallPhoneUtil.showCallBottomDialog(this, msgPhone);
        }
    }

    /**
     * 隐私号获取失败弹窗
     */
    public void showPrivateNumFailDialog() {
        // Any dialog already open is dismissed and dropped first, so repeated failures never stack
        // dialogs.
        if (mCallZygwDialog != null) {
            mCallZygwDialog.dismiss();
            mCallZygwDialog = null;
        }
        mCallZygwDialog = new PrivateNumDialog(this, "1", () -> {
            if (mCallZygwDialog != null && mCallZygwDialog.isShowing()) {
                mCallZygwDialog.dismiss();
            }
        });
        mCallZygwDialog.show();
    }

    /**
     * 获取埋点信息
     */
    public Map<String, Object> setTrackMsg() {
        // sourcePage_var is always set. choiceCity_var is added only when the city provider, its
        // current city and a non-empty city name all exist, so with no city chosen the map holds
        // one entry.
        Map<String, Object> map = new HashMap<>();

        map.put("sourcePage_var", "IM聊天页");
        ICityInfoProvider cityInfoProvider = (ICityInfoProvider) ARouter.getInstance().build("/calreria/cityInfo").navigation();
        if (cityInfoProvider != null && cityInfoProvider.getCurrentCity() != null &&
                !TextUtils.isEmpty(cityInfoProvider.getCurrentCity().getCityName())) {
            map.put("choiceCity_var", cityInfoProvider.getCurrentCity().getCityName());
        }
        return map;
    }

}
