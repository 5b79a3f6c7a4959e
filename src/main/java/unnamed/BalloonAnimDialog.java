/*
 * A dialog that plays the balloon draw's animation. When the dialog is dismissed, by a tap or in
 * any other way, it opens the draw's result dialog with the same result and presenter.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.live.balloon.BalloonDrawDialog;

/** The balloon draw's animation (fetched into the cache); a tap ends it and shows the draw's outcome. */
public class BalloonAnimDialog extends Dialog {

    public BalloonAnimDialog(final LuckDrawResult result, final FragmentPresenter2 manager) {
        super(manager.getContext());
        View view = LayoutInflater.from(manager.getContext()).inflate(R.layout.balloon_anim_dialog, null);
        SimpleDraweeView anim = view.findViewById(R.id.sdBalloonAnim);
        // Auto-play starts an animated image as soon as it loads; the image is read from the local
        // file PayHelper.cacheFile gives for the url, not fetched by url.
        anim.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(Uri.fromFile(PayHelper.cacheFile(manager.getContext(), UserManager.getBalloonDrawAnimUrl()))).build());
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
        // Any dismissal opens the result dialog, so cancelling with back also leads to it.
        setOnDismissListener(d -> new BalloonDrawDialog(result, manager).show());
    }
}
