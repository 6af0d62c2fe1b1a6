/*
 * Binds consultant entries into a recycled list. It picks one of three row delegates for each item
 * and turns taps on a row's call, chat and avatar views into calls on a ConsultListener. Each
 * delegate's isForViewType asks resolveItemType. On client B that method reads the entity's
 * build-dev type; on other clients it reads the consultType stored by setData, so there setData
 * must run before rows bind. Call and chat handlers set show-location values on the entity before
 * handing it to the listener. The handlers in the two adviser delegates also post a
 * ModuleClickEvent carrying getModuleName() and pageSource.
 */
package housedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.log.Logger;
import com.alrebex.bao.basebusiness.api.ENV;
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

public class ConsultListAdapter extends MultiItemTypeAdapter<ConsultEntity> {
    /**
     * Passed as the second argument of each ModuleClickEvent posted by the adviser delegates; it
     * is null until setData or a direct assignment gives it a value.
     */
    public String pageSource;
    /**
     * Chooses the row type outside client B: 1 gives AdviserViewType2, 2 gives
     * AdviserListViewType2 and 3 gives CounselorListViewType2. The default 0 matches none of the
     * delegates.
     */
    public int consultType;
    /**
     * Refilled by setData; it is a separate list object from the dataList handed to the superclass
     * constructor.
     */
    public List<ConsultEntity> items = new ArrayList<>();
    /**
     * Receives row taps. Every click handler checks it for null and does nothing when it is null.
     */
    public ConsultListener listener;

    /**
     * Registers the three row delegates. Each accepts an item only when resolveItemType returns
     * that delegate's own constant, so at most one delegate matches a given item.
     */
    public ConsultListAdapter(Context context, List<ConsultEntity> dataList, ConsultListener listener) {
        super(context, dataList);
        this.listener = listener;
        addItemViewDelegate(new AdviserDelegate2());
        addItemViewDelegate(new AdviserListDelegate());
        addItemViewDelegate(new CounselorListDelegate());
    }


    /**
     * View-type codes returned by resolveItemType and compared in each delegate's isForViewType;
     * items that no rule covers get 0 instead.
     */
    public static final int AdviserViewType2 = 100;
    public static final int AdviserListViewType2 = 200;
    public static final int CounselorListViewType2 = 400;

    /**
     * On client B, consultType is ignored and getBuildDevType() decides: "1" gives 100, "2" gives
     * 200, and anything else, null included, logs and gives 0, so client B never produces 400.
     * Other clients use the adapter-wide consultType, so every row in one list gets the same type;
     * for example, consultType 3 turns every item into 400, which CounselorListDelegate binds.
     */
    public final int resolveItemType(@NonNull ConsultEntity entity) {
        if (ENV.isClientB()) {
            if (TextUtils.equals(entity.getBuildDevType(), "1")) {
                return AdviserViewType2;
            } else if (TextUtils.equals(entity.getBuildDevType(), "2")) {
                return AdviserListViewType2;
            } else {
                Logger.debug("AdviserAllView", "getItemType  出错了异常场景！buildDev=");
                return 0;
            }
        } else {
            switch (consultType) {
                case 1:
                    return AdviserViewType2;
                case 2:
                    return AdviserListViewType2;
                case 3:
                    return CounselorListViewType2;
                default:
                    Logger.debug("AdviserAllView", "getItemType  出错了异常场景！buildDev=" + entity.getBuildDevType() + ",mConsultType=" + consultType);
                    return 0;
            }
        }
    }

