/*
 * Lists marketing entries with one layout picked for the whole list by viewType, since each
 * delegate checks only that value. Each delegate is also given the list size at construction.
 */
package housedetail.adapter;

import android.content.Context;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.housedetail.domain.entity.MarketingEntity;

import java.util.List;

/**
 * 营销话题适配器
 *
 */

public class MarketingAdapter extends MultiItemTypeAdapter<MarketingEntity> {
    public MarketingAdapter(Context context, int viewType, List<MarketingEntity> datas) {
        super(context, datas);
        int size = datas == null ? 0 : datas.size();
        addItemViewDelegate(0, new MarketingOneDelegate(size, viewType));
        addItemViewDelegate(1, new MarketingTwoDelegate(size, viewType));
        addItemViewDelegate(2, new MarketingThreeDelegate(size, viewType));
    }
}
