/*
 * Shows the detail page for one building, whose id comes from the "prod_id" intent extra.
 * initContentView finds the views and builds the section views, and initData asks the presenter
 * for base info, ads, gallery, section configuration and a browse record; presenter callbacks then
 * fill the page. onLoadConfigResult appends the sections in configured order and rebuilds two
 * parallel lists, mTitles and mContentViewList, in which the section at list index i owns tab i+1
 * and tab 0 is the main tab; onBuildChunkChange later hides sections and rebuilds the tabs. Tabs
 * and scrolling drive each other: a tap scrolls to its section, and each scroll change highlights
 * the tab of the section passed, unless tagFlag marks a tap-driven scroll. Exposure tracking reads
 * a TrackInfo tag on each view, and visit time runs from onCreate or onRestart to onStop.
 */
package com.alrebex.bao.housedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.component.modularity.BubbleWeChatEntity;
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity;
import com.alrebex.bao.basebusiness.event.GuessLikeClickEvent;
import com.alrebex.bao.basebusiness.event.ReFreshWebEvent;
import com.alrebex.bao.basebusiness.live.LiveNavInfo;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.QMUIStatusBarHelper;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.basebusiness.ui.widget.lottie.HDLottieView;
import com.alrebex.bao.basebusiness.ui.widget.textview.PointTextView;
import com.alrebex.bao.calreria.ad.view.FloatAdView;
import com.alrebex.bao.housedetail.domain.TrackInfo;
import com.alrebex.bao.housedetail.domain.entity.FloatEntity;
import com.alrebex.bao.housedetail.domain.entity.TopicEntity;
import com.alrebex.bao.housedetail.module.broker.BBasicInfoView;
import com.alrebex.bao.housedetail.presenter.BuildingDetailPresenter;
import com.alrebex.bao.housedetail.view.AbsBasicInfoView;
import com.alrebex.bao.housedetail.view.AbsBuildingBottomTrayView;
import com.alrebex.bao.housedetail.view.ValueAnimationBubbleView;
import com.alrebex.bao.housedetail.view.chunk.AdviserView;
import com.alrebex.bao.housedetail.view.chunk.ApartmentRenderView;
import com.alrebex.bao.housedetail.view.chunk.BdBuildingInfoView;
import com.alrebex.bao.housedetail.view.chunk.BrochureView;
import com.alrebex.bao.housedetail.view.chunk.BuildEvaluationView;
import com.alrebex.bao.housedetail.view.chunk.BuildingMomentView;
import com.alrebex.bao.housedetail.view.chunk.ContentItemView;
import com.alrebex.bao.housedetail.view.chunk.CounselorView;
import com.alrebex.bao.housedetail.view.chunk.CountDownView;
import com.alrebex.bao.housedetail.view.chunk.CouponTicketView;
import com.alrebex.bao.housedetail.view.chunk.CourseRecommendView;
import com.alrebex.bao.housedetail.view.chunk.DisclaimerView;
import com.alrebex.bao.housedetail.view.chunk.DistributeRuleView;
import com.alrebex.bao.housedetail.view.chunk.DynamicView;
import com.alrebex.bao.housedetail.view.chunk.GuessLikeView;
import com.alrebex.bao.housedetail.view.chunk.HousePriceView;
import com.alrebex.bao.housedetail.view.chunk.LocationInfoView;
import com.alrebex.bao.housedetail.view.chunk.MasterPlanView;
import com.alrebex.bao.housedetail.view.chunk.OnSaleHousingView;
import com.alrebex.bao.housedetail.view.chunk.ServiceChargeView;
import com.alrebex.bao.housedetail.view.chunk.ServingCustomerView;
import com.alrebex.bao.housedetail.view.chunk.SupportView;
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView;
import com.alrebex.bao.housedetail.wideget.EGScrollView;
import com.alrebex.bao.housedetail.wideget.banner.BGBannerBean;
import com.alrebex.bao.housedetail.wideget.banner.BuildingBannerView;
import com.alrebex.bao.housedetail.wideget.banner.gyroscope.GyroscopeManager;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.google.android.material.tabs.TabLayout;

import app.analytics.BuildingTracker;
import app.analytics.PageInfo;
import app.core.BannerHelper;
import app.core.BannerScrollListener;
import app.core.CacheStore;
import app.core.CommonUtils;
import app.core.FractionChangedListener;
import app.common.biz.base.utils.TabLayoutUtil;
import app.routing.ARouterUtil;
import app.housedetail.widget.TabLabels;
import app.housedetail.consult.ProductCache;
import app.housedetail.share.FloatLinkHandler;
import app.housedetail.share.ShareHelper;
import app.housedetail.share.UserManager2;
import product.listener.BuildChunkListener;
import app.log.Logger;
import app.share2.ShareManager;
import app.display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 楼盘详情页面
 */
