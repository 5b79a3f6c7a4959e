package com.ixdevex.uplive.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;

import unnamed.MountAnimationPlayer;
import unnamed.SpinController;

/**
 * The view a mount's entrance animation plays on: it holds the drawee the player draws its
 * frames through and the player that plays now (one at a time).
 */
public class AnimationView extends View {

    private DraweeHolder<GenericDraweeHierarchy> draweeHolder;
    private MountAnimationPlayer player;
    /** The spin wheel drawn on this view, when one is bound, and whether it was started before. */
    private SpinController spinController;
    private boolean spinPending;

    public AnimationView(Context context) {
        super(context);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeHolder<GenericDraweeHierarchy> getDraweeHolder() {
        if (draweeHolder == null) {
            draweeHolder = DraweeHolder.create(new GenericDraweeHierarchyBuilder(getResources()).build(), getContext());
        }
        return draweeHolder;
    }

    /** Plays the player's animation in place of the one playing. */
    public void play(MountAnimationPlayer player) {
        stop();
        this.player = player;
        player.start();
    }

    /** Stops the animation playing, if any. */
    public void stop() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    /** Takes the player off this view (it stops if it still plays here). */
    public void detach(MountAnimationPlayer player) {
        if (this.player == player) {
            stop();
        }
    }

    /** Draws the spin wheel on this view from now on (and starts it if start came first). */
    public void bindSpinController(SpinController controller) {
        spinController = controller;
        controller.attach(this);
        if (spinPending) {
            spinPending = false;
            controller.start();
        }
    }

    /** Starts the bound spin wheel turning (once one is bound, if none is yet). */
    public void start() {
        if (spinController == null) {
            spinPending = true;
        } else {
            spinController.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spinController != null) {
            spinController.draw(canvas, getWidth(), getHeight());
        }
    }
}
