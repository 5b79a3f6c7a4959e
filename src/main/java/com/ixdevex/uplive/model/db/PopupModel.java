package com.ixdevex.uplive.model.db;

public class PopupModel {
    private String jumpUrl;

    public PopupModel() {
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

}
