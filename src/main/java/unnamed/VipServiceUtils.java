package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.VipUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP customer service: the VIP users the user serves (their chats leave the conversation list:
 * they show in the VIP list) and, for a VIP user, customer service, whose chat stays on top of the
 * list (0 for other users).
 */
public class VipServiceUtils {

    private final Context context;

    public VipServiceUtils(Context context) {
        this.context = context;
    }

    public List<Long> getVipUids() {
        List<Long> uids = new ArrayList<>();
        for (VipUserInfo info : DaoManager.getDaoSession(context).getVipUserInfoDao().loadAll()) {
            uids.add(info.getUid());
        }
        return uids;
    }

    public long getServiceUid() {
        return UserPrefs.getUserVipGrade() > 0 ? OfficialAccountUtils.CUSTOMER_SERVICE : 0L;
    }
}
