/*
 * Shows a bottom-sheet grid of province names sorted in Chinese collation order, using two flags
 * per row: checked is the in-dialog state and selected the committed one. The constructor loads
 * every province once through an ICityInfoProvider found by ARouter, and setSelectedProvince marks
 * the given name and puts the list in the adapter. Confirm commits checked into selected and
 * reports the rows, while any other dismissal copies selected back into checked, discarding
 * uncommitted changes.
 */
package app.visit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display.ScreenUtils;
import app.recommend.adapter.ProvinceAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider;
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.ProvinceBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

//省份列表弹窗
public class ProvinceSelectDialog extends Dialog implements View.OnClickListener {

    public CommonAdapter<ProvinceBean> adapter;
    public List<ProvinceBean> provinces;
    public ProvinceSelectListener listener;
    /**
     * Set just before cancel() so dismiss knows whether to keep or roll back the checks; dismiss
     * resets it to false.
     */
    public boolean confirmed;

    public ProvinceSelectDialog(@NonNull Context context) {
        super(context, R.style.dialog_share_theme);
        // initView must run first because it creates the adapter that setSelectedProvince later
        // fills; the adapter stays empty until that call.
        initView(context);
        initProvinces();
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_province_select, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_province_select);
        GridLayoutManager spanLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(spanLayoutManager);
        adapter = new ProvinceAdapter(getContext());
        recyclerView.setAdapter(adapter);
        bindClickListeners(view);
        initWindow(view);
    }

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

    public final void initProvinces() {
        provinces = loadProvinces();
    }

    /**
     * Leaves the adapter alone when the province list is empty. Only sets flags, so a province
     * marked by an earlier call stays marked.
     */
    public void setSelectedProvince(String province) {
        List<ProvinceBean> bean = checkProvince(province);
        if (DataUtils.isListNotEmpty(bean)) {
            adapter.setDatas(bean);
        }
    }

    public void setListener(ProvinceSelectListener listener) {
        this.listener = listener;
    }

    public final List<ProvinceBean> loadProvinces() {
        List<ProvinceBean> provinceBeanList = new ArrayList<>();
        // The provider is looked up by its route path at load time, and its province names become
        // the rows.
        ICityInfoProvider provider = (ICityInfoProvider) ARouter.getInstance().build("/calreria/cityInfo").navigation();
        List<String> allProvinceNames = provider.getAllProvinceName();
        sortProvinces(allProvinceNames);
        if (DataUtils.isListNotEmpty(allProvinceNames)) {
            for (String province : allProvinceNames) {
                ProvinceBean provinceBean = new ProvinceBean(province);
                provinceBeanList.add(provinceBean);
            }
        }
        return provinceBeanList;
    }

    public final void sortProvinces(List<String> listData) {
        Collections.sort(listData, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Collation for the Chinese locale orders names by language rules rather than by
                // raw char codes.
                return Collator.getInstance(Locale.CHINA).compare(o1, o2);
            }
        });
    }

    public final List<ProvinceBean> checkProvince(String province) {
        if (DataUtils.isListNotEmpty(provinces)) {
            for (ProvinceBean p : provinces) {
                if (TextUtils.equals(p.getName(), province)) {
                    p.setChecked(true);
                    p.setSelected(true);
                }
            }
        }
        return provinces;
    }

    /**
     * Commits the current state: every row's selected becomes its checked value. Returns null for
     * an empty adapter.
     */
    public final List<ProvinceBean> getCheckedProvinces() {
        List<ProvinceBean> beans = adapter.getDatas();
        if (DataUtils.isListNotEmpty(beans)) {
            List<ProvinceBean> list = new ArrayList<>();
            for (ProvinceBean item : beans) {
                item.setSelected(false);
                if (item.isChecked()) {
                    item.setSelected(true);
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Reverts each row's checked flag to its last committed selected value, and the adapter gets a
     * fresh list holding the same rows.
     */
    public final void restoreSelection() {
        List<ProvinceBean> list = new ArrayList<>();
        list.clear();
        list.addAll(adapter.getDatas());
        if (DataUtils.isListNotEmpty(list)) {
            for (ProvinceBean item : list) {
                item.setChecked(item.isSelected());
            }
            adapter.setDatas(list);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            confirmed = false;
            cancel();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (view.getId() == R.id.tv_confirm) {
            confirmed = true;
            cancel();
            if (listener != null) {
                // Runs after dismiss has already reset confirmed, so getCheckedProvinces sees the
                // checks that the skipped rollback left in place.
                listener.onConfirm(getCheckedProvinces());
            }
        }
    }

    @Override
    public void dismiss() {
        // Dialog.cancel() ends in dismiss(), so the cancel button and every other cancel of the
        // dialog come through here.
        super.dismiss();
        // Without confirmation, uncommitted checks are rolled back: a row checked and then
        // cancelled returns to unchecked if it was not selected before.
        if (!confirmed) {
            restoreSelection();
        }
        confirmed = false;
    }

    public interface ProvinceSelectListener {
        void onConfirm(List<ProvinceBean> items);
        void onCancel();
    }
}
