/*
 * Mutable holder for one course's name, URL and its two position indices.
 */
package com.gardarix.course.video;

/**
 * 当前课程标题
 */
public class CourseListData {
    public String courseName;
    public String courseUrl;
    public int zhangPos;// 当前章 0 1 2  3
    public int jiePos;// 当前节 0 1 2  3
}
