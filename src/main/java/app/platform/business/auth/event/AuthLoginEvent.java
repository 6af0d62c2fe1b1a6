package app.platform.business.auth.event;

import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;

/** Posted when a login through the unified user centre (auth code from another app) has succeeded. */
public class AuthLoginEvent {
    public final TokenInfo tokenInfo;

    public AuthLoginEvent(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
}
