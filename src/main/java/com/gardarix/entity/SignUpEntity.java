/*
 * Has no entity field, so any other data in such an answer is dropped when parsed into it.
 */
package com.gardarix.entity;

import java.io.Serializable;

/**
 * The answer of the leave request: {"success":bool, "message":str}.
 */
public class SignUpEntity implements Serializable {
    /**
     * Defaults to false, so an answer without this field reads as a failure.
     */
    private boolean success;
    private String message;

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
}
