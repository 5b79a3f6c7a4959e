package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.ResultResponse;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\t\n\u0002\b\u0012\n\u0002\u0018\u0002\n\u0002\b\f\u0018\0 \u00052\u00020\u0001:\u00016B\u0007\u00a2\u0006\u0004\bL\u0010\u0017J\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J9\u0010\f\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u00022\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u00072\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\t2\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0004\b\f\u0010\rJ-\u0010\u0011\u001a\u00020\u00042\b\u0010\u000f\u001a\u0004\u0018\u00010\u000e2\b\b\u0002\u0010\u0010\u001a\u00020\u00072\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u0019\u0010\u0013\u001a\u00020\u00042\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u0019\u0010\u0015\u001a\u00020\u00042\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0004\b\u0015\u0010\u0014J\r\u0010\u0016\u001a\u00020\u0004\u00a2\u0006\u0004\b\u0016\u0010\u0017R\u0016\u0010\u001b\u001a\u00020\u00188\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0019\u0010\u001aR$\u0010#\u001a\u0004\u0018\u00010\u001c8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u001d\u0010\u001e\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"RB\u0010-\u001a\"\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020%\u0018\u00010$j\u0010\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020%\u0018\u0001`&8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b'\u0010(\u001a\u0004\b)\u0010*\"\u0004\b+\u0010,R\"\u00105\u001a\u00020.8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b/\u00100\u001a\u0004\b1\u00102\"\u0004\b3\u00104R\"\u0010;\u001a\u00020\u00188\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b6\u0010\u001a\u001a\u0004\b7\u00108\"\u0004\b9\u0010:R\u0016\u0010=\u001a\u00020\u00188\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b<\u0010\u001aR\u0016\u0010@\u001a\u00020\u00078\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b>\u0010?R$\u0010H\u001a\u0004\u0018\u00010A8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\bB\u0010C\u001a\u0004\bD\u0010E\"\u0004\bF\u0010GR\u0018\u0010K\u001a\u0004\u0018\u00010%8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\bI\u0010J\u00a8\u0006M", d2 = {"Lc41;",
        "", "Landroid/app/Activity;", "context", "Lfz3;", "k", "(Landroid/app/Activity;)V", "", "isSubs", "",
        "skuDetail", "isMain", "q", "(Landroid/app/Activity;Ljava/lang/Boolean;Ljava/lang/String;Ljava/lang/Boolean;)V",
        "Lcom/android/billingclient/api/Purchase$b;", "historyList", "isHistory", "C",
        "(Lcom/android/billingclient/api/Purchase$b;ZLjava/lang/String;)V", "z", "(Ljava/lang/String;)V", "x", "B",
        "()V", "", "e", "I", "stopFlag", "Le41$b;", "d", "Le41$b;", "l", "()Le41$b;", "s", "(Le41$b;)V", "callback",
        "Ljava/util/HashMap;", "Lcom/android/billingclient/api/Purchase;", "Lkotlin/collections/HashMap;", "f",
        "Ljava/util/HashMap;", "p", "()Ljava/util/HashMap;", "w", "(Ljava/util/HashMap;)V", "validateList", "", "b",
        "J", "o", "()J", "v", "(J)V", "preQueryTime", "a", "m", "()I", "t", "(I)V", "currentQueryIndex", "g",
        "deadCount", "h", "Z", "isStartValidate", "Lax0;", "c", "Lax0;", "n", "()Lax0;", "u", "(Lax0;)V", "mallDao",
        "i", "Lcom/android/billingclient/api/Purchase;", "currentValidate", "<init>",
        "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class GooglePurchaseManager {
    public static final Companion companion = new Companion(null);
    // Keys of already validated purchases, joined as ",key1,key2"
    @NotNull
    private static String successValidateOrderId = ",";

    @Nullable
    private PaymentEngine.PaymentCallback callback;
    private int currentQueryIndex;
    private Purchase currentValidate;
    private int deadCount = 5;
    private boolean isStartValidate;
    @Nullable
    private MallApiService mallDao;
    private long preQueryTime;
    private int stopFlag;
    @Nullable
    private HashMap<String, Purchase> validateList = new HashMap<>();

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\t\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\t\u0010\nR\"\u0010\u0003\u001a\u00020\u00028\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\u000b", d2 = {"c41$a",
            "", "", "successValidateOrderId", "Ljava/lang/String;", "a", "()Ljava/lang/String;", "b",
            "(Ljava/lang/String;)V", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String getSuccessValidateOrderId() {
            return GooglePurchaseManager.access$getSuccessValidateOrderId$cp();
        }

        public final void setSuccessValidateOrderId(@NotNull String str) {
            GooglePurchaseManager.access$setSuccessValidateOrderId$cp(str);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Purchase access$getCurrentValidate$p(GooglePurchaseManager googlePurchaseManager) {
        return googlePurchaseManager.currentValidate;
    }

    public static final int access$getDeadCount$p(GooglePurchaseManager googlePurchaseManager) {
        return googlePurchaseManager.deadCount;
    }

    public static final int access$getStopFlag$p(GooglePurchaseManager googlePurchaseManager) {
        return googlePurchaseManager.stopFlag;
    }

    public static final String access$getSuccessValidateOrderId$cp() {
        return successValidateOrderId;
    }

    public static final boolean access$isStartValidate$p(GooglePurchaseManager googlePurchaseManager) {
        return googlePurchaseManager.isStartValidate;
    }

    public static final void access$setCurrentValidate$p(GooglePurchaseManager googlePurchaseManager, Purchase purchase) {
        googlePurchaseManager.currentValidate = purchase;
    }

    public static final void access$setDeadCount$p(GooglePurchaseManager googlePurchaseManager, int number) {
        googlePurchaseManager.deadCount = number;
    }

    public static final void access$setStartValidate$p(GooglePurchaseManager googlePurchaseManager, boolean value) {
        googlePurchaseManager.isStartValidate = value;
    }

    public static final void access$setStopFlag$p(GooglePurchaseManager googlePurchaseManager, int number) {
        googlePurchaseManager.stopFlag = number;
    }

    public static final void access$setSuccessValidateOrderId$cp(String str) {
        successValidateOrderId = str;
    }

    public static void checkPurchases$default(GooglePurchaseManager googlePurchaseManager, Purchase.b bVar, boolean z, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            str = null;
        }
        googlePurchaseManager.checkPurchases(bVar, z, str);
    }

    public static void queryPurchases$default(GooglePurchaseManager googlePurchaseManager, Activity activity, Boolean bool, String str, Boolean bool2, int i, Object obj) {
        if ((i & 2) != 0) {
            bool = Boolean.FALSE;
        }
        if ((i & 4) != 0) {
            str = "";
        }
        if ((i & 8) != 0) {
            bool2 = Boolean.FALSE;
        }
        googlePurchaseManager.queryPurchases(activity, bool, str, bool2);
    }

    public static void startValidate$default(GooglePurchaseManager googlePurchaseManager, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        googlePurchaseManager.startValidate(str);
    }

    public static void startNextValidate$default(GooglePurchaseManager googlePurchaseManager, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        googlePurchaseManager.startNextValidate(str);
    }

    public final void release() {
        this.stopFlag = -1;
        this.isStartValidate = false;
        BillingHelper.getInstance().disconnect();
    }

    public final void checkPurchases(@Nullable Purchase.b bVar, boolean isHistory, @Nullable String skuDetail) {
        try {
            if (this.stopFlag >= 3) {
                this.isStartValidate = false;
                release();
            }
            if (bVar == null || bVar.d()) {
                this.isStartValidate = false;
                if (skuDetail != null) {
                    PaymentEngine.PaymentCallback paymentCallback = this.callback;
                    if (paymentCallback != null) {
                        paymentCallback.onNoPurchase();
                    }
                }
                return;
            }
            Iterator<Purchase> it = bVar.b().iterator();
            boolean found = false;
            while (it.hasNext()) {
                Purchase next = it.next();
                if (isHistory) {
                    // history entries without a key or older than 30 hours are skipped
                    CharSequence key = next.b();
                    if (key == null || key.length() == 0
                            || next.f() < System.currentTimeMillis() - 108000000) {
                        continue;
                    }
                }
                if (next.a() != null) {
                    String a2 = next.a();
                    if (a2 != null && we4.K1(a2, "GPA", false, 2, null)) {
                        HashMap<String, Purchase> hashMap = this.validateList;
                        if (hashMap != null && hashMap.containsKey(next.b())) {
                            HashMap<String, Purchase> hashMap2 = this.validateList;
                            if (hashMap2 != null) {
                                hashMap2.remove(next.b());
                            }
                        }
                        String a3 = next.a();
                        if (a3 == null) {
                            a3 = next.i();
                        }
                        Logger.debug("PPPay.GP.Utils.developerPayload", a3);
                        continue;
                    }
                }
                if (skuDetail != null && Intrinsics.areEqual(next.i(), skuDetail)) {
                    found = true;
                }
                if (xe4.j2(successValidateOrderId, "," + next.b() + ",", false, 2, null)) {
                    HashMap<String, Purchase> hashMap3 = this.validateList;
                    if (hashMap3 != null && hashMap3.containsKey(next.b())) {
                        HashMap<String, Purchase> hashMap4 = this.validateList;
                        if (hashMap4 != null) {
                            hashMap4.remove(next.b());
                        }
                    }
                    continue;
                }
                HashMap<String, Purchase> hashMap5 = this.validateList;
                if (hashMap5 != null) {
                    hashMap5.put(next.b(), next);
                }
            }
            HashMap<String, Purchase> hashMap6 = this.validateList;
            if ((hashMap6 != null ? hashMap6.size() : 0) > 0) {
                if (found) {
                    startNextValidate(skuDetail);
                } else {
                    startNextValidate$default(this, null, 1, null);
                }
            } else {
                this.isStartValidate = false;
                PaymentEngine.PaymentCallback paymentCallback2 = this.callback;
                if (paymentCallback2 != null) {
                    paymentCallback2.onNoPurchase();
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public final void connect(@NotNull Activity activity) {
        BillingHelper.getInstance().connect(activity);
    }

    @Nullable
    public final PaymentEngine.PaymentCallback getCallback() {
        return this.callback;
    }

    public final int getCurrentQueryIndex() {
        return this.currentQueryIndex;
    }

    @Nullable
    public final MallApiService getMallDao() {
        return this.mallDao;
    }

    public final long getPreQueryTime() {
        return this.preQueryTime;
    }

    @Nullable
    public final HashMap<String, Purchase> getValidateList() {
        return this.validateList;
    }

    public final void queryPurchases(@NotNull Activity activity, @Nullable final Boolean isSubs, @Nullable final String skuDetail, @Nullable Boolean isMain) {
        if (this.callback != null) {
            this.preQueryTime = 0;
            this.currentQueryIndex = 0;
        } else if (this.preQueryTime <= 0 || System.currentTimeMillis() > this.preQueryTime + ((long) (this.currentQueryIndex * 1000 * 60 * 5))) {
            this.preQueryTime = System.currentTimeMillis();
            this.currentQueryIndex++;
        } else {
            return;
        }
        this.deadCount = 5;
        if (Intrinsics.areEqual(isMain, Boolean.TRUE)) {
            this.stopFlag = 0;
        } else {
            this.stopFlag = -10;
        }
        BillingHelper.getInstance().queryPurchases(activity, new BillingCallbacks.QueryListener() {
            @Override
            public void onSubsQueried(@Nullable Purchase.b bVar) {
                List<Purchase> purchases;
                GooglePurchaseManager googlePurchaseManager = GooglePurchaseManager.this;
                GooglePurchaseManager.access$setStopFlag$p(googlePurchaseManager, GooglePurchaseManager.access$getStopFlag$p(googlePurchaseManager) + 1);
                Logger.debug("PPPay.GP.Utils.querySubs", (bVar == null || (purchases = bVar.b()) == null) ? null : purchases.toString());
                if (Intrinsics.areEqual(isSubs, Boolean.TRUE)) {
                    GooglePurchaseManager.checkPurchases$default(GooglePurchaseManager.this, bVar, false, skuDetail, 2, null);
                } else {
                    GooglePurchaseManager.checkPurchases$default(GooglePurchaseManager.this, bVar, false, null, 6, null);
                }
            }

            @Override
            public void onPurchasesQueried(@Nullable Purchase.b bVar) {
                List<Purchase> purchases;
                GooglePurchaseManager googlePurchaseManager = GooglePurchaseManager.this;
                GooglePurchaseManager.access$setStopFlag$p(googlePurchaseManager, GooglePurchaseManager.access$getStopFlag$p(googlePurchaseManager) + 1);
                Logger.debug("PPPay.GP.Utils.queryPurchase", (bVar == null || (purchases = bVar.b()) == null) ? null : purchases.toString());
                if (Intrinsics.areEqual(isSubs, Boolean.FALSE)) {
                    GooglePurchaseManager.checkPurchases$default(GooglePurchaseManager.this, bVar, false, skuDetail, 2, null);
                } else {
                    GooglePurchaseManager.checkPurchases$default(GooglePurchaseManager.this, bVar, false, null, 6, null);
                }
            }

            @Override
            public void onSetupFinished(boolean z) {
                if (!z) {
                    PaymentEngine.PaymentCallback paymentCallback = GooglePurchaseManager.this.getCallback();
                    if (paymentCallback != null) {
                        paymentCallback.onError();
                    }
                    UserManager.setSupportGoogle(false);
                    return;
                }
                UserManager.setSupportGoogle(true);
            }

            @Override
            public void onHistoryQueried(@Nullable Purchase.b bVar) {
                List<Purchase> purchases;
                GooglePurchaseManager googlePurchaseManager = GooglePurchaseManager.this;
                GooglePurchaseManager.access$setStopFlag$p(googlePurchaseManager, GooglePurchaseManager.access$getStopFlag$p(googlePurchaseManager) + 1);
                Logger.debug("PPPay.GP.Utils.queryHistory", (bVar == null || (purchases = bVar.b()) == null) ? null : purchases.toString());
                GooglePurchaseManager.checkPurchases$default(GooglePurchaseManager.this, bVar, true, null, 4, null);
            }
        }, Intrinsics.areEqual(skuDetail, ""));
    }

    public final void setCallback(@Nullable PaymentEngine.PaymentCallback paymentCallback) {
        this.callback = paymentCallback;
    }

    public final void setCurrentQueryIndex(int i) {
        this.currentQueryIndex = i;
    }

    public final void setMallDao(@Nullable MallApiService mallApiService) {
        this.mallDao = mallApiService;
    }

    public final void setPreQueryTime(long j) {
        this.preQueryTime = j;
    }

    public final void setValidateList(@Nullable HashMap<String, Purchase> hashMap) {
        this.validateList = hashMap;
    }

    public final synchronized void startValidate(@Nullable final String skuDetail) {
        Purchase purchase = this.currentValidate;
        if (purchase == null) {
            Logger.debug("PPPay.GP.Utils.startValidate", "currentValidate null return");
            this.deadCount = 5;
            this.isStartValidate = false;
            return;
        }
        JsonObject jsonObject = new JsonObject();
        String purchaseData = purchase.c();
        if (purchaseData == null) {
            purchaseData = "";
        }
        jsonObject.addProperty("purchase_data", purchaseData);
        String signature = purchase.h();
        if (signature == null) {
            signature = "";
        }
        jsonObject.addProperty("data_signature", signature);
        Logger.debug("PPPay.GP.Utils.startValidate", "currentValidate " + purchase.a() + ' ' + purchase.b() + ' ' + purchase.f() + ' ');
        MallApiService mallApiService = this.mallDao;
        if (mallApiService != null) {
            MallPayValidate.Request.Builder receipt = MallPayValidate.Request.newBuilder().setReceipt(jsonObject.toString());
            String orderId = purchase.a();
            if (orderId == null) {
                orderId = "";
            }
            mallApiService.validatePay(receipt.setOrderId(orderId).build(), new ApiCallback.ApiCallbackListener<Object>() {
                @Override
                public final void onSuccess(Object obj) {
                    Set<String> keySet;
                    try {
                        if (obj != null) {
                            if (obj instanceof MallPayValidate.Response) {
                                MallPayValidate.Response response = (MallPayValidate.Response) obj;
                                long diamond = response.getDiamond();
                                if (diamond > 0) {
                                    UserManager.setDiamond(diamond);
                                    EventHelper.post(new EditResultEvent("RECHARGE_SUCCESS"));
                                }
                                if (response.getSubEndTime() > 0) {
                                    EventHelper.post(new UserEvent(response.getSubEndTime()));
                                }
                                if (!TextUtils.isEmpty(skuDetail)) {
                                    Purchase current = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                    if (Intrinsics.areEqual(skuDetail, current != null ? current.i() : null)) {
                                        Purchase validated = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                        if (validated != null) {
                                            PaymentEngine.PaymentCallback paymentCallback = GooglePurchaseManager.this.getCallback();
                                            if (paymentCallback != null) {
                                                paymentCallback.onPurchaseValidated(validated);
                                            }
                                        }
                                    }
                                }
                                String validatedIds = GooglePurchaseManager.companion.getSuccessValidateOrderId();
                                Purchase finished = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                GooglePurchaseManager.companion.setSuccessValidateOrderId(validatedIds + ',' + (finished != null ? finished.b() : null));
                                HashMap<String, Purchase> map = GooglePurchaseManager.this.getValidateList();
                                if ((map != null ? map.size() : 0) > 0) {
                                    GooglePurchaseManager.access$setDeadCount$p(GooglePurchaseManager.this, 5);
                                    HashMap<String, Purchase> map1 = GooglePurchaseManager.this.getValidateList();
                                    String nextKey = (map1 == null || (keySet = map1.keySet()) == null) ? null : s04.a2(keySet);
                                    if (nextKey != null) {
                                        HashMap<String, Purchase> map2 = GooglePurchaseManager.this.getValidateList();
                                        GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, map2 != null ? map2.get(nextKey) : null);
                                        HashMap<String, Purchase> map3 = GooglePurchaseManager.this.getValidateList();
                                        if (map3 != null) {
                                            map3.remove(nextKey);
                                        }
                                    }
                                    GooglePurchaseManager.this.startValidate(skuDetail);
                                } else {
                                    GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, null);
                                    GooglePurchaseManager.access$setStartValidate$p(GooglePurchaseManager.this, false);
                                }
                            } else if (obj instanceof ResultResponse.Code) {
                                if (obj == ResultResponse.Code.SC_MALL_PAY_FAIL || obj == ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL || obj == ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST) {
                                    if (!TextUtils.isEmpty(skuDetail)) {
                                        Purchase current = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                        if (Intrinsics.areEqual(skuDetail, current != null ? current.i() : null)) {
                                            Purchase validated = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                            if (validated != null) {
                                                PaymentEngine.PaymentCallback paymentCallback = GooglePurchaseManager.this.getCallback();
                                                if (paymentCallback != null) {
                                                    paymentCallback.onPurchaseValidated(validated);
                                                }
                                            }
                                        }
                                    }
                                    String validatedIds = GooglePurchaseManager.companion.getSuccessValidateOrderId();
                                    Purchase finished = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                    GooglePurchaseManager.companion.setSuccessValidateOrderId(validatedIds + ',' + (finished != null ? finished.b() : null));
                                    HashMap<String, Purchase> map = GooglePurchaseManager.this.getValidateList();
                                    if ((map != null ? map.size() : 0) > 0) {
                                        GooglePurchaseManager.access$setDeadCount$p(GooglePurchaseManager.this, 5);
                                        HashMap<String, Purchase> map1 = GooglePurchaseManager.this.getValidateList();
                                        String nextKey = (map1 == null || (keySet = map1.keySet()) == null) ? null : s04.a2(keySet);
                                        if (nextKey != null) {
                                            HashMap<String, Purchase> map2 = GooglePurchaseManager.this.getValidateList();
                                            GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, map2 != null ? map2.get(nextKey) : null);
                                            HashMap<String, Purchase> map3 = GooglePurchaseManager.this.getValidateList();
                                            if (map3 != null) {
                                                map3.remove(nextKey);
                                            }
                                        }
                                        GooglePurchaseManager.this.startValidate(skuDetail);
                                    } else {
                                        GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, null);
                                        GooglePurchaseManager.access$setStartValidate$p(GooglePurchaseManager.this, false);
                                    }
                                } else {
                                    if (GooglePurchaseManager.access$getDeadCount$p(GooglePurchaseManager.this) == 0) {
                                        HashMap<String, Purchase> map = GooglePurchaseManager.this.getValidateList();
                                        if ((map != null ? map.size() : 0) > 0) {
                                            GooglePurchaseManager.access$setDeadCount$p(GooglePurchaseManager.this, 5);
                                            HashMap<String, Purchase> map1 = GooglePurchaseManager.this.getValidateList();
                                            String nextKey = (map1 == null || (keySet = map1.keySet()) == null) ? null : s04.a2(keySet);
                                            if (nextKey != null) {
                                                HashMap<String, Purchase> map2 = GooglePurchaseManager.this.getValidateList();
                                                GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, map2 != null ? map2.get(nextKey) : null);
                                                HashMap<String, Purchase> map3 = GooglePurchaseManager.this.getValidateList();
                                                if (map3 != null) {
                                                    map3.remove(nextKey);
                                                }
                                            }
                                            GooglePurchaseManager.this.startValidate(skuDetail);
                                        } else {
                                            GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, null);
                                            GooglePurchaseManager.access$setStartValidate$p(GooglePurchaseManager.this, false);
                                        }
                                    } else {
                                        // retry the same purchase
                                        GooglePurchaseManager googlePurchaseManager = GooglePurchaseManager.this;
                                        GooglePurchaseManager.access$setDeadCount$p(googlePurchaseManager, GooglePurchaseManager.access$getDeadCount$p(googlePurchaseManager) - 1);
                                        GooglePurchaseManager.this.startValidate(skuDetail);
                                    }
                                }
                            }
                        } else if (GooglePurchaseManager.access$getDeadCount$p(GooglePurchaseManager.this) == 0) {
                            if (!TextUtils.isEmpty(skuDetail)) {
                                Purchase current = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                if (Intrinsics.areEqual(skuDetail, current != null ? current.i() : null)) {
                                    Purchase validated = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                    if (validated != null) {
                                        PaymentEngine.PaymentCallback paymentCallback = GooglePurchaseManager.this.getCallback();
                                        if (paymentCallback != null) {
                                            paymentCallback.onPurchaseValidated(validated);
                                        }
                                    }
                                }
                            }
                            String validatedIds = GooglePurchaseManager.companion.getSuccessValidateOrderId();
                            Purchase finished = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                            GooglePurchaseManager.companion.setSuccessValidateOrderId(validatedIds + ',' + (finished != null ? finished.b() : null));
                            HashMap<String, Purchase> map = GooglePurchaseManager.this.getValidateList();
                            if ((map != null ? map.size() : 0) > 0) {
                                GooglePurchaseManager.access$setDeadCount$p(GooglePurchaseManager.this, 5);
                                HashMap<String, Purchase> map1 = GooglePurchaseManager.this.getValidateList();
                                String nextKey = (map1 == null || (keySet = map1.keySet()) == null) ? null : s04.a2(keySet);
                                if (nextKey != null) {
                                    HashMap<String, Purchase> map2 = GooglePurchaseManager.this.getValidateList();
                                    GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, map2 != null ? map2.get(nextKey) : null);
                                    HashMap<String, Purchase> map3 = GooglePurchaseManager.this.getValidateList();
                                    if (map3 != null) {
                                        map3.remove(nextKey);
                                    }
                                }
                                GooglePurchaseManager.access$setStartValidate$p(GooglePurchaseManager.this, true);
                                GooglePurchaseManager.this.startValidate(skuDetail);
                            } else {
                                GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, null);
                                GooglePurchaseManager.access$setStartValidate$p(GooglePurchaseManager.this, false);
                            }
                        } else {
                            // retry the same purchase
                            GooglePurchaseManager googlePurchaseManager = GooglePurchaseManager.this;
                            GooglePurchaseManager.access$setDeadCount$p(googlePurchaseManager, GooglePurchaseManager.access$getDeadCount$p(googlePurchaseManager) - 1);
                            GooglePurchaseManager.this.startValidate(skuDetail);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            }, new ApiCallback.ErrorListener() {
                @Override
                public final void onError(Object obj) {
                    Set<String> keySet;
                    try {
                        if (GooglePurchaseManager.access$getDeadCount$p(GooglePurchaseManager.this) == 0) {
                            if (!TextUtils.isEmpty(skuDetail)) {
                                Purchase current = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                if (Intrinsics.areEqual(skuDetail, current != null ? current.i() : null)) {
                                    Purchase validated = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                                    if (validated != null) {
                                        PaymentEngine.PaymentCallback paymentCallback = GooglePurchaseManager.this.getCallback();
                                        if (paymentCallback != null) {
                                            paymentCallback.onPurchaseValidated(validated);
                                        }
                                    }
                                }
                            }
                            String validatedIds = GooglePurchaseManager.companion.getSuccessValidateOrderId();
                            Purchase finished = GooglePurchaseManager.access$getCurrentValidate$p(GooglePurchaseManager.this);
                            GooglePurchaseManager.companion.setSuccessValidateOrderId(validatedIds + ',' + (finished != null ? finished.b() : null));
                            HashMap<String, Purchase> map = GooglePurchaseManager.this.getValidateList();
                            if ((map != null ? map.size() : 0) > 0) {
                                GooglePurchaseManager.access$setDeadCount$p(GooglePurchaseManager.this, 5);
                                HashMap<String, Purchase> map1 = GooglePurchaseManager.this.getValidateList();
                                String nextKey = (map1 == null || (keySet = map1.keySet()) == null) ? null : s04.a2(keySet);
                                if (nextKey != null) {
                                    HashMap<String, Purchase> map2 = GooglePurchaseManager.this.getValidateList();
                                    GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, map2 != null ? map2.get(nextKey) : null);
                                    HashMap<String, Purchase> map3 = GooglePurchaseManager.this.getValidateList();
                                    if (map3 != null) {
                                        map3.remove(nextKey);
                                    }
                                }
                                GooglePurchaseManager.access$setStartValidate$p(GooglePurchaseManager.this, true);
                                GooglePurchaseManager.this.startValidate(skuDetail);
                            } else {
                                GooglePurchaseManager.access$setCurrentValidate$p(GooglePurchaseManager.this, null);
                                GooglePurchaseManager.access$setStartValidate$p(GooglePurchaseManager.this, false);
                            }
                        } else {
                            // retry the same purchase
                            GooglePurchaseManager googlePurchaseManager = GooglePurchaseManager.this;
                            GooglePurchaseManager.access$setDeadCount$p(googlePurchaseManager, GooglePurchaseManager.access$getDeadCount$p(googlePurchaseManager) - 1);
                            GooglePurchaseManager.this.startValidate(skuDetail);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            });
        }
    }

    public final void startNextValidate(@Nullable String skuDetail) {
        Set<String> keySet;
        String nextKey;
        try {
            if (!this.isStartValidate) {
                this.deadCount = 5;
                HashMap<String, Purchase> hashMap = this.validateList;
                if (hashMap == null || (keySet = hashMap.keySet()) == null) {
                    nextKey = null;
                } else {
                    nextKey = s04.a2(keySet);
                }
                if (nextKey != null) {
                    HashMap<String, Purchase> hashMap2 = this.validateList;
                    this.currentValidate = hashMap2 != null ? hashMap2.get(nextKey) : null;
                    HashMap<String, Purchase> hashMap3 = this.validateList;
                    if (hashMap3 != null) {
                        hashMap3.remove(nextKey);
                    }
                }
                if (this.currentValidate == null) {
                    this.isStartValidate = false;
                    return;
                }
                this.isStartValidate = true;
                startValidate(skuDetail);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
