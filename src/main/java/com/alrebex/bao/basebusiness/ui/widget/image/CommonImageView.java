/*
 * Image view that loads pictures through Glide, clips itself to a rounded rectangle when a radius
 * is set, and paints a placeholder while it has no drawable. XML attributes fill the placeholder,
 * shape and size fields; the constructor then resolves them and picks an ImageViewController that
 * supplies Glide request options and paints the placeholder. onDraw applies the clip first, asks
 * the controller to paint the placeholder when no drawable is set, lets the superclass draw the
 * image, and then paints an optional centered overlay on top of a loaded image.
 */
package com.alrebex.bao.basebusiness.ui.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.widget.image.controller.CircleImageViewController;
import com.alrebex.bao.basebusiness.ui.widget.image.controller.CircleImageWithBorderViewController;
import com.alrebex.bao.basebusiness.ui.widget.image.controller.CommonImageViewController;
import com.alrebex.bao.basebusiness.ui.widget.image.controller.RoundImageViewController;

import app.display.ScreenUtils;
import j.d.b.d.glide.GlideManagers;

/**
 * 图片控件：支持占位图、圆角、圆形及居中覆盖图
 */
public class CommonImageView extends AppCompatImageView {
    /**
     * 圆角矩形半径
     */
    public int mRectRadius;

    /**
     * 是否圆形
     */
    public boolean mCircle;
    /**
     * 小图占位背景色
     */
    public int mPlaceHolderColor;
    /**
     * Resource id behind mPlaceHolderColor; -1 means no color resource, and the color is then 0.
     */
    public int mPlaceHolderColorId;

    /**
     * Cached drawable for mPlaceHolderSrcId; cleared whenever the id changes so getPlaceholderSrc
     * reloads it.
     */
    public Drawable mPlaceHolderDrawable;
    public int mPlaceholderShadowHeight;

    public int mPlaceHolderSrcId;
    public int mPlaceHolderSrcWidth;
    public int mPlaceHolderSrcHeight;

    public boolean mCircleWithBorder;
    public RectF mRect;
    public Path mClipPath;
    /**
     * Chosen by initImageViewController from the circle flags and radius; every load and
     * placeholder draw goes through it.
     */
    public ImageViewController mImageViewController;
    public Drawable overlayDrawable;
    public int overlayWidth = 0;
    public int overlayHeight = 0;

    public CommonImageView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the attributes must be read before the placeholder setters resolve them and
     * before the controller is chosen from the shape flags.
     */
    public CommonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
        initAttrValues(context, attrs);
        // The id already equals the field, so this call only matters in circle modes, where it
        // forces the id to -1 and no placeholder icon is drawn.
        setPlaceholderSrc(mPlaceHolderSrcId);
        // Turns the color resource id read from attributes into the color int used when drawing.
        setPlaceHolderColor(mPlaceHolderColorId);
        initImageViewController();
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * 是否是圆形
     *
     * @return
     */
    public boolean isCircle() {
        return mCircle;
    }

    /**
     * 加载图片
     *
     * @param res 图片资源id
     */
    public void loadImage(@DrawableRes int res) {
        // Builds a Glide request with the controller's options for a local drawable resource and
        // starts it into this view.
        RequestBuilder requestBuilder = (GlideManagers.managerFor(getContext()).load(res)).apply(mImageViewController.getRequestOptions());
        requestBuilder.into(this);
    }

    /**
     * 加载GIF图片
     *
     * @param res 图片资源id
     */
    public void loadImageGIF(@DrawableRes int res) {
        RequestBuilder requestBuilder = (GlideManagers.managerFor(getContext())
                .asGif()
                .load(res))
                .apply(mImageViewController.getRequestOptions());
        requestBuilder.into(this);
    }


    /**
     * @param url 远程图片地址
     */
    public void loadImage(String url) {
        loadImage(url, 0);
    }

    /**
     * @param url             远程图片地址
     * @param placeholderMipc 占位图
     */
    public void loadImage(String url, @DrawableRes int placeholderMipc) {
        loadImage(url, placeholderMipc, 0);
    }

