package unnamed;

/** The room's place in a ranking: its rank and score. */
public class RankInfo {

    private final int rank;
    private final long score;

    public RankInfo(int rank, long score) {
        this.rank = rank;
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }
}
