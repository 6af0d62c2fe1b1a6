/*
 * Shows a dialog for calling someone while keeping the user's real phone number hidden, and hands
 * the number to dial back to the caller through OnGetNumCallBack. The three-argument constructor
 * stores the PrivateNumBean and callback and attaches the dialog to a ShowUserNumDelegate.
 * onCreate then inflates the layout, registers with EventBus and fills the views from the bean and
 * the login provider. The user either keeps the shown number or switches to an edit box, where
 * exactly 11 characters enable the call button. The call button puts the phone and inletSource
 * into the bean and asks the delegate to load the number. The delegate answers through
 * onLoadPrivateNumSuccess, which calls back and dismisses, and dismiss detaches the delegate and
 * unregisters from EventBus.
 */
package com.alrebex.bao.basebusiness.privacynumber;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.analytics.BuildingTracker;
import app.core.CacheStore;
import j.d.b.d.glide.ImageLoader;
import app.storage.SPUtils;
import app.common.base.util.check.Validator;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.event.KeyboardChangeEvent;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.lib.commonkit.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 隐私保护 显示真实号码弹窗
 */
public class ShowUserNumDialog extends Dialog implements ShowUserNumDelegate.ImplView {


    public TextView titleTv;
    public TextView clearTxt;

    public EditText phoneEdit;
    public LinearLayout editImgLayout;
    public ImageView imgEdit;
    public TextView tipsTv;
    public Button callPhoneBtn;
    public TextView cancleBtn;

    public TextView phoneNumTv;

    //更新号码布局
    public RelativeLayout updatePhoneRelative;
    //显示号码布局
    public RelativeLayout showPhoneRelative;

    // 头像和名字布局
    public ImageView photoImg;
    public LinearLayout photoLinearLayout;
    public TextView nameTv;


    public OnGetNumCallBack mCallBack;
    public Context mContext;

    /**
     * Copied from the bean in initData: 0 shows a consultant title with avatar and name, 1 shows
     * the sales-line title with the avatar hidden; any other value leaves the layout defaults.
     */
    public int type = 0;
    public PrivateNumBean privateNumBean;
    public String phone;
    public ConsultEntity mConsultEntity;
    public int sourceType;

    public ILoginProvider provider;

    /**
     * Preference key under "com.alrebex.h5.sp" where a typed number is saved, and which initData
     * reads before the login token.
     */
    public final String KEY_NAME = "localPhone";
    /**
     * Number sent with the request: it starts as the saved or token number and is replaced by the
     * edit box text when the edit layout is showing at call time.
     */
    public String userPhone = "";

    public ShowUserNumDelegate mDelegate;

    public ShowUserNumDialog(Context context) {
        super(context);
        // This constructor only creates the delegate; the three-argument constructor is the one
        // that attaches the view to it.
        mDelegate = new ShowUserNumDelegate();
    }

