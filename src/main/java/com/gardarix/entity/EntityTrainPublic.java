/*
 * Holds every role of a training answer in one class: the top object carries a plan, a result list
 * and a new homework, and the plan and each item of its libList are again EntityTrainPublic. Each
 * role fills only its own block of fields, so in any one object the fields of the other roles stay
 * null or 0. State lives only in plain getters and setters, with no checks or derived values.
 */
package com.gardarix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The "entity" of a {@link TrainEntity} answer and the objects nested in it (plan, homework,
 * library items).
 */
public class EntityTrainPublic implements Serializable {
    // entity of the answer
    private EntityTrainPublic plan;
    /**
     * The setter stores the given list itself and the getter returns that same reference, so a
     * caller's later changes show in this object.
     */
    private List<TrainResultEntity> resultList;
    private EntityTrainPublic newHomework;
    // plan
    private int id;
    private String name;
    private int progress;
    /**
     * endTime is kept as text and never parsed, so its format is whatever was stored.
     */
    private String endTime;
    private String descUrl;
    /**
     * Items of libList are this same class, so the type itself puts no limit on nesting depth.
     */
    private List<EntityTrainPublic> libList;
    // homework
    private String description;
    private String answer;
    private String dataName;
    private int applyStatus;

    public EntityTrainPublic getPlan() {
        return plan;
    }

    public void setPlan(EntityTrainPublic plan) {
        this.plan = plan;
    }

    public List<TrainResultEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<TrainResultEntity> resultList) {
        this.resultList = resultList;
    }

    public EntityTrainPublic getNewHomework() {
        return newHomework;
    }

    public void setNewHomework(EntityTrainPublic newHomework) {
        this.newHomework = newHomework;
    }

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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public List<EntityTrainPublic> getLibList() {
        return libList;
    }

    public void setLibList(List<EntityTrainPublic> libList) {
        this.libList = libList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
