/*
 * A user in a post's likes: the FeedUserModel fields plus the like's id, a signature and a grade,
 * each read and set through plain accessors with no checks.
 */
package com.ixdevex.uplive.feed.model;

import com.ixdevex.uplive.feed.model.db.FeedUserModel;

public class FeedLikeUserModel extends FeedUserModel {
    private long likeId;
    private String signature;
    private int grade;

    public FeedLikeUserModel() {
    }

    public long getLikeId() {
        return this.likeId;
    }

    public void setLikeId(long likeId) {
        this.likeId = likeId;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

}
