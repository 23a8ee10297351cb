package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: training plans and tasks, homework, sign-up, leave, check-in and achievements.
 * <p>
 * State: plans {id, name, type 1-4, beginTime, endTime ("yyyy-MM-dd HH:mm"), descUrl, logo; sign-up plans
 * also apply, offline, limitApplyPeople, areaName, items (the enrolment form)}; tasks {planId, type, id (the
 * course / paper / homework / place id), name, url}; signups {planId, userId, status 1 signed up / 4 on
 * leave, desc, answers} (a user's plans are those with a row); homework {id, planId, name, description};
 * homeworkRecords {id, userId, planId, homeworkId, answer, dataName, addTime, score, remark} (graded when
 * score is set); places {id, planId, lat, lng, punchScope} and signRecords {userId, signId, addTime};
 * libraries {subjectId, name, addTime}. A task's progress comes from the other areas' state: a course's
 * lessons (ProfileApi.progress), exam / test records handed in (ExamApi's examRecords / testRecords).
 * Lists page 5 rows at a time.
 */
class TrainApi {

    static void register(final StubServer s) {
        // My plans by time state (0 not started, 1 running, 2 ended) and plan type (0 = all).
        s.route("/app/user/plan/list", req -> {
            int uid = req.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : myPlans(s, uid)) {
                if (timeState(p) != req.intParam("status", 0)
                        || req.intParam("type", 0) != 0 && req.intParam("type", 0) != p.get("type").getAsInt()) {
                    continue;
                }
                int progress = planProgress(s, uid, p);
                int status = signup(s, p, uid, false).get("status").getAsInt();
                if (status == 1 && progress == 100) {
                    status = 8;
                } else if (status == 1 && timeState(p) == 2) {
                    status = 7;
                }
                JsonObject row = copy(p, "id", "name", "type", "beginTime", "endTime");
                row.addProperty("status", status);
                row.addProperty("progress", progress);
                rows.add(row);
            }
            return ok(page(rows, req, "planList"));
        });
        // One plan with its tasks and the user's progress in each.
        s.route("/app/user/plan/info", req -> {
            int uid = req.userId();
            JsonObject p = s.find("plans", "id", req.intParam("planId", 0));
            if (p == null) {
                return fail("任务不存在");
            }
            JsonObject plan = copy(p, "id", "name", "endTime", "descUrl");
            plan.addProperty("progress", planProgress(s, uid, p));
            JsonArray results = new JsonArray();
            for (JsonObject t : s.where("tasks", "planId", p.get("id").getAsInt())) {
                results.add(taskResult(s, uid, t));
            }
            JsonObject entity = new JsonObject();
            entity.add("plan", plan);
            entity.add("resultList", results);
            return ok(entity);
        });
        s.route("/app/plan/showHomeworkDetail", req -> {
            JsonObject hw = s.find("homework", "id", req.intParam("homeworkId", 0));
            if (hw == null) {
                return fail("作业不存在");
            }
            JsonObject newHomework = copy(hw, "name", "description");
            JsonObject r = homeworkRecord(s, req.userId(), hw.get("id").getAsInt());
            newHomework.add("answer", r == null ? null : r.get("answer"));
            newHomework.add("dataName", r == null ? null : r.get("dataName"));
            JsonObject entity = new JsonObject();
            entity.add("newHomework", newHomework);
            return ok(entity);
        });
        // Submits or edits my answer; a submit without url keeps the attachment sent before.
        s.route("/app/plan/addPlanHomework", req -> {
            int uid = req.userId();
            JsonObject hw = s.find("homework", "id", req.intParam("homeworkId", 0));
            if (hw == null || hw.get("planId").getAsInt() != req.intParam("planId", 0)) {
                return fail("作业不存在");
            }
            JsonObject r = homeworkRecord(s, uid, hw.get("id").getAsInt());
            String url = req.param("url", "");
            boolean attached = !url.isEmpty() || r != null && !r.get("dataName").isJsonNull();
            if (req.param("answer", "").isEmpty() && !attached) {
                return fail("答案和附件至少填写一个");
            }
            if (r == null) {
                r = new JsonObject();
                r.addProperty("userId", uid);
                r.add("planId", hw.get("planId"));
                r.add("homeworkId", hw.get("id"));
                r.add("dataName", null);
                r.add("score", null);
                r.add("remark", null);
                s.insert("homeworkRecords", r);
            }
            r.addProperty("answer", req.param("answer", ""));
            if (!url.isEmpty()) {
                r.addProperty("dataName", url);
            }
            r.addProperty("addTime", ProfileApi.now());
            return ok(null, "提交成功");
        });
        // The answer page (WebView GET): a record by recordId, else the token's user's record of homework id.
        s.route("/app/plan/homework/info", req -> {
            JsonObject hw = s.find("homework", "id", req.intParam("id", 0));
            JsonObject r = s.find("homeworkRecords", "id", req.intParam("recordId", 0));
            if (r == null && hw != null && req.userOrNull() != null) {
                r = homeworkRecord(s, req.userId(), hw.get("id").getAsInt());
            }
            if (hw == null || r == null || r.get("homeworkId").getAsInt() != hw.get("id").getAsInt()) {
                return "<html><body><p>暂无作答</p></body></html>";
            }
            JsonObject user = s.find("users", "id", r.get("userId").getAsInt());
            return "<html><body><h3>" + hw.get("name").getAsString() + "</h3>" + hw.get("description").getAsString()
                    + "<p>" + user.get("realname").getAsString() + "：" + escape(r.get("answer").getAsString()) + "</p>"
                    + (r.get("dataName").isJsonNull() ? "" : "<img src=\"" + r.get("dataName").getAsString() + "\"/>")
                    + (r.get("score").isJsonNull() ? "<p>待批改</p>"
                    : "<p>得分：" + r.get("score").getAsInt() + "</p>" + r.get("remark").getAsString())
                    + "</body></html>";
        });
        // The plans open for sign-up; this list pages by "page".
        s.route("/app/plan/ucPlanEnrolmentList", req -> {
            req.params.put("page.currentPage", req.param("page", "1"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.where("plans", "apply", true)) {
                rows.add(copy(p, "id", "name", "logo", "beginTime", "endTime", "areaName"));
            }
            return ok(page(rows, req, "activityList"));
        });
        // Sign-up plans with my state in each; status 0 lists all of them, another value only that state.
        s.route("/app/user/plan/apply/list", req -> {
            int uid = req.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.where("plans", "apply", true)) {
                int status = applyStatus(s, p, uid);
                if (req.intParam("status", 0) != 0 && req.intParam("status", 0) != status) {
                    continue;
                }
                JsonObject row = copy(p, "id", "name", "endTime");
                row.addProperty("type", p.has("offline") && p.get("offline").getAsBoolean() ? 1 : 0);
                row.addProperty("status", status);
                row.addProperty("userCount", signedUp(s, p));
                row.add("limitUserCount", p.get("limitApplyPeople"));
                rows.add(row);
            }
            return ok(page(rows, req, "planList"));
        });
        s.route("/app/user/plan/apply/info", req -> {
            JsonObject p = s.find("plans", "id", req.intParam("planId", 0));
            if (p == null) {
                return fail("任务不存在");
            }
            JsonObject plan = copy(p, "name", "logo", "limitApplyPeople", "beginTime", "endTime", "areaName", "descUrl");
            plan.addProperty("status", applyStatus(s, p, req.userId()));
            JsonObject entity = new JsonObject();
            entity.add("plan", plan);
            return ok(entity);
        });
        // The enrolment form of a plan.
        s.route("/app/plan/getPlanEnrolmentListList", req -> {
            JsonObject p = s.find("plans", "id", req.intParam("planId", 0));
            if (p == null || !p.has("apply")) {
                return fail("报名不存在");
            }
            JsonObject dto = copy(p, "endTime", "name");
            dto.add("planUrl", p.get("logo"));
            JsonObject entity = new JsonObject();
            entity.add("planDto", dto);
            entity.add("planEnrolmentList", p.has("items") ? p.get("items") : new JsonArray());
            return ok(entity);
        });
        // Signs up with the form's answers: refused when signed up already, closed, full or a required item is empty.
        s.route("/app/plan/addPlanEnrolment", req -> {
            int uid = req.userId();
            JsonObject p = s.find("plans", "id", req.intParam("planId", 0));
            if (p == null || !p.has("apply")) {
                return fail("报名不存在");
            }
            int status = applyStatus(s, p, uid);
            if (status == 1) {
                return fail("您已报名");
            } else if (status == 10) {
                return fail("报名已截止");
            } else if (status == 9) {
                return fail("人数已满");
            }
            JsonArray answers = JsonParser.parseString(req.param("planJson", "{}")).getAsJsonObject().getAsJsonArray("list");
            for (JsonElement item : p.has("items") ? p.getAsJsonArray("items") : new JsonArray()) {
                JsonObject i = item.getAsJsonObject();
                if (i.get("status").getAsInt() == 0 && answer(answers, i.get("id").getAsInt()).isEmpty()) {
                    return fail("请完成必填信息（ " + i.get("name").getAsString() + " ）");
                }
            }
            JsonObject row = signup(s, p, uid, true);
            row.addProperty("status", 1);
            row.add("answers", answers);
            return ok(null, "报名成功");
        });
        // Leave (type LEAVE) or exemption from a plan, with a reason.
        s.route("/app/user/plan/apply/exemptionOrLeave", req -> {
            int uid = req.userId();
            JsonObject p = s.find("plans", "id", req.intParam("planId", 0));
            if (p == null) {
                return fail("任务不存在");
            }
            int status = "LEAVE".equals(req.param("type")) ? 4 : 3;
            if (req.param("desc", "").trim().isEmpty()) {
                return fail("请输入原因");
            } else if (applyStatus(s, p, uid) == status) {
                return fail(status == 4 ? "您已请假" : "您已免修");
            }
            JsonObject row = signup(s, p, uid, true);
            row.addProperty("status", status);
            row.addProperty("desc", req.param("desc"));
            return ok(null, "提交成功");
        });
        // Check-in at a plan's place: once, and only for a user signed up to the plan.
        s.route("/app/plan/sign/check", req -> {
            int uid = req.userId();
            JsonObject place = s.find("places", "id", req.intParam("signId", 0));
            if (place == null) {
                return fail("签到不存在");
            }
            JsonObject p = s.find("plans", "id", place.get("planId").getAsInt());
            if (signup(s, p, uid, false).get("status").getAsInt() != 1) {
                return fail("您未参加该培训");
            } else if (signed(s, uid, place.get("id").getAsInt())) {
                return fail("您已签到");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userId", uid);
            r.add("signId", place.get("id"));
            r.addProperty("addTime", ProfileApi.now());
            s.table("signRecords").add(r);
            return ok(null, "签到成功");
        });
        // My achievements: the plans in which I handed in homework, then my homework of one plan.
        s.route("/app/user/plan/resultsHomework", req -> ok(page(resultPlans(s, req.userId()), req, "homeworkDtoList")));
        s.route("/app/user/plan/resultsPlanHomeworkInfo", req ->
                ok(page(results(s, req.intParam("planId", 0), req.userId()), req, "homeworkDtoList")));
        // Everyone's achievements: the plans with homework handed in, then everyone's homework of one plan.
        s.route("/app/user/plan/result/list", req -> {
            req.userId();
            return ok(page(resultPlans(s, 0), req, "recordList"));
        });
        s.route("/app/user/plan/result/homeworkList", req -> {
            req.userId();
            return ok(page(results(s, req.intParam("planId", 0), 0), req, "homeworkDtoList"));
        });
        // The document library of a subject (554 the annual plan, 555 the training system).
        s.route("/app/library/list", req -> {
            List<JsonObject> rows = s.where("libraries", "subjectId", req.intParam("subjectId", 0));
            return ok(page(rows, req, "libraryList"));
        });
        // My required courses (courses marked required), state 1 unfinished / 2 finished.
        s.route("/app/course/takeCourse", req -> {
            int uid = req.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.where("courses", "required", true)) {
                int progress = ProfileApi.progress(s, uid, c);
                if ((progress >= 100 ? 2 : 1) == req.intParam("state", 1)) {
                    JsonObject row = copy(c, "id", "name", "logo", "viewcount");
                    row.addProperty("courseProgress", progress);
                    rows.add(row);
                }
            }
            return ok(page(rows, req, "courseList"));
        });
    }

    private static JsonObject page(List<JsonObject> rows, StubServer.Req req, String name) {
        req.params.putIfAbsent("page.pageSize", "5");
        return StubServer.page(rows, req, name);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }

    private static List<JsonObject> myPlans(StubServer s, int uid) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject row : s.where("signups", "userId", uid)) {
            plans.add(s.find("plans", "id", row.get("planId").getAsInt()));
        }
        plans.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
        return plans;
    }

    /** The user's row in the plan, or a new one (status 0, added when the caller writes: add true). */
    private static JsonObject signup(StubServer s, JsonObject plan, int uid, boolean add) {
        for (JsonObject row : s.where("signups", "userId", uid)) {
            if (row.get("planId").getAsInt() == plan.get("id").getAsInt()) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.add("planId", plan.get("id"));
        row.addProperty("userId", uid);
        row.addProperty("status", 0);
        if (add) {
            s.table("signups").add(row);
        }
        return row;
    }

    private static int signedUp(StubServer s, JsonObject plan) {
        return (int) s.where("signups", "planId", plan.get("id").getAsInt()).stream()
                .filter(r -> r.get("status").getAsInt() == 1).count();
    }

    /** 1 signed up, 3 exempt, 4 on leave; otherwise 10 closed, 9 full, 0 open. */
    private static int applyStatus(StubServer s, JsonObject plan, int uid) {
        for (JsonObject row : s.where("signups", "userId", uid)) {
            if (row.get("planId").getAsInt() == plan.get("id").getAsInt() && row.get("status").getAsInt() != 0) {
                return row.get("status").getAsInt();
            }
        }
        if (timeState(plan) == 2) {
            return 10;
        }
        return plan.has("limitApplyPeople") && signedUp(s, plan) >= plan.get("limitApplyPeople").getAsInt() ? 9 : 0;
    }

    private static int timeState(JsonObject plan) {
        long now = System.currentTimeMillis();
        if (time(plan.get("beginTime").getAsString()) > now) {
            return 0;
        }
        return time(plan.get("endTime").getAsString()) < now ? 2 : 1;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mean progress of the plan's tasks, documents (LIB) left out. */
    private static int planProgress(StubServer s, int uid, JsonObject plan) {
        int sum = 0;
        int count = 0;
        for (JsonObject t : s.where("tasks", "planId", plan.get("id").getAsInt())) {
            if (!"LIB".equals(t.get("type").getAsString())) {
                sum += taskResult(s, uid, t).get("progress").getAsInt();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    private static JsonObject taskResult(StubServer s, int uid, JsonObject task) {
        JsonObject r = copy(task, "id", "type", "name", "url", "examPublicTime");
        String type = task.get("type").getAsString();
        int id = task.get("id").getAsInt();
        int progress = 0;
        if (type.equals("COURSE")) {
            progress = ProfileApi.progress(s, uid, s.find("courses", "id", id));
        } else if (type.equals("EXAM") || type.equals("TESTING")) {
            for (JsonObject rec : s.where(type.equals("EXAM") ? "examRecords" : "testRecords", "paperId", id)) {
                if (rec.get("userId").getAsInt() == uid && rec.get("status").getAsInt() == 1) {
                    progress = 100;
                    r.add("recordId", rec.get("id"));
                }
            }
        } else if (type.equals("HOMEWORK")) {
            JsonObject rec = homeworkRecord(s, uid, id);
            r.addProperty("apply", rec != null);
            r.addProperty("scoreStatus", rec != null && !rec.get("score").isJsonNull() ? 1 : 0);
            progress = rec == null ? 0 : 100;
            if (rec != null) {
                r.add("recordId", rec.get("id"));
            }
        } else if (type.equals("SIGN")) {
            r.addProperty("check", signed(s, uid, id));
            progress = signed(s, uid, id) ? 100 : 0;
        }
        r.addProperty("progress", progress);
        return r;
    }

    private static JsonObject homeworkRecord(StubServer s, int uid, int homeworkId) {
        for (JsonObject r : s.where("homeworkRecords", "userId", uid)) {
            if (r.get("homeworkId").getAsInt() == homeworkId) {
                return r;
            }
        }
        return null;
    }

    private static boolean signed(StubServer s, int uid, int signId) {
        return s.where("signRecords", "userId", uid).stream().anyMatch(r -> r.get("signId").getAsInt() == signId);
    }

    private static String answer(JsonArray answers, int itemId) {
        for (JsonElement e : answers == null ? new JsonArray() : answers) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsInt() == itemId && a.has("answer")) {
                return a.get("answer").getAsString().trim();
            }
        }
        return "";
    }

    /** The plans with homework handed in (by the user, or by anyone when uid is 0): {id, name}. */
    private static List<JsonObject> resultPlans(StubServer s, int uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("plans")) {
            int planId = e.getAsJsonObject().get("id").getAsInt();
            if (!results(s, planId, uid).isEmpty()) {
                rows.add(copy(e.getAsJsonObject(), "id", "name"));
            }
        }
        return rows;
    }

    /** The homework handed in within a plan (by the user, or by anyone when uid is 0), newest first. */
    private static List<JsonObject> results(StubServer s, int planId, int uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.where("homeworkRecords", "planId", planId)) {
            if (uid == 0 || r.get("userId").getAsInt() == uid) {
                JsonObject row = new JsonObject();
                row.add("id", r.get("homeworkId"));
                row.add("recordId", r.get("id"));
                row.add("name", s.find("homework", "id", r.get("homeworkId").getAsInt()).get("name"));
                row.add("realname", s.find("users", "id", r.get("userId").getAsInt()).get("realname"));
                row.add("addTime", r.get("addTime"));
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