    /**
     * 加载图片，远程或者local
     *
     * @param url             远程图片地址
     * @param placeholderMipc 占位图res resId
     * @param errorRes        错误图res resId
     */
    public void loadImage(String url, @DrawableRes int placeholderMipc, @DrawableRes int errorRes) {
        // With no URL nothing is requested; the placeholder resource is shown directly instead.
        if (TextUtils.isEmpty(url)) {
            setImageResource(placeholderMipc);
        } else {
            (GlideManagers.managerFor(getContext()).load(url)
                    .apply(mImageViewController.getRequestOptions()
                            .placeholder(placeholderMipc)).error(errorRes))
                    .into(this);
        }
    }

    /**
     * A controller set here is replaced again if setRoundRectRadius later changes the radius.
     */
    public void setImageViewController(ImageViewController mImageViewController) {
        this.mImageViewController = mImageViewController;
    }

    public void setPlaceHolderColor(int mPlaceHolderColorId) {

        // A negative id clears the placeholder color to 0.
        if (mPlaceHolderColorId < 0) {
            this.mPlaceHolderColorId = -1;
            mPlaceHolderColor = 0;
        } else {
            try {
                this.mPlaceHolderColorId = mPlaceHolderColorId;
                mPlaceHolderColor = getResources().getColor(this.mPlaceHolderColorId);
            } catch (Exception e) {

            }
        }

    }

    /**
     * 占位src
     *
     * @param mPlaceHolderSrcId 资源id
     */
    public void setPlaceholderSrc(int mPlaceHolderSrcId) {
        setPlaceholderSrc(mPlaceHolderSrcId, false);
    }

    /**
     * Sets a square icon size, for example 96 gives a 96x96 icon centered by the controller.
     */
    public void setPlaceholderSrcSize(int mPlaceHolderSrcSize) {
        this.mPlaceHolderSrcWidth = this.mPlaceHolderSrcHeight = mPlaceHolderSrcSize;
        invalidate();
    }

    /**
     * 设置圆角半径
     *
     * @param mRectRadius
     */
    public void setRectRadius(int mRectRadius) {
        // Only stores the raw value; unlike setRoundRectRadius it neither converts from dp nor
        // rebuilds the controller or redraws.
        this.mRectRadius = mRectRadius;
    }

    /**
     * 设置圆角半径
     *
     * @param mRectRadius
     */
    public void setRoundRectRadius(int mRectRadius) {
        // The argument is in dp and is converted to pixels before comparing, so an unchanged
        // radius returns early without rebuilding the controller.
        int rectRadius = ScreenUtils.dp2px(mRectRadius);
        if (this.mRectRadius == rectRadius) {
            return;
        }
        this.mRectRadius = rectRadius;
        initImageViewController();
        invalidate();
    }

    /**
     * The overlay is drawn only once an image drawable is present and only if both sizes fit
     * inside the view.
     */
    public void setOverlay(Drawable drawable, int width, int height) {
        overlayDrawable = drawable;
        overlayWidth = width;
        overlayHeight = height;

        invalidate();
    }

    private void drawOverlay(Canvas canvas) {
        if (!isOverlaySizeValid()) {
            return;
        }
        // Centers the overlay: in a 200x100 view a 40x40 overlay gives posW 80 and posH 30, so
        // bounds (80, 30, 120, 70).
        int posW = (getWidth() - overlayWidth) / 2;
        int posH = (getHeight() - overlayHeight) / 2;
        Rect rect = new Rect(posW, posH, posW + overlayWidth, posH + overlayHeight);
        overlayDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
        overlayDrawable.draw(canvas);
    }

    /**
     * Sizes must be positive and strictly smaller than the view, so an overlay as large as the
     * view, or any overlay in a view not yet laid out, is skipped.
     */
    private boolean isOverlaySizeValid() {
        return overlayHeight > 0 && overlayHeight < getHeight() && overlayWidth > 0
                && overlayWidth < getWidth();
    }

    private void initPath() {
        mClipPath = new Path();
        mRect = new RectF();
    }

