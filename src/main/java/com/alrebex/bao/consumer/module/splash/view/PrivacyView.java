/*
 * Builds the splash-screen privacy consent panel: it inflates its layout, fills a list with six
 * fixed permission rows, and styles the consent text so that one range of it opens the privacy
 * agreement web page. The constructor calls init once, which wires the agree button to the
 * PrivacyClickListener and makes the disagree text only show a toast. The listener is read when
 * the button is pressed, so setPrivacyClick may be called at any point after the view is created.
 */
package com.alrebex.bao.consumer.module.splash.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.model.entity.PrivacyBean;

import app.routing.ARouterUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivacyView extends ConstraintLayout {
    /**
     * Assigned in init and fed the rows from createPrivacyItems.
     */
    public CommonAdapter<PrivacyBean> adapter;
    /**
     * Receives agree-button presses; while null, a press does nothing.
     */
    public PrivacyClickListener clickListener;

    public PrivacyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs during construction, so the child views exist as soon as the constructor returns.
        init(context);
    }

    /**
     * 创建隐私条款选项
     */
    public final List<PrivacyBean> createPrivacyItems(Context context) {
        // Rows appear in the order they are added here: location, camera, pictures, microphone,
        // notifications, calendar.
        List<PrivacyBean> datas = new ArrayList<>();

        PrivacyBean privacyLocation = new PrivacyBean(R.mipmap.icon_privacy_location,
                context.getString(R.string.privacy_data_location_title),
                context.getString(R.string.privacy_data_location_content));
        datas.add(privacyLocation);

        PrivacyBean privacyCamera = new PrivacyBean(R.mipmap.icon_privacy_camera,
                context.getString(R.string.privacy_data_camera_title),
                context.getString(R.string.privacy_data_camera_content));
        datas.add(privacyCamera);

        PrivacyBean privacyPic = new PrivacyBean(R.mipmap.icon_privacy_pic,
                context.getString(R.string.privacy_data_pic_title),
                context.getString(R.string.privacy_data_pic_content));
        datas.add(privacyPic);

        PrivacyBean privacyMic = new PrivacyBean(R.mipmap.icon_privacy_mic,
                context.getString(R.string.privacy_data_mic_title),
                context.getString(R.string.privacy_data_mic_content));
        datas.add(privacyMic);

        PrivacyBean privacyNotice = new PrivacyBean(R.mipmap.icon_privacy_notice,
                context.getString(R.string.privacy_data_notice_title),
                context.getString(R.string.privacy_data_notice_content));
        datas.add(privacyNotice);

        PrivacyBean privacyCalendar = new PrivacyBean(R.mipmap.icon_privacy_calendar,
                context.getString(R.string.privacy_data_calendar_title),
                context.getString(R.string.privacy_data_calendar_content));
        datas.add(privacyCalendar);

        return datas;
    }


    public final void init(Context context) {
        List<PrivacyBean> datas = createPrivacyItems(context);
        // Inflates straight into this ConstraintLayout, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.privacy_view_layout, this);
        RecyclerView rvPrivacy = findViewById(R.id.rv_privacy);
        (adapter = new CommonAdapter<PrivacyBean>(context, R.layout.layout_privacy_item) {
            @Override
            public void convert(ViewHolder holder, PrivacyBean privacyBean, int position) {
                holder.setImageResource(R.id.iv_icon, privacyBean.getIcon());
                holder.setText(R.id.tv_title, privacyBean.getTitle());
                holder.setText(R.id.tv_content, privacyBean.getContent());
            }
        }).setDatas(datas);
        rvPrivacy.setAdapter(adapter);
        // The one-argument LinearLayoutManager is vertical, so rows stack top to bottom.
        rvPrivacy.setLayoutManager(new LinearLayoutManager(context));

        // 设置隐私文案
        setPrivacyContentStyle(context);

        Button btnAgree = findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the panel be used before a listener is set; the press is
                // then ignored.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        TextView tvDisagree = findViewById(R.id.tv_disagree);
        tvDisagree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagree does not dismiss the panel or notify a listener; it only shows a short
                // toast.
                ToastBao.showShort(context.getString(R.string.splash_privacy_cancel_content));
            }
        });
    }

    /**
     * 设置隐私文案样式
     */
    private void setPrivacyContentStyle(Context context) {
        TextView privacyContent = findViewById(R.id.tv_privacy_content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The offsets 58 and 65 used below index into this string resource, so editing or
        // translating it changes which characters are clickable and coloured.
        String content = context.getString(R.string.privacy_content);
        builder.append(content);

        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page at the ENV base URL plus a fixed path, titled with the
                // agreement title string.
                openWebPage(ENV.h5FCBUrl + "/html/agreement/fcb-privacy.html",
                        context.getString(R.string.setting_privacy_agreement_title));
            }
        };
        // The span covers characters 58 through 64, since the end index is exclusive;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of it.
        builder.setSpan(agreementClickableSpan, 58, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyContent.setText(builder);

        builder.setSpan(new NoUnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The whole text takes the item content colour; the next span gives the clickable range
        // its own fixed colour.
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.privacy_item_content_color)),
                0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#DD000F")), 58, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
        // gets no clicks.
        privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        privacyContent.setText(builder);
    }

    public final void openWebPage(String url, String title) {
        // Opens the page through the app router rather than a WebView inside this panel.
        ARouterUtil.openPrivacyWebView(false, title, url);
    }

    public void setPrivacyClick(PrivacyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Underline span that paints its range in the paint's link colour and turns underlining off.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Gives agree-button presses a dedicated listener type; onClick receives the button view.
     */
    public interface PrivacyClickListener extends OnClickListener {
        @Override
        void onClick(View v);
    }
}
