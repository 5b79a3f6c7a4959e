package unnamed;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftList;

import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\u0000@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u000e\n\u0002\b8\b\u0016\u0018\u0000 S2\u00020\u0001:\u0002TUB\u0007\u00a2\u0006\u0004\bR\u0010\bJ\u0015\u0010\u0003\u001a\b\u0018\u00010\u0002R\u00020\u0000H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0015\u0010\u0005\u001a\b\u0018\u00010\u0002R\u00020\u0000H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0004J\u000f\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\bJ\u0017\u0010\f\u001a\u00020\u00062\u0006\u0010\u000b\u001a\u00020\nH\u0014\u00a2\u0006\u0004\b\f\u0010\rJ\u0017\u0010\u000f\u001a\u00020\u00062\u0006\u0010\u000b\u001a\u00020\u000eH\u0014\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u0015\u0010\u0013\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u0011\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u0015\u0010\u0015\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u0011\u00a2\u0006\u0004\b\u0015\u0010\u0014J\u000f\u0010\u0017\u001a\u00020\u0016H\u0016\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u0017\u0010\u001a\u001a\u00020\u00062\u0006\u0010\u0019\u001a\u00020\u0016H\u0016\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\r\u0010\u001c\u001a\u00020\u0011\u00a2\u0006\u0004\b\u001c\u0010\u001dJ\u000f\u0010\u001f\u001a\u00020\u001eH\u0016\u00a2\u0006\u0004\b\u001f\u0010 R\u001c\u0010#\u001a\b\u0018\u00010\u0002R\u00020\u00008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b!\u0010\"R\u0015\u0010%\u001a\u0004\u0018\u00010\u001e8F@\u0006\u00a2\u0006\u0006\u001a\u0004\b$\u0010 R\u0015\u0010'\u001a\u0004\u0018\u00010\u001e8F@\u0006\u00a2\u0006\u0006\u001a\u0004\b&\u0010 R\u001c\u0010)\u001a\b\u0018\u00010\u0002R\u00020\u00008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b(\u0010\"R\u001c\u0010+\u001a\b\u0018\u00010\u0002R\u00020\u00008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b*\u0010\"R\u0015\u0010-\u001a\u0004\u0018\u00010\u001e8F@\u0006\u00a2\u0006\u0006\u001a\u0004\b,\u0010 R\u0013\u0010/\u001a\u00020\u00118F@\u0006\u00a2\u0006\u0006\u001a\u0004\b.\u0010\u001dR\u0015\u00101\u001a\u0004\u0018\u00010\u001e8F@\u0006\u00a2\u0006\u0006\u001a\u0004\b0\u0010 R\u0013\u00103\u001a\u00020\u00118F@\u0006\u00a2\u0006\u0006\u001a\u0004\b2\u0010\u001dR\u0015\u00105\u001a\u0004\u0018\u00010\u001e8F@\u0006\u00a2\u0006\u0006\u001a\u0004\b4\u0010 R\u001c\u00107\u001a\b\u0018\u00010\u0002R\u00020\u00008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b6\u0010\"R\u001c\u00109\u001a\b\u0018\u00010\u0002R\u00020\u00008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b8\u0010\"R\u001c\u0010;\u001a\b\u0018\u00010\u0002R\u00020\u00008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b:\u0010\"R\u0015\u0010=\u001a\u0004\u0018\u00010\u001e8F@\u0006\u00a2\u0006\u0006\u001a\u0004\b<\u0010 R\u001c\u0010?\u001a\b\u0018\u00010\u0002R\u00020\u00008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b>\u0010\"R\u001c\u0010A\u001a\b\u0018\u00010\u0002R\u00020\u00008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b@\u0010\"R\u0016\u0010\u0019\u001a\u00020\u00168\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\bB\u0010CR$\u0010J\u001a\u0004\u0018\u00010\u00118F@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\bD\u0010E\u001a\u0004\bF\u0010G\"\u0004\bH\u0010IR\u0016\u0010M\u001a\u00020\u00118\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\bK\u0010LR\u0015\u0010O\u001a\u0004\u0018\u00010\u001e8F@\u0006\u00a2\u0006\u0006\u001a\u0004\bN\u0010 R\u0015\u0010Q\u001a\u0004\u0018\u00010\u001e8F@\u0006\u00a2\u0006\u0006\u001a\u0004\bP\u0010 \u00a8\u0006V", d2 = {"Llg0;", "Lmb0;", "Llg0$b;", "d1", "()Llg0$b;", "e1", "Lfz3;", "b1", "()V", "c1", "Lcom/ixdevex/uplive/proto/MallGiftList$GiftResourceInfo;", "info", "d", "(Lcom/ixdevex/uplive/proto/MallGiftList$GiftResourceInfo;)V", "Lcom/ixdevex/uplive/proto/gift/GiftoMallGiftList$GiftResourceInfo;", "c", "(Lcom/ixdevex/uplive/proto/gift/GiftoMallGiftList$GiftResourceInfo;)V", "", "webpInCache", "t1", "(Z)V", "s1", "", "z", "()I", "playTimes", "C0", "(I)V", "p1", "()Z", "", "toString", "()Ljava/lang/String;", "v0", "Llg0$b;", "sound", "m1", "soundMD5", "l1", "previewMD5", "r0", "smallAnimation", "s0", "bigMp4", "k1", "previewAnimation", "q1", "isWebpGiftInCache", "o1", "webpUrl", "h1", "couldAnimShow", "n1", "soundUrl", "t0", "middleMp4", "p0", "bigAnimation", "q0", "middleAnimation", "g1", "animUrl", "u0", "smallMp4", "w0", "preview", "x0", "I", "z0", "Ljava/lang/Boolean;", "j1", "()Ljava/lang/Boolean;", "r1", "(Ljava/lang/Boolean;)V", "needDownloadSound", "y0", "Z", "useMp4", "i1", "mp4Url", "f1", "animMD5", "<init>", "E0", "a", "b", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public class GiftResource extends GiftModel {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private static final LongSparseArray<Boolean> wepCache = new LongSparseArray<>();
    private static final LongSparseArray<Boolean> wepGiftoCache = new LongSparseArray<>();
    private static final LongSparseArray<Boolean> mp4Cache = new LongSparseArray<>();
    private static final LongSparseArray<Boolean> mp4GiftoCache = new LongSparseArray<>();
    private int playTimes;
    private boolean useMp4;
    @Nullable
    private Boolean needDownloadSound;
    private ResourceItem bigMp4;
    private ResourceItem middleMp4;
    private ResourceItem smallMp4;
    private ResourceItem bigAnimation;
    private ResourceItem middleAnimation;
    private ResourceItem smallAnimation;
    private ResourceItem sound;
    private ResourceItem preview;

    // Returns the first available mp4 size, in an order chosen by the configured level
    private final ResourceItem selectMp4() {
        List parts;
        if (Configs.currentLevel <= Configs.lowLevel) {
            parts = CollectionsKt__CollectionsKt.C(new ResourceItem[]{this.smallMp4, this.middleMp4, this.bigMp4});
        } else if (Configs.currentLevel <= Configs.middleLevel) {
            parts = CollectionsKt__CollectionsKt.C(new ResourceItem[]{this.middleMp4, this.smallMp4, this.bigMp4});
        } else {
            parts = CollectionsKt__CollectionsKt.C(new ResourceItem[]{this.bigMp4, this.middleMp4, this.smallMp4});
        }

        Object item = null;
        Iterator iterator = ((Iterable) parts).iterator();

        while (iterator.hasNext()) {
            item = iterator.next();
            if (((ResourceItem) item) != null) {
                break;
            }
        }

        return (ResourceItem) item;
    }

    // Returns the first available animation size, in an order chosen by the configured level
    private final ResourceItem selectAnimation() {
        List parts;
        if (Configs.currentLevel <= Configs.lowLevel) {
            parts = CollectionsKt__CollectionsKt.C(new ResourceItem[]{this.smallAnimation, this.middleAnimation, this.bigAnimation});
        } else if (Configs.currentLevel <= Configs.middleLevel) {
            parts = CollectionsKt__CollectionsKt.C(new ResourceItem[]{this.middleAnimation, this.smallAnimation, this.bigAnimation});
        } else {
            parts = CollectionsKt__CollectionsKt.C(new ResourceItem[]{this.bigAnimation, this.middleAnimation, this.smallAnimation});
        }

        Object item = null;
        Iterator iterator = ((Iterable) parts).iterator();

        while (iterator.hasNext()) {
            item = iterator.next();
            if (((ResourceItem) item) != null) {
                break;
            }
        }

        return (ResourceItem) item;
    }

    @Override
    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    @Override
    public void applyGiftoResource(@NotNull GiftoMallGiftList.GiftResourceInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        super.applyGiftoResource(info);
        switch (info.getType()) {
            case 4:
                this.bigAnimation = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 5:
                this.middleAnimation = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 6:
                this.smallAnimation = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 7:
                this.sound = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 24:
            default:
                break;
            case 10:
                this.preview = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 21:
                this.useMp4 = true;
                this.bigMp4 = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 22:
                this.useMp4 = true;
                this.middleMp4 = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 23:
                this.useMp4 = true;
                this.smallMp4 = new ResourceItem(info.getUrl(), info.getMd5());
        }

    }

    @Override
    public void applyResource(@NotNull MallGiftList.GiftResourceInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        super.applyResource(info);
        switch (info.getType()) {
            case 4:
                this.bigAnimation = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 5:
                this.middleAnimation = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 6:
                this.smallAnimation = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 7:
                this.sound = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            default:
                break;
            case 10:
                this.preview = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 21:
                this.useMp4 = true;
                this.bigMp4 = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 22:
                this.useMp4 = true;
                this.middleMp4 = new ResourceItem(info.getUrl(), info.getMd5());
                break;
            case 23:
                this.useMp4 = true;
                this.smallMp4 = new ResourceItem(info.getUrl(), info.getMd5());
        }

    }

    // Refreshes the cache state unless it is already known to be cached
    public void loadResources() {
        if (this.isGifto()) {
            if (this.useMp4) {
                if (mp4GiftoCache.indexOfKey(this.giftId) < 0 || !this.isWebpGiftInCache()) {
                    AudioCache cache = AudioCache.INSTANCE;
                    String animUrl = this.getAnimUrl();
                    String giftDir = Configs.GIFTO_GIFT_DIR;
                    Intrinsics.checkNotNullExpressionValue(giftDir, "Configs.PENGPENG_GIFTO_GIFT_DIR");
                    this.setGiftoWebpInCache(cache.cacheFile(animUrl, giftDir));
                    String webpUrl = this.getWebpUrl();
                    String webpDir = Configs.GIFTO_GIFT_DIR;
                    Intrinsics.checkNotNullExpressionValue(webpDir, "Configs.PENGPENG_GIFTO_GIFT_DIR");
                    wepGiftoCache.put(this.giftId, cache.cacheFile(webpUrl, webpDir));
                }
            } else if (wepGiftoCache.indexOfKey(this.giftId) < 0 || !this.isWebpGiftInCache()) {
                AudioCache cache = AudioCache.INSTANCE;
                String animUrl = this.getAnimUrl();
                String giftDir = Configs.GIFTO_GIFT_DIR;
                Intrinsics.checkNotNullExpressionValue(giftDir, "Configs.PENGPENG_GIFTO_GIFT_DIR");
                this.setGiftoWebpInCache(cache.cacheFile(animUrl, giftDir));
            }
        } else if (!this.useMp4) {
            if (mp4Cache.indexOfKey(this.giftId) >= 0 && this.isWebpGiftInCache()) {
                return;
            }

            this.setWebpInCache(AudioCache.isCached$default(AudioCache.INSTANCE, this.getAnimUrl(), false, 2, (Object) null));
        } else {
            if (mp4Cache.indexOfKey(this.giftId) >= 0 && this.isWebpGiftInCache()) {
                return;
            }

            AudioCache cache = AudioCache.INSTANCE;
            this.setWebpInCache(AudioCache.isCached$default(cache, this.getAnimUrl(), false, 2, (Object) null));
            wepCache.put(this.giftId, AudioCache.isCached$default(cache, this.getWebpUrl(),
                    false, 2, (Object) null));
        }

    }

    public void loadResourcesNow() {
        if (this.isGifto()) {
            if (this.useMp4) {
                AudioCache cache = AudioCache.INSTANCE;
                String animUrl = this.getAnimUrl();
                String giftDir = Configs.GIFTO_GIFT_DIR;
                Intrinsics.checkNotNullExpressionValue(giftDir, "Configs.PENGPENG_GIFTO_GIFT_DIR");
                this.setGiftoWebpInCache(cache.cacheFile(animUrl, giftDir));
                String webpUrl = this.getWebpUrl();
                String webpDir = Configs.GIFTO_GIFT_DIR;
                Intrinsics.checkNotNullExpressionValue(webpDir, "Configs.PENGPENG_GIFTO_GIFT_DIR");
                wepGiftoCache.put(this.giftId, cache.cacheFile(webpUrl, webpDir));
            } else {
                AudioCache cache = AudioCache.INSTANCE;
                String animUrl = this.getAnimUrl();
                String giftDir = Configs.GIFTO_GIFT_DIR;
                Intrinsics.checkNotNullExpressionValue(giftDir, "Configs.PENGPENG_GIFTO_GIFT_DIR");
                this.setGiftoWebpInCache(cache.cacheFile(animUrl, giftDir));
            }
        } else if (!this.useMp4) {
            this.setWebpInCache(AudioCache.isCached$default(AudioCache.INSTANCE, this.getAnimUrl(), false, 2, (Object) null));
        } else {
            AudioCache cache = AudioCache.INSTANCE;
            this.setWebpInCache(AudioCache.isCached$default(cache, this.getAnimUrl(), false, 2,
                    (Object) null));
            wepCache.put(this.giftId, AudioCache.isCached$default(cache, this.getWebpUrl(),
                    false, 2, (Object) null));
        }

    }

    @Nullable
    public final String getAnimMD5() {
        ResourceItem item = this.useMp4 ? this.selectMp4() : this.selectAnimation();
        return item != null ? item.getMd5() : null;
    }

    @Nullable
    public final String getAnimUrl() {
        return this.useMp4 ? this.getMp4Url() : this.getWebpUrl();
    }

    public final boolean getCouldAnimShow() {
        // A gift without an animation has nothing to download before it is shown.
        if (TextUtils.isEmpty(this.getAnimUrl())) {
            return true;
        }
        if (this.useMp4) {
            if (this.isGifto()) {
                Object mp4Cached = mp4GiftoCache.get(this.giftId, false);
                Intrinsics.checkNotNullExpressionValue(mp4Cached, "isMp4GiftoCachedCache.get(giftId.toLong(), false)");
                if (!(Boolean) mp4Cached) {
                    Object webpCached = wepGiftoCache.get(this.giftId, false);
                    Intrinsics.checkNotNullExpressionValue(webpCached, "isWepGiftoCachedCache.get(giftId.toLong(), false)");
                    return (Boolean) webpCached;
                }
            } else {
                Object mp4Cached = mp4Cache.get(this.giftId, false);
                Intrinsics.checkNotNullExpressionValue(mp4Cached, "isMp4CachedCache.get(giftId.toLong(), false)");
                if (!(Boolean) mp4Cached) {
                    Object webpCached = wepCache.get(this.giftId, false);
                    Intrinsics.checkNotNullExpressionValue(webpCached, "isWepCachedCache.get(giftId.toLong(), false)");
                    return (Boolean) webpCached;
                }
            }

            return true;
        }

        return this.isWebpGiftInCache();
    }

    @Nullable
    public final String getMp4Url() {
        ResourceItem item = this.selectMp4();
        return item != null ? item.getUrl() : null;
    }

    @Nullable
    public final Boolean getNeedDownloadSound() {
        boolean needDownload;
        needDownload = !TextUtils.isEmpty(this.getSoundUrl()) && !AudioCache.isCached$default(AudioCache.INSTANCE, this.getSoundUrl(), false, 2, (Object) null);

        return needDownload;

    }

    @Nullable
    public final String getPreviewAnimation() {
        ResourceItem item = this.preview;
        return item != null ? item.getUrl() : null;
    }

    @Nullable
    public final String getPreviewMD5() {
        ResourceItem item = this.preview;
        return item != null ? item.getMd5() : null;
    }

    @Nullable
    public final String getSoundMD5() {
        ResourceItem item = this.sound;
        return item != null ? item.getMd5() : null;
    }

    @Nullable
    public final String getSoundUrl() {
        ResourceItem item = this.sound;
        return item != null ? item.getUrl() : null;
    }

    @Nullable
    public final String getWebpUrl() {
        ResourceItem item = this.selectAnimation();
        return item != null ? item.getUrl() : null;
    }

    public final boolean isUseMp4() {
        return this.useMp4;
    }

    public final boolean isWebpGiftInCache() {
        boolean inCache;
        if (this.useMp4) {
            Boolean cached;
            if (this.isGifto()) {
                cached = mp4GiftoCache.get(this.giftId, false);
            } else {
                cached = mp4Cache.get(this.giftId, false);
            }
            Intrinsics.checkNotNullExpressionValue(cached, "if (isGifto) {\n         \u2026g(), false)\n            }");
            inCache = cached;
        } else {
            Boolean cached;
            if (this.isGifto()) {
                cached = wepGiftoCache.get(this.giftId, false);
            } else {
                cached = wepCache.get(this.giftId, false);
            }
            Intrinsics.checkNotNullExpressionValue(cached, "if (isGifto) {\n         \u2026g(), false)\n            }");
            inCache = cached;
        }

        return inCache;
    }

    public final void setNeedDownloadSound(@Nullable Boolean needDownloadSound) {
        this.needDownloadSound = needDownloadSound;
    }

    public final void setGiftoWebpInCache(boolean webpInCache) {
        if (this.useMp4) {
            mp4GiftoCache.put(this.giftId, webpInCache);
        } else {
            wepGiftoCache.put(this.giftId, webpInCache);
        }

    }

    public final void setWebpInCache(boolean webpInCache) {
        if (this.useMp4) {
            mp4Cache.put(this.giftId, webpInCache);
        } else {
            wepCache.put(this.giftId, webpInCache);
        }

    }

    @Override
    @NotNull
    public String toString() {
        return super.toString() + " isWebpGiftInCache " + this.isWebpGiftInCache() + " webpUrl = " + this.getAnimUrl() + " useMp4=" + this.useMp4 + "  couldAnimShow=" + this.getCouldAnimShow();
    }

    @Override
    public int getPlayTimes() {
        return this.playTimes <= 0 ? 1 : this.playTimes;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\u0000\u0012\n\u0000\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\t\u0010\nR\u001c\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0005R\u001c\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00030\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0005R\u001c\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00030\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0007\u0010\u0005R\u001c\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00030\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0005\u00a8\u0006\u000b", d2 = {"lg0$a", "", "Landroid/util/LongSparseArray;", "", "isMp4CachedCache", "Landroid/util/LongSparseArray;", "isMp4GiftoCachedCache", "isWepCachedCache", "isWepGiftoCachedCache", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\u0000\u000e\n\u0000\n\u0002\u0010\u0000\n\u0002\u0010\u000e\n\u0002\b\t\b\u0082\u0004\u0018\u00002\u00020\u0001B\u001b\u0012\b\u0010\b\u001a\u0004\u0018\u00010\u0002\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\u0002\u00a2\u0006\u0004\b\t\u0010\nR\u001b\u0010\u0007\u001a\u0004\u0018\u00010\u00028\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006R\u001b\u0010\b\u001a\u0004\u0018\u00010\u00028\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0005\u0010\u0004\u001a\u0004\b\u0003\u0010\u0006\u00a8\u0006\u000b", d2 = {"lg0$b", "", "", "b", "Ljava/lang/String;", "a", "()Ljava/lang/String;", "md5", "url", "<init>", "(Llg0;Ljava/lang/String;Ljava/lang/String;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public final class ResourceItem {
        @Nullable
        private final String url;
        @Nullable
        private final String md5;

        public ResourceItem(@Nullable String url, @Nullable String md5) {
            this.url = url;
            this.md5 = md5;
        }

        @Nullable
        public final String getMd5() {
            return this.md5;
        }

        @Nullable
        public final String getUrl() {
            return this.url;
        }
    }
}
