package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;

/** Another name of the live room's presenter (the one its profile card is built with). */
public abstract class LiveRoomManager extends LiveManager {

    public LiveRoomManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    public LiveRoomManager(BaseActivity activity) {
        super(activity);
    }
}
