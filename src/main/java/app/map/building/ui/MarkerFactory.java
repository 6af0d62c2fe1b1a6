/*
 * Turns map data beans into Baidu map marker icons and MarkerOptions, and also handles the map
 * page's location view, title bar and old-house bottom sheet. Each batch builder first recycles
 * the descriptors from the previous batch. It then inflates one marker layout, caches its child
 * views in a holder, and for each bean rebinds that view, snapshots it into a new BitmapDescriptor
 * and records it in the caller's list. Each MarkerOptions carries an extraInfo Bundle under
 * "map_mark_type" and "map_mark_info", and refreshOldHouseMarker reads "map_mark_info" back when
 * redrawing. showHouseInfoTitle and restoreMapTitle swap the toolbar as the old-house sheet
 * expands and collapses.
 */
package app.map.building.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.map.MapSimpleView2;
import com.alrebex.bao.basebusiness.map.location.LocationInfo;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.widget.EGToolBar;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.map.bean.MapAreaBuildingBean;
import com.alrebex.bao.calreria.map.bean.MapBuildingBean;
import com.alrebex.bao.calreria.map.bean.MapBusinessDistrictBean;
import com.alrebex.bao.calreria.map.bean.MapMetroBean;
import com.alrebex.bao.calreria.map.bean.MapSimpleBuildingBean;
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean;
import com.alrebex.bao.calreria.map.view.MapLocationView;
import com.alrebex.bao.calreria.map.view.MapOldHouseInfoView;
import com.alrebex.bao.calreria.map.view.MapOldHouseView;
import com.alrebex.bao.calreria.search.view.SearchFilterView;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.city.manager.CityInfoManager;
import app.building.config.BuildConfigModel;
import app.core.CommonUtils;
import app.map.controller.EmptyAnimatorListener;
import app.map.controller.EmptyBottomSheetCallback;
import app.map.building.MapHouseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图标记工厂：管理各种地图标记的创建和渲染
 * <p>
 * 使用持有类缓存 View 组件引用，批量创建时复用同一个 View。
 */
public class MarkerFactory {

    /**
     * Lets initOldHouseInfoBehavior reach the caller without holding its state: getHouseArea is
     * asked again on every expand, so the title follows whichever area is current then.
     */
    public interface OldHouseInfoCallback {
        OldHouseAreaBean getHouseArea();
        /**
         * Called once by initOldHouseInfoBehavior just before the sheet is forced hidden.
         */
        void onClose();
        /**
         * Called from the sheet listener each time the state becomes STATE_HIDDEN, after the map
         * title has been restored.
         */
        void onHidden();
    }

    /**
     * Looks up the area marker's child views once so batch builders can rebind one inflated layout
     * per item without repeated findViewById; any id missing from the layout leaves its field
     * null.
     */
    public static class AreaMarkerViews {
        public View view;
        public ViewGroup areaLayout;
        public TextView areaNameView;
        public TextView buildingCountView;

        public AreaMarkerViews(View view) {
            this.view = view;
            areaLayout = view.findViewById(R.id.area_layout);
            areaNameView = view.findViewById(R.id.marker_area_name);
            buildingCountView = view.findViewById(R.id.marker_building_count);
        }
    }

    /**
     * Child views of the building marker layout, shared by every bean rendered in one batch, so
     * each render call must set every view whose look varies between beans.
     */
    public static class BuildingMarkerViews {
        public View view;
        public ViewGroup layout;
        public AppCompatTextView nameView;
        public TextView statusView;
        public ImageView collectionIcon;
        public TextView priceView;
        public TextView countView;
        public View triangleView;

        public BuildingMarkerViews(View view) {
            this.view = view;
            layout = view.findViewById(R.id.marker_layout);
            nameView = view.findViewById(R.id.marker_building_name);
            statusView = view.findViewById(R.id.marker_building_status);
            collectionIcon = view.findViewById(R.id.collection_img);
            priceView = view.findViewById(R.id.marker_building_price);
            countView = view.findViewById(R.id.marker_count_tv);
            triangleView = view.findViewById(R.id.triangle_view);
        }
    }

    /**
     * Child views of the simple marker layout; used both for simple building markers and for
     * old-house garden markers, which set only the name and backgrounds.
     */
    public static class SimpleMarkerViews {
        public View view;
        public ViewGroup layout;
        public AppCompatTextView nameView;
        public AppCompatTextView countView;
        public View triangleView;

        public SimpleMarkerViews(View view) {
            this.view = view;
            nameView = view.findViewById(R.id.marker_building_name);
            countView = view.findViewById(R.id.marker_count_tv);
            layout = view.findViewById(R.id.marker_layout);
            triangleView = view.findViewById(R.id.triangle_view);
        }
    }

    /**
     * 构建价格文字（包含均价和参考价的条件逻辑）
     *
     * @param price          均价
     * @param referencePrice 参考均价
     * @param withPrefix     是否加"均价"/"参考均价"前缀
     * @param cityId         当前城市ID（用于判断是否展示参考均价）
     */
    public static String buildPriceText(String price, String referencePrice,
                                        boolean withPrefix, String cityId) {
        // Starts from the average price, then lets the city's reference-price switch override it.
        // With price "3.2万", reference "3万", prefix on and the switch on, the result is "参考均价3万";
        // with the switch off it is "均价3.2万".
        String priceText = "";
        if (!TextUtils.isEmpty(price)) {
            priceText = withPrefix ? ("均价" + price) : price;
        }
        try {
            // When the switch is on, the average price is dropped even if present: an empty
            // reference price yields "" rather than falling back to the average.
            if (BuildConfigModel.INSTANCE.isGovPriceEnabled(cityId)) {
                if (!TextUtils.isEmpty(referencePrice)) {
                    priceText = withPrefix ? ("参考均价" + referencePrice) : referencePrice;
                } else {
                    priceText = "";
                }
            }
        } catch (Exception e) {
            // A failure while reading the switch keeps whatever average-price text was built
            // above.
            e.printStackTrace();
        }
        return priceText;
    }

