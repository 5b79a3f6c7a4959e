/*
 * Inflates the family page and wires its entry points to navigation or to messages for
 * FamilyMineManager, reading the current family from manager.getResult() at click time instead of
 * keeping a copy. One container has three states: a loading text shown only before any result, the
 * family content that bind fills, and a child fragment in familyMineState that showState puts in
 * place. bind removes any such child before it shows the content, so the two never appear
 * together. The error view's retry sends MSG_LOAD back to the manager.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.family.model.FamilyTaskModel;

/**
 * The view of a family's page ({@link FamilyMineManager}): the family, the ways to its members,
 * rank and settings, the user's tasks, and in its place a child page (no family, or not loaded:
 * see {@link #getErrorView()}).
 */
public class FamilyMineDelegate extends BaseDataController {

    private final FamilyMineManager manager;
    private final UpToolBar toolBar;
    private final View content;
    private final TextView stateText;
    /**
     * Holds one row per task; bind empties and refills it.
     */
    private final LinearLayout tasks;

    public FamilyMineDelegate(FamilyMineManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        this.manager = manager;
        setContentView(R.layout.family_mine, inflater, container);
        toolBar = new UpToolBar(rootView, getActivity());
        toolBar.setTitleRes(R.string.family_mine_title);
        content = findViewById(R.id.layoutFamilyMine);
        stateText = findViewById(R.id.tvFamilyMineLoading);
        tasks = findViewById(R.id.layoutFamilyTasks);
        findViewById(R.id.btnFamilyApply).setOnClickListener(v -> manager.sendEmptyMessage(FamilyMineManager.MSG_APPLY));
        // The handlers read the family when tapped, so after a reload they follow the newest
        // result.
        findViewById(R.id.tvFamilyMembersEntry).setOnClickListener(v -> AppNavigator.openFamilyMembers(context, family()));
        findViewById(R.id.tvFamilyRankEntry).setOnClickListener(v ->
                AppNavigator.openFamilyRankById(context, family().getId(), family().getName()));
        findViewById(R.id.tvFamilyModifyEntry).setOnClickListener(v -> AppNavigator.openFamilyModify(context, manager.getResult().detail));
        findViewById(R.id.tvFamilyApplyEntry).setOnClickListener(v -> AppNavigator.openFamilyMembersApplyList(context, family()));
    }

    private FamilyModel family() {
        return manager.getResult().detail.getFamily();
    }

    /**
     * The loading text appears only before the first result; a reload keeps the old content on
     * screen.
     */
    void showLoading() {
        if (manager.getResult() == null) {
            stateText.setVisibility(View.VISIBLE);
        }
    }

    /** Shows a child page (no family, or the page didn't load) in place of the family. */
    void showState(Fragment state) {
        stateText.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        // commitAllowingStateLoss lets the swap run even after the fragment's state has been
        // saved, where commit would throw; the change may then be lost when the state is restored.
        manager.getFragment().getChildFragmentManager().beginTransaction().replace(R.id.familyMineState, state)
                .commitAllowingStateLoss();
    }

    void bind(FamilyPageResult result) {
        Fragment state = manager.getFragment().getChildFragmentManager().findFragmentById(R.id.familyMineState);
        // Removes the child page left by showState, so it doesn't cover the family content.
        if (state != null) {
            manager.getFragment().getChildFragmentManager().beginTransaction().remove(state).commitAllowingStateLoss();
        }
        stateText.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        FamilyDetailModel detail = result.detail;
        FamilyModel family = detail.getFamily();
        // The owner alone sees the modify and apply-list entries.
        boolean owner = family.getOwnerUid() == UserPrefs.getUserId();
        toolBar.setTitleText(family.getName());
        if (!TextUtils.isEmpty(family.getAvatar())) {
            this.<SimpleDraweeView>findViewById(R.id.ivFamilyAvatar).setImageURI(family.getAvatar());
        }
        this.<TextView>findViewById(R.id.tvFamilyName).setText(family.getName());
        this.<TextView>findViewById(R.id.tvFamilyId).setText(context.getString(R.string.family_id_value, family.getId()));
        this.<TextView>findViewById(R.id.tvFamilyNotice).setText(family.getNotice());
        this.<TextView>findViewById(R.id.tvFamilyMembers).setText(context.getString(R.string.family_members_value,
                detail.getImGroup().getTotal(), detail.getImGroup().getLimit()));
        this.<TextView>findViewById(R.id.tvFamilyHot).setText(String.valueOf(family.getHot()));
        findViewById(R.id.tvFamilyModifyEntry).setVisibility(owner ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvFamilyApplyEntry).setVisibility(owner ? View.VISIBLE : View.GONE);
        Button apply = findViewById(R.id.btnFamilyApply);
        // A member never sees the button, and an applicant sees it disabled. Example: applied and
        // not a member gives a visible, disabled button with the applied text.
        apply.setVisibility(result.member ? View.GONE : View.VISIBLE);
        apply.setEnabled(!result.applied);
        // The label is chosen in this order: already applied, then invited, otherwise apply.
        apply.setText(result.applied ? R.string.family_applied : manager.isInvited() ? R.string.family_accept_invite : R.string.apply);
        findViewById(R.id.tvFamilyTasksTitle).setVisibility(result.tasks.isEmpty() ? View.GONE : View.VISIBLE);
        // Rows are rebuilt on every bind, so a reload doesn't repeat tasks.
        tasks.removeAllViews();
        for (FamilyTaskModel task : result.tasks) {
            View row = inflater.inflate(R.layout.family_task_item, tasks, false);
            // The holder isn't kept here; the row is added only after it has been set up.
            new FamilyTaskViewHolder(manager, row, task, detail);
            tasks.addView(row);
        }
    }

    /** The page of a family page that didn't load: a tap tries again. */
    public View getErrorView() {
        // Inflated with no parent, so the caller decides where the view goes.
        View error = inflater.inflate(R.layout.family_mine_error, null, false);
        error.findViewById(R.id.txtTry).setOnClickListener(v -> manager.sendEmptyMessage(FamilyMineManager.MSG_LOAD));
        return error;
    }
}
