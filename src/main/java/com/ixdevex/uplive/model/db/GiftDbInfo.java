/*
 * A plain bean of a boxed Long id, null until set, and a pbInfo string, with getters and setters
 * and nothing else.
 */
package com.ixdevex.uplive.model.db;

public class GiftDbInfo {
    private Long id;
    private String pbInfo;

    public GiftDbInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPbInfo() {
        return this.pbInfo;
    }

    public void setPbInfo(String pbInfo) {
        this.pbInfo = pbInfo;
    }

}
