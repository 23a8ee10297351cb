/*
 * greenDAO entity whose five stored fields are filled in one of two ways.
 * DownCourseInfoDao.readEntity passes a cursor row to the five-argument constructor, or the DAO
 * sets an existing object through its setters.
 */
package com.gardarix.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;

/**
 * greenDAO entity (table DOWN_COURSE_INFO): one course that has downloads, with its name, lesson
 * count (zhangCount) and full picture URL. Written by hand in the form greenDAO's generator emits;
 * downCount and isSelect are screen values, not stored.
 */
@Entity
public class DownCourseInfo {
    /**
     * Null until the row is inserted, after which DownCourseInfoDao sets it from the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private int courseId;
    private String coursename;
    private int zhangCount;
    private String coursePic;
    /**
     * The DAO's bind and read code skips downCount, so every entity loaded from the table has it
     * at 0.
     */
    @Transient
    private int downCount;
    /**
     * Also never stored, so it starts false and comes back false on every load.
     */
    @Transient
    private boolean isSelect;

    @Keep
    public DownCourseInfo(Long id, int courseId, String coursename, int zhangCount,
            String coursePic) {
        this.id = id;
        this.courseId = courseId;
        this.coursename = coursename;
        this.zhangCount = zhangCount;
        this.coursePic = coursePic;
    }

    /**
     * No-argument constructor, also kept, that leaves every field at its default.
     */
    @Keep
    public DownCourseInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCoursename() {
        return this.coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public int getZhangCount() {
        return this.zhangCount;
    }

    public void setZhangCount(int zhangCount) {
        this.zhangCount = zhangCount;
    }

    public String getCoursePic() {
        return this.coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public int getDownCount() {
        return this.downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    /**
     * The getter and setter follow the field name isSelect, hence getIsSelect and setIsSelect.
     */
    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
