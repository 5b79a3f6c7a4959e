/*
 * Inflates one rank_guardian_photo view per guardian and binds it through an anonymous holder that
 * sets the avatar image and a click handler from the bound entry.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.proto.RankingGuardWithGradeHostList;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;

/** The avatars of a host's guardians in a guardian rank row; a tap opens the guardian's profile. */
public class RankGuardianPhotoAdapter extends RecyclerAdapter<RankingGuardWithGradeHostList.guardUserInfo> {

    public RankGuardianPhotoAdapter(FragmentPresenter2 manager, List<RankingGuardWithGradeHostList.guardUserInfo> datas) {
        super(datas, manager);
    }

    @Override
    public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
        // The binding code casts the layout's root view to SimpleDraweeView, so the root of that
        // layout must be that view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_guardian_photo, parent, false);
        return new RecyclerHolder<RankingGuardWithGradeHostList.guardUserInfo>(manager, view) {
            @Override
            public void setDatas(@NonNull RankingGuardWithGradeHostList.guardUserInfo info, int position) {
                ((SimpleDraweeView) itemView).setImageURI(info.getAvatar());
                // Set again on every bind so that a recycled view opens the uid of the entry it
                // now shows, not of an earlier one.
                itemView.setOnClickListener(v -> AppNavigator.openProfileByUid(v.getContext(), info.getUid()));
            }
        };
    }
}
