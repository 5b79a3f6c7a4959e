package unnamed;

/** Another name of LiveSeatPanel (the dialogs of the room's seats). */
public class DialogManager extends LiveSeatPanel {

    public DialogManager(FragmentPresenter2 manager) {
        super(manager);
    }
}
