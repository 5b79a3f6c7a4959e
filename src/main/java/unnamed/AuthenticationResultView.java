/*
 * Shows the outcome of an authentication check on one inflated screen: a toolbar title, a status
 * image, a message line, and a hint line that stays hidden until a failure asks for it. The show
 * methods change views that initViews looks up, so initViews must have run before any of them is
 * called. The verified flag is only stored for callers to read and write; none of the show methods
 * sets or reads it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.base.UpToolBar;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class AuthenticationResultView extends BaseFragment2 {

    private UpToolBar toolbar;
    private ImageView statusImage;
    private TextView errorMessage;
    private TextView errorHint;
    private boolean verified = false;

    public AuthenticationResultView(@NonNull FragmentPresenter2 presenter, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);

        inflateContent(R.layout.authentication_result, inflater, container);
    }

    @Override
    public void initViews() {
        toolbar = new UpToolBar(rootView, manager.activity);
        toolbar.setTitleText(context.getString(R.string.authentication));

        errorMessage = rootView.findViewById(R.id.tvErrorMessage);
        errorHint = rootView.findViewById(R.id.tvErrorHint1);
        // The hint starts hidden, and only showFailure changes it, only ever to VISIBLE, so once
        // shown it stays visible for the life of this view.
        errorHint.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(errorHint, View.GONE);
        statusImage = rootView.findViewById(R.id.image);
    }

    public void showFailure(String message, boolean showHint) {
        statusImage.setImageResource(R.mipmap.authentication_failed);
        errorMessage.setText(message);
        // Only this method sets the message color; showProcessing and showSuccess change the image
        // and text but leave the color as it was.
        errorMessage.setTextColor(getColor(R.color.txt_black_3));
        if (showHint) {
            errorHint.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(errorHint, View.VISIBLE);
        }
    }

    public void showProcessing() {
        statusImage.setImageResource(R.mipmap.authentication_processing);
        errorMessage.setText(R.string.authentication_processing);
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void showSuccess() {
        statusImage.setImageResource(R.mipmap.authentication_success);
        errorMessage.setText(R.string.authentication_success);
    }
}
