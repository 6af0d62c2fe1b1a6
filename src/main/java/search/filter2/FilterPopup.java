/*
 * Shows a full-screen popup that hosts one filter panel per group key and index, creating each
 * panel on first use and reusing it afterwards. show() hides the previous panel, fetches or builds
 * the panel for the request, toggles the bottom reset/confirm bar and displays the popup at the
 * anchor. The cancelOnDismiss flag links confirmFilter and onDismiss: a dismissal counts as a
 * cancel, which collapses the current panel, unless a confirm cleared the flag first. The listener
 * hears about each confirm, with the group key, label type and selected map, and about each
 * dismissal.
 */
package search.filter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity;
import com.alrebex.bao.calreria.search.view.BaseFilterView;
import com.alrebex.bao.calreria.search.view.Filter2LevelView;
import com.alrebex.bao.calreria.search.view.Filter3LevelView;
import com.alrebex.bao.calreria.search.view.FilterInputLabelView;
import com.alrebex.bao.calreria.search.view.FilterLabelView;
import com.alrebex.bao.calreria.search.view.FilterMoreLabelView;
import com.alrebex.bao.calreria.search.view.FilterSingleListLabelView;
import com.alrebex.bao.calreria.search.view.FilterSingleMoreLabelView;
import com.alrebex.lib.commonkit.utils.KeyboardUtils;
import com.alrebex.lib.commonkit.utils.PopWindowUtils;

import java.util.List;
import java.util.Map;

/**
 * 筛选popup，逻辑内部自己处理
 */
public class FilterPopup implements PopupWindow.OnDismissListener {
    /**
     * Cached panels keyed by groupKey.hashCode() + index, as computed in show(). Each one is also
     * a child of filterContentLayout until removeAllFilters(true).
     */
    public final SparseArray<BaseFilterView> filterViews;
    /* 筛选内容 */
    public final ViewGroup filterContentLayout;
    /* 底部布局，重置筛选、确认筛选 */
    public final ViewGroup filterBottomLayout;
    public final PopupWindow popupWindow;
    public final Context context;
    public FilterListener listener;

    /**
     * Panel from the latest show(). It stays set after dismissal so the next show() can hide it.
     */
    public BaseFilterView currentFilter;
    /**
     * True by default. confirmFilter sets it false just before dismissing, and onDismiss reads it
     * to separate a confirm from a cancel, then restores it to true.
     */
    public boolean cancelOnDismiss = true;

    public FilterPopup(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.window_serch_filter, null);
        filterContentLayout = view.findViewById(R.id.filter_content_layout);
        filterBottomLayout = view.findViewById(R.id.filter_bottom_layout);
        // Focusable and covering the whole screen. Outside-touch dismissal is switched off in
        // configurePopup, so the outside_view area inside the layout is what closes it on a tap.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        configurePopup(popupWindow);

