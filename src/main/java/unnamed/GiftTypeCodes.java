package unnamed;

/** The markers that tell which wallet a gift send was paid from: the gifto wallet or the mall (diamonds). */
public final class GiftTypeCodes {

    public static final GiftTypeCodes INSTANCE = new GiftTypeCodes();

    private GiftTypeCodes() {
    }

    public String getGiftoType() {
        return "gifto";
    }

    public String getMallType() {
        return "mall";
    }
}
