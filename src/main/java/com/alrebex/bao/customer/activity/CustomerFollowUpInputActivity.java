/*
 * Collects one customer follow-up record and returns it to the caller. The user picks a contact
 * channel from a three-column grid and writes up to 200 characters of remark text, which tag chips
 * can append to or remove from. A reminder time can be chosen once calendar permission is granted,
 * and it is stored as a Long tag on mRemindTimeView. initData finishes the screen unless both the
 * "customer" and "recommendId" extras are present. TagClickListener writes the chosen channel back
 * into mSelectedPosition and mFilterBean. onSubmit fills the lazily built mRequest and hands it to
 * the presenter. On success, onCreateFollowUpSuccess adds a calendar event when a reminder was set
 * and returns a CustomerPurchaseMoreInfoBean.
 */
package com.alrebex.bao.customer.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.BaseFilterBean;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.CustomerFollowUpCreateRequest;
import com.alrebex.bao.customer.bean.CustomerPurchaseMoreInfoBean;
import com.alrebex.bao.customer.presenter.CustomerFollowInputPresenter;
import com.google.android.flexbox.FlexboxLayout;

import app.schedule.CalendarHelper;
import customer.filter.DateTimePickerDialog;
import app.customer.permission.CustomerFollowUpPermissionHelper;
import app.display.ScreenUtils;
import app.time.DateFormats;
import app.time.TimeUtils;

import java.util.List;

