package com.gardarix.entity;

import java.io.Serializable;

/**
 * One sign-up activity, or one item of a plan's enrolment form; editText holds what the user typed
 * (client side only).
 */
public class SignUpDetailEntity implements Serializable {
    private int id;
    private String name;
    private int status;
    // client side only: the user's answer to this form item
    private String editText;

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

    public String getEditText() {
        return editText;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }
}
