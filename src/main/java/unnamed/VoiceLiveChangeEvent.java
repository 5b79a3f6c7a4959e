package unnamed;

/** The room part whose room changed between a video and a voice live. */
public class VoiceLiveChangeEvent {

    public final BaseDanmakuFragment source;

    public VoiceLiveChangeEvent(BaseDanmakuFragment source) {
        this.source = source;
    }
}
