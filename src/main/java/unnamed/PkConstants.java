/*
 * Shared integer and string constants for the PK and revenge flows: small state codes, string key
 * names, message codes and one delay. State codes restart at 0 in each group, so a number such as
 * 1 means something only next to the group it was taken from. The message codes and the key names
 * are each unique within the class, so a code or key cannot be confused with another of its kind.
 */
package unnamed;

public class PkConstants {
    /**
     * This is a two-value state pair; 0 and 1 carry no meaning outside this pair, since the groups
     * below reuse the same numbers.
     */
    public static final int PK_STATE_IDLE = 0;
    public static final int PK_STATE_ACTIVE = 1;

    /**
     * There are three punish states, in order 0, 1 and 2; the same numbers recur in the
     * PUNISH_OPTION_* and REVENGE_STATE_* groups, so compare only within one group.
     */
    public static final int PUNISH_STATE_NONE = 0;
    public static final int PUNISH_STATE_SHOWN = 1;
    public static final int PUNISH_STATE_DONE = 2;

    public static final int THEME_STATE_NONE = 0;
    public static final int THEME_STATE_SHOWN = 1;

    /**
     * The delay is in milliseconds: 30 * 1000 = 30000, which is thirty seconds, and the int
     * product fits easily before it widens to long.
     */
    public static final long DELAY_MS = 30 * 1000;

    public static final String LIVE_MSG_KEY = "liveMsg";

    /**
     * These are string key names; every key value in this class differs from every other, so two
     * keys never collide.
     */
    public static final String PK_UUID_KEY = "pkUuid";
    public static final String PK_LEFT_TIME_KEY = "pkLeftTime";
    public static final String PK_MODEL_KEY = "pkModel";
    public static final String HOST_INFO_KEY = "hostInfo";
    public static final String Z_HOST_INFO_KEY = "zHostInfo";
    public static final String HAS_PUNISH_KEY = "hasPunish";
    public static final String PUNISH_LEFT_TIME_KEY = "punishLeftTime";
    public static final String THEME_SHOW_FLAG_KEY = "themeShowFlag";
    public static final String PUNISH_SHOW_FLAG_KEY = "punishShowFlag";
    public static final String THEME_RESULT_KEY = "themeResult";
    public static final String PUNISH_RESULT_KEY = "punishResult";
    public static final String PUNISH_OPTION_LEFT_TIME_KEY = "punishOptionLeftTime";

    public static final int REVENGE_STATE_NONE = 0;
    public static final int REVENGE_STATE_ACTIVE = 1;
    public static final int REVENGE_STATE_DONE = 2;
    public static final String IS_REVENGE_KEY = "isRevenge";
    public static final String REVENGE_UID_KEY = "revengeUid";

    /**
     * Message codes are interleaved with key names and are not sequential (50–55, 60, 62, 64–70,
     * 75, 77–81), but no two codes share a value.
     */
    public static final int MSG_PK_START = 50;
    public static final String REVENGE_SHOW_FLAG_KEY = "revengeShowFlag";
    public static final int MSG_PK_END = 51;
    public static final String IN_REVENGE_PREPARATION_KEY = "inRevengePreparation";
    public static final int MSG_PK_PUNISH = 52;
    public static final String PREPARATION_PROCESS_KEY = "preparationProcess";
    public static final int MSG_PK_THEME = 53;
    public static final String PREPARATION_TOTAL_KEY = "preparationTotal";
    public static final int MSG_PK_RESULT = 54;
    public static final String REVENGE_PREPARATION_LEFT_TIME_KEY = "revengePreparationLeftTime";
    public static final int MSG_PK_PREPARE = 55;
    public static final String ROOM_ID_KEY = "roomId";
    /**
     * The value 78 is declared between 55 and 60 yet is numerically after 77, so declaration order
     * does not follow code order.
     */
    public static final int MSG_REVENGE_PREPARE = 78;
    public static final String Z_ROOM_ID_KEY = "zRoomId";
    public static final int MSG_REVENGE_START = 60;
    public static final String UI_DESTROY_KEY = "uiDestroy";
    public static final int MSG_PK_STATUS = 70;
    public static final String PK_STATUS_LEFT_TIME_KEY = "pkStatusLeftTime";
    public static final int MSG_REVENGE_STAR = 75;
    public static final String REVENGE_STAR_RATIO_KEY = "revengeStarRatio";
    public static final int MSG_REVENGE_END = 77;
    public static final String NEXT_REVENGE_KEY = "nextRevenge";
    public static final int MSG_REPUSH = 79;
    public static final String IS_RE_PUSH_KEY = "isRePush";

    public static final int MSG_PUNISH_SHOW = 65;
    public static final int MSG_THEME_SHOW = 66;
    public static final int MSG_PK_SYNC = 67;
    public static final int MSG_PK_NOTICE = 68;
    public static final int MSG_REVENGE_NOTICE = 62;
    public static final int MSG_REVENGE_RESULT = 64;
    public static final int MSG_PK_END_NOTICE = 69;
    public static final int MSG_PK_EXTRA = 80;
    public static final int MSG_PK_EXTRA_END = 81;
    /**
     * The result and punish-option states reuse 0, 1 and 2, just like the state groups above.
     */
    public static final int PK_RESULT_NONE = 0;
    public static final int PK_RESULT_DONE = 1;
    public static final int PUNISH_OPTION_NONE = 0;
    public static final int PUNISH_OPTION_SHOWN = 1;
    public static final int PUNISH_OPTION_DONE = 2;
}
