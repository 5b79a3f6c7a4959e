package com.ixdevex.uplive.activereward.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer about a level of the bean reward: its code and the level it was for. */
public class ActivityBeanBuyPrivilegeResponse extends ResponseBaseModel {

    public Integer level;

    public ActivityBeanBuyPrivilegeResponse() {
    }

    public Integer getLevel() {
        return level;
    }
}
