package unnamed;

/** Hears the background music the host mixes into the show: started, ended, or failed. */
public interface AudioMixerListener {

    void onMixStart(String path);

    void onMixComplete(String path);

    void onMixError(String path, Exception error);
}
