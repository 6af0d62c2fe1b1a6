/*
 * Holds the current user's profile in memory, keeps a copy in the local database through UserDao,
 * and passes each refresh result to the registered IUserListener objects. Both refreshUserInfo
 * (callback based) and refreshUserInfoSync (blocking) fetch the profile from the same endpoint and
 * hand it to updateUserInfo. On a ThreadCenter task, updateUserInfo swaps the in-memory copy,
 * fills in an open ID (carried over from the previous profile or fetched), then saves the profile
 * to the database. When nothing is held in memory, getUserInfo falls back to the stored row keyed
 * by the token's union id. Writes to userInfo take the instance lock, and reads take a volatile
 * snapshot.
 */
package com.alrebex.bao.login.model;

import android.text.TextUtils;

import com.alrebex.bao.basebusiness.component.modularity.login.IUserListener;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.modularity.user.IUserInfoCallback;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.storage.greendao.tables.UserEntity;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import app.core.business.module.storage.dao.UserDao;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户基本信息管理。
 * <p> 用户从服务器获取该次登录的基本信息，并在本地保存一份。
 * <p> {@link #refreshUserInfo(IUserInfoCallback)} 接口会访问线上用户信息，并本地化。
 *
 */
public class UserManager {
    /**
     * Log tag for the listener registration messages.
     */
    public String TAG = UserManager.class.getSimpleName();

    /**
     * Holder idiom: the static field is initialized when Inner is first loaded, which is on the
     * first getInstance call, and JVM class initialization makes that creation happen once.
     */
    public static class Inner {
        public static UserManager userManager = new UserManager();
    }

    public static UserManager getInstance() {
        return Inner.userManager;
    }

    /**
     * Listeners that hear every refresh outcome. Registration uses contains, so an equal listener
     * is never added twice.
     */
    public List<IUserListener> userListeners = new ArrayList<>();

    /**
     * Volatile so that lock-free readers such as getUserInfo and requestOpenId see the newest
     * reference. clearUserInfo and updateUserInfo change it only while holding the instance lock.
     */
    public volatile UserInfo userInfo;


    private UserManager() {

    }

    /**
     * Deletes the stored row for the current union id and then drops the in-memory copy. If there
     * is no profile, or its union id is empty, the database is left alone. The lock stops this
     * from interleaving with the swap-and-save steps in updateUserInfo.
     */
    public synchronized void clearUserInfo() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUnion_id())) {
            UserDao.deleteUser(userInfo.getUnion_id());
        }
        userInfo = null;
    }

    public UserInfo getUserInfo() {
        // Reads the field once into a local, so a concurrent clear cannot turn it null between the
        // check and the return.
        UserInfo info = userInfo;
        if (info == null) {
            TokenInfo tokenInfo = LoginManager.getInstance().getTokenInfo();
            // With no token, the lookup key is "". A profile loaded here is returned but is not
            // cached in the field.
            UserEntity entity = UserDao.queryUser(tokenInfo == null ? "" : tokenInfo.union_id);
            info = entityToInfo(entity);
        }
        return info;
    }

    /**
     * 从服务器请求用户信息，并本地缓存。
     */
    public void refreshUserInfo(final IUserInfoCallback callback) {
        TokenInfo tokenInfo = LoginManager.getInstance().getTokenInfo();
        // Without a token no request is sent. Only the callback hears about it, with code "-1",
        // and listeners are not notified.
        if (tokenInfo == null) {
            if (callback != null) {
                callback.onGetUserInfoFailed("-1", "token info is null,do you had login?");
            }
            return;
        }
        Object o = new Object();
        // Posts an empty object as the body, and the outcome arrives through the BusinessCallback.
        new BaseBaoBuilder<BaseResp<UserInfo>>("/appapi/broker/member/v1/getProfile")
                .addBodyObj(o).buildAsync(new BusinessCallback<BaseResp<UserInfo>>() {
            @Override
            public void onError(String code, String msg) {
                // The caller's callback is told first, then every registered listener.
                if (callback != null) {
                    callback.onGetUserInfoFailed(code, msg);
                }
                notifyAllListenerFailed(code, msg);
            }

            @Override
            public void onBusinessSuccess(BaseResp<UserInfo> response) {
                // A success response without data is dropped silently: neither the callback nor
                // the listeners are called. Because updateUserInfo runs as a background task, the
                // callback can fire before the field and the database hold the new profile.
                if (response != null && response.data != null) {
                    updateUserInfo(response.data);
                    if (callback != null) {
                        callback.onGetUserInfoSuccess(response.data);
                    }
                    notifyAllListenerSuccess(response.data);
                }

            }
        });
    }


    /**
     * Sends the same request on the calling thread and parses the raw response text with Gson. It
     * returns the parsed response for both outcomes.
     */
    public BaseResp<UserInfo> refreshUserInfoSync() {
        BaseResp<UserInfo> userInfo = GsonUtil.jsonToObject(
                new BaseBaoBuilder<BaseResp<UserInfo>>("/appapi/broker/member/v1/getProfile")
                        .addBodyObj(new Object()).buildSync().getResponse(),
                new TypeToken<BaseResp<UserInfo>>() {
                }.getType());
        // Only the exact code string "000000" counts as success. Any other code, including null,
        // is reported to listeners as a failure.
        if (!"000000".equals(userInfo.code)) {
            notifyAllListenerFailed(userInfo.code, userInfo.message);
        } else {
            // Storing is asynchronous, so the field may still hold the old profile when this
            // method returns.
            updateUserInfo(userInfo.data);
            notifyAllListenerSuccess(userInfo.data);
        }
        return userInfo;
    }

    /**
     * Runs as a ThreadCenter task because requestOpenId makes a blocking network call.
     */
    private void updateUserInfo(final UserInfo userInfo) {
        ThreadCenter.excuteTask(new Runnable() {
            @Override
            public void run() {
                //先保存已有的OPEN ID
                String openId;
                // The swap and the capture of the old open ID happen under one lock. For example,
                // if the previous profile had open ID "x", the new profile receives "x" and no
                // request is made.
                synchronized (UserManager.this) {
                    openId = UserManager.this.userInfo == null ? "" : UserManager.this.userInfo.getOpenId();
                    UserManager.this.userInfo = userInfo;
                }
                //没有OPEN ID 时从服务器拉取
                if (TextUtils.isEmpty(openId)) {
                    openId = requestOpenId(userInfo.getBroker_id());
                }
                // Set even when empty. A failed fetch, for instance, leaves the profile with "".
                userInfo.setOpenId(openId);
                synchronized (UserManager.this) {
                    // If clearUserInfo or a later refresh replaced the field while the open ID was
                    // being fetched, this profile is stale and is not saved. That keeps the
                    // database row matching the newest profile.
                    if (UserManager.this.userInfo != userInfo) {
                        return;
                    }
                    saveToDb();
                }
            }
        });
    }

    /**
     * Saves whatever the field holds, so callers hold the lock and have first checked that the
     * field is the profile meant to be saved.
     */
    private void saveToDb() {
        UserEntity entity = infoToEntity(userInfo);
        Logger.debug("saveToDb: open id = "+entity.getOpenId());
        UserDao.saveUser(entity);
    }

    /**
     * Field-by-field copy, open ID included. A field added to UserInfo and UserEntity needs a line
     * here and another in infoToEntity.
     */
    private UserInfo entityToInfo(UserEntity entity) {
        UserInfo info = new UserInfo();
        info.setApprove_state(entity.getApprove_state());
        info.setAvatar(entity.getAvatar());
        info.setBank_card(entity.getBank_card());
        info.setBank_name(entity.getBank_name());
        info.setBroker_id(entity.getBroker_id());
        info.setCity_code(entity.getCity_code());
        info.setCity_name(entity.getCity_name());
        info.setDistrict_code(entity.getDistrict_code());
        info.setDistrict_name(entity.getDistrict_name());
        info.setGender(entity.getGender());
        info.setId_card(entity.getId_card());
        info.setId_card_type(entity.getId_card_type());
        info.setId_image(entity.getId_image());
        info.setId_neg_image(entity.getId_neg_image());
        info.setName(entity.getName());
        info.setNickname(entity.getNickname());
        info.setPhone(entity.getPhone());
        info.setProvince_code(entity.getProvince_code());
        info.setProvince_name(entity.getProvince_name());
        info.setUnion_id(entity.getUnion_id());
        info.setUser_type(entity.getUser_type());
        info.setZhi_fu_bao(entity.getZhi_fu_bao());
        info.setDisplay_channel(entity.getDisplay_channel());
        info.setBrokerage_state(entity.getBrokerage_state());
        info.setSet_cert_info(entity.getSet_cert_info());
        info.setOpenId(entity.getOpenId());
        return info;
    }

    /**
     * Mirror of entityToInfo. Both must copy the same fields, or a save and reload loses data.
     */
    private UserEntity infoToEntity(UserInfo info) {
        UserEntity entity = new UserEntity();
        entity.setApprove_state(info.getApprove_state());
        entity.setAvatar(info.getAvatar());
        entity.setBank_card(info.getBank_card());
        entity.setBank_name(info.getBank_name());
        entity.setBroker_id(info.getBroker_id());
        entity.setCity_code(info.getCity_code());
        entity.setCity_name(info.getCity_name());
        entity.setDistrict_code(info.getDistrict_code());
        entity.setDistrict_name(info.getDistrict_name());
        entity.setGender(info.getGender());
        entity.setId_card(info.getId_card());
        entity.setId_card_type(info.getId_card_type());
        entity.setId_image(info.getId_image());
        entity.setId_neg_image(info.getId_neg_image());
        entity.setName(info.getName());
        entity.setNickname(info.getNickname());
        entity.setPhone(info.getPhone());
        entity.setProvince_code(info.getProvince_code());
        entity.setProvince_name(info.getProvince_name());
        entity.setUnion_id(info.getUnion_id());
        entity.setUser_type(info.getUser_type());
        entity.setZhi_fu_bao(info.getZhi_fu_bao());
        entity.setDisplay_channel(info.getDisplay_channel());
        entity.setBrokerage_state(info.getBrokerage_state());
        entity.setSet_cert_info(info.getSet_cert_info());
        entity.setOpenId(info.getOpenId());
        return entity;
    }

    private void notifyAllListenerSuccess(UserInfo info) {
        // Iterates a copy, so a listener that registers or unregisters during notification
        // does not change the list being iterated.
        for (IUserListener listener : new ArrayList<>(userListeners)) {
            listener.onGetUserSuccess(info);
        }
    }


    /**
     * Iterates a copy, the same way as the success path.
     */
    private void notifyAllListenerFailed(String code, String message) {
        for (IUserListener listener : new ArrayList<>(userListeners)) {
            listener.onGetUserFailed(code, message);
        }
    }

    /**
     * A listener equal to one already registered is ignored.
     */
    public void registerUserListener(IUserListener userListener) {
        Logger.info(TAG, "registerLoginListener==================userListener=" + userListener);
        if (!userListeners.contains(userListener)) {
            userListeners.add(userListener);
        }
    }


    /**
     * Registers as registerUserListener does. If the user is logged in, it then sends the current
     * profile straight to this one listener, so it need not wait for the next refresh. That
     * profile may come from the database via getUserInfo.
     */
    public void registerUserListenerStick(IUserListener userListener) {
        Logger.info(TAG, "registerLoginListener==================userListener=" + userListener);
        if (!userListeners.contains(userListener)) {
            userListeners.add(userListener);
        }
        if (LoginManager.getInstance().isLogin() && userListener != null) {
            userListener.onGetUserSuccess(getUserInfo());
        }
    }

    public void unregisterUserListener(IUserListener userListener) {
        Logger.info(TAG, "unregisterUserListener==================userListener=" + userListener);
        // ArrayList.remove(Object) drops one equal entry, and an unknown listener is a no-op.
        userListeners.remove(userListener);
    }

    /**
     * Blocking request, called from the task in updateUserInfo. If the current profile already has
     * an open ID it returns "" without a request. Any failure while reading openId from the
     * response data is caught and also yields "".
     */
    private String requestOpenId(String beCode) {
        UserInfo current = userInfo;
        if (current != null && !TextUtils.isEmpty(current.getOpenId())) {
            return "";
        }
        BaseResp<JsonObject> response = new BaseBaoBuilder<BaseResp<JsonObject>>("/appapi/broker/personal/share/v1/getOpenid")
                .addBody("brokerId",beCode).buildSync()
                .getResp(new TypeToken<BaseResp<JsonObject>>(){}.getType());
        String openId="";
        try {
            Logger.debug("getOpenId: resp = " + response.data);
            openId = response.data.get("openId").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return openId;
    }


}
