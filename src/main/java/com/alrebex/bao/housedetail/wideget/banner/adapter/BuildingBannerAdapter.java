/*
 * Shows house-detail banner pictures in four holder kinds, chosen from each item's numeric type
 * string, and routes clicks by type. getItemViewType maps the banner position to a data index and
 * picks VIDEO, PANORAMA, VR or SURFACE; onCreateHolder inflates one shared layout and wraps it in
 * the matching holder. onBindView loads each cover, records VR and panorama holders by position so
 * getPositionVRHolder and getPositionVdHolder can return them, and attaches a click handler. A
 * click on type "13" runs scrollToNav, which uses the helper, so setHelper must be called before
 * such a click.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.alrebex.bao.basebusiness.event.ModuleClickEvent;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.domain.entity.PicEntity;
import com.alrebex.bao.housedetail.picture.GalleryExtraBean;
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity;
import com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder.BannerImageHolder;
import com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder.ImageVideoHolder;
import com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder.PanoramaViewHolder;
import com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder.VrImageHolder;
import com.alrebex.bao.housedetail.wideget.banner.gyroscope.GyrBitmapFormation;
import com.youth.banner.adapter.BannerAdapter;

import app.routing.ARouterUtil;
import app.core.BannerHelper;
import app.core.BannerScrollListener;
import j.d.b.d.glide.ImageLoader;
import app.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 楼盘头图适配
 */
public class BuildingBannerAdapter extends BannerAdapter<PicEntity.PicItem, RecyclerView.ViewHolder> {
    /**
     * Same list handed to the superclass; getItemViewType indexes it by real position, so it has
     * to stay in step with the banner's own list.
     */
    public List<PicEntity.PicItem> datas;
    public Context context;
    public String prodId;
    /**
     * View-type codes whose values match the numeric strings tested in getItemViewType; SURFACE
     * also serves as the fallback for unknown types.
     */
    public final int VIDEO = 8;
    public final int PANORAMA = 9;
    public final int VR = 13;
    public final int SURFACE = 1;
    /**
     * scrollToNav sets this to 1, and its end listener resets it to 2 after opening the VR page,
     * so each click navigates once.
     */
    public int navVrType = 2;  //1表示导航到VR页面，2表示未导航到VR页面
    /**
     * Null until setHelper is called; scrollToNav uses it without a check.
     */
    public BannerHelper helper;
    /**
     * Keyed by the position passed to onBindView; binding the same position again replaces the
     * entry, and nothing in this class removes entries.
     */
    public Map<Integer, VrImageHolder> vrHolderMap = new HashMap<>();  //保存当前所有VR图
    public Map<Integer, PanoramaViewHolder> panoramaHolderMap = new HashMap<>();  //保存当前所有VR视频

    /**
     * The list goes to the superclass and is also kept in datas for type lookups.
     */
    public BuildingBannerAdapter(Context context, List<PicEntity.PicItem> datas, String prodId) {
        super(datas);
        this.context = context;
        this.datas = datas;
        this.prodId = prodId;
    }

    private Bitmap cropBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int smallEdge;
        if (width < height) {
            smallEdge = width;
        } else {
            smallEdge = height;
        }

        smallEdge = smallEdge / 2;

