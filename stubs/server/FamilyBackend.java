/*
 * Keeps families, fan groups, per-day task progress and family invitations in memory, and serves
 * them through the handlers registered here. Register wraps a /im/msg/send handler already in the
 * map, so a chat family invitation is stamped with an inviteId before being sent on, or refused.
 * Hot and fan points come from GiftBackend's sentValue; family task progress comes from the
 * profile check-in, room time reported through presence, gifts sent and accepted invites, all
 * keyed by startOfDay. Most handlers lock this object; fansBuy instead takes this lock, then the
 * gifts lock to charge diamonds, then this lock again to extend the membership expiry.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.garuda.im.proto.IMConstant;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.proto.FeedFamilyList;
import com.ixdevex.uplive.proto.ImMsg;
import com.ixdevex.uplive.proto.MallFansBuyDiamond;
import com.ixdevex.uplive.proto.MallFansSubConfig;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiApplyList;
import com.ixdevex.uplive.proto.family.FamilyApiContributeRank;
import com.ixdevex.uplive.proto.family.FamilyApiInfoPage;
import com.ixdevex.uplive.proto.family.FamilyApiInfoSave;
import com.ixdevex.uplive.proto.family.FamilyApiMember;
import com.ixdevex.uplive.proto.family.FamilyApiMemberList;
import com.ixdevex.uplive.proto.family.FamilyApiRank;
import com.ixdevex.uplive.proto.family.FamilyApiTaskReport;
import com.ixdevex.uplive.proto.family.FamilyInfoOuterClass;
import com.ixdevex.uplive.proto.family.FamilyMemberInfoOuterClass;
import com.ixdevex.uplive.proto.fans.FansApiGroupChangeInfo;
import com.ixdevex.uplive.proto.fans.FansApiGroupCheckName;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowCancel;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList;
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo;
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in backend's families and fan groups. A family has an owner, members (the owner
 * first) and the users who asked to join; the owner takes an applicant in or turns them away. A
 * member's hot is what the gifts they received were worth (in the period a rank asks for) plus the
 * family task rewards they claimed. A fan group belongs to a host; joining it costs diamonds and
 * lasts a number of days, and only its host names it or changes its announcement.
 */
final class FamilyBackend {

    static final int MEMBER_LIMIT = 50;
    static final long NAME_CHANGE_MILLIS = TimeUnit.DAYS.toMillis(7);
    static final int PAGE_SIZE = 20;
    /** Family tasks (the app's FamilyTaskModel types): check in, watch lives, send a gift, invite. */
    static final int TASK_CHECKIN = 1;
    static final int TASK_WATCH = 2;
    static final int TASK_GIFT = 3;
    static final int TASK_INVITE = 4;
    static final long WATCH_MINUTES = 30L;
    static final long INVITES = 3L;
    static final int FANS_LEVEL_POINTS = 100;
    static final int FANS_MAX_LEVEL = 10;

    static final class Family {
        final long id;
        final long ownerUid;
        String name;
        String notice = "";
        String countryCode = "";
        long nameChangeAllowedAt;
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> applicants = new LinkedHashSet<>();

        Family(long id, long ownerUid) {
            this.id = id;
            this.ownerUid = ownerUid;
            members.add(ownerUid);
        }
    }

    static final class FanGroup {
        final long anchorUid;
        String name = "";
        String announcement = "";
        /** Members by uid: when their membership ends. */
        final Map<Long, Long> expireTimes = new LinkedHashMap<>();
        final Map<Long, Long> joinTimes = new HashMap<>();

        FanGroup(long anchorUid) {
            this.anchorUid = anchorUid;
        }
    }

