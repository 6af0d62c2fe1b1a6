/*
 * Bottom-anchored dialog that lets the user pick one building for a province. The constructor
 * builds the view, wires the list and buttons, then sizes the window, in that order. loadHouses
 * keeps the joint markets and halls whose province equals the given one, merges them into
 * VisitBean rows, and restores a prior selection by build id. It then flags where each letter
 * group starts and fills the letter index bar off the main thread. Confirm hands the checked rows
 * to Callback2, and cancel clears them first.
 */
package app.visit.dialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.business.base.citypicker.listener.OnTextChangedListener;
import app.recommend.adapter.VisitHousesAdapter;
import app.display.ScreenUtils;
import com.alrebex.bao.basebusiness.citypicker.view.IndexBar;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.EstateFilterBean;
import com.alrebex.bao.recommend.bean.VisitBean;
import com.alrebex.lib.commonkit.utils.DataUtils;


import java.util.ArrayList;
import java.util.List;

public class VisitHousesDialog extends Dialog implements View.OnClickListener {

    public RecyclerView recyclerView;
    public VisitHousesAdapter adapter;
    public IndexBar indexBar;
    /**
     * Distinct letters shown in the index bar. A new list is created on each non-empty load, so
     * this stays null until the first load that yields rows.
     */
    public List<String> letters;

    public LinearLayoutManager layoutManager;
    /**
     * Optional. Both button paths check it for null before calling it.
     */
    public Callback2 callback;

    public VisitHousesDialog(@NonNull Context context) {
        super(context, R.style.dialog_share_theme);
        init(context);
    }

