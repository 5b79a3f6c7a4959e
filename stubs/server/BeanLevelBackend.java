package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.ActivityBeanLevelConfig;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.LongUnaryOperator;

/**
 * Part of the stand-in backend: the bean reward activity. The operator sets its levels (the exp
 * each needs, its goods, its privilege and the privilege's price); once it has levels, it is open to
 * every user. A user's exp is the experience the user earned (ProfileBackend: the gifts sent and
 * received, the check-ins), the user's beans are the user's coins (WalletBackend), and the user's
 * level is the highest one the exp reaches. A level's goods are received once and its privilege
 * bought once (paid in GiftBackend's diamonds), both only once the level is reached. The level
 * asked for comes as the request's activityId.
 */
final class BeanLevelBackend {

    private static final class Level {
        final int level;
        final int exp;
        final String goodsName;
        final String privilegeName;
        final long privilegeDiamond;

        Level(int level, int exp, String goodsName, String privilegeName, long privilegeDiamond) {
            this.level = level;
            this.exp = exp;
            this.goodsName = goodsName;
            this.privilegeName = privilegeName;
            this.privilegeDiamond = privilegeDiamond;
        }
    }

    private final GiftBackend gifts;
    private final TreeMap<Integer, Level> levels = new TreeMap<>();
    /** A user's experience (the profile part tells it). */
    LongUnaryOperator exp = uid -> 0L;
    /** A user's coins, the beans (the wallet tells them). */
    LongUnaryOperator coins = uid -> 0L;
    private final Map<Long, Set<Integer>> received = new HashMap<>();
    private final Map<Long, Set<Integer>> bought = new HashMap<>();

    BeanLevelBackend(GiftBackend gifts) {
        this.gifts = gifts;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/activity/activity/bean/level/config", this::config);
        endpoints.put("/activity/activity/bean/level/receive", this::receive);
        endpoints.put("/activity/activity/bean/level/buy/privilege", this::buyPrivilege);
    }

    synchronized void addLevel(int level, int exp, String goodsName, String privilegeName, long privilegeDiamond) {
        levels.put(level, new Level(level, exp, goodsName, privilegeName, privilegeDiamond));
    }

    /** Whether the bean rewards are open to the user: the activity has levels. */
    synchronized boolean open(long uid) {
        return !levels.isEmpty();
    }

    private int levelOf(long exp) {
        int level = 0;
        for (Level l : levels.values()) {
            if (l.exp <= exp) {
                level = l.level;
            }
        }
        return level;
    }

    private ResultResponse.Result config(StubServer.Call call) throws InvalidProtocolBufferException {
        ActivityBeanLevelConfig.Request.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        // the exp and the beans are asked for outside this part's lock (the profile part asks it whether it is open)
        long exp = this.exp.applyAsLong(call.uid);
        long beans = coins.applyAsLong(call.uid);
        synchronized (this) {
            return config(call.uid, exp, beans);
        }
    }

    private ResultResponse.Result config(long uid, long exp, long beans) {
        int level = levelOf(exp);
        Level next = levels.higherEntry(level) != null ? levels.higherEntry(level).getValue() : null;
        ActivityBeanLevelConfig.Response.Builder response = ActivityBeanLevelConfig.Response.newBuilder().setLevel(level)
                .setExp((int) exp).setTotalExp(next != null ? next.exp : (int) exp).setCurrentBean(beans)
                .addAllReceiveGoods(received.getOrDefault(uid, new LinkedHashSet<>()))
                .addAllReceivePrivilege(bought.getOrDefault(uid, new LinkedHashSet<>()));
        for (Level l : levels.values()) {
            response.addList(ActivityBeanLevelConfig.TaskLevelConfigList.newBuilder().setLevel(l.level).setExp(l.exp)
                    .setGoodsName(l.goodsName).setPrivilegeGoodsDiamond(l.privilegeDiamond).setPrivilegeGoodsOriDiamond(l.privilegeDiamond)
                    .addPrivilegeConfig(ActivityBeanLevelConfig.PrivilegeConfig.newBuilder().setGoodsName(l.privilegeName)
                            .setGoodsAmount(1).setType(1)));
        }
        return StubServer.success(response.build());
    }

    /** The level the request asks for (its activityId), null when there is no such level. */
    private Level asked(StubServer.Call call) {
        for (String pair : call.query.split("&")) {
            if (pair.startsWith("activityId=")) {
                try {
                    return levels.get(Integer.parseInt(pair.substring("activityId=".length())));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private ResultResponse.Result receive(StubServer.Call call) {
        long exp = this.exp.applyAsLong(call.uid);
        synchronized (this) {
            return receive(call, exp);
        }
    }

    private ResultResponse.Result receive(StubServer.Call call, long exp) {
        Level level = asked(call);
        if (call.uid == 0 || level == null) {
            return StubServer.code(call.uid == 0 ? ResultResponse.Code.SC_NEED_REGISTER : ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        if (levelOf(exp) < level.level) {
            return StubServer.code(ResultResponse.Code.SC_PERMISSIONUSE_LOW_PERMISSION);
        }
        boolean first = received.computeIfAbsent(call.uid, k -> new LinkedHashSet<>()).add(level.level);
        return StubServer.code(first ? ResultResponse.Code.SC_SUCCESS : ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE);
    }

    private ResultResponse.Result buyPrivilege(StubServer.Call call) {
        long exp = this.exp.applyAsLong(call.uid);
        synchronized (this) {
            return buyPrivilege(call, exp);
        }
    }

    private ResultResponse.Result buyPrivilege(StubServer.Call call, long exp) {
        Level level = asked(call);
        if (call.uid == 0 || level == null) {
            return StubServer.code(call.uid == 0 ? ResultResponse.Code.SC_NEED_REGISTER : ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        if (levelOf(exp) < level.level) {
            return StubServer.code(ResultResponse.Code.SC_PERMISSIONUSE_LOW_PERMISSION);
        }
        Set<Integer> mine = bought.computeIfAbsent(call.uid, k -> new LinkedHashSet<>());
        if (mine.contains(level.level)) {
            return StubServer.code(ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE);
        }
        long balance = gifts.diamonds(call.uid);
        if (balance < level.privilegeDiamond) {
            return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
        }
        gifts.setDiamonds(call.uid, balance - level.privilegeDiamond);
        mine.add(level.level);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }
}
