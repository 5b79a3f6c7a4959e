package com.ixdevex.uplive.model.db;

public class PermissionConfigInfo {
    public String permission;

    public PermissionConfigInfo() {
    }

    public String getPermission() {
        return this.permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

}
