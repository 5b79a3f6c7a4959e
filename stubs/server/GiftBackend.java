package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.ActivityUserTaskInfoOuterClass;
import com.ixdevex.uplive.proto.MallGiftCurrentList;
import com.ixdevex.uplive.proto.MallGiftLabelList;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.MallGiftRecordList;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.proto.MallGiftSmallVideoSend;
import com.ixdevex.uplive.proto.MallPayOrder;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's mall: the gifts on sale (by label), each account's diamonds, the gifts
 * each account has sent and received, recharge orders and the users' task reports. A gift costs
 * its price times the amount in diamonds, and one the sender can't pay for is refused; one sent on a
 * short video also counts in the video's gift ranking ({@link FeedBackend}). Each user's pack holds
 * gifts given to them (the check-in's); one sent from the pack uses it up instead of diamonds. Recharge
 * payments can't be verified with a store here, so every one is refused and credits nothing.
 */
final class GiftBackend {

    private static final String RESOURCE_ICON_URL = "https://gifts.invalid/icon/";

    /** A gift on sale. */
    static final class Gift {
        final long id;
        final String name;
        final int price;
        final String label;
        /** The gift's type as the app tells gifts apart (28 a red packet). */
        int type;

        Gift(long id, String name, int price, String label) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.label = label;
        }

        MallGiftList.GiftInfo info() {
            return MallGiftList.GiftInfo.newBuilder().setGiftId(id).setName(name).setPrice(price).setType(type)
                    .addResources(MallGiftList.GiftResourceInfo.newBuilder().setType(1).setUrl(RESOURCE_ICON_URL + id))
                    .build();
        }
    }

    /** One gift that went from a sender to a receiver, with the amount sent. */
    static final class Sent {
        final long from;
        final long to;
        final Gift gift;
        final int amount;
        final long time = System.currentTimeMillis();

        Sent(long from, long to, Gift gift, int amount) {
            this.from = from;
            this.to = to;
            this.gift = gift;
            this.amount = amount;
        }
    }

    private final Map<Long, Gift> gifts = new LinkedHashMap<>();
    private final Map<Long, Long> diamonds = new HashMap<>();
    private final List<Sent> sent = new ArrayList<>();
    /** Counts each gift sent on the rank lists. */
    ProfileBackend ranks;
    /** Opens a red packet in the room it was sent to. */
    RoomExtrasBackend roomExtras;
    /** Tells which orders buy a membership plan (a subscription). */
    MemberBackend members;
    /** Counts each gift sent on a short video in the video's gift ranking. */
    FeedBackend feed;
    /** Tells the room a gift was sent in. */
    LiveRooms rooms;
    private final Set<String> transactions = new HashSet<>();
    private final Map<String, MallPayOrder.Request> orders = new HashMap<>();
    private final Map<Long, Set<Integer>> tasksDone = new HashMap<>();
    private long nextOrder = 1L;
    /** Each user's pack: gift id to how many are left (one grid a gift, its id the gift's). */
    private final Map<Long, Map<Long, Integer>> packs = new HashMap<>();

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/mall/mall/gift/all", this::giftAll);
        endpoints.put("/mall/mall/gift/labelList", this::labelList);
        endpoints.put("/mall/mall/gift/labelList/simple", this::labelListSimple);
        endpoints.put("/mall/mall/gift/send", this::send);
        endpoints.put("/mall/mall/gift/smallVideoSend", this::videoSend);
        endpoints.put("/mall_list/mall/giftRecord/list", this::records);
        endpoints.put("/mall_list/mall/giftCurrent/list", this::current);
        endpoints.put("/mall/mall/pay/order", this::order);
        endpoints.put("/mall/mall/pay/validate", this::validate);
        endpoints.put("/activity/activity/user/task/report", this::taskReport);
        endpoints.put("/pack/pack/info/valid", this::packInfo);
        endpoints.put("/pack/pack/gift/send", this::packSend);
    }

    /** The id of the gift on sale under this name, 0 when none is. */
    synchronized long giftIdNamed(String name) {
        for (Gift gift : gifts.values()) {
            if (gift.name.equals(name)) {
                return gift.id;
            }
        }
        return 0L;
    }

    /** Puts gifts on sale into a user's pack; a gift not on sale puts nothing. */
    synchronized void addToPack(long uid, long giftId, int amount) {
        if (gifts.containsKey(giftId)) {
            packs.computeIfAbsent(uid, k -> new LinkedHashMap<>()).merge(giftId, amount, Integer::sum);
        }
    }

    synchronized Map<Long, Integer> pack(long uid) {
        return new LinkedHashMap<>(packs.getOrDefault(uid, Collections.emptyMap()));
    }

    /** The caller's pack: a grid per gift held, and those gifts. */
    private synchronized ResultResponse.Result packInfo(StubServer.Call call) {
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        PackInfoValid.Response.Builder response = PackInfoValid.Response.newBuilder().setServerTime(System.currentTimeMillis() / 1000L);
        for (Map.Entry<Long, Integer> slot : pack(call.uid).entrySet()) {
            response.addGrids(PackInfoValid.Grid.newBuilder().setGridId(String.valueOf(slot.getKey())).setGiftId(slot.getKey())
                    .setAmount(slot.getValue())).addGifts(gifts.get(slot.getKey()).info());
        }
        return StubServer.success(response.build());
    }

    /**
     * Sends gifts from a grid of the caller's pack to the request's receiver: they leave the pack
     * (an emptied grid goes) and count as any gift sent; no diamonds are taken. A grid the caller
     * doesn't hold is refused, as is an amount above what it holds and a repeated transaction id.
     */
    private synchronized ResultResponse.Result packSend(StubServer.Call call) throws InvalidProtocolBufferException {
        PackGiftSend.Request request = PackGiftSend.Request.parseFrom(call.body);
        Map<Long, Integer> pack = packs.get(call.uid);
        Integer held = pack == null || !request.getGridId().equals(String.valueOf(request.getGiftId())) ? null : pack.get(request.getGiftId());
        if (held == null) {
            return StubServer.code(ResultResponse.Code.SC_PACK_GIFT_NOT_AVAILABLE);
        }
        int amount = Math.max(1, request.getAmount());
        if (held < amount) {
            return StubServer.code(ResultResponse.Code.SC_PACK_GIFT_AMOUNT_NOT_ENOUGH);
        }
        if (!request.getTransactionId().isEmpty() && !transactions.add(request.getTransactionId())) {
            return StubServer.code(ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED);
        }
        if (held == amount) {
            pack.remove(request.getGiftId());
        } else {
            pack.put(request.getGiftId(), held - amount);
        }
        Gift gift = gifts.get(request.getGiftId());
        sent.add(new Sent(call.uid, request.getRid(), gift, amount));
        if (ranks != null) {
            ranks.recordGift(call.uid, request.getRid(), (long) gift.price * amount);
        }
        if (rooms != null && request.getRoomId() != 0) {
            rooms.giftSent(request.getRoomId(), call.uid, request.getTransactionId(), gift.id, gift.name, gift.price, amount);
        }
        return StubServer.success(PackGiftSend.Response.newBuilder().setAmount(amount).setLeftAmount(held - amount)
                .setDiamond(diamonds(call.uid)).build());
    }

    synchronized void addGift(long id, String name, int price, String label) {
        gifts.put(id, new Gift(id, name, price, label));
    }

    synchronized void setGiftType(long id, int type) {
        gifts.get(id).type = type;
    }

    synchronized void setDiamonds(long uid, long amount) {
        diamonds.put(uid, amount);
    }

    synchronized long diamonds(long uid) {
        return diamonds.getOrDefault(uid, 0L);
    }

    private synchronized ResultResponse.Result giftAll(StubServer.Call call) {
        MallGiftList.Response.Builder response = MallGiftList.Response.newBuilder();
        for (Gift gift : gifts.values()) {
            response.addGifts(gift.info());
        }
        return StubServer.success(response.build());
    }

    /** The labels in the order their first gift was added, each with its gifts. */
    private Map<String, List<Gift>> labels() {
        Map<String, List<Gift>> labels = new LinkedHashMap<>();
        for (Gift gift : gifts.values()) {
            labels.computeIfAbsent(gift.label, k -> new ArrayList<>()).add(gift);
        }
        return labels;
    }

    private synchronized ResultResponse.Result labelList(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGiftLabelList.Request.parseFrom(call.body);
        MallGiftLabelList.Response.Builder response = MallGiftLabelList.Response.newBuilder();
        int labelId = 1;
        for (Map.Entry<String, List<Gift>> label : labels().entrySet()) {
            MallGiftLabelList.GiftLabel.Builder builder = MallGiftLabelList.GiftLabel.newBuilder()
                    .setLabelId(labelId++).setName(label.getKey());
            for (Gift gift : label.getValue()) {
                builder.addGifts(gift.info());
            }
            response.addLabels(builder);
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result labelListSimple(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGiftLabelListSimple.Request.parseFrom(call.body);
        MallGiftLabelListSimple.Response.Builder response = MallGiftLabelListSimple.Response.newBuilder();
        int labelId = 1;
        for (Map.Entry<String, List<Gift>> label : labels().entrySet()) {
            MallGiftLabelListSimple.GiftLabel.Builder builder = MallGiftLabelListSimple.GiftLabel.newBuilder()
                    .setLabelId(labelId++).setName(label.getKey());
            for (Gift gift : label.getValue()) {
                builder.addGiftIds((int) gift.id);
            }
            response.addLabels(builder);
        }
        return StubServer.success(response.build());
    }

    /**
     * Sends a gift from the caller to the request's receiver: the price times the amount (at least
     * one) comes off the sender's diamonds. A repeated transaction id is refused, as is a send the
     * sender's diamonds don't cover. The answer tells what the sender has given the receiver in all.
     */
    private synchronized ResultResponse.Result send(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGiftSend.Request request = MallGiftSend.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Gift gift = gifts.get(request.getGiftId());
        if (gift == null) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        if (!request.getTransactionId().isEmpty() && transactions.contains(request.getTransactionId())) {
            return StubServer.code(ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED);
        }
        int amount = Math.max(1, request.getAmount());
        long cost = (long) gift.price * amount;
        long balance = diamonds(call.uid);
        if (balance < cost) {
            return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
        }
        transactions.add(request.getTransactionId());
        diamonds.put(call.uid, balance - cost);
        boolean firstSend = sentValue(call.uid, request.getRid(), 0L) == 0L;
        sent.add(new Sent(call.uid, request.getRid(), gift, amount));
        if (ranks != null) {
            ranks.recordGift(call.uid, request.getRid(), cost);
        }
        if (gift.type == RoomExtrasBackend.TYPE_REDPACK && roomExtras != null) {
            roomExtras.redPacketSent(call.uid, request, cost, gift.type);
        } else if (rooms != null && request.getRoomId() != 0) {
            rooms.giftSent(request.getRoomId(), call.uid, request.getTransactionId(), gift.id, gift.name, gift.price, amount);
        }
        return StubServer.success(MallGiftSend.Response.newBuilder().setDiamond(balance - cost).setAmount(amount)
                .setFirstSend(firstSend).setContribution(sentValue(call.uid, request.getRid(), 0L)).build());
    }

    /**
     * Sends a gift on a short video (businessId: its post) to its author, paid as any gift is, and
     * counts it in the video's gift ranking; the answer holds the diamonds left, the ranking's first
     * page and the coins the video received. A video that doesn't exist is refused.
     */
    private synchronized ResultResponse.Result videoSend(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGiftSmallVideoSend.Request request = MallGiftSmallVideoSend.Request.parseFrom(call.body);
        if (feed.videoGiftRank(request.getBusinessId(), call.uid, 1) == null) {
            return StubServer.code(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
        }
        ResultResponse.Result paid = send(new StubServer.Call(MallGiftSend.Request.newBuilder().setRid(request.getRid())
                .setGiftId(request.getGiftId()).setAmount(request.getAmount()).setTransactionId(request.getTransactionId())
                .build().toByteArray(), call.uid, call.token));
        if (paid.getCode() != ResultResponse.Code.SC_SUCCESS) {
            return paid;
        }
        feed.giftSent(Long.parseLong(request.getBusinessId()), call.uid,
                (long) gifts.get(request.getGiftId()).price * Math.max(1, request.getAmount()));
        MallGiftSmallVideoRank.Response rank = feed.videoGiftRank(request.getBusinessId(), call.uid, 1);
        return StubServer.success(MallGiftSmallVideoSend.Response.newBuilder().setDiamond(diamonds(call.uid))
                .addAllRank(rank.getTopUsersList()).setMoneyTotal(rank.getMoneyTotal()).build());
    }

    /** What the gifts sent from a user to a user (0: anyone) since a time were worth, in diamonds. */
    synchronized long sentValue(long from, long to, long since) {
        long value = 0L;
        for (Sent s : sent) {
            if ((from == 0L || s.from == from) && (to == 0L || s.to == to) && s.time >= since) {
                value += (long) s.gift.price * s.amount;
            }
        }
        return value;
    }

    /** Each gift a user sent (unless receivedOnly) or received, summed per gift and direction. */
    private List<MallGiftRecordList.GiftRecordInfo> recordsOf(long uid, boolean receivedOnly) {
        Map<String, MallGiftRecordList.GiftRecordInfo.Builder> records = new LinkedHashMap<>();
        for (Sent s : sent) {
            if (s.to != uid && (receivedOnly || s.from != uid)) {
                continue;
            }
            boolean isSend = s.from == uid;
            MallGiftRecordList.GiftRecordInfo.Builder record = records.computeIfAbsent(s.gift.id + "/" + isSend,
                    k -> MallGiftRecordList.GiftRecordInfo.newBuilder().setGifId(s.gift.id).setGiftName(s.gift.name)
                            .setGiftUrl(RESOURCE_ICON_URL + s.gift.id).setPrice(s.gift.price)
                            .setUid(isSend ? s.to : s.from).setIsSend(isSend));
            record.setGiftCount(record.getGiftCount() + s.amount);
        }
        List<MallGiftRecordList.GiftRecordInfo> list = new ArrayList<>();
        for (MallGiftRecordList.GiftRecordInfo.Builder record : records.values()) {
            list.add(record.build());
        }
        return list;
    }

    private synchronized ResultResponse.Result records(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGiftRecordList.Request request = MallGiftRecordList.Request.parseFrom(call.body);
        return StubServer.success(MallGiftRecordList.Response.newBuilder().setSwitchStatus(1)
                .addAllInfos(recordsOf(request.getUid(), false)).build());
    }

    /** The gifts a user has received, one row per gift with its latest sender, and the records of those received. */
    private synchronized ResultResponse.Result current(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGiftCurrentList.Request request = MallGiftCurrentList.Request.parseFrom(call.body);
        Map<Long, MallGiftCurrentList.GiftCurrentInfo> received = new LinkedHashMap<>();
        for (Sent s : sent) {
            if (s.to == request.getUid()) {
                received.put(s.gift.id, MallGiftCurrentList.GiftCurrentInfo.newBuilder().setGifId(s.gift.id)
                        .setGiftName(s.gift.name).setGiftUrl(RESOURCE_ICON_URL + s.gift.id).setPrice(s.gift.price)
                        .setUid(s.from).build());
            }
        }
        return StubServer.success(MallGiftCurrentList.Response.newBuilder().setSwitchStatus(1)
                .addAllInfos(received.values()).addAllInfs(recordsOf(request.getUid(), true)).build());
    }

    /** Places a recharge order for a product; the order is paid in the store, outside this server. */
    private synchronized ResultResponse.Result order(StubServer.Call call) throws InvalidProtocolBufferException {
        MallPayOrder.Request request = MallPayOrder.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        String orderId = "order-" + call.uid + "-" + nextOrder++;
        orders.put(orderId, request);
        return StubServer.success(MallPayOrder.Response.newBuilder().setOrderId(orderId).setChannel(request.getChannel())
                .setPayParams("{\"iabProductId\":\"product." + request.getProductId() + "\"}")
                .setSubscription(members != null && members.isPlan(request.getProductId(), request.getPurpose())).build());
    }

    /**
     * Validates the payment of an order. No store stands behind this server to confirm a receipt,
     * so a known order's payment is refused as not validated and an unknown order as not existing;
     * no diamonds are credited.
     */
    private synchronized ResultResponse.Result validate(StubServer.Call call) throws InvalidProtocolBufferException {
        MallPayValidate.Request request = MallPayValidate.Request.parseFrom(call.body);
        if (!orders.containsKey(request.getOrderId())) {
            return StubServer.code(ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST);
        }
        return StubServer.code(ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL);
    }

    /** A task step counts once per user: the first report completes it, later ones are told it is complete. */
    private synchronized ResultResponse.Result taskReport(StubServer.Call call) throws InvalidProtocolBufferException {
        ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo request =
                ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.parseFrom(call.body);
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        boolean first = tasksDone.computeIfAbsent(call.uid, k -> new HashSet<>()).add(request.getTypeValue());
        return StubServer.code(first ? ResultResponse.Code.SC_SUCCESS : ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE);
    }
}
