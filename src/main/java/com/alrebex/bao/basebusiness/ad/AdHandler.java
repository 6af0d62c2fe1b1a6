/*
 * Turns an ad's settings into an in-app navigation. handleAdNav picks a handler from the ad's
 * source value. URL ads try a mini program first, then open a share web view or a plain web view.
 * App-page ads parse the C or B client page field, as ENV.isClientC() selects, and map the number
 * to a fixed ARouterUtil call. Other sources open the building detail, news, search or live pages,
 * and the boolean results report only whether a target was chosen. The methods keep no state of
 * their own; each call reads only the AdInfo or arguments it is given.
 */
package com.alrebex.bao.basebusiness.ad;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.live.LiveNavInfo;
import com.alrebex.lib.commonkit.utils.UrlUtils;

import app.core.MiniProgramLauncher;
import app.log.Logger;
import app.routing.ARouterUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告工具类
 */
public class AdHandler {

	/**
	 * 广告导航
	 *
	 * @param source           广告资源
	 * @param sourceId         资源id
	 * @param sourceUrl        资源地址
	 * @param projectLink      是否关联项目：1 是，0 不是
	 * @param projectId        项目id
	 */
	public static void handleAdNav(int source, String sourceId, String sourceUrl,
								   int projectLink, String projectId) {
		// Only these five fields are filled, so share is 0 and a URL ad always takes the plain web
		// view branch; the boolean result of the delegate is discarded.
		AdInfo adInfo = new AdInfo();
		adInfo.setSource(source);
		adInfo.setSourceId(sourceId);
		adInfo.setSourceUrl(sourceUrl);
		adInfo.setProjectLink(projectLink);
		adInfo.setProjectId(projectId);
		handleAdNav(adInfo);
	}

	/**
	 * 处理广告导航
	 *
	 * @param adInfo adInfo
	 * @return 是否处理成功
	 */
	public static boolean handleAdNav(AdInfo adInfo) {
		// An empty fromPage only matters for building-detail ads, where it is passed on as the
		// current page.
		return handleAdNav(adInfo, "");
	}

	/**
	 * 处理广告导航
	 *
	 * @param adInfo   adInfo
	 * @param fromPage 来源页面
	 * @return 是否处理成功
	 */
	public static boolean handleAdNav(AdInfo adInfo, String fromPage) {
		// Stays false for SOURCE_NONE and for any source value not listed, so callers can tell
		// that nothing was opened.
		boolean ret = false;
		int source = adInfo.getSource();
		switch (source) {
			case AdSource.SOURCE_URL:
				// 跳转小程序
				if (MiniProgramLauncher.openMiniProgramUrl(adInfo.getSourceUrl())) {
					ret = true;
					break;
				}
				if (adInfo.canShare()) {
					handleShareAd(adInfo);
				} else {
					handleUrl(adInfo);
				}
				// Reported as handled whichever web view was chosen; the navigation's own outcome
				// is not checked.
				ret = true;
				break;
			case AdSource.SOURCE_IMAGE_TEXT:
				handleImageText(adInfo);
				ret = true;
				break;
			case AdSource.SOURCE_BUILDING_DETAIL:
				handleBuildingDetail(adInfo, fromPage);
				ret = true;
				break;
			case AdSource.SOURCE_NONE:
				break;
			case AdSource.SOURCE_APP_AGE:
				// Unlike the fixed true cases, this result depends on whether the page string
				// parsed and matched a known page number.
				ret = handleAppPage(adInfo);
				break;
			case AdSource.SOURCE_SEARCH_RESULT:
				ret = handleSearch(adInfo);
				break;
			case AdSource.SOURCE_LIVE:
				ret = handleLive(adInfo);
				break;
			default:
				break;

		}
		return ret;
	}

	public static boolean handleAppPage(AdInfo adInfo) {
		// The C client reads cappPage and the B client reads bappPage, so an ad that fills only
		// one of them works on one client only.
		String appPage = ENV.isClientC() ? adInfo.getCappPage() : adInfo.getBappPage();
		try {
			// A null, empty or non-numeric string throws NumberFormatException here, which the
			// catch turns into false.
			int pageType = Integer.parseInt(appPage);
			if (ENV.isClientC()) {
				// C端
				return handleCAppPageJump(pageType);
			} else {
				// B端
				return handleBAppPageJump(pageType);
			}
		} catch (NumberFormatException e) {
			Logger.error(e.getMessage());
			return false;
		}
	}

