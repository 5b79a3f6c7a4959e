package unnamed;

/** Another name of ConferenceMemberHolder (the members on the room's seats). */
public class SeatManager extends ConferenceMemberHolder {

    public SeatManager(FragmentPresenter2 manager) {
        super(manager);
    }

    /** A spin wheel round of the seats: the spin now and of how many, and the coins it costs. */
    public static class SpinInfo {
        private final int currentNum;
        private final int totalNum;
        private final int coin;

        public SpinInfo(int currentNum, int totalNum, int coin) {
            this.currentNum = currentNum;
            this.totalNum = totalNum;
            this.coin = coin;
        }

        public int currentNum() {
            return currentNum;
        }

        public int totalNum() {
            return totalNum;
        }

        public int coin() {
            return coin;
        }
    }
}
