/*
 * Singleton that fetches the current TokenInfo from the login service, which it finds through
 * ARouter's /login/service path.
 */
package com.alrebex.bao.basebusiness.protocal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;

public class TokenConfig {


    public static TokenConfig getInstance(){
        return Inner.config;
    }

    public TokenInfo getTokenInfo(){
        // Looks the service up again on every call and keeps nothing; the cast assumes that the
        // registered service implements ILoginProvider.
        return ((ILoginProvider)ARouter.getInstance().build("/login/service").navigation()).getTokenInfo();
    }

    private TokenConfig() {
    }
    public static class Inner{
        public static TokenConfig config = new TokenConfig();
    }
}
