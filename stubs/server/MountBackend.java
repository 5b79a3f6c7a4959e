package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.MallMountBuy;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.proto.MallMountGarageStatus;
import com.ixdevex.uplive.proto.MallMountGuardStatus;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.MallMountMallIndex;
import com.ixdevex.uplive.proto.ResultResponse;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's car shop (mounts): the cars on sale by group, and each user's garage. A
 * car is bought for its price in diamonds (the diamonds {@link GiftBackend} keeps) for a period of
 * days; buying it again adds a period. A purchase the diamonds don't cover is refused and changes
 * nothing. A user rides one car of the garage at a time; a car bought while none is ridden is
 * ridden at once. A car whose period is over leaves the garage. Cars that aren't sold come with a
 * level (free to the users whose level is in its range, {@link ProfileBackend}) or with a guard
 * grade (to those who guard a host with it, {@link GuardBackend}); a guard's car is ridden in the
 * rooms of each host guarded, or not, as the guardian chooses.
 */
final class MountBackend {

    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String IMAGE_URL = "https://mounts.invalid/image/";
    /** The path the cars' entrance animations are fetched from on this server. */
    static final String ANIMATION_PATH = "/mount/res/anim/";

    /** A car on sale. */
    static final class Mount {
        final int id;
        final String name;
        final long price;
        final int days;
        final String group;

        Mount(int id, String name, long price, int days, String group) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.days = days;
            this.group = group;
        }

