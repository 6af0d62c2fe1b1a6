/*
 * Drives the IM screens end to end under Robolectric. Each test starts the main activity through
 * AppStart, signs in with a phone number, and moves around by tapping view ids or visible texts on
 * the shared Screen. Results are read from the text dump of Screen.show() and from the message
 * list that the C2CChatManagerKit singleton's chat provider holds. Sends and IM logins finish
 * asynchronously, so every check polls with short waits. The session lives in the LoginManager
 * singleton, so the After hook resets it to keep one test's IM login out of the next.
 */
package im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.Im.ImManager;
import com.alrebex.bao.basebusiness.Im.broker.ChatActivity2B;
import com.alrebex.bao.basebusiness.Im.consumer.ChatActivity2C;
import com.alrebex.bao.basebusiness.Im.consumer.ChatSettingActivity;
import com.alrebex.bao.basebusiness.Im.consumer.ComplainActivity;
import com.alrebex.bao.communication.ui.MessageImListActivity;
import com.alrebex.bao.communication.ui.MessageMainActivity;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.SPUtils;
import host.AppStart;
import host.Screen;

/**
 * IM from the launcher, with the IM SDK stand-in and the backend's IM server: the agent's
 * conversation list, a chat with a customer (texts, a common phrase), chat settings and complaint, an
 * adviser's chat from a building, a message from another user counted unread, the consumer chat's away
 * reply, and a refused IM login.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    /**
     * AGENT is the signed-in side whose conversation list already holds a customer's message;
     * CUSTOMER signs in later in messageFromAnotherUserIsCountedUnread to receive the agent's
     * reply.
     */
    private static final String AGENT = "13800000001", CUSTOMER = "13900001111";
    /**
     * JUnit builds a new instance for every test, so each test gets its own Screen.
     */
    private final Screen screen = new Screen();

    @After
    public void signOut() {
        // Clears the singleton's session after every test, so the next test's sign-in does not
        // start over a leftover login.
        LoginManager.getInstance().reset();
    }

    /**
     * Polls up to 80 times with 100 ms waits, then asserts the text is shown, putting the whole
     * dump in the failure message. It returns the final dump so callers can make further checks on
     * the same snapshot.
     */
    private String waitShown(String text) throws Exception {
        for (int i = 0; i < 80 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(text + " not in:\n" + screen.show(), screen.show().contains(text));
        return screen.show();
    }

    /** Signed in, the customer tab's IM entry: the conversation list (it logs in to IM). */
    private void toList(String phone, String row) throws Exception {
        // Skips AppStart.toMain when main is already on top, which lets a test call toList a
        // second time after backing out to main.
        if (!(screen.top() instanceof MainActivity)) AppStart.toMain(screen);
        AppStart.signIn(screen, phone);
        screen.tap("推荐");
        screen.tap("customer_im_msg");
        assertTrue(screen.show(), screen.top() instanceof MessageImListActivity);
        waitShown(row);
    }

    /** The data file's message from the customer is in the list; a text, a blank and a common phrase are sent. */
    @Test
    public void customerChatSendsTextsAndACommonPhrase() throws Exception {
        toList(AGENT, "王女士");
        screen.tap("王女士");
        assertTrue(screen.show(), screen.top() instanceof ChatActivity2B);
        waitShown("李经理您好，滨海壹号院这周末可以看房吗？");

        screen.type("chat_message_input", "王女士您好，周六上午可以看房");
        screen.tap("send_btn");
        screen.type("chat_message_input", "   ");
        screen.tap("send_btn");
        screen.tap("常用语");
        waitShown("支持公积金贷款吗？");
        screen.tap("支持公积金贷款吗？");
        screen.tap("send_btn");

        List<MessageInfo> msgs = C2CChatManagerKit.getInstance().getChatProvider().getDataSource();
        // Sends complete asynchronously, so this waits up to 50 × 100 ms until the newest message
        // reports send success before the older ones are read.
        for (int i = 0; i < 50 && msgs.get(msgs.size() - 1).getStatus() != MessageInfo.MSG_STATUS_SEND_SUCCESS; i++) screen.waitFor(100);
        // The phrase is the last message and the typed text the one before it. The blank send
        // added nothing, which the check on the third-from-last message confirms.
        MessageInfo text = msgs.get(msgs.size() - 2), phrase = msgs.get(msgs.size() - 1);
        // getExtra carries the message's text for these text messages.
        assertEquals("王女士您好，周六上午可以看房", text.getExtra());
        assertEquals("支持公积金贷款吗？", phrase.getExtra());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, text.getStatus());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, phrase.getStatus());
        assertEquals("李经理您好，滨海壹号院这周末可以看房吗？", msgs.get(msgs.size() - 3).getExtra()); // the blank was not sent
        assertTrue(screen.show().contains("王女士您好，周六上午可以看房"));

        screen.back();
        // Back on the list, the conversation row shows the phrase, which was the last message
        // sent.
        String list = waitShown("支持公积金贷款吗？"); // the conversation's last message
        // The user's own sent messages must not raise an unread badge on the row.
        assertFalse(list, list.contains("[tv_msg_unread]"));
    }

    /** The chat's settings icon opens chat settings, whose complaint is filed with a reason. */
    @Test
    public void chatSettingsFileAComplaint() throws Exception {
        toList(AGENT, "王女士");
        screen.tap("王女士");
        screen.tap("page_right_icon_complain");
        assertTrue(screen.show(), screen.top() instanceof ChatSettingActivity);
        screen.tap("sv_complain");
        assertTrue(screen.show(), screen.top() instanceof ComplainActivity);
        screen.tap("const_behavior");
        screen.tap("提交");
        // Polls until the complaint page leaves the top. A broker chat on top then shows that both
        // the complaint and the settings page closed.
        for (int i = 0; i < 50 && screen.top() instanceof ComplainActivity; i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.top() instanceof ChatActivity2B); // filed: the complaint, then the settings, close
    }

    /** A building's 在线咨询 opens the adviser's chat (IM login first), which sends the building card. */
    @Test
    public void adviserChatSendsTheBuildingCard() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, AGENT);
        // Opens building detail directly by its ARouter path with prod_id 1001, skipping the
        // building list.
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "1001").withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        waitShown("在线咨询");
        screen.waitFor(1000);
        screen.tap("在线咨询");
        // The building card shows up in the chat as the tv_houses_name view carrying the
        // building's name.
        waitShown("[tv_houses_name] 滨海壹号院");
        waitShown("陈静");
        assertTrue(screen.show(), screen.top() instanceof ChatActivity2B);
        List<MessageInfo> msgs = C2CChatManagerKit.getInstance().getChatProvider().getDataSource();
        // The card is sent asynchronously; waits up to 50 × 100 ms for the newest message's send
        // success.
        for (int i = 0; i < 50 && msgs.get(msgs.size() - 1).getStatus() != MessageInfo.MSG_STATUS_SEND_SUCCESS; i++) screen.waitFor(100);
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, msgs.get(msgs.size() - 1).getStatus());
        // The card's peer is the adviser id G3002, the same id the consumer chat test opens.
        assertEquals("G3002", msgs.get(msgs.size() - 1).getPeer());
    }

    /**
     * The message centre's IM row counts the customer's message unread until the chat opens; the agent's reply
     * reaches the customer, signed in after the agent, as an unread message of a conversation with the agent.
     */
    @Test
    public void messageFromAnotherUserIsCountedUnread() throws Exception {
        toList(AGENT, "王女士");
        screen.back();
        screen.tap("首页");
        screen.tap("search_bar_notice_container");
        assertTrue(screen.show(), screen.top() instanceof MessageMainActivity);
        // Up to three rounds of a 2 s wait followed by a pull-to-refresh, since the IM row may
        // arrive after the message centre first renders.
        for (int i = 0; i < 3 && !screen.show().contains("[tv_msg_title] 王女士"); i++) {
            screen.waitFor(2000);
            screen.swipe("recycler_view", "down"); // pulled to refresh, as a user does when the IM row is not in yet
        }
        waitShown("[tv_msg_title] 王女士");
        waitShown("[tv_msg_content] 李经理您好，滨海壹号院这周末可以看房吗？");
        // The customer's message counts as one unread until the chat is opened.
        waitShown("[tv_msg_unread] 1");
        screen.tap("王女士");
        screen.tap("王女士");
        assertTrue(screen.show(), screen.top() instanceof ChatActivity2B);
        screen.type("chat_message_input", "王女士您好，下午三点见");
        screen.tap("send_btn");
        // getLastMessage().timestamp() stays 0 until a message is stored, so this polls for the
        // reply having gone out rather than for a send status.
        for (int i = 0; i < 50 && C2CChatManagerKit.getInstance().getLastMessage().timestamp() == 0; i++) screen.waitFor(100);
        screen.back();
        // Once the reply shows as the row's text, no unread badge may remain: opening the chat
        // cleared it, and the user's own reply does not count.
        assertFalse(waitShown("下午三点见"), screen.show().contains("[tv_msg_unread]"));

        // Signing out here lets the next toList sign in as the other user.
        LoginManager.getInstance().reset(); // signs out, and out of IM
        screen.back();
        screen.back();
        // The customer's list must show the agent's reply as its row text. Going back twice leaves
        // main on top, so toList skips the relaunch.
        toList(CUSTOMER, "王女士您好，下午三点见");
        waitShown("[tv_msg_title] 李明");
        // On the customer's side the reply counts as one unread message.
        waitShown("[tv_msg_unread] 1");
    }

    /** The consumer-side chat: a message the adviser leaves unanswered for a minute gets the app's away reply in the adviser's name. */
    @Test
    public void unansweredMessageGetsTheAwayReply() throws Exception {
        AppStart.toMain(screen);
        AppStart.signIn(screen, AGENT);
        // Opens the consumer-side chat directly with the adviser's IM id and name. The remaining
        // arguments are null and false.
        ImManager.getInstance().goToChat2C("G3002", "陈静", null, null, false);
        for (int i = 0; i < 50 && !(screen.top() instanceof ChatActivity2C); i++) screen.waitFor(100);
        screen.waitFor(1000);
        screen.type("chat_message_input", "你好，在吗");
        screen.tap("send_btn");
        screen.waitFor(1000);
        // Moves the main looper's clock 61 s ahead, one second past the minute, so the delayed
        // away reply fires without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // SendMessageManager's minute
        waitShown("您好，我现在不方便看手机");
    }

    /** An IM account whose stored sig the IM server issued to someone else, or an empty sig, is refused. */
    @Test
    public void imLoginRefusesAForeignOrEmptySig() throws Exception {
        AppStart.toMain(screen);
        AppStart.signIn(screen, AGENT);
        List<Object> result = new ArrayList<>();
        // Fetches and stores a sig for the signed-in user. The loop below waits until IM_PWD is no
        // longer empty.
        ImManager.getInstance().refreshImToken(null);
        for (int i = 0; i < 50 && SPUtils.getString(ImManager.IM_FILE, ImManager.IM_PWD, "").isEmpty(); i++) screen.waitFor(100);
        // Two rounds. The first stores account U101 with the sig issued to the signed-in user. The
        // second stores the user's own union id with the sig blanked.
        for (String account : new String[]{"U101", ""}) {
            SPUtils.put(ImManager.IM_FILE, ImManager.IM_ACCOUNT, account.isEmpty() ? LoginManager.getInstance().getTokenInfo().getUnion_id() : account);
            if (account.isEmpty()) SPUtils.put(ImManager.IM_FILE, ImManager.IM_PWD, "");
            ImManager.getInstance().autologin(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    result.add("ok");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    result.add(errCode);
                }
            });
            // autologin reports through its callback later, so this waits for the result count to
            // reach the round's number: 1, then 2.
            for (int i = 0; i < 50 && result.size() < (account.isEmpty() ? 2 : 1); i++) screen.waitFor(100);
        }
        // Both rounds must end in onError. The list then holds the two error codes in round order
        // and no "ok".
        assertEquals("[70013, 70002]", result.toString());
        // After two refused logins the manager must not report an IM login.
        assertFalse(ImManager.getInstance().isLoginIM());
    }
}
