/*
 * Carries the rank items handed to its constructor, as the same list, to the event's receivers.
 */
package unnamed;

import java.util.List;

/** The contribution rank items arrived. */
public class ContributionEvent {

    private List<RankItem> rankItems;

    public ContributionEvent(List<RankItem> rankItems) {
        this.rankItems = rankItems;
    }

    public List<RankItem> getRankItems() {
        return rankItems;
    }
}
