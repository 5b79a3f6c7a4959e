/*
 * Response model of a pack: the server time, the gift list, the pack slots, pending gifts, store
 * gifts keyed by a long, and a balance string. No field is initialised, so every getter returns
 * null, or 0 for the time, until its setter runs. Each setter stores the reference it is given.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import com.ixdevex.uplive.model.ResponseBaseModel;
import java.util.List;

public class PackInfo extends ResponseBaseModel {
    private long serverTime;
    private List<GiftModel> gifts;
    private List<GiftSlot> packItems;
    private List<GiftModel> pendingGifts;
    /**
     * LongSparseArray maps primitive long keys to gifts without boxing them.
     */
    private LongSparseArray<GiftModel> storeGifts;
    /**
     * The balance is kept as text, so callers parse it themselves if they need a number.
     */
    private String gtoBalance;

    public PackInfo() {
    }

    public long getServerTime() {
        return this.serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public List<GiftModel> getGifts() {
        return this.gifts;
    }

    public void setGifts(List<GiftModel> gifts) {
        this.gifts = gifts;
    }

    public List<GiftSlot> getPackItems() {
        return this.packItems;
    }

    public void setPackItems(List<GiftSlot> packItems) {
        this.packItems = packItems;
    }

    public List<GiftModel> getPendingGifts() {
        return this.pendingGifts;
    }

    public void setPendingGifts(List<GiftModel> pendingGifts) {
        this.pendingGifts = pendingGifts;
    }

    public LongSparseArray<GiftModel> getStoreGifts() {
        return this.storeGifts;
    }

    public void setStoreGifts(LongSparseArray<GiftModel> storeGifts) {
        this.storeGifts = storeGifts;
    }

    public String getGtoBalance() {
        return this.gtoBalance;
    }

    public void setGtoBalance(String gtoBalance) {
        this.gtoBalance = gtoBalance;
    }

}
