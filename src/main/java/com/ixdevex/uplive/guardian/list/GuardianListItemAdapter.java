/*
 * Adapter for the list of GuardInfo records. It keeps a LayoutInflater built from the presenter's
 * context and creates a GuardianMyGuardHolder with the guardian_item_my_guardian layout for every
 * view type.
 */
package com.ixdevex.uplive.guardian.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;

/**
 * 我的守护项
 */
public class GuardianListItemAdapter extends RecyclerAdapter<MallGiftGuardWithGradeListInfo.GuardInfo> {

    private LayoutInflater inflater;

    public GuardianListItemAdapter(List<MallGiftGuardWithGradeListInfo.GuardInfo> data, FragmentPresenter2 manager) {
        super(data, manager);
        inflater = LayoutInflater.from(manager.context);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; inflating with attachToRoot false lets the recycler attach the
            // row itself while still applying the parent's layout params.
            return new GuardianMyGuardHolder(manager, inflater.inflate(R.layout.guardian_item_my_guardian, parent, false));
    }
}
