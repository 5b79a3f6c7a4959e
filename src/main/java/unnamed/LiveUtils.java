/*
 * Shared static toolkit for the live-streaming screens. It holds numeric codes, intent-extra and
 * preference keys, and mutable static state that any screen can read or overwrite. Its helpers
 * check storage, camera and audio permissions; store small settings in SharedPreferences; parse
 * server JSON into static task-reward fields; and route shares to third-party channels through
 * PPThirdUtils. Generic shares go through shareWithoutBitmap, shareWithTag or shareWithDefaults,
 * and each of these forwards to shareContentToChannel. Live-room shares go through shareLive,
 * which sizes the image URL and then calls shareToChannel. The static fields have no locking
 * around them.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.ppthird.ThirdShareType;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.live.base.ClientNotInstalledException;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.model.db.FollowHintRecord;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.TaskManor;
import com.ixdevex.uplive.model.json.TaskReward;
import com.ixdevex.uplive.model.json.TaskRewardItem;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.RoomAnchorCreate;
import com.ixdevex.uplive.proto.RoomAnchorLiveStart;
import com.ixdevex.uplive.proto.ShareType;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.ixdevex.uplive.webview.WebViewGameActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so callers use the class directly rather than through an instance.
 */
@NBSInstrumented
public class LiveUtils {

    /**
     * buildRoomAnchorCreateRequest reads this field as the live type. It is not final, so any
     * reassignment changes later create requests. getDefaultLiveType returns its own constant and
     * does not read this field.
     */
    public static int defaultLiveType = 40;

    /**
     * Each EVENT constant's value is the number in its name. The sequence has gaps, such as 1006,
     * 1007 and 1011. Several values are also used by other groups further down: 1001, 1002 and
     * 1004 are RESPONSE_CODE values, and 1000 to 1004 are CMD values. A bare int therefore does
     * not show which group it belongs to.
     */
    public static final int EVENT1000 = 1000;
    public static final int EVENT1001 = 1001;
    public static final int EVENT1002 = 1002;
    public static final int EVENT1003 = 1003;
    public static final int EVENT1004 = 1004;
    public static final int EVENT1008 = 1008;
    public static final int EVENT1009 = 1009;
    public static final int EVENT1010 = 1010;
    public static final int EVENT1015 = 1015;
    public static final int EVENT1013 = 1013;
    public static final int EVENT1014 = 1014;
    public static final int EVENT1016 = 1016;
    public static final int EVENT1005 = 1005;
    public static final int EVENT1017 = 1017;
    public static final int EVENT1018 = 1018;
    public static final int EVENT1019 = 1019;
    public static final int EVENT1020 = 1020;
    public static final int EVENT1021 = 1021;
    public static final int EVENT1022 = 1022;
    public static final int EVENT1023 = 1023;
    public static final int EVENT1024 = 1024;
    public static final int EVENT1025 = 1025;
    public static final int EVENT1026 = 1026;
    public static final int EVENT1027 = 1027;
    public static final int EVENT1028 = 1028;
    public static final int EVENT1029 = 1029;
    public static final int EVENT1030 = 1030;
    public static final int EVENT1031 = 1031;
    public static final int EVENT1032 = 1032;
    public static final int EVENT1033 = 1033;
    public static final int EVENT1034 = 1034;
    public static final int EVENT1035 = 1035;
    public static final int EVENT1036 = 1036;
    public static final int EVENT1037 = 1037;
    public static final int EVENT1038 = 1038;
    public static final int EVENT1039 = 1039;
    public static final int EVENT1040 = 1040;
    public static final int EVENT1041 = 1041;
    public static final int EVENT1042 = 1042;
    public static final int EVENT1044 = 1044;
    public static final int EVENT1045 = 1045;
    public static final int EVENT1046 = 1046;
    public static final int EVENT1047 = 1047;
    public static final int EVENT1048 = 1048;
    public static final int EVENT1049 = 1049;
    public static final int EVENT1050 = 1050;
    public static final int EVENT1051 = 1051;
    public static final int EVENT1052 = 1052;
    public static final int EVENT1053 = 1053;
    public static final int EVENT1054 = 1054;
    public static final int EVENT1055 = 1055;
    public static final int EVENT1056 = 1056;
    public static final int EVENT1057 = 1057;
    public static final int EVENT1058 = 1058;
    public static final int EVENT1059 = 1059;
    public static final int EVENT1060 = 1060;
    public static final int EVENT1061 = 1061;
    public static final int EVENT1062 = 1062;
    public static final int EVENT1063 = 1063;
    public static final int EVENT1064 = 1064;
    public static final int EVENT1065 = 1065;
    public static final int EVENT1066 = 1066;
    public static final int EVENT1067 = 1067;
    public static final int EVENT1068 = 1068;
    public static final int EVENT1069 = 1069;

    /**
     * CMD_FLAG is 1. The CMD values reuse 1000 to 1004, so they overlap the EVENT1000 range.
     */
    public static final int CMD_FLAG = 1;
    public static final int CMD1000 = 1000;
    public static final int CMD1001 = 1001;
    public static final int CMD1002 = 1002;
    public static final int CMD1003 = 1003;
    public static final int CMD1004 = 1004;
    /**
     * This holds the same value as CMD1003. An equality test or switch cannot tell the two apart,
     * and a switch with a case for each would not compile.
     */
    public static final int CMD1003_ALT = 1003;

    /**
     * The 7000-range codes are a separate block. They share no values with the other groups.
     */
    public static final int EVENT7000 = 7000;
    public static final int EVENT7001 = 7001;
    public static final int EVENT7002 = 7002;
    public static final int EVENT7003 = 7003;

    /**
     * The 2000-range codes start here. 2001 to 2003 are also VIPCODE2001 to VIPCODE2003, so
     * isVipCode returns true for these event numbers.
     */
    public static final int EVENT2001 = 2001;
    public static final int EVENT2002 = 2002;
    public static final int EVENT2003 = 2003;
    public static final int EVENT2004 = 2004;
    public static final int EVENT2005 = 2005;
    public static final int EVENT2006 = 2006;
    public static final int EVENT2007 = 2007;
    public static final int EVENT2008 = 2008;
    public static final int EVENT2009 = 2009;
    /**
     * 6001 stands alone; no other 6000-range code is declared.
     */
    public static final int EVENT6001 = 6001;

    /**
     * These are fixed remote animation addresses. Only theBeansWebpUrl is read in this class, by
     * preloadBeansImage, which uses it as the cache lookup key and as the download source.
     */
    public static final String liveUpgradeWebpUrl = "http://cdn.example/background/live_upgrade.webp";
    public static final String liveVoiceAniUrl = "http://cdn.example/background/live_voice_ani.webp";
    public static final String theBeansWebpUrl = "https://cdn.example/background/android/the_beans.webp";
    public static final String coinUpDownWebpUrl = "https://cdn.example/background/android/coin_up_down.webp";

