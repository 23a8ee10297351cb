/*
 * A mutable holder with no behaviour of its own: its getters only return the stored value or
 * reference and its setters only assign, so whatever was last set is what is read back. One class
 * types the top-level object, the nested single objects (user, lastStudyCourse, subjectCourseList,
 * course, teacher, record, plan, planDto) and the elements of most lists. Any instance can
 * therefore carry any field, and fields a given object does not use keep Java's defaults of 0,
 * 0.0, false or null. A few fields use other bean types: PageEntity, TaskEntity,
 * SignUpDetailEntity, CerEntity, CourseExam, EntityCourse and EntityExam.
 */
package com.gardarix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The "entity" object of a {@link PublicEntity} answer, and the objects nested in it (user, course,
 * teacher, plan, list rows, ...): one bean holding the union of the keys the screens read. Fields
 * are named as the JSON keys. Values that are only shown and may be fractional (credits, rates,
 * averages) are Strings, so they show as the server sends them.
 */
public class EntityPublic implements Serializable {
    // common to many objects
    private int id;
    /**
     * Like every String and object field here, name stays null until set. Nothing in the class
     * substitutes an empty string, so readers must handle null themselves.
     */
    private String name;
    private String logo;
    private String content;
    /**
     * type is a String, while status and score just below are ints. type is therefore compared
     * with equals, and an unset status or score reads 0.
     */
    private String type;
    private int status;
    private int score;
    /**
     * addTime and createTime are kept as Strings and never parsed, so their format is whatever was
     * stored. Ordering them as times requires the caller to parse them.
     */
    private String addTime;
    private String createTime;
    private String title;
    private String avatar;
    private String nickname;
    private String realname;
    private String groupName;
    private String token;
    /**
     * courseId, kpointId and subjectId are ints, so an id that was never set reads 0 and cannot be
     * told apart from a real id of 0.
     */
    private int courseId;
    private int kpointId;
    private String kpointName;
    private int subjectId;
    private String subjectName;
    /**
     * beginTime and endTime are Strings like addTime, and the same rule applies: no parsing or
     * range check happens here.
     */
    private String beginTime;
    private String endTime;
    // paging and lists
    private PageEntity page;
    /**
     * Every list from courseList to giftInfo holds EntityPublic elements, so each row has this
     * whole field set and may hold further lists of its own. A list that was never set is null,
     * not empty.
     */
    private List<EntityPublic> courseList;
    private List<EntityPublic> articleList;
    private List<EntityPublic> assessList;
    private List<EntityPublic> banner;
    private List<EntityPublic> childSubjectList;
    private List<EntityPublic> creditList;
    private List<EntityPublic> exchangeRecord;
    private List<EntityPublic> favouriteCourses;
    private List<EntityPublic> groupAvgList;
    private List<EntityPublic> groupPassList;
    private List<EntityPublic> personList;
    private List<EntityPublic> homeworkDtoList;
    private List<EntityPublic> hostCourseList;
    private List<EntityPublic> letterList;
    private List<EntityPublic> libraryList;
    private List<EntityPublic> list;
    private List<EntityPublic> studyList;
    private List<EntityPublic> teacherList;
    private List<EntityPublic> userIntegralGiftList;
    private List<EntityPublic> giftInfo;
    /**
     * planList holds TaskEntity elements, so its rows expose TaskEntity's accessors instead of
     * this class's.
     */
    private List<TaskEntity> planList;
    /**
     * activityList and planEnrolmentList both use SignUpDetailEntity elements, so one row type
     * serves both lists.
     */
    private List<SignUpDetailEntity> activityList;
    private List<SignUpDetailEntity> planEnrolmentList;
    /**
     * Elements are CerEntity objects, whose only field is url.
     */
    private List<CerEntity> certList;
    /**
     * Elements are CourseExam questions, each carrying its own nested list for options.
     */
    private List<CourseExam> mapList;
    // user, sign-in and app update
    private EntityPublic user;
    /**
     * companyId is an int and reads 0 when unset.
     */
    private int companyId;
    private String mobile;
    private String email;
    private int gender;
    /**
     * android_v is an int, while android_url and android_update_content are Strings. The
     * underscores carry into the accessor names, e.g. getAndroid_v and setAndroid_url.
     */
    private int android_v;
    private String android_url;
    private String android_update_content;
    /**
     * signCount and continueCount are ints, each 0 until set.
     */
    private int signCount;
    private int continueCount;
    // home page
    private String unReadNum;
    /**
     * planSign is a String that is only stored and returned, never interpreted here.
     */
    private String planSign;
    private String imagesUrl;
    private int typeId;
    /**
     * lastStudyCourse is a nested EntityPublic that is null when absent, so code reading its
     * fields must check it first.
     */
    private EntityPublic lastStudyCourse;
    /**
     * Despite the list-like name, this field holds one EntityPublic object, not a list.
     */
    private EntityPublic subjectCourseList;
    // home page course sections (subjectCourseList) and hot courses
    private int hotSpotId;
    /**
     * hotSpotList, managementList, practicalList and humanityList each follow an int id field with
     * the same prefix. Each list and its id are set independently, and nothing here keeps them
     * consistent.
     */
    private List<EntityPublic> hotSpotList;
    private int managementId;
    private List<EntityPublic> managementList;
    private int practicalId;
    private List<EntityPublic> practicalList;
    private int humanityId;
    private List<EntityPublic> humanityList;
    private String url;
    /**
     * teacherName is typed as a list of EntityPublic, not a String, so getTeacherName returns
     * objects rather than text.
     */
    private List<EntityPublic> teacherName;
    /**
     * kpointNum and playcount are int counts that read 0 when unset.
     */
    private int kpointNum;
    private int playcount;
    // course page, lessons and course lists
    private EntityPublic course;
    /**
     * courseKpoints and kpointList hold EntityCourse elements, and so do the single fields
     * lastKpoint and examKpoint. When this bean goes through Java serialization, every non-null
     * nested object is written too. Each of their classes must therefore be Serializable, or
     * writeObject throws NotSerializableException.
     */
    private List<EntityCourse> courseKpoints;
    private List<EntityCourse> kpointList;
    private EntityCourse lastKpoint;
    private EntityCourse examKpoint;
    private String alertContent;
    /**
     * fav, play and change are booleans that start false. Their getters use the is prefix (isFav,
     * isPlay, isChange) rather than get.
     */
    private boolean fav;
    private boolean play;
    private boolean change;
    /**
     * integral is an int, unlike the credit values further down, which are Strings.
     */
    private int integral;
    private int lessionnum;
    private String context;
    private String handout;
    private String totalPhaseStr;
    /**
     * courseCredit is a String like the other credit fields, so it is returned exactly as stored.
     */
    private String courseCredit;
    private String addTimeStr;
    private int viewcount;
    /**
     * courseProgress is the only float in the class and reads 0.0 when unset.
     */
    private float courseProgress;
    private String sellType;
    private String fileType;
    /**
     * breakpoint is an int, so 0 is both its default and a possible stored value.
     */
    private int breakpoint;
    /**
     * videoUrl with videoType and ccVideoUrl with ccVideoType are two independent String pairs.
     * Nothing here chooses between them.
     */
    private String videoUrl;
    private String videoType;
    private String ccVideoUrl;
    private String ccVideoType;
    // teachers
    private EntityPublic teacher;
    private String picPath;
    /**
     * isStar is an int rather than a boolean, and its accessors are getIsStar and setIsStar.
     */
    private int isStar;
    private String education;
    private String career;
    // exams and tests
    private int ranking;
    /**
     * passExam and joinExam are int counts, and no relation between them is checked here.
     */
    private int passExam;
    private int joinExam;
    /**
     * proportion and average are Strings, so they come back as stored, with no rounding.
     */
    private String proportion;
    private String average;
    private int recordId;
    /**
     * paper is one EntityExam, and paperList through testingFinishList below are lists of
     * EntityExam.
     */
    private EntityExam paper;
    private List<EntityExam> paperList;
    private List<EntityExam> recordList;
    private List<EntityExam> paperMiddleList;
    private List<EntityExam> paperReport;
    private List<EntityExam> questionList;
    private List<EntityExam> testingNotFinishList;
    private List<EntityExam> testingFinishList;
    /**
     * record is a nested EntityPublic, distinct from the EntityExam rows of recordList and from
     * the int recordId. All three are set separately.
     */
    private EntityPublic record;
    private String paperName;
    /**
     * userScore, subjectiveScore and objectiveScore are separate ints. The class does not derive
     * one from the others.
     */
    private int userScore;
    private int subjectiveScore;
    private int objectiveScore;
    /**
     * accuracy is the only double in the class and reads 0.0 when unset.
     */
    private double accuracy;
    /**
     * qstCount and correctNum are stored as given. Nothing here computes accuracy from them.
     */
    private int qstCount;
    private int correctNum;
    /**
     * isPass is an int flag, not a boolean, with accessors getIsPass and setIsPass.
     */
    private int isPass;
    private String remark;
    // credits, points and rankings
    private String credit;
    /**
     * creditAvg and creditRate are Strings, like every other credit field in this group.
     */
    private String creditAvg;
    private String creditRate;
    private String jobsCredit;
    private String optionalCredit;
    private String monthCredit;
    private String yearCredit;
    private String userCredit;
    private String yearPassCredit;
    private String info;
    /**
     * currentScore is an int, while info and recordCreateTime around it are Strings.
     */
    private int currentScore;
    private String recordCreateTime;
    // plans and sign-up
    private EntityPublic plan;
    /**
     * plan and planDto are two separate nested EntityPublic references. Setting one leaves the
     * other as it was.
     */
    private EntityPublic planDto;
    private String planUrl;
    private String descUrl;
    private String areaName;
    /**
     * limitApplyPeople is an int and reads 0 when unset.
     */
    private int limitApplyPeople;
    // client side only
    private boolean select;

