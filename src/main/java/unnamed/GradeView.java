package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * Shows a user's grade in a row or screen: the text "LV.n" on a badge whose colour changes every
 * ten grades. It binds the TextView with id tvGrade inside the view it is given, or that view
 * itself when it is the TextView.
 */
public class GradeView {

    private static final int[] BAND_COLORS = {
            R.color.widgets_grade_1, R.color.widgets_grade_2, R.color.widgets_grade_3,
            R.color.widgets_grade_4, R.color.widgets_grade_5};

    private final TextView gradeText;
    private final float defaultTextSize;

    public GradeView(View root) {
        View view = root.findViewById(R.id.tvGrade);
        gradeText = (TextView) (view != null ? view : root);
        defaultTextSize = gradeText.getTextSize();
    }

    public void setGrade(int grade) {
        gradeText.setText(gradeText.getContext().getString(R.string.widgets_grade_format, grade));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(gradeText.getResources().getDimension(R.dimen.widgets_tag_corner));
        background.setColor(gradeText.getResources().getColor(BAND_COLORS[Math.min(Math.max(grade - 1, 0) / 10, BAND_COLORS.length - 1)]));
        gradeText.setBackground(background);
    }

    /** Shows the grade with the text size of a dimension resource. */
    public void setGrade(int grade, int textSizeRes) {
        gradeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gradeText.getResources().getDimension(textSizeRes));
        setGrade(grade);
    }

    /** Back to the text size of the layout, showing the given grade. */
    public void reset(int grade) {
        gradeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        setGrade(grade);
    }

    public void setVisibility(int visibility) {
        gradeText.setVisibility(visibility);
    }
}
