/*
 * Companion.newInstance creates the dialog and sets all of its fields directly, before it is
 * shown. onCreateView then reads those fields once. It inflates the layout, loads the cover from a
 * local file path and builds the title from the author name and a tag. Of the other fields, only
 * videoPath is read back here, through getVideoPath.
 */
package com.ixdevex.uplive.live.capture;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.live.model.RoomInfoModel;

import java.io.File;

import unnamed.CachedConfig;
import unnamed.LiveRoomManager;
import unnamed.StringFormatter;

/**
 * Shows a clip just captured from the live stream: its cover, the room it comes from (anchor and
 * tag) and a button that closes it. The clip's video itself is played by no renderer here.
 */
public class CapturePlaybackDialog extends DialogFragment {

    /**
     * The single Companion instance lets callers write
     * CapturePlaybackDialog.Companion.newInstance(...).
     */
    public static final Companion Companion = new Companion();

    private LiveRoomManager manager;
    private String videoPath;
    private String coverPath;
    private CachedConfig houseInfo;
    private String authorName;
    private String userName;
    private String primaryTag;
    private String secondaryTag;
    private RoomInfoModel roomInfo;
    private boolean fromLive;

    public static final class Companion {

        private Companion() {
        }

        /**
         * Argument order matters: secondaryTag comes last, after roomInfo and fromLive, not next
         * to primaryTag. The fields must be set before the dialog's view is created, because
         * onCreateView reads them only then.
         */
        public CapturePlaybackDialog newInstance(LiveRoomManager manager, String videoPath, String coverPath,
                CachedConfig houseInfo, String authorName, String userName, String primaryTag,
                RoomInfoModel roomInfo, boolean fromLive, String secondaryTag) {
            CapturePlaybackDialog dialog = new CapturePlaybackDialog();
            dialog.manager = manager;
            dialog.videoPath = videoPath;
            dialog.coverPath = coverPath;
            dialog.houseInfo = houseInfo;
            dialog.authorName = authorName;
            dialog.userName = userName;
            dialog.primaryTag = primaryTag;
            dialog.roomInfo = roomInfo;
            dialog.fromLive = fromLive;
            dialog.secondaryTag = secondaryTag;
            return dialog;
        }
    }

    public String getVideoPath() {
        return videoPath;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.capture_playback_dialog, container, false);
        SimpleDraweeView cover = view.findViewById(R.id.sdCaptureCover);
        // coverPath is a file on the device, turned into a file Uri. A null or empty path leaves
        // the cover as the layout draws it.
        if (!TextUtils.isEmpty(coverPath)) {
            cover.setImageURI(Uri.fromFile(new File(coverPath)));
        }
        // primaryTag wins unless it is null or empty. For example, primary "" and secondary
        // "music" gives "music".
        String tag = TextUtils.isEmpty(primaryTag) ? secondaryTag : primaryTag;
        // A null author becomes "", so the title is never null. With no tag at all, the title is
        // just the author name.
        String title = authorName == null ? "" : authorName;
        if (!TextUtils.isEmpty(tag)) {
            // The format string receives the author first and the tag second.
            title = StringFormatter.format(getString(R.string.capture_playback_title), title, tag);
        }
        ((TextView) view.findViewById(R.id.tvCaptureTitle)).setText(title);
        // dismissAllowingStateLoss lets the close button work even after the fragment's state has
        // been saved, where a plain dismiss would throw.
        view.findViewById(R.id.tvCaptureClose).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
