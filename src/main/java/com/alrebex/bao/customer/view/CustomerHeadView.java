/*
 * Shows one customer's details in a header and turns taps on its recommend, phone and WeChat views
 * into actions. The constructor inflates the layout into this view and keeps the recommend and
 * WeChat views in fields. Callers then pass a bean to bindCustomer, which fills text and switches
 * views on or off. A tap reaches onClick: recommend and phone go to the single listener set
 * through setRecommendClickListener, and the WeChat tap copies its text. Taps that reach a
 * listener are ignored until one is set.
 */
package com.alrebex.bao.customer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerBean;

import app.core.CommonUtils;
import app.core.FilterTextUtils;

/**
 * 顾客信息头部视图
 */
public class CustomerHeadView extends ConstraintLayout implements View.OnClickListener {

    public TextView recommendView;
    public AppCompatTextView wechatView;
    public HeadActionListener listener;

    public CustomerHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its newly added children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_customer_head, this, true);
        recommendView = contentView.findViewById(R.id.tv_customer_recommend);
        recommendView.setOnClickListener(this);
        // The phone view is not kept in a field; bindCustomer looks it up by id again each time.
        contentView.findViewById(R.id.tv_customer_tel).setOnClickListener(this);
        wechatView = contentView.findViewById(R.id.tv_customer_wx);
        wechatView.setOnClickListener(this);
    }

    /**
     * 绑定顾客信息
     */
    public void bindCustomer(CustomerBean bean) {
        // A null bean leaves every view and the tag exactly as they were.
        if (bean == null) {
            return;
        }
        AppCompatTextView mNameView = findViewById(R.id.tv_customer_name);
        mNameView.setText(bean.getCustomerName());
        // 推荐报备
        recommendView.setText("1".equals(bean.getRecommendStatus()) ? "再次推荐" : "推荐");
        recommendView.setVisibility(VISIBLE);
        // 顾客头像 男：1
        CommonImageView mHeadView = findViewById(R.id.customer_headview_iv_header);

        // The avatar follows a fixed order: a non-empty photo URL is loaded; otherwise sex "1"
        // gives the male icon, any other non-empty sex the female icon, and an empty sex the
        // default head.
        if (TextUtils.isEmpty(bean.getWeChatPhoto())) {
            if (!TextUtils.isEmpty((bean.getSex()))) {
                mHeadView.setImageResource(bean.getSex().equals("1") ? R.mipmap.customer_item_icon_man : R.mipmap.customer_item_icon_woman);
            } else {
                mHeadView.setImageResource(R.mipmap.customer_item_default_head);
            }
        } else {
            mHeadView.loadImage(bean.getWeChatPhoto());
        }

        // 身份证号
        if (!TextUtils.isEmpty(bean.getIdenNo())) {
            findViewById(R.id.tv_customer_id_number_tag).setVisibility(VISIBLE);
            findViewById(R.id.tv_customer_id_number).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.tv_customer_id_number)).setText(bean.getIdenNo());
        } else {
            findViewById(R.id.tv_customer_id_number_tag).setVisibility(GONE);
            findViewById(R.id.tv_customer_id_number).setVisibility(GONE);
        }
        // 录入日期
        findViewById(R.id.tv_customer_update_time_tag).setVisibility(VISIBLE);
        findViewById(R.id.tv_customer_input_time).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.tv_customer_input_time)).setText(bean.getUpdateTime());

        // 顾客渠道
        if (!TextUtils.isEmpty(bean.getFromType())) {
            findViewById(R.id.tv_customer_channel).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.tv_customer_channel)).setText(bean.getFromType());
        }

        // 意向类型
        if (!TextUtils.isEmpty(bean.getWishType())) {
            findViewById(R.id.tv_customer_intention_tag).setVisibility(VISIBLE);
            findViewById(R.id.tv_customer_intention).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.tv_customer_intention)).setText(FilterTextUtils.getPrefixedString(getContext(), "customer_item_wish_type_", bean.getWishType()));
        }
        if (!TextUtils.isEmpty(bean.getPhoneNo())) {
            findViewById(R.id.tv_customer_tel).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.tv_customer_tel)).setText(bean.getPhoneNo());
        }
        // 微信名称
        if (!TextUtils.isEmpty(bean.getWeChatName())) {
            wechatView.setVisibility(VISIBLE);
            wechatView.setText(bean.getWeChatName());
        }
        // The bound bean is stored as the view's tag so code holding only the view can get the
        // customer back.
        setTag(bean);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three clickable children, so the click is dispatched by view id.
        int id = v.getId();
        if (id == R.id.tv_customer_recommend) {
            if (listener != null) {
                listener.onRecommendClick();
            }
        } else if (id == R.id.tv_customer_wx) {
            if (wechatView != null) {
                // Copies whatever the WeChat view shows at tap time, which is the last name bound
                // or the layout's text if none was.
                CommonUtils.copyToClipboard(v.getContext(), wechatView.getText());
            }
        } else if (id == R.id.tv_customer_tel) {
            if (listener != null) {
                listener.onDialClick();
            }
        }
    }

    /**
     * Despite its name, this also sets the target for dial taps; a second call replaces the first
     * listener.
     */
    public void setRecommendClickListener(HeadActionListener listener) {
        this.listener = listener;
    }

    public interface HeadActionListener {
        /**
         * 拨打电话
         */
        void onDialClick();

        /**
         * 推荐
         */
        void onRecommendClick();
    }
}
