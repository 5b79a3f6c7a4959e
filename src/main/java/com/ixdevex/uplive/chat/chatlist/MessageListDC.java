/*
 * Shows the conversation list in a RecyclerView inflated from im_message_list. The items list is
 * the only store the adapter reads. setItems replaces all of it and redraws every row, while
 * setBadge changes matching entries in place and redraws only those rows. The adapter builds a
 * GroupChatListViewHolder for group rows and a plain ChatViewHolder for all others, and hands each
 * the presenter so its tap can post a message.
 */
package com.ixdevex.uplive.chat.chatlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.chat.chatlist.viewholder.ChatViewHolder;
import com.ixdevex.uplive.chat.chatlist.viewholder.GroupChatListViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.ChatItemModel;
import unnamed.FragmentPresenter2;

/** The view side of the conversation list: its rows, and a hint while it has no chats. */
public class MessageListDC extends BaseFragment2 {

    /**
     * The adapter reads this by position, so each change to it is followed by a notify call.
     */
    private final List<ChatItemModel> items = new ArrayList<>();
    private final RecyclerView.Adapter<ChatViewHolder> adapter;

    public MessageListDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.im_message_list, inflater, container);
        RecyclerView list = findViewById(R.id.rvMessageList);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<ChatViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The row's item type is also its view type, which is how onCreateViewHolder tells
                // group rows apart.
                return items.get(position).getItemType();
            }

            @NonNull
            @Override
            public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                if (viewType == ChatItemModel.TYPE_GROUP) {
                    return new GroupChatListViewHolder(from.inflate(R.layout.chat_list_group_item, parent, false), presenter);
                }
                return new ChatViewHolder(from.inflate(R.layout.chat_list_item, parent, false), presenter);
            }

            @Override
            public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
                holder.setData(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
    }

    public void setItems(List<ChatItemModel> rows) {
        // Copies the caller's rows instead of keeping that list, so later edits to it reach the
        // screen only through another setItems call.
        items.clear();
        items.addAll(rows);
        adapter.notifyDataSetChanged();
        // Only single and group chats count as chats; entry rows do not. For example, a list
        // holding just the friend-request and feed rows keeps the empty hint visible.
        boolean hasChats = false;
        for (ChatItemModel item : rows) {
            hasChats |= item.getItemType() == ChatItemModel.TYPE_SINGLE || item.getItemType() == ChatItemModel.TYPE_GROUP;
        }
        findViewById(R.id.txtEmpty).setVisibility(hasChats ? View.GONE : View.VISIBLE);
    }

    /** The count of an entry row (friend requests, feed messages). */
    public void setBadge(int type, int count) {
        // Every row of the given type is updated, not only the first. A type with no row changes
        // nothing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == type) {
                items.get(i).setBadge(count);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
