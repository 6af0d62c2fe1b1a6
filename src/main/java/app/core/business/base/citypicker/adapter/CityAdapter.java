/*
 * Shows a list of CityInfo as TextView rows built in code and reports each tap, by adapter
 * position, to a CityClickListener. The host maps that position back to its own copy of the list.
 */
package app.core.business.base.citypicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;

import java.util.List;

import app.core.business.base.citypicker.listener.CityClickListener;
import app.display.ScreenUtils;

/**
 * The city rows of the city picker: one name per row; a tap reports the row's position.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    private final Context context;
    /**
     * Not final: setData swaps in a whole new list and rebinds every row. A null list shows no
     * rows.
     */
    private List<CityInfo> data;
    private final CityClickListener listener;

    public CityAdapter(Context context, List<CityInfo> data, CityClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public void setData(List<CityInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is given in dp and converted to px, so rows keep their size across screen
        // densities.
        int pad = ScreenUtils.dp2px(14);
        view.setPadding(pad, pad, pad, pad);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getCityName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, because
                // rows can move after binding. NO_POSITION, meaning the row is leaving the list,
                // is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.itemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        CityHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
