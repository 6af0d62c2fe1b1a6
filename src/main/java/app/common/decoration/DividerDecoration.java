/*
 * Draws a 1px line in the divider colour beneath each visible RecyclerView child; getItemOffsets
 * reserves that pixel and onDraw fills it, so both must keep the same height.
 */
package app.common.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.R;

import app.context.AppContextHolder;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public Paint paint;

    public DividerDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(AppContextHolder.getContext().getResources().getColor(R.color.divider_content_color));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserved gap under each item, where onDraw paints the line.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int children = parent.getChildCount();

        for (int i = 0; i < children; i++) {
            final View child = parent.getChildAt(i);
            // Example: width 300 with paddings 20 left and 10 right gives parentWidth 270, so the
            // line runs from x=20 to x=280, 1px tall from the child's bottom.
            int parentWidth = child.getWidth() - child.getPaddingRight() - child.getPaddingLeft();
            int bottomPadding = child.getBottom();
            canvas.drawRect(child.getPaddingLeft(), bottomPadding, parentWidth + child.getPaddingRight(), bottomPadding + 1, paint);
        }
    }
}
