package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.CheckinInfo;
import com.ixdevex.uplive.proto.CheckinSubmit;
import com.ixdevex.uplive.proto.FollowFansList;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.ReportAdd;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserBlockAdd;
import com.ixdevex.uplive.proto.UserBlockDelete;
import com.ixdevex.uplive.proto.UserBlockList;
import com.ixdevex.uplive.proto.UserVisitorListGet;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's profile part: profiles as a viewer sees them (the account's fields, the
 * follows of LiveFeeds, the diamonds of GiftBackend), the follow and fans lists, who blocked whom,
 * profile visits, reports, daily check-ins, and the gifts given (from which the rank lists are
 * counted). Each endpoint works on that state; a request without a
 * session is refused where it needs one.
 */
final class ProfileBackend {

    /** The check-in week: (reward type, count) a day; type 1 is diamonds, 2 experience, 3 a gift. */
    private static final int[][] WEEK = {{1, 10}, {2, 20}, {1, 20}, {3, 1}, {1, 30}, {2, 50}, {1, 50}};

    private static final class Extra {
        int grade = 1;
        int checkinDays;
        long lastCheckinDay = Long.MIN_VALUE;
    }

    private static final class Gift {
        final long from;
        final long to;
        final long diamonds;
        final LocalDateTime time;

        Gift(long from, long to, long diamonds, LocalDateTime time) {
            this.from = from;
            this.to = to;
            this.diamonds = diamonds;
            this.time = time;
        }
    }

    private final Backend backend;
    private final GiftBackend diamonds;
    private final Map<Long, Extra> extras = new HashMap<>();
    private final Map<Long, Set<Long>> blocked = new HashMap<>();
    private final Map<Long, Map<Long, Long>> visitors = new HashMap<>();
    private final List<Gift> given = Collections.synchronizedList(new ArrayList<>());
    private final Map<Long, List<Integer>> reports = new HashMap<>();

    /** How many posts a user has (the feed's part tells it). */
    java.util.function.LongToIntFunction posts = uid -> 0;

    ProfileBackend(Backend backend, GiftBackend gifts) {
        this.backend = backend;
        this.diamonds = gifts;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/service/profile/get", this::profileGet);
        endpoints.put("/service/follow/user/list", this::followList);
        endpoints.put("/service/follow/fans/list", this::fansList);
        endpoints.put("/service/user/block/add", this::block);
        endpoints.put("/service/user/block/delete", this::unblock);
        endpoints.put("/service/user/block/list", this::blockList);
        endpoints.put("/service/user/visitor/list/get", this::visitorList);
        endpoints.put("/checkin/checkin/info", this::checkinInfo);
        endpoints.put("/checkin/checkin/submit", this::checkinSubmit);
        endpoints.put("/service/report/add", this::report);
        endpoints.put("/events/ranking/host/receive/rank", call -> rank(call, Side.RECEIVER));
        endpoints.put("/events/ranking/user/send", call -> rank(call, Side.SENDER));
        endpoints.put("/events/ranking/contribution/rank", call -> rank(call, Side.CONTRIBUTOR));
    }

    /** A user's grade. */
    synchronized int grade(long uid) {
        return extra(uid).grade;
    }

    private Extra extra(long uid) {
        return extras.computeIfAbsent(uid, k -> new Extra());
    }

