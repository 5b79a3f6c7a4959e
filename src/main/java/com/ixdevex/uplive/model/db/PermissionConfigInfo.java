/*
 * Pairs a permission string with a name and an int icon.
 */
package com.ixdevex.uplive.model.db;

public class PermissionConfigInfo {
    public String permission;
    /**
     * name and icon have no setters, so only the three-argument constructor fills them. The empty
     * constructor leaves them null and 0.
     */
    private String name;
    private int icon;

    public PermissionConfigInfo() {
    }

    public PermissionConfigInfo(String permission, String name, int icon) {
        this.permission = permission;
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return this.name;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getPermission() {
        return this.permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

}