    /**
     * The 2000-range block continues here with no 2014. Values then run without a break up to
     * 2086.
     */
    public static final int EVENT2010 = 2010;
    public static final int EVENT2011 = 2011;
    public static final int EVENT2012 = 2012;
    public static final int EVENT2013 = 2013;
    public static final int EVENT2015 = 2015;
    public static final int EVENT2016 = 2016;
    public static final int EVENT2017 = 2017;
    public static final int EVENT2018 = 2018;
    public static final int EVENT2019 = 2019;
    public static final int EVENT2020 = 2020;
    public static final int EVENT2021 = 2021;
    public static final int EVENT2022 = 2022;
    public static final int EVENT2023 = 2023;
    public static final int EVENT2024 = 2024;
    public static final int EVENT2025 = 2025;
    public static final int EVENT2026 = 2026;
    public static final int EVENT2027 = 2027;
    public static final int EVENT2028 = 2028;
    public static final int EVENT2029 = 2029;
    public static final int EVENT2030 = 2030;
    public static final int EVENT2031 = 2031;
    public static final int EVENT2032 = 2032;
    public static final int EVENT2033 = 2033;
    public static final int EVENT2034 = 2034;
    public static final int EVENT2035 = 2035;
    public static final int EVENT2036 = 2036;
    public static final int EVENT2037 = 2037;
    public static final int EVENT2038 = 2038;
    public static final int EVENT2039 = 2039;
    public static final int EVENT2040 = 2040;
    public static final int EVENT2041 = 2041;
    public static final int EVENT2042 = 2042;
    public static final int EVENT2043 = 2043;
    public static final int EVENT2044 = 2044;
    public static final int EVENT2045 = 2045;
    public static final int EVENT2046 = 2046;
    public static final int EVENT2047 = 2047;
    public static final int EVENT2048 = 2048;
    public static final int EVENT2049 = 2049;
    public static final int EVENT2050 = 2050;
    public static final int EVENT2051 = 2051;
    public static final int EVENT2052 = 2052;
    public static final int EVENT2053 = 2053;
    public static final int EVENT2054 = 2054;
    public static final int EVENT2055 = 2055;
    public static final int EVENT2056 = 2056;
    public static final int EVENT2057 = 2057;
    public static final int EVENT2058 = 2058;
    public static final int EVENT2059 = 2059;
    public static final int EVENT2060 = 2060;
    public static final int EVENT2061 = 2061;
    public static final int EVENT2062 = 2062;
    public static final int EVENT2063 = 2063;
    public static final int EVENT2064 = 2064;
    public static final int EVENT2065 = 2065;
    public static final int EVENT2066 = 2066;
    public static final int EVENT2067 = 2067;
    public static final int EVENT2068 = 2068;
    public static final int EVENT2069 = 2069;
    public static final int EVENT2070 = 2070;
    public static final int EVENT2071 = 2071;
    public static final int EVENT2072 = 2072;
    public static final int EVENT2073 = 2073;
    public static final int EVENT2074 = 2074;
    public static final int EVENT2075 = 2075;
    public static final int EVENT2076 = 2076;
    public static final int EVENT2077 = 2077;
    public static final int EVENT2078 = 2078;
    public static final int EVENT2079 = 2079;
    public static final int EVENT2080 = 2080;
    public static final int EVENT2081 = 2081;
    public static final int EVENT2082 = 2082;
    public static final int EVENT2083 = 2083;
    public static final int EVENT2084 = 2084;
    public static final int EVENT2085 = 2085;
    public static final int EVENT2086 = 2086;
    /**
     * The 3000-range codes are sparse. Note that 3013 is declared before 3012.
     */
    public static final int EVENT3001 = 3001;
    public static final int EVENT3002 = 3002;
    public static final int EVENT3003 = 3003;
    public static final int EVENT3005 = 3005;
    public static final int EVENT3009 = 3009;
    public static final int EVENT3010 = 3010;
    public static final int EVENT3011 = 3011;
    public static final int EVENT3013 = 3013;
    public static final int EVENT3012 = 3012;
    /**
     * The 4000-range codes skip 4024 to 4043, 4061 to 4069 and 4103. Code that assumes a
     * contiguous range would misfire on the missing numbers.
     */
    public static final int EVENT4001 = 4001;
    public static final int EVENT4002 = 4002;
    public static final int EVENT4003 = 4003;
    public static final int EVENT4004 = 4004;
    public static final int EVENT4005 = 4005;
    public static final int EVENT4006 = 4006;
    public static final int EVENT4007 = 4007;
    public static final int EVENT4008 = 4008;
    public static final int EVENT4009 = 4009;
    public static final int EVENT4010 = 4010;
    public static final int EVENT4011 = 4011;
    public static final int EVENT4012 = 4012;
    public static final int EVENT4013 = 4013;
    public static final int EVENT4014 = 4014;
    public static final int EVENT4015 = 4015;
    public static final int EVENT4016 = 4016;
    public static final int EVENT4017 = 4017;
    public static final int EVENT4018 = 4018;
    public static final int EVENT4019 = 4019;
    public static final int EVENT4020 = 4020;
    public static final int EVENT4021 = 4021;
    public static final int EVENT4022 = 4022;
    public static final int EVENT4023 = 4023;
    public static final int EVENT4044 = 4044;
    public static final int EVENT4045 = 4045;
    public static final int EVENT4046 = 4046;
    public static final int EVENT4047 = 4047;
    public static final int EVENT4048 = 4048;
    public static final int EVENT4049 = 4049;
    public static final int EVENT4050 = 4050;
    public static final int EVENT4051 = 4051;
    public static final int EVENT4052 = 4052;
    public static final int EVENT4053 = 4053;
    public static final int EVENT4054 = 4054;
    public static final int EVENT4055 = 4055;
    public static final int EVENT4056 = 4056;
    public static final int EVENT4057 = 4057;
    public static final int EVENT4058 = 4058;
    public static final int EVENT4059 = 4059;
    public static final int EVENT4060 = 4060;
    public static final int EVENT4070 = 4070;
    public static final int EVENT4071 = 4071;
    public static final int EVENT4072 = 4072;
    public static final int EVENT4073 = 4073;
    public static final int EVENT4074 = 4074;
    public static final int EVENT4075 = 4075;
    public static final int EVENT4076 = 4076;
    public static final int EVENT4077 = 4077;
    public static final int EVENT4078 = 4078;
    public static final int EVENT4079 = 4079;
    public static final int EVENT4080 = 4080;
    public static final int EVENT4081 = 4081;
    public static final int EVENT4082 = 4082;
    public static final int EVENT4083 = 4083;
    public static final int EVENT4084 = 4084;
    public static final int EVENT4085 = 4085;
    public static final int EVENT4086 = 4086;
    public static final int EVENT4087 = 4087;
    public static final int EVENT4088 = 4088;
    public static final int EVENT4089 = 4089;
    public static final int EVENT4090 = 4090;
    public static final int EVENT4091 = 4091;
    public static final int EVENT4092 = 4092;
    public static final int EVENT4093 = 4093;
    public static final int EVENT4094 = 4094;
    public static final int EVENT4095 = 4095;
    public static final int EVENT4096 = 4096;
    public static final int EVENT4097 = 4097;
    public static final int EVENT4098 = 4098;
    public static final int EVENT4099 = 4099;
    public static final int EVENT4100 = 4100;
    public static final int EVENT4101 = 4101;
    public static final int EVENT4102 = 4102;
    public static final int EVENT4104 = 4104;
    public static final int EVENT4105 = 4105;
    public static final int EVENT4106 = 4106;
    public static final int EVENT4107 = 4107;
    public static final int EVENT4108 = 4108;
    public static final int EVENT4109 = 4109;
    public static final int EVENT4110 = 4110;
    public static final int EVENT4111 = 4111;
    public static final int EVENT4112 = 4112;
    public static final int EVENT4113 = 4113;
    public static final int EVENT4114 = 4114;
    public static final int EVENT4115 = 4115;
    public static final int EVENT4116 = 4116;
    public static final int EVENT4117 = 4117;
    public static final int EVENT4118 = 4118;
    public static final int EVENT4119 = 4119;
    public static final int EVENT4120 = 4120;
    public static final int EVENT4121 = 4121;
    public static final int EVENT4122 = 4122;
    public static final int EVENT4123 = 4123;
    public static final int EVENT4124 = 4124;
    public static final int EVENT4125 = 4125;
    public static final int EVENT4126 = 4126;
    public static final int EVENT4127 = 4127;
    public static final int EVENT4128 = 4128;
    public static final int EVENT4129 = 4129;
    public static final int EVENT4130 = 4130;
    public static final int EVENT4131 = 4131;
    public static final int EVENT4132 = 4132;
    public static final int EVENT4133 = 4133;
    public static final int EVENT4134 = 4134;
    public static final int EVENT4135 = 4135;
    public static final int EVENT4136 = 4136;
    public static final int EVENT4137 = 4137;
    public static final int EVENT4138 = 4138;
    public static final int EVENT4139 = 4139;
    public static final int EVENT4140 = 4140;
    public static final int EVENT4141 = 4141;
    public static final int EVENT4142 = 4142;
    public static final int EVENT4143 = 4143;
    public static final int EVENT4144 = 4144;
    public static final int EVENT4145 = 4145;
    public static final int EVENT4146 = 4146;
    public static final int EVENT4147 = 4147;
    public static final int EVENT4148 = 4148;
    public static final int EVENT4149 = 4149;
    public static final int EVENT4150 = 4150;
    public static final int EVENT4151 = 4151;
    public static final int EVENT4152 = 4152;
    public static final int EVENT4153 = 4153;
    public static final int EVENT4154 = 4154;
    public static final int EVENT4155 = 4155;
    public static final int EVENT4156 = 4156;
    public static final int EVENT4157 = 4157;
    public static final int EVENT4158 = 4158;
    public static final int EVENT4159 = 4159;
    public static final int EVENT4160 = 4160;
    public static final int EVENT4161 = 4161;
    public static final int EVENT4162 = 4162;

    /**
     * This is the preference or extra key for entering a room, with its three state values 0, 1
     * and 2.
     */
    public static final String roomIntoKey = "room_into";
    public static final int ROOM_INTO_STATE0 = 0;
    public static final int ROOM_INTO_STATE1 = 1;
    public static final int ROOM_INTO_STATE2 = 2;

    /**
     * MODIFY_TYPE1 to MODIFY_TYPE4 are the kinds of room modification. ROOM_MODIFY_VALUE is 2, the
     * same number as MODIFY_TYPE2.
     */
    public static final int MODIFY_TYPE1 = 1;
    public static final int MODIFY_TYPE2 = 2;
    public static final int MODIFY_TYPE3 = 3;
    public static final int MODIFY_TYPE4 = 4;
    public static final String roomModifyKey = "room_modify";
    public static final int ROOM_MODIFY_VALUE = 2;
    /**
     * These are plain mutable ints that stay 0 until some screen assigns them. They are shared by
     * every reader in the process.
     */
    public static int liveStatus;
    public static int liveSubStatus;
    /**
     * These are process-wide flags. isAutoCheckEnabled starts true and the others start false.
     */
    public static boolean isSharing;
    public static boolean isAutoCheckEnabled = true;
    /**
     * The following strings are keys for preferences or extras. Their literal text is the stored
     * name, so editing one loses any value already saved under the old name.
     */
    public static final String turnTableHintKey = "turn_table_hint";
    public static final String boxWebpUrlKey = "box_webp_url";
    public static final String boxVoiceUrlKey = "box_voice_url";
    public static final String boxTakeUrlKey = "box_take_url";
    public static final String boxWebpMd5Key = "box_webp_md5";
    public static final String boxVoiceMd5Key = "box_voice_md5";
    public static final String crowdFoundingTipKey = "crowd_founding_hint";
    public static final String liveSpeedViewShowKey = "live_speed_view_show";
    public static final String liveStartHasNotOnceKey = "live_start_has_not_once";
    public static final String gameBannerHintKey = "game_banner_hint";
    public static final String loudSpeakDialogHintKey = "loud_speak_dialog_hint";
    public static final String showModifyHintKey = "show_modify_hint";
    /**
     * liveGameModelKey, roomInfoKey and webViewKey are the extra names that startGameWebView
     * attaches to the game web-view intent. The receiving screen must read them back under the
     * same strings.
     */
    public static final String liveGameModelKey = "liveGameModel";
    public static final String roomInfoKey = "roominfo";
    public static final String extraInfoKey = "extrainfo";
    public static final String backRoomInfoKey = "backroominfo";
    public static final String webViewKey = "webView";
    public static final String extraIsFromWindow = "isFromWindow";
    public static final String extraIsNewUser = "isNewUser";
    /**
     * getRegisterType reads extraRegisterType, and a missing value defaults to 0.
     */
    public static final String extraRegisterType = "registerType";
    public static final String extraLiveType = "livetype";
    public static final String extraUserRoomHisId = "userRoomHisId";
    public static final String extraIsRestart = "isRestart";
    public static final String extraIsVoice = "isVoice";
    /**
     * START_TYPE runs 1 to 4 and SOURCE_TYPE runs 0 to 2.
     */
    public static final int START_TYPE1 = 1;
    public static final int START_TYPE2 = 2;
    public static final int START_TYPE3 = 3;
    public static final int START_TYPE4 = 4;
    public static final int SOURCE_TYPE0 = 0;
    public static final int SOURCE_TYPE1 = 1;
    public static final int SOURCE_TYPE2 = 2;
    /**
     * DEFAULT_COUNT is 10.
     */
    public static final int DEFAULT_COUNT = 10;
    public static final String wallPaperHintKey = "wall_paper_hint";
    /**
     * The text of this key differs from crowdFoundingTipKey above. The two keys address separate
     * stored values and cannot be used in place of each other.
     */
    public static final String crowdFoundingHintKey = "crowedfounding_hint";
    public static final String liveRoomInfoKey = "live_room_info";
    /**
     * The value -1 means "not loaded yet". getLastPkType replaces it with the stored value on
     * first use, and saveLastPkType overwrites it directly.
     */
    public static int lastPkType = -1;
    public static final String lastPkTypeKey = "last_pk_type";
    /**
     * This is a mutable list shared by all callers. It starts empty and nothing in this class
     * fills it.
     */
    public static List<ShareChannelInfo> sharechannellist = new ArrayList<>();
    public static final String liveTranslateKey = "live_translate";
    public static final String liveAnniversaryKey = "live_aniversary";
    public static final int STATE_NONE = 0;
    /**
     * This key is written into two preference files: "login", and also "login_old" when
     * saveLoginPlatform is called.
     */
    private static final String loginPlatformKey = "login_platform";

