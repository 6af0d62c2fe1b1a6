package s4p07;

import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.login.model.LoginManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.Screen;

/** Signs an agent in through the app's LoginManager with the code the backend stand-in prints, as the login screen does. */
final class Login {
    static final String PHONE = "13800000001";

    static void agent(Screen screen) throws Exception {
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
        if (!m.find()) throw new AssertionError("no code sent: " + log);
        boolean[] done = {false};
        LoginManager.getInstance().loginByCode(PHONE, m.group(1), new com.alrebex.bao.login.model.protocal.IModelCallBack<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                done[0] = true;
            }

            @Override
            public void onFailure(String code, String msg) {
                done[0] = true;
            }
        });
        for (int i = 0; i < 50 && !done[0]; i++) {
            screen.waitFor(100);
        }
        if (!LoginManager.getInstance().isLogin()) throw new AssertionError("not logged in");
    }
}
