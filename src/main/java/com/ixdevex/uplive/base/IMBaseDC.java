/*
 * Shows a list of conversations of one kind inside a presenter-driven fragment view. The
 * constructor inflates the layout, sets the toolbar title, back navigation and a right icon that
 * starts the given settings activity, then wires a RecyclerView to an inline adapter over the
 * chats list. setChats swaps the list's contents and toggles the empty hint. The adapter reads
 * that same list on every bind, so it must change only through setChats or be followed by a notify
 * call.
 */
package com.ixdevex.uplive.base;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.chat.chatlist.viewholder.ChatViewHolder;
import com.ixdevex.uplive.chat.model.ChatListModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.FragmentPresenter2;
import unnamed.SingleChatItemModel;

/**
 * The view side of a list of conversations of one kind (greetings, interactions): a title bar (its
 * settings icon opens the settings of that kind) and the conversations, newest first, with a hint
 * while there are none.
 */
public class IMBaseDC extends BaseFragment2 {

    /**
     * Rows the adapter reads; the list is cleared and refilled in place, never reassigned, so the
     * adapter's closure always sees the current contents.
     */
    private final List<ChatListModel> chats = new ArrayList<>();
    private final RecyclerView.Adapter<ChatViewHolder> adapter;

    public IMBaseDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, int titleRes,
                    Class<? extends Activity> settings) {
        super(presenter, inflater, container);
        setContentView(R.layout.im_conversations, inflater, container);
        UpToolBar toolbar = new UpToolBar(rootView, presenter.getActivity());
        toolbar.setTitleRes(titleRes);
        toolbar.initBackNavigation();
        toolbar.setRightIcon(R.drawable.profile_more);
        // Each tap starts a new activity of the captured settings class.
        toolbar.setRightClickListener(v -> context.startActivity(new Intent(context, settings)));
        RecyclerView list = findViewById(R.id.rvMessageList);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<ChatViewHolder>() {
            @NonNull
            @Override
            public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The holder gets the presenter so it can route taps back to it; attachToRoot is
                // false because RecyclerView adds the view itself.
                return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item, parent, false), presenter);
            }

            @Override
            public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
                // A new SingleChatItemModel wraps the stored row on every bind.
                holder.setData(new SingleChatItemModel(chats.get(position)));
            }

            @Override
            public int getItemCount() {
                return chats.size();
            }
        };
        list.setAdapter(adapter);
    }

    /**
     * Copies the caller's rows in, so later changes to that list don't reach the adapter. With
     * zero rows txtEmpty is VISIBLE; with three it is GONE.
     */
    public void setChats(List<ChatListModel> rows) {
        chats.clear();
        chats.addAll(rows);
        // Full refresh, because any position may have changed.
        adapter.notifyDataSetChanged();
        findViewById(R.id.txtEmpty).setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Back leaves the list. */
    public void handleBack() {
        presenter.getActivity().finish();
    }
}
