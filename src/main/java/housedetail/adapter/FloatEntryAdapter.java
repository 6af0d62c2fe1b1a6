/*
 * Renders the floating entry icons of a building page and routes their taps. convert uses each
 * entity's state and template name to show a WeChat drawable, the poster drawable, a remote image
 * or nothing. Taps go to openWechatPage, openPosterPage or FloatLinkHandler. buildingInfo, set
 * through setBuildingInfo, supplies the WeChat id, the click events and both page builders, so it
 * should be set before rows bind.
 */
package housedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.analytics.BuildingTracker;
import app.housedetail.share.FloatLinkHandler;
import app.housedetail.share.UserManager2;
import app.routing.ARouterUtil;
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity;
import com.alrebex.bao.basebusiness.event.ModuleClickEvent;
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.domain.entity.FloatEntity;
import com.alrebex.lib.commonkit.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatEntryAdapter extends CommonAdapter<FloatEntity> {

    /**
     * Starts empty and is overwritten on each bind while buildingInfo is set; without a building
     * it keeps its last value.
     */
    public String wechatId = "";
    public BuildingInfoEntity buildingInfo;

    public FloatEntryAdapter(Context context, int layoutId, List<FloatEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final FloatEntity entity, int position) {

        final String templateName = entity.getTemplateName();
        // Only state "0" shows the entry; null or any other state hides the icon. Calling
        // "0".equals avoids dereferencing a null state.
        final boolean show = "0".equals(entity.getState());
        CommonImageView iconIv = holder.getView(R.id.icon_iv);
        TextView iconText = holder.getView(R.id.icon_text);
        if (buildingInfo != null) {
            wechatId = buildingInfo.getBuildWeixin();
        }
        if (show) {
            iconText.setText(templateName);
            iconIv.setVisibility(View.VISIBLE);
            if ("公众号".equals(templateName) && !TextUtils.isEmpty(wechatId)) {
                // Picks the circle or square WeChat drawable to match how the icon view is
                // configured.
                if (iconIv.isCircle()) {
                    iconIv.setImageResource(R.drawable.wechat_circle);
                } else {
                    iconIv.setImageResource(R.drawable.wechat_square);
                }
            } else if ("公众号".equals(templateName) && TextUtils.isEmpty(wechatId)) {
                // A WeChat entry without an id clears its text and hides the icon.
                iconText.setText("");
                iconIv.setVisibility(View.INVISIBLE);
            } else if ("分享海报".equals(templateName)) {
                iconIv.setImageResource(R.drawable.detail_icon_preferential);
            } else {
                iconIv.loadImage(entity.getImgUrl());
            }
            iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both module events are posted for every template whenever buildingInfo is
                    // set, before routing. A WeChat entry without an id falls through to
                    // FloatLinkHandler.
                    if (buildingInfo != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent("点击公众号", buildingInfo.getBuildId()));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent("基础信息", buildingInfo.getBuildId()));
                    }
                    if ("公众号".equals(templateName) && !TextUtils.isEmpty(wechatId)) {
                        openWechatPage();
                    } else if ("分享海报".equals(templateName)) {
                        openPosterPage();
                    } else {
                        FloatLinkHandler.handleFloatLink(entity, "楼盘详情");
                    }
                }
            });
        } else {
            // Only the icon is hidden here; the text view is left as it was.
            iconIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 打开微信公众号
     */
    public final void openWechatPage() {
        // Formats BUILDING_WECHAT with the build id, appends prodName as a query parameter and
        // prefixes ENV.h5Url. It then opens the page and tracks lppublicClick. Without
        // buildingInfo it does nothing.
        if (buildingInfo == null) {
            return;
        }
        Map<String, String> searchMap = new HashMap<>(2);
        searchMap.put("prodName", buildingInfo.getBuildName());
        String uri = String.format(ConsumerApiConfig.H5.BUILDING_WECHAT, buildingInfo.getBuildId());
        uri = UrlUtils.addParams(uri, searchMap);
        ARouterUtil.openWebPage(ENV.h5Url.concat(uri));
        BuildingTracker.trackLpEvent(buildingInfo, "lppublicClick");
    }

    /**
     * 分享海报
     */
    public final void openPosterPage() {
        // Login is checked before buildingInfo, so a logged-out user is sent to login even when no
        // building is set.
        if (!UserManager2.isLoggedIn()) {
            ARouterUtil.openLoginDefault();
            return;
        }
        if (buildingInfo == null) {
            return;
        }
        int sourcePage = 2;
        // With build id 123 the path is /building/123/details/poster?sourcePage=2, which is then
        // prefixed with ENV.h5Url.
        String uri = String.format("/building/%s/details/poster?sourcePage=%s", buildingInfo.getBuildId(), sourcePage);
        ARouterUtil.openWebPage(ENV.h5Url.concat(uri));
        BuildingTracker.trackLpEvent(buildingInfo, "fxPosterClick");
    }

    /**
     * Does not notify the adapter, so icons pick up the new WeChat id only on their next bind.
     */
    public void setBuildingInfo(BuildingInfoEntity info) {
        this.buildingInfo = info;
    }
}
