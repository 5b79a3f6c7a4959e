/*
 * Builds the screen for picking a recorded video's cover frame. On construction it reads the
 * "video" path from the activity's intent, measures the video's duration and saves FRAMES evenly
 * spaced frames as JPEGs in the cache. A frame that can't be saved keeps an empty (null) slot, so
 * slots still line up with list positions. The frames feed a horizontal list, and a single tap on
 * a row makes that frame the chosen one and shows it in the preview. The done button returns to
 * the playback activity with the incoming extras, plus "cover" when a frame was chosen, then
 * finishes this screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.record.coverselect.RecordCoverSelectAdapter;
import com.ixdevex.uplive.record.playback.RecordPlaybackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The cover page of a recorded video (RecordCoverSelectFragment): frames taken across the video
 * ("video") to pick from; "done" returns to the video edit page with the picked frame as its
 * cover.
 */
public class CoverSelectBinder extends FragmentPresenter2 {

    /** Frames offered. */
    public static final int FRAMES = 8;

    /**
     * One slot per frame index, FRAMES in all, null where saveFrame returned null; adapter
     * positions index straight into it, so its length and order must match what the adapter was
     * given.
     */
    private final List<File> frames = new ArrayList<>();
    /**
     * Stays null until a row holding a saved frame is tapped; while null, the result intent
     * carries no "cover".
     */
    private File chosen;

    public CoverSelectBinder(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 view = new BaseFragment2(this, inflater, container);
        view.setContentView(R.layout.cover_select, inflater, container);
        setDataController(view);
        final String video = activity.getIntent().getStringExtra("video");
        // In milliseconds; a failed or missing read gives 0, which makes every frame request time
        // 0.
        long duration = duration(video);
        for (int i = 0; i < FRAMES; i++) {
            // Milliseconds times i, divided by FRAMES, then times 1000 for the microseconds
            // getFrameAtTime takes. For 8000 ms and i = 3: 8000*3/8 = 3000 ms, so 3,000,000 µs.
            // Multiplying before dividing keeps integer precision, and frames cover 0 to 7/8 of
            // the video, never its very end.
            String path = saveFrame(activity, video, duration * i / FRAMES * 1000L, "cover_" + i + ".jpg");
            frames.add(path == null ? null : new File(path));
        }
        final SimpleDraweeView preview = view.findViewById(R.id.sdCoverPreview);
        RecyclerView list = view.findViewById(R.id.recyclerCovers);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        RecordCoverSelectAdapter adapter = new RecordCoverSelectAdapter();
        adapter.setFiles(frames);
        list.setAdapter(adapter);
        // Answers true only for a completed single tap, so drags and scrolls over a row don't
        // select it.
        final GestureDetector taps = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // The detector only sees events that land over a row; a tap that it confirms
                // selects that row.
                if (child != null && taps.onTouchEvent(e)) {
                    File frame = frames.get(rv.getChildAdapterPosition(child));
                    if (frame != null) {
                        chosen = frame;
                        preview.setImageURI(Uri.fromFile(frame));
                    }
                }
                // Returning false never claims the gesture, so the list still scrolls and its rows
                // still get their touches.
                return false;
            }
        });
        view.findViewById(R.id.tvCoverDone).setOnClickListener(v -> {
            Intent back = new Intent(activity, RecordPlaybackActivity.class);
            // Copies every extra of the incoming intent, "video" included, so the playback page
            // gets back the state it sent.
            back.putExtras(activity.getIntent());
            if (chosen != null) {
                back.putExtra("cover", chosen.getAbsolutePath());
            }
            // Brings back an existing playback activity and clears the ones above it, instead of
            // stacking a new copy.
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(back);
            activity.finish();
        });
    }

    /**
     * Reads METADATA_KEY_DURATION in milliseconds; a missing value or a RuntimeException from the
     * retriever gives 0, and the retriever is released either way.
     */
    private long duration(String video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0L : Long.parseLong(millis);
        } catch (RuntimeException e) {
            Logger.error(e);
            return 0L;
        } finally {
            release(retriever);
        }
    }

    /** Saves the video's frame at a time (microseconds) as a JPEG in the cache; null when there is none. */
    public static String saveFrame(Context context, String video, long timeUs, String name) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video);
            // The one-argument getFrameAtTime uses the closest sync frame, so the picture can come
            // from near the requested time rather than exactly at it; null means no frame could be
            // taken.
            Bitmap frame = retriever.getFrameAtTime(timeUs);
            if (frame == null) {
                return null;
            }
            // The name is fixed per index ("cover_" + i + ".jpg"), so each run overwrites the
            // previous run's files in the cache.
            File file = new File(context.getCacheDir(), name);
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90; the stream closes even if compress throws, and the exception
                // then goes to the outer catch and gives null.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * Any exception from release is only logged, so the finally blocks never replace the value
     * being returned.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
