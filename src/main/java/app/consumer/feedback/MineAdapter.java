/*
 * Feeds a RecyclerView with a mixed list of MineItemTypeBean rows, and each bean's type code picks
 * one of eight holder layouts. setData replaces the list and refreshes it. getItemViewType reads
 * the bean's type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * by checking the holder's class. Clause rows report their first content object to the registered
 * OnItemClickListener, tab-card clicks go to a static handler on MineMainFragment, and ad-banner
 * page clicks are tracked and then passed to AdHandler. The list, the context and the listener are
 * public fields that callers can reach.
 */
package app.consumer.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ad.AdHandler;
import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.ui.viewpager.adapter.BaseViewPagerAdapter;
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBanner;
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator.HDNumIndicator;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.MineMainFragment;
import com.alrebex.bao.consumer.module.mine.bean.MineItemTypeBean;
import com.alrebex.bao.consumer.module.mine.view.DualCardView;
import com.alrebex.bao.consumer.module.mine.view.ServiceCardView;
import com.alrebex.bao.consumer.module.mine.view.TabsCardView;
import com.alrebex.bao.consumer.module.mine.view.ToolCardView;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.analytics.BuildingTracker;
import app.core.FilterTextUtils;
import j.d.b.d.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list whose indexes are the adapter positions; setData refills it in place. Null
     * entries are allowed but make onBindViewHolder return early.
     */
    public List<MineItemTypeBean> items = new ArrayList<>();
    /**
     * Used for image loading, for the ad banner's indicator and for its page adapter; the row
     * views themselves are inflated from the parent's context.
     */
    public Context context;
    /**
     * Optional; only clause rows call it, and while it is null their clicks do nothing.
     */
    public OnItemClickListener listener ;

    public MineAdapter(Context context){
        this.context = context ;
    }
    /**
     * Receives the first element of a clause row's content list as a plain Object, so the receiver
     * must cast it to whatever that list holds.
     */
    public interface OnItemClickListener{
        void onItemClick(Object object);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type code comes straight from the bean and is matched against the cases in
        // onCreateViewHolder; a null entry falls back to RecyclerView's default type 0.
        MineItemTypeBean bean = items.get(position);
        if(null != bean){
            return bean.getType();
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineItemTypeBean item = items.get(position);
        // A null bean leaves a recycled holder showing whatever it last displayed.
        if(null == item){
            return;
        }
        // Dispatch is by holder class rather than by type code, so a holder is filled by the
        // branch for the class onCreateViewHolder built for its code; divider holders match no
        // branch and get no binding.
        if(holder instanceof BannerHolder){
            ((BannerHolder)holder).descText.setText(item.getName());
        }else if(holder instanceof DualCardHolder){
            // Any exception while handing the contents to the dual card view is caught and
            // dropped, leaving the card as it was.
            try {
                List contents = item.getContents();
                ((DualCardHolder) holder).dualCardView.setCardData(contents);
            }catch (Exception e){
            }
        }else if (holder instanceof ToolCardHolder){
            ((ToolCardHolder)holder).titleText.setText(item.getName());
            ((ToolCardHolder)holder).toolCardView.setData(item.getContents());
        }else if (holder instanceof ServiceCardHolder){
            ((ServiceCardHolder)holder).titleText.setText(item.getName());
            ((ServiceCardHolder)holder).serviceCardView.setData(item.getContents());
        }else if(holder instanceof ClauseHolder){
            ClauseHolder clauseHolder = (ClauseHolder) holder;
            clauseHolder.descText.setText(item.getName());
            // The bean's img string is turned into a drawable resource id by FilterTextUtils, and
            // that resource is loaded into the icon.
            ImageLoader.with(context).load(FilterTextUtils.getDrawableId(item.getImg())).into(clauseHolder.icon);
            // A new listener is set on every bind and replaces the one left from the row this
            // holder showed before.
            clauseHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The contents are read at click time from the bean captured at bind; if
                    // DataUtils.isListEmpty reports them empty, the click does nothing.
                    List contents = item.getContents();
                    if(DataUtils.isListEmpty(contents)){
                        return;
                    }
                    if(null != listener){
                        listener.onItemClick(contents.get(0));
                    }
                }
            });
        }else if(holder instanceof TabsCardHolder){
            try {
                // Only the first content element is used, and it must be a TabCardBean; an empty
                // list or another type throws and is caught below, which also skips the background
                // and listener setup.
                TabsCardView.TabCardBean bean = (TabsCardView.TabCardBean) item.getContents().get(0);
                TabsCardView targetTabCardView = ((TabsCardHolder) holder).tabsCardView;
                targetTabCardView.bindTabCardBean(bean);

                // The background reflects the login state at bind time only, so a change in login
                // shows once the row is bound again, for example after setData.
                if(LoginManager.getInstance().isLogin()){
                    targetTabCardView.setBackgroundResource(R.drawable.bg_title_tabscard);
                }else {
                    targetTabCardView.setBackgroundResource(R.color.white);
                }
                targetTabCardView.setOnContentClickListener(new TabsCardView.OnContentClickListener() {
                    @Override
                    public void onContentItemClick(int state, int tabIndex) {
                        // Forwarded to MineMainFragment's static handler with the state and tab
                        // index exactly as the card view reports them.
                        MineMainFragment.onTabViewOnClick(state, tabIndex);
                    }
                });
            }catch (Exception e){
            }
        } else if (holder instanceof AdBannerHolder) {
            // Passed to the banner without a check; the page adapter reads its elements as AdInfo.
            final List bannerAdList = item.getContents();
            // Every bind installs a fresh number indicator and a fresh page adapter, so a recycled
            // holder keeps nothing from its previous row's banner.
            AdBannerHolder.getBanner((AdBannerHolder) holder).setIndicator(new HDNumIndicator(context), true);
            BaseViewPagerAdapter<AdInfo> bannerPagerAdapter = new BannerPagerAdapter(context);
            bannerPagerAdapter.setOnPageItemClickListener(new BaseViewPagerAdapter.OnPageItemClickListener<AdInfo>() {
                @Override
                public void onPageItemClick(AdInfo adInfo, int position) {
                    // The click is tracked first, and then AdHandler navigates according to the
                    // ad.
                    BuildingTracker.trackCenterBannerClick(adInfo);
                    AdHandler.handleAdNav(adInfo);
                }
            });

            AdBannerHolder.getBanner((AdBannerHolder) holder).setAdapter(bannerPagerAdapter);
            AdBannerHolder.getBanner((AdBannerHolder) holder).setData(bannerAdList);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null ;
        View itemView = null;
        // Codes map to layouts as follows: 1 banner, 2 service card, 3 divider, 4 tool card, 5
        // clause, 11 dual card, 12 tab card, 13 ad banner.
        switch (viewType){
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_banner_item, parent, false);
                viewHolder = new BannerHolder(itemView);
                break;
            case 11:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_dualcard_item, parent, false);
                viewHolder = new DualCardHolder(itemView);
                break;
            case 4:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_tools_item, parent, false);
                viewHolder = new ToolCardHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_service_item, parent, false);
                viewHolder = new ServiceCardHolder(itemView);
                break;
            case 5:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_clause_item, parent, false);
                viewHolder = new ClauseHolder(itemView);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_divider_item, parent, false);
                viewHolder = new DividerHolder(itemView);
                break;
            case 12:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_tabcard_item, parent, false);
                viewHolder = new TabsCardHolder(itemView);
                break;
            case 13:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_adbanner_item, parent, false);
                viewHolder = new AdBannerHolder(itemView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Binding sets only descText; root and icon are looked up here but keep their appearance from
     * the layout.
     */
    public class BannerHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout root;
        public TextView descText;
        public ImageView icon;
        public BannerHolder(View itemView) {
            super(itemView);

            root = (ConstraintLayout) itemView.findViewById(R.id.constraint_root);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            icon = (ImageView) itemView.findViewById(R.id.img_desc);
        }
    }
    /**
     * Inflated for type 3 and shown as laid out, since onBindViewHolder has no branch for it.
     */
    public class DividerHolder extends RecyclerView.ViewHolder{
        public DividerHolder(View itemView) {
            super(itemView);
        }
    }

    public class DualCardHolder extends RecyclerView.ViewHolder{
        public DualCardView dualCardView ;
        public DualCardHolder(View itemView) {
            super(itemView);
            dualCardView = itemView.findViewById(R.id.dual_card_view) ;
        }
    }

    public class ToolCardHolder extends RecyclerView.ViewHolder{
        public ToolCardView toolCardView ;
        public TextView titleText ;
        public RecyclerView recyclerView ;
        public ToolCardHolder(View itemView) {
            super(itemView);
            // The view with the constraint_root id is cast to ToolCardView, so the layout has to
            // use that card class there or the cast throws.
            toolCardView = (ToolCardView) itemView.findViewById(R.id.constraint_root);
            titleText = (TextView) itemView.findViewById(R.id.card_title_name);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.card_recyclerview);
        }
    }
    public class ServiceCardHolder extends RecyclerView.ViewHolder{
        public ServiceCardView serviceCardView ;
        public TextView titleText ;
        public RecyclerView recyclerView ;
        public ServiceCardHolder(View itemView) {
            super(itemView);
            // The same constraint_root id is cast to ServiceCardView here, so the service layout
            // has to use that class for it.
            serviceCardView = (ServiceCardView) itemView.findViewById(R.id.constraint_root);
            titleText = (TextView) itemView.findViewById(R.id.card_title_name);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.card_recyclerview);
        }
    }
    /**
     * Looks up the same views as BannerHolder, but its binding also loads the icon and sets a
     * click handler on root.
     */
    public class ClauseHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout root;
        public TextView descText;
        public ImageView icon;
        public ClauseHolder(View itemView) {
            super(itemView);

            root = (ConstraintLayout) itemView.findViewById(R.id.constraint_root);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            icon = (ImageView) itemView.findViewById(R.id.img_desc);
        }
    }
    /**
     * The list must be non-null, because addAll throws on null. Its elements are copied into items
     * rather than the reference kept, so later changes to the caller's list stay unseen until the
     * next setData.
     */
    public void setData(List<MineItemTypeBean> list) {
        // items is public and could have been set to null from outside, so it is recreated before
        // being cleared.
        if(null == items){
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list) ;
        // A full refresh binds every row again, which also re-applies the login-dependent tab
        // background.
        notifyDataSetChanged();
    }
    public class TabsCardHolder extends RecyclerView.ViewHolder{
        public TabsCardView tabsCardView ;
        public TabsCardHolder(View itemView) {
            super(itemView);
            tabsCardView = itemView.findViewById(R.id.tab_card_view) ;
        }
    }

    public class AdBannerHolder extends RecyclerView.ViewHolder{
        public HDBanner banner;

        public AdBannerHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.member_banner);

        }

        /**
         * Static accessor used by onBindViewHolder; it returns the view found at construction,
         * which is null if the layout has no member_banner view.
         */
        public static HDBanner getBanner(AdBannerHolder holder){
            return holder.banner ;
        }
    }

}
