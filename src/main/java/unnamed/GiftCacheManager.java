package unnamed;

import android.content.Context;

import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.GiftCacheModelDao;
import com.ixdevex.uplive.model.db.GiftCacheModel;
import com.google.protobuf.GeneratedMessageV3;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000e\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0019\u0010\u001aJ/\u0010\u000b\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u00062\b\b\u0002\u0010\t\u001a\u00020\b\u00a2\u0006\u0004\b\u000b\u0010\fJ\u001d\u0010\u000f\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\r2\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\u000f\u0010\u0010J)\u0010\u0013\u001a\u0004\u0018\u00010\r2\u0006\u0010\u0011\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u00062\b\b\u0002\u0010\u0012\u001a\u00020\b\u00a2\u0006\u0004\b\u0013\u0010\u0014R\u001c\u0010\u0018\u001a\u00020\b8\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0013\u0010\u0015\u001a\u0004\b\u0016\u0010\u0017\u00a8\u0006\u001b", d2 = {"Lu91;", "", "Lcom/google/protobuf/GeneratedMessageV3;", "response", "", "scene", "Landroid/content/Context;", "context", "", "ext", "Lfz3;", "e", "(Lcom/google/protobuf/GeneratedMessageV3;JLandroid/content/Context;Ljava/lang/String;)V", "Lcom/ixdevex/uplive/model/db/GiftCacheModel;", "giftCacheModel", "d", "(Lcom/ixdevex/uplive/model/db/GiftCacheModel;Landroid/content/Context;)V", "sence", "country", "a", "(JLandroid/content/Context;Ljava/lang/String;)Lcom/ixdevex/uplive/model/db/GiftCacheModel;", "Ljava/lang/String;", "c", "()Ljava/lang/String;", "TAG", "<init>", "()V", "app_appV1GlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class GiftCacheManager {
    public static final GiftCacheManager INSTANCE;
    @NotNull
    private static String logTag;

    static {
        logTag = "CacheManger";
        INSTANCE = new GiftCacheManager();
        logTag = "CacheManger";
    }

    private GiftCacheManager() {
    }

    // Default-argument bridge: bit 4 of the mask means the country was omitted.
    public static GiftCacheModel queryCache$default(GiftCacheManager manager, long scene, Context context, String country, int mask, Object marker) {
        if ((mask & 4) != 0) {
            country = UserPrefs.getCountryCode();
            Intrinsics.checkNotNullExpressionValue(country, "UserPrefs.getCountryCode()");
        }
        return manager.queryCache(scene, context, country);
    }

    // Default-argument bridge: bit 8 of the mask means ext was omitted.
    public static void cacheResponse$default(GiftCacheManager manager, GeneratedMessageV3 response, long scene, Context context, String ext, int mask, Object marker) {
        manager.cacheResponse(response, scene, context, (mask & 8) != 0 ? "" : ext);
    }

    @Nullable
    public final GiftCacheModel queryCache(long scene, @NotNull Context context, @NotNull String country) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(country, "country");
        try {
            final DaoManager daoManager = DaoManager.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(daoManager, "DaoManager.getInstance(context)");
            final DaoSession session = daoManager.getDaoSession();
            Intrinsics.checkNotNullExpressionValue(session, "DaoManager.getInstance(c\u2026              .daoSession");
            return (GiftCacheModel) session.getGiftCacheModelDao().queryBuilder().where(GiftCacheModelDao.Properties.Sence.eq(scene), GiftCacheModelDao.Properties.CountryCode.eq(country)).unique();
        }
        catch (Exception ex) {
            Logger.error("getCache sence = " + scene + " error e = " + ex);
            return null;
        }
    }

    @NotNull
    public final String getLogTag() {
        return logTag;
    }

    public final void saveCache(@NotNull final GiftCacheModel giftCacheModel, @NotNull final Context context) {
        Intrinsics.checkNotNullParameter(giftCacheModel, "giftCacheModel");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            final DaoManager daoManager = DaoManager.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(daoManager, "DaoManager.getInstance(context)");
            final DaoSession session = daoManager.getDaoSession();
            Intrinsics.checkNotNullExpressionValue(session, "DaoManager.getInstance(context).daoSession");
            final long insertOrReplace = session.getGiftCacheModelDao().insertOrReplace(giftCacheModel);
            Logger.d(GiftCacheManager.logTag, "saveCache result = " + insertOrReplace + " giftCacheModel= " + giftCacheModel);
        }
        catch (Exception ex) {
            Logger.error("saveCache error e = " + ex);
        }
    }

    public final void cacheResponse(@NotNull final GeneratedMessageV3 generatedMessageV3, final long sence, @NotNull final Context context, @NotNull final String ext) {
        Intrinsics.checkNotNullParameter(generatedMessageV3, "response");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ext, "ext");
        final GiftCacheModel giftCacheModel = new GiftCacheModel(Long.valueOf(sence), ByteStringEncoder.INSTANCE.encode(generatedMessageV3.toByteString()), ext, System.currentTimeMillis(), UserPrefs.getCountryCode());
        this.saveCache(giftCacheModel, context);
    }
}
