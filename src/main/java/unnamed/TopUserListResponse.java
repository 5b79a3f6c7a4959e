package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's top users as the server lists them: for the audience (request type 0) or the
 * ranking (type 1), with the audience count.
 */
public class TopUserListResponse {

    private final ResultResponse.Code code;
    private final Request request;
    private final List<Constant.UserInfo> users;
    private final long audience;

    public TopUserListResponse(ResultResponse.Code code, Request request, List<Constant.UserInfo> users, long audience) {
        this.code = code;
        this.request = request;
        this.users = users;
        this.audience = audience;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public Request getRequest() {
        return request;
    }

    /** The listed users less the one given (the host is not one of the audience). */
    public List<Constant.UserInfo> getUsers(long excludedUid) {
        List<Constant.UserInfo> list = new ArrayList<>();
        if (users != null) {
            for (Constant.UserInfo user : users) {
                if (user.getUId() != excludedUid) {
                    list.add(user);
                }
            }
        }
        return list;
    }

    public long getAudience() {
        return audience;
    }

    /** What was asked: the room and the list type (0 audience, 1 ranking). */
    public static class Request {

        private final RoomInfoModel roomInfo;
        private final int type;

        public Request(RoomInfoModel roomInfo, int type) {
            this.roomInfo = roomInfo;
            this.type = type;
        }

        public RoomInfoModel getRoomInfo() {
            return roomInfo;
        }

        public int getType() {
            return type;
        }
    }
}
