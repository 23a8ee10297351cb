/*
 * Plain holder for one plan-list item: numbers, dates and a link stored exactly as given, with
 * getters and setters only and no validation or derived values. Every int field reads 0 and every
 * String null until set.
 */
package com.gardarix.entity;

import java.io.Serializable;

/**
 * One training plan or sign-up task in a plan list (an item of "planList").
 */
public class TaskEntity implements Serializable {
    private int id;
    private String name;
    private int status;
    /**
     * status and type are raw ints; nothing here limits them to a range.
     */
    private int type;
    /**
     * beginTime and endTime stay unparsed text, so comparing or formatting them is left to the
     * code that reads them.
     */
    private String beginTime;
    private String endTime;
    private int progress;
    /**
     * userCount, limitUserCount and applyCount are independent; no code here relates one to
     * another.
     */
    private int userCount;
    private int limitUserCount;
    private int applyCount;
    /**
     * planUrl is held as a plain String and is not checked as a URL.
     */
    private String planUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getLimitUserCount() {
        return limitUserCount;
    }

    public void setLimitUserCount(int limitUserCount) {
        this.limitUserCount = limitUserCount;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public String getPlanUrl() {
        return planUrl;
    }

    public void setPlanUrl(String planUrl) {
        this.planUrl = planUrl;
    }
}
