/*
 * Shows and edits the signed-in user's profile settings: avatar, phone, gender, certification
 * status, resident address, payout bank account, partner binding and business entry.
 * initContentView wires each row to a page, web route or dialog. onStart asks the presenter for
 * user data and partner visibility, and the presenter answers through the IPersonalDetailView
 * callbacks that fill the rows. mUserInfo, assigned in loadUserInfoSuccess, is the state that the
 * gender dialog, the bank-card check and the status helpers read; while it is null they act as if
 * nothing is known. A successful phone change chains into a login request, and a login that does
 * not return OK sends the user to the main home.
 */
package com.alrebex.bao.consumer.module.mine.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.BottomDialog;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.basebusiness.ui.widget.StripItemView;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.bean.BusinessEntranceBean;
import com.alrebex.bao.consumer.module.mine.presenter.PersonalDetailsPresenter;
import com.alrebex.bao.login.model.LoginManager;

import com.alibaba.android.arouter.launcher.ARouter;
import app.analytics.Analytics;
import app.analytics.PageInfo;
import app.core.CacheStore;
import app.routing.ARouterUtil;
import app.routing.NavigationCallback2;
import app.wechat.auth.WechatAuth;
import app.log.Logger;
import app.common.base.util.check.Validator;
import app.context.AppContext;

import java.util.ArrayList;

/**
 * 个人信息设置页面
 */
@PageInfo(name = "个人设置")
@Route(path = "/consumer/PersonalDetailsActivity")
public class PersonalDetailsActivity extends BasePresenterActivity<PersonalDetailsPresenter, PersonalDetailsPresenter.IPersonalDetailView> implements PersonalDetailsPresenter.IPersonalDetailView {

    public static final String TAG = "PersonalDetailsActivity";

    /**
     * Request codes that onActivityResult uses to tell the phone-change result from the follow-up
     * login result, so the two values must differ.
     */
    public static final int REQUEST_CODE_DETAIL_TO_PHONE = 0x8e;
    public static final int REQUEST_CODE_DETAIL_TO_LOGIN = 0xe7;

    /**
     * Matched against the string-coded getBrokerage_state and getSet_cert_info with the constant
     * as receiver, so a null field gives false instead of throwing.
     */
    public static final String SET_BANK_INFO_YES = "2";
    public static final String SET_CERT_INFO_YES = "1";

    /**
     * Gender codes as returned by UserInfo.getGender; any other value, such as 0, shows empty
     * gender text and leaves both dialog options unchecked.
     */
    public static final int MAN = 1;
    public static final int WOMAN = 2;

    public StripItemView mSvHeader;
    public StripItemView mSvPhone;
    public StripItemView mSvGender;
    public StripItemView mSvBindWx;
    public StripItemView mSvAuthentication;
    public StripItemView mSvBusinessRegister;
    public StripItemView mSvAddress;
    public StripItemView mSvBankCard;
    /**
     * Rebuilt on every gender tap; the previous instance is dismissed first so two sheets never
     * stack.
     */
    public BottomDialog mBottomDialog;
    /**
     * Null until the presenter's first load succeeds, so click handlers and helpers that read it
     * must handle null.
     */
    public UserInfo mUserInfo;
    public StripItemView mPartnerEntrance;
    public AppCompatTextView mTvPartnerTips;
    public CommonDialog mTipsDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        
        WechatAuth.getInstance().registerReceiver();

        mToolBar.setTitle("个人设置");

