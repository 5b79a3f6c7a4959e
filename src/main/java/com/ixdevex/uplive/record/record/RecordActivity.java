/*
 * onCreate fires the system video-capture intent, and onActivityResult handles the reply. A
 * returned content URI is streamed by copyToCache into a timestamped file under getCacheDir, and
 * that file's path goes to the playback screen as the "video" extra. The activity finishes after
 * any reply to its own request, so it never lingers between the camera and the editor.
 */
package com.ixdevex.uplive.record.record;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.record.playback.RecordPlaybackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.Logger;

/**
 * Records a short video with the device's camera app, keeps it in the app's cache and opens it in
 * the video edit page (RecordPlaybackActivity). The topic ("KEY_TOPIC") and feed config
 * ("config") that started the recording go along with it.
 */
public class RecordActivity extends BaseUpActivity {

    public static final int REQUEST_CAPTURE = 301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the capture started earlier is still pending,
        // and starting it again would open a second camera.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the capture intent, so the screen closes at once.
                showToast(R.string.record_no_camera);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes fall through without finishing the activity.
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = copyToCache(data.getData());
            if (path != null) {
                Intent playback = new Intent(this, RecordPlaybackActivity.class);
                if (getIntent().getExtras() != null) {
                    // Forwarding all incoming extras carries the topic and config along; "video"
                    // is put afterwards, so it overrides any incoming "video" extra.
                    playback.putExtras(getIntent().getExtras());
                }
                playback.putExtra("video", path);
                startActivity(playback);
            }
        }
        // Reached on success, cancel, an empty result or a failed copy alike.
        finish();
    }

    private String copyToCache(Uri video) {
        File file = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(video); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which stops the loop; a zero-length video still
            // yields an empty file and a path.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.error(e);
            showToast(R.string.feed_publish_failure);
            return null;
        }
    }
}
