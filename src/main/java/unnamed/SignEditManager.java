/*
 * Lets the user edit their profile signature. The nested view fills the field from the stored
 * signature. As the user types, it updates the length count and the shared SignEditState flag. On
 * the toolbar's right button it hides the keyboard and sends MSG_SAVE to this manager. The
 * overridden hooks give the base class the trimmed text, a string resource to refuse with for
 * sensitive words (0 to accept), the profile request that carries the signature, and the steps to
 * take once the signature is stored.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.proto.ProfileSet;

/**
 * The signature editor's delegate: the toolbar's save (or 1000, when the screen is left with a
 * changed signature and the user agrees) stores the signature typed as the user's signature.
 */
public class SignEditManager extends ProfileFieldEditManager {

    /**
     * Used only as the count's denominator: twelve characters typed reads "12/60".
     */
    static final int MAX_LENGTH = 60;

    private final SignEditView view;

    public SignEditManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // The view is built before it is registered as the data controller, so it already exists
        // when registered.
        view = new SignEditView(this, inflater, container);
        setDataController(view);
    }

    @Override
    String typedValue() {
        // The text is trimmed, so leading and trailing spaces are never sent.
        return view.getSignText();
    }

    @Override
    int refusal(String value) {
        // Returns R.string.edit_sensitive to refuse, or 0 to let the value through.
        return TextFormatter.containsSensitiveWords(value) ? R.string.edit_sensitive : 0;
    }

    @Override
    ProfileSet.Request request(String value) {
        return ProfileSet.Request.newBuilder().setSignature(value).build();
    }

    @Override
    void saved(String value) {
        UserPrefs.setSignature(value);
        // Listeners tell this result apart by the "SIGN_EDIT_SUCCESS" tag.
        EventBusHelper.post(new EditResultEvent("SIGN_EDIT_SUCCESS"));
        showToast(R.string.edit_success);
    }

    @Override
    void clearChanged() {
        SignEditState.changed = false;
    }

    /** The signature field with its length count, under a toolbar with save. */
    static class SignEditView extends BaseFragment2 {
        private EditText signInput;
        private TextView countText;

        SignEditView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
            super(presenter, inflater, container);
            setContentLayout(R.layout.fragment_profile_edit_sign, inflater, container);
        }

        String getSignText() {
            return signInput.getText().toString().trim();
        }

        @Override
        public void initViews() {
            UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
            toolBar.setTitleRes(R.string.edit_profile_sign);
            toolBar.setRightText(R.string.save);
            toolBar.initBackNavigation();
            toolBar.getRightView().setOnClickListener(this);
            signInput = findViewById(R.id.editSign);
            countText = findViewById(R.id.txtSignCount);
            // Puts the cursor after the stored signature, so typing appends.
            signInput.setText(UserPrefs.getSignature());
            signInput.setSelection(signInput.getText().length());
            showCount();
            signInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Compares the trimmed text with the stored one. With "hi" stored, typing "hi
                    // " leaves changed false.
                    SignEditState.changed = !getSignText().equals(UserPrefs.getSignature());
                    showCount();
                }
            });
        }

        private void showCount() {
            // Counts the untrimmed text, so "hi " shows 3/60 even though the changed flag stays
            // false.
            countText.setText(signInput.getText().length() + "/" + MAX_LENGTH);
        }

        @Override
        public void onViewClick(View v) {
            // Hides the keyboard before asking the presenter to save.
            KeyboardUtils.hideKeyboard(getContext());
            presenter.sendEmptyMessage(MSG_SAVE);
        }
    }
}
