/*
 * Shows one guide page whose layout id comes from the fragment arguments, and sends clicks on both
 * of its text views to one ButtonListener. The layout id must be in the arguments under "layoutId"
 * before the base class asks for it. initView finds the two views and registers this fragment as
 * their click listener. It then scales their margins from a 1080x1920 design to the real screen.
 * setButtonListener must be called before a view can be clicked, because onClick calls the
 * listener without a null check.
 */
package com.alrebex.bao.consumer.module.guide;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrebex.bao.basebusiness.ui.fragment.BaseUiFragment;
import com.alrebex.bao.consumer.R;

public class GuideFragment extends BaseUiFragment implements View.OnClickListener {

    /**
     * Design screen size in pixels. Margins are written for this size and multiplied by
     * actual/standard, so on a 720-pixel-wide screen the factor is 720/1080 ≈ 0.667.
     */
    public static final float STANDARD_WIDTH = 1080f;
    public static final float STANDARD_HEIGHT = 1920f;

    public TextView mInImageView;
    public TextView mGuideOutTextView;

    public ButtonListener mButtonListener;

    @Override
    public int getLayoutId() {
        // Needs non-null arguments; getInt returns 0 if the "layoutId" key was never put.
        return getArguments().getInt("layoutId");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mGuideOutTextView = (TextView) view.findViewById(R.id.tv_guide_out);
        mGuideOutTextView.setOnClickListener(this);
        mInImageView = (TextView) view.findViewById(R.id.img_in);
        mInImageView.setOnClickListener(this);
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Without a WindowManager the margins keep the values from the layout XML.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);//得到宽高

            float multipleWidth = metrics.widthPixels / STANDARD_WIDTH;//手机宽/标准宽
            float multipleHeight = metrics.heightPixels / STANDARD_HEIGHT;//手机高/标准高

            // The cast only holds while both views sit directly inside a ConstraintLayout in every
            // layout passed in.
            ConstraintLayout.LayoutParams lpOut = (ConstraintLayout.LayoutParams) mGuideOutTextView.getLayoutParams();
            // Width-based: at 720 px wide, 48 * 0.667 truncates to 32.
            lpOut.rightMargin = (int) (48 * multipleWidth);//右边距按宽度比例换算
            // Height-based: at 1280 px high, 115 * 0.667 truncates to 76.
            lpOut.topMargin = (int) (115 * multipleHeight);//上边距占比
            ConstraintLayout.LayoutParams lpIn = (ConstraintLayout.LayoutParams) mInImageView.getLayoutParams();
            lpIn.bottomMargin = (int) (120 * multipleHeight);//下边距占比
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both views trigger the same callback, so the page cannot tell which one was tapped.
        if (id == R.id.img_in) { //进入App
            mButtonListener.onGuideClick();
        } else if (id == R.id.tv_guide_out) {
            mButtonListener.onGuideClick();
        }
    }

    public void setButtonListener(ButtonListener listener){
        mButtonListener = listener;
    }

    public interface ButtonListener {
        void onGuideClick();
    }
}
