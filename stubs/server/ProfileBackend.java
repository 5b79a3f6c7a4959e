package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.ActivityBindphone;
import com.ixdevex.uplive.proto.CheckinInfo;
import com.ixdevex.uplive.proto.CheckinSubmit;
import com.ixdevex.uplive.proto.FollowFansList;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.PkHistoryList;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.RankingPkHostRank;
import com.ixdevex.uplive.proto.RankingVipInvisible;
import com.ixdevex.uplive.proto.RecommendedList;
import com.ixdevex.uplive.proto.ReportAdd;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomNormalIntoHistory;
import com.ixdevex.uplive.proto.UserBlockAdd;
import com.ixdevex.uplive.proto.UserBlockDelete;
import com.ixdevex.uplive.proto.UserBlockList;
import com.ixdevex.uplive.proto.UserLabel;
import com.ixdevex.uplive.proto.UserVisitorListGet;
import com.ixdevex.uplive.proto.account.UserBriefInfoGet;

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
import java.util.function.LongFunction;
import java.util.function.LongPredicate;
import java.util.function.LongToIntFunction;

/**
 * The stand-in backend's profile part: profiles as a viewer sees them (the account's fields, the
 * follows of LiveFeeds, the diamonds of GiftBackend, the coins of WalletBackend, the labels the user
 * chose), the follow and fans lists, who blocked whom, profile visits, reports, daily check-ins, the
 * rooms each user entered (the watch history), who a VIP user is hidden from on the rank lists, and
 * the gifts given, from which the rank lists, the experience (and the level it reaches) and the VIP
 * grade are counted. Each endpoint works on that state; a request without a session is refused
 * where it needs one.
 */
final class ProfileBackend {

    /** The check-in week: (reward type, count) a day; type 1 is diamonds, 2 experience, 3 a gift. */
    private static final int[][] WEEK = {{1, 10}, {2, 20}, {1, 20}, {3, 1}, {1, 30}, {2, 50}, {1, 50}};
    /** The rewards for binding a phone: (id, the level it needs, diamonds). */
    private static final int[][] BIND_REWARDS = {{1, 1, 10}, {2, 3, 30}, {3, 5, 100}};
    /** The gift a check-in of type 3 puts in the user's pack. */
    private static final String CHECKIN_GIFT = "Rose";
    /** The keys of the user's settings JSON (the app's ProfileSettingsModel). */
    private static final String[] SETTING_KEYS = {"push", "notSetDND", "imMessagePush", "dynamicMessagePush",
            "gameMessagePush", "imGroupInvitation", "roomNotice", "sexModify", "birthDayModify", "userInfoModify",
            "highLevelText", "thirdFriendShowFB", "thirdFriendShowAdressBook", "locationShowSwitch"};

    /** The uid under which the app's production environment shows a hidden user (its APIConfigs.appId()). */
    static final long MYSTERY_UID = 23378436L;

    private static final class Extra {
        int checkinDays;
        long lastCheckinDay = Long.MIN_VALUE;
        /** The experience the check-ins gave. */
        long checkinExp;
        /** The users this (VIP) user is hidden from on the rank lists. */
        final Set<Long> hiddenFrom = new LinkedHashSet<>();
        /** The rooms the user entered: the host's uid to the room and when, the latest last. */
        final Map<Long, long[]> entered = new LinkedHashMap<>();
        /** When the user's app last told it is running. */
        long lastSeen;
        /** The user's labels (the languages chosen). */
        List<String> labels = new ArrayList<>();
        /** The user has started a show (LiveRooms' answer). */
        boolean host;
        /** An admin banned the user from going live. */
        boolean banned;
        /** The phone binding rewards the user claimed. */
        final Set<Integer> bindRewards = new LinkedHashSet<>();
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
    /** The PKs played: winner, loser and when. */
    private final List<Object[]> pks = new ArrayList<>();
    /** The users' coins. */
    WalletBackend wallet;
    /** The admins of the app: they may ban a user from going live. */
    private final Set<Long> admins = new LinkedHashSet<>();
    /** Whether the bean rewards are open to a user (the bean reward part tells it). */
    LongPredicate beanReward = uid -> false;

