package com.ixdevex.uplive.live.conference;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cia.lv.R;

import unnamed.ConferenceUserModel;

/**
 * The floating window of a guest on the host's mic: the guest's stream view and a close button.
 * The host's close button kicks the guest out; a viewer's closes the guest's window.
 */
public class ConferenceWindow extends FrameLayout {

    /** Told when the window's close button is pressed. */
    public interface KickoutClickListener {
        void onCloseClick(Integer uid);

        void onKickoutClick(Integer uid);
    }

    private final TextView closeView;
    private KickoutClickListener kickoutClickListener;
    private View contentView;
    private ConferenceUserModel userModel;
    private boolean showOrWatch;
    private int uid;

    public ConferenceWindow(Context pageView) {
        super(pageView);
        closeView = new TextView(getContext());
        closeView.setText(R.string.conference_window_close);
        closeView.setOnClickListener(v -> {
            if (kickoutClickListener == null) {
                return;
            }
            if (showOrWatch) {
                kickoutClickListener.onKickoutClick(uid);
            } else {
                kickoutClickListener.onCloseClick(uid);
            }
        });
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setShowOrWatch(boolean showOrWatch) {
        this.showOrWatch = showOrWatch;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    /** Puts the guest's stream view under the close button. */
    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setKickoutClickListener(KickoutClickListener listener) {
        this.kickoutClickListener = listener;
    }

    public void setUserModel(ConferenceUserModel userModel) {
        this.userModel = userModel;
        setContentDescription(userModel != null ? userModel.getUsername() : null);
    }

    public ConferenceUserModel getUserModel() {
        return userModel;
    }
}
