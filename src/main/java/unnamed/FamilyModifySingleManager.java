/*
 * Edits either a family's name or its notice in one text box, and also serves as each step of
 * creating a family. The intent extras pick the family, the value being edited and whether this is
 * a creating step. Each step shares one FamilyModel, passed on from screen to screen: the name
 * step only stores the name and opens the notice step, and the notice step sends both values to
 * the server with family id 0. Editing an existing family sends only the edited value. After a
 * save, success is announced through EventBus events for other screens to react to.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Changes one value of a family (FamilyModifySingleActivity; extras "key" the family, "key2" which
 * value, "JUMP_NEXT" a step of creating a family). Creating goes through the name, then the
 * notice, where the family is made: every step closes then (SUCCESS_CREATE), and backing out of a
 * step asks whether to give up creating (CREATE_CANCEL). Changing the owner's family saves the
 * one value (SUCCESS_MODIFY); the name changes at most once in a period the server sets.
 */
public class FamilyModifySingleManager extends FragmentPresenter2 {

    public static final int TYPE_NAME = 1;
    public static final int TYPE_NOTICE = 2;
    static final int NAME_MAX = 20;
    static final int NOTICE_MAX = 100;

    private final FamilyApi api;
    private final FamilyModel family;
    private final int type;
    private final boolean creating;
    private final EditText input;

    public FamilyModifySingleManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // A missing extras bundle is replaced by an empty one, so every read below falls back to
        // its default: no family, the name step, and not creating.
        Bundle extras = activity.getIntent().getExtras() != null ? activity.getIntent().getExtras() : new Bundle();
        FamilyModel model = extras.getParcelable("key");
        // With no family passed in, as on the first creating step, a blank model is used, and the
        // name typed here is stored on it.
        family = model != null ? model : new FamilyModel();
        type = extras.getInt("key2", TYPE_NAME);
        creating = extras.getBoolean("JUMP_NEXT", false);
        api = new FamilyMapperHolder(activity);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.family_modify_single, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.rootView, activity, !creating);
        toolBar.setTitleRes(creating ? R.string.family_create_title : type == TYPE_NAME ? R.string.family_name : R.string.family_notice);
        // The right-hand action reads "next" on the name step of creating, "create" on the notice
        // step of creating, and "save" whenever an existing family is edited.
        toolBar.setRightText(creating ? type == TYPE_NAME ? R.string.family_next : R.string.family_create : R.string.family_action_save);
        toolBar.setRightClickListener(v -> submit());
        // The limit is 20 characters for a name and 100 for a notice. Both the length filter and
        // the counter use the same limit.
        int max = type == TYPE_NAME ? NAME_MAX : NOTICE_MAX;
        input = page.findViewById(R.id.etFamilyModify);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        input.setHint(type == TYPE_NAME ? R.string.family_name_hint : R.string.family_notice_hint);
        input.setText(type == TYPE_NAME ? family.getName() : family.getNotice());
        TextView count = page.findViewById(R.id.tvFamilyModifyCount);
        // The counter is filled once here because the watcher is added afterwards and only reports
        // later edits. For example, a 5-letter name shows "5/20".
        count.setText(input.length() + "/" + max);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count.setText(s.length() + "/" + max);
            }
        });
        page.<TextView>findViewById(R.id.tvFamilyModifyTip).setText(type == TYPE_NAME ? R.string.family_name_tip : R.string.family_notice_tip);
    }

    /**
     * Whether the screen takes the back press itself: a step of creating asks whether to give up
     * creating the family.
     */
    public boolean isReady() {
        // Outside creating, the method returns false, so the back press is left to the screen's
        // usual handling.
        if (!creating) {
            return false;
        }
        // Only the dialog's positive button posts CREATE_CANCEL. Cancelling the dialog leaves the
        // step open, and the press still counts as handled.
        showConfirmDialog(0, R.string.family_create_cancel, android.R.string.cancel, R.string.ok, null,
                (dialog, which) -> EventBusHelper.post(new FamilyOptEvent(FamilyOptEvent.Type.CREATE_CANCEL, 0L, 0L, null)));
        return true;
    }

    private void submit() {
        String text = input.getText().toString().trim();
        // Only a name must be non-empty after trimming. A notice may be saved or created blank.
        if (type == TYPE_NAME && TextUtils.isEmpty(text)) {
            showToast(R.string.family_name_empty);
            return;
        }
        // The name step makes no server call. It keeps the name on the shared model, which the
        // notice step receives as its "key" extra.
        if (creating && type == TYPE_NAME) {
            family.setName(text);
            AppNavigator.openFamilyModifySingle(context, family, TYPE_NOTICE, true);
            return;
        }
        // Id 0 tells the server to create a new family rather than change one.
        long familyId = creating ? 0L : family.getId();
        // A value that isn't being edited goes as "". For example, editing the notice of family 7
        // sends (7, "", notice), while creating sends (0, name from the model, notice).
        String name = creating ? family.getName() : type == TYPE_NAME ? text : "";
        String notice = type == TYPE_NOTICE ? text : "";
        showLoading();
        api.saveFamily(familyId, name, notice, result -> {
            hideLoading();
            if (result == null) {
                showDefaultError();
            } else if (result.code == ResultResponse.Code.SC_SUCCESS) {
                showToast(creating ? R.string.family_create_success : R.string.family_save_success);
                // On any success, family lists are told to refresh.
                EventBusHelper.post(new FamilyOptEvent(FamilyOptEvent.Type.REFRESH_FAMILY_LIST, 1L, 0L, null));
                // Only the edit path finishes this screen itself; after creating, the steps rely
                // on the SUCCESS_CREATE event instead.
                if (creating) {
                    EventBusHelper.post(new FamilyOptEvent(FamilyOptEvent.Type.SUCCESS_CREATE, 0L, 0L, null));
                } else {
                    EventBusHelper.post(new FamilyOptEvent(FamilyOptEvent.Type.SUCCESS_MODIFY, 0L, 0L, null));
                    activity.finish();
                }
            } else if (result.code == ResultResponse.Code.SC_PERMISSIONUSE_OVER_DAYMAX) {
                // The refusal means the name changed too recently. The date it becomes allowed
                // again is shown in the device's short date format.
                showToast(getString(R.string.family_name_change_later, DateFormat.getDateFormat(activity).format(result.getUpdateEndTime())));
            } else {
                FamilyListDelegate.showFamilyError(this, result.code);
            }
        });
    }
}
