/*
 * Lists the consultants of the building passed in the "buildInfo" intent extra and lets the user
 * call, chat with or open the profile of each one. initContentView reads that extra, binds an
 * adapter to the shared datas list and asks the presenter to load; the presenter answers through
 * onConsultSuccess, which refills datas and sets the toolbar title. Row actions come back from the
 * adapter as callTarget, chat and headerClick. A call goes callTarget → presenter getPhoneStyle →
 * onGetNumStyleSuccess → either a private-number dialog or the bottom call dialog, whose button
 * dials through AdviserCallHelper. Permission results are forwarded to that helper. buildInfo is
 * shared by nearly every method and is read without a null check in initContentView, so the extra
 * must be present.
 */
package com.alrebex.bao.housedetail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.alrebex.bao.housedetail.presenter.AdviserListPresenter;
import com.alrebex.bao.housedetail.wideget.EGRecyclerView;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.analytics.BuildingTracker;
import app.analytics.PageInfo;
import app.im.message.MessageFactory;
import app.core.CacheStore;
import app.routing.ARouterUtil;
import app.housedetail.call.AdviserCallHelper;
import app.housedetail.consult.ConsultHelper;
import app.housedetail.share.AnalyticsTracker;
import housedetail.adapter.ConsultListAdapter;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/buildingDetail/AdviserListActivity")
@PageInfo(name = "置业顾问列表")
public class AdviserListActivity extends BasePresenterActivity<AdviserListPresenter, AdviserListPresenter.View> implements AdviserListPresenter.View, ConsultListAdapter.ConsultListener {
    public EGRecyclerView mAdviserRV;

    /**
     * The adapter receives this same list, and updateData changes it in place rather than
     * replacing it.
     */
    public List<ConsultEntity> datas = new ArrayList<>();
    public ConsultListAdapter adapter;

    public BuildingInfoEntity buildInfo;

    /**
     * The two dialog fields let each show method dismiss the previous instance, so at most one of
     * each is held.
     */
    public BottomDialog mCallBottomDialog;
    public PrivateNumDialog mCallZygwDialog;

    @Override
    public AdviserListPresenter initPresenter() {
        return new AdviserListPresenter();
    }

