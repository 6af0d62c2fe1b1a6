/*
 * Binds a customer's browse records into a list and picks one of three row layouts (building,
 * news, online shop) from each record's concern type: 0, 1 or 2. The multi-type base adapter asks
 * each registered delegate's isForViewType which one owns a row, then calls that delegate's
 * convert. All three delegates use createBrowseCountSpan for the coloured visit count. They also
 * share one rule for the top spacer and the dotted connecting line, which depends on the row's
 * position in the list.
 */
package app.customer.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerMarkBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.List;

/**
 * 客户标记列表
 */
public class CustomerMarkAdapter extends MultiItemTypeAdapter<CustomerMarkBean> {

    /**
     * The three concern-type tests do not overlap, so at most one delegate matches any non-null
     * item.
     */
    public CustomerMarkAdapter(Context context, List<CustomerMarkBean> list) {
        super(context, list);
        addItemViewDelegate(new BuildingMarkDelegate());
        addItemViewDelegate(new NewsMarkDelegate());
        addItemViewDelegate(new OnlineShopMarkDelegate());
    }

    /**
     * 楼盘标记项
     */
    public class BuildingMarkDelegate implements ItemViewDelegate<CustomerMarkBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_customer_building_mark;
        }

        @Override
        public boolean isForViewType(CustomerMarkBean item, int position) {
            // Matches only concern type 0; a null item matches none of the three delegates.
            return item != null && item.getConcernType() == 0;
        }

        @Override
        public void convert(ViewHolder holder, CustomerMarkBean item, int position) {
            CommonImageView image = holder.getView(R.id.marker_building_image);
            // With an empty cover URL no load is issued, and the image view is left as it is.
            if (!TextUtils.isEmpty(item.getCoverPicUrl())) {
                image.loadImage(item.getCoverPicUrl());
            }

            holder.setText(R.id.customer_building_mark_title, item.getBrowseDetail());
            holder.setText(R.id.mark_building_name, item.getProdName());
            // An empty price falls back to a fixed placeholder label instead of a blank field.
            if (TextUtils.isEmpty(item.getProdPrice())) {
                holder.setText(R.id.mark_building_price, "待定");
            } else {
                holder.setText(R.id.mark_building_price, item.getProdPrice());
            }

            AppCompatTextView keyword = holder.getView(R.id.mark_building_tag);
            String tagString = DataUtils.list2String(item.getProdTags());
            if (TextUtils.isEmpty(tagString)) {
                // INVISIBLE rather than GONE keeps the tag view's space in the layout when there
                // are no tags.
                keyword.setVisibility(View.INVISIBLE);
            } else {
                // Commas become spaces for display, so a joined "a,b" shows as "a b"; a comma is
                // not a regex metacharacter, so replaceAll matches it literally.
                tagString = tagString.replaceAll(",", " ");
                keyword.setVisibility(View.VISIBLE);
                keyword.setText(tagString);
            }
            holder.setText(R.id.mark_building_time, mContext.getString(R.string.customer_detail_info_browse_time, item.getBrowseTime()));
            // A missing total time is shown as a fixed unknown label inside the formatted string.
            holder.setText(R.id.mark_building_totalTime,
                    mContext.getString(R.string.customer_detail_info_browse_total_time, TextUtils.isEmpty(item.getTotalTime()) ? "未知" : item.getTotalTime()));
            holder.setText(R.id.mark_building_count, createBrowseCountSpan(item.getConcernType(), item.getBrowseCount()));
            // The top spacer shows only on the first row, and the dotted line on every row but the
            // last; with 3 rows, positions 0 and 1 get the line and 2 does not.
            holder.setVisible(R.id.mark_top_space, position <= 0);
            holder.setVisible(R.id.mark_dot_line, position < getItemCount() - 1);
        }
    }

    /**
     * 资讯标记项
     */
    public class NewsMarkDelegate implements ItemViewDelegate<CustomerMarkBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_customer_news_mark;
        }

        @Override
        public boolean isForViewType(CustomerMarkBean item, int position) {
            // Concern type 1 also selects the news wording in createBrowseCountSpan.
            return item != null && item.getConcernType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, CustomerMarkBean item, int position) {
            CommonImageView image = holder.getView(R.id.marker_news_image);
            if (!TextUtils.isEmpty(item.getCoverPicUrl())) {
                image.loadImage(item.getCoverPicUrl());
            }

            holder.setText(R.id.customer_news_mark_title, item.getBrowseDetail());
            holder.setText(R.id.mark_news_name, item.getInformationTitle());
            holder.setText(R.id.mark_news_count, createBrowseCountSpan(item.getConcernType(), item.getBrowseCount()));
            holder.setText(R.id.mark_news_time, mContext.getString(R.string.customer_detail_info_browse_time, item.getBrowseTime()));
            holder.setText(R.id.mark_news_totalTime,
                    mContext.getString(R.string.customer_detail_info_browse_total_time, TextUtils.isEmpty(item.getTotalTime()) ? "未知" : item.getTotalTime()));
            holder.setVisible(R.id.mark_top_space, position <= 0);
            holder.setVisible(R.id.mark_dot_line, position < getItemCount() - 1);
        }

    }

    /**
     * 线上馆标记项
     */
    public class OnlineShopMarkDelegate implements ItemViewDelegate<CustomerMarkBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_customer_online_shop_mark;
        }

        @Override
        public boolean isForViewType(CustomerMarkBean item, int position) {
            return item != null && item.getConcernType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, CustomerMarkBean item, int position) {
            // Online shop rows bind no image or title; type 2 gets the building wording from
            // createBrowseCountSpan, since only type 1 picks the news string.
            holder.setText(R.id.mark_scan_count, createBrowseCountSpan(item.getConcernType(), item.getBrowseCount()));
            holder.setText(R.id.mark_news_time, mContext.getString(R.string.customer_detail_info_browse_time, item.getBrowseTime()));
            holder.setText(R.id.mark_news_totalTime,
                    mContext.getString(R.string.customer_detail_info_browse_total_time, TextUtils.isEmpty(item.getTotalTime()) ? "未知" : item.getTotalTime()));
            holder.setVisible(R.id.mark_top_space, position <= 0);
            holder.setVisible(R.id.mark_dot_line, position < getItemCount() - 1);
        }

    }

    /**
     * Builds the visit-count text and colours part of it, showing an empty count as 0. The span
     * starts at index 1 and covers the count's length plus one character: count "12" gives start 1
     * and end 4. The formatted string must be at least that long or setSpan throws.
     */
    public final SpannableString createBrowseCountSpan(int type, String countStr) {
        if (TextUtils.isEmpty(countStr)) {
            countStr = "0";
        }
        String allString = type == 1 ? mContext.getString(R.string.customer_detail_info_browse_news_count, countStr)
                : mContext.getString(R.string.customer_detail_info_browse_building_count, countStr);
        SpannableString spannableString = new SpannableString(allString);
        int start = 1;
        int end = start + countStr.length() + 1;
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_red1)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
