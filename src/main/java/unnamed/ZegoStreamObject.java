/*
 * Wraps the Zego live-room SDK as a StreamBase that logs into a room, publishes the local stream,
 * plays remote streams and, as anchor, asks the SDK to mix several single streams into one CDN
 * output. Room, publisher and player callbacks feed handleStreamAdded and handleStreamDeleted,
 * which keep roomStreams, userIds and mixStreamIds in step and then call startPublishing or
 * startMixStream. getPublishFlag2 picks one of three publish modes from isAnchor, the
 * direct-publish setting and whether other streams are present, and startPublishing saves that
 * mode in publishFlag so a later change can trigger a republish. Calls that touch liveRoom need
 * onStart to run first, because initZegoSDK creates the shared static instance when it is still
 * null. Processed camera textures reach the SDK through the nested capture factory and device,
 * which hand the SDK's capture client back to this object.
 */
package unnamed;

import android.app.Application;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdevex.pplive.stream.StreamLogListener;
import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.conference.StreamInfoModel;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;
import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;
import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoavkit2.mixstream.IZegoMixStreamExCallback;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamConfig;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamOutput;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamResultEx;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.ZegoLiveRoom;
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
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Besides the stream logic, this class takes raw recorded audio through onAudioRecordCallback and
 * mix results through onMixStreamExConfigUpdate; initZegoSDK registers it for both on the SDK and
 * on streamMixer.
 */
@NBSInstrumented
public class ZegoStreamObject extends StreamBase implements IZegoAudioRecordCallback2, IZegoMixStreamExCallback {
    public static final  String          logTag                   = "ZegoStreamObject";
    /**
     * Period of the volume timer in milliseconds, so each stream's sound level is reported to
     * soundLevelListener once per second while room mode is active.
     */
    public static final  int             volumeCheckIntervalMs    = 1000;
    // Zego app id (placeholder)
    private static final long            ZEGO_APP_ID              = 0L;
    /**
     * Static, so every instance shares one SDK room object; initZegoSDK creates it only when it is
     * still null, and each later instance just rebinds the callbacks to itself.
     */
    public static        ZegoLiveRoom    liveRoom;
    /**
     * Own single-stream id, taken from join, PK or reset params; any text after '?' is split off
     * and sent as publish parameters instead of being part of the id.
     */
    private              String          singleStreamId;
    /**
     * Target id for direct CDN publishing and for the mix output; joinConference and
     * updatePkParams fill it only while it is still empty, so the first non-empty value sticks.
     */
    private              String          mixStreamId;
    /**
     * Custom publish target used for the single stream while in conference mode; startPublishing
     * only sets it on the SDK when it is non-empty.
     */
    private              String          singleStreamUrl;
    // publish mode chosen by the last startPublishing(): 0 audience, 2 anchor single stream, 4 direct CDN publish
    private              int             publishFlag;

    /**
     * Throttle shared by the texture, audio and volume logs: each writes a periodic log line at
     * most once per this many milliseconds unless its counter below still allows extra lines.
     */
    private static int logStreamIntervalMs = 20000;
    /**
     * These three counters let the next N texture, audio and volume callbacks log regardless of
     * the interval; setLogStreamCount sets all three together, and each log path decrements its
     * own.
     */
    private static int textureLogCount;
    private static int audioLogCount;
    private static int volumeLogCount;

    /**
     * Set to true before the asynchronous login finishes, so a second joinConference returns early
     * instead of starting another login; reset on login failure, disconnect and logout.
     */
    private boolean           isLoggedIn;
    private ZegoAvConfig      avConfig;
    /**
     * Changed only by the publish state callback: true after a successful publish, false after a
     * failure. startMixStream does nothing while it is false.
     */
    private boolean           isPublishing;
    private StreamLogListener streamLogListener;
    public  ZegoParams        zegoParams;
    /**
     * Created in onStart only in room mode and cancelled in onDestroy.
     */
    private Timer             volumeTimer;

    /**
     * Created lazily by setAudioMixerListener or startAudioMixer, whichever runs first, so either
     * order leaves one shared mixer.
     */
    public  AudioMixer                    audioMixer;
    /**
     * Set by ZegoCaptureDevice.allocateAndStart and destroyed and nulled in stopAndDeAllocate;
     * onTextureProcessed and stopAndDeAllocate both touch it while holding the lock on this
     * object.
     */
    public  ZegoVideoCaptureDevice.Client captureClient;
    /**
     * Lets onTextureProcessed skip a frame without taking the lock once the capture device has
     * been stopped.
     */
    private boolean                       isClientStopped = false;

    /**
     * Local video and audio state; generateStreamExtraInfo serialises it as the stream's extra
     * info, where 1 means on and 0 off, and startMixStream reads it for the own stream's layout.
     */
    public final  StreamInfoModel        streamInfo   = new StreamInfoModel();
    private       ZegoStreamMixer        streamMixer  = new ZegoStreamMixer();
    /**
     * Ids fed into the mix, stored without any '?' suffix; index 0 is the own single stream or the
     * marker "empty", and remote single streams follow from index 1.
     */
    public final  List<String>           mixStreamIds = new ArrayList<>();
    /**
     * Numeric uids of remote users; handleStreamAdded adds them, handleStreamDeleted removes them,
     * and logoutRoomAndClear reports each one as leaving before clearing.
     */
    private final Set<Integer>           userIds      = new HashSet<>();
    /**
     * Last quality report from the publisher callback, read by getDebugInfo, getVideoBitrate and
     * getAudioBitrate.
     */
    private final ZegoPublishStreamQuality publishQuality  = new ZegoPublishStreamQuality();
    /**
     * Messages for publish state codes, looked up by position in handlePublishFailure, which only
     * indexes it for codes 0 to 10, matching its 11 entries.
     */
    public static final String[]             publishErrorMessages = {
        "0\t直播成功",
        "1 无",
        "2 无",
        "3\t直播遇到严重错误。stateCode = 1/2/3 基本不会出现",
        "4\t创建直播流失败。请确认 userId，userName 是否为空",
        "5 无",
        "6\t流不存在。请检查：1.AppID 是否相同，要保证一致。" +
            "2.是否同时开启测试环境或同时在正式环境下",
        "7\t媒体服务器连接失败。请检查：" +
            "1.推流端是否正常推流。" +
            "2.正式环境和测试环境是否设置都是同一个。" +
            "3.网络是否正常",
        "8\tDNS 解析失败。请检查网络是否正常",
        "9\t未 loginRoom 就直接 play/publish。请确认推流前已 loginRoom",
        "10\t逻辑服务器网络错误（网络断开约 3 分钟时会返回该错误）。请检查网络是否正常",

    };
    /**
     * Count of publish failures since the last success; handlePublishSuccess resets it to 0.
     */
    private int              publishFailTimes           = 0;
    /**
     * Remembered so playRemoteStream can apply volume 0 or 100 to each stream it starts after the
     * flag was set.
     */
    private boolean isPlayerMute = false;
    private long lastTextureTime = 0;
    private long audioRecordTime = 0;
    private long volumeCheckTime = 0;
    /**
     * Set when startPublishing calls the SDK; onPublishStateUpdate subtracts it to log how long
     * publishing took, then resets it to 0.
     */
    private long publishStartTime = 0;

    private IZegoRoomCallback roomCallback = new IZegoRoomCallback() {
        @Override
        public void onDisconnect(int i, String s) {
            Logger.debug(logTag, "onDisconnect() called with: i = [" + i + "], s = [" + s + "]");
            restartAfterDisconnectInternal();
            isLoggedIn = false;
            if (liveRoomCallback != null) {
                liveRoomCallback.onKickOut();
            }
            joinRoom(zegoParams);
        }

        @Override
        public void onKickOut(int i, String s, String s1) {
            Logger.debug(logTag, "onKickOut i " + i + " s " + s + " s1" + s1);
            synchronized (ZegoStreamObject.this) {
                Logger.debug(logTag, "onKickOut() called with: i = [" + i + "], s = [" + s + "]");
                if (liveRoomCallback != null) {
                    liveRoomCallback.onEndJoinLive();
                    liveRoomCallback.onUserLeave((int) streamParams.getUid());
                }
            }
        }

        @Override
        public void onReconnect(int i, String s) {
            Logger.debug(logTag, "onReconnect() called with: i = [" + i + "], s = [" + s + "]");
            onStopInternal();
        }

        @Override
        public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
            Logger.debug(logTag, "onRecvCustomCommand() called with: s = [" + s + "], s1 = [" + s1 + "], s2 = [" + s2 + "], s3 = [" + s3 + "]");
        }

