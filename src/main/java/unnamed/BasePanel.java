package unnamed;

import android.view.View;

import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;

/** A panel of a chat's input bar (of the chat's view side chatDc): it belongs to the chat's manager and finds its views in the chat's view. */
public abstract class BasePanel {

    private final BaseCardView manager;

    public BasePanel(BaseCardView manager, ChatBaseDC chatDc) {
        this.manager = manager;
    }

    public BaseCardView getManager() {
        return manager;
    }

    /** Finds and binds the panel's views. */
    public abstract void initViews(View view);
}
