/*
 * Runs a form that submits one customer recommendation: name, phone, ID number, province, intended
 * estate, visit area, visit estate, visit date, purchase needs and remarks. initView binds the
 * views and click handlers, then initData fetches the login and city providers, builds the picker
 * dialogs and reads the arguments into mSourceType. requestData then uses mSourceType to choose
 * how the form is pre-filled. RecommendPresenter answers through the IRecommendView callbacks,
 * such as setIntentionEstateData, setEstateFilterBean, setCustomerInfo and showSuccessDialog. The
 * pickers form a chain (province, then intended estate, then visit area, then visit estate), and
 * each choice clears the choices below it. Submission runs isLegal, an ID format check and a
 * captcha, then calls submitRecommendData; on success the fragment opens the result screen and
 * resets the form.
 */
package com.alrebex.bao.recommend.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment;
import com.alrebex.bao.basebusiness.ui.fragment.BasePresenterFragment;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaConfig;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaListenerProxy;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerInfoBean;
import com.alrebex.bao.recommend.bean.AreaBean;
import com.alrebex.bao.recommend.bean.EstateFilterBean;
import com.alrebex.bao.recommend.bean.HouseFilterBean;
import com.alrebex.bao.recommend.bean.IdentifyBean;
import com.alrebex.bao.recommend.bean.IntentionEstateBean;
import com.alrebex.bao.recommend.bean.ProvinceBean;
import com.alrebex.bao.recommend.bean.RecommendBean;
import com.alrebex.bao.recommend.bean.RecommendResultBean;
import com.alrebex.bao.recommend.bean.RecommendResultEntity;
import com.alrebex.bao.recommend.bean.VisitBean;
import com.alrebex.bao.recommend.dialog.IdentifyDialogFragment;
import com.alrebex.bao.recommend.dialog.TipLinearLayout;
import com.alrebex.bao.recommend.fragment.TipsDialogFragment;
import com.alrebex.bao.recommend.presenter.RecommendPresenter;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.StatusBarTool;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import app.context.AppContextHolder;
import app.analytics.Analytics;
import app.analytics.BuildingTracker;
import app.analytics.PageInfo;
import app.routing.NavigationCallback2;
import app.tab.TabListener;
import app.visit.dialog.AreaSelectDialog;
import app.visit.dialog.DatePickerDialog;
import app.visit.dialog.EstateFilterDialog;
import app.visit.dialog.HouseFilterDialog;
import app.visit.dialog.ProvinceSelectDialog;
import app.visit.dialog.VisitHousesDialog;
import app.recommend.permission.RecommendPermissions;
import app.text.util.ChineseAlnumFilter;
import app.text.util.HintSizeUtil;
import app.text.util.TrackEvents;
import app.context.AppContext;
import app.display.ScreenUtils;
import app.storage.SPUtils;
import app.common.base.util.check.Validator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

@PageInfo(name = "推荐")
public class RecommendFragment extends BasePresenterFragment<RecommendPresenter, RecommendPresenter.IRecommendView> implements TabListener, RecommendPresenter.IRecommendView, View.OnClickListener {

    /**
     * Argument keys read by getBundleData; the values decide the pre-fill mode and which estate,
     * province or customer record is loaded first.
     */
    public static final String INTENTION_BUILDING_ID = "intention_building_id";
    public static final String SOURCE_TYPE = "source_type";
    public static final String PROVINCE_CODE = "province_code";
    public static final String CUSTOMER_ID = "customer_id";
    /**
     * Tab position of this page; onTabSelected only tracks a tab view when the selected position
     * equals it.
     */
    public static final int RECOMMEND_INDEX = 2;
    /**
     * Suffix appended to the logged-in user's phone to form the per-user preference key read in
     * setKnownChecked.
     */
    public static final String AUTO_CHECK_PROTOCOL = "AutoCheckProtocol";
    /**
     * Stored preference value that means the checkbox should start checked.
     */
    public static final String DEFAULT_CHECK_PROTOCOL = "1";
    /**
     * Request code for the contact picker started in getNativeAddressBook and matched in
     * onActivityResult.
     */
    public static final int REQ_CODE = 1000;
    public static final int REQUEST_CODE = 1001;

