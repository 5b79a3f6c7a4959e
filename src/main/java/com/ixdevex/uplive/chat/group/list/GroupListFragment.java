/*
 * Shows a list of groups in a fragment whose UI is a presenter built in onCreateView, optionally
 * configured by a JSON extra. The extra travels through the arguments Bundle as a string and is
 * parsed back each time the view is created, then handed to the presenter. Between onViewCreated
 * and onDestroy the fragment is subscribed to the event bus. It forwards each ManorModel event to
 * the presenter's GroupListView; a selectable row posts such an event when tapped. Lifecycle
 * callbacks are wrapped in NBS session calls around the superclass call.
 */
package com.ixdevex.uplive.chat.group.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.webview.model.ManorModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GroupListPresenter;
import unnamed.GroupListView;

@NBSInstrumented
public class GroupListFragment extends BaseUpFragment {

    public NBSTraceUnit traceUnit;
    /**
     * Rebuilt from the arguments in every onCreateView; null means no extra was supplied.
     */
    private JsonObject groupExtra;

    /**
     * The system uses this no-arg constructor when it recreates the fragment, and groupExtra then
     * comes back from the arguments.
     */
    public GroupListFragment() {
    }

    /**
     * groupExtra is kept in the arguments Bundle, so it survives system recreation.
     */
    public GroupListFragment(JsonObject groupExtra) {
        Bundle args = new Bundle();
        // A null extra is stored as a null string, which onCreateView reads back as null.
        args.putString("groupExtra", groupExtra == null ? null : groupExtra.toString());
        setArguments(args);
    }

    /**
     * Gives a fragment without arguments, so the presenter receives a null extra.
     */
    public static GroupListFragment newInstance() {
        return new GroupListFragment();
    }

    public static GroupListFragment newInstanceWithExtra(JsonObject groupExtra) {
        return new GroupListFragment(groupExtra);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.group.list.GroupListFragment", container);
        // Either a missing Bundle or a missing key yields null here.
        String extra = getArguments() == null ? null : getArguments().getString("groupExtra");
        // The string was produced by JsonObject.toString in the constructor, so it parses back to
        // a JSON object rather than an array or primitive.
        groupExtra = extra == null ? null : JsonParser.parseString(extra).getAsJsonObject();
        View view = (delegate = new GroupListPresenter(this, inflater, container, groupExtra)).getView().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.list.GroupListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens after onCreateView has set delegate, so an incoming event finds a
        // presenter to forward to.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery; otherwise the bus would keep referencing and calling this
        // fragment after it is destroyed.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ManorModel manorModel) {
        // MAIN thread mode delivers the event on the UI thread, so the view can be updated
        // directly; the checks skip events that arrive when no presenter or view is present.
        if (delegate != null && delegate.view != null) {
            ((GroupListView) delegate.view).onEvent(manorModel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass's work is inside the trace.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reported before super.onPause, together with the current visibility.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.group.list.GroupListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.list.GroupListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.chat.group.list.GroupListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.list.GroupListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
