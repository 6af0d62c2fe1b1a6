/*
 * Wraps the Tencent IM SDK and its TUIKit UI layer behind one process-wide singleton. It
 * initializes the SDK, logs in and out, opens chat screens, and exposes conversations, unread
 * counts, notifications and message listeners. The login pair (account and signature) is cached in
 * the shared-preferences file im_file. autologin logs in with the cached pair, or first fetches a
 * fresh pair from the IM token API and stores it. The chat entry points run autologin and start
 * the chat activity only from its success callback. init and logout act only in the main process.
 */
package com.alrebex.bao.basebusiness.Im;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alrebex.bao.basebusiness.Im.customMsg.bean.ChatParamBean;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.CustomMsgBean;
import com.alrebex.bao.basebusiness.api.ApiConfigManger;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.lib.http.core.HttpCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import app.context.AppContext;
import app.common.base.util.check.Validator;
import app.storage.SPUtils;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImManager {

    public final static String IM_FILE = "im_file";
    public final static String IM_ACCOUNT = "im_account";
    public final static String IM_PWD = "im_pwd";
    public final static String CHAT_INFO = "chatInfo";
    public final String TAG = "ImManager";
    /**
     * Created lazily by getInstance; volatile lets double-checked locking publish a fully
     * constructed instance to other threads.
     */
    public static volatile ImManager mPushManager;

    public static ImManager getInstance(){
        // The outer null check skips the lock on the common path. The inner check, taken under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mPushManager == null) {
            synchronized (ImManager.class) {
                if (mPushManager == null) {
                    mPushManager = new ImManager();
                }
            }
        }
        return mPushManager;
    }

    /**
     * 初始化腾讯云IM，只在主进程中进行
     */
    public void init() {
        // In any other process of the app this logs an error and returns, leaving TUIKit
        // uninitialized in that process.
        if (!SessionWrapper.isMainProcess(AppContext.getContext())) {
            Logger.error(TAG, "IM init must in Main Process!");
            return;
        }
        TUIKit.init(AppContext.getContext(), ENV.TX_IM_APP_ID, TUIKitConfigs.getConfigs());
    }

    /**
     * 退出登录
     * @param back
     */
    public void logout(TIMCallBack back) {
        // Outside the main process nothing happens: back is never invoked and the cached pair
        // stays.
        if (SessionWrapper.isMainProcess(AppContext.getContext())) {
            TIMManager.getInstance().logout(back);
            // The cached pair is cleared at once, without waiting for the logout callback, so the
            // next autologin sees an empty account and fetches new credentials from the server.
            SPUtils.put(IM_FILE, IM_ACCOUNT, "");
            SPUtils.put(IM_FILE, IM_PWD, "");
        }
    }

    /**
     * 是否登录
     * @return
     */
    public boolean isLoginIM() {
        boolean isLogin = false;
        // 1 表示已登录
        if(TIMManager.getInstance().getLoginStatus() == TIMManager.TIM_STATUS_LOGINED){
            isLogin = true;
        }

        return isLogin;
    }

    /**
     * 自动登录
     * @param mCallBack
     */
    public void autologin(final IUIKitCallBack mCallBack){
        // An empty cached account is what triggers the server fetch; pwd holds the signature saved
        // by the last fetch.
        String account = SPUtils.getString(IM_FILE, IM_ACCOUNT, "");
        String pwd = SPUtils.getString(IM_FILE, IM_PWD, "");
        Logger.info(IM_ACCOUNT,"im_account = "+account );
        if(!TextUtils.isEmpty(account)){
            // Already logged in: reports success with null data, without comparing the logged-in
            // account to the cached one.
            if(isLoginIM()){
                if (mCallBack != null) {
                    mCallBack.onSuccess(null);
                }
            }else{
                TUIKit.login(account,pwd,mCallBack);
            }
        }else{
            // No cached account: fetch a pair from the IM token API, cache it, then log in with
            // it. Every failure reaches mCallBack as onError(null, -1, null), so callers cannot
            // tell a network error from an empty response.
            new BaseBaoBuilder<BaseResp<ImRefreshResp>>(ApiConfigManger.getIMTokenRefreshApi()).buildAsync(new HttpCallBack<BaseResp<ImRefreshResp>>() {
                @Override
                public void onSuccess(BaseResp<ImRefreshResp> response) {
                    if(response == null){
                        if (mCallBack != null) {
                            mCallBack.onError(null,-1,null);
                        }
                        return;
                    }
                    // imSig is not checked, so a response with an account but no signature is
                    // still cached and used for login.
                    if(response.data == null || response.data.imAccount == null){
                        if (mCallBack != null) {
                            mCallBack.onError(null,-1,null);
                        }
                        return;
                    }

                    // The pair is cached before login, so even if this login fails, the next
                    // autologin takes the cached branch and does not fetch again.
                    SPUtils.put(IM_FILE, IM_ACCOUNT, response.data.imAccount);
                    SPUtils.put(IM_FILE, IM_PWD, response.data.imSig);
                    TUIKit.login(response.data.imAccount,response.data.imSig,mCallBack);
                    Logger.info(IM_ACCOUNT,"refresh token:im_account = "+response.data.imAccount );
                }

                @Override
                public void onError(String msg, String code) {
                    if (mCallBack != null) {
                        mCallBack.onError(null,-1,null);
                    }
                }
            });
        }
    }

    /**
     * 刷新IM Token
     */
    public void refreshImToken(final IUIKitCallBack mCallBack){
           // Same fetch-and-cache as the empty-account branch of autologin, but without logging
           // in. On success mCallBack gets the ImRefreshResp itself, and mCallBack may be null.
           new BaseBaoBuilder<BaseResp<ImRefreshResp>>(ApiConfigManger.getIMTokenRefreshApi()).buildAsync(new HttpCallBack<BaseResp<ImRefreshResp>>() {
            @Override
            public void onSuccess(BaseResp<ImRefreshResp> imRefreshRespBaseResp) {
                if(imRefreshRespBaseResp == null){
                    if (mCallBack != null) {
                        mCallBack.onError(null,-1,null);
                    }
                    return;
                }
                if(imRefreshRespBaseResp.data == null || imRefreshRespBaseResp.data.imAccount == null){
                    if (mCallBack != null) {
                        mCallBack.onError(null,-1,null);
                    }
                    return;
                }
                SPUtils.put(IM_FILE, IM_ACCOUNT, imRefreshRespBaseResp.data.imAccount);
                SPUtils.put(IM_FILE, IM_PWD, imRefreshRespBaseResp.data.imSig);
                if (mCallBack != null) {
                    mCallBack.onSuccess(imRefreshRespBaseResp.data);
                }
            }

            @Override
            public void onError(String msg, String code) {
                if (mCallBack != null) {
                    mCallBack.onError(null,-1,null);
                }
            }
        });
    }

    /**
     * 是否登陆超时（被踢成离线状态）
     * @return
     */
    public boolean isLoinTimeOut() {
       return TUIKitImpl.isLoinTimeOut();
    }

    /**
     * 获取会话列表
     * @return
     */
    public List<ConversationInfo> getConversationList() {
        // Each SDK conversation is converted through ConversationManagerKit. Conversations that
        // convert to null are dropped, so the result can be shorter than the SDK list.
        List<TIMConversation> list = TIMManager.getInstance().getConversationList();
        List<ConversationInfo> infoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TIMConversation item = list.get(i);
            ConversationInfo info =  ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(item);
            if(info!=null) {
                // Type 1 is set on every entry of this list; getConversationListSys does not set
                // it.
                info.setType(1);
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * 系统会话列表内容
     * @return
     */
    public List<ConversationInfo> getConversationListSys() {
        // Runs the kit's synchronous load on the calling thread and returns its data source list.
        return ConversationManagerKit.getInstance().loadConversationSync().getDataSource();
    }

    /**
     * 设置用户信息 昵称-头像-性别
     * @param userInfo
     * @param back
     */
    public void setUserInfo(UserInfo userInfo, TIMCallBack back) {
        // Only a null name falls back to the formatted phone number; an empty name is sent as is.
        String nickName = userInfo.getName() == null ? Validator.formatPhone(userInfo.getPhone()) : userInfo.getName();
        HashMap<String, Object> profileMap = new HashMap<>();
        // In client-C builds a fixed suffix is appended to the nickname; other builds send the
        // name unchanged.
        profileMap.put("Tag_Profile_IM_Nick", ENV.isClientC()? nickName + "买房客户" : nickName);
        profileMap.put("Tag_Profile_IM_Image", userInfo.getAvatar());
        profileMap.put("Tag_Profile_IM_Gender", userInfo.getGender());
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, back);
    }

    /**
     * 2C聊天
     * @param id
     * @param chatName
     * @param customMsg
     */
    public void goToChat2C(String id, String chatName, CustomMsgBean customMsg, ChatParamBean chatParamBean,boolean isFromBuilding) {
        // The chat screen opens only after autologin succeeds; on failure the user sees a toast
        // and no screen opens.
        autologin(new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("IM未登录，无法和置业顾问聊天");
                // For error code 6206 the cached pair is refreshed in the background with no
                // callback, so a later attempt logs in with the new signature; this attempt is not
                // retried.
                if(errCode == 6206){
                    refreshImToken(null);
                }
            }

            @Override
            public void onSuccess(Object data) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(id);
                chatInfo.setExtra(customMsg);
                chatInfo.setParam(chatParamBean);
                // A null or empty chatName leaves the ChatInfo name unset.
                if (!TextUtils.isEmpty(chatName)) { //优先显示聊天名称
                    chatInfo.setChatName(chatName);
                }
                Intent intent = new Intent();
                // The ChatInfo travels under the key "/txIm/chatActivity", so the receiving
                // activity has to read it with that same key.
                intent.putExtra("/txIm/chatActivity", chatInfo);
                intent.putExtra("isFromBuilding", isFromBuilding);
                // Needed because the activity is started from the application context, which has
                // no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package is the app's own application package.
                intent.setClassName("com.alrebex.bao.consumer","com.alrebex.bao.basebusiness.Im.consumer.ChatActivity2C");
                AppContext.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 2B聊天
     * @param id
     * @param chatName
     * @param customMsg
     */
    public void goToChat2B(String id, String chatName, CustomMsgBean customMsg, ChatParamBean chatParamBean) {
        // Same flow as goToChat2C, with the same 6206 refresh on failure, but with no
        // isFromBuilding extra and the broker chat activity as target.
        autologin(new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("IM未登录，无法和置业顾问聊天");
                if(errCode == 6206){
                    refreshImToken(null);
                }
            }

            @Override
            public void onSuccess(Object data) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(id);
                chatInfo.setExtra(customMsg);
                chatInfo.setParam(chatParamBean);
                if (!TextUtils.isEmpty(chatName)) { //优先显示聊天名称
                    chatInfo.setChatName(chatName);
                }
                Intent intent = new Intent();
                intent.putExtra("/txIm/chatActivity", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.alrebex.bao.consumer","com.alrebex.bao.basebusiness.Im.broker.ChatActivity2B");
                AppContext.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 获取未读消息
     * @param sid
     * @return
     */
    public long getUnReadMsg(String sid) {
        // Looks up the one-to-one conversation with sid and returns its unread message count.
        TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sid);
        return timConversation.getUnreadMessageNum();
    }

    /**
     * 删除聊天
     * @param identify
     */
    public void deleteConversation(String identify) {
        ConversationManagerKit.getInstance().deleteConversation(identify,false);
    }

    /**
     * 删除聊天加消息
     * @param identify
     */
    public void deleteConversationAndMsg(String identify) {
        ConversationManagerKit.getInstance().deleteConversationAndMsg(identify,false);
    }

    /**
     * 通知
     * @param message
     */
    public void showNotification(final TIMMessage message) {
        // A new ImNotification is built for each message and posted through the application
        // context.
        ImNotification mNotification = new ImNotification(message);
        mNotification.doNotify(AppContext.getContext(), true, true, false);
    }

    public void removeNotification(String identify) {
        NotificationManager notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // identify must not be null, or hashCode throws. Only a notification posted under the id
        // identify.hashCode() is removed, and two ids with equal hashes map to the same
        // notification.
        notificationManager.cancel(identify.hashCode()); //移除该会话id的对应通知
    }

    /**
     * 添加IM消息监听
     * @param listener
     */
    public void addImMsgListener(TIMMessageListener listener) {
        // Listeners are registered directly with TIMManager; removeImMsgListener must be given
        // this same instance to unregister it.
        TIMManager.getInstance().addMessageListener(listener);
    }

    /**
     * 添加未读消息监听
     * @param watcher
     */
    public void addUnreadMsgListener(ConversationManagerKit.MessageUnreadWatcher watcher){
        // The watcher is handed straight to ConversationManagerKit; this class offers no matching
        // method to remove it.
        ConversationManagerKit.getInstance().addUnreadWatcher(watcher);
    }

    /**
     * 移除IM消息监听
     * @param listener
     */
    public void removeImMsgListener(TIMMessageListener listener) {
        // Removal matches by instance, so it has to be the same object passed to addImMsgListener.
        TIMManager.getInstance().removeMessageListener(listener);
    }
}
