/*
 * Copies the config and prepares the profile upgrade through ProfileInitializer as soon as it is
 * constructed; after that it opens ProfilePage or posts a signed profile request on demand.
 */
package auth.sdk;

import io.reactivex.Observable;

import android.content.Context;
import android.content.Intent;

import com.alrebex.ucenter.HDUCenterConfig;
import com.alrebex.ucenter.ProfilePage;
import com.alrebex.ucenter.interfaces.sdk.IHDProfile;

import java.util.TreeMap;

public class ProfileImpl implements IHDProfile {
    public Context context;
    public String appKey;
    public String myAppId;
    public String profileUpgradeUrl;
    public String profileUpgradeId;

    public ProfileImpl(HDUCenterConfig config){
        appKey = config.getAppKey();
        myAppId = config.getMyAppId();
        context = config.getContext().getApplicationContext();
        profileUpgradeUrl = config.getProfileUpgradeUrl();
        profileUpgradeId = config.getProfileUpgradeId();
        initProfileUpgrade();
    }

    public Observable<String> fetchProfile(String authCode, String domain, String accessToken, String unionId) {
        // A TreeMap hands the parameters to postSignedParams with keys in ascending order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", accessToken);
        map.put("union_id", unionId);
        map.put("appid", myAppId);
        // domain is passed on as the request path suffix.
        String requestParamssubfix = domain;
        return OkHttpUtil.postSignedParams(appKey, requestParamssubfix, map, authCode);
    }

    public void initProfileUpgrade() {
        ProfileInitializer.init(context, profileUpgradeUrl,profileUpgradeId);
    }

    @Override
    public void startProfilePage(String authCode, String unionId) {
        // Passes a null URL so that openProfilePage falls back to the configured
        // profileUpgradeUrl.
        openProfilePage(authCode, unionId, true,null);
    }

    /**
     * @param shouldRefreshUI 是否加载本地页面
     */
    public final void openProfilePage(String authCode, String unionId, boolean shouldRefreshUI, String profilePageUrl) {
        Intent intent = new Intent(context, ProfilePage.class);
        // Only null triggers the fallback; an empty string is sent as the page URL.
        if (null == profilePageUrl) profilePageUrl = profileUpgradeUrl;
        intent.putExtra("profile_url", profilePageUrl);
        intent.putExtra("auth_token", authCode);
        intent.putExtra("auth_union_id", unionId);
        intent.putExtra("is_load_local", shouldRefreshUI);
        // setFlags replaces any other flags with NEW_TASK, which is required when starting from
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
