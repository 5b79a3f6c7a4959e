package unnamed;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Notes for a stream's logs: the streams a callback names, and the last steps (marks) a frame
 * went through on its way to the SDK (a frame stuck between two marks shows where).
 */
public final class StreamDiagnostics {

    private static final int[] marks = new int[8];
    private static int count;

    private StreamDiagnostics() {
    }

    public static String describeStreams(ZegoStreamInfo[] streams) {
        if (streams == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder("[");
        for (ZegoStreamInfo stream : streams) {
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(stream == null ? "null" : stream.userID + ":" + stream.streamID);
        }
        return text.append(']').toString();
    }

    public static synchronized void mark(int step) {
        marks[count % marks.length] = step;
        count++;
    }

    /** The last marks, oldest first. */
    public static synchronized int[] getMarks() {
        int size = Math.min(count, marks.length);
        int[] last = new int[size];
        for (int i = 0; i < size; i++) {
            last[i] = marks[(count - size + i) % marks.length];
        }
        return last;
    }

    public static synchronized void resetLogs() {
        count = 0;
    }
}
