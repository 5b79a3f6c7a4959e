package unnamed;

import java.io.File;

/**
 * Plays the treasure box animation (a cached webp with its sound) when a box fills; the count is
 * the number of full boxes. Drawing the animation is the renderer's: this part keeps what plays.
 */
public class BoxAnimHolder extends BaseDanmakuFragment {

    private File webpFile;
    private File voiceFile;
    private int fullCount;

    public BoxAnimHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void playBoxAnim(File webpFile, File voiceFile, int fullCount) {
        this.webpFile = webpFile;
        this.voiceFile = voiceFile;
        this.fullCount = fullCount;
    }

    public boolean isPlaying() {
        return webpFile != null && webpFile.exists();
    }

    public int getFullCount() {
        return fullCount;
    }
}
