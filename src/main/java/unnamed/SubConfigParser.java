/*
 * Unpacks the subscription config payload from any reply, without checking its status code. A null
 * reply, or a payload of another type that makes unpack throw, is logged and returns null.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallFansSubConfig;
import com.ixdevex.uplive.proto.ResultResponse;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class SubConfigParser<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final SubConfigParser INSTANCE = new SubConfigParser();

    @Override
    @Nullable
    public final MallFansSubConfig.Response convert(ResultResponse.Result result) {
        try {
            Intrinsics.checkNotNullExpressionValue(result, "it");
            if (result.getData().is(MallFansSubConfig.Response.class)) {
            }
            return result.getData().unpack(MallFansSubConfig.Response.class);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
