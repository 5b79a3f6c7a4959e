package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftMallModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel;
import com.ixdevex.uplive.profile.giftmall.ui.GiftRecordsHolder;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.BuildDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gift wall of a user (the "userId" extra): the gifts the user holds, with the records of
 * gifts not held any more, as the mall serves them; or the records of the "giftMallModel" extra
 * when the profile hands them over. A tap on a held gift shows its detail, with its sender's brief
 * info when it has one; from there, or from a gift not lit yet, one more of the gift can be sent
 * to the wall's user, paid in diamonds.
 */
public class GiftRecordsManager extends FragmentPresenter {

    private final GiftMallDataSource dataSource;
    private final Page page;
    private final BuildDialog buildDialog = new BuildDialog();
    private final GiftManager giftManager;
    private long userId;
    /** The wall's user, as the backend names them (the thanks after a gift sent names them). */
    private String userName = "";

    public GiftRecordsManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        dataSource = new GiftMallRepository(context);
        giftManager = new GiftManager(this);
        page = new Page(this, inflater, container);
        setDataController(page);
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        GiftMallModel mallModel = null;
        if (extras != null) {
            userId = extras.getLong("userId", UserPrefs.getUserId());
            Serializable model = extras.getSerializable("giftMallModel");
            if (model instanceof GiftMallModel) {
                mallModel = (GiftMallModel) model;
            }
        } else {
            userId = UserPrefs.getUserId();
        }
        page.holder.setUserId(userId);
        dataSource.loadUserBriefInfo(userId, infos -> {
            if (infos != null && !infos.isEmpty()) {
                userName = infos.get(0).getUsername();
            }
        });
        if (mallModel != null) {
            page.showRecords(mallModel.getGiftRecordList());
        } else {
            load();
        }
    }

    public long getUserId() {
        return userId;
    }

    private void load() {
        dataSource.loadGiftCurrent(userId, model -> sendMessage(obtainMessage(100002, model)));
    }

    /** Sends one of this gift to the wall's user. */
    private void send(long giftId, String name, String url, long price, boolean light) {
        GiftModel gift = new GiftModel();
        gift.setId((int) giftId);
        gift.setName(name);
        gift.setPrice((int) price);
        GiftItem item = new GiftItem(0);
        item.setGiftModel(gift);
        item.setAmount(1);
        item.setToUid(userId);
        item.setContent(url);
        item.setType(light ? 1 : 0);
        item.setMallRequest(MallGiftSend.Request.newBuilder().setRid(userId).setGiftId(giftId).setAmount(1)
                .setTransactionId(UserPrefs.getUserId() + "-" + userId + "-" + giftId + "-" + System.currentTimeMillis())
                .build());
        giftManager.buyGift(item);
    }

    /** A send came back: a paid one counts on the wall at once and is thanked for. */
    private void onSent(GiftItem item) {
        if (item.getResult() == null || item.getResult().getCode() != ResultResponse.Code.SC_SUCCESS) {
            return;
        }
        if (item.getBalance() >= 0) {
            UserPrefs.setDiamond(item.getBalance());
        }
        page.holder.refresh(item.getGiftId());
        buildDialog.buildOnGiftSeasonThanksDialog(this, (String) item.getContent(), item.getGiftId(), item.getType() == 1, userName);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100002:
                page.showCurrent((GiftCurrentModel) msg.obj);
                break;
            case 100005: {
                GiftCurrentInfoModel gift = (GiftCurrentInfoModel) msg.obj;
                dataSource.loadUserBriefInfo(gift.getUid(), infos -> buildDialog.buildOnGiftSeasonDetailDialog(this, gift,
                        infos == null || infos.isEmpty() ? null : infos.get(0), userId));
                break;
            }
            case 100008:
                buildDialog.buildOnGiftSeasonDetailDialog(this, (GiftCurrentInfoModel) msg.obj, null, userId);
                break;
            case 100003: {
                GiftCurrentInfoModel gift = (GiftCurrentInfoModel) msg.obj;
                send(gift.getGiftId(), gift.getGiftName(), gift.getGiftUrl(), gift.getPrice(), true);
                break;
            }
            case 100014: {
                GiftCurrentInfoModel gift = (GiftCurrentInfoModel) msg.obj;
                send(gift.getGiftId(), gift.getGiftName(), gift.getGiftUrl(), gift.getPrice(), false);
                break;
            }
            case 100016: {
                GiftRecordModel record = (GiftRecordModel) msg.obj;
                send(record.getGifId(), record.getGiftName(), record.getGiftUrl(), record.getPrice(), false);
                break;
            }
            case 1014:
                onSent((GiftItem) msg.obj);
                break;
            case 100001:
            case 100007:
            case 100015:
                load();
                break;
            default:
                break;
        }
    }

    /** The screen: the grid of gifts, or a line telling there are none. */
    static class Page extends BaseDataController {

        final GiftRecordsHolder holder;
        private final View emptyView;

        Page(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
            super(presenter, inflater, container);
            setContentView(R.layout.fragment_gift_records, inflater, container);
            holder = new GiftRecordsHolder(presenter, rootView);
            emptyView = rootView.findViewById(R.id.tvGiftRecordsEmpty);
        }

        /**
         * The held gifts, each counting the records of the same gift; records of gifts not held
         * follow as cells of their own.
         */
        void showCurrent(GiftCurrentModel model) {
            if (model == null) {
                presenter.showDefaultError();
                return;
            }
            List<GiftCurrentInfoModel> cells = model.getInfos() == null ? new ArrayList<>() : new ArrayList<>(model.getInfos());
            List<GiftRecordModel> others = new ArrayList<>();
            if (model.getGiftRecordList() != null) {
                for (GiftRecordModel record : model.getGiftRecordList()) {
                    GiftCurrentInfoModel held = null;
                    for (GiftCurrentInfoModel cell : cells) {
                        if (cell.getGiftId() == record.getGifId()) {
                            held = cell;
                        }
                    }
                    if (held != null) {
                        held.updateGiftCount(record.getGiftCount());
                    } else {
                        others.add(record);
                    }
                }
            }
            if (cells.isEmpty()) {
                showRecords(others);
                return;
            }
            holder.setGifts(cells, others, true);
            emptyView.setVisibility(View.GONE);
        }

        void showRecords(List<GiftRecordModel> records) {
            holder.setGifts(records, false);
            emptyView.setVisibility(holder.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
