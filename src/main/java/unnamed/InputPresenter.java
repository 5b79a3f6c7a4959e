package unnamed;

import android.view.View;

import com.cia.lv.R;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.model.user.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar of a chat beyond its text: the panel under it (chatBottom, opened by the more
 * button) and the photos picked there to send. Its callback hears when the text field gains or
 * loses the keyboard.
 */
public class InputPresenter {

    public interface Callback {
        void onKeyboardChanged(boolean isVisible);
    }

    private final BaseCardView manager;
    private final ChatBaseDC chatDc;
    private final List<String> selectedPaths = new ArrayList<>();
    private Callback callback;
    private View panel;

    public InputPresenter(BaseCardView manager, ChatBaseDC chatDc) {
        this.manager = manager;
        this.chatDc = chatDc;
        if (chatDc.rootView != null) {
            initViews(chatDc.rootView);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void initViews(View view) {
        panel = view.findViewById(R.id.chatBottom);
        View input = view.findViewById(R.id.etInput);
        if (input != null) {
            input.setOnFocusChangeListener((v, hasFocus) -> {
                if (callback != null) {
                    callback.onKeyboardChanged(hasFocus);
                }
            });
        }
    }

    /** Whether the panel under the input bar is open. */
    public boolean isPanelShown() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    /** Closes the panel; false when it was closed already. */
    public boolean hidePanel() {
        if (!isPanelShown()) {
            return false;
        }
        panel.setVisibility(View.GONE);
        return true;
    }

    public boolean hasSelection() {
        return !selectedPaths.isEmpty();
    }

    public int getSelectedCount() {
        return selectedPaths.size();
    }

    /** The paths of the photos picked. */
    public List<String> getSelectedPaths() {
        return new ArrayList<>(selectedPaths);
    }

    public void setSelectedPaths(List<String> paths) {
        selectedPaths.clear();
        if (paths != null) {
            selectedPaths.addAll(paths);
        }
    }

    /** Picks these photos, when the chat lets photos be sent. */
    public void setPhotos(List<PhotoModel> photoModels) {
        selectedPaths.clear();
        if (photoModels != null && manager instanceof ChatManager && ((ChatManager) manager).canSendPhotos(photoModels)) {
            for (PhotoModel photo : photoModels) {
                selectedPaths.add(photo.getPath());
            }
        }
    }

    public void clearSelection() {
        selectedPaths.clear();
    }

    /** The gift tab replaces the photo tab: the picked photos are dropped. */
    public void onGiftTabSelected() {
        clearSelection();
    }

    public void resume() {
        if (callback != null) {
            callback.onKeyboardChanged(chatDc.inputView.hasFocus());
        }
    }
}
