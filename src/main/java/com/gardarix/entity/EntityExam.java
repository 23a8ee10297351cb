/*
 * Carries exam-related data in one serializable bean that plays many roles. An instance can be an
 * exam or paper with its scoring statistics, a question with its options and the user's answers, a
 * learner's record with profile and activity counters, or a message or reply. The nested lists and
 * the paper and queryCustomer references are typed as EntityExam too, so a paper holds its
 * questions and a question holds its options or sub-questions, all as instances of this class.
 * Every method is a plain accessor with no checks; only the fields for the current role get
 * filled, and the rest keep Java defaults of 0, false or null.
 */
package com.gardarix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance writes every reachable nested EntityExam and list. The lists stored here
 * must be serializable implementations such as ArrayList, or writing fails with
 * NotSerializableException. If two fields refer to the same object, or references form a cycle,
 * Java serialization writes that object once and restores it as one shared instance.
 */
public class EntityExam implements Serializable{
	private int recordId;
	private int recordStatus;
	private int planId;
	/**
	 * optId is public, unlike the other fields, so it can be read and written directly as well as
	 * through getOptId and setOptId. Both paths reach the same storage.
	 */
	public int optId;
    private int id;
    private String title;
    private int common;//评论次数
    private int browseNum;//浏览次数
    private String name;	// 姓名
    private String author;// 考试作者
    private int examNum;
    private String acceptshowname;	// 接收显示姓名
    private String description;//简介
    private String password;// 密码
    /**
     * summary and description are separate fields with their own accessors, so setting one leaves
     * the other unchanged.
     */
    private String summary;// 简介
    private String customerkey;
	
    private int studysubject;//学习科目
    private int sysGroupId; //部门id
    private int msgNum;	// 未读消息
    private int sysMsgNum;//未读系统消息
	private String lastSystemTime;//上次系统消息时间
	private String userInfo;//用户个人信息
    private int current;
    private int status;			// 状态
    private int loginNum;			// 登录次数
    private int noteNum;//新发表的动态数量
    private int answerNum;//新回答的数量
    private int studyNum;//学习（课程视频）时间
    private int assessNum;//评估总数
    private int praiseNum;//点赞数
    private int publishedNum;//发表动态数
    private String lastLoginTime;		// 上次登录时间
    private String planName;	// 计划名称
    private int subjectId; // 科目id
    private int cusId;
    private int epId; //计划里面的id
    private String subjectName; // 科目名称
    private String nickname ; //昵称
    private String avatar; // 头像
    private String info; // 内容
    private int replyTime;
    private int replycount;
    /**
     * addTime and the addtime field declared further down are two distinct fields.
     * getAddTime/setAddTime and getAddtime/setAddtime never share a value, so a writer and its
     * reader must use the same pair.
     */
    private String addTime;
    private int type; // 类型
    private int level; // 级别
    private int joinNum; // 参与人数
    private int avgScore; // 平均分
    private int qstCount; // 试题数量
    /**
     * updateTime and the updatetime field declared further down are distinct fields in the same
     * way. A value set through setUpdateTime is not returned by getUpdatetime.
     */
    private String updateTime;//更新时间
    private int score;//考试得分
    private int judgeType; // 判卷方式
    private int examPassNum; // '通过考试人数', 
    private int examUnpassNum; // '未通过考试人数', 
    /**
     * Per the notes beside them, examPassRate is a fraction while passLine is a percentage. A 75%
     * pass rate would be stored here as 0.75, while a 75% pass line would be stored as 75. Nothing
     * here derives the rate from examPassNum and examUnpassNum, or checks either range.
     */
    private float examPassRate; // '考试通过率 0~1', 
    private int passLine; // '及格线 百分比', 
    private int companyId; // 公司id
    private String ids;
    private int finish;
    private int assembleType; //试卷组卷类型 1随机组卷 2手动组卷
    /**
     * assembleQstNum and qstCount are independent ints. Nothing here ties the randomly drawn count
     * to the paper's question count.
     */
    private int assembleQstNum ; // '随机到的试题数量',
    private int randomType; // '随机类型 1直接随机试卷中的数量 2按照题型的数量进行随机',
    private String beginTime; // 考试开始时间
    
