package com.ixdevex.uplive.activereward.model;

public class PrivilegeConfigModel {

    public PrivilegeConfigModel() {
    }
}
