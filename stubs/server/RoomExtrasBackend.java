package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.proto.MallEmojiInfo;
import com.ixdevex.uplive.proto.MallEmojiList;
import com.ixdevex.uplive.proto.MallEmojiSend;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.RedpacketNormalTake;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomTurnTableJoin;
import com.ixdevex.uplive.proto.game.GameConfig;
import com.ixdevex.uplive.proto.game.GameLuckDraw;
import com.ixdevex.uplive.proto.game.GameSkyRank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.LongFunction;

/**
 * Part of the stand-in backend: the extras of a live room. A red packet gift sent in a room
 * (GiftBackend tells it) is worth what it cost and is posted in the room's feed (message 37, 38
 * when delayed); the users in the room grab it once each, the diamonds split in shares. The balloon
 * game, as the operator sets it up: a draw costs its price in diamonds and pokes the balloon its
 * number of times, each poke winning a prize by the prize's chance out of 100 (drawn by the
 * backend's random), and its sky rank lists the rooms by the pokes made in them. The seats' spin
 * wheel turns over the room's host and the users in the room: a spin costs its price and the user
 * it stops on gets it. Emojis, as the operator puts them on sale, are sent in a room for their price
 * and posted in its feed (message 52).
 */
final class RoomExtrasBackend {

    /** The gift type of a red packet. */
    static final int TYPE_REDPACK = 28;
    /** The room message of an emoji sent. */
    static final int TYPE_EXPRESSION = 52;
    /** The prize kind of a red packet's share as the room names prizes: diamonds (2 experience, 3 a prop, 4 a gift). */
    static final int PRIZE_DIAMONDS = 1;
    /** How many users share a red packet at most. */
    static final int REDPACK_SHARES = 5;

    private static final class RedPacket {
        final long roomId;
        final long giftId;
        /** The packet's gift type (its box type when grabbed). */
        final int type;
        long left;
        int shares;
        final Set<Long> grabbed = new HashSet<>();

        RedPacket(long roomId, long giftId, int type, long worth) {
            this.roomId = roomId;
            this.giftId = giftId;
            this.type = type;
            this.left = worth;
            this.shares = (int) Math.min(REDPACK_SHARES, worth);
        }
    }

    private static final class Prize {
        final long giftId;
        final String name;
        final int chance;

        Prize(long giftId, String name, int chance) {
            this.giftId = giftId;
            this.name = name;
            this.chance = chance;
        }
    }

    private final Backend backend;
    private final GiftBackend gifts;
    private final Random random = new Random();
    private final Map<String, RedPacket> packets = new HashMap<>();
    private GameConfig.BuyConfig balloonOffer;
    private int balloonTimes;
    private int balloonPrice;
    private final List<Prize> prizes = new ArrayList<>();
    /** Pokes made per room, and each room's host. */
    private final Map<Long, Integer> pokes = new LinkedHashMap<>();
    private final Map<Long, Long> roomHosts = new HashMap<>();
    /** What each user won in the balloon game, by gift id. */
    private final Map<Long, Map<Long, Integer>> won = new HashMap<>();
    private int spinPrice;
    private int spinsPerRoom;
    private final Map<Long, Integer> spins = new HashMap<>();
    /** The guests on the seats of a multi-guest room (null: the room has no seats; MultiLiveBackend). */
    LongFunction<List<Long>> seatedGuests = roomId -> null;
    /** The emojis on sale (their picture is the resource of type 3) and their prices. */
    private final Map<Integer, MallEmojiInfo.EmojiInfo> emojis = new LinkedHashMap<>();
    private final Map<Integer, Integer> emojiPrices = new HashMap<>();

    RoomExtrasBackend(Backend backend, GiftBackend gifts) {
        this.backend = backend;
        this.gifts = gifts;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/redpacket/redpacket/normal/take", this::take);
        endpoints.put("/service/game/upGame/config/open", this::balloonConfig);
        endpoints.put("/service/game/upGame/luckDraw", this::luckDraw);
        endpoints.put("/service/game/upGame/rank/skylist", this::skyList);
        endpoints.put("/room/room/multilive/turntable/join", this::spin);
        endpoints.put("/mall/mall/emoji/list", this::emojis);
        endpoints.put("/mall/mall/emoji/send", this::sendEmoji);
    }

    // ---- red packets ----

    /**
     * A red packet gift (of the gift type given, which a grab answers as the box type) was paid in a
     * room: it opens there, worth what it cost in diamonds. Its room message's giftType is the kind
     * the room shows (0, a packet paid as a gift: redPackType 2, or 3 when delayed), not the gift type.
     */
    synchronized void redPacketSent(long uid, MallGiftSend.Request request, long worth, int type) {
        packets.put(request.getTransactionId(), new RedPacket(request.getRoomId(), request.getGiftId(), type, worth));
        UserRedpacketMsg.UserRedpacket message = UserRedpacketMsg.UserRedpacket.newBuilder().setGiftId(request.getGiftId())
                .setGiftType(0).setRedPackType(request.getIsDelay() ? 3 : 2).setGiftoAmount(worth)
                .setTransactionId(request.getTransactionId()).build();
        backend.liveRooms.postToRoom(request.getRoomId(), request.getIsDelay() ? 38 : 37, uid, message.toByteString());
    }

