package unnamed;

import com.ixdevex.uplive.proto.MallMountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift resources that mounts and animated gifts play from: the room's gift list, and whether
 * each gift's webp/mp4 is in the local cache (kept by GiftResource).
 */
public class MountManager {

    public static final MountManager INSTANCE = new MountManager();
    /** The same manager under the name the car shop reads. */
    public static final MountManager instance = INSTANCE;

    private final List<GiftModel> gifts = new ArrayList<>();

    private MountManager() {
    }

    /**
     * Fetches a mount's animation into the mount folder (ActivityStack.currentKey); once it is there,
     * a MountReadyEvent tells whoever waits to show it (the car shop's preview).
     */
    public void showMountInfo(final MallMountInfo.MountInfo mount) {
        AudioCache.cache.enqueue(new StreamRequest().setUrl(MountImageUtils.getSvgaUrl(mount)).setPath(ActivityStack.currentKey)
                .setListener(new DownloadListener() {
                    @Override
                    public void onSuccess() {
                        EventBusHelper.post(new MountReadyEvent(mount));
                    }

                    @Override
                    public void onProgress(float current, long size, long length) {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Logger.error("mount", String.valueOf(throwable));
                    }
                }));
    }

    /** The room's gift list came: it replaces the one kept. */
    public synchronized void updateGifts(List<GiftModel> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
    }

    /** Marks a gift's animation as cached (or not); only a gift with resources has one. */
    public void setWebpCached(GiftModel gift, boolean cached) {
        if (gift instanceof GiftResource) {
            GiftResource resource = (GiftResource) gift;
            if (resource.isGifto()) {
                resource.setGiftoWebpInCache(cached);
            } else {
                resource.setWebpInCache(cached);
            }
        }
    }

    /** Refreshes whether a gift's animation is in the cache, unless it is already known cached. */
    public void cacheWebpGift(GiftModel gift) {
        if (gift instanceof GiftResource) {
            ((GiftResource) gift).loadResources();
        }
    }
}
