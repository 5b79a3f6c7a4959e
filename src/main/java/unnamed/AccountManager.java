package unnamed;

/**
 * The player pool ({@link PlayerPool}) under the name the screens' releasePlayer uses: release
 * stops and frees every player the pool handed out.
 */
public final class AccountManager {

    public static final Companion Companion = new Companion();
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public void release() {
        PlayerPool.Companion.getInstance().stopAll();
    }

    public static final class Companion {

        private Companion() {
        }

        public AccountManager getInstance() {
            return INSTANCE;
        }
    }
}
