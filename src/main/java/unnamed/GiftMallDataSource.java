package unnamed;

import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftMallModel;
import com.ixdevex.uplive.proto.account.UserBriefInfoGet;

import java.util.List;

/**
 * Where the gift mall pages get a user's gift records, current gifts and brief info; each listener
 * gets null when the request fails.
 */
public interface GiftMallDataSource {

    void loadGiftRecords(long userId, NetworkCallbacks.Listener<GiftMallModel> listener);

    void loadUserBriefInfo(long userId, NetworkCallbacks.Listener<List<UserBriefInfoGet.UserBriefInfo>> listener);

    void loadGiftCurrent(long userId, NetworkCallbacks.Listener<GiftCurrentModel> listener);
}
