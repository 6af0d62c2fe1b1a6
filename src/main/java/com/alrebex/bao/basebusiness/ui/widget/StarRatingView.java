/*
 * Shows a text label beside a horizontal row of stars and keeps how many of them are selected. The
 * constructor inflates the layout, reads the star count from the star_count attribute (default 5),
 * then runs onFinishInflate, which builds a StarAdapter that holds both the count and the current
 * rating. Every getter and setter below delegates to that adapter, which exists by the time they
 * can be called. When touch is enabled, clicking a star sets the rating to that star's place and
 * reports it to the optional listener.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.R;

public class StarRatingView extends ConstraintLayout {

    public TextView mDescView;
    public RecyclerView mRcyView;

    public StarAdapter mAdapter;//适配器

    /**
     * Read once in the constructor and passed to the adapter; changing this field later does not
     * change how many stars are shown.
     */
    public int mCount;//星星个数

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must exist before onFinishInflate looks them up by id.
        inflate(context, R.layout.widget_star_rating_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.StarRatingView);
        // Must be read before onFinishInflate below, because the adapter is built from it.
        mCount = typedArray.getInt(R.styleable.StarRatingView_star_count, 5);
        typedArray.recycle();
        // When the view comes from XML, the framework calls onFinishInflate again after
        // construction; the mAdapter guard makes that second call return without rebuilding
        // anything.
        onFinishInflate();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mAdapter != null) {
            return;
        }

        mDescView = this.findViewById(R.id.tv_name);
        mRcyView = this.findViewById(R.id.rcyView);

        // The adapter is made once, from the constructor, so a view built in code that never gets
        // the inflate callback still has its label, list and adapter.
        mAdapter = new StarAdapter(mCount);
        mRcyView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRcyView.setAdapter(mAdapter);

    }


    /**
     * 获取星星评价数
     *
     * @return：星星评价数
     */
    public int getStarRating() {

        // Updated both by setStarRating and by star clicks.
        return mAdapter.starRating;
    }

    /**
     * 设置是否能选中
     * @param canTouch 是否能被选中
     */
    public void setEnable(boolean canTouch) {
        // Only read in onBindViewHolder, so it applies to stars bound after this call;
        // setStarRating forces a full rebind.
        mAdapter.setEnable(canTouch);
    }

    /**
     * 设置:设置星星点击监听事件
     */
    public void setOnSelectStarListener(OnSelectStarListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * 设置:初始化星星数
     *
     * @param starCount：星星数
     */
    public void setStarRating(int starCount) {

        // Not clamped: a value above the star count selects every star, and zero or a negative
        // value selects none.
        mAdapter.setData(starCount);
    }

    public void setTextDes(@StringRes int textDescId) {
        mDescView.setText(textDescId);
    }

    public void setTextDes(String textDes) {
        mDescView.setText(textDes);
    }

    /**
     * Draws count stars and marks the first starRating of them as selected.
     */
    public static class StarAdapter extends RecyclerView.Adapter<StarAdapter.StarViewHolder> {

        public int count;//星星个数

        public int starRating;//被选中的星星个数
        public boolean mCanTouch;

        public OnSelectStarListener mOnItemClickListener;

        public StarAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        /**
         * Rebinds every item, so the selected states and click handlers match the new rating.
         */
        public void setData(int starRating) {
            this.starRating = starRating;
            notifyDataSetChanged();
        }

        public void setEnable(boolean canTouch) {
            this.mCanTouch = canTouch;
        }

        public void setOnItemClickListener(OnSelectStarListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull StarViewHolder holder, int position) {

            // Example: with starRating 3, positions 0, 1 and 2 are selected and position 3 onward
            // is not.
            holder.tvStarView.setSelected(position < starRating);

            // With touch off, no click listener is set during this bind.
            if (!mCanTouch) {
                return;
            }
            holder.llStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is zero-based, so clicking the third star (position 2) gives a
                    // rating of 3; setData redraws the row before the listener hears the new
                    // value.
                    starRating = position + 1;
                    setData(starRating);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onStarRating(starRating);
                    }
                }
            });

        }

        @NonNull
        @Override
        public StarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_start_item, parent, false);
            return new StarViewHolder(view);
        }

        public class StarViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout llStarView;
            public TextView tvStarView;

            public StarViewHolder(View itemView) {
                super(itemView);
                llStarView = itemView.findViewById(R.id.ll_star);
                tvStarView = itemView.findViewById(R.id.tv_star);
            }
        }
    }

    /**
     * 星星选择监听器
     */
    public interface OnSelectStarListener {
        /**
         * 星星选择的具体数量
         *
         * @param starRating： 被选中的星星数
         */
        void onStarRating(int starRating);
    }

}
