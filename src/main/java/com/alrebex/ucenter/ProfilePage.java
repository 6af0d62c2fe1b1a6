/*
 * Activity that builds the final page URL before the base WebViewPage starts: it reads the profile
 * URL from the intent, appends the token and union id when present, and writes the result back
 * under the "key_h5_url" extra.
 */
package com.alrebex.ucenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The user-centre profile page: the profile URL ("profile_url") opened with the user's token and union
 * id as query parameters.
 */
public class ProfilePage extends WebViewPage {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("profile_url");
        if (!TextUtils.isEmpty(url)) {
            Uri.Builder b = Uri.parse(url).buildUpon();
            String token = getIntent().getStringExtra("auth_token");
            String unionId = getIntent().getStringExtra("auth_union_id");
            // Missing values are skipped rather than added as empty parameters, and
            // appendQueryParameter encodes each value it adds.
            if (token != null) b.appendQueryParameter("token", token);
            if (unionId != null) b.appendQueryParameter("unionId", unionId);
            getIntent().putExtra("key_h5_url", b.build().toString());
        }
        // The URL goes into the intent before super.onCreate runs, so the base onCreate already
        // sees it.
        super.onCreate(savedInstanceState);
        // With no profile URL nothing is written to the intent; the page still opens, and a short
        // toast reports the missing address.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "个人资料页地址未配置", Toast.LENGTH_SHORT).show();
        }
    }
}
