/*
 * Acts as a presenter for a chat with one user. It stores that user's info and builds gift-label
 * and feedback requests, then passes them to a gift helper and a feedback model, both created in
 * the constructor. getUid reads the stored info and falls back to 0 when none is set, so calls
 * made before setUserInfo use uid 0. Feedback results reach the host as empty messages or a toast.
 */
package unnamed;

import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.ImUserFeedback;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.ResultResponse;
import com.cia.lv.R;

public class ChatFeedbackPresenter extends BasePresenter<ChatModel> {
    private UserInfo userInfo;
    private FeedbackModel feedbackModel;
    private GiftHelper giftHelper;

    public ChatFeedbackPresenter(PresenterHost presenterHost, UserInfo info) {
        super(presenterHost);
        this.feedbackModel = new FeedbackModelImpl(presenterHost.getContext());
        this.giftHelper = new GiftHelper(presenterHost);
        setUserInfo(info);
    }

    public void refreshGiftBalance() {
        this.giftHelper.requestGiftBalance(SessionStore.currentId(), false);
    }

    public void openUserActions() {
        new UserActionHelper(host).open(getUid(), false);
    }

    public void buyGift(GiftData giftData) {
        this.giftHelper.buyGift(giftData);
    }

    public void openUserActionsWithLink(String shareLink) {
        new UserActionHelper(host).openWithLink(getUid(), true, shareLink);
    }

    public void loadGifts() {
        UserInfo info = this.userInfo;
        // A reserved uid skips all three gift requests. A null info passes this check, so the
        // requests still go out.
        if (info != null && UidUtils.isReserved(info.getUid())) {
            return;
        }
        GiftLabelQuery query = new GiftLabelQuery();
        // Both label requests and the balance request run after this query is set for scene 1 with
        // the flag off.
        query.setRequest(MallGiftLabelListSimple.Request.newBuilder().setScene(1).build());
        query.setFlag(false);
        this.giftHelper.getGiftLabelListOrSimple(query);
        this.giftHelper.requestGiftLabels();
        this.giftHelper.requestGiftBalance(SessionStore.currentId(), false);
    }

    public void sendFeedback(int type, String description) {
        ImUserFeedback.Request.Builder builder = ImUserFeedback.Request.newBuilder().setType(type).setVipUid(getUid());
        // Only type 2 carries the description; every other type sends just the type and the uid.
        if (type == 2) {
            builder.setDescription(description);
        }
        this.feedbackModel.sendFeedback(builder.build(), new RequestCallbacks.OnSuccess<ResultResponse.Code>() {
            @Override
            public void onSuccess(ResultResponse.Code code) {
                // Each feedback type reports success to the host with its own message.
                int feedbackType = type;
                // Type 0 sends message 9, type 1 sends 10 and type 2 sends 11; any other type
                // succeeds with no message.
                if (feedbackType != 0) {
                    if (feedbackType != 1) {
                        if (feedbackType == 2) {
                            host.sendEmptyMessage(11);
                        }
                    } else {
                        host.sendEmptyMessage(10);
                    }
                } else {
                    host.sendEmptyMessage(9);
                }
            }
        }, new RequestCallbacks.OnFailure() {
            @Override
            public void onFailure(Object error) {
                // Every failure shows the same network-error toast, whatever the error object
                // holds.
                host.showToast(R.string.net_error);
            }
        });
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public long getUid() {
        UserInfo info = this.userInfo;
        // With no info set this returns 0L, and that value is sent as the feedback uid.
        return info != null ? info.getUid().longValue() : 0L;
    }
}
