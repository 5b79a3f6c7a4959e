package unnamed;

/** Told when a played animation (a mount's entrance) starts and when it has finished. */
public interface AnimationListener2 {
    void onAnimationStart(AnimationEvent evt);

    void onAnimationFinished(AnimationEvent evt);
}
