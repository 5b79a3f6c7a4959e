package com.ixdevex.uplive.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cia.lv.R;

/**
 * A post's text, led by an optional prefix (a topic): folded to its first lines with a "more"
 * link when it is longer, and shown whole once the link is tapped.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_FOLDED = 0;
    public static final int STATE_EXPANDED = 1;
    private int foldedLines = 3;
    private View.OnClickListener otherClickListener;

    private CharSequence prefix;
    private CharSequence text;
    private int width;
    private BufferType bufferType = BufferType.NORMAL;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The prefix shown before the text. */
    public void setSpan(CharSequence prefix) {
        this.prefix = prefix;
    }

    /** The lines a long text folds to. */
    public void setMaxLinesOnShrink(int lines) {
        this.foldedLines = lines;
    }

    /** Gets a tap on the text outside its links. */
    public void setOnOtherClickListener(View.OnClickListener listener) {
        this.otherClickListener = listener;
        setOnClickListener(v -> {
            if (getSelectionStart() < 0 || getSelectionStart() == getSelectionEnd()) {
                otherClickListener.onClick(v);
            }
        });
    }

    /** No prefix. */
    public void setSpan() {
        this.prefix = null;
    }

    /** Shows the text, folded or whole, wrapped at a width (a row's views are laid out later). */
    public void updateForRecyclerView(CharSequence text, int width, BufferType type, int state) {
        this.text = text;
        this.width = width;
        this.bufferType = type;
        show(state);
    }

    private void show(int state) {
        SpannableStringBuilder whole = new SpannableStringBuilder();
        if (prefix != null) {
            whole.append(prefix);
        }
        if (text != null) {
            whole.append(text);
        }
        int wrapWidth = Math.max(width - getPaddingLeft() - getPaddingRight(), 1);
        StaticLayout layout = new StaticLayout(whole, getPaint(), wrapWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (state == STATE_EXPANDED || layout.getLineCount() <= foldedLines) {
            setText(whole, bufferType);
            return;
        }
        String more = getContext().getString(R.string.widgets_expand_more);
        int end = Math.max(layout.getLineEnd(foldedLines - 1) - more.length() - 1, 0);
        SpannableStringBuilder folded = new SpannableStringBuilder(whole.subSequence(0, end)).append('…');
        int start = folded.length();
        folded.append(more);
        folded.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                show(STATE_EXPANDED);
            }
        }, start, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(folded, BufferType.SPANNABLE);
    }
}
