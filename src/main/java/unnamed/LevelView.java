package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * Shows a user's level in a row or screen: the text "Lv n" in the TextView with id tvLevel inside
 * the view it is given, or in that view itself when it is the TextView.
 */
public class LevelView {

    private final TextView levelText;

    public LevelView(View root) {
        View view = root.findViewById(R.id.tvLevel);
        levelText = (TextView) (view != null ? view : root);
    }

    public void setLevel(int level) {
        levelText.setText(levelText.getContext().getString(R.string.family_level_format, level));
    }
}
