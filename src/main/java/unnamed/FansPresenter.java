/*
 * Supplies FocusPresenter with what makes its list a fans list: the holder, the URL, the request,
 * and how the users are read from the answer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.FollowFansList;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

/** A fans list's delegate (FansFragment): the users who follow someone, from the server. */
public class FansPresenter extends FocusPresenter {

    public FansPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, JsonObject payload) {
        super(fragment, inflater, container, payload);
    }

    @Override
    protected FocusHolder createHolder(LayoutInflater inflater, ViewGroup container) {
        return new FansHolder(this, inflater, container);
    }

    @Override
    protected String listUrl() {
        return APIConfigs.followFansListUrl();
    }

    @Override
    protected com.google.protobuf.Message listRequest() {
        // userId comes from FocusPresenter; the request asks for the users who follow that uid.
        return FollowFansList.Request.newBuilder().setUid(userId).build();
    }

    @Override
    protected List<FollowUserList.FollowUser> usersOf(ResultResponse.Result result) throws Exception {
        // Any.unpack throws when the data holds another message type, and the signature passes
        // that exception up to FocusPresenter.
        return result.getData().unpack(FollowFansList.Response.class).getUsersList();
    }
}
