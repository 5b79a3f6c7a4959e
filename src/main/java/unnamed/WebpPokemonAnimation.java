/*
 * Plays an animation decoded from a local file, using the presenter's drawee holder, and pairs it
 * with a move component placed at the x, y offset when started.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

public class WebpPokemonAnimation extends PokemonAnimation {
    public File file;

    public WebpPokemonAnimation(FragmentPresenter2 fratagPresenter, @NonNull File file) {
        super(fratagPresenter);
        this.file = file;
    }

    /**
     * Does nothing unless the current component is a WebpAnimation.
     */
    public void stopPlayback() {
        if (this.current != null) {
            if (this.current instanceof WebpAnimation) {
                ((WebpAnimation) this.current).stop();
            }
        }
    }

    @Override
    public void onComponentComplete(Component component) {
        Logger.d("WebpPokemonAnimation", "onComponentComplete.component=" + component);
        // Completion of the WebP component itself is not passed up, so only the other components
        // reach the superclass handler.
        if (!(component instanceof WebpAnimation)) {
            super.onComponentComplete(component);
        }
    }

    @Override
    public void start() {
        super.start();
        addComponent(new MoveComponent(getContext(), new Offset(this.x, this.y)));
    }

    @Override
    public Animation createComponent() {
        return new WebpAnimation(getContext(), getPresenter().getDraweeHolder(), Uri.fromFile(this.file));
    }
}
