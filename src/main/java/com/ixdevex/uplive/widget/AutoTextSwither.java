/*
 * setTextList puts the first title up without animation; startAutoScroll posts the next runnable,
 * which moves index on with wraparound and posts itself again every stillTime while scrolling is
 * true and there are at least two titles. index is shared by that runnable and the click listener,
 * so a tap reports the title on screen.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixdevex.uplive.main.news.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the titles of a news list one at a time, moving to the next after a still time while it
 * scrolls; a tap tells the listener the index of the title shown.
 */
public class AutoTextSwither extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long STILL_TIME = 3000L;

    private final List<NewsModel> texts = new ArrayList<>();
    private long stillTime = STILL_TIME;
    private int index;
    private boolean scrolling;
    private OnItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one title or none the runnable ends without posting itself again, so once the
            // list grows, startAutoScroll has to be called again.
            if (scrolling && texts.size() > 1) {
                // Wraps around: with three titles, index runs 0, 1, 2, 0.
                index = (index + 1) % texts.size();
                setText(texts.get(index).getTitle());
                postDelayed(this, stillTime);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public AutoTextSwither(Context context) {
        this(context, null);
    }

    public AutoTextSwither(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fails only for an empty list, since setTextList resets index to 0.
                if (listener != null && index < texts.size()) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView view = new TextView(getContext());
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    public void setTextList(List<NewsModel> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        index = 0;
        // setCurrentText shows the title without the switch animation that setText plays in the
        // runnable.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0).getTitle());
    }

    /** Each title stays for the default still time. */
    public void setTextStillTime() {
        stillTime = STILL_TIME;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking several runnables, which would
        // advance the titles faster.
        removeCallbacks(next);
        scrolling = true;
        postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(next);
    }
}
