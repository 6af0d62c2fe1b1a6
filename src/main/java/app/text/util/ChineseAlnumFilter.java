/*
 * Builds an InputFilter that accepts inserted text only if every character is a CJK ideograph in
 * U+4E00–U+9FA5, an ASCII letter or digit, or one of a few listed punctuation marks.
 */
package app.text.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseAlnumFilter {

    public static InputFilter createChineseAlnumFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String p = "^[\\u4E00-\\u9FA5A-Za-z0-9。.，,?、]+$";
                Pattern pattern = Pattern.compile(p);
                Matcher matcher = pattern.matcher(source.toString());
                // The whole source string is tested, not only start..end. Returning "" drops the
                // entire inserted chunk and null keeps it unchanged.
                if (!matcher.matches()) {
                    return "";
                }

                return null;
            }
        };
    }
}