        mSvHeader = findViewById(R.id.sv_header);
        mSvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDetailsActivity.this, AvatarDetailActivity.class);
                // The whole UserInfo is passed under this key and may still be null if the row is
                // tapped before the first load completes.
                intent.putExtra("key_avatar_url", mUserInfo);//传递当前用户信息
                startActivity(intent);
                Analytics.trackEventWithValue("personalSetPagefunctionClick","functionName_var","头像");

            }
        });
        mSvGender = findViewById(R.id.sv_gender);
        mSvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
                Analytics.trackEventWithValue("personalSetPagefunctionClick","functionName_var","性别");

            }
        });
        mSvAuthentication = findViewById(R.id.sv_authentication);
        mSvAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAuthenticationPage("实名认证");

            }
        });
        mSvBusinessRegister = findViewById(R.id.sv_business_tax);
        mSvBusinessRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtil.openWebViewWithIntercept(true, "/my/business");
            }
        });
        mSvBankCard = findViewById(R.id.sv_bank);
        mSvBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before the certification tip. When mUserInfo is null,
                // showWriteCertTips returns false and the bank web page opens directly.
                if(!LoginManager.getInstance().isLogin()){
                    ARouterUtil.openLoginDefault();
                    return;
                }
                if (showWriteCertTips(mUserInfo)) {
                    showCertTipsDialog();
                    return;
                }
                // Single-entry namespace list ("img") that CommonWebViewActivity receives as the
                // "namespaces" extra, built with an instance-initializer subclass of ArrayList.
                ArrayList<String> arrayList = new ArrayList<String>() {
                    {
                        add("img");
                    }
                };
                Intent intent = new Intent(PersonalDetailsActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", "/my/bank");
                intent.putStringArrayListExtra("namespaces", arrayList);
                PersonalDetailsActivity.this.startActivity(intent);
                Analytics.trackEventWithValue("personalSetPagefunctionClick","functionName_var","设置服务费收款账号");

            }
        });
        mSvAddress = findViewById(R.id.sv_address);
        mSvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same route as gotoAuthenticationPage but logs the address label
                // instead.
                ARouter.getInstance()
                        .build("/calreria/AuthenticationActivity")
                        .navigation(AppContext.getContext(), new NavigationCallback2());
                Analytics.trackEventWithValue("personalSetPagefunctionClick","functionName_var","常驻地");
            }
        });
        mSvPhone = findViewById(R.id.sv_phone);
        mSvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDetailsActivity.this, ModifyPhoneActivity.class);
                // The result comes back to onActivityResult under REQUEST_CODE_DETAIL_TO_PHONE.
                startActivityForResult(intent, REQUEST_CODE_DETAIL_TO_PHONE);
                Analytics.trackEventWithValue("personalSetPagefunctionClick","functionName_var","手机号码");

            }
        });

        mSvBindWx=findViewById(R.id.sv_bind_wx);
        mSvBindWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatAuth.getInstance().requestAuth("test");
            }
        });


        mTvPartnerTips=findViewById(R.id.tv_partner_tips);
        mPartnerEntrance = findViewById(R.id.svPartner);
        mPartnerEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtil.openWebPage("/my/bindpartner");
            }
        });
        findViewById(R.id.sv_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDetailsActivity.this, ModifyPwdActivity.class);
                startActivity(intent);
                Analytics.trackEventWithValue("personalSetPagefunctionClick","functionName_var","修改密码");
            }
        });
        //添加视频教程的跳转
        findViewById(R.id.video_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the label of the opening page under "certifiGuideVideoView" before the
                // video page is opened.
                CacheStore.put("certifiGuideVideoView", "个人设置页");
                ARouterUtil.openAuthVideo();
            }
        });
        Analytics.trackEvent("personalSetPageView");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the avatar, phone or certification pages
        // refreshes the rows. When logged out, no request is made and the rows keep their layout
        // defaults.
        if (LoginManager.getInstance().isLogin()) {
            mPresenter.loadUserData();
            mPresenter.checkShowPartner();
        }
    }

    @Override
    public PersonalDetailsPresenter initPresenter() {
        return new PersonalDetailsPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Phone result: anything but OK stops here, and OK starts login for a result. Login
        // result: OK stops here, and any other code (for example a cancel) opens the main home.
        // Other request codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_DETAIL_TO_PHONE:
                if (resultCode != RESULT_OK) {
                    return;
                }
                //手机号修改成功之后，直接跳转到登录页面
                ARouterUtil.openLoginForResult(this, REQUEST_CODE_DETAIL_TO_LOGIN);
                break;
            case REQUEST_CODE_DETAIL_TO_LOGIN:
                if (resultCode == RESULT_OK) {
                    return;
                }
                ARouterUtil.openMainHome();
                break;
        }
    }

    private void showBottomDialog() {
        // Both flags are false when no user is loaded, so neither option is checked and both use
        // the primary text colour. The checked option is drawn in the red colour.
        final boolean isMan = mUserInfo != null && mUserInfo.getGender() == MAN;
        final boolean isWoman = mUserInfo != null && mUserInfo.getGender() == WOMAN;
        if (mBottomDialog != null) {
            mBottomDialog.dismiss();
            mBottomDialog = null;
        }
        mBottomDialog = new BottomDialog.Builder(this)
                .setOneTitle("男", ContextCompat.getColor(this, isMan ? R.color.text_color_red2 : R.color.text_primary_color))
                .setTwoTitle("女", ContextCompat.getColor(this, isWoman ? R.color.text_color_red2 : R.color.text_primary_color))
                .setOneTitleCheck(isMan)
                .setTwoTitleCheck(isWoman)
                .addOneListener(new BottomDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Tapping the option that is already selected sends no request. When
                        // mUserInfo is null, the modify call always goes out.
                        if (mUserInfo != null && mUserInfo.getGender() == MAN) {
                            return;
                        }
                        mPresenter.modifyGender(MAN);
                    }
                })
                .addTwoListener(new BottomDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (mUserInfo != null && mUserInfo.getGender() == WOMAN) {
                            return;
                        }
                        mPresenter.modifyGender(WOMAN);

                    }
                })
                .create();
        // The sheet is shown anchored on baseRootView from the base activity.
        mBottomDialog.show(baseRootView);
    }

    @Override
    public void loadUserInfoSuccess(UserInfo userInfo) {
        // The field is set before updateUserInfoView runs because that method reads the avatar URL
        // from mUserInfo, not from its parameter.
        mUserInfo = userInfo;
        updateUserInfoView(userInfo);
    }

    @Override
    public void showPartnerEntrance(boolean show) {
        if (show) {
            mTvPartnerTips.setVisibility(View.VISIBLE);
            mPartnerEntrance.setVisibility(View.VISIBLE);
            return;
        }
        mTvPartnerTips.setVisibility(View.GONE);
        mPartnerEntrance.setVisibility(View.GONE);
    }

    @Override
    public void showBusinessEntrance(BusinessEntranceBean bean) {
        // The bean must be non-null. The red dot is applied even when the row is hidden.
        if (bean.showTax) {
            mSvBusinessRegister.setVisibility(View.VISIBLE);
        } else {
            mSvBusinessRegister.setVisibility(View.GONE);
        }
        mSvBusinessRegister.setShowDot(bean.redDot);
    }

    @Override
    public void modifyGenderSuccess(int gender) {
        // With no user loaded, the confirmed gender is dropped and the row keeps its old text
        // until the next load.
        if (mUserInfo == null) {
            return;
        }
        mUserInfo.setGender(gender);
        mSvGender.setTextValue(getGenderName(gender));
    }

    @Override
    public void modifyGenderFailed(String message) {
        ToastBao.showShort(message);
    }

    private void updateUserInfoView(UserInfo userInfo) {
        Logger.debug(TAG, "updateUserInfoView avatar= " + userInfo.getAvatar());
        // Loads the avatar as a circle-cropped bitmap into a CustomViewTarget bound to the header
        // row, because the image goes into the row's sign view rather than an ImageView. The
        // placeholder shows while loading, the fallback is used when the URL is null, and the
        // error drawable reaches onLoadFailed.
        Glide.with(this)
                .asBitmap()
                .load(mUserInfo.getAvatar())
                .placeholder(R.drawable.mine_avatar_gray_b)
                .fallback(R.drawable.mine_avatar_default_b)
                .error(R.drawable.mine_avatar_gray_b)
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(new CustomViewTarget<StripItemView, Bitmap>(mSvHeader) {
                    @Override
                    public void onResourceCleared(@Nullable Drawable placeholder) {
                        Logger.info(TAG, "onResourceCleared ");
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        Logger.info(TAG, "onLoadFailed");
                        // The sign view is replaced only when Glide supplies a drawable. Otherwise
                        // the previous image stays.
                        if (drawable != null) {
                            mSvHeader.setSignViewRes(drawable);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Logger.info(TAG, "onResourceReady resource=" + resource);
                        if (resource != null) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                            mSvHeader.setSignViewRes(drawable);
                        }
                    }
                });


        // The phone number is shown through Validator.maskPhone rather than in full.
        mSvPhone.setTextValue(Validator.maskPhone(userInfo.getPhone()));
        
        mSvGender.setTextValue(getGenderName(userInfo.getGender()));
        mSvAuthentication.setTextValue(getCertName(userInfo));
        mSvAddress.setTextValue(getAddress(userInfo));
        // The tip icon appears only when showWriteBankTips holds. Passing null clears any icon
        // from an earlier load.
        mSvBankCard.setSignViewRes(showWriteBankTips(userInfo) ? ContextCompat.getDrawable(this, R.mipmap.tips_icon) : null);
    }

    /**
     * 认证状态为 2 或 3 时视为已认证
     */
    private boolean isCert(UserInfo userInfo) {
        // Only approve states 2 and 3 count as certified. Null or any other state, for example 0
        // or 1, gives false.
        if (userInfo == null) {
            return false;
        }
        return userInfo.getApprove_state() == 2 || userInfo.getApprove_state() == 3;
    }

    private String getCertName(UserInfo userInfo) {
        // With no union id the status text is empty whatever the approve state is. With a union id
        // and state 3 the text is certified, and with state 1 it is uncertified.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUnion_id())) {
            return "";
        }
        return isCert(userInfo) ? "已认证" : "未认证";
    }

    private boolean showWriteCertTips(UserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        // True for an uncertified user whose cert info flag is not "1". For example, state 0 with
        // a null flag gives true, so the bank row shows the certification dialog instead of
        // opening the page.
        return !isCert(userInfo) && !SET_CERT_INFO_YES.equals(userInfo.getSet_cert_info());
    }

    private boolean showWriteBankTips(UserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        // Covers the next step after showWriteCertTips: not certified, cert info flag "1", and
        // brokerage state not "2". For example, state 0, flag "1" and brokerage "0" give true.
        // When true, the bank row shows the tip icon.
        return !isCert(userInfo) && SET_CERT_INFO_YES.equals(userInfo.getSet_cert_info()) && !SET_BANK_INFO_YES.equals(userInfo.getBrokerage_state());
    }

    private String getAddress(UserInfo userInfo) {
        if (userInfo == null) {
            return "null";
        }
        String address = "";
        String provinceName = userInfo.getProvince_name();
        String cityName = userInfo.getCity_name();
        String districtName = userInfo.getDistrict_name();
        StringBuilder builder = new StringBuilder();
        // Each present part except the district gets a trailing space that trim removes at the
        // end. For example, province "A", city "B" and an empty district give "A B " and then "A
        // B". All parts empty give "".
        if (!TextUtils.isEmpty(provinceName)) {
            builder.append(provinceName + " ");
        }
        if (!TextUtils.isEmpty(cityName)) {
            builder.append(cityName + " ");
        }
        if (!TextUtils.isEmpty(districtName)) {
            builder.append(districtName);
        }
        address = builder.toString().trim();
        return address;
    }

    private void gotoAuthenticationPage(String functionName) {
        // Routes through ARouter with the application context, then logs the click with the label
        // given by the caller, so the certification row and the tip dialog report different
        // sources.
        ARouter.getInstance()
                .build("/calreria/AuthenticationActivity")
                .navigation(AppContext.getContext(), new NavigationCallback2());
        Analytics.trackEventWithValue("personalSetPagefunctionClick", "functionName_var",functionName);
    }

    /**
     * 获取性别文字
     */
    private String getGenderName(int gender) {
        String genderStr;
        // Maps MAN and WOMAN to their display text. Unknown codes give an empty string, so the row
        // shows blank rather than a wrong gender.
        switch (gender) {
            case MAN:
                genderStr = "男";
                break;
            case WOMAN:
                genderStr = "女";
                break;
            default:
                genderStr = "";
                break;
        }
        return genderStr;
    }

    public void showCertTipsDialog() {
        // A dialog that is still showing is dismissed before its replacement is built, so repeated
        // bank taps leave only one on screen.
        if (mTipsDialog != null && mTipsDialog.isShowing())
            mTipsDialog.dismiss();
        // The positive button goes to the authentication page with the bank-account label. The
        // negative listener is empty.
        mTipsDialog = new CommonDialog(this);
        mTipsDialog.setViewTitle("提示")
                .setViewContent("请先完成实名认证，再设置服务费收款账号")
                .setPositiveButton("去认证", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        gotoAuthenticationPage("设置服务费收款账号");
                    }
                })
                .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .createDone()
                .show();
    }
}
