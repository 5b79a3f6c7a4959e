package com.ixdevex.uplive.activereward.model;

/** One privilege a level's privilege purchase gives: its goods, how many, its price, its kind (type) and days. */
public class PrivilegeConfigModel {
    public String goodsName;
    public String goodsUrl;
    public int goodsAmount;
    public int goodsPrice;
    /** 1 a gift, 2 a property, 3 a car, 4 an avatar frame, 5 a room background. */
    public int type;
    public int time;

    public PrivilegeConfigModel() {
    }

    public int getType() {
        return type;
    }
}
