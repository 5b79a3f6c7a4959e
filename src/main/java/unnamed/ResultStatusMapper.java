/*
 * Produces a base response model carrying only the result's status code. Any payload is left
 * untouched, and one stateless shared instance serves all callers.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Maps `ResultResponse.Result` to `ResponseBaseModel`.
 */
public final class ResultStatusMapper<T> implements ResultConverters.Converter<ResultResponse.Result> {
    public static final ResultStatusMapper INSTANCE = new ResultStatusMapper();

    @Override
    public final ResponseBaseModel apply(ResultResponse.Result it) {
        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
        responseBaseModel.code = it.getCode();
        return responseBaseModel;
    }
}
