package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicClickLike;
import com.ixdevex.uplive.proto.DynamicCommentList;
import com.ixdevex.uplive.proto.DynamicCommentOuterClass.DynamicComment;
import com.ixdevex.uplive.proto.DynamicContentOuterClass.DynamicContent;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicDetail;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass.DynamicInfo;
import com.ixdevex.uplive.proto.DynamicLikeList;
import com.ixdevex.uplive.proto.DynamicList;
import com.ixdevex.uplive.proto.DynamicMessageList;
import com.ixdevex.uplive.proto.DynamicMessageOuterClass.DynamicMessage;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass.DynamicTopic;
import com.ixdevex.uplive.proto.DynamicTopics;
import com.ixdevex.uplive.proto.DynamicVideoList;
import com.ixdevex.uplive.proto.DynamicUserInfoOuterClass.DynamicUserInfo;
import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * The stand-in backend's posts (the app's "dynamics"): what users post, like and comment, kept in
 * memory. Posts, likes and comments need a session; lists come in pages of {@link #PAGE} items. The
 * pictures and videos of posts are uploaded first ({@link Uploads}).
 */
final class FeedBackend {

    static final int PAGE = 20;
    static final int LATEST_LIKES = 10;

    private static final class Post {
        final long rid;
        final long uid;
        final int type;
        final long topicId;
        final DynamicContent content;
        final long createTime = System.currentTimeMillis();
        final Map<Long, Like> likes = new LinkedHashMap<>();
        final TreeMap<Long, Comment> comments = new TreeMap<>();
        final Map<Long, Long> giftCoins = new LinkedHashMap<>();
        boolean deleted;

        Post(long rid, long uid, int type, long topicId, DynamicContent content) {
            this.rid = rid;
            this.uid = uid;
            this.type = type;
            this.topicId = topicId;
            this.content = content;
        }
    }

    private static final class Like {
        final long id;
        final long time = System.currentTimeMillis();

        Like(long id) {
            this.id = id;
        }
    }

    private static final class Comment {
        final long id;
        final long uid;
        final long replyUid;
        final String text;
        final long createTime = System.currentTimeMillis();

        Comment(long id, long uid, long replyUid, String text) {
            this.id = id;
            this.uid = uid;
            this.replyUid = replyUid;
            this.text = text;
        }
    }

    private final Backend backend;
    private final TreeMap<Long, Post> posts = new TreeMap<>();
    private final Map<Long, DynamicTopic> topics = new LinkedHashMap<>();
    private final List<DynamicReport.Request> reports = new ArrayList<>();
    private long nextId = 1L;

    FeedBackend(Backend backend) {
        this.backend = backend;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/dynamic/dynamic/list", this::list);
        endpoints.put("/dynamic/dynamic/add", this::add);
        endpoints.put("/dynamic/dynamic/click/like", this::like);
        endpoints.put("/dynamic/dynamic/like/list", this::likeList);
        endpoints.put("/dynamic/dynamic/comment/list", this::commentList);
        endpoints.put("/dynamic/dynamic/detail", this::detail);
        endpoints.put("/dynamic/dynamic/delete", this::delete);
        endpoints.put("/dynamic/dynamic/report", this::report);
        endpoints.put("/dynamic/dynamic/message/list", this::messageList);
        endpoints.put("/dynamic/dynamic/video/list", this::videoList);
        endpoints.put("/dynamic/dynamic/topics", this::topics);
        endpoints.put("/mall/mall/gift/smallVideoRank", this::videoGiftRank);
    }

    private DynamicUserInfo user(long uid) {
        Backend.Account account = backend.account(uid);
        DynamicUserInfo.Builder user = DynamicUserInfo.newBuilder().setUid(uid);
        if (account != null) {
            user.setUserName(account.username).setAvatar(account.avatar).setGender(account.gender)
                    .setCountryCode(account.countryCode);
        }
        return user.build();
    }

    private DynamicInfo info(Post post, long viewer) {
        DynamicTopic topic = topics.get(post.topicId);
        return DynamicInfo.newBuilder().setTopicInfo(topic != null ? topic : DynamicTopic.getDefaultInstance()).setRid(post.rid).setDynamicId(post.rid).setUid(post.uid)
                .setDynamicType(post.type).setStatus(post.deleted ? 3 : 0)
                .setLikeNum(post.likes.size()).setCommentNum(post.comments.size())
                .setCreateTime(post.createTime).setLiked(post.likes.containsKey(viewer))
                .setUserInfo(user(post.uid)).setContent(post.content).build();
    }

    private DynamicComment comment(Post post, Comment comment) {
        DynamicComment.Builder builder = DynamicComment.newBuilder().setRid(post.rid).setDynamicId(comment.id)
                .setCreateTime(comment.createTime).setContent(comment.text).setUserInfo(user(comment.uid));
        if (comment.replyUid != 0L) {
            builder.setReplyUserInfo(user(comment.replyUid));
        }
        return builder.build();
    }

    private Post post(long rid) {
        Post post = posts.get(rid);
        return post == null || post.deleted ? null : post;
    }

    private static ResultResponse.Result refused(ResultResponse.Code code) {
        return StubServer.code(code);
    }

    /** A user's posts (every user's for uid 0), newest first, the page before lastRid. */
    private synchronized ResultResponse.Result list(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicList.Request request = DynamicList.Request.parseFrom(call.body);
        DynamicList.Response.Builder response = DynamicList.Response.newBuilder();
        NavigableMap<Long, Post> older = request.getLastRid() > 0 ? posts.headMap(request.getLastRid(), false) : posts;
        for (Post post : older.descendingMap().values()) {
            if (response.getDynamicsCount() == PAGE) {
                break;
            }
            if (!post.deleted && (request.getUid() == 0L || post.uid == request.getUid())) {
                response.addDynamics(info(post, call.uid));
            }
        }
        return StubServer.success(response.build());
    }

    /** A new post, or with rid a comment on that post; empty text (and no media) is refused. */
    private synchronized ResultResponse.Result add(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicAdd.Request request = DynamicAdd.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return refused(ResultResponse.Code.SC_NEED_REGISTER);
        }
        String text = request.getContent().getText().trim();
        if (request.getRid() > 0L) {
            Post post = post(request.getRid());
            if (post == null) {
                return refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
            }
            if (text.isEmpty()) {
                return refused(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            Comment comment = new Comment(nextId++, call.uid, request.getReplyUid(), text);
            post.comments.put(comment.id, comment);
            return StubServer.success(DynamicAdd.Response.newBuilder().setDynamic(info(post, call.uid))
                    .setComment(comment(post, comment)).build());
        }
        if (text.isEmpty() && request.getContent().getResourceUrlsCount() == 0) {
            return refused(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        Post post = new Post(nextId++, call.uid, request.getDynamicType(), request.getTopicId(), request.getContent());
        posts.put(post.rid, post);
        return StubServer.success(DynamicAdd.Response.newBuilder().setDynamic(info(post, call.uid)).build());
    }

    private synchronized ResultResponse.Result like(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicClickLike.Request request = DynamicClickLike.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return refused(ResultResponse.Code.SC_NEED_REGISTER);
        }
        Post post = post(request.getRid());
        if (post == null) {
            return refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
        }
        if (!request.getLike()) {
            post.likes.remove(call.uid);
        } else if (!post.likes.containsKey(call.uid)) {
            post.likes.put(call.uid, new Like(nextId++));
        }
        return StubServer.success(DynamicClickLike.Response.newBuilder().setLikeNum(post.likes.size())
                .setLiked(post.likes.containsKey(call.uid)).build());
    }

    private List<DynamicLikeList.LikeUser> likers(Post post, long beforeLikeId, int max) {
        List<DynamicLikeList.LikeUser> users = new ArrayList<>();
        List<Map.Entry<Long, Like>> likes = new ArrayList<>(post.likes.entrySet());
        for (int i = likes.size() - 1; i >= 0 && users.size() < max; i--) {
            long likeId = likes.get(i).getValue().id;
            if (beforeLikeId == 0L || likeId < beforeLikeId) {
                users.add(DynamicLikeList.LikeUser.newBuilder().setLikeId(likeId)
                        .setUserInfo(user(likes.get(i).getKey())).build());
            }
        }
        return users;
    }

    /** The post's likers, latest first, the page before lastLikeId. */
    private synchronized ResultResponse.Result likeList(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicLikeList.Request request = DynamicLikeList.Request.parseFrom(call.body);
        Post post = post(request.getRid());
        if (post == null) {
            return refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
        }
        return StubServer.success(DynamicLikeList.Response.newBuilder().setLikeCount(post.likes.size())
                .addAllUsers(likers(post, request.getLastLikeId(), PAGE)).build());
    }

    /** The post's comments, oldest first, the page after lastDynamicId. */
    private synchronized ResultResponse.Result commentList(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicCommentList.Request request = DynamicCommentList.Request.parseFrom(call.body);
        Post post = post(request.getRid());
        if (post == null) {
            return refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
        }
        DynamicCommentList.Response.Builder response = DynamicCommentList.Response.newBuilder();
        for (Comment comment : post.comments.tailMap(request.getLastDynamicId(), false).values()) {
            if (response.getCommentsCount() == PAGE) {
                break;
            }
            response.addComments(comment(post, comment));
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result detail(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicDetail.Request request = DynamicDetail.Request.parseFrom(call.body);
        Post post = post(request.getRid());
        if (post == null) {
            return refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
        }
        return StubServer.success(DynamicDetail.Response.newBuilder().setDynamic(info(post, call.uid))
                .addAllLatestLikes(likers(post, 0L, LATEST_LIKES)).build());
    }

    /** The owner deletes a post; a comment goes by its writer or the post's owner. */
    private synchronized ResultResponse.Result delete(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicDelete.Request request = DynamicDelete.Request.parseFrom(call.body);
        Post post = post(request.getRid());
        if (post == null) {
            return refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
        }
        if (request.getDynamicId() != 0L && request.getDynamicId() != post.rid) {
            Comment comment = post.comments.get(request.getDynamicId());
            if (comment == null) {
                return refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
            }
            if (call.uid != comment.uid && call.uid != post.uid) {
                return refused(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
            }
            post.comments.remove(comment.id);
        } else if (call.uid != post.uid) {
            return refused(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
        } else {
            post.deleted = true;
        }
        return StubServer.success(DynamicDelete.Response.getDefaultInstance());
    }

    private synchronized ResultResponse.Result report(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicReport.Request request = DynamicReport.Request.parseFrom(call.body);
        if (call.uid == 0L) {
            return refused(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (post(request.getRid()) == null) {
            return refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED);
        }
        reports.add(request);
        return StubServer.success(DynamicReport.Response.getDefaultInstance());
    }

    /** A gift of coins that a user sent to the video rid (the gift sending endpoint records it). */
    synchronized void giftSent(long rid, long uid, long coins) {
        Post post = post(rid);
        if (post != null) {
            post.giftCoins.merge(uid, coins, Long::sum);
        }
    }

    /** The users who sent the video (businessId: its rid) the most coins, a page of them. */
    private synchronized ResultResponse.Result videoGiftRank(StubServer.Call call) throws InvalidProtocolBufferException {
        MallGiftSmallVideoRank.Request request = MallGiftSmallVideoRank.Request.parseFrom(call.body);
        MallGiftSmallVideoRank.Response response = videoGiftRank(request.getBusinessId(), call.uid, request.getPageNo());
        return response == null ? refused(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED) : StubServer.success(response);
    }

    /** A page of the video's ranking, the coins it received in all and the viewer's own rank; null for no such video. */
    synchronized MallGiftSmallVideoRank.Response videoGiftRank(String businessId, long viewer, int pageNo) {
        Post post;
        try {
            post = post(Long.parseLong(businessId));
        } catch (NumberFormatException e) {
            post = null;
        }
        if (post == null) {
            return null;
        }
        List<Map.Entry<Long, Long>> senders = new ArrayList<>(post.giftCoins.entrySet());
        senders.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        MallGiftSmallVideoRank.Response.Builder response = MallGiftSmallVideoRank.Response.newBuilder();
        int first = Math.max(pageNo - 1, 0) * PAGE;
        for (int i = 0; i < senders.size(); i++) {
            DynamicUserInfo user = user(senders.get(i).getKey());
            MallGiftSmallVideoRank.TopUser row = MallGiftSmallVideoRank.TopUser.newBuilder().setUid(user.getUid())
                    .setUsername(user.getUserName()).setAvatar(user.getAvatar())
                    .setMoneyAmount(senders.get(i).getValue()).setRankNo(i + 1).build();
            if (i >= first && i < first + PAGE) {
                response.addTopUsers(row);
            }
            if (row.getUid() == viewer) {
                response.setMyRank(row);
            }
            response.setMoneyTotal(response.getMoneyTotal() + row.getMoneyAmount());
        }
        return response.build();
    }

    /**
     * What others did on the user's posts, newest first: their comments (type 3, also replies to
     * the user on other posts) and likes (type 4); times in seconds.
     */
    private synchronized ResultResponse.Result messageList(StubServer.Call call) throws InvalidProtocolBufferException {
        if (call.uid == 0L) {
            return refused(ResultResponse.Code.SC_NEED_REGISTER);
        }
        List<DynamicMessage> messages = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.deleted) {
                continue;
            }
            for (Comment comment : post.comments.values()) {
                if (comment.uid != call.uid && (post.uid == call.uid || comment.replyUid == call.uid)) {
                    DynamicMessage.Builder message = DynamicMessage.newBuilder().setRid(post.rid).setDynamicId(comment.id)
                            .setDynamicType(post.type).setDynamicMessageType(3).setCreateTime(comment.createTime / 1000L)
                            .setUserInfo(user(comment.uid)).setContent(post.content)
                            .setCommentContent(DynamicContent.newBuilder().setText(comment.text));
                    if (comment.replyUid != 0L) {
                        message.setReplyUserInfo(user(comment.replyUid));
                    }
                    messages.add(message.build());
                }
            }
            for (Map.Entry<Long, Like> like : post.likes.entrySet()) {
                if (post.uid == call.uid && like.getKey() != call.uid) {
                    messages.add(DynamicMessage.newBuilder().setRid(post.rid).setDynamicId(like.getValue().id)
                            .setDynamicType(post.type).setDynamicMessageType(4).setCreateTime(like.getValue().time / 1000L)
                            .setUserInfo(user(like.getKey())).setContent(post.content).build());
                }
            }
        }
        messages.sort((a, b) -> Long.compare(b.getDynamicId(), a.getDynamicId()));
        return StubServer.success(DynamicMessageList.Response.newBuilder().addAllMessages(messages).build());
    }

    private static boolean isVideo(Post post) {
        return post.type == 3 || post.type == 5;
    }

    /** Video posts (of a topic when one is asked for), newest first, the page before lastRid. */
    private synchronized ResultResponse.Result videoList(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicVideoList.Request request = DynamicVideoList.Request.parseFrom(call.body);
        NavigableMap<Long, Post> older = request.getLastRid() > 0 ? posts.headMap(request.getLastRid(), false) : posts;
        DynamicVideoList.Response.Builder response = DynamicVideoList.Response.newBuilder();
        for (Post post : older.descendingMap().values()) {
            if (response.getDynamicsCount() == PAGE) {
                break;
            }
            if (!post.deleted && isVideo(post) && (request.getTopicId() == 0L || post.topicId == request.getTopicId())) {
                response.addDynamics(info(post, call.uid));
            }
        }
        return StubServer.success(response.build());
    }

    /** The topics, each with its latest videos and how many users posted in it. */
    private synchronized ResultResponse.Result topics(StubServer.Call call) throws InvalidProtocolBufferException {
        DynamicTopics.Response.Builder response = DynamicTopics.Response.newBuilder();
        for (DynamicTopic topic : topics.values()) {
            DynamicTopics.TopicVideos.Builder item = DynamicTopics.TopicVideos.newBuilder();
            long videos = 0L;
            java.util.Set<Long> partakers = new java.util.HashSet<>();
            for (Post post : posts.descendingMap().values()) {
                if (!post.deleted && post.topicId == topic.getTopicId()) {
                    partakers.add(post.uid);
                }
                if (!post.deleted && isVideo(post) && post.topicId == topic.getTopicId()) {
                    videos++;
                    if (item.getVideosCount() < PAGE) {
                        item.addVideos(info(post, call.uid));
                    }
                }
            }
            response.addTopics(item.setTopic(topic.toBuilder().setAllVideoNum(videos).setPartakeNum(partakers.size())));
        }
        return StubServer.success(response.build());
    }

    /** How many posts the user has. */
    synchronized int postCount(long uid) {
        int count = 0;
        for (Post post : posts.values()) {
            if (!post.deleted && post.uid == uid) {
                count++;
            }
        }
        return count;
    }

    /** A topic that posts can be published in. */
    synchronized void addTopic(long topicId, String name) {
        topics.put(topicId, DynamicTopic.newBuilder().setTopicId(topicId).setTopicName(name).build());
    }
}
