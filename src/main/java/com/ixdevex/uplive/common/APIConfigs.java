/*
 * Holds every server, upload and H5 endpoint the app calls. Each is a mutable static base URL plus
 * a getter that joins a base with a fixed path. switchEnvironment points all the bases at the
 * production, stage or dev hosts and saves the choice, while changeDomain moves most API bases to
 * a new domain at runtime. Getters read the bases at call time, so a URL obtained before a switch
 * keeps the old host. H5 page URLs go through regionH5BaseUrl and h5Url, which pick the site for
 * the app mode and add an env query outside production. showEnvironmentDialog lets the user save a
 * new environment, then restarts the app from its splash screen.
 */
package com.ixdevex.uplive.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.net.URLEncoder;

import unnamed.CacheManager;
import unnamed.UserPrefs;
import unnamed.PageLinks;
import unnamed.Logger;
import unnamed.FeatureGate;
import unnamed.AppState;
import unnamed.CountryFilter;
import unnamed.AccountModeChecker;

/**
 * 当前app使用的所有接口url，区分不同环境
 *
 */

public class APIConfigs {


    // 主域名
    public static final String MAIN_HOST = "https://a.streamhub.example";
    /**
     * 备用域名
     */
    public static final String BACKUP_HOST = "https://a.streamhub.example";
    /**
     * Host of the production API. changeDomain and setIpcc overwrite it.
     * switchEnvironment(PRODUCT) and changeDomain read it to rebuild the derived bases. The other
     * static bases take its value only once, at class initialization.
     */
    public static String apiBaseUrl = MAIN_HOST;

    // 测试版host地址
    private static final String STAGE_HOST = "https://up-b.streamhub-test.example";
    // 开发版host地址
    private static final String DEV_HOST = "https://up-a.streamhub-test.example";

    // H5地址
    private static final String H5_HOST = "https://h5.streamhub.example";

//&&&&&&&&&&&&&&&&&&&&&&&&&&&定义环境&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
    /**
     * 环境枚举
     */
    public enum Environment {
        /**
         * Ordinals are PRODUCT=0, STAGE=1 and DEV=2, which match the dialog's item indexes.
         * switchEnvironment instead persists 1, 0 and 2 for them, so a stored int must not be
         * turned back into a constant through ordinal().
         */
        PRODUCT, STAGE, DEV
    }

    /**
     * 默认环境：发布环境
     */
    public static Environment environment = Environment.PRODUCT;


//&&&&&&&&&&&&&&&&&&&&&&&&&&&上传图片或视频域名&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
    public static String UPLOAD_HOST = "https://upload.streamhubapps.example";




//&&&&&&&h5地址&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
    public static String h5BaseUrl = H5_HOST;
    /**
     * Second H5 site. regionH5BaseUrl returns it instead of h5BaseUrl when
     * AccountModeChecker.isHayaApp() is true. switchEnvironment sets it for every environment, and
     * changeDomain never touches it.
     */
    public static String hayaH5BaseUrl = "https://h5.partyhub.example";

    /**
     * The bases from here to accountUrl are computed once from apiBaseUrl during class
     * initialization, when it still equals MAIN_HOST. After that they change through
     * switchEnvironment, and all except rootUrl, smsUrl and accountUrl also change through
     * changeDomain. Getters built on those three keep the environment's host after a domain
     * change.
     */
    private static String rootUrl = apiBaseUrl;
    private static String activityUrl = apiBaseUrl + "/activity";
    private static String smsUrl = apiBaseUrl + "/sms";
    private static String newsAppUrl = apiBaseUrl + "/app_web/news";
    private static String newsWebUrl = apiBaseUrl + "/news_web/news";
    private static String objectUploadUrl = apiBaseUrl + "/object_upload";
    private static String accountUrl = apiBaseUrl + "/account";
    /**
     * These two bases are not derived from any API host. switchEnvironment assigns them in PRODUCT
     * and STAGE only, so a switch to DEV leaves whatever value they held before, and changeDomain
     * never changes them.
     */
    private static String giftoMallUrl = "https://super.gifto.io/gifto-mall";
    private static String giftoRedpacketUrl = "https://super.gifto.io/redpacket";
    /**
     * Only environmentId reads these ids. It returns productionId in PRODUCT and stageId in both
     * STAGE and DEV.
     */
    private static long stageId = 5010233L;
    private static long productionId = 23378436L;

    /**
     * 切换环境 写入缓存中
     */
    public static void switchEnvironment(Environment env) {

        // Each branch sets the environment field, AppState.environmentTag, a persisted int and
        // then every base. Nothing is returned, so callers see the new hosts only through getters
        // called afterwards. A null env matches no branch and changes nothing.
        SharedPreferences sp = UserPrefs.getNamedPrefs(UserPrefs.spName);
        if (env == Environment.PRODUCT) {
            environment = Environment.PRODUCT;
            AppState.environmentTag = "p";
            // PRODUCT is stored as 1, not as its ordinal 0. apply() writes asynchronously, so the
            // value may reach storage after this method returns, although the in-memory fields are
            // already updated.
            sp.edit().putInt("environment", 1).apply();

            // Production bases are built from apiBaseUrl rather than MAIN_HOST. A domain set
            // earlier by changeDomain or setIpcc therefore carries over when switching back to
            // PRODUCT.
            rootUrl = apiBaseUrl;
            // Uploads always use UPLOAD_HOST in production, separate from the API host, even if
            // apiBaseUrl was moved.
            uploadBaseUrl = UPLOAD_HOST;

            smsUrl = apiBaseUrl + "/sms";
            serviceUrl = apiBaseUrl + "/service";
            fansUrl = apiBaseUrl + "/fans";
            familyUrl = apiBaseUrl + "/family";
            eventsUrl = apiBaseUrl + "/events";
            activityUrl = apiBaseUrl + "/activity";
            roomUrl = apiBaseUrl + "/room";
            mallUrl = apiBaseUrl + "/mall";
            safeUrl = apiBaseUrl + "/safe";
            redpacketUrl = apiBaseUrl + "/redpacket";
            packUrl = apiBaseUrl + "/pack";
            imUrl = apiBaseUrl + "/im";
            dynamicUrl = apiBaseUrl + "/dynamic";
            pkUrl = apiBaseUrl + "/pk";
            // accountUrl, smsUrl and rootUrl are only ever rebuilt here, because changeDomain
            // skips them.
            accountUrl = apiBaseUrl + "/account";
            newsAppUrl = apiBaseUrl + "/app_web/news";
            newsWebUrl = apiBaseUrl + "/news_web/news";
            objectUploadUrl = apiBaseUrl + "/object_upload";
            // The H5 bases return to fixed production sites; they never follow apiBaseUrl.
            h5BaseUrl = H5_HOST;
            hayaH5BaseUrl = "https://h5.partyhub.example";
            giftoMallUrl = "https://super.gifto.io/gifto-mall";
            giftoRedpacketUrl = "https://super.gifto.io/redpacket";

        } else if (env == Environment.STAGE) {
            environment = Environment.STAGE;
            AppState.environmentTag = "s";
            // STAGE is persisted as 0 and DEV, below, as 2. Code reading the stored value must use
            // this mapping, not the enum order.
            sp.edit().putInt("environment", 0).apply();
            // Stage and dev bases come from fixed hosts and ignore apiBaseUrl. A later
            // changeDomain call would still overwrite most of them, but not rootUrl, smsUrl,
            // accountUrl or the H5 bases.
            rootUrl = STAGE_HOST;
            // 测试版本配置域名
            serviceUrl = STAGE_HOST +"/service";
            smsUrl = STAGE_HOST+"/sms";
            fansUrl = STAGE_HOST+"/fans";
            familyUrl = STAGE_HOST+"/family";
            eventsUrl = STAGE_HOST+"/events";
            activityUrl = STAGE_HOST+"/activity";
            roomUrl = STAGE_HOST + "/room";
            // Stage has its own upload host instead of UPLOAD_HOST.
            uploadBaseUrl = "https://sg-upload.streamhub-test.example";
            mallUrl = STAGE_HOST + "/mall";
            safeUrl = STAGE_HOST + "/safe";
            redpacketUrl = STAGE_HOST + "/redpacket";
            packUrl = STAGE_HOST + "/pack";
            imUrl = STAGE_HOST + "/im";
            dynamicUrl = STAGE_HOST + "/dynamic";
            pkUrl = STAGE_HOST + "/pk";
            newsAppUrl = STAGE_HOST + "/app_web/news";
            newsWebUrl = STAGE_HOST + "/news_web/news";
            objectUploadUrl = STAGE_HOST + "/object_upload";
            accountUrl = STAGE_HOST + "/account";
            // Stage and dev share the same two H5 test sites. h5Url tells the environments apart
            // only through the env query parameter it appends.
            h5BaseUrl = "http://awsbj-game2u.streamhub-test.example/up";
            hayaH5BaseUrl = "http://party-game2u.streamhub-test.example/up";
            giftoMallUrl = "https://stage.gifto.io/mall";
            giftoRedpacketUrl = "https://stage.gifto.io/redpacket";

        } else if (env == Environment.DEV) {
            environment = Environment.DEV;
            AppState.environmentTag = "d";
            sp.edit().putInt("environment", 2).apply();
            rootUrl = DEV_HOST;
            // 开发版本配置域名
            serviceUrl = DEV_HOST + "/service";
            smsUrl = DEV_HOST+"/sms";
            fansUrl = DEV_HOST+"/fans";
            familyUrl = DEV_HOST+"/family";
            eventsUrl = DEV_HOST+"/events";
            activityUrl = DEV_HOST+"/activity";
            roomUrl = DEV_HOST + "/room";
            // Dev uploads go to a host of their own, different from stage's.
            uploadBaseUrl = "https://up-upload.streamhub-test.example";
            mallUrl = DEV_HOST + "/mall";
            safeUrl = DEV_HOST + "/safe";
            redpacketUrl = DEV_HOST + "/redpacket";
            packUrl = DEV_HOST + "/pack";
            imUrl = DEV_HOST + "/im";
            dynamicUrl = DEV_HOST + "/dynamic";
            pkUrl = DEV_HOST + "/pk";
            newsAppUrl = DEV_HOST + "/app_web/news";
            newsWebUrl = DEV_HOST + "/news_web/news";
            objectUploadUrl = DEV_HOST + "/object_upload";
            accountUrl = DEV_HOST + "/account";
            h5BaseUrl = "http://awsbj-game2u.streamhub-test.example/up";
            hayaH5BaseUrl = "http://party-game2u.streamhub-test.example/up";

        }
    }

