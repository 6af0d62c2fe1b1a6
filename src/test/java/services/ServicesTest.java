/*
 * Robolectric tests that bring the app to its main screen through AppStart, using one Screen per
 * test, and then check two services. The first taps a tracked control on the login page and looks
 * for the event in the analytics SDK's recorded events. The second lets the wallet fetch its key
 * pair and then signs a message with it: the signature must verify, and must stop verifying once a
 * field is changed. waitUntil polls a condition so the wallet's fetch can finish in the
 * background.
 */
package services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.view.FindAccountInputActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.collection.CoreInitialize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.wallet.WalletManager;
import host.AppStart;
import host.Screen;

/**
 * A tap the app tracks is recorded by the analytics SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Screen screen = new Screen();

    /**
     * Checks done up to 100 times, calling screen.waitFor(50) between checks, and stops early once
     * it holds. The final assert evaluates it once more and puts screen.show() in the failure
     * message, so a timeout also reports what was on screen.
     */
    private void waitUntil(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            screen.waitFor(50);
        }
        assertTrue(what + "\n" + screen.show(), done.getAsBoolean());
    }

    @Test
    public void trackedTapIsRecorded() throws Exception {
        MainActivity main = AppStart.toMain(screen);

        // analytics: "找回账号" on the login page
        ARouter.getInstance().build("/login/loginActivity").navigation(main);
        screen.settle();
        screen.tap("forget_pwd_tv");
        screen.tap("找回账号");
        assertTrue(screen.top() instanceof FindAccountInputActivity);
        // The recorded events are turned into one string, so the check is a plain substring search
        // for the event name and the tapped label. The same string is the failure message.
        String events = CoreInitialize.messageProcessor().getEvents().toString();
        assertTrue(events, events.contains("noLoginClick") && events.contains("找回账号"));
    }

    /**
     * The wallet fetches its key pair from the server; what it signs with it verifies, and a
     * message changed after signing does not.
     */
    @Test
    public void walletSignsWithTheServerKeysAndRejectsAChangedMessage() throws Exception {
        AppStart.toMain(screen);
        WalletManager.INSTANCE.fetchSecretKey();
        // Both parts must hold: the fetching flag is clear and the key has not expired. This keeps
        // buildSignObject from running before a usable key is in place.
        waitUntil("keys fetched", () -> !WalletManager.INSTANCE.getFetchingFlag().get()
                && !WalletManager.INSTANCE.isKeyExpired());
        String params = "{\"methodName\":\"pay\",\"urlPath\":\"/wallet/pay\",\"orderNo\":\"P1001\",\"amount\":\"100\"}";
        JsonObject message = new JsonParser().parse(params).getAsJsonObject();
        // The signature is computed over the raw params text and then added to the parsed object.
        // verifySignature therefore receives the same four fields plus sign.
        message.addProperty("sign", WalletManager.INSTANCE.buildSignObject(params).get("sign").getAsString());
        assertTrue(WalletManager.INSTANCE.verifySignature(message.toString()));
        // Changing amount from 100 to 1 after signing keeps the old sign value, so verification of
        // the changed text must fail.
        message.addProperty("amount", "1");
        assertFalse(WalletManager.INSTANCE.verifySignature(message.toString()));
    }
}