    /**
     * Returns the stored int, or 0 if setId was never called.
     */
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getKpointId() {
        return kpointId;
    }

    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public String getKpointName() {
        return kpointName;
    }

    public void setKpointName(String kpointName) {
        this.kpointName = kpointName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this bean.
     * Returns null if the list was never set.
     */
    public List<EntityPublic> getCourseList() {
        return courseList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getCourseList.
     * The same holds for every list setter in the class.
     */
    public void setCourseList(List<EntityPublic> courseList) {
        this.courseList = courseList;
    }

    public List<EntityPublic> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<EntityPublic> articleList) {
        this.articleList = articleList;
    }

    public List<EntityPublic> getAssessList() {
        return assessList;
    }

    public void setAssessList(List<EntityPublic> assessList) {
        this.assessList = assessList;
    }

    public List<EntityPublic> getBanner() {
        return banner;
    }

    public void setBanner(List<EntityPublic> banner) {
        this.banner = banner;
    }

    public List<EntityPublic> getChildSubjectList() {
        return childSubjectList;
    }

    public void setChildSubjectList(List<EntityPublic> childSubjectList) {
        this.childSubjectList = childSubjectList;
    }

    public List<EntityPublic> getCreditList() {
        return creditList;
    }

    public void setCreditList(List<EntityPublic> creditList) {
        this.creditList = creditList;
    }

    public List<EntityPublic> getExchangeRecord() {
        return exchangeRecord;
    }

    public void setExchangeRecord(List<EntityPublic> exchangeRecord) {
        this.exchangeRecord = exchangeRecord;
    }

    public List<EntityPublic> getFavouriteCourses() {
        return favouriteCourses;
    }

    public void setFavouriteCourses(List<EntityPublic> favouriteCourses) {
        this.favouriteCourses = favouriteCourses;
    }

    public List<EntityPublic> getGroupAvgList() {
        return groupAvgList;
    }

    public void setGroupAvgList(List<EntityPublic> groupAvgList) {
        this.groupAvgList = groupAvgList;
    }

    public List<EntityPublic> getGroupPassList() {
        return groupPassList;
    }

    public void setGroupPassList(List<EntityPublic> groupPassList) {
        this.groupPassList = groupPassList;
    }

    public List<EntityPublic> getPersonList() {
        return personList;
    }

    public void setPersonList(List<EntityPublic> personList) {
        this.personList = personList;
    }

    public List<EntityPublic> getHomeworkDtoList() {
        return homeworkDtoList;
    }

    public void setHomeworkDtoList(List<EntityPublic> homeworkDtoList) {
        this.homeworkDtoList = homeworkDtoList;
    }

    public List<EntityPublic> getHostCourseList() {
        return hostCourseList;
    }

    public void setHostCourseList(List<EntityPublic> hostCourseList) {
        this.hostCourseList = hostCourseList;
    }

    public List<EntityPublic> getLetterList() {
        return letterList;
    }

    public void setLetterList(List<EntityPublic> letterList) {
        this.letterList = letterList;
    }

    public List<EntityPublic> getLibraryList() {
        return libraryList;
    }

    public void setLibraryList(List<EntityPublic> libraryList) {
        this.libraryList = libraryList;
    }

    public List<EntityPublic> getList() {
        return list;
    }

    public void setList(List<EntityPublic> list) {
        this.list = list;
    }

    public List<EntityPublic> getStudyList() {
        return studyList;
    }

    public void setStudyList(List<EntityPublic> studyList) {
        this.studyList = studyList;
    }

    public List<EntityPublic> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<EntityPublic> teacherList) {
        this.teacherList = teacherList;
    }

