/*
 * Fills one grid item's icon, title, loading view and new badge from a KongKiItemEntity.
 */
package app.widget.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.home.bean.KongKiItemEntity;

import java.util.List;

public class KongKiItemHolder extends AbstractItemHolder<KongKiItemEntity> {

    /**
     * These fields have no initialisers, so the values initViews assigns from the base constructor
     * survive.
     */
    public CommonImageView icon;
    public TextView title;
    public View loadingView;
    public ImageView newBadge;

    public KongKiItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View itemView) {
        icon = itemView.findViewById(R.id.kongki_icon);
        title = itemView.findViewById(R.id.kongki_title);
        loadingView = itemView.findViewById(R.id.kongki_loading);
        newBadge = itemView.findViewById(R.id.iv_new);
    }

    @Override
    public void bindData(Context context, List<KongKiItemEntity> kongKiItemEntities, @Nullable KongKiItemEntity item, int position) {
        // A null item changes nothing, so a recycled holder keeps the previous item's content.
        if (item != null) {
            // An empty function name shows the loading view and leaves the old title text in
            // place.
            if (TextUtils.isEmpty(item.getFuncName())) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                title.setText(item.getFuncName());
            }
            icon.loadImage(item.getIcon());
            // The badge shows only when isNew equals exactly "0"; null or any other value hides
            // it.
            if (TextUtils.equals(item.getIsNew(), "0")) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.GONE);
            }
        }
    }
}
