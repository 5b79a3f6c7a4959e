package unnamed;

/** Hears when a gift's local combo (played by {@link LiveMultiModelHolder}) has ended. */
public interface OnGiftRankListener {

    void onLianfaFinished(GiftShowModel lianfaState);
}
