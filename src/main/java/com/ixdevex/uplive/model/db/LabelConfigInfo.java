/*
 * A plain bean holding one label string, null until setLabel is called.
 */
package com.ixdevex.uplive.model.db;

public class LabelConfigInfo {
    private String label;

    public LabelConfigInfo() {
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