public class CustomerFollowUpInputActivity extends BasePresenterActivity<CustomerFollowInputPresenter,
        CustomerFollowInputPresenter.ICustomerFollowInputView> implements CustomerFollowInputPresenter.ICustomerFollowInputView,
        DateTimePickerDialog.OnDateTimeSelectedListener, View.OnClickListener {

    public RecyclerView mConnectRecyclerView;
    public FlexboxLayout mTagsLayout;
    public AppCompatTextView mRemindTimeView;
    public AppCompatTextView mContentLengthView;
    public EditText mContentEdit;
    public FlexboxLayout.LayoutParams mTagLayoutParams;
    public DateTimePickerDialog mDateTimeSelectDialog;
    /**
     * Built by initRequest on first use, then shared: onDateTimeSelected writes the remind time
     * into it and onSubmit writes the channel, remark and follow-up time.
     */
    public CustomerFollowUpCreateRequest mRequest;
    public String mRecommendId;
    public CustomerBean mCustomerBean;
    /**
     * Stays null until a channel cell is tapped, and onSubmit refuses to submit while it is null.
     * It is public so TagClickListener can assign it.
     */
    public BaseFilterBean mFilterBean;
    /**
     * Holds -1 while no channel is selected. TagClickListener reads it to uncheck the previous
     * cell and then stores the tapped position.
     */
    public int mSelectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_follow_up_input;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        setHeadTitle(R.string.customer_follow_up_title);
        mConnectRecyclerView = (RecyclerView) findViewById(R.id.rv_customer_connect);
        mConnectRecyclerView.setHasFixedSize(true);
        mConnectRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mConnectRecyclerView.addItemDecoration(new SpacesItemDecoration(9, ScreenUtils.dp2px(12.0F)));
        mTagsLayout = (FlexboxLayout) findViewById(R.id.customer_follow_up_tags);
        mRemindTimeView = (AppCompatTextView) findViewById(R.id.customer_follow_up_remind_time);
        mRemindTimeView.setOnClickListener(this);

        findViewById(R.id.btn_save_follow_up).setOnClickListener(this);
        mContentEdit = (EditText) findViewById(R.id.customer_follow_up_content_edit);
        mContentLengthView = (AppCompatTextView) findViewById(R.id.customer_content_length);
        // Matches the empty edit box. afterTextChanged then keeps the count current, including
        // after the programmatic setText in onTagClick.
        mContentLengthView.setText("0");
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mContentLengthView.setText(String.valueOf(editable.length()));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mCustomerBean = getIntent().getParcelableExtra("customer");
        mRecommendId = getIntent().getStringExtra("recommendId");
        // Both extras are required because initRequest copies the customer id and recommend id
        // into the request.
        if (mCustomerBean == null || TextUtils.isEmpty(mRecommendId)) {
            /*参数不齐全*/
            finish();
            return;
        }
        List<BaseFilterBean> connectTypes = mPresenter.getConnectTypes(this);
        /*联系方式*/
        TagFilterAdapter connectAdapter = new TagFilterAdapter(this,
                this, R.layout.adapter_tag_filter_item, connectTypes);
        mConnectRecyclerView.setAdapter(connectAdapter);

        List<String> tags = mPresenter.getFollowTags(this);
        // Every chip is added with the one shared LayoutParams instance from getLayoutParams.
        for (String tag : tags) {
            mTagsLayout.addView(createTagView(tag), getLayoutParams());
        }
    }

    @Override
    public void onClick(View view) {
        // Tag chips from createTagView share this listener. Any AppCompatCheckedTextView click is
        // treated as a tag toggle, and other views are dispatched by id.
        if (view instanceof AppCompatCheckedTextView) {
            String source = mContentEdit.getText().toString();
            AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) view;
            // At 200 characters or more, only checking a new tag is blocked; unchecking still runs
            // so its text can be removed.
            if (source.length() >= 200 && !checkedTextView.isChecked()) {
                ToastBao.showShort(R.string.customer_follow_up_desc_length_limit);
                return;
            }
            // Toggling first means isChecked() passes the new state to onTagClick.
            checkedTextView.toggle();
            onTagClick(source, checkedTextView.getText().toString(), checkedTextView.isChecked());
        } else {
            int id = view.getId();
            if (id == R.id.customer_follow_up_remind_time) {
                // Does not open the picker directly: the permission helper calls
                // requestCalendarPermission on grant, which then shows the dialog.
                CustomerFollowUpPermissionHelper.requestCalendarPermissions(this);
            } else if (id == R.id.btn_save_follow_up) {
                onSubmit();
            }
        }

    }

    /**
     * 标签被选中时，将内容添加到输入框
     *
     * @param sourceContent 输入框原始内容
     * @param tagContent    tag标签
     * @param checked       tag状态
     */
    private void onTagClick(String sourceContent, String tagContent, boolean checked) {
        // Each tag is written with a full-width semicolon separator. Unchecking removes every
        // occurrence of that tag plus separator, and hand-typed text that matches it goes too.
        String tag = tagContent + "；";
        if (checked) {
            sourceContent += tag;
        } else {
            if (!TextUtils.isEmpty(sourceContent)) {
                sourceContent = sourceContent.replace(tag, "");
            }
        }
        // Checking a tag can overshoot the limit. For example, 198 characters plus "ABCD；" (5
        // characters) gives 203, which is cut back to 200 and loses part of the tag.
        if (sourceContent.length() > 200) {
            sourceContent = sourceContent.substring(0, 200);
        }
        mContentEdit.setText(sourceContent);
        // Moves the cursor to the end because setText would otherwise leave it at the start.
        mContentEdit.setSelection(sourceContent.length());
    }

    @Override
    public CustomerFollowInputPresenter initPresenter() {
        return new CustomerFollowInputPresenter();
    }

    private void initRequest() {
        // Idempotent, so a remind time chosen before submitting survives the call from onSubmit.
        // It relies on mCustomerBean being non-null, which initData enforces.
        if (mRequest == null) {
            mRequest = new CustomerFollowUpCreateRequest();
            mRequest.setRecommendId(mRecommendId);
            mRequest.setCustomerId(mCustomerBean.getCustomerId());
            mRequest.setFollowUpType(2);
        }
    }

    private View createTagView(String tag) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the margins come only from getLayoutParams when the chip
        // is added.
        TextView child = (TextView) inflater.inflate(R.layout.view_tag_item, null);
        child.setText(tag);
        child.setOnClickListener(this);
        child.setTextColor(ContextCompat.getColor(this, R.color.text_secondary_color));
        return child;
    }

    private FlexboxLayout.LayoutParams getLayoutParams() {
        if (mTagLayoutParams == null) {
            mTagLayoutParams = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            int margin = ScreenUtils.dp2px(4.0F);
            // Applies a 4dp margin on all four sides, so two adjacent chips sit 8dp apart.
            mTagLayoutParams.setMargins(margin, margin, margin, margin);
        }
        return mTagLayoutParams;
    }

    private void showSelectDialog() {
        if (mDateTimeSelectDialog == null) {
            mDateTimeSelectDialog = new DateTimePickerDialog(this);
            mDateTimeSelectDialog.setListener(this);
        }
        // Skips showing when the activity is going away or the dialog is already up. When no
        // reminder has been chosen yet, the tag is null and the default passed is 0.
        if (!isFinishing() && !isDestroyed() && !mDateTimeSelectDialog.isShowing()) {
            long defaultTime = mRemindTimeView.getTag() == null ? 0 : ((long) mRemindTimeView.getTag());
            mDateTimeSelectDialog.showAtTime(defaultTime);
        }
    }

    /**
     * 选择时间后回调
     *
     * @param time 选择的时间
     */
    @Override
    public void onDateTimeSelected(long time) {
        mRemindTimeView.setText(TimeUtils.formatMillis(time, DateFormats.minuteFormat));
        // Keeps the raw millis on the view for two uses: the picker's default on reopening and the
        // calendar event after a successful submit.
        mRemindTimeView.setTag(time);
        initRequest();
        // The request gets a formatted string, while the view shows minute precision.
        mRequest.setRemindTime(TimeUtils.formatDateTime(time));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CustomerFollowUpPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 当用户同意弹出的权限请求时此方法会被执行
     */
    public void requestCalendarPermission() {
        showSelectDialog();
    }

    /**
     * 当用户拒绝弹出的权限请求时此方法会被执行
     */
    public void onPermissionDenied() {

    }

    /**
     * 当用户选择了“始终拒绝”时会被执行
     */
    public void onPermissionNeverAskAgain() {

        // Only the never-ask-again path explains the refusal; a plain denial leaves the screen
        // unchanged.
        showPermissionDeniedDialog(getString(R.string.calendar_permission_denied_tips));
    }

    /**
     * 跟进信息提交成功
     */
    @Override
    public void onCreateFollowUpSuccess() {
        if (mRemindTimeView.getTag() != null) {
            long timestamp = (long) mRemindTimeView.getTag();
            // A calendar event is written only when a reminder was picked and permission is still
            // held at this moment.
            if (timestamp > 0 && CalendarHelper.hasCalendarPermission(this)) {
                /*添加日程*/
                CalendarHelper.addEvent(this, getString(R.string.customer_follow_up_insert_calendar,
                        mCustomerBean.getCustomerName(), mCustomerBean.getPhoneNo()), timestamp);
            }
        }

        ToastBao.showShort(R.string.customer_follow_up_success);
        onReturnResult();
    }

    @Override
    public void onCreateFollowUpFail(String errorCode, String message) {
        /*如果跟进接口有错误 回调*/
    }

    /**
     * 返回跟进结果
     */
    private void onReturnResult() {
        // mFilterBean and mRequest are non-null here because onSubmit sends the request only after
        // checking the channel and building the request. The remind time is whatever the request
        // holds.
        CustomerPurchaseMoreInfoBean infoBean = new CustomerPurchaseMoreInfoBean(TimeUtils.nowDateTime(),
                mFilterBean.getItem(), mRequest.getFollowUpRemark(), mRequest.getRemindTime());
        Intent data = new Intent();
        data.putExtra("customer_follow_up", infoBean);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 提交跟进信息
     */
    private void onSubmit() {
        if (mFilterBean == null) {
            /*联系方式为空*/
            ToastBao.showShort(R.string.customer_follow_up_channel_empty);
            return;
        }

        initRequest();
        mRequest.setFollowUpChannel(mFilterBean.getId());
        mRequest.setFollowUpRemark(mContentEdit.getText().toString());
        mRequest.setFollowUpTime(TimeUtils.nowDateTime());

        // The loading dialog is shown only when a presenter exists to send the request.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.submitFollowUpInfo(mRequest);
        }
    }
}
