/*
 * Plays a queue of AnimatorSets one after another by registering itself as each set's listener, so
 * that every end callback starts the next set while running is true. start and startFrom set
 * running and play the first set, add fills the queue, and stop cancels everything. When the queue
 * is empty, the end listener is told the sequence is finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class SequentialAnimator implements Animator.AnimatorListener {

    public AnimatorSet currentAnimator;

    private boolean running;
    private String tag = "";
    // 0 plays every animator once and drops it; any other value loops over the list
    private int playMode = 0;
    private int index = -1;
    private List<AnimatorSet> animators = new ArrayList<>();
    private Animator.AnimatorListener endListener;
    public static int playCount = 1;

    public void cancelQuietly(AnimatorSet animator){
        try{
            if(animator != null) animator.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setEndListener(Animator.AnimatorListener listener){
        this.endListener = listener;
    }

    public void add(AnimatorSet... animatorSets){
        for(AnimatorSet as : animatorSets) this.animators.add(as);
    }

    public void startFrom(int index){
        this.playMode = index;
        this.start();
    }

    public void start(){
        this.running = true;
        playNext();
    }

    private void playNext(){
        if(!this.running) return;

        if (this.playMode == 0) {
            if (ListUtils.isNotEmpty(animators)) {
                // In mode 0 the head set is removed before it plays, so each set plays once and an
                // empty list means the sequence is finished.
                currentAnimator = animators.remove(0);
                currentAnimator.addListener(this);
                currentAnimator.start();
            } else {
                if (this.endListener != null) this.endListener.onAnimationEnd(null);
            }
        } else {
            // The index wraps to 0 past the last set. A clone is played, so the stored set gains
            // no listeners and can play again on the next loop. With an empty list the index
            // becomes 0 and the end listener is called.
            if (++index >= animators.size()) index = 0;

            if (ListUtils.isNotEmpty(animators)) {
                currentAnimator = animators.get(index).clone();
                currentAnimator.addListener(this);
                currentAnimator.start();
            } else {
                if (this.endListener != null) this.endListener.onAnimationEnd(null);
            }
        }
    }


    public void stop(){
        // Running is cleared before cancelling because cancel also fires onAnimationEnd, which
        // would otherwise start the next set.
        this.running = false;
        if(currentAnimator != null) cancelQuietly(currentAnimator);
        if(ListUtils.isNotEmpty(animators)){
            for(AnimatorSet a : animators) cancelQuietly(a);
            animators.clear();
        }
        endListener = null;
    }


    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(this.running) playNext();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The end listener still receives this when stop cancels, because stop clears the listener
        // only after cancelling.
        if(this.endListener != null) this.endListener.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
