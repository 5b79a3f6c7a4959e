package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;

/** The label tag in the header of the room's user card (a label that is no VIP level). */
public class ProfileHeaderHelper {
    private final FragmentPresenter2 manager;
    private TextView labelText;

    public ProfileHeaderHelper(FragmentPresenter2 manager) {
        this.manager = manager;
    }

    public void initViews(View root) {
        labelText = (TextView) root.findViewById(R.id.tvLabel);
    }

    public void setLabelVisibility(int visibility) {
        if (labelText != null) {
            labelText.setVisibility(visibility);
        }
    }

    public void setLabel(String label) {
        if (labelText != null) {
            labelText.setText(label);
        }
    }
}
