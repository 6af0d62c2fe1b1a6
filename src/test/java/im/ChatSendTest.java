/*
 * Robolectric test that signs in, logs in to the IM SDK, opens the agent chat activity for a C2C
 * conversation and sends a typed message. It waits for the IM login, then for the first message in
 * the chat layout to leave the sending state. Finally it checks that the C2C chat manager's data
 * source holds one successfully sent message to the peer, and that the text shows on screen.
 */
package im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrebex.bao.basebusiness.Im.ImManager;
import com.alrebex.bao.basebusiness.Im.broker.ChatActivity2B;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.AppStart;
import host.Screen;

/** The agent opens a chat with a consumer (as ImManager.goToChat2B starts it), types a message and sends it. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    @Test
    public void typedMessageIsSentAndShown() throws Exception {
        Screen screen = new Screen();
        // a message goes out through the IM SDK, which needs the signed-in user's IM login
        AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        // autologin completes asynchronously; the loop polls isLoginIM up to 50 times 100 ms and
        // goes on even if login never completes, leaving the send assertions to fail.
        ImManager.getInstance().autologin(null);
        for (int i = 0; i < 50 && !ImManager.getInstance().isLoginIM(); i++) screen.waitFor(100);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId("C1001");
        chatInfo.setChatName("王先生");
        // The ChatInfo is passed under the "/txIm/chatActivity" extra; the peer's chat name
        // appearing on screen shows the activity took it.
        screen.start(new Intent(screen.app, ChatActivity2B.class).putExtra("/txIm/chatActivity", chatInfo));
        ChatActivity2B chat = (ChatActivity2B) screen.top();
        assertTrue(screen.show(), screen.show().contains("王先生"));

        // The text is put straight into the input field, then the 发送 button is tapped as a user
        // would.
        chat.mChatLayout.getInputLayout().getInput().setText("您好，周六可以看房吗");
        screen.tap("发送");
        // Index 0 is the only message in this fresh chat; the loop waits up to about 5 s while it
        // is still sending.
        for (int i = 0; i < 50 && chat.mChatLayout.getMessageLayout().getProvider().getDataSource().get(0).getStatus() == MessageInfo.MSG_STATUS_SENDING; i++) {
            screen.waitFor(100);
        }

        // Reads from the C2C manager kit singleton, checking exactly one message with peer id
        // C1001 and success status.
        List<MessageInfo> sent = C2CChatManagerKit.getInstance().getChatProvider().getDataSource();
        assertEquals(1, sent.size());
        assertEquals("C1001", sent.get(0).getPeer());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, sent.get(0).getStatus());
        assertTrue(screen.show(), screen.show().contains("您好，周六可以看房吗"));
    }
}
