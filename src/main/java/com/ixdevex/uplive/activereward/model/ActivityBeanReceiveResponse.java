package com.ixdevex.uplive.activereward.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer about a level of the bean reward: its code and the level it was for. */
public class ActivityBeanReceiveResponse extends ResponseBaseModel {

    public Integer level;

    public ActivityBeanReceiveResponse() {
    }

    public Integer getLevel() {
        return level;
    }
}
