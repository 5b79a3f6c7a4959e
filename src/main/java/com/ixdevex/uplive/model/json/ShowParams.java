package com.ixdevex.uplive.model.json;

import com.ixdevex.uplive.live.model.RoomInfoModel;

import com.ixdevex.pplive.stream.StreamParamsModel;

/** A show went on air: its room and where its stream goes (posted to the show's screen). */
public class ShowParams {

    private final RoomInfoModel roomInfoModel;
    private final StreamParamsModel streamParamsModel;

    public ShowParams(RoomInfoModel roomInfoModel, StreamParamsModel streamParamsModel) {
        this.roomInfoModel = roomInfoModel;
        this.streamParamsModel = streamParamsModel;
    }

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }

    public StreamParamsModel getStreamParamsModel() {
        return streamParamsModel;
    }
}
