/*
 * Collapsible text view. setCloseText fits the text into the line limit, ending it with "..." and
 * a clickable "全部" span. Clicking that span lifts the limit and calls setExpandText, which shows
 * the full text followed by a "收起" span. Clicking "收起" restores the limit and collapses again. All
 * measuring uses StaticLayout at initWidth minus padding, not the view's measured width, so
 * initWidth should be set before either text method.
 */
package com.alrebex.bao.basebusiness.ui.widget.textview;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.widget.ButtonSpan;

public class ExpandTextView extends AppCompatTextView {
    /**
     * 初始化宽度
     */
    public int initWidth = 0;
    /**
     * 默认最大行数
     */
    public int mMaxLines = this.mMaxLines != 0 ? this.mMaxLines : 3;
    /**
     * 列表更多状态
     */
    public SpannableString SPAN_CLOSE = null;
    /**
     * 详情更多状态
     */
    public SpannableString SPAN_EXPAND = null;

    public String TEXT_EXPAND = "  全部";
    public String TEXT_CLOSE = "  收起";
    public String originText;

    public ExpandTextView(Context context) {
        super(context);
        initCloseEnd();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCloseEnd();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCloseEnd();
    }

    /**
     * 设置初始化宽度
     *
     * @param width 宽度
     */
    public void initWidth(int width) {
        initWidth = width;
    }

    public void setCloseText(CharSequence text) {
        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }
        originText = text.toString();
        // With a limit of -1, no truncation happens.
        int maxLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? getMaxLines() : mMaxLines;
        String str = new StringBuilder(originText).toString();
        boolean over = false;
        if (maxLines != -1) {
            Layout layout = createWorkingLayout(str);
            if (layout.getLineCount() > maxLines) {
                // Example: with a limit of 3 and text that needs 5 lines, the cut is at
                // getLineEnd(2), the end of the third line.
                str = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                // String concatenation uses the span's plain text, so the loop removes one
                // character at a time until the text, "..." and "  全部" fit. It stops when the text
                // is empty.
                while (createWorkingLayout(str + "..." + SPAN_CLOSE).getLineCount() > maxLines) {
                    if (str.length() - 1 == -1) {
                        break;
                    }
                    str = str.substring(0, str.length() - 1);
                }
                str += "...";
                over = true;
            }
        }
        setText(str);
        if (over) {
            append(SPAN_CLOSE);
            // The movement method is needed for clicks on ButtonSpan to reach its listener.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setExpandText(String text) {
        if (SPAN_EXPAND == null) {
            initExpandEnd();
        }
        Layout layout = createWorkingLayout(text);
        int lines = layout.getLineCount();

        String str = text + TEXT_CLOSE;
        Layout StoreLayout = createWorkingLayout(str);
        // The line count is measured on text, while the text set on the view is originText; the
        // click handler passes originText, so the two match there. If the suffix would add a line,
        // a newline puts "收起" alone on the next line.
        if (StoreLayout.getLineCount() > lines) {
            setText(originText + "\n");
        } else {
            setText(originText);
        }
        append(SPAN_EXPAND);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置显示字符串的行数
     * <p>
     * maxLines可能为-1，表示不限制行数
     */
    @Override
    public void setMaxLines(int maxlines) {
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    private Layout createWorkingLayout(String workingText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // JELLY_BEAN and later use the view's own line spacing, so measured line counts match
            // what the view shows.
            return new StaticLayout(workingText, getPaint(), (initWidth - getPaddingLeft() - getPaddingRight()), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            return new StaticLayout(workingText, getPaint(), (initWidth - getPaddingLeft() - getPaddingRight()), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

    }

    private void initCloseEnd() {
        String END_CLOSE = TEXT_EXPAND;
        SPAN_CLOSE = new SpannableString(END_CLOSE);
        ButtonSpan span = new ButtonSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View widget) {
                // Calls the superclass directly so mMaxLines keeps the collapsed limit, which the
                // "收起" click restores.
                ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(originText);
            }
        }, R.color.color_272D38);
        SPAN_CLOSE.setSpan(span, 0, END_CLOSE.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void initExpandEnd() {
        String END_EXPAND = TEXT_CLOSE;
        SPAN_EXPAND = new SpannableString(END_EXPAND);
        ButtonSpan span = new ButtonSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View widget) {
                // Restores the stored limit before re-measuring, since setCloseText reads
                // getMaxLines.
                ExpandTextView.super.setMaxLines(mMaxLines);
                setCloseText(originText);
            }
        }, R.color.color_272D38);
        SPAN_EXPAND.setSpan(span, 0, END_EXPAND.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