    public List<EntityPublic> getUserIntegralGiftList() {
        return userIntegralGiftList;
    }

    public void setUserIntegralGiftList(List<EntityPublic> userIntegralGiftList) {
        this.userIntegralGiftList = userIntegralGiftList;
    }

    public List<EntityPublic> getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(List<EntityPublic> giftInfo) {
        this.giftInfo = giftInfo;
    }

    /**
     * Rows are TaskEntity, not EntityPublic, unlike most lists here.
     */
    public List<TaskEntity> getPlanList() {
        return planList;
    }

    public void setPlanList(List<TaskEntity> planList) {
        this.planList = planList;
    }

    public List<SignUpDetailEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<SignUpDetailEntity> activityList) {
        this.activityList = activityList;
    }

    public List<SignUpDetailEntity> getPlanEnrolmentList() {
        return planEnrolmentList;
    }

    public void setPlanEnrolmentList(List<SignUpDetailEntity> planEnrolmentList) {
        this.planEnrolmentList = planEnrolmentList;
    }

    /**
     * Returns the CerEntity rows, or null when no list was set.
     */
    public List<CerEntity> getCertList() {
        return certList;
    }

    public void setCertList(List<CerEntity> certList) {
        this.certList = certList;
    }

    /**
     * Returns the CourseExam rows as stored, or null when no list was set.
     */
    public List<CourseExam> getMapList() {
        return mapList;
    }

    public void setMapList(List<CourseExam> mapList) {
        this.mapList = mapList;
    }

    /**
     * Returns the nested user object or null. No nested object is created on demand anywhere in
     * this class.
     */
    public EntityPublic getUser() {
        return user;
    }

    public void setUser(EntityPublic user) {
        this.user = user;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The method name keeps the field's underscore. Returns 0 when unset.
     */
    public int getAndroid_v() {
        return android_v;
    }

    public void setAndroid_v(int android_v) {
        this.android_v = android_v;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getAndroid_update_content() {
        return android_update_content;
    }

    public void setAndroid_update_content(String android_update_content) {
        this.android_update_content = android_update_content;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getContinueCount() {
        return continueCount;
    }

    public void setContinueCount(int continueCount) {
        this.continueCount = continueCount;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getPlanSign() {
        return planSign;
    }

    public void setPlanSign(String planSign) {
        this.planSign = planSign;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public EntityPublic getLastStudyCourse() {
        return lastStudyCourse;
    }

    public void setLastStudyCourse(EntityPublic lastStudyCourse) {
        this.lastStudyCourse = lastStudyCourse;
    }

    /**
     * Returns a single EntityPublic, whatever the name suggests.
     */
    public EntityPublic getSubjectCourseList() {
        return subjectCourseList;
    }

    public void setSubjectCourseList(EntityPublic subjectCourseList) {
        this.subjectCourseList = subjectCourseList;
    }

    public int getHotSpotId() {
        return hotSpotId;
    }

    public void setHotSpotId(int hotSpotId) {
        this.hotSpotId = hotSpotId;
    }

    public List<EntityPublic> getHotSpotList() {
        return hotSpotList;
    }

    public void setHotSpotList(List<EntityPublic> hotSpotList) {
        this.hotSpotList = hotSpotList;
    }

    public int getManagementId() {
        return managementId;
    }

    public void setManagementId(int managementId) {
        this.managementId = managementId;
    }

    public List<EntityPublic> getManagementList() {
        return managementList;
    }

    public void setManagementList(List<EntityPublic> managementList) {
        this.managementList = managementList;
    }

    public int getPracticalId() {
        return practicalId;
    }

    public void setPracticalId(int practicalId) {
        this.practicalId = practicalId;
    }

    public List<EntityPublic> getPracticalList() {
        return practicalList;
    }

    public void setPracticalList(List<EntityPublic> practicalList) {
        this.practicalList = practicalList;
    }

    public int getHumanityId() {
        return humanityId;
    }

    public void setHumanityId(int humanityId) {
        this.humanityId = humanityId;
    }

    public List<EntityPublic> getHumanityList() {
        return humanityList;
    }

    public void setHumanityList(List<EntityPublic> humanityList) {
        this.humanityList = humanityList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<EntityPublic> getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(List<EntityPublic> teacherName) {
        this.teacherName = teacherName;
    }

    public int getKpointNum() {
        return kpointNum;
    }

    public void setKpointNum(int kpointNum) {
        this.kpointNum = kpointNum;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    /**
     * Nested course object of this same type, possibly null.
     */
    public EntityPublic getCourse() {
        return course;
    }

    public void setCourse(EntityPublic course) {
        this.course = course;
    }

    public List<EntityCourse> getCourseKpoints() {
        return courseKpoints;
    }

    public void setCourseKpoints(List<EntityCourse> courseKpoints) {
        this.courseKpoints = courseKpoints;
    }

    public List<EntityCourse> getKpointList() {
        return kpointList;
    }

    public void setKpointList(List<EntityCourse> kpointList) {
        this.kpointList = kpointList;
    }

    /**
     * Returns an EntityCourse, not an EntityPublic, possibly null.
     */
    public EntityCourse getLastKpoint() {
        return lastKpoint;
    }

    public void setLastKpoint(EntityCourse lastKpoint) {
        this.lastKpoint = lastKpoint;
    }

    public EntityCourse getExamKpoint() {
        return examKpoint;
    }

    public void setExamKpoint(EntityCourse examKpoint) {
        this.examKpoint = examKpoint;
    }

    public String getAlertContent() {
        return alertContent;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }

    /**
     * Boolean getter in the is form. Returns false unless setFav(true) was called.
     */
    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getLessionnum() {
        return lessionnum;
    }

    public void setLessionnum(int lessionnum) {
        this.lessionnum = lessionnum;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getHandout() {
        return handout;
    }

    public void setHandout(String handout) {
        this.handout = handout;
    }

    public String getTotalPhaseStr() {
        return totalPhaseStr;
    }

    public void setTotalPhaseStr(String totalPhaseStr) {
        this.totalPhaseStr = totalPhaseStr;
    }

    public String getCourseCredit() {
        return courseCredit;
    }

    public void setCourseCredit(String courseCredit) {
        this.courseCredit = courseCredit;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public int getViewcount() {
        return viewcount;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    /**
     * Returns the float as stored, with no range enforced.
     */
    public float getCourseProgress() {
        return courseProgress;
    }

    public void setCourseProgress(float courseProgress) {
        this.courseProgress = courseProgress;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(int breakpoint) {
        this.breakpoint = breakpoint;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getCcVideoUrl() {
        return ccVideoUrl;
    }

    public void setCcVideoUrl(String ccVideoUrl) {
        this.ccVideoUrl = ccVideoUrl;
    }

    public String getCcVideoType() {
        return ccVideoType;
    }

    public void setCcVideoType(String ccVideoType) {
        this.ccVideoType = ccVideoType;
    }

    /**
     * Nested teacher object of this same type, possibly null.
     */
    public EntityPublic getTeacher() {
        return teacher;
    }

    public void setTeacher(EntityPublic teacher) {
        this.teacher = teacher;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Returns the int as stored, so it is tested as a number, not a boolean.
     */
    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getPassExam() {
        return passExam;
    }

    public void setPassExam(int passExam) {
        this.passExam = passExam;
    }

    public int getJoinExam() {
        return joinExam;
    }

    public void setJoinExam(int joinExam) {
        this.joinExam = joinExam;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Single EntityExam, possibly null.
     */
    public EntityExam getPaper() {
        return paper;
    }

    public void setPaper(EntityExam paper) {
        this.paper = paper;
    }

    public List<EntityExam> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<EntityExam> paperList) {
        this.paperList = paperList;
    }

    public List<EntityExam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<EntityExam> recordList) {
        this.recordList = recordList;
    }

    public List<EntityExam> getPaperMiddleList() {
        return paperMiddleList;
    }

    public void setPaperMiddleList(List<EntityExam> paperMiddleList) {
        this.paperMiddleList = paperMiddleList;
    }

    public List<EntityExam> getPaperReport() {
        return paperReport;
    }

    public void setPaperReport(List<EntityExam> paperReport) {
        this.paperReport = paperReport;
    }

    public List<EntityExam> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<EntityExam> questionList) {
        this.questionList = questionList;
    }

    public List<EntityExam> getTestingNotFinishList() {
        return testingNotFinishList;
    }

    public void setTestingNotFinishList(List<EntityExam> testingNotFinishList) {
        this.testingNotFinishList = testingNotFinishList;
    }

    public List<EntityExam> getTestingFinishList() {
        return testingFinishList;
    }

    public void setTestingFinishList(List<EntityExam> testingFinishList) {
        this.testingFinishList = testingFinishList;
    }

    /**
     * Nested record object of this same type, possibly null. It is not derived from recordId.
     */
    public EntityPublic getRecord() {
        return record;
    }

    public void setRecord(EntityPublic record) {
        this.record = record;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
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

    /**
     * Returns the double as stored. It is not computed from qstCount and correctNum.
     */
    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getQstCount() {
        return qstCount;
    }

    public void setQstCount(int qstCount) {
        this.qstCount = qstCount;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    /**
     * Returns the int flag as stored, or 0 when unset.
     */
    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCreditAvg() {
        return creditAvg;
    }

    public void setCreditAvg(String creditAvg) {
        this.creditAvg = creditAvg;
    }

    public String getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(String creditRate) {
        this.creditRate = creditRate;
    }

    public String getJobsCredit() {
        return jobsCredit;
    }

    public void setJobsCredit(String jobsCredit) {
        this.jobsCredit = jobsCredit;
    }

    public String getOptionalCredit() {
        return optionalCredit;
    }

    public void setOptionalCredit(String optionalCredit) {
        this.optionalCredit = optionalCredit;
    }

    public String getMonthCredit() {
        return monthCredit;
    }

    public void setMonthCredit(String monthCredit) {
        this.monthCredit = monthCredit;
    }

    public String getYearCredit() {
        return yearCredit;
    }

    public void setYearCredit(String yearCredit) {
        this.yearCredit = yearCredit;
    }

    public String getUserCredit() {
        return userCredit;
    }

    public void setUserCredit(String userCredit) {
        this.userCredit = userCredit;
    }

    public String getYearPassCredit() {
        return yearPassCredit;
    }

    public void setYearPassCredit(String yearPassCredit) {
        this.yearPassCredit = yearPassCredit;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    public String getRecordCreateTime() {
        return recordCreateTime;
    }

    public void setRecordCreateTime(String recordCreateTime) {
        this.recordCreateTime = recordCreateTime;
    }

    /**
     * Nested plan object or null, independent of getPlanDto.
     */
    public EntityPublic getPlan() {
        return plan;
    }

    public void setPlan(EntityPublic plan) {
        this.plan = plan;
    }

    public EntityPublic getPlanDto() {
        return planDto;
    }

    public void setPlanDto(EntityPublic planDto) {
        this.planDto = planDto;
    }

    public String getPlanUrl() {
        return planUrl;
    }

    public void setPlanUrl(String planUrl) {
        this.planUrl = planUrl;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getLimitApplyPeople() {
        return limitApplyPeople;
    }

    public void setLimitApplyPeople(int limitApplyPeople) {
        this.limitApplyPeople = limitApplyPeople;
    }

    /**
     * Starts false on each new instance, and setSelect is the only thing in the class that changes
     * it.
     */
    public boolean isSelect() {
        return select;
    }

    /**
     * Sets the flag without touching any other field.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
