/*
 * One row of the bean reward page. It holds the level's own reward, its privilege prices and exp,
 * and copies of the user's level and exp.
 */
package com.ixdevex.uplive.activereward.model;

import java.util.List;

public class TaskLevelConfig {
    public int level;
    public int userLevel;
    /**
     * Set to 1 when this level is in the user's received list and 0 otherwise.
     */
    public int receiveGoods;
    public String goodsUrl;
    public String goodsName;
    public long privilegeGoodsDiamond;
    public long privilegeGoodsBean;
    public long privilegeGoodsOriDiamond;
    public long exp;
    public long userExp;
    public List<PrivilegeConfigModel> privilegeConfig;

    public TaskLevelConfig() {
    }
}
