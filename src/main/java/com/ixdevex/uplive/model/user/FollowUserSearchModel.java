/*
 * A follow-list user row that also carries search history entries, so a search list can mix the
 * history row with user rows.
 */
package com.ixdevex.uplive.model.user;

import com.ixdevex.uplive.model.db.SearchHistoryModel;
import java.util.List;

public class FollowUserSearchModel extends FollowUserModel {
    public List<SearchHistoryModel> historyList;

    public FollowUserSearchModel() {
    }

    public List<SearchHistoryModel> getHistoryList() {
        return this.historyList;
    }

    public void setHistoryList(List<SearchHistoryModel> historyList) {
        this.historyList = historyList;
    }

}
