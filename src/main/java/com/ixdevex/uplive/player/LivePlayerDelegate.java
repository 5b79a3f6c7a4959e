package com.ixdevex.uplive.player;

import android.view.Surface;

import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.Arrays;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.AudioDataPipeline;
import unnamed.AudioFrame;
import unnamed.EventBusHelper;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.PlayerEventMessage;
import unnamed.PlayerRenderer;
import kotlin.ranges.RangesKt;
import unnamed.UrlUtils;
import unnamed.VideoSizeChangedEvent;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000T\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0000\n\u0002\u0010\b\n\u0002\b&\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0012\n\u0002\b\u0004\n\u0002\u0010\u0007\n\u0002\b\u001a\n\u0002\u0018\u0002\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001iB\t\b\u0002\u00a2\u0006\u0004\bh\u0010\u000bJ\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0005\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0004J\u0017\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\b\u0010\tJ\u000f\u0010\n\u001a\u00020\u0007H\u0002\u00a2\u0006\u0004\b\n\u0010\u000bJ\r\u0010\f\u001a\u00020\u0007\u00a2\u0006\u0004\b\f\u0010\u000bJ\u0017\u0010\u0010\u001a\u00020\u000f2\b\u0010\u000e\u001a\u0004\u0018\u00010\r\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u001d\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0015\u001a\u00020\u0014\u00a2\u0006\u0004\b\u0016\u0010\u0017R\u0016\u0010\u001a\u001a\u00020\u00128\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0018\u0010\u0019R\u0016\u0010\u001c\u001a\u00020\u00128\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001b\u0010\u0019R\"\u0010\"\u001a\u00020\u000f8F@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u001d\u0010\u001e\u001a\u0004\b\u001b\u0010\u001f\"\u0004\b \u0010!R\"\u0010'\u001a\u00020\u00128\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0005\u0010\u0019\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&R*\u0010,\u001a\u00020\u000f2\u0006\u0010(\u001a\u00020\u000f8\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b)\u0010\u001e\u001a\u0004\b*\u0010\u001f\"\u0004\b+\u0010!R.\u00102\u001a\u0004\u0018\u00010\r2\b\u0010(\u001a\u0004\u0018\u00010\r8\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b-\u0010.\u001a\u0004\b-\u0010/\"\u0004\b0\u00101R\"\u00108\u001a\u00020\u00148\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0016\u00103\u001a\u0004\b4\u00105\"\u0004\b6\u00107R\u0016\u0010:\u001a\u00020\u00128\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b9\u0010\u0019R$\u0010B\u001a\u0004\u0018\u00010;8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b<\u0010=\u001a\u0004\b>\u0010?\"\u0004\b@\u0010AR\u0019\u0010G\u001a\u00020C8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\n\u0010D\u001a\u0004\bE\u0010FR*\u0010M\u001a\u00020H2\u0006\u0010(\u001a\u00020H8\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b>\u0010I\u001a\u0004\b\u0018\u0010J\"\u0004\bK\u0010LR\"\u0010O\u001a\u00020\u00148\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\bN\u00103\u001a\u0004\bN\u00105\"\u0004\b3\u00107R\u0016\u0010P\u001a\u00020\u00128\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0019R\"\u0010R\u001a\u00020\u000f8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\bQ\u0010\u001e\u001a\u0004\b9\u0010\u001f\"\u0004\b\u0019\u0010!R\"\u0010T\u001a\u00020\u00128\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\bE\u0010\u0019\u001a\u0004\bQ\u0010$\"\u0004\bS\u0010&R\"\u0010V\u001a\u00020\u00148\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b#\u00103\u001a\u0004\b)\u00105\"\u0004\bU\u00107R\"\u0010Y\u001a\u00020\u00128\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b4\u0010\u0019\u001a\u0004\bW\u0010$\"\u0004\bX\u0010&R\u0016\u0010[\u001a\u00020\r8\u0002@\u0002X\u0082D\u00a2\u0006\u0006\n\u0004\bZ\u0010.R\"\u0010^\u001a\u00020\u000f8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\bW\u0010\u001e\u001a\u0004\b\\\u0010\u001f\"\u0004\b]\u0010!R\u0016\u0010_\u001a\u00020\u00128\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\\\u0010\u0019R\u0018\u0010b\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b`\u0010aR.\u0010g\u001a\u0004\u0018\u00010c2\b\u0010(\u001a\u0004\u0018\u00010c8\u0006@FX\u0086\u000e\u00a2\u0006\u0012\n\u0004\b*\u0010d\u001a\u0004\b\u001d\u0010e\"\u0004\bI\u0010f\u00a8\u0006j"}, d2 = {"Lcom/ixdevex/uplive/player/LivePlayerDelegate;", "", "Ltv/danmaku/ijk/media/player/IjkMediaPlayer;", "v", "()Ltv/danmaku/ijk/media/player/IjkMediaPlayer;", "f", "player", "Lfz3;", "x", "(Ltv/danmaku/ijk/media/player/IjkMediaPlayer;)V", "d", "()V", "M", "", "url", "", "w", "(Ljava/lang/String;)Z", "", "roomId", "", "connectStatus", "e", "(JI)Z", "r", "J", "setDataSourceTime", "s", "checkRoomId", "n", "Z", "()Z", "E", "(Z)V", "isPlaying", "o", "()J", "G", "(J)V", "timeStamp", "value", "q", "j", "A", "enableAudioCallback", "i", "Ljava/lang/String;", "()Ljava/lang/String;", "z", "(Ljava/lang/String;)V", "dataSource", "I", "h", "()I", "y", "(I)V", "audioBufferPosition", "u", "checkDisconnected", "Lcom/ixdevex/uplive/model/db/LiveListModel;", "b", "Lcom/ixdevex/uplive/model/db/LiveListModel;", "k", "()Lcom/ixdevex/uplive/model/db/LiveListModel;", "B", "(Lcom/ixdevex/uplive/model/db/LiveListModel;)V", "liveListModel", "", "[B", "g", "()[B", "audioBuffer", "", "F", "()F", "L", "(F)V", "volume", "p", "videoHeight", "checkSecondConnected", "m", "isVideoPlayError", "D", "logBufferTime", "K", "videoWidth", "l", "C", "logAudioTime", "a", "TAG", "t", "H", "isVideoDecoded", "checkFirstConnected", "c", "Ltv/danmaku/ijk/media/player/IjkMediaPlayer;", "instance", "Landroid/view/Surface;", "Landroid/view/Surface;", "()Landroid/view/Surface;", "(Landroid/view/Surface;)V", "surface", "<init>", "PlayerEvent", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class LivePlayerDelegate {
    public static final com.ixdevex.uplive.player.LivePlayerDelegate shared;
    private static String TAG;
    private static IjkMediaPlayer instance;
    @NotNull
    private static final byte[] audioBuffer;
    private static int audioBufferPosition;
    private static long timeStamp;
    private static long logAudioTime;
    private static long logBufferTime;
    private static float volume;
    @Nullable
    private static android.view.Surface surface;
    @Nullable
    private static java.lang.String dataSource;
    private static boolean isPlaying;
    @Nullable
    private static com.ixdevex.uplive.model.db.LiveListModel liveListModel;
    private static boolean enableAudioCallback;
    private static boolean isVideoDecoded;
    private static boolean isVideoPlayError;
    private static int videoWidth;
    private static int videoHeight;
    private static long dataSourceTime;
    private static long checkRoomId;
    private static long checkFirstConnected;
    private static long checkSecondConnected;
    private static long checkDisconnected;
    
    private LivePlayerDelegate() {
        super();
    }
    
    private final void resetConnectionChecks() {
        checkRoomId = 0L;
        checkFirstConnected = 0L;
        checkDisconnected = 0L;
        checkSecondConnected = 0L;
    }
    
    private final tv.danmaku.ijk.media.player.IjkMediaPlayer createPlayerInstance() {
        final IjkMediaPlayer player = new IjkMediaPlayer();
        Logger.d(TAG, "createPlayerInstance");
        IjkMediaPlayer.native_setLogLevel(6);
        IjkMediaPlayer.native_setIjkLogLevel(6);
        player.setOption(1, "analyzemaxduration", 100L);
        player.setOption(1, "analyzeduration", 1L);
        player.setOption(1, "probesize", 65536L);
        player.setOption(1, "flush_packets", 1L);
        player.setOption(4, "packet-buffering", 0L);
        player.setOption(4, "framedrop", 1L);
        player.setOption(4, "reconnect", 5L);
        player.setOption(4, "start-on-prepared", 1L);
        player.setOnPreparedListener(mediaPlayer -> Logger.d(TAG, "OnPreparedListener"));
        player.setOnCompletionListener(mediaPlayer -> {
            Logger.d(TAG, "OnCompletionListener");
            EventBusHelper.post(new PlayerEventMessage(PlayerEvent.ERROR));
        });
        player.setOnVideoSizeChangedListener((mediaPlayer, width, height, sarNum, sarDen) -> {
            LivePlayerDelegate delegate = shared;
            Logger.d(TAG,
                    "OnVideoSizeChangedListener.width=" + width + "\uff0cheight=" + height + "\uff0c sar_num=" + sarNum
                    + ", sar_den=" + sarDen);
            delegate.setVideoWidth(width);
            delegate.setVideoHeight(height);
            EventBusHelper.post(new VideoSizeChangedEvent(width, height));
        });
        player.setOnAudioFrameAvailableListener((bytes, size, channels, sampleRate) -> {
            long currentTimeMillis = System.currentTimeMillis();
            LivePlayerDelegate delegate = shared;
            if (currentTimeMillis - delegate.getLogAudioTime() > 30000) {
                delegate.setLogAudioTime(System.currentTimeMillis());
                Logger.d("ScreenCapture",
                        "post audio frame timeStamp = " + delegate.getTimeStamp() + " system timeStamp = "
                        + System.nanoTime() / 1000);
            }
            // A full buffer is handed on as one frame and filling starts over
            if (delegate.getAudioBufferPosition() >= delegate.getAudioBuffer().length) {
                AudioDataPipeline pipeline = AudioDataPipeline.shared;
                byte[] buffer = delegate.getAudioBuffer();
                byte[] copy = Arrays.copyOf(buffer, buffer.length);
                int length = delegate.getAudioBuffer().length;
                long frameTimeStamp = delegate.getTimeStamp();
                pipeline.push(new AudioFrame(copy, length, 1, frameTimeStamp, sampleRate, false));
                delegate.setAudioBufferPosition(0);
                delegate.setTimeStamp(0L);
            }
            if (delegate.getTimeStamp() == 0L) {
                delegate.setTimeStamp(System.nanoTime() / 1000);
            }
            int count = size / channels;
            int base = delegate.getAudioBufferPosition();
            // Copies two bytes out of every step of channels bytes in the incoming data
            IntProgression progression = RangesKt.step(new IntRange(0, count - 1), 2);
            int index = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            if (step >= 0 ? index <= last : index >= last) {
                while (true) {
                    byte[] buffer = delegate.getAudioBuffer();
                    if (base + index + 1 >= buffer.length) {
                        AudioDataPipeline.shared.push(new AudioFrame(Arrays.copyOf(buffer, buffer.length), buffer.length,
                                1, delegate.getTimeStamp(), sampleRate, false));
                        base = -index;
                        delegate.setTimeStamp(System.nanoTime() / 1000);
                    }
                    int target = base + index;
                    int source = index * channels;
                    buffer[target] = bytes[source];
                    buffer[target + 1] = bytes[source + 1];
                    if (index == last) {
                        break;
                    }
                    index += step;
                }
            }
            delegate.setAudioBufferPosition(base + count);
        });
        player.setOnErrorListener((mediaPlayer, what, extra) -> {
            LivePlayerDelegate delegate = shared;
            Logger.d(TAG, "play delegate Error " + what + " " + extra + " dataSource =" + player.getDataSource());
            delegate.setVideoDecoded(false);
            delegate.setVideoPlayError(true);
            EventBusHelper.post(new PlayerEventMessage(PlayerEvent.ERROR));
            return false;
        });
        player.setOnInfoListener((mediaPlayer, code, extra) -> {
            LivePlayerDelegate delegate = shared;
            Logger.print(TAG, "Info " + code + " " + extra);
            if (code != 3) {
                if (code != 701) {
                    if (code != 702) {
                        if (code != 10004) {
                            if (code == 10005) {
                                EventBusHelper.post(new PlayerEventMessage(PlayerEvent.OPEN_INPUT));
                            }
                        } else {
                            delegate.setVideoDecoded(true);
                            delegate.setVideoPlayError(false);
                        }
                    } else {
                        EventBusHelper.post(new PlayerEventMessage(PlayerEvent.BUFFER_END));
                    }
                } else {
                    EventBusHelper.post(new PlayerEventMessage(PlayerEvent.BUFFER_START));
                }
            } else {
                Logger.d(TAG, "\u64ad\u653e\u6210\u529f.\u8017\u65f6=" + (System.currentTimeMillis() - dataSourceTime));
                EventBusHelper.post(new PlayerEventMessage(PlayerEvent.RENDER_START));
            }
            return false;
        });
        player.setOnBufferingUpdateListener((mediaPlayer, percent) -> {
            long currentTimeMillis = System.currentTimeMillis();
            LivePlayerDelegate delegate = shared;
            if (currentTimeMillis - delegate.getLogBufferTime() > 30000) {
                delegate.setLogBufferTime(System.currentTimeMillis());
                Logger.print(TAG, "Buffering " + percent);
            }
        });
        float currentVolume = LivePlayerDelegate.volume;
        player.setVolume(currentVolume, currentVolume);
        return player;
    }
    
    private final tv.danmaku.ijk.media.player.IjkMediaPlayer getOrCreatePlayer() {
        if (instance == null) {
            instance = createPlayerInstance();
        }
        return instance;
    }
    
    private final void releasePlayer(final tv.danmaku.ijk.media.player.IjkMediaPlayer player) {
        Thread thread = new Thread(() -> {
            Logger.d(TAG, "releasePlayer.start " + String.valueOf(player));
            player.release();
            Logger.d(TAG, "releasePlayer.end " + String.valueOf(player));
        });
        thread.setName("releasePlayer");
        thread.start();
    }
    
    /**
     * @param roomId 用来显示当前直播房间信息，和是否开始尝试重连的判断之一
     */
    public final boolean checkNeedRetry(long roomId, int connectStatus) {
        String tag = TAG;
        Logger.d(tag, "checkNeedRetry.real.setSurface.connectStatus=" + connectStatus + ",roomId=" + roomId);
        IjkMediaPlayer player = instance;
        if (player == null) {
            resetConnectionChecks();
        } else {
            if (!player.isPlaying()) {
                shared.resetConnectionChecks();
            } else {
                if (checkRoomId != roomId) {
                    shared.resetConnectionChecks();
                    checkRoomId = roomId;
                }
                if (connectStatus == 1) {
                    checkDisconnected = System.currentTimeMillis();
                }
                if (connectStatus == 0) {
                    if (checkFirstConnected > 0L) {
                        checkSecondConnected = System.currentTimeMillis();
                    } else {
                        checkFirstConnected = System.currentTimeMillis();
                    }
                }
            }
            // Retry once the stream was connected, disconnected and connected again after setDataSource
            long secondConnected = checkSecondConnected;
            long disconnected = checkDisconnected;
            if (secondConnected > disconnected) {
                long firstConnected = checkFirstConnected;
                if (disconnected > firstConnected && firstConnected > dataSourceTime) {
                    Logger.d(tag,
                            "\u5f53\u524d\u7f51\u7edc\u53d8\u52a8\uff0c\u91cd\u65b0\u64ad\u653e,real.setSurface.setDataSourceTime="
                            + dataSourceTime);
                    shared.resetConnectionChecks();
                    isVideoPlayError = true;
                    dataSourceTime = 0L;
                    return true;
                }
            }
        }
        return false;
    }
    
    public final boolean prepareToPlay(@Nullable
    java.lang.String url) {
        String newUrl = UrlUtils.convert(url);
        boolean sameUrl = Intrinsics.areEqual(dataSource, newUrl);
        boolean hadPlayer = false;
        if (!sameUrl) {
            Logger.d(TAG, "prepareToPlay.oldUrl=" + dataSource + "\nnewUrl=" + newUrl + "\nplayer=" + instance);
            hadPlayer = instance != null;
            stop();
        }
        return hadPlayer;
    }
    
    /** False while the user hosts a show: the player stays stopped and takes no source. */
    private boolean active = true;

    public final void setActive(boolean active) {
        this.active = active;
        if (!active) {
            stop();
        }
    }

    public final boolean isActive() {
        return active;
    }

    public final void stop() {
        Logger.d(TAG, "stop");
        PlayerRenderer.shared.reset();
        dataSourceTime = 0L;
        setDataSource(null);
        isVideoDecoded = false;
        IjkMediaPlayer player = instance;
        if (player != null) {
            player.pause();
            shared.releasePlayer(player);
        }
        instance = null;
        isVideoPlayError = false;
    }
    
    @NotNull
    public final byte[] getAudioBuffer() {
        return audioBuffer;
    }
    
    public final int getAudioBufferPosition() {
        return audioBufferPosition;
    }
    
    @Nullable
    public final java.lang.String getDataSource() {
        return dataSource;
    }
    
    public final boolean getEnableAudioCallback() {
        return enableAudioCallback;
    }
    
    @Nullable
    public final com.ixdevex.uplive.model.db.LiveListModel getLiveListModel() {
        return liveListModel;
    }
    
    public final long getLogAudioTime() {
        return logAudioTime;
    }
    
    public final long getLogBufferTime() {
        return logBufferTime;
    }
    
    @Nullable
    public final android.view.Surface getSurface() {
        return surface;
    }
    
    public final long getTimeStamp() {
        return timeStamp;
    }
    
    public final int getVideoHeight() {
        return videoHeight;
    }
    
    public final int getVideoWidth() {
        return videoWidth;
    }
    
    public final float getVolume() {
        return volume;
    }
    
    public final boolean isPlaying() {
        return getOrCreatePlayer().isPlaying();
    }
    
    public final boolean isVideoDecoded() {
        return isVideoDecoded;
    }
    
    public final boolean isVideoPlayError() {
        return isVideoPlayError;
    }
    
    public final void setAudioBufferPosition(int value) {
        audioBufferPosition = value;
    }
    
    public final void setDataSource(@Nullable
    java.lang.String value) {
        try {
            String url = UrlUtils.convert(value);
            String tag = TAG;
            Logger.d(tag, "setDataSource " + url + ", old=" + dataSource);
            isVideoDecoded = false;
            dataSource = url;
            IjkMediaPlayer player = instance;
            if (player != null) {
                releasePlayer(player);
                instance = null;
            }
            if (active && !(value == null || value.length() == 0)) {
                dataSourceTime = System.currentTimeMillis();
                getOrCreatePlayer().setDataSource(url);
                getOrCreatePlayer().prepareAsync();
                Surface currentSurface = surface;
                if (currentSurface != null) {
                    Logger.d(tag,
                            "setDataSource.real.setSurface=" + currentSurface + ",setDataSourceTime=" + dataSourceTime
                            + ", instance=" + instance);
                    LivePlayerDelegate delegate = shared;
                    delegate.getOrCreatePlayer().setSurface(currentSurface);
                    PlayerRenderer.shared.attach(delegate.getOrCreatePlayer());
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    public final void setEnableAudioCallback(boolean value) {
        Logger.d(TAG, "setEnableAudioCallback " + value + ", old=" + enableAudioCallback);
        enableAudioCallback = value;
        audioBufferPosition = 0;
        timeStamp = 0L;
        getOrCreatePlayer().setAudioDataCallbackEnable(enableAudioCallback);
    }
    
    public final void setLiveListModel(@Nullable
    com.ixdevex.uplive.model.db.LiveListModel value) {
        liveListModel = value;
    }
    
    public final void setLogAudioTime(long value) {
        logAudioTime = value;
    }
    
    public final void setLogBufferTime(long value) {
        logBufferTime = value;
    }
    
    public final void setPlaying(boolean value) {
        isPlaying = value;
    }
    
    public final void setSurface(@Nullable
    android.view.Surface value) {
        String tag = TAG;
        Logger.d(tag, "setSurface " + value + ", old=" + surface);
        if (!Intrinsics.areEqual(surface, value)) {
            surface = value;
            Logger.d(tag, "real.setSurface=" + value + ", instance=" + instance);
            getOrCreatePlayer().setSurface(surface);
            if (surface == null) {
                PlayerRenderer.shared.detach();
            } else {
                PlayerRenderer.shared.attach(getOrCreatePlayer());
            }
        }
    }
    
    public final void setTimeStamp(long value) {
        timeStamp = value;
    }
    
    public final void setVideoDecoded(boolean value) {
        isVideoDecoded = value;
    }
    
    public final void setVideoHeight(int value) {
        videoHeight = value;
    }
    
    public final void setVideoPlayError(boolean value) {
        isVideoPlayError = value;
    }
    
    public final void setVideoWidth(int value) {
        videoWidth = value;
    }
    
    public final void setVolume(float value) {
        Logger.d(TAG, "setVolume " + value + ", old=" + volume);
        if (volume != value) {
            volume = value;
            getOrCreatePlayer().setVolume(value, value);
        }
    }
    
    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        TAG = "LivePlayerDelegate";
        shared = new LivePlayerDelegate();
        TAG = "LivePlayerDelegate";
        audioBuffer = new byte[1024];
        volume = 1.0F;
    }
    
    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\b\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006j\u0002\b\u0007j\u0002\b\b\u00a8\u0006\t"}, d2 = {"Lcom/ixdevex/uplive/player/LivePlayerDelegate$PlayerEvent;", "", "<init>", "(Ljava/lang/String;I)V", "RENDER_START", "ERROR", "BUFFER_START", "BUFFER_END", "OPEN_INPUT", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static enum PlayerEvent {
        RENDER_START,
        ERROR,
        BUFFER_START,
        BUFFER_END,
        OPEN_INPUT;
    }
}