    /**
     * liveStartMirrorKey and liveSdkTypeKey live in the "liveStart" preference file. They are
     * private, so only this class reads or writes them.
     */
    private static final String liveStartMirrorKey = "live_start_mirror";
    private static final String liveSdkTypeKey = "live_sdk_type";
    private static final String liveIsDirectPublishKey = "live_is_directpublish";
    /**
     * The TYPE constants are numbered 1 to 18 plus 1000. TYPE6 is declared out of order, between
     * TYPE2 and TYPE3.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE6 = 6;
    public static final int TYPE3 = 3;
    public static final int TYPE4 = 4;
    public static final int TYPE5 = 5;
    public static final int TYPE7 = 7;
    public static final int TYPE8 = 8;
    public static final int TYPE9 = 9;
    public static final int TYPE10 = 10;
    public static final int TYPE11 = 11;
    public static final int TYPE12 = 12;
    public static final int TYPE13 = 13;
    public static final int TYPE14 = 14;
    public static final int TYPE15 = 15;
    public static final int TYPE16 = 16;
    public static final int TYPE17 = 17;
    public static final int TYPE18 = 18;
    public static final int TYPE1000 = 1000;
    /**
     * STATE0 to STATE3 run 0 to 3. STATE_NONE above is also 0.
     */
    public static final int STATE0 = 0;
    public static final int STATE1 = 1;
    public static final int STATE2 = 2;
    public static final int STATE3 = 3;
    /**
     * The SHOW_TYPE values are not contiguous: 5, 6, 7, 15, 21 and 22.
     */
    public static final int SHOW_TYPE15 = 15;
    public static final int SHOW_TYPE5 = 5;
    public static final int SHOW_TYPE6 = 6;
    public static final int SHOW_TYPE7 = 7;
    public static final int SHOW_TYPE21 = 21;
    public static final int SHOW_TYPE22 = 22;
    /**
     * LINK_TYPE takes the values 1 and 2.
     */
    public static final int LINK_TYPE1 = 1;
    public static final int LINK_TYPE2 = 2;
    /**
     * isMultiLiveType tests LIVE_TYPE13, LIVE_TYPE28 and LIVE_TYPE33. isBasicLiveType tests the
     * raw numbers 1 to 4, and there is no LIVE_TYPE4 constant.
     */
    public static final int LIVE_TYPE1 = 1;
    public static final int LIVE_TYPE2 = 2;
    public static final int LIVE_TYPE3 = 3;
    public static final int LIVE_TYPE6 = 6;
    public static final int LIVE_TYPE7 = 7;
    public static final int LIVE_TYPE8 = 8;
    public static final int LIVE_TYPE9 = 9;
    public static final int LIVE_TYPE12 = 12;
    public static final int LIVE_TYPE13 = 13;
    /**
     * This is a mutable process-wide flag that starts false.
     */
    public static boolean isPkFlag = false;
    /** The switch of games' winning messages in the room: they show only while it is 1. */
    public static int pkStateCounter;
    /** The flag of a profile request that only refreshes the room's holders (no profile card is shown). */
    public static final int defaultModeFlag = 0;
    /**
     * The LIVE_TYPE values continue with gaps: 14, 16, 17 and 19.
     */
    public static final int LIVE_TYPE14 = 14;
    public static final int LIVE_TYPE16 = 16;
    public static final int LIVE_TYPE17 = 17;
    public static final int LIVE_TYPE19 = 19;
    /**
     * isVipCode accepts exactly these four values. 124 sits well apart from the 2001 to 2003
     * group.
     */
    public static final int VIPCODE2001 = 2001;
    public static final int VIPCODE2002 = 2002;
    public static final int VIPCODE2003 = 2003;
    public static final int VIPCODE124 = 124;
    /**
     * The last LIVE_TYPE values are 23, 24, 28 and 30 to 33.
     */
    public static final int LIVE_TYPE23 = 23;
    public static final int LIVE_TYPE24 = 24;
    public static final int LIVE_TYPE28 = 28;
    public static final int LIVE_TYPE30 = 30;
    public static final int LIVE_TYPE31 = 31;
    public static final int LIVE_TYPE32 = 32;
    public static final int LIVE_TYPE33 = 33;

    /**
     * The timeout is 20000 milliseconds, which is 20 seconds.
     */
    public static final int timeoutMs = 20000;
    /**
     * STATUS and RESULT each run 0 to 4.
     */
    public static final int STATUS0 = 0;
    public static final int STATUS1 = 1;
    public static final int STATUS2 = 2;
    public static final int STATUS3 = 3;
    public static final int STATUS4 = 4;
    public static final int RESULT0 = 0;
    public static final int RESULT1 = 1;
    public static final int RESULT2 = 2;
    public static final int RESULT3 = 3;
    public static final int RESULT4 = 4;
    /**
     * The response codes include 499 and 2005 beside the 1000-range. Several of them share values
     * with EVENT constants.
     */
    public static final int RESPONSE_CODE1019 = 1019;
    public static final int RESPONSE_CODE499 = 499;
    public static final int RESPONSE_CODE1001 = 1001;
    public static final int RESPONSE_CODE1002 = 1002;
    public static final int RESPONSE_CODE1004 = 1004;
    public static final int RESPONSE_CODE1006 = 1006;
    public static final int RESPONSE_CODE1000 = 1000;
    public static final int RESPONSE_CODE1010 = 1010;
    public static final int RESPONSE_CODE1011 = 1011;
    public static final int RESPONSE_CODE1012 = 1012;
    public static final int RESPONSE_CODE1013 = 1013;
    public static final int RESPONSE_CODE1014 = 1014;
    public static final int RESPONSE_CODE1005 = 1005;
    public static final int RESPONSE_CODE2005 = 2005;
    /**
     * maxRetryCount is 10 but not final, so it can be changed at run time for every caller.
     */
    public static final String mirrorSwitchKey = "mirror_switch";
    public static int maxRetryCount = 10;
    public static final String versionCodeKey = "versioncode";
    /**
     * GRADE runs 1 to 7. RANK covers 0 to 5, declared as 1, 0, 2, 3, 4, 5.
     */
    public static final int GRADE1 = 1;
    public static final int GRADE2 = 2;
    public static final int GRADE3 = 3;
    public static final int GRADE4 = 4;
    public static final int GRADE5 = 5;
    public static final int GRADE6 = 6;
    public static final int GRADE7 = 7;
    public static final int RANK1 = 1;
    public static final int RANK0 = 0;
    public static final int RANK2 = 2;
    public static final int RANK3 = 3;
    public static final int RANK4 = 4;
    public static final int RANK5 = 5;
    /**
     * These are fixed epoch values in milliseconds, stored as long.
     */
    public static final long timestampMs1 = 1478607417884L;
    public static final long timestampMs2 = 1478605242438L;
    /**
     * LIMIT30 is 30, FLAG_ON is 1 and LIMIT10 is 10. INDEX0 to INDEX5 run 0 to 5.
     */
    public static final int LIMIT30 = 30;
    public static final int FLAG_ON = 1;

    public static final int LIMIT10 = 10;
    public static final int INDEX0 = 0;
    public static final int INDEX1 = 1;
    public static final int INDEX2 = 2;
    public static final int INDEX3 = 3;
    public static final int INDEX4 = 4;
    public static final int INDEX5 = 5;
    /**
     * Several strings repeat with equal text. shutUpKey and localShutUpKey are both "ShutUp".
     * addRoomControlKey and addRoomControlAction share one string, and delRoomControlAction
     * matches delRoomControlKey below. These pairs are interchangeable in any equals test.
     */
    public static final String removeUserKey = "RemoveUser";
    public static final String shutUpKey = "ShutUp";
    public static final String addRoomControlKey = "addRoomControl";
    public static final String addRemoveUserKey = "addRemoveUser";
    public static final String delRemoveUserKey = "delRemoveUser";
    public static final String addShutUpKey = "addShutUp";
    public static final String delShutUpKey = "delShutUp";
    public static final String addRoomControlAction = "addRoomControl";
    public static final String delRoomControlAction = "delRoomControl";
    public static final String requestMicLinkAction = "requestMicLink";
    public static final String localBlockKey = "local_block";
    public static final String localReportKey = "local_report";
    public static final String localAuthorShutUpKey = "local_author_shutup";
    public static final String localShutUpKey = "ShutUp";
    public static final String autoPkKey = "auto_pk";
    /**
     * isLiveShowRunning reads isLiveRunning, and it reports a live show only when this flag is
     * true.
     */
    public static boolean isConnecting = false;
    public static boolean isFirstRun = true;
    public static boolean isLiveRunning = false;

    /** When the user last opened a room to watch (the start of the room's share window). */
    public static long lastShareTime;
    /**
     * getLiveModelFromIntent reads liveModelKey. The field is not final, so reassigning it changes
     * which extra is read.
     */
    public static String liveModelKey = "liveModel";
    public static String isVoiceKey = "is_voice";
    public static String autoStartKey = "auto_start";
    public static String autoStartUpVoiceKey = "auto_start_upvoice";
    public static String groupIdKey = "groupid";
    public static final String rechargeSuccessTurnTableKey = "recharge_success_from_turn_table";
    /**
     * emptyString is not final, so its contents can be reassigned.
     */
    public static String emptyString = "";
    public static final String delRoomControlKey = "delRoomControl";
    public static boolean qrLiveFlag = false;
    /** The boolean extra that asks the watch screen to request a mic link on entering (LiveWatchManager.AUTO_LINK_EXTRA). */
    public static final String watchFlagKey = "autoLink";
    /**
     * These are shared timing values in milliseconds that start at 0.
     */
    public static long lastRequestTime = 0L;
    /**
     * This suffix is the same one shareLive appends for channels other than INS and TWITTER.
     */
    public static String avatarSizeSuffix = "_100_100";
    /**
     * These are keys for the times of the sensitive-word data. Their stored spellings must be kept
     * exactly as written.
     */
    public static String sensitiveWordBaseTimeKey = "sensiveword_base_time";
    public static String roomControlKey = "RoomControl";
    public static String superManagerKey = "SuperManager";
    public static String autoRequestMultiKey = "autoRequestMuilty";
    public static String sensitiveWordExtTimeKey = "sendsiveword_ext_time";
    /**
     * The counters start at 0, 1 and 1 and are shared mutable state.
     */
    public static int pendingCount = 0;
    public static int counterStart = 1;
    public static int counterStep = 1;
    /**
     * cachedRoomConfig starts null until a caller assigns it.
     */
    public static CachedConfig cachedRoomConfig;
    public static final String brandKey = "brand";
    /**
     * These are refresh bookkeeping values; lastRefreshTime is in milliseconds.
     */
    public static boolean isPendingRequest = false;
    public static boolean isRefreshing = false;
    public static long lastRefreshTime = 0L;
    /**
     * checkStoragePermissionState sets and clears this flag. It remembers that the system reported
     * a rationale on an earlier check.
     */
    public static boolean isStorageRationaleShown = false;
    /**
     * parseTaskRewards creates this list on its first call and then only appends to it, so the
     * list grows across calls.
     */
    public static List<TaskReward> taskRewardList;
    /**
     * parseTaskReward replaces this object each time it parses a non-empty input.
     */
    public static TaskManor taskManor;
    public static long lastClickTime = 0L;

