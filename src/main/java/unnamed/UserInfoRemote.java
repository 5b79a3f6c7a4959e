package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.proto.BatchUserinfoGet;

/** The users of the server, for screens that open a chat or a profile by uid. */
public class UserInfoRemote extends UserDaoImpl {

    public UserInfoRemote(Context context) {
        super(context);
    }

    public void loadUserInfos(BatchUserinfoGet.Request request, NetworkCallbacks.SuccessCallback<UserInfoResponse> listener,
                              NetworkCallbacks.ErrorCallback errorListener) {
        batchGetUserInfo(request, listener, errorListener);
    }
}
