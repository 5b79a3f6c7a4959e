package unnamed;

/** A screen that asks before entering a paid live room (and can show that dialog). */
public interface RechargeHost {
}
