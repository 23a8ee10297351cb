/*
 * Holds the backend endpoint URLs as public static strings, each built once, at class
 * initialization, by appending a path to HOST or to HOST_APP. Callers read these fields to address
 * their requests; no request is made here. The fields are plain, non-final statics evaluated in
 * declaration order. So the "gardarix.host" property must be set before the class first loads, and
 * a later assignment to HOST leaves every derived field unchanged.
 */
package com.gardarix.utils;

public class Address {

	/**
	 * HOST has no trailing slash. Every field below is concatenated from it, so it must stay
	 * declared first, because a forward reference to it in a field initializer does not compile.
	 * The system property "gardarix.host" points it at another backend (the stub on this machine).
	 */
	public static String HOST = System.getProperty("gardarix.host", "https://learning.example");
	/**
	 * Copies HOST's value at load time; it is a separate field, so a later assignment to either
	 * one does not change the other.
	 */
	public static String IMAGE_NET = HOST;

	/**
	 * The trailing slash here is why every path appended to HOST_APP has no leading slash:
	 * "course/info" yields HOST + "/app/course/info".
	 */
	public static String HOST_APP = HOST + "/app/";

	/**
	 * Built on HOST rather than HOST_APP, so the upload endpoint sits outside the "/app/" prefix;
	 * TOPIC_PIC further down resolves to exactly the same URL.
	 */
	public static String UP_IMAGE_NET = HOST + "/upload/file";
	
	/**
	 * Resolves to the same string as COLLECTION_DEL, HOST_APP plus "collection/delete", so either
	 * field reaches one endpoint.
	 */
	public static String DELECT_COLLECT= HOST_APP + "collection/delete"/* 收藏删除 */;
	public static String SEARCH_GETHOTSEARCHRANK = HOST_APP + "front/getHotCourse" /* 搜索热搜 */;
	/**
	 * Identical to HOME_SEARCH further down; both are HOST_APP plus "search/result".
	 */
	public static String SEARCH_RESULT = HOST_APP + "search/result" /* 搜索结果 */;
	public static String COURSE_SUBJECT_LIST = HOST_APP + "subject/list" /* 专业列表 */;
	public static String COURSE_LIST = HOST_APP + "course/list" /* 课程列表 */;
	public static String COURSE_INFO = HOST_APP + "course/info" /* 课程详情 */;
	public static String COURSE_ASSESS_LIST = HOST_APP + "course/assess/list" /* 课程评论列表 */;
	public static String COURSE_ASSESS_ADD = HOST_APP + "course/assess/add" /* 课程评论添加 */;
	public static String COURSE_CHECK_KPOINT = HOST_APP + "check/kpoint" /* 有否试看知识点 */;
	public static String COURSE_PLAYTIME=HOST_APP+"course/playtime";/*记录学习时间*/
	public static String USER_PLAN_LIST = HOST_APP + "user/plan/list" /* 全部任务 */;
	public static String USER_PLAN_RECORD = HOST_APP + "user/plan/info" /* 任务详情 */;
	public static String HOME_INDEX = HOST_APP + "index" /* 学习计划和动态 */;
	public static String USER_LETTER = HOST_APP + "user/letter" /* 消息 */;
	public static String USER_EXAM_LIST = HOST_APP + "user/exam/list" /* 所有考试 */;

	/**
	 * The exam paths separate saving one answer ("exam/question/record/update") from submitting
	 * the whole paper ("exam/paper/record/submit").
	 */
	public static String EXAM_RECORD_LIST = HOST_APP + "exam/record/list" /* 考试记录list */;
	public static String EXAM_INFO = HOST_APP + "exam/info" /* 考试信息 */;
	public static String EXAM_QUESTION_RECORD_UPDATE = HOST_APP + "exam/question/record/update" /* 试题单个提交 */;
	public static String EXAM_PAPER_RECORD_SUBMIT = HOST_APP + "exam/paper/record/submit" /* 试卷提交 */;
	public static String EXAM_ANALYSIS = HOST_APP + "exam/analysis" /* 答案解析 */;
	public static String EXAM_REPORT = HOST_APP + "exam/report" /* 基础信息 */;
	public static String EXAM_USERRECORD_STATISTICS = HOST_APP + "exam/userRecord/statistics" /* 基础信息统计 */;

	/**
	 * The testing group mirrors the exam group, but its whole-paper path ends in "update" rather
	 * than "submit".
	 */
	public static String TESTING_LIST = HOST_APP + "testing/list" /* 所有测试 */;
	public static String TESTING_TODO= HOST_APP +"testing/todo" /*开始测试*/;
	public static String TESTING_QUESTION_RECORD_UPDATE=HOST_APP+"testing/question/record/update" /*测试单道题提交*/;
	public static String TESTING_PAPER_RECORD_UPDATE=HOST_APP+"testing/paper/record/update" /*测试修改提交数据*/;
	public static String TESTING_PAPER_RECORD_REPORT=HOST_APP+"testing/paper/record/report" /*测试报告*/;
	public static String MY_MESSAGE = HOST_APP + "user/info" /* 我的信息 */;
	public static String UPDATE_HEAD = HOST_APP + "user/update/avatar" /* 更改头像 */;
	public static String UPDATE_PASSWORD = HOST_APP + "user/update/pwd" /* 修改密码 */;
	public static String UPDATE_MYMESSAGE = HOST_APP + "user/update/info" /* 更改我的信息 */;
	public static String BINDSTRING = HOST_APP + "user/mobile/update" /* 绑定手机 */;

