/*
 * A mutable record of a title, a description, an icon int, counters and timing values for one
 * task, exposed through getter and setter pairs with no logic.
 */
package com.peldevo.newswalk.model;

public class SportBean {
    private int icon;
    private String title;
    private String desc;
    private int stepAddNum;
    /**
     * Starts at 1 rather than 0, so a new instance reports 1 until setTask_status changes it.
     */
    private int task_status = 1;
    /**
     * The accessors are named isCanInvite and setCanInvite, while Gson reads the field itself
     * under the key isCanInvite.
     */
    private boolean isCanInvite;
    private int cdtime;
    private int sy_time;
    private String taskId;
    /**
     * Stays 0 until set, so a zero here means no begin time was recorded.
     */
    private long taskBeginTime = 0;

    public long getTaskBeginTime() {
        return taskBeginTime;
    }

    public void setTaskBeginTime(long taskBeginTime) {
        this.taskBeginTime = taskBeginTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getSy_time() {
        return sy_time;
    }

    public void setSy_time(int sy_time) {
        this.sy_time = sy_time;
    }

    public int getCdtime() {
        return cdtime;
    }

    public void setCdtime(int cdtime) {
        this.cdtime = cdtime;
    }

    public boolean isCanInvite() {
        return isCanInvite;
    }

    public void setCanInvite(boolean canInvite) {
        isCanInvite = canInvite;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStepAddNum() {
        return stepAddNum;
    }

    public void setStepAddNum(int stepAddNum) {
        this.stepAddNum = stepAddNum;
    }

}
