/*
 * Every setter (anchors, house name, showing) calls restart. restart cancels the pending turn and
 * posts it again on the room's handler while the carousel is shown and not released. Each turn
 * lazily adds a TextView to carouselContainer and writes the house name with the next anchor. It
 * then schedules the next turn only when there is more than one anchor to rotate through. pause
 * and onRelease only cancel the pending turn.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.AnchorPlayList;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDanmakuFragment;
import unnamed.LiveWatchManager;

/**
 * The live house's play list in the room's carousel container: the house's name and, in turn
 * every few seconds, each anchor of the list.
 */
public class CarouselHolder extends BaseDanmakuFragment {
    private static final long TURN_MILLIS = 3000L;
    private final LiveWatchManager room;
    private final List<AnchorPlayList.AnchorInfo> anchors = new ArrayList<>();
    /**
     * Posting and removing always use this one Runnable, so removeCallbacks finds the turn that
     * was posted.
     */
    private final Runnable turn = this::showNext;
    private String houseName;
    private TextView carouselText;
    /**
     * The position of the next anchor to show, kept in the range 0 to size-1 by showNext.
     */
    private int index;
    private boolean showing = true;

    public CarouselHolder(LiveWatchManager room) {
        super(room);
        this.room = room;
    }

    public void setAnchors(List<AnchorPlayList.AnchorInfo> anchorInfos) {
        anchors.clear();
        if (anchorInfos != null) {
            anchors.addAll(anchorInfos);
        }
        // A new list always starts again from its first anchor.
        index = 0;
        restart();
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
        restart();
    }

    public void pause() {
        // Nothing resumes the rotation by itself; the next setter call restarts it.
        room.removeCallbacks(turn);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        if (carouselText != null) {
            carouselText.setVisibility(showing ? View.VISIBLE : View.GONE);
        }
        restart();
    }

    private void restart() {
        // Removing first ensures that repeated setter calls never leave two chains of turns
        // running.
        room.removeCallbacks(turn);
        // isReleased comes from the base class; after release, no turn is posted again.
        if (showing && !isReleased) {
            room.post(turn);
        }
    }

    private void showNext() {
        TextView text = ensureText();
        if (text == null) {
            return;
        }
        String line = houseName == null ? "" : houseName;
        if (!anchors.isEmpty()) {
            // The modulo keeps the lookup in range. For example, with 3 anchors and index 2, the
            // third anchor is shown and index wraps to 0.
            AnchorPlayList.AnchorInfo anchor = anchors.get(index % anchors.size());
            index = (index + 1) % anchors.size();
            // With house "Star" and anchor "Ann", the line is "Star: Ann"; with no house name, it
            // is just "Ann".
            line = line.isEmpty() ? anchor.getUsername() : line + ": " + anchor.getUsername();
        }
        text.setText(line);
        // With zero or one anchor the line never changes, so no further turn is scheduled.
        if (anchors.size() > 1) {
            room.postDelayed(turn, TURN_MILLIS);
        }
    }

    private TextView ensureText() {
        // Without an activity, no view is created and showNext does nothing. A later restart tries
        // again.
        if (carouselText == null && room.getActivity() != null) {
            View container = room.getActivity().findViewById(R.id.carouselContainer);
            // The text is added only when the container is a FrameLayout; otherwise carouselText
            // stays null.
            if (container instanceof FrameLayout) {
                carouselText = new TextView(container.getContext());
                ((FrameLayout) container).addView(carouselText);
            }
        }
        return carouselText;
    }

    @Override
    public void onRelease() {
        room.removeCallbacks(turn);
    }
}
