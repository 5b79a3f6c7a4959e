/*
 * Shows a list of UserInfo rows followed by one fixed-height spacer footer. Every row holder made
 * by createHolder gets the same SelectionState object, so selectAll only has to set one flag and
 * redraw the list. Each row then reads that flag when it is rebound.
 */
package com.ixdevex.uplive.chat.group.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;

public class GroupCreateAdapter extends RecyclerAdapter<UserInfo> {

    /**
     * getItemViewType returns this for the position one past the last user; every other position
     * gets 100001.
     */
    public int footerViewType = 100005;

    /**
     * This single instance is passed to every row holder, so a change made here or in any holder
     * is seen by all rows.
     */
    public SelectionState selectionState = new SelectionState(false);

    public GroupCreateAdapter(List <UserInfo> datas, FragmentPresenter2 manager) {
        super(datas, manager);
    }

    /**
     * This is a mutable boolean held by reference, so the adapter and all holders read and write
     * the same flag.
     */
    public static class SelectionState {

        private boolean checked;

        public SelectionState(boolean value) {
            checked = value;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean c) {
            checked = c;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. With 3 users the count is 4 and position 3 is the footer;
        // an empty list still shows the footer alone.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == datas.size()) {
            return footerViewType;
        } else {
            return 100001;
        }
    }

    public GroupCreateHolder createHolder(View view, SelectionState selectionState) {
        return new GroupCreateHolder(manager, view, selectionState);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {

        // The footer is a bare TextView sized to seventy_dp, wrapped in the base holder, so no
        // user data is bound to it.
        if (viewType == footerViewType) {
            TextView view = new TextView(manager.getContext());
            view.setHeight(manager.getDimensionPixelSize(R.dimen.seventy_dp));
            RecyclerHolder holder = new RecyclerHolder(view);
            return holder;
        }

        View view = LayoutInflater.from(manager.getContext()).inflate(R.layout.item_focus_list, parent, false);
        RecyclerHolder holder = createHolder(view, selectionState);
        return holder;
    }

    /**
     * The flag is set before notifyDataSetChanged, so every rebound row sees it in setDatas.
     */
    public void selectAll() {
        selectionState.setChecked(true);
        this.notifyDataSetChanged();
    }
}
