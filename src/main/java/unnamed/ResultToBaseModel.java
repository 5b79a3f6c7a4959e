package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0004\u001a\u00020\u00032\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005", d2 = {"Lcom/ixdevex/uplive/proto/ResultResponse$Result;", "kotlin.jvm.PlatformType", "it", "Lcom/ixdevex/uplive/model/ResponseBaseModel;", "b", "(Lcom/ixdevex/uplive/proto/ResultResponse$Result;)Lcom/ixdevex/uplive/model/ResponseBaseModel;"}, k = 3, mv = {1, 4, 0})
public final class ResultToBaseModel<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final ResultToBaseModel INSTANCE = new ResultToBaseModel();

    @Override
    @NotNull
    public final ResponseBaseModel convert(ResultResponse.Result result) {
        ResponseBaseModel responseBaseModel = new ResponseBaseModel();
        responseBaseModel.code = result.getCode();
        return responseBaseModel;
    }
}
