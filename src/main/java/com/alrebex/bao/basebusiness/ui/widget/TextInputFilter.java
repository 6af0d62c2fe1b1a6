/*
 * Input filter that rejects new text when the pattern finds a match in it and shows a short toast
 * when that happens.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.alrebex.bao.basebusiness.ui.toast.ToastBao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextInputFilter implements InputFilter {
    /**
     * 匹配字母、数字及常用英文符号以外的字符
     */
    public static final String signCNENBrackets = "[^a-zA-Z0-9~!@#%&_:\"<>`=;,/-\\\\$*+?.|(){}\\[\\]]";
    /**
     * Pattern source used by filter; the one-argument constructor replaces it.
     */
    public String mSpeChat = signCNENBrackets;

    public TextInputFilter() {
    }

    public TextInputFilter(String text) {
        mSpeChat = text;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A lone space is dropped without a toast.
        if (source.equals(" ")) return "";
        Pattern p = Pattern.compile(mSpeChat);
        Matcher m = p.matcher(source.toString());
        // One match anywhere rejects all of the new text; returning an empty string discards the
        // input, and returning null keeps it unchanged.
        if (m.find()) {
            ToastBao.showShort("密码不支持该非法字符");
            return "";
        }
        return null;
    }
}
