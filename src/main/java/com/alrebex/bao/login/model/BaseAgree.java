/*
 * Turns an agreement list into one clickable TextView line. The subclass builds HTML with one link
 * per entry, and setURLSpan renders it. It then replaces each plain URL link with a
 * PrivacyPolicyClickSpan and a colour span. Tapping a link opens the in-app privacy web view,
 * titled with the entry's name, instead of following the URL directly.
 */
package com.alrebex.bao.login.model;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alrebex.bao.login.R;

import app.routing.ARouterUtil;

import java.util.List;

public abstract class BaseAgree implements IAgree {


    /**
     * Uses the subclass's own list both for building the HTML and for the link titles.
     */
    public void setSpan(Context context, TextView textview, String preText) {
        setURLSpan(context, textview, getAgreementList(), preText);
    }


    public void setURLSpan(Context context, TextView textView, List<ProtocalBean> list, String preText) {
        textView.setText(Html.fromHtml(getAgreementsText(list, preText)));
        // Setting a movement method makes TextView keep its text as Spannable, so the instanceof
        // check below passes and taps reach the spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Drops every span the HTML produced, including the original URLSpans, so only the
            // spans added in the loop remain.
            style.clearSpans(); // should clear old spans
            for (int i = 0; i < urls.length; i++) {
                URLSpan url = urls[i];
                // The i-th link found takes the name of the i-th list entry, so the HTML must hold
                // one link per entry, in list order.
                style.setSpan(new PrivacyPolicyClickSpan(url, list.get(i).getName()), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getApplicationContext().getResources().getColor(R.color
                        .mine_header_center)), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }
    }


    /**
     * Replaces a URLSpan so that a tap goes to the in-app web view; it keeps the span for its URL
     * and the entry name for the page title.
     */
    public static class PrivacyPolicyClickSpan extends ClickableSpan {

        public URLSpan urlSpan;
        public String title;

        public PrivacyPolicyClickSpan(URLSpan urlSpan, String title) {
            this.urlSpan = urlSpan;
            this.title = title;
        }

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(title)) {
                // Strips the 《 》 brackets around the name before it becomes the page title; the
                // field keeps the stripped form.
                title = title.replace("《","").replace("》","");
            }
            ARouterUtil.openPrivacyWebView(false,title,urlSpan.getURL());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only removes the underline; the link colour comes from the ForegroundColorSpan set
            // over the same range.
            ds.setUnderlineText(false);
        }
    }

}