        view.findViewById(R.id.outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this dismissal explicitly as a cancel.
                cancelOnDismiss = true;
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.filter_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmFilter();
            }
        });
        Button resetBtn = view.findViewById(R.id.filter_reset_btn);
        if (ENV.isClientC()) {
            resetBtn.setBackgroundResource(R.drawable.base_reset_btn_bg);
            resetBtn.setTextColor(ContextCompat.getColor(context, R.color.text_primary_color));
        } else {
            resetBtn.setBackgroundResource(R.drawable.shape_red_rectangle_bg);
            resetBtn.setTextColor(ContextCompat.getColor(context, R.color.color_DD000F));
        }
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });
        filterViews = new SparseArray<>();
    }

    /**
     * 清除所有筛选
     *
     * @param removeAll 是否移除所有view
     */
    public void removeAllFilters(boolean removeAll) {
        // Every cached panel is re-initialised through initViews. With removeAll the cache and
        // layout are also emptied, so the next show() builds fresh panels. currentFilter is not
        // cleared here.
        int size = filterViews.size();
        BaseFilterView filterView;
        for (int i = 0; i < size; i++) {
            filterView = filterViews.valueAt(i);
            filterView.initViews();
        }
        if (removeAll) {
            filterViews.clear();
            filterContentLayout.removeAllViews();
        }
    }

    public final BaseFilterView createFilterView(int labelType) {
        // Any labelType yields a panel, because unknown values fall back to FilterLabelView.
        switch (labelType) {
            case 0:
            case 1:
                return new Filter2LevelView(context);
            case 2:
            case 6:
                return new Filter3LevelView(context);
            case 3:
                return new FilterSingleMoreLabelView(context);
            case 5:
                FilterSingleListLabelView singleListLabelView = new FilterSingleListLabelView(context);
                // Type 5 receives the confirm button from the bottom bar, even though show() hides
                // that bar for this type.
                singleListLabelView.setConfirmButton(filterBottomLayout.findViewById(R.id.filter_confirm_btn));
                return singleListLabelView;
            case 7:
                return new FilterInputLabelView(context);
            case 10000:
                return new FilterMoreLabelView(context);
            default:
                return new FilterLabelView(context);
        }
    }

    /**
     * A dismissal made here goes through onDismiss and counts as a cancel unless a confirm has
     * cleared the flag.
     */
    public boolean dismissIfShowing() {
        if (isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    public final void configurePopup(PopupWindow popupWindow) {
        // This object receives the dismiss callback, where cancel and confirm are told apart.
        popupWindow.setOnDismissListener(this);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchModal(false);
        popupWindow.setTouchable(true);
        // Focusable input mode with ADJUST_PAN lets an input panel raise the keyboard, panning the
        // window instead of resizing it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public final void confirmFilter() {
        // Cleared before dismiss(), so the resulting onDismiss skips hideCurrentFilter; onDismiss
        // then sets the flag back to true.
        cancelOnDismiss = false;
        if (currentFilter != null) {
            currentFilter.resetFilter();
            if (listener != null)
                listener.onFilterConfirmed(currentFilter.getFilterGroupKey(), currentFilter.getMLabelType(), currentFilter.getSelectedFilter());
        }
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public final void resetFilter() {
        if (currentFilter != null) {
            currentFilter.setExpanded(true);
        }
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public void show(List<? extends FilterLabelItemEntity> filterTree, String groupKey, int labelType, int index, View anchor) {
        // All panels share filterContentLayout, so the previous one is hidden and its keyboard
        // closed before another is shown.
        if (currentFilter != null) {
            currentFilter.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(currentFilter);
        }
        // A cached panel is made visible and its selection cleared. A new panel is set up with the
        // tree and added to both the layout and the cache. filterTree is therefore used only the
        // first time a key is seen.
        int filterKey = groupKey.hashCode() + index;
        currentFilter = filterViews.get(filterKey);
        if (currentFilter != null) {
            currentFilter.setVisibility(View.VISIBLE);
            currentFilter.clearSelection();
        } else {
            currentFilter = createFilterView(labelType);
            currentFilter.setup(groupKey, labelType, index, filterTree);
            filterContentLayout.addView(currentFilter);
            filterViews.put(filterKey, currentFilter);
        }
        //单选列表不显示底部按钮
        if (labelType == 5)
            filterBottomLayout.setVisibility(View.GONE);
        else
            filterBottomLayout.setVisibility(View.VISIBLE);
        PopWindowUtils.showPopWindow(popupWindow, anchor);
    }

    public void hideCurrentFilter() {
        if (currentFilter != null) {
            currentFilter.setExpanded(false);
        }
    }

    @Override
    public void onDismiss() {
        // Collapses the panel only on a cancel, such as an outside_view tap or dismissIfShowing.
        // The flag is then reset, so the next dismissal defaults to a cancel.
        if (cancelOnDismiss)
            hideCurrentFilter();
        cancelOnDismiss = true;
        if (listener != null)
            listener.onFilterDismissed();
    }

    /**
     * onFilterDismissed fires on every dismissal, including the one that follows
     * onFilterConfirmed.
     */
    public interface FilterListener {
        void onFilterDismissed();

        /**
         * 筛选被确认
         *
         * @param groupKey    分组
         * @param type        筛选类型
         * @param selectedMap 选中的内容
         */
        void onFilterConfirmed(String groupKey, int type, Map<String, Object> selectedMap);
    }
}
