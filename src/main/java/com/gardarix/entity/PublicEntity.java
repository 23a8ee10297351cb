/*
 * success and entity are independent fields, so nothing here stops a failed answer from also
 * carrying an entity.
 */
package com.gardarix.entity;

import java.io.Serializable;

/**
 * The answer envelope of most backend calls: {"success":bool, "message":str, "entity":{...}}.
 */
public class PublicEntity implements Serializable {
    private boolean success;
    private String message;
    private EntityPublic entity;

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

    public EntityPublic getEntity() {
        return entity;
    }

    public void setEntity(EntityPublic entity) {
        this.entity = entity;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null message shows as 'null' and entity appears
        // through EntityPublic's own toString.
        return "PublicEntity{success=" + success + ", message='" + message + "', entity=" + entity + "}";
    }
}