    private final Backend backend;
    private final GiftBackend gifts;
    private final ProfileBackend profile;
    private final Map<Long, Family> families = new LinkedHashMap<>();
    private final Map<Long, FanGroup> groups = new LinkedHashMap<>();
    /** Task rewards claimed: uid to the hot they added, and "uid/type/day" of each claim. */
    private final Map<Long, Long> rewards = new HashMap<>();
    private final Set<String> claims = new HashSet<>();
    /** Time in live rooms: uid to when they came into one (while inside), "uid/day" to the millis of that day. */
    private final Map<Long, Long> inRoomSince = new HashMap<>();
    private final Map<String, Long> watchedMillis = new HashMap<>();
    /** "uid/day" to the invitations of uid accepted that day. */
    private final Map<String, Long> invites = new HashMap<>();
    /** The invitations issued and not yet answered: inviteId to the family, the inviter and the one invited. */
    private final Map<Long, long[]> issued = new HashMap<>();
    private long nextInviteId = 1L;
    /** The operator's fan group offer: joining costs fansPrice diamonds and lasts fansDays days. */
    private long fansPrice = 10L;
    private int fansDays = 30;
    private long nextFamilyId = 1L;

    FamilyBackend(Backend backend, GiftBackend gifts, ProfileBackend profile) {
        this.backend = backend;
        this.gifts = gifts;
        this.profile = profile;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        StubServer.Endpoint send = endpoints.get("/im/msg/send");
        if (send != null) {
            endpoints.put("/im/msg/send", call -> {
                StubServer.Call issuedCall = invitation(call);
                return issuedCall != null ? send.handle(issuedCall) : StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            });
        }
        endpoints.put("/service/feed/family/list", this::familyList);
        endpoints.put("/family/family/info/page", this::infoPage);
        endpoints.put("/family/family/info/save", this::infoSave);
        endpoints.put("/family/family/follow/add", this::apply);
        endpoints.put("/family/family/apply/list", this::applyList);
        endpoints.put("/family/family/apply/accept", this::accept);
        endpoints.put("/family/family/member/list", this::memberList);
        endpoints.put("/family/family/kick/out", this::kickOut);
        endpoints.put("/family/family/task/report", this::taskReport);
        endpoints.put("/family/family/contribute/rank", this::contributeRank);
        endpoints.put("/events/ranking/family/rank", this::familyRank);
        endpoints.put("/fans/fans/group/follow/list", this::fansFollowList);
        endpoints.put("/fans/fans/group/follow/cancel", this::fansFollowCancel);
        endpoints.put("/fans/fans/group/change/info", this::fansChangeInfo);
        endpoints.put("/fans/fans/group/check/name", this::fansCheckName);
        endpoints.put("/fans/fans/group/task/page", this::fansTaskPage);
        endpoints.put("/fans/fans/group/member/page", this::fansMemberPage);
        endpoints.put("/mall/mall/fans/config/sub", call -> fansOffer());
        endpoints.put("/mall/mall/fans/buy/diamond", this::fansBuy);
    }

    private Family memberFamily(long uid) {
        for (Family family : families.values()) {
            if (family.members.contains(uid)) {
                return family;
            }
        }
        return null;
    }

    private static long startOfDay() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** When a rank's period began: 0 all time, 1 this week, 2 today. */
    private static long periodStart(int rankType) {
        if (rankType == 2) {
            return startOfDay();
        }
        if (rankType == 1) {
            Calendar week = Calendar.getInstance();
            week.setTimeInMillis(startOfDay());
            week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
            return week.getTimeInMillis();
        }
        return 0L;
    }

    private long memberHot(long uid, long since) {
        return gifts.sentValue(0L, uid, since) + (since == 0L ? rewards.getOrDefault(uid, 0L) : 0L);
    }

    private long familyHot(Family family, long since) {
        long hot = 0L;
        for (long uid : family.members) {
            hot += memberHot(uid, since);
        }
        return hot;
    }

    private FamilyInfoOuterClass.FamilyInfo info(Family family) {
        Backend.Account owner = backend.account(family.ownerUid);
        return FamilyInfoOuterClass.FamilyInfo.newBuilder().setId(family.id).setOwnerUid(family.ownerUid)
                .setName(family.name).setNotice(family.notice).setAvatar(owner == null ? "" : owner.avatar)
                .setCountryCode(family.countryCode).setMemberCount(family.members.size())
                .setMemberLimit(MEMBER_LIMIT).setHot(familyHot(family, 0L)).setGid(family.id).build();
    }

