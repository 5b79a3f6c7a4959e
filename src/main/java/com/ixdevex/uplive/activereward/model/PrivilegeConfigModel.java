package com.ixdevex.uplive.activereward.model;

public class PrivilegeConfigModel {
    public String name;
    public String icon;
    public int level;

    public PrivilegeConfigModel() {
    }
}
