package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdevex.uplive.proto.MallGuardConfig;

import java.util.List;

/** The guard grades of the guardian dialog's grid, the picked one marked. */
public class GuardLevelAdapter extends BaseAdapter {
    private final FragmentPresenter2 manager;
    private final List<MallGuardConfig.GradeInfo> grades;
    private MallGuardConfig.GradeInfo selected;

    public GuardLevelAdapter(FragmentPresenter2 manager, List<MallGuardConfig.GradeInfo> grades) {
        this.manager = manager;
        this.grades = grades;
    }

    public void setSelected(MallGuardConfig.GradeInfo selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public MallGuardConfig.GradeInfo getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(manager.getActivity());
        view.setGravity(Gravity.CENTER);
        MallGuardConfig.GradeInfo grade = getItem(position);
        view.setText("LV." + grade.getGrade());
        view.setSelected(selected != null && selected.getGrade() == grade.getGrade());
        return view;
    }
}
