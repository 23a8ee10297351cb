package com.gardarix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer envelope of the calls whose entity is a JSON array:
 * {"success":bool, "message":str, "entity":[{...}, ...]}.
 */
public class PublicListEntity implements Serializable {
    private boolean success;
    private String message;
    private List<EntityPublic> entity;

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

    public List<EntityPublic> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityPublic> entity) {
        this.entity = entity;
    }
}
