/*
 * Builds a dialog whose content is the root of a BalloonSkyRankDC view and makes that view this
 * presenter's data controller. When the presenter receives message 1, it posts the sky-list
 * request to the backend and converts each returned room into a RoomModel. It then hands the list
 * to the view, or null if the request failed. Any other message goes to the base handler.
 */
package com.ixdevex.uplive.live.balloon.rank;

import android.app.Dialog;
import android.os.Message;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.game.GameSkyRank;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentManager;
import unnamed.LiveApi;
import unnamed.RoomModel;

/**
 * The balloon game's sky rank (its view BalloonSkyRankDC), shown in a dialog over the room: the
 * view asks for the rank (message 1), which is loaded from the backend; a failed load shows the
 * network error.
 */
public class BalloonSkyRankPresenter extends FragmentManager {

    private final BalloonSkyRankDC rankView;
    private final Dialog dialog;

    public BalloonSkyRankPresenter(BaseActivity activity) {
        super(activity);
        rankView = new BalloonSkyRankDC(this, activity.getLayoutInflater(), null);
        setDataController(rankView);
        dialog = new Dialog(activity);
        dialog.setContentView(rankView.getRootView());
        // initView runs only after the root view has been placed in the dialog, so it works on the
        // view as the dialog holds it.
        rankView.initView();
    }

    public void show() {
        dialog.show();
    }

    public BalloonSkyRankDC getRankView() {
        return rankView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            LiveApi.post(APIConfigs.gameSkyListUrl(), GameSkyRank.Request.getDefaultInstance(), GameSkyRank.Response.parser(),
                    (code, value) -> {
                        // Rooms stays null on a failed code or a null response, so the view gets
                        // null for a failure. A successful response with no rooms gives an empty
                        // list instead.
                        List<RoomModel> rooms = null;
                        if (code == ResultResponse.Code.SC_SUCCESS && value != null) {
                            rooms = new ArrayList<>();
                            for (GameSkyRank.Room room : value.getRoomsList()) {
                                rooms.add(new RoomModel(room));
                            }
                        }
                        rankView.updateRoomModels(rooms);
                    });
        } else {
            // Message codes other than 1 are left to the base class.
            super.handleMessage(msg);
        }
    }
}
