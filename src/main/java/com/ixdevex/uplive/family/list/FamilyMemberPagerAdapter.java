/*
 * Builds the pages of a family member pager: a "member" tab always, plus an "apply" tab only when
 * the logged-in user owns the family. Each page is inflated from family_member_list_layout and
 * driven by a FamilyMemberHolder, which is stored in memberHolderMap under its pager position. The
 * refresh, update and error methods look a holder up by that position and forward the call, doing
 * nothing when that page has not been instantiated. setSupportRTL mirrors holder indexes and
 * titles, so it has to be set before pages are instantiated or titles read. Only the starting page
 * loads on creation; other pages load when onPageSelected is called for them.
 */
package com.ixdevex.uplive.family.list;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHolder;
import unnamed.FragmentPresenter2;
import unnamed.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.UserPrefs;

public final class FamilyMemberPagerAdapter extends PagerAdapter {
    @NotNull
    private final FamilyModel familyModel;
    @NotNull
    private final FragmentPresenter2 manager;
    private final boolean isJumpApplyList;

    private final ArrayList<String> titleList = new ArrayList<>();
    /**
     * Keyed by pager position, not by the mirrored holder index. Entries are added in
     * instantiateItem and nothing here removes them.
     */
    private final SparseArray<BaseHolder> memberHolderMap = new SparseArray<>();
    private LayoutInflater inflater;
    private boolean isSupportRTL;

    public FamilyMemberPagerAdapter(@NotNull FragmentPresenter2 fragmentPresenter2, @NotNull FamilyModel familyModel, boolean z) {
        this.manager = fragmentPresenter2;
        this.familyModel = familyModel;
        this.isJumpApplyList = z;
        this.inflater = LayoutInflater.from(fragmentPresenter2.context);
        this.titleList.add(fragmentPresenter2.getString(R.string.member));
        // Titles are fixed here, so getCount stays 1 or 2 for the adapter's lifetime.
        if(familyModel.getOwnerUid() == UserPrefs.getUserId()) {
            this.titleList.add(fragmentPresenter2.getString(R.string.apply));
        }
    }

    @NotNull
    public final FragmentPresenter2 getManager() {
        return this.manager;
    }

    @NotNull
    public final FamilyModel getFamilyModel() {
        return this.familyModel;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object obj) {
        return view == obj;
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup viewGroup, int i) {
        // Pages carry their position as a tag; a view still attached to the container is reused
        // instead of being inflated again.
        View findViewWithTag = viewGroup.findViewWithTag(Integer.valueOf(i));
        if (findViewWithTag == null) {
            findViewWithTag = this.inflater.inflate(R.layout.family_member_list_layout, viewGroup, false);
            // In right-to-left mode the page positions are mirrored
            FamilyMemberHolder familyMemberHolder = new FamilyMemberHolder(this.isSupportRTL ? (getCount() - i) - 1 : i, this.manager, this.familyModel);
            familyMemberHolder.initViews(findViewWithTag);
            // Picks the page that loads at once: the last holder index when jumping to the apply
            // list, otherwise index 0. With two pages, jumping selects position 1 normally and
            // position 0 in RTL (1 - 1); otherwise it selects 0 normally and 1 in RTL.
            if (i == (this.isJumpApplyList ? ((getCount() - 1) - (this.isSupportRTL ? getCount() - 1 : 0)) : (this.isSupportRTL ? getCount() - 1 : 0))) {
                familyMemberHolder.loadData();
            }
            // Callers of the forwarding methods below must pass this pager position.
            this.memberHolderMap.put(i, familyMemberHolder);
            findViewWithTag.setTag(Integer.valueOf(i));
            viewGroup.addView(findViewWithTag);
        }
        // Reports the visibility change to VdsAgent as well.
        findViewWithTag.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(findViewWithTag, View.VISIBLE);
        return findViewWithTag;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup viewGroup, int i, @NotNull Object obj) {
        // Only detaches the view. If the pager later recreates this position, a new holder
        // replaces the old entry in memberHolderMap.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.titleList.size();
    }

    public final void refreshAll() {
        int size = this.memberHolderMap.size();
        // Looks holders up by key 0 through size-1 and refreshes each one found.
        for (int i = 0; i < size; i++) {
            BaseHolder familyMemberHolder = this.memberHolderMap.get(i);
            if (familyMemberHolder != null) {
                ((FamilyMemberHolder) familyMemberHolder).refreshData();
            }
        }
    }

    public final void setSupportRTL(boolean z) {
        this.isSupportRTL = z;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int i) {
        try {
            // Out-of-range positions fall through to the empty string. In RTL, position 0 of two
            // titles returns the last title.
            if (this.titleList.size() > i) {
                if (this.isSupportRTL) {
                    return this.titleList.get(this.titleList.size() - i - 1);
                }
                return this.titleList.get(i);
            }
        } catch (Exception e) {
            // Any exception is logged, and the empty string is returned.
            Logger.logError(e);
        }
        return "";
    }

    public final void refresh(int i, boolean z) {
        // Like the methods below it, this is a no-op when no holder exists for the position.
        BaseHolder familyMemberHolder = this.memberHolderMap.get(i);
        if (familyMemberHolder != null) {
            ((FamilyMemberHolder) familyMemberHolder).refresh(z);
        }
    }

    public final void showNetError(int i) {
        BaseHolder familyMemberHolder = this.memberHolderMap.get(i);
        if (familyMemberHolder != null) {
            ((FamilyMemberHolder) familyMemberHolder).showNetError();
        }
    }

    /**
     * Called by the pager's owner rather than by PagerAdapter, so a page's data is loaded only
     * once that page is selected.
     */
    public final void onPageSelected(int i) {
        BaseHolder familyMemberHolder = this.memberHolderMap.get(i);
        if (familyMemberHolder != null) {
            ((FamilyMemberHolder) familyMemberHolder).loadData();
        }
    }

    public final void updateUid(int i, long j) {
        BaseHolder familyMemberHolder = this.memberHolderMap.get(i);
        if (familyMemberHolder != null) {
            ((FamilyMemberHolder) familyMemberHolder).updateUid(j);
        }
    }

    public final void updateList(int i, @Nullable List<FamilyMemberModel> list) {
        BaseHolder familyMemberHolder = this.memberHolderMap.get(i);
        if (familyMemberHolder != null) {
            ((FamilyMemberHolder) familyMemberHolder).updateList(list);
        }
    }

    public final void updateMemberPage(int i, @Nullable List<FamilyMemberModel> list, int i2) {
        BaseHolder familyMemberHolder = this.memberHolderMap.get(i);
        if (familyMemberHolder != null) {
            ((FamilyMemberHolder) familyMemberHolder).updateMemberPage(list, i2);
        }
    }
}
