/*
 * Shows one customer's details, identified by the customer_id extra that ARouter injects before
 * super.onCreate. initContentView builds the header, the scrollable layout and a three-page
 * ViewPager of info, mark and purchase fragments tied to a TabLayout. onCustomerInfo stores the
 * loaded bean, feeds it to the header and the purchase fragment, and asks the presenter for unread
 * records; onQueryRedPointCount then toggles a red point on the progress tab. The edit and
 * recommend screens are opened for a result, and their results refresh the matching fragment.
 * After an edit, finish returns the bean to the caller.
 */
package com.alrebex.bao.customer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.BottomDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.scrollablelayout.ScrollableLayout;
import com.alrebex.bao.basebusiness.ui.widget.textview.PointTextView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.fragment.AbsCustomerScrollableFragment;
import com.alrebex.bao.customer.fragment.CustomerInfoFragment;
import com.alrebex.bao.customer.fragment.CustomerMarkFragment;
import com.alrebex.bao.customer.fragment.CustomerPurchaseFragment;
import com.alrebex.bao.customer.presenter.CustomerDetailPresenter;
import com.alrebex.bao.customer.view.CustomerHeadView;
import com.google.android.material.tabs.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import app.analytics.Analytics;
import app.customer.adapter.CustomerTabPagerAdapter;
import app.customer.permission.CustomerDetailPermissionHelper;
import app.log.Logger;
import app.schedule.RecommendHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述 客源详情页面
 */
