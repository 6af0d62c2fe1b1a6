/*
 * Binds banner items whose integer type is used directly as the view type. Types 1 (video), 2 (VR)
 * and 3 or 4 (plain image) get holders over one shared layout, and any other type gets none. Each
 * cover is loaded center-cropped from picUrl, with a play or VR mark where it applies. Clicks on
 * type 2 only post a VR event; every other type posts a banner event and opens the gallery with
 * the gallery type given to the constructor.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.event.ModuleClickEvent;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.picture.GalleryExtraBean;
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity;
import com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder.BannerImageHolder;
import com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder.ImageVideoHolder;
import com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder.VrImageHolder;
import com.alrebex.bao.housedetail.wideget.banner.bean.BannerItemBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description ：头图适配
 *
 */

public class CommonBannerAdapter extends BannerAdapter<BannerItemBean, RecyclerView.ViewHolder> {
    public List<BannerItemBean> datas;
    public Context context;
    public String prodId;
    /**
     * Gallery type taken from the constructor and passed unchanged as the gallery_type extra on
     * every gallery launch.
     */
    public int mType;

    public CommonBannerAdapter(Context context, List<BannerItemBean> datas, String prodId, int galleryTpye) {
        super(datas);
        this.context = context;
        this.datas = datas;
        this.prodId = prodId;
        mType = galleryTpye;
    }

    @Override
    public int getItemViewType(int position) {
        int positionItem = getRealPosition(position);
        // There is no mapping here, so the item's type must be one of 1 to 4 for onCreateHolder to
        // build a holder.
        return datas.get(positionItem).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_layout, parent, false);

        // Types 3 and 4 both produce a plain image holder; any other value returns null.
        switch (viewType) {
            case 1:
                return new ImageVideoHolder(view);
            case 2:
                return new VrImageHolder(view);
            case 3:
                return new BannerImageHolder(view);
            case 4:
                return new BannerImageHolder(view);
            default:
                return null;
        }
    }

    /**
     * 这里显示数据和点击事件
     */
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final BannerItemBean data, int position, int size) {
        // Branches on the holder class, so types 3 and 4 share the first branch and get no overlay
        // mark.
        if (holder instanceof BannerImageHolder) {
            BannerImageHolder imageHolder = ((BannerImageHolder) holder);
            imageHolder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageHolder.mImageView.loadImage(data.picUrl);
        } else if (holder instanceof VrImageHolder) {
            VrImageHolder vrImageHolder = (VrImageHolder) holder;
            vrImageHolder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            vrImageHolder.mImageView.loadImage(data.picUrl);
            // Only VR items show the VR icon; video items below show the play icon instead.
            vrImageHolder.playIv.setImageResource(R.drawable.detail_icon_vr);
            vrImageHolder.playIv.setVisibility(View.VISIBLE);
        } else if (holder instanceof ImageVideoHolder) {
            ImageVideoHolder videoHolder = (ImageVideoHolder) holder;
            videoHolder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoHolder.mImageView.loadImage(data.picUrl);
            videoHolder.playIv.setVisibility(View.VISIBLE);
            videoHolder.playIv.setImageResource(R.drawable.player_icon_play);
        }
        //添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A VR click posts only the VR event and opens nothing from this adapter.
                if (data.type == 2) {
                    //vr图片展示
                    EventBus.getDefault().post(new ModuleClickEvent("VR\u770b\u623f", prodId));
                } else {
                    EventBus.getDefault().post(new ModuleClickEvent("banner", prodId));
                    // Unlike the building adapter, which always sends 0, the gallery type comes
                    // from mType, and the clicked picUrl becomes the entry picture.
                    Intent intent = new Intent(context, BdGalleryActivity.class);
                    intent.putExtra("gallery_type", mType);
                    intent.putExtra("entry_url", data.picUrl);
                    intent.putExtra("gallery_extra_bean", new GalleryExtraBean(prodId));
                    context.startActivity(intent);
                }
            }
        });
    }
}
