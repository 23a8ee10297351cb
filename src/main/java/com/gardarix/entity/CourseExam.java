/*
 * Holds one question's id, text, type and option text, with no logic of its own. Its nested list
 * uses this same class, so a question and its options share one shape.
 */
package com.gardarix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a course exam (an item of "mapList"), with its options in qstMiddleList.
 */
public class CourseExam implements Serializable {
    /**
     * int fields read 0 until set, so an unset questionId or qstType is 0.
     */
    private int questionId;
    private String questionName;
    private int qstType;
    /**
     * Items are CourseExam objects too, so each has the same fields as a question, optOrder and
     * optContent included. The list is null until set.
     */
    private List<CourseExam> qstMiddleList;
    private String optOrder;
    private String optContent;
    // numbering set by the exam screen
    private int questionPosition;
    /**
     * Reads 0 until the screen stores a value, like questionPosition.
     */
    private int questionSize;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getQstType() {
        return qstType;
    }

    public void setQstType(int qstType) {
        this.qstType = qstType;
    }

    public List<CourseExam> getQstMiddleList() {
        return qstMiddleList;
    }

    public void setQstMiddleList(List<CourseExam> qstMiddleList) {
        this.qstMiddleList = qstMiddleList;
    }

    public String getOptOrder() {
        return optOrder;
    }

    public void setOptOrder(String optOrder) {
        this.optOrder = optOrder;
    }

    public String getOptContent() {
        return optContent;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    public void setQuestionPosition(int questionPosition) {
        this.questionPosition = questionPosition;
    }

    public int getQuestionSize() {
        return questionSize;
    }

    public void setQuestionSize(int questionSize) {
        this.questionSize = questionSize;
    }
}