@Route(path = "/buildingDetail/BuildingDetailActivity")
@PageInfo(name = "楼详")
public class BuildingDetailActivity extends BasePresenterActivity<BuildingDetailPresenter,
        BuildingDetailPresenter.View> implements BuildingDetailPresenter.View,
        EGScrollView.OnScrollListener, BuildChunkListener, View.OnTouchListener {
    public final String TAG = BuildingDetailActivity.class.getSimpleName();
    /**
     * Offset of 94dp subtracted from a section's top both when scrolling to it and when matching
     * the scroll position to a tab, so the two calculations agree and a reached section sits that
     * far below the top of the scroll view.
     */
    public final int gap = ScreenUtils.dp2px(94f);

    /**
     * Banner at the top of the scroll view; BannerHelper zooms it on pull-down, and its measured
     * height scales the toolbar fade in onScroll.
     */
    public BuildingBannerView mBannerView;

    public TabLayout mTab;
    public TextView mTitleTv, mLiveDescTv;
    public HDLottieView mLottieView;
    public AbsBuildingBottomTrayView mBottomTrayView;
    public View mLiveTv, mVrLecture;
    public HDLottieView mLoadingIv;
    public ImageView mBackIv, mShareIv, mCollectIv;
    public BrochureView mBrochureView;
    /**
     * Building id read in initData; every section's setProdId and every presenter request uses it,
     * and an empty id ends the activity before anything loads.
     */
    public String mProdId;
    /**
     * Entry source; compared with fixed strings in initData and finish and passed to tracking,
     * sharing and several sections.
     */
    public String mFrom;
    public DisclaimerView mDisclaimerView;
    public CommonImageView leftTopIv, leftBottomIv, rightBottomIv;
    public ValueAnimationBubbleView mBubbleView;
    public EGScrollView mScrollView;
    /**
     * First drawing-cache bitmap of the scroll view; once set, getScreenShot keeps returning this
     * same object.
     */
    public Bitmap cacheBmp;
    /**
     * Set when a tab is selected or reselected so that scroll-driven tab updates are skipped
     * during the resulting smooth scroll; onTouch clears it on a finger drag.
     */
    public boolean tagFlag = false;
    /**
     * Tab index last computed from the scroll position; refreshContent2NavigationFlag compares it
     * with the new index and un-bolds that tab when the index moves.
     */
    public int lastTagIndex = 0;
    /**
     * Set once the tab has been moved for the current index and cleared whenever the computed
     * index changes, so setScrollPosition runs once per index change rather than on every scroll
     * event.
     */
    public boolean content2NavigateFlagInnerLock = false; // 内部更新锁

    /**
     * Created in initOverScrollHelper; onDestroy cancels its animation.
     */
    public BannerHelper helper;
    public FloatAdView mFloatAdView;
    /**
     * Null until onBaseInfoSuccess, so the share, live and VR click handlers check it before use;
     * it is also passed to every tracking call.
     */
    public BuildingInfoEntity mBuildInfoEntity;
    /**
     * Request code for a collection screen; onActivityResult reads the collected state from its
     * result.
     */
    public static final int COLLECT_BUILDINGDETAIL_REQUESTCODE = 10001;
    public static final int REQUEST_CODE_LOGIN = 10002;
    /**
     * Pull fraction above which releasing the finger restores the top controls, without waiting
     * for the banner animation to end.
     */
    public static final float NAV_VR_THRESHOLD = 0.7f;
    public static final String mLoadingJson = "lottie/b_build_loading.json";
    /**
     * Tab titles; after a configuration load index 0 is the main title and index i+1 labels the
     * section at index i of mContentViewList, so both lists must always be changed together.
     */
    public final List<String> mTitles = new ArrayList<>();
    /**
     * Sections that own a tab, in page order; doScroll and the scroll listener read their tops to
     * map between tabs and scroll position.
     */
    public final List<View> mContentViewList = new ArrayList<>();
    public LinearLayout mChunkViewParent;
    public ViewGroup toolBarLayout;
    public ViewGroup topLl;
    /**
     * Lets onResume skip the off-shelf check and the serving-customer refresh on the first resume,
     * when initData has just loaded everything.
     */
    public boolean mIsFirstEnter = true;
    /**
     * Start of the current visible stretch, reset in onCreate and onRestart; onStop reports the
     * time from here.
     */
    public Long mStartTime;
    /******************************************************************************************************************************
     ===================================================区块 start=====================================================================
     *****************************************************************************************************************************/
    public CouponTicketView mCouponTicketView;
    /**
     * The section views below are created once in initChunkView and reused; onLoadConfigResult and
     * onBuildChunkChange only move them in and out of mChunkViewParent, toggle their visibility
     * and set their TrackInfo data flag.
     */
    public AdviserView mAdviserView;
    public ApartmentRenderView mRenderView;
    public MasterPlanView mMasterPlanView;
    public LocationInfoView mLocationView;
    public OnSaleHousingView mSaleHousingView;
    public BdBuildingInfoView mBuildingInfoView;
    public ServiceChargeView mServiceChargeView;
    public BuildEvaluationView mBuildEvaluationView;
    public CounselorView mCounselorView;
    public CountDownView mCountDownView;
    public DistributeRuleView mRuleView;
    public GuessLikeView mGuessLikeView;
    public SupportView mSupportView;
    public DynamicView mDynamicView;
    public HousePriceView mHousePriceView;
    public ServingCustomerView mServingCustomerView;
    public BuildingMomentView mBuildingMomentView;
    public AbsBasicInfoView mBaseInfoView;
    public CourseRecommendView mCourseView;

    /*******************************************************************************************************************************
     =================================================区块 end========================================================================
     ******************************************************************************************************************************/

    /**
     * 创建所需要的View
     */
    @Override
    public void initContentView() {
        // Views are looked up first because every init step below reads these fields.
        super.initContentView();
        mBannerView = findViewById(R.id.building_banner_view);
        mBannerView.setTag(new TrackInfo(false, TabLabels.TRACK_BANNER, false));
        toolBarLayout = findViewById(R.id.tool_bar_layout);
        // The toolbar's top margin is set to the status bar height, so it is pushed down by that
        // amount.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) toolBarLayout.getLayoutParams();
        param.topMargin = ScreenUtils.getStatusBarHeight();
        mTab = findViewById(R.id.detail_main_tab_layout);
        mBackIv = findViewById(R.id.back_iv);
        mShareIv = findViewById(R.id.right_iv);

        mCollectIv = findViewById(R.id.collect_iv);
        mLottieView = findViewById(R.id.live_animation);

        mTitleTv = findViewById(R.id.title_tv);
        mScrollView = findViewById(R.id.detail_scroll_view);
        mScrollView.setCanOverScroll(false); // 关闭过度滚动效果
        mBottomTrayView = findViewById(R.id.bottom_view);
        mLiveTv = findViewById(R.id.bd_live_tv);
        mVrLecture = findViewById(R.id.bdVrLecture);
        mLiveDescTv = findViewById(R.id.live_desc);
        mLoadingIv = findViewById(R.id.loading_iv);
        leftTopIv = findViewById(R.id.left_top_iv);
        leftBottomIv = findViewById(R.id.left_bottom_iv);
        rightBottomIv = findViewById(R.id.right_bottom_iv);
        mChunkViewParent = findViewById(R.id.content_container_ll);

        topLl = findViewById(R.id.top_ll);

        mFloatAdView = findViewById(R.id.float_ad);

        // Order matters: the helper needs the scroll and banner views found above, and initTabs
        // runs on the still empty mTitles, taking the fixed-width branch until a configuration
        // arrives.
        initOverScrollHelper();
        initChunkView();//初始化楼盘区块
        initTabs();
        initAppBar();
        immerse();
        setListener();
        initLiveAnim(); // 加载动画
    }


    //初始化动画参数，固定动画路径
    private void initLiveAnim() {
        // Lottie looks up the image assets of the live animations in this asset folder.
        mLottieView.setImageAssetsFolder("images/");
    }


    /**
     * 初始化各区块View
     */
    private void initChunkView() {
        //基础信息
        mBaseInfoView = new BBasicInfoView(this);
        // Base info is added straight to the container and never through addChunkView, so it stays
        // the first child, never gets a tab and is never left out by the data flag.
        mBaseInfoView.setTag(new TrackInfo(false, TabLabels.TRACK_BASE_INFO, false));
        mChunkViewParent.addView(mBaseInfoView);
        //红包券信息
        mCouponTicketView = new CouponTicketView(this);
        mCouponTicketView.setTag(new TrackInfo(false, TabLabels.TRACK_COUPON, false));
        // Coupons start hidden and are added without a title, so they sit after base info with no
        // tab; onBuildChunkChange type 10 shows or hides them.
        mCouponTicketView.setVisibility(View.GONE);
        addChunkView(mCouponTicketView,null);

        // Building info is added with no title and no config type of its own, so it stays in the
        // page without a tab after every later reload.
        mBuildingInfoView = new BdBuildingInfoView(this);
        mBuildingInfoView.setTag(new TrackInfo(false, TabLabels.TRACK_BUILDING_INFO, false));
        addChunkView(mBuildingInfoView, null);

        // Views created here but not added appear in the page only when the configuration lists
        // their type.
        mServiceChargeView = new ServiceChargeView(this);
        mServiceChargeView.setTag(new TrackInfo(false, TabLabels.TRACK_SERVICE_CHARGE, false));
        mServiceChargeView.setVisibility(View.GONE);

        mBuildEvaluationView = new BuildEvaluationView(this);
        mBuildEvaluationView.setTag(new TrackInfo(false, TabLabels.TITLE_EVALUATION, false));
        mBuildEvaluationView.setVisibility(View.GONE);
        mAdviserView = new AdviserView(this);
        mAdviserView.setTag(new TrackInfo(false, TabLabels.TRACK_ADVISER, false));
        mAdviserView.setVisibility(View.GONE);

        mCounselorView = new CounselorView(this);
        // The counselor shares the adviser's tracking tag, so exposure of either is reported under
        // the same module name.
        mCounselorView.setTag(new TrackInfo(false, TabLabels.TRACK_ADVISER, false));
        mCounselorView.setVisibility(View.GONE);
        mRenderView = new ApartmentRenderView(this);
        // This section supplies its own tracking name through getTagName.
        mRenderView.setTag(new TrackInfo(false, mRenderView.getTagName(), false));

        mDynamicView = new DynamicView(this);
        mDynamicView.setTag(new TrackInfo(false, TabLabels.TRACK_DYNAMIC, false));
        mSupportView = new SupportView(this);
        mSupportView.setTag(new TrackInfo(false, TabLabels.TRACK_SUPPORT, false));

        mLocationView = new LocationInfoView(this);
        mLocationView.setTag(new TrackInfo(false, TabLabels.TRACK_LOCATION, false));

        mSaleHousingView = new OnSaleHousingView(this);
        mSaleHousingView.setTag(new TrackInfo(false, TabLabels.TRACK_ON_SALE, false));

        mCountDownView = new CountDownView(this);
        mCountDownView.setTag(new TrackInfo(false, TabLabels.TRACK_COUNT_DOWN, false));
        mCountDownView.setVisibility(View.GONE);

        mMasterPlanView = new MasterPlanView(this);
        mMasterPlanView.setTag(new TrackInfo(false, TabLabels.TRACK_MASTER_PLAN, false));
        mMasterPlanView.setVisibility(View.GONE);
        mBrochureView = new BrochureView(this);

        // The brochure gets no TrackInfo tag, so addChunkView never leaves it out for lack of data
        // and exposure tracking skips it.
        mBrochureView.setVisibility(View.GONE);

        mGuessLikeView = new GuessLikeView(this);
        mGuessLikeView.setTag(new TrackInfo(false, TabLabels.TRACK_GUESS_LIKE, false));
        mGuessLikeView.setVisibility(View.GONE);
        mRuleView = new DistributeRuleView(this);

        mRuleView.setTag(new TrackInfo(false, TabLabels.TRACK_RULE, false));
        mRuleView.setVisibility(View.GONE);
        mHousePriceView = new HousePriceView(this);
        mHousePriceView.setTag(new TrackInfo(false, TabLabels.TRACK_HOUSE_PRICE, false));
        mHousePriceView.setVisibility(View.GONE);
        mServingCustomerView = new ServingCustomerView(this);
        mServingCustomerView.setTag(new TrackInfo(false, TabLabels.TRACK_SERVING_CUSTOMER, false));
        mServingCustomerView.setVisibility(View.GONE);
        // This section needs the activity's fragment manager, which is handed over before it is
        // added.
        mServingCustomerView.setFragmentManager(getSupportFragmentManager());
        mDisclaimerView = new DisclaimerView(this);
        // The first argument is isVisibleOnScreen, not dataNone (false here), so addChunkView adds
        // the disclaimer; it is only counted as already seen for the module-show tracking.
        mDisclaimerView.setTag(new TrackInfo(true, TabLabels.TRACK_DISCLAIMER, false));

        mBuildingMomentView = new BuildingMomentView(this);
        mBuildingMomentView.setTag(new TrackInfo(false, TabLabels.TRACK_MOMENT, false));
        mBuildingMomentView.setVisibility(View.GONE);

        mCourseView = new CourseRecommendView(this);
        mCourseView.setTag(new TrackInfo(false, TabLabels.TRACK_COURSE, false));
        mCourseView.setVisibility(View.GONE);
    }

    /**
     * 添加区块，无数据的区块从页面和导航中移除
     */
    private void addChunkView(View view, String title) {
        // Detaching first makes the addView below append the view at the end, so a reload lays the
        // sections out in the newly configured order instead of failing on a view that already has
        // a parent.
        if (view.getParent() != null) {
            mChunkViewParent.removeView(view);
        }
        // A section already listed leaves its own tab (the one at its place in the list), not the
        // first tab of the same title: 服务 is the title of both the adviser and counselor sections.
        int index = mContentViewList.indexOf(view);
        if (index >= 0) {
            mContentViewList.remove(index);
            // index + 1 because mTitles keeps the main tab at index 0 ahead of the section titles.
            mTitles.remove(index + 1);
        }
        // A section flagged by onBuildChunkChange as having no data is kept out of the page on
        // this and every later configuration load, until a show clears the flag.
        if (hasTrackTag(view) && ((TrackInfo) view.getTag()).dataNone) {
            mChunkViewParent.removeView(view);
            return;
        }
        mChunkViewParent.addView(view);
        // Only titled sections join the tab lists. For config types 4, 11, 13 the lists become
        // [main, on sale, location] and [sale housing, location], and the count-down placed
        // between them has no tab.
        if (!TextUtils.isEmpty(title)) {
            mTitles.add(title);
            mContentViewList.add(view);
        }
    }

    private void addTopicView(View view, TopicEntity entity) {
        // The topic's column name, or a default label when empty, becomes its tracking tag; topic
        // views are appended with no tab.
        String tag = TextUtils.isEmpty(entity.getColumnName()) ? TabLabels.DEFAULT_TOPIC : entity.getColumnName();
        view.setTag(new TrackInfo(false, tag, false));
        mChunkViewParent.addView(view);
    }

    /**
     * True only for a view carrying a TrackInfo tag; the data-flag and exposure logic ignore every
     * other view.
     */
    private boolean hasTrackTag(View view) {
        return view != null && view.getTag() != null && view.getTag() instanceof TrackInfo;
    }

    /**
     * Records whether a section had no data, which addChunkView reads on later configuration
     * loads.
     */
    private void updateViewDataFlag(View view, boolean dataNone) {
        if (hasTrackTag(view)) {
            ((TrackInfo) view.getTag()).dataNone = dataNone;
        }
    }


    /**
     * 批量加载数据
     */
    private void batchLoadColumnContentData() {
        // Runs after the presenter requests in initData and hands the building id to the sections;
        // guess-like and serving-customer also get the id through setBuildingInfo.
        mCouponTicketView.setProdId(mProdId);
        mBannerView.setProdId(mProdId);
        mRenderView.setProdId(mProdId);
        mAdviserView.setProdId(mProdId);
        mMasterPlanView.setProdId(mProdId);
        mLocationView.setProdId(mProdId);
        mBottomTrayView.setProdId(mProdId);
        mCounselorView.setProdId(mProdId);
        mBuildEvaluationView.setProdId(mProdId);
        mDynamicView.setProdId(mProdId);
        mSupportView.setProdId(mProdId);
        mSaleHousingView.setProdId(mProdId);
        mBuildingInfoView.setProdId(mProdId);
        mServiceChargeView.setProdId(mProdId);
        mBrochureView.setProdId(mProdId);
        mCountDownView.setProdId(mProdId);
        mServingCustomerView.setProdId(mProdId);
        mBuildingMomentView.setProdId(mProdId);
        mCourseView.setProdId(mProdId);
    }

    /**
     * 悬浮导航与内容滚动联动
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initAppBar() {
        // Raw scroll offsets go to onScroll for the toolbar fade; the tree observer below handles
        // tab following and tracking.
        mScrollView.setOnScrollListener(this);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tagFlag is set before scrolling so the scroll events produced by doScroll do not
                // move the tab indicator back.
                int position = tab.getPosition();
                tagFlag = true;
                doScroll(position);
                refreshTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Logger.info(TAG, "onTabUnselected");
                refreshTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger.info(TAG, "onTabReselected");
                int position = tab.getPosition();
                tagFlag = true;
                doScroll(position);
            }

        });
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver
                .OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Scans from the last listed section backwards and stops at the first one whose
                // top, less gap, lies above scrollY; that section's tab is i + 1. With the
                // container at 600, section tops at 0 and 800 and gap 282, scrollY 1200 passes
                // 1118 and gives tab 2, scrollY 400 passes 318 and gives tab 1, and scrollY 300
                // passes neither and gives tab 0.
                int scrollY = mScrollView.getScrollY();
                boolean findFlag = false;
                for (int i = mContentViewList.size() - 1; i >= 0; i--) {
                    if (scrollY > (mChunkViewParent.getTop() + mContentViewList.get(i).getTop() - gap)) {
                        refreshContent2NavigationFlag(i + 1);
                        findFlag = true;
                        break;
                    }
                }
                if (!findFlag) {
                    refreshContent2NavigationFlag(0);
                }
                // Exposure is checked only once the page has left the very top; at 0 only the
                // banner and base info, already reported in onBaseInfoSuccess, are in view.
                if (scrollY > 0) {
                    traceModuleShow();
                }
            }

        });
    }

    private void doScroll(int position) {
        // Tab 0 is the main tab and scrolls back to the top of the page.
        if (position == 0) {
            mScrollView.smoothScrollTo(0, 0);
        } else {
            int i = position - 1;
            // Positions beyond the listed sections are ignored, so a tab outside mContentViewList
            // does not throw.
            if (i <= (mContentViewList.size() - 1)) {
                int top = mChunkViewParent.getTop() + mContentViewList.get(i).getTop();
                // The section's offset in the scroll view is the container's top plus the child's
                // top; subtracting gap leaves it that far below the top edge, using the same
                // offset as the scroll listener.
                mScrollView.smoothScrollTo(0, top - gap);
            }
        }
    }

    private void refreshContent2NavigationFlag(int index) {
        // A new index releases the lock so the tab can move once for it.
        if (lastTagIndex != index) {
            content2NavigateFlagInnerLock = false;
        }
        // Skipped while tagFlag is set, so a scroll caused by a tab tap does not re-select tabs it
        // passes on the way.
        if (!content2NavigateFlagInnerLock && !tagFlag) {
            content2NavigateFlagInnerLock = true;
            // setScrollPosition moves the indicator without selecting the tab, so onTabSelected
            // and doScroll do not run from here.
            mTab.setScrollPosition(index, 0, true);
            refreshTabView(mTab.getTabAt(index), true);
            refreshTabView(mTab.getTabAt(lastTagIndex), false);
        }
        // With both indexes at 0 the block above bolds tab 0 and then un-bolds it as the old tab,
        // so tab 0 is bolded again here.
        if (lastTagIndex == 0 && index == 0) {
            refreshTabView(mTab.getTabAt(index), true);
        }
        lastTagIndex = index;
    }

    private void refreshTabView(TabLayout.Tab tab, Boolean isSelect) {
        // A missing tab or one without a custom view is ignored, which covers getTabAt returning
        // null for an index past the tab count.
        if (null == tab || null == tab.getCustomView()) {
            return;
        }
        PointTextView tView = ((PointTextView) tab.getCustomView());
        tView.setSelected(isSelect);
        tView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
    }


    /**
     * 初始化下拉放大布局相关处理
     */
    private void initOverScrollHelper() {
        // Links the scroll view, banner and activity for the pull-down zoom described above; the
        // banner keeps the same helper.
        helper = new BannerHelper(mScrollView, mBannerView, this);
        mBannerView.setHelper(helper);
        helper.addFractionListener(new FractionChangedListener() {
            @Override
            public void onFractionChanged(float scrollerFraction) {
                // Fades the live button, VR button and toolbar over the first tenth of the pull:
                // fraction 0 gives alpha 1, 0.05 gives 0.5, and 0.1 or more gives 0.
                if (scrollerFraction <= 0.1) {
                    float v = 1 - (scrollerFraction / 0.1f);
                    mLiveTv.setAlpha(v);
                    mVrLecture.setAlpha(v);
                    toolBarLayout.setAlpha(v);

                } else {
                    mLiveTv.setAlpha(0);
                    mVrLecture.setAlpha(0);
                    toolBarLayout.setAlpha(0);
                }

            }
        });

        // Both the end of the banner animation and a release past NAV_VR_THRESHOLD bring the faded
        // controls back through reset.
        helper.addEndListener(new BannerScrollListener() {

            @Override
            public void onAnimatorEnd() {
                reset();
            }


            @Override
            public void onUpKeyEvent(float fraction) {
                if (fraction > NAV_VR_THRESHOLD) {
                    reset();
                }

            }
        });
    }

    /**
     * 动画结束后恢复顶部控件透明度
     */
    private void reset() {
        // Alpha returns to 1 one second later, posted through the banner view, so the controls
        // reappear after the banner has settled.
        mBannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLiveTv.setAlpha(1);
                mVrLecture.setAlpha(1);
                toolBarLayout.setAlpha(1);
            }
        }, 1000);
    }


    private View getTabView(String title) {
        // Each tab uses this PointTextView as its custom view, which refreshTabView casts back to
        // style the selection.
        PointTextView customerTabItem = (PointTextView) LayoutInflater.from(this).inflate(R.layout
                .tablayout_view_customer_tab, null);
        customerTabItem.setText(title);
        return customerTabItem;
    }

    private synchronized void initTabs() {
        // Rebuilds every tab from mTitles, so the tab strip always mirrors the current title list
        // after a change.
        mTab.removeAllTabs();
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = mTab.newTab();
            View tabItem = getTabView(mTitles.get(i));
            tab.setCustomView(tabItem);
            mTab.addTab(tab);
        }
        int size = mTitles.size();
        // More than six titles, or none, gives each tab 2/13 of the screen width, about six and a
        // half visible; otherwise the width is split evenly. On a 1080-pixel screen eight tabs get
        // 166 each and four tabs get 270; the size <= 0 case also keeps the division below from
        // dividing by zero.
        if (size > 6 || size <= 0) { // 超过6个时使用固定宽度
            TabLayoutUtil.setTabWidth(mTab, ScreenUtils.getScreenWidth() * 2 / 13);
        } else {
            // 平分屏幕宽度
            TabLayoutUtil.setTabWidth(mTab, ScreenUtils.getScreenWidth() / size);
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Both extras may be missing; only the building id is required.
        mProdId = getIntent().getStringExtra("prod_id");
        mFrom = getIntent().getStringExtra("prod_from");

        // Without an id the activity finishes and shows a toast, and no request is sent.
        if (TextUtils.isEmpty(mProdId)) {
            finish();
            ToastBao.showLong("楼盘id为空");
            return;
        }
        // Stores an entry-source code for the two known sources; onDestroy removes the key again.
        if ("楼详猜你喜欢".equals(mFrom)) { // 猜你喜欢
            CacheStore.put("inletSource", 1);
        } else if ("资讯详情楼盘卡片".equals(mFrom)) {
            CacheStore.put("inletSource", 2);
        }
        //获取楼盘基础信息
        mPresenter.loadBaseInfo(mProdId, mFrom);
        //获取楼盘广告
        mPresenter.loadBuildingAd(mProdId);
        // 获取楼盘的画廊信息
        mPresenter.loadBuildingGallery(mProdId);
        // 获取楼盘的区块信息
        mPresenter.loadConfigContent(mProdId);
        //添加浏览记录
        mPresenter.addRecord(mProdId);
        // Hands the id to the sections after the presenter requests have been issued.
        batchLoadColumnContentData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_activity_building_detail;
    }


    @Override
    public BuildingDetailPresenter initPresenter() {
        return new BuildingDetailPresenter();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Goes through the overridden finish, so leaving this way also posts the live refresh and
        // clears the product cache state.
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 分享楼盘
        mShareIv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Sharing waits for base info and passes the screenshot prepared after it loaded.
                if (mBuildInfoEntity != null) {
                    ShareHelper.shareBuilding(BuildingDetailActivity.this
                            , getScreenShot(), mBuildInfoEntity, mFrom);
                }
            }
        });
        // Logged-out users are sent to login first; onActivityResult then fetches the collection
        // state for REQUEST_CODE_LOGIN.
        if (mCollectIv != null) {
            mCollectIv.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    if (UserManager2.isLoggedIn()) {
                        // The icon's selected state mirrors whether the building is collected, so
                        // it decides between delete and add.
                        if (mCollectIv.isSelected()) {
                            mPresenter.delCollection(mProdId);
                        } else {
                            mPresenter.addCollection(mProdId);
                        }
                    } else {
                        ARouterUtil.openLoginForResult(BuildingDetailActivity.this,
                                REQUEST_CODE_LOGIN);
                    }
                }
            });
        }
        mLiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuildInfoEntity != null) {
                    ARouterUtil.openLiveWebView(new LiveNavInfo(mBuildInfoEntity.getLiveId(), mBuildInfoEntity.getLiveUrl()));
                }
            }
        });
        mVrLecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VR page opens only for a building with a sample room and a non-empty
                // sample-room URL.
                if (mBuildInfoEntity != null && mBuildInfoEntity.isSampleRoom()) {
                    if (TextUtils.isEmpty(mBuildInfoEntity.getSampleRoomUrl())) {
                        return;
                    }
                    ARouterUtil.openVrWebViewSimple(mBuildInfoEntity.getSampleRoomUrl(),mBuildInfoEntity.getCoverPisUrl());
                }
            }
        });
    }


    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void showLoadingDialog() {
        // The loading animation is set each time the view is shown.
        mLoadingIv.setVisibility(View.VISIBLE);
        mLoadingIv.setAnimation(mLoadingJson);
    }

    @Override
    public void hideLoadingDialog() {
        mLoadingIv.setVisibility(View.GONE);
    }

    @Override
    public void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retrying repeats the whole of initData, so every request is sent again and the sections
        // receive the id again.
        initData();
    }


    @Override
    public void addCollectionResult(boolean success, String errCode) {
        // The icon turns selected only on success, and each known error code gets its own message.
        if (success) {
            if (mCollectIv != null) {
                mCollectIv.setSelected(true);
                ToastBao.showShort(R.string.collect_success_tips);
            }
        } else {
            if (TextUtils.equals(errCode, "000003")) {
                ToastBao.showShort("收藏失败，暂不存在该经纪人信息");
            } else if (TextUtils.equals(errCode, "D60010")) {
                // This error code switches the page to the off-shelf view rather than showing a
                // toast.
                showBuildingOffView();
            } else if (TextUtils.equals(errCode, "000004")) { // 重复收藏
                ToastBao.showShort("请勿重复收藏");
            } else if (TextUtils.equals(errCode, "000005")) {
                ToastBao.showShort("收藏失败，未查询到该楼盘信息");
            } else {
                ToastBao.showShort("收藏失败");
            }
        }

    }

    @Override
    public void delCollectionResult(boolean success, String errCode) {
        // The icon is unselected only on success; a failure leaves the collected state unchanged.
        if (success) {
            if (mCollectIv != null) {
                mCollectIv.setSelected(false);
                ToastBao.showShort("已取消收藏");
            }
        } else {
            if (TextUtils.equals(errCode, "000003")) {
                ToastBao.showShort("取消收藏失败，暂不存在该经纪人信息");
            } else {
                ToastBao.showShort("取消收藏失败");
            }
        }
    }

    /**
     * 楼盘基础信息初始化成功
     *
     * @param entity
     */
    @Override
    public void onBaseInfoSuccess(BuildingInfoEntity entity) {
        // The entity is stored first because showDataNormalView and the tracking calls below read
        // this field.
        this.mBuildInfoEntity = entity;
        removeExceptionView();
        showDataNormalView();
        // Collection status is fetched only once the building is known to exist.
        mPresenter.getCollectionStatus(mProdId);
        //模块曝光
        trackView(mBannerView);
        // Banner and base info are reported at once because they are on screen without scrolling;
        // other sections are reported later through traceModuleShow.
        trackView(mBaseInfoView);
        // 初始化分享的数据
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                // The screenshot is taken 500 ms later, after the new data has been laid out, and
                // its bitmap is kept in cacheBmp for sharing.
                getScreenShot();
            }
        }, 500);
        // Stored for other screens under this key; onDestroy removes it.
        CacheStore.put("key_im_entity_info", mBuildInfoEntity);
    }

    @Override
    public void onGetBannerListSuccess(BGBannerBean data) {
        // With no gallery data the banner falls back to a static background.
        if (data != null) { // 有画廊信息
            mBannerView.updateData(data);
        } else {
            mBannerView.setBackgroundResource(R.drawable.banner);
        }
    }

    @Override
    public void onGetCollectionStatus(boolean isCollection) {

        if (mCollectIv != null) { // 更新收藏状态
            mCollectIv.setSelected(isCollection);
        }
    }


    /**
     * 显示详情页数据
     */
    private void showDataNormalView() {
        // The toolbar is hidden on the normal page; the error and off-shelf views show it again.
        mToolBar.setVisibility(View.GONE);
        // Needs mBuildInfoEntity set, as onBaseInfoSuccess does before calling here.
        initBaseView();
        mBaseInfoView.setBuildingInfo(mBuildInfoEntity);
        mBannerView.setBuildingInfo(mBuildInfoEntity);
        mBottomTrayView.setBuildingInfo(mBuildInfoEntity);
        mAdviserView.setBuildingInfo(mBuildInfoEntity);

        mRenderView.setBuildingInfo(mBuildInfoEntity);
        mBuildingInfoView.setBuildingInfo(mBuildInfoEntity);
        mBrochureView.setBuildingInfo(mBuildInfoEntity);
        mBuildEvaluationView.setBuildingInfo(mBuildInfoEntity);
        mCounselorView.setBuildingInfo(mBuildInfoEntity);
        mCountDownView.setBuildingInfo(mBuildInfoEntity);
        mCouponTicketView.setBuildingInfo(mBuildInfoEntity);
        mRuleView.setBuildingInfo(mBuildInfoEntity);
        mDynamicView.setBuildingInfo(mBuildInfoEntity);
        mGuessLikeView.setBuildingInfo(mBuildInfoEntity, mProdId);
        mHousePriceView.setBuildingInfo(mBuildInfoEntity);
        mLocationView.setBuildingInfo(mBuildInfoEntity);
        mSaleHousingView.setBuildingInfo(mBuildInfoEntity);
        mServiceChargeView.setBuildingInfo(mBuildInfoEntity);
        mServingCustomerView.setBuildingInfo(mBuildInfoEntity, mProdId, mFrom);
        mBuildingMomentView.setBuildingInfo(mBuildInfoEntity, mFrom);
    }

    private void initBaseView() {
        mTitleTv.setText(mBuildInfoEntity.getBuildName());
        boolean showLiveIcon = true;
        String liveStatus = mBuildInfoEntity.getLiveStatus();
        // Only status "2" and "3" show the live button, each with its own label and animation; any
        // other value hides it.
        if ("2".equals(liveStatus)) { //直播中
            mLiveDescTv.setText("直播中");
            mLiveTv.setVisibility(View.VISIBLE);
            mLottieView.setAnimation("lottie/live.json");
        } else if ("3".equals(liveStatus)) { //回顾
            mLiveDescTv.setText("回顾");
            mLiveTv.setVisibility(View.VISIBLE);
            mLottieView.setAnimation("lottie/live_end.json");
        } else {
            mLiveTv.setVisibility(View.GONE);
            showLiveIcon = false;
        }
        if (mBuildInfoEntity.isSampleRoom()) {
            mVrLecture.setVisibility(View.VISIBLE);
        }
        // Without the live button the VR button is moved up to a 12dp top margin.
        if (!showLiveIcon) {
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mVrLecture.getLayoutParams();
            param.topMargin = ScreenUtils.dp2px(12f);
            mVrLecture.requestLayout();
        }
    }


    @Override
    public void showBuildingErrorView() {
        // The normal page hides the toolbar, so the error view shows it with a top margin of the
        // status bar height to keep the back button reachable.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        mToolBar.setLayoutParams(params);
        mToolBar.setVisibility(View.VISIBLE);
        showGetDataError();
    }

    @Override
    public void showBuildingOffView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        mToolBar.setLayoutParams(params);
        mToolBar.setVisibility(View.VISIBLE);
        // Unlike the error view, this one offers no reload.
        showErrorViewHideReload("楼盘已下架", R.drawable.building_off_new);
    }

    @Override
    public void onGetWeChatShareList(List<? extends BubbleWeChatEntity> datas) {
        // The bubble view is looked up only when this data arrives, which is why onDestroy checks
        // it for null.
        mBubbleView = findViewById(R.id.bubble_view);
        mBubbleView.setData(datas);
    }

    @Override
    public void onGetAdBanner(AdInfo floatAd, AdInfo bannerAd) {
        if (null != floatAd) {
            // Each ad is bound only when present; a missing one leaves its view as it was.
            mFloatAdView.bind(1, floatAd);
        }
        if (null != bannerAd) {
            mBannerView.setBannerAdvIv(bannerAd);
        }

    }


    @Override
    public void onFloatWindowSuccess(ArrayList<FloatEntity> leftIconList, ArrayList<FloatEntity> iconConfigList,ArrayList<FloatEntity> headerFloatList) {
        // Left-side floating icons are set up here, and the header float list and icon
        // configuration go to the base info view.
        initFloatBtn(leftIconList);
        mBaseInfoView.setHeaderFloatList(headerFloatList);
        mBaseInfoView.updateIconConfig(iconConfigList);
    }

    /**
     * 初始化悬浮窗
     *
     * @param floatEntities
     */
    private void initFloatBtn(List<FloatEntity> floatEntities) {
        // With no floating entries the WeChat consultant and group list is loaded as the fallback.
        if (floatEntities.size() != 0) {
            boolean showBuildGroup = true; // 标志遍历完成后是否显示顾问和群聊
            for (FloatEntity entity : floatEntities) {
                // An entry is shown only when its state is "0"; positions other than the three
                // labels are ignored.
                boolean noGone = "0".equals(entity.getState()); // 状态为0时显示
                switch (entity.getPosition()) {
                    case "左下角":
                        setUpView(leftBottomIv, noGone, entity);
                        break;
                    case "左上角":
                        setUpView(leftTopIv, noGone, entity);
                        break;
                    case "右下角":
                        // The last bottom-right entry decides the fallback: shown, it replaces the
                        // WeChat list; hidden, the list loads. Entries [top-left "0", bottom-right
                        // "0"] show both icons and skip the list, while bottom-right "1" hides
                        // that icon and loads it.
                        showBuildGroup = !noGone;
                        setUpView(rightBottomIv, noGone, entity);
                        break;
                }
            }
            // Loads the fallback list only when no bottom-right icon is shown.
            if (showBuildGroup) { // 保底方案- 顾问和群聊
                mPresenter.loadWeChatList(); // 显示微信分享等顾问 和 群聊
            }
        } else {
            mPresenter.loadWeChatList(); // 显示微信分享等顾问 和 群聊
        }
    }


    private void setUpView(CommonImageView iv, boolean isShowView, final FloatEntity entity) {
        // A shown icon loads its image and opens the entry's link on tap; a hidden one becomes
        // GONE.
        if (isShowView) {
            iv.setVisibility(View.VISIBLE);
            iv.loadImage(entity.getImgUrl());
            iv.setOnClickListener(new View.OnClickListener() { // 处理跳转
                @Override
                public void onClick(View v) {
                    FloatLinkHandler.handleFloatLink(entity, "楼盘详情");
                }
            });
        } else {
            iv.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroy() {
        // Releases the share manager, then lets each section clean up before the activity itself
        // is torn down.
        ShareManager.getInstance().release();
        if (mMasterPlanView != null) {
            mMasterPlanView.onActivityDestroy();
        }
        if (mSaleHousingView != null) {
            mSaleHousingView.onActivityDestroy();
        }
        if (mLocationView != null) {
            mLocationView.onActivityDestroy();
        }
        if (mCouponTicketView != null) {
            mCouponTicketView.onActivityDestroy();
        }
        if (mBuildEvaluationView != null) {
            mBuildEvaluationView.onActivityDestroy();
        }
        if (mAdviserView != null) {
            mAdviserView.onActivityDestroy();
        }
        if (mBottomTrayView != null) {
            mBottomTrayView.onActivityDestroy();
        }
        if (mBaseInfoView != null) {
            mBaseInfoView.onActivityDestroy();
        }
        if (mCountDownView != null) {
            mCountDownView.onActivityDestroy();
        }
        if (mDynamicView != null) {
            mDynamicView.onActivityDestroy();
        }
        if (mRenderView != null) {
            mRenderView.onActivityDestroy();
        }
        if (mBrochureView != null) {
            mBrochureView.onActivityDestroy();
        }
        if (mRuleView != null) {
            mRuleView.onActivityDestroy();
        }
        if (mGuessLikeView != null) {
            mGuessLikeView.onActivityDestroy();
        }
        if (mSupportView != null) {
            mSupportView.onActivityDestroy();
        }
        if (mHousePriceView != null) {
            mHousePriceView.onActivityDestroy();
        }
        if (mCounselorView != null) {
            mCounselorView.onActivityDestroy();
        }
        if (mServiceChargeView != null) {
            mServiceChargeView.onActivityDestroy();
        }
        if (mServingCustomerView != null) {
            mServingCustomerView.onActivityDestroy();
        }
        if (mDisclaimerView != null) {
            mDisclaimerView.onActivityDestroy();
        }
        if (mBuildingMomentView != null) {
            mBuildingMomentView.onActivityDestroy();
        }
        if (mCourseView != null) {
            mCourseView.onActivityDestroy();
        }

        if (mBubbleView != null) {
            mBubbleView.stopAnimations();
        }
        if (helper != null) {
            helper.cancelAnimation();
        }
        // Removes the shared cache keys this page set or uses, so they do not outlive it.
        CacheStore.remove("inletSource");
        CacheStore.remove("key_im_entity_info");
        CacheStore.remove("经纪人店铺");
        // super.onDestroy runs last, after all the cleanup above.
        super.onDestroy();
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets ARouter fill any injected fields of this activity.
        ARouter.getInstance().inject(this);
        // Starts timing the first visible stretch for onStop.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Restarting the clock makes each return to the page report its own duration.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void finish() {
        //判断是否从直播间跳转而来
        if (!TextUtils.isEmpty(mFrom) && "live".equals(mFrom)) {
            // When opened from a live room, a refresh event is posted on the way out.
            EventBus.getDefault().post(new ReFreshWebEvent());
        }
        if (!TextUtils.isEmpty(mProdId)) {
            // Clears the stored state for this building id, skipped when the id was never set.
            ProductCache.INSTANCE.removeState(mProdId);
        }
        super.finish();
    }

    /**
     * 统计页面停留时长
     */
    @Override
    public void onStop() {
        super.onStop();
        // Duration is measured from the last onCreate or onRestart; the entity may still be null
        // if base info never loaded.
        Long endTime = System.currentTimeMillis();
        BuildingTracker.trackDetailPageVisitTime(mBuildInfoEntity, endTime - mStartTime, mFrom);
    }


    private Bitmap getScreenShot() {
        // Builds the scroll view's drawing cache so its bitmap can be read.
        mScrollView.setDrawingCacheEnabled(true);
        mScrollView.buildDrawingCache();
        // Only the first bitmap is kept; later calls return that same bitmap object.
        if (cacheBmp == null) {
            cacheBmp = mScrollView.getDrawingCache();
        }
        return cacheBmp;
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onGuessLikeClickEvent(GuessLikeClickEvent event) {
        // Only clicks for this building are tracked; the subscription exists only between onResume
        // and onPause.
        if (event != null && TextUtils.equals(event.getProdId(), mProdId)) {
            BuildingTracker.trackRecommendLpClick(mBuildInfoEntity, mFrom, event.getPosition(), event.getEntity(), mGuessLikeView
                    .getRecommendTrackVar());
        }
    }

    /******************************************************************************************************************************
     ===================================================区块 start=====================================================================
     *****************************************************************************************************************************/

    @Override
    public void onBuildChunkChange(int type, boolean show) {
        // Reacts to a section reporting that it has data or none, using the same type numbers as
        // onLoadConfigResult.
        String title = "";
        // Whether the tabs are rebuilt at the end; it stays true for an unknown type.
        boolean b = true;// 是否有导航标题
        BaseChunkView view = null;
        switch (type) {
            case 4:
                view = mSaleHousingView;
                b = true;
                title = TabLabels.TITLE_ON_SALE;
                break;
            case 5:
                view = mRenderView;
                b = true;
                title = TabLabels.TITLE_APARTMENT;
                break;
            case 6:
                view = mAdviserView;
                b = true;
                title = TabLabels.TITLE_ADVISER;
                break;
            case 7:
                view = mDynamicView;
                b = true;
                title = TabLabels.TITLE_DYNAMIC;
                break;
            case 8:
                view = mSupportView;
                b = true;
                title = TabLabels.TITLE_SUPPORT;
                break;
            case 9:
                view = mGuessLikeView;
                b = true;
                title = TabLabels.TITLE_GUESS_LIKE;
                // Showing or hiding guess-like also reports a page view with its recommendation
                // variable.
                BuildingTracker.trackDetailPageView(mBuildInfoEntity, mFrom, mGuessLikeView.getRecommendTrackVar());
                break;
            case 10:
                view = mCouponTicketView;
                b = true;
                // Shares the on-sale title with type 4, but the coupons are added without a tab, so
                // hiding them leaves the on-sale tab.
                title = TabLabels.TITLE_ON_SALE;
                break;
            case 11:
                view = mCountDownView;
                // Sections without a tab leave the tab strip untouched.
                b = false;
                break;
            case 12:
                view = mMasterPlanView;
                b = true;
                title = TabLabels.TITLE_MASTER_PLAN;
                break;
            case 13:
                view = mLocationView;
                b = true;
                title = TabLabels.TITLE_LOCATION;
                break;
            case 14:
                view = mRuleView;
                b = false;
                break;
            case 15:
                view = mBrochureView;
                b = false;
                break;
            case 17:
                view = mHousePriceView;
                b = true;
                title = TabLabels.TITLE_HOUSE_PRICE;
                break;
            case 18:
                view = mBuildEvaluationView;
                b = true;
                title = TabLabels.TITLE_EVALUATION;
                break;
            case 19:
                view = mCounselorView;
                b = true;
                title = TabLabels.TITLE_COUNSELOR;
                break;
            case 20:
                view = mServiceChargeView;
                b = false;
                break;
            case 23:
                view = mBuildingMomentView;
                b = true;
                title = TabLabels.TITLE_MOMENT;
                break;
            case 24:
                view = mServingCustomerView;
                b = true;
                title = TabLabels.TITLE_SERVING_CUSTOMER;
                break;
            case 25:
                view = mCourseView;
                b = true;
                break;
            // An unknown type leaves view null, so only the tabs are rebuilt.
            default:
                break;
        }
        // Showing makes the section visible and clears its no-data flag; it adds no tab, since
        // tabs are added only by onLoadConfigResult.
        if (show) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                updateViewDataFlag(view, false);
            }
        } else {
            // Only a listed section has a tab: its own, at its place in the list (a section added
            // without a title, such as the coupons, takes no other section's tab of the same title).
            int index = mContentViewList.indexOf(view);
            if (index >= 0) {
                // Removes the section's own title at index + 1 together with its list entry,
                // keeping the two lists aligned.
                mTitles.remove(index + 1);
                mContentViewList.remove(index);
            }
            if (view != null) {
                // Hidden and flagged, so later configuration loads keep it out of the page.
                view.setVisibility(View.GONE);
                updateViewDataFlag(view, true);
            }

        }
        // Rebuilt from the updated titles so the tab count matches the listed sections.
        if (b) {
            initTabs();
        }
    }

    /**
     * 按配置顺序添加各区块
     */
    @Override
    public void onLoadConfigResult(boolean success, ArrayList<TopicEntity> topics) {
        if (success) {
            // Both lists start over with the main tab at index 0, so every configuration load
            // rebuilds the tab map from scratch.
            mContentViewList.clear();
            mTitles.clear();
            mTitles.add(TabLabels.TITLE_MAIN);
            for (TopicEntity entity : topics) {
                switch (entity.getColumnType()) {
                    // Type 0 is a free topic column, built as a new item view and appended without
                    // a tab.
                    case 0: {
                        ContentItemView itemView = new ContentItemView(this);
                        itemView.bindTopic(entity, mProdId);
                        addTopicView(itemView, entity);
                        break;
                    }
                    case 4:
                        addChunkView(mSaleHousingView, TabLabels.TITLE_ON_SALE);
                        break;
                    case 5:
                        addChunkView(mRenderView, TabLabels.TITLE_APARTMENT);
                        break;
                    case 6:
                        addChunkView(mAdviserView, TabLabels.TITLE_ADVISER);
                        break;
                    case 7:
                        addChunkView(mDynamicView, TabLabels.TITLE_DYNAMIC);
                        break;
                    case 8:
                        addChunkView(mSupportView, TabLabels.TITLE_SUPPORT);
                        break;
                    case 9:
                        addChunkView(mGuessLikeView, TabLabels.TITLE_GUESS_LIKE);
                        break;
                    case 11:
                        addChunkView(mCountDownView, null);
                        break;
                    case 12:
                        addChunkView(mMasterPlanView, TabLabels.TITLE_MASTER_PLAN);
                        break;
                    case 13:
                        addChunkView(mLocationView, TabLabels.TITLE_LOCATION);
                        break;
                    case 14:
                        addChunkView(mRuleView, null);
                        break;
                    case 15:
                        addChunkView(mBrochureView, null);
                        break;
                    case 17:
                        addChunkView(mHousePriceView, TabLabels.TITLE_HOUSE_PRICE);
                        break;
                    case 18:
                        addChunkView(mBuildEvaluationView, TabLabels.TITLE_EVALUATION);
                        break;
                    case 19:
                        addChunkView(mCounselorView, TabLabels.TITLE_COUNSELOR);
                        break;
                    case 20:
                        addChunkView(mServiceChargeView, null);
                        break;
                    case 23:
                        addChunkView(mBuildingMomentView, TabLabels.TITLE_MOMENT);
                        break;
                    case 24:
                        addChunkView(mServingCustomerView, TabLabels.TITLE_SERVING_CUSTOMER);
                        break;
                    case 25:
                        addChunkView(mCourseView, null);
                        break;
                    default:
                        break;
                }
            }
            // Tabs are built once, after all sections have been listed.
            initTabs();
            // The disclaimer is appended after the configured sections, so it comes last on every
            // load.
            addChunkView(mDisclaimerView, null);
        }
        // Scrolling is enabled one second later whether or not the configuration loaded.
        setScrollViewEnable();
    }


    private void trackView(View view) {
        // Views without a TrackInfo tag are not tracked.
        if (!hasTrackTag(view)) {
            return;
        }
        TrackInfo trackInfo = (TrackInfo) view.getTag();
        // Reports a module once per appearance: first visibility reports and marks it, while a
        // view already marked stays silent.
        if (CommonUtils.isViewVisible(view) && !trackInfo.isVisibleOnScreen) {
            trackInfo.isVisibleOnScreen = true;
            BuildingTracker.trackModuleShow(mBuildInfoEntity, trackInfo.tag);
        } else if (!CommonUtils.isViewVisible(view)) {
            // Leaving view clears the mark so the next appearance is reported again; the
            // disclaimer starts marked, so its first appearance is not reported.
            trackInfo.isVisibleOnScreen = false;
        }
    }

    public void traceModuleShow() {
        // No tracking until base info has loaded, since every report carries the building entity.
        if (mBuildInfoEntity == null) {
            return;
        }
        // Checks every child of the container, including topic views and sections without tabs.
        for (int i = 0; i < mChunkViewParent.getChildCount(); i++) {
            View child = mChunkViewParent.getChildAt(i);
            trackView(child);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // A finger drag hands tab following back to the scroll position.
            case MotionEvent.ACTION_MOVE:
                tagFlag = false;
                break;
        }
        // Returning false lets the touch continue to the scroll view.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a return to the page the building is checked for off-shelf status and the
        // serving-customer section is refreshed.
        if (!mIsFirstEnter) {
            mPresenter.isBuildingOff(mProdId);
            mServingCustomerView.setBuildingInfo(mBuildInfoEntity, mProdId, mFrom);
        }
        mIsFirstEnter = false;
        if (mCountDownView != null) {
            mCountDownView.onActivityResume();
        }
        // Registration here is paired with unregistering in onPause, so events arrive only while
        // the page is in the foreground.
        EventBus.getDefault().register(this);
        // The gyroscope is likewise registered only while resumed.
        GyroscopeManager.Companion.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        GyroscopeManager.Companion.getInstance().unRegister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another screen returns the collected state in this extra; a missing extra counts as not
        // collected.
        if (requestCode == COLLECT_BUILDINGDETAIL_REQUESTCODE && data != null) {
            boolean isCollection = data.getBooleanExtra("collect_community_city", false);
            onGetCollectionStatus(isCollection);
        } else if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) { // 登陆成功
            // After a successful login the collection state is fetched again for the icon.
            if (mPresenter != null) {
                mPresenter.getCollectionStatus(mProdId);
            }
        }
    }

    private void setScrollViewEnable() {
        // Scrolling is enabled on the main thread after a one-second delay.
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (mScrollView != null) {
                    mScrollView.setScrollable(true);
                }
            }
        }, 1000);
    }

    /**
     * 记录最近浏览记录
     */
    @Override
    public void addRecord() {
        // Records the building in the browse history again, as initData does.
        mPresenter.addRecord(mProdId);
    }

    @Override
    public boolean isSetKeyboardHelper() {
        return true;
    }

    @Override
    public void onScroll(int currentScrollY, int previousScrollY) {

        // Scroll offset as a share of half the banner height, used below as the toolbar alpha:
        // with a banner 900 high, scrollY 180 gives 0.4 and 450 gives 1.
        float maxMoveHeight = (float) currentScrollY / mBannerView.getMeasuredHeight() * 2;

        Logger.debug(TAG, "onScroll scrollY=" + currentScrollY + ",oldScrollY=" + previousScrollY);

        // The floating ad expands while scrolling up and collapses while scrolling down.
        mFloatAdView.setExpand(currentScrollY < previousScrollY);
        // Past 80 pixels the top bar turns white with dark icons, a light status bar, the title
        // and the tabs; below that it is transparent with white icons and no tabs.
        if (currentScrollY > 80) {
            topLl.setAlpha(maxMoveHeight);
            mTitleTv.setVisibility(View.VISIBLE);
            topLl.setBackgroundColor(getResources().getColor(R.color.bg_white_color));
            mBackIv.setImageResource(R.drawable.black_back);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            mTab.setVisibility(View.VISIBLE);
            mShareIv.setImageResource(R.drawable.share_black);
            if (mCollectIv != null) {
                mCollectIv.setImageResource(R.drawable.selector_house_collection_black);
            }
        } else {
            // At or near the top the bar is fully opaque but transparent in colour, letting the
            // banner show through.
            topLl.setAlpha(1f);
            topLl.setBackgroundColor(getResources().getColor(R.color.transparent));
            mShareIv.setImageResource(R.drawable.share_white);
            mBackIv.setImageResource(R.drawable.back_white);
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
            mTab.setVisibility(View.GONE);
            mTitleTv.setVisibility(View.GONE);
            if (mCollectIv != null) {
                mCollectIv.setImageResource(R.drawable.selector_house_collection_white);
            }
        }
    }
    /******************************************************************************************************************************
     =================================================区块 end========================================================================
     ******************************************************************************************************************************/
}
