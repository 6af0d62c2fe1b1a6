/*
 * The layout is built in code in onCreate: a centred message and one button, and both texts depend
 * on whether type equals "1". The type and listener are fixed at construction. The button always
 * dismisses the dialog after the listener runs.
 */
package com.alrebex.bao.basebusiness.privacynumber;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown when no private number could be had. Type "1": the consultant can be reached by chat
 * instead, and the button offers that; any other type only tells the user the call is not
 * possible. The button runs the caller's listener, which decides by type, and closes the dialog.
 */
public class PrivateNumDialog extends Dialog {

    public interface OnClickListener {
        void onClick();
    }

    public final String type;
    public final OnClickListener listener;

    public PrivateNumDialog(Context context, String type, OnClickListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exact string match: null or any other value, such as "0" or " 1", gets the plain notice.
        boolean canChat = "1".equals(type);
        // 20dp in pixels, truncated: density 2.75 gives 55, density 1.5 gives 30.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(canChat ? "暂时无法拨打电话，您可以在线咨询置业顾问" : "暂时无法拨打电话，请稍后再试");
        root.addView(message);
        Button button = new Button(getContext());
        button.setText(canChat ? "在线咨询" : "我知道了");
        button.setOnClickListener(v -> {
            // A null listener makes the button only close the dialog.
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        root.addView(button);
        setContentView(root);
    }
}