    /**
     * 安全回收 Bitmap 列表
     */
    public static void recycleBitmaps(List<BitmapDescriptor> bitmaps) {
        // Null or empty input is ignored; otherwise every non-null descriptor is freed before the
        // list is emptied.
        if (DataUtils.isListEmpty(bitmaps)) return;
        for (BitmapDescriptor bitmap : bitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap.clearCache();
            }
        }
        // The list object itself is kept and emptied in place, so the caller's reference stays
        // valid for collectBitmap in the batch that follows.
        bitmaps.clear();
    }

    /**
     * 处理位置更新：刷新定位视图、更新可见性
     */
    public static void handleLocationResult(MapOldHouseView houseListView,
                                            LocationInfo locationInfo,
                                            MapLocationView mapLocationView,
                                            CityInfo cityInfo) {
        // On success the list view is refreshed with 0 and the location view gets the new info; on
        // failure it is refreshed with 3 and the location view keeps its old info.
        if (locationInfo.isSuccess()) {
            houseListView.refresh(0);
            mapLocationView.setLocationInfo(locationInfo);
        } else {
            houseListView.refresh(3);
        }
        // Runs on both paths, so visibility is recomputed even after a failed fix, using whatever
        // info the location view already holds.
        updateLocationVisibility(cityInfo, mapLocationView);
    }

    /**
     * 按定位结果切换到所在城市，城市变化时同步筛选栏
     */
    public static void switchToLocatedCity(MapOldHouseView houseListView,
                                           LocationInfo locationInfo,
                                           CityInfo currentCity,
                                           SearchFilterView filterView) {
        try {
            // Any exception here, including one from a null current city, is printed and
            // swallowed, leaving the list and filter untouched.
            CityInfo locatedCity = CityInfoManager.getInstance().matchLocationCity(locationInfo);
            if (locatedCity != null) {
                // The list is rebound with the located city even when it equals the current one;
                // only the filter bar refresh is skipped in that case.
                boolean cityChanged = locatedCity.getId() != currentCity.getId();
                houseListView.bindData(locatedCity, true);
                if (cityChanged) {
                    filterView.refresh(locatedCity.getId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表是否已停止滚动并显示到最后一项
     */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        // Requires a LinearLayoutManager; any other manager makes the cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();
        // With 20 items, last visible position 19 and an idle list the result is true. An empty
        // list has no children, so it is always false, and a list still flinging to the end is
        // false until it settles.
        return childCount > 0 && lastVisiblePosition == itemCount - 1
                && scrollState == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * 初始化二手房信息底部弹层：展开时切换标题栏，收起或隐藏时恢复
     */
    public static BottomSheetBehavior<?> initOldHouseInfoBehavior(Context context,
                                                                  MapOldHouseInfoView infoView,
                                                                  OldHouseInfoCallback callback) {
        // The listener is attached before the initial hide below, so a hide reported by the
        // behavior goes through the same title and onHidden handling as any later hide.
        BottomSheetBehavior<MapOldHouseInfoView> behavior = BottomSheetBehavior.from(infoView);
        behavior.addBottomSheetCallback(new EmptyBottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // Expanded switches to the house title; collapsed and hidden both restore the map
                // title. Other states, such as dragging, change nothing here.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    infoView.setExpanded(true);
                    showHouseInfoTitle(context, callback.getHouseArea(), behavior);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED
                        || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    infoView.setExpanded(false);
                    restoreMapTitle(context);
                }
                // Only a hidden sheet tells the caller via onHidden; a collapsed sheet stays at
                // peek height without a callback.
                if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                    return;
                }
                callback.onHidden();
            }
        });
        behavior.setHideable(true);
        // Peek height is 36% of the screen height, for example 720 px on a 2000 px tall screen,
        // truncated toward zero.
        behavior.setPeekHeight((int) (CommonUtils.getScreenMetrics(context).heightPixels * 0.36F));
        behavior.setSkipCollapsed(false);
        // The caller is told to close before the sheet is hidden, so its own state is cleared
        // ahead of any hidden callback from the listener.
        callback.onClose();
        // The sheet starts hidden and appears only when the caller changes the state later.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        return behavior;
    }

    /**
     * 重新渲染二手房 Marker 图标，完成后执行回调
     */
    public static void refreshOldHouseMarker(Context context, Marker marker, CityInfo cityInfo, Runnable onDone) {
        // A null marker skips the redraw, but onDone still runs.
        if (marker != null) {
            marker.setZIndex(1);
            // Assumes the marker was built with an OldHouseAreaBean under "map_mark_info", as the
            // old-house batch builders do; markers of another bean type make this cast throw.
            OldHouseAreaBean b = (OldHouseAreaBean) marker.getExtraInfo().getParcelable("map_mark_info");
            // Without a city the icon is neither recycled nor replaced (the click set no selected
            // icon then), but the callback still runs.
            if (cityInfo != null) {
                // The current icon is freed before the new one is set, so the old descriptor must
                // not be used afterwards, including from a collected list.
                marker.getIcon().recycle();
                marker.setIcon(createOldHouseMarker(context, b, String.valueOf(cityInfo.getId())));
            }
        }
        // Runs after any redraw, whatever the marker or city state.
        onDone.run();
    }

    /**
     * 标题栏切换为房源标题，返回键收起底部弹层
     */
    public static void showHouseInfoTitle(Context context, OldHouseAreaBean houseArea, BottomSheetBehavior<?> behavior) {
        // Only a BaseUiActivity has the toolbar this needs; any other context makes this a no-op.
        if (!(context instanceof BaseUiActivity)) {
            return;
        }
        BaseUiActivity activity = (BaseUiActivity) context;
        ViewGroup centerLayout = activity.getToolBar().getCenterLayoutStub();
        EGToolBar toolBar = activity.getToolBar();
        // The center layout fades out. The title and back button change when the fade starts, and
        // the layout is set to GONE only when it ends, so it stops taking up space only after it
        // is invisible.
        centerLayout.animate().alpha(0.0F).setListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                centerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // A null area falls back to the fixed title "房源".
                String title = houseArea != null ? houseArea.getGardenName() : "房源";
                activity.setHeadTitle(title);
                toolBar.setLeftTitleDrawable(R.drawable.map_nav_icon_back);
                toolBar.setLeftTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While the house title shows, the back button collapses the sheet instead
                        // of leaving the page; collapsing then restores the map title through the
                        // sheet listener.
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                });
            }
        });
    }

    /**
     * 恢复地图页标题栏，返回键关闭页面
     */
    public static void restoreMapTitle(Context context) {
        if (!(context instanceof BaseUiActivity)) {
            return;
        }
        BaseUiActivity activity = (BaseUiActivity) context;
        ViewGroup centerLayout = activity.getToolBar().getCenterLayoutStub();
        EGToolBar toolBar = activity.getToolBar();
        // animate() returns the view's shared animator, so this listener replaces the one set by
        // showHouseInfoTitle and stays attached for later animations of the view.
        centerLayout.animate().alpha(1.0F).setListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                centerLayout.setVisibility(View.VISIBLE);
                toolBar.setLeftTitleDrawable(R.drawable.black_back);
                toolBar.setLeftTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back reverts to closing the page once the map title is restored.
                        activity.finish();
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    // The map title is set only after the fade-in ends, so the house title remains
                    // visible during the animation.
                    activity.setHeadTitle(R.string.map_building_title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 收集 BitmapDescriptor 到列表（列表为 null 时加入临时列表）
     */
    public static void collectBitmap(BitmapDescriptor descriptor, List<BitmapDescriptor> bitmaps) {
        // A null list is replaced only inside this method; the caller's variable stays null, so
        // the descriptor is held only by this local list.
        if (bitmaps == null) bitmaps = new ArrayList<>();
        bitmaps.add(descriptor);
    }

    /**
     * 更新 MapLocationView 可见性：定位城市与当前城市不同时显示
     */
    public static void updateLocationVisibility(CityInfo cityInfo, MapLocationView mapLocationView) {
        boolean isEqual = false;
        try {
            // An exception here, for example from a location view with no info yet, leaves isEqual
            // false, so the view is shown. Two null city codes count as equal and hide it.
            isEqual = TextUtils.equals(cityInfo.getCityCode(),
                    mapLocationView.getLocationInfo().getCityCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a current city code of "310100" and a located code of "110100" the view is shown;
        // it is hidden only when both codes match.
        boolean show = !isEqual;
        if (show) {
            mapLocationView.setVisibility(View.VISIBLE);
        } else {
            mapLocationView.setVisibility(View.GONE);
        }
    }

    public static Bundle createAreaBundle(MapAreaBuildingBean b) {
        Bundle bundle = new Bundle();
        // Type 3 is also what buildOldHouseAreaMarkers writes, so a reader of "map_mark_type" gets
        // the same value for both bean classes.
        bundle.putInt("map_mark_type", 3);
        bundle.putParcelable("map_mark_info", b);
        return bundle;
    }

    public static Bundle createBuildingBundle(MapBuildingBean.MapBuildingItemBean b) {
        Bundle bundle = new Bundle();
        // Type 1 is shared with buildOldHouseMarkersWithPrice, whose bundles hold an
        // OldHouseAreaBean instead.
        bundle.putInt("map_mark_type", 1);
        bundle.putParcelable("map_mark_info", b);
        return bundle;
    }

    public static Bundle createSimpleBuildingBundle(MapSimpleBuildingBean b) {
        Bundle bundle = new Bundle();
        // Type 4 is shared with buildOldHouseMarkers and buildSelectableSimpleMarkers.
        bundle.putInt("map_mark_type", 4);
        bundle.putParcelable("map_mark_info", b);
        return bundle;
    }

    /**
     * marker创建-首页-普通状态
     */
    public static BitmapDescriptor createMarkerIcon(Context context, MapBuildingBean.MapBuildingItemBean b) {
        // Passing false keeps the context, so the selection-dependent background branch in
        // renderBuildingMarker is skipped.
        return createMarkerIcon(context, b, false);
    }

    public static BitmapDescriptor renderAreaMarker(
            Context context,
            MapAreaBuildingBean areaBuilding,
            View areaMarker,
            AreaMarkerViews holder) {
        // The caller's inflated view is rebound in place and snapshotted, so the same view and
        // holder can serve a whole batch.
        TextView areaNameView = holder.areaNameView;
        TextView buildingCountView = holder.buildingCountView;
        ViewGroup areaLayout = holder.areaLayout;

        areaNameView.setText(areaBuilding.getAreaName());
        buildingCountView.setText(context.getString(R.string.map_city_building_count, areaBuilding.getBuildingCount()));
        // The B-client background is set but never reset; this is consistent within a batch
        // because ENV.isClientB() gives the same answer for every item.
        if (ENV.isClientB()) {
            areaLayout.setBackgroundResource(R.drawable.map_area_marker_bg_b);
        }
        return BitmapDescriptorFactory.fromView(areaMarker);
    }

    public static BitmapDescriptor renderOldHouseAreaMarker(
            Context context,
            OldHouseAreaBean areaBuilding,
            View areaMarker,
            AreaMarkerViews holder) {
        TextView areaNameView = holder.areaNameView;
        TextView buildingCountView = holder.buildingCountView;

        areaNameView.setText(areaBuilding.getAreaName());
        // Counts up to 1000 keep the raw number with "个", for example 1000 gives "1000个". From
        // 1001 to 9999 the count is divided by 1000 and rounded with roundToCent, then given "千",
        // so 2500 becomes roundToCent(2.5) followed by "千". From 10000 up it is divided by 10000
        // with "万".
        String buildingCountStr = String.valueOf(areaBuilding.getRoomNum());
        buildingCountStr = areaBuilding.getRoomNum() > 1000 && areaBuilding.getRoomNum() < 10000 ?
                (MapHouseUtils.roundToCent(areaBuilding.getRoomNum() * 1.0f / 1000) + "千")
                : areaBuilding.getRoomNum() >= 10000 ? (MapHouseUtils.roundToCent(areaBuilding.getRoomNum() * 1.0f / 10000) + "万") : buildingCountStr + "个";
        buildingCountView.setText(buildingCountStr);
        return BitmapDescriptorFactory.fromView(areaMarker);
    }

    public static BitmapDescriptor renderBusinessMarker(
            Context context,
            MapBusinessDistrictBean businessDistrict,
            View areaMarker,
            AreaMarkerViews holder) {
        TextView areaNameView = holder.areaNameView;
        TextView buildingCountView = holder.buildingCountView;

        areaNameView.setText(businessDistrict.getBusinessAreaName());
        buildingCountView.setText(businessDistrict.getRoomNum() + "个");
        // Both branches set the background, which matters because the layout is reused across the
        // batch and would otherwise keep the previous district's selected state.
        if (businessDistrict.isSelectState()) {
            holder.areaLayout.setBackgroundResource(R.drawable.marker_business_pop_2);
        } else {
            holder.areaLayout.setBackgroundResource(R.drawable.marker_business_pop_1);
        }
        return BitmapDescriptorFactory.fromView(areaMarker);
    }

    public static BitmapDescriptor renderBuildingMarker(
            Context context,
            MapBuildingBean.MapBuildingItemBean b,
            View markerView,
            BuildingMarkerViews holder) {
        ViewGroup markerViewGroup = holder.layout;
        AppCompatTextView tvName = holder.nameView;
        TextView tvStatus = holder.statusView;
        ImageView collectionImg = holder.collectionIcon;
        TextView tvPrice = holder.priceView;
        TextView countTv = holder.countView;
        View sanjiaoView = holder.triangleView;

        ViewMaxWidth130Kt.applyMaxWidthMinus130(tvName);
        String buildStatus = b.getBuildSalesStatusName();
        if (!TextUtils.isEmpty(buildStatus)) {
            // The status is shown after a separator, for example " | 在售"; an empty status hides
            // the view so no stray separator remains from a previous item.
            tvStatus.setText(String.format(" | %s", buildStatus));
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        tvName.setText(b.getProdName());
        tvPrice.setText(b.getProdPrice());

        // The collected icon needs both the bean flag and a logged-in user.
        if (b.isCollection() && MapHouseUtils.isLoggedIn()) {
            collectionImg.setVisibility(View.VISIBLE);
        } else {
            collectionImg.setVisibility(View.GONE);
        }

        // The count badge appears only for more than one building; 0 or 1 hides it.
        if (b.getBuildCount() > 1) {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(String.valueOf(b.getBuildCount()));
        } else {
            countTv.setVisibility(View.GONE);
        }

        // In the B client this background applies to every item. When context is null, the branch
        // below overwrites it according to the bean's selection.
        if (ENV.isClientB()) {
            markerViewGroup.setBackgroundResource(R.drawable.simple_marker_bg_for_b);
            sanjiaoView.setBackgroundResource(R.drawable.triangle_marker_bg_for_b);
        }

        // context 为 null 时按数据的选中状态设置背景
        if (context == null) {
            // Context is used only as a flag: null means take the background from
            // b.isItemSelected(), and non-null keeps the layout's or the B-client background.
            if (b.isItemSelected()) {
                markerViewGroup.setBackgroundResource(R.drawable.map_selected_marker_bg);
                sanjiaoView.setBackgroundResource(R.drawable.map_selected_triangle_marker_bg);

                if (ENV.isClientB()) {
                    markerViewGroup.setBackgroundResource(R.drawable.map_selected_marker_bg_for_b);
                    sanjiaoView.setBackgroundResource(R.drawable.map_selected_triangle_marker_bg_for_b);
                }
            } else {
                markerViewGroup.setBackgroundResource(R.drawable.simple_marker_bg);
                sanjiaoView.setBackgroundResource(R.drawable.triangle_marker_bg);
                if (ENV.isClientB()) {
                    markerViewGroup.setBackgroundResource(R.drawable.simple_marker_bg_for_b);
                    sanjiaoView.setBackgroundResource(R.drawable.triangle_marker_bg_for_b);
                }
            }
        }

        // fromView renders the view as it is now into a new descriptor, so rebinding the same view
        // for the next bean leaves earlier icons unchanged.
        return BitmapDescriptorFactory.fromView(markerView);
    }

    public static BitmapDescriptor createMarkerIcon(Context context, MapBuildingBean.MapBuildingItemBean b, boolean isSelected) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_building_marker_normal, null, false);
        BuildingMarkerViews holder = new BuildingMarkerViews(markerView);
        // A true isSelected turns into a null context, which makes the background follow
        // b.isItemSelected() rather than isSelected itself; an unselected bean thus still gets the
        // plain background.
        return renderBuildingMarker(isSelected ? null : context, b, markerView, holder);
    }

    /**
     * marker创建-首页-选中状态marker
     */
    public static BitmapDescriptor createSimplePopMarker(Context context, MapBuildingBean.MapBuildingItemBean b) {
        // Inflates the select layout on every call and binds it like renderBuildingMarker, except
        // that only the B client changes the background and no selection check is made.
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_building_marker_select, null, false);
        ViewGroup markerViewGroup = markerView.findViewById(R.id.marker_layout);
        AppCompatTextView tvName = markerView.findViewById(R.id.marker_building_name);
        TextView tvStatus = markerView.findViewById(R.id.marker_building_status);
        ImageView collectionImg = markerView.findViewById(R.id.collection_img);
        TextView tvPrice = markerView.findViewById(R.id.marker_building_price);
        TextView countTv = markerView.findViewById(R.id.marker_count_tv);
        View sanjiaoView = markerView.findViewById(R.id.triangle_view);

        ViewMaxWidth130Kt.applyMaxWidthMinus130(tvName);
        String buildStatus = b.getBuildSalesStatusName();
        if (!TextUtils.isEmpty(buildStatus)) {
            tvStatus.setText(String.format(" | %s", buildStatus));
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        tvName.setText(b.getProdName());
        tvPrice.setText(b.getProdPrice());

        if (b.isCollection() && MapHouseUtils.isLoggedIn()) {
            collectionImg.setVisibility(View.VISIBLE);
        } else {
            collectionImg.setVisibility(View.GONE);
        }

        if (b.getBuildCount() > 1) {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(String.valueOf(b.getBuildCount()));
        } else {
            countTv.setVisibility(View.GONE);
        }

        // Other clients keep the select layout's own background.
        if (ENV.isClientB()) {
            markerViewGroup.setBackgroundResource(R.drawable.map_select_marker_bg_for_b);
            sanjiaoView.setBackgroundResource(R.drawable.triangle_marker_red_bg_for_b);
        }

        return BitmapDescriptorFactory.fromView(markerView);
    }

    public static BitmapDescriptor renderSimpleMarker(Context context, MapSimpleBuildingBean b, View markerView, SimpleMarkerViews holder) {
        AppCompatTextView tvName = holder.nameView;
        TextView countTv = holder.countView;
        ViewGroup layout = holder.layout;

        ViewMaxWidth70Kt.applyMaxWidthMinus70(tvName);
        // The label is the bean's city value, not a building name.
        tvName.setText(b.getCity());
        if (b.getBuildingCount() > 1) {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(String.valueOf(b.getBuildingCount()));
        } else {
            countTv.setVisibility(View.GONE);
        }

        if (ENV.isClientB()) {
            layout.setBackgroundResource(R.drawable.simple_marker_bg_for_b);
            holder.triangleView.setBackgroundResource(R.drawable.triangle_marker_bg_for_b);
        }

        // context 为 null 时按数据的选中状态设置背景
        if (context == null) {
            // As in renderBuildingMarker, a null context means the background is chosen from the
            // bean's selection flag.
            if (b.isItemSelected()) {
                layout.setBackgroundResource(R.drawable.map_selected_marker_bg);
                holder.triangleView.setBackgroundResource(R.drawable.map_selected_triangle_marker_bg);
                if (ENV.isClientB()) {
                    layout.setBackgroundResource(R.drawable.map_selected_marker_bg_for_b);
                    holder.triangleView.setBackgroundResource(R.drawable.map_selected_triangle_marker_bg_for_b);
                }
            } else {
                layout.setBackgroundResource(R.drawable.simple_marker_bg);
                holder.triangleView.setBackgroundResource(R.drawable.triangle_marker_bg);
                if (ENV.isClientB()) {
                    layout.setBackgroundResource(R.drawable.simple_marker_bg_for_b);
                    holder.triangleView.setBackgroundResource(R.drawable.triangle_marker_bg_for_b);
                }
            }
        }
        return BitmapDescriptorFactory.fromView(markerView);
    }

    /**
     * marker创建-二手房楼盘（显示均价和套数）
     *
     * @param context 上下文
     * @param b       楼盘数据
     * @param cityId  当前城市ID
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor createOldHouseMarker(Context context, OldHouseAreaBean b, String cityId) {
        // Inflates a fresh layout per call, so the result does not share a view with any batch.
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_simple_building_marker, null, false);
        SimpleMarkerViews holder = new SimpleMarkerViews(markerView);
        return renderOldHouseMarkerWithPrice(context, b, markerView, holder, cityId);
    }

    /**
     * marker批量创建-二手房楼盘（显示均价和套数）
     *
     * @param context              上下文
     * @param data                 楼盘数据
     * @param allBitmapDescriptors 已创建的图标，先回收再收集新图标
     * @param cityId               当前城市ID
     * @return 覆盖物
     */
    public static List<MarkerOptions> buildOldHouseMarkersWithPrice(Context context, List<OldHouseAreaBean> data, List<BitmapDescriptor> allBitmapDescriptors, String cityId) {
        // The previous batch's descriptors are freed before new ones are added to the same list,
        // so the list afterwards holds only this batch's icons.
        recycleBitmaps(allBitmapDescriptors);
        List<MarkerOptions> options = new ArrayList<>();
        // One inflated layout serves every bean in this batch.
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_simple_building_marker, null, false);
        SimpleMarkerViews holder = new SimpleMarkerViews(markerView);
        for (OldHouseAreaBean b : data) {
            Bundle bundle = new Bundle();
            bundle.putInt("map_mark_type", 1);
            bundle.putParcelable("map_mark_info", b);
            // Besides the type and bean, these bundles carry the garden code under
            // "KEY_VILLAGE_ID".
            bundle.putString("KEY_VILLAGE_ID", b.getGardenCode());
            BitmapDescriptor bitmap = renderOldHouseMarkerWithPrice(context, b, markerView, holder, cityId);
            // Collected before the position is read, so an item whose position fails still has its
            // icon in the list and is recycled with the next batch.
            collectBitmap(bitmap, allBitmapDescriptors);
            try {
                // A failing location read drops only that item's marker; the loop carries on with
                // the rest.
                options.add(new MarkerOptions().position(b.getLocation().createLatLng())
                        .zIndex(1).animateType(MarkerOptions.MarkerAnimateType.grow).extraInfo(bundle)
                        .icon(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return options;
    }

    /**
     * marker批量创建-二手房楼盘（仅显示小区名）
     *
     * @param context              上下文
     * @param data                 楼盘数据
     * @param allBitmapDescriptors 已创建的图标，先回收再收集新图标
     * @return 覆盖物
     */
    public static List<MarkerOptions> buildOldHouseMarkers(Context context, List<OldHouseAreaBean> data, List<BitmapDescriptor> allBitmapDescriptors) {
        recycleBitmaps(allBitmapDescriptors);
        List<MarkerOptions> options = new ArrayList<>();
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_simple_building_marker, null, false);
        SimpleMarkerViews holder = new SimpleMarkerViews(markerView);
        for (OldHouseAreaBean b : data) {
            Bundle bundle = new Bundle();
            bundle.putInt("map_mark_type", 4);
            bundle.putParcelable("map_mark_info", b);
            BitmapDescriptor bitmap = renderOldHouseMarker(context, b, markerView, holder);
            collectBitmap(bitmap, allBitmapDescriptors);

            try {
                options.add(new MarkerOptions().position(b.getLocation().createLatLng())
                        .zIndex(1).extraInfo(bundle).animateType(MarkerOptions.MarkerAnimateType.grow)
                        .icon(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return options;
    }

    public static BitmapDescriptor renderOldHouseMarker(Context context, OldHouseAreaBean b, View markerView, SimpleMarkerViews holder) {
        AppCompatTextView tvName = holder.nameView;
        ViewMaxWidth70Kt.applyMaxWidthMinus70(tvName);
        tvName.setText(b.getGardenName());

        // Both branches set the backgrounds because the view is reused; there is no B-client
        // variant here.
        if (b.isClicked()) {
            holder.layout.setBackgroundResource(R.drawable.map_selected_marker_bg);
            holder.triangleView.setBackgroundResource(R.drawable.map_selected_triangle_marker_bg);
        } else {
            holder.layout.setBackgroundResource(R.drawable.simple_marker_bg);
            holder.triangleView.setBackgroundResource(R.drawable.triangle_marker_bg);
        }
        return BitmapDescriptorFactory.fromView(markerView);
    }

    @SuppressLint("SetTextI18n")
    public static BitmapDescriptor renderOldHouseMarkerWithPrice(Context context, OldHouseAreaBean b, View markerView, SimpleMarkerViews holder, String cityId) {
        AppCompatTextView tvName = holder.nameView;
        ViewMaxWidth70Kt.applyMaxWidthMinus70(tvName);
        // Built without a prefix. With garden "Name", price text "5万" and 12 rooms the label is
        // "Name 5万(12套)"; with empty price text it is "Name(12套)".
        String logNum = buildPriceText(b.getAveragePrice(), b.getReferencePrice(), false, cityId);
        tvName.setText(b.getGardenName() + (TextUtils.isEmpty(logNum) ? "" : (" " + logNum)) + "(" + b.getRoomNum() + "套)");

        if (b.isClicked()) {
            holder.layout.setBackgroundResource(R.drawable.map_selected_marker_bg);
            holder.triangleView.setBackgroundResource(R.drawable.map_selected_triangle_marker_bg);
        } else {
            holder.layout.setBackgroundResource(R.drawable.simple_marker_bg);
            holder.triangleView.setBackgroundResource(R.drawable.triangle_marker_bg);
        }
        return BitmapDescriptorFactory.fromView(markerView);
    }


    /**
     * marker创建-二手房楼盘-选中状态 (带价格显示)
     *
     * @param context 上下文
     * @param b       楼盘数据
     * @param cityId  当前城市ID
     * @return BitmapDescriptor
     */
    @SuppressLint("SetTextI18n")
    public static BitmapDescriptor createOldHouseWithPriceMarker(Context context, OldHouseAreaBean b, String cityId) {
        // Uses the select layout and keeps its background; only the label is set, with the same
        // text as renderOldHouseMarkerWithPrice.
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_simple_building_marker_select, null, false);
        AppCompatTextView tvName = markerView.findViewById(R.id.marker_building_name);

        ViewMaxWidth70Kt.applyMaxWidthMinus70(tvName);

        String logNum = buildPriceText(b.getAveragePrice(), b.getReferencePrice(), false, cityId);
        tvName.setText(b.getGardenName() + (TextUtils.isEmpty(logNum) ? "" : (" " + logNum)) + "(" + b.getRoomNum() + "套)");
        return BitmapDescriptorFactory.fromView(markerView);
    }

    /**
     * marker批量创建-二手房区域
     *
     * @param context              上下文
     * @param data                 区域数据
     * @param allBitmapDescriptors 已创建的图标，先回收再收集新图标
     * @return 覆盖物
     */
    public static List<MarkerOptions> buildOldHouseAreaMarkers(Context context, List<OldHouseAreaBean> data, List<BitmapDescriptor> allBitmapDescriptors) {
        // Recycles the previous descriptors first, then renders old-house areas with the shared
        // area layout, reusing renderOldHouseAreaMarker's count formatting.
        recycleBitmaps(allBitmapDescriptors);
        List<MarkerOptions> options = new ArrayList<>();
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_area_marker, null, false);
        AreaMarkerViews holder = new AreaMarkerViews(markerView);
        for (OldHouseAreaBean b : data) {
            Bundle bundle = new Bundle();
            bundle.putInt("map_mark_type", 3);
            bundle.putParcelable("map_mark_info", b);
            // Each bundle gets type 3, as area markers do, with the OldHouseAreaBean as info.
            BitmapDescriptor bitmap = renderOldHouseAreaMarker(context, b, markerView, holder);
            collectBitmap(bitmap, allBitmapDescriptors);
            try {
                options.add(new MarkerOptions().position(b.getLocation().createLatLng())
                        .zIndex(1).animateType(MarkerOptions.MarkerAnimateType.grow)
                        .extraInfo(bundle)
                        .icon(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return options;
    }


    /**
     * marker批量创建-楼盘-普通状态
     *
     * @param context 上下文
     * @param data    楼盘数据
     * @return 覆盖物
     */
    public static List<MarkerOptions> buildNormalBuildingMarkers(Context context, List<MapBuildingBean.MapBuildingItemBean> data, List<BitmapDescriptor> allBitmapDescriptors) {
        recycleBitmaps(allBitmapDescriptors);
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_building_marker_normal, null, false);
        BuildingMarkerViews holder = new BuildingMarkerViews(markerView);
        List<MarkerOptions> options = new ArrayList<>();
        for (MapBuildingBean.MapBuildingItemBean b : data) {
            Bundle bundle = new Bundle();
            bundle.putInt("map_mark_type", 1);
            bundle.putParcelable("map_mark_info", b);
            BitmapDescriptor bitmap = renderBuildingMarker(context, b, markerView, holder);
            collectBitmap(bitmap, allBitmapDescriptors);
            // No try block here, so an exception from one item stops the whole batch after the
            // earlier descriptors have been collected.
            options.add(new MarkerOptions().position(new LatLng(b.getLat(), b.getLng()))
                    .zIndex(1).animateType(MarkerOptions.MarkerAnimateType.grow)
                    .extraInfo(bundle)
                    .icon(bitmap));
        }
        return options;
    }

    public static List<MarkerOptions> buildUnselectedBuildingMarkers(Context context,
                                                                   List<MapBuildingBean.MapBuildingItemBean> data,
                                                                   List<BitmapDescriptor> allBitmapDescriptors) {
        recycleBitmaps(allBitmapDescriptors);
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_building_marker_normal, null, false);
        BuildingMarkerViews holder = new BuildingMarkerViews(markerView);
        List<MarkerOptions> options = new ArrayList<>();
        for (MapBuildingBean.MapBuildingItemBean b : data) {
            // Passing null makes each background follow the bean's isItemSelected flag.
            BitmapDescriptor bitmap = renderBuildingMarker(null, b, markerView, holder);
            collectBitmap(bitmap, allBitmapDescriptors);
            options.add(new MarkerOptions().position(new LatLng(b.getLat(), b.getLng()))
                    .zIndex(1).animateType(MarkerOptions.MarkerAnimateType.grow)
                    .extraInfo(createBuildingBundle(b))
                    .icon(bitmap));
        }
        return options;
    }

    /**
     * marker批量创建-区域
     *
     * @param context 上下文
     * @param data    区域数据
     * @return 覆盖物
     */
    public static List<MarkerOptions> buildAreaMarkers(Context context, List<MapAreaBuildingBean> data, List<BitmapDescriptor> allBitmapDescriptors) {
        recycleBitmaps(allBitmapDescriptors);
        View areaMarker = LayoutInflater.from(context).inflate(R.layout.view_map_area_marker, null, false);
        AreaMarkerViews holder = new AreaMarkerViews(areaMarker);
        List<MarkerOptions> options = new ArrayList<>();
        for (MapAreaBuildingBean b : data) {
            // Context is used to format the building count string.
            BitmapDescriptor bitmap = renderAreaMarker(context, b, areaMarker, holder);
            collectBitmap(bitmap, allBitmapDescriptors);
            options.add(new MarkerOptions().position(new LatLng(b.getLatitude(), b.getLongitude()))
                    .zIndex(1)
                    .extraInfo(createAreaBundle(b))
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .icon(bitmap));
        }
        return options;
    }

    /**
     * marker批量创建-商圈（选中的商圈置于上层）
     *
     * @param context 场景类
     * @param data    商圈基础信息
     * @return 覆盖物
     */
    public static List<MarkerOptions> buildBusinessDistrictMarkers(Context context, List<MapBusinessDistrictBean> data, List<BitmapDescriptor> allBitmapDescriptors) {
        recycleBitmaps(allBitmapDescriptors);
        List<MarkerOptions> options = new ArrayList<MarkerOptions>();

        //商圈覆盖物
        View businessMarker = LayoutInflater.from(context).inflate(R.layout.view_map_area_marker, null, false);
        AreaMarkerViews holder = new AreaMarkerViews(businessMarker);
        for (MapBusinessDistrictBean b : data) {
            Bundle bundle = new Bundle();
            bundle.putInt("map_mark_type", 6);
            bundle.putParcelable("map_mark_info", b);

            BitmapDescriptor bitmap = renderBusinessMarker(context, b, businessMarker, holder);
            collectBitmap(bitmap, allBitmapDescriptors);
            try {
                // Selected districts get zIndex 2 so they draw above the unselected ones at 1.
                options.add(new MarkerOptions().position(b.getLocation().createLatLng())
                        .zIndex(b.isSelectState() ? 2 : 1)
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .extraInfo(bundle)
                        .icon(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return options;
    }

    /**
     * marker批量创建-首页城市楼盘（背景随选中状态变化）
     *
     * @param context 上下文
     * @param data    楼盘数据
     * @return 覆盖物
     */
    public static List<MarkerOptions> buildSimpleBuildingMarkers(Context context, List<MapSimpleBuildingBean> data, List<BitmapDescriptor> allBitmapDescriptors) {
        recycleBitmaps(allBitmapDescriptors);
        List<MarkerOptions> options = new ArrayList<MarkerOptions>();
        View markerSimple = LayoutInflater.from(context).inflate(R.layout.view_map_simple_building_marker, null,
                false);
        SimpleMarkerViews holder = new SimpleMarkerViews(markerSimple);
        for (MapSimpleBuildingBean b : data) {
            // A null context lets each simple marker's background follow its selection flag.
            BitmapDescriptor bitmap = renderSimpleMarker(null, b, markerSimple, holder);
            collectBitmap(bitmap, allBitmapDescriptors);
            options.add(new MarkerOptions().position(new LatLng(b.getLatitude(), b.getLongitude()))
                    .zIndex(1)
                    .extraInfo(createSimpleBuildingBundle(b))
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .icon(bitmap));
        }
        return options;
    }

    public static List<MarkerOptions> buildSelectableSimpleMarkers(Context context,
                                                                   List<MapSimpleBuildingBean> data,
                                                                   List<BitmapDescriptor> allBitmapDescriptors) {
        recycleBitmaps(allBitmapDescriptors);
        List<MarkerOptions> options = new ArrayList<>();
        View markerSimple = LayoutInflater.from(context).inflate(R.layout.view_map_simple_building_marker, null, false);
        SimpleMarkerViews holder = new SimpleMarkerViews(markerSimple);
        for (MapSimpleBuildingBean b : data) {
            // A non-null context skips the selection branch, so backgrounds stay at the layout
            // default or the B-client default.
            BitmapDescriptor bitmap = renderSimpleMarker(context, b, markerSimple, holder);
            collectBitmap(bitmap, allBitmapDescriptors);
            Bundle bundle = new Bundle();
            bundle.putInt("map_mark_type", 4);
            bundle.putParcelable("map_mark_info", b);
            options.add(new MarkerOptions().position(new LatLng(b.getLatitude(), b.getLongitude()))
                    .zIndex(1)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .extraInfo(bundle)
                    .icon(bitmap));
        }
        return options;
    }

    /**
     * 绘制地铁线路，并标记起点和终点
     */
    public static void drawMetroLine(MapSimpleView2 mapSimpleView, List<MapMetroBean> data) {
        List<LatLng> points = new ArrayList<>();
        // Index-based so the first and last stations can be found; a one-station list gets both
        // the start and end markers on the same point.
        for (int i = 0; i < data.size(); i++) {
            MapMetroBean b = data.get(i);
            points.add(b.getPos());
            // Every station gets a dot with anchor 0.5, 0.5, which centers the image on the point.
            mapSimpleView.addMarkerWithAnchor(b.getPos(), R.drawable.map_dot, 0.5f, 0.5f);
            if (i == 0) {
                mapSimpleView.addMarker(b.getPos(), R.drawable.map_outset);
            }
            if (i == (data.size() - 1)) {
                mapSimpleView.addMarker(b.getPos(), R.drawable.map_end);
            }
        }
        // The polyline connects the stations in list order, with width 10.
        mapSimpleView.addPolyline(points, Color.parseColor("#FFFF2938"), 10);
    }

    public static void drawMetroStations(Context context, MapSimpleView2 mapSimpleView, List<MapMetroBean> data, boolean drawCircle) {
        List<LatLng> points = new ArrayList<>();
        List<OverlayOptions> alloptions = new ArrayList<>();
        // One label view is rebound for each station; each fromView call snapshots it before the
        // next name is set.
        View metroMarker = LayoutInflater.from(context).inflate(R.layout.map_metro_marker, null, false);
        TextView areaNameView = metroMarker.findViewById(R.id.marker_building_name);
        for (MapMetroBean b : data) {
            points.add(b.getPos());
            mapSimpleView.addMarkerWithAnchor(b.getPos(), R.drawable.map_dot, 0.5f, 0.5f);
            areaNameView.setText(b.getStationName());
            // Labels are collected and added to the map together after the loop, while dots and
            // circles are added one by one.
            alloptions.add(new MarkerOptions().zIndex(1).position(b.getPos())
                    .icon(BitmapDescriptorFactory.fromView(metroMarker)));
            // Circles are drawn only when the caller asks for them and the station is flagged,
            // with radius 1000 and stroke width 2.
            if (drawCircle && b.isShowCircle()) {
                mapSimpleView.addCircle(b.getPos(), Color.parseColor("#14FF2938"), Color.parseColor("#FFFF2938"),
                        1000, 2);
            }
        }
        // The overlays are added before the polyline is drawn through the same points.
        mapSimpleView.getMapController().addOverlays(alloptions);
        mapSimpleView.addPolyline(points, Color.parseColor("#FFFF2938"), 10);
    }
}
