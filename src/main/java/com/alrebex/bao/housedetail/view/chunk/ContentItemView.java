/*
 * A detail-page chunk that lists a topic's marketing entries in a RecyclerView. bindTopic stores
 * the topic and product id, sets the chunk title, and calls setupRecyclerView, which picks a
 * layout manager from the column style and builds a MarketingAdapter over the topic's list. A
 * click on an item posts a ModuleClickEvent, sends a tracking call, then opens the entry through
 * openMarketing.
 */
package com.alrebex.bao.housedetail.view.chunk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ad.AdHandler;
import com.alrebex.bao.basebusiness.event.ModuleClickEvent;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.domain.entity.MarketingEntity;
import com.alrebex.bao.housedetail.domain.entity.TopicEntity;
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.analytics.BuildingTracker;
import app.housedetail.share.FloatLinkHandler;
import housedetail.adapter.MarketingAdapter;

import java.util.List;

/**
 * @Description: 楼盘详情页 专题部分
 */
public class ContentItemView extends BaseChunkView {

    /**
     * topicEntity is set by bindTopic and read by getTagName; before binding, the tag falls back
     * to the fixed default name.
     */
    public RecyclerView topicRv;
    public TopicEntity topicEntity;
    public MarketingAdapter adapter;
    public TextView topicOutDes;

    public ContentItemView(Context context) {
        super(context);
        init();
    }

    /**
     * 模块点击埋点
     */
    public final void trackTopicClick(TopicEntity topicEntity, int position) {
        // A null topic or an empty list skips tracking; otherwise position must be a valid index
        // into the marketing list.
        if (topicEntity != null) {
            List<MarketingEntity> list = topicEntity.getMarketingList();
            if (DataUtils.isListNotEmpty(list)) {
                MarketingEntity m = list.get(position);
                BuildingTracker.trackSpecialColumnClick(topicEntity.getColumnName(), topicEntity.getColumnId(),
                        m.getMarketingName(), m.getMarketingId());
            }
        }
    }

    /**
     * Source 4 is handled by shortcut navigation on the station type; every other source goes to
     * AdHandler. For those, the project link must be a decimal integer string, or Integer.parseInt
     * throws NumberFormatException.
     */
    public final void openMarketing(MarketingEntity marketingEntity) {
        int source = marketingEntity.getSource();
        if (4 != source) {
            AdHandler.handleAdNav(source, marketingEntity.getSourceId(), marketingEntity.getSourceUrl(),
                    Integer.parseInt(marketingEntity.getProjectLink()), marketingEntity.getProjectId());
        } else {
            // With source 4 and an empty station type, the click opens nothing.
            if (!TextUtils.isEmpty(marketingEntity.getStationType())) {
                FloatLinkHandler.navigateToShortcut(marketingEntity.getStationType());
            }
        }
    }

    /**
     * Style 0 and any unknown style give a vertical list, style 1 a two-column grid, and style 2 a
     * vertical list plus the outside description. topicOutDes is only shown or hidden in the style
     * 2 case; other styles leave its visibility as it was.
     */
    public final void setupRecyclerView(RecyclerView topicRv, TextView topicOutDes, TopicEntity topicEntity) {
        RecyclerView.LayoutManager manager;
        switch (topicEntity.getColumnStyle()) {
            case 0:
                manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                break;
            case 1:
                manager = new GridLayoutManager(getContext(), 2);
                break;
            case 2:
                if (!TextUtils.isEmpty(topicEntity.getMkDesc())) {
                    topicOutDes.setVisibility(VISIBLE);
                    topicOutDes.setText(topicEntity.getMkDesc());
                }else {
                    topicOutDes.setVisibility(GONE);
                }
                manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                break;
            default:
                manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                break;
        }
        topicRv.setLayoutManager(manager);
        // Each call builds a fresh adapter, which replaces the one from any earlier bind. The
        // column style is passed so the adapter can lay out items per style.
        adapter = new MarketingAdapter(getContext(), topicEntity.getColumnStyle(), topicEntity.getMarketingList());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                // The event reads getTagName and mProdId when the click happens, so it reflects
                // the most recent bindTopic.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ModuleClickEvent(getTagName(), mProdId));
                //每个模块点击埋点
                ContentItemView.this.trackTopicClick(topicEntity, pos);
                // pos indexes the list of the topic captured when this listener was created, which
                // is the list the adapter was built from.
                MarketingEntity marketingEntity = topicEntity.getMarketingList().get(pos);
                openMarketing(marketingEntity);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });
        topicRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View initChunkContentView() {
        View topiRvLayout = View.inflate(getContext(), R.layout.topi_rv_layout, null);
        return topiRvLayout;
    }

    /**
     * Runs from the constructor and must come before bindTopic, because setupRecyclerView writes
     * to topicRv and topicOutDes.
     */
    public final void init() {
        topicRv = findViewById(R.id.topic_rv);
        topicOutDes = findViewById(R.id.topic_out_des);
        setMoreDesc("");
    }

    public String getTagName() {
        if (topicEntity != null) {
            return topicEntity.getColumnName();
        }
        return "楼盘专题";
    }

    /**
     * topicEntity must be non-null, since its column name and style are read without a check.
     */
    public void bindTopic(TopicEntity topicEntity, String prodId) {
        this.topicEntity = topicEntity;
        this.mProdId = prodId;
        setTitle(topicEntity.getColumnName());
        setupRecyclerView(topicRv, topicOutDes, topicEntity);
    }

    @Override
    public String getTAG() {
        return "0";
    }

}
