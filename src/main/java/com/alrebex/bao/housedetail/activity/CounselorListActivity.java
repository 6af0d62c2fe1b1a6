/*
 * Shows the sales counselors for one building and lets the user open a counselor's web profile,
 * call them or start a chat. The building arrives as the "buildInfo" intent extra, and most
 * actions read it afterwards. Setup binds a vertical list to an adapter that shares the `datas`
 * list and asks the presenter for counselors. Results come back through onConsultSuccess. Adapter
 * callbacks route calls through the presenter's phone-style check to either a private-number
 * dialog or a bottom call dialog, and a failed private number falls back to chat.
 */
package com.alrebex.bao.housedetail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.Im.customMsg.bean.BuildingCustomMsgBean;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.component.modularity.ConsultWrapperEntity;
import com.alrebex.bao.basebusiness.privacynumber.CallPhoneUtil;
import com.alrebex.bao.basebusiness.privacynumber.PrivateNumDialog;
import com.alrebex.bao.basebusiness.privacynumber.ShowUserNumDialog;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.BottomDialog;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.presenter.CounselorListPresenter;
import com.alrebex.bao.housedetail.wideget.EGRecyclerView;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.core.CacheStore;
import app.log.Logger;
import app.analytics.BuildingTracker;
import app.analytics.PageInfo;
import app.routing.ARouterUtil;
import app.housedetail.call.CounselorCallHelper;
import app.housedetail.share.AnalyticsTracker;
import housedetail.adapter.CounselorSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Other modules open this screen through this router path, so changing the string breaks those
 * navigations.
 */
