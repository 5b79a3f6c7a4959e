/*
 * A plain bean of two strings, name and intro, both null until set, with getters and setters and
 * no other behaviour.
 */
package com.ixdevex.uplive.model.db;

public class AvatarFrameJsonInfo {
    private String name;
    private String intro;

    public AvatarFrameJsonInfo() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

}
