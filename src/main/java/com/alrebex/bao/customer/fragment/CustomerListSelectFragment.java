/*
 * The customer selection list, which mirrors the main customer list but uses its own layout,
 * CustomerVisitorAdapter2 and a parent CustomerMainSelectFragment. initData starts a fresh
 * unfiltered search. The list reloads when resumed while the parent reports a change, on a
 * CustomerListRefreshEvent, when the add page returns RESULT_OK, and after a customer info query
 * succeeds. Reloads other than the resume case go through resetData, which clears filters and sets
 * the page to 1 first. Unlike the main list, the guide views stay hidden even when empty, and an
 * unfiltered empty result shows a fixed empty text. The fragment is registered on EventBus from
 * onCreate to onDestroy.
 */
package com.alrebex.bao.customer.fragment;

import com.alrebex.bao.customer.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.presenter.CustomerListPresenter;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.StatusBarTool;

import app.customer.adapter.CustomerVisitorAdapter2;
import customer.tag.CustomerListRefreshEvent;
import customer.tag.CustomerListUpdateEvent;
import app.context.AppContextHolder;
import app.text.util.TrackEvents;
import app.display.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerListSelectFragment extends
        AbsCustomerListSelectFragment implements CustomerListPresenter.ICustomerListView {
    /**
     * showEmptyView always hides these; only loadSuccess and that method touch them.
     */
    public View mGuideTextView;

    public View mGuideArrowView;

    public ImageView mFloatButton;

    /**
     * The add button's frame animation; it runs from onResume to onPause.
     */
    public AnimationDrawable mAnimation;

    // Sizes the tool bar to 56dp plus the status bar height and pads its top by the status bar
    private void initToolBar(View view) {
        int statusBarHeight = StatusBarTool.getStatusBarHeight(AppContextHolder.getContext());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(56.0F) + statusBarHeight;
        view.setLayoutParams(layoutParams);
        view.setPadding(0, statusBarHeight, 0, 0);
    }

    public static CustomerListSelectFragment instance() {
        return new CustomerListSelectFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_select_list_with_guide;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mGuideTextView = view.findViewById(R.id.customer_guide_text);

        mGuideArrowView = view.findViewById(R.id.customer_guide_arrow);

        mFloatButton = view.findViewById(R.id.customer_float_button);
        // The cast requires the layout to give the button an AnimationDrawable background; any
        // other drawable throws ClassCastException.
        mAnimation = (AnimationDrawable) mFloatButton.getBackground();
        // onClick checks the id, so this handler only acts on the add button.
        mFloatButton.setOnClickListener(this);

        View toolBarView = view.findViewById(R.id.customer_top_layout);

    }


    @Override
    public void initData() {
        super.initData();

        // Runs after the base initData, replacing any search state with a fresh request built from
        // null.
        loadData();

    }

    @Override
    public MultiItemTypeAdapter<CustomerBean> createAdapter() {
        // Position argument 0 and this fragment as listener route card and recommend clicks to the
        // overrides below.
        CustomerVisitorAdapter2 adapter = CustomerVisitorAdapter2.create(getContext(), datas, 0);
        adapter.setListener(this);

        return adapter;
    }

    @Override
    public void loadSuccess(List<CustomerBean> data) {
        super.loadSuccess(data);
        // An empty load leaves the guides in the state showEmptyView set.
        if (DataUtils.isListNotEmpty(data)) {
            mGuideTextView.setVisibility(View.GONE);
            mGuideArrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        if (isEmpty()) {
            //数据为空的时候才展示下面的布局
            if (mSearchRequestBean != null && mSearchRequestBean.isSearchFilterEmpty()) {
                mGuideTextView.setVisibility(View.GONE);
                mGuideArrowView.setVisibility(View.GONE);
                // With no filter set, a fixed no-customers text replaces the guide; a null search
                // request falls to the else branch and gets the search-empty message.
                mEmptyView.setText("暂无客户列表");
            } else {
                mGuideTextView.setVisibility(View.GONE);
                mGuideArrowView.setVisibility(View.GONE);
                mEmptyView.setText(R.string.customer_list_search_empty);
            }
        }
    }

    /**
     * Each call replaces mSearchRequestBean, dropping earlier search state, and shows the loading
     * dialog before the request.
     */
    private void loadData() {
        mSearchRequestBean = initSearchRequestBean(null);
        showLoadingDialog();
        loadData(mSearchRequestBean, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only if initView has not run.
        if (mAnimation != null) {
            mAnimation.start();
        }
        CustomerMainSelectFragment mainFragment = getMainFragment();
        if (mainFragment != null) {
            // Reloads only while the parent select fragment reports a change; with no parent
            // nothing is reloaded.
            if (mainFragment.getMIsChang()) {
                loadData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAnimation != null) {
            mAnimation.stop();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.customer_float_button) {
            Postcard postcard = ARouter.getInstance().
                    build("/customer/CustomerH5Activity").withString("url",
                    "/customer/add?platform=1").withString("toolBarTitle", getString(R.string.customer_input_title));
            // completion fills in the destination class, so an explicit Intent can be started from
            // this fragment and its result returned to onActivityResult here.
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            startActivityForResult(intent, REQUEST_CODE_4_INPUT);
        }
    }

    /**
     * The request code that onActivityResult matches for the add page.
     */
    public static final int REQUEST_CODE_4_INPUT = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves the list as it is.
        if (requestCode == REQUEST_CODE_4_INPUT && resultCode == Activity.RESULT_OK) {
            resetData();
            // Posted after the local reload so other subscribers can refresh as well.
            EventBus.getDefault().post(new CustomerListUpdateEvent());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it onCustomerListRefresh would never be
        // called.
        EventBus.getDefault().register(this);
    }

    private void resetData() {
        // Clears filters and sets the page to 1, then initData calls loadData, which builds a
        // fresh request and loads again.
        resetFilterList();
        //搜索数据也要进位处理下
        pageNumber = 1;
        initData();
    }

    /**
     * Main-thread delivery allows the UI work in resetData; priority 1 puts it ahead of
     * lower-priority subscribers in the same thread mode.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onCustomerListRefresh(CustomerListRefreshEvent event) {
        resetData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCustomerItemClick(int position, CustomerBean customer) {
        super.onCustomerItemClick(position, customer);
        TrackEvents.trackClientListClick("客户列表", "客户卡片");

    }

    @Override
    public void onCustomerRecommend(int position, CustomerBean customer) {
        super.onCustomerRecommend(position, customer);
        // recommendStatus "1" gives the re-recommend label, and any other value, including null,
        // gives the plain one.
        TrackEvents.trackClientListClick("客户列表", TextUtils.equals(customer.getRecommendStatus(), "1") ? "再次推荐" : "推荐");
    }

    @Override
    public void onQueryCustomerInfoSuccess(int position, CustomerBean customer) {
        super.onQueryCustomerInfoSuccess(position, customer);
        // A successful info query reloads the whole list from page 1 with filters cleared.
        resetData();

    }
}
