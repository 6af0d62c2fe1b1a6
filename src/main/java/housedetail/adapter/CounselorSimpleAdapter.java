/*
 * Binds consultant entries into the counselor row layout, filling only avatar and name, and
 * forwards call, chat and avatar taps straight to a CounselorSimpleListener. A single delegate
 * accepts every item. Unlike ConsultListAdapter and CounselorAdapter, its taps post no
 * ModuleClickEvent and leave the entity's show-location fields unchanged.
 */
package housedetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Logger;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.housedetail.R;

import java.util.ArrayList;
import java.util.List;

public class CounselorSimpleAdapter extends MultiItemTypeAdapter<ConsultEntity> {
    /**
     * Refilled by setData; it is a separate list object from the dataList handed to the
     * superclass.
     */
    public List<ConsultEntity> items = new ArrayList<>();
    public CounselorSimpleListener listener;

    public CounselorSimpleAdapter(Context context, List<ConsultEntity> dataList, CounselorSimpleListener listener) {
        super(context, dataList);
        this.listener = listener;
        addItemViewDelegate(new CounselorSimpleDelegate());
    }
    /**
     * Clears and refills items, then asks for a full rebind. A null list throws in addAll after
     * the clear.
     */
    public void setData(List<ConsultEntity> list, int salesType, String pageSource) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
    public interface CounselorSimpleListener {
        void chat(ConsultEntity consult);

        void callTarget(ConsultEntity consult);

        void headerClick(ConsultEntity consult);
    }

    public class CounselorSimpleDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_counselor_view_layout_c;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            // Accepts every item, so this delegate binds every row.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity entity, int position) {
            // Only avatar, name and the three click targets are bound here; the divider,
            // organisation and tag views of the shared layout keep their inflated state.
            Logger.debug("CounselorListAdapter", "item_adviser_self_layout  CounselorListAdapter convert position=" + position);
            CommonImageView headerIv = holder.getView(R.id.consult_header_iv);
            TextView nameTv = holder.getView(R.id.consult_name_tv);
            ImageView chatIv = holder.getView(R.id.consult_iv);
            ImageView callIv = holder.getView(R.id.call_iv);
            headerIv.loadImage(entity.getPhotoUrl(), R.drawable.default_head);
            nameTv.setText(entity.getZygwName());
            // The three listeners are replaced on every bind, so taps on a recycled row act on the
            // entity bound last. With a null listener, taps do nothing.
            callIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.callTarget(entity);
                    }
                }
            });
            chatIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.chat(entity);
                    }
                }
            });
            headerIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.headerClick(entity);
                    }
                }
            });
        }
    }
}
