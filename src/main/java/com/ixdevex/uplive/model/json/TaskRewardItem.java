/*
 * Has no fields, so every instance is alike and carries no data.
 */
package com.ixdevex.uplive.model.json;

public class TaskRewardItem {

    public TaskRewardItem() {
    }
}
