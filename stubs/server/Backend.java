package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLogin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.LongFunction;

/**
 * The stand-in backend's state and the work of each endpoint: accounts and their sessions. What it
 * stores is what the endpoints list; the state lives as long as the server.
 */
final class Backend {

    static final long SESSION_MILLIS = TimeUnit.DAYS.toMillis(30);

    static final class Account {
        final long uid;
        final String account;
        String password;
        String username;
        String avatar = "";
        int gender;
        String countryCode = "";
        /** The user's settings (JSON) as the app sent them. */
        String setting = "";
        String signature = "";
        /** The user's number: chosen once, held by no one else. */
        String upliveCode = "";

        Account(long uid, String account, String password, String username) {
            this.uid = uid;
            this.account = account;
            this.password = password;
            this.username = username;
        }

        ProfileInfoOuterClass.ProfileInfo profile() {
            return ProfileInfoOuterClass.ProfileInfo.newBuilder().setUid(uid).setUsername(username)
                    .setAvatar(avatar).setGender(gender).setCountryCode(countryCode).setMobilePhone(account).build();
        }
    }

    static final class Session {
        final long uid;
        final long expireTime;

        Session(long uid, long expireTime) {
            this.uid = uid;
            this.expireTime = expireTime;
        }
    }

    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<String, Account> byAccount = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private long nextUid = 100001L;
    final ImBackend im = new ImBackend(this);

    final LiveFeeds feeds = new LiveFeeds(this);
    final LiveRooms liveRooms = new LiveRooms(this);
    /** A user's own profile as the profile answer gives it (the profile part tells it); the login answers with it. */
    LongFunction<ProfileGet.Response> profiles;

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/safe/user/login", this::login);
        im.register(endpoints);
        feeds.register(endpoints);
        liveRooms.register(endpoints);
    }

    synchronized long addUser(String account, String password, String username) {
        Account a = new Account(nextUid++, account, password, username);
        accounts.put(a.uid, a);
        byAccount.put(account, a);
        return a.uid;
    }

    synchronized Account findAccount(String name) {
        return byAccount.get(name);
    }

    synchronized Account account(long uid) {
        return accounts.get(uid);
    }

    synchronized java.util.List<Account> accounts() {
        return new java.util.ArrayList<>(accounts.values());
    }

    synchronized void setPassword(Account account, String password) {
        account.password = password;
    }

    /** Another name the account logs in with (a bound mobile number). */
    synchronized void addLoginName(String name, Account account) {
        byAccount.put(name, account);
    }

    /** Deletes the account, its names and its sessions. */
    synchronized boolean removeAccount(long uid) {
        Account account = accounts.remove(uid);
        if (account == null) {
            return false;
        }
        byAccount.values().removeIf(a -> a == account);
        sessions.values().removeIf(session -> session.uid == uid);
        return true;
    }

    /** The uid of a live session with this uid and token, else 0. */
    synchronized long sessionUid(String uid, String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || !String.valueOf(session.uid).equals(uid)
                || session.expireTime < System.currentTimeMillis()) {
            return 0L;
        }
        return session.uid;
    }

    synchronized String openSession(long uid, long expireTime) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(uid, expireTime));
        return token;
    }

    /** Ends the session of this token (a log-out); false when there is none. */
    synchronized boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** Logs in with an account name and its password; anything else is refused as a system error. */
    private ResultResponse.Result login(StubServer.Call call) throws InvalidProtocolBufferException {
        UserLogin.Request request = UserLogin.Request.parseFrom(call.body);
        Account account;
        synchronized (this) {
            account = byAccount.get(request.getAccount());
        }
        if (account == null || request.getPassword().isEmpty() || !account.password.equals(request.getPassword())) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        long expireTime = System.currentTimeMillis() + SESSION_MILLIS;
        return StubServer.success(UserLogin.Response.newBuilder().setProfile(profiles.apply(account.uid))
                .setMobilePhone(account.account).setToken(openSession(account.uid, expireTime))
                .setTokenExpireTime(expireTime).build());
    }
}
