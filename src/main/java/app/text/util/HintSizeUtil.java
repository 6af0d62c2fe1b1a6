/*
 * Sets a TextView's hint so that the hint alone is drawn at a given size, leaving the view's own
 * text size as it is.
 */
package app.text.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class HintSizeUtil {

    public static void setHintWithSize(TextView textView, String text, int textSize){
        SpannableString ss = new SpannableString(text);
        // Passing true makes textSize count as dp rather than raw pixels.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHint(new SpannedString(ss));
    }


}