    private int userScore;//用户的分数
	/**
	 * useTime and answerTime both hold an exam duration in seconds, but they are separate fields.
	 * Nothing keeps them equal, so code must read the one that was written.
	 */
	private int useTime;	// 考试的时间 单位：秒
	private int correctNum;//正确的数量
	private int paperId;
	private int num;		// 试题的序号
	private int sort;
	/**
	 * Null until set. Like the other List<EntityExam> fields, it holds instances of this class
	 * acting as child records.
	 */
	private List<EntityExam> answerList ;
	private int percent;
	private String finishTime;
	private List<EntityExam> qstMiddleList;
	private int qstId;
	private int qstType;
	private int complexId; // 复杂题型的id default：0
	private int paperMiddleId;
	private String qstContent;
	/**
	 * optionList and options are two separate lists of the same type. Filling one leaves the other
	 * null, so a reader must use whichever one its producer fills.
	 */
	private List<EntityExam> optionList;
	private String isAsr;		// 填空题答案是否区分大小
	private String qstAnalyze;	// 试题的解析	
	private String userAnswer;//用户答案
	private int questionType;
	private int state;
	private List<EntityExam> complexList;//子题目列表，有复合题型
	/**
	 * Holds one string per blank. It stays null, not empty, until setUserFillList is called.
	 */
	private List<String> userFillList;//填空题答案列表
	/**
	 * questionSize and questionPosition are stored as given. Nothing here keeps the position below
	 * the size or non-negative.
	 */
	private int questionSize;
	private int questionPosition;
	private List<EntityExam> queryQstMiddleList;//查看的题目对象
	/**
	 * A reference to another instance, not a copy, so changes made through any holder of the same
	 * paper object are seen by all of them.
	 */
	private EntityExam paper;
	private String complexContent;//复合题型的内容
	private List<EntityExam> options;
	private String optContent;//选项内容
	private String optOrder;//对判断题选项
	private String planTime;//计划学习时长
	private String paperName;//试卷名称
	private int testTime;//考试时长
	private String publishTime;
	private int questionStatus;//考试状态 0:进行中，1:已交卷但是未批阅，2:已批阅
	/**
	 * A double, unlike the float examPassRate and the int percent. Each is stored without any
	 * conversion between them.
	 */
	private double accuracy;//考试正确率，计算科目的正确率
	private int subjectiveScore;//主观题得分
	private int objectiveScore;//客观题得分
	private String endTime;//考试结束时间
	private int answerTime;//考试的时间 单位：秒
	/**
	 * Stored as an int rather than a boolean, so any non-zero value the caller chooses is kept as
	 * is.
	 */
	private int isPass;//是否通过本场考试
	private String optName;
	private int qstScoreType;
	/**
	 * Starts false until setCheck is called.
	 */
	private  boolean check;//学习计划中是否被选择此课程
	public String getOptName() {
		return optName;
	}
	public void setOptName(String optName) {
		this.optName = optName;
	}
	/**
	 * The int return type means bean tools treat this as a read-only-style accessor for a property
	 * named isPass, not as a boolean is- getter.
	 */
	public int getIsPass() {
		return isPass;
	}
	public void setIsPass(int isPass) {
		this.isPass = isPass;
	}
	public int getAnswerTime() {
		return answerTime;
	}
	public void setAnswerTime(int answerTime) {
		this.answerTime = answerTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getSubjectiveScore() {
		return subjectiveScore;
	}
	public void setSubjectiveScore(int subjectiveScore) {
		this.subjectiveScore = subjectiveScore;
	}
	public int getObjectiveScore() {
		return objectiveScore;
	}
	public void setObjectiveScore(int objectiveScore) {
		this.objectiveScore = objectiveScore;
	}
	public double getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}
	public int getQuestionStatus() {
		return questionStatus;
	}
	public void setQuestionStatus(int questionStatus) {
		this.questionStatus = questionStatus;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public int getTestTime() {
		return testTime;
	}
	public void setTestTime(int testTime) {
		this.testTime = testTime;
	}
	public String getPaperName() {
		return paperName;
	}
	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}
	public String getPlanTime() {
		return planTime;
	}
	public void setPlanTime(String planTime) {
		this.planTime = planTime;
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
	/**
	 * Returns the stored list itself, so edits through it change this instance's options.
	 */
	public List<EntityExam> getOptions() {
		return options;
	}
	public void setOptions(List<EntityExam> options) {
		this.options = options;
	}
	public String getComplexContent() {
		return complexContent;
	}
	public void setComplexContent(String complexContent) {
		this.complexContent = complexContent;
	}
	public EntityExam getPaper() {
		return paper;
	}
	public void setPaper(EntityExam paper) {
		this.paper = paper;
	}
	public List<EntityExam> getQueryQstMiddleList() {
		return queryQstMiddleList;
	}
	public void setQueryQstMiddleList(List<EntityExam> queryQstMiddleList) {
		this.queryQstMiddleList = queryQstMiddleList;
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
	/**
	 * Returns the live list, not a copy. Callers that add answers through it update this instance
	 * directly.
	 */
	public List<String> getUserFillList() {
		return userFillList;
	}
	public void setUserFillList(List<String> userFillList) {
		this.userFillList = userFillList;
	}
	public List<EntityExam> getComplexList() {
		return complexList;
	}
	public void setComplexList(List<EntityExam> complexList) {
		this.complexList = complexList;
	}
	public int getQstScoreType() {
		return qstScoreType;
	}
	public void setQstScoreType(int qstScoreType) {
		this.qstScoreType = qstScoreType;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getQuestionType() {
		return questionType;
	}
	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}
	public String getUserAnswer() {
		return userAnswer;
	}
	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}
	/**
	 * pointId is declared a few lines below. Java fields are visible throughout the class body
	 * regardless of position, so these accessors work as written.
	 */
	public int getPointId() {
		return pointId;
	}
	public void setPointId(int pointId) {
		this.pointId = pointId;
	}
	/**
	 * Returns the lower-case addtime field, not addTime; see the note on addTime.
	 */
	public String getAddtime() {
		return addtime;
	}
	private int pointId;//打点id
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	private String addtime;
	public String getQstAnalyze() {
		return qstAnalyze;
	}
	public void setQstAnalyze(String qstAnalyze) {
		this.qstAnalyze = qstAnalyze;
	}
	public String getIsAsr() {
		return isAsr;
	}
	public void setIsAsr(String isAsr) {
		this.isAsr = isAsr;
	}
	public List<EntityExam> getOptionList() {
		return optionList;
	}
	public void setOptionList(List<EntityExam> optionList) {
		this.optionList = optionList;
	}
	public void setQstContent(String qstContent) {
		this.qstContent = qstContent;
	}
	public String getQstContent() {
		return qstContent;
	}
	public int getPaperMiddleId() {
		return paperMiddleId;
	}
	public void setPaperMiddleId(int paperMiddleId) {
		this.paperMiddleId = paperMiddleId;
	}
	public int getComplexId() {
		return complexId;
	}
	public void setComplexId(int complexId) {
		this.complexId = complexId;
	}
	public int getQstType() {
		return qstType;
	}
	public void setQstType(int qstType) {
		this.qstType = qstType;
	}
	public int getQstId() {
		return qstId;
	}
	public void setQstId(int qstId) {
		this.qstId = qstId;
	}
	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<EntityExam> getQstMiddleList() {
		return qstMiddleList;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list show through this instance.
	 */
	public void setQstMiddleList(List<EntityExam> qstMiddleList) {
		this.qstMiddleList = qstMiddleList;
	}
	//预览考试专用
	private EntityExam queryCustomer;

	public List<EntityExam> getAnswerList() {
		return answerList;
	}
	public void setAnswerList(List<EntityExam> answerList) {
		this.answerList = answerList;
	}
	public int getPercent() {
		return percent;
	}
	public void setPercent(int percent) {
		this.percent = percent;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public int getPaperId() {
		return paperId;
	}
	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}
	public int getCorrectNum() {
		return correctNum;
	}
	public void setCorrectNum(int correctNum) {
		this.correctNum = correctNum;
	}
	public int getUseTime() {
		return useTime;
	}
	public void setUseTime(int useTime) {
		this.useTime = useTime;
	}
	public int getUserScore() {
		return userScore;
	}
	public void setUserScore(int userScore) {
		this.userScore = userScore;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public int getRandomType() {
		return randomType;
	}
	public void setRandomType(int randomType) {
		this.randomType = randomType;
	}
	public int getAssembleQstNum() {
		return assembleQstNum;
	}
	public void setAssembleQstNum(int assembleQstNum) {
		this.assembleQstNum = assembleQstNum;
	}
	public int getAssembleType() {
		return assembleType;
	}
	public void setAssembleType(int assembleType) {
		this.assembleType = assembleType;
	}
	public int getFinish() {
		return finish;
	}
	public void setFinish(int finish) {
		this.finish = finish;
	}
	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public int getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public int getPassLine() {
		return passLine;
	}
	public void setPassLine(int passLine) {
		this.passLine = passLine;
	}
	public int getExamPassNum() {
		return examPassNum;
	}
	public void setExamPassNum(int examPassNum) {
		this.examPassNum = examPassNum;
	}
	public int getExamUnpassNum() {
		return examUnpassNum;
	}
	public void setExamUnpassNum(int examUnpassNum) {
		this.examUnpassNum = examUnpassNum;
	}
	public float getExamPassRate() {
		return examPassRate;
	}
	public void setExamPassRate(float examPassRate) {
		this.examPassRate = examPassRate;
	}
	public int getJudgeType() {
		return judgeType;
	}
	public void setJudgeType(int judgeType) {
		this.judgeType = judgeType;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public int getQstCount() {
		return qstCount;
	}
	public void setQstCount(int qstCount) {
		this.qstCount = qstCount;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(int avgScore) {
		this.avgScore = avgScore;
	}
	public int getJoinNum() {
		return joinNum;
	}
	public void setJoinNum(int joinNum) {
		this.joinNum = joinNum;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Returns the nested instance kept for exam preview. It is null unless setQueryCustomer was
	 * called.
	 */
	public EntityExam getQueryCustomer() {
		return queryCustomer;
	}
	/**
	 * time is declared further down the class, which Java allows. It is a String, so any time
	 * format is stored exactly as given.
	 */
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setQueryCustomer(EntityExam queryCustomer) {
		this.queryCustomer = queryCustomer;
	}
	public int getReplycount() {
		return replycount;
	}
	public void setReplycount(int replycount) {
		this.replycount = replycount;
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
	public int getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(int replyTime) {
		this.replyTime = replyTime;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public int getEpId() {
		return epId;
	}
	public void setEpId(int epId) {
		this.epId = epId;
	}
	public int getCusId() {
		return cusId;
	}
	public void setCusId(int cusId) {
		this.cusId = cusId;
	}
	public int getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public int getExamNum() {
		return examNum;
	}
	public void setExamNum(int examNum) {
		this.examNum = examNum;
	}
	public int getAssessNum() {
		return assessNum;
	}
	public void setAssessNum(int assessNum) {
		this.assessNum = assessNum;
	}
	public int getStudyNum() {
		return studyNum;
	}
	public void setStudyNum(int studyNum) {
		this.studyNum = studyNum;
	}
	public int getAnswerNum() {
		return answerNum;
	}
	public void setAnswerNum(int answerNum) {
		this.answerNum = answerNum;
	}
	public int getNoteNum() {
		return noteNum;
	}
	public void setNoteNum(int noteNum) {
		this.noteNum = noteNum;
	}

	public int getLoginNum() {
		return loginNum;
	}
	public void setLoginNum(int loginNum) {
		this.loginNum = loginNum;
	}
	public int getCurrent() {
		return current;
	}
	public void setCurrent(int current) {
		this.current = current;
	}

	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	//消息
	private String time;
	/**
	 * Null until setReplyContent is called. Its value does not depend on replycount or replyTime.
	 */
	private String replyContent;
	
	public String getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}
	public String getLastSystemTime() {
		return lastSystemTime;
	}
	public void setLastSystemTime(String lastSystemTime) {
		this.lastSystemTime = lastSystemTime;
	}
	public int getSysMsgNum() {
		return sysMsgNum;
	}
	public void setSysMsgNum(int sysMsgNum) {
		this.sysMsgNum = sysMsgNum;
	}
	public int getMsgNum() {
		return msgNum;
	}
	public void setMsgNum(int msgNum) {
		this.msgNum = msgNum;
	}
	public int getSysGroupId() {
		return sysGroupId;
	}
	public void setSysGroupId(int sysGroupId) {
		this.sysGroupId = sysGroupId;
	}
	public int getStudysubject() {
		return studysubject;
	}
	public void setStudysubject(int studysubject) {
		this.studysubject = studysubject;
	}
	public String getCustomerkey() {
		return customerkey;
	}
	public void setCustomerkey(String customerkey) {
		this.customerkey = customerkey;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}
	public int getPublishedNum() {
		return publishedNum;
	}
	public void setPublishedNum(int publishedNum) {
		this.publishedNum = publishedNum;
	}
	public int getCommon() {
		return common;
	}
	public void setCommon(int common) {
		this.common = common;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getAcceptshowname() {
		return acceptshowname;
	}
	public void setAcceptshowname(String acceptshowname) {
		this.acceptshowname = acceptshowname;
	}
	/**
	 * Reads the lower-case updatetime field, which setUpdateTime never writes.
	 */
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public int getHeat() {
		return heat;
	}
	public void setHeat(int heat) {
		this.heat = heat;
	}
	public int getTop() {
		return top;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public int getBrowseNum() {
		return browseNum;
	}
	public void setBrowseNum(int browseNum) {
		this.browseNum = browseNum;
	}
	private String updatetime;//更新时间
	private int heat;
	/**
	 * heat and top are plain ints stored as given. Nothing here ranks or orders instances by them.
	 */
	private int top;//置顶
	/**
	 * Reads the public optId field, so a direct assignment to optId elsewhere is returned here as
	 * well.
	 */
	public int getOptId() {
		return optId;
	}
	public void setOptId(int optId) {
		this.optId = optId;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getOptAnswer() {
		return optAnswer;
	}
	public void setOptAnswer(String optAnswer) {
		this.optAnswer = optAnswer;
	}
	public int getQuestionId() {
		return questionId;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
	/**
	 * questionId and qstId are distinct fields with their own accessors, so a question's id set
	 * through one is not visible through the other.
	 */
	private int questionId;//题目的id
	/**
	 * optAnswer and userAnswer are stored separately, and nothing here compares them or decides
	 * correctness. correctNum and score must be set by the caller.
	 */
	private String optAnswer;//题目的答案
	private String questionName;//题目的名称
	public String getQuestionName() {
		return questionName;
	}
	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public int getIntegralType() {
		return integralType;
	}

	public void setIntegralType(int integralType) {
		this.integralType = integralType;
	}
    public String getRegisterFrom() {
		return registerFrom;
	}
    
	public void setRegisterFrom(String registerFrom) {
		this.registerFrom = registerFrom;
	}

	/**
	 * Declared after its accessors, which Java allows. It defaults to 0 until setIntegralType is
	 * called.
	 */
	private int integralType;//积分任务类型
	private String registerFrom;

	public int getPlanId() {
		return planId;
	}

	public void setPlanId(int planId) {
		this.planId = planId;
	}

	/**
	 * The boolean is- prefix makes JavaBeans-based tools expose this as a property named check.
	 */
	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	/**
	 * recordId and recordStatus are declared at the top of the class. Both start at 0, so a 0 id
	 * cannot be told apart from an unset one.
	 */
	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(int recordStatus) {
		this.recordStatus = recordStatus;
	}
	
}
