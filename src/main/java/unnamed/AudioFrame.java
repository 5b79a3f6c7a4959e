package unnamed;

/** One block of PCM audio taken from the live player, with its timestamp (microseconds) and rate. */
public class AudioFrame {

    public final byte[] data;
    public final int length;
    public final int channels;
    public final long timeStamp;
    public final int sampleRate;
    public final boolean last;

    public AudioFrame(byte[] data, int length, int channels, long timeStamp, int sampleRate, boolean last) {
        this.data = data;
        this.length = length;
        this.channels = channels;
        this.timeStamp = timeStamp;
        this.sampleRate = sampleRate;
        this.last = last;
    }
}