        @Override
        public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {
            Logger.debug(logTag, "onRoomInfoUpdated() zegoRoomInfo= [" + zegoRoomInfo + "], s = [" + s + "]");
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
            Logger.debug(logTag, "onStreamExtraInfoUpdated() called with: \n\tzegoStreamInfos="
                + StreamDiagnostics.describeStreams(zegoStreamInfos) + "\n\ts=" + s);
            Gson gson = new Gson();
            for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {
                for (ZegoStreamInfo item : roomStreams) {
                    if (item.streamID.startsWith(zegoStreamInfo.streamID)) {
                        item.extraInfo = zegoStreamInfo.extraInfo;
                        break;
                    }
                }

                try {
                    StreamInfoModel url = NBSGsonInstrumentation.fromJson(gson, zegoStreamInfo.extraInfo, StreamInfoModel.class);
                    if (streamStateListener != null) {
                        streamStateListener.onStreamStateChanged(Integer.parseInt(zegoStreamInfo.userID),
                                        url.videoState == 1,
                                        url.audioState == 1);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            // The mix layout depends on each stream's video state, so an anchor in conference
            // remixes after any extra-info change.
            if (isAnchor && isConference2()) {
                startMixStream();
            }
        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String roomID) {
            Logger.debug(logTag, "onStreamUpdated() called with: i = [" + type + "], zegoStreamInfos = "
                + StreamDiagnostics.describeStreams(zegoStreamInfos) + ", roomID = [" + roomID + "]"
                + ", isAuthor=" + isAnchor + ",isPk=" + isPk
                + "， pkUid=" + pkUid + ",isPKAudience=" + isPkAudience
                + "，mListStreamOfRoom.size=" + roomStreams.size());
            // Ignores empty updates, and in two-person mode also ignores updates once two streams
            // are already known.
            if (zegoStreamInfos == null || zegoStreamInfos.length <= 0 || (isTwoPersonMode()
                && roomStreams.size() == 2)) {
                return;
            }

            // 2001: streams added, 2002: streams deleted
            switch (type) {
                case 2001:
                    handleStreamAdded(zegoStreamInfos, roomID);
                    break;
                case 2002:
                    handleStreamDeleted(zegoStreamInfos, roomID);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTempBroken(int i, String s) {
            Logger.debug(logTag, "onTempBroken() called with: i = [" + i + "], s = [" + s + "]");
            restartAfterDisconnectInternal();
        }
    };

    private IZegoLivePublisherCallback publisherCallback = new IZegoLivePublisherCallback() {
        @Override
        public void onCaptureAudioFirstFrame() {

        }

        @Override
        public void onCaptureVideoFirstFrame() {

        }

        @Override
        public void onCaptureVideoSizeChangedTo(int i, int i1) {

        }

        @Override
        public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
            if (publishQuality.quality != quality.quality) {
                StringBuilder info = new StringBuilder();
                info.append(streamID + "QualityChange [\n")
                    .append("quality: " + quality.quality + "(0(best)-3(worst))\n")
                    .append("pktLostRate: " + quality.pktLostRate + "\n")
                    .append("videoBitrate: " + quality.vkbps + "\n")
                    .append("audioBitrate: " + quality.akbps + "\n")
                    .append("videoFPS: " + quality.vnetFps + "\n")
                    .append("rtt: " + quality.rtt + "\n")
                    .append("]");
                Logger.debug(logTag, info.toString());
            }
            publishQuality.quality = quality.quality;
            publishQuality.akbps = quality.akbps;
            publishQuality.vnetFps = quality.vnetFps;
            publishQuality.vkbps = quality.vkbps;
            publishQuality.pktLostRate = quality.pktLostRate;
            publishQuality.rtt = quality.rtt;

        }

        @Override
        public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
            // Elapsed publish time in milliseconds since startPublishing, for the stream log;
            // state code 0 is treated as success and anything else as failure.
            long publishTime = System.currentTimeMillis() - publishStartTime;
            if (stateCode == 0) {
                Logger.debug(logTag, "onPublishStateUpdate.推流成功,耗时=" + publishTime);
                notifyStreamLog(StreamLogListener.StreamLog.PUBLISH_SUCCESS, zegoParams, publishTime, streamID);
                handlePublishSuccess(streamID, info);
            } else {
                Logger.debug(logTag, "onPublishStateUpdate.推流失败,耗时=" + publishTime + "，stateCode=" + stateCode);
                notifyStreamLog(StreamLogListener.StreamLog.PUBLISH_FAIL, zegoParams, publishTime, streamID + "$$" + stateCode);
                handlePublishFailure(stateCode, streamID);
            }
            publishStartTime = 0L;
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
            handleJoinLiveRequest2(seq, fromUserID, fromUserName, roomID);
        }
    };
    private IZegoLivePublisherExCallback publisherExCallback = new IZegoLivePublisherExCallback() {
        @Override
        public void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] zegoStreamInfos, String s) {
            Logger.debug(logTag, "onRelayCDNStateUpdate");
            for (ZegoStreamRelayCDNInfo zegoStreamRelayCDNInfo : zegoStreamInfos) {
                Logger.debug(logTag, "onRelayCDNStateUpdate state=" + zegoStreamRelayCDNInfo.state + ",detail" + zegoStreamRelayCDNInfo.detail
                    + ",url=" + zegoStreamRelayCDNInfo.rtmpURL + ",time=" + zegoStreamRelayCDNInfo.stateTime);
            }
        }
    };
    private IZegoLivePlayerCallback playerCallback    = new IZegoLivePlayerCallback() {
        @Override
        public void onPlayStateUpdate(int i, String streamID) {
            Logger.debug(logTag, "onPlayStateUpdate." + "errCode=" + i + "，"
                + ZegoError.isMediaServerNetWorkError(i) + "\n\t" + streamID);
            if (ZegoError.isMediaServerNetWorkError(i)) {
                if (!streamID.endsWith("_single")) {
                    Logger.debug(logTag, streamID + "不是一条单流 跳过");
                    return;
                }

                // The matched entry comes from roomStreams itself, so the stream is stopped and
                // then started again on the fresh view.
                for (final ZegoStreamInfo zegoStreamInfo : roomStreams) {
                    if (!zegoStreamInfo.streamID.equals(streamID)) {
                        continue;
                    }

                    TextureView view = null;
                    if (!isViewless()) {
                        view = buildTextureView();
                    }

                    playOnView(zegoStreamInfo, view);

                    try {
                        if (!TextUtils.isEmpty(zegoStreamInfo.extraInfo)) {
                            StreamInfoModel url = NBSGsonInstrumentation.fromJson(new Gson(),
                                zegoStreamInfo.extraInfo, StreamInfoModel.class);
                            if (zegoStreamInfo != null && streamStateListener != null) {
                                streamStateListener
                                    .onStreamStateChanged(
                                        Integer.parseInt(zegoStreamInfo.userID),
                                        url.videoState == 1,
                                        url.audioState == 1
                                    );
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    if (!isStreamInRoomList(zegoStreamInfo)) {
                        Logger.debug(logTag, "mListStreamOfRoom: 添加流" + streamID);
                        roomStreams.add(zegoStreamInfo);
                    } else {
                        stopPlayStream(streamID);
                    }

                    Logger.debug(logTag, zegoStreamInfo.userName + ": added stream(" + zegoStreamInfo.streamID + ")");
                    Logger.debug(logTag, "开始播放流" + zegoStreamInfo.streamID);
                    if (view != null) {
                        Logger.debug(logTag, "TextureView.isAvailable() = " + view.isAvailable());
                    }
                    startPlayStream(zegoStreamInfo.userID, streamID, view);
                }
            }
        }

        @Override
        public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

        }

        @Override
        public void onVideoSizeChangedTo(String s, int i, int i1) {

        }

        @Override
        public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

        }

        @Override
        public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
            ZegoStreamObject.this.handleEndJoinLive(s, s1, s2);
        }
    };
    public final  List<ZegoStreamInfo> roomStreams   = new ArrayList<>();
    private       boolean               isConnecting = false;

