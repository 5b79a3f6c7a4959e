package unnamed;

import android.view.View;

/** What the room's stream tells the room: users joining and leaving, frames and seat volumes. */
public interface RoomEventListener {

    void onUserJoin(int uid, View contentView);

    void onUserLeave(int uid);

    void onVideoFrame(byte[] data, int width, int height, long timestamp, int rotation, boolean mirror);

    int getSeatVolume(int seatNo);
}
