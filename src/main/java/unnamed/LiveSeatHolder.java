/*
 * Holds the seat panel's state: the conference users' ids, the last guard info and apply response,
 * and whether the panel counts as showing. show, hide, dismiss and onClose only set that flag, and
 * a back press is reported as handled while it is set. reload empties the users before the panel
 * refreshes.
 */
package unnamed;

import com.ixdevex.uplive.model.json.GuardExtraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of the room's seats: the guests on the mics, the applications to join, and the
 * guardians' seats with their info.
 */
public class LiveSeatHolder extends BaseDanmakuFragment {

    private final List<Integer> users = new ArrayList<>();
    private GuardExtraInfo guardInfo;
    private boolean showing;
    private MultiApplyResponse lastApply;

    public LiveSeatHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void addConferenceUser(int uid) {
        // Keeps each uid once, in the order first added.
        if (!users.contains(uid)) {
            users.add(uid);
        }
    }

    public List<Integer> getUsers() {
        // Callers get a copy, so changing it leaves the panel's list alone.
        return new ArrayList<>(users);
    }

    public void onApplySuccess(MultiApplyResponse response) {
        this.lastApply = response;
    }

    public void setGuardInfo(GuardExtraInfo info) {
        this.guardInfo = info;
    }

    public GuardExtraInfo getGuardInfo() {
        return guardInfo;
    }

    public void refreshGuardPanel() {
        refresh();
    }

    public void reload() {
        users.clear();
        refresh();
    }

    public void show() {
        showing = true;
    }

    public void hide() {
        showing = false;
    }

    public void dismiss() {
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean handleBackPressed() {
        // The flag is not cleared here; the panel stays showing after the back press.
        return showing;
    }

    @Override
    public void onClose() {
        dismiss();
    }
}
