/*
 * Receives the fetched building info on the main thread. When any field is set and the ViewStub is
 * still reachable, it inflates the entrance layout, fills in the name, price and rounded image,
 * and wires the click and close actions. A tap on the entrance opens the building detail for
 * projectId through EntranceClickListener, and the close icon hides the entrance.
 */
package com.alrebex.bao.basebusiness.utils;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alrebex.bao.basebusiness.R;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import j.d.b.d.glide.ImageLoader;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

public class ShowEntranceConsumer implements Consumer<BuildingDetailPageEntranceHandler.BuildingBasicInfo> {
    public final WeakReference<ViewStub> reference;
    public final String projectId;
    public ShowEntranceConsumer(BuildingDetailPageEntranceHandler buildingDetailPageEntranceHandler,
                                WeakReference<ViewStub> viewStubWeakReference,
                                String projectId) {
        this.reference = viewStubWeakReference;
        this.projectId = projectId;
    }

    @Override
    public void accept(BuildingDetailPageEntranceHandler.BuildingBasicInfo buildingBasicInfo) throws Exception {
        // An empty result, or a stub already collected, leaves the screen unchanged.
        if (buildingBasicInfo != null && !buildingBasicInfo.isEmpty()) {
            ViewStub viewStub = reference.get();
            if (viewStub == null) {
                return;
            }
            // ViewStub.inflate removes the stub from its parent, so this path can inflate only
            // once for each stub.
            View entranceView = viewStub.inflate();

            TextView buildingName = entranceView.findViewById(R.id.buildingName);
            TextView tvPrice = entranceView.findViewById(R.id.tvPrice);
            ImageView buildingImage = entranceView.findViewById(R.id.ivBuildingImage);
            ImageView ivClose = entranceView.findViewById(R.id.ivClose);

            buildingName.setText(buildingBasicInfo.buildName);
            tvPrice.setText(buildingBasicInfo.buildPrice);

            ImageLoader.with(buildingImage).load(buildingBasicInfo.prodDetailPicUrl)
                    .apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.getPxByDp(4.0F))))
                    .into(buildingImage);

            entranceView.setOnClickListener(new EntranceClickListener(this));

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewStub != null) {
                        // After inflation, ViewStub applies setVisibility to the inflated view, so
                        // this hides the whole entrance.
                        viewStub.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