    /**
     * Stores pageSource and consultType before the rebind, because resolveItemType and the click
     * handlers read them. A null list throws in addAll after items has already been cleared.
     */
    public void setData(List<ConsultEntity> list, int consultType, String pageSource) {
        this.pageSource = pageSource;
        this.consultType = consultType;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Each callback receives the bound entity after the handler has set any show-location values
     * on it.
     */
    public interface ConsultListener {
        void chat(ConsultEntity consult);

        void callTarget(ConsultEntity consult);

        void headerClick(ConsultEntity consult);
    }

    /**
     * Adviser row with a call action only: the chat icon is made invisible and no avatar listener
     * is attached.
     */
    public class AdviserListDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            // Uses the same layout choice as AdviserDelegate2: the B layout on client B and the _c
            // layout otherwise.
            return ENV.isClientB() ? R.layout.item_adviser_list_layout : R.layout.item_adviser_list_layout_c;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            if (item == null) {
                return false;
            }
            return resolveItemType(item) == AdviserListViewType2;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity entity, int position) {
            Logger.debug("AdviserView", "item_adviser_self_layout  AdviserView convert position=" + position);
            CommonImageView headerIv = holder.getView(R.id.consult_header_iv);
            TextView nameTv = holder.getView(R.id.consult_name_tv);
            // The role view is looked up only on client B, where the B layout is inflated.
            // INVISIBLE rather than GONE keeps its space when the role name is empty.
            if (ENV.isClientB()) {
                TextView roleTv = holder.getView(R.id.consult_role_tv);
                if (!TextUtils.isEmpty(entity.getZygwRoleName())) {
                    roleTv.setVisibility(View.VISIBLE);
                    roleTv.setText("" + entity.getZygwRoleName());
                } else {
                    roleTv.setVisibility(View.INVISIBLE);
                }
            }
            // INVISIBLE keeps the chat icon's space in the layout while hiding it.
            holder.getView(R.id.consult_iv).setVisibility(View.INVISIBLE);
            ImageView callIv = holder.getView(R.id.call_iv);
            headerIv.loadImage(entity.getPhotoUrl(), R.drawable.default_head);
            nameTv.setText(entity.getZygwName());
            // The listener is replaced on every bind, so a recycled view acts on the entity bound
            // last. A tap posts the module event, sets location 14 on page 5 on the entity, then
            // calls callTarget.
            callIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getModuleName(), pageSource));
                        entity.setShowLocation(14);
                        entity.setShowLocationPage(5);
                        listener.callTarget(entity);
                    }
                }
            });
        }
    }

    /**
     * Adviser row with call, chat and avatar actions, chosen for view type 100.
     */
    public class AdviserDelegate2 implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            return ENV.isClientB() ? R.layout.item_adviser_list_layout : R.layout.item_adviser_list_layout_c;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            if (item == null) {
                return false;
            }
            return resolveItemType(item) == AdviserViewType2;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity entity, int position) {
            Logger.debug("AdviserView", "item_adviser_self_layout  AdviserView convert position=" + position);
            CommonImageView headerIv = holder.getView(R.id.consult_header_iv);
            TextView nameTv = holder.getView(R.id.consult_name_tv);
            ImageView chatIv = holder.getView(R.id.consult_iv);
            ImageView callIv = holder.getView(R.id.call_iv);
            headerIv.loadImage(entity.getPhotoUrl(), R.drawable.default_head);
            nameTv.setText(entity.getZygwName());
            // Call and chat both set location 12 on page 4 before the callback, so the entity
            // passed to callTarget or chat carries those values.
            callIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getModuleName(), pageSource));
                        entity.setShowLocation(12);
                        entity.setShowLocationPage(4);
                        listener.callTarget(entity);
                    }
                }
            });
            chatIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getModuleName(), pageSource));
                        entity.setShowLocation(12);
                        entity.setShowLocationPage(4);
                        listener.chat(entity);
                    }
                }
            });
            // Avatar taps post the module event but leave the entity's show-location fields
            // unchanged.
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
     * Counselor row, reachable only off client B with consultType 3. It adds the organisation name
     * and up to three tags.
     */
    public class CounselorListDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_counselor_list_layout_c;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            if (item == null) {
                return false;
            }
            return resolveItemType(item) == CounselorListViewType2;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity entity, int position) {
            Logger.debug("CounselorListAdapter", "item_adviser_self_layout  CounselorListAdapter convert position=" + position);
            CommonImageView headerIv = holder.getView(R.id.consult_header_iv);
            TextView nameTv = holder.getView(R.id.consult_name_tv);
            ImageView chatIv = holder.getView(R.id.consult_iv);
            ImageView callIv = holder.getView(R.id.call_iv);
            headerIv.loadImage(entity.getPhotoUrl(), R.drawable.default_head, R.drawable.default_head);
            nameTv.setText(entity.getZygwName());
            //机构信息
            TextView orgNameTv = holder.getView(R.id.orgName_counselor_tv);
            orgNameTv.setText(entity.getZygwOrgName());
            //标签
            TagContainerLayout tagContainer = holder.getView(R.id.counselor_item_tag_container);
            // Splits on commas and shows at most the first three entries, so "a,b,c,d" shows a, b
            // and c. Java's split drops trailing empty strings: "," gives length 0 and takes the
            // hidden branch, while ",a" keeps an empty first tag.
            String[] tags = StringUtils.isEmpty(entity.getZygwTag()) ? null : entity.getZygwTag().split(",");
            if (tags != null && tags.length > 0) {
                if (tags.length > 3) {
                    tagContainer.setTags(Arrays.copyOfRange(tags, 0, 3));
                } else {
                    tagContainer.setTags(tags);
                }
                tagContainer.setVisibility(View.VISIBLE);
                holder.getView(R.id.ly_item_counselor_list).setVisibility(View.VISIBLE);
            } else {
                // Tags are cleared because a recycled holder would otherwise keep the previous
                // item's tags; the whole tag row is collapsed with GONE.
                tagContainer.removeAllTags();
                tagContainer.setVisibility(View.GONE);
                holder.getView(R.id.ly_item_counselor_list).setVisibility(View.GONE);
            }
            // These handlers post no ModuleClickEvent, unlike the adviser delegates; call and chat
            // set location 10 on page 3.
            callIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        entity.setShowLocation(10);
                        entity.setShowLocationPage(3);
                        listener.callTarget(entity);
                    }
                }
            });
            chatIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        entity.setShowLocation(10);
                        entity.setShowLocationPage(3);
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

    /**
     * Module label posted with pageSource in the ModuleClickEvents of the adviser delegates.
     */
    public String getModuleName() {
        return "咨询顾问";
    }
}
