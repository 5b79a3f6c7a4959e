/*
 * Server response for the gift mall: a switch status and the gift records. Like GiftCurrentModel
 * it extends ResponseBaseModel, but it has no held-gift infos.
 */
package com.ixdevex.uplive.profile.giftmall.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import java.io.Serializable;
import java.util.List;

public class GiftMallModel extends ResponseBaseModel implements Serializable {
    private int switchStatus;
    /**
     * Null until set; setGiftRecordList stores the given list itself.
     */
    private List<GiftRecordModel> giftRecordList;

    public GiftMallModel() {
    }

    public int getSwitchStatus() {
        return this.switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public List<GiftRecordModel> getGiftRecordList() {
        return this.giftRecordList;
    }

    public void setGiftRecordList(List<GiftRecordModel> giftRecordList) {
        this.giftRecordList = giftRecordList;
    }

}
