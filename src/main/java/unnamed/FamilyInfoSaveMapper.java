/*
 * Builds an info-save response that always carries the result code, whatever that code is. The
 * limit and update end time are filled only when the payload is present and holds the expected
 * message type. An unpacking failure is not caught here and reaches the caller as
 * InvalidProtocolBufferException.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiInfoSave;
import com.google.protobuf.InvalidProtocolBufferException;

/**
* Maps `ResultResponse.Result` to `FamilyInfoSaveResponse`.
*/
public final class FamilyInfoSaveMapper<T> implements ResultConverters.Converter<ResultResponse.Result> {
    public static final FamilyInfoSaveMapper INSTANCE = new FamilyInfoSaveMapper();
    @Override
    public final FamilyInfoSaveResponse apply(ResultResponse.Result it) throws InvalidProtocolBufferException {
        FamilyApiInfoSave.Response response;
        FamilyInfoSaveResponse responseBaseModel;
        // With no payload or another message type, the caller still gets a response, but it holds
        // only the code.
        if (!it.hasData() || !it.getData().is(FamilyApiInfoSave.Response.class)) {
            responseBaseModel = new FamilyInfoSaveResponse();
            responseBaseModel.code = it.getCode();
            return responseBaseModel;
        }

        response = it.getData().unpack(FamilyApiInfoSave.Response.class);
        responseBaseModel = new FamilyInfoSaveResponse();
        responseBaseModel.code = it.getCode();
        responseBaseModel.setLimit(response.getLimit());
        responseBaseModel.setUpdateEndTime(response.getUpdateEndTime());
        return responseBaseModel;
    }
}
