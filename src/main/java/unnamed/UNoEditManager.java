/*
 * Supplies the number screen's hooks to the ProfileFieldEditManager base: the typed digits from
 * UNoEditView, a format check, the profile request carrying the number, and what to do once it is
 * saved. The view's save button posts MSG_SAVE to this presenter. The text watcher keeps
 * UNoEditState.changed in step with whether the field holds any text, and clearChanged resets it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.proto.ProfileSet;

/**
 * The number screen's delegate: the user picks a number (digits) once; the server refuses a number
 * another user holds.
 */
public class UNoEditManager extends ProfileFieldEditManager {

    private final UNoEditView view;

    public UNoEditManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new UNoEditView(this, inflater, container);
        setDataController(view);
    }

    @Override
    String typedValue() {
        return view.getCode();
    }

    @Override
    int refusal(String value) {
        // Returns 0 when the whole value is 4 to 12 ASCII digits, else the error string id; for
        // example "123" gives uno_invalid and "12345" gives 0.
        return value.matches("[0-9]{4,12}") ? 0 : R.string.uno_invalid;
    }

    @Override
    ProfileSet.Request request(String value) {
        return ProfileSet.Request.newBuilder().setUpliveCode(value).build();
    }

    @Override
    void saved(String value) {
        // Records the number in UserPrefs before announcing success on the event bus.
        UserPrefs.setUpLiveCode(value);
        EventBusHelper.post(new EditResultEvent("UNO_EDIT_SUCCESS"));
    }

    @Override
    void clearChanged() {
        UNoEditState.changed = false;
    }

    @Override
    String failArgument(String value) {
        return value;
    }

    /** The number field under a toolbar with save. */
    static class UNoEditView extends BaseFragment2 {
        private EditText codeInput;

        UNoEditView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
            super(presenter, inflater, container);
            setContentLayout(R.layout.fragment_profile_edit_uno, inflater, container);
        }

        String getCode() {
            // Trims surrounding whitespace before the value is checked or sent; codeInput is null
            // until initViews runs.
            return codeInput.getText().toString().trim();
        }

        @Override
        public void initViews() {
            UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
            toolBar.setTitleRes(R.string.up_no);
            toolBar.setRightText(R.string.save);
            toolBar.initBackNavigation();
            toolBar.getRightView().setOnClickListener(this);
            codeInput = findViewById(R.id.editUNo);
            codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any nonempty text marks the field changed, and emptying it resets the flag.
                    UNoEditState.changed = s.length() > 0;
                }
            });
        }

        @Override
        public void onViewClick(View v) {
            // Only the toolbar's right view gets this listener, so every click here is a save
            // request.
            KeyboardUtils.hideKeyboard(getContext());
            presenter.sendEmptyMessage(MSG_SAVE);
        }
    }
}
