/*
 * Shows a banner inside carouselContainer that counts down to an anchor starting or ending, driven
 * by JSON pushes. Every state change goes through handleMessage on one handler, and the countdown
 * is this object run as a Runnable that re-posts itself each second. onAnchorComing schedules
 * MSG_START after restTime minus showTime seconds; its countdown ends in MSG_STOP, which shows the
 * playing state. onAnchorLiving schedules MSG_LIVING in the same way; its countdown ends in
 * MSG_OFFLINE, which hides the banner and resets state to -1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LiveHouseRemindView extends BaseDanmakuFragment implements Runnable, Handler.Callback {

    public static final String TAG = "liveHouse";

    private final int STATE_START = 0;
    private final int STATE_PLAYING = 1;
    private final int STATE_END = 2;
    private final int MSG_START = 1000;
    private final int MSG_STOP = 1001;
    private final int MSG_LIVING = 1002;
    private final int MSG_OFFLINE = 1003;
    private View remindLayout, contentBg;
    private TextView remindText, leftTimeText;
    private ImageView remindIcon;
    /**
     * Set by the push handlers before the start message fires, and decremented once per tick by
     * run.
     */
    private int remainingSeconds = 0;
    /**
     * -1 means no reminder is active; in that case onVisibilityChanged does not reveal the banner.
     */
    private int state = -1;
    private boolean expanded = false;
    private final Handler handler;
    /**
     * True from MSG_START or MSG_LIVING until MSG_STOP or MSG_OFFLINE. While it is true, pushes
     * with a positive restTime are ignored; before the start message fires it is still false, so a
     * new push replaces the pending schedule.
     */
    private boolean countingDown;

    public LiveHouseRemindView(FragmentPresenter2 presenter) {
        super(presenter);
        // Handler(Callback) binds to the looper of the constructing thread and routes every
        // message to handleMessage.
        handler = new Handler(this);
    }

    /**
     * The expanded state flips the icon vertically, shows the time text and swaps the background.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        int scaleY, visibility;
        int drawableRes;
        if (expanded) {
            scaleY = -1;
            visibility = View.VISIBLE;
            drawableRes = R.drawable.livehouse_anchor_remind_expand_bg;
        } else {
            scaleY = 1;
            visibility = View.GONE;
            drawableRes = R.drawable.livehouse_anchor_remind_narrow_bg;
        }
        remindIcon.setScaleY(scaleY);
        leftTimeText.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(leftTimeText, visibility);
        contentBg.setBackgroundResource(drawableRes);
    }

    @Override
    public void initViews(@NonNull View v) {
        super.initViews(v);
        FrameLayout carouselContainer = v.findViewById(R.id.carouselContainer);
        remindLayout = View.inflate(getManager().context, R.layout.livehouse_anchor_remind, null);
        contentBg = remindLayout.findViewById(R.id.contentBg);
        remindText = remindLayout.findViewById(R.id.remindTv);
        remindIcon = remindLayout.findViewById(R.id.remindIcon);
        leftTimeText = remindLayout.findViewById(R.id.leftTimeTv);

        carouselContainer.addView(remindLayout);
        // Kept hidden until a push sets a state.
        setRemindVisible(false);
        remindText.setOnClickListener(this::onRemindClicked);
        remindIcon.setOnClickListener(this::onIconClicked);
    }

    private void onRemindClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        // The text toggles expansion except in the playing state, which has no countdown to show.
        if (state != STATE_PLAYING) {
            setExpanded(!expanded);
        }
    }

    private void onIconClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        // In the playing state the icon is the close icon and hides the banner. The state stays
        // STATE_PLAYING, so the next onVisibilityChanged(true) shows the banner again.
        if (state == STATE_PLAYING) {
            setRemindVisible(false);
        } else {
            setExpanded(!expanded);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending start or stop message and the countdown runnable, so nothing runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private void setRemindVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        remindLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(remindLayout, visibility);
    }

    @Override
    public void onVisibilityChanged(boolean foreground) {
        super.onVisibilityChanged(foreground);
        if (state == -1) return;
        setRemindVisible(foreground);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_START:
                countingDown = true;
                setState(STATE_START, true);
                // The first tick runs at once and decrements before displaying. With
                // remainingSeconds 3 it shows 2, then 1 a second later, then 0, and a second after
                // that it sends MSG_STOP or MSG_OFFLINE.
                handler.post(this);
                break;
            case MSG_STOP:
                countingDown = false;
                setState(STATE_PLAYING, false);
                break;
            case MSG_LIVING:
                countingDown = true;
                setState(STATE_END, true);
                handler.post(this);
                break;
            case MSG_OFFLINE:
                countingDown = false;
                // Resetting to -1 stops later visibility changes from revealing the banner.
                state = -1;
                setRemindVisible(false);
                break;
        }
        return true;
    }

    private void setState(int state, boolean withCountdown) {
        this.state = state;
        updateRemindView();
        // Runs after updateRemindView, so it overrides the icon flip that updateRemindView applied
        // from the previous expanded value.
        setExpanded(withCountdown);
        setRemindVisible(true);
    }

    public void onAnchorComing(String msg) {
        try {
            Logger.d(TAG, "onAnchorComing json---->" + msg);

            if (!TextUtils.isEmpty(msg)) {
                // Malformed JSON or a non-object value throws here and is logged by the catch
                // below.
                JsonObject json = JsonParser.parseString(msg).getAsJsonObject();
                if (json.has("restTime")) {
                    int restTime = json.get("restTime").getAsInt();
                    // A restTime of zero or less cancels anything pending and switches straight to
                    // the playing state.
                    if (restTime <= 0) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(MSG_STOP);
                    } else {
                        // A running countdown is never restarted by a later push.
                        if (countingDown) {
                            return;
                        }
                        // Without showTime a positive restTime is ignored, and any pending
                        // schedule is kept.
                        if (!json.has("showTime")) {
                            return;
                        } else {
                            handler.removeCallbacksAndMessages(null);
                        }
                        int showTime = json.get("showTime").getAsInt();
                        // For example, restTime 300 and showTime 60 give waitSeconds 240, so the
                        // countdown starts 240000 ms later from 60. With restTime 30 and showTime
                        // 60 it starts at once from 30.
                        int waitSeconds = restTime - showTime;
                        long delay = 0L;
                        if (waitSeconds <= 0) {
                            remainingSeconds = restTime;
                        } else {
                            remainingSeconds = showTime;
                            delay = waitSeconds * 1000;
                        }
                        handler.sendEmptyMessageDelayed(MSG_START, delay);
                    }
                }
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    public void onAnchorLiving(String msg) {
        try {
            Logger.d(TAG, "onAnchorLiving json---->" + msg);

            if (!TextUtils.isEmpty(msg)) {
                JsonObject json = JsonParser.parseString(msg).getAsJsonObject();
                if (json.has("restTime")) {
                    int restTime = json.get("restTime").getAsInt();
                    if (restTime <= 0) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(MSG_OFFLINE);
                    } else {
                        if (countingDown) {
                            return;
                        }
                        if (!json.has("showTime")) {
                            return;
                        } else {
                            handler.removeCallbacksAndMessages(null);
                        }
                        int showTime = json.get("showTime").getAsInt();
                        int waitSeconds = restTime - showTime;
                        long delay = 0L;
                        if (waitSeconds <= 0) {
                            remainingSeconds = restTime;
                        } else {
                            remainingSeconds = showTime;
                            delay = waitSeconds * 1000;
                            // While waiting for the end countdown, the playing state is shown
                            // straight away.
                            handler.sendEmptyMessage(MSG_STOP);
                        }
                        handler.sendEmptyMessageDelayed(MSG_LIVING, delay);
                    }
                }
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    public void onAnchorOffline(String msg) {
        try {
            Logger.d(TAG, "onAnchorOffline json---->" + msg);

            if (!TextUtils.isEmpty(msg)) {
                JsonObject json = JsonParser.parseString(msg).getAsJsonObject();
                if (json.has("restTime")) {
                    int restTime = json.get("restTime").getAsInt();
                    // Only a restTime of zero or less acts here; a positive value is ignored.
                    if (restTime <= 0) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(MSG_OFFLINE);
                    }
                }
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    @Override
    public void run() {
        if (remainingSeconds > 0) {
            remainingSeconds -= 1;
            updateLeftTime();
            handler.postDelayed(this, 1000);
        } else {
            // A countdown from STATE_START leads to the playing state; any other state leads to
            // offline.
            handler.removeCallbacks(this);
            if (state == STATE_START) {
                handler.sendEmptyMessage(MSG_STOP);
            } else {
                handler.sendEmptyMessage(MSG_OFFLINE);
            }
        }
    }

    private void updateLeftTime() {
        String leftTime = TimeFormatter.formatCountdown(remainingSeconds);
        leftTimeText.setText(leftTime);
    }

    private void updateRemindView() {
        // A content of 0 means no string, so for state -1 the text is cleared and the expand icon
        // is kept.
        int icon = R.mipmap.icon_expand, content = 0;
        if (state == STATE_START) {
            content = R.string.livehouse_anchor_left_start;
        } else if (state == STATE_END) {
            content = R.string.livehouse_anchor_left_end;
        } else if (state == STATE_PLAYING) {
            icon = R.mipmap.home_window_close;
            content = R.string.livehouse_anchor_playing;
        }
        if (expanded) {
            remindIcon.setScaleY(-1);
        } else {
            remindIcon.setScaleY(1);
        }
        remindIcon.setImageResource(icon);
        if (content > 0) {
            remindText.setText(getManager().getString(content));
        } else {
            remindText.setText("");
        }
    }
}
