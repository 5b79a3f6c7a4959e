/*
 * Shows a full-screen, translucent dialog whose bottom container holds a diamond list fragment.
 * Callers create it with newInstance and a host, then may set a model, listener and list type
 * before or after the view exists. Each setter stores the value and forwards it to the list
 * fragment if that fragment already exists; onCreateView passes the stored values to a newly built
 * one. Layout widths and the window size come from the host activity's screen size. Showing and
 * dismissing send analytics events and resume or pause the list fragment, and dismissing also
 * posts an event on the event bus.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.Analytics;
import unnamed.CoinsRequest;
import unnamed.DiamondDialogDismissEvent;
import unnamed.EventBus;
import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.LiveUtils;
import unnamed.Logger;

/**
 * Live coin dialog.
 */
@NBSInstrumented
public class LiveDiamondDialog extends DialogFragment {

    /**
     * Supplies the activity used for screen sizes; while it is null, resizing and width updates do
     * nothing.
     */
    private FragmentPresenter2 host;
    private boolean showing;
    private RelativeLayout coinsLayout;
    private LinearLayout bottomLayout;
    /**
     * Built once in onCreateView and kept, so a recreated view reuses the same list fragment and
     * its settings.
     */
    private DiamondListFragment listFragment = null;
    public LiveDiamondModel model;
    /**
     * Page passed to the list fragment through setPage; it stays 0 unless setListType is called.
     */
    private int listType = 0;
    public CoinsRequest listener;
    public NBSTraceUnit _nbs_trace;

    /**
     * 用户ID
     */
    private long userId;

    /**
     * Instantiates a new Live coin dialog.
     *
     * @return the live coin dialog
     */
    public static LiveDiamondDialog newInstance(FragmentPresenter2 host) {

        LiveDiamondDialog f = new LiveDiamondDialog();
        // The host is held only in a field, not in fragment arguments.
        f.setHost(host);

        return f;
    }

    /**
     * Resize dialog.
     */
    private void resizeDialog() {
        try {
            if (host == null || host.getActivity().isFinishing()) {
                return;
            }

            Dialog dialog = getDialog();

            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(true);

                Window window = dialog.getWindow();
                // Color 0 is fully transparent, so only the inflated layout shows over the
                // activity.
                window.setBackgroundDrawable(new ColorDrawable(0));

                int width = ListUtils.getScreenWidth(host.getActivity());
                int height = ListUtils.getScreenHeight(host.getActivity());
                // Stretches the window to the whole screen, on top of the full-screen theme.
                window.setLayout(width, height);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void updateLayoutWidth() {
        try {
            if (host == null || host.getActivity() == null) {
                return;
            }

            // Only coinsLayout is checked, because onCreateView looks up both layouts together.
            // Both casts need the views to sit inside LinearLayout parents.
            if (coinsLayout != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coinsLayout.getLayoutParams();
                params.width = ListUtils.getScreenWidth(host.getActivity());
                coinsLayout.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
                params2.width = ListUtils.getScreenWidth(host.getActivity());
                bottomLayout.setLayoutParams(params2);
                if (listFragment != null) {
                    // The list fragment's setListType receives the screen width in pixels; the
                    // page type goes through setPage instead.
                    listFragment.setListType(params.width);
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Refresh layout.
     */
    public void refreshLayout() {
        // Widths are set before the window is resized, so the contents and the window change in
        // one call.
        updateLayoutWidth();
        resizeDialog();
    }

    /**
     * Sets callback.
     *
     * @param listener the listener
     */
    public void setListener(CoinsRequest listener) {
        this.listener = listener;
        if (null != listFragment) {
            listFragment.setCallback(listener);
        }
    }

    /**
     * Sets model.
     *
     * @param model the model
     */
    public void setModel(LiveDiamondModel model) {
        this.model = model;
        // The model gets a reference back to this dialog, so the model must be non-null here.
        this.model.setDialog(this);
        if (listFragment != null)
            listFragment.setDiamondModel(model);
    }

    /**
     * 设置list类型
     *
     * @param listType
     */
    public void setListType(int listType) {
        this.listType = listType;
        if (listFragment != null) {
            listFragment.setPage(listType);
        }
    }

    /**
     * Sets host.
     *
     * @param host the host
     */
    public void setHost(FragmentPresenter2 host) {
        this.host = host;
    }

    /**
     * 用户ID
     *
     * @param userId
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // No frame, together with a translucent full-screen theme, lets the layout cover the
        // screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setCancelable(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog", container);
        View view = inflater.inflate(R.layout.live_diamond_dialog, container, false);
        coinsLayout = (RelativeLayout) view.findViewById(R.id.rlCoins);
        bottomLayout = (LinearLayout) view.findViewById(R.id.llCoinsBotton);
        // Runs once the views are found; earlier calls skipped the resize because coinsLayout was
        // still null.
        updateLayoutWidth();

        // Created only on the first view creation. Later setter calls reach the fragment directly
        // instead of through this block.
        if (listFragment == null) {
            listFragment = DiamondListFragment.newInstance(2);
            listFragment.setDiamondModel(model);
            listFragment.setPage(listType);
            listFragment.setCallback(listener);
        }

        Logger.d("LiveCoinDialog", "onCreateView");
        try {
            // Remove any previously attached instance before adding it again
            getChildFragmentManager().beginTransaction().remove(listFragment).commitAllowingStateLoss();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            FragmentTransaction addTransaction = transaction.add(R.id.llCoinsBotton, listFragment);
            // Passes both the transaction and its result to the auto-tracking agent.
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.llCoinsBotton, listFragment, addTransaction);
            // Allowing state loss keeps the commit from throwing after the activity has saved its
            // state.
            addTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subclass hook, called after the list fragment's add has been committed.
        afterViewInflated();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog");
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LiveUtils.emptyString = "";
        showing = false;
        // Records the cancel event and tells listeners, through the event bus, that the dialog has
        // closed.
        trackEvent("chatroom_diaimond_buy_cancel");
        EventBus.post(new DiamondDialogDismissEvent());

        try {
            if (null != listFragment) {
                // Pauses the list fragment by hand; show resumes it the same way.
                listFragment.onPause();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog");
        super.onStart();
        // The dialog window exists by onStart, so sizing it here takes effect on every start.
        resizeDialog();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 埋点
     */
    public void trackEvent(String tag) {
        Analytics.onEvent(tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Skips a finishing activity and a dialog that is already visible, so no duplicate
            // show or shown-event happens.
            if (getActivity() != null && getActivity().isFinishing())
                return;
            if (getDialog() != null && getDialog().isShowing()) {
                return;
            }
            trackEvent("chatroom_diaimond_buy_shown");
            super.show(manager, tag);
            VdsAgent.showDialogFragment(this, manager, tag);

            showing = true;
            // On the first show, listFragment is still null because the view has not been created
            // yet; later shows resume the reused fragment.
            if (listFragment != null)
                listFragment.onResume();
        } catch (Exception e) {
            // Any exception while showing is logged, and the dialog is not shown.
            Logger.error(e);
        }
    }

    /**
     * Called after the view has been inflated; does nothing by default.
     */
    public void afterViewInflated() {
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