	public static String BINDEMAIL = HOST_APP + "user/email/update" /* 绑定邮箱*/;

	/**
	 * There are three separate login paths: "login/phonepwd" here, plain "login" next, and
	 * "login/phone" after that.
	 */
	public static String SUCCESS_LOGOIN = HOST_APP + "login/phonepwd" /* 快速登陆 */;
	public static String LOGOIN = HOST_APP + "login" /* 登陆 */;
	/**
	 * Shares its label with LOGOIN, yet the path differs ("login/phone" versus "login"), so the
	 * two fields cannot be swapped.
	 */
	public static String YZM_LOGOIN = HOST_APP + "login/phone" /* 登陆 */;
	public static String REGISTER = HOST_APP + "register";
	public static String LOGOIN_MSM = HOST_APP + "sendMobileMessage" /* 验证码 */;
	public static String LOGOING_NEWPSW = HOST_APP + "user/resetPwd" /* 设置新密码 */;
	/**
	 * This field already carries a query string ("?type=protocol"), so any extra parameter
	 * appended to it must begin with "&", not "?".
	 */
	public static String USER_AGREEMENT = HOST_APP + "website/register/protocol?type=protocol" /* 用户协议*/;
	//咨询列表
	public static String INFORMA_LIST = HOST_APP + "article/list" /* 资讯 */;
	//教师信息
	public static String TEACHER_INFO = HOST_APP + "teacher/info" /* 教师信息 */;
	//添加收藏
	public static String COLLECTION_ADD = HOST_APP + "collection/add" /* 添加收藏 */;
	//删除收藏
	public static String COLLECTION_DEL = HOST_APP + "collection/delete" /* 删除 */;
	//收藏列表
	public static String COLLECT = HOST_APP + "collection/list" /* 收藏列表 */;

	//我的课程
	public static String MINE_COURSE = HOST_APP+ "course/takeCourse" /*我的课程*/;
	//资讯详情
	public static String INFOR_DETAIL = HOST_APP + "article/info" /* 资讯详情 */;
	public static String FEEDBACK = HOST_APP + "addFreeBack" /* 意见反馈 */;
	public static String TEACHER_COURSE = HOST_APP+ "course/teacher/list"; /*课程关联老师列表*/
	/**
	 * Built directly on HOST, like UP_IMAGE_NET, and equal to it character for character.
	 */
	public static String TOPIC_PIC = HOST + "/upload/file";  /* 话题插入图片*/

	public static String POST_COURSE = HOST_APP + "user/course/list/all" /* 提交动态课程选择 */;
	public static String OPEN_COURSE = HOST_APP + "user/fav/course/list" /* 收藏课程列表 */;
	public static String MINE_GRADE = HOST_APP + "user/credit" /* 我的学分 */;
	public static String MINE_INTEGRAL = HOST_APP + "user/integral" /* 我的学习币 */;
	public static String MINE_CER = HOST_APP + "user/cert" /* 我的证书 */;
	public static String TASK_BAOMING=HOST_APP+"user/plan/apply/list"/*任务报名列表*/;
	/**
	 * Unlike USER_LETTER, this path sits at "letter/unread" directly under the app prefix, not
	 * under "user/".
	 */
	public static String UNREAD_NUM = HOST_APP + "letter/unread";//未读消息数量
	public static String SIGNUP_DETAIL=HOST_APP+"user/plan/apply/info"/*任务报名详情*/;
	public static String SIGN_UP_LIST=HOST_APP+"plan/ucPlanEnrolmentList"/*全部报名*/;
	public static String SIGN_UP_PAGE=HOST_APP+"plan/getPlanEnrolmentListList"/*报名页面列表页*/;
	public static String SIGN_UP=HOST_APP+"plan/addPlanEnrolment";/*报名*/
	public static String GRADE_RULE=HOST_APP+"user/credit/roles";/*学分规则*/
	/**
	 * Same URL as SEARCH_RESULT, so a change to one path does not carry over to the other field.
	 */
	public static String HOME_SEARCH=HOST_APP+"search/result";/*全站搜索*/
	public static String INTEGERAL_RULE = HOST_APP + "user/integral/roles" /* 学习币规则 */;
	public static String HOME_WORK_DETAIL = HOST_APP + "plan/showHomeworkDetail" /* 查看计划作业详情 */;
	public static String HOME_WORK_TIJIAO = HOST_APP + "plan/addPlanHomework" /* 作业提交和修改 */;
	public static String UPDATE = HOST_APP + "update/check" /* 版本更新 */;
	public static String QINGJIA = HOST_APP + "user/plan/apply/exemptionOrLeave" /* 任务请假 */;
	public static String DAKA_SIGN_UP = HOST_APP + "plan/sign/check" /* 任务打卡 */;
	public static String CHANGE_COURSE = HOST_APP + "course/exchange" /* 课程兑换 */;