    public ShowUserNumDialog(Context context, PrivateNumBean privateNumBean, OnGetNumCallBack callBack) {
        this(context);
        this.mContext = context;
        this.privateNumBean = privateNumBean;
        this.mCallBack = callBack;

        mDelegate.onAttachView(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background lets only the inflated layout's own shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_call_private_num_layout);
        // Registration lets setValue receive KeyboardChangeEvent, and dismiss undoes it;
        // Dialog.cancel, used by the cancel button, also ends in dismiss.
        EventBus.getDefault().register(this);
        setCancelable(true);

        // initView must run before initClickEvent, because the listeners are set on the views that
        // initView looks up.
        initView();
        initClickEvent();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        mDelegate.onDetachView();
        EventBus.getDefault().unregister(this);

    }


    /**
     * 初始化View
     */
    private void initView() {

        titleTv = findViewById(R.id.tv_title);
        tipsTv = findViewById(R.id.tv_tips);
        phoneEdit = findViewById(R.id.edit_update_phone);
        phoneNumTv = findViewById(R.id.tv_phone_number);
        imgEdit = findViewById(R.id.img_edit);
        editImgLayout = findViewById(R.id.ly_edit_img);
        clearTxt = findViewById(R.id.clear_phone_tool);

        //更新号码布局
        updatePhoneRelative = findViewById(R.id.update_phone_layout);
        //显示号码布局
        showPhoneRelative = findViewById(R.id.show_phone_layout);

        callPhoneBtn = findViewById(R.id.bt_call_phone);
        cancleBtn = findViewById(R.id.bt_call_cancel);


        // 头像名字布局
        photoImg = findViewById(R.id.img_photo);
        photoLinearLayout = findViewById(R.id.ly_photo);
        nameTv = findViewById(R.id.tv_zygw_name);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // With a null bean, type stays 0 and phone, mConsultEntity and sourceType keep their
        // defaults.
        if (privateNumBean != null) {
            type = privateNumBean.getType();
            phone = privateNumBean.getPhone();
            mConsultEntity = privateNumBean.getConsultEntity();
            sourceType = privateNumBean.getSourceType();
        }

        setTipsWithImage(tipsTv,"为您开启隐私保护，您的真实号码已被隐藏。");

        //登陆信息
        provider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        if (provider != null) {

            // 优先加载本地存储的号码
            String localPhone = SPUtils.getString("com.alrebex.h5.sp", KEY_NAME, "");
            if (!StringUtils.isEmpty(localPhone)) {
                phoneNumTv.setText(localPhone);
                userPhone = localPhone;
            } else {
                userPhone = provider.getTokenInfo() == null ? "" : provider.getTokenInfo().getPhoneNumber();
                phoneNumTv.setText(Validator.formatPhone(userPhone));
            }
        }


        // The title is picked in order: consultant type 3 gives one title and other types another,
        // then the recommend flag overwrites either, so a recommended type-3 consultant ends up
        // with the exclusive-consultant title.
        if (type == 0) {

            if (mConsultEntity.getType() == 3) {
                titleTv.setText("致电甄选顾问");
            } else {
                titleTv.setText("致电置业顾问");
            }
            if (mConsultEntity.getIsRecommend() == ConsultWrapperEntity.IS_RECOMMEND) {
                titleTv.setText("致电专属顾问");
            }

            //只有置业顾问才有头像和名字
            photoLinearLayout.setVisibility(View.VISIBLE);
            nameTv.setText(mConsultEntity.getZygwName());

            // Client C with consultant type 3 uses the agent head image as placeholder, error and
            // fallback; every other case uses the default head, and both paths crop the photo to a
            // circle.
            if (ENV.isClientC() && mConsultEntity.getType() == 3) {
                ImageLoader.with(getContext()).load(mConsultEntity.getPhotoUrl())
                    .apply(new RequestOptions()
                        .placeholder(R.drawable.default_head_agent)
                        .error(R.drawable.default_head_agent)
                        .fallback(R.drawable.default_head_agent)
                        .transform(new CircleCrop())
                    )
                    .into(photoImg);
            } else {
                ImageLoader.with(getContext()).load(mConsultEntity.getPhotoUrl())
                    .apply(new RequestOptions()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .fallback(R.drawable.default_head)
                        .transform(new CircleCrop())
                    )
                    .into(photoImg);
            }

        } else if (type == 1) {

            titleTv.setText("致电售楼热线");

            photoLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initClickEvent() {
        editImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 切换到编辑号码布局
                updatePhoneRelative.setVisibility(View.VISIBLE);
                showPhoneRelative.setVisibility(View.GONE);

                //将号码更新按钮置为不可用
                callPhoneBtn.setEnabled(false);
                //设置焦点
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);
                phoneEdit.requestFocus();
                phoneEdit.findFocus();

                //唤起软键盘
                InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(phoneEdit, 0);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every time the text reaches exactly 11 characters, the button is enabled, the
                // keyboard is hidden and the number is saved, so 12 or 10 characters disable the
                // button again without saving.
                if (s.length() == 11) {

                    // 将号码更新按钮置为可用
                    callPhoneBtn.setEnabled(true);

                    //手机字段长度合乎要求，收起软键盘
                    InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 2);
                    }
                    savePhoneNum();
                } else {

                    // 将号码更新按钮置为不可用
                    callPhoneBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear control is visible only while the box holds text.
                if(s.toString().length() > 0){
                    clearTxt.setVisibility(View.VISIBLE);
                }else{
                    clearTxt.setVisibility(View.GONE);
                }

            }
        });

        clearTxt.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                // Emptying the box runs the watcher, which disables the call button and hides this
                // clear control.
                phoneEdit.setText("");

           }
       });


        callPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //事件追踪，点击事件
                BuildingTracker.trackRawEvent(privateNumBean.getTrackClickEvent(), privateNumBean.getTrackMsg());


                // While the read-only layout is showing, userPhone keeps its value from initData;
                // otherwise the edited text is used, which the enabled button guarantees is 11
                // characters.
                if (showPhoneRelative.getVisibility() != View.VISIBLE) {
                    userPhone = phoneEdit.getText().toString();
                }

                //服务端获取真实号码
                privateNumBean.setUserPhone(userPhone);

                // inletSource is read from CacheStore at click time and falls back to 0 when it is
                // absent.
                int inletSource = CacheStore.getIntOrDefault("inletSource",0);
                privateNumBean.setInletSource(inletSource);

                // The delegate reports back through onLoadPrivateNumSuccess; showLoadingDialog and
                // hideLoadingDialog do nothing here.
                mDelegate.loadPrivateNum(privateNumBean);
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();

            }
        });
    }

    /**
     * 成功获取虚拟号码
     *
     * @param realPhone
     */
    @Override
    public void onLoadPrivateNumSuccess(String realPhone) {

        //回调真实号码
        if (mCallBack != null) {
            // The callback receives the number to dial, and the dialog is dismissed whether or not
            // a callback was supplied.
            mCallBack.toCallPrivateNum(realPhone);
        }

        dismiss();
    }

    /**
     * 保存用户输入的手机号
     */
    private void savePhoneNum() {
        // Written under the same preference key that initData reads first, so the next dialog
        // opens with this number.
        SPUtils.put("com.alrebex.h5.sp", KEY_NAME, phoneEdit.getText().toString());
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Runs on the main thread: when the keyboard closes while the edit layout is visible and the
     * text is not exactly 11 characters, a toast asks for a correct number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setValue(KeyboardChangeEvent event) {

        //获取软键盘的显示或隐藏，如果隐藏的时候校验手机号码，不对则弹toast提示
        if (!event.isShow()) {
            if (updatePhoneRelative.getVisibility() == View.VISIBLE) {
                String phone = phoneEdit.getText().toString();
                if (phone.length() != 11) {
                    ToastBao.showLong("请输入正确的手机号");
                }
            }
        }
    }

    /**
     * 带图片的TextView格式文字
     * @param textView
     */
    private void setTipsWithImage(TextView textView, String strTips){

        // The leading space is a placeholder that the icon span covers; a 10-character tip becomes
        // an 11-character string whose character 0 is drawn as the icon.
        String tips = String.format(" %s", strTips);

        SpannableString spannableString = new SpannableString(tips);
        Drawable drawable = textView.getContext().getResources().getDrawable(R.drawable.pop_icon_small);
        // The bounds are set to the drawable's intrinsic size; ImageSpan needs bounds to lay out
        // and draw the icon.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable);

        //由于之前加了一个空格，所以start必须是0
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Implemented by the caller to receive the number returned by the delegate and place the call.
     */
    public interface OnGetNumCallBack {

        /**
         * 获取真实号码的方法，子类需有此方法设定需要呼叫的号码
         */
        void toCallPrivateNum(String realPhone);
    }
}
