package unnamed;

import androidx.collection.LongSparseArray;
import java.util.Comparator;

public class GiftSlot {
    private long giftId;
    private String gridId;
    private int amount;
    private long expireTime;
    private boolean invalid;
    private int type;
    private int funcCode;

    public GiftSlot() {
    }

    public long getGiftId() {
        return this.giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getGridId() {
        return this.gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFuncCode() {
        return this.funcCode;
    }

    public void setFuncCode(int funcCode) {
        this.funcCode = funcCode;
    }

    public static final int SORT_DEFAULT = 0;
    public static final int SORT_VALUE = 1;
    public static final int SORT_EXPIRE = 2;

    /** The slot that opens the first recharge offer instead of holding a gift. */
    public static final int TYPE_FIRST_RECHARGE = 1001;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public int firstRechargeType() {
            return TYPE_FIRST_RECHARGE;
        }
    }

    /** A slot is unusable once marked so or emptied. */
    public boolean isInvalid() {
        return invalid || amount <= 0;
    }

    /** Expired when it has an expiry time (server seconds) that the given server time has reached. */
    public boolean isExpiredAt(long serverTime) {
        return expireTime > 0L && expireTime <= serverTime;
    }

    /** A slot with a function code asks for input instead of sending a gift. */
    public boolean isInputGift() {
        return funcCode > 0;
    }

    public boolean isFirstRechargeItem() {
        return type == TYPE_FIRST_RECHARGE;
    }

    /** Orders pack slots: as listed, by gift price (highest first) or by expiry (soonest first, none last). */
    public static class PackSorter implements Comparator<GiftSlot> {
        private final LongSparseArray<GiftModel> giftById;
        private int sortType = SORT_DEFAULT;

        public PackSorter(LongSparseArray<GiftModel> giftById) {
            this.giftById = giftById;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        @Override
        public int compare(GiftSlot a, GiftSlot b) {
            if (sortType == SORT_VALUE) {
                return Integer.compare(price(b), price(a));
            }
            if (sortType == SORT_EXPIRE) {
                long ea = a.expireTime > 0L ? a.expireTime : Long.MAX_VALUE;
                long eb = b.expireTime > 0L ? b.expireTime : Long.MAX_VALUE;
                return Long.compare(ea, eb);
            }
            return 0;
        }

        private int price(GiftSlot slot) {
            GiftModel gift = giftById == null ? null : giftById.get(slot.giftId);
            return gift == null ? 0 : gift.getPrice();
        }
    }
}