    /**
     * 切换api域名（不更新根地址、短信及账号地址）
     */
    public static void changeDomain(String domain) {
        Logger.d("DNSSwitcher", "changeDomain newDomin = " + domain);
        apiBaseUrl = domain;
        serviceUrl = apiBaseUrl + "/service";
        eventsUrl = apiBaseUrl + "/events";
        mallUrl = apiBaseUrl + "/mall";
        roomUrl = apiBaseUrl + "/room";
        safeUrl = apiBaseUrl + "/safe";
        redpacketUrl = apiBaseUrl + "/redpacket";
        packUrl = apiBaseUrl + "/pack";
        activityUrl = apiBaseUrl + "/activity";
        fansUrl = apiBaseUrl + "/fans";
        familyUrl = apiBaseUrl + "/family";
        imUrl = apiBaseUrl + "/im";
        dynamicUrl = apiBaseUrl + "/dynamic";
        pkUrl = apiBaseUrl + "/pk";
        newsAppUrl = apiBaseUrl + "/app_web/news";
        newsWebUrl = apiBaseUrl + "/news_web/news";
        // The upload base is reset to UPLOAD_HOST even when the current environment is STAGE or
        // DEV. objectUploadUrl, by contrast, follows the new domain.
        uploadBaseUrl = UPLOAD_HOST;
        objectUploadUrl = apiBaseUrl + "/object_upload";
    }

    /*
       支持环境切换，可以是开发、测试、正式环境
    */

    // 弹出框切换环境
    public static void showEnvironmentDialog(final Context context) {
        // Turns the current environment into the preselected radio index. The initial -1, meaning
        // nothing is checked, stays only if environment is null.
        int select = -1;
        if (environment == Environment.PRODUCT) {
            select = 0;
        } else if (environment == Environment.STAGE) {
            select = 1;
        } else if (environment == Environment.DEV) {
            select = 2;
        }
        new AlertDialog.Builder(context)
                .setTitle("切换环境")    // 设置弹框的标题
                .setSingleChoiceItems(new String[]{"product", "stage", "dev"}, select,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // Reports the click to the VdsAgent instrumentation before the
                                // app's own handling.
                                VdsAgent.onClick(this, dialog, which);
                                try {
                                    // Selecting an item saves the environment through
                                    // CacheManager. This handler itself leaves the environment
                                    // field and every base unchanged.
                                    if(which == 0){
                                        // product 正式环境
                                        CacheManager.getInstance().saveEnvironment(context,Environment.PRODUCT);
                                    }else if(which == 1){
                                        // stage 测试环境
                                        CacheManager.getInstance().saveEnvironment(context,Environment.STAGE);
                                    }else if(which == 2){
                                        // dev 开发环境
                                        CacheManager.getInstance().saveEnvironment(context,Environment.DEV);
                                    }
                                    // 重启app
                                    Intent intent = new Intent();
                                    // The app is brought back through SplashActivity.
                                    intent.setClass(context, SplashActivity.class);
                                    // NEW_TASK allows starting from a context that need not be an
                                    // Activity, and CLEAR_TASK removes every existing activity of
                                    // the task. The process and its static fields survive this, so
                                    // the in-memory environment and bases keep their values until
                                    // something changes them.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    // The dialog is dismissed only on the success path. If saving
                                    // or starting the activity throws, the trace is printed and
                                    // the dialog stays open.
                                    dialog.dismiss();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Cancelling saves nothing and does not restart the app.
                dialog.dismiss();
            }
        }).show();

    }


    /**
     * 根据不同环境获取日志分析接口地址
     */
    public static String logReceiveUrl() {
        String url = null;

        // Switching on a null environment throws NullPointerException. For each of the three
        // constants exactly one case assigns url, so a non-null environment never returns null.
        switch (environment) {
            case PRODUCT:
                url = "http://logminer.streamhubapps.example/receive";
                break;
            case STAGE:
                // Stage and dev send logs under their API hosts; production uses a separate log
                // host.
                url = STAGE_HOST + "/logminer/receive";
                break;
            case DEV:
                url = DEV_HOST + "/logminer/receive";
                break;
        }
        return url;
    }

    /**
     * 申请加入群组
     */
    public static String groupApplyUrl() {
        // Every IM endpoint hangs off imUrl, for example "<imUrl>/group/apply". They follow both
        // switchEnvironment and changeDomain.
        return imUrl + "/group/apply";
    }

    public static String groupConfirmUrl() {
        return imUrl + "/group/confirm";
    }

    public static String groupListUrl() {
        return imUrl + "/group/list";
    }

    public static String groupInfoUrl() {
        return imUrl + "/group/info";
    }

    public static String groupModifyUrl() {
        return imUrl + "/group/modify";
    }

    public static String groupUsersUrl() {
        return imUrl + "/group/users";
    }

    public static String groupQuitUrl() {
        return imUrl + "/group/quit";
    }

    public static String groupDismissUrl() {
        return imUrl + "/group/dismiss";
    }

    public static String groupOwnerChangeUrl() {
        return imUrl + "/group/ownerchange";
    }

    public static String groupOnoffUrl() {
        return imUrl + "/group/onoff";
    }

    public static String groupPermissionUrl() {
        return imUrl + "/group/permission";
    }

    public static String groupCreateUrl() {
        return imUrl + "/group/create";
    }

    public static String sensitiveWordsUrl() {
        // Distinct from sensitiveWordsGetUrl, which lives under serviceUrl.
        return imUrl + "/sensitive/words";
    }

    public static String countrySwitchUrl() {
        return imUrl + "/country/switch";
    }

    public static String whitelistUrl() {
        // Despite the /service segment in its path, this endpoint is under imUrl, not serviceUrl.
        return imUrl + "/service/whitelist";
    }

    /** The chat messages, carried by the API in place of the IM connection. */
    public static String imMsgSendUrl() {
        return imUrl + "/msg/send";
    }

    public static String imMsgListUrl() {
        return imUrl + "/msg/list";
    }

    public static String imConversationsUrl() {
        return imUrl + "/msg/conversations";
    }


