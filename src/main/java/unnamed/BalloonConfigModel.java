package unnamed;

import com.ixdevex.uplive.proto.game.GameConfig;

/** Another name of BalloonConfig: the balloon game of a room as its dialogs read it. */
public class BalloonConfigModel extends BalloonConfig {

    public BalloonConfigModel(long acUid, long roomId, GameConfig.BuyConfig buyConfig, GameConfig.PokeTimesConfig pokeTimesConfig) {
        super(acUid, roomId, buyConfig, pokeTimesConfig);
    }
}
