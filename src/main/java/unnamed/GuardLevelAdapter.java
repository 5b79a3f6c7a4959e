/*
 * Lets the shared guard grid show each grade as "LV." followed by its number, and match the picked
 * grade by that number.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallGuardConfig;

import java.util.List;

/** The guard grades of the guardian dialog's grid, the picked one marked. */
public class GuardLevelAdapter extends GuardGridAdapter<MallGuardConfig.GradeInfo> {

    public GuardLevelAdapter(FragmentPresenter2 manager, List<MallGuardConfig.GradeInfo> grades) {
        super(manager, grades);
    }

    @Override
    protected String text(MallGuardConfig.GradeInfo grade) {
        // Grade 3 shows as LV.3.
        return "LV." + grade.getGrade();
    }

    @Override
    protected boolean same(MallGuardConfig.GradeInfo a, MallGuardConfig.GradeInfo b) {
        return a.getGrade() == b.getGrade();
    }
}
