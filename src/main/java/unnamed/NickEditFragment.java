/*
 * Nickname editing screen. It prefills the input with the stored user name, caps the text at 24
 * GBK bytes as the user types, and records in the static nickChanged flag whether the trimmed text
 * differs from the stored name. Saving refuses an empty nickname. Both saving and the save path of
 * the leave dialog refuse nicknames with sensitive words and otherwise send message 10014 to the
 * presenter. Leaving with an empty field or no change just finishes the activity. initView assigns
 * nickInput, so it must run before getNickText. showBindMobileDialog builds one tips dialog lazily
 * and reuses it after that.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class NickEditFragment extends BaseFragment2 {
    /**
     * Static, so the value outlives this fragment and is shared by every instance; only the text
     * watcher and the discard path change it.
     */
    public static boolean nickChanged = false;
    private TextView arabWarningView;
    private EditText nickInput;
    private Dialog tipsDialog;
    private UpToolBar toolBar;

    public NickEditFragment(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentLayout(R.layout.fragment_profile_edit_nick, inflater, container);
    }

    public String getNickText() {
        return this.nickInput.getText().toString().trim();
    }

    public void showBindMobileDialog() {
        try {
            // No dialog is built or shown while the presenter's activity is absent or finishing.
            if (this.presenter.activity == null || this.presenter.activity.isFinishing()) {
                return;
            }
            // An existing dialog is reused: its message is reset, and it is shown only if it is
            // hidden, so repeated calls never stack dialogs.
            if (this.tipsDialog != null) {
                ((TextView) this.tipsDialog.findViewById(R.id.txtMessage)).setText(R.string.profile_nick_edit_bind_mobile);
                if (this.tipsDialog.isShowing()) {
                    return;
                }
                Dialog dialog = this.tipsDialog;
                dialog.show();
                VdsAgent.showDialog(dialog);
                return;
            }
            View tipsView = LayoutInflater.from(this.context).inflate(R.layout.dialog_edit_bind_mobile_tips, (ViewGroup) null);
            TextView okView = (TextView) tipsView.findViewById(R.id.txtOk);
            ((TextView) tipsView.findViewById(R.id.txtMessage)).setText(R.string.profile_nick_edit_bind_mobile);
            this.tipsDialog = new Dialog(this.presenter.getBaseActivity());
            // The window feature is requested before setContentView, because Android requires
            // window features to be set before content is added.
            this.tipsDialog.requestWindowFeature(1);
            Dialog dialog = this.tipsDialog;
            // The width is 80% of the screen width, for example 864 px on a 1080 px screen; -2
            // lets the height wrap its content.
            dialog.setContentView(tipsView, new ViewGroup.LayoutParams((int) (ListUtils.getScreenWidth(this.presenter.getBaseActivity()) * 0.8d), -2));
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NickEditFragment.this.tipsDialog.dismiss();
                    ActivityNavigator.start(NickEditFragment.this.context, BindMobileActivity.class);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            Dialog dialog2 = this.tipsDialog;
            dialog2.show();
            VdsAgent.showDialog(dialog2);
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged and goes no further.
            Logger.logError(e);
        }
    }

    @Override
    public void initView() {
        this.toolBar = new UpToolBar(this.activity, this.presenter.getBaseActivity());
        this.nickInput = (EditText) this.activity.findViewById(R.id.editNick);
        this.toolBar.setTitleRes(R.string.edit_profile_nick);
        this.toolBar.setRightText(R.string.save);
        this.toolBar.initBackNavigation();
        // The stored name is also what nickChanged is compared against.
        this.nickInput.setText(UserPrefs.getUserName());
        EditText editText = this.nickInput;
        // Places the cursor after the prefilled text.
        editText.setSelection(editText.getText().toString().length());
        this.nickInput.addTextChangedListener(new TextWatcher() {
            private String text;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable nick) {
                try {
                    // Trim the nickname until it fits into 24 bytes in GBK encoding
                    if (nick.toString().getBytes("GBK").length > 24) {
                        // The listener is detached while the trimmed text is written back;
                        // otherwise setText would fire afterTextChanged again from inside itself.
                        NickEditFragment.this.nickInput.removeTextChangedListener(this);
                        this.text = nick.toString();
                        // Drops one character at a time. Two-byte GBK characters shrink from 13
                        // (26 bytes) to 12 (24 bytes); ASCII letters count one byte each.
                        while (this.text.getBytes("GBK").length > 24) {
                            this.text = this.text.substring(0, this.text.length() - 1);
                        }
                        NickEditFragment.this.nickInput.setText(this.text);
                        NickEditFragment.this.nickInput.setSelection(this.text.length());
                        NickEditFragment.this.nickInput.addTextChangedListener(this);
                    }
                    // Runs on every edit, whether or not the text was trimmed. Because the
                    // comparison uses trimmed text, adding only outer spaces is not a change.
                    NickEditFragment.nickChanged = !NickEditFragment.this.nickInput.getText().toString().trim().equals(UserPrefs.getUserName());
                } catch (Exception e) {
                }
            }
        });
        // The fragment itself handles taps on the toolbar's right-hand Save text.
        this.toolBar.getRightView().setOnClickListener(this);
        this.toolBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                KeyboardUtils.hideKeyboard(NickEditFragment.this.context);
                // An empty field leaves without asking, whatever nickChanged says.
                if (TextUtils.isEmpty(NickEditFragment.this.getNickText())) {
                    NickEditFragment.this.presenter.getBaseActivity().finish();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (NickEditFragment.nickChanged) {
                    // The first listener discards the edit, clearing nickChanged before it
                    // finishes the activity. The second sends 10014 only when the nickname has no
                    // sensitive words, and it does not finish the activity itself.
                    NickEditFragment.this.presenter.showConfirmDialog(R.string.query_is_save_change, 0, R.string.cancel, R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            NickEditFragment.nickChanged = false;
                            NickEditFragment.this.presenter.getBaseActivity().finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            if (TextFormatter.containsSensitiveWords(NickEditFragment.this.getNickText())) {
                                NickEditFragment.this.showToast(R.string.edit_sensitive);
                            } else {
                                NickEditFragment.this.presenter.sendEmptyMessage(10014);
                            }
                        }
                    });
                } else {
                    NickEditFragment.this.presenter.getBaseActivity().finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.arabWarningView = (TextView) this.activity.findViewById(R.id.tvArabWarning);
        // The warning keeps its layout visibility unless the country check reports Arabic.
        if (CountryFilter.isArabic()) {
            TextView textView = this.arabWarningView;
            textView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
        }
    }

    @Override
    public void onClick3(View v) {
        super.onClick3(v);
        KeyboardUtils.hideKeyboard(this.context);
        // Empty input shows nick_not_null instead of saving, after the keyboard is hidden a second
        // time through the activity.
        if (TextUtils.isEmpty(getNickText())) {
            KeyboardUtils.hideKeyboard(this.presenter.getBaseActivity());
            showMessage(R.string.nick_not_null, 0, null);
            return;
        }
        // Exceptions from the word check or from sending the message are caught and ignored.
        try {
            if (TextFormatter.containsSensitiveWords(getNickText())) {
                showToast(R.string.edit_sensitive);
            } else {
                this.presenter.sendEmptyMessage(10014);
            }
        } catch (Exception e) {
        }
    }
}
