/*
 * Drops an entire inserted chunk of text when any of its characters matches mSpeChat, a negated
 * character class, and shows a hint toast for two of the preset classes.
 */
package com.alrebex.bao.basebusiness.ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameInputFilter implements InputFilter {
    /**
     * By default only digits and the common CJK ideograph range are allowed.
     */
    public String mSpeChat = signCNNumber;
    public static final String signCNENNumber = "[^a-zA-Z0-9\u4E00-\u9FA5]"; //校验中文、英文、字母、数字输入
    public static final String signCNENUnderline = "[^a-zA-Z0-9_\u4E00-\u9FA5]";//校验中文、英文、字母、数字、下划线输入
    public static final String signCNENBrackets = "[^a-zA-Z0-9-()（）_\u4E00-\u9FA5]";//校验中文、英文、字母、数字、（）、-、（）
    public static final String signCNNumber = "[^0-9\u4E00-\u9FA5]";//校验中文、数字输入


    public NameInputFilter() {

    }

    public NameInputFilter(String speChat) {
        this.mSpeChat = speChat;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (" ".equals(source))
            return "";
        Pattern p = Pattern.compile(mSpeChat);
        Matcher m = p.matcher(source.toString());
        // find() succeeds on a single disallowed character, so pasting "ab12" under the default
        // class drops all four characters, digits included.
        if (m.find()) {
            // Other classes reject input without a toast.
            if (signCNNumber.equals(mSpeChat)) {
                ToastBao.showShort(R.string.only_cn_number);
            } else if (signCNENNumber.equals(mSpeChat)) {
                ToastBao.showShort(R.string.only_cn_en_letter_number);
            }
            return "";
        } else {
            // Returning null accepts the source unchanged, per the InputFilter contract.
            return null;
        }
    }
}
