/*
 * Static helpers for Android UI code: clipboard copy with a toast, dp/sp to pixel conversion, HTML
 * parsing across API levels, screen metrics, phone masking, an on-screen check, the app's
 * signing-certificate SHA-1 fingerprint, and a three-line collapse/expand toggle for a TextView.
 * The methods keep no state and do not call each other. setupExpandableText depends on
 * TextDrawableUtils for the arrow icon and on AppContext for drawables.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;

import app.context.AppContext;
import app.display.ScreenUtils;

import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

    public static void copyToClipboard(Context context, CharSequence text){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        if (cm != null && !TextUtils.isEmpty(text)) {
            // The clip is set and the success toast shown only when the clipboard service exists
            // and the text is non-empty. Otherwise the call does nothing.
            cm.setPrimaryClip(ClipData.newPlainText("Label", text));
            ToastBao.showShort(R.string.copy_success_toast);
        }
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * density + 0.5f);
    }

    public static Activity getTopActivity(){
        Activity topActivity = null;
        try {
            List<Activity> activityList = ActivityLifeCycleManager.getInstance().getActivityList();
            // The last activity in the lifecycle list is taken as the top one. An empty list
            // throws here, and the catch makes the method return null.
            topActivity = activityList.get(activityList.size()-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topActivity;
    }

    public static Spanned fromHtml(String htmlText) {
        // API 24 and up use the flags overload in legacy mode. Older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlText);
        }
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills a new DisplayMetrics from the default display, so each caller gets its own
        // instance.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity so the user's font scale is included. Rounding works as in dpToPx:
        // 14sp at 3.0 gives 42.5, which becomes 42.
        return (int) (sp * scale + 0.5f);
    }

    public static String maskPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            // Keeps the first three and last four characters with four stars between, so
            // "13812345678" becomes "138****5678". A longer input also has its whole middle
            // replaced by exactly four stars. Null, empty or shorter input is returned unchanged.
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return phone;
    }

    public static boolean isViewVisible(View view) {
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        // The bottom 80dp of the screen is excluded, so a view showing only in that strip counts
        // as not visible.
        int screenHeight = ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(80);
        Rect screenRect = new Rect(0, 0, ScreenUtils.getScreenWidth(), screenHeight);
        // intersect returns true on any overlap. It also shrinks viewRect to the shared area,
        // which is not used afterwards.
        return viewRect.intersect(screenRect);
    }

    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signer certificate is hashed.
            Signature sig = packageInfo.signatures[0];
            byte[] signatureBytes = sig.toByteArray();
            MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
            byte[] digestBytes = msgDigest.digest(signatureBytes);
            StringBuffer fingerPrint = new StringBuffer();
            String messageDigestHex = null;
            for (int i = 0; i < digestBytes.length; i++) {
                // Masking with 0xFF maps negative bytes to 0..255 before hex conversion. Single
                // digits get a leading zero, so 0x0A becomes "0A".
                String hexString = Integer.toHexString(0xFF & digestBytes[i]).toUpperCase(Locale.US);
                if (hexString.length() == 1) {
                    fingerPrint.append("0");
                }
                fingerPrint.append(hexString).append(":");
            }
            messageDigestHex = fingerPrint.toString();
            // Drops the trailing colon left by the loop, giving 20 colon-separated pairs for a
            // SHA-1 digest.
            messageDigestHex = messageDigestHex.substring(0, messageDigestHex.length() - 1);
            return messageDigestHex;
        } catch (Exception e) {
            // Any failure, such as an unknown package or an unavailable algorithm, makes the
            // method return null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same API-level split as fromHtml, but sets the result on the TextView directly.
     */
    public static void setHtmlText(TextView textView, String htmlText) {
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(htmlText));
        }
    }

    public static void setupExpandableText(final TextView textView, final TextView tvToggle) {
        // 文本为空时不处理
        if (TextUtils.isEmpty(textView.getText().toString().trim())) {
            return;
        }
        // The line count is known only after layout, so it is read in a pre-draw callback and not
        // right away.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = textView.getLineCount();

                // 移除监听器，以避免不必要的重复回调
                if (textView.getViewTreeObserver().isAlive() && lineCount > 0) {
                    // The listener stays registered until a non-zero line count is seen, so it may
                    // run on several frames before layout is done.
                    textView.getViewTreeObserver().removeOnPreDrawListener(this);
                }

                // 检查文本行数并设置 Expand 按钮的显示状态
                if (lineCount > 3) {
                    tvToggle.setText("展开");
                    TextDrawableUtils.setRightDrawable(tvToggle, AppContext.getContext().getDrawable(R.drawable.arror_down));
                    // With more than three lines, the text is collapsed to three and the toggle is
                    // shown in its expand state. With three or fewer, the toggle is hidden.
                    textView.setMaxLines(3);
                    tvToggle.setVisibility(View.VISIBLE);
                } else {
                    tvToggle.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

        tvToggle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A max of three lines or fewer means the text is collapsed, so a click expands it
                // to unlimited lines. Otherwise the click collapses it back to three.
                if (textView.getMaxLines() <= 3) {
                    tvToggle.setText("收起");
                    TextDrawableUtils.setRightDrawable(tvToggle, AppContext.getContext().getResources().getDrawable(R.drawable.arrow_up));
                    textView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvToggle.setText("展开");
                    TextDrawableUtils.setRightDrawable(tvToggle, AppContext.getContext().getDrawable(R.drawable.arror_down));
                    textView.setMaxLines(3);
                }
            }
        });
    }
}
