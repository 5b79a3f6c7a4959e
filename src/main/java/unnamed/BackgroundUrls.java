package unnamed;

import kotlin.Metadata;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b-\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b-\u0010.R\u001c\u0010\u0007\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006R\u001c\u0010\n\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\b\u0010\u0004\u001a\u0004\b\t\u0010\u0006R\u001c\u0010\r\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u000b\u0010\u0004\u001a\u0004\b\f\u0010\u0006R\u001c\u0010\u0010\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u000e\u0010\u0004\u001a\u0004\b\u000f\u0010\u0006R\u001c\u0010\u0012\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0004\u001a\u0004\b\u000b\u0010\u0006R\u001c\u0010\u0014\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0013\u0010\u0004\u001a\u0004\b\b\u0010\u0006R\u0016\u0010\u0016\u001a\u00020\u00028\u0006@\u0007X\u0087D\u00a2\u0006\u0006\n\u0004\b\u0015\u0010\u0004R\u001c\u0010\u0019\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0017\u0010\u0004\u001a\u0004\b\u0018\u0010\u0006R\u001c\u0010\u001c\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u001a\u0010\u0004\u001a\u0004\b\u001b\u0010\u0006R\u001c\u0010\u001e\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u001d\u0010\u0004\u001a\u0004\b\u0015\u0010\u0006R\u001c\u0010 \u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u001f\u0010\u0004\u001a\u0004\b\u001a\u0010\u0006R\u001c\u0010!\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u001b\u0010\u0004\u001a\u0004\b\u0013\u0010\u0006R\u001c\u0010\"\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\t\u0010\u0004\u001a\u0004\b\u001d\u0010\u0006R\u001c\u0010$\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0018\u0010\u0004\u001a\u0004\b#\u0010\u0006R\u001c\u0010%\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0004\u001a\u0004\b\u000e\u0010\u0006R\u001c\u0010&\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b#\u0010\u0004\u001a\u0004\b\u0011\u0010\u0006R\u001c\u0010)\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b'\u0010\u0004\u001a\u0004\b(\u0010\u0006R\u001c\u0010*\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b(\u0010\u0004\u001a\u0004\b\u001f\u0010\u0006R\u001c\u0010+\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0005\u0010\u0004\u001a\u0004\b\u0017\u0010\u0006R\u001c\u0010,\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\f\u0010\u0004\u001a\u0004\b\u0003\u0010\u0006\u00a8\u0006/", d2 = {"Lua1;", "", "", "e", "Ljava/lang/String;", "c", "()Ljava/lang/String;", "GRADE_BG_27", "h", "f", "GRADE_BG_30", "n", "g", "GRADE_BG_300", "p", "s", "REMOTE_COMMON", "q", "LUCK_GIFT_PROGRESS", "i", "GRADE_BG_31", "b", "PROFILE_GIFT_BG_WEPB", "r", "o", "LUCK_PROGRESS_ANI1", "k", "j", "GRADE_BG_33", "d", "GRADE_BG_26", "l", "GRADE_BG_34", "GRADE_BG_32", "GRADE_BG_28", "a", "FOUR_LEAF_CLOVER", "LUCK_PROGRESS_ANI2", "NEWS_LIVE", "t", "m", "LIVE_HOUSE_FLAG_ANI", "GRADE_BG_35", "REMOTE_ANDROID", "GRADE_BG_29", "<init>", "()V", "app_appV1GlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class BackgroundUrls
{
    public static final BackgroundUrls INSTANCE;
    @NotNull
    private static String NEWS_LIVE;
    @NotNull
    @JvmField
    public static final String PROFILE_GIFT_BG_ANI = "https://cdn.example/background/android/profile_gift_bg_ani.webp";
    @NotNull
    private static String ANDROID_BASE_URL;
    @NotNull
    private static String GRADE_BG_26;
    @NotNull
    private static String GRADE_BG_27;
    @NotNull
    private static String GRADE_BG_28;
    @NotNull
    private static String GRADE_BG_29;
    @NotNull
    private static String GRADE_BG_30;
    @NotNull
    private static String GRADE_BG_31;
    @NotNull
    private static String GRADE_BG_32;
    @NotNull
    private static String GRADE_BG_33;
    @NotNull
    private static String GRADE_BG_34;
    @NotNull
    private static String GRADE_BG_35;
    @NotNull
    private static String GRADE_BG_SPE_300;
    @NotNull
    private static String FOUR_LEAF_CLOVER;
    @NotNull
    private static String COMMON_BASE_URL;
    @NotNull
    private static String LUCK_GIFT_PROGRESS_ANI;
    @NotNull
    private static String LUCK_PROGRESS_ANI1;
    @NotNull
    private static String LUCK_PROGRESS_ANI2;
    @NotNull
    private static String LIVE_HOUSE_FLAG_ANI;
    
    static {
        NEWS_LIVE = "https://cdn.example/background/android/app/news_live.webp";
        BackgroundUrls.ANDROID_BASE_URL = "https://cdn.example/background/android/";
        BackgroundUrls.GRADE_BG_26 = "https://cdn.example/background/android/grade_big_26.webp";
        BackgroundUrls.GRADE_BG_27 = "https://cdn.example/background/android/grade_big_27.webp";
        BackgroundUrls.GRADE_BG_28 = "https://cdn.example/background/android/grade_big_28.webp";
        BackgroundUrls.GRADE_BG_29 = "https://cdn.example/background/android/grade_big_29.webp";
        BackgroundUrls.GRADE_BG_30 = "https://cdn.example/background/android/grade_big_30.webp";
        BackgroundUrls.GRADE_BG_31 = "https://cdn.example/background/android/grade_big_31.webp";
        BackgroundUrls.GRADE_BG_32 = "https://cdn.example/background/android/grade_big_32.webp";
        BackgroundUrls.GRADE_BG_33 = "https://cdn.example/background/android/grade_big_33.webp";
        BackgroundUrls.GRADE_BG_34 = "https://cdn.example/background/android/grade_big_34.webp";
        BackgroundUrls.GRADE_BG_35 = "https://cdn.example/background/android/grade_big_35.webp";
        BackgroundUrls.GRADE_BG_SPE_300 = "https://cdn.example/background/android/grade_big_spe_300.webp";
        BackgroundUrls.FOUR_LEAF_CLOVER = "https://cdn.example/background/android/four_leaf_clover.webp";
        BackgroundUrls.COMMON_BASE_URL = "https://cdn.example/background/common/";
        BackgroundUrls.LUCK_GIFT_PROGRESS_ANI = "https://cdn.example/background/common/luck_gift_progress_ani.webp";
        BackgroundUrls.LUCK_PROGRESS_ANI1 = "https://cdn.example/background/common/luck_progress_ani1.webp";
        BackgroundUrls.LUCK_PROGRESS_ANI2 = "https://cdn.example/background/common/luck_progress_ani2.webp";
        BackgroundUrls.LIVE_HOUSE_FLAG_ANI = "https://cdn.example/background/common/live_flag_livehouse.webp";
        INSTANCE = new BackgroundUrls();
        BackgroundUrls.NEWS_LIVE = CdnPaths.INSTANCE.getAppBase() + "news_live.webp";
        BackgroundUrls.ANDROID_BASE_URL = "https://cdn.example/background/android/";
        BackgroundUrls.GRADE_BG_26 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_26.webp";
        BackgroundUrls.GRADE_BG_27 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_27.webp";
        BackgroundUrls.GRADE_BG_28 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_28.webp";
        BackgroundUrls.GRADE_BG_29 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_29.webp";
        BackgroundUrls.GRADE_BG_30 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_30.webp";
        BackgroundUrls.GRADE_BG_31 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_31.webp";
        BackgroundUrls.GRADE_BG_32 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_32.webp";
        BackgroundUrls.GRADE_BG_33 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_33.webp";
        BackgroundUrls.GRADE_BG_34 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_34.webp";
        BackgroundUrls.GRADE_BG_35 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_35.webp";
        BackgroundUrls.GRADE_BG_SPE_300 = BackgroundUrls.ANDROID_BASE_URL + "grade_big_spe_300.webp";
        BackgroundUrls.FOUR_LEAF_CLOVER = BackgroundUrls.ANDROID_BASE_URL + "four_leaf_clover.webp";
        BackgroundUrls.COMMON_BASE_URL = "https://cdn.example/background/common/";
        BackgroundUrls.LUCK_GIFT_PROGRESS_ANI = BackgroundUrls.COMMON_BASE_URL + "luck_gift_progress_ani.webp";
        BackgroundUrls.LUCK_PROGRESS_ANI1 = BackgroundUrls.COMMON_BASE_URL + "luck_progress_ani1.webp";
        BackgroundUrls.LUCK_PROGRESS_ANI2 = BackgroundUrls.COMMON_BASE_URL + "luck_progress_ani2.webp";
        BackgroundUrls.LIVE_HOUSE_FLAG_ANI = BackgroundUrls.COMMON_BASE_URL + "live_flag_livehouse.webp";
    }
    
    private BackgroundUrls() {
    }
    
    @NotNull
    public final String getFourLeafClover() {
        return BackgroundUrls.FOUR_LEAF_CLOVER;
    }
    
    @NotNull
    public final String getGradeBg26() {
        return BackgroundUrls.GRADE_BG_26;
    }
    
    @NotNull
    public final String getGradeBg27() {
        return BackgroundUrls.GRADE_BG_27;
    }
    
    @NotNull
    public final String getGradeBg28() {
        return BackgroundUrls.GRADE_BG_28;
    }
    
    @NotNull
    public final String getGradeBg29() {
        return BackgroundUrls.GRADE_BG_29;
    }
    
    @NotNull
    public final String getGradeBg30() {
        return BackgroundUrls.GRADE_BG_30;
    }
    
    @NotNull
    public final String getGradeBgSpe300() {
        return BackgroundUrls.GRADE_BG_SPE_300;
    }
    
    @NotNull
    public final String getGradeBg31() {
        return BackgroundUrls.GRADE_BG_31;
    }
    
    @NotNull
    public final String getGradeBg32() {
        return BackgroundUrls.GRADE_BG_32;
    }
    
    @NotNull
    public final String getGradeBg33() {
        return BackgroundUrls.GRADE_BG_33;
    }
    
    @NotNull
    public final String getGradeBg34() {
        return BackgroundUrls.GRADE_BG_34;
    }
    
    @NotNull
    public final String getGradeBg35() {
        return BackgroundUrls.GRADE_BG_35;
    }
    
    @NotNull
    public final String getLiveHouseFlagAni() {
        return BackgroundUrls.LIVE_HOUSE_FLAG_ANI;
    }
    
    @NotNull
    public final String getLuckGiftProgressAni() {
        return BackgroundUrls.LUCK_GIFT_PROGRESS_ANI;
    }
    
    @NotNull
    public final String getLuckProgressAni1() {
        return BackgroundUrls.LUCK_PROGRESS_ANI1;
    }
    
    @NotNull
    public final String getLuckProgressAni2() {
        return BackgroundUrls.LUCK_PROGRESS_ANI2;
    }
    
    @NotNull
    public final String getNewsLive() {
        return BackgroundUrls.NEWS_LIVE;
    }
    
    @NotNull
    public final String getAndroidBaseUrl() {
        return BackgroundUrls.ANDROID_BASE_URL;
    }
    
    @NotNull
    public final String getCommonBaseUrl() {
        return BackgroundUrls.COMMON_BASE_URL;
    }
}
