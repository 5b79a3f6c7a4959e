package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.CountryLiveList;
import com.ixdevex.uplive.proto.FeedActivityBannerList;
import com.ixdevex.uplive.proto.FeedFollowList;
import com.ixdevex.uplive.proto.FeedHotList;
import com.ixdevex.uplive.proto.FeedLableList;
import com.ixdevex.uplive.proto.FeedLatestNewList;
import com.ixdevex.uplive.proto.FeedNearList;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveDetailInfo;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveLabel;
import com.ixdevex.uplive.proto.RankingHostSuggest;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SearchUser;
import com.ixdevex.uplive.proto.UserFeedList;
import com.ixdevex.uplive.proto.UserSearchNearby;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Part of the stand-in backend: the rooms that are live now, who follows whom, and the endpoints of
 * the home's lists that read them (hot, country, nearby, followed, newest), following, and the user
 * search. A room is listed from its start until its end; a list page holds 20 rooms.
 */
final class LiveFeeds {

    static final int PAGE_SIZE = 20;

    /** A live room as the backend keeps it while it is on. */
    static final class Room {
        final long uid;
        final long roomId;
        final String title;
        final String countryCode;
        final double latitude;
        final double longitude;
        final long startedAt;
        final Set<String> labels = new HashSet<>();
        long online;
        boolean pking;

        Room(long uid, long roomId, String title, String countryCode, double latitude, double longitude, long startedAt) {
            this.uid = uid;
            this.roomId = roomId;
            this.title = title;
            this.countryCode = countryCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.startedAt = startedAt;
        }

        boolean hasLocation() {
            return latitude != 0 || longitude != 0;
        }
    }

    private final Backend backend;
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    /** The users who have gone live at least once: the hosts. */
    private final Set<Long> hosts = new HashSet<>();
    private final List<FeedActivityBannerList.Zone> zones = new ArrayList<>();
    private final List<String[]> news = new ArrayList<>();
    /** Room ids are never reused, not even by another server of this process (the streaming stand-in keeps its rooms by id). */
    private static final AtomicLong NEXT_ROOM_ID = new AtomicLong(9000001L);
    private long clock;

    LiveFeeds(Backend backend) {
        this.backend = backend;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/service/feed/hot/list", this::hotList);
        endpoints.put("/service/country/live/list", this::countryList);
        endpoints.put("/service/feed/near/list", this::nearList);
        endpoints.put("/service/feed/follow/list", this::followList);
        endpoints.put("/service/feed/latest/new/list", this::newList);
        endpoints.put("/service/follow/user/add", this::follow);
        endpoints.put("/service/follow/user/multi/add", this::followMany);
        endpoints.put("/service/follow/user/unfollow", this::unfollow);
        endpoints.put("/service/search/user", this::searchUser);
        endpoints.put("/service/feed/lable/list", this::labelList);
        endpoints.put("/service/user/feed/list", this::userList);
        endpoints.put("/safe/user/search/nearby", this::usersNearby);
        endpoints.put("/service/follow/recommend/list", this::recommend);
        endpoints.put("/service/feed/activity/banner/list", this::bannerZones);
    }

    /** The user goes live; a user already live keeps the room. Returns the room id. */
    synchronized long startLive(long uid, String title, String countryCode, double latitude, double longitude, String... labels) {
        Room room = rooms.get(uid);
        if (room == null) {
            room = new Room(uid, NEXT_ROOM_ID.getAndIncrement(), title, countryCode, latitude, longitude, ++clock);
            room.labels.addAll(Arrays.asList(labels));
            rooms.put(uid, room);
            hosts.add(uid);
        }
        return room.roomId;
    }

    /** A news item of an anchor: its id, title, label, the anchor's uid and its page. */
    synchronized void addNews(String nid, String title, String label, long vuid, String h5url) {
        news.add(new String[]{nid, title, label, String.valueOf(vuid), h5url});
    }