    private FamilyMemberInfoOuterClass.FamilyMemberInfo member(long uid, long since) {
        Backend.Account account = backend.account(uid);
        FamilyMemberInfoOuterClass.FamilyMemberInfo.Builder info = FamilyMemberInfoOuterClass.FamilyMemberInfo.newBuilder()
                .setUid(uid).setHot(memberHot(uid, since));
        LiveFeeds.Room room = backend.feeds.roomOf(uid);
        if (room != null) {
            info.setLiveId(room.roomId);
        }
        if (account != null) {
            info.setUsername(account.username).setAvatar(account.avatar);
        }
        return info.build();
    }

    private synchronized ResultResponse.Result familyList(StubServer.Call call) throws InvalidProtocolBufferException {
        FeedFamilyList.Request request = FeedFamilyList.Request.parseFrom(call.body);
        List<Family> listed = new ArrayList<>();
        for (Family family : families.values()) {
            if (request.getCountryCode().isEmpty() || request.getCountryCode().equals(family.countryCode)) {
                listed.add(family);
            }
        }
        listed.sort(Comparator.comparingLong((Family f) -> -familyHot(f, 0L)));
        int from = Math.max(0, request.getPage() - 1) * PAGE_SIZE;
        FeedFamilyList.Response.Builder response = FeedFamilyList.Response.newBuilder()
                .setHasMore(listed.size() > from + PAGE_SIZE);
        for (Family family : listed.subList(Math.min(from, listed.size()), Math.min(from + PAGE_SIZE, listed.size()))) {
            response.addFamilies(info(family));
        }
        return StubServer.success(response.build());
    }

    /** A family's page (the user's own for id 0); its members see their tasks. */
    private synchronized ResultResponse.Result infoPage(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiInfoPage.Request request = FamilyApiInfoPage.Request.parseFrom(call.body);
        Family family = request.getFamilyId() == 0L ? memberFamily(call.uid) : families.get(request.getFamilyId());
        if (family == null) {
            return request.getFamilyId() == 0L ? StubServer.success(FamilyApiInfoPage.Response.getDefaultInstance())
                    : StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
        }
        FamilyApiInfoPage.Response.Builder response = FamilyApiInfoPage.Response.newBuilder().setFamily(info(family))
                .setApplied(family.applicants.contains(call.uid));
        if (family.members.contains(call.uid)) {
            response.setMember(true).addAllTasks(tasks(call.uid));
        }
        return StubServer.success(response.build());
    }

    /**
     * A member's tasks today, from what the member did today: the check-in (ProfileBackend), the
     * minutes in live rooms, a gift sent, the invitations accepted.
     */
    private List<FamilyInfoOuterClass.FamilyTaskInfo> tasks(long uid) {
        List<FamilyInfoOuterClass.FamilyTaskInfo> tasks = new ArrayList<>();
        tasks.add(task(uid, TASK_CHECKIN, profile.checkedInToday(uid) ? 1L : 0L, 1L, 10L));
        tasks.add(task(uid, TASK_WATCH, Math.min(WATCH_MINUTES, watchedMinutes(uid)), WATCH_MINUTES, 20L));
        tasks.add(task(uid, TASK_GIFT, gifts.sentValue(uid, 0L, startOfDay()) > 0L ? 1L : 0L, 1L, 5L));
        tasks.add(task(uid, TASK_INVITE, Math.min(INVITES, invites.getOrDefault(uid + "/" + startOfDay(), 0L)), INVITES, 30L));
        return tasks;
    }

    /** LiveRooms tells who comes into a room (true) or leaves it; the time inside counts per day. */
    synchronized void presence(long uid, boolean in) {
        long now = System.currentTimeMillis();
        Long since = inRoomSince.remove(uid);
        if (since != null) {
            watchedMillis.merge(uid + "/" + startOfDay(), now - Math.max(since, startOfDay()), Long::sum);
        }
        if (in) {
            inRoomSince.put(uid, now);
        }
    }

    private long watchedMinutes(long uid) {
        Long since = inRoomSince.get(uid);
        long inside = since == null ? 0L : System.currentTimeMillis() - Math.max(since, startOfDay());
        return TimeUnit.MILLISECONDS.toMinutes(watchedMillis.getOrDefault(uid + "/" + startOfDay(), 0L) + inside);
    }

