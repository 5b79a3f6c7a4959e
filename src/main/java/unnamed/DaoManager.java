/*
 * Keeps one DaoManager, holding a single greenDAO session over "uplive.db", for the application
 * context it was built with. It rebuilds that manager whenever a call resolves to a different
 * application object. Every static entry point goes through getInstance(Context), where null means
 * the application is looked up reflectively. Instance methods hand out DAOs from that one session.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.ixdevex.uplive.gd.DaoMaster;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.GiftDbInfoDao;
import com.ixdevex.uplive.gd.GroupInfoDao;
import com.ixdevex.uplive.gd.LiveMsgAckRecordDao;
import com.ixdevex.uplive.gd.UserInfoDao;
import com.ixdevex.uplive.gd.VideoAttentionHintDao;

/**
 * The app's one local database ("uplive.db") and its session. Calls without a Context use the
 * application that the host runs.
 */
public class DaoManager {
    public static final String DB_NAME = "uplive.db";

    /**
     * Read and replaced only inside the DaoManager.class lock in getInstance.
     */
    private static DaoManager instance;

    /**
     * Compared by identity in getInstance to tell whether the cached session belongs to the
     * current application.
     */
    private final Context application;
    private final DaoSession daoSession;

    private DaoManager(Context application) {
        this.application = application;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(application, DB_NAME);
        // getWritableDb runs during construction, inside the class lock, so creating or upgrading
        // the database happens on whichever thread first asks.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /** The database of the running application (opened anew when the host starts another one). */
    public static DaoManager getInstance(Context context) {
        // Resolved before taking the lock; with a null context the reflective lookup may throw
        // IllegalStateException.
        Context application = context != null ? context.getApplicationContext() : currentApplication();
        synchronized (DaoManager.class) {
            // Another application object (identity, not equals) replaces the manager; the old
            // session is dropped without being closed.
            if (instance == null || instance.application != application) {
                instance = new DaoManager(application);
            }
            return instance;
        }
    }

    public static DaoManager getInstance() {
        return getInstance(null);
    }

    public static DaoManager with(Context context) {
        return getInstance(context);
    }

    public static DaoManager get() {
        return getInstance(null);
    }

    public static DaoSession getDaoSession() {
        return getInstance(null).daoSession;
    }

    public static DaoSession getDaoSession(Context context) {
        return getInstance(context).daoSession;
    }

    public static DaoSession getSession() {
        return getDaoSession();
    }

    public static DaoSession getSession(Context context) {
        return getDaoSession(context);
    }

    public static DaoSession openSession(Context context) {
        return getDaoSession(context);
    }

    public static DaoSession getDefaultSession() {
        return getDaoSession();
    }

    public UserInfoDao getUserInfoDao() {
        return daoSession.getUserInfoDao();
    }

    public GroupInfoDao getGroupInfoDao() {
        return daoSession.getGroupInfoDao();
    }

    public GiftDbInfoDao getGiftDbInfoDao() {
        return daoSession.getGiftDbInfoDao();
    }

    public VideoAttentionHintDao getVideoAttentionHintDao() {
        return daoSession.getVideoAttentionHintDao();
    }

    public LiveMsgAckRecordDao getLiveMsgAckRecordDao() {
        return daoSession.getLiveMsgAckRecordDao();
    }

    /** The application of the running process (ActivityThread's, as the host sets it up). */
    private static Context currentApplication() {
        try {
            // ActivityThread is not part of the public SDK, so its static currentApplication is
            // reached by reflection and invoked with a null receiver.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an IllegalStateException that keeps the original
            // cause.
            throw new IllegalStateException("no application to open " + DB_NAME + " in", e);
        }
    }
}
