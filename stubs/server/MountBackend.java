package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.MallMountBuy;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.proto.MallMountGarageStatus;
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
 * ridden at once. A car whose period is over leaves the garage.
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

    /** The URL of ANIMATION_PATH on this server, set before it starts. */
    String animationBase = "";

    private final GiftBackend gifts;
    private final Map<Integer, Mount> mounts = new LinkedHashMap<>();
    private final Map<Long, Map<Integer, Owned>> garages = new HashMap<>();

    MountBackend(GiftBackend gifts) {
        this.gifts = gifts;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/mall/mall/mount/mall/index", this::mallIndex);
        endpoints.put("/mall/mall/mount/buy", this::buy);
        endpoints.put("/mall/mall/mount/garage/list", this::garageList);
        endpoints.put("/mall/mall/mount/garage/status", this::garageStatus);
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
                mount = mounts.get(file.matches("\\d+\\.svga") ? Integer.valueOf(file.substring(0, file.indexOf('.'))) : null);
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
        return StubServer.success(response.addAllGarageInfos(garageInfos(garage)).build());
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
