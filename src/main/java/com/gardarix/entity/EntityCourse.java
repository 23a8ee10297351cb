/*
 * Holds one course entry, such as a chapter or lesson node, as a plain serializable bean. It
 * groups identity and hierarchy ids, video and duration data, per-learner study and playback
 * figures, and two download flags. childKpoints holds entries of this same type, so one instance
 * can carry a whole tree of nested nodes. No method computes or checks anything: each getter
 * returns the value last set, and unset fields keep Java's defaults of 0, false or null.
 */
package com.gardarix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes the whole reachable graph, including every childKpoints list and its
 * elements. Any list stored here must itself be serializable, such as an ArrayList, or writing
 * fails with NotSerializableException.
 */
public class EntityCourse implements Serializable{
	private int id;
	private int kpointId;
	private int courseId;
	private String courseText;
	private String courseType;
	/**
	 * courseSeconds and courseMinutes are stored independently. Neither setter derives or updates
	 * the other.
	 */
	private int courseSeconds;
	private int courseMinutes;
	private int parentId;
	/**
	 * Null until setChildKpoints is called, so code walking the tree must check for null as well
	 * as for an empty list.
	 */
	private List<EntityCourse> childKpoints;
	private int type;
	private int status;
	private String videourl;
	private String videotype;
	private int isfree;
	private String name;


	private  String addTime;
	private  int lookNumber;//学员学习总时长
	private  int finish;//学员学习状态
	private String studyStatus;//学习状态
	private  int playTime;
	private  int playcount;//学员播放次数
	private  int sort;//排序第几节课

	public String getStudyStatus() {
		return studyStatus;
	}

	public void setStudyStatus(String studyStatus) {
		this.studyStatus = studyStatus;
	}

	//课程下载相关判断
	public boolean isDowned() {
		// downed and downing are independent flags that both start false. Nothing here stops both
		// from being true at once.
		return downed;
	}

	public void setDowned(boolean downed) {
		this.downed = downed;
	}

	public boolean isDowning() {
		return downing;
	}

	public void setDowning(boolean downing) {
		this.downing = downing;
	}

	private boolean downed;
	private boolean downing;

	public int getKpointId() {
		return kpointId;
	}

	public void setKpointId(int kpointId) {
		this.kpointId = kpointId;
	}

	//播放记录相关
	private int userPlayTime;//用户播放时间
	/**
	 * breakpoint, playProgress, userPlayTime, playTime and lookNumber are separate ints. None is
	 * computed from another here, so each must be set on its own.
	 */
	private int breakpoint;
	private int playProgress;
	private boolean isSelect;//用户正在播放时候加粗显示

	/**
	 * Because the getter uses the boolean is- prefix, JavaBeans-based tools see this as a property
	 * named select, not isSelect.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public int getUserPlayTime() {
		return userPlayTime;
	}

	public void setUserPlayTime(int userPlayTime) {
		this.userPlayTime = userPlayTime;
	}

	public int getBreakpoint() {
		return breakpoint;
	}

	public void setBreakpoint(int breakpoint) {
		this.breakpoint = breakpoint;
	}

	public int getPlayProgress() {
		return playProgress;
	}

	public void setPlayProgress(int playProgress) {
		this.playProgress = playProgress;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCourseId() {
		return courseId;
	}
	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public int getPlaycount() {
		return playcount;
	}
	public void setPlaycount(int playcount) {
		this.playcount = playcount;
	}
	public int getLookNumber() {
		return lookNumber;
	}
	public void setLookNumber(int lookNumber) {
		this.lookNumber = lookNumber;
	}
	public int getPlayTime() {
		return playTime;
	}
	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}
	public int getIsfree() {
		return isfree;
	}
	public void setIsfree(int isfree) {
		this.isfree = isfree;
	}
	public String getVideotype() {
		return videotype;
	}
	public void setVideotype(String videotype) {
		this.videotype = videotype;
	}
	public String getVideourl() {
		return videourl;
	}
	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
	public int getCourseMinutes() {
		return courseMinutes;
	}
	public void setCourseMinutes(int courseMinutes) {
		this.courseMinutes = courseMinutes;
	}
	public int getCourseSeconds() {
		return courseSeconds;
	}
	public void setCourseSeconds(int courseSeconds) {
		this.courseSeconds = courseSeconds;
	}
	public String getCourseType() {
		return courseType;
	}
	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}
	public String getCourseText() {
		return courseText;
	}
	public void setCourseText(String courseText) {
		this.courseText = courseText;
	}
	public List<EntityCourse> getChildKpoints() {
		// Returns the stored list itself, not a copy, so adding or removing entries through it
		// changes this node's children.
		return childKpoints;
	}
	public void setChildKpoints(List<EntityCourse> childKpoints) {
		// Keeps the caller's list reference, so later changes to that list show through this node.
		this.childKpoints = childKpoints;
	}
	public int getFinish() {
		return finish;
	}
	public void setFinish(int finish) {
		this.finish = finish;
	}

}