        double radio = 1.2;
        return Bitmap.createBitmap(bitmap, width / 3, 0, smallEdge, (int) (smallEdge / radio), null, false);
    }

    /**
     * Starts the helper's scale animation and defers navigation to its end: the listener opens the
     * VR page with the item's url and cover only while navVrType is 1, then resets the flag and
     * unregisters itself.
     */
    private void scrollToNav(PicEntity.PicItem data) {
        navVrType = 1;//点击事件滑动，需要跳转
        //需要锁定上下滑动
        helper.startScaleAnimation(true);
        helper.addEndListener(new BannerScrollListener() {
            @Override
            public void onAnimatorEnd() {
                if (navVrType == 1) {
                    ARouterUtil.openVrWebViewSimple(data.getUrl(), data.getCoverPisUrl());
                    navVrType = 2;//已经跳转
                    helper.removeEndListener(this);
                }
            }

            @Override
            public void onUpKeyEvent(float release) {
            }
        });
    }

    /**
     * Example: type "13" gives VR (13) and "9" gives PANORAMA (9), while "1", "5" or any other
     * string gives SURFACE (1). A null type throws NullPointerException, because a Java switch on
     * a String does that.
     */
    @Override
    public int getItemViewType(int position) {


        // Converts the adapter position into an index of datas before the lookup.
        int positionItem = getRealPosition(position);
        PicEntity.PicItem item = datas.get(positionItem);
        String type = item.getType();
        switch (type) {
            case "8":
                return VIDEO;
            case "9":
                return PANORAMA;
            case "13":
                return VR;
            case "1":
            default:
                return SURFACE;
        }
    }

    public int getNavVrType() {
        return navVrType;
    }

    public VrImageHolder getPositionVRHolder(int position) {
        return vrHolderMap.get(position);
    }

    public PanoramaViewHolder getPositionVdHolder(int position) {
        return panoramaHolderMap.get(position);
    }

    public void setHelper(BannerHelper helper) {
        this.helper = helper;
    }

    /**
     * Every kind inflates R.layout.image_layout. Only the holder class differs, and
     * getItemViewType returns only the four handled codes, so the null default does not come from
     * this adapter's own types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_layout, parent, false);
        switch (viewType) {
            case VIDEO:
                return new ImageVideoHolder(view);
            case VR:
                VrImageHolder holder = new VrImageHolder(view);
                Logger.debug("onCreateHolder:track++ create = " + holder);
                return holder;
            case SURFACE:
                return new BannerImageHolder(view);
            case PANORAMA:
                return new PanoramaViewHolder(view);
            default:
                return null;
        }
    }

    /**
     * Picks the binding branch from the holder's class rather than from data.getType(), so the
     * holder created for the view type decides how the cover is shown.
     */
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, PicEntity.PicItem data, int position, int size) {
        if (holder instanceof BannerImageHolder) {
            ((BannerImageHolder) holder).mImageView.loadImage(data.getCoverPisUrl());
        } else if (holder instanceof VrImageHolder) {
            final VrImageHolder vrHolder = (VrImageHolder) holder;
            Logger.debug("onBindView:track++ bind holder position = " + position + " holder " + vrHolder);
            // Registers the holder so getPositionVRHolder(position) can return it later.
            vrHolderMap.put(position, vrHolder);
            vrHolder.mImageView.setUpdateType(true);
            // Posting defers the load until the view has been laid out, so getWidth returns the
            // measured size rather than 0.
            vrHolder.mImageView.post(new Runnable() {
                @Override
                public void run() {
                    int width = vrHolder.mImageView.getWidth();
                    int height = vrHolder.mImageView.getWidth();
                    RequestOptions options = new RequestOptions();
                    // The gyroscope bitmap transform is sized from the view's measured dimensions.
                    options.transform(new GyrBitmapFormation(width, height));
                    // Loads the cover URL through the transform into the same view, then shows the
                    // golden VR mark.
                    ImageLoader.with(vrHolder.mImageView).load(data.getCoverPisUrl()).apply(options).into(vrHolder.mImageView);
                    vrHolder.playIv.setImageResource(R.drawable.detail_icon_vr_golden);
                    vrHolder.playIv.setVisibility(View.VISIBLE);
                }
            });
        } else if (holder instanceof ImageVideoHolder) {
            ((ImageVideoHolder) holder).mImageView.loadImage(data.getCoverPisUrl());
            ((ImageVideoHolder) holder).playIv.setVisibility(View.VISIBLE);
            ((ImageVideoHolder) holder).playIv.setImageResource(R.drawable.player_icon_play);
        } else if (holder instanceof PanoramaViewHolder) {
            PanoramaViewHolder vdHolder = (PanoramaViewHolder) holder;
            // Shows the VR mark immediately, before the cover load that is posted below.
            vdHolder.getPlayIv().setVisibility(View.VISIBLE);
            vdHolder.getPlayIv().setImageResource(R.drawable.icon_vr);
            //保存全景图holder
            panoramaHolderMap.put(position, vdHolder);
            // Same deferred, transformed cover load as the VR branch; the holder was stored above
            // so getPositionVdHolder can return it.
            vdHolder.getIv().setUpdateType(true);
            vdHolder.getIv().post(new Runnable() {
                @Override
                public void run() {
                    int width = vdHolder.getIv().getWidth();
                    int height = vdHolder.getIv().getWidth();
                    RequestOptions options = new RequestOptions();
                    options.transform(new GyrBitmapFormation(width, height));
                    ImageLoader.with(vdHolder.getIv()).load(data.getCoverPisUrl()).apply(options).into(vdHolder.getIv());
                    // The VR icon goes on the mark over the cover, as for VR images; on the cover's
                    // own view it would replace a cover already loaded from memory.
                    vdHolder.getPlayIv().setImageResource(R.drawable.icon_vr);
                    // Makes the cover view visible once its load has been requested.
                    vdHolder.getIv().setVisibility(View.VISIBLE);

                }
            });
        }

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click first posts a module-click event with a fixed label and prodId,
                // whatever the type; the branches below add type-specific handling.
                EventBus.getDefault().post(new ModuleClickEvent("\u5934\u56fe\u533a\u57df", prodId));
                // The type strings repeat the mapping in getItemViewType: "9" is the panorama,
                // which opens the item's url as a web page, and "13" is the VR image, which
                // scrolls and navigates through scrollToNav.
                if (data.getType().equals("9")) {
                    //跳转VD全景视频
                    EventBus.getDefault().post(new ModuleClickEvent("VR\u770b\u623f", prodId));
                    ARouterUtil.openWebPage(data.getUrl());
                } else if (data.getType().equals("13")) {
                    //vr图片展示
                    EventBus.getDefault().post(new ModuleClickEvent("VR\u770b\u623f", prodId));
                    scrollToNav(data);
                } else {
                    // All other types open the gallery with gallery_type 0, the cover URL as the
                    // entry, and prodId wrapped in GalleryExtraBean. No new-task flag is set, so
                    // context must be able to start an activity directly.
                    Intent intent = new Intent(context, BdGalleryActivity.class);
                    intent.putExtra("gallery_type", 0);
                    intent.putExtra("entry_url", data.getCoverPisUrl());
                    intent.putExtra("gallery_extra_bean", new GalleryExtraBean(prodId));
                    context.startActivity(intent);
                }
            }
        });

    }
}
