package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.proto.ProfileSet;

/**
 * The nickname editor's delegate: its view (NickEditFragment) sends 10014 to save the name typed;
 * the screen sends 1000 when it is left with a changed name. A saved name is the user's name from
 * then on.
 */
public class NickEditManager extends ProfileFieldEditManager {

    private final NickEditFragment view;

    public NickEditManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new NickEditFragment(this, inflater, container);
        setDataController(view);
    }

    @Override
    String typedValue() {
        return view.getNickText();
    }

    @Override
    ProfileSet.Request request(String value) {
        return ProfileSet.Request.newBuilder().setUsername(value).build();
    }

    @Override
    void saved(String value) {
        UserPrefs.setUserName(value);
        EventBusHelper.post(new EditResultEvent("NICK_EDIT_SUCCESS"));
        showToast(R.string.edit_success);
    }

    @Override
    void clearChanged() {
        NickEditFragment.nickChanged = false;
    }
}
