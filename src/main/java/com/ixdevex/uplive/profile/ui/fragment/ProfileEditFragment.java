/*
 * Drives the profile editing screen through a ProfileSettingHandler delegate whose controller, a
 * ProfileEditController, owns both the view and a photo helper. Bus events are routed by type: an
 * edit result is wrapped in a Message with code 1000 and sent to the delegate, a status event goes
 * to the controller, and Uri and EditEvent events go to the photo helper. The fragment registers
 * in onCreateView after the delegate exists and unregisters in onDestroy. The remaining overrides
 * bracket superclass calls with NBS tracing hooks.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EditResultEvent;
import unnamed.EventBusUtil;
import unnamed.EditEvent;
import unnamed.ProfileEditController;
import unnamed.ProfileSettingHandler;
import unnamed.StatusEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class ProfileEditFragment extends BaseUpFragment {
    public  NBSTraceUnit _nbs_trace;
    public static ProfileEditFragment newInstance() {
        return new ProfileEditFragment();
    }

    /**
     * The photo helper decides full-screen mode once a controller exists; otherwise the base-class
     * value is returned.
     */
    @Override
    public boolean isFullScreen() {
        ProfileEditController c = (ProfileEditController) delegate.getController();
        if (c != null) {
            return c.getPhotoHelper().isFullScreen();
        } else {
            return super.isFullScreen();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileEditFragment", container);
        // The handler must exist before EventBusUtil.register, because the handlers below read
        // delegate as soon as events can arrive.
        delegate = new ProfileSettingHandler(this, inflater, container);

        EventBusUtil.register(this);
        View view = delegate.getController().getContentView();
    ;NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileEditFragment"); return view;}

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * A result arriving before onCreateView has assigned the delegate is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditResultEvent e) {
        if (delegate == null) {
            return;
        }

        // The handler does not act on the result itself. It builds a fresh Message with what 1000
        // and obj set to the event, and the delegate's message handling decides what changes.
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = e;
        delegate.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent e) {
        if (e == null) {
            return;
        }
        // Status events go to the controller itself here, whereas PhotoEditFragment sends them to
        // the photo helper; the instanceof test also skips a null controller.
        if (delegate.getController() instanceof ProfileEditController) {
            ProfileEditController c = (ProfileEditController) delegate.getController();

            c.onEvent(e);
        }
    }

    /**
     * A Uri is ignored until the delegate exists, then passed unchanged to the photo helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Uri uri) {
        if (delegate == null) {
            return;
        }
        ProfileEditController c = (ProfileEditController) delegate.getController();

        c.getPhotoHelper().onEvent(uri);
    }

    /**
     * No delegate check is made, so this relies on registration happening only after the delegate
     * is assigned in onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditEvent e) {
        ProfileEditController c = (ProfileEditController) delegate.getController();

        c.getPhotoHelper().onEvent(e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Tracing starts before super.onCreate so base-class setup is measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause()
    {
        // Visibility at pause time is reported before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileEditFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileEditFragment");
    }


    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileEditFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The tracker records the hint before the base class applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
