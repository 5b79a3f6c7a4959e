/*
 * Holds the figures a response carries about a finished room (a total count, hearts, coins, new
 * fans, a percentage and two rankings), each as a public field with a plain getter and setter and
 * no checks or derived values.
 */
package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

public class RoomFinishModel extends ResponseBaseModel {
    public long totalNum;
    public long hearts;
    public long coins;
    public long newFans;
    /**
     * The only int field; every other figure is a long, so setters accept any value those types
     * hold.
     */
    public int beatPercentage;
    public long ranking;
    /**
     * Kept next to ranking so a reader can have both ranking values from the same response.
     */
    public long beginRanking;

    public RoomFinishModel() {
    }

    public long getTotalNum() {
        return this.totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public long getHearts() {
        return this.hearts;
    }

    public void setHearts(long hearts) {
        this.hearts = hearts;
    }

    public long getCoins() {
        return this.coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public long getNewFans() {
        return this.newFans;
    }

    public void setNewFans(long newFans) {
        this.newFans = newFans;
    }

    public int getBeatPercentage() {
        return this.beatPercentage;
    }

    public void setBeatPercentage(int beatPercentage) {
        this.beatPercentage = beatPercentage;
    }

    public long getRanking() {
        return this.ranking;
    }

    public void setRanking(long ranking) {
        this.ranking = ranking;
    }

    public long getBeginRanking() {
        return this.beginRanking;
    }

    public void setBeginRanking(long beginRanking) {
        this.beginRanking = beginRanking;
    }

}
