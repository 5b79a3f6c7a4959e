package unnamed;

/** An animation ended. */
public class AnimationEvent {
}
