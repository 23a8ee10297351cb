package com.gardarix.entity;

import java.io.Serializable;

/**
 * One finished local download as the offline play list shows it: title (the stored
 * "courseName&amp;kpointName"), lesson id, resume position, file type, course id, picture path and
 * file size in bytes; choose marks the row being played.
 */
public class LocalVideoBean implements Serializable {
    private String title;
    private int kpointId;
    private int breakTime;
    private String type;
    private int thisId;
    private String img;
    private long size;
    private boolean choose;

    public LocalVideoBean(String title, int kpointId, int breakTime, String type, int thisId,
            String img, long size) {
        this.title = title;
        this.kpointId = kpointId;
        this.breakTime = breakTime;
        this.type = type;
        this.thisId = thisId;
        this.img = img;
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public long getSize() {
        return size;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getKpointId() {
        return kpointId;
    }
}
