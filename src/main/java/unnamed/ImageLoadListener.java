/*
 * Receives Fresco's load result for one AnimatedImageComponent and turns it into timer-driven
 * steps. A success with an animation stores the drawable and schedules ScheduleTask after the
 * component's durationMs, passing along the measured loop length. A success without an animation,
 * or a failure, gives the component a display-sized rect and schedules a stop after 5000 ms.
 * Whenever the component's timer is already null, the listener stops the component directly.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

public class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    public final AnimatedImageComponent component;
    public final Uri uri;
    /**
     * Number of loops to play; ScheduleTask multiplies the loop length by it, and FrameTickTask
     * counts against it.
     */
    public final int loopCount;

    public ImageLoadListener(AnimatedImageComponent component, Uri uri, int loopCount) {
        this.component = component;
        this.uri = uri;
        this.loopCount = loopCount;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        throwable.printStackTrace();
        AnimatedImageComponent.setBoundsOf(this.component, new Rect(0, 0, AnimatedImageComponent.getFallbackWidth().intValue(), AnimatedImageComponent.getFallbackHeight().intValue()));
        if (AnimatedImageComponent.getLoopTimer(this.component) != null) {
            AnimatedImageComponent.getLoopTimer(this.component).schedule(new FailureStopTask(this), 5000L);
        } else {
            this.component.stop();
        }
        try {
            // Deletes the local file behind the uri. A uri with no path makes new File(null)
            // throw, and the catch logs that like any other error.
            new File(this.uri.getPath()).delete();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        if (AnimatedImageComponent.getCallbackOf(this.component) != null) {
            AnimatedImageComponent.getCallbackOf(this.component).onLoaded();
        }
        if (animatable != null) {
            // Remains the loop length if the cast or any of the duration lookups throws.
            int duration = 5000;
            try {
                AnimatedImageComponent.setAnimatedDrawableOf(this.component, (AnimatedDrawable2) animatable);
                duration = (int) AnimatedImageComponent.getAnimatedDrawableOf(this.component).getLoopDurationMs();
                Logger.d("WebpAnimation", "duration = " + duration + "FrameCount = " + AnimatedImageComponent.getAnimatedDrawableOf(this.component).getAnimationBackend().getFrameCount() + " FrameDuration = " + AnimatedImageComponent.getAnimatedDrawableOf(this.component).getAnimationBackend().getFrameDurationMs(0) + " uri = " + this.uri);
            } catch (Exception e) {
                Logger.d("WebpAnimation", " error " + e.getMessage());
            }
            if (AnimatedImageComponent.getLoopTimer(this.component) != null) {
                // The delay comes from the component's durationMs, while duration is the per-loop
                // length that ScheduleTask uses for all later timing.
                AnimatedImageComponent.getLoopTimer(this.component).schedule(new ScheduleTask(this, duration), AnimatedImageComponent.getDurationOf(this.component));
                return;
            } else {
                this.component.stop();
                return;
            }
        }
        Logger.d("WebpAnimation", " animatable is null  id " + id + " uri " + this.uri);
        // With no animatable there is nothing to loop, so the image is sized to the display and
        // the component stops after 5000 ms.
        AnimatedImageComponent.setBoundsOf(this.component, new Rect(0, 0, AnimatedImageComponent.getDefaultWidth().intValue(), AnimatedImageComponent.getDefaultHeight().intValue()));
        if (AnimatedImageComponent.getLoopTimer(this.component) != null) {
            AnimatedImageComponent.getLoopTimer(this.component).schedule(new MissingImageStopTask(this), 5000L);
        } else {
            this.component.stop();
        }
    }
}
