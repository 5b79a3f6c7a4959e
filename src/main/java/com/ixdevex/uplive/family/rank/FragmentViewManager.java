package com.ixdevex.uplive.family.rank;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.BaseDataController;
import unnamed.FamilyApi;
import unnamed.FamilyMapperHolder;
import unnamed.FragmentPresenter2;

/**
 * The family rank (FamilyRankActivity; extras "familyId", "familyName", "countryCode"): without a
 * family, the families by hot (of a country when one is given); with one, its members by what
 * they brought. Each has three pages, all time, this week and today; a page loads when first
 * shown and again when pulled.
 */
public class FragmentViewManager extends FragmentPresenter2 {

    public static final int MSG_LOAD = 1;
    /** The pager adapter's kinds: the family rank and a family's member rank. */
    public static final int TYPE_MEMBER = 3;
    public static final int TYPE_HOT = 4;

    /** The screen's activity, which the pager's pages are inflated with. */
    public final Context view;
    private final FamilyApi api;
    private final long familyId;
    private final String countryCode;
    private final boolean rtl;
    private final FamilyRankPagerAdapter adapter;
    private final boolean[] loaded = new boolean[3];
    private final BaseFamilyRankHolder[] holders = new BaseFamilyRankHolder[3];

    public FragmentViewManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = activity;
        familyId = activity.getIntent().getLongExtra("familyId", 0L);
        countryCode = activity.getIntent().getStringExtra("countryCode");
        String familyName = activity.getIntent().getStringExtra("familyName");
        api = new FamilyMapperHolder(activity);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.family_rank, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.rootView, activity);
        if (familyId != 0L && !TextUtils.isEmpty(familyName)) {
            toolBar.setTitleText(familyName);
        } else {
            toolBar.setTitleRes(familyId != 0L ? R.string.family_contribute_rank : R.string.family_rank_title);
        }
        rtl = activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        adapter = new FamilyRankPagerAdapter(this, familyId != 0L ? TYPE_MEMBER : TYPE_HOT);
        adapter.setRtl(rtl);
        ViewPager pager = page.findViewById(R.id.vpFamilyRank);
        pager.setAdapter(adapter);
        page.<TabLayout>findViewById(R.id.tabFamilyRank).setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        int first = rtl ? adapter.getCount() - 1 : 0;
        pager.setCurrentItem(first, false);
        pager.post(() -> select(pager.getCurrentItem()));
    }

    private void select(int position) {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.setHolderSelected(i, i == position);
        }
    }

    /** The period of a page: 0 all time, 1 this week, 2 today (mirrored right to left). */
    private int rankType(int position) {
        return rtl ? adapter.getCount() - 1 - position : position;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LOAD) {
            load(msg.arg1);
        }
    }

    private void load(int position) {
        if (familyId != 0L) {
            api.getContributeRank(familyId, rankType(position), rank -> {
                if (rank == null || rank.code != ResultResponse.Code.SC_SUCCESS) {
                    failed(position);
                } else if (loaded[position]) {
                    adapter.updateMemberRank(position, rank);
                } else {
                    loaded[position] = true;
                    adapter.bindMemberRank(position, rank);
                }
            });
        } else {
            api.getFamilyRank(rankType(position), countryCode, rank -> {
                if (rank == null || rank.code != ResultResponse.Code.SC_SUCCESS) {
                    failed(position);
                } else if (loaded[position]) {
                    adapter.updateHotRank(position, rank);
                } else {
                    loaded[position] = true;
                    adapter.bindHotRank(position, rank);
                }
            });
        }
    }

    private void failed(int position) {
        showDefaultError();
        if (holders[position] != null) {
            holders[position].showError();
        }
    }

    /** A page tells the presenter it exists, to hear of a failed load. */
    void attach(int position, BaseFamilyRankHolder holder) {
        holders[position] = holder;
    }
}
