package unnamed;

/** A reward is to be shown. */
public class RewardDisplayEvent {
}
