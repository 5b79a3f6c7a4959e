package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;
import java.util.List;

/** The anchor's gift list (the gifts a host may be sent), as the server answers it. */
public class PackGiftResponse extends ResponseBaseModel {

    private List<GiftModel> gifts = new ArrayList<>();

    public List<GiftModel> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftModel> gifts) {
        this.gifts = gifts;
    }
}
