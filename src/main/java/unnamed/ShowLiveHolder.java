package unnamed;

import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.player.LivePlayerDelegate;

/**
 * The host's stream: the camera (the room's camera capture, its picture in the room) and the
 * stream that publishes it with the microphone. The stream is of the SDK of the show's live type (TypeRegistry); it is
 * set up for the host, joins the room's stream room and publishes to the room's CDN address.
 */
public class ShowLiveHolder {

    /** The live type whose SDK streams the show (LiveUtils.addSupportedLiveTypes offers it). */
    public static final int LIVE_TYPE = 61;

    /** The player of the watching side, held still while the user hosts. */
    public static class PlayerHolder {
        public LivePlayerDelegate getPlayer() {
            return LivePlayerDelegate.shared;
        }
    }

    private final ShowManager manager;
    private final ShowHolder holder;
    private final PlayerHolder playerHolder = new PlayerHolder();
    private BeautifyController camera;
    private StreamBase stream;
    private ZegoParams zegoParams;

    public ShowLiveHolder(ShowManager manager, ShowHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    public PlayerHolder getPlayerHolder() {
        return playerHolder;
    }

    public StreamBase getStream() {
        return stream;
    }

    public BeautifyController getCamera() {
        return camera;
    }

    /** Shows the front camera's picture in the room (once; the stream publishes it when the show starts). */
    public void startCapture() {
        if (camera != null) {
            return;
        }
        holder.startCameraCaptureForRoom();
        camera = holder.cameraCapture;
        if (stream != null) {
            stream.setVideoProcessor(camera);
        }
    }

    public void stopCapture() {
        if (camera == null) {
            return;
        }
        if (stream != null) {
            stream.setVideoProcessor(null);
        }
        holder.stopCameraCapture();
        camera = null;
    }

    /** Plays a sound into the show (the audio mix popup's item); its end lets the popup play another. */
    public void mixAudio(String path) {
        if (stream == null) {
            EventBusHelper.post(new MixFinishEvent());
            return;
        }
        stream.setAudioMixerListener(new AudioMixerListener() {
            @Override
            public void onMixStart(String path) {
            }

            @Override
            public void onMixComplete(String path) {
                EventBusHelper.post(new MixFinishEvent());
            }

            @Override
            public void onMixError(String path, Exception error) {
                EventBusHelper.post(new MixFinishEvent());
            }
        });
        stream.startAudioMixer(path);
    }

    /** Publishes the show: the host's stream joins the room's stream room and sends to its CDN. */
    public void startStream(RoomInfoModel room, StreamParamsModel params) {
        stopStream();
        try {
            stream = (StreamBase) TypeRegistry.getClassForType(LIVE_TYPE).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no stream for live type " + LIVE_TYPE, e);
        }
        stream.init(manager.getActivity(), params, true);
        stream.setRoomMode(room.isMultiLive());
        stream.setLiveRoomCallback(holder);
        stream.start();
        if (camera != null) {
            stream.setVideoProcessor(camera);
        }
        zegoParams = streamRoom(room, params.getUid(), params.getCdnUrl());
        stream.joinRoom(zegoParams);
    }

    /** The stream room of a show for a user who publishes in it: the room's, or one named after the room. */
    public static ZegoParams streamRoom(RoomInfoModel room, long uid, String url) {
        ZegoParams zegoParams = room.getZegoParams();
        if (zegoParams == null) {
            zegoParams = new ZegoParams();
            zegoParams.setRoomId(String.valueOf(room.getRoomId()));
            zegoParams.setUid(uid);
            zegoParams.setSingleStreamId(uid + "_single");
            zegoParams.setSingleStreamUrl(url);
            zegoParams.setMixStreamId(room.getRoomId() + "_mix");
        }
        return zegoParams;
    }

    public boolean isStreaming() {
        return stream != null && stream.isStreaming();
    }

    public void republish() {
        if (stream != null) {
            stream.startPublish();
        }
    }

    public void rejoin() {
        if (stream != null && zegoParams != null) {
            stream.resetConferenceParams(zegoParams);
        }
    }

    public void stopStream() {
        if (stream != null) {
            stream.onDestroy();
            stream = null;
        }
    }

    public void onResume() {
        if (stream != null) {
            stream.onResume();
        }
    }

    public void onPause() {
        if (stream != null) {
            stream.onPause();
        }
    }

    public void release() {
        stopStream();
        stopCapture();
    }
}
