/*
 * Shows a list of consultants in a RecyclerView, picking one of several row layouts per entry and
 * turning taps on call, chat and avatar views into listener callbacks. resolveItemType maps each
 * entry to a code (100, 200, 300, 400 or 0) from the client flavor, the entry's buildDevType or
 * the adapter-wide consultType, and the size of the adapter's own consultants copy; each inner
 * delegate claims exactly one code in isForViewType. The consultType and consultSource set by
 * updateData are shared by every delegate, so on non-B clients updateData has to run before rows
 * can resolve to a real code. Every tap handler posts a ModuleClickEvent on the default EventBus
 * and then calls the listener, and does neither when the listener is null.
 */
package housedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.display.ScreenUtils;
import app.log.Logger;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity;
import com.alrebex.bao.basebusiness.event.ModuleClickEvent;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.housedetail.R;
import com.alrebex.lib.commonkit.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row-type and last-position decisions in the delegates read the consultants field kept here, not
 * the list handed to the superclass, so they follow this copy.
 */
public class AdviserAdapter extends MultiItemTypeAdapter<ConsultEntity> {

    /**
     * Its size decides between codes 200 and 300 and which position counts as last for margins; it
     * starts empty and is filled by the constructor, then replaced wholesale by updateData.
     */
    private List<ConsultEntity> consultants = new ArrayList<>();
    /**
     * Read only on non-B clients, where 1, 2 and 3 select codes 100, 200 or 300, and 400; it stays
     * 0 until updateData, so before then every entry on those clients resolves to 0.
     */
    private int consultType;
    /**
     * May be null; each click handler checks it at tap time, and a null listener suppresses the
     * EventBus post as well as the callback.
     */
    private AdviserListener listener;
    /**
     * Passed as the source of every ModuleClickEvent; null until updateData sets it.
     */
    private String consultSource;

    /**
     * Delegates are tried against the codes from resolveItemType. Code 200 gets OtherDelegate on
     * the B client and AgentDefaultDelegate elsewhere, so only one delegate ever claims 200 on a
     * given client. The list given here is copied into the adapter's own list too, as updateData
     * does, so its sizes are counted before the first updateData.
     */
    public AdviserAdapter(Context context, List<ConsultEntity> consultants,AdviserListener listener) {
        super(context, consultants);
        // A null list leaves the copy empty, so resolveItemType sees size 0, which matches neither
        // the size > 1 nor the size == 1 test for code 200 or 300.
        if (consultants != null) this.consultants.addAll(consultants);
        this.listener = listener;
        // Registered on both clients; it handles code 100.
        addItemViewDelegate(new SelfDelegate());
        if (ENV.isClientB()) {
            addItemViewDelegate(new OtherDelegate());
        } else {
            addItemViewDelegate(new AgentDefaultDelegate());
        }
        // Code 400 is only produced on non-B clients, so this delegate never matches on a B
        // client.
        addItemViewDelegate(new AgentDelegate());
        addItemViewDelegate(new OtherOneDelegate());
    }

    // B端按buildDevType区分类型，其他端按consultType区分
    private int resolveItemType(@NonNull ConsultEntity consultant) {
        // B clients ignore consultType and decide per entry from its buildDevType string;
        // TextUtils.equals tolerates a null value.
        if (ENV.isClientB()){
            if (TextUtils.equals(consultant.getBuildDevType(), "1")){
                return 100;
            }else if (TextUtils.equals(consultant.getBuildDevType(), "2") && consultants.size()> 1){
                return 200;
            }else if (TextUtils.equals(consultant.getBuildDevType(), "2") && consultants.size()== 1){
                return 300;
            }
            // Any other buildDevType, null included, logs and returns 0, which no delegate claims;
            // returning here keeps the B path from reaching the log below.
            Logger.debug("AdviserView", "getItemType  出错了异常场景！buildDev=");
            return 0;
        }else {
            // consultType is adapter-wide, so on non-B clients every entry in the list resolves to
            // the same code.
            if (consultType == 1){
                return 100;
            }else if (consultType == 2 && consultants.size()> 1){
                return 200;
            }else if (consultType == 2 && consultants.size()== 1){
                return 300;
            }else if (consultType == 3){
                return 400;
            }
        }
        // Reached only on non-B clients whose consultType is outside 1 to 3, or is 2 with an empty
        // list.
        Logger.debug("AdviserView", "getItemType  出错了异常场景！buildDev=" + consultant.getBuildDevType()+",mConsultType="+consultType);
        return 0;
    }

    /**
     * Clears before adding so no old entries stay in the copy, then requests a full rebind so each
     * row re-runs resolveItemType; a size change from 2 to 1 moves the remaining entry from 200 to
     * 300. The list argument must be non-null, since addAll on null throws.
     */
    public void updateData(List<ConsultEntity> consultants,int consultType,String consultSource) {
        this.consultType = consultType;
        this.consultSource = consultSource;
        this.consultants.clear();
        this.consultants.addAll(consultants);
        notifyDataSetChanged();
    }

