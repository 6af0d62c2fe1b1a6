/*
 * Shows a dialog that the user cannot dismiss by tapping outside or pressing back: a title, a body
 * with one tappable 《…》 span, and one or two buttons. Callers fill a shared DialogConfig through
 * the chained setters before the dialog is shown. onCreateView inflates the layout, finds the four
 * views and wires the buttons, then bindConfig copies the config onto those views. The positive
 * button dismisses before calling its listener, while the negative one only calls its listener.
 */
package com.alrebex.bao.consumer.module.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment;
import com.alrebex.bao.consumer.R;

public class PrivacyDialog extends BaseDialogFragment {
    /**
     * Both resource ids are fixed in the constructor and read later by onCreate and onCreateView.
     */
    public int styleResId;
    public int layoutResId;
    /**
     * The views stay null until onCreateView finds them; bindTo writes to them, so it cannot run
     * earlier.
     */
    public TextView positiveButton;
    public TextView titleView;
    public TextView contentView;
    public TextView negativeButton;

    /**
     * Holds the texts and listeners from the setters until bindConfig applies them.
     */
    public DialogConfig config = new DialogConfig();

    public PrivacyDialog() {
        styleResId = R.style.CustomDialogStyle;
        layoutResId = R.layout.dialog_privacy_layout;
    }

    /**
     * Setters called after the view exists change only the config, not the screen, unless this is
     * called again.
     */
    public final PrivacyDialog bindConfig() {
        config.bindTo(this);
        return this;
    }

    /**
     * Leaving the text null makes bindTo hide the negative button.
     */
    public PrivacyDialog setNegativeButton(CharSequence text, ClickListener clickListener) {
        config.negativeText = text;
        config.negativeListener = clickListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called here, before the dialog is created, for the theme and no-title
        // flag to apply.
        setStyle(STYLE_NO_TITLE, styleResId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (null != window) {
            // Full width, height fitting the content; the transparent background lets the inflated
            // layout draw its own frame.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Both calls are needed: the first stops outside taps, the second stops back presses from
        // cancelling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 屏蔽返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the first back event; repeats fall through, but
                // setCancelable(false) still keeps the dialog open.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(layoutResId, container, false);
        positiveButton = v.findViewById(R.id.btn_positive);
        negativeButton = v.findViewById(R.id.btn_negative);
        titleView = v.findViewById(R.id.tv_title);
        contentView = v.findViewById(R.id.tv_content);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (null != config && null != config.positiveListener) {
                    config.positiveListener.onClick();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the positive button, this does not dismiss; the listener decides whether
                // anything closes.
                if (null != config && null != config.negativeListener) {
                    config.negativeListener.onClick();
                }
            }
        });

        // Called last, after the views are found, so bindTo has non-null targets.
        bindConfig();
        return v;
    }

    /**
     * Fired by the clickable span inside the body text, not by a button.
     */
    public PrivacyDialog setLinkClickListener(ClickListener clickListener) {
        config.linkListener = clickListener;
        return this;
    }

    public PrivacyDialog setPositiveButton(CharSequence text, ClickListener clickListener) {
        config.positiveText = text;
        config.positiveListener = clickListener;
        return this;
    }

    public PrivacyDialog setContent(@NonNull CharSequence content) {
        config.content = content;
        return this;
    }

    public PrivacyDialog setTitle(@NonNull CharSequence title) {
        config.title = title;
        return this;
    }

    public class DialogConfig {
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence title;
        public CharSequence content;

        public ClickListener positiveListener;
        public ClickListener negativeListener;
        public ClickListener linkListener;

        /**
         * Null fields leave the layout's own text in place, except the negative button, which is
         * hidden when its text is null.
         */
        public void bindTo(PrivacyDialog privacyDialog) {
            if (null != positiveText)
                privacyDialog.positiveButton.setText(positiveText);

            if (null != negativeText) {
                privacyDialog.negativeButton.setText(negativeText);
                privacyDialog.negativeButton.setVisibility(View.VISIBLE);
            } else {
                privacyDialog.negativeButton.setVisibility(View.GONE);
            }

            if (null != title)
                privacyDialog.titleView.setText(title);
            if (null != content) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (null != config && null != config.linkListener)
                            config.linkListener.onClick();
                    }
                };

                builder.append(content);
                // The link covers the first 《…》 pair, brackets included; without such a pair no
                // link is set.
                int linkStart = content.toString().indexOf("《");
                int linkEnd = content.toString().indexOf("》", linkStart + 1) + 1;
                // For "read 《A》 now", linkStart is 5 and linkEnd is 8, so the span covers 《A》;
                // with no 》, linkEnd becomes 0 and the check fails.
                if (linkStart >= 0 && linkEnd > linkStart)
                    builder.setSpan(clickableSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyDialog.contentView.setText(builder);

                // Covers the whole text so the clickable span loses its default underline and
                // takes the paint's link color.
                builder.setSpan(new NoUnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The secondary text color is then laid over the whole body.
                builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_secondary_color)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A fixed color for the first bracketed title; this search for 》 starts at the
                // beginning of the text rather than after 《.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#DD000F"));
                String con = content.toString();
                int indexStart = con.indexOf("《");
                int indexEnd = con.indexOf("》");
                indexEnd = indexEnd + 1;
                if (indexStart >= 0 && indexEnd < con.length())
                    builder.setSpan(foregroundColorSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Without LinkMovementMethod, taps never reach the ClickableSpan and the link does
                // nothing.
                privacyDialog.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                privacyDialog.contentView.setText(builder);
            }
        }
    }

    /**
     * 按钮点击回调
     */
    public interface ClickListener {
        /**
         * Also used for the link tap, not only the buttons.
         */
        void onClick();
    }

    /**
     * Keeps UnderlineSpan's type but turns the underline off and paints with the link color
     * instead.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
