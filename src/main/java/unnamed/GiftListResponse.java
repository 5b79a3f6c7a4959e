package unnamed;

import java.util.List;

/** The room's gift list with its labels, and the gift the room selects first (0: none). */
public class GiftListResponse extends GiftListData {

    private int selectedGiftId;

    public List<GiftModel> getGiftModels() {
        return getGiftList();
    }

    public int getSelectedGiftId() {
        return selectedGiftId;
    }

    public void setSelectedGiftId(int selectedGiftId) {
        this.selectedGiftId = selectedGiftId;
    }
}
