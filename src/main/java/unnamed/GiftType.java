package unnamed;

import java.io.File;

/** A gift played as a webp animation with an optional sound, both downloaded to the gift folder. */
public class GiftType extends GiftResource {

    /** The gift id, as the delay queue compares it. */
    public int id;
    private int playType;

    @Override
    public void setId(int id) {
        super.setId(id);
        this.id = id;
    }

    public String getMusicUrl() {
        return getSoundUrl();
    }

    public String getMusicFile() {
        String url = getSoundUrl();
        return url == null ? null : AudioCache.fileFor(url, ActivityStack.GIFT_RES_DIR).getPath();
    }

    public String getWebpFile() {
        String url = getWebpUrl();
        return url == null ? null : AudioCache.fileFor(url, ActivityStack.GIFT_RES_DIR).getPath();
    }

    public boolean isWebpReady() {
        return isWebpGiftInCache();
    }

    /** Marks the webp cached when its file is now on disk. */
    public void updateWebpState() {
        String path = getWebpFile();
        setWebpInCache(path != null && new File(path).exists());
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }
}
