package com.ixdevex.uplive.widget;

import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;

import java.util.List;

import unnamed.UserPrefs;

/** The review state of the user's own avatar. */
public final class AvatarFrameUtils {
    public static final AvatarFrameUtils INSTANCE = new AvatarFrameUtils();

    private AvatarFrameUtils() {
    }

    /**
     * Shows on the label the review state of the user's first avatar: 1 under review, 2 not
     * approved; any other state hides the label.
     */
    public void showAvatarIdentityStatus(TextView statusView) {
        if (statusView == null) {
            return;
        }
        List<ProfileInfoOuterClass.UserAvatarInfo> avatars = UserPrefs.getUserAvatars();
        int status = avatars == null || avatars.isEmpty() ? 0 : avatars.get(0).getIdentityStatus();
        if (status == 1) {
            statusView.setText(R.string.avatar_auditing);
        } else if (status == 2) {
            statusView.setText(R.string.avatar_audit_failed);
        }
        statusView.setVisibility(status == 1 || status == 2 ? View.VISIBLE : View.GONE);
    }
}
