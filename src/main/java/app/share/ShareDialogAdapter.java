/*
 * Feeds a RecyclerView in the share dialog with one icon-and-label cell per ShareTypeInfo. Each
 * cell is inflated from dialog_share_item and bound from the item at its position. When a listener
 * is set at bind time, a click reports the cell's view and its current position.
 */
package app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.R;

import java.util.List;

/**
 * 分享弹出框adapter
 */
public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ShareViewHolder> {
    public Context context;
    public OnItemClickListener listener;

    public List<ShareTypeInfo> items;

    /**
     * Returns null instead of throwing when no list was given; with a list, a position out of
     * range still throws.
     */
    public final ShareTypeInfo getItem(int position) {
        if (items != null) {
            return items.get(position);
        }

        return null;
    }

    public ShareDialogAdapter(Context context, List<ShareTypeInfo> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ShareViewHolder holder, int position) {
        // The click handler is attached while binding, so a listener set after cells are bound
        // only takes effect as they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the current layout even if
                    // items moved since binding.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }

        holder.bind(position, getItem(position));
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_item, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;

        public ShareViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.pop_share_icon);
            text = (TextView) itemView.findViewById(R.id.pop_share_icon_text);
        }

        public void bind(int position, ShareTypeInfo item) {
            // Uses getIconRes and getText, which share their fields with getIcon and getLabel.
            icon.setImageResource(item.getIconRes());
            text.setText(item.getText());
        }
    }
}
