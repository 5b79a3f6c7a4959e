package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;
import com.ixdevex.uplive.proto.MallGuardConfig;
import com.ixdevex.uplive.proto.MallGuardSend;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in backend's guardians: the guard offer (grades, each with price options of a number of
 * days, set by the operator: {@code StubServer.addGuardPrice}), and who guards whom until when. A
 * guard is bought with diamonds (GiftBackend's); buying again for the same host takes the grade
 * bought and adds the days to what is left. The lists count time left in tenths of a day, negative
 * once a guard has ended.
 */
final class GuardBackend {

    private static final long TENTH_OF_DAY = TimeUnit.DAYS.toMillis(1) / 10;

    private static final class Price {
        final int grade;
        final int id;
        final long price;
        final int days;

        Price(int grade, int id, long price, int days) {
            this.grade = grade;
            this.id = id;
            this.price = price;
            this.days = days;
        }
    }

    private static final class Guard {
        final long guardian;
        final long host;
        int grade;
        long until;

        Guard(long guardian, long host) {
            this.guardian = guardian;
            this.host = host;
        }
    }

    private final Backend backend;
    private final GiftBackend gifts;
    private final ProfileBackend profiles;
    private final Map<Integer, Price> prices = new TreeMap<>();
    private final List<Guard> guards = new ArrayList<>();

    GuardBackend(Backend backend, GiftBackend gifts, ProfileBackend profiles) {
        this.backend = backend;
        this.gifts = gifts;
        this.profiles = profiles;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/mall/mall/guard/config", this::config);
        endpoints.put("/mall/mall/guard/send", this::send);
        endpoints.put("/mall/mall/guard/withGrade/listInfo", this::listInfo);
    }

    synchronized void addPrice(int grade, int priceId, long price, int days) {
        prices.put(priceId, new Price(grade, priceId, price, days));
    }

    /** The hosts the user guards now, each with the grade of the guard. */
    synchronized Map<Long, Integer> guardedHosts(long guardian) {
        Map<Long, Integer> hosts = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (Guard guard : guards) {
            if (guard.guardian == guardian && guard.until > now) {
                hosts.put(guard.host, guard.grade);
            }
        }
        return hosts;
    }

    private Guard find(long guardian, long host) {
        for (Guard guard : guards) {
            if (guard.guardian == guardian && guard.host == host) {
                return guard;
            }
        }
        return null;
    }

    /** The offer, with the grade the caller guards the host with now (0: none). */
    private synchronized ResultResponse.Result config(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGuardConfig.Request request = MallGuardConfig.Request.parseFrom(call.body);
        Map<Integer, MallGuardConfig.GradeInfo.Builder> grades = new TreeMap<>();
        for (Price price : prices.values()) {
            grades.computeIfAbsent(price.grade, g -> MallGuardConfig.GradeInfo.newBuilder().setGrade(g))
                    .addGuardPriceConfig(MallGuardConfig.guardPriceConfig.newBuilder().setId(price.id).setPrice(price.price));
        }
        MallGuardConfig.Response.Builder response = MallGuardConfig.Response.newBuilder();
        for (MallGuardConfig.GradeInfo.Builder grade : grades.values()) {
            response.addGradeInfo(grade);
        }
        Guard guard = find(call.uid, request.getAnchorUid());
        if (guard != null && guard.until > System.currentTimeMillis()) {
            response.addGuardLevels(guard.grade).setGuardLevel(guard.grade);
        }
        return StubServer.success(response.build());
    }

    /** The caller becomes the host's guardian with a price option, paid in diamonds. */
    private synchronized ResultResponse.Result send(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGuardSend.Request request = MallGuardSend.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Price price = prices.get(request.getPriceId());
        if (price == null || backend.account(request.getAnchorUid()) == null || request.getAnchorUid() == call.uid) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        long left;
        synchronized (gifts) {
            long balance = gifts.diamonds(call.uid);
            if (balance < price.price) {
                return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
            }
            left = balance - price.price;
            gifts.setDiamonds(call.uid, left);
        }
        long now = System.currentTimeMillis();
        Guard guard = find(call.uid, request.getAnchorUid());
        if (guard == null) {
            guard = new Guard(call.uid, request.getAnchorUid());
            guards.add(guard);
        }
        guard.grade = price.grade;
        guard.until = Math.max(now, guard.until) + TimeUnit.DAYS.toMillis(price.days);
        return StubServer.success(MallGuardSend.Response.newBuilder().setDiamond(left)
                .setGrade(profiles.grade(call.uid)).setGuardInfo(guardInfo(guard, now)).build());
    }

    /** Who guards the user, and whom the user guards. */
    private synchronized ResultResponse.Result listInfo(StubServer.Call call) throws InvalidProtocolBufferException {
        long uid = MallGiftGuardWithGradeListInfo.Request.parseFrom(call.body).getUid();
        long now = System.currentTimeMillis();
        MallGiftGuardWithGradeListInfo.Response.Builder response = MallGiftGuardWithGradeListInfo.Response.newBuilder();
        for (Guard guard : guards) {
            if (guard.host == uid) {
                response.addGuardInfo(guardInfo(guard, now));
            }
            if (guard.guardian == uid) {
                Backend.Account host = backend.account(guard.host);
                response.addGuardHost(MallGiftGuardWithGradeListInfo.GuardHost.newBuilder().setUid(guard.host)
                        .setName(host.username).setUrl(host.avatar).setGender(host.gender)
                        .setGrade(profiles.grade(guard.host)).setGuardLevel(guard.grade)
                        .setTimeLeft(timeLeft(guard, now)));
            }
        }
        return StubServer.success(response.build());
    }

    private MallGiftGuardWithGradeListInfo.GuardInfo guardInfo(Guard guard, long now) {
        Backend.Account guardian = backend.account(guard.guardian);
        return MallGiftGuardWithGradeListInfo.GuardInfo.newBuilder().setUid(guard.guardian)
                .setName(guardian.username).setUrl(guardian.avatar).setGender(guardian.gender)
                .setGrade(profiles.grade(guard.guardian)).setGuardLevel(guard.grade)
                .setTimeLeft(timeLeft(guard, now)).build();
    }

    /** Tenths of a day left (rounded up), or since the end (negative, rounded up too). */
    private static long timeLeft(Guard guard, long now) {
        long millis = guard.until - now;
        return millis >= 0 ? (millis + TENTH_OF_DAY - 1) / TENTH_OF_DAY : -((-millis + TENTH_OF_DAY - 1) / TENTH_OF_DAY);
    }
}
