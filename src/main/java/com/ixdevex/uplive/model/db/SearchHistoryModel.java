/*
 * Holds one search entry's text, reachable through the public field or its accessors.
 */
package com.ixdevex.uplive.model.db;

public class SearchHistoryModel {
    public String content;

    public SearchHistoryModel() {
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
