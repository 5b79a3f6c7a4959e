package unnamed;

import android.content.Context;
import android.os.Looper;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftMallModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel;
import com.ixdevex.uplive.proto.MallGiftCurrentList;
import com.ixdevex.uplive.proto.MallGiftRecordList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.account.UserBriefInfoGet;

import java.util.ArrayList;
import java.util.List;
import kotlin.Metadata;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0Y\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\b\u0006*\u0001\u001e\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\u001d\u001a\u00020\u0019\u00a2\u0006\u0004\b!\u0010\"J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001f\u0010\u000b\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\t2\u0006\u0010\u0005\u001a\u00020\nH\u0002\u00a2\u0006\u0004\b\u000b\u0010\fJ'\u0010\u0012\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\r2\u000e\u0010\u0011\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00100\u000fH\u0016\u00a2\u0006\u0004\b\u0012\u0010\u0013J'\u0010\u0015\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\r2\u000e\u0010\u0011\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00140\u000fH\u0016\u00a2\u0006\u0004\b\u0015\u0010\u0013J+\u0010\u0018\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\r2\u0012\u0010\u0011\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00170\u00160\u000fH\u0016\u00a2\u0006\u0004\b\u0018\u0010\u0013R\u0019\u0010\u001d\u001a\u00020\u00198\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0018\u0010\u001a\u001a\u0004\b\u001b\u0010\u001cR\u0016\u0010 \u001a\u00020\u001e8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u001f\u00a8\u0006#", d2 = {"Lq11;", "Lp11;", "Lcom/ixdevex/uplive/proto/MallGiftRecordList$GiftRecordInfo;", "info", "Lcom/ixdevex/uplive/profile/giftmall/model/GiftRecordModel;", "model", "Lfz3;", "i", "(Lcom/ixdevex/uplive/proto/MallGiftRecordList$GiftRecordInfo;Lcom/ixdevex/uplive/profile/giftmall/model/GiftRecordModel;)V", "Lcom/ixdevex/uplive/proto/MallGiftCurrentList$GiftCurrentInfo;", "Lcom/ixdevex/uplive/profile/giftmall/model/GiftCurrentInfoModel;", "g", "(Lcom/ixdevex/uplive/proto/MallGiftCurrentList$GiftCurrentInfo;Lcom/ixdevex/uplive/profile/giftmall/model/GiftCurrentInfoModel;)V", "", "userId", "Lgs0$b;", "Lcom/ixdevex/uplive/profile/giftmall/model/GiftMallModel;", "listener", "a", "(JLgs0$b;)V", "Lcom/ixdevex/uplive/profile/giftmall/model/GiftCurrentModel;", "c", "", "Lcom/ixdevex/uplive/proto/account/UserBriefInfoGet$UserBriefInfo;", "b", "Landroid/content/Context;", "Landroid/content/Context;", "h", "()Landroid/content/Context;", "mContext", "q11$a", "Lq11$a;", "handler", "<init>", "(Landroid/content/Context;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class GiftMallRepository implements GiftMallDataSource {
    @NotNull
    private final Context mContext;
    // Error results are delivered to listeners on the main thread
    private final MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper());

    public GiftMallRepository(@NotNull Context context) {
        this.mContext = context;
    }

    private final void fillCurrentInfo(MallGiftCurrentList.GiftCurrentInfo giftCurrentInfo, GiftCurrentInfoModel giftCurrentInfoModel) {
        giftCurrentInfoModel.setGiftName(giftCurrentInfo.getGiftName());
        giftCurrentInfoModel.setGiftUrl(giftCurrentInfo.getGiftUrl());
        giftCurrentInfoModel.setPrice(giftCurrentInfo.getPrice());
        giftCurrentInfoModel.setGifId(giftCurrentInfo.getGifId());
        giftCurrentInfoModel.setUid(giftCurrentInfo.getUid());
    }

    private final void fillGiftRecord(MallGiftRecordList.GiftRecordInfo giftRecordInfo, GiftRecordModel giftRecordModel) {
        giftRecordModel.setGiftName(giftRecordInfo.getGiftName());
        giftRecordModel.setGiftUrl(giftRecordInfo.getGiftUrl());
        giftRecordModel.setGiftCount(giftRecordInfo.getGiftCount());
        giftRecordModel.setGifId(giftRecordInfo.getGifId());
        giftRecordModel.setUid(giftRecordInfo.getUid());
        giftRecordModel.setPrice(giftRecordInfo.getPrice());
        giftRecordModel.setSend(giftRecordInfo.getIsSend());
    }

    @Override
    public void loadGiftRecords(long userId, @NotNull NetworkCallbacks.Listener<GiftMallModel> listener) {
        NetworkClient.request(this.mContext, MallGiftRecordList.Request.newBuilder().setUid(userId).build(), APIConfigs.giftRecordListUrl(), new NetworkCallbacks.Converter<ResultResponse.Result>() {
            @Override
            @Nullable
            public final Object convert(ResultResponse.Result result) {
                try {
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.getData().is(MallGiftRecordList.Response.class)) {
                        MallGiftRecordList.Response response = result.getData().unpack(MallGiftRecordList.Response.class);
                        GiftMallModel giftMallModel = new GiftMallModel();
                        giftMallModel.code = result.getCode();
                        giftMallModel.setSwitchStatus(response.getSwitchStatus());
                        if (response.getInfosCount() > 0) {
                            giftMallModel.setGiftRecordList(new ArrayList<>());
                            for (MallGiftRecordList.GiftRecordInfo giftRecordInfo : response.getInfosList()) {
                                GiftRecordModel giftRecordModel = new GiftRecordModel();
                                fillGiftRecord(giftRecordInfo, giftRecordModel);
                                List<GiftRecordModel> giftRecordList = giftMallModel.getGiftRecordList();
                                if (giftRecordList != null) {
                                    giftRecordList.add(giftRecordModel);
                                }
                            }
                        }
                        return giftMallModel;
                    }
                    return null;
                } catch (Exception e) {
                    Logger.logException(e);
                    return null;
                }
            }
        }, listener, new NetworkCallbacks.ErrorCallback() {
            @Override
            public final void onError(Object error) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onSuccess(null);
                    }
                });
            }
        });
    }

    @Override
    public void loadUserBriefInfo(long userId, @NotNull NetworkCallbacks.Listener<List<UserBriefInfoGet.UserBriefInfo>> listener) {
        NetworkClient.request(this.mContext, UserBriefInfoGet.Request.newBuilder().addUid(userId).build(), APIConfigs.batchUserBriefUrl(), UserBriefInfoMapper.INSTANCE, listener, new NetworkCallbacks.ErrorCallback() {
            @Override
            public final void onError(Object error) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onSuccess(null);
                    }
                });
            }
        });
    }

    @Override
    public void loadGiftCurrent(long userId, @NotNull NetworkCallbacks.Listener<GiftCurrentModel> listener) {
        NetworkClient.request(this.mContext, MallGiftCurrentList.Request.newBuilder().setUid(userId).build(), APIConfigs.giftCurrentListUrl(), new NetworkCallbacks.Converter<ResultResponse.Result>() {
            @Override
            @Nullable
            public final GiftCurrentModel convert(ResultResponse.Result result) {
                try {
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.getData().is(MallGiftCurrentList.Response.class)) {
                        MallGiftCurrentList.Response response = result.getData().unpack(MallGiftCurrentList.Response.class);
                        GiftCurrentModel giftCurrentModel = new GiftCurrentModel();
                        giftCurrentModel.code = result.getCode();
                        giftCurrentModel.setSwitchStatus(response.getSwitchStatus());
                        if (response.getInfosCount() > 0) {
                            giftCurrentModel.setInfos(new ArrayList<>());
                            for (MallGiftCurrentList.GiftCurrentInfo giftCurrentInfo : response.getInfosList()) {
                                GiftCurrentInfoModel giftCurrentInfoModel = new GiftCurrentInfoModel();
                                fillCurrentInfo(giftCurrentInfo, giftCurrentInfoModel);
                                List<GiftCurrentInfoModel> infos = giftCurrentModel.getInfos();
                                if (infos != null) {
                                    infos.add(giftCurrentInfoModel);
                                }
                            }
                        }
                        if (response.getInfsCount() > 0) {
                            giftCurrentModel.setGiftRecordList(new ArrayList<>());
                            for (MallGiftRecordList.GiftRecordInfo giftRecordInfo : response.getInfsList()) {
                                GiftRecordModel giftRecordModel = new GiftRecordModel();
                                fillGiftRecord(giftRecordInfo, giftRecordModel);
                                List<GiftRecordModel> giftRecordList = giftCurrentModel.getGiftRecordList();
                                if (giftRecordList != null) {
                                    giftRecordList.add(giftRecordModel);
                                }
                            }
                        }
                        return giftCurrentModel;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                return null;
            }
        }, listener, new NetworkCallbacks.ErrorCallback() {
            @Override
            public final void onError(Object error) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onSuccess(null);
                    }
                });
            }
        });
    }

    @NotNull
    public final Context getMContext() {
        return this.mContext;
    }
}
