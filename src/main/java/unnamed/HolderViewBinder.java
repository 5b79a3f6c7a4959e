package unnamed;

import android.view.View;

/** Binds the anchor's grade badge of a social row (the TextView tvGrade in it). */
public class HolderViewBinder {

    private GradeView gradeView;

    public void bind(View row) {
        if (row.findViewById(com.cia.lv.R.id.tvGrade) != null) {
            gradeView = new GradeView(row);
        }
    }

    public void setGrade(int grade) {
        if (gradeView != null) {
            gradeView.setGrade(grade);
        }
    }
}
