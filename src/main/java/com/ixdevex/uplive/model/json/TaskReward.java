/*
 * Holds a task's id, name, expire time and list of TaskRewardItem entries as a mutable bean.
 */
package com.ixdevex.uplive.model.json;

import java.util.List;

public class TaskReward {
    private int taskId;
    private String taskName;
    /**
     * Stored as given; nothing here fixes its unit or compares it with the clock.
     */
    private long expireTime;
    private List<TaskRewardItem> taskRewardList;

    public TaskReward() {
    }

    public int getTaskId() {
        return this.taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public List<TaskRewardItem> getTaskRewardList() {
        return this.taskRewardList;
    }

    /**
     * Keeps the caller's list, not a copy, and accepts null.
     */
    public void setTaskRewardList(List<TaskRewardItem> taskRewardList) {
        this.taskRewardList = taskRewardList;
    }

    @Override
    public String toString() {
        // Leaves out taskRewardList, so a log shows only the id, name and expire time.
        return "TaskReward{taskId=" + taskId + ", taskName=" + taskName + ", expireTime=" + expireTime + "}";
    }
}
