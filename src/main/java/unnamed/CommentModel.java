/*
 * Carries one comment as plain fields for the post, text and time, plus two FeedUserModel
 * references: the writer and the user answered. The uid, name and avatar getters read through the
 * writer model rather than storing copies, so setting a new userModel changes what they return at
 * once.
 */
package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedUserModel;

/** A comment on the post rid: its writer, the user it answers (if any), its text and time. */
public class CommentModel {
    private long rid;
    private long dynamicId;
    private String content;
    private long createTime;
    private FeedUserModel userModel;
    private FeedUserModel replyUser;

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public FeedUserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(FeedUserModel userModel) {
        this.userModel = userModel;
    }

    public FeedUserModel getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(FeedUserModel replyUser) {
        this.replyUser = replyUser;
    }

    /** The writer's uid, name and avatar. */
    public long getUid() {
        // Without a writer model, the uid is 0 and the name and avatar getters below return null,
        // so display code gets defaults instead of an exception.
        return userModel == null ? 0L : userModel.getUid();
    }

    public String getUserName() {
        return userModel == null ? null : userModel.getUserName();
    }

    public String getAvatar() {
        return userModel == null ? null : userModel.getAvatar();
    }
}