    /**
     * Unchecks every row and refreshes. Does nothing when the adapter holds no data.
     */
    public final void clearChecked() {
        List<VisitBean> list = adapter.getDatas();
        if (list != null && list.size() > 0) {
            for (VisitBean item : list) {
                item.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null filter returns at once and keeps the current rows. If no rows match the province, the
     * adapter and letters are also left as they were.
     */
    public void loadHouses(EstateFilterBean estateFilterBean, String province, VisitBean visitBean) {
        if (estateFilterBean == null) {
            return;
        }

        //联动市场
        List<EstateFilterBean.JointMarketInfoBean> jointMarketInfoBeans = estateFilterBean.getJointMarketInfo();
        List<EstateFilterBean.JointMarketInfoBean> provinceMarkets = new ArrayList<>();
        if (DataUtils.isListNotEmpty(jointMarketInfoBeans)) {
            for (EstateFilterBean.JointMarketInfoBean item : jointMarketInfoBeans) {
                // TextUtils.equals treats two nulls as equal, so a null province matches only
                // items whose province name is null.
                if (!TextUtils.equals(province, item.getProvinceName())) {
                    continue;
                }

                provinceMarkets.add(item);
            }
        }

        //案场
        List<EstateFilterBean.HallBean> projects = estateFilterBean.getHalls();
        List<EstateFilterBean.HallBean> provinceHalls = new ArrayList<>();
        if (DataUtils.isListNotEmpty(projects)) {
            for (EstateFilterBean.HallBean item : projects) {
                if (!TextUtils.equals(province, item.getProvName())) {
                    continue;
                }
                provinceHalls.add(item);
            }
        }

        // Markets come first, then halls, each in input order. Nothing is sorted here, so letter
        // groups are only contiguous if the input is already ordered.
        List<VisitBean> visitBeans = buildVisits(provinceMarkets, provinceHalls);
        if (DataUtils.isListNotEmpty(visitBeans)) {

            if (visitBean != null) {
                for (VisitBean item : visitBeans) {
                    // Every row with the same build id is checked, so a market and a hall sharing
                    // an id would both start checked.
                    if (TextUtils.equals(item.getBuildId(), visitBean.getBuildId())) {
                        item.setChecked(true);
                    }
                }
            }

            markFirstLetters(visitBeans);

            // Must be assigned before loadIndexLetters, which clears this list and adds to it.
            letters = new ArrayList<>();
            loadIndexLetters(visitBeans);
            adapter.setDatas(visitBeans);

        }
    }

    /**
     * Marks the first row of each run of equal letters as visible. For letters A, A, B, A, rows 0,
     * 2 and 3 are marked. Flags are only ever set to true, never reset.
     */
    public final void markFirstLetters(List<VisitBean> visitBeans) {
        if (visitBeans.size() > 0) {
            visitBeans.get(0).setVisible(true);
            for (int i = 1; i < visitBeans.size(); i++) {
                String itemLetter = visitBeans.get(i - 1).getLetter();
                if (!TextUtils.equals(itemLetter, visitBeans.get(i).getLetter())) {
                    visitBeans.get(i).setVisible(true);
                }
            }
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_visit_houses_cancel) {
            // Clearing after cancel means the next time the dialog is shown, it starts with
            // nothing selected. Confirm skips this and keeps the checks.
            cancel();
            clearChecked();
            if (callback != null) {
                callback.onCancel();
            }
        } else if (id == R.id.tv_visit_houses_confirm) {
            cancel();
            if (callback != null) {
                // Gets null, not an empty list, when the adapter has no data.
                callback.onConfirm(getCheckedVisits());
            }
        }
    }

    public interface Callback2 {

        void onConfirm(List<VisitBean> value);

        void onCancel();

    }

    /**
     * createView must run first, because bindListeners and setupWindow use the recyclerView, the
     * indexBar and the inflated view it produces.
     */
    public final void init(Context context) {
        View view = createView(context);
        bindListeners(view);
        setupWindow(view);
    }

    public final View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_visit_houses, null);
        recyclerView = view.findViewById(R.id.rv_visit_houses);
        indexBar = view.findViewById(R.id.indexBar);
        return view;
    }

    public final void setupWindow(View view) {
        getWindow().setDimAmount(0.7f);
        int screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // The content is laid out at screen width and 512dp high. The setLayout call below then
        // sets the window itself to full width and wrap-content height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, ScreenUtils.dp2px(512.0f));
        getWindow().setContentView(view, layoutParams);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Copies only id, name and pinyin. Market rows take buildId and buildName, while hall rows
     * take id and hallName.
     */
    public final List<VisitBean> buildVisits(List<EstateFilterBean.JointMarketInfoBean> markets, List<EstateFilterBean.HallBean> halls) {
        List<VisitBean> list = new ArrayList<>();
        if (DataUtils.isListNotEmpty(markets)) {
            for (EstateFilterBean.JointMarketInfoBean item : markets) {
                VisitBean bean = new VisitBean();
                bean.setBuildId(item.getBuildId());
                bean.setBuildName(item.getBuildName());
                bean.setPinYin(item.getPinYin());
                list.add(bean);
            }
        }

        if (DataUtils.isListNotEmpty(halls)) {
            for (EstateFilterBean.HallBean item : halls) {
                VisitBean bean = new VisitBean();
                bean.setBuildId(item.getId());
                bean.setBuildName(item.getHallName());
                bean.setPinYin(item.getPinYin());
                list.add(bean);
            }
        }

        return list;
    }

    public final void bindListeners(View view) {
        view.findViewById(R.id.tv_visit_houses_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_visit_houses_confirm).setOnClickListener(this);

        adapter = new VisitHousesAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Every row is unchecked before the clicked one is toggled, so selections never pile up
        // across clicks. If no row is found at the position, the rows are cleared but no refresh
        // is made.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                VisitBean bean = adapter.getItemAtPosition(position);
                List<VisitBean> list = adapter.getDatas();
                for (VisitBean item : list) {
                    item.setChecked(false);
                }
                if (bean != null) {
                    bean.toggle();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    /**
     * Clears letters, then collects each row's letter on the io scheduler. distinct keeps the
     * first-seen order, so A, A, B, A becomes A, B. The results are delivered on the main thread,
     * where the index bar is filled when the stream completes.
     */
    public final void loadIndexLetters(List<VisitBean> visits) {
        letters.clear();
        if (!DataUtils.isListNotEmpty(visits)) {
            return;
        }

        // collect the distinct letters off the main thread, then fill the index bar on it
        Observable.fromIterable(visits)
                .flatMap(new Function<VisitBean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(VisitBean bean) throws Exception {
                        return Observable.just(bean.getLetter());
                    }
                })
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String value) {
                        letters.add(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // A pre-sized array lets toArray fill it in place rather than allocate
                        // another one.
                        String[] items = new String[letters.size()];
                        indexBar.setIndexItems(letters.toArray(items));
                        indexBar.setOnTextChanged(new OnTextChangedListener() {
                            @Override
                            public void onTextChanged(String value) {
                                // Scrolls the first row whose letter equals the touched one to the
                                // top, with zero offset. If no row matches, the list stays where
                                // it is.
                                int position = -1;
                                for (int i = 0; i < visits.size(); i++) {
                                    if (!visits.get(i).getLetter().equals(value)) {
                                        continue;
                                    }
                                    position = i;
                                    break;
                                }

                                if (position >= 0) {
                                    layoutManager.scrollToPositionWithOffset(position, 0);
                                }
                            }
                        });

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });

    }

    /**
     * Returns null when the adapter has no data. Otherwise it returns a new list of the checked
     * rows, which is empty if none are checked.
     */
    public final List<VisitBean> getCheckedVisits() {
        List<VisitBean> list = adapter.getDatas();
        if (!DataUtils.isListNotEmpty(list)) {
            return null;
        }

        List<VisitBean> tempList = new ArrayList<>();
        for (VisitBean item : list) {
            if (!item.isChecked()) {
                continue;
            }
            tempList.add(item);
        }

        return tempList;
    }


}
