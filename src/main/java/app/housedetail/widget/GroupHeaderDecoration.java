/*
 * Draws grouped section headers in a RecyclerView. getItemOffsets reserves headerHeight above each
 * item that the provider marks as the start of a group, and itemTopSpacing above every other item.
 * onDraw then paints that reserved band with the background color and draws the group title,
 * vertically centred, in the band. Both methods depend on the same GroupTitleProvider, so the
 * positions it reports must match the list's items.
 */
package app.housedetail.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.display.ScreenUtils;

/**
 * 分组头
 */
public class GroupHeaderDecoration extends RecyclerView.ItemDecoration {
    public static final int DARK_TEXT_COLOR = Color.parseColor("#FF272D38");
    public static final int BACKGROUND_COLOR = Color.parseColor("#FFF9FAFB");
    /**
     * Titles are drawn at this fixed x from the canvas edge, not offset by the list's left
     * padding.
     */
    public static final int HEADER_TEXT_LEFT = ScreenUtils.dp2px(16.0F);


    public GroupTitleProvider titleProvider;
    public Paint backgroundPaint;
    public Paint textPaint;

    /**
     * These two values are read on every layout and draw, so changing them takes effect at the
     * next layout pass.
     */
    public int itemTopSpacing = ScreenUtils.dp2px(8.0F);
    public int headerHeight = ScreenUtils.dp2px(50.0F);


    public GroupHeaderDecoration(GroupTitleProvider groupTitleProvider) {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(BACKGROUND_COLOR);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.sp2px(14.0F));
        textPaint.setColor(DARK_TEXT_COLOR);

        this.titleProvider = groupTitleProvider;

    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // titleProvider must be non-null here, because unlike onDraw there is no null check.
        int position = parent.getChildLayoutPosition(view);
        if (titleProvider.isGroupHeader(position)) {
            //顶部留出Title空间
            outRect.top = headerHeight;
        } else {
            //留出间距，显示背景色
            outRect.top = itemTopSpacing;
        }
    }


    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = parent.getChildAt(i);
            // The adapter position can be RecyclerView.NO_POSITION (-1) for a child being removed,
            // and that value is passed straight to the provider.
            int position = parent.getChildAdapterPosition(view);

            if (titleProvider != null && titleProvider.isGroupHeader(position)) {
                int headerTop = view.getTop() - headerHeight;
                // This reduces to view.getTop(), so the band spans exactly headerHeight directly
                // above the item.
                int headerBottom = headerTop + (view.getTop() - headerTop);

                //画背景
                canvas.drawRect(left, headerTop, right, headerBottom, backgroundPaint);

                String title = titleProvider.getGroupTitle(position);
                Rect textBounds = new Rect();
                // getGroupTitle must return non-null for header positions, since its length is
                // read here.
                textPaint.getTextBounds(title, 0, title.length(), textBounds);
                // The baseline is the band's middle plus half the glyph height; for example,
                // headerTop 100, a band of 50 and text 20 high give 100 + 25 + 10 = 135.
                int textHeight = textBounds.height();
                //居中
                int baseLine = headerTop + (headerBottom - headerTop) / 2 + textHeight / 2;
                //画文本
                canvas.drawText(title, HEADER_TEXT_LEFT, baseLine, textPaint);
            }
        }
    }

    /**
     * Only the default is drawn over the items, so headers scroll away with their rows instead of
     * sticking at the top.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    public interface GroupTitleProvider {
        boolean isGroupHeader(int position);

        String getGroupTitle(int position);
    }
}
