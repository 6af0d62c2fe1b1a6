/*
 * Overlays the camera preview with an ID-card framing layer. It sizes a crop frame at 90% of the
 * screen width with a 16:10 ratio and loops a scan bar down it, then on the first layout copies
 * the frame bounds into SliodView so its dark mask leaves the frame clear. The front and back
 * layouts switch hint text and place an icon relative to the frame, and playRevealAnimation hides
 * the hints and animates the mask. Sizes come from startScanAnimation, which the constructor runs,
 * so later methods rely on it.
 */
package com.lanmerel.ocr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmerel.ocr.R;

import ocr.ui.view.anim.RevealEndListener;
import ocr.ui.view.anim.RevealUpdateListener;

public class LayerView extends FrameLayout {
    public Context context;
    public TranslateAnimation scanAnimation;
    public LayerListener listener;
    /**
     * Set by startScanAnimation and read by onLayout and the front and back layouts; all values
     * are pixels.
     */
    public int cropWidth = 0;
    public int cropHeight = 0;
    public int screenWidth = 0;
    /**
     * Ensures the crop bounds are copied into sliodView on the first layout pass only.
     */
    public boolean firstLayout = true;

    public ImageView cameraCrop;
    public SliodView sliodView;
    public TextView tipText;
    public TextView cameraText;
    public TextView errorText;
    public ImageView faceView;
    public ImageView badgeView;
    public View scanView;


