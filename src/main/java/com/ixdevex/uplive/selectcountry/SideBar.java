/*
 * Draws a vertical strip of index strings and maps a finger position on it to one of them.
 * setIndexes stores the strings and a slot count of at least 27. onDraw and dispatchTouchEvent
 * both split the height into that many equal slots and centre the strings by skipping (slots -
 * strings) / 2 slots at the top. Touches other than lifting the finger report the string under the
 * finger and highlight it; lifting clears the highlight, hides the hint view and notifies the
 * cancel listener.
 */
package com.ixdevex.uplive.selectcountry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SideBar extends View {
    /**
     * Number of vertical slots; at least 27 once setIndexes or onDraw has run, so fewer strings
     * leave empty slots above and below them.
     */
    public int indexCount;
    public String[] indexes = new String[]{};


    public void setIndexes(String[] indexes) {
        if (indexes == null) {
            return;
        }
        // Example: 20 strings give 27 slots and an offset of (27 - 20) / 2 = 3; 30 strings give 30
        // slots and no offset.
        indexCount = indexes.length > 27 ? indexes.length : 27;
        this.indexes = indexes;
        invalidate();
    }

    /**
     * Slot number of the highlighted string, not its array position, or -1 when nothing is
     * highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    private TextView hintTextView;
    private OnCancelListener cancelListener;
    private OnLetterChangedListener letterChangedListener;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanCeleListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
    }


    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.letterChangedListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final OnLetterChangedListener listener = letterChangedListener;

        // Converts the y coordinate to a slot: with height 540 and 27 slots, y = 270 gives slot
        // 13, which with an offset of 3 selects indexes[10].
        final int currentIndex = (int) (y / getHeight() * indexCount);
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(hintTextView, View.INVISIBLE);
                }
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Only slots that hold a string react; touches in the empty slots above or below
                // keep the previous highlight and fire no callback.
                if (currentIndex >= (indexCount - indexes.length) / 2 && currentIndex < (indexCount - indexes.length) / 2 + indexes.length && currentIndex - (indexCount - indexes.length) / 2 < indexes.length) {
                    if (listener != null) {
                        listener.onLetterChanged(indexes[currentIndex - (indexCount - indexes.length) / 2]);
                    }
                    selectedIndex = currentIndex;
                    invalidate();
                }
                break;
        }
        // Every event is reported as consumed, so the view keeps receiving the move and up events
        // of the same gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        final int height = getHeight();
        final int width = getWidth();
        if (indexCount == 0) {
            indexCount = 27;
        }

        if (indexes == null || indexes.length == 0) {
            return;
        }
        final int singleHeight = height / indexCount; // 获取每一个字母的高度
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12.0f * density);
        for (int i = 0; i < indexes.length; i++) {
            // Colour, anti-aliasing and text size are set again on each pass because the reset at
            // the end of the loop clears them; the reset also keeps the bold highlight from
            // carrying over to the next string.
            paint.setColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
            paint.setAntiAlias(true);
            // selectedIndex holds a slot number, so the offset is subtracted before comparing it
            // with the array position.
            if (selectedIndex != -1 && i == selectedIndex - ((indexCount - indexes.length) / 2)) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }

            paint.setTextSize(12.0f * density);
            // x坐标等于中間-字符宽度的一半.
            float xPos = width / 2 - paint.measureText(indexes[i]) / 2;

            // The baseline sits at the bottom of slot i + offset: slot height 20, i = 0 and offset
            // 3 give y = 80.
            float yPos = singleHeight + singleHeight * (i + ((indexCount - indexes.length) / 2));
            canvas.drawText(indexes[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

}
