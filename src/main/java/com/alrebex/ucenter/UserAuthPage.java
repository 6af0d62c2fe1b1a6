/*
 * Builds a consent screen in code from the intent extras for token, union id, requesting app id
 * and phone number. Tapping confirm asks HDUCenter's tools for an auth code. The callback then
 * moves to the UI thread and does one of two things. On success it opens the requesting app's
 * return scheme with the code and union id, and closes. On failure it shows the failure in the tip
 * text. Cancel only closes the page and sends nothing back to the requester.
 */
package com.alrebex.ucenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrebex.ucenter.interfaces.callback.GetAuthCodeCallback;

import java.util.HashMap;
import java.util.Map;

import auth.sdk.CommonUtil;

/**
 * Authorisation page shown when another app asks this app's logged-in user to sign it in: on consent an
 * auth code is fetched for the user's token and handed back to the asking app by its return scheme.
 */
public class UserAuthPage extends Activity {
    public TextView tipsTv;
    public Button authBtn;
    public Button cancelBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read once into finals so the click listener can use them; a missing extra
        // is null and is passed on unchanged.
        final String token = getIntent().getStringExtra("auth_token");
        final String unionId = getIntent().getStringExtra("auth_union_id");
        final String originAppId = getIntent().getStringExtra("origin_app_id");
        String tel = getIntent().getStringExtra("auth_tel");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        tipsTv = new TextView(this);
        // Without a phone extra the tip has nothing between its two fixed parts.
        tipsTv.setText("授权当前账号" + (tel == null ? "" : CommonUtil.getSecretString(tel, 3, 7)) + "登录");
        authBtn = new Button(this);
        authBtn.setText("确认授权");
        cancelBtn = new Button(this);
        cancelBtn.setText("取消");
        root.addView(tipsTv);
        root.addView(authBtn);
        root.addView(cancelBtn);
        setContentView(root);
        cancelBtn.setOnClickListener(v -> finish());
        authBtn.setOnClickListener(v -> HDUCenter.getHDTools().getAuthCode(token, unionId, originAppId, new GetAuthCodeCallback() {
            @Override
            public void onResult(int code, String data) {
                // The result may arrive off the main thread, so the view updates and startActivity
                // are run through runOnUiThread.
                runOnUiThread(() -> {
                    // 0 is the only success code; any other code is shown with data as the
                    // message.
                    if (code == 0) {
                        Map<String, String> params = new HashMap<>();
                        params.put("auth_code", data);
                        params.put("union_id", unionId);
                        String scheme = CommonUtil.genSchemeByAppId(originAppId, CommonUtil.SCHEME_TYPE_AUTH_RETURN, params);
                        try {
                            // If no installed app handles the built scheme, startActivity throws;
                            // the page then stays open with a failure tip instead of closing.
                            startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(scheme)));
                        } catch (Exception e) {
                            tipsTv.setText("返回应用失败");
                            return;
                        }
                        // Reached only after the return intent was started.
                        finish();
                    } else {
                        tipsTv.setText("授权失败：" + data);
                    }
                });
            }
        }));
    }
}
