package unnamed;

/** The room's chat as a second list (the landscape one). */
public class ChatHolder2 extends BaseDanmakuFragment {

    public ChatHolder2(FragmentPresenter2 manager) {
        super(manager);
    }
}
