/*
 * Couples a RankDetailDC, which shows the page, with a RankPresenter built on this presenter, so
 * the presenter's 13002 and 13003 answers come back to handleMessage here. Nothing loads until
 * loadData, which marks the page shown before reloading. A change of period or user reloads at
 * once when the page is visible and otherwise waits for its next showing.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.mall.RankTypeModel;

/**
 * One page of the rank lists (RankDetailFragment): its rank type's list, loaded from the server
 * when the page is shown (102) and again for another period or user.
 */
public class RankDetailPresenter extends FragmentPresenter2 {

    private final RankDetailDC dc;
    private final RankPresenter rankPresenter;

    public RankDetailPresenter(BaseUpFragment fragment, LayoutInflater inflater, ViewGroup container, RankTypeModel model, String periodType) {
        super(fragment, inflater, container);
        dc = new RankDetailDC(this, inflater, container, model);
        setDataController(dc);
        rankPresenter = new RankPresenter(this, model);
        rankPresenter.setPeriodType(periodType);
    }

    public void loadData() {
        // Must come before reload, which does nothing until the page has been marked shown.
        dc.onVisible();
        dc.reload();
    }

    public void refreshUser(long userId, boolean visible) {
        // Changes the rank type's uid in place, so a hidden page lists the new user at its next
        // load.
        dc.getRankType().setUid(userId);
        if (visible) {
            loadData();
        }
    }

    public void onRankChange(String periodType, boolean visible) {
        rankPresenter.setPeriodType(periodType);
        if (visible) {
            loadData();
        } else {
            // Clears the shown mark, so a reload before the page is shown again does nothing.
            dc.refreshRankData();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                loadData();
                break;
            case 13006:
                // A first page; the message's object is a country code.
                rankPresenter.loadRankList(1, dc.getSelectedType(), (String) msg.obj);
                break;
            case 13008:
                rankPresenter.loadRankList(msg.arg1, dc.getSelectedType(), (String) msg.obj);
                break;
            case 13002:
                dc.updateContribution((ContributionEvent) msg.obj, msg.arg1);
                break;
            case 13003:
                dc.addContribution((ContributionEvent) msg.obj);
                break;
            case 10019:
                if (msg.obj instanceof Long) {
                    rankPresenter.followUser((Long) msg.obj);
                }
                break;
            case 10020:
                showToast(R.string.live_attention_success);
                break;
            case 10021:
                // arg1, when positive, is used as the toast's string resource.
                showToast(msg.arg1 > 0 ? msg.arg1 : R.string.live_attention_failure);
                break;
            case 10000:
                showToast(R.string.net_error);
                break;
            default:
                break;
        }
    }
}