	/**
	 * 跳转B端APP内页
	 *
	 * @param pageType 页面类型
	 * @return 是否已跳转
	 */
	public static boolean handleBAppPageJump(int pageType) {
		// Page numbers not in this table fall through to false. The main tab indices used here (0,
		// 1 and 2) do not mean the same pages as in the C table.
		switch (pageType) {
			case AdBAppPage.AD_PAGE_4_HOME:
				ARouterUtil.openMainTab(0);
				return true;
			case AdBAppPage.AD_PAGE_4_BUILDING_LIST:
				ARouterUtil.openMainTab(1);
				return true;
			case AdBAppPage.AD_PAGE_4_BUILDING_FORECAST:
				ARouterUtil.openEstateForecast();
				return true;
			case AdBAppPage.AD_PAGE_4_BUILDING_MAP:
				ARouterUtil.openCurrentCityBuildingMap("广告");
				return true;
			case AdBAppPage.AD_PAGE_4_MINE_CUSTOMER:
				ARouterUtil.openMyCustomerWebView();
				return true;
			case AdBAppPage.AD_PAGE_4_MINE_COUPON:
				ARouterUtil.openWebViewWithIntercept(true, "/my/coupon");
				return true;
			case AdBAppPage.AD_PAGE_4_MINE_ORDER:
				ARouterUtil.openMiddleOto(4);
				return true;
			case AdBAppPage.AD_PAGE_4_MINE_INVITE:
				ARouterUtil.openWebViewWithIntercept(true, "/my/invite?from=my");
				return true;
			case AdBAppPage.AD_PAGE_4_MESSAGE:
				ARouterUtil.openMessageMain();
				return true;
			case AdBAppPage.AD_PAGE_4_RECOMMEND:
				ARouterUtil.openMainTab(2);
				return true;
			case AdBAppPage.AD_PAGE_4_LOGIN:
				ARouterUtil.openLoginDefault();
				return true;
			case AdBAppPage.AD_PAGE_4_REAL_NAME_AUTH:
				ARouterUtil.openAuthentication();
				return true;
			case AdBAppPage.AD_PAGE_4_LIVE_BROADCAST:
				ARouterUtil.openLiveBroadcastSquare();
				return true;
			case AdBAppPage.AD_PAGE_4_MINE_SETTING:
				ARouterUtil.openPersonalDetails();
				return true;
		}
		return false;
	}

	/**
	 * 跳转C端APP内页
	 *
	 * @param pageType 页面类型
	 * @return 是否已跳转
	 */
	public static boolean handleCAppPageJump(int pageType) {
		// Compared with the B table, the building list here opens openBuildingList(0) rather than
		// tab 1, and the message page opens main tab 2, while news takes tab 1.
		switch (pageType) {
			case AdCAppPage.AD_PAGE_4_HOME:
				ARouterUtil.openMainTab(0);
				return true;
			case AdCAppPage.AD_PAGE_4_BUILDING_LIST:
				ARouterUtil.openBuildingList(0);
				return true;
			case AdCAppPage.AD_PAGE_4_BUILDING_FORECAST:
				ARouterUtil.openEstateForecast();
				return true;
			case AdCAppPage.AD_PAGE_4_BUILDING_MAP:
				ARouterUtil.openCurrentCityBuildingMap("广告");
				return true;
			case AdCAppPage.AD_PAGE_4_MINE_COUPON:
				ARouterUtil.openWebViewWithIntercept(true, "/my/coupon");
				return true;
			case AdCAppPage.AD_PAGE_4_MINE_ORDER:
				ARouterUtil.openMiddleOto(4);
				return true;
			case AdCAppPage.AD_PAGE_4_MESSAGE:
				ARouterUtil.openMainTab(2);
				return true;
			case AdCAppPage.AD_PAGE_4_LIVE_BROADCAST:
				ARouterUtil.openLiveBroadcastSquare();
				return true;
			case AdCAppPage.AD_PAGE_4_NEWS:
				ARouterUtil.openMainTab(1);
				return true;
		}
		return false;
	}

