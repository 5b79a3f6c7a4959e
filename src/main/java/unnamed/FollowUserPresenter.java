/*
 * Runs two network requests: one follows a list of users in a single batch and one loads a
 * recommended-user list. Each outcome becomes a message code sent through BaseEngine's sendMessage
 * or sendEmptyMessage. Both API clients are built once from the manager's context in the
 * constructor. Callers get results only as these messages, never as return values.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

public class FollowUserPresenter extends BaseEngine {
    /**
     * The codes form the consecutive range 10090 to 10099; of these, this class sends only the
     * recommend success, fail and error codes and the follow success and fail codes.
     */
    public static final int MSG_LOAD_RECOMMEND = 10090;
    public static final int MSG_LOAD_RECOMMEND_SUCCESS = 10091;
    public static final int MSG_LOAD_RECOMMEND_FAIL = 10092;
    public static final int MSG_LOAD_RECOMMEND_ERROR = 10093;
    public static final int MSG_SELECT_ALL = 10094;
    public static final int MSG_UNSELECT_ALL = 10095;
    public static final int MSG_FOLLOW_SUCCESS = 10096;
    public static final int MSG_FOLLOW_FAIL = 10097;
    public static final int MSG_SKIP = 10098;
    public static final int MSG_CLOSE = 10099;
    private ListApi listApi;

    private FollowApi followApi;

    public FollowUserPresenter(BaseManager context) {
        super(context);
        listApi = new ListApiImpl(context.context);
        followApi = new FollowApiImpl(context.context);
    }

    public void followUsers(List<Long> fuids) {
        // All ids go into one FollowUserMultiAdd request, so following many users is a single
        // call.
        FollowUserMultiAdd.Request request = FollowUserMultiAdd.Request.newBuilder().addAllFuids(fuids).build();
        followApi.followUsers(request, new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel model) {
                // Success carries the response model; a null model or any non-success code sends
                // the fail code with no payload.
                if (model != null && model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    FollowUserPresenter.this.sendMessage(MSG_FOLLOW_SUCCESS, model);
                } else {
                    FollowUserPresenter.this.sendEmptyMessage(MSG_FOLLOW_FAIL);
                }
            }
        }, new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object model) {
                // A request error sends code 10000 rather than one of this class's follow codes.
                FollowUserPresenter.this.sendEmptyMessage(10000);
            }
        });
    }

    public void loadRecommendList() {
        listApi.requestList(new NetworkCallbacks.SuccessCallback<RankingSuggestResult>() {
            @Override
            public void onSuccess(RankingSuggestResult model) {
                // Only an SC_SUCCESS result is forwarded with its model; a request error maps to
                // MSG_LOAD_RECOMMEND_ERROR, which is separate from a failed result code.
                if (model != null && model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    FollowUserPresenter.this.sendMessage(MSG_LOAD_RECOMMEND_SUCCESS, model);
                } else {
                    FollowUserPresenter.this.sendEmptyMessage(MSG_LOAD_RECOMMEND_FAIL);
                }
            }
        }, new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object model) {
                FollowUserPresenter.this.sendEmptyMessage(MSG_LOAD_RECOMMEND_ERROR);
            }
        });
    }
}
