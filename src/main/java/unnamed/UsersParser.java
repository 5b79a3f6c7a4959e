/*
 * Converts a server Result into FollowUserModel rows. It parses the data bytes as a UserFeedList
 * response and copies uid, name, avatar, gender and country code from each profile. The shared
 * INSTANCE keeps no state between calls.
 */
package unnamed;

import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass.ProfileInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserFeedList;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an answer that lists users (a label's users, the users nearby; their profiles as field 1)
 * into the user rows of the lists.
 */
public final class UsersParser implements NetworkCallbacks.Converter<ResultResponse.Result> {

    public static final UsersParser INSTANCE = new UsersParser();

    @Override
    public List<FollowUserModel> convert(ResultResponse.Result result) {
        // Null stands for failure: a missing result, a non-success code or data that fails to
        // parse each return null. A successful reply with no users returns an empty list.
        if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
            return null;
        }
        try {
            List<FollowUserModel> users = new ArrayList<>();
            for (ProfileInfo profile : UserFeedList.Response.parseFrom(result.getData().getValue()).getUsersList()) {
                FollowUserModel user = new FollowUserModel();
                user.setUid(profile.getUid());
                user.setUsername(profile.getUsername());
                user.setAvatar(profile.getAvatar());
                user.setGender(profile.getGender());
                user.setCountryCode(profile.getCountryCode());
                users.add(user);
            }
            return users;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
