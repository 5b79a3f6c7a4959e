package unnamed;

/** A comment request was answered: the post's comment count is now commentNum. */
public class CommentResponseEvent {
    private final long rid;
    private final int commentNum;

    public CommentResponseEvent(long rid, int commentNum) {
        this.rid = rid;
        this.commentNum = commentNum;
    }

    public long getRid() {
        return rid;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