@Route(path = "/buildingDetail/CounselorListActivity")
@PageInfo(name = "置业顾问列表")
public class CounselorListActivity extends BasePresenterActivity<CounselorListPresenter, CounselorListPresenter.View>
        implements CounselorListPresenter.View, CounselorSimpleAdapter.CounselorSimpleListener {

    public EGRecyclerView mAdviserRV;
    public CounselorSimpleAdapter adapter;
    /**
     * The adapter is built with this same list instance, and updateData refills it in place rather
     * than replacing it.
     */
    public List<ConsultEntity> datas = new ArrayList<>();
    /**
     * Holds at most one private-number failure dialog, and any old one is dismissed before a new
     * one is shown.
     */
    public PrivateNumDialog mCallZygwDialog = null;
    public BuildingInfoEntity buildInfo;
    /**
     * Holds at most one call sheet, and it is replaced the same way as the failure dialog.
     */
    public BottomDialog mCallBottomDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_counselor_list;
    }

    /**
     * Runs after the base setup so mToolBar and the layout exist. It reads the building, wires the
     * list, then requests counselors with the building id, the development type and 10; the answer
     * arrives in onConsultSuccess.
     */
    @Override
    public void initContentView() {
        super.initContentView();
        // The load request below dereferences this value without a check, so the caller must put a
        // BuildingInfoEntity under "buildInfo".
        buildInfo = (BuildingInfoEntity) getIntent().getSerializableExtra("buildInfo");
        mToolBar.setTitle("甄选顾问");
        //初始化顾问列表
        mAdviserRV = findViewById(R.id.rv_list);
        // The activity serves as both the context and the listener for row actions (header, call,
        // chat).
        adapter = new CounselorSimpleAdapter(this, datas, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mAdviserRV.setLayoutManager(layoutManager);
        mAdviserRV.setAdapter(adapter);

        //加载顾问列表
        mPresenter.loadConsultList(buildInfo.getBuildId(), buildInfo.getBuildDevType(), 10);
    }

    @Override
    public boolean isSetKeyboardHelper() {
        return true;
    }

    @Override
    public void onConsultSuccess(ConsultWrapperEntity entity) {
        // The initial load has no screening filter, so an empty screening id is passed.
        updateData(entity, "");
    }

    /**
     * Clears the shared list and copies in the counselors only when the list is non-null and
     * non-empty, so an empty result leaves an empty list. The consult type and screening id then
     * go to the adapter before a full redraw.
     */
    public void updateData(ConsultWrapperEntity entity, String screeningId) {
        datas.clear();
        if (entity != null && DataUtils.isListNotEmpty(entity.getConsultList())) {
            datas.addAll(entity.getConsultList());
        }
        adapter.setData(datas, entity.getConsultType(), screeningId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void headerClick(ConsultEntity entity) {
        // Without a counselor id there is no profile page to open, so the click is ignored.
        if (entity == null || buildInfo == null || entity.getZygwId() == null) {
            return;
        }

        BuildingTracker.trackContactConsultClick(buildInfo, entity);

        // The format string takes the counselor id, the building id, the counselor type and the
        // cached entry source.
        String url = ENV.h5Url + String.format("/building/consultant/%s?bid=%s&zygwType=%s&inletSource=%s",
                entity.getZygwId(), buildInfo.getBuildId(), entity.getType(), CacheStore.getIntOrDefault("inletSource", 0));
        // Example: with zygwId "a1", building id "b2" and type 1, and no cached entry source
        // (default 0), this opens h5Url +
        // "/building/consultant/a1?bid=b2&zygwType=1&inletSource=0".
        ARouterUtil.openWebPage(url);
    }

    @Override
    public void callTarget(ConsultEntity entity) {

        //调转到电话页
        if (entity != null && buildInfo != null) {
            // Tracks the tap first and then asks the presenter how to dial. The entity is passed
            // along so onGetNumStyleSuccess gets it back.
            BuildingTracker.trackTelephoneClick(buildInfo, entity, "经纪人列表页");
            String callPhone = entity.getZygwPhone();
            mPresenter.getPhoneStyle(buildInfo.getBuildDevType(), callPhone, entity);
        }
    }

    @Override
    public void onGetNumStyleSuccess(boolean privateNumStatus, String mobile, final ConsultEntity entity) {
        // When a private number is required, the dialog builds a masked number with tracking
        // params and hands it to the callback. A non-empty number opens the call sheet, while an
        // empty one shows the failure dialog, which offers chat instead. Otherwise the plain
        // mobile goes straight to the call sheet.
        if (privateNumStatus) {
            Map<String, Object> params = AnalyticsTracker.INSTANCE.
                    buildSourceTrackParams(buildInfo, "甄选经纪人列表");
            CallPhoneUtil.showCallPrivateNumDialog(this, CallPhoneUtil.setPrivateNumBean(buildInfo.getProdId(), entity, 0, mobile, params), new ShowUserNumDialog.OnGetNumCallBack() {
                @Override
                public void toCallPrivateNum(String phoneNum) {
                    if (!TextUtils.isEmpty(phoneNum)) {
                        showLogoffBottomDialog(phoneNum, false);
                    } else {
                        showPrivateNumFailDialog(entity);
                    }
                }
            });
        } else {
            showLogoffBottomDialog(mobile, false);
        }
    }

    private void showPrivateNumFailDialog(ConsultEntity entity) {
        if (mCallZygwDialog != null) {
            mCallZygwDialog.dismiss();
            mCallZygwDialog = null;
        }
        // The dialog's only action is to open a chat with the same counselor, as a fallback when
        // no number could be obtained.
        mCallZygwDialog = new PrivateNumDialog(this, buildInfo.getBuildDevType(), new PrivateNumDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (entity != null) {
                    goChat(entity);
                }
            }
        });
        mCallZygwDialog.show();
    }

    /**
     * Dials directly via ACTION_CALL with a "tel:" URI. Android throws a SecurityException here if
     * the CALL_PHONE permission is not granted, and the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    public void call(String callTel) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + callTel);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Builds a one-option sheet titled "呼叫 " plus the number and shows it over baseRootView.
     * Tapping the option delegates dialing to CounselorCallHelper, whose permission result comes
     * back through onRequestPermissionsResult.
     */
    private void showLogoffBottomDialog(String phone, final boolean isTrackClick) {
        if (mCallBottomDialog != null) {
            mCallBottomDialog.dismiss();
            mCallBottomDialog = null;
        }
        mCallBottomDialog = new BottomDialog.Builder(this)

                .setOneDrawableId(R.mipmap.telephone_icon)
                .setOneTitle("呼叫 " + phone, ContextCompat.getColor(this, R.color.color_272D38))
                .addOneListener(new BottomDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (isTrackClick && buildInfo != null) {
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("lpName_var", buildInfo.getBuildName());
                            properties.put("lpID_var", buildInfo.getBuildId());
                            if (buildInfo != null) {
                                properties.put("cityName_var", buildInfo.getBuildAddr());
                            }
                            properties.put("buttonPosition_var", "楼盘详情底部按钮");
                        }
                        CounselorCallHelper.callPhone(CounselorListActivity.this, phone);
                    }
                })
                .create();
        mCallBottomDialog.show(baseRootView);
    }

    @Override
    public void chat(ConsultEntity consultBean) {
        goChat(consultBean);
    }

    /**
     * Needs a non-null counselor, building and counselor id. It logs, tracks, and builds a
     * building card whose link is, for building id "b2", h5Url +
     * "/building/b2/details?platform=1". It then routes to the chat screen with that counselor and
     * card.
     */
    private void goChat(ConsultEntity consultBean) {
        if (consultBean != null && buildInfo != null) {
            Logger.info("this is chat+++" + buildInfo.getBuildId() + "****" + buildInfo.getBuildName() + "");

            //跳转到咨询页面
            if (consultBean.getZygwId() != null) {
                BuildingTracker.trackConsultClick(buildInfo, consultBean);
                String url = ENV.h5Url + String.format("/building/%s/details?platform=1", buildInfo.getBuildId());
                BuildingCustomMsgBean bean = new BuildingCustomMsgBean(buildInfo.getBuildId(), buildInfo.getBuildCoverUrl(), buildInfo.getBuildName(), buildInfo.getBuildPrice(), buildInfo.getBuildAddr(), url);
                bean.setBuildAddrList(buildInfo.getBuildAddrList());
                bean.setLp_type(buildInfo.getBuildDevTypeName());
                bean.setBuildDevName(buildInfo.getBuildDevName());

                ARouterUtil.goToChatWithEntity(consultBean, bean);

            }
        }
    }

    /**
     * 权限回调
     */
    public void onCallDenied() {
        // Both denial paths show the same tip.
        showPermissionDeniedDialog(getString(R.string.call_permission_denied_tips));
    }

    public void onCallDeniedNeverAskAgain() {
        showPermissionDeniedDialog(getString(R.string.call_permission_denied_tips));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls super first, then lets CounselorCallHelper match the request code and continue or
        // abandon the pending call.
        CounselorCallHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public CounselorListPresenter initPresenter() {
        return new CounselorListPresenter();
    }
}
