package s3p06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.Im.commwords.CommWordsAddActivity;
import com.alrebex.bao.basebusiness.Im.consumer.ChatSettingActivity;
import com.alrebex.bao.basebusiness.Im.consumer.ComplainActivity;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.model.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.storage.SPUtils;
import host.AppStart;
import host.Screen;

/** P08: common phrases (J73), chat settings and complaint (J72), the message centre tab (J74). */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    private static final String PHONE = "13800000001";

    /** Signs the agent in through the app's LoginManager with the code the stand-in sends. */
    static void login(Screen screen) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            Map<String, Object> body = new HashMap<>();
            body.put("phone", PHONE);
            body.put("type", "1");
            new BaseBaoBuilder<BaseResp>("/appapi/broker/uucas/v1/getVerificationCode").addBodyMap(body).buildSync();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("verification code for " + PHONE + ": (\\d{6})").matcher(log.toString(StandardCharsets.UTF_8.name()));
        assertTrue(log.toString(StandardCharsets.UTF_8.name()), m.find());
        CountDownLatch done = new CountDownLatch(1);
        LoginManager.getInstance().loginByCode(PHONE, m.group(1), new com.alrebex.bao.login.model.protocal.IModelCallBack<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                done.countDown();
            }

            @Override
            public void onFailure(String code, String msg) {
                done.countDown();
            }
        });
        for (int i = 0; i < 50 && done.getCount() > 0; i++) {
            screen.waitFor(100);
        }
        assertTrue(LoginManager.getInstance().isLogin());
    }

    /** J73: a phrase is saved (at most 200 characters), a repeated or blank one is refused. */
    @Test
    public void commonPhrasesAreCappedAndUnique() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        ARouter.getInstance().build("/basebusiness/CommWordsAddActivity").navigation(main);
        screen.waitFor(300);
        assertTrue(screen.top() instanceof CommWordsAddActivity);

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 25; i++) longText.append("周末可以带您看房。");
        screen.type("comm_word_add_input", longText.toString());
        EditText input = (EditText) screen.find("comm_word_add_input");
        assertEquals(200, input.getText().length());
        assertEquals("超出200字，无法继续编辑", ShadowToast.getTextOfLatestToast());

        screen.type("comm_word_add_input", "   ");
        screen.tap("comm_word_add_btn");
        assertEquals("不能保存空格，保存失败", ShadowToast.getTextOfLatestToast());

        screen.type("comm_word_add_input", "您好，这套房周六可以看");
        screen.tap("comm_word_add_btn");
        screen.waitFor(300);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getObjectList("comm_words", new com.google.gson.reflect.TypeToken<java.util.List<String>>() {}.getType())
                .contains("您好，这套房周六可以看"));

        ARouter.getInstance().build("/basebusiness/CommWordsAddActivity").navigation(main);
        screen.waitFor(300);
        screen.type("comm_word_add_input", "您好，这套房周六可以看");
        screen.tap("comm_word_add_btn");
        assertEquals("与已有的常用语重复，无法保存", ShadowToast.getTextOfLatestToast());
    }

    /** J72: chat settings open the complaint; no reason is refused, a chosen reason is filed and both screens close. */
    @Test
    public void complaintNeedsAReasonAndIsFiled() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        login(screen);
        ARouter.getInstance().build("/basebusiness/ChatSettingActivity").withString("advisorId", "A2001")
                .withString("buildingId", "P1001").withInt("advisorType", 1).navigation(main);
        screen.waitFor(300);
        assertTrue(screen.show(), screen.top() instanceof ChatSettingActivity);
        screen.tap("sv_complain");
        assertTrue(screen.show(), screen.top() instanceof ComplainActivity);

        screen.tap("提交");
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        screen.tap("const_behavior");
        screen.tap("提交");
        for (int i = 0; i < 50 && !"投诉成功".equals(ShadowToast.getTextOfLatestToast()); i++) screen.waitFor(100);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        screen.waitFor(200);
        assertTrue(screen.show(), screen.top() instanceof MainActivity);
    }

    /** J74: the message tab lists the message types with their latest message; a type opens its messages. */
    @Test
    public void messageCentreListsTypesAndOpensOne() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        login(screen);
        main.selectTab(3);
        for (int i = 0; i < 100 && !screen.show().contains("系统通知"); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains("系统通知") && screen.show().contains("楼盘动态"));
        screen.tap("系统通知");
        for (int i = 0; i < 100 && !screen.show().contains("欢迎使用经纪人助手"); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains("欢迎使用经纪人助手"));
        assertFalse(screen.top() instanceof MainActivity);
    }
}
