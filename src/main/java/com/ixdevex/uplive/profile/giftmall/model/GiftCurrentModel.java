/*
 * Server response for the user's current gifts. It carries a switch status, the held gift infos
 * and the gift records, extends ResponseBaseModel, and is Serializable, so it can be put in a
 * Bundle or Intent.
 */
package com.ixdevex.uplive.profile.giftmall.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import java.io.Serializable;
import java.util.List;

public class GiftCurrentModel extends ResponseBaseModel implements Serializable {
    private int switchStatus;
    /**
     * Both lists stay null until set, and each setter keeps the list reference it is given rather
     * than a copy.
     */
    private List<GiftCurrentInfoModel> infos;
    private List<GiftRecordModel> giftRecordList;

    public GiftCurrentModel() {
    }

    public int getSwitchStatus() {
        return this.switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public List<GiftCurrentInfoModel> getInfos() {
        return this.infos;
    }

    public void setInfos(List<GiftCurrentInfoModel> infos) {
        this.infos = infos;
    }

    public List<GiftRecordModel> getGiftRecordList() {
        return this.giftRecordList;
    }

    public void setGiftRecordList(List<GiftRecordModel> giftRecordList) {
        this.giftRecordList = giftRecordList;
    }

}
