/*
 * Plain holder for one task record; Gson sets each field from the JSON key with the same name, and
 * the getters and setters only read and write the fields, with no checks or conversions.
 */
package com.gardarix.entity;

import java.io.Serializable;

/**
 * One task of a training plan (an item of "resultList").
 */
public class TrainResultEntity implements Serializable {
    /**
     * Numeric and boolean fields keep 0 or false when their key is missing from the JSON, so an id
     * of 0 cannot be told apart from an absent one.
     */
    private int id;
    private String type;
    private String name;
    private int progress;
    private int recordId;
    /**
     * Kept as the raw JSON string; nothing here parses it into a date, and it is null when absent,
     * as are type, name and url.
     */
    private String examPublicTime;
    private String url;
    private int scoreStatus;
    private boolean apply;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getExamPublicTime() {
        return examPublicTime;
    }

    public void setExamPublicTime(String examPublicTime) {
        this.examPublicTime = examPublicTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
