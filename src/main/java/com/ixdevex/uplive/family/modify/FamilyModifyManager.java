/*
 * Builds the family settings page from the family in the activity intent, falling back to an empty
 * FamilyModel, and show fills in the name and notice. Tapping either row opens the single-field
 * editor for that field with the current family. When a SUCCESS_MODIFY event arrives on the main
 * thread, the manager fetches the family page again by id. On a success code with a detail, it
 * replaces the family and redraws.
 */
package com.ixdevex.uplive.family.modify;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.ixdevex.uplive.proto.ResultResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppNavigator;
import unnamed.BaseDataController;
import unnamed.FamilyApi;
import unnamed.FamilyMapperHolder;
import unnamed.FamilyModifySingleManager;
import unnamed.FragmentPresenter2;

/**
 * The owner's family settings (FamilyModifyActivity; extra "key" the family): its name and notice,
 * each changed on a screen of its own. The values load afresh when a change was saved
 * (SUCCESS_MODIFY); the fragment registers this manager for that event.
 */
public class FamilyModifyManager extends FragmentPresenter2 {

    private final FamilyApi api;
    private final BaseDataController page;
    private FamilyModel family;

    public FamilyModifyManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        FamilyDetailModel detail = activity.getIntent().getParcelableExtra("key");
        // The empty FamilyModel keeps the screen usable when there is no detail. Its id of 0 later
        // stops reloads.
        family = detail != null && detail.getFamily() != null ? detail.getFamily() : new FamilyModel();
        api = new FamilyMapperHolder(activity);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.family_modify, inflater, container);
        setDataController(page);
        new UpToolBar(page.rootView, activity).setTitleRes(R.string.family_modify_title);
        // The listener reads the family field at tap time, so after a reload the editor gets the
        // fresh values.
        page.findViewById(R.id.layoutFamilyModifyName).setOnClickListener(v ->
                AppNavigator.openFamilyModifySingle(context, family, FamilyModifySingleManager.TYPE_NAME, false));
        page.findViewById(R.id.layoutFamilyModifyNotice).setOnClickListener(v ->
                AppNavigator.openFamilyModifySingle(context, family, FamilyModifySingleManager.TYPE_NOTICE, false));
        show();
    }

    private void show() {
        page.<TextView>findViewById(R.id.tvFamilyModifyName).setText(family.getName());
        page.<TextView>findViewById(R.id.tvFamilyModifyNotice).setText(family.getNotice());
    }

    /** Nothing on this screen is left unsaved: the back press is the activity's. */
    public boolean interceptBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyOptEvent event) {
        // Other event types are ignored, and so is an unknown family with id 0, since there is
        // nothing to reload.
        if (event.getType() != FamilyOptEvent.Type.SUCCESS_MODIFY || family.getId() == 0L) {
            return;
        }
        api.getFamilyPage(family.getId(), result -> {
            // Failures and empty results keep the old values on screen. Only a success with a
            // detail replaces them.
            if (result != null && result.code == ResultResponse.Code.SC_SUCCESS && result.detail != null) {
                family = result.detail.getFamily();
                show();
            }
        });
    }
}
