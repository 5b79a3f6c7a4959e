/*
 * Builds a FansFollowListResult that carries the reply's status code and tries to attach the
 * unpacked follow-list payload whatever that code is. An unpack failure is logged and leaves the
 * response unset, but the result is still returned. A null reply fails the not-null check before
 * the try block, so that exception reaches the caller.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FollowListParser<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final FollowListParser INSTANCE = new FollowListParser();

    @Override
    @NotNull
    public final FansFollowListResult convert(ResultResponse.Result result) {
        FansFollowListResult fansFollowListResult = new FansFollowListResult();
        Intrinsics.checkNotNullExpressionValue(result, "it");
        fansFollowListResult.code = result.getCode();
        try {
            if (result.getData().is(FansApiGroupFollowList.Response.class)) {
            }
            fansFollowListResult.setResponse(result.getData().unpack(FansApiGroupFollowList.Response.class));
        } catch (Exception e) {
            Logger.error(e);
        }
        return fansFollowListResult;
    }
}
