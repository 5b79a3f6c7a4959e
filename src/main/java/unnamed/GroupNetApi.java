package unnamed;

import android.content.Context;

/** Another name of GroupDaoImpl: the groups of the server. */
public class GroupNetApi extends GroupDaoImpl {

    public GroupNetApi(Context context) {
        super(context);
    }
}
