package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cia.lv.R;

/**
 * Shows a user's official verification badge from the user's officialAuth field: an auth level of
 * 1 or more shows the badge (its image level is the auth level), below 1 hides it. It binds the
 * ImageView with id ivOfficialAuth inside the view it is given, or that view itself when it is the
 * ImageView. The rows name the one call in several ways; each is {@link #showAuth}.
 */
public class AuthBadgeHelper {

    private final ImageView badge;

    public AuthBadgeHelper(View root) {
        View view = root.findViewById(R.id.ivOfficialAuth);
        badge = (ImageView) (view != null ? view : root);
    }

    /** Shows the badge of an auth level at the size of two dimension resources; false when it is hidden. */
    public boolean showAuth(int officialAuth, int widthRes, int heightRes) {
        if (officialAuth < 1) {
            badge.setVisibility(View.GONE);
            return false;
        }
        ViewGroup.LayoutParams params = badge.getLayoutParams();
        int width = badge.getResources().getDimensionPixelSize(widthRes);
        int height = badge.getResources().getDimensionPixelSize(heightRes);
        if (params == null) {
            badge.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            badge.setLayoutParams(params);
        }
        badge.setImageResource(R.drawable.widgets_official_auth);
        badge.setImageLevel(officialAuth);
        badge.setVisibility(View.VISIBLE);
        return true;
    }

    public boolean setOfficialAuth(int officialAuth, int widthRes, int heightRes) {
        return showAuth(officialAuth, widthRes, heightRes);
    }

    public boolean showOfficialAuth(int officialAuth, int widthRes, int heightRes) {
        return showAuth(officialAuth, widthRes, heightRes);
    }

    public boolean showAuthBadge(int officialAuth, int widthRes, int heightRes) {
        return showAuth(officialAuth, widthRes, heightRes);
    }

    public boolean setAuth(int officialAuth, int widthRes, int heightRes) {
        return showAuth(officialAuth, widthRes, heightRes);
    }

    public void setVisibility(int visibility) {
        badge.setVisibility(visibility);
    }
}
