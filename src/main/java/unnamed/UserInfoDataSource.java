package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.BatchUserinfoGet;

import java.util.List;

/** Another name of UserDaoImpl: users' info by uid from the server, handed on as a list. */
public class UserInfoDataSource extends UserDaoImpl {

    public UserInfoDataSource(Context context) {
        super(context);
    }

    public void batchUserInfoGet(BatchUserinfoGet.Request request, NetworkCallbacks.SuccessCallback<List<UserInfo>> listener,
                                 NetworkCallbacks.ErrorCallback errorListener) {
        batchGetUserInfo(request, response -> listener.onSuccess(response.getUserInfoList()), errorListener);
    }
}
