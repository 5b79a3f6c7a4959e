/*
 * Shows the result of a check-in as a borderless, undimmed dialog. newInstance packs the result
 * model into the arguments Bundle and keeps the checkbox listener in a plain field. onCreate reads
 * the model back out, so it is already set when onCreateView inflates the layout and hands it to
 * bindViews, which fills in the text and image. Clicks on the close view or the OK button dismiss
 * the dialog, and OK also opens a page through AppNavigator. The lifecycle overrides wrap each
 * super call with tracing hooks.
 */
package com.ixdevex.uplive.checkin;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixdevex.uplive.model.checkin.CheckinResultModel;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.AppNavigator;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.StringFormatter;

@NBSInstrumented
public class CheckinResultDialog extends DialogFragment implements View.OnClickListener
{
    private TextView resultText;
    private SimpleDraweeView resultImage;
    private Button okButton;
    private CheckBox dialogCheckBox;
    private View closeButton;
    private View contentView;
    /**
     * Kept only in memory, not in the arguments Bundle, so a dialog the system recreates has no
     * listener, and the null check in bindViews then skips wiring it.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Argument key under which newInstance stores the result and onCreate reads it back.
     */
    public static final String checkinResultKey = "KEY_CHECKIN_RESULT";

    /**
     * Filled from the arguments in onCreate; when no arguments were set it stays null and
     * bindViews leaves the text and image untouched.
     */
    public CheckinResultModel checkinResult;

    /**
     * Must run after onCreate because it reads checkinResult; it caches the views, sets the
     * content width, wires the click and checkbox listeners and renders the result.
     */
    private void bindViews(View view)
    {
        resultText = view.findViewById(R.id.checkinResultText);
        resultImage = view.findViewById(R.id.checkinResultImage);
        okButton = view.findViewById(R.id.checkinResultOK);
        dialogCheckBox = view.findViewById(R.id.dialogCheck);
        closeButton = view.findViewById(R.id.ivClose);
        contentView = view.findViewById(R.id.rlContent);

        // content takes 70% of the screen width
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Overrides the layout's own width, e.g. a screen 1080 px wide gives (int)(1080 * 0.7) =
        // 756 px.
        lp.width = (int) (ListUtils.getScreenWidth(getActivity()) * (0.7));

        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (checkedListener != null)
        {
            dialogCheckBox.setOnCheckedChangeListener(checkedListener);
        }

        if (checkinResult != null)
        {
            String text = "";
            // Types 1 and 2 highlight the amount in color, while types 3 and 5 share one string
            // that takes both the amount and the gift name.
            int signedType = checkinResult.getRewardType();
            if (signedType == 2)
            {
                // The %1$d placeholder is wrapped in a font tag before formatting, so an amount of
                // 50 becomes <font color='#ffc000'>50</font>, which the Html.fromHtml call below
                // draws in that color.
                text = getString(R.string.checkin_get_exp).replace("%1$d", "<font color='#ffc000'>%1$d</font>");
                text = StringFormatter.format(text, checkinResult.getAmount());
            }
            else if (signedType == 1)
            {
                text = getString(R.string.checkin_get_diamond).replace("%1$d", "<font color='#ffc000'>%1$d</font>");
                text = StringFormatter.format(text, checkinResult.getAmount());
            }
            else if (signedType == 3)
            {
                // Passes the amount and gift name as the format's two arguments, with no color
                // markup added.
                text = StringFormatter.format(getString(R.string.checkin_get_gift), checkinResult.getAmount(), checkinResult.getGiftName());
            }
            else if (signedType == 5)
            {
                text = StringFormatter.format(getString(R.string.checkin_get_gift), checkinResult.getAmount(), checkinResult.getGiftName());
            }
            // Parses the assembled string as HTML, so the font tags take effect instead of showing
            // as literal text.
            resultText.setText(Html.fromHtml(text));

            resultImage.setImageURI(checkinResult.getImageUrl());
        }
    }

    /**
     * Use this instead of the constructor: the result goes into the arguments so it survives
     * recreation, while the listener is set on this instance only.
     */
    public static CheckinResultDialog newInstance(CheckinResultModel result, CompoundButton.OnCheckedChangeListener listener)
    {
        Bundle args = new Bundle();
        args.putParcelable(checkinResultKey, result);

        CheckinResultDialog fragment = new CheckinResultDialog();
        fragment.setCheckedListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener listener)
    {
        this.checkedListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId())
        {
            case R.id.ivClose:
                // Dismisses even after the host's state has been saved, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.checkinResultOK:
                // OK does the same dismissal and then opens a page.
                dismissAllowingStateLoss();
                AppNavigator.openDefaultWebPage(getContext());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
        {
            checkinResult = args.getParcelable(checkinResultKey);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Logger.log("onCreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to be called before the dialog's content is set, which DialogFragment
        // does later, so it is done here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A dim amount of 0 leaves the screen behind the dialog undimmed, and the transparent
        // background drawable leaves only the layout's own content visible.
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_drawable);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinResultDialog",container);
        // attachToRoot is false because the dialog, not the container, takes the returned view.
        View view = inflater.inflate(R.layout.checkin_result_dialog, container, false);

        bindViews(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinResultDialog");
        return view;
    }

    public NBSTraceUnit traceUnit;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause()
    {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinResultDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinResultDialog");
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinResultDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.checkin.CheckinResultDialog");
    }
}
