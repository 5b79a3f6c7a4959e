/*
 * Fills FocusHolder's slots for a fans list: the screen's title and the row each user gets.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.widget.RecyclerHolder;

/** The view of a fans list (the users who follow someone). */
public class FansHolder extends FocusHolder {

    public FansHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }

    @Override
    protected int getTitle() {
        return R.string.profile_fans;
    }

    @Override
    protected RecyclerHolder<FollowUserModel> createRow(ViewGroup parent) {
        // Each row inflates item_follow_user and is bound by the profile adapter's FansHolder.
        // That class shares this one's simple name, so it has to be written with its full name.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_user, parent, false);
        return new com.ixdevex.uplive.profile.adapter.holder.FansHolder(presenter, row, true);
    }
}
