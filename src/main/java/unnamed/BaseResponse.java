/*
 * A response model whose data field holds a list of user avatar entries from the profile protobuf.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import java.util.List;

public class BaseResponse extends ResponseBaseModel {
    public List<ProfileInfoOuterClass.UserAvatarInfo> data;

    public BaseResponse() {
    }
}
