/*
 * Hosts a tabbed pager whose pages, built by FamilyMemberPagerAdapter, send MSG_LOAD, MSG_ANSWER
 * and MSG_KICK to this presenter. handleMessage routes each message to a family API call and
 * writes the answer back into the adapter by pager position. Every page kind is turned into a
 * position by position(), which mirrors the index when the layout runs right to left. A successful
 * acceptance or removal posts a FamilyOptEvent on the event bus so that other screens can refresh.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.family.list.FamilyMemberHolder;
import com.ixdevex.uplive.family.list.FamilyMemberPagerAdapter;
import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * A family's members (FamilyMembersActivity; extras "family", "isJumpApplyList"): the members a
 * page at a time and, for the owner, the users who asked to join, each taken in or turned away.
 * The owner removes a member too. The pages ask through messages; answers go to the page of
 * their kind (FamilyMemberHolder.TYPE_*), wherever a right-to-left layout put it.
 */
public class FamilyMembersManager extends FragmentPresenter2 {

    /**
     * MSG_LOAD carries the page kind in arg1 and the page number in arg2. MSG_ANSWER carries the
     * member in obj and 1 in arg1 for acceptance. MSG_KICK carries the member in obj.
     */
    public static final int MSG_LOAD = 1;
    public static final int MSG_ANSWER = 2;
    public static final int MSG_KICK = 3;

    private final FamilyApi api;
    /**
     * Never null: a missing "family" extra is replaced with an empty model, so later getId calls
     * need no null check.
     */
    private final FamilyModel family;
    private final FamilyMemberPagerAdapter adapter;
    /**
     * Read once in the constructor; every position() call depends on it.
     */
    private final boolean rtl;

    public FamilyMembersManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        FamilyModel model = activity.getIntent().getParcelableExtra("family");
        family = model != null ? model : new FamilyModel();
        boolean jumpApplyList = activity.getIntent().getBooleanExtra("isJumpApplyList", false);
        api = new FamilyMapperHolder(activity);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.family_members, inflater, container);
        setDataController(page);
        new UpToolBar(page.rootView, activity).setTitleRes(R.string.family_members_title);
        rtl = activity.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
        adapter = new FamilyMemberPagerAdapter(this, family, jumpApplyList);
        adapter.setSupportRTL(rtl);
        ViewPager pager = page.findViewById(R.id.vpFamilyMembers);
        pager.setAdapter(adapter);
        page.<TabLayout>findViewById(R.id.tabFamilyMembers).setupWithViewPager(pager);
        // Forwards each selection so the adapter can act on the page now shown.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.onPageSelected(position);
            }
        });
        // Jumps only when the adapter has more than one page, and does so without animation.
        if (jumpApplyList && adapter.getCount() > 1) {
            pager.setCurrentItem(position(FamilyMemberHolder.TYPE_APPLY), false);
        }
    }

    /** The pager position of a page kind. */
    private int position(int type) {
        // Example with three pages in a right-to-left layout: kind 0 maps to position 2 and kind 2
        // to position 0; a left-to-right layout keeps the kind as the position. This requires page
        // kinds to equal their left-to-right indexes.
        return rtl ? adapter.getCount() - 1 - type : type;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD:
                load(msg.arg1, msg.arg2);
                break;
            case MSG_ANSWER:
                answer((FamilyMemberModel) msg.obj, msg.arg1 == 1);
                break;
            case MSG_KICK:
                kick((FamilyMemberModel) msg.obj);
                break;
            default:
                break;
        }
    }

    private void load(int type, int pageNo) {
        int position = position(type);
        // The apply list is read in one call, so pageNo is not used for it.
        if (type == FamilyMemberHolder.TYPE_APPLY) {
            api.getApplyList(family.getId(), list -> {
                // Null is what send gives for a failed request or an answer of the wrong shape.
                if (list == null) {
                    adapter.showNetError(position);
                } else {
                    adapter.updateList(position, list);
                }
            });
        } else {
            api.getMembers(family.getId(), pageNo, result -> {
                if (result == null || result.code != ResultResponse.Code.SC_SUCCESS) {
                    adapter.showNetError(position);
                } else {
                    // Passes the total along with this page's members.
                    adapter.updateMemberPage(position, result.members, result.total);
                }
            });
        }
    }

    /** Takes an applicant in or turns them away; either way they leave the list. */
    private void answer(FamilyMemberModel member, boolean accept) {
        showLoading();
        api.acceptApply(family.getId(), member.getUid(), accept, result -> {
            hideLoading();
            // Null means the request failed, so the applicant stays in the list.
            if (result == null) {
                showDefaultError();
                return;
            }
            // Any answer that carries a code removes the applicant, including a full family, an
            // expired request or another error code.
            adapter.updateUid(position(FamilyMemberHolder.TYPE_APPLY), member.getUid());
            if (result.code == ResultResponse.Code.SC_SUCCESS) {
                // Only acceptance changes the member list, so only then is the member page
                // reloaded and the event posted.
                if (accept) {
                    adapter.refresh(position(FamilyMemberHolder.TYPE_MEMBER), true);
                    EventBusHelper.post(new FamilyOptEvent(FamilyOptEvent.Type.SUCCESS_MODIFY, 0L, 0L, null));
                }
            } else if (result.code == ResultResponse.Code.FAMILY_FOLLOW_LIMIT) {
                showToast(R.string.family_member_full);
            } else if (result.code == ResultResponse.Code.FAMILY_APPLY_IM_END) {
                showToast(R.string.family_apply_timeout);
            } else {
                FamilyListDelegate.showFamilyError(this, result.code);
            }
        });
    }

    private void kick(FamilyMemberModel member) {
        // The removal runs only after confirmation; the cancel button has no listener.
        showConfirmDialog(null, getString(R.string.family_kick_confirm, member.getUserName()),
                getString(android.R.string.cancel), getString(R.string.ok), null, (dialog, which) -> {
                    showLoading();
                    api.kickOut(family.getId(), member.getUid(), result -> {
                        hideLoading();
                        // Only a success removes the member from the member page; null shows the
                        // default error and any other code goes to FamilyListDelegate.
                        if (result != null && result.code == ResultResponse.Code.SC_SUCCESS) {
                            adapter.updateUid(position(FamilyMemberHolder.TYPE_MEMBER), member.getUid());
                            EventBusHelper.post(new FamilyOptEvent(FamilyOptEvent.Type.SUCCESS_MODIFY, 0L, 0L, null));
                        } else if (result == null) {
                            showDefaultError();
                        } else {
                            FamilyListDelegate.showFamilyError(this, result.code);
                        }
                    });
                });
    }
}
