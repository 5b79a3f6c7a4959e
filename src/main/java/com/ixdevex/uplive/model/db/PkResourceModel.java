/*
 * Maps a boxed Long key to an icon string. Both start null and change only through their setters.
 */
package com.ixdevex.uplive.model.db;

public class PkResourceModel {
    private Long key;
    private String icon;

    public PkResourceModel() {
    }

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
