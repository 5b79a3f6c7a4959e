/*
 * Sets up the edit page for a recorded video. It reads the video path and an optional cover path
 * from the launching intent, falls back to a saved first frame, and plays the video on a loop with
 * that cover. Change-cover starts the cover picker with the same extras; next starts the publish
 * screen with a video post plus the original extras, then finishes. Playback follows the
 * lifecycle: play on resume, pause on pause, release before the base destroy.
 */
package unnamed;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.publish.FeedPublishActivity;
import com.ixdevex.uplive.record.coverselect.RecordCoverSelectActivity;

import java.io.File;
import java.util.Collections;

/**
 * The video edit page (RecordPlaybackFragment): plays the recorded video ("video", a file path)
 * over and over with its cover ("cover", the first frame until another is chosen); the cover can
 * be changed, and "next" writes the post with them.
 */
public class PlaybackBinder extends FragmentPresenter2 {

    private final String video;
    private final String cover;
    private final VideoPlayer player;

    public PlaybackBinder(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 view = new BaseFragment2(this, inflater, container);
        view.setContentView(R.layout.record_playback, inflater, container);
        setDataController(view);
        Intent intent = activity.getIntent();
        video = intent.getStringExtra("video");
        String chosen = intent.getStringExtra("cover");
        // With no chosen cover, the frame at time 0 is saved as cover_first.jpg; if this gives
        // null, the player content gets an empty cover URL.
        cover = !TextUtils.isEmpty(chosen) ? chosen : CoverSelectBinder.saveFrame(activity, video, 0L, "cover_first.jpg");
        FeedContentModel content = new FeedContentModel();
        content.setDynamicType(DynamicTypes.VIDEO);
        content.setResourceUrls(Collections.singletonList(video));
        content.setCoverUrl(cover == null ? "" : Uri.fromFile(new File(cover)).toString());
        player = new VideoPlayer(this);
        player.initViews(view.rootView);
        player.setLooping(true);
        player.load(content, VideoPlayer.State.defaultState());
        SimpleDraweeView coverView = view.findViewById(R.id.sdRecordCover);
        coverView.setImageURI(content.getCoverUrl());
        view.findViewById(R.id.tvChangeCover).setOnClickListener(v -> {
            Intent select = new Intent(activity, RecordCoverSelectActivity.class);
            // The cover picker receives all of this screen's extras, the video path among them.
            select.putExtras(intent);
            activity.startActivity(select);
        });
        view.findViewById(R.id.tvRecordNext).setOnClickListener(v -> {
            FeedContentModel post = new FeedContentModel();
            post.setDynamicType(DynamicTypes.VIDEO);
            post.setResourceUrls(Collections.singletonList(video));
            post.setCoverUrl(cover);
            // The recording's extras (its topic among them) go on to the post.
            activity.startActivity(new Intent(activity, FeedPublishActivity.class).putExtras(intent).putExtra("feedPublish", post));
            activity.finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
