package unnamed;

import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.proto.BatchUserinfoGet;

/** Where the app gets the users it chats with. */
public interface UserDao {

    void batchGetUserInfo(BatchUserinfoGet.Request request, NetworkCallbacks.SuccessCallback<UserInfoResponse> listener,
                          NetworkCallbacks.ErrorCallback errorListener);
}
