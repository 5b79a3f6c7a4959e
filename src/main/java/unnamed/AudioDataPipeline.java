package unnamed;

import java.util.ArrayDeque;

/**
 * Carries the live player's audio, frame by frame, to whoever records or mixes it. It keeps the
 * newest frames only: once it holds {@link #CAPACITY} frames the oldest one is dropped.
 */
public final class AudioDataPipeline {

    public static final AudioDataPipeline shared = new AudioDataPipeline();
    public static final int CAPACITY = 64;

    private final ArrayDeque<AudioFrame> frames = new ArrayDeque<>();

    private AudioDataPipeline() {
    }

    public synchronized void push(AudioFrame frame) {
        if (frames.size() >= CAPACITY) {
            frames.pollFirst();
        }
        frames.addLast(frame);
    }

    public synchronized AudioFrame poll() {
        return frames.pollFirst();
    }
}