    /** How many posts a user has (the feed's part tells it). */
    LongToIntFunction posts = uid -> 0;
    /** A user's own fan group as the card shows it (the fan groups' part tells it). */
    LongFunction<String> fansGroup = uid -> "";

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
        endpoints.put("/events/ranking/vip/invisible/list", this::invisibleList);
        endpoints.put("/events/ranking/vip/invisible/status", this::invisibleStatus);
        endpoints.put("/room/room/normal/into/history", this::intoHistory);
        endpoints.put("/room/room/anchor/client/status/report", this::statusReport);
        endpoints.put("/service/batch/userBriefInfo/get", this::briefInfo);
        endpoints.put("/service/recommended/list", this::recommended);
        endpoints.put("/service/user/label/set", this::setLabels);
        endpoints.put("/service/user/label/list", this::labelList);
        endpoints.put("/room/room/admin/disabled/anchor", this::ban);
        endpoints.put("/events/ranking/pk/hostRank", this::pkRank);
        endpoints.put("/pk/pk/history/list", this::pkHistory);
        endpoints.put("/activity/activity/bindphone/info", this::bindRewards);
        endpoints.put("/activity/activity/bindphone/reward", this::claimBindReward);
        StubServer.Endpoint into = endpoints.get("/room/room/normal/into");
        if (into != null) {
            endpoints.put("/room/room/normal/into", call -> entered(call, into.handle(call)));
        }
        StubServer.Endpoint liveStart = endpoints.get("/room/room/anchor/live/start");
        if (liveStart != null) {
            endpoints.put("/room/room/anchor/live/start", call -> isBanned(call.uid)
                    ? StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_DISABLED) : wentLive(call, liveStart.handle(call)));
        }
    }

    /** The diamonds a user must have sent for each VIP grade (VIP 1 from 1,000). */
    private static final long[] VIP_SPENT = {1_000, 5_000, 20_000, 50_000, 100_000};

    /** The experience a level starts at: 100 * level * (level - 1) / 2 (level 2 at 100, 3 at 300, 4 at 600). */
    static long levelStart(int level) {
        return 100L * level * (level - 1) / 2;
    }

    /** The diamonds of the gifts a user sent (sent) or received. */
    private long giftDiamonds(long uid, boolean sent) {
        long total = 0;
        synchronized (given) {
            for (Gift gift : given) {
                if ((sent ? gift.from : gift.to) == uid) {
                    total += gift.diamonds;
                }
            }
        }
        return total;
    }

    /** A user's experience: a point for each diamond of the gifts sent and received, and what the check-ins gave. */
    synchronized long exp(long uid) {
        return giftDiamonds(uid, true) + giftDiamonds(uid, false) + extra(uid).checkinExp;
    }

    /** A user's grade: the highest level whose start the experience reached. */
    synchronized int grade(long uid) {
        long exp = exp(uid);
        int level = 1;
        while (levelStart(level + 1) <= exp) {
            level++;
        }
        return level;
    }

    /** A user's VIP grade, from the diamonds the user spent on gifts. */
    synchronized int vipGrade(long uid) {
        long spent = giftDiamonds(uid, true);
        int vip = 0;
        while (vip < VIP_SPENT.length && spent >= VIP_SPENT[vip]) {
            vip++;
        }
        return vip;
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
        recordGift(from, to, diamonds, 0);
    }

    void recordGift(long from, long to, long diamonds, int daysAgo) {
        given.add(new Gift(from, to, diamonds, LocalDateTime.now(ZoneOffset.UTC).minusDays(daysAgo)));
    }

    private ResultResponse.Result profileGet(StubServer.Call call) throws InvalidProtocolBufferException {
        ProfileGet.Request request = ProfileGet.Request.parseFrom(call.body);
        long uid = request.getVuid() != 0 ? request.getVuid() : call.uid;
        String fans = fansGroup.apply(uid);
        // the room's permissions are asked for outside this part's lock (the rooms ask this part for ranks)
        List<ProfileGet.Permission> permissions = backend.liveRooms.permissions(request.getRoomId(), call.uid, uid);
        synchronized (this) {
            if (backend.account(uid) == null) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            if (call.uid != 0 && call.uid != uid) {
                visitors.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(call.uid);
                visitors.get(uid).put(call.uid, System.currentTimeMillis());
            }
            return StubServer.success(profile(call.uid, uid, fans, permissions));
        }
    }

    /** The user's own profile as the profile answer gives it to the user; the login answers with it. */
    ProfileGet.Response own(long uid) {
        // the fan group is asked for outside this part's lock, as for the profile answer
        String fans = fansGroup.apply(uid);
        synchronized (this) {
            return profile(uid, uid, fans, Collections.emptyList());
        }
    }

    /** A user's profile as the viewer sees it. */
    private ProfileGet.Response profile(long viewer, long uid, String fans, List<ProfileGet.Permission> permissions) {
        Backend.Account account = backend.account(uid);
        ProfileGet.Response.Builder response = ProfileGet.Response.newBuilder().setUid(uid)
                .setUsername(account.username).setAvatar(account.avatar).setGender(account.gender)
                .setCountryCode(account.countryCode).setSignature(account.signature)
                .setFollowType(viewer != 0 && viewer != uid ? followType(viewer, uid) : 0)
                .setFollowTotal(follows(uid, true).size()).setFanTotal(follows(uid, false).size())
                .setUpliveCode(account.upliveCode).setVipGrade(vipGrade(uid)).addAllLabels(extra(uid).labels)
                .setHost(extra(uid).host || backend.feeds.roomOf(uid) != null)
                .setDynamicCount(posts.applyAsInt(uid)).setFansGroupInfo(fans).addAllPermissions(permissions);
        int grade = grade(uid);
        response.setGrade(grade).setExp(exp(uid)).setCurrentExp(levelStart(grade)).setNextExp(levelStart(grade + 1));
        if (viewer == uid) {
            response.setDiamond(diamonds.diamonds(uid)).setSetting(settings(account.setting))
                    .setLuckyCoins(wallet != null ? wallet.coins(uid) : 0L).setAdmin(admins.contains(uid) ? 1 : 0)
                    .setBeanReward(beanReward.test(uid));
        }
        return response.build();
    }

    /** The settings as the app reads them: each key of its settings model, its default (0) until the user saved it. */
    static String settings(String saved) {
        JsonObject settings = new JsonObject();
        for (String key : SETTING_KEYS) {
            settings.addProperty(key, 0);
        }
        if (saved != null && !saved.isEmpty()) {
            JsonParser.parseString(saved).getAsJsonObject().entrySet().forEach(e -> settings.add(e.getKey(), e.getValue()));
        }
        return settings.toString();
    }

    private FollowUserList.FollowUser user(long viewer, long uid) {
        Backend.Account account = backend.account(uid);
        return FollowUserList.FollowUser.newBuilder().setUid(uid).setUsername(account.username)
                .setAvatar(account.avatar).setGender(account.gender).setGrade(grade(uid))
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
            block(call.uid, target);
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
    }

    synchronized void block(long uid, long target) {
        of(blocked, uid).add(target);
        backend.feeds.removeFollow(uid, target);
        backend.feeds.removeFollow(target, uid);
    }

    synchronized boolean isBlocked(long uid, long target) {
        return of(blocked, uid).contains(target);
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
                    .setAvatar(account.avatar).setGender(account.gender).setGrade(grade(uid)));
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
                    .setGrade(grade(account.uid)).setVisitTime(visit.getValue()));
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
                    .setCount(WEEK[day - 1][1]).setGiftName(WEEK[day - 1][0] == 3 ? CHECKIN_GIFT : ""));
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
        } else if (reward[0] == 2) {
            extra.checkinExp += reward[1];
        } else {
            diamonds.addToPack(call.uid, diamonds.giftIdNamed(CHECKIN_GIFT), reward[1]);
        }
        return StubServer.success(CheckinSubmit.Response.newBuilder().setRewardType(reward[0]).setAmount(reward[1])
                .setGiftName(reward[0] == 3 ? CHECKIN_GIFT : "").setCheckinDays(Math.min(extra.checkinDays, WEEK.length))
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
            case "_current":
                return now.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(before ? 1 : 0);
            case "_before":
                return now.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
            case "month_before":
                return now.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1).minusMonths(1);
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
            case "_current":
            case "_before":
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
                RankingList.RankUser.Builder user = RankingList.RankUser.newBuilder().setUid(account.uid)
                        .setUsername(account.username).setAvatar(account.avatar).setGender(account.gender)
                        .setGrade(grade(account.uid)).setVipLevel(vipGrade(account.uid)).setAmount(entry.getValue());
                if (extra(account.uid).hiddenFrom.contains(call.uid)) {
                    user.setUid(MYSTERY_UID).setUsername("").setAvatar("");
                }
                response.addUsers(user);
            }
            return StubServer.success(response.build());
        }
    }

    /** The users the VIP user is hidden from on the rank lists (a hidden user's row shows as the mystery user). */
    private synchronized ResultResponse.Result invisibleList(StubServer.Call call) {
        FollowUserList.Response.Builder users = FollowUserList.Response.newBuilder();
        for (long uid : extra(call.uid).hiddenFrom) {
            if (backend.account(uid) != null) {
                users.addUsers(user(call.uid, uid));
            }
        }
        return StubServer.success(RankingVipInvisible.ListResponse.newBuilder().addAllUsers(users.getUsersList()).build());
    }

    /** Hides the caller from a user (state 1) or shows them again (0); a request without a user tells nothing. */
    private ResultResponse.Result invisibleStatus(StubServer.Call call) throws InvalidProtocolBufferException {
        RankingVipInvisible.StatusRequest request = RankingVipInvisible.StatusRequest.parseFrom(call.body);
        synchronized (this) {
            if (call.uid == 0 || (request.getUid() != 0 && backend.account(request.getUid()) == null)) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            if (request.getUid() != 0 && request.getState() == 1) {
                extra(call.uid).hiddenFrom.add(request.getUid());
            } else if (request.getUid() != 0) {
                extra(call.uid).hiddenFrom.remove(request.getUid());
            }
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
    }

    /** Entering a room (LiveRooms' answer) is kept in the user's watch history when it let the user in. */
    private ResultResponse.Result entered(StubServer.Call call, ResultResponse.Result result) throws InvalidProtocolBufferException {
        long roomId = RoomNormalInto.Request.parseFrom(call.body).getRoomId();
        LiveFeeds.Room room = backend.feeds.liveRoom(roomId);
        if (result.getCode() == ResultResponse.Code.SC_SUCCESS && call.uid != 0 && room != null) {
            synchronized (this) {
                Map<Long, long[]> entered = extra(call.uid).entered;
                entered.remove(room.uid);
                entered.put(room.uid, new long[]{roomId, System.currentTimeMillis()});
            }
        }
        return result;
    }

    /** The user is an admin of the app from now on. */
    synchronized void setAdmin(long uid) {
        admins.add(uid);
    }

    /** An admin bans a user from going live: the user's shows are refused from then on; anyone else is refused. */
    private ResultResponse.Result ban(StubServer.Call call) throws InvalidProtocolBufferException {
        long uid = RoomAdminDisabledAnchor.Request.parseFrom(call.body).getUid();
        synchronized (this) {
            if (call.uid == 0 || uid == call.uid || backend.account(uid) == null) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            if (!admins.contains(call.uid)) {
                return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
            }
            extra(uid).banned = true;
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
    }

    private synchronized boolean isBanned(long uid) {
        return extra(uid).banned;
    }

    /** A show started (LiveRooms' answer) makes the user a host. */
    private synchronized ResultResponse.Result wentLive(StubServer.Call call, ResultResponse.Result result) {
        if (result.getCode() == ResultResponse.Code.SC_SUCCESS && call.uid != 0) {
            extra(call.uid).host = true;
        }
        return result;
    }

    /** The hosts whose rooms the user entered, the latest first, each with whether the host is on air now. */
    private synchronized ResultResponse.Result intoHistory(StubServer.Call call) {
        RoomNormalIntoHistory.Response.Builder response = RoomNormalIntoHistory.Response.newBuilder();
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, long[]> visit : reversed(extra(call.uid).entered.entrySet())) {
            Backend.Account host = backend.account(visit.getKey());
            LiveFeeds.Room room = backend.feeds.roomOf(visit.getKey());
            if (host != null) {
                response.addInfos(RoomNormalIntoHistory.IntoHistoryInfo.newBuilder().setRoomUid(host.uid)
                        .setRoomId(room != null ? room.roomId : visit.getValue()[0]).setUsername(host.username)
                        .setAvatar(host.avatar).setSignature(host.signature).setGender(host.gender)
                        .setGrade(grade(host.uid)).setOnlineFlag(room != null).setTimeDifference(now - visit.getValue()[1]));
            }
        }
        return StubServer.success(response.build());
    }

    /** The user's app tells it is running: kept as when the user was last seen. */
    private synchronized ResultResponse.Result statusReport(StubServer.Call call) {
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        extra(call.uid).lastSeen = System.currentTimeMillis();
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private synchronized ResultResponse.Result briefInfo(StubServer.Call call) throws InvalidProtocolBufferException {
        UserBriefInfoGet.Response.Builder response = UserBriefInfoGet.Response.newBuilder();
        for (long uid : UserBriefInfoGet.Request.parseFrom(call.body).getUidList()) {
            Backend.Account account = backend.account(uid);
            if (account != null) {
                response.addInfos(UserBriefInfoGet.UserBriefInfo.newBuilder().setUid(uid).setUsername(account.username)
                        .setAvatar(account.avatar));
            }
        }
        return StubServer.success(response.build());
    }

    /** Users to add as friends: those the caller neither follows nor blocked, the last seen in the app first. */
    private synchronized ResultResponse.Result recommended(StubServer.Call call) {
        List<Backend.Account> users = new ArrayList<>();
        for (Backend.Account account : backend.accounts()) {
            if (account.uid != call.uid && !backend.feeds.isFollowing(call.uid, account.uid)
                    && !of(blocked, call.uid).contains(account.uid)) {
                users.add(account);
            }
        }
        users.sort((a, b) -> a.uid == b.uid ? 0 : extra(a.uid).lastSeen != extra(b.uid).lastSeen
                ? Long.compare(extra(b.uid).lastSeen, extra(a.uid).lastSeen) : Long.compare(a.uid, b.uid));
        RecommendedList.Response.Builder response = RecommendedList.Response.newBuilder();
        for (Backend.Account account : users) {
            response.addUsers(ProfileInfoOuterClass.ProfileInfo.newBuilder().setUid(account.uid).setUsername(account.username)
                    .setAvatar(account.avatar).setGender(account.gender).setCountryCode(account.countryCode));
        }
        return StubServer.success(response.build());
    }

    /** Keeps the languages the user chose as the user's labels. */
    private ResultResponse.Result setLabels(StubServer.Call call) throws InvalidProtocolBufferException {
        UserLabel.SetRequest request = UserLabel.SetRequest.parseFrom(call.body);
        synchronized (this) {
            if (call.uid == 0) {
                return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
            }
            extra(call.uid).labels = new ArrayList<>(new LinkedHashSet<>(request.getLabelsList()));
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
    }

    /** The user's labels. */
    private synchronized ResultResponse.Result labelList(StubServer.Call call) {
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        return StubServer.success(UserLabel.ListResponse.newBuilder().addAllLabels(extra(call.uid).labels).build());
    }

    private synchronized ResultResponse.Result bindRewards(StubServer.Call call) {
        ActivityBindphone.InfoResponse.Builder response = ActivityBindphone.InfoResponse.newBuilder()
                .addAllGot(extra(call.uid).bindRewards);
        for (int[] reward : BIND_REWARDS) {
            response.addRewards(ActivityBindphone.Reward.newBuilder().setId(reward[0]).setGrade(reward[1]).setCount(reward[2]));
        }
        return StubServer.success(response.build());
    }

    /** Claims a phone binding reward: refused below its level or when claimed before; its diamonds are credited. */
    private ResultResponse.Result claimBindReward(StubServer.Call call) throws InvalidProtocolBufferException {
        int id = ActivityBindphone.RewardRequest.parseFrom(call.body).getId();
        synchronized (this) {
            if (backend.account(call.uid) == null) {
                return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
            }
            for (int[] reward : BIND_REWARDS) {
                if (reward[0] == id) {
                    if (grade(call.uid) < reward[1] || !extra(call.uid).bindRewards.add(id)) {
                        return StubServer.code(ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE);
                    }
                    diamonds.setDiamonds(call.uid, diamonds.diamonds(call.uid) + reward[2]);
                    return StubServer.success(ActivityBindphone.RewardResponse.newBuilder().setDiamond(diamonds.diamonds(call.uid)).build());
                }
            }
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
    }

    /** A PK between two hosts ended: its winner and loser. */
    synchronized void recordPk(long winner, long loser) {
        pks.add(new Object[]{winner, loser, LocalDateTime.now(ZoneOffset.UTC)});
    }

    /** The hosts by the PKs they won in the date type's period (a star a win), with their rate of wins. */
    private ResultResponse.Result pkRank(StubServer.Call call) throws InvalidProtocolBufferException {
        RankingPkHostRank.Request request = RankingPkHostRank.Request.parseFrom(call.body);
        LocalDateTime start = periodStart(request.getDateType(), false, LocalDateTime.now(ZoneOffset.UTC));
        synchronized (this) {
            Map<Long, int[]> played = new LinkedHashMap<>();
            for (Object[] pk : pks) {
                if (start == null || !((LocalDateTime) pk[2]).isBefore(start)) {
                    played.computeIfAbsent((Long) pk[0], k -> new int[2])[0]++;
                    played.computeIfAbsent((Long) pk[1], k -> new int[2])[1]++;
                }
            }
            List<Map.Entry<Long, int[]>> ranked = new ArrayList<>(played.entrySet());
            ranked.sort((a, b) -> b.getValue()[0] != a.getValue()[0] ? b.getValue()[0] - a.getValue()[0] : Long.compare(a.getKey(), b.getKey()));
            int pageSize = request.getPageSize() > 0 ? request.getPageSize() : 20;
            int from = Math.max(0, request.getPage() - 1) * pageSize;
            RankingPkHostRank.Response.Builder response = RankingPkHostRank.Response.newBuilder();
            for (Map.Entry<Long, int[]> host : ranked.subList(Math.min(from, ranked.size()), Math.min(from + pageSize, ranked.size()))) {
                Backend.Account account = backend.account(host.getKey());
                LiveFeeds.Room room = backend.feeds.roomOf(host.getKey());
                int[] games = host.getValue();
                response.addHosts(RankingPkHostRank.HostInfo.newBuilder().setUid(account.uid).setName(account.username)
                        .setUrl(account.avatar).setGender(account.gender).setVipLevel(vipGrade(account.uid))
                        .setRoomId(room != null ? room.roomId : 0).setPkStar(games[0])
                        .setWinrate(games[0] * 100 / (games[0] + games[1])));
            }
            return StubServer.success(response.build());
        }
    }

    /** The caller's PKs, the latest first. */
    private synchronized ResultResponse.Result pkHistory(StubServer.Call call) {
        PkHistoryList.Response.Builder response = PkHistoryList.Response.newBuilder();
        for (Object[] pk : reversed(pks)) {
            boolean win = (Long) pk[0] == call.uid;
            if (win || (Long) pk[1] == call.uid) {
                Backend.Account other = backend.account(win ? (Long) pk[1] : (Long) pk[0]);
                response.addRecords(PkHistoryList.Record.newBuilder().setUid(other.uid).setUsername(other.username).setWin(win)
                        .setTime(((LocalDateTime) pk[2]).toInstant(ZoneOffset.UTC).toEpochMilli()));
            }
        }
        return StubServer.success(response.build());
    }
}
