/*
 * Binds one shortcut-grid entry into its cell. The icon, title, loading indicator and "new" badge
 * are found once in bindViews, then updated on each bind from the entry's name, icon and new flag.
 */
package app.grid.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity;

import java.util.List;

public class KongKiViewHolder extends GridViewHolder<CustomerKongKiItemEntity> {

    public CommonImageView iconView;
    public TextView titleView;
    public View loadingView;
    public ImageView newBadge;

    public KongKiViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context, List<CustomerKongKiItemEntity> entities, @Nullable CustomerKongKiItemEntity entity, int position) {
        // A null entry is a placeholder that GridAdapter already hides, so no view is touched
        // here.
        if (entity != null) {
            // A null or empty name shows the loading indicator in place of a title; the title text
            // is set only when a name is present.
            if (TextUtils.isEmpty(entity.getFuncName())) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                titleView.setText(entity.getFuncName());
            }
            iconView.loadImage(entity.getIcon());

            // The flag is a string; the badge shows only when it equals "0", and any other value,
            // null included, hides it.
            if (TextUtils.equals(entity.isNew(), "0")) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindViews(View view) {
        // Called once from the GridViewHolder constructor, so each lookup is done once per holder
        // and not on every bind.
        iconView = view.findViewById(R.id.kongki_icon);
        titleView = view.findViewById(R.id.kongki_title);
        loadingView = view.findViewById(R.id.kongki_loading);
        newBadge = view.findViewById(R.id.iv_new);
    }
}
