package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * How the bean reward's answers are told apart, by the result code's ordinal: 1 done, 2 the level
 * is not reached yet, 3 done before; 0 for any other code.
 */
public final class ResultCodeMapping {

    public static final int[] receiveCodeSwitchMap = new int[ResultResponse.Code.values().length];
    public static final int[] buyPrivilegeCodeSwitchMap = new int[ResultResponse.Code.values().length];

    static {
        for (int[] map : new int[][]{receiveCodeSwitchMap, buyPrivilegeCodeSwitchMap}) {
            map[ResultResponse.Code.SC_SUCCESS.ordinal()] = 1;
            map[ResultResponse.Code.SC_PERMISSIONUSE_LOW_PERMISSION.ordinal()] = 2;
            map[ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE.ordinal()] = 3;
        }
    }

    private ResultCodeMapping() {
    }
}