    /**
     * Fixed title used as the first argument of every ModuleClickEvent the delegates post.
     */
    public String getTitle() {
        return "咨询顾问";
    }

    /**
     * Rows for code 100; the only delegate that wires call, online chat and avatar taps.
     */
    private class SelfDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            // Both layout resources are bound by the same convert, so each must contain
            // consult_header_iv, consult_name_tv, consult_iv and call_iv.
            if (ENV.isClientB()){
                return R.layout.item_adviser_self_layout;
            }else {
                return R.layout.item_adviser_self_layout_c;
            }
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            if (item != null && AdviserAdapter.this.resolveItemType(item) == 100) {
                return true;
            }
            return false;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity consult, int position) {
            // The cast expects the row root to carry RecyclerView layout params. Both margin
            // branches are assigned on every bind because holders are reused; with 3 entries,
            // positions 0 and 1 get 4dp and position 2 gets 16dp.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == consultants.size() - 1) {
                params.rightMargin = ScreenUtils.dp2px(16.0F);
            } else {
                params.rightMargin = ScreenUtils.dp2px(4.0F);
            }
            holder.itemView.setLayoutParams(params);
            Logger.debug("AdviserView", "item_adviser_self_layout  AdviserView convert position=" + position);
            CommonImageView headIv = (CommonImageView) holder.getView(R.id.consult_header_iv);
            TextView consultNameTv = holder.getView(R.id.consult_name_tv);
            ImageView consultIv = holder.getView(R.id.consult_iv);
            ImageView callIv = holder.getView(R.id.call_iv);
            headIv.loadImage(consult.getPhotoUrl(), R.drawable.default_head);
            consultNameTv.setText(consult.getZygwName());

            callIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The event is posted before the entity flags are written and before the
                        // callback runs.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getTitle(), consultSource));
                        // Show location 11 and page 2 are written onto the entity before the
                        // callback, so the listener reads them from the same object, and they stay
                        // set on it afterwards.
                        consult.setShowLocation(11);
                        consult.setShowLocationPage(2);
                        listener.callPhone(consult.getBuildDevType(),consult);
                    }
                }
            });
            consultIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getTitle(), consultSource));
                        consult.setShowLocation(11);
                        consult.setShowLocationPage(2);
                        listener.onlineChat(consult);
                    }
                }
            });
            // The avatar tap calls headerClick without writing any show-location values.
            headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getTitle(), consultSource));
                        listener.headerClick(consult);
                    }
                }
            });
        }
    }

    /**
     * Rows for code 200 on B clients only, with a role label and a call area.
     */
    private class OtherDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_adviser_other_layout;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            if (item != null && AdviserAdapter.this.resolveItemType(item) == 200) {
                return true;
            }
            return false;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity consult, int position) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the last position's right margin is assigned here; other positions use the
            // params as the holder already has them.
            if (position == consultants.size() - 1) {
                params.rightMargin = ScreenUtils.dp2px(16.0F);
            }
            holder.itemView.setLayoutParams(params);
            Logger.debug("AdviserView", "item_adviser_other_layout   AdviserView convert position=" + position);
            CommonImageView headIv = (CommonImageView) holder.getView(R.id.consult_header_iv);
            TextView consultNameTv = holder.getView(R.id.consult_name_tv);
            LinearLayout callLy = holder.getView(R.id.call_ly);

            // The three-argument loadImage passes default_head for both drawable slots.
            headIv.loadImage(consult.getPhotoUrl(), R.drawable.default_head, R.drawable.default_head);
            consultNameTv.setText(consult.getZygwName());
            // INVISIBLE rather than GONE keeps the role label's space in the layout when there is
            // no role name.
            if (!TextUtils.isEmpty(consult.getZygwRoleName())){
                holder.getView(R.id.consult_role_tv).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.consult_role_tv)).setText("" + consult.getZygwRoleName());
            }else {
                holder.getView(R.id.consult_role_tv).setVisibility(View.INVISIBLE);
            }

            callLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getTitle(), consultSource));
                        // Location 13 marks a call from the call area, where SelfDelegate's taps
                        // use 11.
                        consult.setShowLocation(13);
                        consult.setShowLocationPage(2);
                        listener.callPhone(consult.getBuildDevType(),consult);
                    }
                }
            });
        }
    }


    /**
     * Rows for code 300, a lone type-2 entry on either client; no margin is adjusted and a
     * description line is shown.
     */
    private class OtherOneDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_adviser_other_one_layout;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            if (item != null && AdviserAdapter.this.resolveItemType(item) == 300) {
                return true;
            }
            return false;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity consult, int position) {
            Logger.debug("AdviserView", "item_adviser_other_one_layout   AdviserView convert position=" + position);
            CommonImageView headIv = (CommonImageView) holder.getView(R.id.consult_header_iv);
            TextView nameTv = holder.getView(R.id.consult_name_tv);
            LinearLayout callLy = holder.getView(R.id.call_ly);

            nameTv.setText(consult.getZygwName());

            TextView phoneDescTv = (TextView) holder.getView(R.id.consult_des_tv);
            // When StringUtils.isEmpty reports the description empty, an empty string is set
            // instead.
            phoneDescTv.setText((StringUtils.isEmpty(consult.getDescription()))? "":consult.getDescription());

            // Only client C hides the role label and uses the agent default head; all other
            // clients, B included, show the role.
            if (ENV.isClientC()) {
                ((TextView) holder.getView(R.id.consult_role_tv)).setVisibility(View.INVISIBLE);
                headIv.loadImage(consult.getPhotoUrl(), R.drawable.default_head_agent, R.drawable.default_head_agent);
            } else {
                ((TextView) holder.getView(R.id.consult_role_tv)).setVisibility(View.VISIBLE);
                headIv.loadImage(consult.getPhotoUrl(), R.drawable.default_head, R.drawable.default_head);
            }
            ((TextView) holder.getView(R.id.consult_role_tv)).setText("" + consult.getZygwRoleName());

            callLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getTitle(), consultSource));
                        // No show-location values are written on this path, unlike the 100 and 200
                        // rows.
                        listener.callPhone(consult.getBuildDevType(),consult);
                    }
                }
            });

        }
    }

    /**
     * Rows for code 200 on non-B clients; it shares the agent layout with AgentDelegate but uses
     * default_head and writes show location 13.
     */
    private class AgentDefaultDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_adviser_agent_layout;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            // Same code as OtherDelegate; the constructor registers only one of the two, depending
            // on the client.
            if (item != null && AdviserAdapter.this.resolveItemType(item) == 200) {
                return true;
            }
            return false;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity consult, int position) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (position == consultants.size() - 1) {
                    params.rightMargin = ScreenUtils.dp2px(16.0F);
                } else {
                    params.rightMargin = ScreenUtils.dp2px(4.0F);
                }
            holder.itemView.setLayoutParams(params);
            Logger.debug("AdviserView", "item_adviser_other_layout   AdviserView convert position=" + position);
            CommonImageView headIv = (CommonImageView) holder.getView(R.id.consult_header_iv);
            TextView consultNameTv = holder.getView(R.id.consult_name_tv);
            LinearLayout callLy = holder.getView(R.id.call_ly);

            headIv.loadImage(consult.getPhotoUrl(), R.drawable.default_head);
            consultNameTv.setText(consult.getZygwName());
            callLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getTitle(), consultSource));
                        consult.setShowLocation(13);
                        consult.setShowLocationPage(2);
                        listener.callPhone(consult.getBuildDevType(),consult);
                    }
                }
            });
        }
    }

    /**
     * Rows for code 400, non-B clients with consultType 3.
     */
    private class AgentDelegate implements ItemViewDelegate<ConsultEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_adviser_agent_layout;
        }

        @Override
        public boolean isForViewType(ConsultEntity item, int position) {
            if (item != null && AdviserAdapter.this.resolveItemType(item) == 400) {
                return true;
            }
            return false;
        }

        @Override
        public void convert(ViewHolder holder, ConsultEntity consult, int position) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == consultants.size() - 1) {
                params.rightMargin = ScreenUtils.dp2px(16.0F);
            } else {
                params.rightMargin = ScreenUtils.dp2px(4.0F);
            }
            holder.itemView.setLayoutParams(params);
            Logger.debug("AdviserView", "item_adviser_other_layout   AdviserView convert position=" + position);
            CommonImageView headIv = (CommonImageView) holder.getView(R.id.consult_header_iv);
            TextView consultNameTv = holder.getView(R.id.consult_name_tv);
            LinearLayout callLy = holder.getView(R.id.call_ly);

            // Uses the agent default head, where AgentDefaultDelegate uses default_head with the
            // same layout.
            headIv.loadImage(consult.getPhotoUrl(), R.drawable.default_head_agent);
            consultNameTv.setText(consult.getZygwName());
            callLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getTitle(), consultSource));
                        // Calls back without writing show-location values.
                        listener.callPhone(consult.getBuildDevType(),consult);
                    }
                }
            });
        }
    }

    /**
     * Callbacks the host implements; callPhone receives the entry's buildDevType as its first
     * argument, and each callback runs from a click handler after the ModuleClickEvent post.
     */
    public interface  AdviserListener{
        // 电话回调方法
        void callPhone(String type, ConsultEntity consultant);
        // 咨询回调方法
        void onlineChat(ConsultEntity consultant);
        // 头像点击回调方法
        void headerClick(ConsultEntity consult);


    }

}
