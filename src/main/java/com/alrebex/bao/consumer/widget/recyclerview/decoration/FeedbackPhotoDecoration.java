/*
 * Spaces photo tiles laid out in a grid: each tile gets a left gap, and each tile outside the last
 * row also gets a bottom gap.
 */
package com.alrebex.bao.consumer.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.display.ScreenUtils;

public class FeedbackPhotoDecoration extends RecyclerView.ItemDecoration {
    public static final int SPACING = ScreenUtils.dp2px(8.0F);
    public static final int MARGIN = ScreenUtils.dp2px(16.0F);

    /**
     * Must be non-zero, since getItemOffsets divides by it.
     */
    public int columnNum;

    public FeedbackPhotoDecoration(int columnNum) {
        this.columnNum = columnNum;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildLayoutPosition(view);
        outRect.left = SPACING;

        int newSize = state.getItemCount();
        // Rows count from 1, so with 3 columns position 5 is row 2.
        int currentRow = pos / columnNum + 1;
        // 非最后一行才加底部间距
        if (currentRow != (newSize % columnNum == 0 ?  newSize / columnNum : newSize / columnNum + 1)) {
            // The last row is itemCount divided by columnNum, rounded up: 7 items in 3 columns
            // give 3 rows, so positions 0 to 5 get SPACING and position 6 gets none.
            outRect.bottom = SPACING;
        }
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