        MallMountInfo.MountInfo info(String animationBase) {
            return MallMountInfo.MountInfo.newBuilder().setMountId(id).setName(name).setPrice(price)
                    .setTimeUnit(days + "d").setOnLined(true)
                    .addResources(MallMountInfo.MountResourceInfo.newBuilder().setType(1).setUrl(animationBase + id + ".svga"))
                    .addResources(MallMountInfo.MountResourceInfo.newBuilder().setType(2).setUrl(IMAGE_URL + id + ".png"))
                    .build();
        }
    }

    /** A car in a user's garage: until when it is the user's, and whether it is ridden (1). */
    static final class Owned {
        long expireTime;
        int status;
    }

    /** A car that isn't sold: free from minLevel to maxLevel, or the car of a guard grade (guardLevel above 0). */
    static final class FreeMount {
        final Mount mount;
        final int minLevel;
        final int maxLevel;
        final int guardLevel;

        FreeMount(Mount mount, int minLevel, int maxLevel, int guardLevel) {
            this.mount = mount;
            this.minLevel = minLevel;
            this.maxLevel = maxLevel;
            this.guardLevel = guardLevel;
        }
    }

    /** The URL of ANIMATION_PATH on this server, set before it starts. */
    String animationBase = "";
    /** The users' levels, their guards and the hosts' names. */
    ProfileBackend profiles;
    GuardBackend guards;
    Backend accounts;

    private final GiftBackend gifts;
    private final Map<Integer, Mount> mounts = new LinkedHashMap<>();
    private final Map<Long, Map<Integer, Owned>> garages = new HashMap<>();
    private final Map<Integer, FreeMount> freeMounts = new LinkedHashMap<>();
    /** Whether a guardian rides the guard's car in a host's rooms: guardian to host to status. */
    private final Map<Long, Map<Long, Integer>> guardCars = new HashMap<>();

    MountBackend(GiftBackend gifts) {
        this.gifts = gifts;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/mall/mall/mount/mall/index", this::mallIndex);
        endpoints.put("/mall/mall/mount/buy", this::buy);
        endpoints.put("/mall/mall/mount/garage/list", this::garageList);
        endpoints.put("/mall/mall/mount/garage/status", this::garageStatus);
        endpoints.put("/mall/mall/mount/guard/status", this::guardStatus);
    }

    /**
     * A car's entrance animation (ANIMATION_PATH, then the mount id): placeholder bytes, as the
     * app's animation players are stand-ins that render nothing.
     */
    void serveAnimation(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            String file = ex.getRequestURI().getPath().substring(ANIMATION_PATH.length());
            Mount mount;
            synchronized (this) {
                Integer id = file.matches("\\d+\\.svga") ? Integer.valueOf(file.substring(0, file.indexOf('.'))) : null;
                mount = mounts.containsKey(id) || !freeMounts.containsKey(id) ? mounts.get(id) : freeMounts.get(id).mount;
            }
            if (mount == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = ("mount " + mount.id).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    synchronized void addMount(int id, String name, long price, int days, String group) {
        mounts.put(id, new Mount(id, name, price, days, group));
    }

    synchronized void addFreeMount(int id, String name, int minLevel, int maxLevel, int guardLevel) {
        freeMounts.put(id, new FreeMount(new Mount(id, name, 0, 0, ""), minLevel, maxLevel, guardLevel));
    }

    /** The user's cars whose period is not over (the others leave the garage). */
    private Map<Integer, Owned> garage(long uid) {
        Map<Integer, Owned> garage = garages.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        long now = System.currentTimeMillis();
        garage.values().removeIf(owned -> owned.expireTime <= now);
        return garage;
    }

    private static List<MallMountGarageList.GarageInfo> garageInfos(Map<Integer, Owned> garage) {
        List<MallMountGarageList.GarageInfo> infos = new ArrayList<>();
        for (Map.Entry<Integer, Owned> entry : garage.entrySet()) {
            infos.add(MallMountGarageList.GarageInfo.newBuilder().setMountId(entry.getKey())
                    .setStatus(entry.getValue().status).setExpireTime(entry.getValue().expireTime).build());
        }
        return infos;
    }

    /** The groups in the order their first car was added, each with its cars. */
    private synchronized ResultResponse.Result mallIndex(StubServer.Call call) {
        Map<String, MallMountMallIndex.MountGroup.Builder> groups = new LinkedHashMap<>();
        for (Mount mount : mounts.values()) {
            groups.computeIfAbsent(mount.group, g -> MallMountMallIndex.MountGroup.newBuilder().setTitle(g))
                    .addMounts(mount.info(animationBase));
        }
        MallMountMallIndex.Response.Builder response = MallMountMallIndex.Response.newBuilder();
        for (MallMountMallIndex.MountGroup.Builder group : groups.values()) {
            response.addMountGroup(group);
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result buy(StubServer.Call call) throws InvalidProtocolBufferException {
        MallMountBuy.Request request = MallMountBuy.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Mount mount = mounts.get(request.getMountId());
        if (mount == null) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        long left;
        synchronized (gifts) {
            long balance = gifts.diamonds(call.uid);
            if (balance < mount.price) {
                return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
            }
            left = balance - mount.price;
            gifts.setDiamonds(call.uid, left);
        }
        Map<Integer, Owned> garage = garage(call.uid);
        boolean riding = false;
        for (Owned owned : garage.values()) {
            riding |= owned.status == 1;
        }
        Owned owned = garage.computeIfAbsent(mount.id, k -> new Owned());
        owned.expireTime = Math.max(owned.expireTime, System.currentTimeMillis()) + mount.days * DAY_MILLIS;
        if (!riding) {
            owned.status = 1;
        }
        return StubServer.success(MallMountBuy.Response.newBuilder().setDiamond(left).setEnabled(!riding).build());
    }

    private synchronized ResultResponse.Result garageList(StubServer.Call call) {
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Map<Integer, Owned> garage = garage(call.uid);
        MallMountGarageList.Response.Builder response = MallMountGarageList.Response.newBuilder();
        for (Integer id : garage.keySet()) {
            response.addMountInfo(mounts.get(id).info(animationBase));
        }
        int level = profiles.grade(call.uid);
        Map<Long, Integer> guarded = guards.guardedHosts(call.uid);
        for (FreeMount free : freeMounts.values()) {
            MallMountGarageList.GuardMountLevelInfo.Builder guardCar = MallMountGarageList.GuardMountLevelInfo.newBuilder()
                    .setMountId(free.mount.id).setGuardLevel(free.guardLevel);
            for (Map.Entry<Long, Integer> host : guarded.entrySet()) {
                Backend.Account account = accounts.account(host.getKey());
                if (free.guardLevel > 0 && host.getValue() == free.guardLevel && account != null) {
                    guardCar.addGuardMountInfo(MallMountGarageList.GuardMountInfo.newBuilder().setHostId(account.uid)
                            .setUsername(account.username).setAvatar(account.avatar)
                            .setStatus(guardCars.getOrDefault(call.uid, new HashMap<>()).getOrDefault(account.uid, 0)));
                }
            }
            boolean levelCar = free.guardLevel == 0 && level >= free.minLevel && level <= free.maxLevel;
            if (levelCar || guardCar.getGuardMountInfoCount() > 0) {
                response.addMountInfo(free.mount.info(animationBase).toBuilder().setMinLevel(free.minLevel)
                        .setMaxLevel(free.maxLevel).build());
            }
            if (levelCar) {
                response.addGradeMountInfo(MallMountGarageList.GradeMountInfo.newBuilder().setMountId(free.mount.id));
            } else if (guardCar.getGuardMountInfoCount() > 0) {
                response.addGuardMountLevelInfo(guardCar);
            }
        }
        return StubServer.success(response.addAllGarageInfos(garageInfos(garage)).build());
    }

    /** Rides a guard's car in a host's rooms (1) or not (0): refused unless the user guards the host with its grade. */
    private synchronized ResultResponse.Result guardStatus(StubServer.Call call) throws InvalidProtocolBufferException {
        MallMountGuardStatus.Request request = MallMountGuardStatus.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Integer grade = guards.guardedHosts(call.uid).get(request.getHostId());
        if (grade == null || grade != request.getGuardLevel()) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        guardCars.computeIfAbsent(call.uid, k -> new HashMap<>()).put(request.getHostId(), request.getStatus() == 1 ? 1 : 0);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** Rides the car (status 1, the others are no longer ridden) or stops riding it (0). */
    private synchronized ResultResponse.Result garageStatus(StubServer.Call call) throws InvalidProtocolBufferException {
        MallMountGarageStatus.Request request = MallMountGarageStatus.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Map<Integer, Owned> garage = garage(call.uid);
        Owned owned = garage.get(request.getMountId());
        if (owned == null) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        if (request.getStatus() == 1) {
            for (Owned other : garage.values()) {
                other.status = 0;
            }
        }
        owned.status = request.getStatus() == 1 ? 1 : 0;
        return StubServer.success(MallMountGarageStatus.Response.newBuilder().addAllGarageInfos(garageInfos(garage)).build());
    }

    /** The user's cars: mount id to whether it is ridden (1) or not (0). */
    synchronized Map<Integer, Integer> garageOf(long uid) {
        Map<Integer, Integer> cars = new LinkedHashMap<>();
        for (Map.Entry<Integer, Owned> entry : garage(uid).entrySet()) {
            cars.put(entry.getKey(), entry.getValue().status);
        }
        return cars;
    }
}