    private FamilyInfoOuterClass.FamilyTaskInfo task(long uid, int type, long current, long target, long reward) {
        return FamilyInfoOuterClass.FamilyTaskInfo.newBuilder().setType(type).setCurrent(current).setTarget(target)
                .setReward(reward).setRewarded(claims.contains(uid + "/" + type + "/" + startOfDay())).build();
    }

    /**
     * Creates a family (id 0) owned by the user, who must be in none, or changes the owner's
     * family: the name at most once in NAME_CHANGE_MILLIS, the notice at any time.
     */
    private synchronized ResultResponse.Result infoSave(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiInfoSave.Request request = FamilyApiInfoSave.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        long now = System.currentTimeMillis();
        Family family;
        if (request.getFamilyId() == 0L) {
            if (memberFamily(call.uid) != null) {
                return StubServer.code(ResultResponse.Code.FAMILY_FOLLOW_LIMIT);
            }
            if (request.getName().trim().isEmpty()) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            family = new Family(nextFamilyId++, call.uid);
            family.name = request.getName().trim();
            family.nameChangeAllowedAt = now + NAME_CHANGE_MILLIS;
            family.countryCode = request.getCountryCode();
            families.put(family.id, family);
            for (Family other : families.values()) {
                other.applicants.remove(call.uid);
            }
        } else {
            family = families.get(request.getFamilyId());
            if (family == null) {
                return StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
            }
            if (family.ownerUid != call.uid) {
                return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
            }
            String name = request.getName().trim();
            if (!name.isEmpty() && !name.equals(family.name)) {
                if (now < family.nameChangeAllowedAt) {
                    return ResultResponse.Result.newBuilder().setCode(ResultResponse.Code.SC_PERMISSIONUSE_OVER_DAYMAX)
                            .setData(com.google.protobuf.Any.pack(saved(family))).build();
                }
                family.name = name;
                family.nameChangeAllowedAt = now + NAME_CHANGE_MILLIS;
            }
        }
        if (!request.getNotice().isEmpty()) {
            family.notice = request.getNotice();
        }
        return StubServer.success(saved(family));
    }

    private static FamilyApiInfoSave.Response saved(Family family) {
        return FamilyApiInfoSave.Response.newBuilder().setLimit((int) TimeUnit.MILLISECONDS.toDays(NAME_CHANGE_MILLIS))
                .setUpdateEndTime(family.nameChangeAllowedAt).build();
    }