//&&&&&&&&&&&&&&&&&&&&&&&&&&&ip切换域名&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&

    public static void setIpcc(String ipcc) {
        // A null or empty code returns at once, leaving apiBaseUrl and the user agent untouched.
        if (TextUtils.isEmpty(ipcc))
            return;

        // Only apiBaseUrl is assigned here. Derived bases such as serviceUrl keep their values
        // until switchEnvironment(PRODUCT) or changeDomain rebuilds them from it.
        if (CountryFilter.ipccRu.equals(ipcc)) {
            apiBaseUrl = MAIN_HOST;
        } else {
            apiBaseUrl = MAIN_HOST;
        }
        // The tag is appended on every call. Calling twice with "ab" turns a user agent "X" into
        // "X ipcc/ab ipcc/ab".
        AppState.userAgent += " ipcc/" + ipcc;
    }


    /**
     * A fixed production page that switchEnvironment does not change. customServicePageUrl adds
     * the user's details as a query.
     */
    private static String customServiceUrl = "https://h5.streamhub.example/upservice/custom.html";

    public static String customServicePageUrl() {
        try {
            // Values are concatenated without URL encoding. For example, uid 42, country "ID" and
            // language "en" give "...custom.html?uid=42&country=ID&language=en&level=" followed by
            // the result of UserPrefs.getUserGender().
            return customServiceUrl + "?" + "uid=" + UserPrefs.getUserId()
                    + "&country=" + UserPrefs.getCountryCode()
                    + "&language=" + AppState.language
                    + "&level=" + UserPrefs.getUserGender();
        } catch (Exception e) {
            // If reading any user value throws, the exception is logged and the bare page without
            // a query is returned.
            Logger.logException(e);
        }
        return customServiceUrl;
    }

    /**
     * 个人主页分享链接
     * params: 0 分享平台, 1 主播id, 2 头像, 3 用户名, 4 标题, 5 性别
     */
    public static String profileShareUrl(PP_SHARE_CHANNEL channel, String... params) {
        // A null or COPY_LINK channel becomes WEIXIN. WEIXIN is not in the channel list below, so
        // it always gets the page-link form.
        if (channel == null || channel == PP_SHARE_CHANNEL.COPY_LINK) {
            channel = PP_SHARE_CHANNEL.WEIXIN;
        }
        String shareUrl;
        String pageUrl;
        // Only PRODUCT gets env=pro; STAGE and DEV both get env=stage.
        // PageLinks.getShareProjectPath() supplies the folder between the H5 base and the file.
        if (environment == Environment.PRODUCT) {
            shareUrl = regionH5BaseUrl() + "/" + PageLinks.getShareProjectPath() + "/share.php?env=pro";
            pageUrl = regionH5BaseUrl() + "/" + PageLinks.getShareProjectPath() + "/index.html?env=pro";
        } else {
            shareUrl = regionH5BaseUrl() + "/" + PageLinks.getShareProjectPath() + "/share.php?env=stage";
            pageUrl = regionH5BaseUrl() + "/" + PageLinks.getShareProjectPath() + "/index.html?env=stage";
        }
        // Membership is a substring test on the joined names. LINE, FACEBOOK, KAKAO and MESSENGER
        // get the share.php link, which carries the profile fields as query parameters.
        if ("LINE,FACEBOOK,KAKAO,MESSENGER".contains(channel.toString())) {
            // This branch reads params[0] to params[5], so params needs at least six entries. The
            // avatar is cut before its last '#', so "a.png#200" becomes "a.png".
            // URLEncoder.encode(String) uses the platform's default charset.
            return new StringBuilder(shareUrl).append("&avatar=")
                    .append(URLEncoder.encode(params[2].contains("#") ? params[2].substring(0, params[2].lastIndexOf("#")) : params[2]))
                    .append("&userName=").append(URLEncoder.encode(params[3])).append("&country=").append(UserPrefs.getCountryCode())
                    .append("&title=").append(URLEncoder.encode(params[4])).append("&sharePlatform=")
                    .append(URLEncoder.encode(params[0])).append("&feature=").append(AppState.feature).append("&gender=")
                    .append(URLEncoder.encode(params[5])).append("&scene=profile").append("&hostId=").append(params[1])
                    .append("&lang=").append(AppState.language).toString();
        }
        // Other channels read only params[0] and params[1], both added unencoded. The host id goes
        // after '#', so it forms a fragment route such as "#/profile/123" that the page reads and
        // the browser does not send to the server.
        return pageUrl + "&feature=" + AppState.feature + "&lang=" + AppState.language + "&shareUid=" + UserPrefs.getUserId()
                + "&sharePlatform=" + params[0] + "#/profile/" + params[1];
    }

    public static String familyRewardUrl() {
        return h5Url("/family-reward/index.html");
    }

    /** A page of the H5 site by its name, e.g. "privacy" for the privacy policy. */
    public static String getPageUrl(String page) {
        // In STAGE, getPageUrl("privacy") yields "<H5 base>/privacy/index.html?env=stage".
        return h5Url("/" + page + "/index.html");
    }
    /*********************************************************************************
     *-------------------------------------专家测算----------------------------------
     *********************************************************************************/
    public static String predictionPageUrl() {
        // Returns the same page as luckyPredictionUrl.
        return h5Url("/prediction/index.html");
    }

    public static String luckyPredictionUrl() {
        return h5Url("/prediction/index.html");
    }

    public static String tieImageUrl() {
        // These three result images are fixed CDN URLs, identical in every environment.
        return "http://g.cdn.streamhub.example/oauthgame/tie.png";
    }

    public static String victoryImageUrl() {
        return "http://g.cdn.streamhub.example/oauthgame/victory.png";
    }

    public static String loseImageUrl() {
        return "http://g.cdn.streamhub.example/oauthgame/lose.png";
    }

    /*********************************************************************************
     *-------------------------------------PK区----------------------------------
     *********************************************************************************/
    private static String pkUrl = MAIN_HOST + "/pk";

    /*
        获取pk信息
     */
    public static String pkInfoUrl() {
        // pkUrl already ends in /pk, so the segment repeats: "<pkUrl>/pk/info/get" reads
        // ".../pk/pk/info/get". The other pk getters below follow the same pattern.
        return pkUrl + "/pk/info/get";
    }

    /*
        停止pk
     */
    public static String pkStopUrl() {
        return pkUrl + "/pk/stop";
    }

    /*
        开始pk匹配
     */
    public static String pkMatchAddUrl() {
        return pkUrl + "/pk/match/add";
    }

    /*
        取消匹配pk
     */
    public static String pkMatchCancelUrl() {
        return pkUrl + "/pk/match/cancel";
    }

    /*
        惩罚操作
     */
    public static String pkPunishOperateUrl() {
        return pkUrl + "/pk/punish/operate";
    }

    /*
        报复操作
     */
    public static String pkRevengeOperateUrl() {
        return pkUrl + "/pk/revenge/operate";
    }

    /*
           pk对战操作，设置主题
        */
    public static String pkThemeOperateUrl() {
        return pkUrl + "/pk/theme/operate";
    }

    /*
        邀请对战
     */
    public static String pkFriendsInviteUrl() {
        return pkUrl + "/pk/friends/invite";
    }

    /*
        同意对战
     */
    public static String pkFriendsAgreeUrl() {
        return pkUrl + "/pk/friends/agree";
    }

    /*
        拒绝对战
     */
    public static String pkFriendsDisagreeUrl() {
        return pkUrl + "/pk/friends/disagree";
    }

    /*
        对战好友列表
     */
    public static String pkFriendsListUrl() {
        return pkUrl + "/pk/friends/list";
    }

    /*
        pk历史列表
     */
    public static String pkHistoryListUrl() {
        return pkUrl + "/pk/history/list";
    }

    /**
     * pk领取奖励
     */
    public static String pkRewardReceiveUrl() {
        return pkUrl + "/pk/reward/receive";
    }

    /**
     * pk获取PT值匹配区间
     */
    public static String pkPtOptionUrl() {
        return pkUrl + "/pk/pt/option/get";
    }
    /**
     * pk主播基础信息
     */
    public static String hostBasicInfoUrl() {
        return pkUrl + "/pk/hostBasicInfo/get";
    }

    public static String pkHostRankUrl() {
        // Built on eventsUrl, so this ranking follows the events base rather than pkUrl.
        return eventsUrl+ "/ranking/pk/hostRank";
    }

    public static String pkQaUrl() {
        // An H5 page, so it takes the region base and the env parameter from h5Url.
        return h5Url("/pk-QA/index.html");
    }


    /*********************************************************************************
     *------------------------------------moments魔方-----------------------------------*
     **********************************************************************************/

    /**
     * 魔方视频播放
     */
    public static String dynamicVideoPlayUrl() {
        // Reads dynamicUrl, which is declared below. Static initializers run before any call can
        // reach this method, so the field is already set.
        return dynamicUrl + "/dynamic/video/play";
    }

    /**
     * Starts at MAIN_HOST rather than apiBaseUrl, like the other section bases declared after it.
     * switchEnvironment and changeDomain both rebuild it.
     */
    private static String dynamicUrl = MAIN_HOST + "/dynamic";
    /*
        魔方列表
     */
    public static String dynamicListUrl() {
        // The dynamic endpoints repeat their segment: "<dynamicUrl>/dynamic/list".
        return dynamicUrl + "/dynamic/list";
    }

    /*
        魔方视频列表
     */
    public static String dynamicVideoListUrl() {
        return dynamicUrl + "/dynamic/video/list";
    }

    /*
        私信列表
     */
    public static String dynamicMessageListUrl() {
        return dynamicUrl + "/dynamic/message/list";
    }

    /*
        新建动态
     */
    public static String dynamicAddUrl() {
        return dynamicUrl + "/dynamic/add";
    }

    /*
        举报
     */
    public static String dynamicReportUrl() {
        return dynamicUrl + "/dynamic/report";
    }

    /*
        点赞列表
     */
    public static String dynamicLikeListUrl() {
        return dynamicUrl + "/dynamic/like/list";
    }

    /*
        点赞
     */
    public static String dynamicClickLikeUrl() {
        return dynamicUrl + "/dynamic/click/like";
    }

    /*
        评论列表
     */
    public static String dynamicCommentListUrl() {
        return dynamicUrl + "/dynamic/comment/list";
    }

    /*
        删除
     */
    public static String dynamicDeleteUrl() {
        return dynamicUrl + "/dynamic/delete";
    }

    /*
        动态详情
     */
    public static String dynamicDetailUrl() {
        return dynamicUrl + "/dynamic/detail";
    }

    /*
        话题
     */
    public static String dynamicTopicsUrl() {
        return dynamicUrl + "/dynamic/topics";
    }

    /*
    删除私信
             */
    public static String dynamicMessageDeleteUrl() {
        return dynamicUrl + "/dynamic/message/delete";
    }

    /*
       国家列表
     */
    public static String countrysUrl() {
        // Despite the general name, the country list is served by the dynamic service.
        return dynamicUrl + "/dynamic/countrys";
    }

    /*
           语言列表
        */
    public static String dynamicLanguagesUrl() {
        return dynamicUrl + "/dynamic/languages";
    }

    /*
           新动态列表接口
     */
    public static String dynamicNewListUrl() {
        return dynamicUrl + "/dynamic/new/list";
    }

    /*
           动态-附近接口
    */
    public static String dynamicNearbysUrl() {
        return dynamicUrl + "/dynamic/nearbys";
    }

    public static String dynamicTopicHotsUrl() {
        return dynamicUrl + "/dynamic/topic/hots";
    }

    //移除热门
    public static String removeHotUrl() {
        return dynamicUrl + "/dynamic/video/removehot";
    }

    public static String squareListUrl() {
        return dynamicUrl + "/dynamic/square/list";
    }

    public static String squareStatusUrl() {
        return dynamicUrl + "/dynamic/square/status";
    }

    public static String squareRegionCodeUrl() {
        return dynamicUrl + "/dynamic/square/regioncode/list";
    }

    /*
            话题分享链接
         */
    public static String topicShareUrl() {
        return dynamicUrl + "/dynamic/topic/shareUrl";
    }

    /**
     * 获取分享魔方链接地址
     */
    public static String dynamicShareUrlGetUrl() {
        return dynamicUrl + "/dynamic/get/shareUrl";
    }

    /**
     * 话题详情中，获取详情
     */
    public static String dynamicTopicNewsUrl() {
        return dynamicUrl + "/dynamic/topic/news";
    }

    public static String dynamicRecommendUsersUrl() {
        return dynamicUrl + "/dynamic/recommend/users";
    }

    public static String dynamicRecommendContentUrl() {
        return dynamicUrl + "/dynamic/recommend/content";
    }

    /**
     * 魔方分享接口
     */
    public static String dynamicShareUrl() {
        return dynamicUrl + "/dynamic/share";
    }

    /**
     * 青少年模式列表
     */
    public static String teenagerListUrl () {
        // Served by the dynamic service, while the other youth-mode endpoints use accountUrl.
        return dynamicUrl + "/dynamic/teenager/list";
    }

    /*********************************************************************************
     *------------------------------------Follow Url--------------------------------
     **********************************************************************************/
    private static String serviceUrl = MAIN_HOST + "/service";
    /*
        获取推荐配置
     */
    public static String recommendedListUrl() {
        // serviceUrl-based endpoints move with both switchEnvironment and changeDomain.
        return serviceUrl + "/recommended/list";
    }

    /*
        拉取推荐随机配置
     */
    public static String recommendedRandomUrl() {
        return serviceUrl + "/recommended/random/list";
    }

    /**
     * 登录推荐的用户接口
     */
    public static String loginRecommendUrl() {
        return serviceUrl + "/feed/login/recommend";
    }

    /*
        获取关注
     */
    public static String followUserListUrl() {
        return serviceUrl + "/follow/user/list";
    }

    /*
        添加关注
     */
    public static String followAddUrl() {
        return serviceUrl + "/follow/user/add";
    }

    /*
        更新回放
     */
    public static String replayUpdateUrl() {
        return serviceUrl + "/follow/replay/update";
    }

    /**
     * 搜索用户
     */
    public static String searchUserUrl() {
        return serviceUrl + "/search/user";
    }

    /*
        解除关注
     */
    public static String unfollowUrl() {
        return serviceUrl + "/follow/user/unfollow";
    }

    /*
        拉取回放
     */
    public static String replayInfoUrl() {
        return serviceUrl + "/follow/replay/info";
    }

    /** The friend requests of the user, and refusing one. */
    public static String friendApplyListUrl() {
        return serviceUrl + "/friend/apply/list";
    }

    public static String friendApplyRefuseUrl() {
        return serviceUrl + "/friend/apply/refuse";
    }

    public static String followMultiAddUrl() {
        return serviceUrl + "/follow/user/multi/add";
    }

    public static String followRecommendUrl() {
        // Built on rootUrl rather than serviceUrl, so it keeps the environment's host after
        // changeDomain.
        return rootUrl + "/feed/follow/recommend/list";
    }

    public static String followRecommendListUrl() {
        // A different endpoint from followRecommendUrl: this one is under serviceUrl at
        // /follow/recommend/list.
        return serviceUrl + "/follow/recommend/list";
    }

    public static String followHideUrl() {
        return serviceUrl + "/follow/user/hide";
    }

    public static String followHideLevelUrl() {
        return serviceUrl + "/follow/hide/level";
    }

    public static String filteredRecommendsUrl() {
        return serviceUrl + "/follow/user/recommends/filtered";
    }

    public static String mutualFollowUidsUrl() {
        return serviceUrl + "/follow/mutual/concern/uids";
    }

    public static String deferredWordsUrl() {
        return serviceUrl + "/deferred/words/get";
    }

    public static String sensitiveWordsGetUrl() {
        return serviceUrl + "/sensitive/words/get";
    }

    public static String imSensitiveWhiteListUrl() {
        return serviceUrl + "/im/sensitive/white/list";
    }

    public static String vipInfoUrl() {
        return serviceUrl + "/user/vip/info";
    }

    /** 直播分享 */
    public static String liveShareUrl() {
        return serviceUrl + "/live/share";
    }

    public static String getLatestCountryListUrl() {
        return serviceUrl + "/feed/latest/country/list";
    }

    public static String getLatestNewListUrl() {
        return serviceUrl + "/feed/latest/new/list";
    }

    public static String launchUserLabelListUrl() {
        return serviceUrl + "/feed/lable/list";
    }

    public static String addedProfileUrl() {
        return serviceUrl + "/added/profile/get";
    }

    public static String anchorPlayListUrl() {
        return serviceUrl + "/anchor/play/list";
    }

    public static String followInfoCheckUrl() {
        return serviceUrl + "/follow/info/check";
    }

    public static String emojiListUrl() {
        // Uses mallUrl, although it sits among the service endpoints.
        return mallUrl + "/mall/emoji/list";
    }

    public static String liveStatusGetUrl() {
        // Uses roomUrl with the repeated /room segment.
        return roomUrl + "/room/live/status/get";
    }

    public static String autoRechargeUrl() {
        if (environment == Environment.PRODUCT) {
            // Production gets the live H5 host. STAGE and DEV share one test page, and no env
            // parameter is added because h5Url is not used.
            return "https://h5.streamhub.example/static-doc/autoRecharge.html";
        } else {
            return "https://awsbj-game2u.streamhub-test.example/up/static-doc/autoRecharge.html";
        }
    }

    public static String publicRechargeListUrl() {
        return serviceUrl + "/feed/public/recharge/list";
    }

    public static String userFeedbackUrl() {
        // Feedback goes to imUrl, not serviceUrl.
        return imUrl + "/user/feedback";
    }

    public static String userFeedListUrl() {
        return serviceUrl + "/user/feed/list";
    }

    public static String emojiSendUrl() {
        return mallUrl + "/mall/emoji/send";
    }

    public static String faceCertifyGetUrl() {
        return serviceUrl + "/up/face/certify/get";
    }

    public static String faceCertifyQueryUrl() {
        return serviceUrl + "/up/face/certify/query";
    }

    public static String sensitiveViolationReportUrl() {
        return serviceUrl + "/sensitive/violation/report";
    }

    public static String zmxyGetUrl() {
        return serviceUrl + "/zmxy/get";
    }

    public static String presenceAuthUrl() {
        // Presence authorization is under imUrl.
        return imUrl + "/presence/auth";
    }

    public static String configInfoGetUrl() {
        return serviceUrl + "/configinfo/get";
    }

    public static String roomInfoGetUrl() {
        // Room info is under roomUrl: "<roomUrl>/room/normal/info/get".
        return roomUrl + "/room/normal/info/get";
    }

    public static String diamondShareActivityUrl() {
        return serviceUrl + "/activity/share/diamond";
    }

    public static String bindChannelConfigUrl() {
        return serviceUrl + "/user/bind/channel/config";
    }

    public static String profileSetUrl() {
        return serviceUrl + "/profile/set";
    }

    public static String sendSmsCodeUrl() {
        // Sending an SMS code uses serviceUrl, which changeDomain moves, while verifySmsCodeUrl
        // uses smsUrl, which it does not.
        return serviceUrl + "/sms/send/code";
    }

    public static String bindMobileUrl() {
        return serviceUrl + "/bind/mobilephone";
    }

    public static String blockAddUrl() {
        return serviceUrl + "/user/block/add";
    }

    public static String syncThirdFriendsUrl() {
        return serviceUrl + "/sync/third/friends";
    }

    public static String userAppStartUrl() {
        return serviceUrl + "/user/app/start";
    }

    public static String followBlockListUrl() {
        return serviceUrl + "/follow/block/list";
    }

    public static String profileGetUrl() {
        return serviceUrl + "/profile/get";
    }

    public static String accountCancelUrl() {
        return serviceUrl + "/account/cancel";
    }

    public static String blockDeleteUrl() {
        return serviceUrl + "/user/block/delete";
    }

    public static String followFansListUrl() {
        return serviceUrl + "/follow/fans/list";
    }

    public static String userConfigInfoUrl() {
        return serviceUrl + "/user/config/info";
    }

    public static String blockListUrl() {
        return serviceUrl + "/user/block/list";
    }

    public static String gameBannerListUrl() {
        return serviceUrl + "/game/banner/list";
    }

    public static String activityBannerListUrl() {
        return serviceUrl + "/feed/activity/banner/list";
    }

    public static String multipleLiveListUrl() {
        return serviceUrl + "/feed/multiple/live/list";
    }

    public static String visitorUpdateUrl() {
        // Visitor updates go to safeUrl.
        return safeUrl + "/visitor/update";
    }

    public static String gameRecommendedListUrl() {
        return serviceUrl + "/game/recommended/list";
    }

    public static String userShareRewardUrl() {
        return serviceUrl + "/user/share/reward";
    }

    public static String gameMergeListUrl() {
        return serviceUrl + "/feed/game/merge/list";
    }

    public static String feedNearListUrl() {
        return serviceUrl + "/feed/near/list";
    }

    public static String feedHotListUrl() {
        return serviceUrl + "/feed/hot/list";
    }

    public static String feedMergeListUrl() {
        return serviceUrl + "/feed/merge/list";
    }

    public static String feedFamilyListUrl() {
        return serviceUrl + "/feed/family/list";
    }

    public static String feedVoiceListUrl() {
        return serviceUrl + "/feed/voice/list";
    }

    public static String hayaPartyListUrl() {
        return serviceUrl + "/feed/haya/party/list";
    }

    public static String countryLiveListUrl() {
        return serviceUrl + "/country/live/list";
    }

    public static String qrScanUrl() {
        return serviceUrl + "/two/dimensional/code/scan";
    }

    public static String feedFollowListUrl() {
        return serviceUrl + "/feed/follow/list";
    }

    public static String labelPermissionUrl() {
        return serviceUrl + "/user/label/permission/use";
    }

    public static String urlShortenerUrl() {
        return serviceUrl + "/url/shortener";
    }

    public static String feedPartyListUrl() {
        return serviceUrl + "/feed/party/list";
    }

    public static String thirdFriendsStatusUrl() {
        return serviceUrl + "/status/third/friends";
    }

    public static String userLabelListUrl() {
        return serviceUrl + "/user/label/list";
    }

    public static String userLabelSetUrl() {
        return serviceUrl + "/user/label/set";
    }

    public static String userLabelGetUrl() {
        return serviceUrl + "/user/label/get";
    }

    public static String batchUserBriefUrl() {
        return serviceUrl + "/batch/userBriefInfo/get";
    }

    public static String messageTranslateUrl() {
        return serviceUrl + "/message/translate";
    }

    public static String visitorListClearUrl() {
        return serviceUrl + "/user/visitor/list/clear";
    }

    public static String liveShareChannelUrl() {
        return serviceUrl + "/live/share/channel";
    }

    public static String guardHostListUrl() {
        // Built on eventsUrl, like the other ranking endpoints.
        return eventsUrl + "/ranking/guard/withGrade/hostList";
    }

    public static String reportAddUrl() {
        return serviceUrl + "/report/add";
    }

    public static String appEventReportUrl() {
        return serviceUrl + "/report/app/event";
    }

    public static String thirdGameWhiteListUrl() {
        return serviceUrl + "/third/game/white/list";
    }

    public static String anchorTextTranslationUrl() {
        return serviceUrl + "/anchor/text/translation";
    }

    public static String chatRoomProfileUrl() {
        return serviceUrl + "/chat/room/profile/get";
    }

    public static String popUpGetUrl() {
        return serviceUrl + "/pop/up/get";
    }

    public static String logoutUrl() {
        return serviceUrl + "/user/logout";
    }

    public static String checkinInfoUrl() {
        // The check-in endpoints use rootUrl, which changeDomain leaves alone, and their path
        // repeats /checkin.
        return rootUrl + "/checkin/checkin/info";
    }

    public static String tipGetUrl() {
        return serviceUrl + "/message/tip/get";
    }

    public static String visitorListGetUrl() {
        return serviceUrl + "/user/visitor/list/get";
    }

    public static String startupPushConfigUrl() {
        return serviceUrl + "/client/startup/push/config";
    }

    public static String bindPhoneInfoUrl() {
        // Has the same shape as activityUrl + "/activity/bindphone/info". Because rootUrl is not
        // moved by changeDomain, the two forms can point to different hosts after a domain change.
        return rootUrl + "/activity/activity/bindphone/info";
    }

    public static String bindPhoneRewardUrl() {
        return rootUrl + "/activity/activity/bindphone/reward";
    }

    public static String checkinSubmitUrl() {
        return rootUrl + "/checkin/checkin/submit";
    }

    public static String checkinDiamondsQueryUrl() {
        return rootUrl + "/checkin/checkin/diamondsQuery";
    }

    public static String checkinDiamondsReceiveUrl() {
        return rootUrl + "/checkin/checkin/diamondsReceive";
    }

    public static String checkinMultiDiamondsSwitchUrl() {
        return rootUrl + "/checkin/checkin/multi/diamonds/switch";
    }

    public static String luckDrawUrl() {
        // The game endpoints live under serviceUrl with a /game/upGame prefix.
        return serviceUrl + "/game/upGame/luckDraw";
    }

    public static String gameUpGameRuleUrl() {
        return serviceUrl + "/game/upGame/config/rule";
    }

    public static String gameOpenConfigUrl() {
        return serviceUrl + "/game/upGame/config/open";
    }

    public static String luckDrawListUrl() {
        return serviceUrl + "/game/upGame/getMyLuckDrawList";
    }

    public static String gameHotListUrl() {
        return serviceUrl + "/feed/game/hot/list";
    }

    public static String gameRankRoomListUrl() {
        return serviceUrl + "/game/upGame/rank/roomlist";
    }

    public static String gameSkyListUrl() {
        return serviceUrl + "/game/upGame/rank/skylist";
    }

    public static String beanLevelConfigUrl() {
        // activityUrl-based endpoints move with both switchEnvironment and changeDomain.
        return activityUrl + "/activity/bean/level/config";
    }

    public static String beanLevelBuyPrivilegeUrl() {
        return activityUrl + "/activity/bean/level/buy/privilege";
    }

    public static String beanLevelKgUrl() {
        return activityUrl + "/activity/bean/level/kg";
    }

    public static String localHotListUrl() {
        return serviceUrl + "/local/hot/list";
    }

    public static String rechargeQuestInfoUrl() {
        return activityUrl + "/activity/rechargeQuest/info";
    }

    public static String rechargeQuestSubmitUrl() {
        return activityUrl + "/activity/rechargeQuest/submit";
    }

    public static String rechargeSevenDaySubmitUrl() {
        return activityUrl + "/activity/rechargeSevenDay/submit";
    }

    public static String rechargeTurntableUrl() {
        // Uses rootUrl plus /activity/activity instead of activityUrl, so it stays on the
        // environment's host after changeDomain.
        return rootUrl + "/activity/activity/recharge/turntable";
    }

    public static String taskSwitchUrl() {
        return activityUrl + "/activity/user/task/switch";
    }

    public static String taskAwardUrl() {
        return activityUrl + "/activity/user/task/award";
    }

    public static String taskReportUrl() {
        return activityUrl + "/activity/user/task/report";
    }

    public static String activityClientReportUrl() {
        return activityUrl + "/activity/client/report";
    }

    public static String beanLevelReceiveUrl() {
        return activityUrl + "/activity/bean/level/receive";
    }

    /*********************************************************************************
     *------------------------------------Safe--------------------------------
     **********************************************************************************/
    private static String safeUrl = MAIN_HOST + "/safe";

    public static String userMountGarageListUrl() {
        // Uses rootUrl and a mall_list prefix instead of mallUrl. giftCurrentListUrl and
        // giftRecordListUrl do the same.
        return rootUrl + "/mall_list/mall/user/mount/garage/list";
    }

    public static String withdrawBindUrl() {
        return mallUrl + "/mall/withdraw/bind";
    }

    public static String giftoBalanceInfoUrl() {
        // Built on giftoMallUrl, a host outside the API domain. changeDomain never moves it, and a
        // switch to DEV keeps its previous value.
        return giftoMallUrl+ "/gifto/mall/balance/info";
    }

    /** The gifto mall's page where the user tops up the GTO balance. */
    public static String getGtoRechargeUrl() {
        return giftoMallUrl + "/gifto/mall/recharge";
    }

    public static String giftoGiftListUrl() {
        return giftoMallUrl + "/gifto/mall/gift/list";
    }

    public static String giftoRoomSendUrl() {
        return giftoMallUrl + "/gifto/mall/gift/room/send";
    }

    public static String giftoImSendUrl() {
        return giftoMallUrl + "/gifto/mall/gift/im/send";
    }

    public static String withdrawSummaryUrl() {
        return mallUrl + "/mall/withdraw/summary";
    }

    public static String withdrawExecuteUrl() {
        return mallUrl + "/mall/withdraw/execute";
    }

    public static String withdrawStatusUrl() {
        return mallUrl + "/mall/withdraw/status";
    }

    public static String withdrawResultUrl() {
        return mallUrl + "/mall/withdraw/result";
    }

    public static String pkRankGetUrl() {
        // A pk endpoint placed in this section; it still uses pkUrl.
        return pkUrl + "/pk/rank/get";
    }

    /*
        批量查询用户信息
     */
    public static String batchUserInfoUrl() {
        // safeUrl-based endpoints move with both switchEnvironment and changeDomain.
        return safeUrl + "/batch/userinfo/get";
    }

    public static String registerUrl() {
        // Registration goes to serviceUrl, while the neighbouring login and register-check calls
        // use safeUrl.
        return serviceUrl + "/user/register";
    }

    public static String thirdCheckRegisterUrl() {
        return safeUrl + "/third/check/register";
    }

    public static String visitorRegisterUrl() {
        return safeUrl + "/visitor/register";
    }

    public static String emailRegisterVerifyUrl() {
        return safeUrl + "/email/register/verify/check";
    }

    public static String loginUrl() {
        return safeUrl + "/user/login";
    }

    public static String findPasswordUrl() {
        return safeUrl + "/user/find/password";
    }

    public static String setPasswordUrl() {
        return safeUrl + "/user/set/password";
    }

    public static String verifySmsCodeUrl() {
        // smsUrl is untouched by changeDomain, so verification stays on the environment's host.
        return smsUrl + "/sms/verify/code";
    }

    /**
     * 设置限制密码
     */
    public static String limitPwdUrl() {
        // The limit-password endpoints are under mallUrl, not safeUrl.
        return mallUrl + "/mall/pwd/setLimitPwd";
    }

    /**
     * 验证限制密码
     */
    public static String validatePwdUrl() {
        return mallUrl + "/mall/pwd/validatePwd";
    }

    public static String queryLimitUrl() {
        return mallUrl + "/mall/pwd/queryLimit";
    }

    public static String nearbySearchUrl() {
        return safeUrl + "/user/search/nearby";
    }

    public static String thirdPartyCheckUrl() {
        return safeUrl + "/third/party/check";
    }

    public static String presetNewUrl() {
        return safeUrl + "/system/preload/new";
    }

    /*********************************************************************************
     *------------------------------------青少年模式--------------------------------
     **********************************************************************************/

    public static String youthResetPasswordUrl() {
        // accountUrl changes only through switchEnvironment, so youth-mode calls stay on the
        // environment's host after changeDomain.
        return accountUrl + "/user/youth/reset/password";
    }

    public static String youthPasswordCheckUrl() {
        return accountUrl + "/user/youth/password/check";
    }

    public static String youthLogoutUrl() {
        return accountUrl + "/user/youth/logout";
    }

    public static String youthLoginUrl() {
        return accountUrl + "/user/youth/login";
    }

    /*********************************************************************************
     *------------------------------------Room--------------------------------
     **********************************************************************************/

    private static String roomUrl = MAIN_HOST + "/room";

    /*
        房间用户列表
     */
    public static String commonUserListUrl() {
        // Room endpoints repeat their segment: "<roomUrl>/room/common/userlist".
        return roomUrl + "/room/common/userlist";
    }

    public static String commonAddrListUrl() {
        return roomUrl + "/room/common/addrlist";
    }

    /*
        申请连麦
     */
    public static String applyMultiliveUrl() {
        return roomUrl + "/room/apply/multilive";
    }

    /*
        取消连麦申请
     */
    public static String applyMultiliveDelUrl() {
        return roomUrl + "/room/apply/multilive/del";
    }

    public static String applyMultiliveGetUrl() {
        return roomUrl + "/room/apply/multilive/get";
    }

    public static String anchorModPrepareUrl() {
        return roomUrl + "/room/anchor/mod/prepare";
    }

    public static String anchorModParamUrl() {
        return roomUrl + "/room/anchor/mod/param";
    }

    public static String anchorCreateUrl() {
        return roomUrl + "/room/anchor/create";
    }

    public static String anchorStartUrl() {
        return roomUrl + "/room/anchor/start";
    }

    public static String anchorLiveStartUrl() {
        return roomUrl + "/room/anchor/live/start";
    }

    /*
        禁言
     */
    public static String adminShutupUrl() {
        return roomUrl + "/room/admin/shutup";
    }

    public static String adminDisableAnchorUrl() {
        return roomUrl + "/room/admin/disabled/anchor";
    }

    public static String turntableInviteUrl() {
        return roomUrl + "/room/multilive/turntable/invite";
    }

    public static String turntableJoinUrl() {
        return roomUrl + "/room/multilive/turntable/join";
    }

    public static String multiliveGameInviteUrl() {
        return roomUrl + "/room/multilive/game/invite";
    }

    public static String multiliveGameJoinUrl() {
        return roomUrl + "/room/multilive/game/join";
    }

    public static String multiliveGameJumpUrl() {
        return roomUrl + "/room/multilive/game/jump";
    }

    public static String multiliveGameRewardUrl() {
        return roomUrl + "/room/multilive/game/reward";
    }

    public static String multiliveGameWaitUrl() {
        return roomUrl + "/room/multilive/game/wait";
    }

    public static String normalMultiliveOutUrl() {
        return roomUrl + "/room/normal/multiliveout";
    }

    public static String multiliveUsersUrl() {
        return roomUrl + "/room/normal/multilive/users";
    }

    public static String multiliveMessageUrl() {
        return roomUrl + "/room/normal/multilive/message";
    }

    public static String multiliveJoinUrl() {
        return roomUrl + "/room/normal/multilive/join";
    }

    public static String multilivePayUrl() {
        return roomUrl + "/room/normal/multilivepay";
    }

    public static String anchorPurlGetUrl() {
        return roomUrl + "/room/anchor/purl/get";
    }

    /*
        进入房间
     */
    public static String roomIntoUrl() {
        return roomUrl + "/room/normal/into";
    }

    public static String intoHistoryUrl() {
        return roomUrl + "/room/normal/into/history";
    }

    public static String intoHistoryDeleteUrl() {
        return roomUrl + "/room/normal/into/history/del";
    }

    /*
        离开房间
     */
    public static String normalRoomOutUrl() {
        return roomUrl + "/room/normal/out";
    }

    /*
        获取播放地址
     */
    public static String normalPurlGetUrl() {
        return roomUrl + "/room/normal/purl/get";
    }

    public static String anchorDisabledGetUrl() {
        return roomUrl + "/room/anchor/disabled/get";
    }

    /*
              主播客户端状态上报
           */
    public static String clientStatusReportUrl() {
        return roomUrl + "/room/anchor/client/status/report";
    }

    /*
              主播开播准备
           */
    public static String anchorLivePrepareUrl() {
        return roomUrl + "/room/anchor/live/prepare";
    }

    /*
              结束直播
           */
    public static String anchorQuitUrl() {
        return roomUrl + "/room/anchor/quit";
    }

    /*
           延时红包直播列表
        */
    public static String delayRedpacketLivesUrl() {
        // A feed endpoint under serviceUrl, placed among the room endpoints.
        return serviceUrl + "/feed/delay/redpacket/lives";
    }

    /*
           守护信息
        */
    public static String guardListInfoUrl() {
        // Uses mallUrl.
        return mallUrl + "/mall/guard/withGrade/listInfo";
    }

    /*
              踢出家族
           */
    public static String familyKickOutUrl() {
        // Uses familyUrl.
        return familyUrl + "/family/kick/out";
    }

    /*
          获取连麦聊天记录
       */
    public static String multiliveChatMsgUrl() {
        // Uses rootUrl with a chatroom_rest prefix, so changeDomain does not move it.
        return rootUrl + "/chatroom_rest/multilive/chatmsg/get";
    }

    /*
          贴纸上报
       */
    public static String stickerReportUrl() {
        return roomUrl + "/room/normal/sticker/report";
    }

    /*
          邀请新用户
       */
    public static String inviteNewUserUrl() {
        return roomUrl + "/room/anchor/invite/new/user";
    }

    /* 获取游戏列表
     */
    public static String gameEntryListUrl() {
        // The game list and room game endpoints use serviceUrl.
        return serviceUrl + "/game/entry/list";
    }

    /* 获取房间游戏
     */
    public static String gameRoomGetUrl() {
        return serviceUrl + "/room/game/get";
    }

    public static String normalMUrl() {
        return roomUrl + "/room/normal/m/get";
    }


    public static String normalStickersUrl() {
        return roomUrl + "/room/normal/stickers";
    }

    public static String luckyRankingUrl() {
        // Uses eventsUrl.
        return eventsUrl + "/ranking/lucky/rank";
    }

    public static String backgroundChangeUrl() {
        return mallUrl + "/mall/background/change";
    }

    public static String backgroundMallIndexUrl() {
        return mallUrl + "/mall/background/mall/index";
    }

    public static String mountMallIndexUrl() {
        return mallUrl + "/mall/mount/mall/index";
    }

    public static String guardConfigUrl() {
        return mallUrl + "/mall/guard/config";
    }

    public static String changeMultiliveStatusUrl() {
        return roomUrl + "/room/change/multilive/status";
    }

    public static String multiliveAuthUrl() {
        return roomUrl + "/room/multilive/auth/get";
    }

    public static String multiliveInviteUrl() {
        return roomUrl + "/room/normal/multiliveinvite";
    }

    public static String backgroundBuyUrl() {
        return mallUrl + "/mall/background/buy";
    }

    public static String backgroundPageUrl() {
        // The path already has '?', so outside production h5Url appends env with '&'. In STAGE the
        // result is "...background.html?screenHeight=100&env=stage".
        return h5Url("/mall/background.html?screenHeight=100");
    }

    public static String mountBuyUrl() {
        return mallUrl + "/mall/mount/buy";
    }

    public static String guardRuleUrl() {
        return h5Url("/guard-list/rule.html");
    }

    public static String guardListPageUrl() {
        return h5Url("/guard-list/index.html");
    }

    public static String mountGarageListUrl() {
        return mallUrl + "/mall/mount/garage/list";
    }

    public static String mountGarageStatusUrl() {
        return mallUrl + "/mall/mount/garage/status";
    }

    public static String mountGuardStatusUrl() {
        return mallUrl + "/mall/mount/guard/status";
    }

    public static String activityShareTurntableUrl() {
        return activityUrl + "/activity/share/turntable";
    }

    public static String mountListUrl() {
        return mallUrl + "/mall/mount/list";
    }

    public static String mallIndexUrl() {
        return h5Url("/mall/index.html");
    }

    public static String translateActionUrl() {
        return mallUrl + "/mall/translate/action";
    }

    public static String charmUrl() {
        return h5Url("/up-doc/charm.html");
    }

    public static String anchorChangeNoticeUrl() {
        return roomUrl + "/room/anchor/change/notice";
    }

    public static String anchorChangeTitleUrl() {
        return roomUrl + "/room/anchor/change/title";
    }

    public static String anchorMultiliveReportUrl() {
        return roomUrl + "/room/anchor/multilive/report";
    }


    /*********************************************************************************
     *------------------------------------Mall--------------------------------
     **********************************************************************************/

    private static String mallUrl = MAIN_HOST + "/mall";

    public static String multiGiftSendUrl() {
        // Mall endpoints repeat their segment: "<mallUrl>/mall/multi/gift/send".
        return mallUrl + "/mall/multi/gift/send";
    }

    public static String giftAllUrl() {
        return mallUrl + "/mall/gift/all";
    }

    public static String giftListUrl() {
        return mallUrl + "/mall/gift/list";
    }

    public static String giftSendUrl() {
        return mallUrl + "/mall/gift/send";
    }

    /** A send of one gift and of several go to the same endpoint; the request's amount tells them apart. */
    public static String getGiftBuySingleApi() {
        return giftSendUrl();
    }

    public static String getGiftBuyMultiApi() {
        // Returns the same endpoint as getGiftBuySingleApi.
        return giftSendUrl();
    }

    public static String giftLabelListUrl() {
        return mallUrl + "/mall/gift/labelList";
    }

    public static String giftLabelSimpleUrl() {
        return mallUrl + "/mall/gift/labelList/simple";
    }

    public static String exchangeDiamondConfigUrl() {
        return mallUrl + "/mall/bill/exchange/diamond/config";
    }

    public static String exchangeDiamondExchangeUrl() {
        return mallUrl + "/mall/bill/exchange/diamond/exchange";
    }

    public static String exchangeDiamondResultUrl() {
        return mallUrl + "/mall/bill/exchange/diamond/result";
    }

    public static String giftCurrentListUrl() {
        // Uses rootUrl with a mall_list prefix instead of mallUrl.
        return rootUrl + "/mall_list/mall/giftCurrent/list";
    }

    public static String giftRecordListUrl() {
        return rootUrl + "/mall_list/mall/giftRecord/list";
    }

    public static String multiGiftBatchSendUrl() {
        return mallUrl + "/mall/multi/gift/batch/send";
    }

    public static String guardSendUrl() {
        return mallUrl + "/mall/guard/send";
    }

    public static String giftSendVerifyUrl() {
        return mallUrl + "/mall/gift/sendVerify";
    }

    public static String giftGuardUrl() {
        return mallUrl + "/mall/gift/guard";
    }

    public static String giftSendImUrl() {
        return mallUrl + "/mall/gift/sendIM";
    }

    public static String giftFixedContentListUrl() {
        // Returns the same path as fixedContentListUrl.
        return mallUrl + "/mall/gift/fixedContentList";
    }

    public static String fixedContentListUrl() {
        return mallUrl + "/mall/gift/fixedContentList";
    }

    public static String giftSendResultUrl() {
        return mallUrl + "/mall/gift/send/result";
    }

    public static String wearGiftListUrl() {
        return mallUrl + "/mall/wear/gift/list";
    }

    public static String giftHostListUrl() {
        return mallUrl + "/mall/gift/list/host";
    }

    public static String avatarFrameListUrl() {
        return mallUrl + "/mall/avatar/frame/list";
    }

    public static String smallVideoSendUrl() {
        return mallUrl + "/mall/gift/smallVideoSend";
    }

    public static String smallVideoRankUrl() {
        return mallUrl + "/mall/gift/smallVideoRank";
    }

    public static String firstRechargeShowUrl() {
        return mallUrl + "/mall/user/first/recharge/show";
    }

    public static String wxEntrustValidateUrl() {
        return mallUrl + "/mall/wx/entrust/validate";
    }

    public static String fansConfigSubUrl() {
        return mallUrl + "/mall/fans/config/sub";
    }

    public static String payOrderUrl() {
        return mallUrl + "/mall/pay/order";
    }

    public static String payOrderSubUrl() {
        return mallUrl + "/mall/pay/order/sub";
    }

    public static String payValidateUrl() {
        return mallUrl + "/mall/pay/validate";
    }

    public static String payConfigSubUrl() {
        return mallUrl + "/mall/pay/config/sub";
    }

    public static String fansOrderSubUrl() {
        return mallUrl + "/mall/fans/order/sub";
    }

    public static String carMallUrl() {
        // The H5 mall getters differ only in begType. Since that query already exists, h5Url adds
        // env with '&'.
        return h5Url("/mall/index.html?begType=car");
    }

    public static String propertyMallUrl() {
        return h5Url("/mall/index.html?begType=property");
    }

    public static String mallBegTypeGiftUrl() {
        return h5Url("/mall/index.html?begType=gift");
    }

    public static String headimgMallUrl() {
        return h5Url("/mall/index.html?begType=headimg");
    }

    public static String livingbgMallUrl() {
        return h5Url("/mall/index.html?begType=livingbg");
    }

    public static String expireMallUrl() {
        return h5Url("/mall/index.html?begType=expire");
    }

    public static String rechargePageUrl() {
        return mallUrl + "/mall/recharge/page";
    }

    public static String mallExchangeUrl() {
        if (environment == Environment.PRODUCT) {
            // Builds on regionH5BaseUrl directly instead of h5Url. STAGE and DEV therefore both
            // get env=stage, placed before gopage.
            return regionH5BaseUrl() + "/mall/index.html?gopage=exchange";
        } else {
            return regionH5BaseUrl() + "/mall/index.html?env=stage&gopage=exchange";
        }
    }

    public static String mallContributionRankUrl() {
        return mallUrl + "/mall/contribution/rank";
    }

    public static String propUseInfoUrl() {
        return mallUrl + "/mall/prop/useInfo";
    }

    public static String crowdfundingUrl() {
        // The page already carries three query parameters, and h5Url appends env after them
        // outside production.
        return h5Url("/crowdfunding/index.html?aspectRatio=1&screenHeight=46&emptyWebView=1");
    }

    public static String fansCancelDiamondUrl() {
        return mallUrl + "/mall/fans/cancel/diamond";
    }

    public static String fansListDiamondUrl() {
        return mallUrl + "/mall/fans/list/diamond";
    }

    public static String fansBuyDiamondUrl() {
        return mallUrl + "/mall/fans/buy/diamond";
    }

    public static String revengeUrl() {
        return h5Url("/static-doc/revenge.html");
    }

    public static String fansRuleUrl() {
        return h5Url("/up-doc/fans-rule.html");
    }

    public static String walletUrl() {
        return h5Url("/gwallet/index.html");
    }

    public static String walletExchangeUrl() {
        return h5Url("/gwallet/index.html?tab=exchange");
    }

    public static String luckyGiftIntroUrl() {
        return h5Url("/luckygift-intro/index.html");
    }

    public static String luckyGiftProgressUrl() {
        return mallUrl + "/mall/lucky/gift/progress/get";
    }

    /*********************************************************************************
     *------------------------------------redpacket--------------------------------
     **********************************************************************************/

    private static String redpacketUrl = MAIN_HOST + "/redpacket";

    /**
     * Host for image and video uploads. switchEnvironment chooses one per environment, and
     * changeDomain resets it to UPLOAD_HOST.
     */
    private static String uploadBaseUrl = UPLOAD_HOST;
    // 上传图片接口
    public static String imageUploadUrl() {
        return uploadBaseUrl + "/upload/image";
    }

    // 上传视频接口
    public static String uploadVideoUrl() {
        return uploadBaseUrl + "/upload/vedio";
    }

    public static String uploadFinishUrl() {
        // Upload completion and presigned URLs go to objectUploadUrl on the API domain, not to
        // uploadBaseUrl.
        return objectUploadUrl + "/upload/add/finish";
    }

    public static String presignedUploadUrl() {
        return objectUploadUrl + "/upload/presige/url";
    }

    /**
     * 红包 领取红包接口
     */
    public static String normalRedpacketTakeUrl() {
        // Uses redpacketUrl, which moves with changeDomain.
        return redpacketUrl + "/redpacket/normal/take";
    }

    public static String redpacketTakeUrl() {
        // Same path as normalRedpacketTakeUrl but on giftoRedpacketUrl. That separate host does
        // not move with changeDomain, and a switch to DEV does not reset it.
        return giftoRedpacketUrl + "/redpacket/normal/take";
    }

    /*********************************************************************************
     *------------------------------------Pack--------------------------------
     **********************************************************************************/

    private static String packUrl = MAIN_HOST + "/pack";

    public static String packInfoValidUrl() {
        // Pack endpoints repeat their segment: "<packUrl>/pack/info/valid".
        return packUrl + "/pack/info/valid";
    }

    public static String packInfoExpireUrl() {
        return packUrl + "/pack/info/expire";
    }

    public static String packPropUseUrl() {
        return packUrl + "/pack/prop/use";
    }

    public static String packGiftSendUrl() {
        return packUrl + "/pack/gift/send";
    }

    public static String packGiftSendResultUrl() {
        return packUrl + "/pack/gift/send/result";
    }

    public static String packBatchSendUrl() {
        return packUrl + "/pack/multi/gift/batch/send";
    }

    /*********************************************************************************
     *------------------------------------Im--------------------------------
     **********************************************************************************/

    private static String imUrl = MAIN_HOST + "/im";

    /*********************************************************************************
     *-------------------------------------家族-----------------------------------
     *********************************************************************************/
    private static String familyUrl = MAIN_HOST + "/family";

    public static String familyContributeRankUrl() {
        // Family endpoints use familyUrl with the repeated /family segment.
        return familyUrl + "/family/contribute/rank";
    }

    public static String familyInfoPageUrl() {
        return familyUrl + "/family/info/page";
    }

    public static String familyFollowListUrl() {
        return familyUrl + "/family/follow/list";
    }

    public static String familyFollowAddUrl() {
        return familyUrl + "/family/follow/add";
    }

    public static String familyFollowRemoveUrl() {
        return familyUrl + "/family/follow/remove";
    }

    public static String familyFollowShiftUrl() {
        return familyUrl + "/family/follow/shift";
    }

    public static String familyFollowCancelUrl() {
        return familyUrl + "/family/follow/cancel";
    }

    public static String familyApplyListUrl() {
        return familyUrl + "/family/apply/list";
    }

    public static String familyApplyAcceptUrl() {
        return familyUrl + "/family/apply/accept";
    }

    public static String familyInfoSaveUrl() {
        return familyUrl + "/family/info/save";
    }

    public static String familyMemberListUrl() {
        return familyUrl + "/family/member/list";
    }

    public static String familyTaskReportUrl() {
        return familyUrl + "/family/task/report";
    }

    public static String familyRankUrl() {
        // The family ranking is served from eventsUrl, not familyUrl.
        return eventsUrl + "/ranking/family/rank";
    }

    public static String familyPageUrl() {
        // An H5 page built through h5Url.
        return h5Url("/static-doc/family.html");
    }

    /*********************************************************************************
     *-------------------------------------粉丝团-----------------------------------
     *********************************************************************************/
    private static String fansUrl = MAIN_HOST + "/fans";

    public static String fansGroupCheckNameUrl() {
        // Fan-group endpoints use fansUrl with the repeated /fans segment.
        return fansUrl + "/fans/group/check/name";
    }

    public static String fansGroupIndexUrl() {
        return fansUrl + "/fans/group/index";
    }

    public static String fansGroupRankUrl() {
        // The fan-group ranking is served from eventsUrl.
        return eventsUrl + "/ranking/fans/group/rank";
    }

    public static String fansGroupMemberListUrl() {
        return fansUrl + "/fans/group/member/list";
    }

    public static String fansImGroupMemberListUrl() {
        return fansUrl + "/fans/im/group/member/list";
    }

    public static String fansGroupFollowListUrl() {
        return fansUrl + "/fans/group/follow/list";
    }

    public static String fansGroupFollowCancelUrl() {
        return fansUrl + "/fans/group/follow/cancel";
    }

    public static String fansGroupChangeInfoUrl() {
        return fansUrl + "/fans/group/change/info";
    }

    public static String fansGroupTaskPageUrl() {
        return fansUrl + "/fans/group/task/page";
    }

    public static String fansGroupTaskReportUrl() {
        return fansUrl + "/fans/group/task/report";
    }

    public static String fansGroupMemberPageUrl() {
        return fansUrl + "/fans/group/member/page";
    }

    /*********************************************************************************
     *------------------------------------Events--------------------------------
     **********************************************************************************/

    private static String eventsUrl = MAIN_HOST + "/events";

    public static String contributionTopUrl() {
        // An H5 page, not an events endpoint.
        return h5Url("/static-doc/contribution-top.html");
    }

    public static String hostReceiveMonthUrl() {
        // Ranking endpoints use eventsUrl plus a /ranking path.
        return eventsUrl + "/ranking/host/receive/month";
    }

    public static String hostReceiveRankUrl() {
        return eventsUrl + "/ranking/host/receive/rank";
    }

    public static String hostReceiveUrl() {
        return eventsUrl + "/ranking/host/receive";
    }

    public static String rankingTopUrl() {
        return eventsUrl + "/ranking/top";
    }

    public static String hostGiftstarUrl() {
        return eventsUrl + "/ranking/host/giftstar";
    }

    public static String hostGiftstarListUrl() {
        return eventsUrl + "/ranking/host/giftstar/list";
    }

    public static String rankingContributionUrl() {
        return eventsUrl + "/ranking/contribution/rank";
    }

    public static String rankingUserSendUrl() {
        return eventsUrl + "/ranking/user/send";
    }

    public static String areaRankListUrl() {
        return eventsUrl + "/ranking/area/list";
    }

    public static String vipInvisibleStatusUrl() {
        return eventsUrl + "/ranking/vip/invisible/status";
    }

    public static String vipInvisibleListUrl() {
        return eventsUrl + "/ranking/vip/invisible/list";
    }

    public static String gameIncomeListUrl() {
        return eventsUrl + "/ranking/game/income/list";
    }

    public static String guardWithGradeListUrl() {
        // Uses mallUrl, although it sits among the ranking endpoints.
        return mallUrl + "/mall/gift/guard/withGrade/list";
    }

    /*********************************************************************************
     *------------------------------------News--------------------------------
     **********************************************************************************/

    public static String newsActionReportUrl() {
        // News paths add no repeated segment: "<newsWebUrl>/action/report" gives
        // ".../news_web/news/action/report".
        return newsWebUrl + "/action/report";
    }

    public static String newsStoryReportUrl() {
        return newsWebUrl + "/action/story/report";
    }

    public static String newsAnchorDetailUrl() {
        // The remaining news getters use newsAppUrl; both news bases move with switchEnvironment
        // and changeDomain.
        return newsAppUrl + "/anchor/detail";
    }

    public static String newsInfoDetailUrl() {
        return newsAppUrl + "/info/detail";
    }

    public static String newsInfoListUrl() {
        return newsAppUrl + "/info/list";
    }

    public static String newsShareUrl() {
        return newsAppUrl + "/share/url";
    }

    public static String newsScrollsListUrl() {
        return newsAppUrl + "/scrolls/list";
    }

    public static String newsStoryListUrl() {
        return newsAppUrl + "/story/list";
    }

    /*********************************************************************************
     *------------------------------------H5页面--------------------------------
     **********************************************************************************/

    public static String leaguerImageUrl() {
        // A fixed storage prefix with no extension; callers append the rest.
        return "https://sg-game.s3-ap-southeast-1.amazonaws.com/background/common/leaguer/leaguer";
    }

    public static String regionH5BaseUrl() {
        // Chosen on every call from AccountModeChecker.isHayaApp(), so each h5Url result follows
        // the current app mode.
        if (AccountModeChecker.isHayaApp()) {
            return hayaH5BaseUrl;
        }
        return h5BaseUrl;
    }

    /**
     * 拼接H5地址，非正式环境追加env参数
     */
    public static String h5Url(String s) {
        // s is appended as given, so it must start with '/'. In PRODUCT nothing more is added.
        StringBuffer buffer = new StringBuffer(regionH5BaseUrl());
        buffer.append(s);
        if (environment == Environment.PRODUCT) {
            return buffer.toString();
        }
        if (environment == Environment.STAGE) {
            // Picks '&' when s already has a query. In DEV, h5Url("/mall/index.html?begType=car")
            // gives "...?begType=car&env=dev", and h5Url("/task/index.html") gives
            // ".../task/index.html?env=dev".
            if (s.contains("?")) {
                buffer.append("&env=stage");
            } else {
                buffer.append("?env=stage");
            }
        } else if (environment == Environment.DEV) {
            if (s.contains("?")) {
                buffer.append("&env=dev");
            } else {
                buffer.append("?env=dev");
            }
        }
        return buffer.toString();
    }

    public static String docPageUrl(String name) {
        if (AccountModeChecker.isWaistcoatApp()) {
            // Uses the fixed production H5 host in every environment. The trailing '?' lets
            // callers append parameters directly. Name "privacy" gives
            // ".../up-waistcoat-doc/privacy_show.html?" in this mode and
            // ".../up-doc/privacy.html?" otherwise.
            return "https://h5.streamhub.example/up-waistcoat-doc/" + name + "_show.html?";
        }
        return "https://h5.streamhub.example/up-doc/" + name + ".html?";
    }

    public static String contactPageUrl() {
        if (AccountModeChecker.isWaistcoatApp()) {
            return "https://h5.streamhub.example/up-waistcoat-doc/contact_show.html?";
        }
        // Like docPageUrl, this has a fixed host and a trailing '?' in both branches.
        return "https://h5.streamhub.example/up-contact/index.html?";
    }

    public static String termsUrl() {
        String url = h5Url("/up-doc/terms.html");
        if (FeatureGate.isChinaCompany()) {
            // Outside production h5Url has already added ?env=..., so the flag joins with '&'. In
            // PRODUCT it starts the query, as in ".../terms.html?company=china".
            if (url.contains("?")) {
                url = url + "&company=china";
            } else {
                url = url + "?company=china";
            }
        }
        return url;
    }

    public static String vipPageUrl() {
        // The fixed page is used only when isWaistcoatApp() is true and usesDefaultVipPage() is
        // false. A null language leaves "_lang=" without a value.
        if (AccountModeChecker.isWaistcoatApp() && !AccountModeChecker.usesDefaultVipPage()) {
            StringBuilder builder = new StringBuilder().append("https://h5.streamhub.example/vip/index_yn.html?_lang=");
            String lang = AppState.language;
            return builder.append(lang == null ? "" : lang).toString();
        }
        // The usual VIP page, with region base and env parameter.
        return h5Url("/vip/index.html");
    }

    public static String vipPrivilegesUrl() {
        return h5Url("/vip-privileges/index.html");
    }

    /** The page of the rewards for recharging (the wallet's reward entry). */
    public static String rewardUrl() {
        return h5Url("/recharge-reward/index.html");
    }

    public static String protocolShowUrl() {
        // Goes through h5Url, so unlike docPageUrl it takes the region base and the env parameter.
        return h5Url("/up-waistcoat-doc/protocol_show.html");
    }

    public static String conventionUrl() {
        return h5Url("/up-doc/convention.html");
    }

    public static String burstBalloonUrl() {
        return h5Url("/static-doc/burstBalloon.html?screenHeight=52&emptyWebView=1");
    }

    public static String myLiveUrl() {
        return h5Url("/mylive/index.html");
    }

    public static String myLiveRewardUrl() {
        return h5Url("/mylive/reward.html");
    }

    public static String giftoPageUrl() {
        return h5Url("/ugift2/gifto.html");
    }

    public static String luckyRankPageUrl() {
        return h5Url("/static-doc/lucky-rank.html");
    }

    public static String rechargeRuleUrl() {
        return h5Url("/static-doc/recharge-rule.html");
    }

    public static String rechargeGiftUrl() {
        return h5Url("/recharge-gift/index.html");
    }

    public static String explainUrl() {
        return h5Url("/up-explain/index.html");
    }

    public static String agencyRechargeUrl() {
        return h5Url("/agency-recharge/index.html?emptyWebView=1");
    }

    public static String taskPageUrl() {
        return h5Url("/task/index.html");
    }

    public static String getBattlePassRule() {
        return h5Url("/static-doc/BattlepassRule.html");
    }

    public static String telegramLoginUrl() {
        if (environment == Environment.STAGE) {
            // STAGE and DEV add env. PRODUCT, and also a null environment, fall through to the
            // bare page.
            return new StringBuilder().append("https://m.streamhubapps.example/uplive-login/telegram.html")
                    .append("?env=stage").toString();
        }
        if (environment == Environment.DEV) {
            return new StringBuilder().append("https://m.streamhubapps.example/uplive-login/telegram.html").append("?env=dev")
                    .toString();
        }
        return "https://m.streamhubapps.example/uplive-login/telegram.html";
    }

    public static String appCacheConfigUrl() {
        if (environment == Environment.PRODUCT) {
            // Every environment other than PRODUCT, DEV included, gets the stage config.
            return "https://sg-api.streamhub.example/app_cache_config/prod_config";
        }
        return "https://upgame.streamhub-test.example/app_cache_config/stage_config";
    }

    public static String farmPageUrl() {
        if (environment == Environment.PRODUCT) {
            // As with appCacheConfigUrl, STAGE and DEV share one test page.
            return "https://ppc-cdn.streamhub.example/ppc_farm/index.html";
        }
        return "https://upgame.streamhub-test.example/ppc_farm/index.html";
    }

    public static String farmEventPageUrl() {
        // farmPageUrl has no query, so this string starts one.
        return farmPageUrl() + "?screenHeight=70&emptyWebView=1&event=1";
    }

    /**
     * 根据国家选择游戏大厅区域
     */
    public static String casinoLobbyUrl() {
        // Matching upper-cases the country code and tests it with String.contains on the joined
        // list, so a code matches if it appears anywhere in that text. For example, "sa" becomes
        // "SA", misses the first list and selects region 3. The first list is checked first, and
        // region 5 is the fallback.
        if ("TW\uff0cHK\uff0cSG,MY,MO,MYC,MYNC".contains(UserPrefs.getCountryCode().toUpperCase())) {
            return "http://ppc-cdn.streamhub.example/up_casino_lobby_asia/index.html?env=prod&action=openShop&td_channelid=bp&region=2";
        }
        if ("EG,SA,MA,AE,AF,BH,DJ,DZ,IQ,JO,KM,KW,LB,LY,MR,OM,PK,PS,QA,SD,SO,SS,SSD,SY,TN,UG,YE"
                .contains(UserPrefs.getCountryCode().toUpperCase())) {
            return "http://ppc-cdn.streamhub.example/up_casino_lobby_asia/index.html?env=prod&action=openShop&td_channelid=bp&region=3";
        }
        return "http://ppc-cdn.streamhub.example/up_casino_lobby_asia/index.html?env=prod&action=openShop&td_channelid=bp&region=5";
    }

    /** The uid under which the server shows a hidden ("mystery") user: the environment's id. */
    public static long appId() {
        return environmentId();
    }

    /** The same as {@link #appId()}. */
    public static long getMysteryUid() {
        return appId();
    }

    public static long environmentId() {
        if (environment == Environment.PRODUCT) {
            // Only PRODUCT returns productionId; STAGE and DEV both return stageId.
            return productionId;
        }
        return stageId;
    }

    public static String primaryLinkUrl() {
        // Delegates to PageLinks without any environment handling.
        return PageLinks.getPrimaryLink();
    }

    public static String secondaryLinkUrl() {
        return PageLinks.getSecondaryLink();
    }

    /** Instagram's login page, where an Instagram account is bound. */
    public static String thirdPartyBaseUrl() {
        return "https://api.instagram.com/oauth/authorize";
    }

    public static String instagramAccessTokenUrl() {
        // The Instagram endpoints are fixed and identical in every environment.
        return "https://api.instagram.com/oauth/access_token";
    }

    public static String instagramGraphUrl() {
        return "https://graph.instagram.com/";
    }

    public static String multiliveMatchImageUrl() {
        // A fixed CDN image, not switched by environment.
        return "http://g-cdn.streamhub.example/background/android/multilive_match.webp";
    }

    public static String zencmsPageUrl() {
        return "https://h5.streamhub.example/zencms/5fd9ad4e1743587dbd76b1f5.html";
    }

    public static String helpCenterUrl() {
        return "https://h5act.streamhub.example/act-help-center/index.html";
    }

    public static String disabledUrl() {
        // Always returns null, so callers must handle a missing URL.
        return null;
    }

    /**
     * 获取应用管理列表
     */
    public static String appManageUrl() {
        // Uses serviceUrl, so it moves with both switchEnvironment and changeDomain.
        return serviceUrl + "/app/manage";
    }
}
