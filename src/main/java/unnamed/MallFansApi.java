package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.MallFansBuyDiamond;
import com.ixdevex.uplive.proto.MallFansCancelDiamond;
import com.ixdevex.uplive.proto.MallFansListDiamond;
import com.ixdevex.uplive.proto.MallFansSubConfig;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowCancel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 粉丝团
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002B\u000f\u0012\u0006\u0010 \u001a\u00020\u001f\u00a2\u0006\u0004\b!\u0010\"J%\u0010\t\u001a\u00020\b2\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nJ'\u0010\f\u001a\u00020\b2\u000e\u0010\u0005\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u000b0\u00032\u0006\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\f\u0010\nJ/\u0010\u0010\u001a\u00020\b2\u0006\u0010\u000e\u001a\u00020\r2\u000e\u0010\u0005\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u000f0\u00032\u0006\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0010\u0010\u0011J/\u0010\u0015\u001a\u00020\b2\u0006\u0010\u0013\u001a\u00020\u00122\u000e\u0010\u0005\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00140\u00032\u0006\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0015\u0010\u0016J/\u0010\u0019\u001a\u00020\b2\u0006\u0010\u0013\u001a\u00020\u00172\u000e\u0010\u0005\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00180\u00032\u0006\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0019\u0010\u001aJ-\u0010\u001d\u001a\u00020\b2\u0006\u0010\u0013\u001a\u00020\u001b2\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u001c0\u00032\u0006\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u001d\u0010\u001e\u00a8\u0006#", d2 = {"Lzw0;", "Lhs0;", "Lyw0;", "Lgs0$b;", "Ls31;", "listener", "Lgs0$a;", "errorListener", "Lfz3;", "f", "(Lgs0$b;Lgs0$a;)V", "Lcom/ixdevex/uplive/proto/MallFansSubConfig$Response;", "Z3", "", "uid", "Lcom/ixdevex/uplive/proto/MallFansListDiamond$Response;", "A4", "(JLgs0$b;Lgs0$a;)V", "Lcom/ixdevex/uplive/proto/MallFansBuyDiamond$Request;", "request", "Lw31;", "f1", "(Lcom/ixdevex/uplive/proto/MallFansBuyDiamond$Request;Lgs0$b;Lgs0$a;)V", "Lcom/ixdevex/uplive/proto/fans/FansApiGroupFollowCancel$Request;", "Lcom/ixdevex/uplive/proto/ResultResponse$Code;", "U0", "(Lcom/ixdevex/uplive/proto/fans/FansApiGroupFollowCancel$Request;Lgs0$b;Lgs0$a;)V", "Lcom/ixdevex/uplive/proto/MallFansCancelDiamond$Request;", "Lcom/ixdevex/uplive/proto/MallFansCancelDiamond$Response;", "S2", "(Lcom/ixdevex/uplive/proto/MallFansCancelDiamond$Request;Lgs0$b;Lgs0$a;)V", "Landroid/content/Context;", "mContext", "<init>", "(Landroid/content/Context;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class MallFansApi extends BaseApiRepository implements FansApi {
    public MallFansApi(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "mContext");
    }

    @Override
    public void getDiamondList(long uid, @NotNull NetworkCallbacks.Listener<MallFansListDiamond.Response> listener,
            @NotNull NetworkCallbacks.ErrorListener errorListener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");
        ProtoApiClient.request(context, MallFansListDiamond.Request.newBuilder().setRid(uid).build(),
                APIConfigs.fansListDiamondUrl(), ListDiamondParser.INSTANCE, listener, errorListener);
    }

    @Override
    public void cancelDiamond(@NotNull MallFansCancelDiamond.Request request,
            @NotNull NetworkCallbacks.Listener<MallFansCancelDiamond.Response> listener,
            @NotNull NetworkCallbacks.ErrorListener errorListener) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");
        ProtoApiClient.request(context, request, APIConfigs.fansCancelDiamondUrl(), CancelDiamondParser.INSTANCE,
                listener, errorListener);
    }

    @Override
    public void cancelGroupFollow(@NotNull FansApiGroupFollowCancel.Request request,
            @NotNull NetworkCallbacks.Listener<ResultResponse.Code> listener,
            @NotNull NetworkCallbacks.ErrorListener errorListener) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");
        ProtoApiClient.request(context, request, APIConfigs.fansGroupFollowCancelUrl(), CodeParser.INSTANCE,
                listener, errorListener);
    }

    @Override
    public void getSubConfig(@NotNull NetworkCallbacks.Listener<MallFansSubConfig.Response> listener,
            @NotNull NetworkCallbacks.ErrorListener errorListener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");
        ProtoApiClient.request(context, null, APIConfigs.fansConfigSubUrl(), SubConfigParser.INSTANCE, listener,
                errorListener);
    }

    @Override
    public void getFollowList(@NotNull NetworkCallbacks.Listener<FansFollowListResult> listener,
            @NotNull NetworkCallbacks.ErrorListener errorListener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");
        ProtoApiClient.request(context, null, APIConfigs.fansGroupFollowListUrl(), FollowListParser.INSTANCE,
                listener, errorListener);
    }

    @Override
    public void buyDiamond(@NotNull MallFansBuyDiamond.Request request,
            @NotNull NetworkCallbacks.Listener<BuyDiamondResult> listener,
            @NotNull NetworkCallbacks.ErrorListener errorListener) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");
        ProtoApiClient.request(context, request, APIConfigs.fansBuyDiamondUrl(), BuyDiamondParser.INSTANCE,
                listener, errorListener);
    }
}