    /** A user in the packet's room grabs a share of it, once; the share goes to the user's diamonds. */
    private synchronized ResultResponse.Result take(StubServer.Call call) throws InvalidProtocolBufferException {
        RedpacketNormalTake.Request request = RedpacketNormalTake.Request.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        RedPacket packet = packets.get(request.getTransactionId());
        if (packet == null || packet.roomId != request.getRoomId()
                || !backend.liveRooms.inside(packet.roomId).contains(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        if (packet.grabbed.contains(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED);
        }
        if (packet.shares == 0) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        long share = packet.shares == 1 ? packet.left : packet.left / packet.shares;
        packet.left -= share;
        packet.shares--;
        packet.grabbed.add(call.uid);
        gifts.setDiamonds(call.uid, gifts.diamonds(call.uid) + share);
        return StubServer.success(RedpacketNormalTake.Response.newBuilder().setBoxType(packet.type).setUserAccount(share)
                .setGiftType(PRIZE_DIAMONDS).setGiftId(packet.giftId).setNum((int) share).build());
    }

    // ---- the balloon game ----

    synchronized void setBalloonGame(GameConfig.BuyConfig offer, int times, int price) {
        balloonOffer = offer;
        balloonTimes = times;
        balloonPrice = price;
    }

    synchronized void addBalloonPrize(long giftId, String name, int chance) {
        prizes.add(new Prize(giftId, name, chance));
    }

    /** What the user won in the balloon game, by gift id. */
    synchronized Map<Long, Integer> balloonPrizes(long uid) {
        return new HashMap<>(won.getOrDefault(uid, new HashMap<>()));
    }

    private synchronized ResultResponse.Result balloonConfig(StubServer.Call call) throws InvalidProtocolBufferException {
        GameConfig.Request.parseFrom(call.body);
        GameConfig.Response.Builder response = GameConfig.Response.newBuilder().setOpen(balloonOffer != null);
        if (balloonOffer != null) {
            response.setBuyConfig(balloonOffer).setPokeTimesConfig(GameConfig.PokeTimesConfig.newBuilder()
                    .setTimes(balloonTimes).setCount(balloonPrice));
        }
        return StubServer.success(response.build());
    }

    /** A draw of the offer as it stands (its pokes and price); each poke may win a prize. */
    private synchronized ResultResponse.Result luckDraw(StubServer.Call call) throws InvalidProtocolBufferException {
        GameLuckDraw.Request request = GameLuckDraw.Request.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (balloonOffer == null) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        if (request.getTimes() != balloonTimes || request.getDiaMondCount() != balloonPrice) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        long balance = gifts.diamonds(call.uid);
        if (balance < balloonPrice) {
            return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
        }
        gifts.setDiamonds(call.uid, balance - balloonPrice);
        pokes.merge((long) request.getRoomId(), balloonTimes, Integer::sum);
        roomHosts.put((long) request.getRoomId(), request.getAcUid());
        Map<Long, Integer> userWon = won.computeIfAbsent(call.uid, k -> new HashMap<>());
        Map<Prize, Integer> drawn = new LinkedHashMap<>();
        int notWinning = 0;
        for (int i = 0; i < balloonTimes; i++) {
            int roll = random.nextInt(100);
            Prize hit = null;
            for (Prize prize : prizes) {
                if (roll < prize.chance) {
                    hit = prize;
                    break;
                }
                roll -= prize.chance;
            }
            if (hit == null) {
                notWinning++;
            } else {
                drawn.merge(hit, 1, Integer::sum);
                userWon.merge(hit.giftId, 1, Integer::sum);
            }
        }
        GameLuckDraw.Response.Builder response = GameLuckDraw.Response.newBuilder().setPokeTimes(balloonTimes)
                .setNotWinningCount(notWinning).setDiamond(balance - balloonPrice);
        drawn.forEach((prize, amount) -> response.addPrizes(GameLuckDraw.Prize.newBuilder().setGiftId(prize.giftId)
                .setGiftName(prize.name).setAmount(amount)));
        return StubServer.success(response.build());
    }

    /** The rooms by the pokes made in them, most first. */
    private synchronized ResultResponse.Result skyList(StubServer.Call call) throws InvalidProtocolBufferException {
        GameSkyRank.Request.parseFrom(call.body);
        List<Map.Entry<Long, Integer>> rooms = new ArrayList<>(pokes.entrySet());
        rooms.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        GameSkyRank.Response.Builder response = GameSkyRank.Response.newBuilder();
        for (Map.Entry<Long, Integer> room : rooms) {
            long hostUid = roomHosts.get(room.getKey());
            LiveFeeds.Room live = backend.feeds.liveRoom(room.getKey());
            Backend.Account host = backend.account(hostUid);
            response.addRooms(GameSkyRank.Room.newBuilder().setUid(hostUid).setRoomId(room.getKey())
                    .setRoomName(live != null ? live.title : host != null ? host.username : "")
                    .setAvatarUrl(host != null ? host.avatar : "").setLiveStatus(live != null ? 1 : 0)
                    .setBadgeCount(room.getValue()));
        }
        return StubServer.success(response.build());
    }

    // ---- the seats' spin wheel ----

    synchronized void setSpinWheel(int price, int spinsPerRoom) {
        this.spinPrice = price;
        this.spinsPerRoom = spinsPerRoom;
    }

    /** A spin over the room's seats (its host and the users in it): the spinner pays, the one it stops on gets it. */
    private synchronized ResultResponse.Result spin(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomTurnTableJoin.Request request = RoomTurnTableJoin.Request.parseFrom(call.body);
        LiveFeeds.Room room = backend.feeds.liveRoom(request.getRoomId());
        List<Long> inside = backend.liveRooms.inside(request.getRoomId());
        if (call.uid == 0 || room == null || !inside.contains(call.uid) || spinsPerRoom == 0) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        int done = spins.getOrDefault(room.roomId, 0);
        if (done >= spinsPerRoom) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        long balance = gifts.diamonds(call.uid);
        if (balance < spinPrice) {
            return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
        }
        List<Long> seats = new ArrayList<>();
        seats.add(room.uid);
        // a multi-guest room's wheel holds its seats: the host and the guests on them
        List<Long> guests = seatedGuests.apply(room.roomId);
        seats.addAll(guests != null ? guests : inside);
        long winner = seats.get(random.nextInt(seats.size()));
        gifts.setDiamonds(call.uid, balance - spinPrice);
        gifts.setDiamonds(winner, gifts.diamonds(winner) + spinPrice);
        spins.put(room.roomId, done + 1);
        RoomTurnTableJoin.Response.Builder response = RoomTurnTableJoin.Response.newBuilder().setWinnerUid(winner)
                .setCoin(spinPrice).setAward(spinPrice).setCurrentNum(done + 1).setTotalNum(spinsPerRoom);
        for (long uid : seats) {
            Backend.Account account = backend.account(uid);
            response.addUsers(Constant.UserInfo.newBuilder().setUId(uid).setUserName(account != null ? account.username : "")
                    .setUserIcon(account != null ? account.avatar : ""));
        }
        return StubServer.success(response.build());
    }

    // ---- emojis ----

    synchronized void addEmoji(int emojiId, String url, int price) {
        emojis.put(emojiId, MallEmojiInfo.EmojiInfo.newBuilder().setEmojiId(emojiId)
                .addResources(MallEmojiInfo.EmojiResourceInfo.newBuilder().setType(3).setUrl(url)).build());
        emojiPrices.put(emojiId, price);
    }

    private synchronized ResultResponse.Result emojis(StubServer.Call call) throws InvalidProtocolBufferException {
        MallEmojiList.Request.parseFrom(call.body);
        return StubServer.success(MallEmojiList.Response.newBuilder().addAllEmojis(emojis.values()).build());
    }

    /** An emoji sent in a room the sender is in: it costs its price and everyone in the room sees it (message 52). */
    private synchronized ResultResponse.Result sendEmoji(StubServer.Call call) throws InvalidProtocolBufferException {
        MallEmojiSend.Request request = MallEmojiSend.Request.parseFrom(call.body);
        if (!emojis.containsKey(request.getEmojiId())) {
            return StubServer.code(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE);
        }
        if (call.uid == 0 || !backend.liveRooms.inside(request.getRoomId()).contains(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        long balance = gifts.diamonds(call.uid);
        int price = emojiPrices.get(request.getEmojiId());
        if (balance < price) {
            return StubServer.code(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH);
        }
        gifts.setDiamonds(call.uid, balance - price);
        MallEmojiInfo.EmojiInfo emoji = emojis.get(request.getEmojiId());
        backend.liveRooms.postToRoom(request.getRoomId(), TYPE_EXPRESSION, call.uid, ConnectorUser.ExpressionMsg.newBuilder()
                .setEmojiId(emoji.getEmojiId()).setUrl(emoji.getResources(0).getUrl()).build().toByteString());
        return StubServer.success(MallEmojiSend.Response.newBuilder().setDiamond(balance - price).build());
    }
}
