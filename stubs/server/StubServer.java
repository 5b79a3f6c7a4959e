package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.ixdevex.uplive.proto.ResultResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API backend: an HTTP server on 127.0.0.1 that keeps its state in memory
 * ({@link Backend}) and answers the app's endpoints as the app's network layer calls them: the
 * request's protobuf bytes are POSTed to the endpoint's path, and the answer is a
 * ResultResponse.Result with the result code and the response packed in it. The session is the
 * uid and token headers. An unknown path answers 404.
 *
 * Start: {@code StubServer.start(port)} (0 picks a free port), or from the command line
 * {@code server.StubServer [port] [account:password:name[:admin|:multi] ...]} with accounts to
 * create (":admin" makes the account an admin of the app, ":multi" opens multi-guest lives to it).
 */
public final class StubServer {

    /** One endpoint: reads the request and does its work. */
    interface Endpoint {
        ResultResponse.Result handle(Call call) throws InvalidProtocolBufferException;
    }

    /** A request as an endpoint sees it: its bytes and the user whose session it carries (0 if none). */
    static final class Call {
        final byte[] body;
        final long uid;
        /** The session's token as the request sent it. */
        final String token;
        /** The request's query (after the "?"), "" when it has none. */
        String query = "";

        Call(byte[] body, long uid, String token) {
            this.body = body;
            this.uid = uid;
            this.token = token;
        }
    }

