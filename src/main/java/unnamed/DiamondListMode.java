package unnamed;

/**
 * Whether the diamonds page shows as the wallet (diamonds and coins, with the task center) or as
 * the diamond list alone. The profile page sets it from the user's task switch.
 */
public class DiamondListMode {

    private static boolean walletMode;

    public static boolean isWalletMode() {
        return walletMode;
    }

    public static void setWalletMode(boolean walletMode) {
        DiamondListMode.walletMode = walletMode;
    }

    /** The same flag as {@link #isWalletMode()}. */
    public static boolean isEnabled() {
        return walletMode;
    }
}
