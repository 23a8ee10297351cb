/*
 * Plain holder that TrianEntityCallback fills with Gson, which matches the JSON keys success,
 * message and entity to the fields of the same names.
 */
package com.gardarix.entity;

import java.io.Serializable;

/**
 * The answer envelope of the training-plan calls: {"success":bool, "message":str,
 * "entity":{plan, resultList, newHomework}}.
 */
public class TrainEntity implements Serializable {
    /**
     * Stays false when the JSON has no success key, since Gson leaves missing fields at their
     * defaults.
     */
    private boolean success;
    private String message;
    private EntityTrainPublic entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityTrainPublic getEntity() {
        return entity;
    }

    public void setEntity(EntityTrainPublic entity) {
        this.entity = entity;
    }
}
