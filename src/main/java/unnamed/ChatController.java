package unnamed;

import com.ixdevex.uplive.model.json.LiveLoudSpeak;

import java.util.ArrayList;
import java.util.List;

/** The room's loud speaker: messages users pay to show over every room, one after the other. */
public class ChatController extends BaseDanmakuFragment {

    private final List<LiveLoudSpeak> waiting = new ArrayList<>();
    private LiveLoudSpeak showing;

    public ChatController(FragmentPresenter2 manager) {
        super(manager);
    }

    public void addLoudSpeak(LiveLoudSpeak speak) {
        waiting.add(speak);
        if (showing == null) {
            next();
        }
    }

    public void showLoudSpeak(LiveLoudSpeak speak) {
        showing = speak;
    }

    public LiveLoudSpeak getShowing() {
        return showing;
    }

    /** The shown one is done: the next one shows. */
    public void next() {
        showing = waiting.isEmpty() ? null : waiting.remove(0);
    }

    @Override
    public void refresh() {
        if (showing == null) {
            next();
        }
    }
}
