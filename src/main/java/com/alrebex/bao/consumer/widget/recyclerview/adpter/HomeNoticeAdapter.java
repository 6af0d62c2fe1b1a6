/*
 * Feeds a list of notice strings to a banner from the Banner library, one text row per string. The
 * banner asks onCreateHolder for a row view and then onBindView to fill it, so the holder looks up
 * its TextView once and binding only sets the text.
 */
package com.alrebex.bao.consumer.widget.recyclerview.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.consumer.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeNoticeAdapter extends BannerAdapter<String, HomeNoticeAdapter.NoticeHolder>  {

    public HomeNoticeAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public NoticeHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_notice_item,parent,false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindView(NoticeHolder holder, String data, int position, int size) {
        holder.mNoticeView.setText(data);

    }

    public static class NoticeHolder  extends RecyclerView.ViewHolder{

        public TextView mNoticeView;

        public NoticeHolder(@NonNull View itemView) {
            super(itemView);
            mNoticeView =  itemView.findViewById(R.id.notice_view);
        }
    }
}
