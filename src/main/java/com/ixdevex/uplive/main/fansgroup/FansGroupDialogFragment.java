package com.ixdevex.uplive.main.fansgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.guardian.open.GuardianOpeningFragment;
import com.ixdevex.uplive.model.json.FansGroupInfo;

import unnamed.GuardInfoResponse;
import unnamed.UserPrefs;

/**
 * The live room's fans group dialog (tag {@link #TAG}; arguments "uid" and "name" of the host,
 * "inLiveRoom", "isMyGroup", "guardianMode"): the host's fan group to join, or the host's own
 * group, beside the guardian offer the room hands in (updateGuardInfo). Opened to join
 * (setShowJoin), it shows the fan group first, else the guardian offer.
 */
public class FansGroupDialogFragment extends DialogFragment {

    public static final String TAG = "FansGroupDialogFragment";

    private FansGroupInfo fansGroupInfo;
    private GuardInfoResponse guardInfo;
    private GuardianOpeningFragment guardianFragment;
    private boolean showJoin;

    private Bundle args() {
        return getArguments() != null ? getArguments() : new Bundle();
    }

    /** The user's place in the host's group as the room knows it. */
    public void setFansGroupInfo(FansGroupInfo fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
    }

    public FansGroupInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public void setShowJoin(boolean showJoin) {
        this.showJoin = showJoin;
    }

    public void updateGuardInfo(GuardInfoResponse info) {
        guardInfo = info;
        if (guardianFragment != null) {
            guardianFragment.bindOpenInfo(info);
        }
    }

    public GuardInfoResponse openInfo() {
        return guardInfo;
    }

    public void setGuardianFragment(GuardianOpeningFragment fragment) {
        guardianFragment = fragment;
    }

    public long targetUid() {
        return args().getLong("uid", 0L);
    }

    public String targetName() {
        return args().getString("name", "");
    }

    public boolean isInLiveRoom() {
        return args().getBoolean("inLiveRoom", true);
    }

    /** The host looks at their own group. */
    public boolean isMyFansGroup() {
        return args().getBoolean("isMyGroup", false) || targetUid() == UserPrefs.getUserId();
    }

    public boolean isGuardianMode() {
        return args().getBoolean("guardianMode", false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fansgroup_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = view.findViewById(R.id.fansGroupPager);
        TabLayout tabs = view.findViewById(R.id.fansGroupTabs);
        FansGroupPagerAdapter adapter = new FansGroupPagerAdapter(pager, getChildFragmentManager(), this, tabs, view);
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        pager.setCurrentItem(showJoin ? 0 : adapter.getCount() - 1, false);
    }
}