@Route(path = "/customer/CustomerDetailActivity")
public class CustomerDetailActivity extends BasePresenterActivity<CustomerDetailPresenter, CustomerDetailPresenter.ICustomerDetailView> implements CustomerDetailPresenter.ICustomerDetailView,
        ViewPager.OnPageChangeListener, CustomerHeadView.HeadActionListener, AbsCustomerScrollableFragment.EmptyViewListener,
        CustomerInfoFragment.CustomerInfoListener, CustomerPurchaseFragment.CustomerUpdateListener {

    /**
     * Request codes matched in onActivityResult: 2000 for the edit page opened by startH5, and
     * 2001 for the recommend flow.
     */
    public static final int REQUEST_CODE_4_MODIFY = 2000;
    public static final int REQUEST_CODE_4_RECOMMEND = 2001;
    /**
     * Index 2 is the purchase fragment, the third page added in initTabLayout; it must stay in
     * step with that order.
     */
    public static final int INDEX_OF_PROGRESS_TAB = 2;

    /**
     * Filled in by ARouter.inject in onCreate, which runs before super.onCreate.
     */
    @Autowired(name = "customer_id")
    public String mCustomerId;
    // 客源基本信息
    public CustomerBean mCustomerBean;

    // 标识客源是否修改过
    public boolean isCustomerModify = false;

    /**
     * Built lazily on the first dial click and then reused.
     */
    public BottomDialog mDialDialog;
    public CustomerHeadView mHeadView;
    public ScrollableLayout mScrollableLayout;
    public TabLayout mTabLayout;

    // 客源详情 Fragment 数组
    public List<Fragment> mFragments;
    // 客源基本信息
    public CustomerInfoFragment mInfoFragment;
    // 客源购房反馈
    public CustomerPurchaseFragment mPurchaseFragment;

    @Override
    public CustomerDetailPresenter initPresenter() {
        return new CustomerDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    public void initContentView() {
        setHeadTitle(R.string.customer_detail_title);

        // The right toolbar icon opens the edit page for the injected customer id.
        mToolBar.setRightTitleDrawable(R.drawable.icon_edit);
        mToolBar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startH5(mCustomerId);
            }
        });

        mHeadView = findViewById(R.id.customer_head_view);
        mHeadView.setRecommendClickListener(this);

        mScrollableLayout = findViewById(R.id.scrollable_layout);
        initTabLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化横滑tablayout控件
     */
    private void initTabLayout() {
        mTabLayout = findViewById(R.id.customer_tab_layout);
        ViewPager vpCustomer = findViewById(R.id.customer_view_pager);
        vpCustomer.addOnPageChangeListener(this);

        // Titles are passed to the adapter alongside the fragments, so they pair with the pages by
        // position.
        String[] tabsTitle = getResources().getStringArray(R.array.customer_detail_tab_array);
        List<String> tabList = Arrays.asList(tabsTitle);

        mFragments = new ArrayList<>();
        // The info and mark fragments get the id up front. The purchase fragment gets none and
        // receives the bean later in onCustomerInfo.
        mInfoFragment = CustomerInfoFragment.instance(mCustomerId);
        mFragments.add(mInfoFragment);
        mFragments.add(CustomerMarkFragment.instance(mCustomerId));
        mPurchaseFragment = CustomerPurchaseFragment.instance();
        mFragments.add(mPurchaseFragment);

        PagerAdapter adapter = new CustomerTabPagerAdapter(getSupportFragmentManager(), mFragments, tabList);
        vpCustomer.setAdapter(adapter);
        //设置预加载
        vpCustomer.setOffscreenPageLimit(mFragments.size());

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                refreshTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 绑定ViewPager
        mTabLayout.setupWithViewPager(vpCustomer);
        // setupWithViewPager creates the tabs from the adapter. Each one then gets a custom view,
        // and only tab 0 is styled as selected, because the pager starts on page 0.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(((CustomerTabPagerAdapter) adapter).createTabView(this, i));
                refreshTabView(tab, i == 0);
            }
        }

        getSupportFragmentManager().beginTransaction().setPrimaryNavigationFragment(mInfoFragment);
        // The first scroll target is the info fragment, matching page 0; onPageSelected switches
        // it later.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mInfoFragment);
    }

    /**
     * The cast requires the custom view made by createTabView to be a PointTextView. The selected
     * tab is drawn bold and the others normal.
     */
    private void refreshTabView(TabLayout.Tab tab, boolean isSelected) {
        if (tab != null && tab.getCustomView() != null) {
            PointTextView tabItem = (PointTextView) tab.getCustomView();
            tabItem.setSelected(isSelected);
            int style = isSelected ? Typeface.BOLD : Typeface.NORMAL;
            tabItem.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    @Override
    public int getScrollMaxHeight() {
        // Returns 0 until the layout has been looked up in initContentView.
        return mScrollableLayout == null ? 0 : mScrollableLayout.getMaxY();
    }

    @Override
    public void onCustomerInfo(CustomerBean customerBean) {
        // A null bean means loading failed, so the page closes with an error toast. The analytics
        // event is tracked in both cases.
        if (customerBean != null) {
            mCustomerBean = customerBean;
            if (mPresenter != null) {
                // 查询未浏览记录点
                mPresenter.queryUnBrowseHistory(mCustomerBean.getClientId());
            }
            if (null != mHeadView) {
                mHeadView.bindCustomer(customerBean);
            }
            if (null != mPurchaseFragment) {
                mPurchaseFragment.setCustomerBean(customerBean);
            }
        } else {
            finish();
            ToastBao.showShort(R.string.customer_detail_error);
        }
        Analytics.trackEvent("intentionSourcePageView");
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        CustomerDetailPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_4_MODIFY) {
                if (null != mInfoFragment) {
                    // Setting this flag makes finish hand the bean back to the caller. The info
                    // fragment then reloads its data.
                    isCustomerModify = true;
                    mInfoFragment.initData();
                }
            } else if (requestCode == REQUEST_CODE_4_RECOMMEND) {
                if (null != mPurchaseFragment) {
                    // The purchase fragment is told whether it is the visible page, using the
                    // primary navigation fragment that onPageSelected commits.
                    Fragment currentFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
                    mPurchaseFragment.refresh(mPurchaseFragment == currentFragment);
                }
            }
        }
    }

    /**
     * 编辑、更新用户、交易信息
     *
     * @param customerId 客源 id
     */
    private void startH5(String customerId) {
        // For example, id 123 gives "/customer/add?customerId=123", which is opened in the H5
        // activity with request code 2000.
        String h5Url = String.format("/customer/add?customerId=%s", customerId);
        ARouter.getInstance()
                .build("/customer/CustomerH5Activity")
                .withString("url", h5Url)
                .withString("toolBarTitle", getString(R.string.customer_modify_title))
                .navigation(this, REQUEST_CODE_4_MODIFY);
    }

    @Override
    public void finish() {
        // A result is set only after an edit; otherwise nothing is set here before the page
        // closes.
        if (isCustomerModify) {
            Intent data = new Intent();
            data.putExtra("customer_bean", mCustomerBean);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes mFragments, which is in adapter order. The cast requires every page to
        // extend AbsCustomerScrollableFragment.
        getSupportFragmentManager().beginTransaction().setPrimaryNavigationFragment(mFragments.get(position)).commit();
        mScrollableLayout.getHelper().setCurrentScrollableContainer((AbsCustomerScrollableFragment) mFragments.get(position));
    }

    @Override
    public void onDialClick() {
        // Does nothing until the bean has loaded. The dialog is built once, so its title keeps the
        // phone number from the bean at that moment.
        if (null == mCustomerBean) {
            return;
        }
        if (null == mDialDialog) {
            mDialDialog = new BottomDialog.Builder(this)
                    .setOneDrawableId(R.mipmap.telephone_icon)
                    .setOneTitle("呼叫 " + mCustomerBean.getPhoneNo(),
                            ContextCompat.getColor(this, R.color.color_272D38))
                    .addOneListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Asks for call permission; the system's answer comes back through
                            // onRequestPermissionsResult, which forwards it to the same helper.
                            CustomerDetailPermissionHelper.requestCallPermissions(CustomerDetailActivity.this);
                        }
                    })
                    .create();
        }
        mDialDialog.show(baseRootView);

    }

    /**
     * 拨打电话权限申请成功
     */
    @SuppressLint("MissingPermission")
    public void requestCallPermission() {
        // ACTION_CALL places the call directly. Any exception, such as no app to handle the
        // intent, is logged and not rethrown.
        try {
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + mCustomerBean.getPhoneNo()));
            startActivity(phoneIntent);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * 拨打电话权限拒绝
     */
    public void neverCallPermission() {
        // Shows the same denial dialog as callPermissionDeny.
        showPermissionDeniedDialog(getString(R.string.call_permission_denied_tips));
    }

    public void callPermissionDeny() {
        showPermissionDeniedDialog(getString(R.string.call_permission_denied_tips));
    }

    @Override
    public void onRecommendClick() {
        Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "客源页面推荐");
        // Opens the recommend flow with request code 2001. The click listener passed in opens the
        // edit page using the bean's own customer id, and only when a bean is loaded.
        RecommendHelper.recommendForResult(this, REQUEST_CODE_4_RECOMMEND, getSupportFragmentManager(), mCustomerBean, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mCustomerBean) {
                    startH5(mCustomerBean.getCustomerId());
                }
            }
        });
    }

    @Override
    public void onQueryRedPointCount(int count) {
        if (mTabLayout != null) {
            // The red point shows only for a count above 0, on the purchase tab at
            // INDEX_OF_PROGRESS_TAB.
            TabLayout.Tab tab = mTabLayout.getTabAt(INDEX_OF_PROGRESS_TAB);
            if (tab != null && tab.getCustomView() != null) {
                ((PointTextView) tab.getCustomView()).showOrHideRedPoint(count > 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onUpdateCustomer() {
        // Re-queries the unread records when the purchase fragment reports a change, but only once
        // a bean has been loaded.
        if (mPresenter != null && mCustomerBean != null) {
            mPresenter.queryUnBrowseHistory(mCustomerBean.getClientId());
        }
    }
}
