/*
 * Passes through the reply's status code for any code, success or not. A null reply fails the
 * not-null check, which is caught, logged, and turned into null.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class CodeParser<T> implements NetworkCallbacks.Converter<ResultResponse.Result> {
    public static final CodeParser INSTANCE = new CodeParser();

    @Override
    @Nullable
    public final ResultResponse.Code convert(ResultResponse.Result result) {
        try {
            Intrinsics.checkNotNullExpressionValue(result, "it");
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
            }
            return result.getCode();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
