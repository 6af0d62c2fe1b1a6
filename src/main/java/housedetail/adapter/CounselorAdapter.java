/*
 * Binds every consultant entry into one counselor row layout and turns taps on its call, chat and
 * avatar views into CounselorListener callbacks. setData stores pageSource and refills items.
 * convert then reads items.size() to drop the divider under the last row, so the divider follows
 * the list given to setData. Each tap posts a ModuleClickEvent labelled by getModuleName() with
 * pageSource before calling the listener.
 */
package housedetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Logger;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.event.ModuleClickEvent;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout;
import com.alrebex.bao.housedetail.R;
import com.alrebex.lib.commonkit.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：臻选顾问列表-item
 */
public class CounselorAdapter extends MultiItemTypeAdapter<ConsultEntity> {
    public String pageSource;
    public List<ConsultEntity> items = new ArrayList<>();
    /**
     * Each click handler checks it for null and does nothing when it is null.
     */
    public CounselorListener listener;

    public CounselorAdapter(Context context, List<ConsultEntity> dataList, CounselorListener listener) {
        super(context, dataList);
        this.listener = listener;
        addItemViewDelegate(new CounselorDelegate());
    }

    /**
     * pageSource is set before notifyDataSetChanged so that rebound rows post it with their
     * clicks. A null list throws in addAll after items has been cleared.
     */
    public void setData(List<ConsultEntity> list, String pageSource) {
        this.pageSource = pageSource;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public interface CounselorListener {
        void onlineChat(ConsultEntity consult);

        /**
         * The call handler in this file fills the first argument from the entity's
         * getBuildDevType().
         */
        void callPhone(String phone, ConsultEntity consult);

        void headerClick(ConsultEntity consult);
    }

    public class CounselorDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_counselor_view_layout_c;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            // Accepts every item, so this single delegate binds all rows.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity entity, int position) {
            Logger.debug("CounselorView", "item_counselor_view_layout_c  CounselorView convert position=" + position);
            View itemLine = holder.getView(R.id.item_counselor_line);
            // Hides the divider only at the last position of items: with 4 items, position 3 loses
            // it. If items is empty, size() - 1 is -1, no position matches and every row keeps its
            // divider. Both branches set visibility because holders are recycled.
            if (position == items.size() - 1) {
                itemLine.setVisibility(View.GONE);
            } else {
                itemLine.setVisibility(View.VISIBLE);
            }
            CommonImageView headerIv = holder.getView(R.id.consult_header_iv);
            TextView nameTv = holder.getView(R.id.consult_name_tv);
            ImageView chatIv = holder.getView(R.id.consult_iv);
            ImageView callIv = holder.getView(R.id.call_iv);
            headerIv.loadImage(entity.getPhotoUrl(), R.drawable.default_head_agent);
            nameTv.setText(entity.getZygwName());
            //机构信息
            TextView orgNameTv = holder.getView(R.id.orgName_counselor_tv);
            orgNameTv.setText(entity.getZygwOrgName());
            //标签
            TagContainerLayout tagContainer = holder.getView(R.id.counselor_item_tag_container);
            // At most three comma-separated tags are shown. An empty value, or one that splits to
            // nothing such as ",", removes the old tags and collapses the tag row.
            String[] tags = StringUtils.isEmpty(entity.getZygwTag()) ? null : entity.getZygwTag().split(",");
            if (tags != null && tags.length > 0) {
                if (tags.length > 3) {
                    tagContainer.setTags(Arrays.copyOfRange(tags, 0, 3));
                } else {
                    tagContainer.setTags(tags);
                }
                tagContainer.setVisibility(View.VISIBLE);
                holder.getView(R.id.ly_item_counselor).setVisibility(View.VISIBLE);
            } else {
                tagContainer.removeAllTags();
                tagContainer.setVisibility(View.GONE);
                holder.getView(R.id.ly_item_counselor).setVisibility(View.GONE);
            }
            // Call and chat set location 9 on page 2 on the entity before the callback; the avatar
            // handler leaves those fields alone.
            callIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getModuleName(), pageSource));
                        entity.setShowLocation(9);
                        entity.setShowLocationPage(2);
                        listener.callPhone(entity.getBuildDevType(), entity);
                    }
                }
            });
            chatIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getModuleName(), pageSource));
                        entity.setShowLocation(9);
                        entity.setShowLocationPage(2);
                        listener.onlineChat(entity);
                    }
                }
            });
            headerIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getModuleName(), pageSource));
                        listener.headerClick(entity);
                    }
                }
            });
        }
    }

    /**
     * Label posted as the module name with every click event of this adapter.
     */
    public String getModuleName() {
        return "甄选顾问";
    }
}