    /**
     * Runs on the Timer thread; it copies roomStreams into an array first so the loop works on a
     * snapshot, and the outer catch keeps an exception from ending the task, since an uncaught
     * exception in a TimerTask stops the whole Timer.
     */
    private TimerTask volumeTimerTask = new TimerTask() {
        @Override
        public void run() {
            try {
                int size = roomStreams.size();
                final ZegoStreamInfo[] streams = new ZegoStreamInfo[size];
                roomStreams.toArray(streams);

                // Example with a 20000 ms interval and the last log at t=0: a tick at t=15000 logs
                // only if volumeLogCount is above 0, which it then decrements; a tick at t=21000
                // logs anyway and restarts the interval.
                boolean toLog = (System.currentTimeMillis() - volumeCheckTime) > logStreamIntervalMs;

                if (!toLog && volumeLogCount > 0) {
                    toLog = true;
                    volumeLogCount--;
                }

                if (toLog) {
                    volumeCheckTime = System.currentTimeMillis();
                }
                for (int i = 0; i < size; i++) {
                    ZegoStreamInfo streamInfo = streams[i];
                    if (streamInfo == null) {
                        continue;
                    }
                    float soundLevelOfStream = liveRoom.getSoundLevelOfStream(streamInfo.streamID);
                    if (toLog) {
                        Logger.debug(logTag, streamInfo.userID + "的流" + streamInfo.streamID + "的音量大小是：" + soundLevelOfStream);
                    }

                    // A remote stream's userID must be numeric for its level to be reported;
                    // errors thrown by the listener are caught per stream so the loop and
                    // publishing go on.
                    if (soundLevelListener != null) {
                        try {
                            soundLevelListener.onSoundLevel(Integer.parseInt(streamInfo.userID), soundLevelOfStream);
                        } catch (Exception e) {
                            Logger.debug(logTag, "音量回调出错，不能影响推流");
                        }
                    }
                }

                // The capture level of the local microphone is reported under the own uid only
                // while the last publish succeeded.
                if (isStreaming()) {
                    if (toLog) {
                        Logger.debug(logTag,
                            "推流" + streamParams.getUid()
                            + "的音量大小是："
                            + liveRoom.getCaptureSoundLevel()
                            + ",count=" + volumeLogCount);
                    }

                    if (soundLevelListener != null) {
                        soundLevelListener.onSoundLevel((int) streamParams.getUid(), liveRoom.getCaptureSoundLevel());
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    };

    /**
     * Sets the SDK user to the numeric uid with name "user_" plus uid, and registers a new capture
     * factory for this instance on each call. SDK-wide setup runs only when liveRoom is still
     * null, while callbacks and encoder settings are applied again every time so the newest
     * instance gets all events.
     */
    private void initZegoSDK(StreamParamsModel streamParams) {
        Logger.debug(logTag, "initZegoSDK streamParams=" + streamParams);
        ZegoLiveRoom.setUser("" + streamParams.getUid(), "user_" + streamParams.getUid());
        if (!ZegoExternalVideoCapture.setVideoCaptureFactory(new ZegoCaptureFactory(this), 0)) {
            Logger.debug(logTag, "setVideoCaptureFactory failed");
        }

        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();

            ZegoLiveRoom.setTestEnv(false);
            ZegoLiveRoom.setVerbose(false);

            ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {
                @Override
                public Application getAppContext() {
                    // The SDK gets the application context through the activity held by the base
                    // class.
                    return (Application) ZegoStreamObject.this.getActivity().getApplicationContext();
                }

                @Override
                public String getLogPath() {
                    // SDK logs go to a "zego" folder under the shared SDK log folder in external
                    // storage.
                    return Environment.getExternalStorageDirectory() + File.separator + StreamBase.sdkLogFolder + File.separator + "zego" + File.separator;
                }

                @Override
                public long getLogFileSize() {
                    // 25 * 1024 * 1024 = 26214400 bytes per SDK log file.
                    return 25 * 1024 * 1024;
                }

                @Override
                public IZegoLogHookCallback getLogHookCallback() {
                    return null;
                }

                @Override
                public String getSoFullPath() {
                    return null;
                }

                @Override
                public String getSubLogFolder() {
                    return null;
                }
            });
            liveRoom.initSDK(ZEGO_APP_ID, AppKeys.getKey(ZEGO_APP_ID), context.getApplicationContext());

            // Recorded audio is delivered in mono at the sample rate from the stream params, and
            // reaches onAudioRecordCallback once this config is enabled.
            ZegoAudioRecordConfig audioRecordConfig = new ZegoAudioRecordConfig();
            audioRecordConfig.channels = 1;
            audioRecordConfig.sampleRate = streamParams.getAudioSampleRate();
            audioRecordConfig.mask = 4;
            liveRoom.enableSelectedAudioRecord(audioRecordConfig);
            liveRoom.setLatencyMode(2);
            // The built-in camera starts off; video is turned on later through setVideoProcessor,
            // which also enables the camera.
            liveRoom.enableCamera(false);
        }

        // Rebuilt on each init; startPublishing then overwrites its FPS, bitrate and resolution
        // for the chosen publish mode.
        avConfig = new ZegoAvConfig(3);

        liveRoom.enableRateControl(streamParams.isUseDymanicBitrate());
        liveRoom.setZegoRoomCallback(roomCallback);
        liveRoom.setZegoLivePublisherCallback(publisherCallback);
        liveRoom.setZegoLivePlayerCallback(playerCallback);
        liveRoom.setZegoLivePublisherExCallback(publisherExCallback);
        streamMixer.setMixStreamExCallback(this);
        liveRoom.setZegoAudioRecordCallback(this);
        Logger.debug(logTag, "isHardwareEncode=" + streamParams.isHardwareEncode());
        ZegoLiveRoom.requireHardwareEncoder(streamParams.isHardwareEncode());
    }

    /**
     * Resyncs room state after a login, after stopping any current mix. A null list counts as
     * empty.
     */
    private void initZegoStreams(final ZegoStreamInfo[] zStreamInfo) {
        Logger.debug(logTag, "initZegoStreams zegoParams " + zegoParams);
        stopMixStream();
        ZegoStreamInfo[] zegoStreamInfo = zStreamInfo;
        if (zegoStreamInfo == null) {
            zegoStreamInfo = new ZegoStreamInfo[0];
        }

        final boolean isPlayFromRoom = zegoParams != null && zegoParams.isPlayFromRoom();
        Logger.debug(logTag, "initZegoStreams zegoStreamInfo.size=" + zegoStreamInfo.length
            + ",isPlayFromRoom=" + isPlayFromRoom
            + "\n\tmListStreamOfRoom.size=" + roomStreams.size()
            + ",currentStreamInfo=[" + streamInfo.videoState + "," + streamInfo.audioState + "]，" +
            "isPK=" + isPk + ",isAnchor=" + isAnchor);
        // With play-from-room enabled, every known stream is deleted and the login list is added
        // again, so roomStreams ends up matching the room.
        if (isPlayFromRoom) {
            handleStreamDeleted(roomStreams.toArray(new ZegoStreamInfo[roomStreams.size()]), zegoParams.getRoomId());

            if (zegoStreamInfo.length > 0) {
                handleStreamAdded(zegoStreamInfo, zegoParams.getRoomId());
            }
        } else {
            // Otherwise the lists stay unchanged: for each incoming stream whose userID matches a
            // known stream, only changed extra info is copied over and the new video and audio
            // state is reported.
            Logger.debug(logTag, "isPlayFromRoom == false 跳过流列表初始化");
            for (ZegoStreamInfo zegoStreamInfo1 : zegoStreamInfo) {
                for (ZegoStreamInfo roomStream : roomStreams) {
                    if (TextUtils.equals(zegoStreamInfo1.userID, roomStream.userID)) {
                        if (!TextUtils.equals(zegoStreamInfo1.extraInfo, roomStream.extraInfo)) {
                            Logger.debug(logTag, "initZegoStreams.new.uid=" + zegoStreamInfo1.userID + ",extraInfo" + zegoStreamInfo1.extraInfo
                                + ",streamID=" + zegoStreamInfo1.streamID + "\n\t\told.extraInfo=" + roomStream.extraInfo + ",oldStreamID=" + roomStream.streamID);
                            roomStream.extraInfo = zegoStreamInfo1.extraInfo;
                            try {
                                if (!TextUtils.isEmpty(zegoStreamInfo1.extraInfo)) {
                                    StreamInfoModel url = NBSGsonInstrumentation.fromJson(new Gson(),
                                        zegoStreamInfo1.extraInfo, StreamInfoModel.class);
                                    if (url != null && streamStateListener != null) {
                                        streamStateListener.onStreamStateChanged(Integer.parseInt(zegoStreamInfo1.userID),
                                            url.videoState == 1,
                                            url.audioState == 1);
                                    }

                                }
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * False only for an anchor that is alone: no known room streams, no PK, not in room mode. Any
     * audience member, PK, room mode or a single remote stream makes it true, which moves the
     * anchor from mode 4 to mode 2.
     */
    private boolean isConference2() {
        return !roomStreams.isEmpty() || isPk || isRoomMode() || !isAnchor;
    }

    private boolean containsStreamId(ZegoStreamInfo streamInfo) {
        return containsMixStream(streamInfo.streamID);
    }

    /**
     * Exact string match against the stored mix ids, which have no '?' suffix.
     */
    private boolean containsMixStream(String streamId) {
        for (String id : mixStreamIds) {
            if (id.equals(streamId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isStreamInRoomList(ZegoStreamInfo info) {
        return containsStream(info, roomStreams);
    }

    /**
     * Matches by exact streamID; entries with a null id never match.
     */
    private boolean containsStream(ZegoStreamInfo streamInfo, Collection<ZegoStreamInfo> streamInfos) {
        for (ZegoStreamInfo info : streamInfos) {
            if (info.streamID != null && info.streamID.equals(streamInfo.streamID)) {
                return true;
            }
        }
        return false;
    }

    private boolean isStreamAdded(String streamID) {
        for (ZegoStreamInfo streamInfo : roomStreams) {
            if (streamInfo.streamID != null && streamInfo.streamID.equals(streamID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: the leave callbacks read userIds and the stop calls read roomStreams before
     * both are cleared, and publishing stops before the SDK logout.
     */
    private void logoutRoomAndClear() {
        Logger.debug(logTag, "logout room");
        mixStreamIds.clear();
        isLoggedIn = false;
        isConnecting = false;
        if (liveRoomCallback != null) {
            for (Integer uid : userIds) {
                liveRoomCallback.onUserLeave(uid);
            }
        }
        for (ZegoStreamInfo streamInfo : roomStreams) {
            stopPlayStream(streamInfo.streamID);
        }
        roomStreams.clear();
        userIds.clear();
        stopPublishing();
        liveRoom.logoutRoom();
    }

    /**
     * Forwards to the stream log listener when one is set; the last argument is passed on as the
     * listener's tag.
     */
    private void notifyStreamLog(final StreamLogListener.StreamLog method, final ZegoParams param, final long logValue, final String logTag) {
        if (streamLogListener != null) {
            streamLogListener.onStreamLog(method, param, logValue, logTag);
        }
    }

    /**
     * Hands the view to the room callback, keyed by the stream's userID parsed as an int; after
     * destroy it does nothing. If parsing or setPlayView throws, every room stream of that user is
     * deleted and the SDK is asked to end that user's join-live.
     */
    private void playOnView(final ZegoStreamInfo streamInfo, final TextureView view) {
        if (isDestroyed) {
            return;
        }

        if (liveRoomCallback != null) {
            try {
                int uid = Integer.parseInt(streamInfo.userID);
                liveRoomCallback.setPlayView(uid, view);
            } catch (Exception e) {
                Logger.debug(logTag, "解析uid失败");
                // iterate over a copy: handleStreamDeleted removes entries from roomStreams
                List<ZegoStreamInfo> tempList = new ArrayList<>(roomStreams);

                for (ZegoStreamInfo temp : tempList) {
                    if (streamInfo.userID.equals(temp.userID)) {
                        handleStreamDeleted(new ZegoStreamInfo[]{temp}, zegoParams.getRoomId());
                    }
                }

                liveRoom.endJoinLive(streamInfo.userID, new IZegoEndJoinLiveCallback() {
                    @Override
                    public void onEndJoinLive(int i, String s) {
                        Logger.debug(logTag, "Zego：踢出成功");
                    }
                });
            }
        }
    }

    /**
     * Users whose id is not numeric are logged and not reported.
     */
    private void notifyUserLeave(ZegoStreamInfo zegoStreamInfo) {
        if (liveRoomCallback != null) {
            try {
                Logger.debug(logTag, "onUserLeave.uid=" + zegoStreamInfo.userID);
                int uid = Integer.parseInt(zegoStreamInfo.userID);
                liveRoomCallback.onUserLeave(uid);
            } catch (Exception e) {
                Logger.debug(logTag, "解析uid失败");
            }
        }
    }

    /**
     * Static, so it affects every instance: after setLogStreamCount(10, ...) the next 10 texture,
     * audio and volume callbacks each log even inside the interval.
     */
    public static void setLogStreamCount(int count, String tag) {
        textureLogCount = count;
        audioLogCount = count;
        volumeLogCount = count;
        Logger.debug(logTag, "setLogStreamCount=" + count + " tag=" + tag);
        StreamDiagnostics.resetLogs();
    }

    /**
     * Changes the shared logging interval for all three periodic logs and resets the diagnostics
     * log state.
     */
    public static void setLogStreamTimeSpan(int milis, String name) {
        logStreamIntervalMs = milis;
        Logger.debug(logTag, "setLogStreamTimeSp logStreamTimeSp " + milis + " tag " + name);
        StreamDiagnostics.resetLogs();
    }

    /**
     * Builds and sends the mix request, but only while the last publish succeeded and the mode is
     * 2 (anchor single stream). Each input's layout position comes from its index in mixStreamIds,
     * or from the room callback in room mode.
     */
    private void startMixStream() {
        Logger.debug(logTag, "startMixStream.isPublishing=" + isPublishing
            + ",getPublishFlag()=" + getPublishFlag2()
            + ",singleStreamId=" + singleStreamId
            + ",mMixStreams.size=" + mixStreamIds.size() + ",isPk=" + isPk + ",pkUid=" + pkUid);
        if (!isPublishing) {
            return;
        }

        if (getPublishFlag2() != 2) {
            return;
        }

        List<ZegoMixStreamInfo> mixStreamInfos = new ArrayList<>();

        for (int i = 0; i < mixStreamIds.size(); i++) {
            if (mixStreamIds.get(i).equals("empty")) {
                continue;
            }

            int position = 0;
            ZegoMixStreamInfo zegoMixStreamInfo = new ZegoMixStreamInfo();
            zegoMixStreamInfo.streamID = mixStreamIds.get(i);
            String uid = null;
            String extraInfo = null;
            // The own stream gets position 0; when singleStreamId is null every input is treated
            // that way. Example: ["own_single","b_single","a_single"] with singleStreamId
            // "own_single?t=1" gives positions 0, 1 and 2, and b and a get their uid and extra
            // info from the first room stream whose id starts with theirs.
            if (singleStreamId == null || singleStreamId.startsWith(zegoMixStreamInfo.streamID)) {
                position = 0;
            } else {
                position = i;
                for (ZegoStreamInfo item : roomStreams) {
                    if (item.streamID.startsWith(zegoMixStreamInfo.streamID)) {
                        uid = item.userID;
                        extraInfo = item.extraInfo;
                        break;
                    }
                }

                if (uid == null) {
                    Logger.debug(logTag, "startMixStream.没有找到对应的uid" + zegoMixStreamInfo.streamID);
                }
            }

            try {
                // In room mode the position comes from the callback for the stream's uid; if that
                // throws, the stream is left out of this mix.
                if (isRoomMode() && !TextUtils.isEmpty(uid) && liveRoomCallback != null) {
                    position = liveRoomCallback.getMixPosition(Integer.parseInt(uid));
                }
            } catch (Exception e) {
                Logger.error(e);
                continue;
            }

            Logger.debug(logTag, "startMixStream.流=" + zegoMixStreamInfo.streamID + "\n\t位置=" + position + "计算混流, uid=" + uid);
            try {
                StreamInfoModel url = null;
                if (!TextUtils.isEmpty(singleStreamId) && singleStreamId.startsWith(zegoMixStreamInfo.streamID)) {
                    url = streamInfo;
                } else {
                    url = NBSGsonInstrumentation.fromJson(new Gson(), extraInfo, StreamInfoModel.class);
                }

                // A stream with video off gets a 2x2 rectangle at the top-left corner; any error
                // while reading its state falls back to the normal layout rectangle for its
                // position.
                if (url.videoState == 0) {
                    zegoMixStreamInfo.top = 0;
                    zegoMixStreamInfo.left = 0;
                    zegoMixStreamInfo.right = 2;
                    zegoMixStreamInfo.bottom = 2;

                    Logger.debug(logTag, "startMixStream.流" + zegoMixStreamInfo.streamID + "位置=" + position + "关闭了视频 ");
                } else {
                    setMixLayout(position, zegoMixStreamInfo);
                }
            } catch (Exception e) {
                setMixLayout(position, zegoMixStreamInfo);
            }
            mixStreamInfos.add(zegoMixStreamInfo);
        }

        ZegoMixStreamConfig config = new ZegoMixStreamConfig();
        config.inputStreamList = mixStreamInfos.toArray(new ZegoMixStreamInfo[0]);

        config.outputAudioConfig = 1;
        config.outputAudioBitrate = getCurrentParams().getAudioBitRate();
        List<ZegoMixStreamOutput> outputList = new ArrayList<>();
        ZegoMixStreamOutput target = new ZegoMixStreamOutput();
        target.isUrl = true;
        // The mix output is pushed to the CDN URL from the stream params, at a fixed 15 fps and
        // the size given by layoutHelper.
        target.target = streamParams.getCdnUrl();
        outputList.add(target);
        config.outputList = outputList.toArray(new ZegoMixStreamOutput[0]);

        config.outputWidth = layoutHelper.getOutputWidth();
        config.outputHeight = layoutHelper.getOutputHeight();
        config.outputFps = 15;

        config.outputBitrate = getPublishBitrate();
        config.outputBackgroundColor = 0;

        // During PK, when the PK uid is set and differs from the PK params' uid, both uids go into
        // advancedConfig as a JSON array, e.g. uids 100 and 200 give
        // mixowner_userid=["100","200"].
        if (isPk && pkUid > 0 && pkParams != null && pkParams.getUid() != pkUid) {
            JSONArray json = new JSONArray();
            json.put(String.valueOf(pkParams.getUid()));
            json.put(String.valueOf(pkUid));

            config.advancedConfig = "mixowner_userid=" + NBSJSONArrayInstrumentation.toString(json);
            Logger.debug(logTag, "startMixStream.指定混流关闭权限uid=" + pkParams.getUid() + ",pkUid=" + pkUid + ",advancedConfig=" + config.advancedConfig);
        }

        // The mix target is mixStreamId up to the first '?', e.g. "mix1?k=v" becomes "mix1"; null
        // becomes "".
        String targetId = mixStreamId;
        if (!TextUtils.isEmpty(mixStreamId)) {
            targetId = mixStreamId.split("\\?")[0];
        }

        if (targetId == null) {
            targetId = "";
        }

        int startMixStreamEx = streamMixer.mixStreamEx(config, targetId);
        StringBuilder info = new StringBuilder();
        info.append("Zego: 混流推流结果 " + startMixStreamEx + "\n\t 流：" + streamParams.getCdnUrl()
            + "\n\tmixStreamId=" + targetId);
        for (ZegoMixStreamInfo item : mixStreamInfos) {
            info.append("\n\t").append(item.streamID);
        }
        Logger.debug(logTag, info.toString());

    }

    /**
     * Copies the layout rectangle for the given position into the mix input.
     */
    private void setMixLayout(int position, ZegoMixStreamInfo zegoMixStreamInfo) {
        Rect rect = layoutHelper.getRect(position);
        zegoMixStreamInfo.top = rect.top;
        zegoMixStreamInfo.bottom = rect.bottom;
        zegoMixStreamInfo.left = rect.left;
        zegoMixStreamInfo.right = rect.right;
    }

    /**
     * The new view fills its parent and has no parent yet; the caller's callback attaches it.
     */
    private TextureView buildTextureView() {
        TextureView view = new TextureView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Empty ids are ignored. With a view, the start is posted to the view so it runs on its
     * message queue after the callback has had a chance to attach the view; without a view it runs
     * at once on the current thread.
     */
    private void startPlayStream(final String userID, final String streamID, final TextureView view) {
        if (TextUtils.isEmpty(streamID)) {
            return;
        }

        Runnable normalRunnable = new Runnable() {
            @Override
            public void run() {
                // a view that is not attached yet is skipped
                boolean ok = (view == null || view.getParent() != null);
                if (ok) {
                    boolean zegoRtn = liveRoom.startPlayingStream(streamID, view);
                    Logger.debug(logTag, "start play userID=" + userID + ",streamID=" + streamID + ",returns=" + zegoRtn + ",view=" + view);
                    liveRoom.setViewMode(1, streamID);
                } else {
                    Logger.debug(logTag, "start play userID=" + userID + ",streamID=" + streamID + ",view未显示忽略播放,view=" + view);
                }
            }
        };

        if (view != null) {
            view.post(normalRunnable);
        } else {
            normalRunnable.run();
        }
    }

    /**
     * Picks the id to publish for the current mode: modes 0 and 2 use the single stream id, mode 4
     * uses the direct-publish id.
     */
    private String getCurrentStreamId() {
        switch (this.getPublishFlag2()) {
            case 0:
            case 2:
                return this.singleStreamId;
            case 4:
                return this.mixStreamId;
            default:
                return this.zegoParams.getSingleStreamId();
        }
    }

    /**
     * JSON of streamInfo, which other clients parse back into videoState and audioState.
     */
    public String generateStreamExtraInfo() {
        Gson gson = new Gson();
        String extraInfo = NBSGsonInstrumentation.toJson(gson, streamInfo);
        Logger.debug(logTag, "generateStreamExtraInfo " + extraInfo);
        return extraInfo;
    }

    /**
     * A voice-only stream uses 131072 (128 * 1024); otherwise the video bitrate currently in
     * avConfig.
     */
    public int getPublishBitrate() {
        return streamParams.isVoiceFlag() ? 131072 : avConfig.getVideoBitrate();
    }

    @Override
    public boolean isConference() {
        return isConference2();
    }

    /**
     * Example: an anchor with direct publish enabled and no one else gets 4; once a remote stream
     * is in roomStreams, or PK or room mode is on, it gets 2; without direct publish an anchor
     * gets 2; a non-anchor always gets 0.
     */
    public int getPublishFlag2() {
        if (isAnchor) {
            if (streamParams.isDirectPublish() && !isConference2()) {
                return 4;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    /**
     * Stream ids are taken from params even when already logged in; after that, the isLoggedIn
     * guard makes repeated calls stop early. Login result handling then decides whether publishing
     * starts.
     */
    public void joinConference(@NonNull final ZegoParams params, final boolean saveAsParams) {
        Logger.debug(logTag, "joinConference.isDestroyed=" + isDestroyed + ",isLoggedIn " + isLoggedIn +
            "\n\tsingleStreamId=" + singleStreamId + "\n\tzegoParams=" + params + "\n\tsaveAsParams=" + saveAsParams);
        if (isDestroyed) return;
        if (params == null) {
            Logger.debug(logTag,"出错了,joinConference.zegoParams为空，saveAsParams="+saveAsParams);
            return;
        }
        if (saveAsParams) {
            zegoParams = params;
        }

        if (!TextUtils.isEmpty(params.getSingleStreamId())) {
            singleStreamId = params.getSingleStreamId();
        }

        if (!TextUtils.isEmpty(params.getSingleStreamUrl())) {
            singleStreamUrl = params.getSingleStreamUrl();
        }

        if (TextUtils.isEmpty(mixStreamId)) {
            mixStreamId = params.getMixStreamId();
        }

        if (isLoggedIn) {
            return;
        }

        // Set before the asynchronous login so a call arriving during login returns at the guard
        // above instead of logging in twice.
        isLoggedIn = true;
        // In direct mode, login and publishing run in parallel: startPublishing is called right
        // after the login request, and its config allows publishing before login succeeds. A
        // failed login here only clears isLoggedIn.
        if (getPublishFlag2() == 4) {
            Logger.info("登录房间与推流并行");
            Logger.debug(logTag, "并行.loginRoom roomid = " + params.getRoomId());
            notifyStreamLog(StreamLogListener.StreamLog.LOGIN_START, params, getPublishFlag2(), params.getRoomId());
            final long loginStart = System.currentTimeMillis();
            // room role: 1 anchor, 2 audience
            if (!liveRoom.loginRoom(params.getRoomId(), !isAnchor ? 2 : 1, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfo) {
                    if (isDestroyed) return;
                    if (errorCode == 0) {
                        isLoggedIn = true;
                        notifyStreamLog(StreamLogListener.StreamLog.LOGIN_SUCCESS, params, System.currentTimeMillis() - loginStart, params.getRoomId());
                        Logger.debug(logTag, "并行.Zego：加入直播房间成功 耗时" + (System.currentTimeMillis() - loginStart) + "ms"
                            + " isAnchor " + isAnchor);

                        initZegoStreams(zegoStreamInfo);
                    } else {
                        isLoggedIn = false;
                        notifyStreamLog(StreamLogListener.StreamLog.LOGIN_FAIL, params, System.currentTimeMillis() - loginStart, params.getRoomId() + "$$" + errorCode);
                        Logger.debug(logTag, "并行.Zego：加入直播房间失败. errorcode = " + errorCode);
                    }
                }
            })) {
                Logger.debug(logTag, "并行.Login zego room failed!");
            }

            startPublishing();
        } else {
            Logger.debug(logTag, "loginRoom roomid = " + params.getRoomId());
            final long loginStart = System.currentTimeMillis();
            notifyStreamLog(StreamLogListener.StreamLog.LOGIN_START, params, getPublishFlag2(), params.getRoomId());
            if (!liveRoom.loginRoom(params.getRoomId(), !isAnchor ? 2 : 1, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfo) {
                    if (isDestroyed) return;
                    if (errorCode == 0) {
                        isLoggedIn = true;
                        notifyStreamLog(StreamLogListener.StreamLog.LOGIN_SUCCESS, params, System.currentTimeMillis() - loginStart, params.getRoomId());
                        Logger.debug(logTag, "Zego：加入直播房间成功 耗时" + (System.currentTimeMillis() - loginStart) + "ms isAnchor"
                            + " " + isAnchor);
                        if (isAnchor) {
                            startPublishing();
                        } else {
                            notifyLoginFallback();
                        }

                        initZegoStreams(zegoStreamInfo);
                        onStopInternal();
                    } else {
                        isLoggedIn = false;
                        notifyStreamLog(StreamLogListener.StreamLog.LOGIN_FAIL, params, System.currentTimeMillis() - loginStart, String.valueOf(errorCode));
                        Logger.debug(logTag, "Zego：加入直播房间失败. errorcode = " + errorCode);
                        if (liveRoomCallback != null) {
                            liveRoomCallback.onKickOut();
                        }
                        restartAfterDisconnectInternal();
                    }
                }
            })) {
                Logger.debug(logTag, "Login zego room failed!");
            }
        }
    }

    @Override
    public ShareInfo getShareInfo() {
        ShareInfo info = new ShareInfo();
        info.cdnUrl = streamParams.getCdnUrl();
        if (videoSource != null) {
            info.sourceId = videoSource.source;
        }
        return info;
    }

    @Override
    public CharSequence getDebugInfo() {
        StringBuffer info = new StringBuffer();
        info.append("SDK: Zego\n");
        if (liveRoom != null) {
            info.append("Quality: ").append(publishQuality.quality).append("(0(best)-3(worst))\n");
            info.append("Video FPS: ").append(publishQuality.vnetFps).append("\n");
            info.append("Video bitrate: ").append(publishQuality.vkbps).append("\n");
            info.append("Audio bitrate: ").append(publishQuality.akbps).append("\n");
            info.append("Pkt lost rate: ").append(publishQuality.pktLostRate).append("\n");
            info.append("Rtt ms: ").append(publishQuality.rtt).append("\n");
            info.append("Brand: ").append(Build.BRAND).append("\n");
            info.append("Model: ").append(Build.MODEL).append("\n");

            if (beautifier != null) {
                info.append("Preview FPS: ").append(beautifier.getPreviewFps()).append("\n");
            }
        }
        return info;
    }

    /**
     * Only an anchor sends it: an empty mix config goes to the same target id that startMixStream
     * uses, which this code treats as the stop request.
     */
    public void stopMixStream() {
        if (isAnchor) {
            ZegoMixStreamConfig config = new ZegoMixStreamConfig();
            String targetId = mixStreamId;
            if (!TextUtils.isEmpty(mixStreamId)) {
                targetId = mixStreamId.split("\\?")[0];
            }

            if (targetId == null) {
                targetId = "";
            }

            int startMixStreamEx = streamMixer.mixStreamEx(config, targetId);
            Logger.debug(logTag, "Zego: 停止混流=" + startMixStreamEx + "\n\tmixStreamId=" + targetId);
        }
    }

    /**
     * Stops the PK partner's mix; nothing happens without PK params and a positive PK uid.
     */
    public void stopPkMixStream() {
        if (pkParams == null || pkUid <= 0) {
            Logger.debug(logTag, "Zego: 停止混流PK.nothing.pkUid=" + pkUid
                + "\n\tpkZegoParams=" + pkParams);
            return;
        }

        ZegoMixStreamConfig config = new ZegoMixStreamConfig();
        String targetId = pkParams.getPkStreamId();
        if (!TextUtils.isEmpty(targetId)) {
            targetId = targetId.split("\\?")[0];
        }

        // The target id is derived from the PK stream id: the query is dropped and "_single"
        // becomes "_" plus the last digit of the PK uid, e.g. "room_single?t=1" with uid 12345
        // becomes "room_5".
        if (!TextUtils.isEmpty(targetId) && targetId.indexOf("_single") > 0) {
            String uid = String.valueOf(pkUid);
            targetId = targetId.replace("_single", "_" + uid.substring(uid.length() - 1));
        }

        if (targetId == null) {
            targetId = "";
        }

        int startMixStreamEx = streamMixer.mixStreamEx(config, targetId);
        Logger.debug(logTag, "Zego: 停止混流PK=" + startMixStreamEx + ",pkUid=" + pkUid
            + "\n\tmixStreamId=" + targetId);
    }

    public void stopPlayStream(String streamId) {
        if (!TextUtils.isEmpty(streamId)) {
            Logger.debug(logTag, "Zego: stop play stream(" + streamId + ")");
            liveRoom.stopPlayingStream(streamId);
        }
    }

    public void stopPublishing() {
        Logger.debug(logTag, "Zego : stop publishing(" + getCurrentStreamId() + ")");
        liveRoom.stopPublishing();
    }

    /**
     * First reports the own state and kicks out every user except the PK partner. In the same room
     * it replays the partner's single stream and restarts publishing and mixing; in another room
     * it logs out and joins the PK room.
     */
    @Override
    public void onPkStart(final ZegoParams pkZegoParams, final long pkUid) {
        super.onPkStart(pkZegoParams, pkUid);
        Logger.debug(logTag, "开始PK,pkUid=" + pkUid + " zegoParams " + zegoParams + " pkZegoParams " + pkZegoParams);

        if (zegoParams != null && streamStateListener != null) {
            streamStateListener.onStreamStateChanged(zegoParams.getUid(), streamInfo.videoState == 1, streamInfo.audioState == 1);
        }

        // iterate over a copy: kickOutUser removes entries from userIds
        for (Integer uid : new ArrayList<>(userIds)) {
            // Integer compared with long unboxes to a numeric comparison, so uid 123 equals pkUid
            // 123L.
            if (uid != pkUid) {
                kickOutUser(uid);
            }
        }

        String oldChannelName = zegoParams != null && zegoParams.getRoomId() != null ? zegoParams.getRoomId() : "";
        if (oldChannelName.equals(pkZegoParams.getRoomId())) {
            Gson gson = new Gson();
            for (ZegoStreamInfo zegoStreamInfo : roomStreams) {
                if (!zegoStreamInfo.streamID.endsWith("_single")) {
                    Logger.debug(logTag, zegoStreamInfo.streamID + "不是一条单流 跳过");
                    continue;
                }

                if (zegoStreamInfo.userID.equals(String.valueOf(pkUid))) {
                    TextureView view = null;
                    if (!isViewless()) {
                        view = buildTextureView();
                    }

                    try {
                        StreamInfoModel url = NBSGsonInstrumentation.fromJson(gson,
                            zegoStreamInfo.extraInfo, StreamInfoModel.class);
                        if (streamStateListener != null) {
                            streamStateListener
                                .onStreamStateChanged(Integer.parseInt(zegoStreamInfo.userID),
                                    url.videoState == 1,
                                    url.audioState == 1
                                );
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }

                    Logger.debug(logTag, zegoStreamInfo.userName + ": added stream(" + zegoStreamInfo.streamID + ")");
                    Logger.debug(logTag, "开始播放流" + zegoStreamInfo.streamID);
                    playOnView(zegoStreamInfo, view);

                    if (view != null) {
                        Logger.debug(logTag, "TextureView.isAvailable() = " + view.isAvailable());
                    }

                    startPlayStream(zegoStreamInfo.userID, zegoStreamInfo.streamID, view);
                    break;
                }
            }

            // Already logged in, so joinConference only saves the PK params and takes over their
            // stream ids; the republish and remix that follow apply them.
            joinConference(pkZegoParams, true);
            stopPublishing();
            startPublishing();
            startMixStream();
            return;
        } else {
            Logger.debug(logTag, "PK room 不同 " + pkZegoParams.getRoomId() + ",oldChannelName=" + oldChannelName);
            logoutRoomAndClear();
        }

        // The PK params become the saved params only when none were saved before.
        joinConference(pkZegoParams, this.zegoParams == null);
    }

    @Override
    public void updatePkParams(ZegoParams pkZegoParams, long pkUid) {
        Logger.debug(logTag, "更新PK参数");
        if (!isPk) {
            return;
        }

        super.updatePkParams(pkZegoParams, pkUid);
        if (!TextUtils.isEmpty(pkZegoParams.getSingleStreamId())) {
            singleStreamId = pkZegoParams.getSingleStreamId();
        }

        if (!TextUtils.isEmpty(pkZegoParams.getSingleStreamUrl())) {
            singleStreamUrl = pkZegoParams.getSingleStreamUrl();
        }

        if (TextUtils.isEmpty(mixStreamId)) {
            mixStreamId = pkZegoParams.getMixStreamId();
        }

        stopPublishing();
        startPublishing();
        startMixStream();
    }

    @Override
    public void onPkEnd() {
        super.onPkEnd();
        String oldChannelName = zegoParams != null && zegoParams.getRoomId() != null ? zegoParams.getRoomId() : "";
        String pkChannelName = pkParams != null && pkParams.getRoomId() != null ? pkParams.getRoomId() : "";

        Logger.debug(logTag, "结束PK, channelName=" + oldChannelName + ",pkChannelName=" + pkChannelName + "  " +
            ",zegoParams=" + zegoParams + ",pkZegoParams=" + pkParams);

        stopPkMixStream();

        if (!oldChannelName.equals(pkChannelName)) {
            stopMixStream();
            logoutRoomAndClear();
            joinRoom(zegoParams);
        } else {
            boolean isReStream = handleStreamDeleted(roomStreams.toArray(new ZegoStreamInfo[roomStreams.size()])
                , oldChannelName);
            Logger.debug(logTag, "结束PK, getPublishFlag=" + getPublishFlag2() + "，isReStream=" + isReStream);
            if (!isReStream) {
                switch (getPublishFlag2()) {
                    case 2:
                        startMixStream();
                        break;
                    case 4:
                        stopMixStream();
                        stopPublishing();
                        startPublishing();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void setPlayVolume(int volume) {
        Logger.debug(logTag, "setPlayVolume." + volume);
        liveRoom.setPlayVolume(volume);
    }

    /**
     * Stored so playRemoteStream can apply it later; volume becomes 0 when muted and 100
     * otherwise, and nothing is sent while liveRoom is null.
     */
    public void setPlayerMute(boolean playerMute) {
        isPlayerMute = playerMute;

        if (playerMute) {
            if (liveRoom == null) {
                Logger.debug(logTag, "setPlayerMute.mZegoLiveRoom is null." +
                    "isPlayerMute=" + isPlayerMute);
            } else {
                Logger.debug(logTag, "setPlayerMute.0." +
                    "isPlayerMute=" + isPlayerMute);
                liveRoom.setPlayVolume(0);
            }
        } else {
            if (liveRoom == null) {
                Logger.debug(logTag, "setPlayerMute.mZegoLiveRoom is null." +
                    "isPlayerMute=" + isPlayerMute);
            } else {
                Logger.debug(logTag, "setPlayerMute.100." +
                    "isPlayerMute=" + isPlayerMute);
                liveRoom.setPlayVolume(100);
            }
        }
    }

    /**
     * When logged in, this only swaps in the new params: singleStreamId and mixStreamId are filled
     * only if empty, singleStreamUrl is replaced when it differs, and nothing is republished. When
     * not logged in, it joins with them.
     */
    @Override
    public void resetConferenceParams(ZegoParams zegoParams) {
        Logger.debug(logTag, "start.step.resetConferenceParams." +
            "isLoggedIn=" + isLoggedIn +
            ",singleStreamId=" + singleStreamId +
            "，newZegoParams=" + zegoParams + ",oldZegoParams=" + this.zegoParams);
        if (isLoggedIn) {
            this.zegoParams = zegoParams;
            if (TextUtils.isEmpty(singleStreamId)) {
                singleStreamId = zegoParams.getSingleStreamId();
            }

            if (singleStreamUrl == null || !singleStreamUrl.equals(zegoParams.getSingleStreamUrl())) {
                singleStreamUrl = zegoParams.getSingleStreamUrl();
            }

            if (TextUtils.isEmpty(mixStreamId)) {
                mixStreamId = zegoParams.getMixStreamId();
            }
        } else {
            joinRoom(zegoParams);
        }
    }

    @Override
    public void joinRoom(@NonNull ZegoParams paramse) {
        joinConference(paramse, true);
    }

    /**
     * When not logged in, it joins the PK room without saving the PK params, or joins the saved
     * room; once logged in, it restarts publishing so the current mode and settings apply.
     */
    @Override
    public void startPublish() {
        Logger.debug(logTag, "startConferencePublish.isLoggedIn=" + isLoggedIn + ",isPK=" + isPk);
        if (!isLoggedIn) {
            if (isPk) {
                joinConference(pkParams, false);
            } else {
                joinRoom(zegoParams);
            }
        } else {
            stopPublishing();
            startPublishing();
        }
    }

    /**
     * Must run before the other SDK calls; the volume timer starts right away and ticks every
     * volumeCheckIntervalMs only in room mode.
     */
    @Override
    public void onStart() {
        Logger.info("zegoRoom.version=" + ZegoLiveRoom.version()
            + ",version2=" + ZegoLiveRoom.version2()
        );
        initZegoSDK(streamParams);
        if (isRoomMode()) {
            volumeTimer = new Timer("ZegoVolumeDetectTimer");
            volumeTimer.schedule(volumeTimerTask, 0L, volumeCheckIntervalMs);
        }

        FpsCounter.getInstance().reset();
    }

    @Override
    public void onStop() {

    }

    /**
     * Ends the own join-live: stops publishing and tells the room callback.
     */
    public void handleEndJoinLive(String fromUserID, String fromUserName, String roomID) {
        Logger.debug(logTag, "handleEndJoinLiveCommand, from userId=" + fromUserID
            + ", from userName=" + fromUserName + ",oomId=" + roomID);
        stopPublishing();
        if (liveRoomCallback != null) {
            liveRoomCallback.onEndJoinLive();
        }
    }

    /**
     * A true argument turns the mic on and marks audio as on; the new state is published as stream
     * extra info so other clients see it.
     */
    @Override
    public void mute(boolean audioState) {
        super.mute(audioState);
        Logger.debug(logTag, "mute()=" + audioState);
        liveRoom.enableMic(audioState);
        streamInfo.audioState = audioState ? 1 : 0;
        liveRoom.updateStreamExtraInfo(generateStreamExtraInfo());
        if (streamStateListener != null) {
            streamStateListener.onStreamStateChanged((int) getCurrentParams().getUid(),
                streamInfo.videoState == 1, audioState);
        }
    }

    /**
     * Returns the live set, not a copy, so callers see later additions and removals.
     */
    @Override
    public Set<Integer> getUserIds() {
        return userIds;
    }

    @Override
    public void setAudioMixerListener(AudioMixerListener listener) {
        if (audioMixer == null) {
            audioMixer = new AudioMixer();
        }
        Logger.debug(logTag, "setAudioMixerListener=" + listener);
        audioMixer.setListener(listener);
    }

    @Override
    public void setStreamLogListener(StreamLogListener listener) {
        streamLogListener = listener;
    }

    /**
     * With a processor, processed textures come back through onTextureProcessed, video is marked
     * on and the camera enabled; without one, video is marked off and the camera disabled. Either
     * way the extra info is updated and an anchor in conference remixes.
     */
    @Override
    public void setVideoProcessor(BeautifyController videoProcessor) {
        super.setVideoProcessor(videoProcessor);
        Logger.debug(logTag, "setVideoProcessor." + videoProcessor);
        if (videoProcessor != null) {
            beautifier.setTextureCallback(this);
            streamInfo.videoState = 1;
            liveRoom.updateStreamExtraInfo(generateStreamExtraInfo());
            if (streamStateListener != null) {
                streamStateListener.onStreamStateChanged((int) getCurrentParams().getUid(),
                    true, streamInfo.audioState == 1);
            }
            liveRoom.enableCamera(true);
        } else {
            streamInfo.videoState = 0;
            liveRoom.updateStreamExtraInfo(generateStreamExtraInfo());
            if (streamStateListener != null) {
                streamStateListener.onStreamStateChanged((int) getCurrentParams().getUid(),
                    false, streamInfo.audioState == 1);
            }
            liveRoom.enableCamera(false);
        }

        if (isAnchor && isConference2()) {
            startMixStream();
        }
    }

    /**
     * New params reset audio to on, and video to off for voice-only streams.
     */
    @Override
    public void setStreamParams(StreamParamsModel streamParams) {
        super.setStreamParams(streamParams);
        Logger.debug(logTag, "setStreamParams=" + streamParams);
        streamInfo.audioState = 1;
        streamInfo.videoState = streamParams.isVoiceFlag() ? 0 : 1;
    }

    @Override
    public int getVideoBitrate() {
        // Both getters truncate the last reported kbps values to int.
        return (int) publishQuality.vkbps;
    }

    @Override
    public int getAudioBitrate() {
        return (int) publishQuality.akbps;
    }

    @Override
    public int getPublishFailTimes() {
        return publishFailTimes;
    }

    /**
     * Only an anchor reacts: in mode 2 a conference remixes, since the mix output reads the CDN
     * URL, while a lone anchor republishes; mode 4 always republishes to the new URL.
     */
    @Override
    public void setCdnUrl(String cdnUrl) {
        super.setCdnUrl(cdnUrl);
        Logger.debug(logTag, "setCdnUrl=" + cdnUrl + "i\n\tsAnchor=" + isAnchor + "，getPublishFlag=" + getPublishFlag2());
        if (isAnchor) {
            switch (getPublishFlag2()) {
                case 2:
                    if (isConference2()) {
                        startMixStream();
                    } else {
                        stopPublishing();
                        startPublishing();
                    }
                    break;
                case 4:
                    stopPublishing();
                    startPublishing();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Plays a stream from an explicit URL. A new id is added to roomStreams with just its id and
     * uid and started with the URL as its play source; a known id only gets the new view. Returns
     * the view, or null in viewless mode.
     */
    @Override
    public View playRemoteStream(int uid, String streamId, String streamUrl) {
        TextureView view = null;
        if (!isViewless()) {
            view = buildTextureView();
        }

        Logger.debug(logTag, "playRemoteStream.streamId=" + streamId + "\n\tstreamUrl=" + streamUrl + "\n\tisStreamAdded=" + isStreamAdded(streamId));
        if (!isStreamAdded(streamId)) {
            ZegoStreamInfo streamInfo = new ZegoStreamInfo();
            streamInfo.streamID = streamId;
            streamInfo.userID = String.valueOf(uid);
            roomStreams.add(streamInfo);

            final ZegoStreamExtraPlayInfo extra = new ZegoStreamExtraPlayInfo();
            extra.params = "";
            extra.flvUrls = new String[]{streamUrl};

            liveRoomCallback.setPlayView(uid, view);
            final TextureView localView = view;
            final Runnable normalRunnable = new Runnable() {
                @Override
                public void run() {
                    boolean zegoRtn = liveRoom.startPlayingStream(streamId, localView, extra);
                    if (isPlayerMute) {
                        liveRoom.setPlayVolume(0);
                    } else {
                        liveRoom.setPlayVolume(100);
                    }
                    Logger.debug(logTag, "playRemoteStream.start.isPlayerMute=" + isPlayerMute
                        + " streamId=" + streamId + "\n\tstreamUrl=" + streamUrl + "\n\treturns=" + zegoRtn);
                    liveRoom.setViewMode(1, streamId);
                }
            };

            if (localView != null) {
                localView.post(normalRunnable);
            } else {
                normalRunnable.run();
            }
        } else {
            Logger.debug(logTag, "updatePlayView " + streamUrl);
            liveRoom.updatePlayView(streamId, view);
        }
        return view;
    }

    /**
     * Only an anchor tracks mix inputs. Each new single stream has its query dropped and is
     * inserted at index 1, after slot 0 is reserved. Example: [] plus "a_single?x" gives
     * ["empty","a_single"], then "b_single" gives ["empty","b_single","a_single"].
     */
    public void addMixStreams(ZegoStreamInfo[] addStreams, String roomId) {
        if (!isAnchor) {
            return;
        }

        if (addStreams == null || addStreams.length <= 0) {
            return;
        }

        for (ZegoStreamInfo streamInfo : addStreams) {
            if (!streamInfo.streamID.endsWith("_single")) {
                Logger.debug(logTag, streamInfo.streamID + "不是一条单流 跳过");
                continue;
            }

            Logger.debug(logTag, "mMixStreams: 添加流" + streamInfo.streamID);
            if (!containsStreamId(streamInfo)) {
                String streamID = streamInfo.streamID;
                if (streamID.contains("?")) {
                    streamID = streamID.substring(0, streamID.indexOf("?"));
                }

                // slot 0 is reserved for the own single stream
                if (mixStreamIds.isEmpty()) {
                    mixStreamIds.add("empty");
                }

                mixStreamIds.add(1, streamID);
            }
        }
        startMixStream();
    }

    /**
     * Removes each id by exact match from the mix inputs, then remixes with whatever remains.
     */
    public void removeMixStreams(ZegoStreamInfo[] removeStreams, String roomId) {
        if (!isAnchor) {
            return;
        }

        if (removeStreams == null || removeStreams.length <= 0) {
            return;
        }

        for (ZegoStreamInfo streamInfo : removeStreams) {
            Logger.debug(logTag, streamInfo.userName + ": onStreamDelete(" + streamInfo.streamID + ")");
            mixStreamIds.remove(streamInfo.streamID);
        }
        startMixStream();
    }

    /**
     * Removes the streams' users and room entries, stops playing them, updates the mix and, when
     * needed, republishes. Returns true only when publishing was restarted.
     */
    private boolean handleStreamDeleted(@NonNull ZegoStreamInfo[] streamInfos, String roomID) {
        boolean isReStream = false;
        for (ZegoStreamInfo info : streamInfos) {
            Logger.debug(logTag, "handleStreamDeleted." + "uid=" + info.userID + ",streamID=" + info.streamID + ",extraInfo=" + info.extraInfo);
            try {
                // Non-numeric user ids throw here and are skipped.
                userIds.remove(Integer.valueOf(info.userID));
            } catch (Exception e) {

            }
        }

        if (streamInfos.length > 0) {
            for (ZegoStreamInfo streamInfo : streamInfos) {
                Logger.debug(logTag, streamInfo.userName + ": deleted stream(" + streamInfo.streamID + ")");
                notifyUserLeave(streamInfo);

                // Removes only the first room entry with the same id; the break comes right after
                // the removal.
                for (ZegoStreamInfo item : roomStreams) {
                    if (streamInfo.streamID.equals(item.streamID)) {
                        roomStreams.remove(item);
                        break;
                    }
                }
                stopPlayStream(streamInfo.streamID);
            }
        }

        if (isAnchor) {
            removeMixStreams(streamInfos, roomID);
            if (!isConference2()) {
                stopMixStream();
            }
        }

        // '&&' binds tighter than '||': a republish happens when a connected anchor outside PK and
        // room mode is now alone, or whenever the mode differs from the last startPublishing.
        // Example: a direct-publish anchor whose only guest leaves moves from mode 2 to 4 and
        // republishes to the CDN.
        if (isAnchor && !isPk && !isRoomMode() && !isConference2() && isConnecting
            || getPublishFlag2() != publishFlag) {
            Logger.debug(logTag, "结束连麦");
            isConnecting = false;
            liveRoom.stopPublishing();
            startPublishing();
            if (!mixStreamIds.isEmpty()) {
                // Slot 0 goes back to "empty" so the new own stream can take it again after
                // handlePublishSuccess.
                mixStreamIds.set(0, "empty");
            }
            isReStream = true;
        }
        return isReStream;
    }

    /**
     * Records users, plays their single streams, republishes when the anchor's mode changes and
     * passes the accepted streams to the mix. Does nothing after destroy.
     */
    private void handleStreamAdded(@NonNull ZegoStreamInfo[] streamInfos, String roomID) {
        if (isDestroyed) {
            return;
        }

        List<ZegoStreamInfo> allStreamInfoList = new ArrayList<>();

        for (ZegoStreamInfo info : streamInfos) {
            try {
                // During PK every user except the partner is kicked out; non-numeric user ids are
                // dropped without being played or mixed.
                Integer uid = Integer.valueOf(info.userID);
                if (isPk && uid.intValue() != pkUid) {
                    kickOutUser(uid);
                    continue;
                }
                userIds.add(uid);
                allStreamInfoList.add(info);
            } catch (Exception e) {

            }
        }

        if (allStreamInfoList.size() > 0) {
            Gson gson = new Gson();
            for (ZegoStreamInfo zegoStreamInfo : allStreamInfoList) {
                if (!zegoStreamInfo.streamID.endsWith("_single")) {
                    Logger.debug(logTag, zegoStreamInfo.streamID + "不是一条单流 跳过");
                    continue;
                }

                TextureView view = null;
                if (!isViewless()) {
                    view = buildTextureView();
                }

                playOnView(zegoStreamInfo, view);

                try {
                    if (!TextUtils.isEmpty(zegoStreamInfo.extraInfo)) {
                        StreamInfoModel url = NBSGsonInstrumentation.fromJson(gson,
                            zegoStreamInfo.extraInfo, StreamInfoModel.class);
                        if (url != null && streamStateListener != null) {
                            streamStateListener.onStreamStateChanged(Integer.parseInt(zegoStreamInfo.userID),
                                url.videoState == 1,
                                url.audioState == 1);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                // A stream that is already known is stopped first so the start below restarts it
                // on the new view.
                if (!isStreamInRoomList(zegoStreamInfo)) {
                    Logger.debug(logTag, "mListStreamOfRoom: 添加流" + zegoStreamInfo.streamID);
                    roomStreams.add(zegoStreamInfo);
                } else {
                    stopPlayStream(zegoStreamInfo.streamID);
                }

                Logger.debug(logTag, zegoStreamInfo.userName + ": added stream(" + zegoStreamInfo.streamID + ")");
                Logger.debug(logTag, "开始播放流" + zegoStreamInfo.streamID);
                if (view != null) {
                    Logger.debug(logTag, "TextureView.isAvailable() = " + view.isAvailable());
                }
                startPlayStream(zegoStreamInfo.userID, zegoStreamInfo.streamID, view);
            }

            // '&&' binds tighter than '||', so this needs an anchor outside PK and room mode, plus
            // either a newly active conference or a mode change. Example: a direct-publish anchor
            // (publishFlag 4) whose first guest arrives now gets mode 2 and republishes as a
            // single stream.
            if (isAnchor && !isPk && !isRoomMode() &&
                (isConference2() && !isConnecting || getPublishFlag2() != publishFlag)) {
                isConnecting = true;
                Logger.debug(logTag, "开始连麦");
                liveRoom.stopPublishing();
                startPublishing();
            }
        }

        if (isAnchor) {
            addMixStreams(allStreamInfoList.toArray(new ZegoStreamInfo[allStreamInfoList.size()]), roomID);
        }
    }

    @Override
    public void stopMixAndPublish() {
        stopMixStream();
        stopPublishing();
    }

    /**
     * Needs a non-empty stream id for the current mode, and saves that mode in publishFlag so
     * handleStreamDeleted, handleStreamAdded and stopConference can detect a later mode change.
     * The mic follows streamInfo.audioState.
     */
    public void startPublishing() {
        if (TextUtils.isEmpty(getCurrentStreamId())) {
            Logger.debug(logTag, "handlestartStreaming StreamId == null !");
            return;
        }

        liveRoom.enableTrafficControl(3, true);
        liveRoom.enableMic(streamInfo.audioState == 1);

        publishFlag = getPublishFlag2();
        switch (publishFlag) {
            // Direct CDN mode uses the full-size video settings and stops any mix first.
            case 4:
                avConfig.setVideoFPS(streamParams.getVideoFPS());
                avConfig.setVideoBitrate(streamParams.getVideoBitRate());
                avConfig.setVideoEncodeResolution(streamParams.getWidth(), streamParams.getHeight());
                liveRoom.setAVConfig(avConfig);

                StringBuffer sb = new StringBuffer();
                sb.append("currentPublishFlag=" + publishFlag + ",码率=")
                    .append(avConfig.getVideoBitrate())
                    .append(",分辨率=")
                    .append(avConfig.getVideoEncodeResolutionWidth()).append("x").append(avConfig.getVideoEncodeResolutionHeight())
                    .append(",FPS=").append(avConfig.getVideoFPS());

                Logger.debug(logTag, sb.toString());

                stopMixStream();

                Logger.debug(logTag, "直推CDN=" + streamParams.getCdnUrl() + "\n\tstreamId=" + getCurrentStreamId());
                String[] arr = getCurrentStreamId().split("\\?");
                String[] arr2 = getCurrentParams().getCdnUrl().split("\\?");
                String params = (arr2.length > 1 ? arr2[1] : "") + "&" + (arr.length > 1 ? arr[1] : "");
                Logger.debug(logTag, "\n\tstartPublishing2=" + arr[0]
                    + "\n\tparams=" + params
                    + "\n\tpublish_without_login_room_success=true"
                );

                Map<String, Object> config = new HashMap<String, Object>();
                config.put("publish_cdn_target", getCurrentParams().getCdnUrl());
                config.put("publish_without_login_room_success", true);
                liveRoom.setPublishConfig(config);
                boolean startPublishingBool = liveRoom.startPublishing2(arr[0], "", 4, generateStreamExtraInfo(), params, 0);
                Logger.debug(logTag, "startPublishing2 returns " + startPublishingBool);
                publishStartTime = System.currentTimeMillis();
                notifyStreamLog(StreamLogListener.StreamLog.PUBLISH_START, zegoParams, publishFlag, getCurrentStreamId());

                break;
            // Modes 0 and 2 use the conference video settings. In conference the single stream
            // goes to singleStreamUrl; an anchor alone publishes mixStreamId to the CDN URL.
            case 0:
            case 2:
                if (TextUtils.isEmpty(getCurrentStreamId())) {
                    Logger.debug(logTag, "单流ID为空，不可推单流！");
                    return;
                }

                avConfig.setVideoFPS(streamParams.getVideoFPS());
                avConfig.setVideoBitrate(streamParams.getConferenceVideoBitRate());
                avConfig.setVideoEncodeResolution(streamParams.getConferenceWidth(), streamParams.getConferenceHeight());
                liveRoom.setAVConfig(avConfig);

                StringBuilder sb1 = new StringBuilder();
                sb1.append("currentPublishFlag=" + publishFlag + ",码率 = ")
                    .append(avConfig.getVideoBitrate())
                    .append("分辨率 = ")
                    .append(avConfig.getVideoEncodeResolutionWidth()).append("x").append(avConfig.getVideoEncodeResolutionHeight())
                    .append("FPS = ").append(avConfig.getVideoFPS())
                    .append(",isConference()=" + isConference2())
                    .append("\n\tsingleStreamUrl=" + singleStreamUrl)
                    .append("\n\tsingleStreamId=" + singleStreamId)
                    .append("\n\tmixStreamId=" + mixStreamId);

                if (getCurrentParams() == null) {
                    sb1.append(",cdnUrl=null");
                } else {
                    sb1.append(",cdnUrl=" + getCurrentParams().getCdnUrl());
                }

                Logger.debug(logTag, sb1.toString());
                String publishUrl = isConference2() ? singleStreamUrl : getCurrentParams().getCdnUrl();
                String streamId = isConference2() ? singleStreamId : mixStreamId;

                if (!TextUtils.isEmpty(publishUrl)) {
                    Logger.debug(logTag, "setPublishConfig：" + publishUrl);
                    Map<String, Object> config1 = new HashMap<String, Object>();
                    config1.put("publishCustomTarget", publishUrl);
                    liveRoom.setPublishConfig(config1);
                }

                // Text after the first '?' in the id is sent as publish parameters, or null when
                // there is none.
                String[] arr3 = streamId.split("\\?");
                if (arr3.length > 1) {
                    Logger.debug(logTag, "startPublishing2=" + arr3[0]
                        + "," + "params=" + arr3[1]);
                } else {
                    Logger.debug(logTag, "startPublishing2=" + arr3[0]);
                }

                boolean startPublishingBool1 = liveRoom.startPublishing2(arr3[0], "", 2, generateStreamExtraInfo(), arr3.length > 1 ? arr3[1] : null, 0);
                Logger.debug(logTag, "startPublishing returns " + startPublishingBool1);
                publishStartTime = System.currentTimeMillis();
                notifyStreamLog(StreamLogListener.StreamLog.PUBLISH_START, zegoParams, publishFlag, streamId);

                break;
            default:
                break;
        }
    }

    /**
     * An audience member just stops publishing; an anchor stops mixing and republishes only if the
     * mode has changed. Always returns true.
     */
    @Override
    public boolean stopConference() {
        Logger.debug(logTag, "stopConference.isAnchor=" + isAnchor);
        isConnecting = false;

        if (!isAnchor) {
            stopPublishing();
        } else {
            stopMixStream();
            if (getPublishFlag2() != publishFlag) {
                stopPublishing();
                startPublishing();
            }
        }
        return true;
    }

    @Override
    public boolean isStreaming() {
        return isPublishing;
    }

    /**
     * Only an audience member forwards the fallback to the room callback.
     */
    public void notifyLoginFallback() {
        if (isAnchor) {
            return;
        }

        if (liveRoomCallback != null) {
            liveRoomCallback.onLoginFallback();
        }
    }

    /**
     * Holds only a weak reference so the SDK's registration does not keep this object alive; each
     * device it creates points to the same object, or to null if it has been collected.
     */
    public static class ZegoCaptureFactory extends ZegoVideoCaptureFactory {

        public WeakReference<ZegoStreamObject> streamRef;

        public ZegoCaptureFactory(ZegoStreamObject zegoStreamObject) {
            Logger.debug(logTag, "VideoCaptureFactory() called with: zegoStreamObject=" + zegoStreamObject);
            streamRef = new WeakReference<ZegoStreamObject>(zegoStreamObject);
        }

        @Override
        public ZegoVideoCaptureDevice create(String s) {
            Logger.debug(logTag, "VideoCaptureFactory.create() called with: s = [" + s + "]," + streamRef.get());
            ZegoVideoCaptureDevice device = new ZegoCaptureDevice(streamRef.get());
            return device;
        }

        @Override
        public void destroy(ZegoVideoCaptureDevice zegoVideoCaptureDevice) {
            Logger.debug(logTag, "VideoCaptureFactory.destroy." + zegoVideoCaptureDevice);
        }
    }

    /**
     * Frames are pushed from onTextureProcessed rather than captured here, so the control methods
     * only log and return 0; the real work is storing and destroying the client.
     */
    public static class ZegoCaptureDevice extends ZegoVideoCaptureDevice {

        private WeakReference<ZegoStreamObject> streamRef;

        private ZegoCaptureDevice(ZegoStreamObject zegoStreamObject) {
            super();
            Logger.debug(logTag, "VideoCaptureDevice() called with: zegoStreamObject=" + zegoStreamObject);
            streamRef = new WeakReference<ZegoStreamObject>(zegoStreamObject);
        }

        @Override
        public void allocateAndStart(final Client client) {
            // Stores the SDK client, clears the stopped flag and allows the next 10 log lines from
            // each periodic log.
            ZegoStreamObject zegoStreamObject = streamRef.get();
            Logger.debug(logTag, "VideoCaptureDevice.allocateAndStart() called with: client = [" + client
                + "],zegoStreamObject=" + zegoStreamObject);
            if (zegoStreamObject != null) {
                zegoStreamObject.isClientStopped = false;
                zegoStreamObject.captureClient = client;
                setLogStreamCount(10, "allocateAndStart");
            }
        }

        @Override
        public int enableTorch(boolean b) {
            Logger.debug(logTag, "VideoCaptureDevice.enableTorch." + b);
            return 0;
        }

        @Override
        public int setCaptureRotation(int i) {
            Logger.debug(logTag, "VideoCaptureDevice.setCaptureRotation." + i);
            return 0;
        }

        @Override
        public int setFrameRate(int i) {
            Logger.debug(logTag, "VideoCaptureDevice.setFrameRate." + i);
            return 0;
        }

        @Override
        public int setFrontCam(int i) {
            Logger.debug(logTag, "VideoCaptureDevice.setFrontCam." + i);
            return 0;
        }

        @Override
        public int setPowerlineFreq(int i) {
            Logger.debug(logTag, "VideoCaptureDevice.setPowerlineFreq." + i);
            return 0;
        }

        @Override
        public int setResolution(int i, int i1) {
            Logger.debug(logTag, "VideoCaptureDevice.setResolution." + i + "," + i1);
            return 0;
        }

        @Override
        public int setView(View view) {
            Logger.debug(logTag, "VideoCaptureDevice.setView." + view);
            return 0;
        }

        @Override
        public int setViewMode(int i) {
            Logger.debug(logTag, "VideoCaptureDevice.setViewMode." + i);
            return 0;
        }

        @Override
        public int setViewRotation(int i) {
            Logger.debug(logTag, "VideoCaptureDevice.setViewRotation." + i);
            return 0;
        }

        @Override
        public int startCapture() {
            Logger.debug(logTag, "VideoCaptureDevice.startCapture.");
            return 0;
        }

        @Override
        public int startPreview() {
            Logger.debug(logTag, "VideoCaptureDevice.startPreview.");
            return 0;
        }

        @Override
        public void stopAndDeAllocate() {
            // Holds the object's lock so onTextureProcessed cannot use the client while it is
            // destroyed and nulled; the log counters are set to 0 as well.
            ZegoStreamObject zegoStreamObject = streamRef.get();
            Logger.debug(logTag, "VideoCaptureDevice.stopAndDeAllocate() called" + ",zegoStreamObject=" + zegoStreamObject);
            if (zegoStreamObject != null) {
                synchronized (zegoStreamObject) {
                    zegoStreamObject.isClientStopped = true;
                    setLogStreamCount(0, "stopAndDeAllocate");
                    if (zegoStreamObject.captureClient != null) {
                        zegoStreamObject.captureClient.destroy();
                        zegoStreamObject.captureClient = null;
                    }
                }
            }
        }

        @Override
        public int stopCapture() {
            Logger.debug(logTag, "VideoCaptureDevice.stopCapture.");
            return 0;
        }

        @Override
        public int stopPreview() {
            Logger.debug(logTag, "VideoCaptureDevice.stopPreview.");
            return 0;
        }

        @Override
        public int supportBufferType() {
            Logger.debug(logTag, "VideoCaptureDevice.supportBufferType.");
            // GL texture 2D frames
            return 8;
        }

        @Override
        public int takeSnapshot() {
            Logger.debug(logTag, "VideoCaptureDevice.takeSnapshot.");
            return 0;
        }

    }

    /**
     * If a stream of this uid is known, it is deleted locally (only when saved params give a room
     * id) and the leave is reported; in every case the SDK is asked to end the user's join-live.
     */
    @Override
    public void kickOutUser(int uid) {
        Logger.debug(logTag, "kickOutUserFromConference.uid=" + uid);
        ZegoStreamInfo streamInfo = null;
        for (ZegoStreamInfo streamInfoLocal : roomStreams) {
            if (("" + uid).equals(streamInfoLocal.userID)) {
                streamInfo = streamInfoLocal;
                break;
            }
        }
        if (streamInfo != null) {
            Logger.debug(logTag, "从列表里直接踢出.uid=" + uid);
            ZegoStreamInfo[] infos = new ZegoStreamInfo[1];
            infos[0] = streamInfo;

            if (zegoParams != null) {
                handleStreamDeleted(infos, zegoParams.getRoomId());
            } else {
                Logger.debug(logTag, "出错了，踢出" + uid);
            }

            if (liveRoomCallback != null) {
                liveRoomCallback.onUserLeave(uid);
            }
        }

        Logger.debug(logTag, "Zego：开始踢出.uid=" + uid);

        liveRoom.endJoinLive("" + uid, new IZegoEndJoinLiveCallback() {
            @Override
            public void onEndJoinLive(int i, String s) {
                Logger.debug(logTag, "Zego：踢出成功.i=" + i + ",s=" + s);
            }
        });
    }

    @Override
    public void onAudioData(byte[] bytes, int i, int i1) {

    }

    /**
     * Forwards each recorded buffer to pushAudioRecord, with length 0 for null data; logging
     * follows the same interval and counter rule as the other periodic logs.
     */
    @Override
    public void onAudioRecordCallback(byte[] data, int sampleRate, int channelCount, int bitDepth, int mask) {
        int len = data == null ? 0 : data.length;
        pushAudioRecord(data, len);
        boolean toLog = (System.currentTimeMillis() - audioRecordTime) > logStreamIntervalMs;

        if (toLog || audioLogCount > 0) {
            audioRecordTime = System.currentTimeMillis();
            audioLogCount--;
            Logger.debug(logTag, "onAudioRecordCallback " +
                "\n\tsampleRate=" + sampleRate +
                ",channelCount=" + channelCount +
                ",bitDepth=" + bitDepth +
                ",type=" + mask +
                ",byteLen=" + len +
                ",count=" + audioLogCount);
        }
    }

    @Override
    public void startAudioMixer(String backgroundMusicPath) {
        Logger.debug(logTag, "startAudioMixer." + backgroundMusicPath);
        if (audioMixer == null) {
            audioMixer = new AudioMixer();
        }
        audioMixer.start(backgroundMusicPath);
    }

    @Override
    public void onMixStreamExConfigUpdate(int errCode, String mixStreamId, ZegoMixStreamResultEx zegoMixStreamResultEx) {
        Logger.debug(logTag, "onMixStreamConfigUpdate." +
            "errorCode=" + errCode + "\n\t_mixStreamId=" + mixStreamId + "\n\tzegoMixStreamResultEx=" + zegoMixStreamResultEx.toString());
    }

    /**
     * Counts the failure and clears isPublishing; in mode 4 publishListener gets the error,
     * otherwise the publish callback does. Example: code 7 logs entry 7 of publishErrorMessages,
     * while code 52000 logs without a message.
     */
    private void handlePublishFailure(int errorCode, String streamID) {
        publishFailTimes++;
        isPublishing = false;
        if (errorCode <= 10 && errorCode >= 0) {
            Logger.debug(logTag, "Zego publish failed: streamID=" + streamID + ",stateCode=" + errorCode
                + ",streamFailTimes=" + publishFailTimes + "," + publishErrorMessages[errorCode]);
        } else {
            Logger.debug(logTag, "Zego publish failed: streamID=" + streamID + ",stateCode=" + errorCode + ",streamFailTimes=" + publishFailTimes);
        }
        if (getPublishFlag2() == 4) {
            if (publishListener != null) {
                publishListener.onError();
            }
        } else {
            if (getPublishCallback() != null) {
                getPublishCallback().onPublishFailed();
            }
        }
    }

    /**
     * Every join-live request is answered with result 0, without checking the sender or the room.
     */
    private void handleJoinLiveRequest2(int seq, String fromUserID, String fromUserName, String roomID) {
        Logger.debug(logTag, "handleJoinLiveRequest() called with: seq = [" + seq + "]," +
            " fromUserID = [" + fromUserID + "], fromUserName = [" + fromUserName
            + "], roomID = [" + roomID + "]");
        liveRoom.respondJoinLiveReq(seq, 0);
    }

    /**
     * Resets the failure count, marks publishing as successful and republishes the extra info. An
     * anchor's single stream becomes mix slot 0 without its query, e.g. "room_single?t=1" replaces
     * "empty" with "room_single".
     */
    private void handlePublishSuccess(String streamID, HashMap<String, Object> publishResultMap) {
        Logger.debug(logTag, "Zego publish successfully" + "\n\tinfo=" + publishResultMap);
        publishFailTimes = 0;
        isPublishing = true;
        liveRoom.updateStreamExtraInfo(generateStreamExtraInfo());

        if (isAnchor && streamID.endsWith("_single")) {
            if (streamID.contains("?")) {
                streamID = streamID.substring(0, streamID.indexOf("?"));
            }

            if (mixStreamIds.isEmpty()) {
                mixStreamIds.add(streamID);
            } else {
                mixStreamIds.set(0, streamID);
            }
        }

        // Every known remote single stream is stopped and started again on a new view.
        for (ZegoStreamInfo streamInfoItem : roomStreams) {
            if (!streamInfoItem.streamID.endsWith("_single")) {
                Logger.debug(logTag, streamInfoItem.streamID + "不是一条单流 跳过");
                continue;
            }

            TextureView view = null;
            if (!isViewless()) {
                view = buildTextureView();
            }

            playOnView(streamInfoItem, view);
            stopPlayStream(streamInfoItem.streamID);
            Logger.debug(logTag, streamInfoItem.userName + ": added stream(" + streamInfoItem.streamID + ")");
            Logger.debug(logTag, "开始播放流" + streamInfoItem.streamID);
            startPlayStream(streamInfoItem.userID, streamInfoItem.streamID, view);
        }

        // An anchor in conference remixes with its new stream and tells publishListener it is
        // ready.
        if (isAnchor && isConference2()) {
            startMixStream();
            if (publishListener != null) {
                publishListener.onPublishReady();
            }
        }
    }

    /**
     * Called for each processed frame: logs by interval or counter, then hands the texture to the
     * SDK client stamped with the current time in milliseconds.
     */
    @Override
    public void onTextureProcessed(int textureId, float[] mtxModeView, int width, int height) {
        boolean toLog = (System.currentTimeMillis() - lastTextureTime) > logStreamIntervalMs;
        if (toLog || textureLogCount > 0) {
            toLog = true;
            textureLogCount--;
            lastTextureTime = System.currentTimeMillis();
            Logger.debug(logTag, "onTextureProcessed." + lastTextureTime
                + ".start\n\ttexId=" + textureId
                + ",width=" + width
                + ",height=" + height
                + ",isClientStopped=" + isClientStopped
                + ",mClient=" + captureClient
                + ",fps=" + FpsCounter.getInstance().calculateFps()
            );
        }

        // Checking the flag before taking the lock skips a stopped device without locking; the
        // null check under the lock covers a client destroyed in between.
        if (isClientStopped) {
            return;
        }
        StreamDiagnostics.mark(31);
        synchronized (this) {
            StreamDiagnostics.mark(32);
            if (captureClient != null) {
                if (toLog) {
                    Logger.debug(logTag, "onTextureProcessed." + lastTextureTime + ".mClient.onTextureCaptured.start." + textureLogCount);
                }
                StreamDiagnostics.mark(33);
                captureClient.onTextureCaptured(textureId, width, height, System.currentTimeMillis());
                StreamDiagnostics.mark(34);
            }
        }

        if (toLog) {
            Logger.debug(logTag, "onTextureProcessed." + lastTextureTime + ".end");
            StreamDiagnostics.resetLogs();
        }
    }

    /**
     * Turns the mic off while paused; onResume turns it back on unless the stream is muted.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(logTag, "onPause()");
        liveRoom.enableMic(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag, "onResume()" + ".isMute=" + isMute);
        liveRoom.enableMic(!isMute);
    }

    /**
     * Stops every played stream, clears the list, stops mixing and publishing, logs out of the
     * room and cancels the volume timer if one was started; the shared static liveRoom is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(logTag, "onDestroy");
        for (ZegoStreamInfo streamInfo : roomStreams) {
            Logger.debug(logTag, "stopPlay " + streamInfo.streamID);
            stopPlayStream(streamInfo.streamID);
        }
        roomStreams.clear();
        stopMixAndPublish();
        Logger.debug(logTag, "mZegoLiveRoom.logoutRoom()");
        liveRoom.logoutRoom();

        if (volumeTimer != null) {
            volumeTimer.cancel();
        }
    }
}
