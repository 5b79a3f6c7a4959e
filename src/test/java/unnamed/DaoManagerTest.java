/*
 * Checks the session DaoManager hands out against the queries screens run: gift caches looked up
 * by scene and country, games filtered and ordered for the more menu, and a conversation that
 * loads its user through the session. setUp empties the three tables the tests write, so rows from
 * one test never reach another. The builders cache and game fill only the fields the queries read
 * or check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.GiftCacheModelDao;
import com.ixdevex.uplive.gd.LiveGameModelDao;
import com.ixdevex.uplive.model.db.GiftCacheModel;
import com.ixdevex.uplive.model.db.LiveGameModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The local database as the screens query it: rows come back by the properties they were stored
 * under, and a conversation finds its user through the session.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    private DaoSession session;

    @Before
    public void setUp() {
        session = DaoManager.getDaoSession(RuntimeEnvironment.getApplication());
        session.getGiftCacheModelDao().deleteAll();
        session.getLiveGameModelDao().deleteAll();
        session.getUserInfoDao().deleteAll();
    }

    @Test
    public void giftCacheKeepsTheLatestResponsePerSceneAndCountry() {
        // unique() fails when more than one row matches, so the second IN row is expected to
        // replace the first rather than add a second one.
        session.getGiftCacheModelDao().insertOrReplace(cache(3L, "US", "us-gifts"));
        session.getGiftCacheModelDao().insertOrReplace(cache(3L, "IN", "old-in-gifts"));
        session.getGiftCacheModelDao().insertOrReplace(cache(3L, "IN", "in-gifts"));

        GiftCacheModel found = session.getGiftCacheModelDao().queryBuilder()
                .where(GiftCacheModelDao.Properties.Sence.eq(3L), GiftCacheModelDao.Properties.CountryCode.eq("IN"))
                .unique();
        assertEquals("in-gifts", found.getGiftResponse());
        // Scene 4 was never stored, so the lookup returns null.
        assertNull(session.getGiftCacheModelDao().queryBuilder()
                .where(GiftCacheModelDao.Properties.Sence.eq(4L), GiftCacheModelDao.Properties.CountryCode.eq("IN"))
                .unique());
    }

    @Test
    public void moreMenuGamesAreThoseShownThereInTheirOrder() {
        // ShowInMorePage values 1 and 3 count as shown in the menu and 2 does not. Sorting by
        // OrderInMorePage puts menu (1) before both (2), although they were inserted the other way
        // round.
        session.getLiveGameModelDao().insert(game("grid only", 2, 1));
        session.getLiveGameModelDao().insert(game("both", 3, 2));
        session.getLiveGameModelDao().insert(game("menu", 1, 1));

        List<LiveGameModel> menu = session.getLiveGameModelDao().queryBuilder()
                .where(LiveGameModelDao.Properties.ShowInMorePage.in(1, 3))
                .orderAsc(LiveGameModelDao.Properties.OrderInMorePage).list();
        assertEquals(2, menu.size());
        assertEquals("menu", menu.get(0).getRedirectUrl());
        assertEquals("both", menu.get(1).getRedirectUrl());
    }

    @Test
    public void conversationLoadsItsUserFromTheSession() {
        UserInfo user = new UserInfo();
        user.setUid(42L);
        user.setUserName("Ana");
        session.getUserInfoDao().insertOrReplace(user);
        // clear() empties the session's in-memory entities, so the user has to be read back from
        // the database.
        session.clear();

        ChatListModel conversation = new ChatListModel();
        conversation.setChatWithId(42L);
        // The conversation is attached to the session by hand; getUserInfo then looks up uid 42
        // from chatWithId.
        conversation.__setDaoSession(session);
        assertEquals("Ana", conversation.getUserInfo().getUserName());
    }

    private static GiftCacheModel cache(long scene, String country, String response) {
        GiftCacheModel model = new GiftCacheModel();
        model.setSence(scene);
        model.setCountryCode(country);
        model.setGiftResponse(response);
        // The update time is set but no query here reads it.
        model.setUpdateTime(System.currentTimeMillis());
        return model;
    }

    private static LiveGameModel game(String url, int showIn, int order) {
        LiveGameModel model = new LiveGameModel();
        model.setRedirectUrl(url);
        model.setShowInMorePage(showIn);
        model.setOrderInMorePage(order);
        return model;
    }
}
