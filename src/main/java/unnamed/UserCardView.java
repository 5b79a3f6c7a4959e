package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * The follow button of a user's row (btnFollow): "Follow" for a user not followed, "Following"
 * (and selected) for one followed; a tap does what the row's screen gives it.
 */
public class UserCardView {

    private final TextView button;

    public UserCardView(View root) {
        button = root.findViewById(R.id.btnFollow);
    }

    /** Shows whether the user is followed; the country is the user's, for screens that show it. */
    public void bind(boolean followed, String country) {
        setFollowStatus(followed, country);
    }

    public void setFollowStatus(boolean followed, String country) {
        button.setVisibility(View.VISIBLE);
        button.setSelected(followed);
        button.setText(followed ? R.string.live_have_attention : R.string.live_follow);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setVisibility(int visibility) {
        button.setVisibility(visibility);
    }
}
