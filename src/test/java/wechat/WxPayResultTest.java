/*
 * Registers the test object itself with the default EventBus around each test, so its onPay
 * subscriber keeps the last PayResultEvent. Each test then feeds WXPayEntryActivity a response
 * directly through onResp: one test uses a pay response, the other a share response.
 */
package wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alrebex.bao.consumer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.pay.event.PayResultEvent;

/** WeChat's pay result reaches the app as a PayResultEvent; other results do not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WxPayResultTest {
    /**
     * Null until a PayResultEvent arrives. JUnit makes a new instance for each test, so every test
     * starts with it null, which the second test relies on.
     */
    private PayResultEvent received;

    @Subscribe
    public void onPay(PayResultEvent event) {
        // EventBus's default thread mode calls this on the posting thread, so received is already
        // set when onResp returns.
        received = event;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering keeps this instance from receiving events posted during later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void payResultIsPostedAndScreenCloses() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);
        // The event carries the response's errCode, here the user-cancel code, and the screen
        // finishes after handling it.
        assertEquals(PayResp.ErrCode.ERR_USER_CANCEL, received.resultCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nonPayResultIsNotAPayment() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        // A share response is not a payment, so no event is posted and received stays null.
        activity.onResp(new SendMessageToWX.Resp());
        assertNull(received);
    }
}
