package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.ixdevex.pplive.stream.StreamLogListener;
import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.conference.ZegoParams;

import java.util.Collections;
import java.util.Set;

/**
 * A live stream of one streaming SDK (the class of a live type, TypeRegistry): the host publishes
 * the camera's frames (from the beautify controller) and the microphone to the stream's CDN
 * address; in a conference or a PK it also plays the other users' streams. Made with no
 * arguments, it is set up with init (the screen, the stream's parameters and the user's role),
 * then started (onStart) and joined to its room (joinRoom). The room hears what happens to the
 * users of the stream (LiveRoomCallback), their video and audio states and sound levels, and
 * whether publishing works.
 */
public abstract class StreamBase implements BeautifyController.TextureCallback {

    /** The folder (on external storage) of the streaming SDKs' logs. */
    public static String sdkLogFolder = "uplive/stream";

    /** What happens to the users of the stream, as the room shows them. */
    public interface LiveRoomCallback {
        /** A user's stream is to be shown in view. */
        void setPlayView(int uid, View view);

        void onUserLeave(int uid);

        /** The stream's room was lost (disconnected, a failed login). */
        void onKickOut();

        /** The host ended this user's joining of the show. */
        void onEndJoinLive();

        /** An audience member joined the stream's room: it plays the stream the room hands out. */
        void onLoginFallback();

        /** The seat (0 = the host's) a user's picture takes in the mixed stream. */
        int getMixPosition(int uid);
    }

    public interface StreamStateListener {
        void onStreamStateChanged(long uid, boolean videoOn, boolean audioOn);
    }

    public interface SoundLevelListener {
        void onSoundLevel(int uid, float level);
    }

    /** Publishing straight to the CDN: ready, or failed. */
    public interface PublishListener {
        void onPublishReady();

        void onError();
    }

    /** Publishing of a conference's single stream failed. */
    public interface PublishCallback {
        void onPublishFailed();
    }

    /** Hears the microphone's audio as the stream captures it. */
    public interface AudioRecordListener {
        void onAudioRecord(byte[] data, int length);
    }

    /** Where the picture of each seat goes in the mixed stream: the host's fills it, guests tile. */
    public static class MixLayoutHelper {
        private int outputWidth = 540;
        private int outputHeight = 960;

        public void setOutputSize(int width, int height) {
            if (width > 0 && height > 0) {
                outputWidth = width;
                outputHeight = height;
            }
        }

        public int getOutputWidth() {
            return outputWidth;
        }

        public int getOutputHeight() {
            return outputHeight;
        }

        /**
         * Seat 0 (the host) fills the picture; seats 1.. are stacked in a column of thirds on the
         * right, from the top down.
         */
        public Rect getRect(int position) {
            if (position <= 0) {
                return new Rect(0, 0, outputWidth, outputHeight);
            }
            int width = outputWidth / 3;
            int height = outputHeight / 4;
            int top = Math.min(position - 1, 3) * height;
            return new Rect(outputWidth - width, top, outputWidth, top + height);
        }
    }

    /** The picture the stream sends (the camera, or a shared screen). */
    public static class VideoSource {
        public String source;

        public VideoSource(String source) {
            this.source = source;
        }
    }

    public Context context;
    private Activity activity;
    public StreamParamsModel streamParams;
    public boolean isAnchor;
    public boolean isDestroyed;
    public boolean isMute;
    public boolean isPk;
    public boolean isPkAudience;
    public long pkUid;
    public ZegoParams pkParams;
    public LiveRoomCallback liveRoomCallback;
    public StreamStateListener streamStateListener;
    public SoundLevelListener soundLevelListener;
    public PublishListener publishListener;
    private PublishCallback publishCallback;
    private AudioRecordListener audioRecordListener;
    private AudioMixerListener audioMixerListener;
    public final MixLayoutHelper layoutHelper = new MixLayoutHelper();
    public VideoSource videoSource = new VideoSource("camera");
    public BeautifyController beautifier;
    private boolean roomMode;
    private boolean viewless;
    private boolean twoPersonMode;
    private boolean started;

    /** Sets the stream up for a screen: its parameters and whether the user hosts it. */
    public void init(Activity activity, StreamParamsModel params, boolean isAnchor) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.isAnchor = isAnchor;
        setStreamParams(params);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setStreamParams(StreamParamsModel streamParams) {
        this.streamParams = streamParams;
        if (streamParams != null) {
            layoutHelper.setOutputSize(streamParams.getWidth(), streamParams.getHeight());
        }
    }

