/*
 * Checks when a host's live stream goes on air. hostStream makes the stream class registered for
 * type 61, inits it on a bare activity, starts it and joins a room, all before the main looper
 * runs. Publishing starts only once the main looper is idled. Destroying the stream before that
 * idle keeps it off the air.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.TestEnd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The host's stream: it publishes once its room is joined, and not when it ended before. */
@RunWith(RobolectricTestRunner.class)
public class HostStreamTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Returns with the join's queued main-thread work still waiting, so each test chooses what
     * happens before that work runs.
     */
    private StreamBase hostStream() throws Exception {
        StreamParamsModel params = new StreamParamsModel();
        params.setUid(100001L);
        params.setCdnUrl("rtmp://127.0.0.1/live/100001_single");
        // newInstance needs the registered class to have a no-argument constructor.
        StreamBase stream = (StreamBase) TypeRegistry.getClassForType(61).newInstance();
        stream.init(Robolectric.buildActivity(Activity.class).setup().get(), params, true);
        stream.start();
        ZegoParams room = new ZegoParams();
        room.setRoomId("7000001");
        room.setUid(100001L);
        room.setMixStreamId("7000001_mix");
        room.setSingleStreamId("100001_single");
        stream.joinRoom(room);
        return stream;
    }

    @Test
    public void publishesOnceTheRoomIsJoined() throws Exception {
        StreamBase stream = hostStream();
        // Not streaming yet: publishing waits for the queued main-looper work.
        assertFalse(stream.isStreaming());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stream.isStreaming());
        // It went on air at the first try, with no failed publish counted.
        assertEquals(0, stream.getPublishFailTimes());
    }

    @Test
    public void aStreamEndedWhileJoiningNeverGoesOnAir() throws Exception {
        StreamBase stream = hostStream();
        // The stream is destroyed before the main looper runs the joined room's work.
        stream.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stream.isStreaming());
    }
}
