package unnamed;

import com.ixdevex.uplive.proto.MallGiftList;

/** Turns a gift as the server describes it into the model the gift panel shows. */
public final class GiftConverter {

    private GiftConverter() {
    }

    public static GiftModel toGiftModel(MallGiftList.GiftInfo info) {
        GiftResource model = new GiftResource();
        model.setId((int) info.getGiftId());
        model.setName(info.getName());
        model.setPrice(info.getPrice());
        model.setGiftType(info.getType());
        model.setCharm(info.getCharm());
        for (MallGiftList.GiftResourceInfo resource : info.getResourcesList()) {
            model.applyResource(resource);
        }
        return model;
    }
}
