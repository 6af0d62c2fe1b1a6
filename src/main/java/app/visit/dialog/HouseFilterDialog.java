/*
 * Shows a bottom-sheet grid of house filter options in which group rows span the full width and
 * the other rows sit three to a row. setData loads the rows into the adapter. Confirm copies each
 * checked row's checked flag into its select flag and hands those rows to the HouseFilterListener,
 * while cancel only notifies.
 */
package app.visit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display.ScreenUtils;
import app.recommend.adapter.HouseFilterAdapter;

import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.HouseFilterBean;

import java.util.ArrayList;
import java.util.List;

public class HouseFilterDialog extends Dialog implements View.OnClickListener {

    public List<HouseFilterBean> houses;
    public HouseFilterAdapter adapter;
    public HouseFilterListener listener;

    public HouseFilterDialog(@NonNull Context context) {
        super(context, R.style.dialog_share_theme);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_house_filter, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_house_filter);
        // houses has not been assigned at this point; the rows reach the adapter through setData.
        adapter = new HouseFilterAdapter(context, houses);
        recyclerView.setLayoutManager(createSpanLayoutManager(context));
        recyclerView.setAdapter(adapter);
        bindClickListeners(view);
        initWindow(view);
    }

    /**
     * Span size is looked up per position: a group row takes all 3 spans, and anything else,
     * including a missing item, takes 1. A group followed by four options lays out as the group
     * alone, then three options, then one.
     */
    public final GridLayoutManager createSpanLayoutManager(Context context) {
        GridLayoutManager spanLayoutManager = new GridLayoutManager(context, 3);
        spanLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                HouseFilterBean bean = adapter.getItemAtPosition(position);
                if (bean != null && bean.isGroup()) {
                    return 3;
                }
                return 1;
            }
        });
        return spanLayoutManager;
    }

    /**
     * Sets select only on checked rows; unchecked rows keep whatever select value they had.
     * Returns null when the adapter is empty, otherwise the checked rows in list order, possibly
     * none.
     */
    public final List<HouseFilterBean> getCheckedHouses() {
        List<HouseFilterBean> houseFilterBeans = adapter.getDatas();
        if (houseFilterBeans != null && houseFilterBeans.size() > 0) {
            List<HouseFilterBean> checkedBeans = new ArrayList<>();
            for (HouseFilterBean bean : houseFilterBeans) {
                if (bean.isChecked()) {
                    bean.setSelect(bean.isChecked());
                    checkedBeans.add(bean);
                }
            }
            return checkedBeans;
        }
        return null;
    }

    public void setData(List<HouseFilterBean> houses) {
        adapter.setDatas(houses);
    }

    public final void initWindow(View view) {
        getWindow().setDimAmount(0.7f);
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Height is three quarters of the screen height, multiplied before the integer division,
        // so 1920 px gives 1440 px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ScreenUtils.getScreenHeight() * 3 / 4);
        getWindow().setContentView(view, layoutParams);
        getWindow().setLayout(-1, -2);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
    }

    public void setListener(HouseFilterListener listener) {
        this.listener = listener;
    }

    public final void bindClickListeners(View view) {
        view.findViewById(R.id.btn_house_filter_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_house_filter_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_house_filter_cancel) {
            // Unlike confirm, no flags are touched here, so whatever checked flags the rows hold
            // survive a cancel.
            cancel();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (view.getId() == R.id.btn_house_filter_confirm) {
            cancel();
            if (listener != null) {
                listener.onConfirm(getCheckedHouses());
            }
        }
    }

    public interface HouseFilterListener {
        void onConfirm(List<HouseFilterBean> items);
        void onCancel();
    }
}