    /** The news service's list (JSON): all news, or those of the anchor in the query's vuid. */
    void serveNews(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            String vuid = null;
            String query = ex.getRequestURI().getQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("vuid=")) {
                        vuid = pair.substring(5);
                    }
                }
            }
            if (!ex.getRequestURI().getPath().endsWith("/info/list")) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            JsonArray list = new JsonArray();
            synchronized (this) {
                for (String[] item : news) {
                    if (vuid == null || vuid.equals(item[3])) {
                        JsonObject json = new JsonObject();
                        json.addProperty("nid", item[0]);
                        json.addProperty("title", item[1]);
                        json.addProperty("label", item[2]);
                        json.addProperty("vuid", Long.parseLong(item[3]));
                        json.addProperty("h5url", item[4]);
                        list.add(json);
                    }
                }
            }
            JsonObject root = new JsonObject();
            root.add("list", list);
            byte[] out = root.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /** A tab of the banner zone with one banner (its picture and the link it opens). */
    synchronized void addBannerZone(String title, String image, String jump) {
        zones.add(FeedActivityBannerList.Zone.newBuilder().setId(zones.size() + 1).setTitle(title)
                .addBanners(FeedActivityBannerList.Banner.newBuilder().setImage(image).setJump(jump)).build());
    }

    /** The room on air with this id (null when none is). */
    synchronized Room liveRoom(long roomId) {
        for (Room room : rooms.values()) {
            if (room.roomId == roomId) {
                return room;
            }
        }
        return null;
    }

    /** The room of the user while it is on air (null when it is not). */
    synchronized Room roomOf(long uid) {
        return rooms.get(uid);
    }

    synchronized void endLive(long uid) {
        rooms.remove(uid);
    }

    synchronized void setOnline(long uid, long online) {
        Room room = rooms.get(uid);
        if (room != null) {
            room.online = online;
        }
    }

    /** uid no longer follows fuid (a block ends the follows between two users). */
    synchronized void removeFollow(long uid, long fuid) {
        follows.getOrDefault(uid, new HashSet<>()).remove(fuid);
    }

    synchronized void addFollow(long uid, long fuid) {
        follows.computeIfAbsent(uid, k -> new HashSet<>()).add(fuid);
    }

    private synchronized boolean isHost(long uid) {
        return hosts.contains(uid);
    }

    synchronized boolean isFollowing(long uid, long fuid) {
        return follows.getOrDefault(uid, new HashSet<>()).contains(fuid);
    }

    private ResultResponse.Result hotList(StubServer.Call call) throws InvalidProtocolBufferException {
        FeedHotList.Request request = FeedHotList.Request.parseFrom(call.body);
        List<Room> listed = select(room -> request.getCountryCode().isEmpty() || request.getCountryCode().equals(room.countryCode),
                Comparator.comparingLong((Room r) -> -r.online).thenComparingLong(r -> -r.startedAt));
        FeedHotList.Response.Builder response = FeedHotList.Response.newBuilder();
        Set<String> countries = new HashSet<>();
        for (Room room : listed) {
            if (!room.countryCode.isEmpty() && countries.add(room.countryCode)) {
                response.addButtons(FeedHotList.Button.newBuilder().setType(2).setValue(room.countryCode).setName(room.countryCode));
            }
        }
        Set<String> labels = new java.util.TreeSet<>();
        for (Room room : listed) {
            labels.addAll(room.labels);
        }
        for (String label : labels) {
            response.addButtons(FeedHotList.Button.newBuilder().setType(buttonType(label)).setValue(label).setName(labelName(label)));
        }
        List<Room> page = page(listed, request.getPage());
        for (Room room : page) {
            response.addLives(info(room, null));
        }
        synchronized (this) {
            for (String[] item : request.getPage() == 0 ? news : new ArrayList<String[]>()) {
                response.addNews(FeedHotList.News.newBuilder().setNid(item[0]).setTitle(item[1]).setLabel(item[2])
                        .setVuid(Long.parseLong(item[3])).setH5Url(item[4]));
            }
        }
        return StubServer.success(response.setHasMore(hasMore(listed, request.getPage())).build());
    }

    /**
     * The kind of a label's button on the hot list (LanguageLabelModel.LabelType): voice rooms 4,
     * broadcasts 6, games 7, a language (a code of two or three letters) 1, any other a talent 5.
     */
    private static int buttonType(String label) {
        switch (label) {
            case "voice":
                return 4;
            case "broadcast":
                return 6;
            case "game":
                return 7;
            default:
                return label.matches("[a-z]{2,3}") ? 1 : 5;
        }
    }

    /** A label as it is shown: a language by its name in English ("ar": Arabic), any other as it is. */
    private static String labelName(String label) {
        return buttonType(label) == 1 ? new Locale(label).getDisplayLanguage(Locale.ENGLISH) : label;
    }

    /** A country's rooms (every country's when none is asked for); with label 1 those in a PK only. */
    private ResultResponse.Result countryList(StubServer.Call call) throws InvalidProtocolBufferException {
        CountryLiveList.Request request = CountryLiveList.Request.parseFrom(call.body);
        List<Room> listed = select(room -> (request.getCountryCode().isEmpty() || room.countryCode.equalsIgnoreCase(request.getCountryCode()))
                && (request.getLabelId() != 1 || room.pking), Comparator.comparingLong((Room r) -> -r.online));
        CountryLiveList.Response.Builder response = CountryLiveList.Response.newBuilder();
        for (Room room : page(listed, request.getPage())) {
            response.addLives(info(room, null));
        }
        return StubServer.success(response.setHasMore(hasMore(listed, request.getPage())).build());
    }

    /** Rooms with a location, the nearest first; the viewer's own location comes with the request. */
    private ResultResponse.Result nearList(StubServer.Call call) throws InvalidProtocolBufferException {
        FeedNearList.Request request = FeedNearList.Request.parseFrom(call.body);
        boolean located = request.getLatitude() != 0 || request.getLongitude() != 0;
        List<Room> listed = select(room -> located && room.hasLocation(),
                Comparator.comparingDouble(room -> distance(request.getLatitude(), request.getLongitude(), room)));
        FeedNearList.Response.Builder response = FeedNearList.Response.newBuilder();
        for (Room room : page(listed, request.getPage())) {
            response.addLives(info(room, String.format(Locale.US, "%.1fkm",
                    distance(request.getLatitude(), request.getLongitude(), room))));
        }
        return StubServer.success(response.setHasMore(hasMore(listed, request.getPage())).build());
    }

    private ResultResponse.Result followList(StubServer.Call call) throws InvalidProtocolBufferException {
        FeedFollowList.Request request = FeedFollowList.Request.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Set<Long> followed;
        synchronized (this) {
            followed = new HashSet<>(follows.getOrDefault(call.uid, new HashSet<>()));
        }
        List<Room> listed = select(room -> followed.contains(room.uid), Comparator.comparingLong((Room r) -> -r.startedAt));
        FeedFollowList.Response.Builder response = FeedFollowList.Response.newBuilder();
        for (Room room : page(listed, request.getPage())) {
            response.addLives(info(room, null));
        }
        return StubServer.success(response.setHasMore(hasMore(listed, request.getPage())).build());
    }

    private ResultResponse.Result newList(StubServer.Call call) throws InvalidProtocolBufferException {
        FeedLatestNewList.Request request = FeedLatestNewList.Request.parseFrom(call.body);
        List<Room> listed = select(room -> true, Comparator.comparingLong((Room r) -> -r.startedAt));
        FeedHotList.Response.Builder response = FeedHotList.Response.newBuilder();
        for (Room room : page(listed, request.getPage())) {
            response.addLives(info(room, null));
        }
        return StubServer.success(response.setHasMore(hasMore(listed, request.getPage())).build());
    }

    private ResultResponse.Result follow(StubServer.Call call) throws InvalidProtocolBufferException {
        FollowUserAdd.Request request = FollowUserAdd.Request.parseFrom(call.body);
        List<Long> one = new ArrayList<>();
        one.add(request.getFuid());
        return addFollows(call.uid, one);
    }

    private ResultResponse.Result followMany(StubServer.Call call) throws InvalidProtocolBufferException {
        return addFollows(call.uid, FollowUserMultiAdd.Request.parseFrom(call.body).getFuidsList());
    }

    /**
     * Following needs a session; only existing users other than oneself can be followed. A new
     * follow tells the followed user in its chats (an interaction).
     */
    private ResultResponse.Result addFollows(long uid, List<Long> fuids) {
        if (uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (fuids.isEmpty()) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        for (long fuid : fuids) {
            if (fuid == uid || backend.account(fuid) == null) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
        }
        List<Long> added = new ArrayList<>();
        synchronized (this) {
            for (long fuid : fuids) {
                if (follows.computeIfAbsent(uid, k -> new HashSet<>()).add(fuid)) {
                    added.add(fuid);
                }
            }
        }
        for (long fuid : added) {
            backend.im.followed(uid, fuid);
            backend.liveRooms.followed(uid, fuid);
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private ResultResponse.Result unfollow(StubServer.Call call) throws InvalidProtocolBufferException {
        FollowUserAdd.Request request = FollowUserAdd.Request.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        synchronized (this) {
            follows.getOrDefault(call.uid, new HashSet<>()).remove(request.getFuid());
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** Users whose name holds the keyword (any case), or whose uid is the keyword, with how the caller follows them. */
    private ResultResponse.Result searchUser(StubServer.Call call) throws InvalidProtocolBufferException {
        String keyword = SearchUser.Request.parseFrom(call.body).getKeyword().trim().toLowerCase(Locale.ROOT);
        SearchUser.Response.Builder response = SearchUser.Response.newBuilder();
        if (!keyword.isEmpty()) {
            for (Backend.Account account : backend.accounts()) {
                if (account.username.toLowerCase(Locale.ROOT).contains(keyword) || String.valueOf(account.uid).equals(keyword)) {
                    response.addUsers(account.profile().toBuilder().setFollowType(
                            (isFollowing(call.uid, account.uid) ? 1 : 0) + (isFollowing(account.uid, call.uid) ? 2 : 0)));
                }
            }
        }
        return StubServer.success(response.build());
    }

    /** Rooms that carry the label (a language, a talent, "voice", "broadcast"). */
    private ResultResponse.Result labelList(StubServer.Call call) throws InvalidProtocolBufferException {
        FeedLableList.Request request = FeedLableList.Request.parseFrom(call.body);
        List<Room> listed = select(room -> room.labels.contains(request.getLabel()), Comparator.comparingLong((Room r) -> -r.online));
        FeedHotList.Response.Builder response = FeedHotList.Response.newBuilder();
        for (Room room : page(listed, request.getPage())) {
            response.addLives(info(room, null));
        }
        return StubServer.success(response.setHasMore(hasMore(listed, request.getPage())).build());
    }

    /** The users of a country, or the anchors whose room carries a language. */
    private ResultResponse.Result userList(StubServer.Call call) throws InvalidProtocolBufferException {
        UserFeedList.Request request = UserFeedList.Request.parseFrom(call.body);
        Set<Long> speakers = new HashSet<>();
        for (Room room : select(r -> r.labels.contains(request.getLanguageCode()), Comparator.comparingLong(r -> r.uid))) {
            speakers.add(room.uid);
        }
        UserFeedList.Response.Builder response = UserFeedList.Response.newBuilder();
        for (Backend.Account account : backend.accounts()) {
            boolean match = request.getType() == UserFeedList.Type.COUNTRY_CODE
                    ? account.countryCode.equalsIgnoreCase(request.getCountryCode()) : speakers.contains(account.uid);
            if (match) {
                response.addUsers(account.profile());
            }
        }
        return StubServer.success(response.build());
    }

    /** The anchors live near a place, the nearest first. */
    private ResultResponse.Result usersNearby(StubServer.Call call) throws InvalidProtocolBufferException {
        UserSearchNearby.Request request = UserSearchNearby.Request.parseFrom(call.body);
        boolean located = request.getLatitude() != 0 || request.getLongitude() != 0;
        UserSearchNearby.Response.Builder response = UserSearchNearby.Response.newBuilder();
        for (Room room : select(r -> located && r.hasLocation(),
                Comparator.comparingDouble(r -> distance(request.getLatitude(), request.getLongitude(), r)))) {
            Backend.Account account = backend.account(room.uid);
            if (account != null) {
                response.addUsers(account.profile());
            }
        }
        return StubServer.success(response.build());
    }

    /** Hosts to follow: users who have gone live whom the caller does not follow yet (not the caller), those live now first. */
    private ResultResponse.Result recommend(StubServer.Call call) throws InvalidProtocolBufferException {
        RankingHostSuggest.Request request = RankingHostSuggest.Request.parseFrom(call.body);
        int count = request.getCount() > 0 ? request.getCount() : 9;
        List<Backend.Account> candidates = new ArrayList<>();
        for (Backend.Account account : backend.accounts()) {
            if (account.uid != call.uid && isHost(account.uid) && !isFollowing(call.uid, account.uid)) {
                candidates.add(account);
            }
        }
        Set<Long> live;
        synchronized (this) {
            live = new HashSet<>(rooms.keySet());
        }
        candidates.sort(Comparator.comparing((Backend.Account a) -> !live.contains(a.uid)).thenComparingLong(a -> a.uid));
        RankingHostSuggest.Response.Builder response = RankingHostSuggest.Response.newBuilder();
        for (Backend.Account account : candidates.subList(0, Math.min(count, candidates.size()))) {
            response.addUsers(account.profile());
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result bannerZones(StubServer.Call call) {
        return StubServer.success(FeedActivityBannerList.Response.newBuilder().addAllZones(zones).build());
    }

    private synchronized List<Room> select(Predicate<Room> filter, Comparator<Room> order) {
        List<Room> listed = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (filter.test(room)) {
                listed.add(room);
            }
        }
        listed.sort(order);
        return listed;
    }

    private static List<Room> page(List<Room> listed, int page) {
        int from = Math.min(Math.max(page, 0) * PAGE_SIZE, listed.size());
        return listed.subList(from, Math.min(from + PAGE_SIZE, listed.size()));
    }

    private static boolean hasMore(List<Room> listed, int page) {
        return (Math.max(page, 0) + 1) * PAGE_SIZE < listed.size();
    }

    private LiveDetailInfo info(Room room, String distance) {
        Backend.Account account = backend.account(room.uid);
        LiveDetailInfo.Builder info = LiveDetailInfo.newBuilder().setUid(room.uid).setRoomId(room.roomId)
                .setRoomTitle(room.title).setCountryCode(room.countryCode).setOnlineTotal(room.online);
        if (account != null) {
            info.setUsername(account.username).setAvatar(account.avatar).setGender(account.gender);
        }
        if (distance != null) {
            info.setDistance(distance);
        }
        for (String label : room.labels) {
            info.addLabels(LiveLabel.newBuilder().setLabelName(labelName(label)).setLabelValue(label));
        }
        return info.build();
    }

    /** Kilometres along the earth's surface (haversine). */
    static double distance(double latitude, double longitude, Room room) {
        double dLat = Math.toRadians(room.latitude - latitude);
        double dLng = Math.toRadians(room.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(room.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }
}
