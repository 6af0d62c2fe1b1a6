/*
 * Runs WeChat share and mini-program payment paths on a bare Application, with AppContext attached
 * in setUp. Every listener and callback event is recorded as a string in results, in arrival
 * order. Each test first shows the immediate failure when WeChat is absent. It then creates
 * WXEntryActivity, feeds it a response object the way WeChat's result would arrive, and checks
 * that the result reaches the listener or callback.
 */
package wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.consumer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContext;
import app.pay.PayFactory;
import app.pay.callback.PayCallback;
import app.share.api.ShareListener;
import app.share.model.ShareEntity;
import app.share2.ShareManager;

/**
 * A WeChat share or mini-program payment with WeChat absent ends at once with the
 * SDK's "not installed" result; the result WeChat sends back (WXEntryActivity, WXPayEntryActivity)
 * reaches the share listener or the pay callback that started it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareAndPayResultTest {
    /**
     * Entries are share <ret>, pay ok, pay cancel or pay failure <code>. The tests read them by
     * index, so their order matters.
     */
    private final List<String> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.attach(app, null);
    }

    /**
     * Only share results are recorded; item clicks are ignored.
     */
    private final ShareListener shareListener = new ShareListener() {
        @Override
        public void onShareResp(int shareType, int ret) {
            results.add("share " + ret);
        }

        @Override
        public void onShareItemClick(int itemType) {
        }
    };

    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void onCancel() {
            results.add("pay cancel");
        }

        @Override
        public void onSuccess() {
            results.add("pay ok");
        }

        @Override
        public void onFailure(int code) {
            results.add("pay failure " + code);
        }
    };

    @Test
    public void shareToFriendThenWeChatReportsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareEntity entity = new ShareEntity("星河湾", "三居室 89 平", "https://h5.example/building/B1001");
        entity.setAppId(ENV.WECHAT_APP_ID);
        entity.setMsgType(4);
        entity.setThumbBitmap(new byte[]{1, 2, 3});
        // With WeChat absent, the listener is called before this call returns, so results already
        // holds share -5 when the next line runs.
        ShareManager.getInstance().shareToWeixinUrl(activity, entity, 0, shareListener);
        assertEquals("share -5", results.get(0)); // WeChat is not installed here

        // The result screen is only created. onResp is called on it directly with a user-cancel
        // response, which the share listener receives as -2, and the screen must then be
        // finishing.
        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        callback.onResp(resp);
        assertEquals("share -2", results.get(1));
        assertTrue(callback.isFinishing());
    }

    @Test
    public void miniProgramPayWithoutWeChatFailsAndPaidResultReachesHandler() {
        // With WeChat absent, pay reports failure -102 to the callback at once.
        PayFactory.getInstance().createMiniPayHandler(app, ENV.WECHAT_APP_ID, "{\"orderNo\":\"P1\"}",
                ENV.HAOFANGTONG_MINI_PROGRAM_ID, "pages/payment/index", false).pay(payCallback);
        assertEquals("pay failure -102", results.get(0));

        // a handler waiting for the mini program, as pay() leaves it once WeChat has opened it
        PayFactory.getInstance().createMiniPayHandler(app, ENV.WECHAT_APP_ID, "{\"orderNo\":\"P2\"}",
                ENV.HAOFANGTONG_MINI_PROGRAM_ID, "pages/payment/index", false).callback = payCallback;
        // Both handlers report to the same payCallback, so index 1 is the first event after the
        // earlier failure. It must be pay ok, coming from the ERR_OK response.
        WXEntryActivity payResult = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        payResult.onResp(resp);
        assertEquals("pay ok", results.get(1));
    }
}