    public TextView mTvVisitHousesRight;
    public TextView mTvPropertyHousesRight;
    public TextView mTvVisitAreaRight;
    public TextView mTvHousesNeedRight;
    /**
     * Full list of purchase-need options from the presenter; it stays null until loaded, and
     * showHouseFilterDialog uses that null to request the list instead of opening the dialog.
     */
    public List<HouseFilterBean> mFilterBeans;
    public EditText mEtUserNameRight;
    public EditText mEtPhoneRight;
    public EditText mEtCardIdRight;
    public EditText mEtRemarksValues;
    public TextView mTvVisitDateRight;
    public TextView mTvProvinceRight;
    public ILoginProvider mILoginProvider;
    /**
     * Date in the request format chosen in the date picker; it is sent as the plan date, while the
     * display text lives in mTvVisitDateRight.
     */
    public String mData;
    public RelativeLayout mVisitAreaRelativeLayout;
    public RelativeLayout mVisitHousesRelativeLayout;
    public CheckBox mKnownCheckBox;
    public TipLinearLayout mTipLinearLayout;
    public ImageView mUserNameRight;
    public ConstraintLayout mInformationCl;
    public ImageView mCardIv;
    public EditText mIdentifyContentEt;
    public ILoginProvider mLoginService;
    public CustomerInfoBean mCustomerInfoBean;
    public String mPhone;
    public String mName;
    public RecommendBean mRecommendBean;
    public String mIdCard;
    /**
     * 是否非该次入口的推荐
     */
    public boolean mIsOtherRecommendSource;
    public String mIntentionBuildingId;
    public ImageView mTipsIv;
    public UserInfo mUserInfo;
    public String mCustomerId;
    public SimpleDialogFragment mRecommendDialog;
    public Captcha captcha;
    /**
     * Entry mode from the arguments, and 1 when there are none; requestData picks the pre-fill
     * path from it, modes 3 and 6 hide the identify block, and it is sent with tracking and the
     * result screen.
     */
    public int mSourceType;
    public String mProvinceCode;
    public ProvinceSelectDialog mProvinceSelectDialog;
    public AreaSelectDialog mAreaSelectDialog;
    public EstateFilterDialog mEstateFilterDialog;
    public IdentifyDialogFragment mIdentifyDialogFragment;
    /**
     * Estate list for the current province; when empty, tapping the estate row requests it again
     * instead of opening the dialog.
     */
    public List<IntentionEstateBean> mIntentionEstateBeans;
    public DatePickerDialog mDateSelectDialog;
    public CaptchaListener captchaListener;
    /**
     * Currently chosen visit area; it is passed back into the area dialog so the previous choice
     * is preselected.
     */
    public AreaBean mAreaBean;
    /**
     * Currently chosen visit estate; its id is submitted as the arrive building id, and it is
     * cleared whenever the intended estate changes.
     */
    public VisitBean mVisitBean;
    /**
     * Last confirmed need selection, kept apart from mFilterBeans; it feeds the submitted need
     * detail, and onCancel restores the dialog's check marks from it.
     */
    public List<HouseFilterBean> mHouseFilterBeans;
    public VisitHousesDialog mVisitHousesDialog;
    public String mRecommendTipsUrl;
    /**
     * Set by showSuccessDialog and exposed through isRecommendSuccess().
     */
    public boolean isRecommendSuccess = false;
    public TipsDialogFragment mTipsDialogFragment;
    public HouseFilterDialog mHouseFilterDialog;
    public ICityInfoProvider cityInfoProvider = null;
    public ImageView mBackImg;
    public NestedScrollView mNestedScrollView;
    /**
     * Detail of the chosen intended estate; it decides whether an ID number is required, whether
     * the visit rows show, and which ids are submitted. It is null before a choice and after
     * resetPropertyInformation.
     */
    public EstateFilterBean mEstateFilterBean;
    /**
     * Tags passed in the arguments and pre-checked by setCheckFilterData; getBundleData can
     * replace either list with null when the key is missing, which setCheckFilterData allows for.
     */
    public ArrayList<String> focusData=new ArrayList<>();
    public ArrayList<String> productData=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_page;
    }

    @Override
    public RecommendPresenter initPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void onTabSelected(int position) {
        if (RECOMMEND_INDEX == position) {
            BuildingTracker.trackMainTabView(position);
        }
    }

    @Override
    public void onTabReselected(int position) {
    }

    public void onTabUnselected(int position) {
    }

    @Override
    public void initData() {
        super.initData();
        mILoginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        initHouseFilterDialog();
        cityInfoProvider = (ICityInfoProvider) ARouter.getInstance().build("/calreria/cityInfo").navigation();
        requestHouseFilterData();
        mRecommendDialog = new SimpleDialogFragment();
        mTipsDialogFragment = new TipsDialogFragment();
        // Default province is the current city's; loadBuildingData or setCustomerInfo may
        // overwrite it later in the same pass.
        mTvProvinceRight.setText(cityInfoProvider.getCurrentCity().getProvince());
        mEstateFilterDialog = new EstateFilterDialog(getContext());
        initProvinceSelectDialog();
        initDateSelectDialog();
        initCaptchaListener();
        initAreaSelectDialog();
        initVisitHousesDialog();
        getBundleData();
        hideInformationView();
        requestData();
    }

    /**
     * Grows the title bar by the status bar height and pads its top by the same amount, so 44dp of
     * content sits below the notch; for example a 24px status bar at density 3 gives a height of
     * 132 + 24 = 156px.
     */
    private void initToolBar(View parent) {
        //适配刘海屏
        int statusBarHeight = StatusBarTool.getStatusBarHeight(AppContextHolder.getContext());
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(44.0F) + statusBarHeight;
        parent.setLayoutParams(layoutParams);
        parent.setPadding(0, statusBarHeight, 0, 0);
    }

    private void initAreaSelectDialog() {
        // A new area is only applied for a non-empty pick; it clears the visit estate text and
        // unchecks the estate's joint-market entries, because the visit estates depend on the
        // area.
        mAreaSelectDialog = new AreaSelectDialog(getContext());
        mAreaSelectDialog.setListener(new AreaSelectDialog.AreaSelectListener() {
            @Override
            public void onConfirm(List<AreaBean> data) {
                if (DataUtils.isListNotEmpty(data)) {
                    mAreaBean = data.get(0);
                    Analytics.trackEvent("arriveregionChoose");
                    mTvVisitAreaRight.setText(data.get(0).getName());
                    mTvVisitHousesRight.setText("");
                    // Reads mEstateFilterBean without a null check, so it expects an intended
                    // estate detail to be loaded, which showAreaSelectDialog gates on through the
                    // estate text.
                    resetHouseSelectedData();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initDateSelectDialog() {
        // The dialog returns two strings: the display form goes into the view and the request form
        // into mData for submission.
        mDateSelectDialog = new DatePickerDialog(getContext());
        mDateSelectDialog.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String formatDate, String requestFormatData) {
                mTvVisitDateRight.setText(formatDate);
                mData = requestFormatData;
                Analytics.trackEvent("recomdLpDateChoose");
            }
        });
    }

    private void initProvinceSelectDialog() {
        // A confirmed province clears every estate choice below it and loads that province's
        // estates; the presenter needs the province id, which the provider looks up from the
        // chosen name.
        mProvinceSelectDialog = new ProvinceSelectDialog(getContext());
        mProvinceSelectDialog.setListener(new ProvinceSelectDialog.ProvinceSelectListener() {
            @Override
            public void onConfirm(List<ProvinceBean> data) {
                if (DataUtils.isListNotEmpty(data)) {
                    mTvProvinceRight.setText(data.get(0).getName());
                    resetPropertyInformation();
                    mPresenter.requestIntentionEstate(cityInfoProvider.getProvinceId(data.get(0).getName()));
                    Analytics.trackEvent("recomdProvinceChoose");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initHouseFilterDialog() {
        mHouseFilterDialog = new HouseFilterDialog(getContext());
        mHouseFilterDialog.setListener(new HouseFilterDialog.HouseFilterListener() {
            @Override
            public void onConfirm(List<HouseFilterBean> list) {
                StringBuilder stringBuilder = new StringBuilder();
                mHouseFilterBeans = list;
                if (DataUtils.isListNotEmpty(list)) {
                    Analytics.trackEvent("recomdbuyObjectiveChoose");
                    for (HouseFilterBean houseFilterBean : list) {
                        stringBuilder.append(houseFilterBean.getTag()).append("/");
                    }
                }
                mTvHousesNeedRight.setText(TextUtils.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.substring(0, stringBuilder.length() - 1));
            }

            @Override
            public void onCancel() {
                if (DataUtils.isListNotEmpty(mFilterBeans) && DataUtils.isListNotEmpty(mHouseFilterBeans)) {
                    for (HouseFilterBean houseFilterBean : mFilterBeans) {
                        houseFilterBean.setChecked(false);
                        for (HouseFilterBean bean : mHouseFilterBeans) {
                            if (TextUtils.equals(houseFilterBean.getTag(), bean.getTag())) {
                                houseFilterBean.setChecked(bean.isSelect());
                                break;
                            }
                        }
                    }
                    mHouseFilterDialog.setData(mFilterBeans);
                }
            }
        });
    }

    private void initCaptchaListener() {
        // The captcha library reports here after validate(); a non-empty validate token triggers
        // the submission with a newly built RecommendBean, and an empty one only shows a failure
        // toast.
        captchaListener = new CaptchaListenerProxy() {
            @Override
            public void onValidateProxy(String result, String validate, String message) {
                if (!TextUtils.isEmpty(validate)) {
                   // request
                    showLoadingDialog();
                    if (null != mPresenter)
                    mPresenter.submitRecommendData(validate, getRecommendBean());
                } else {
                    ToastBao.showShort("验证失败");
                }
            }
        };
    }

    private void initVisitHousesDialog() {
        mVisitHousesDialog = new VisitHousesDialog(getContext());
        mVisitHousesDialog.setCallback(new VisitHousesDialog.Callback2() {
            @Override
            public void onConfirm(List<VisitBean> data) {
                if (DataUtils.isListNotEmpty(data)) {
                    Analytics.trackEvent("arriveLPChoose");
                    mVisitBean = data.get(0);
                    mTvVisitHousesRight.setText(mVisitBean.getBuildName());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void requestHouseFilterData() {
        // The loading dialog is shown first; the list comes back through
        // showHouseFilterDialog(List).
        showLoadingDialog();
        mPresenter.requestHouseFilterData();
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        // With no arguments the page is a plain new recommendation (mode 1). With arguments, a
        // missing SOURCE_TYPE reads as 0, which is the pre-fill-from-arguments mode in
        // requestData.
        if (null == bundle) {
            mSourceType = 1;
        } else {
            mSourceType = bundle.getInt(SOURCE_TYPE);
            mProvinceCode = bundle.getString(PROVINCE_CODE);
            mIntentionBuildingId = bundle.getString(INTENTION_BUILDING_ID);
            mCustomerId = bundle.getString(CUSTOMER_ID);
            mName = bundle.getString("name");
            mPhone = bundle.getString("phone");
            mIdCard = bundle.getString("idCard");
            focusData = bundle.getStringArrayList("recommend_purchaseIntention_focus_bean");
            productData= bundle.getStringArrayList("recommend_purchaseIntention_produc_bean");
            // Does nothing while mFilterBeans is still null; showHouseFilterDialog(List) calls it
            // again once the options arrive, so the argument tags are applied either way.
            setCheckFilterData();
        }
    }

    /**
     * Locks the identity fields by removing touch focus and the key listener, and detaches the
     * contact-picker icon so the name cannot be replaced from contacts either.
     */
    private void setNotEditable() {
        mEtUserNameRight.setFocusableInTouchMode(false);
        mEtUserNameRight.setKeyListener(null);
        mUserNameRight.setOnClickListener(null);
        mEtPhoneRight.setFocusableInTouchMode(false);
        mEtPhoneRight.setKeyListener(null);
        mEtCardIdRight.setFocusableInTouchMode(false);
        mEtCardIdRight.setKeyListener(null);
    }

    /**
     * Reads the per-user key (phone plus suffix) from the shared preferences file; only the stored
     * value "1" checks the box, and any other value or a missing key leaves it unchecked.
     */
    private void setKnownChecked() {
        if (mILoginProvider != null) {
            String checked = SPUtils.getString("com.alrebex.h5.sp",
                    mILoginProvider.getUserInfo().getPhone() + AUTO_CHECK_PROTOCOL, "");
            mKnownCheckBox.setChecked(TextUtils.equals(checked, DEFAULT_CHECK_PROTOCOL));
        }
    }

    private void hideInformationView() {
        // Modes 3 and 6 take identity from a customer record or from the arguments, so the
        // smart-identify block is hidden.
        if (mSourceType == 3 || mSourceType == 6) {
            mInformationCl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initToolBar(view.findViewById(R.id.cl_title));
        mBackImg = view.findViewById(R.id.img_back);
        mNestedScrollView = view.findViewById(R.id.sv_select_info);
        initPropertyHousesRight(view);
        initVisitAreaRight(view);
        initVisitHousesRight(view);
        initHousesNeedRight(view);
        initVisitDateRight(view);
        initRemarksValues(view);
        initProvinceRight(view);
        initPhoneRight(view);
        initUserNameRight(view);
        initCardIdRight(view);
        mVisitAreaRelativeLayout = view.findViewById(R.id.rl_visitArea_parent);
        mVisitHousesRelativeLayout = view.findViewById(R.id.rl_visitHouses_parent);
        mKnownCheckBox = view.findViewById(R.id.cb_known);
        mUserNameRight = view.findViewById(R.id.iv_userName_right);
        mTipsIv = view.findViewById(R.id.iv_tips);
        mInformationCl = view.findViewById(R.id.cl_identify_information);
        mCardIv = view.findViewById(R.id.iv_rec_imp_3);
        initIdentifyContent(view);
        setListener(view);
        initTipLinearLayout(view);
    }

    private void initIdentifyContent(View view) {
        mIdentifyContentEt = view.findViewById(R.id.et_identify_content);
        mIdentifyContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // When focus leaves, the typed text is sent for recognition; parsed name, phone and ID
            // come back through setPersonalInformation.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    /* 获取推荐人个人信息 */
                    mPresenter.identifyInformation(mIdentifyContentEt.getText().toString());
                }
            }
        });
        HintSizeUtil.setHintWithSize(mIdentifyContentEt, getString(R.string.recommend_identify_hint_text), 14);
    }

    private void initTipLinearLayout(View view) {
        mTipLinearLayout = view.findViewById(R.id.fl_tip_dialog);
        // The tip bar's positive button routes to the authentication screen; the bar's visibility
        // is driven by loadUserInfoSuccess.
        mTipLinearLayout.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/calreria/AuthenticationActivity")
                        .navigation(AppContext.getContext(), new NavigationCallback2());
            }
        });
    }

    private void initRemarksValues(View view) {
        mEtRemarksValues = view.findViewById(R.id.et_remarks_values);
        // Remarks accept only what the ChineseAlnumFilter lets through, with a hard cap of 30
        // characters.
        mEtRemarksValues.setFilters(new InputFilter[] {ChineseAlnumFilter.createChineseAlnumFilter(), new InputFilter.LengthFilter(30)});
        mEtRemarksValues.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the scroll view is scrolled by its own height, which the view clamps to
                // its bottom so the remarks field comes into view; losing focus only records a
                // tracking event.
                if (hasFocus) {
                    mNestedScrollView.scrollTo(0, mNestedScrollView.getHeight());
                } else {
                    Analytics.trackEvent("recomdcommentInput");
                }
            }
        });
        HintSizeUtil.setHintWithSize(mEtRemarksValues, getString(R.string.recommend_mark_input), 16);
    }

    private void initCardIdRight(View view) {
        mEtCardIdRight = view.findViewById(R.id.et_cardId_right);
        // The identity field focus listeners here and below only track on blur; they do no
        // validation, which happens in isLegal at submit time.
        mEtCardIdRight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Analytics.trackEvent("recomdIdentityInput");
                }
            }
        });
        HintSizeUtil.setHintWithSize(mEtCardIdRight, getString(R.string.recommend_card_input), 16);
    }

    private void initUserNameRight(View view) {
        mEtUserNameRight = view.findViewById(R.id.et_userName_right);
        mEtUserNameRight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Analytics.trackEvent("recomdNameInput");
                }
            }
        });
        HintSizeUtil.setHintWithSize(mEtUserNameRight, getString(R.string.recommend_name_input), 16);
    }

    private void initVisitHousesRight(View view) {
        mTvVisitHousesRight = view.findViewById(R.id.tv_visitHouses_right);
        HintSizeUtil.setHintWithSize(mTvVisitHousesRight, getString(R.string.recommend_choose), 16);
    }

    private void initVisitAreaRight(View view) {
        mTvVisitAreaRight = view.findViewById(R.id.tv_visitArea_right);
        HintSizeUtil.setHintWithSize(mTvVisitAreaRight, getString(R.string.recommend_choose), 16);
    }

    private void initVisitDateRight(View view) {
        mTvVisitDateRight = view.findViewById(R.id.tv_visitDate_right);
        HintSizeUtil.setHintWithSize(mTvVisitDateRight, getString(R.string.recommend_choose), 16);
    }

    private void initPhoneRight(View view) {
        mEtPhoneRight = view.findViewById(R.id.et_phone_right);
        mEtPhoneRight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Analytics.trackEvent("recomdPhoneInput");
                }
            }
        });
        HintSizeUtil.setHintWithSize(mEtPhoneRight, getString(R.string.recommend_number_input), 16);
    }

    /**
     * 设置标签View
     */
    private void initProvinceRight(View view) {
        // The "province" row is bound to the tv_company_right view and its parent
        // rl_company_parent opens the province dialog.
        mTvProvinceRight = view.findViewById(R.id.tv_company_right);
        HintSizeUtil.setHintWithSize(mTvProvinceRight, getString(R.string.recommend_choose), 16);
    }

    private void initHousesNeedRight(View view) {
        mTvHousesNeedRight = view.findViewById(R.id.tv_housesNeed_right);
        HintSizeUtil.setHintWithSize(mTvHousesNeedRight, getString(R.string.recommend_choose), 16);
    }

    private void initPropertyHousesRight(View view) {
        mTvPropertyHousesRight = view.findViewById(R.id.tv_propertyHouses_right);
        HintSizeUtil.setHintWithSize(mTvPropertyHousesRight, getString(R.string.recommend_choose), 16);
    }

    private void requestData() {
        // Mode 1 loads estates for the current city's province. Modes 2 and 4 load the estate from
        // the argument id. Mode 3 loads a customer record that fills the form. Mode 6 fills
        // identity from arguments, loads the estate and locks identity. Mode 0 does the same
        // without locking. Any other value loads nothing.
        switch (mSourceType) {
            case 1:
                showLoadingDialog();
                mPresenter.requestIntentionEstate(cityInfoProvider.getCurrentCity().getProvinceCode());
                break;
            case 2:
            case 4:
                loadBuildingData();
                break;
            case 3:
                showLoadingDialog();
                mPresenter.getCustomerInfo(mCustomerId);
                break;
            case 6:
                mEtUserNameRight.setText(mName);
                mEtPhoneRight.setText(mPhone);
                mEtCardIdRight.setText(mIdCard);
                loadBuildingData();
                setNotEditable();
                break;
            case 0:
                mEtUserNameRight.setText(mName);
                mEtPhoneRight.setText(mPhone);
                mEtCardIdRight.setText(mIdCard);
                loadBuildingData();
                break;
            default:
                break;
        }
    }

    /**
     * Every tappable row and button dispatches to this fragment's onClick.
     */
    private void setListener(View view) {
        mUserNameRight.setOnClickListener(this);
        mVisitAreaRelativeLayout.setOnClickListener(this);
        mVisitHousesRelativeLayout.setOnClickListener(this);
        view.findViewById(R.id.bt_recommend_info).setOnClickListener(this);
        view.findViewById(R.id.tv_tips).setOnClickListener(this);
        view.findViewById(R.id.rl_company_parent).setOnClickListener(this);
        view.findViewById(R.id.rl_propertyHouses_parent).setOnClickListener(this);
        view.findViewById(R.id.rl_visitDate_parent).setOnClickListener(this);
        view.findViewById(R.id.rl_housesNeed_parent).setOnClickListener(this);
        view.findViewById(R.id.cl_smart_fill).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_userName_right) {
            // The permission helper is given the fragment; the contact picker itself is opened by
            // getNativeAddressBook.
            RecommendPermissions.requestReadContacts(this);
        } else if (id == R.id.bt_recommend_info) {
            trackRightRecommendClick();
            executeRecommend();
        } else if (id == R.id.rl_company_parent) { // 省份选择
            showProvinceSelectDialog();
        } else if (id == R.id.rl_visitDate_parent) {
            showDateSelectDialog();
        } else if (id == R.id.rl_housesNeed_parent) {
            showHouseFilterDialog();
        } else if (id == R.id.rl_propertyHouses_parent) {
            // The estate list depends on the province, so a province is required first. An empty
            // cached list is requested again; its answer only fills the dialog through
            // setIntentionEstateData, so the user taps again to open it.
            if (TextUtils.isEmpty(mTvProvinceRight.getText().toString().trim())) {
                ToastBao.showShort("请先选择省份");
                return;
            }
            if (DataUtils.isListEmpty(mIntentionEstateBeans)) {
                mPresenter.requestIntentionEstate(cityInfoProvider.getProvinceId(mTvProvinceRight.getText().toString().trim()));
            } else {
                if (null != mEstateFilterDialog && !mEstateFilterDialog.isShowing()) {
                    // Marks the currently chosen estate in the list before opening, so the dialog
                    // shows the existing choice.
                    setLocalDataIntentionEstate(mIntentionEstateBeans);
                    mEstateFilterDialog.setData(mIntentionEstateBeans);
                    mEstateFilterDialog.show();
                }
            }
        } else if (id == R.id.rl_visitArea_parent) {
            showAreaSelectDialog();
        } else if (id == R.id.rl_visitHouses_parent) {
            showVisitHousesDialog();
        } else if (id == R.id.tv_tips) {
            showRecommendTips();
        } else if (id == R.id.cl_smart_fill) {
            showIdentifyDialogFragment();
        }
    }

    private void showIdentifyDialogFragment() {
        // Created lazily on first use and then reused.
        if (null == mIdentifyDialogFragment) {
            mIdentifyDialogFragment = new IdentifyDialogFragment();
        }
        mIdentifyDialogFragment.show(getChildFragmentManager(), "identifyDialog");
    }

    private void showAreaSelectDialog() {
        // Visit areas come from the intended estate's detail, so the estate must be chosen first;
        // the previous area is passed back for preselection.
        if (TextUtils.isEmpty(mTvPropertyHousesRight.getText().toString().trim())) {
            ToastBao.showShort("请先选择意向楼盘");
            return;
        }
        if (null != mAreaSelectDialog && !mAreaSelectDialog.isShowing()) {
            mAreaSelectDialog.setAreaData(mEstateFilterBean, mAreaBean);
            mAreaSelectDialog.show();
        }
    }

    private void showVisitHousesDialog() {
        // Visit estates depend on both the intended estate and the visit area text, so each is
        // checked in turn before loading.
        if (TextUtils.isEmpty(mTvPropertyHousesRight.getText().toString().trim())) {
            ToastBao.showShort("请先选择意向楼盘");
            return;
        }
        if (TextUtils.isEmpty(mTvVisitAreaRight.getText().toString().trim())) {
            ToastBao.showShort("请先选择到访地区");
            return;
        }
        if (null != mVisitHousesDialog && !mVisitHousesDialog.isShowing()) {
            mVisitHousesDialog.loadHouses(mEstateFilterBean, mTvVisitAreaRight.getText().toString().trim(), mVisitBean);
            mVisitHousesDialog.show();
        }
    }

    private void showRecommendTips() {
        mTipsDialogFragment.setTitle(getString(R.string.recommend_houses_tips));
        // The picture URL comes from loadRecommendTipsPic and stays null if that callback has not
        // run yet.
        mTipsDialogFragment.setPicUrl(mRecommendTipsUrl);
        mTipsDialogFragment.setPositiveText(getString(R.string.recommend_dialog_negative_content));
        mTipsDialogFragment.show(getChildFragmentManager(), "TipsDialogFragment");
    }

    private void showDateSelectDialog() {
        if (null != mDateSelectDialog && !mDateSelectDialog.isShowing()) {
            mDateSelectDialog.show();
        }
    }

    private void showProvinceSelectDialog() {
        if (null != mProvinceSelectDialog && !mProvinceSelectDialog.isShowing()) {
            mProvinceSelectDialog.setSelectedProvince(mTvProvinceRight.getText().toString().trim());
            mProvinceSelectDialog.show();
        }
    }

    private void showHouseFilterDialog() {
        // While the options are not loaded, the tap only triggers the request; the dialog opens on
        // a later tap.
        if (null == mFilterBeans) {
            requestHouseFilterData();
        } else {
            if (null != mHouseFilterDialog && !mHouseFilterDialog.isShowing()) {
                mHouseFilterDialog.show();
            }
        }
    }

    /**
     * 执行 推荐
     */
    private void executeRecommend() {
        // After isLegal, a non-empty ID number must fully match the pattern. Because
        // Pattern.matches needs the whole string, only six characters pass; "12abcd" goes straight
        // to the captcha, while longer values open the confirmation dialog, whose positive button
        // still continues to the captcha.
        if (isLegal()) {
            String cardId = mEtCardIdRight.getText().toString().trim();
            if (!TextUtils.isEmpty(cardId)) {
                String pattern = "^(0[1-9]|([1|2]\\d)|3[0-1])\\S{4}";
                if (!Pattern.matches(pattern, cardId)) {
                    showCardTipsDialog();
                    return;
                }
            }
            showCaptchaDialog();
        }
    }

    private void showCaptchaDialog() {
        // The configuration is rebuilt on every submit with captchaListener attached; the result
        // arrives in onValidateProxy, and the shared instance is destroyed in onDestroy.
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(CaptchaConfig.CAPTCHA_ID)
                .listener(captchaListener)
                .languageType(CaptchaConfig.LANG_TYPE)
                .position(-1, -1, 0, 0)
                .backgroundDimAmount(0.5f)
                .build(getContext());
        captcha = Captcha.getInstance().init(configuration);
        if (null != captcha) {
            captcha.validate();
        }
    }

    private void showCardTipsDialog() {
        // Positive continues to the captcha despite the ID format, and negative just closes the
        // dialog.
        showFeedbackDialog(getString(R.string.recommend_continue_title), getString(R.string.recommend_continue_message),
                getString(R.string.recommend_continue_positive_content), getString(R.string.recommend_continue_negative_content),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCaptchaDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, Gravity.CENTER, "card_tips");
    }

    private void gotoH5Page(String url, int titleRes) {
        Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("toolBarTitle", getString(titleRes));
        startActivity(intent);
    }

    private void gotoRecommendResultActivity(RecommendResultEntity resultEntity) {
        // The result screen gets the result entity plus the entry mode under "source".
        Intent intent = new Intent(getContext(), RecommendResultActivity.class);
        intent.putExtra("recommend_result_bean", resultEntity);
        intent.putExtra("source", mSourceType);
        startActivity(intent);
    }

    private void trackRightRecommendClick() {
        // The tracked data source is 5 when mIsOtherRecommendSource is set, otherwise the entry
        // mode; the estate id is sent only when a detail with an id is loaded.
        TrackEvents.trackRightRecommendClick(mEtUserNameRight.getText().toString().trim(), mEtPhoneRight.getText().toString().trim(), mEtCardIdRight.getText().toString().trim(),
                cityInfoProvider.getCurrentCity().getCityName(), mTvPropertyHousesRight.getText().toString().trim(), hasIntentionBuildingId() ? mEstateFilterBean.getId() : "",
                mTvVisitAreaRight.getText().toString().trim(), mTvVisitHousesRight.getText().toString().trim(), mTvVisitDateRight.getText().toString().trim(),
                getTrackHousesNeed(), mEtRemarksValues.getText().toString().trim(), (mIsOtherRecommendSource ? 5 : mSourceType));
    }

    private String getTrackHousesNeed() {
        // Rebuilds the "/"-joined tag string from the confirmed selection; it returns an empty
        // string when the view is empty or when the text came from arguments or a customer record
        // without a confirmed selection.
        if (TextUtils.isEmpty(mTvHousesNeedRight.getText().toString().trim())) {
            return "";
        }
        if (DataUtils.isListNotEmpty(mHouseFilterBeans)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (HouseFilterBean bean : mHouseFilterBeans) {
                stringBuilder.append(bean.getTag()).append("/");
            }
            return TextUtils.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return "";
    }

    /**
     * 提交信息
     */
    private RecommendBean getRecommendBean() {
        RecommendBean recommendBean = new RecommendBean();
        recommendBean.setCstName(mEtUserNameRight.getText().toString().trim());
        recommendBean.setMobileNo(mEtPhoneRight.getText().toString().trim());

        recommendBean.setCertNo(mEtCardIdRight.getText().toString().trim());

        recommendBean.setProvinceId(cityInfoProvider.getProvinceId(mTvProvinceRight.getText().toString().trim()));

        recommendBean.setIntentionBuildingId(hasIntentionBuildingId() ? mEstateFilterBean.getId() : "");
        recommendBean.setProdGUID(hasProdGUID() ? mEstateFilterBean.getProjGuid() : "");

        recommendBean.setArriveProvinceName(mTvVisitAreaRight.getText().toString().trim());
        recommendBean.setArriveBuildingName(mTvVisitHousesRight.getText().toString().trim());
        recommendBean.setArriveBuildingId(mVisitBean != null ? mVisitBean.getBuildId() : "");

        recommendBean.setNeedDetail(hasNeedDetail() ? getNeedDetailBean(mCustomerInfoBean) : getNeedDetailBean());

        recommendBean.setPlanDate(mData);
        recommendBean.setRemark(mEtRemarksValues.getText().toString());
        return recommendBean;
    }


    private boolean hasIntentionBuildingId() {
        return null != mEstateFilterBean && !TextUtils.isEmpty(mEstateFilterBean.getId());
    }

    private boolean hasProdGUID() {
        return null != mEstateFilterBean && !TextUtils.isEmpty(mEstateFilterBean.getProjGuid());
    }

    /**
     * True only when a loaded customer record has at least one non-empty list among product, area,
     * focus and room type.
     */
    private boolean hasNeedDetail() {
        return null != mCustomerInfoBean && null != mCustomerInfoBean.getDetail() && (DataUtils.isListNotEmpty(mCustomerInfoBean.getDetail().getProduct()) ||
                DataUtils.isListNotEmpty(mCustomerInfoBean.getDetail().getArea()) || DataUtils.isListNotEmpty(mCustomerInfoBean.getDetail().getFocus()) ||
                DataUtils.isListNotEmpty(mCustomerInfoBean.getDetail().getRoomType()));
    }

    /**
     * Builds each need group by matching option group names; the names passed here must equal the
     * group names the presenter delivers.
     */
    private RecommendBean.NeedDetailBean getNeedDetailBean() {
        RecommendBean.NeedDetailBean needDetailBean = new RecommendBean.NeedDetailBean();
        needDetailBean.setProduct(getDemandType("产品类型"));
        needDetailBean.setArea(getDemandType("面积段"));
        needDetailBean.setRoomType(getDemandType("户型"));
        needDetailBean.setFocus(getDemandType("重点关注"));
        return needDetailBean;
    }

    private RecommendBean.NeedDetailBean getNeedDetailBean(CustomerInfoBean customerInfoBean) {
        RecommendBean.NeedDetailBean needDetailBean = new RecommendBean.NeedDetailBean();
        needDetailBean.setProduct(getTypeMap(customerInfoBean.getDetail().getProductCode(), customerInfoBean.getDetail().getProduct()));
        needDetailBean.setArea(getTypeMap(customerInfoBean.getDetail().getAreaCode(), customerInfoBean.getDetail().getArea()));
        needDetailBean.setRoomType(getTypeMap(customerInfoBean.getDetail().getRoomTypeCode(), customerInfoBean.getDetail().getRoomType()));
        needDetailBean.setFocus(getTypeMap(customerInfoBean.getDetail().getFocusCode(), customerInfoBean.getDetail().getFocus()));
        return needDetailBean;
    }

    /**
     * Pairs codes with names by position; for example codes [c1, c2] and names [n1, n2] give
     * {c1=n1, c2=n2}. An empty map comes back if either list is empty, and a repeated code keeps
     * its last name.
     */
    private Map<String, String> getTypeMap(List<String> codes, List<String> name) {
        Map<String, String> result = new HashMap<>();
        if (DataUtils.isListNotEmpty(codes) && DataUtils.isListNotEmpty(name)) {
            for (int i = 0; i < codes.size(); i++) {
                result.put(codes.get(i), name.get(i));
            }
        }
        return result;
    }

    /**
     * Merges the item maps of every confirmed option in the named group, so a key repeated across
     * options keeps the value from the later option.
     */
    private Map<String, String> getDemandType(String targetName) {
        Map<String, String> result = new HashMap<>();
        if (DataUtils.isListNotEmpty(mHouseFilterBeans)) {
            for (HouseFilterBean houseFilterBean : mHouseFilterBeans) {
                if (targetName.equals(houseFilterBean.getGroupName())) {
                    result.putAll(houseFilterBean.getItemMap());
                }
            }
        }
        return result;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with its own toast. A given
     * ID number must be at least six characters of letters, digits and ASCII or full-width
     * parentheses. An ID number is required when no estate detail is loaded or the estate marks it
     * required (1). The visit rows are only checked while they are visible.
     */
    private boolean isLegal() {
        if (TextUtils.isEmpty(mEtUserNameRight.getText().toString().trim())) {
            ToastBao.showShort(getString(R.string.recommend_illegal_tips_name));
            return false;
        }
        String phone = mEtPhoneRight.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastBao.showShort(getString(R.string.recommend_illegal_tips_phone));
            return false;
        }
        if (!Validator.isValidPhone(phone)) {
            ToastBao.showShort(getString(R.string.recommend_illegal_tips_phone_rule));
            return false;
        }
        String cardId = mEtCardIdRight.getText().toString().trim();
        if (!TextUtils.isEmpty(cardId)) {
            if (cardId.length() < 6 || !Pattern.matches("^[A-Za-z0-9()（）]+$", cardId)) {
                ToastBao.showShort(getString(R.string.recommend_illegal_tips_card_error));
                return false;
            }
        }

        if (TextUtils.isEmpty(cardId) && (mEstateFilterBean == null || mEstateFilterBean.getIsRequiredByPerson() == 1)) {
            ToastBao.showShort(getString(R.string.recommend_illegal_tips_card));
            return false;
        }
        if (TextUtils.isEmpty(mTvProvinceRight.getText().toString().trim())) {
            ToastBao.showShort(getString(R.string.recommend_illegal_tips_province));
            return false;
        }
        if (TextUtils.isEmpty(mTvPropertyHousesRight.getText().toString().trim())) {
            ToastBao.showShort(getString(R.string.recommend_illegal_tips_estate));
            return false;
        }
        if (mVisitAreaRelativeLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mTvVisitAreaRight.getText().toString().trim())) {
                ToastBao.showShort(getString(R.string.recommend_illegal_tips_area));
                return false;
            }
        }
        if (mVisitHousesRelativeLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mTvVisitHousesRight.getText().toString().trim())) {
                ToastBao.showShort(getString(R.string.recommend_illegal_tips_visit_houses));
                return false;
            }
        }
        return true;
    }

    @Override
    public void showNetworkToast() {
        ToastBao.showShort(getString(R.string.toast_network_error_content));
    }

    @Override
    public void showNoDataToast() {
        ToastBao.showShort(getString(R.string.recommend_toast_no_data));
    }

    @Override
    public void showHouseFilterDialog(List<HouseFilterBean> data) {
        mHouseFilterDialog.setData(data);
        mFilterBeans = data;
        setCheckFilterData();
    }

    /**
     * 首页弹框跳转设置意向点
     */
    private void setCheckFilterData() {
        if (mFilterBeans == null){
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (focusData != null){
            for (int i = 0; i < focusData.size(); i++) {
                String focus = focusData.get(i);
                stringBuilder.append(focus).append("/");
                for (int j = 0; j < mFilterBeans.size(); j++) {
                    if (focus.equals(mFilterBeans.get(j).getTag())){
                        mFilterBeans.get(j).setChecked(true);
                        break;
                    }
                }
            }
        }
        if (productData != null){
            for (int i = 0; i < productData.size(); i++) {
                String focus = productData.get(i);
                stringBuilder.append(focus).append("/");
                for (int j = 0; j < mFilterBeans.size(); j++) {
                    if (focus.equals(mFilterBeans.get(j).getTag())){
                        mFilterBeans.get(j).setChecked(true);
                        break;
                    }
                }
            }
        }
        mTvHousesNeedRight.setText(TextUtils.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.substring(0, stringBuilder.length() - 1));
    }

    @Override
    public void setEstateFilterBean(EstateFilterBean data) {
        mEstateFilterBean = data;
        mTvVisitAreaRight.setText("");
        mTvVisitHousesRight.setText("");
        if (data.getIsRecommend() == 0) {
            showNotRecommendDialog();
        } else {
            // Mode 3 keeps the estate name already taken from the customer record.
            if (mSourceType != 3) {
                mTvPropertyHousesRight.setText(data.getBuildName());
            }
            // The card marker shows whenever the estate requires an ID number, which isLegal
            // enforces.
            mCardIv.setVisibility(data.getIsRequiredByPerson() == 0 ? View.INVISIBLE : View.VISIBLE);
            mVisitAreaRelativeLayout.setVisibility(isShow() ? View.VISIBLE : View.GONE);
            mVisitHousesRelativeLayout.setVisibility(isShow() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The visit rows apply only to joint-marketing estates or estates with halls.
     */
    private boolean isShow() {
        return null != mEstateFilterBean && (mEstateFilterBean.getIsJointMarketing() == 1 || DataUtils.isListNotEmpty(mEstateFilterBean.getHalls()));
    }

    private void showNotRecommendDialog() {
        showFeedbackDialog(getString(R.string.recommend_dialog_tips), getString(R.string.recommend_dialog_content),
                getString(R.string.recommend_dialog_sure), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvPropertyHousesRight.setText("");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, Gravity.CENTER, "recommend_dialog_tips");
    }

    @Override
    public void showSuccessDialog(RecommendResultBean recommendResultBean) {
        isRecommendSuccess = true;
        trackRecommendSuccess(recommendResultBean);
        boolean isSuccess = TextUtils.equals("1", recommendResultBean.getType());
        RecommendResultEntity resultEntity = new RecommendResultEntity(mEtUserNameRight.getText().toString().trim(), mEtPhoneRight.getText().toString().trim(),
                mEtCardIdRight.getText().toString().trim(), getString(isSuccess ? R.string.rec_dialog_finish_title : R.string.rec_dialog_recommend_finish_title),
                recommendResultBean.getMessage(), String.format("/my/customer/%s/%d/detail", recommendResultBean.getRecommendId(), 0), true,
                hasIntentionBuildingId() ? mEstateFilterBean.getId() : ""
        );
        gotoRecommendResultActivity(resultEntity);
        // After a success the province returns to the current city's, while the cached estate list
        // is kept with its items unchecked.
        mTvProvinceRight.setText(cityInfoProvider.getCurrentCity().getProvince());
        resetUserInformation();
        resetPropertyInformation();
        resetNoNeedInformation();
        resetLocalData();
    }

    private void resetLocalData() {
        // Drops the confirmed needs and the last request, and unchecks every cached estate so the
        // next estate dialog starts with no selection.
        mHouseFilterBeans = null;
        mRecommendBean = null;
        if (DataUtils.isListNotEmpty(mIntentionEstateBeans)) {
            for (IntentionEstateBean intentionEstateBean : mIntentionEstateBeans) {
                intentionEstateBean.setChecked(false);
            }
        }
    }

    private void resetNoNeedInformation() {
        mTvVisitDateRight.setText("");
        mTvHousesNeedRight.setText("");
        mEtRemarksValues.setText("");
        // Also unchecks the options inside the need dialog, so the emptied text and the dialog
        // state stay in step.
        resetHouseFilterData();
    }

    private void resetHouseSelectedData() {
        // Expects mEstateFilterBean to be non-null; it unchecks the joint-market entries the visit
        // estate dialog shows.
        List<EstateFilterBean.JointMarketInfoBean> infoBeans = mEstateFilterBean.getJointMarketInfo();
        if (DataUtils.isListNotEmpty(infoBeans)) {
            for (EstateFilterBean.JointMarketInfoBean bean : infoBeans) {
                bean.setChecked(false);
            }
        }
    }

    private void resetHouseFilterData() {
        if (null != mHouseFilterDialog && DataUtils.isListNotEmpty(mFilterBeans)) {
            for (HouseFilterBean houseFilterBean : mFilterBeans) {
                // Both flags are cleared, since onCancel restores checks from isSelect and the
                // dialog shows checked state.
                houseFilterBean.setChecked(false);
                houseFilterBean.setSelect(false);
            }
            mHouseFilterDialog.setData(mFilterBeans);
        }
    }

    private void resetPropertyInformation() {
        // Clears the estate and everything that depends on it, including the customer record used
        // for need detail. The card marker returns to visible because isLegal requires an ID
        // number while no estate is loaded.
        mCardIv.setVisibility(View.VISIBLE);
        mTvPropertyHousesRight.setText("");
        mEstateFilterBean = null;
        mVisitBean = null;
        mAreaBean = null;
        mCustomerInfoBean = null;
        mVisitAreaRelativeLayout.setVisibility(View.GONE);
        mVisitHousesRelativeLayout.setVisibility(View.GONE);
    }

    private void resetUserInformation() {
        mEtUserNameRight.setText("");
        mEtPhoneRight.setText("");
        mEtCardIdRight.setText("");
        mIdentifyContentEt.setText("");
    }

    @Override
    public void showFailedDialog(String message) {
        RecommendResultEntity resultEntity = new RecommendResultEntity(mEtUserNameRight.getText().toString().trim(), mEtPhoneRight.getText().toString().trim(),
                mEtCardIdRight.getText().toString().trim(), getString(R.string.recommend_fail_title),
                message, null, false, hasIntentionBuildingId() ? mEstateFilterBean.getId() : "");
        gotoRecommendResultActivity(resultEntity);
    }

    private void loadBuildingData() {
        // Requests the estate detail by the argument id; province text and the estate list are
        // only set when a province code was passed.
        showLoadingDialog();
        mPresenter.requestEstateDetail(mIntentionBuildingId);
        if (!TextUtils.isEmpty(mProvinceCode)) {
            mTvProvinceRight.setText(cityInfoProvider.getProvinceName(mProvinceCode));
            mPresenter.requestIntentionEstate(mProvinceCode);
        }
    }

    /**
     * 将数据设置设置给该意向楼盘
     */
    private void setLocalDataIntentionEstate(List<IntentionEstateBean> intentionEstateBeans) {
        if (mEstateFilterBean != null) {
            for (IntentionEstateBean bean : intentionEstateBeans) {
                if (TextUtils.equals(mEstateFilterBean.getId(), bean.getId())) {
                    bean.setChecked(true);
                }
            }
        }
    }

    @Override
    public void setIntentionEstateData(List<IntentionEstateBean> data) {
        // The listener is replaced on every delivery. Confirming clears the visit and customer
        // state, shows the new name at once and requests its detail, which arrives through
        // setEstateFilterBean; until then the previous mEstateFilterBean stays in place.
        mIntentionEstateBeans = data;
        mEstateFilterDialog.setData(data);
        mEstateFilterDialog.setListener(new EstateFilterDialog.EstateFilterListener() {
            @Override
            public void onConfirm(List<IntentionEstateBean> data) {
                if (DataUtils.isListNotEmpty(data)) {
                    Analytics.trackEvent("recomdintentionLPChoose");
                    mVisitBean = null;
                    mAreaBean = null;
                    mCustomerInfoBean = null;
                    mTvPropertyHousesRight.setText(data.get(0).getBuildName());
                    showLoadingDialog();
                    mPresenter.requestEstateDetail(data.get(0).getId());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showToastForError() {
        ToastBao.showShort(getString(R.string.toast_error_content));
    }

    @Override
    public void setCustomerInfo(CustomerInfoBean customerInfoBean) {
        mCustomerInfoBean = customerInfoBean;
        if (customerInfoBean.getDetail() != null && customerInfoBean.getBase() != null) {
            mEtUserNameRight.setText(customerInfoBean.getBase().getCustomerName());
            mEtPhoneRight.setText(customerInfoBean.getBase().getPhoneNo());
            mEtCardIdRight.setText(customerInfoBean.getBase().getIdenNo());
            mTvHousesNeedRight.setText(getHousesNeed(getNeedDetailBean(customerInfoBean)));
            mEtRemarksValues.setText(customerInfoBean.getDetail().getRemark());
            setNotEditable();
            if (TextUtils.isEmpty(customerInfoBean.getDetail().getProvinceId())) {
                hideLoadingDialog();
                return;
            }
            mTvProvinceRight.setText(cityInfoProvider.getProvinceName(customerInfoBean.getDetail().getProvinceId()));
            mTvPropertyHousesRight.setText(customerInfoBean.getBase().getIntendBuildName());
            if (!TextUtils.isEmpty(customerInfoBean.getBase().getIntendBuildId())) {
                mPresenter.requestEstateDetail(customerInfoBean.getBase().getIntendBuildId());
            }
            mPresenter.requestIntentionEstate(customerInfoBean.getDetail().getProvinceId());
        }
    }

    /**
     * Joins the need names in the order product, area, room type, focus, each followed by "/", and
     * cuts the last slash; the order inside one group follows HashMap iteration.
     */
    private String getHousesNeed(RecommendBean.NeedDetailBean needDetail) {
        String result = "";
        if (null == needDetail) {
            return result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        getType(stringBuilder, needDetail.getProduct());
        getType(stringBuilder, needDetail.getArea());
        getType(stringBuilder, needDetail.getRoomType());
        getType(stringBuilder, needDetail.getFocus());
        return TextUtils.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    private void getType(StringBuilder stringBuilder, Map<String, String> map) {
        // Appends each value with a trailing "/", which the caller trims once at the end.
        for (String key : map.keySet()) {
            stringBuilder.append(map.get(key)).append("/");
        }
    }

    @Override
    public void setPersonalInformation(IdentifyBean data) {
        // Fills identity from the recognised text; a null result leaves the fields as they are.
        if (null != data) {
            mEtUserNameRight.setText(data.getUserName());
            mEtPhoneRight.setText(data.getPhoneNo());
            mEtCardIdRight.setText(data.getCardId());
        }
    }

    @Override
    public void loadUserInfoSuccess(boolean isUnFinished) {
        // The presenter reports whether the user's profile is unfinished, and the tip bar follows
        // that flag.
        if (isUnFinished) {
            showInformationTipsDialog();
        } else {
            hideInformationTipsDialog();
        }
    }

    @Override
    public void hideInformationTipsDialog() {
        // Returns early so the visibility is only set when it changes.
        if (View.GONE == mTipLinearLayout.getVisibility()) {
            return;
        }
        mTipLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInformationTipsDialog() {
        if (View.VISIBLE == mTipLinearLayout.getVisibility()) {
            return;
        }
        mTipLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTipsPic(String url) {
        // Glide is tied to this fragment, so loading stops with its lifecycle.
        Glide.with(this).load(url).into(mTipsIv);
    }

    @Override
    public void loadRecommendTipsPic(String imgUrl) {
        mRecommendTipsUrl = imgUrl;
    }

    /**
     * One SimpleDialogFragment instance is reused for every feedback dialog, and each call resets
     * all texts and listeners before showing under the given tag.
     */
    private void showFeedbackDialog(String title, String subTitle, String positiveText, String negativeText,
                                    View.OnClickListener positive,
                                    View.OnClickListener negative,
                                    int contentGravity,
                                    String tag) {
        mRecommendDialog.setTitle(title)
                .setSubtitle(subTitle)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setContentGravity(contentGravity)
                .setPositiveClickListener(positive)
                .setNegativeClickListener(negative)
                .show(getChildFragmentManager(), tag);
    }

    public void ReadContactsPermission() {
        // Swallows ActivityNotFoundException, so when no app can handle the pick intent nothing
        // happens.
        try {
            getNativeAddressBook();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void getNativeAddressBook() {
        // Asks for one phone entry from contacts; the picked row comes back in onActivityResult
        // under REQ_CODE.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    public void setParsError(String data, String cnName) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQ_CODE) {
            if (data != null) {
                Cursor cursor = null;
                try {
                    Uri uri = data.getData();
                    ContentResolver resolver = getContext().getContentResolver();
                    if (uri != null) {
                        cursor = resolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    }
                    String number = null;
                    String name = null;
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            //取得联系人名字
                            int nameField = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                            name = cursor.getString(nameField);
                            //取得电话号码
                            int numberField = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            number = cursor.getString(numberField);
                        }
                    }
                    String finalNumber = null;//号码处理
                    if (number != null) {
                        String spacedNumber = number.replaceAll("-", " ");
                        finalNumber = spacedNumber.replaceAll(" ", "");
                    } else {
                        finalNumber = number;
                    }
                    mEtPhoneRight.setText(finalNumber);
                    mEtUserNameRight.setText(name);
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                return;
            }
        }

    }

    public ImageView getBackImg() {
        return mBackImg;
    }

    private void trackRecommendSuccess(RecommendResultBean bean) {
        // Fetches the login provider again rather than using mILoginProvider; each user field
        // falls back to an empty string when no user info is available.
        mLoginService = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        if (null != mLoginService) {
            mUserInfo = mLoginService.getUserInfo();
        }
        String staffId = "";
        if (null != mUserInfo) {
            staffId = mUserInfo.getBroker_id();
        }
        String myName = "";
        if (null != mUserInfo) {
            myName = mUserInfo.getName();
        }
        String myPhone = "";
        if (null != mUserInfo) {
            myPhone = mUserInfo.getPhone();
        }
        String clickDate = getCurrentTime();
        String clientName = mEtUserNameRight.getText().toString().trim();
        String clientPhone = mEtPhoneRight.getText().toString().trim();
        String clientCardId = mEtCardIdRight.getText().toString().trim();
        String arriveLpName = mTvVisitHousesRight.getText().toString().trim();
        String intentionLpName = mTvPropertyHousesRight.getText().toString().trim();
        String intentionLpId = "";
        if (hasIntentionBuildingId()) {
            intentionLpId = mEstateFilterBean.getId();
        }
        // Data source 5 marks a recommendation from another entry, otherwise the entry mode is
        // sent; the build type defaults to 1 when no estate detail is loaded.
        int dataSource = mIsOtherRecommendSource ? 5 : mSourceType;
        String clientId = bean.getRecommendId();
        int buildType = mEstateFilterBean != null ? mEstateFilterBean.getBuildDevType() : 1;
        String buildCompanyName = mEstateFilterBean != null ? mEstateFilterBean.getBuildCompany() : "";
        TrackEvents.trackRecommendSuccess(staffId, myName, myPhone, clickDate, clientName, clientPhone, clientCardId, arriveLpName, intentionLpName,
                intentionLpId, dataSource, clientId, buildType, buildCompanyName);
    }

    private String getCurrentTime() {
        // Date only, in the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared captcha instance configured in showCaptchaDialog.
        Captcha.getInstance().destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the helper that started the contacts request.
        RecommendPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    public boolean isRecommendSuccess() {
        return isRecommendSuccess;
    }

    @Override
    public void showErrorToast() {
        ToastBao.showShort(getString(R.string.toast_network_error_content));
    }

    @Override
    public void onResume() {
        // Refreshes the user state and the tip pictures on every resume; the results come back
        // through loadUserInfoSuccess, loadTipsPic and loadRecommendTipsPic, and the page view is
        // tracked with the entry mode.
        super.onResume();
        mPresenter.loadUserData();
        mPresenter.requestTipsData();
        TrackEvents.trackRecommendPageView(mSourceType);
    }
}
