/*
 * Shows a bottom-sheet dialog with a four-column grid of area names and reports what the user
 * picks. setAreaData builds the rows from an EstateFilterBean by merging province names from its
 * joint market info and its halls, then hands them to the adapter. The selected flags on those
 * AreaBean rows are the dialog's only selection state. Confirm passes the flagged rows to the
 * AreaSelectListener and leaves them flagged for the next showing, while cancel clears every flag
 * before notifying.
 */
package app.visit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display.ScreenUtils;
import app.recommend.adapter.AreaAdapter;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.AreaBean;
import com.alrebex.bao.recommend.bean.EstateFilterBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Created in initView and holds the rows that setAreaData supplies; getSelectedAreas and
     * resetSelection read the flags straight from its list.
     */
    public CommonAdapter<AreaBean> adapter;
    public AreaSelectListener listener;

    public AreaSelectDialog(Context context) {
        super(context, R.style.dialog_share_theme);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with a null parent, so sizing comes only from the LayoutParams that initWindow
        // passes to setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_area_select, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_area_select);
        GridLayoutManager spanLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(spanLayoutManager);
        adapter = new AreaAdapter(getContext());
        recyclerView.setAdapter(adapter);
        bindClickListeners(view);
        initWindow(view);
    }

    /**
     * The content view gets the display width and a fixed 420 dp height; setLayout(-1, -2) then
     * makes the window itself match the screen width and wrap its height, and bottom gravity with
     * AnimBottom anchors it to the lower edge.
     */
    public final void initWindow(View view) {
        getWindow().setDimAmount(0.7f);
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ScreenUtils.dp2px(420.0f));
        getWindow().setContentView(view, layoutParams);
        getWindow().setLayout(-1, -2);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
    }

    public final void bindClickListeners(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * A null filter returns without touching the adapter, so the previous rows stay. Names keep
     * first-seen order, empty ones are skipped and repeats dropped: joint market names A, B and
     * hall names B, C give rows A, B, C. Only a row whose name equals selectedAreaBean's name
     * starts selected; a null selectedAreaBean leaves all of them unselected.
     */
    public void setAreaData(EstateFilterBean filterBean, AreaBean selectedAreaBean) {
        if (filterBean == null) {
            return;
        }
        List<EstateFilterBean.JointMarketInfoBean> jointMarketInfos = filterBean.getJointMarketInfo();
        List<EstateFilterBean.HallBean> halls = filterBean.getHalls();
        List<AreaBean> areaBeans = new ArrayList<>();
        List<String> areaStrings = new ArrayList<>();
        if (DataUtils.isListNotEmpty(jointMarketInfos)) {
            for (EstateFilterBean.JointMarketInfoBean marketInfo: jointMarketInfos) {
                String areaNameInfo = marketInfo.getProvinceName();
                if (!TextUtils.isEmpty(areaNameInfo) && !areaStrings.contains(areaNameInfo)) {
                    areaStrings.add(areaNameInfo);
                }
            }
        }
        if (DataUtils.isListNotEmpty(halls)) {
            for (EstateFilterBean.HallBean hall: halls) {
                String areaStr = hall.getProvName();
                if (!TextUtils.isEmpty(areaStr) && !areaStrings.contains(areaStr)) {
                    areaStrings.add(areaStr);
                }
            }
        }
        if (DataUtils.isListNotEmpty(areaStrings)) {
            for (String area: areaStrings) {
                AreaBean areaBean = new AreaBean(area);
                if (selectedAreaBean != null &&
                    TextUtils.equals(areaBean.getName(), selectedAreaBean.getName())) {
                    areaBean.setSelected(true);
                }
                areaBeans.add(areaBean);
            }
        }
        // Runs even when no names were found, so the grid is emptied rather than left showing old
        // rows.
        adapter.setDatas(areaBeans);
    }

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the adapter has no rows, but an empty list when rows exist and none is
     * selected; onConfirm receivers must handle both.
     */
    public final List<AreaBean> getSelectedAreas() {
        List<AreaBean> areaBeans = adapter.getDatas();
        if (DataUtils.isListNotEmpty(areaBeans)) {
            List<AreaBean> list = new ArrayList<>();
            for (AreaBean item : areaBeans) {
                if (item.isSelected()) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    public final void resetSelection() {
        List<AreaBean> areaBeans = adapter.getDatas();
        if (areaBeans != null && areaBeans.size() > 0) {
            for (AreaBean item : areaBeans) {
                item.setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            // cancel() dismisses first; the flags are then cleared so a cancelled choice does not
            // reappear when the dialog is shown again.
            cancel();
            resetSelection();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (view.getId() == R.id.tv_confirm) {
            // Selection is read after dismissal; it comes from the adapter's row flags, which this
            // branch does not clear.
            cancel();
            if (listener != null) {
                listener.onConfirm(getSelectedAreas());
            }
        }
    }

    public interface AreaSelectListener {
        void onConfirm(List<AreaBean> items);
        void onCancel();
    }
}