    public LayerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layer_view2, this, true);
        ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
        cameraCrop = rootView.findViewById(R.id.camera_crop);
        sliodView = rootView.findViewById(R.id.sliod_view);
        tipText = rootView.findViewById(R.id.tv_tip);
        cameraText = rootView.findViewById(R.id.tv_on_camera);
        errorText = rootView.findViewById(R.id.tv_error);
        faceView = rootView.findViewById(R.id.iv_face);
        badgeView = rootView.findViewById(R.id.iv_badge2);
        scanView = rootView.findViewById(R.id.v_scan);
        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Full display width in pixels, used because this view's own width is still zero during
        // construction.
        screenWidth = metrics.widthPixels;

        startScanAnimation();
    }

    public void startScanAnimation() {
        // Integer division runs before the multiply: at width 1080, cropWidth is 972 and
        // cropHeight is 972/16*10 = 60*10 = 600, not 607.
        cropWidth = (int) (getScreenWidth() * 0.9);
        cropHeight = cropWidth / 16 * 10;
        // 裁剪框绘制
        ViewGroup.LayoutParams cameraCropParams = cameraCrop.getLayoutParams();
        if (cameraCropParams.height != cropHeight || cameraCropParams.width != cropWidth) {
            cameraCropParams.width = cropWidth;
            cameraCropParams.height = cropHeight;
            cameraCrop.setLayoutParams(cameraCropParams);
        }
        // 扫描器扫描区域绘制
        ViewGroup.LayoutParams scanViewParams = scanView.getLayoutParams();
        // The scan bar is a fixed 120 px tall and 10 px narrower than the frame; params are
        // reassigned only when they differ, avoiding a needless layout request.
        if (scanViewParams.height != 120 || scanViewParams.width != cropWidth - 10) {
            scanViewParams.width = cropWidth - 10;
            scanViewParams.height = 120;
            scanView.setLayoutParams(scanViewParams);
        }
        int startAnimHeight = 0;
        // Travel is read back from the params just set, e.g. 600 - 120 = 480, less another 10 px
        // to stay inside the frame; with repeat count -1 (infinite) and linear speed, the bar
        // sweeps down every 1.5 s and restarts from the top.
        int endAnimHeight = cameraCrop.getLayoutParams().height-scanView.getLayoutParams().height;
        scanAnimation =
                new TranslateAnimation(0, 0, startAnimHeight,
                        endAnimHeight - 10);
        scanAnimation.setDuration(1500);
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanView.startAnimation(scanAnimation);
    }

    // 揭幕动画
    public void playRevealAnimation() {
        scanView.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.INVISIBLE);
        cameraCrop.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        cameraText.setVisibility(View.INVISIBLE);
        sliodView.setListener(new SliodView.SliodListener() {
        });
        int halfScreenHeight = sliodView.getResources().getDisplayMetrics().heightPixels / 2;
        // The bounds are captured before the animator starts so RevealUpdateListener gets the
        // starting rectangle; the animated value runs from 0 to half the screen height over one
        // second.
        float oldCropLeft = sliodView.cropLeft;
        float oldCropTop = sliodView.cropTop;
        float oldCropRight = sliodView.cropRight;
        float oldCropBottom = sliodView.cropBottom;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, halfScreenHeight);
        valueAnimator.setDuration(1000L);
        valueAnimator.addUpdateListener(new RevealUpdateListener(sliodView, oldCropLeft, oldCropTop,
                oldCropRight, oldCropBottom));
        valueAnimator.addListener(new RevealEndListener(sliodView));
        valueAnimator.start();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (firstLayout) {
            firstLayout = false;
            // Horizontal bounds come from the screen centre and cropWidth, not from cameraCrop's
            // left and right, e.g. 540 - 486 = 54 to 1026 at width 1080; vertical bounds come from
            // cameraCrop after layout.
            int xcenter = (screenWidth >> 1);
            sliodView.cropLeft = xcenter - (cropWidth >> 1);
            sliodView.cropTop = cameraCrop.getTop();
            sliodView.cropRight = xcenter + (cropWidth >> 1);
            sliodView.cropBottom = cameraCrop.getBottom();
        }
    }

    private float getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private float getScreenWidth() {
        return screenWidth;
    }

    public void cancelScanAnimation() {
        if (scanAnimation != null) {
            scanAnimation.cancel();
        }
    }

    public void showBackLayout() {
        // At width 1080 the badge gets a left margin of (int)(108 + 972/20) = 156 and a top margin
        // of 600/10 = 60; the params are edited in place, so they apply on the next layout.
        int margin_l = (int) (getScreenWidth() * 0.1 + cropWidth / 20);
        int margin_t = cropHeight / 10;
        ConstraintLayout.LayoutParams params
                = (ConstraintLayout.LayoutParams) badgeView.getLayoutParams();
        params.setMargins(margin_l, margin_t, 0, 0);
        tipText.setText(R.string.tip_back);
        faceView.setVisibility(View.GONE);
        badgeView.setVisibility(View.VISIBLE);
    }

    public void showFrontLayout() {
        // At width 1080 the face icon gets a right margin of (int)(108 + 972/18) = 162 and a top
        // margin of 600*2/11 = 109. cameraText is then constrained to end where the icon starts.
        int margin_r = (int) (getScreenWidth() * 0.1 + cropWidth / 18);
        int margin_t = cropHeight * 2 / 11;
        ConstraintLayout.LayoutParams params
                = (ConstraintLayout.LayoutParams) faceView.getLayoutParams();
        params.setMargins(0, margin_t, margin_r, 0);
        params = (ConstraintLayout.LayoutParams) cameraText.getLayoutParams();
        params.endToStart = faceView.getId();
        cameraText.setLayoutParams(params);
        tipText.setText(R.string.tip_front);
        faceView.setVisibility(View.VISIBLE);
        badgeView.setVisibility(View.GONE);
    }

    /**
     * These getters return cameraCrop's edges in its parent's coordinates, which stay zero until
     * the first layout has run.
     */
    public int getCropBottom() {
        return cameraCrop.getBottom();
    }

    public int getCropLeft() {
        return cameraCrop.getLeft();
    }

    public int getCropRight() {
        return cameraCrop.getRight();
    }

    public int getCropTop() {
        return cameraCrop.getTop();
    }

    public void setErrText(@StringRes int msg) {
        errorText.setText(msg);
        errorText.setVisibility(View.VISIBLE);
    }

    public void setErrTextVisible(int visible) {
        errorText.setVisibility(visible);
    }

    public void setListener(LayerListener listener) {
        this.listener = listener;
    }

    public void setTextOnCamera(@StringRes int msg) {
        cameraText.setText(msg);
    }

    public void setTextOnCamera(String msg) {
        cameraText.setText(msg);
    }

    public interface LayerListener {

    }
}
