/*
 * Shows a single chat, built by one of two factories that store the user or the group in the
 * arguments. onCreateView reads those arguments back to create a user or group chat manager as the
 * presenter, and it shows that presenter's data controller's content view. The presenter is the
 * state the other methods share: it is destroyed and unregistered from the event bus when it is
 * replaced or when the fragment is destroyed. It also receives pause and resume and decides back
 * handling. Performance-tracing hooks wrap the lifecycle calls.
 */
package com.ixdevex.uplive.chat.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.chat.chat.base.ChatBaseFragment;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.cia.lv.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.BaseDataController;
import unnamed.ChatManager;
import unnamed.EventBusUtils;
import unnamed.GroupChatManager;
import unnamed.UserChatManager;

@NBSInstrumented
public class ChatFragment extends ChatBaseFragment {
    /**
     * Null until onCreateView first runs, and replaced each time the view is created.
     */
    public ChatManager presenter;
    public NBSTraceUnit traceUnit;

    /**
     * The group info may be null. The KEY_GROUP_INFO key is still stored, so onCreateView still
     * takes the group path.
     */
    public static ChatFragment newGroupInstance(GroupInfo groupInfo, MessageListParam param, long groupId) {
        Bundle data = new Bundle();
        data.putParcelable("KEY_GROUP_INFO", groupInfo);
        data.putLong("KEY_GROUP_ID", groupId);
        if (param != null) {
            data.putParcelable("msg_list_param", param);
        }
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(data);
        return fragment;
    }

    public static ChatFragment newUserInstance(UserInfo userInfo, MessageListParam param, String from) {
        Bundle data = new Bundle();
        data.putParcelable("KEY_USER_INFO", userInfo);
        // The from string goes under the group-info key, so these arguments hold both keys.
        // onCreateView still builds a user presenter because it tests the user key first.
        data.putString("KEY_GROUP_INFO", from);
        if (param != null) {
            data.putParcelable("msg_list_param", param);
        }

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public boolean handleBackPressed() {
        // Closes the input panel while it is open. Otherwise the presenter decides.
        if (isInputPanelShown()) {
            presenter.inputHolder.hidePanel();
            return true;
        }

        return presenter.onBackPressed();
    }

    public boolean isInputPanelShown() {
        // False while no presenter exists, which lets the activity check the panel before the
        // fragment's view is created.
        return presenter != null && presenter.inputHolder.isPanelShown();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.chat.chat.ChatFragment",
                container);
        Bundle arguments = getArguments();

        // The parameter is optional, because the factories store it only when it is non-null.
        MessageListParam param = arguments.containsKey("msg_list_param") ? (MessageListParam) arguments.getParcelable("msg_list_param") : null;
        // When the view is created again, the old presenter is shut down and unregistered first,
        // so two presenters never receive bus events at once.
        if (presenter != null) {
            presenter.onDestroy();
            EventBusUtils.unregister(presenter);
        }
        if (arguments.containsKey("KEY_USER_INFO")) { // 用户单聊
            presenter = new UserChatManager(this, inflater, container, param);
        } else if (arguments.containsKey("KEY_GROUP_INFO")) { // 讨论组多人聊天
            presenter = new GroupChatManager(this, inflater, container, param);
        }

        presenter.setMessageListParam(param);
        // Registered on the event bus here; unregistered in onDestroy, or above when the view is
        // created again.
        EventBusUtils.register(presenter);

        BaseDataController dataController = presenter.getDataController();

        // Falls back to the empty layout when the presenter has no data controller, so the
        // fragment still returns a view.
        View view = dataController != null ? dataController.getContentView() : inflater.inflate(R.layout.empty_view, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.chat.chat.ChatFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is null when the view was never created, and then there is nothing to
        // release.
        if (presenter != null) {
            presenter.onDestroy();
            EventBusUtils.unregister(presenter);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();

        // Pause and resume are forwarded only once a presenter exists, so these calls are skipped
        // if the view was never built.
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.chat.ChatFragment");
        super.onResume();

        if (presenter != null) {
            presenter.onResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.chat.chat.ChatFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.chat.chat.ChatFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.chat.chat.ChatFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