    /** Asks to join a family: refused to a member of a family and when the family is full. */
    private synchronized ResultResponse.Result apply(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiMember.Request request = FamilyApiMember.Request.parseFrom(call.body);
        Family family = families.get(request.getFamilyId());
        if (family == null) {
            return StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
        }
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (memberFamily(call.uid) != null || family.members.size() >= MEMBER_LIMIT) {
            return StubServer.code(ResultResponse.Code.FAMILY_FOLLOW_LIMIT);
        }
        family.applicants.add(call.uid);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private synchronized ResultResponse.Result applyList(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiApplyList.Request request = FamilyApiApplyList.Request.parseFrom(call.body);
        Family family = families.get(request.getFamilyId());
        if (family == null) {
            return StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
        }
        if (family.ownerUid != call.uid) {
            return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
        }
        FamilyApiApplyList.Response.Builder response = FamilyApiApplyList.Response.newBuilder();
        for (long uid : family.applicants) {
            response.addMemberInfos(member(uid, 0L));
        }
        return StubServer.success(response.build());
    }

    /**
     * A family invitation sent in a chat (a goto text message of type 24 naming the familyId) is
     * issued here: a member of that family inviting another user gets its inviteId written into the
     * message; anyone else's is refused (null: its message is not kept).
     */
    private StubServer.Call invitation(StubServer.Call call) throws InvalidProtocolBufferException {
        ImMsg.Msg msg = ImMsg.SendRequest.parseFrom(call.body).getMsg();
        if ((msg.getMFormat() != 1 && msg.getMFormat() != 16) || msg.getGid() > 0L) {
            return call;
        }
        IMMsgContent.MsgGotoText text = IMMsgContent.MsgGotoText.parseFrom(msg.getBody());
        if (text.getGotoType() != IMConstant.GotoType.FAMILY_INVITE_VALUE) {
            return call;
        }
        JsonObject body = JsonParser.parseString(text.getBizBody()).getAsJsonObject();
        synchronized (this) {
            Family family = body.has("familyId") ? families.get(body.get("familyId").getAsLong()) : null;
            if (family == null || !family.members.contains(call.uid) || family.members.contains(msg.getRid())) {
                return null;
            }
            long inviteId = nextInviteId++;
            issued.put(inviteId, new long[]{family.id, call.uid, msg.getRid()});
            body.addProperty("inviteId", inviteId);
        }
        ImMsg.Msg stamped = msg.toBuilder().setBody(text.toBuilder().setBizBody(body.toString()).build().toByteString()).build();
        return new StubServer.Call(ImMsg.SendRequest.newBuilder().setMsg(stamped).build().toByteArray(), call.uid, call.token);
    }

    /**
     * The owner takes an applicant in (type 1) or turns them away (0). An invitation (inviteId)
     * issued here is answered by the one invited, once: accepting it joins the family and counts
     * for the inviter's invite task; an id not issued to the caller for the family, or one whose
     * inviter left the family, has ended.
     */
    private synchronized ResultResponse.Result accept(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiMember.Request request = FamilyApiMember.Request.parseFrom(call.body);
        Family family = families.get(request.getFamilyId());
        if (family == null) {
            return StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
        }
        if (request.getInviteId() != 0L) {
            long[] invite = issued.get(request.getInviteId());
            if (invite == null || invite[0] != family.id || invite[2] != call.uid
                    || (request.getUid() != 0L && request.getUid() != invite[1]) || !family.members.contains(invite[1])) {
                return StubServer.code(ResultResponse.Code.FAMILY_APPLY_IM_END);
            }
            issued.remove(request.getInviteId());
            if (request.getType() == 1) {
                if (call.uid == 0L || memberFamily(call.uid) != null || family.members.size() >= MEMBER_LIMIT) {
                    return StubServer.code(ResultResponse.Code.FAMILY_FOLLOW_LIMIT);
                }
                family.members.add(call.uid);
                for (Family other : families.values()) {
                    other.applicants.remove(call.uid);
                }
                invites.merge(invite[1] + "/" + startOfDay(), 1L, Long::sum);
            }
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
        if (family.ownerUid != call.uid) {
            return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
        }
        if (!family.applicants.remove(request.getUid())) {
            return StubServer.code(ResultResponse.Code.FAMILY_APPLY_IM_END);
        }
        if (request.getType() == 1) {
            if (memberFamily(request.getUid()) != null || family.members.size() >= MEMBER_LIMIT) {
                return StubServer.code(ResultResponse.Code.FAMILY_FOLLOW_LIMIT);
            }
            family.members.add(request.getUid());
            for (Family other : families.values()) {
                other.applicants.remove(request.getUid());
            }
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private synchronized ResultResponse.Result memberList(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiMemberList.Request request = FamilyApiMemberList.Request.parseFrom(call.body);
        Family family = families.get(request.getFamilyId());
        if (family == null) {
            return StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
        }
        List<Long> members = new ArrayList<>(family.members);
        int from = Math.max(0, request.getPage() - 1) * PAGE_SIZE;
        FamilyApiMemberList.Response.Builder response = FamilyApiMemberList.Response.newBuilder().setTotal(members.size());
        for (long uid : members.subList(Math.min(from, members.size()), Math.min(from + PAGE_SIZE, members.size()))) {
            response.addMemberInfos(member(uid, 0L));
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result kickOut(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiMember.Request request = FamilyApiMember.Request.parseFrom(call.body);
        Family family = families.get(request.getFamilyId());
        if (family == null) {
            return StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
        }
        if (family.ownerUid != call.uid || request.getUid() == call.uid) {
            return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
        }
        family.members.remove(request.getUid());
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /**
     * Claims a reached task's reward once a day (of the user's family, which familyId 0 stands
     * for); the reward adds to the member's hot.
     */
    private synchronized ResultResponse.Result taskReport(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiTaskReport.Request request = FamilyApiTaskReport.Request.parseFrom(call.body);
        Family family = memberFamily(call.uid);
        if (family == null || request.getFamilyId() != 0L && family.id != request.getFamilyId()) {
            return StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
        }
        FamilyInfoOuterClass.FamilyTaskInfo task = null;
        for (FamilyInfoOuterClass.FamilyTaskInfo t : tasks(call.uid)) {
            if (t.getType() == request.getType()) {
                task = t;
            }
        }
        if (task == null || task.getRewarded() || task.getCurrent() < task.getTarget()) {
            return StubServer.code(ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST);
        }
        claims.add(call.uid + "/" + task.getType() + "/" + startOfDay());
        rewards.merge(call.uid, task.getReward(), Long::sum);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private synchronized ResultResponse.Result contributeRank(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiContributeRank.Request request = FamilyApiContributeRank.Request.parseFrom(call.body);
        Family family = families.get(request.getFamilyId());
        if (family == null) {
            return StubServer.code(ResultResponse.Code.FAMILY_ADD_LOST);
        }
        long since = periodStart(request.getRankType());
        List<FamilyMemberInfoOuterClass.FamilyMemberInfo> members = new ArrayList<>();
        for (long uid : family.members) {
            members.add(member(uid, since));
        }
        members.sort(Comparator.comparingLong(m -> -m.getHot()));
        return StubServer.success(FamilyApiContributeRank.Response.newBuilder().setSecondsLeft(secondsLeft(request.getRankType()))
                .addAllMemberInfos(members).build());
    }

    private synchronized ResultResponse.Result familyRank(StubServer.Call call) throws InvalidProtocolBufferException {
        FamilyApiRank.Request request = FamilyApiRank.Request.parseFrom(call.body);
        long since = periodStart(request.getRankType());
        List<Family> ranked = new ArrayList<>();
        for (Family family : families.values()) {
            if (request.getCountryCode().isEmpty() || request.getCountryCode().equals(family.countryCode)) {
                ranked.add(family);
            }
        }
        ranked.sort(Comparator.comparingLong((Family f) -> -familyHot(f, since)));
        FamilyApiRank.Response.Builder response = FamilyApiRank.Response.newBuilder()
                .setSecondsLeft(secondsLeft(request.getRankType()));
        for (Family family : ranked) {
            Backend.Account owner = backend.account(family.ownerUid);
            response.addTopHostInfoList(FamilyApiRank.TopHostInfo.newBuilder().setFamilyId(family.id).setName(family.name)
                    .setDescription(family.notice).setAvatar(owner == null ? "" : owner.avatar)
                    .setHot(familyHot(family, since)));
        }
        return StubServer.success(response.build());
    }

    /** Seconds until the rank's period ends (0 for all time). */
    private static long secondsLeft(int rankType) {
        if (rankType == 0) {
            return 0L;
        }
        long length = rankType == 2 ? TimeUnit.DAYS.toMillis(1) : TimeUnit.DAYS.toMillis(7);
        return Math.max(0L, periodStart(rankType) + length - System.currentTimeMillis()) / 1000L;
    }

    // ---- fan groups ----

    private FanGroup group(long anchorUid) {
        return groups.computeIfAbsent(anchorUid, FanGroup::new);
    }

    private boolean isMember(FanGroup group, long uid) {
        Long expire = group.expireTimes.get(uid);
        return expire != null && expire > System.currentTimeMillis();
    }

    private FansGroupInfo.GroupInfo groupInfo(FanGroup group) {
        Backend.Account anchor = backend.account(group.anchorUid);
        int members = 0;
        for (long uid : group.expireTimes.keySet()) {
            members += isMember(group, uid) ? 1 : 0;
        }
        return FansGroupInfo.GroupInfo.newBuilder().setGid(group.anchorUid).setAnchorUid(group.anchorUid)
                .setName(group.name).setAnnouncement(group.announcement).setMemberCount(members)
                .setAnchorName(anchor == null ? "" : anchor.username).setAnchorAvatar(anchor == null ? "" : anchor.avatar)
                .build();
    }

    /** A member's points: what the gifts they sent the host were worth. */
    private FansInfoOuterClass.FansInfo fansInfo(FanGroup group, long uid) {
        Backend.Account account = backend.account(uid);
        long points = gifts.sentValue(uid, group.anchorUid, group.joinTimes.getOrDefault(uid, 0L));
        int level = (int) Math.min(FANS_MAX_LEVEL, 1 + points / FANS_LEVEL_POINTS);
        long monthStart = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30);
        return FansInfoOuterClass.FansInfo.newBuilder().setUid(uid)
                .setUsername(account == null ? "" : account.username).setAvatar(account == null ? "" : account.avatar)
                .setGender(account == null ? 0 : account.gender).setFansLevel(level)
                .setMonthPoint((int) gifts.sentValue(uid, group.anchorUid, monthStart))
                .setAccompanyDays((int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()
                        - group.joinTimes.getOrDefault(uid, System.currentTimeMillis())) + 1)
                .setCurrLevelPoint((int) (level == FANS_MAX_LEVEL ? FANS_LEVEL_POINTS : points % FANS_LEVEL_POINTS))
                .setNextLevelPoint(FANS_LEVEL_POINTS).setConfigMaxLevel(FANS_MAX_LEVEL)
                .setDailyPointLimit(FANS_LEVEL_POINTS).build();
    }

    private synchronized ResultResponse.Result fansFollowList(StubServer.Call call) {
        FansApiGroupFollowList.Response.Builder response = FansApiGroupFollowList.Response.newBuilder();
        for (FanGroup group : groups.values()) {
            if (isMember(group, call.uid)) {
                response.addGroups(FansApiGroupFollowList.FollowGroup.newBuilder().setGroupInfo(groupInfo(group))
                        .setFansInfo(fansInfo(group, call.uid)).setExpireTime(group.expireTimes.get(call.uid)));
            }
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result fansFollowCancel(StubServer.Call call) throws InvalidProtocolBufferException {
        FansApiGroupFollowCancel.Request request = FansApiGroupFollowCancel.Request.parseFrom(call.body);
        FanGroup group = groups.get(request.getAnchorUid());
        if (group == null || group.expireTimes.remove(call.uid) == null) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        group.joinTimes.remove(call.uid);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** The host changes their own group; a name another group has is refused. */
    private synchronized ResultResponse.Result fansChangeInfo(StubServer.Call call) throws InvalidProtocolBufferException {
        FansApiGroupChangeInfo.Request request = FansApiGroupChangeInfo.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        String name = request.getName().trim();
        if (!name.isEmpty() && nameTaken(name, call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        FanGroup group = group(call.uid);
        if (!name.isEmpty()) {
            group.name = name;
        }
        if (!request.getAnnouncement().isEmpty()) {
            group.announcement = request.getAnnouncement();
        }
        return StubServer.success(groupInfo(group));
    }

    private boolean nameTaken(String name, long anchorUid) {
        for (FanGroup group : groups.values()) {
            if (group.anchorUid != anchorUid && group.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private synchronized ResultResponse.Result fansCheckName(StubServer.Call call) throws InvalidProtocolBufferException {
        String name = FansApiGroupCheckName.Request.parseFrom(call.body).getName().trim();
        return StubServer.code(name.isEmpty() || nameTaken(name, call.uid) ? ResultResponse.Code.SC_SYSTEM_ERROR
                : ResultResponse.Code.SC_SUCCESS);
    }

    /** A host's group as the user sees it: the user's place and tasks when a member. */
    private synchronized ResultResponse.Result fansTaskPage(StubServer.Call call) throws InvalidProtocolBufferException {
        FansApiGroupTaskPage.Request request = FansApiGroupTaskPage.Request.parseFrom(call.body);
        FanGroup group = group(request.getAnchorUid());
        FansApiGroupTaskPage.Response.Builder response = FansApiGroupTaskPage.Response.newBuilder().setGroupInfo(groupInfo(group));
        if (isMember(group, call.uid)) {
            long today = gifts.sentValue(call.uid, group.anchorUid, startOfDay());
            int rank = 1;
            long mine = gifts.sentValue(call.uid, group.anchorUid, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30));
            for (long uid : group.expireTimes.keySet()) {
                if (uid != call.uid && isMember(group, uid) && gifts.sentValue(uid, group.anchorUid,
                        System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)) > mine) {
                    rank++;
                }
            }
            response.setFansInfo(fansInfo(group, call.uid)).setMonthRank(rank).setTotalPointToday((int) today)
                    .addTaskList(FansGroupTaskInfo.GroupTaskInfo.newBuilder().setType(FansGroupTaskInfo.GroupTaskInfo.Type.SEND_GIFT)
                            .setTarget(1).setPoint(10).setIsFinish(today > 0L))
                    .addTaskList(FansGroupTaskInfo.GroupTaskInfo.newBuilder().setType(FansGroupTaskInfo.GroupTaskInfo.Type.SEND_FIRST_GIFT)
                            .setTarget(1).setPoint(20).setIsFinish(gifts.sentValue(call.uid, group.anchorUid,
                                    group.joinTimes.getOrDefault(call.uid, 0L)) > 0L));
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result fansMemberPage(StubServer.Call call) throws InvalidProtocolBufferException {
        FansApiGroupMemberPage.Request request = FansApiGroupMemberPage.Request.parseFrom(call.body);
        FanGroup group = group(request.getAnchorUid());
        List<Long> members = new ArrayList<>();
        for (long uid : group.expireTimes.keySet()) {
            if (isMember(group, uid)) {
                members.add(uid);
            }
        }
        int from = Math.max(0, request.getPage() - 1) * PAGE_SIZE;
        FansApiGroupMemberPage.Response.Builder response = FansApiGroupMemberPage.Response.newBuilder()
                .setGroupInfo(groupInfo(group)).setHasMore(members.size() > from + PAGE_SIZE);
        for (long uid : members.subList(Math.min(from, members.size()), Math.min(from + PAGE_SIZE, members.size()))) {
            response.addMembers(FansApiGroupMemberPage.GroupMember.newBuilder().setFansInfo(fansInfo(group, uid)));
        }
        return StubServer.success(response.build());
    }

    /** A host's group as the user card shows it ("name", "fansNumber"): "" while it has no name and no members. */
    synchronized String fansGroupJson(long anchorUid) {
        FanGroup group = groups.get(anchorUid);
        FansGroupInfo.GroupInfo info = group == null ? null : groupInfo(group);
        if (info == null || (info.getName().isEmpty() && info.getMemberCount() == 0)) {
            return "";
        }
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("name", info.getName());
        json.addProperty("fansNumber", info.getMemberCount());
        return json.toString();
    }

    synchronized void setFansOffer(long price, int days) {
        fansPrice = price;
        fansDays = days;
    }

    private synchronized ResultResponse.Result fansOffer() {
        return StubServer.success(MallFansSubConfig.Response.newBuilder().setPrice(fansPrice).setDays(fansDays).build());
    }

    /** Joins a host's group, or renews the membership, for fansPrice diamonds and fansDays days. */
    private ResultResponse.Result fansBuy(StubServer.Call call) throws InvalidProtocolBufferException {
        MallFansBuyDiamond.Request request = MallFansBuyDiamond.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (request.getAnchorUid() == call.uid || backend.account(request.getAnchorUid()) == null) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        long left;
        long price;
        int days;
        synchronized (this) {
            price = fansPrice;
            days = fansDays;
        }
        synchronized (gifts) {
            long balance = gifts.diamonds(call.uid);
            if (balance < price) {
                return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
            }
            left = balance - price;
            gifts.setDiamonds(call.uid, left);
        }
        synchronized (this) {
            FanGroup group = group(request.getAnchorUid());
            long now = System.currentTimeMillis();
            long from = isMember(group, call.uid) ? group.expireTimes.get(call.uid) : now;
            if (!isMember(group, call.uid)) {
                group.joinTimes.put(call.uid, now);
            }
            group.expireTimes.put(call.uid, from + TimeUnit.DAYS.toMillis(days));
        }
        return StubServer.success(MallFansBuyDiamond.Response.newBuilder().setDiamond(left).build());
    }
}
