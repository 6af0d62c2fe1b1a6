/*
 * Shows city search results in a RecyclerView, colours the first occurrence of the search keyword
 * in each city name, and reports row taps to a listener. The list and the keyword are always
 * replaced together through updateData, which redraws every row. onCreateViewHolder inflates
 * search_result_item rows, and onBindViewHolder fills them from the current list and keyword.
 */
package app.consumer.city.result;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;

import app.consumer.city.select.OnCitySelectedListener;
import com.alrebex.bao.consumer.R;
import app.context.AppContextHolder;
import app.log.Logger;

import java.util.List;

public class CityResultAdapter extends RecyclerView.Adapter {
    public List<CityInfo> cities;
    public OnCitySelectedListener listener;
    public String keyword;

    /**
     * A null list is rejected at once because getItemCount and binding dereference it. A null
     * listener is accepted and just leaves the rows without click handling.
     */
    public CityResultAdapter(List<CityInfo> data, OnCitySelectedListener listener, String keyword) {
        if (data == null){
            throw new IllegalArgumentException("data is null");
        }
        this.cities = data;
        this.listener = listener;
        this.keyword = keyword;
    }

    /**
     * Redraws every row rather than only the changed ones, because a new keyword moves the
     * highlight even in rows whose city is unchanged.
     */
    public void updateData(List<CityInfo> data, String keyword){
        this.cities = data;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;

        String cityName = cities.get(position).getCityName();

        SpannableString spannableString = new SpannableString(cityName);

        Logger.debug("onBindViewHolder: city name = "+cityName+" searchString = "+keyword);
        // indexOf finds only the first match and is case-sensitive. For example, name "Shanghai"
        // with keyword "hai" gives index 5, so the span covers characters 5 up to 8.
        int index = cityName.indexOf(keyword);
        if (index >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(viewHolder.itemView.getResources().getColor(R.color.text_primary_color)),
                    index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        viewHolder.cityNameView.setText(spannableString);
        // Full-width params are set here because onCreateViewHolder inflates the row without a
        // parent, so the root layout params from the XML are not applied.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewHolder.itemView.setLayoutParams(layoutParams);

        if (listener != null) {
            // A fresh listener is set on every bind and captures this bind's position, which it
            // uses to look up the tapped city.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCitySelected(cities.get(position));
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the application context from AppContextHolder and a null root, so the row gets its
        // layout params in onBindViewHolder.
        View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.search_result_item, null,false);
        ResultViewHolder viewHolder = new ResultViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps its own itemView field, set to the same view the base class holds, and looks up the
     * name TextView once.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView;
        public View itemView;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            cityNameView = itemView.findViewById(R.id.searchResultCityName);
        }
    }
}
