package com.ixdevex.uplive.activereward.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

public class ActivityBeanBuyPrivilegeResponse extends ResponseBaseModel {

    public ActivityBeanBuyPrivilegeResponse() {
    }
}
