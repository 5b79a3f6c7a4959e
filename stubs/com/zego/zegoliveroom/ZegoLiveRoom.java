/*
 * Stand-in for the streaming SDK's room engine (com.zego). It reaches no server and captures,
 * encodes and decodes nothing. It keeps the room, the published and played streams and the
 * settings the app gives it, and answers logins, publishes, plays and co-host requests through
 * the app's callbacks on the main thread, as the SDK does. The streaming service's rooms are
 * kept here for the users of this process (the app holds one engine; each user set with setUser
 * acts through it in turn): a stream published in a room is kept with its user until it stops or
 * its user leaves, a login finds the room's streams, and the room's other users hear of each stream
 * added (2001) or removed (2002) through their room callbacks.
 */
package com.zego.zegoliveroom;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherExCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {
    private static final String VERSION = "stand-in";
    /** Publish state for a publish asked for before the room login and not allowed to run ahead of it. */
    private static final int STATE_NOT_LOGGED_IN = 9;
    private static final String PUBLISH_WITHOUT_LOGIN = "publish_without_login_room_success";

    private static String userID;
    private static String userName;
    private static boolean testEnv;
    private static boolean verbose;
    private static boolean hardwareEncoder;
    private static SDKContextEx sdkContext;
    /** The service's users (by user id), each with its room and the stream it publishes there. */
    private static final Map<String, Member> members = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private long appID;

    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePublisherExCallback publisherExCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoAudioRecordCallback2 audioRecordCallback;

    private int role;
    private int publishCount;
    private String streamExtraInfo;
    private final Map<String, Object> publishConfig = new HashMap<>();
    private final Map<String, View> playing = new HashMap<>();
    private final Map<String, Integer> viewModes = new HashMap<>();

    private ZegoAvConfig avConfig;
    private ZegoAudioRecordConfig audioRecordConfig;
    private boolean micEnabled = true;
    private boolean cameraEnabled = true;
    private boolean rateControl;
    private int trafficControlProperties;
    private boolean trafficControl;
    private int latencyMode;
    private int playVolume = 100;

    public static synchronized boolean setUser(String id, String name) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
            return false;
        }
        userID = id;
        userName = name;
        return true;
    }

    public static synchronized void setTestEnv(boolean enable) {
        testEnv = enable;
    }

    public static synchronized void setVerbose(boolean enable) {
        verbose = enable;
    }

    public static synchronized void setSDKContext(SDKContextEx context) {
        sdkContext = context;
    }

    public static synchronized boolean requireHardwareEncoder(boolean require) {
        hardwareEncoder = require;
        return true;
    }

    public static String version() {
        return VERSION;
    }

    public static String version2() {
        return VERSION;
    }

    /** Needs a context; the stand-in has no account service, so it checks no app id or sign. */
    public synchronized boolean initSDK(long appID, byte[] appSign, Context context) {
        if (context == null) {
            return false;
        }
        this.appID = appID;
        this.context = context;
        return true;
    }

    public synchronized void setZegoRoomCallback(IZegoRoomCallback callback) {
        member().roomCallback = callback;
    }

    public synchronized void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public synchronized void setZegoLivePublisherExCallback(IZegoLivePublisherExCallback callback) {
        publisherExCallback = callback;
    }

    public synchronized void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public synchronized void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
        audioRecordCallback = callback;
    }

    public synchronized void enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        audioRecordConfig = config;
    }

    public synchronized void setLatencyMode(int mode) {
        latencyMode = mode;
    }

    public synchronized void enableRateControl(boolean enable) {
        rateControl = enable;
    }

    public synchronized void enableTrafficControl(int properties, boolean enable) {
        trafficControlProperties = properties;
        trafficControl = enable;
    }

    public synchronized void setAVConfig(ZegoAvConfig config) {
        avConfig = config;
    }

    /** Replaces the settings for the next publish. */
    public synchronized void setPublishConfig(Map<String, Object> config) {
        publishConfig.clear();
        if (config != null) {
            publishConfig.putAll(config);
        }
    }

    public synchronized boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public synchronized boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    /**
     * Joins the room (as role 1 anchor or 2 audience) once the SDK is set up and a user is set.
     * The login answers success with the streams published in the room.
     */
    public synchronized boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (context == null || TextUtils.isEmpty(userID) || TextUtils.isEmpty(roomID) || callback == null) {
            return false;
        }
        member().roomID = roomID;
        this.role = role;
        final ZegoStreamInfo[] found = streamsOf(roomID);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginCompletion(0, found);
            }
        });
        return true;
    }

    /** Leaves the room, stopping the publish and every play. */
    public synchronized boolean logoutRoom() {
        stopPublishing();
        playing.clear();
        viewModes.clear();
        member().roomID = null;
        return true;
    }

    /**
     * Publishes streamID. Before the room login this runs only when the publish settings allow
     * it; otherwise the publish state reports the missing login. The state comes on the main
     * thread unless the publish was stopped or replaced first.
     */
    public synchronized boolean startPublishing2(final String streamID, String title, int flag, String extraInfo,
                                                 String params, int channelIndex) {
        if (context == null || TextUtils.isEmpty(streamID)) {
            return false;
        }
        final String roomID = member().roomID;
        final boolean allowed = roomID != null || Boolean.TRUE.equals(publishConfig.get(PUBLISH_WITHOUT_LOGIN));
        stopPublishing();
        final int publish = ++publishCount;
        streamExtraInfo = extraInfo;
        if (allowed && roomID != null) {
            ZegoStreamInfo stream = new ZegoStreamInfo();
            stream.userID = userID;
            stream.userName = userName;
            stream.streamID = streamID;
            stream.extraInfo = extraInfo;
            member().publishing = stream;
            tellRoom(2001, stream);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoLivePublisherCallback callback;
                synchronized (ZegoLiveRoom.this) {
                    if (publish != publishCount || publisherCallback == null) {
                        return;
                    }
                    callback = publisherCallback;
                }
                callback.onPublishStateUpdate(allowed ? 0 : STATE_NOT_LOGGED_IN, streamID, new HashMap<String, Object>());
            }
        });
        return true;
    }

    /** Stops the user's publish: its stream is removed for the room's other users. */
    public synchronized boolean stopPublishing() {
        publishCount++;
        ZegoStreamInfo stream = member().publishing;
        member().publishing = null;
        if (stream != null) {
            tellRoom(2002, stream);
        }
        return true;
    }

    public synchronized boolean updateStreamExtraInfo(String extraInfo) {
        streamExtraInfo = extraInfo;
        return true;
    }

    public synchronized boolean startPlayingStream(String streamID, View view) {
        return startPlayingStream(streamID, view, null);
    }

    /** Plays streamID on view (or without one); the play state comes on the main thread. */
    public synchronized boolean startPlayingStream(final String streamID, View view, ZegoStreamExtraPlayInfo extraInfo) {
        if (context == null || TextUtils.isEmpty(streamID)) {
            return false;
        }
        playing.put(streamID, view);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoLivePlayerCallback callback;
                synchronized (ZegoLiveRoom.this) {
                    if (!playing.containsKey(streamID) || playerCallback == null) {
                        return;
                    }
                    callback = playerCallback;
                }
                callback.onPlayStateUpdate(0, streamID);
            }
        });
        return true;
    }

    public synchronized boolean stopPlayingStream(String streamID) {
        viewModes.remove(streamID);
        return playing.remove(streamID) != null;
    }

    public synchronized boolean updatePlayView(String streamID, View view) {
        if (!playing.containsKey(streamID)) {
            return false;
        }
        playing.put(streamID, view);
        return true;
    }

    public synchronized boolean setViewMode(int mode, String streamID) {
        viewModes.put(streamID, mode);
        return true;
    }

    /** Playback volume, 0 to 100. */
    public synchronized boolean setPlayVolume(int volume) {
        playVolume = Math.max(0, Math.min(100, volume));
        return true;
    }

    /** Nothing is decoded, so every stream is silent. */
    public float getSoundLevelOfStream(String streamID) {
        return 0f;
    }

    /** There is no microphone, so capture is silent. */
    public float getCaptureSoundLevel() {
        return 0f;
    }

    /** Answers a co-host's join request; only inside a room. */
    public synchronized boolean respondJoinLiveReq(int seq, int result) {
        return member().roomID != null;
    }

    /** Ends a co-host's stream; the answer comes on the main thread. Only inside a room. */
    public synchronized boolean endJoinLive(String userID, final IZegoEndJoinLiveCallback callback) {
        final String room = member().roomID;
        if (room == null || TextUtils.isEmpty(userID)) {
            return false;
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onEndJoinLive(0, room);
                }
            });
        }
        return true;
    }

    /** The user now set (setUser), as the service knows it. */
    private static Member member() {
        Member member = members.get(userID);
        if (member == null) {
            member = new Member();
            members.put(userID, member);
        }
        return member;
    }

    /** The streams published in roomID, by whichever users. */
    private static ZegoStreamInfo[] streamsOf(String roomID) {
        List<ZegoStreamInfo> found = new ArrayList<>();
        for (Map.Entry<String, Member> entry : members.entrySet()) {
            Member member = entry.getValue();
            if (roomID.equals(member.roomID) && member.publishing != null) {
                found.add(member.publishing);
            }
        }
        return found.toArray(new ZegoStreamInfo[0]);
    }

    /** The room's other users hear (on the main thread) that stream was added or removed. */
    private void tellRoom(final int type, ZegoStreamInfo stream) {
        final String roomID = member().roomID;
        final ZegoStreamInfo[] changed = {stream};
        for (Map.Entry<String, Member> entry : members.entrySet()) {
            final IZegoRoomCallback callback = entry.getValue().roomCallback;
            if (!entry.getKey().equals(stream.userID) && roomID != null && roomID.equals(entry.getValue().roomID) && callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStreamUpdated(type, changed, roomID);
                    }
                });
            }
        }
    }

    /** A user of the streaming service: its room, its room callback and the stream it publishes. */
    private static class Member {
        String roomID;
        IZegoRoomCallback roomCallback;
        ZegoStreamInfo publishing;
    }

    /** What the SDK asks of the app: its context and where and how much to log. */
    public interface SDKContextEx {
        Application getAppContext();

        String getLogPath();

        String getSoFullPath();

        long getLogFileSize();

        String getSubLogFolder();

        IZegoLogHookCallback getLogHookCallback();
    }
}
