package app.webview.bridge;

import com.alrebex.bao.basebusiness.webview.plugins.CommonPlugin;
import com.alrebex.bao.basebusiness.webview.plugins.ThirdPartyPlugin;

import app.web.jsbridge.CustomerPlugin;
import app.web.jsbridge.DouyinPlugin;
import app.web.jsbridge.ErrorPlugin;
import app.web.jsbridge.ImagePlugin;
import app.web.jsbridge.PayPlugin;
import app.web.jsbridge.ShareBridge;
import app.web.jsbridge.UserBridge;
import app.webview.bridge.contract.HostBridge;
import j.d.b.bridge.BridgeModule;
import j.d.b.bridge.DefaultBridgeModule;

/** The page's default JS plugins, one per namespace. */
public final class PluginFactory {
    private PluginFactory() {}

    public static BridgeModule createPlugin(HostBridge bridge, String namespace) {
        switch (namespace) {
            case "common": return new CommonPlugin(bridge);
            case "img": return new ImagePlugin(bridge);
            case "thirdParty": return new ThirdPartyPlugin(bridge);
            case "user": return new UserBridge(bridge);
            case "customer": return new CustomerPlugin(bridge);
            case "live": return new DouyinPlugin(bridge);
            case "pay": return new PayPlugin(bridge);
            case "error": return new ErrorPlugin(bridge);
            case "share": return new ShareBridge(bridge);
            default: return new DefaultBridgeModule();
        }
    }
}
