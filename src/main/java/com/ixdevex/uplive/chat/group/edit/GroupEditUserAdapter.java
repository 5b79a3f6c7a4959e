/*
 * Recycler adapter for a list of UserInfo that builds either a list-row holder or a grid-cell
 * holder, chosen by the layout type fixed at construction. Before the base class binds data, it
 * pushes the current selection mode into the holder.
 */
package com.ixdevex.uplive.chat.group.edit;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;

public class GroupEditUserAdapter extends RecyclerAdapter<UserInfo> {
    /**
     * Mode values stored in selectMode; the list holder compares mode against these when drawing
     * the follow mark and handling taps.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECTABLE = 1;
    public static final int MODE_FOCUS = 2;
    public static final int MODE_MANAGE = 3;
    public static int TYPE_LIST = 0;
    public static int TYPE_GRID = 1;
    public int selectMode;
    public int layoutType;

    public GroupEditUserAdapter(List<UserInfo> data, FragmentPresenter2 manager, int layout) {
        super(data, manager);
        layoutType = layout;
    }

    /**
     * Rebinds every item so each holder picks up the new mode.
     */
    public void setSelectMode(int mode) {
        selectMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        ((GroupEditUserHolder) holder).setMode(selectMode);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_LIST inflates the focus-list row layout and TYPE_GRID inflates the grid cell
        // layout, both without attaching to the parent.
        if (layoutType == TYPE_LIST) {
            return new GroupEditUserListHolder(manager, LayoutInflater.from(manager.getContext()).inflate(R.layout.item_focus_list, parent, false));
        }
        if (layoutType == TYPE_GRID) {
            return new GroupEditUserGridHolder(manager, LayoutInflater.from(manager.getContext()).inflate(R.layout.group_user_grid_item, parent, false));
        }
        return null;
    }
}
