package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.account.UserBriefInfoGet;
import kotlin.Metadata;
import kotlin.Unit;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\0\n\u0002\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u00032\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005", d2 = {"Lcom/ixdevex/uplive/proto/ResultResponse$Result;", "kotlin.jvm.PlatformType", "it", "", "b", "(Lcom/ixdevex/uplive/proto/ResultResponse$Result;)Ljava/lang/Object;"}, k = 3, mv = {1, 4, 0})
public final class UserBriefInfoMapper<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final UserBriefInfoMapper INSTANCE = new UserBriefInfoMapper<>();

    // Extracts the user brief infos from a successful response, or null when there are none
    @Override
    @Nullable
    public final Object convert(ResultResponse.Result result) {
        try {
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.getData().is(UserBriefInfoGet.Response.class)) {
                UserBriefInfoGet.Response response = result.getData().unpack(UserBriefInfoGet.Response.class);
                if (response.getInfosCount() > 0) {
                    return response.getInfosList();
                }
            }
            return null;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