    @Override
    public boolean isSetKeyboardHelper() {
        return true;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        buildInfo = (BuildingInfoEntity) getIntent().getSerializableExtra("buildInfo");
        mToolBar.setTitle("咨询顾问");

        mAdviserRV = findViewById(R.id.rv_list);
        adapter = new ConsultListAdapter(this, datas, this);
        mAdviserRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdviserRV.setAdapter(adapter);

        // Client B always uses loadCounseltList with 1000. Other clients use it only when
        // defendSite is 0 and dev type is "1"; for example, defendSite 0 with dev type "2" falls
        // through to loadConsultList with 10.
        if (ENV.isClientB()) {
            mPresenter.loadCounseltList(buildInfo.getBuildId(), buildInfo.getBuildDevType(), 1000);
            return;
        }
        if (buildInfo.getDefendSite() == 0 && "1".equals(buildInfo.getBuildDevType())) {
            mPresenter.loadCounseltList(buildInfo.getBuildId(), buildInfo.getBuildDevType(), 1000);
        } else {
            mPresenter.loadConsultList(buildInfo.getBuildId(), 10);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adviser_list;
    }

    /**
     * Starts from an empty list: a null wrapper or an empty consult list leaves datas empty before
     * the adapter is refreshed.
     */
    public void updateData(ConsultWrapperEntity data, String channel) {
        datas.clear();
        if (data != null && DataUtils.isListNotEmpty(data.getConsultList())) {
            datas.addAll(data.getConsultList());
        }
        setCustomTitle(data);
        // The adapter is given the consult type and channel along with the rows; onConsultSuccess
        // always passes an empty channel.
        adapter.setData(datas, data.getConsultType(), channel);
        adapter.notifyDataSetChanged();
    }

    private void setCustomTitle(ConsultWrapperEntity data) {
        // For client B the title depends only on the building's dev type ("1" gives the consultant
        // title, anything else the project-staff title). Otherwise consult type 3 and 2 get their
        // own titles and any other type, such as 0 or 1, gets the consultant title.
        if (ENV.isClientB()) {
            mToolBar.setTitle("1".equals(buildInfo.getBuildDevType()) ? "咨询顾问" : "项目人员");
            return;
        }
        int consultType = data.getConsultType();
        if (consultType == 3) {
            mToolBar.setTitle("甄选顾问");
        } else if (consultType == 2) {
            mToolBar.setTitle("项目人员");
        } else {
            mToolBar.setTitle("咨询顾问");
        }
    }

    /**
     * 跳转到IM聊天界面(携带消息)
     */
    private void goChat(ConsultEntity zygwEntity) {
        // Nothing happens unless the consultant, the building and the consultant id are all
        // present.
        if (zygwEntity != null && buildInfo != null) {
            Logger.info("this is chat+++" + buildInfo.getBuildId() + "****" + buildInfo.getBuildName());
            if (zygwEntity.getZygwId() != null) {
                BuildingTracker.trackConsultClick(buildInfo, zygwEntity);
                ARouterUtil.goToChatWithEntity(zygwEntity, MessageFactory.buildingConsultMessage(buildInfo, null));
            }
        }
    }

    @Override
    public void callTarget(ConsultEntity bean) {
        // The dial flow is asynchronous: the presenter decides how the number is to be shown and
        // reports back to onGetNumStyleSuccess with this same bean.
        if (bean == null || buildInfo == null) {
            return;
        }
        BuildingTracker.trackTelephoneClick(buildInfo, bean, "经纪人列表页");
        mPresenter.getPhoneStyle(buildInfo.getBuildDevType(), bean.getZygwPhone(), bean);
    }

    @Override
    public void chat(ConsultEntity bean) {
        // Client C tracks type 3 as an agent click and other types as a consult click, then sends
        // a card with a greeting naming the building; other clients go through goChat.
        if (ENV.isClientC()) {
            if (bean.getType() == 3) {
                BuildingTracker.trackAgentClick(buildInfo, bean, "经纪人列表页");
            } else {
                BuildingTracker.trackConsultClick(buildInfo, bean);
            }
            String message = "你好，我想咨询【" + buildInfo.getBuildName() + "】";
            ConsultHelper.sendCardWithMessage(buildInfo, bean, message);
        } else {
            goChat(bean);
        }
    }

    @Override
    public void headerClick(ConsultEntity bean) {
        if (bean == null || buildInfo == null) {
            return;
        }
        // For consultant id "a", building "b", type 3 and no cached inletSource, the path becomes
        // /building/consultant/a?bid=b&zygwType=3&inletSource=0, appended to ENV.h5Url.
        if (bean.getZygwId() != null) {
            BuildingTracker.trackContactConsultClick(buildInfo, bean);
            String url = ENV.h5Url + String.format("/building/consultant/%s?bid=%s&zygwType=%s&inletSource=%s",
                    bean.getZygwId(), buildInfo.getBuildId(), bean.getType(), CacheStore.getIntOrDefault("inletSource", 0));
            //把楼盘信息存入缓存
            CacheStore.put("key_im_entity_info", buildInfo);
            ARouterUtil.openWebPage(url);
        }
    }

    private void showLogoffBottomDialog(String mPhone, final boolean isTreasure) {
        // Any earlier call dialog is dismissed first so a new number does not stack on an old
        // dialog.
        if (mCallBottomDialog != null) {
            mCallBottomDialog.dismiss();
            mCallBottomDialog = null;
        }
        mCallBottomDialog = new BottomDialog.Builder(this)
                .setOneDrawableId(R.mipmap.telephone_icon)
                .setOneTitle("呼叫 " + mPhone, ContextCompat.getColor(this, R.color.color_272D38))
                .addOneListener(new BottomDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (isTreasure && buildInfo != null) {
                            Map<String, Object> map = new HashMap<>();
                            //楼盘名称
                            map.put("lpName_var", buildInfo.getBuildName());
                            //楼盘id
                            map.put("lpID_var", buildInfo.getBuildId());
                            if (buildInfo != null) {
                                //城市名称
                                map.put("cityName_var", buildInfo.getBuildAddr());
                            }
                            //按钮位置
                            map.put("buttonPosition_var", "楼盘详情底部按钮");
                        }
                        // Dialing happens on every tap of the call option, whatever isTreasure is.
                        AdviserCallHelper.callPhone(AdviserListActivity.this, mPhone);
                    }
                })
                .create();
        // Shown on baseRootView.
        mCallBottomDialog.show(baseRootView);
    }

    private void showPrivateNumFailDialog(final ConsultEntity consultEntity) {
        if (mCallZygwDialog != null) {
            mCallZygwDialog.dismiss();
            mCallZygwDialog = null;
        }
        // If no private number could be obtained, this dialog offers chat with the same consultant
        // instead of a call.
        mCallZygwDialog = new PrivateNumDialog(this, buildInfo.getBuildDevType(), new PrivateNumDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (consultEntity != null) {
                    // 去聊天界面
                    chat(consultEntity);
                }
            }
        });
        mCallZygwDialog.show();
    }

    /**
     * ACTION_CALL dials straight away and needs the CALL_PHONE runtime permission; the platform
     * throws SecurityException without it, and the annotation only silences the lint check.
     */
    @SuppressLint("MissingPermission")
    public void call(String tel) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }

    /**
     * The denied and never-ask-again cases show the same tip.
     */
    public void onCallDenied() {
        String tip = getString(R.string.call_permission_denied_tips);
        showPermissionDeniedDialog(tip);
    }

    public void onCallDeniedNeverAskAgain() {
        String tip = getString(R.string.call_permission_denied_tips);
        showPermissionDeniedDialog(tip);
    }

    @Override
    public void onGetNumStyleSuccess(boolean isSecrecy, String mPhone, final ConsultEntity consultEntity) {
        // When the number is kept secret, the call dialog is built from the product id, the
        // consultant, 0, the phone and the page's tracking params. The callback then gets either a
        // usable private number or an empty one.
        if (isSecrecy) {
            Map<String, Object> map = AnalyticsTracker.INSTANCE.buildSourceTrackParams(
                    buildInfo, "经纪人列表页");
            CallPhoneUtil.showCallPrivateNumDialog(this, CallPhoneUtil.setPrivateNumBean(
                    buildInfo.getProdId(), consultEntity, 0, mPhone, map), new ShowUserNumDialog.OnGetNumCallBack() {
                @Override
                public void toCallPrivateNum(String privateNum) {
                    //如果private number 有返回 就直接用 否则展示拨打电话失败
                    if (!TextUtils.isEmpty(privateNum)) {
                        showLogoffBottomDialog(privateNum, false);
                    } else {
                        showPrivateNumFailDialog(consultEntity);
                    }
                }
            });
        } else {
            // A number that is not kept secret goes straight to the bottom call dialog.
            showLogoffBottomDialog(mPhone, false);
        }
    }

    @Override
    public void onConsultSuccess(ConsultWrapperEntity bean) {
        //C端类型为0时不更新列表
        if (ENV.isClientC() && bean.getConsultType() == 0) {
            return;
        }
        updateData(bean, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CacheStore.remove("key_im_entity_info");
    }

    @Override
    @RequiresApi(api = 24)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to AdviserCallHelper so it can act on the permission request it
        // started for a call.
        AdviserCallHelper.onPermissionResult(this, requestCode, grantResults);
    }
}
