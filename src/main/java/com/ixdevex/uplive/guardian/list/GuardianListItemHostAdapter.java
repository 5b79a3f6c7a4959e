/*
 * Adapter for GuardHost records. It keeps a LayoutInflater built from the presenter's context and
 * creates a GuardianGuardedHolder with the guardian_item_guarded layout for every view type, so
 * each row is bound and handles its clicks through that holder.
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
public class GuardianListItemHostAdapter extends RecyclerAdapter<MallGiftGuardWithGradeListInfo.GuardHost> {


    private LayoutInflater inflater;

    public GuardianListItemHostAdapter(List<MallGiftGuardWithGradeListInfo.GuardHost> data, FragmentPresenter2 manager) {
        super(data, manager);
        inflater = LayoutInflater.from(manager.context);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored here as well, and attachToRoot is false so the recycler adds the
            // row itself.
            return new GuardianGuardedHolder(manager, inflater.inflate(R.layout.guardian_item_guarded, parent, false));
    }
}
