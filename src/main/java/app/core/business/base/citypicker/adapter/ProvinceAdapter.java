package app.core.business.base.citypicker.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.business.base.citypicker.listener.CityClickListener;
import app.display.ScreenUtils;

/**
 * The province column of the city picker: a tap marks the province as chosen and reports its position.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceHolder> {
    private final List<String> provinces;
    private final CityClickListener listener;
    private int selected = -1;

    public ProvinceAdapter(List<String> provinces, CityClickListener listener) {
        this.provinces = provinces;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProvinceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = ScreenUtils.dp2px(12);
        view.setPadding(pad, pad, pad, pad);
        return new ProvinceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(provinces.get(position));
        view.setTextColor(position == selected ? Color.parseColor("#D7000F") : Color.parseColor("#272D38"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                selected = pos;
                notifyDataSetChanged();
                if (listener != null) listener.itemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return provinces == null ? 0 : provinces.size();
    }

    static class ProvinceHolder extends RecyclerView.ViewHolder {
        ProvinceHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
