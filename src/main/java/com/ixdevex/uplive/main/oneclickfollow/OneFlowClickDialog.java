/*
 * Full-screen, frameless, transparent dialog that hosts a OneClickFollowFragment as a child
 * fragment. onCreate sets the style, onCreateDialog sizes the window to the screen and anchors it
 * to the bottom with an animation and no dim, and onCreateView inflates a container, stretches it
 * to the screen and adds the child fragment once. Window and layout changes sit in try blocks that
 * only log failures, so the dialog still shows with default settings if they throw. Lifecycle
 * overrides report to NBS instrumentation around the superclass calls.
 */
package com.ixdevex.uplive.main.oneclickfollow;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.Logger;
import unnamed.ScreenUtils;

@NBSInstrumented
public class OneFlowClickDialog extends DialogFragment {
	public NBSTraceUnit _nbs_trace;
    public static OneFlowClickDialog newInstance() {
        return new OneFlowClickDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before onCreateDialog builds the Dialog, for the no-frame
        // style and the translucent full-screen theme to apply to it.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Any exception here is logged and the dialog is still returned, so a failure leaves it
        // with whatever window settings were applied up to that point.
        try {
            Window dialogWindow = dialog.getWindow();
            Logger.d("OneFlowClickDialog", "window == null " + (dialogWindow == null));
            if (dialogWindow != null) {
                // requestFeature must be called before the window gets its content; a call made
                // too late throws and ends in the catch below.
                dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);//隐藏标题
                // A dim amount of zero leaves the screen behind the dialog undimmed.
                dialogWindow.setDimAmount(0f);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // If the window has no attributes, fresh params are filled in and applied by
                // setAttributes below.
                if (lp == null) {
                    lp = new WindowManager.LayoutParams();
                }
                // Width and height are the full screen size from ScreenUtils, matching the
                // container sized in onCreateView.
                lp.width = ScreenUtils.getScreenWidth(getActivity());
                lp.height = ScreenUtils.getScreenHeight(getActivity());
                // 设置弹出窗口的进出效果
                lp.windowAnimations = R.anim.activity_open; // 动画
                lp.gravity = Gravity.BOTTOM; //从底部弹起
                //设置窗口背景
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The attributes are applied only here, so all the fields set above take effect
                // together.
                dialogWindow.setAttributes(lp);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneFlowClickDialog", container);
        View mCoachigmarkView = inflater.inflate(R.layout.live_webview_dialog, container, false);
        try {
            // If the cast or the lookup fails, the catch logs it, the container keeps its inflated
            // size, and the child fragment is still added below.
            LinearLayout llContainer = (LinearLayout) mCoachigmarkView.findViewById(R.id.llWebviewContainer);
            ViewGroup.LayoutParams paramsView = llContainer.getLayoutParams();
            Logger.d("OneFlowClickDialog", "paramsView == null " + (paramsView == null));
            if (paramsView != null) {
                paramsView.width = ScreenUtils.getScreenWidth(getActivity());
                paramsView.height = ScreenUtils.getScreenHeight(getActivity());
            } else {
                // If the container has no params, new ones of screen width and height are created
                // and applied on the next line.
                paramsView = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()));
            }
            llContainer.setLayoutParams(paramsView);
        } catch (Exception e) {
            Logger.logException(e);
        }

        // When the view is recreated, the child fragment manager may already hold a fragment in
        // this container, so a new OneClickFollowFragment is added only if none is found.
        if (getChildFragmentManager().findFragmentById(R.id.llWebviewContainer) == null) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
		OneClickFollowFragment newInstance = OneClickFollowFragment.newInstance();
		FragmentTransaction add = beginTransaction.add(R.id.llWebviewContainer, newInstance, "");
		// VdsAgent gets the same container id, fragment and empty tag as the add, before the
		// commit.
		VdsAgent.onFragmentTransactionAdd(beginTransaction, R.id.llWebviewContainer, newInstance, "", add);
		// commit schedules the add rather than running it at once, so the child's view is attached
		// after this method returns.
		add.commit();
        }
		
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneFlowClickDialog");
		return mCoachigmarkView;
    }
	
	
	@Override
	public void onPause() {
		com.networkbench.agent.impl.instrumentation.NBSFragmentSession pauseSession = com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance();
		// Reports the pause and the current visibility before the superclass pauses.
		pauseSession.fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
	}
	
	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneFlowClickDialog");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneFlowClickDialog");
	}
	
	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneFlowClickDialog");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.main.oneclickfollow.OneFlowClickDialog");
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The hint is reported first, then passed to the superclass.
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