	public static void handleBuildingDetail(AdInfo adInfo, String currentPage) {
		// sourceId serves as the building id, and currentPage is passed on unchanged as the
		// origin.
		ARouterUtil.openBuildingDetailFrom(adInfo.getSourceId(), currentPage);
	}

	public static void handleUrl(AdInfo adInfo) {
		String sourceUrl = adInfo.getSourceUrl();
		Map<String, String> params = new HashMap<>(2);
		// The query key is projectId but the value is sourceId; a null sourceId becomes the text
		// "null" through String.valueOf.
		params.put("projectId", String.valueOf(adInfo.getSourceId()));
		sourceUrl = UrlUtils.addParams(sourceUrl, params);
		// The project id is sent only when projectLink is exactly 1; any other value sends an
		// empty string.
		ARouter.getInstance()
				.build("/jsbridge/CommonWebViewActivity")
				.withBoolean("need_intercept", false)
				.withString("url", sourceUrl)
				.withString("key_project_id", adInfo.getProjectLink() == 1 ? adInfo.getProjectId() : "")
				.navigation();
	}

	/**
	 * 处理空壳活动
	 *
	 * @param type       类型："0" 短链，"1" 图文详情，"2" 小程序
	 * @param sourceId   资源ID
	 * @param sourceCode 资源CODE
	 */
	public static void handleKongKiClick(String type, String sourceId, String sourceCode) {
		// Types are compared as strings, so null or any value other than "0", "1" and "2" does
		// nothing.
		if ("0".equals(type)) {
			// 跳转短链
			ARouterUtil.handleShortcutCode(sourceId, "");
		} else if ("1".equals(type)) {
			// 图文详情
			// 跳转小程序
			if (MiniProgramLauncher.openMiniProgramUrl(sourceId)) {
				return;
			}

			// sourceId is opened as a web page address only after the mini-program launcher
			// declined it.
			ARouterUtil.openWebPage(sourceId);
		} else if ("2".equals(type)) {
			// 打开小程序
			MiniProgramLauncher.openMiniProgramUrl(sourceId);
		}
	}

	/**
	 * 广告图文资讯列表详情跳转
	 */
	public static void handleImageText(AdInfo adInfo) {
		// sourceId becomes the contentId query value; for example "42" gives
		// "/news/detail?contentId=42".
		String url = "/news/detail?contentId=" + adInfo.getSourceId();
		ARouter.getInstance()
				.build("/jsbridge/CommonWebViewActivity")
				.withBoolean("need_intercept", false)
				.withString("url", url)
				.withString("key_project_id", adInfo.getProjectLink() == 1 ? adInfo.getProjectId() : "")
				.navigation();
	}

	/**
	 * handleAdNav reaches this only after canShare() is true, so the whole AdInfo travels as the
	 * parcelable share info, and null is sent only for direct calls with a non-shareable ad.
	 */
	public static void handleShareAd(AdInfo adInfo) {
		ARouter.getInstance()
				.build("/jsbridge/ShareAdWebView")
				.withParcelable("ad_share_info", adInfo.canShare() ? adInfo : null)
				.withBoolean("need_intercept", false)
				.withString("url", adInfo.getSourceUrl())
				.withBoolean("need_intercept", false)
				.navigation();
	}

	public static boolean handleLive(AdInfo adInfo) {
		// The live page gets sourceId and sourceUrl; the method always reports success.
		LiveNavInfo liveNavInfo = new LiveNavInfo(adInfo.getSourceId(), adInfo.getSourceUrl());
		ARouterUtil.openLiveWebView(liveNavInfo);
		return true;
	}

	public static boolean handleSearch(AdInfo adInfo) {
		// The ad's name serves as the search keyword; the two numeric arguments are fixed and
		// passed through unchanged.
		ARouterUtil.openSearchResult(adInfo.getAdName(), 3, 9527);
		return true;
	}
}
