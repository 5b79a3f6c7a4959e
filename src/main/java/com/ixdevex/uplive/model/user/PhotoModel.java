/*
 * One photo choice: a path string and whether it is selected, with no checks in the setters on
 * either value.
 */
package com.ixdevex.uplive.model.user;

public class PhotoModel {
    private String path;
    private boolean selected;

    public PhotoModel() {
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
