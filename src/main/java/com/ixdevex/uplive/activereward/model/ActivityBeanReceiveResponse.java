package com.ixdevex.uplive.activereward.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

public class ActivityBeanReceiveResponse extends ResponseBaseModel {

    public ActivityBeanReceiveResponse() {
    }
}
