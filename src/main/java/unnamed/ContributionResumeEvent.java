package unnamed;

/** The contribution screen came back to the front. */
public class ContributionResumeEvent {
}
