/*
 * Renders one coupon card from a CouponEntity. The constructor inflates the coupon_view layout
 * into this frame and binds its child views. setData then copies the entity's text fields and
 * calls three helpers in turn. setMoneyStyle picks the unit label from the discount type, and
 * setStateImg chooses between the claim area and a status image from the front status.
 * setBackground colours the texts by state and type, then loads the remote background with Glide,
 * falling back to a drawable chosen in the same switch.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity;

import app.time.TimeUtils;
import j.d.b.d.glide.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CouponView extends FrameLayout {
    /**
     * Root of the card, whose background setBackground replaces; it is found in the constructor
     * rather than in initView.
     */
    public ConstraintLayout mBackgroundImg;
    public TextView moneyTv, zheTv, couponNameTv, couponDesTv;
    public ViewGroup lqContainer;
    public ImageView couponStatusIv;
    public TextView lqNowTv;
    public TextView lqTimeTv;

    /**
     * Type codes compared against getCouponDiscountType. With any other value the unit label is
     * left unchanged and, in active states, the fallback background stays coupon_bg4.
     */
    public static final int COUPON_TYPE_CASH = 0;
    //折扣 1:打X折
    public static final int COUPON_TYPE_HOUSE_DISCOUNT = 1;
    public static final int COUPON_TYPE_FOOD_EXCHANGE = 11;
    public static final int COUPON_TYPE_FULL_REDUCTION = 12;

    /**
     * Front status codes from getFrontStatus. 1, 2 and 5 are active states, coloured by type with
     * the claim area shown; 3, 4 and 6 are finished states, drawn in gray with a status image
     * instead.
     */
    public static final int COUPON_STATE_CAN_APPLY = 1;
    public static final int COUPON_STATE_RE_APPLY = 2;
    public static final int COUPON_STATE_APPLY_OVER = 3;
    public static final int COUPON_STATE_APPLY_NONE = 4;
    public static final int COUPON_STATE_UNSTART = 5;
    public static final int COUPON_STATE_ALREADY_APPLY = 6;

    /**
     * Last entity passed to setData; setStateImg reads its end time in state 5, so it must be
     * stored before that call.
     */
    public CouponEntity entity;

    public CouponView(@NonNull Context context) {
        this(context, null);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.coupon_view, this);

        // The styled attributes are obtained and recycled, but no value is read from them here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CouponView);

        mBackgroundImg = findViewById(R.id.content_ll);

        initView();

        array.recycle();
    }

    /**
     * 颜色获取
     */
    private int getColor(@ColorRes int id) {
        return getResources().getColor(id);
    }

    /**
     * Builds the two-line text shown before a coupon opens, with "开抢" on the second line. time is
     * epoch milliseconds. When TimeUtils.isToday accepts it, only the clock is shown, e.g. 14:05
     * today gives "14:05\n开抢"; any other day gives month and day, e.g. 7 March gives "3月07日\n开抢".
     */
    private String getShowTime(long time) {
        String regx;
        SimpleDateFormat format;
        if (TimeUtils.isToday(time)) {
            regx = "HH:mm";
            format = new SimpleDateFormat(regx, Locale.getDefault());
            return format.format(time) + "\n开抢";
        } else {
            regx = "M月dd日";
            format = new SimpleDateFormat(regx, Locale.getDefault());
            return format.format(time) + "\n开抢";
        }

    }

    private void initView() {
        moneyTv = findViewById(R.id.money_or_discount_tv);
        zheTv = findViewById(R.id.zhe_tv);
        couponNameTv = findViewById(R.id.coupon_name_tv);
        couponDesTv = findViewById(R.id.use_des_tv);
        lqContainer = findViewById(R.id.rl_lingqu_container);
        couponStatusIv = findViewById(R.id.frount_iv);
        lqNowTv = findViewById(R.id.lq_action_tv);
        lqTimeTv = findViewById(R.id.lq_time_tv);
    }

    /**
     * Colours the texts and picks the fallback background in one pass, then starts the image load.
     * An unknown state falls into the active branch through default. Example: type 11 with state 1
     * paints the amount, unit and time with color_coupon_3 and falls back to coupon_bg3, while any
     * type in state 3, 4 or 6 gets gray text and keeps coupon_bg4.
     */
    private void setBackground(int couponType, int couponState, String ImgUrl) {
        // Fallback kept for the finished states and for a type the inner switch does not match.
        int bgDrawableResId = R.drawable.coupon_bg4;

        switch (couponState) {
            case COUPON_STATE_RE_APPLY:
            case COUPON_STATE_CAN_APPLY:
            case COUPON_STATE_UNSTART:
            default:
                couponNameTv.setTextColor(getColor(R.color.text_primary_color));

                switch (couponType) {
                    case COUPON_TYPE_CASH:
                    case COUPON_TYPE_FULL_REDUCTION:
                        int red = getColor(R.color.color_coupon_2);
                        moneyTv.setTextColor(red);
                        zheTv.setTextColor(red);
                        lqTimeTv.setTextColor(red);
                        zheTv.setBackgroundResource(R.drawable.bg_circle_red_ff2938);
                        bgDrawableResId = R.drawable.coupon_bg2;
                        break;
                    case COUPON_TYPE_HOUSE_DISCOUNT:
                        int yellow = getColor(R.color.color_coupon_1);
                        moneyTv.setTextColor(yellow);
                        zheTv.setTextColor(yellow);
                        lqTimeTv.setTextColor(yellow);
                        zheTv.setBackgroundResource(R.drawable.bg_circle_yellow_a2562c);
                        bgDrawableResId = R.drawable.coupon_bg1;
                        break;
                    case COUPON_TYPE_FOOD_EXCHANGE:
                        int blue = getColor(R.color.color_coupon_3);
                        moneyTv.setTextColor(blue);
                        zheTv.setTextColor(blue);
                        lqTimeTv.setTextColor(blue);
                        zheTv.setBackgroundResource(R.drawable.bg_circle_blue_234594);
                        bgDrawableResId = R.drawable.coupon_bg3;
                        break;
                }
                break;
            // lqTimeTv is not recoloured here, because setStateImg hides its container in these
            // states.
            case COUPON_STATE_ALREADY_APPLY:
            case COUPON_STATE_APPLY_NONE:
            case COUPON_STATE_APPLY_OVER:
                int color4 = getColor(R.color.color_coupon_4);
                couponNameTv.setTextColor(color4);
                moneyTv.setTextColor(color4);
                zheTv.setTextColor(color4);
                zheTv.setBackgroundResource(R.drawable.bg_circle_gray_5b616c);
                break;
        }

        // One resource serves as both the error drawable for a failed load and the fallback for a
        // null URL.
        RequestOptions options = new RequestOptions();
        options.error(bgDrawableResId).fallback(bgDrawableResId);
        // A CustomTarget is used because the image becomes the background of the layout root, not
        // the content of an ImageView.
        ImageLoader.with(getContext()).asDrawable().apply(options).load(ImgUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // errorDrawable is the coupon_bg resource chosen above, passed in through the
                // error or fallback option.
                mBackgroundImg.setBackground(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The loaded image is set here. The error and fallback drawables arrive in
                // onLoadFailed, so an empty URL still changes the background.
                mBackgroundImg.setBackground(resource);
            }
        });
    }

    /**
     * Sets the unit shown after the amount: "元" for cash, food exchange and full reduction, and
     * "折" for the discount type. Only the discount case forces the label visible. The other cases
     * keep whatever visibility the label already had, and an unknown type changes nothing.
     */
    private void setMoneyStyle(int type) {
        switch (type) {
            case COUPON_TYPE_CASH:
            case COUPON_TYPE_FOOD_EXCHANGE:
            case COUPON_TYPE_FULL_REDUCTION:
                zheTv.setText("元");
                break;
            case COUPON_TYPE_HOUSE_DISCOUNT:
                zheTv.setVisibility(VISIBLE);
                zheTv.setText("折");
                break;

        }
    }

    /**
     * In active states the claim area shows either the action text or the start time. In finished
     * states the claim area is gone and a status image takes its place. lqNowTv and lqTimeTv are
     * left as they were in finished states, since their container is hidden. An unknown state
     * leaves all four views as the previous setData left them.
     */
    private void setStateImg(int canapplyState) {
        switch (canapplyState) {
            case COUPON_STATE_CAN_APPLY:
                lqContainer.setVisibility(VISIBLE);
                couponStatusIv.setVisibility(GONE);
                lqNowTv.setVisibility(VISIBLE);
                lqTimeTv.setVisibility(GONE);
                lqNowTv.setText("立即领取");
                break;
            case COUPON_STATE_RE_APPLY:
                lqContainer.setVisibility(VISIBLE);
                couponStatusIv.setVisibility(GONE);
                lqNowTv.setVisibility(VISIBLE);
                lqTimeTv.setVisibility(GONE);
                lqNowTv.setText("再次领取");
                break;
            case COUPON_STATE_UNSTART:
                lqContainer.setVisibility(VISIBLE);
                couponStatusIv.setVisibility(GONE);
                lqNowTv.setVisibility(GONE);
                lqTimeTv.setVisibility(VISIBLE);
                lqTimeTv.setText(getShowTime(entity.getEndTime()));
                break;
            case COUPON_STATE_APPLY_NONE:
                lqContainer.setVisibility(GONE);
                couponStatusIv.setVisibility(VISIBLE);
                couponStatusIv.setImageResource(R.drawable.coupon_state_none);
                break;
            case COUPON_STATE_APPLY_OVER:
                lqContainer.setVisibility(GONE);
                couponStatusIv.setVisibility(VISIBLE);
                couponStatusIv.setImageResource(R.drawable.coupon_state_end);
                break;
            case COUPON_STATE_ALREADY_APPLY:
                lqContainer.setVisibility(GONE);
                couponStatusIv.setVisibility(VISIBLE);
                couponStatusIv.setImageResource(R.drawable.coupon_state_got);
                break;
            default:

                break;
        }
    }

    /**
     * Writes to the views found by initView. The amount text is set as given, and setMoneyStyle
     * adds the unit beside it. entity is stored first because setStateImg may read it.
     */
    public void setData(CouponEntity entity) {
        this.entity = entity;
        moneyTv.setText(entity.getCouponAmount());
        couponNameTv.setText(entity.getThemeTitle());
        couponDesTv.setText(entity.getUseRuleRemark());
        int couponType = entity.getCouponDiscountType();
        int frontState = entity.getFrontStatus();
        setMoneyStyle(couponType);
        setStateImg(frontState);
        setBackground(couponType, frontState, entity.getBackpicUrl());
    }

    /**
     * The listener goes on the whole claim area. setStateImg hides that area in states 3, 4 and 6,
     * so taps only reach it in active states.
     */
    public void setPickListener(OnClickListener onClickListener) {
        if (lqContainer != null) {
            lqContainer.setOnClickListener(onClickListener);
        }
    }

}
