/*
 * Extends ResponseBaseModel with a list of confirmUserNames. The getter returns the stored list
 * itself, which is null until set.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import java.util.List;

public class GroupApplyReponse extends ResponseBaseModel {
    public List<String> confirmUserNames;

    public GroupApplyReponse() {
    }

    public List<String> getConfirmUserNames() {
        return this.confirmUserNames;
    }

    public void setConfirmUserNames(List<String> confirmUserNames) {
        this.confirmUserNames = confirmUserNames;
    }

}
