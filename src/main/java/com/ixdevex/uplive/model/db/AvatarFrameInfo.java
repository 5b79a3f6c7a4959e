/*
 * Holds an avatar frame as an id, a resource URL and a JSON text of extra details, filled either
 * through the constructors and setters or from a mall protobuf frame record via build.
 */
package com.ixdevex.uplive.model.db;

import com.ixdevex.uplive.proto.MallAvatarFrameInfo;
import com.google.gson.JsonObject;

public class AvatarFrameInfo {
    public Long frameId;
    public String resourceUrl;
    public String avatarFrameInfo;

    public AvatarFrameInfo(Long frameId, String resourceUrl, String avatarFrameInfo) {
        this.frameId = frameId;
        this.resourceUrl = resourceUrl;
        this.avatarFrameInfo = avatarFrameInfo;
    }

    /**
     * Overwrites this object's fields in place and returns the same instance, so it can be chained
     * after the no-argument constructor; the name and intro become a JSON object string such as
     * {"name":"A","intro":"B"}.
     */
    public AvatarFrameInfo build(MallAvatarFrameInfo.FrameInfo frameInfo) {
        frameId = (long) frameInfo.getFrameId();
        resourceUrl = frameInfo.getUrl();
        JsonObject extendsInfo = new JsonObject();
        extendsInfo.addProperty("name", frameInfo.getName());
        extendsInfo.addProperty("intro", frameInfo.getIntro());
        this.avatarFrameInfo = extendsInfo.toString();
        return this;
    }

    public String getAvatarFrameInfo() {
        return this.avatarFrameInfo;
    }

    public Long getFrameId() {
        return this.frameId;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public void setAvatarFrameInfo(String avatarFrameInfo) {
        this.avatarFrameInfo = avatarFrameInfo;
    }

    public void setFrameId(Long frameId) {
        this.frameId = frameId;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public AvatarFrameInfo() {
    }

}
