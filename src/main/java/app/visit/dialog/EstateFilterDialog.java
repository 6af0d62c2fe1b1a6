/*
 * Shows a bottom-sheet list of intention estates with a letter index bar beside it, and a tap
 * leaves at most one estate checked. setData must be called before anything reads letters: it
 * creates that list, starts buildIndex and loads the adapter. buildIndex collects distinct letters
 * on an IO thread and, back on the main thread, fills the IndexBar and makes its taps scroll the
 * list. Confirm reports the checked rows to the EstateFilterListener; cancel clears the checks
 * first.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.business.base.citypicker.listener.OnTextChangedListener;
import app.display.ScreenUtils;
import app.recommend.adapter.IntentionEstateAdapter;

import com.alrebex.bao.basebusiness.citypicker.view.IndexBar;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.recommend.bean.IntentionEstateBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;


public class EstateFilterDialog extends Dialog implements View.OnClickListener {

    public RecyclerView recyclerView;
    /**
     * Kept as a field because the index bar's callback scrolls through it.
     */
    public LinearLayoutManager layoutManager;
    public IntentionEstateAdapter adapter;
    public IndexBar indexBar;
    /**
     * Null until setData runs; buildIndex clears and refills it, and onComplete copies it into the
     * index bar.
     */
    public List<String> letters;
    public EstateFilterListener listener;

    public EstateFilterDialog(@NonNull Context context) {
        super(context, R.style.dialog_share_theme);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = inflateView(context);
        bindListeners(view);
        initWindow(view);
    }

    public final void initWindow(View view) {
        getWindow().setDimAmount(0.7f);
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ScreenUtils.dp2px(512.0f));
        getWindow().setContentView(view, layoutParams);
        getWindow().setLayout(-1, -2);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
    }

    public final View inflateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_estate_filter, null);
        recyclerView = view.findViewById(R.id.rv_estate_filter);
        indexBar = view.findViewById(R.id.indexBar);
        return view;
    }

    /**
     * Besides wiring the two buttons, this creates the adapter and layout manager, so it must run
     * before setData or clearChecked use them.
     */
    public final void bindListeners(View view) {
        view.findViewById(R.id.tv_estate_filter_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_estate_filter_confirm).setOnClickListener(this);
        adapter = new IntentionEstateAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every row is unchecked before the tapped one is toggled, so one tap cannot leave
                // two rows checked.
                IntentionEstateBean estateBean = adapter.getItemAtPosition(position);
                List<IntentionEstateBean> estateBeans = adapter.getDatas();
                for (IntentionEstateBean bean : estateBeans) {
                    bean.setChecked(false);
                }
                if (estateBean != null) {
                    estateBean.toggle();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public final void clearChecked() {
        List<IntentionEstateBean> estates = adapter.getDatas();
        if (estates != null && estates.size() > 0) {
            for (IntentionEstateBean bean : estates) {
                bean.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires letters to be non-null, which setData ensures. An empty or null list leaves letters
     * cleared and the index bar as it was.
     */
    public final void buildIndex(final List<IntentionEstateBean> estates) {
        letters.clear();
        if (DataUtils.isListNotEmpty(estates)) {
            // collect the distinct index letters off the main thread, then fill the index bar
            Observable.fromIterable(estates)
                .flatMap(new Function<IntentionEstateBean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(IntentionEstateBean bean) throws Exception {
                        // Each bean contributes one letter; distinct then passes only the first
                        // occurrence of each, in list order, so letters A, A, B, C, C yield the
                        // index A, B, C.
                        return Observable.just(bean.getLetter());
                    }
                })
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String letter) {
                        // Runs on the main thread because of observeOn, so letters is only
                        // appended there.
                        letters.add(letter);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onComplete() {
                        // Items are set only once the whole stream completes, so the bar never
                        // shows a partial index.
                        String[] stringArray = new String[letters.size()];
                        indexBar.setIndexItems(letters.toArray(stringArray));
                        indexBar.setOnTextChanged(new OnTextChangedListener() {
                            @Override
                            public void onTextChanged(String letter) {
                                // Scans from the top for the first estate with the tapped letter;
                                // with letters A, A, B, C, C, tapping B finds position 2. When
                                // nothing matches, position stays -1 and the list does not move.
                                int position = -1;
                                for (int i = 0, size = estates.size(); i < size; i++) {
                                    IntentionEstateBean bean = estates.get(i);
                                    if (bean.getLetter().equals(letter)) {
                                        position = i;
                                        break;
                                    }
                                }
                                if (position >= 0) {
                                    // Offset 0 puts the found row at the top edge of the list
                                    // rather than merely bringing it into view.
                                    layoutManager.scrollToPositionWithOffset(position, 0);
                                }
                            }
                        });
                    }
                });
        }
    }

    /**
     * Returns null when the adapter holds no rows and an empty list when none is checked.
     */
    public final List<IntentionEstateBean> getCheckedEstates() {
        List<IntentionEstateBean> items = adapter.getDatas();
        if (DataUtils.isListNotEmpty(items)) {
            List<IntentionEstateBean> list = new ArrayList<>();
            for (IntentionEstateBean item : items) {
                if (item.isChecked()) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Order matters: letters must exist before buildIndex clears it. The adapter is filled
     * immediately, while the index arrives later and asynchronously.
     */
    public void setData(List<IntentionEstateBean> estateBeans) {
        letters = new ArrayList<>();
        buildIndex(estateBeans);
        adapter.setDatas(estateBeans);
    }

    public void setListener(EstateFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_estate_filter_cancel) {
            cancel();
            // Clearing after dismissal means a cancelled check is gone when the dialog is
            // reopened; confirm keeps it.
            clearChecked();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (view.getId() == R.id.tv_estate_filter_confirm) {
            cancel();
            if (listener != null) {
                listener.onConfirm(getCheckedEstates());
            }
        }
    }

    public interface EstateFilterListener {
        void onConfirm(List<IntentionEstateBean> items);
        void onCancel();
    }
}
