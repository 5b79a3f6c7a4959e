/*
 * Shows a daily check-in popup as a dialog fragment. The check-in data given to newInstance
 * travels through the fragment arguments into onCreate, and onViewCreated hands it to a presenter
 * as message 1. The window is drawn on a transparent background with the screen behind it dimmed,
 * and only the close button is wired in this class. Closing, either through dismiss or through the
 * close button, notifies an optional dismiss listener with a null dialog and then releases the
 * presenter.
 */
package com.ixdevex.uplive.checkin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.CheckinPresenter;
import unnamed.FragmentPresenter2;
import unnamed.Logger;

@NBSInstrumented
public class CheckinDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the check-in response and onCreate reads it
     * back.
     */
    public static final String KEY_CHECKIN_INFO = "KEY_CHECKIN_INFO";
    public NBSTraceUnit _nbs_trace;
    private CheckinInfoResponse checkinInfo;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Public and checked for null in onViewCreated, so a presenter assigned before the view exists
     * is kept instead of being replaced by a CheckinPresenter.
     */
    public FragmentPresenter2 presenter;

    private void setupCloseButton(View view) {
        // The inflated layout must contain R.id.close; a missing view makes findViewById return
        // null and this call throw.
        view.findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * Create the dialog through this factory: onCreate reads the arguments bundle directly, so a
     * fragment built without arguments fails there.
     */
    public static CheckinDialog newInstance(CheckinInfoResponse checkinInfo) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_CHECKIN_INFO, checkinInfo);
        CheckinDialog fragment = new CheckinDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            // The listener receives null instead of a DialogInterface, so listeners must not rely
            // on that argument.
            dismissListener.onDismiss(null);
        }
        if (presenter != null) {
            // Release runs only after the dialog has been dismissed and the listener notified.
            presenter.release();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.close) {
            try {
                // dismissAllowingStateLoss avoids the exception dismiss raises once the host's
                // state is saved, and it does not pass through the dismiss override above, so the
                // listener call and release are repeated here.
                dismissAllowingStateLoss();
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
                if (presenter != null) {
                    presenter.release();
                }
            } catch (Exception e) {
                // Any failure while closing is logged and swallowed so the click handler still
                // reaches its tracing exit call.
                Logger.error(e);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The response is kept in a field because onViewCreated needs it later to feed the
        // presenter.
        this.checkinInfo = (CheckinInfoResponse) getArguments().getParcelable(KEY_CHECKIN_INFO);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.debug("onCreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        // Dims the activity behind the dialog by 0.65, while the transparent background lets the
        // dialog layout show without the default window frame.
        dialog.getWindow().setDimAmount(0.65f);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_drawable);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinDialog", container);
        // Inflated without attaching; the dialog fragment places the returned view in the dialog
        // window.
        View dialogView = inflater.inflate(R.layout.checkin_dialog, container, false);
        setupCloseButton(dialogView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinDialog");
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.presenter == null) {
            // The host activity is cast to BaseActivity, so this dialog must be shown from such an
            // activity or the cast throws.
            this.presenter = new CheckinPresenter((BaseActivity) getActivity(), this);
        }
        // Message.obtain takes the presenter as the target Handler, so the check-in data is queued
        // as message 1 and handled later on that handler's thread, not before onViewCreated
        // returns.
        this.presenter.sendMessage(Message.obtain(this.presenter, 1, this.checkinInfo));
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinDialog");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
