package unnamed;

import com.ixdevex.uplive.proto.game.GameConfig;

/**
 * The balloon game's setting for the room the dialog opens in: whose room, the buy offer and the
 * pokes a round allows.
 */
public class BalloonConfig {

    private final long acUid;
    private final long roomId;
    private final GameConfig.BuyConfig buyConfig;
    private final GameConfig.PokeTimesConfig pokeTimesConfig;

    public BalloonConfig(long acUid, long roomId, GameConfig.BuyConfig buyConfig, GameConfig.PokeTimesConfig pokeTimesConfig) {
        this.acUid = acUid;
        this.roomId = roomId;
        this.buyConfig = buyConfig;
        this.pokeTimesConfig = pokeTimesConfig;
    }

    public long getAcUid() {
        return acUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public GameConfig.BuyConfig getBuyConfig() {
        return buyConfig;
    }

    public GameConfig.PokeTimesConfig getPokeTimesConfig() {
        return pokeTimesConfig;
    }
}