    /**
     * The method returns true only when both storage permissions are granted. On Android M and
     * later it also compares each check with the previous one through isStorageRationaleShown. If
     * no rationale is reported now but one was reported before, it records through UserPrefs that
     * storage was refused for good. requestStoragePermission then reads that record to open the
     * settings screen instead of asking again.
     */
    public static boolean checkStoragePermissionState(FragmentPresenter2 rlPresenter) {
        boolean hasWrite = false;
        boolean hasRead = false;
        // Android M introduced runtime permissions, so only that branch uses ContextCompat and the
        // rationale calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(rlPresenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                hasWrite = true;
            }
            if (ContextCompat.checkSelfPermission(rlPresenter.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                hasRead = true;
            }

            // Both rationale answers are taken before the flag update, so a request made between
            // two calls decides the transition.
            boolean shouldShowWriteRequest = ActivityCompat.shouldShowRequestPermissionRationale(rlPresenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean shouldShowReadRequest = ActivityCompat.shouldShowRequestPermissionRationale(rlPresenter.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            Logger.d("isStoragePermissionGranted", "writeGranted = " + hasWrite + " ,readGranted = " + hasRead +
                    " ,shouldWriteRational = " + shouldShowWriteRequest + " ,shouldReadRational = " + shouldShowReadRequest);

            // A rationale on either permission is enough to arm the flag.
            if (shouldShowWriteRequest || shouldShowReadRequest) {
                isStorageRationaleShown = true;
            } else {
                // If the flag was armed and neither permission now asks for a rationale, the state
                // is saved as a permanent refusal. This happens regardless of the grant results
                // above. The flag is then cleared, so the mark is written at most once per armed
                // cycle.
                if (isStorageRationaleShown) {
                    UserPrefs.markStorageRejectForever();
                }
                isStorageRationaleShown = false;
            }

            return hasWrite && hasRead;
        } else {
            // Before M, the method asks the PackageManager about this app's own package, and no
            // rationale tracking takes place.
            PackageManager packageManager = rlPresenter.context.getPackageManager();
            hasWrite = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, rlPresenter.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            hasRead = packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, rlPresenter.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            return hasWrite && hasRead;
        }
    }

    /**
     * This method grants and logs the same way as checkStoragePermissionState, but it calls the
     * rationale methods only for the log line. It never changes isStorageRationaleShown or the
     * refusal record, so it can be called any number of times without side effects.
     */
    public static boolean isStoragePermissionGranted(FragmentPresenter2 rlPresenter) {
        boolean writePermissionState = false;
        boolean readPermissionState = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(rlPresenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                writePermissionState = true;
            }
            if (ContextCompat.checkSelfPermission(rlPresenter.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                readPermissionState = true;
            }
            Logger.d("isStoragePermissionGranted", "writeGranted = " + writePermissionState + " ,readGranted = " + readPermissionState +
                    " ,shouldWriteRational = " + ActivityCompat.shouldShowRequestPermissionRationale(rlPresenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    " ,shouldReadRational = " + ActivityCompat.shouldShowRequestPermissionRationale(rlPresenter.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE));
            return writePermissionState && readPermissionState;
        } else {
            PackageManager packageManager = rlPresenter.context.getPackageManager();
            writePermissionState = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, rlPresenter.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            readPermissionState = packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, rlPresenter.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            return writePermissionState && readPermissionState;
        }
    }

    /**
     * The method looks for a LiveShowActivity in AppState.activityList and stops at the first one
     * found. It returns true only if such an activity exists and isLiveRunning is set. An empty or
     * missing list gives false.
     */
    public static boolean isLiveShowRunning() {
        boolean isShowAcitivityExit = false;
        if (ListUtils.isNotEmpty(AppState.activityList)) {
            for (BaseUpActivity activity : AppState.activityList) {
                if (activity instanceof LiveShowActivity) {
                    isShowAcitivityExit = true;
                    break;
                }
            }
        }
        Logger.d("isLiving", "isShowAcitivityExit " + isShowAcitivityExit + " isLiving " + isLiveRunning);
        return isShowAcitivityExit && isLiveRunning;
    }

    /**
     * The preference is written before the cache is updated, so later getLastPkType calls return
     * this value without reading storage.
     */
    public static void saveLastPkType(int pkType) {
        UserPrefs.setIntPref(lastPkTypeKey, pkType);
        lastPkType = pkType;
        Logger.log("saveLastPkType pkType " + pkType);
    }

    /**
     * On first use, or whenever lastPkType is -1, the value is loaded from preferences. The
     * fallback is 1 if AccountModeChecker reports default PK as enabled, and 0 otherwise. For
     * example, on a first run with the default enabled, the method caches and returns 1. Changes
     * made to the preference outside saveLastPkType are not seen after that.
     */
    public static int getLastPkType() {
        if (lastPkType == -1) {
            lastPkType = UserPrefs.getIntPrefRaw(lastPkTypeKey, AccountModeChecker.isDefaultPkEnabled() ? 1 : 0);
        }
        Logger.log("getLastPKType lastPkType " + lastPkType);
        return lastPkType;
    }

    /**
     * The platform is written to both the "login" and "login_old" files, so getLoginPlatform and
     * getLoginPlatformOld agree afterwards. apply() updates the in-memory values at once and
     * writes to disk in the background.
     */
    public static void saveLoginPlatform(Context context, int platform) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(loginPlatformKey, platform);
        edit.apply();
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("login_old", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
        edit2.putInt(loginPlatformKey, platform);
        edit2.apply();
    }

    /**
     * Unlike saveLoginPlatform, this method leaves "login_old" untouched, so getLoginPlatformOld
     * keeps returning the earlier value.
     */
    public static void saveLoginPlatformOnly(Context context, int platform) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(loginPlatformKey, platform);
        edit.apply();
    }

    /**
     * This returns 0 when no platform has been saved.
     */
    public static int getLoginPlatform(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(loginPlatformKey, 0);
    }

    /**
     * This reads the copy that only saveLoginPlatform updates; it also defaults to 0.
     */
    public static int getLoginPlatformOld(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_old", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(loginPlatformKey, 0);
    }

    /**
     * This shares the "liveStart" file with saveLiveSdkType. isLiveStartMirror returns false until
     * this method has been called.
     */
    public static void saveLiveStartMirror(Context context, boolean b) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("liveStart", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(liveStartMirrorKey, b);
        edit.apply();
    }

    public static boolean isLiveStartMirror(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("liveStart", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(liveStartMirrorKey, false);
    }

    //解析多语言的文案
    public static String parseLocalizedText(String obj) {
        JsonObject jsonObject = new JsonParser().parse(obj).getAsJsonObject();
        String content = null;
        if (TextUtils.isEmpty(content)) {
            if (jsonObject != null) {
                try {
                    // The entry for AppState.languageKey is tried first. A value that is not a
                    // string primitive throws inside this try and is only logged, so the English
                    // fallback below still runs.
                    if (null != jsonObject.get(AppState.languageKey)) {
                        content = jsonObject.get(AppState.languageKey).getAsString();
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                // The "en-US" entry is tried when the language entry is missing, non-string or
                // empty. For {"en-US":"Hi","fr-FR":"Salut"}, a language key of "fr-FR" yields
                // "Salut", while "de-DE" falls back to "Hi".
                if (TextUtils.isEmpty(content)) {
                    try {
                        if (null != jsonObject.get("en-US")) {
                            content = jsonObject.get("en-US").getAsString();
                        }
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }
        }
        // The result is null when neither key yields a non-empty string, so callers must handle
        // null.
        return content;
    }

    /**
     * The SDK type is stored under liveSdkTypeKey in the "liveStart" file. No getter for it
     * appears in this class.
     */
    public static void saveLiveSdkType(Context context, int sdktype) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("liveStart", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(liveSdkTypeKey, sdktype);
        edit.apply();
    }

    /*显示View*/
    public static void showPopupView(Context context, View view) {
        Animation popup_show = AnimationUtils.loadAnimation(context, R.anim.popup_show);
        view.setAnimation(popup_show);
        popup_show.start();
    }

    /*隐藏View*/
    public static void hidePopupView(Context context, View view) {
        Animation popup_hide = AnimationUtils.loadAnimation(context, R.anim.popup_hide);
        view.setAnimation(popup_hide);
        popup_hide.start();
    }

    /**
     * The result is 0 both for a null intent and for an intent without the liveModelKey extra.
     */
    public static int getLiveModelFromIntent(Intent intent) {
        int liveModel = 0;
        if (intent != null)
            liveModel = intent.getIntExtra(liveModelKey, 0);

        return liveModel;
    }

    /**
     * This is true for the raw values 1, 2, 3 and 4 only.
     */
    public static boolean isBasicLiveType(int type) {
        return 1 == type
                || 2 == type
                || 3 == type
                || 4 == type;
    }

    /**
     * Only 13, 28 and 33 count as multi-live types.
     */
    public static boolean isMultiLiveType(int type) {
        return LIVE_TYPE13 == type
                || LIVE_TYPE28 == type
                || LIVE_TYPE33 == type;
    }

    /**
     * The input is a duration in milliseconds. Anything from one full day (86,400,000) upward, or
     * any negative value, gives "00:00". The day limit is computed in int and fits within int
     * range.
     */
    public static String formatDuration(long mDuration) {
        if (mDuration >= (1000 * 60 * 60 * 24) || mDuration < 0) {
            return "00:00";
        } else {
            StringBuilder duration = new StringBuilder();
            int hour;
            int minu;
            int second;
            // An hour field is added only at one hour or more, and it is not zero-padded. So
            // 3,725,000 ms gives 1, then 2 minutes and 5 seconds, shown as "1:02:05", while 65,000
            // ms gives "01:05".
            if (mDuration >= (1000 * 60 * 60)) {
                hour = (int) (mDuration / 3600000);
                duration.append(hour);
                duration.append(":");
            }

            // The % 60 removes whole hours from the minutes. In the example, 3,725,000 / 60000 is
            // 62, and 62 % 60 is 2.
            minu = (int) (mDuration / 60000) % 60;
            second = (int) ((mDuration / 1000) % 60);
            duration.append(minu < 10 ? "0" : "").append(minu)
                    .append(":").append(second < 10 ? "0" : "").append(second);
            return duration.toString();
        }
    }

    /**
     * The method asks DressingChecker with the application context. A false answer is asked once
     * more before being returned.
     */
    public static boolean isDressingEnabled() {
        boolean dressingFlag = DressingChecker.isAvailable(AppState.appContext);
        if (!dressingFlag) {
            dressingFlag = DressingChecker.isAvailable(AppState.appContext);
        }

        return dressingFlag;
    }

    /**
     * The result is the inverse of UserPrefs.isGuarded().
     */
    public static boolean isNotLocked() {
        return !UserPrefs.isGuarded();
    }

    /**
     * Checks are on only when all four gates pass, in this order: PK enabled, not restricted,
     * grade below the limit, and the country filter enabled. The first failing gate returns false.
     */
    public static boolean isContentCheckEnabled() {
        if (!UserPrefs.isPkEnabled()) {
            return false;
        } else if (UserPrefs.isRestricted()) {
            return false;
        } else if (UserPrefs.isGradeAtLeastLimit()) {
            return false;
        } else if (!CountryFilter.isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * With checks off, or with empty content, the result is true. Otherwise the content string
     * itself is passed to CountryFilter.isCountryAllowed.
     */
    public static boolean isTextAllowed(String content) {
        if (isContentCheckEnabled() && !TextUtils.isEmpty(content)) {
            return CountryFilter.isCountryAllowed(content);
        }
        return true;
    }

    /**
     * This forwards with a null bitmap and failure toasts on, through shareWithDefaults, which
     * adds the DEFAULT share type and an empty object id.
     */
    public static void shareWithoutBitmap(FragmentPresenter2 presenter, PP_SHARE_CHANNEL channel, String title,
                                   String summary, String url, String imgurl, String insurl, ShareCallback callback) {
        shareWithDefaults(presenter, channel, title, summary, url, imgurl, insurl, null, callback, true);
    }

    /**
     * A null user or an empty country code counts as allowed. Only the user's country code goes to
     * CountryFilter.
     */
    public static boolean isUserCountryAllowed(Constant.UserInfo user) {
        if (isContentCheckEnabled() && user != null && !TextUtils.isEmpty(user.getCountryCode())) {
            return CountryFilter.isCountryAllowed(user.getCountryCode());
        }
        return true;
    }

    /**
     * Channel checks run first, and each failing check returns early. In the not-installed cases,
     * callback.onError receives a ClientNotInstalledException, and a toast appears only when
     * showFailDialog is true. Channels with no check here, such as FACEBOOK, KAKAO and TWITTER, go
     * straight to building the request.
     */
    public static void shareContentToChannel(final FragmentPresenter2 presenter, PP_SHARE_CHANNEL channel, String title,
                                             String summary, String url, String imgUrl, final String inusAuth,
                                             Bitmap bitmap, ShareCallback callback,
                                             final boolean showFailDialog, ThirdShareType typeShare, String objectid) {
        try {
            // COPY_LINK never reaches PPThirdUtils. It copies the URL, always shows the success
            // toast whatever showFailDialog is, and never calls the callback.
            if (PP_SHARE_CHANNEL.COPY_LINK == channel) {
                copyToClipboard(presenter, url);
                presenter.showToast(R.string.live_share_copy_success);
                return;
            }

            if (PP_SHARE_CHANNEL.LINE == channel) {
                if (!PPThirdUtils.isInstalled(presenter.getActivity(), channel)) {
                    if (showFailDialog) {
                        presenter.showToast(R.string.live_client_noinstall);
                    }
                    callback.onError(channel, new ClientNotInstalledException("not support"));
                    return;
                }
            }

            if (PP_SHARE_CHANNEL.WHATSAPP == channel) {
                if (!PPThirdUtils.isInstalled(presenter.getActivity(), channel)) {
                    if (showFailDialog) {
                        presenter.showToast(R.string.live_client_noinstall);
                    }
                    callback.onError(channel, new ClientNotInstalledException("not support"));
                    return;
                }
            }

            // Both WEIXIN and WEIXIN_CIRCLE are checked against the WEIXIN client, so one install
            // result covers both channels.
            if (PP_SHARE_CHANNEL.WEIXIN == channel || PP_SHARE_CHANNEL.WEIXIN_CIRCLE == channel){
                if (!PPThirdUtils.isInstalled(presenter.getActivity(), PP_SHARE_CHANNEL.WEIXIN)) {
                    if (showFailDialog) {
                        presenter.showToast(R.string.live_weixin_noinstall);
                    }
                    callback.onError(channel, new ClientNotInstalledException("not support"));
                    return;
                }
            }

            if (PP_SHARE_CHANNEL.MESSENGER == channel) {
                if(!PPThirdUtils.isInstalled(presenter.getActivity(), channel)){
                    if(showFailDialog) {
                        presenter.showToast(R.string.live_client_noinstall);
                    }
                    callback.onError(channel, new ClientNotInstalledException("not support"));
                    return;
                }
            }

            // insUrl stays empty for every channel except INS, which takes the inusAuth argument
            // once the client check passes.
            String insUrl = "";
            if (PP_SHARE_CHANNEL.INS == channel) {
                if (!PPThirdUtils.isInstalled(presenter.getActivity(), channel)) {
                    callback.onError(channel, new ClientNotInstalledException("not support"));
                    if (showFailDialog){
                        presenter.showToast(R.string.live_client_noinstall);
                    }
                    return;
                }
                insUrl = inusAuth;
            }

            // If the install check throws, QQ support is switched off both in
            // PPThirdUtils.isQqSupported and in UserPrefs. The unsupported branch below then fails
            // this share and later QQ or QZONE shares too, until something sets the flag back.
            if (PP_SHARE_CHANNEL.QQ == channel || PP_SHARE_CHANNEL.QZONE == channel){
                try {
                    if (!PPThirdUtils.isInstalled(presenter.getActivity(), PP_SHARE_CHANNEL.QQ)) {
                        callback.onError(channel, new ClientNotInstalledException("not support"));
                        if (showFailDialog) {
                            presenter.showToast(R.string.live_qq_noinstall);
                        }
                        return;
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                    PPThirdUtils.isQqSupported = false;
                    UserPrefs.setSupportQQ(false);
                }
                if (!PPThirdUtils.isQqSupported) {
                    callback.onError(channel, new ClientNotInstalledException("not support"));
                    if (showFailDialog) {
                        presenter.showToast(R.string.permission_error);
                    }
                    return;
                }
            }
            // For SINA the summary becomes the title, then " >>", then the URL. The URL field is
            // later set to "", so the link travels only inside the text.
            if (PP_SHARE_CHANNEL.SINA == channel) {
                if(!PPThirdUtils.isInstalled(presenter.getActivity(), channel)){
                    if(showFailDialog) {
                        presenter.showToast(R.string.live_sina_noinstall);
                    }
                    callback.onError(channel, new ClientNotInstalledException("not support"));
                    return;
                }
                summary = title + " >>" + url;
            }
            // TWITTER sends the title as its text and drops the supplied summary.
            if (PP_SHARE_CHANNEL.TWITTER == channel) {
                summary = title;
            }

            ShareRequest request = PPThirdUtils.createShareRequest(presenter.getActivity(), channel);

            // A null or empty title or summary becomes "" before reaching the request. The image
            // URL, bitmap and share type are passed through unchanged.
            request.setChannel(channel).setTitle(TextUtils.isEmpty(title) ? "" : title).setContent
                    (TextUtils.isEmpty(summary) ? "" : summary).setImageUrl(imgUrl).setInsUrl(insUrl).setBitmap
                    (bitmap).setUrl( channel == PP_SHARE_CHANNEL.SINA ? "" : url)
                    .setShareType(typeShare).setCallback(callback);

            // showFailDialog and objectid go on to PPThirdUtils.share, which handles the rest of
            // the sharing and the callback.
            PPThirdUtils.share(request, showFailDialog, objectid);

        } catch (Exception e) {
            Logger.d("LiveConstant", "share Exception = " + e);
            if (presenter != null && presenter.getActivity() != null && !presenter.getActivity().isFinishing() && showFailDialog) {
                presenter.showToast(R.string.live_share_error);
            }
        }
    }

    /**
     * This fixes showFailDialog to true, the bitmap to null and the type to DEFAULT, and forwards
     * the caller's objectId.
     */
    public static void shareWithTag(final FragmentPresenter2 presenter, PP_SHARE_CHANNEL channel, String title,
                             String summary, String url, String imgUrl, final String inusAuth, ShareCallback callback,
                                    String objectId) {
        shareContentToChannel(presenter, channel, title, summary, url, imgUrl, inusAuth, null, callback, true, ThirdShareType.DEFAULT, objectId);
    }

    /**
     * This is the same as shareWithTag except that the caller supplies the bitmap and the toast
     * switch, and the object id is always "".
     */
    public static void shareWithDefaults(final FragmentPresenter2 presenter, PP_SHARE_CHANNEL channel, String title,
                                         String summary, String url, String imgurl, String inusAuth, Bitmap bitmap, ShareCallback callback, boolean showToast) {
        shareContentToChannel(presenter, channel, title, summary, url, imgurl, inusAuth, bitmap, callback, showToast, ThirdShareType.DEFAULT,"");
    }

    /**
     * COPY_LINK returns true without any check. WEIXIN channels and SINA first get their own check
     * and toast. If that passes, they also go through the generic check below with the original
     * channel, so a second failure there shows the generic not-installed toast.
     */
    public static boolean checkChannelInstalled(final FragmentPresenter2 presenter, PP_SHARE_CHANNEL channel) {
        if (PP_SHARE_CHANNEL.WEIXIN == channel || PP_SHARE_CHANNEL.WEIXIN_CIRCLE == channel){
            if (!PPThirdUtils.isInstalled(presenter.getActivity(), PP_SHARE_CHANNEL.WEIXIN)) {
                presenter.showToast(R.string.live_weixin_noinstall);
                return false;
            }
        } else if (PP_SHARE_CHANNEL.COPY_LINK == channel) {
            return true;
        } else if (PP_SHARE_CHANNEL.SINA == channel){
            if(!PPThirdUtils.isInstalled(presenter.getActivity(), channel)){
                presenter.showToast(R.string.live_sina_noinstall);
                return false;
            }
        }

        // Every channel except COPY_LINK passes through this check. Channels not named above get
        // only this one.
        if(!PPThirdUtils.isInstalled(presenter.getActivity(), channel)){
            presenter.showToast(R.string.live_client_noinstall);
            return false;
        }

        return true;
    }

    /**
     * This is the live-room share path reached from shareLive. The text, title and URL come from
     * the server's LiveShareResponse. Unlike shareContentToChannel, a failure for WEIXIN, SINA or
     * MESSENGER only shows a toast and does not call the callback. QQ failures do call it.
     */
    public static void shareToChannel(final FragmentPresenter2 presenter, PP_SHARE_CHANNEL channel, LiveShareResponse shareResponse,
                                      String imgUrl, ShareCallback callback) {
        try {
            // relink stays "" except for INS. It is passed as the third argument of
            // PPThirdUtils.share.
            String relink = "";
            if (PP_SHARE_CHANNEL.QQ == channel || PP_SHARE_CHANNEL.QZONE == channel) {
                try {
                    if (!PPThirdUtils.isInstalled(presenter.getActivity(), PP_SHARE_CHANNEL.QQ)) {
                        callback.onError(channel, new ClientNotInstalledException("not support"));
                        return;
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                    PPThirdUtils.isQqSupported = false;
                    UserPrefs.setSupportQQ(false);
                }
                if (!PPThirdUtils.isQqSupported) {
                    presenter.showToast(R.string.permission_error);
                    callback.onError(channel, new ClientNotInstalledException("not support"));
                    return;
                }
            }

            if (PP_SHARE_CHANNEL.WEIXIN == channel || PP_SHARE_CHANNEL.WEIXIN_CIRCLE == channel){
                if (!PPThirdUtils.isInstalled(presenter.getActivity(), PP_SHARE_CHANNEL.WEIXIN)) {
                    presenter.showToast(R.string.live_weixin_noinstall);
                    return;
                }
            }

            if (PP_SHARE_CHANNEL.SINA == channel) {
               if(!PPThirdUtils.isInstalled(presenter.getActivity(), channel)){
                   presenter.showToast(R.string.live_sina_noinstall);
                   return;
               }
            }

            if (PP_SHARE_CHANNEL.MESSENGER == channel) {
                if(!PPThirdUtils.isInstalled(presenter.getActivity(), channel)){
                   presenter.showToast(R.string.live_client_noinstall);
                   return;
                }
            }

            // For INS the share URL is put on the clipboard, and a long toast appears before the
            // share starts. There is no install check for INS on this path.
            if (PP_SHARE_CHANNEL.INS == channel) {
                relink = shareResponse.getRelink();
                copyToClipboard(presenter, shareResponse.getShareUrl());
                presenter.showLongToast(R.string.share_link_copy_success);
            }

            String desc = shareResponse.getContent();
            String title = shareResponse.getTitle();
            String url = shareResponse.getShareUrl();

            // SINA uses its own content text, and WEIXIN_CIRCLE uses the content text as its title
            // instead of the title field.
            if(PP_SHARE_CHANNEL.SINA == channel) {
                desc = shareResponse.getSinaContent();
            }
            if (PP_SHARE_CHANNEL.WEIXIN_CIRCLE == channel) {
                title = shareResponse.getContent();
            }

            ShareRequest request = PPThirdUtils.createShareRequest(presenter.getActivity(), channel);
            // FACEBOOK gets only the share URL and the callback. Title, text and image are not set
            // for it.
            if (PP_SHARE_CHANNEL.FACEBOOK == channel) {
                request.setUrl(shareResponse.getShareUrl()).setCallback(callback);
            } else if (PP_SHARE_CHANNEL.WHATSAPP == channel) {
                // For WHATSAPP, the URL is attached separately only when the text does not already
                // contain an http or https link, so the link is not sent twice. A null content
                // throws here and ends in the catch below.
                if (desc.contains("https://") || desc.contains("http://")) {
                    request.setContent(desc).setCallback(callback);
                } else {
                    request.setContent(desc).setUrl(shareResponse.getShareUrl()).setCallback(callback);
                }
            } else if (PP_SHARE_CHANNEL.LINE == channel) {
                request.setContent(desc).setUrl(shareResponse.getShareUrl()).setCallback(callback);
            } else if (PP_SHARE_CHANNEL.TWITTER == channel) {
                // TWITTER always gets the image URL. It also gets the URL only when the text has
                // no link of its own. Empty title or text is replaced with the app name.
                if (desc.contains("https://") || desc.contains("http://")) {
                    request.setImageUrl(imgUrl).setTitle(
                            TextUtils.isEmpty(title) ? presenter.getString(R.string.app_name) : title).setContent(TextUtils.isEmpty(desc) ? presenter.getString(R.string.app_name) : desc).setCallback(callback);
                } else {
                    request.setImageUrl(imgUrl).setUrl
                            (url).setTitle(TextUtils.isEmpty(title) ? presenter.getString(R.string.app_name) : title).setContent(TextUtils.isEmpty(desc) ? presenter.getString(R.string.app_name) : desc).setCallback(callback);
                }
            } else {

                request.setImageUrl(imgUrl).setTitle(
                        TextUtils.isEmpty(title) ? presenter.getString(R.string.app_name) : title).setContent(
                        TextUtils.isEmpty(desc) ? presenter.getString(R.string.app_name) : desc).setCallback(callback);

                // Other channels get the app-name fallback too, and every channel but SINA gets
                // the URL. SINA's link is already part of its content.
                if(PP_SHARE_CHANNEL.SINA != channel)
                    request.setUrl(url);
            }

            // The channel is set last, after the branch-specific fields, and failure toasts are
            // always on for this path.
            request.setChannel(channel);

            PPThirdUtils.share(request, true, relink);

        } catch (Exception e) {
            presenter.showToast(R.string.live_share_error);
        }
    }

    /**
     * The request's dressing flag comes from isDressingEnabled, and its live type comes from the
     * static defaultLiveType, which is 40 unless reassigned.
     */
    public static RoomAnchorCreate.Request buildRoomAnchorCreateRequest(RoomAnchorCreate.ContinueFlag continueFlag) {
        return RoomAnchorCreate.Request.newBuilder()
                .setDressingFlag(isDressingEnabled())
                .setContinueFlag(continueFlag)
                .setLiveType(LiveUtils.defaultLiveType)
                .build();
    }

    /**
     * A new ShareUrlFetcher is created on each call only to ask whether a short URL is needed. Its
     * answer goes into the request next to the room id.
     */
    public static DynamicGetShareUrl.Request buildShareUrlRequest(final FragmentPresenter2 presenter, long rid ) {
        boolean isLink;

        ShareUrlFetcher shareUrlFetcher = new ShareUrlFetcher(presenter);
        isLink = shareUrlFetcher.needShortUrl();

        return DynamicGetShareUrl.Request.newBuilder()
                .setRid(rid)
                .setNeedShortUrl(isLink)
                .build();
    }

    /**
     * The download starts only when the cache has no copy for the URL in AppState.cacheDir, so
     * repeated calls after a finished download do nothing.
     */
    public static void preloadBeansImage() {
        AudioCache cache = AudioCache.INSTANCE;
        if (!cache.isDownloaded(theBeansWebpUrl, AppState.cacheDir)) {
            StreamRequest request = new StreamRequest()
                    .setUrl(theBeansWebpUrl)
                    .setDir(AppState.cacheDir);
            cache.download(request);
        }
    }

    /**
     * The result is whatever LoginDialogManager.tryShowNotice returns for this presenter and
     * callback.
     */
    public static boolean checkDialogShown(FragmentPresenter2 presenter, final LoginDialogManager.ActionCallback actionCallback) {
        return LoginDialogManager.tryShowNotice(presenter, actionCallback);
    }

    /**
     * The text is stored as plain text under the label "text". The presenter must have a live
     * activity to reach the clipboard service.
     */
    public static void copyToClipboard(FragmentPresenter2 presenter, String text) {
        ClipboardManager clip = (ClipboardManager) presenter.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * A true result means audio, camera and both storage permissions are already granted. Any
     * other outcome returns false, including a null presenter or an exception, which is logged.
     */
    public static boolean requestLivePermissions(FragmentPresenter2 presenter, int fromType) {
        if (presenter == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissionCode = new ArrayList<>();

                // On M and later the four permissions are checked in a fixed order, and only the
                // missing ones are collected. With camera and read access missing, for example,
                // the array becomes CAMERA then READ_EXTERNAL_STORAGE.
                if (ContextCompat.checkSelfPermission(presenter.getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionCode.add(Manifest.permission.RECORD_AUDIO);
                }

                if (ContextCompat.checkSelfPermission(presenter.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionCode.add(Manifest.permission.CAMERA);
                }

                if (ContextCompat.checkSelfPermission(presenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionCode.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(presenter.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionCode.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }


                if (permissionCode.size() > 0) {
                    String[] permission = new String[permissionCode.size()];
                    for (int i = 0; i < permissionCode.size(); i++) {
                        permission[i] = permissionCode.get(i);
                    }

                    // The missing list and fromType go to RequestPermissionActivity under
                    // "permissionCode" and "from_type". The method returns false right away,
                    // because the grant happens later in that activity.
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("permissionCode", permission);
                    bundle.putInt("from_type", fromType);

                    AppNavigator.startActivityWithBundle(presenter.getActivity(), RequestPermissionActivity.class, bundle);

                    return false;
                }
            } else {
                // Before M, each permission is checked in turn, and only the first missing one
                // produces a message naming the app. The method stops there, so a second missing
                // permission is reported on a later call.
                PackageManager packageManager = presenter.getActivity().getPackageManager();
                boolean hasRecordPermission = packageManager.checkPermission(Manifest.permission.RECORD_AUDIO, presenter.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;

                if (!hasRecordPermission) {
                    presenter.showMessage(StringFormatter.format(presenter.getString(R.string.permission_audio), presenter.getString(R.string.app_name)));
                    return false;
                }

                boolean hasCameraPermission = packageManager.checkPermission(Manifest.permission.CAMERA, presenter.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
                if (!hasCameraPermission) {
                    presenter.showMessage(StringFormatter.format(presenter.getString(R.string.permission_camera), presenter.getString(R.string.app_name)));
                    return false;
                }

                boolean hasWriteSdcardPermission = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, presenter.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
                if (!hasWriteSdcardPermission) {
                    presenter.showMessage(StringFormatter.format(presenter.getString(R.string.permission_write_storage), presenter.getString(R.string.app_name)));
                    return false;
                }

                boolean hasReadSdcardPermission = packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, presenter.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
                if (!hasReadSdcardPermission) {
                    presenter.showMessage(StringFormatter.format(presenter.getString(R.string.permission_read_storage), presenter.getString(R.string.app_name)));
                    return false;
                }

            }
            return true;
        } catch (Exception e) {
            Logger.logError(e);
        }
        return false;
    }

    /**
     * This asks for storage access only when write or read is missing. When both are already
     * granted it just logs.
     */
    public static void requestStoragePermission(FragmentPresenter2 rlPresenter, int requestCode, boolean isOpenScreenMode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean writeGranted = false;
            boolean readGranted = false;

            if (ContextCompat.checkSelfPermission(rlPresenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                writeGranted = true;
            }

            if (ContextCompat.checkSelfPermission(rlPresenter.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                readGranted = true;
            }

            Logger.d("requestStoragePermission", "writeGranted = " + writeGranted + " ,readGranted = " + readGranted +
                    " ,shouldWriteRational = " + ActivityCompat.shouldShowRequestPermissionRationale(rlPresenter.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    " ,shouldReadRational = " + ActivityCompat.shouldShowRequestPermissionRationale(rlPresenter.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE));

            if (!writeGranted || !readGranted) {
                // The system dialog is shown unless storage was recorded as refused for good and
                // AccountModeChecker enables the guide. In that case the app's settings page opens
                // instead. The result of the system request arrives in the activity's permission
                // callback under requestCode.
                if (!(UserPrefs.isStorageRejectForever() && AccountModeChecker.isPermissionGuideEnabled())) {
                    ActivityCompat.requestPermissions(rlPresenter.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                } else {
                    AppNavigator.openAppDetailsSettings(rlPresenter.getActivity());
                    Logger.d("requestStoragePermission", "should show custumize dialog for permission");
                }
                Logger.d("requestStoragePermission", "WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE");
            } else {
                Logger.d("requestStoragePermission", "权限都具备");
            }

        } else {
            // Before M nothing can be requested. A message is shown for each missing permission,
            // so both messages can appear one after the other.
            PackageManager packageManager = rlPresenter.context.getPackageManager();
            boolean hasWriteSdcardPermission = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, rlPresenter.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (!hasWriteSdcardPermission) {
                rlPresenter.showMessage(StringFormatter.format(rlPresenter.getString(R.string.permission_write_storage), rlPresenter.getString(R.string.app_name)));
            }

            // Below API 16 the read permission counts as missing without a check, so its message
            // is always shown there.
            boolean hasReadSdcardPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                    packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, rlPresenter.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (!hasReadSdcardPermission) {
                rlPresenter.showMessage(StringFormatter.format(rlPresenter.getString(R.string.permission_read_storage), rlPresenter.getString(R.string.app_name)));
            }
        }
    }

    /**
     * The record is loaded from the DAO by its key, the user id.
     */
    public static FollowHintRecord findFollowHintRecord(Long uid) {
        return DaoManager.getDaoSession().getFollowHintRecordDao().load(uid);
    }

    /**
     * The record is keyed by uid and stamped with the current time. insertOrReplace overwrites any
     * earlier record for the same user, so only the latest time is kept. Failures are logged and
     * not rethrown.
     */
    public static void saveFollowHint(long uid) {
        try {
            FollowHintRecord record = new FollowHintRecord(uid, System.currentTimeMillis());
            DaoManager.getDaoSession().getFollowHintRecordDao().insertOrReplace(record);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * The result is true for exactly five channels: LINE, WHATSAPP, MESSENGER, FACEBOOK and KAKAO.
     */
    public static boolean isSocialChannel(PP_SHARE_CHANNEL channel) {
        if (PP_SHARE_CHANNEL.LINE == channel ||
                PP_SHARE_CHANNEL.WHATSAPP == channel ||
                PP_SHARE_CHANNEL.MESSENGER == channel ||
                PP_SHARE_CHANNEL.FACEBOOK == channel ||
                PP_SHARE_CHANNEL.KAKAO == channel) {
            return true;
        }
        return false;
    }

    /**
     * Every "VIP" is removed, in upper case only, and what remains must be all digits. For
     * example, "VIP12" gives 12, while "vip12" keeps its letters and gives 0. Null or empty input
     * gives 0.
     */
    public static int parseVipNumber(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        String replaceStr = content.replace("VIP", "");
        if (TextUtils.isDigitsOnly(replaceStr)) {
            return Integer.valueOf(replaceStr);
        }
        return 0;
    }

    /**
     * The 2001 to 2003 values are also EVENT2001 to EVENT2003, so a matching event number passes
     * this check too.
     */
    public static final boolean isVipCode(int eventcode) {
        return VIPCODE2001 == eventcode || VIPCODE2002 == eventcode || VIPCODE2003 == eventcode || VIPCODE124 == eventcode;
    }

    /**
     * The first label that contains "vip" in any case is used, and later labels are not tried even
     * if it parses to 0. The match ignores case but the removal in parseVipNumber does not. So
     * "Vip5" yields 0 while "VIP5" yields 5.
     */
    public static int parseVipLevelFromList(List<String> labels) {
        if (ListUtils.isNotEmpty(labels)) {
            for (String label : labels) {
                if (!TextUtils.isEmpty(label) && label.toLowerCase(Locale.ENGLISH).contains("vip")) {
                    return parseVipNumber(label);
                }
            }
        }
        return 0;
    }

    /**
     * For the signed-in user the locally stored name is used, not the one in the UserInfo.
     * Html.fromHtml turns markup and entities into plain text. A null user gives "".
     */
    public static String getUserDisplayName(Constant.UserInfo user) {
        String displayName = "";
        if (user != null) {
            if (UserPrefs.getUserId() == user.getUId()) {
                displayName = Html.fromHtml(UserPrefs.getUserName()).toString();
            } else {
                displayName = Html.fromHtml(user.getUserName()).toString();
            }
        }
        return displayName;
    }

    /** The recharge dialog was opened from the live room (the source the dialog reports). */
    public static final int RECHARGE_FROM_LIVE = 1;

    /** A user's registerType when the account was made as a guest. */
    public static final int REGISTER_TYPE_GUEST = 1;

    /** Gift types the room answers with its own local message once bought: the red packet. */
    public static boolean isSpecialLiveType(int giftType) {
        // This compares the type with GiftModel.TYPE_REDPACK only.
        return giftType == GiftModel.TYPE_REDPACK;
    }

    /**
     * Only the value REGISTER_TYPE_GUEST, which is 1, counts as a guest account.
     */
    public static boolean isGuestRegister(int registerType) {
        return registerType == REGISTER_TYPE_GUEST;
    }

    /** The label a user shows: the first non-empty one of the user's labels, or "". */
    public static String getLabel(List<String> labels) {
        if (labels != null) {
            for (String label : labels) {
                if (!TextUtils.isEmpty(label)) {
                    return label;
                }
            }
        }
        return "";
    }

    /**
     * This follows the same rule as getUserDisplayName, using an id and a name instead of a
     * UserInfo. The passed name is not checked for null before it goes to Html.fromHtml.
     */
    public static String getDisplayNameForUser(long uId, String userName) {
        String displayName = "";
        if (UserPrefs.getUserId() == uId) {
            displayName = Html.fromHtml(UserPrefs.getUserName()).toString();
        } else {
            displayName = Html.fromHtml(userName).toString();
        }

        return displayName;
    }

    /**
     * The key is the user id, the room id, the room type and the current milliseconds, joined by
     * "-". Note that rid comes before roomType even though the parameters are in the other order.
     * User 7, rid 42, type 3 at time 1000 gives "7-42-3-1000", and two calls in the same
     * millisecond produce the same key.
     */
    public static String buildRoomKey(long roomType, long rid) {
        return UserPrefs.getUserId() + "-" + rid + "-" + roomType + "-" + System.currentTimeMillis();
    }

    /**
     * A null intent or a missing extra both give 0.
     */
    public static int getRegisterType(Intent intent) {
        if (intent != null)
            return intent.getIntExtra(extraRegisterType, 0);
        return 0;
    }

    /**
     * This always returns 61 and does not read the defaultLiveType field.
     */
    public static int getDefaultLiveType(Context context) {
        return 61;
    }

    /**
     * The year, the zero-based month and the day of month are joined as decimal text without
     * padding or separators. For month index 5 and day 9, the key is the year followed by "59".
     */
    public static String getDateKey() {
        Calendar cal = Calendar.getInstance();
        return String.valueOf(cal.get(Calendar.YEAR)) + cal.get(Calendar.MONTH) + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The channel is stored on the response first. COPY_LINK copies the response's copy link, not
     * its share URL, and shows a toast; no callback is called and shareToChannel is not reached.
     */
    public static void shareLive(final FragmentPresenter2 presenter, PP_SHARE_CHANNEL channel, LiveShareResponse shareResponse,
                                  String imageUrl, final ShareCallback callback) {

        shareResponse.setChannel(channel);

        if(PP_SHARE_CHANNEL.COPY_LINK == channel) {
            copyToClipboard(presenter, shareResponse.getCopyLink());
            presenter.showToast(R.string.live_share_copy_success);
        } else {
            if (presenter != null) {
                // A Facebook share is recorded in analytics before the request is built. This step
                // is skipped when the presenter is null.
                if (PP_SHARE_CHANNEL.FACEBOOK == channel) {
                    Analytics.track(new AnalyticsEvent(presenter.getActivity(), "e_fb_share_facebook"));
                }
            }

            String url;
            // INS and TWITTER get the "_600_600" image size and every other channel gets
            // "_100_100". The sized URL is what shareToChannel attaches.
            if (PP_SHARE_CHANNEL.INS == channel) {
                url = ImageUrlUtil.appendSizeSuffix(imageUrl, "_600_600");
            } else if (PP_SHARE_CHANNEL.TWITTER == channel) {
                url = ImageUrlUtil.appendSizeSuffix(imageUrl, "_600_600");
            } else {
                url = ImageUrlUtil.appendSizeSuffix(imageUrl, "_100_100");
            }

            shareToChannel(presenter, channel, shareResponse, url, callback);
        }
    }

    /**
     * This maps the third-party channel onto the server's ShareChannel enum. Any channel not
     * listed, COPY_LINK for example, becomes DEFAULT_SHARE.
     */
    public static ShareType.ShareChannel toShareChannel(PP_SHARE_CHANNEL channel) {
        ShareType.ShareChannel sc = ShareType.ShareChannel.DEFAULT_SHARE;
        if (PP_SHARE_CHANNEL.FACEBOOK == channel) {
            sc = ShareType.ShareChannel.FB;
        } else if(PP_SHARE_CHANNEL.MESSENGER == channel) {
            sc = ShareType.ShareChannel.MESSAGER;
        }else if (PP_SHARE_CHANNEL.WEIXIN_CIRCLE == channel) {
            sc = ShareType.ShareChannel.WECHATCIRCLE;
        } else if (PP_SHARE_CHANNEL.QQ == channel) {
            sc = ShareType.ShareChannel.QQFRIEND;
        } else if (PP_SHARE_CHANNEL.WEIXIN == channel) {
            sc = ShareType.ShareChannel.WECHATFRIEND;
        } else if (PP_SHARE_CHANNEL.QZONE == channel) {
            sc = ShareType.ShareChannel.QZONE;
        } else if (PP_SHARE_CHANNEL.SINA == channel) {
            sc = ShareType.ShareChannel.WEIBO;
        } else if (PP_SHARE_CHANNEL.TWITTER == channel) {
            sc = ShareType.ShareChannel.TW;
        } else if (PP_SHARE_CHANNEL.LINE == channel) {
            sc = ShareType.ShareChannel.LINE;
        } else if (PP_SHARE_CHANNEL.INS == channel) {
            sc = ShareType.ShareChannel.INS;
        }else if (PP_SHARE_CHANNEL.WHATSAPP == channel) {
            sc = ShareType.ShareChannel.WHATSAPP;
        }else if (PP_SHARE_CHANNEL.KAKAO == channel) {
            sc = ShareType.ShareChannel.KAKAOTALK;
        }
        return sc;
    }

    /**
     * The input has the form "count:width*height". Each part falls back to a default when missing
     * or not digits: count 9, width 12, height 12. A null result or an empty string leaves the
     * result untouched.
     */
    public static void parseSizeSpec(SizeSpec result, String str) {
        if(TextUtils.isEmpty(str) || result ==null ){
            return;
        }

        // Java's split drops trailing empty parts, so "5:" gives only ["5"] and reaches the size
        // defaults below.
        String[] values = str.split(":");

        // A missing or non-numeric count, as in ":40*30" or "x:40*30", becomes 9.
        if(TextUtils.isEmpty(values[0]) || !TextUtils.isDigitsOnly(values[0])){
            result.count = 9;
        }else{
            result.count = Integer.valueOf(values[0]);
        }

        // A string with no size part, or with an empty one such as "5::3", reaches this branch.
        // Both sides then default to 12.
        if(values.length < 2 || TextUtils.isEmpty(values[1])){
            result.width = 12;
            result.height = 12;
        }else{
            // The "*" is escaped because split takes a regular expression.
            String[] subValues = values[1].split("\\*");
            if(TextUtils.isEmpty(subValues[0]) || !TextUtils.isDigitsOnly(subValues[0])){
                result.width = 12;
            }else{
                // Each size is halved with integer division. "5:40*30" gives width 20 and height
                // 15, and an odd 41 gives 20.
                result.width = Integer.valueOf(subValues[0])/2;
            }

            // When the height is missing, as in "5:40", or not numeric, it becomes 12. A valid
            // width is still halved, so "5:40" gives width 20 and height 12.
            if(subValues.length < 2 || TextUtils.isEmpty(subValues[1]) || !TextUtils.isDigitsOnly(subValues[1])){
                result.height = 12;
            }else{
                result.height = Integer.valueOf(subValues[1])/2;
            }
        }
    }

    /**
     * Each key is optional and is copied only if present. A value that is not a string throws and
     * stops the whole parse. The static taskManor is replaced only at the end, so a failed parse
     * keeps the previous object. Empty input changes nothing.
     */
    public static void parseTaskReward(String taskRewardJson) {
        try {
            if (!TextUtils.isEmpty(taskRewardJson)) {
                JsonObject jsonObject = (new JsonParser()).parse(taskRewardJson).getAsJsonObject();
                TaskManor taskReward = new TaskManor();
                if (jsonObject.has("titleText")) {
                    taskReward.setTitleText(jsonObject.get("titleText").getAsString());
                }
                if (jsonObject.has("rewardText")) {
                    taskReward.setRewardText(jsonObject.get("rewardText").getAsString());
                }
                if (jsonObject.has("rewardIcon")) {
                    taskReward.setRewardIcon(jsonObject.get("rewardIcon").getAsString());
                }
                if (jsonObject.has("btnText")) {
                    taskReward.setBtnText(jsonObject.get("btnText").getAsString());
                }
                if (jsonObject.has("btnLink")) {
                    taskReward.setBtnLink(jsonObject.get("btnLink").getAsString());
                }
                taskManor = taskReward;
                Logger.log("parseTaskReward taskReward " + taskReward);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.INSTANCE.report(ex);
        }
    }


    /**
     * The static list is created before anything else, so it is non-null after any call, even with
     * empty input. An object without "taskId" is ignored. Each valid object is appended, even when
     * the same task id is already in the list.
     */
    public static void parseTaskRewards(String taskRwardJson) {
        try {
            if(taskRewardList == null){
                taskRewardList = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(taskRwardJson)) {
                JsonObject jsonObject = (new JsonParser()).parse(taskRwardJson).getAsJsonObject();
                if(jsonObject.has("taskId")) {
                    TaskReward taskReward = new TaskReward();
                    taskReward.setTaskId(jsonObject.get("taskId").getAsInt());
                    if (jsonObject.has("taskName")) {
                        taskReward.setTaskName(jsonObject.get("taskName").getAsString());
                    }
                    if (jsonObject.has("expireTime")) {
                        taskReward.setExpireTime(jsonObject.get("expireTime").getAsLong());
                    }
                    if(jsonObject.has("taskRewardList")) {
                        // The nested array is converted back to a string and deserialized into
                        // TaskRewardItem objects with a TypeToken. The call goes through the
                        // NBSGsonInstrumentation wrapper around Gson.
                        JsonArray subArray = jsonObject.get("taskRewardList").getAsJsonArray();
                        Gson gson = new Gson();
                        List<TaskRewardItem> subList = (List<TaskRewardItem>) NBSGsonInstrumentation.fromJson(gson, subArray.toString(), new TypeToken<List<TaskRewardItem>>() {
                        }.getType());
                        taskReward.setTaskRewardList(subList);
                    }
                    Logger.log("parseTaskReward taskReward " + taskReward);
                    // The append is the last step in the try. Any earlier exception therefore adds
                    // nothing, and the error is reported through ErrorReporter.
                    taskRewardList.add(taskReward);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.INSTANCE.report(ex);
        }
    }

    //加载res中的动画
    public static void loadResourceImage(SimpleDraweeView simpleDraweeView, int resourceId, boolean isPlay) {
        Uri u = Uri.parse("res:///" + resourceId);

        DraweeController mDraweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(u)
                        .setAutoPlayAnimations(isPlay)
                        .build();

        simpleDraweeView.setController(mDraweeController);
    }

    /**
     * The result is true only from API 18 onward, and only when the broadcast-using-hardware
     * preference is on.
     */
    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && UserPrefs.isBroadcastUsingHardware();
    }

    /**
     * A window brightness above 0 is an override between 0 and 1, scaled to 0 to 255. For example,
     * 0.5 gives 127. Otherwise the system setting is read, and if it cannot be found the result is
     * 0.
     */
    public static int getScreenBrightness(Activity activity) {
        int value = 0;
        if (activity.getWindow().getAttributes().screenBrightness > 0.0f) {
            return (int) (activity.getWindow().getAttributes().screenBrightness * 255);
        }
        try {
            value = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Logger.logError(e);
        }
        return value;
    }

    /**
     * A null view gives {0, 0} instead of throwing. Otherwise the array holds the view's screen x
     * and y.
     */
    public static int[] getViewLocationOnScreen(View view) {
        int[] location = new int[2];
        if (view == null) {
            return location;
        }
        view.getLocationOnScreen(location);
        return location;
    }

    /*判断坐标是否落在可见的View内，y坐标先加上偏移量再与屏幕位置比较*/
    public static boolean isTouchInView(View view, float x, float y, FragmentPresenter2 presenter) {
        // The test fails for a null view or a view that is not VISIBLE. An unmeasured view is
        // measured with unspecified constraints, so its natural size is used.
        boolean inView = false;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] location = getViewLocationOnScreen(view);
            if (view.getMeasuredHeight() == 0 || view.getMeasuredWidth() == 0) {
                view.measure(0, 0);
            }
            float screenY = y + ScreenUtils.getStatusBarHeight(presenter.context);
            // The bounds are strict, so a touch on an edge falls outside. For a view at (100, 300)
            // of size 50 by 40 with a 24-pixel status bar, x=120 and y=290 give screenY 314, which
            // is inside.
            if (x > location[0] && x < location[0] + view.getMeasuredWidth()
                    && screenY > location[1] && screenY < location[1] + view.getMeasuredHeight()) {
                inView = true;
            }
        }
        return inView;
    }

    /*打开直播游戏；首页存在且游戏未处于-2状态时发事件，否则直接打开游戏页*/
    public static boolean openLiveGame(FragmentPresenter2 presenter, LiveGameModel gameModel, long roomId, long anchorId,
                                       LiveListModel liveListModel) {
        try {
            // MainActivity is searched for in AppState.activityList. If it is absent, or the
            // game's progress is -2, the method opens the game page directly.
            boolean hasMainActivity = false;
            if (ListUtils.isNotEmpty(AppState.activityList)) {
                for (BaseUpActivity activity : AppState.activityList) {
                    if (activity instanceof MainActivity) {
                        hasMainActivity = true;
                        break;
                    }
                }
            }
            // In the event branch, the model receives the room data and goes out through
            // EventDispatcher. The method returns false because no screen is started here.
            if (gameModel.getProgress() != -2 && hasMainActivity) {
                gameModel.setLiveListModel(liveListModel);
                EventDispatcher.post(new GameOpenEvent(gameModel));
                new HashMap<>().put("key_1", UserPrefs.getCountryCode());
                // The "gameclicktimes" counter goes up by one on both normal paths, but not when
                // an exception occurs.
                int clickTimes = UserPrefs.getPrefs().getInt("gameclicktimes", 0);
                UserPrefs.getPrefs().edit().putInt("gameclicktimes", clickTimes + 1).apply();
                return false;
            }
            // Progress is set to -1 before the web view starts. The method returns true only on
            // this path.
            gameModel.setProgress(-1);
            startGameWebView(presenter, gameModel, roomId, anchorId, liveListModel);
            new HashMap<>().put("key_1", UserPrefs.getCountryCode());
            int clickTimes = UserPrefs.getPrefs().getInt("gameclicktimes", 0);
            UserPrefs.getPrefs().edit().putInt("gameclicktimes", clickTimes + 1).apply();
            return true;
        } catch (Exception e) {
            // If any step throws, the game page is still opened and the result is false.
            Logger.logError(e);
            startGameWebView(presenter, gameModel, roomId, anchorId, liveListModel);
            return false;
        }
    }

    /**
     * The game URL, room id and anchor id go into a WebViewModel. That model, the room data and
     * the game model travel as extras under webViewKey, roomInfoKey and liveGameModelKey.
     */
    private static void startGameWebView(FragmentPresenter2 presenter, LiveGameModel gameModel, long roomId, long anchorId,
                                         LiveListModel liveListModel) {
        WebViewModel webViewModel = new WebViewModel();
        webViewModel.setUrl(gameModel.getRedirectUrl());
        webViewModel.setRoomId(roomId);
        webViewModel.setAnchorId(anchorId);
        Intent intent = new Intent(presenter.getActivity(), WebViewGameActivity.class);
        intent.putExtra(webViewKey, webViewModel);
        intent.putExtra(roomInfoKey, liveListModel);
        intent.putExtra(liveGameModelKey, gameModel);
        // setFinishOnJump(true) is applied only when the host is a BaseUpActivity, and it is
        // applied before the jump.
        if (presenter.getActivity() instanceof BaseUpActivity) {
            ((BaseUpActivity) presenter.getActivity()).setFinishOnJump(true);
        }
        // The current activity is finished right after the game screen starts, so the caller's
        // screen goes away.
        presenter.getActivity().startActivity(intent);
        presenter.getActivity().finish();
    }

    /*添加开播时支持的直播类型*/
    public static void addSupportedLiveTypes(RoomAnchorLiveStart.Request.Builder builder) {
        // A null builder does nothing. Otherwise fixed ids are added to the builder's lists: 61
        // and 60 to the live types, and 61 to the multi-live, mf-live and PK lists. 61 is also the
        // value getDefaultLiveType returns.
        if (builder != null) {
            builder.addLiveTypeIds(61);
            builder.addLiveTypeIds(60);
            builder.addMultiliveTypeIds(61);
            builder.addMfLiveTypeIds(61);
            builder.addPkLiveTypeIds(61);
        }
    }

}
