package app.core.business.base.citypicker.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.business.base.citypicker.listener.IndexBarDataSource;
import app.display.ScreenUtils;

/**
 * Letter headers of the city list: a band with the index letter above the first row of each letter group.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {
    private IndexBarDataSource dataSource;
    private final int headerHeight = ScreenUtils.dp2px(28);
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeaderDecoration(IndexBarDataSource dataSource) {
        this.dataSource = dataSource;
        bandPaint.setColor(Color.parseColor("#F5F6F8"));
        textPaint.setColor(Color.parseColor("#8A8F99"));
        textPaint.setTextSize(ScreenUtils.dp2px(13));
    }

    public void setDataSource(IndexBarDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = dataSource != null && dataSource.isFirstInGroup(position) ? headerHeight : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (dataSource == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!dataSource.isFirstInGroup(position)) continue;
            String letter = dataSource.getLetter(position);
            int bottom = child.getTop();
            canvas.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, bandPaint);
            if (letter != null) {
                canvas.drawText(letter.toUpperCase(), child.getPaddingLeft() + ScreenUtils.dp2px(14), bottom - headerHeight / 3f, textPaint);
            }
        }
    }
}
