/*
 * Pairs an untyped data object with a list type and a position. Nothing ties data's class to type,
 * so readers cast it by type. There are no setters: values come only through the three-argument
 * constructor.
 */
package com.ixdevex.uplive.webview.model;

public class ManorModel {
    private Object data;
    private ManorModelType type;
    private int position;

    public ManorModel() {
    }

    public ManorModel(Object data, ManorModelType type, int position) {
        this.data = data;
        this.type = type;
        this.position = position;
    }

    public Object getData() {
        return this.data;
    }

    public ManorModelType getType() {
        return this.type;
    }

    public int getPosition() {
        return this.position;
    }

    /** Which list the changed item belongs to. */
    public enum ManorModelType {
        FRIEND, GROUP_CHAT
    }
}