    private final HttpServer http;
    private final Backend backend = new Backend();
    private final GiftBackend gifts = new GiftBackend();
    private final AccountBackend accounts = new AccountBackend(backend);
    private final ProfileBackend profile = new ProfileBackend(backend, gifts);
    private final GuardBackend guards = new GuardBackend(backend, gifts, profile);
    private final FamilyBackend families = new FamilyBackend(backend, gifts, profile);
    private final StartBackend start = new StartBackend();
    private final MountBackend mounts = new MountBackend(gifts);
    private final MemberBackend members = new MemberBackend();
    private final Uploads uploads = new Uploads(backend);
    private final WalletBackend wallet = new WalletBackend(gifts);
    private final PkBackend pk = new PkBackend(backend);
    private final WallpaperBackend wallpapers = new WallpaperBackend(gifts);
    private final RoomExtrasBackend roomExtras = new RoomExtrasBackend(backend, gifts);
    private final BeanLevelBackend beanLevels = new BeanLevelBackend(gifts);
    private final ReportBackend reports = new ReportBackend();
    private final MultiLiveBackend multiLive = new MultiLiveBackend(backend);
    private final FeedBackend feed;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private StubServer(int port) throws IOException {
        backend.register(endpoints);
        start.register(endpoints);
        gifts.register(endpoints);
        accounts.register(endpoints);
        profile.register(endpoints);
        gifts.ranks = profile;
        profile.wallet = wallet;
        backend.profiles = profile::own;
        members.register(endpoints);
        gifts.members = members;
        gifts.wallet = wallet;
        gifts.rooms = backend.liveRooms;
        families.register(endpoints);
        backend.liveRooms.presence = families::presence;
        profile.fansGroup = families::fansGroupJson;
        mounts.register(endpoints);
        mounts.profiles = profile;
        mounts.guards = guards;
        mounts.accounts = backend;
        wallet.register(endpoints);
        guards.register(endpoints);
        feed = new FeedBackend(backend);
        feed.register(endpoints);
        gifts.feed = feed;
        profile.posts = feed::postCount;
        pk.register(endpoints);
        backend.liveRooms.scored = pk::scored;
        pk.ranks = profile;
        backend.liveRooms.ranks = profile;
        wallpapers.register(endpoints);
        roomExtras.register(endpoints);
        beanLevels.register(endpoints);
        reports.register(endpoints);
        beanLevels.exp = profile::exp;
        beanLevels.coins = wallet::coins;
        profile.beanReward = beanLevels::open;
        multiLive.register(endpoints);
        backend.liveRooms.multiGuestAllowed = start::multipleLiveOpened;
        roomExtras.seatedGuests = multiLive::seated;
        backend.liveRooms.leaving = multiLive::left;
        backend.im.showGuest = multiLive::wasGuest;
        gifts.roomExtras = roomExtras;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        backend.liveRooms.host = http.getAddress().getAddress().getHostAddress();
        http.createContext("/app_web/news", backend.feeds::serveNews);
        http.createContext(MountBackend.ANIMATION_PATH, mounts::serveAnimation);
        mounts.animationBase = baseUrl() + MountBackend.ANIMATION_PATH;
        http.createContext(Uploads.UPLOAD_PATH, uploads::upload);
        http.createContext(Uploads.FILES_PATH, uploads::serve);
        uploads.filesBase = baseUrl() + Uploads.FILES_PATH;
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The base URL that the app's API host setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Creates an account that logs in with this account name and password; returns its uid. */
    public long addUser(String account, String password, String username) {
        return backend.addUser(account, password, username);
    }

    /** A topic that posts can be published in (topics are the operator's). */
    public void addTopic(long topicId, String name) {
        feed.addTopic(topicId, name);
    }

    /** The app's config that the home screen loads when it starts. */
    public void setAppConfig(com.ixdevex.uplive.proto.ConfiginfoGet.Response config) {
        start.setConfig(config);
    }

    /** A word that a user's name or signature may not hold. */
    public void addSensitiveWord(String word) {
        start.addSensitiveWord(word);
    }

    /** Multi-guest lives are open to the user from now on. */
    public void openMultipleLive(long uid) {
        start.openMultipleLive(uid);
    }

    /** The fan group offer: joining a host's group costs price diamonds and lasts days days. */
    public void setFansOffer(long price, int days) {
        families.setFansOffer(price, days);
    }

    /** The gift's type as the app tells gifts apart (28 a red packet). */
    public void setGiftType(long id, int type) {
        gifts.setGiftType(id, type);
    }

    /** The balloon game: its offer, the pokes a draw gives and its price in diamonds. */
    public void setBalloonGame(com.ixdevex.uplive.proto.game.GameConfig.BuyConfig offer, int times, int price) {
        roomExtras.setBalloonGame(offer, times, price);
    }

    /** A prize of the balloon game, won by a poke with this chance out of 100. */
    public void addBalloonPrize(long giftId, String name, int chance) {
        roomExtras.addBalloonPrize(giftId, name, chance);
    }

    /** What the user won in the balloon game, by gift id. */
    public java.util.Map<Long, Integer> balloonPrizes(long uid) {
        return roomExtras.balloonPrizes(uid);
    }

    /** The seats' spin wheel: what a spin costs, and how many spins a room has. */
    public void setSpinWheel(int price, int spinsPerRoom) {
        roomExtras.setSpinWheel(price, spinsPerRoom);
    }

    /** An emoji on sale (its picture's url), sent in a room for its price in diamonds. */
    public void addEmoji(int emojiId, String url, int price) {
        roomExtras.addEmoji(emojiId, url, price);
    }

    /** A level of the bean reward: the exp it needs, its goods, its privilege and the privilege's price in diamonds. */
    public void addBeanLevel(int level, int exp, String goodsName, String privilegeName, long privilegeDiamond) {
        beanLevels.addLevel(level, exp, goodsName, privilegeName, privilegeDiamond);
    }

    /** The user is an admin of the app from now on (an admin may ban a user from going live). */
    public void setAdmin(long uid) {
        profile.setAdmin(uid);
    }

    /** The live rooms (who is in a room, its chat). */
    public LiveRooms liveRooms() {
        return backend.liveRooms;
    }

    /** How long a PK runs (300 s unless set). */
    public void setPkSeconds(long seconds) {
        pk.setPkSeconds(seconds);
    }

    /** Puts a room wallpaper on sale with a price option (its id, price in diamonds, name of its time, days). */
    public void addWallpaper(int goodsId, String name, int configId, int price, String timeUnit, int days) {
        wallpapers.add(goodsId, name, configId, price, timeUnit, days);
    }

    /** Puts a gift on sale under a label of the gift panel. */
    public void addGift(long id, String name, int price, String label) {
        gifts.addGift(id, name, price, label);
    }

    /** Offers a membership plan (a subscription) at this price. */
    public void addMemberPlan(int configId, int buyType, double money, String currencySymbol) {
        members.addPlan(configId, buyType, money, currencySymbol);
    }

    /** A diamond package of the recharge page, sold for money in a way to pay (a CON_TYPE name such as "GP"). */
    public void addRechargePackage(String payType, long configId, long diamonds, double money, String currencySymbol) {
        wallet.addPackage(payType, configId, diamonds, money, currencySymbol);
    }

    /** An exchange on offer: price coins buy diamonds. */
    public void addExchange(int configId, long diamonds, long price) {
        wallet.addExchange(configId, diamonds, price);
    }

    /** Opens the user's task center: the own tab shows the wallet (diamonds and coins). */
    public void openTaskCenter(long uid) {
        wallet.openTaskCenter(uid);
    }

    /** Opens the recharge rewards to the user: the recharge page shows their entry. */
    public void openRechargeRewards(long uid) {
        wallet.openRechargeRewards(uid);
    }

    /** Sets the coins an account holds. */
    public void setCoins(long uid, long amount) {
        wallet.setCoins(uid, amount);
    }

    /** A price option of the guard offer: guarding a host with a grade for some days costs price diamonds. */
    public void addGuardPrice(int grade, int priceId, long price, int days) {
        guards.addPrice(grade, priceId, price, days);
    }

    /** Sets the diamonds an account holds. */
    public void setDiamonds(long uid, long amount) {
        gifts.setDiamonds(uid, amount);
    }

    public long diamonds(long uid) {
        return gifts.diamonds(uid);
    }

    /** Puts gifts on sale into a user's pack, as a check-in's gift reward does. */
    public void addToPack(long uid, long giftId, int amount) {
        gifts.addToPack(uid, giftId, amount);
    }

    /** A user's pack: gift id to how many are left. */
    public Map<Long, Integer> pack(long uid) {
        return gifts.pack(uid);
    }

    /** Puts a car (mount) on sale in a group of the car shop: its price in diamonds buys it for days. */
    public void addMount(int id, String name, long price, int days, String group) {
        mounts.addMount(id, name, price, days, group);
    }

    /** A car that isn't sold, free to the users from minLevel to maxLevel. */
    public void addLevelMount(int id, String name, int minLevel, int maxLevel) {
        mounts.addFreeMount(id, name, minLevel, maxLevel, 0);
    }

    /** The car of a guard grade, for those who guard a host with it. */
    public void addGuardMount(int id, String name, int guardLevel) {
        mounts.addFreeMount(id, name, 0, 0, guardLevel);
    }

    /** The user's cars: mount id to whether the user rides it (1) or not (0). */
    public java.util.Map<Integer, Integer> garage(long uid) {
        return mounts.garageOf(uid);
    }

    /** The user goes live (a room of the live lists, with the labels it carries); returns the room id. */
    public long startLive(long uid, String title, String countryCode, double latitude, double longitude, String... labels) {
        return backend.feeds.startLive(uid, title, countryCode, latitude, longitude, labels);
    }

    /** The user's live ends: the lists no longer show the room. */
    public void endLive(long uid) {
        backend.feeds.endLive(uid);
    }

    /** A session of the user (what a login gives): the token the app sends with its uid. */
    public String openSession(long uid) {
        return backend.openSession(uid, System.currentTimeMillis() + Backend.SESSION_MILLIS);
    }

    /** uid follows fuid from now on. */
    public void follow(long uid, long fuid) {
        backend.feeds.addFollow(uid, fuid);
    }

    /** Whether uid follows fuid. */
    public boolean isFollowing(long uid, long fuid) {
        return backend.feeds.isFollowing(uid, fuid);
    }

    /** A news item of an anchor (vuid) that opens the page h5url. */
    public void addNews(String nid, String title, String label, long vuid, String h5url) {
        backend.feeds.addNews(nid, title, label, vuid, h5url);
    }

    /** A tab of the banner zone with one banner. */
    public void addBannerZone(String title, String image, String jump) {
        backend.feeds.addBannerZone(title, image, jump);
    }

    /** The last code sent by SMS or mail to this number or address (what the user reads), or null. */
    public String lastCode(String thirdId) {
        return accounts.lastCode(thirdId);
    }

    /** A gift of diamonds from one user to another, counted on the rank lists. */
    public void recordGift(long from, long to, long diamonds) {
        profile.recordGift(from, to, diamonds);
    }

    /** A gift recorded as given some days ago. */
    public void recordGift(long from, long to, long diamonds, int daysAgo) {
        profile.recordGift(from, to, diamonds, daysAgo);
    }

    /** A PK between two hosts ended with this winner. */
    public void recordPk(long winner, long loser) {
        profile.recordPk(winner, loser);
    }

    /** uid blocks target from now on (their follows end). */
    public void block(long uid, long target) {
        profile.block(uid, target);
    }

    public boolean isBlocked(long uid, long target) {
        return profile.isBlocked(uid, target);
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            Endpoint endpoint = endpoints.get(ex.getRequestURI().getPath());
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (endpoint == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ResultResponse.Result result;
            try {
                String token = ex.getRequestHeaders().getFirst("token");
                long uid = backend.sessionUid(ex.getRequestHeaders().getFirst("uid"), token);
                Call call = new Call(body, uid, token);
                call.query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
                result = endpoint.handle(call);
            } catch (InvalidProtocolBufferException e) {
                result = code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            byte[] out = result.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        }
    }

    static ResultResponse.Result code(ResultResponse.Code code) {
        return ResultResponse.Result.newBuilder().setCode(code).build();
    }

    static ResultResponse.Result success(Message response) {
        return ResultResponse.Result.newBuilder().setCode(ResultResponse.Code.SC_SUCCESS)
                .setData(com.google.protobuf.Any.pack(response)).build();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i < args.length; i++) {
            String[] parts = args[i].split(":", 4);
            long uid = server.addUser(parts[0], parts[1], parts.length > 2 ? parts[2] : parts[0]);
            if (parts.length > 3 && "admin".equals(parts[3])) {
                server.setAdmin(uid);
            } else if (parts.length > 3 && "multi".equals(parts[3])) {
                server.openMultipleLive(uid);
            }
            System.out.println("account " + parts[0] + " uid " + uid);
        }
        System.out.println("API base URL " + server.baseUrl());
    }
}
