/*
 * Builds a follow-shift response that always carries the result code, without checking it for
 * success. The limit and shift time are added only when the payload holds the expected message
 * type. An unpacking failure reaches the caller as InvalidProtocolBufferException.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiFollowShift;
import com.google.protobuf.InvalidProtocolBufferException;

/**
* Maps `ResultResponse.Result` to `FollowShiftResponse`.
*/
public final class FollowShiftMapper<T> implements ResultConverters.Converter<ResultResponse.Result> {
    public static final FollowShiftMapper INSTANCE = new FollowShiftMapper();
    @Override
    public final FollowShiftResponse apply(ResultResponse.Result it) throws InvalidProtocolBufferException {
        FollowShiftResponse responseBaseModel = new FollowShiftResponse();
        responseBaseModel.code = it.getCode();
        // Otherwise the limit and shift time keep whatever values a new response starts with.
        if (it.hasData() && it.getData().is(FamilyApiFollowShift.Response.class)) {
            FamilyApiFollowShift.Response response = it.getData().unpack(FamilyApiFollowShift.Response.class);
            FollowShiftResponse followShiftResponse = responseBaseModel;
            followShiftResponse.setLimit(response.getLimit());
            followShiftResponse.setShiftTime(response.getShiftTime());
        }

        return responseBaseModel;
    }
}