    private static Set<Long> of(Map<Long, Set<Long>> relation, long uid) {
        return relation.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** 0 none, 1 viewer follows target, 2 target follows viewer, 3 both, 4 viewer blocked target. */
    private int followType(long viewer, long target) {
        if (of(blocked, viewer).contains(target)) {
            return 4;
        }
        return (backend.feeds.isFollowing(viewer, target) ? 1 : 0) + (backend.feeds.isFollowing(target, viewer) ? 2 : 0);
    }

    /** The users uid follows (followed true) or who follow uid. */
    private List<Long> follows(long uid, boolean followed) {
        List<Long> list = new ArrayList<>();
        for (Backend.Account account : backend.accounts()) {
            if (followed ? backend.feeds.isFollowing(uid, account.uid) : backend.feeds.isFollowing(account.uid, uid)) {
                list.add(account.uid);
            }
        }
        return list;
    }

    /** A gift of diamonds from one user to another, counted on the rank lists (GiftBackend's sends call it). */
    void recordGift(long from, long to, long diamonds) {
        given.add(new Gift(from, to, diamonds, LocalDateTime.now(ZoneOffset.UTC)));
    }

    private ResultResponse.Result profileGet(StubServer.Call call) throws InvalidProtocolBufferException {
        ProfileGet.Request request = ProfileGet.Request.parseFrom(call.body);
        long uid = request.getVuid() != 0 ? request.getVuid() : call.uid;
        synchronized (this) {
            Backend.Account account = backend.account(uid);
            if (account == null) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            if (call.uid != 0 && call.uid != uid) {
                visitors.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(call.uid);
                visitors.get(uid).put(call.uid, System.currentTimeMillis());
            }
            ProfileGet.Response.Builder response = ProfileGet.Response.newBuilder().setUid(uid)
                    .setUsername(account.username).setAvatar(account.avatar).setGender(account.gender)
                    .setCountryCode(account.countryCode).setSignature(account.signature)
                    .setFollowType(call.uid != 0 && call.uid != uid ? followType(call.uid, uid) : 0)
                    .setFollowTotal(follows(uid, true).size()).setFanTotal(follows(uid, false).size())
                    .setGrade(extra(uid).grade).setUpliveCode(account.upliveCode)
                    .setDynamicCount(posts.applyAsInt(uid));
            if (call.uid == uid) {
                response.setDiamond(diamonds.diamonds(uid)).setSetting(account.setting);
            }
            return StubServer.success(response.build());
        }
    }

    private FollowUserList.FollowUser user(long viewer, long uid) {
        Backend.Account account = backend.account(uid);
        return FollowUserList.FollowUser.newBuilder().setUid(uid).setUsername(account.username)
                .setAvatar(account.avatar).setGender(account.gender).setGrade(extra(uid).grade)
                .setFollowType(followType(viewer, uid)).setCountryCode(account.countryCode)
                .setSignature(account.signature).build();
    }

    /** The latest first. */
    private static <T> List<T> reversed(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        items.forEach(list::add);
        Collections.reverse(list);
        return list;
    }

    private ResultResponse.Result followList(StubServer.Call call) throws InvalidProtocolBufferException {
        long uid = FollowUserList.Request.parseFrom(call.body).getUid();
        synchronized (this) {
            FollowUserList.Response.Builder response = FollowUserList.Response.newBuilder();
            for (long followed : follows(uid != 0 ? uid : call.uid, true)) {
                response.addUsers(user(call.uid, followed));
            }
            return StubServer.success(response.build());
        }
    }

    private ResultResponse.Result fansList(StubServer.Call call) throws InvalidProtocolBufferException {
        long uid = FollowFansList.Request.parseFrom(call.body).getUid();
        long owner = uid != 0 ? uid : call.uid;
        synchronized (this) {
            FollowFansList.Response.Builder response = FollowFansList.Response.newBuilder();
            for (long fan : follows(owner, false)) {
                response.addUsers(user(call.uid, fan));
            }
            return StubServer.success(response.build());
        }
    }

    /** Blocking also ends the follows between the two. */
    private ResultResponse.Result block(StubServer.Call call) throws InvalidProtocolBufferException {
        long target = UserBlockAdd.Request.parseFrom(call.body).getFuid();
        synchronized (this) {
            if (call.uid == 0 || backend.account(target) == null || target == call.uid) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            of(blocked, call.uid).add(target);
            backend.feeds.removeFollow(call.uid, target);
            backend.feeds.removeFollow(target, call.uid);
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
    }

    private ResultResponse.Result unblock(StubServer.Call call) throws InvalidProtocolBufferException {
        long target = UserBlockDelete.Request.parseFrom(call.body).getFuid();
        synchronized (this) {
            if (call.uid == 0) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            of(blocked, call.uid).remove(target);
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
    }

    private synchronized ResultResponse.Result blockList(StubServer.Call call) {
        UserBlockList.Response.Builder response = UserBlockList.Response.newBuilder();
        for (long uid : reversed(of(blocked, call.uid))) {
            Backend.Account account = backend.account(uid);
            response.addUsers(UserBlockList.BlockedUser.newBuilder().setUid(uid).setUsername(account.username)
                    .setAvatar(account.avatar).setGender(account.gender).setGrade(extra(uid).grade));
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result visitorList(StubServer.Call call) {
        UserVisitorListGet.Response.Builder response = UserVisitorListGet.Response.newBuilder();
        Map<Long, Long> visits = visitors.getOrDefault(call.uid, Collections.emptyMap());
        for (Map.Entry<Long, Long> visit : reversed(visits.entrySet())) {
            Backend.Account account = backend.account(visit.getKey());
            response.addVisitors(UserVisitorListGet.Visitor.newBuilder().setUid(account.uid)
                    .setUsername(account.username).setAvatar(account.avatar).setGender(account.gender)
                    .setGrade(extra(account.uid).grade).setVisitTime(visit.getValue()));
        }
        return StubServer.success(response.build());
    }

    /** Keeps a report of a user (reason 1 to 5); the reported user must exist. */
    private ResultResponse.Result report(StubServer.Call call) throws InvalidProtocolBufferException {
        ReportAdd.Request request = ReportAdd.Request.parseFrom(call.body);
        synchronized (this) {
            if (call.uid == 0 || backend.account(request.getUid()) == null || request.getReason() < 1 || request.getReason() > 5) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            reports.computeIfAbsent(request.getUid(), k -> new ArrayList<>()).add(request.getReason());
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
    }

    private static long today() {
        return LocalDate.now(ZoneOffset.UTC).toEpochDay();
    }

    /** Whether the user has checked in today (a family's check-in task reads it). */
    synchronized boolean checkedInToday(long uid) {
        return extra(uid).lastCheckinDay == today();
    }

    /** The days checked in in a row, as of today (a missed day starts them again). */
    private static int daysInRow(Extra extra) {
        return extra.lastCheckinDay >= today() - 1 ? extra.checkinDays : 0;
    }

    private synchronized ResultResponse.Result checkinInfo(StubServer.Call call) {
        if (backend.account(call.uid) == null) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Extra extra = extra(call.uid);
        CheckinInfo.Response.Builder response = CheckinInfo.Response.newBuilder()
                .setCheckinDays(Math.min(daysInRow(extra), WEEK.length))
                .setCheckinEnabled(extra.lastCheckinDay != today());
        for (int day = 1; day <= WEEK.length; day++) {
            response.addConfigs(CheckinInfo.Config.newBuilder().setDay(day).setType(WEEK[day - 1][0])
                    .setCount(WEEK[day - 1][1]).setGiftName(WEEK[day - 1][0] == 3 ? "Rose" : ""));
        }
        return StubServer.success(response.build());
    }

    /** Checks in for today: refused if done already today; the day's reward is given. */
    private synchronized ResultResponse.Result checkinSubmit(StubServer.Call call) {
        Backend.Account account = backend.account(call.uid);
        if (account == null) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Extra extra = extra(call.uid);
        if (extra.lastCheckinDay == today()) {
            return StubServer.code(ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE);
        }
        extra.checkinDays = daysInRow(extra) + 1;
        extra.lastCheckinDay = today();
        int[] reward = WEEK[Math.min(extra.checkinDays, WEEK.length) - 1];
        if (reward[0] == 1) {
            diamonds.setDiamonds(call.uid, diamonds.diamonds(call.uid) + reward[1]);
        }
        return StubServer.success(CheckinSubmit.Response.newBuilder().setRewardType(reward[0]).setAmount(reward[1])
                .setGiftName(reward[0] == 3 ? "Rose" : "").setCheckinDays(Math.min(extra.checkinDays, WEEK.length))
                .setContinuousDays(extra.checkinDays).setDiamondBalance(diamonds.diamonds(call.uid)).build());
    }

    private enum Side { RECEIVER, SENDER, CONTRIBUTOR }

    /** The start of the rank period of a date type (null: all time); before is the period before. */
    private static LocalDateTime periodStart(String dateType, boolean before, LocalDateTime now) {
        switch (dateType) {
            case "hour":
                return now.truncatedTo(ChronoUnit.HOURS).minusHours(before ? 1 : 0);
            case "day":
            case "_day":
            case "PK_DAY":
                return now.truncatedTo(ChronoUnit.DAYS).minusDays(before ? 1 : 0);
            case "week":
            case "_week":
                return now.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(before ? 1 : 0);
            case "_month":
            case "month":
            case "_month_":
            case "FANS_MONTH":
                return now.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1).minusMonths(before ? 1 : 0);
            default:
                return null;
        }
    }

    private static LocalDateTime periodEnd(String dateType, LocalDateTime start) {
        switch (dateType) {
            case "hour":
                return start.plusHours(1);
            case "day":
            case "_day":
            case "PK_DAY":
                return start.plusDays(1);
            case "week":
            case "_week":
                return start.plusWeeks(1);
            default:
                return start.plusMonths(1);
        }
    }

    /** The users by their diamonds within the period (start null: all time), the most first. */
    private List<Map.Entry<Long, Long>> ranked(Side side, LocalDateTime start, LocalDateTime end, long uid) {
        Map<Long, Long> totals = new HashMap<>();
        List<Gift> all;
        synchronized (given) {
            all = new ArrayList<>(given);
        }
        for (Gift gift : all) {
            if (start != null && (gift.time.isBefore(start) || !gift.time.isBefore(end))) {
                continue;
            }
            if (side == Side.CONTRIBUTOR && gift.to != uid) {
                continue;
            }
            totals.merge(side == Side.RECEIVER ? gift.to : gift.from, gift.diamonds, Long::sum);
        }
        List<Map.Entry<Long, Long>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort((a, b) -> b.getValue().equals(a.getValue()) ? Long.compare(a.getKey(), b.getKey())
                : Long.compare(b.getValue(), a.getValue()));
        return ranked;
    }

    /** A host's place on this month's list of hosts by diamonds received (0: not on it), and how many hosts it holds. */
    synchronized int[] monthPlace(long host) {
        LocalDateTime start = periodStart("month", false, LocalDateTime.now(ZoneOffset.UTC));
        List<Map.Entry<Long, Long>> ranked = ranked(Side.RECEIVER, start, periodEnd("month", start), 0L);
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).getKey() == host) {
                return new int[]{i + 1, ranked.size()};
            }
        }
        return new int[]{0, ranked.size()};
    }

    /**
     * A page of a rank list: the users by the diamonds they received (hosts), sent (senders), or
     * sent to the request's uid (contributors), within the date type's period, the most first.
     */
    private ResultResponse.Result rank(StubServer.Call call, Side side) throws InvalidProtocolBufferException {
        RankingList.Request request = RankingList.Request.parseFrom(call.body);
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        LocalDateTime start = periodStart(request.getDateType(), "before".equals(request.getPeriodType()), now);
        LocalDateTime end = start != null ? periodEnd(request.getDateType(), start) : null;
        synchronized (this) {
            List<Map.Entry<Long, Long>> ranked = ranked(side, start, end, request.getUid());
            int pageSize = request.getPageSize() > 0 ? request.getPageSize() : 20;
            int from = Math.max(0, request.getPage() - 1) * pageSize;
            RankingList.Response.Builder response = RankingList.Response.newBuilder()
                    .setSecondsLeft(end != null && !end.isBefore(now) ? ChronoUnit.SECONDS.between(now, end) : 0);
            for (Map.Entry<Long, Long> entry : ranked.subList(Math.min(from, ranked.size()), Math.min(from + pageSize, ranked.size()))) {
                Backend.Account account = backend.account(entry.getKey());
                response.addUsers(RankingList.RankUser.newBuilder().setUid(account.uid).setUsername(account.username)
                        .setAvatar(account.avatar).setGender(account.gender).setGrade(extra(account.uid).grade)
                        .setAmount(entry.getValue()));
            }
            return StubServer.success(response.build());
        }
    }
}
