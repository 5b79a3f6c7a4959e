package unnamed;

/** A competition state changed. */
public class CompetitionEvent {
}