    /** The parameters the stream publishes with now (a PK's are the PK room's). */
    public StreamParamsModel getCurrentParams() {
        return streamParams;
    }

    public void setCdnUrl(String cdnUrl) {
        if (streamParams != null) {
            streamParams.setCdnUrl(cdnUrl);
        }
    }

    /** A room of several seats (multi-guest, voice room): the seats' sound levels are followed. */
    public boolean isRoomMode() {
        return roomMode;
    }

    public void setRoomMode(boolean roomMode) {
        this.roomMode = roomMode;
    }

    /** The stream plays others without views (audio only). */
    public boolean isViewless() {
        return viewless;
    }

    public void setViewless(boolean viewless) {
        this.viewless = viewless;
    }

    /** A show of two (the host and one guest): a third stream is not taken. */
    public boolean isTwoPersonMode() {
        return twoPersonMode;
    }

    public void setTwoPersonMode(boolean twoPersonMode) {
        this.twoPersonMode = twoPersonMode;
    }

    public boolean isStarted() {
        return started;
    }

    public void setLiveRoomCallback(LiveRoomCallback callback) {
        this.liveRoomCallback = callback;
    }

    public void setStreamStateListener(StreamStateListener listener) {
        this.streamStateListener = listener;
    }

    public void setSoundLevelListener(SoundLevelListener listener) {
        this.soundLevelListener = listener;
    }

    public void setPublishListener(PublishListener listener) {
        this.publishListener = listener;
    }

    public PublishCallback getPublishCallback() {
        return publishCallback;
    }

    public void setPublishCallback(PublishCallback callback) {
        this.publishCallback = callback;
    }

    public void setAudioRecordListener(AudioRecordListener listener) {
        this.audioRecordListener = listener;
    }

    public void setAudioMixerListener(AudioMixerListener listener) {
        this.audioMixerListener = listener;
    }

    public AudioMixerListener getAudioMixerListener() {
        return audioMixerListener;
    }

    public void setStreamLogListener(StreamLogListener listener) {
    }

    /** The camera's frames to publish come from videoProcessor (null: no camera, audio only). */
    public void setVideoProcessor(BeautifyController videoProcessor) {
        this.beautifier = videoProcessor;
    }

    /** Turns the microphone on (true) or off. */
    public void mute(boolean audioOn) {
        this.isMute = !audioOn;
    }

    /** The captured audio goes to whoever hears the microphone. */
    protected void pushAudioRecord(byte[] data, int length) {
        if (audioRecordListener != null && data != null) {
            audioRecordListener.onAudioRecord(data, length);
        }
    }

    // ---- a PK (two hosts' shows joined) ----

    public void onPkStart(ZegoParams pkParams, long pkUid) {
        this.isPk = true;
        this.pkParams = pkParams;
        this.pkUid = pkUid;
    }

    public void updatePkParams(ZegoParams pkParams, long pkUid) {
        this.pkParams = pkParams;
        this.pkUid = pkUid;
    }

    public void onPkEnd() {
        this.isPk = false;
        this.pkUid = 0;
    }

    // ---- after a lost connection ----

    /** The connection dropped: the stream's own state is reset before it joins again. */
    protected void restartAfterDisconnectInternal() {
        FpsCounter.getInstance().reset();
    }

    /** The stream's room is joined again: what was waiting for it may go on. */
    protected void onStopInternal() {
    }

    // ---- the screen's life ----

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        isDestroyed = true;
        liveRoomCallback = null;
        streamStateListener = null;
        soundLevelListener = null;
        publishListener = null;
        publishCallback = null;
    }

    /** Starts the SDK for the stream (once the parameters are set). */
    public void start() {
        started = true;
        onStart();
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void joinRoom(ZegoParams params);

    public abstract void resetConferenceParams(ZegoParams params);

    public abstract void startPublish();

    public abstract void stopMixAndPublish();

    public abstract boolean stopConference();

    public abstract boolean isStreaming();

    public abstract boolean isConference();

    public abstract void kickOutUser(int uid);

    public abstract View playRemoteStream(int uid, String streamId, String streamUrl);

    public abstract void setPlayVolume(int volume);

    public abstract void startAudioMixer(String backgroundMusicPath);

    public abstract ShareInfo getShareInfo();

    public abstract CharSequence getDebugInfo();

    public abstract int getVideoBitrate();

    public abstract int getAudioBitrate();

    public abstract int getPublishFailTimes();

    public Set<Integer> getUserIds() {
        return Collections.emptySet();
    }
}
