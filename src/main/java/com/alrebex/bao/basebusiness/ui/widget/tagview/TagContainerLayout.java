/*
 * Lays out text tags in rows that wrap when the next tag does not fit. setTags and removeAllTags
 * replace mTags and rebuild every TagView child through onSetTag. The click handlers read the
 * listener at click time, so it can be set before or after the tags. onMeasure and onLayout apply
 * the same wrap rule, so the measured height matches where children end up. Both use a 4dp gap
 * between tags and between rows.
 */
package com.alrebex.bao.basebusiness.ui.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a list of text tags left to right, wrapping onto new lines when a row is full.
 */
public class TagContainerLayout extends ViewGroup {
    private final List<String> mTags = new ArrayList<>();
    private final int mHorizontalInterval;
    private final int mVerticalInterval;
    private TagView.OnTagClickListener mOnTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalInterval = (int) Utils.dp2px(context, 4);
        mVerticalInterval = (int) Utils.dp2px(context, 4);
    }

    public List<String> getTags() {
        // Returns a copy, so changing the returned list does not change mTags or the child views.
        return new ArrayList<>(mTags);
    }

    public void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        // Children are recreated from scratch, so any state on the old TagViews is lost.
        onSetTag();
    }

    public void setTags(String... tags) {
        setTags(tags == null ? null : Arrays.asList(tags));
    }

    public void removeAllTags() {
        mTags.clear();
        onSetTag();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    private void onSetTag() {
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            // position and text are captured per tag and stay valid until the next rebuild.
            final int position = i;
            final String text = mTags.get(i);
            TagView tagView = new TagView(getContext(), text);
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(position, text);
            });
            tagView.setOnLongClickListener(v -> {
                if (mOnTagClickListener != null) mOnTagClickListener.onTagLongClick(position, text);
                // Consumes the long press only when a listener is set; otherwise it falls through
                // to default handling.
                return mOnTagClickListener != null;
            });
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag stays on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are skipped here and in onLayout alike, so they take neither room nor
            // a gap.
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The lineWidth > 0 test puts a tag wider than the row on a line of its own instead of
            // wrapping before it. Example: available 100, gap 4, tags 60 and 50. After the first
            // tag lineWidth is 64, and 64 + 50 > 100, so the second tag starts a new line.
            if (lineWidth > 0 && lineWidth + w > available) {
                // lineWidth carries a trailing gap after its last tag; it is subtracted so that
                // row counts as 60 wide, not 64.
                maxWidth = Math.max(maxWidth, lineWidth - mHorizontalInterval);
                height += lineHeight + mVerticalInterval;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w + mHorizontalInterval;
            lineHeight = Math.max(lineHeight, h);
        }
        // Closes the last line the same way; with no visible children, maxWidth and height stay 0,
        // so only padding is measured.
        maxWidth = Math.max(maxWidth, lineWidth - mHorizontalInterval);
        height += lineHeight;
        int content = Math.max(0, maxWidth) + getPaddingLeft() + getPaddingRight();
        // EXACTLY takes the given width; AT_MOST shrinks to the widest row plus padding, but never
        // past the limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widthMode == MeasureSpec.AT_MOST ? Math.min(widthSize, content) : content;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Same rule as onMeasure. x starts at the left padding, so the first tag of a row
            // never wraps. x + w is compared with the inner right edge, without the trailing gap,
            // just as available is compared there.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalInterval;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalInterval;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
