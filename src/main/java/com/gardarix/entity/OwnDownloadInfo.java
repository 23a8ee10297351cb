/*
 * Plain row object for greenDAO: each field except isSelect maps to one column, and greenDAO reads
 * and writes rows through the kept constructor and the getters and setters. It has no logic of its
 * own. A screen can mark rows through isSelect without that flag ever reaching the database.
 */
package com.gardarix.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;

/**
 * greenDAO entity (table OWN_DOWNLOAD_INFO): one downloaded or downloading lesson, tied to the
 * downloader's task by downloadId. name is "courseName&amp;kpointName", thisId the course id,
 * breakTime the resume position and loseTime the play time not yet reported (both seconds).
 * Written by hand in the form greenDAO's generator emits; isSelect is a screen flag, not stored.
 */
@Entity
public class OwnDownloadInfo {
    /**
     * Leave id null on a new object so greenDAO assigns the key on insert; with autoincrement,
     * SQLite does not hand out the ids of deleted rows again.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * downloadId carries no unique constraint here, so the table itself does not stop two rows
     * from naming the same task.
     */
    private String downloadId;
    private String name;
    private int kpointId;
    private int loseTime;
    private int breakTime;
    private String url;
    private String imageUrl;
    private int sort;
    private String type;
    private int thisId;
    private int status;
    /**
     * Not a column, so every object loaded from the database starts with isSelect false, whatever
     * it was when saved.
     */
    @Transient
    private boolean isSelect;

    @Keep
    public OwnDownloadInfo(Long id, String downloadId, String name, int kpointId, int loseTime,
            int breakTime, String url, String imageUrl, int sort, String type, int thisId,
            int status) {
        this.id = id;
        this.downloadId = downloadId;
        this.name = name;
        this.kpointId = kpointId;
        this.loseTime = loseTime;
        this.breakTime = breakTime;
        this.url = url;
        this.imageUrl = imageUrl;
        this.sort = sort;
        this.type = type;
        this.thisId = thisId;
        this.status = status;
    }

    /**
     * Leaves every field at null, 0 or false until the setters fill it; also kept so the generator
     * does not replace it.
     */
    @Keep
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKpointId() {
        return this.kpointId;
    }

    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public int getLoseTime() {
        return this.loseTime;
    }

    public void setLoseTime(int loseTime) {
        this.loseTime = loseTime;
    }

    public int getBreakTime() {
        return this.breakTime;
    }

    public void setBreakTime(int breakTime) {
        this.breakTime = breakTime;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getThisId() {
        return this.thisId;
    }

    public void setThisId(int thisId) {
        this.thisId = thisId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