	public static String YEAR_PLAN = HOST_APP + "library/list" /* 年度学习计划 */;
	public static String LETTER_DELECT = HOST_APP + "user/letter/delete" /* 删除消息 */;
	public static String HOMEWORK_ANSWER = HOST_APP + "plan/homework/info" /* 作业答案详情 */;
	/**
	 * A different path from HOMEWORK_ANSWER: "user/plan/newResultsHomework" rather than
	 * "plan/homework/info".
	 */
	public static String HOMEWORK_ANSWER2 = HOST_APP + "user/plan/newResultsHomework" /*作业答案详情-新-新*/;
	public static String COURSE_ZHANG = HOST_APP + "course/kpoint/list" /* 章节目录 */;
	/**
	 * Equal to MINE_CHENGGUO_TASK below; both append "user/plan/resultsHomework".
	 */
	public static String MINE_CHENGGUO = HOST_APP + "user/plan/resultsHomework" /* 我成果 */;
	public static String CHENGGUO_SHARE= HOST_APP + "user/plan/result/homeworkList" /* 分享成果列表 */;
	public static String GROUP_LIST = HOST_APP + "userStudyGroup" /* 学习小组列表 */;
	public static String MINE_CHENGGUO_TASK = HOST_APP + "user/plan/resultsHomework" /* 我的成果-任务 */;
	/**
	 * The "my results" form sits under "user/plan/", while ALL_CHENGGUO_HOMEWORK uses the same
	 * final segment under "index/plan/".
	 */
	public static String MINE_CHENGGUO_HOMEWORK = HOST_APP + "user/plan/resultsPlanHomeworkInfo" /* 我的成果-作业 */;
	public static String ALL_CHENGGUO_TASK = HOST_APP + "user/plan/result/list" /* 全部成果-任务 */;
	public static String ALL_CHENGGUO_HOMEWORK = HOST_APP + "index/plan/resultsPlanHomeworkInfo" /* 全部成果-作业 */;
	public static String GROUP_MEMBERS = HOST_APP + "plan/user" /* 学习小组成员 */;
	public static String TONGJI = HOST_APP + "userStudyInfo" /* 学习统计 */;
	public static String IF_SIGNUP = HOST_APP + "user/sign/check" /* 检查是否签到实体 */;
	public static String SIGNUP_EVERYDAY = HOST_APP + "user/signIn" /* 签到*/;
	public static String GIFT_LIST = HOST_APP + "user/integralGiftList" /* 礼品列表*/;
	public static String SURE_CHANGE = HOST_APP + "user/integralGiftExchange" /* 确定兑换*/;
	public static String STUDY_JILU = HOST_APP + "study/records" /* 学习记录*/;
	public static String SHOP_CHANGE_RECORD = HOST_APP + "user/exchangeRecord" /* 礼品兑换记录*/;
	public static String GOOD_DETAIL = HOST_APP + "user/giftInfo" /* 礼品详情*/;
	public static String SURE_SHOUHUO = HOST_APP + "user/gift/receive" /* 确定收货*/;
	public static String GOOD_DETAIL_WEB = HOST_APP + "user/gift/contentInfo" /* 礼品详情WEB*/;
	public static String COURSE_IMAGE_TEXT_WEB = HOST_APP + "course/kpointWebView" /* 课程图文知识点内容*/;
	public static String COURSE_EXAM = HOST_APP + "course/question/courseQuestionList" /* 课程考试题库列表*/;
	public static String COURSE_COMMENT_DELECT = HOST_APP + "course/assess/delete" /* 课程评论删除*/;
	public static String COURSE_COMMENT_EDIT = HOST_APP + "course/assess/update" /* 课程评论编辑*/;
	public static String COURSE_EXAM_SUB = HOST_APP + "course/question/ajax/onSubOnly" /* 考试单题提交*/;
	public static String COURSE_EXAM_ALLSUB = HOST_APP + "course/question/ajax/subAllQuestion" /* 考试全部提交*/;
	public static String SHARE_COURSE_SUCCESS = HOST_APP + "course/shareCourse" /* 分享完成*/;
	public static String SHARE_GIFT_SUCCESS = HOST_APP + "user/shareGift" /* 礼品分享完成*/;
	public static String BMPJ_BMDB = HOST_APP + "user/credit/statistics" /* 学分统计*/;
	/**
	 * Like every field here, it is fixed when the class loads, so a token request made after HOST
	 * is reassigned still goes to the host read at startup.
	 */
	public static  String AUTH_TOKEN=HOST_APP+"tsAuthSsoToken";//用户token

}
