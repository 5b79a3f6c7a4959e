package unnamed;

import android.content.Context;

/** Another name of UserDaoImpl: the users of the server. */
public class UserInfoNetApi extends UserDaoImpl {

    public UserInfoNetApi(Context context) {
        super(context);
    }
}
