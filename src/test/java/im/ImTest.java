/*
 * Robolectric tests of IM side features that are reached through ARouter paths or utility calls
 * instead of full navigation: the common-phrase editor, chat settings with a complaint, the
 * message tab, the private-number dialog, and the IM account fetch. Each test builds its own
 * Screen and starts main through AppStart, signing in where the feature needs a user. Outcomes are
 * read from the latest toast via NewsTest.toast, from SPUtils storage, or from the rendered
 * screen. Before every test, NewsTest's newProcessRouter is run so ARouter navigation is set up.
 */
package im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.Im.commwords.CommWordsAddActivity;
import com.alrebex.bao.basebusiness.Im.consumer.ChatSettingActivity;
import com.alrebex.bao.basebusiness.Im.consumer.ComplainActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.storage.SPUtils;
import host.AppStart;
import host.Screen;
import news.NewsTest;

/** Common phrases, chat settings and complaint, the message centre tab. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {

    @org.junit.Before
    public void newProcessRouter() throws Exception {
        // A throwaway NewsTest instance is created only to run its setup method for this class.
        new NewsTest().newProcessRouter();
    }
    private static final String PHONE = "13800000001";

    /** A phrase is saved (at most 200 characters), a repeated or blank one is refused. */
    @Test
    public void commonPhrasesAreCappedAndUnique() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        ARouter.getInstance().build("/basebusiness/CommWordsAddActivity").navigation(main);
        screen.waitFor(300);
        assertTrue(screen.top() instanceof CommWordsAddActivity);

        StringBuilder longText = new StringBuilder();
        // 25 repeats of a 9-character phrase make 225 characters. The input keeps only 200, and a
        // toast reports the overflow.
        for (int i = 0; i < 25; i++) longText.append("周末可以带您看房。");
        screen.type("comm_word_add_input", longText.toString());
        EditText input = (EditText) screen.find("comm_word_add_input");
        assertEquals(200, input.getText().length());
        assertEquals("超出200字，无法继续编辑", NewsTest.toast());

        // Spaces alone are refused on save with their own toast.
        screen.type("comm_word_add_input", "   ");
        screen.tap("comm_word_add_btn");
        assertEquals("不能保存空格，保存失败", NewsTest.toast());

        screen.type("comm_word_add_input", "您好，这套房周六可以看");
        screen.tap("comm_word_add_btn");
        screen.waitFor(300);
        assertEquals("保存成功", NewsTest.toast());
        // Saved phrases persist under the SPUtils key comm_words as a list of strings, read back
        // through Gson's TypeToken.
        assertTrue(SPUtils.getObjectList("comm_words", new com.google.gson.reflect.TypeToken<java.util.List<String>>() {}.getType())
                .contains("您好，这套房周六可以看"));

        // A fresh editor gets the same text. It is checked against the stored list and refused as
        // a duplicate.
        ARouter.getInstance().build("/basebusiness/CommWordsAddActivity").navigation(main);
        screen.waitFor(300);
        screen.type("comm_word_add_input", "您好，这套房周六可以看");
        screen.tap("comm_word_add_btn");
        assertEquals("与已有的常用语重复，无法保存", NewsTest.toast());
    }

    /** Chat settings open the complaint; no reason is refused, a chosen reason is filed and the complaint closes. */
    @Test
    public void complaintNeedsAReasonAndIsFiled() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        // Opens chat settings directly with an adviser id, a building id and advisorType 1,
        // bypassing the chat.
        ARouter.getInstance().build("/basebusiness/ChatSettingActivity").withString("advisorId", "A2001")
                .withString("buildingId", "1001").withInt("advisorType", 1).navigation(main);
        screen.waitFor(300);
        assertTrue(screen.show(), screen.top() instanceof ChatSettingActivity);
        screen.tap("sv_complain");
        assertTrue(screen.show(), screen.top() instanceof ComplainActivity);

        // Submitting before any reason is chosen must only give the reason toast.
        screen.tap("提交");
        assertEquals("请选择投诉原因", NewsTest.toast());
        screen.tap("const_behavior");
        screen.tap("提交");
        // Filing is asynchronous; waits up to 50 × 100 ms for the success toast, after which the
        // complaint page closes itself.
        for (int i = 0; i < 50 && !"投诉成功".equals(NewsTest.toast()); i++) screen.waitFor(100);
        assertEquals("投诉成功", NewsTest.toast());
        screen.waitFor(200);
        assertFalse(screen.show(), screen.top() instanceof ComplainActivity);
    }

    /** The message tab lists the message types with their latest message; a type opens its messages. */
    @Test
    public void messageCentreListsTypesAndOpensOne() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        // Selects the tab at index 3, the message tab.
        main.selectTab(3);
        // First waits for the type's name, then separately for its latest message, since the two
        // may render at different times.
        for (int i = 0; i < 100 && !screen.show().contains("楼盘动态"); i++) screen.waitFor(100);
        for (int i = 0; i < 100 && !screen.show().contains("光明云湖花园 获得预售许可"); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains("楼盘动态") && screen.show().contains("光明云湖花园 获得预售许可"));
        screen.tap("楼盘动态");
        // The type's own page must list both message times. Each poll needs both to be shown.
        for (int i = 0; i < 100 && !(screen.show().contains("2024-06-05 12:00:00") && screen.show().contains("2024-06-11 17:30:00")); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains("2024-06-11 17:30:00") && screen.show().contains("2024-06-05 12:00:00"));
        assertFalse(screen.top() instanceof MainActivity);
    }

    /** The private-number dialog gets a number that forwards the agent's phone; the same pair keeps it, an unknown building gets none. */
    @Test
    public void privateNumberForTheHotline() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        java.util.List<String> got = new java.util.ArrayList<>();
        // setPrivateNumBean builds the request for building 1001 and the hotline. The got::add
        // callback receives the number handed out, or null.
        com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil.showCallPrivateNumDialog(main,
                com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil.setPrivateNumBean("1001", null, 1, "4008001234", new HashMap<>()), got::add);
        screen.settle();
        assertTrue(screen.show(), screen.show().contains("致电售楼热线"));
        screen.tap("bt_call_phone");
        for (int i = 0; i < 50 && got.isEmpty(); i++) screen.waitFor(100);
        // The number handed out must be 170 followed by eight digits, eleven digits in all.
        assertTrue(got.toString(), got.get(0).matches("170\\d{8}"));

        com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil.showCallPrivateNumDialog(main,
                com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil.setPrivateNumBean("1001", null, 1, "4008001234", new HashMap<>()), got::add);
        screen.settle();
        screen.tap("bt_call_phone");
        for (int i = 0; i < 50 && got.size() < 2; i++) screen.waitFor(100);
        // A second dialog for the same building and hotline must get the same number as the first.
        assertEquals(got.get(0), got.get(1));

        // Building P9999 must still call back, with null, so the list grows to three.
        com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil.showCallPrivateNumDialog(main,
                com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil.setPrivateNumBean("P9999", null, 1, "4008001234", new HashMap<>()), got::add);
        screen.settle();
        screen.tap("bt_call_phone");
        for (int i = 0; i < 50 && got.size() < 3; i++) screen.waitFor(100);
        assertEquals(null, got.get(2));
    }

    /** The IM service fetches the signed-in user's IM account from the server, keeps it, and logs in to the IM SDK with it. */
    @Test
    public void imServiceFetchesAndKeepsTheAccount() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        AppStart.signIn(screen, PHONE);
        // Emptying the stored account forces autologin to fetch it from the server instead of
        // reusing it.
        SPUtils.put(com.alrebex.bao.basebusiness.Im.ImManager.IM_FILE, com.alrebex.bao.basebusiness.Im.ImManager.IM_ACCOUNT, "");
        java.util.List<Object> result = new java.util.ArrayList<>();
        com.alrebex.bao.basebusiness.Im.ImManager.getInstance().autologin(new com.tencent.qcloud.tim.uikit.base.IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                result.add("ok");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                result.add(errCode);
            }
        });
        for (int i = 0; i < 50 && result.isEmpty(); i++) screen.waitFor(100);
        assertEquals("[ok]", result.toString());
        assertTrue(com.alrebex.bao.basebusiness.Im.ImManager.getInstance().isLoginIM());
        // The fetched account, now stored, must equal the signed-in user's union id.
        assertEquals(LoginManager.getInstance().getTokenInfo().getUnion_id(),
                SPUtils.getString(com.alrebex.bao.basebusiness.Im.ImManager.IM_FILE, com.alrebex.bao.basebusiness.Im.ImManager.IM_ACCOUNT, ""));
    }
}