    /**
     * 占位src
     *
     * @param mPlaceHolderSrcId 资源id
     * @param invalidate        是否刷新
     */
    public void setPlaceholderSrc(int mPlaceHolderSrcId, boolean invalidate) {
        // Circle modes never show a placeholder icon; the id is forced to -1.
        if (mCircle || mCircleWithBorder) {
            mPlaceHolderSrcId = -1;
        }

        if (this.mPlaceHolderSrcId != mPlaceHolderSrcId) {
            this.mPlaceHolderSrcId = mPlaceHolderSrcId;

            mPlaceHolderDrawable = null;
        }

        if (invalidate) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The clip is set before any drawing, so placeholder, image and overlay are all cut to the
        // rounded rectangle.
        if (mRectRadius > 0) {
            mClipPath.reset();
            mRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            mClipPath.addRoundRect(mRect, mRectRadius, mRectRadius, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }

        // Holds the current drawable; null means nothing is loaded yet, which selects the
        // placeholder path.
        Drawable ld = getDrawable();
        // 占位小图
        if (ld == null) {
            drawPlaceHolder(canvas);
        }
        super.onDraw(canvas);
        // Drawn after super.onDraw so the overlay sits above the image.
        if (overlayDrawable != null && ld != null) {
            drawOverlay(canvas);
        }
    }

    /**
     * 绘制加载中..
     *
     * @param canvas
     */
    private void drawPlaceHolder(Canvas canvas) {
        mImageViewController.drawPlaceholder(canvas, mPlaceHolderColor, getPlaceholderSrc(), mPlaceHolderSrcWidth, mPlaceHolderSrcHeight, mPlaceholderShadowHeight);
    }

    /**
     * 获取占位图
     *
     * @return
     */
    private Drawable getPlaceholderSrc() {
        // A negative id means no icon; the controller then skips the icon step.
        if (mPlaceHolderSrcId < 0) {
            return null;
        }
        // Lazy load, so the resource is read once per id rather than on every frame.
        if (mPlaceHolderDrawable == null) {
            mPlaceHolderDrawable = getResources().getDrawable(mPlaceHolderSrcId);
        }
        return mPlaceHolderDrawable;
    }

    /**
     * 读取自定义属性
     *
     * @param attrs
     */
    private void initAttrValues(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonImageView);
        // Defaults when the attribute is absent: a built-in icon, a built-in gray-ish color
        // resource, a 48dp icon, no shadow, no radius and neither circle mode.
        mPlaceHolderSrcId = ta.getResourceId(R.styleable.CommonImageView_placeholder_src, R.drawable.dialog_icon_album_s);
        mPlaceHolderColorId = ta.getResourceId(R.styleable.CommonImageView_placeholder_color, R.color.color_F2F4F7);
        mPlaceHolderSrcWidth = ta.getDimensionPixelSize(R.styleable.CommonImageView_placeholder_src_width, ScreenUtils.dp2px(48.0F));
        mPlaceHolderSrcHeight = ta.getDimensionPixelSize(R.styleable.CommonImageView_placeholder_src_height, ScreenUtils.dp2px(48.0F));
        mPlaceholderShadowHeight = ta.getDimensionPixelSize(R.styleable.CommonImageView_placeholder_shadow_height, 0);
        mRectRadius = ta.getDimensionPixelSize(R.styleable.CommonImageView_placeholder_radius, 0);
        mCircleWithBorder = ta.getBoolean(R.styleable.CommonImageView_placeholder_circle_with_border, false);
        mCircle = ta.getBoolean(R.styleable.CommonImageView_placeholder_circle, false);
        // The TypedArray must be recycled after reading; no attribute can be read from it
        // afterwards.
        ta.recycle();
    }

    private void initImageViewController() {
        // Precedence is circle, then circle with border, then a positive radius, then the plain
        // controller; a view with both circle flags uses the circle one.
        if (mCircle) {
            mImageViewController = new CircleImageViewController(this);
        } else if (mCircleWithBorder) {
            mImageViewController = new CircleImageWithBorderViewController(this);
        } else if (mRectRadius > 0) {
            mImageViewController = new RoundImageViewController(this, mRectRadius);
        } else {
            mImageViewController = new CommonImageViewController(this);
        }

    }
}
