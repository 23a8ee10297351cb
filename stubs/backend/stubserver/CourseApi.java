package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: the course catalogue, course pages, lessons, study time and comments.
 * <p>
 * A user's access to a course: joined (a row in collections) or exchanged for points (a row in
 * courseExchanges, which also makes the course "play"); a lesson with isfree 1 is open to all.
 * Study time goes to studyRecords (one row per user and lesson, moved to the end on each report,
 * so the last row of a course is its resume point).
 */
class CourseApi {

    static void register(final StubServer s) {
        // Top-level subjects, each with its child subjects.
        s.route("/app/subject/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject subject : s.where("subjects", "parentId", req.param("parentId", "0"))) {
                JsonObject o = subject.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonObject child : s.where("subjects", "parentId", subject.get("subjectId").getAsInt())) {
                    children.add(child);
                }
                o.add("childSubjectList", children);
                list.add(o);
            }
            return ok(list);
        });
        // Courses of a subject (a parent subject takes its children's) and a play type, in an order, paged.
        s.route("/app/course/list", req -> {
            int subjectId = req.intParam("subjectId", 0);
            String type = req.param("playType", req.param("format", ""));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("courses")) {
                JsonObject c = e.getAsJsonObject();
                int sid = c.get("subjectId").getAsInt();
                JsonObject subject = s.find("subjects", "subjectId", sid);
                boolean inSubject = subjectId == 0 || sid == subjectId || subject.get("parentId").getAsInt() == subjectId;
                if (inSubject && (type.isEmpty() || type.equals(c.get("playType").getAsString()))) {
                    rows.add(listItem(c, subject));
                }
            }
            int order = req.intParam("order", 0);
            if (order == 1) {
                rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("viewcount").getAsInt()));
            } else if (order == 2) {
                rows.sort(Comparator.comparing((JsonObject o) -> o.get("addTimeStr").getAsString()).reversed());
            }
            return ok(StubServer.page(rows, req, "courseList"));
        });
        // The course page: the course, its lessons with the user's progress, resume point, teachers.
        s.route("/app/course/info", req -> {
            int uid = req.userId();
            JsonObject c = course(s, req.intParam("courseId", 0));
            JsonObject course = new JsonObject();
            for (String key : new String[]{"id", "name", "logo", "integral", "lessionnum", "context", "handout"}) {
                course.add(key, c.get(key));
            }
            course.addProperty("change", exchanged(s, uid, c));
            JsonObject entity = new JsonObject();
            entity.add("course", course);
            entity.addProperty("fav", joined(s, uid, c));
            entity.addProperty("play", exchanged(s, uid, c));
            entity.addProperty("alertContent", "您已连续学习一小时，请休息一下");
            JsonArray kpoints = kpointList(s, uid, c);
            entity.add("courseKpoints", kpoints);
            entity.add("lastKpoint", lastKpoint(s, uid, c, kpoints));
            JsonArray teachers = new JsonArray();
            teachers.add(s.find("teachers", "id", c.get("teacherId").getAsInt()));
            entity.add("teacherList", teachers);
            for (JsonObject k : leaves(kpoints)) {
                if ("QUESTION".equals(k.get("courseType").getAsString())) {
                    entity.add("examKpoint", k);
                }
            }
            return ok(entity);
        });
        // The directory with the user's progress per lesson.
        s.route("/app/course/kpoint/list", req -> {
            JsonObject entity = new JsonObject();
            entity.add("kpointList", kpointList(s, req.userId(), course(s, req.intParam("courseId", 0))));
            return ok(entity);
        });
        // What a lesson plays: allowed when it is a free preview or the user may study the course.
        s.route("/app/check/kpoint", req -> {
            int uid = req.userId();
            int kpointId = req.intParam("kpointId", 0);
            for (JsonElement e : s.table("courses")) {
                JsonObject c = e.getAsJsonObject();
                for (JsonObject k : leaves(c.getAsJsonArray("kpoints"))) {
                    if (k.get("id").getAsInt() != kpointId) {
                        continue;
                    }
                    if (!(intOf(k, "isfree") == 1 || joined(s, uid, c) || exchanged(s, uid, c))) {
                        return fail("请加入学习");
                    }
                    JsonObject record = record(s, uid, kpointId);
                    JsonObject entity = new JsonObject();
                    entity.addProperty("kpointId", kpointId);
                    entity.add("fileType", k.get("courseType"));
                    entity.addProperty("breakpoint", record == null ? 0 : record.get("breakpoint").getAsInt());
                    entity.add("videoUrl", k.get("videourl"));
                    entity.addProperty("videoType", "");
                    entity.addProperty("ccVideoType", "CC");
                    entity.add("ccVideoUrl", k.get("videourl"));
                    return ok(entity);
                }
            }
            return fail("知识点不存在");
        });
        // Study time: adds the watched seconds to the lesson's record and keeps the position.
        s.route("/app/course/playtime", req -> {
            int uid = req.userId();
            int kpointId = req.intParam("kpointId", 0);
            JsonObject record = record(s, uid, kpointId);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", uid);
                record.addProperty("courseId", req.intParam("courseId", 0));
                record.addProperty("kpointId", kpointId);
                record.addProperty("time", 0);
            } else {
                s.table("studyRecords").remove(record);
            }
            record.addProperty("breakpoint", req.intParam("breakpoint", 0));
            record.addProperty("time", record.get("time").getAsInt() + req.intParam("time", 0));
            record.addProperty("updateTime", now());
            s.table("studyRecords").add(record);
            return ok(new JsonObject(), "记录成功");
        });
        // Join (collect) and leave a course.
        s.route("/app/collection/add", req -> {
            int uid = req.userId();
            JsonObject c = course(s, req.intParam("courseId", 0));
            if (joined(s, uid, c)) {
                return fail("已加入学习");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid);
            row.add("courseId", c.get("id"));
            row.addProperty("addTime", now());
            s.table("collections").add(row);
            return ok(new JsonObject(), "加入成功");
        });
        s.route("/app/collection/delete", req -> {
            int uid = req.userId();
            for (JsonObject row : s.where("collections", "courseId", req.intParam("courseId", 0))) {
                if (row.get("userId").getAsInt() == uid) {
                    s.table("collections").remove(row);
                    return ok(new JsonObject(), "取消成功");
                }
            }
            return fail("未收藏该课程");
        });
        // Exchange a course for its integral in points.
        s.route("/app/course/exchange", req -> {
            JsonObject user = req.user();
            int uid = user.get("id").getAsInt();
            JsonObject c = course(s, req.intParam("courseId", 0));
            int cost = c.get("integral").getAsInt();
            if (exchanged(s, uid, c)) {
                return fail("已兑换");
            }
            if (user.get("points").getAsInt() < cost) {
                return fail("积分不足");
            }
            user.addProperty("points", user.get("points").getAsInt() - cost);
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid);
            row.add("courseId", c.get("id"));
            row.addProperty("addTime", now());
            s.table("courseExchanges").add(row);
            JsonObject points = new JsonObject();
            points.addProperty("userId", uid);
            points.addProperty("amount", -cost);
            points.addProperty("reason", "兑换课程《" + c.get("name").getAsString() + "》");
            points.addProperty("addTime", now());
            s.insert("pointRecords", points);
            return ok(new JsonObject(), "兑换成功");
        });
        // Comments: newest first; the caller's own carry the caller's token.
        s.route("/app/course/assess/list", req -> {
            JsonObject caller = req.userOrNull();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.where("courseAssess", "courseId", req.intParam("courseId", 0))) {
                JsonObject user = s.find("users", "id", a.get("userId").getAsInt());
                JsonObject o = a.deepCopy();
                o.add("nickname", user.get("nickname"));
                o.add("avatar", user.get("avatar"));
                boolean own = caller != null && caller.get("id").equals(user.get("id"));
                o.addProperty("token", own ? req.param("token") : "");
                rows.add(0, o);
            }
            return ok(StubServer.page(rows, req, "assessList"));
        });
        s.route("/app/course/assess/add", req -> {
            int uid = req.userId();
            String content = req.param("courseAssess.content", "").trim();
            if (content.isEmpty()) {
                return fail("请输入内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("courseId", course(s, req.intParam("courseAssess.courseId", 0)).get("id").getAsInt());
            row.addProperty("userId", uid);
            row.addProperty("content", content);
            row.addProperty("createTime", now());
            s.insert("courseAssess", row);
            return ok(new JsonObject(), "评论成功");
        });
        s.route("/app/course/assess/update", req -> {
            JsonObject row = ownAssess(s, req.userId(), req.intParam("id", 0));
            if (req.param("content", "").trim().isEmpty()) {
                return fail("请输入内容");
            }
            row.addProperty("content", req.param("content").trim());
            return ok(new JsonObject(), "修改成功");
        });
        s.route("/app/course/assess/delete", req -> {
            s.table("courseAssess").remove(ownAssess(s, req.userId(), req.intParam("id", 0)));
            return ok(new JsonObject(), "删除成功");
        });
        // A course shared: counted in shares.
        s.route("/app/course/shareCourse", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", req.userId());
            row.addProperty("type", "course");
            row.addProperty("addTime", now());
            s.table("shares").add(row);
            return ok(new JsonObject());
        });
        // The text of a picture-and-text lesson, as a page.
        s.route("/app/course/kpointWebView", req -> {
            for (JsonElement e : s.table("courses")) {
                for (JsonObject k : leaves(e.getAsJsonObject().getAsJsonArray("kpoints"))) {
                    if (k.get("id").getAsInt() == req.intParam("kpointId", 0)) {
                        return "<html><body><h3>" + k.get("name").getAsString() + "</h3><p>"
                                + e.getAsJsonObject().get("name").getAsString() + "</p></body></html>";
                    }
                }
            }
            return "<html><body>知识点不存在</body></html>";
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static JsonObject course(StubServer s, int id) {
        JsonObject c = s.find("courses", "id", id);
        if (c == null) {
            throw new StubServer.Failure("课程不存在");
        }
        return c;
    }

    private static JsonObject listItem(JsonObject c, JsonObject subject) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "logo", "name", "integral", "addTimeStr", "viewcount"}) {
            o.add(key, c.get(key));
        }
        o.addProperty("totalPhaseStr", c.get("lessionnum").getAsInt() + "课时");
        o.addProperty("courseCredit", c.get("courseCredit").getAsString());
        o.add("subjectName", subject.get("subjectName"));
        return o;
    }

    private static boolean has(StubServer s, String table, int uid, JsonObject c) {
        for (JsonObject row : s.where(table, "courseId", c.get("id").getAsInt())) {
            if (row.get("userId").getAsInt() == uid) {
                return true;
            }
        }
        return false;
    }

    static boolean joined(StubServer s, int uid, JsonObject c) {
        return has(s, "collections", uid, c);
    }

    static boolean exchanged(StubServer s, int uid, JsonObject c) {
        return has(s, "courseExchanges", uid, c);
    }

    private static JsonObject record(StubServer s, int uid, int kpointId) {
        for (JsonObject r : s.where("studyRecords", "kpointId", kpointId)) {
            if (r.get("userId").getAsInt() == uid) {
                return r;
            }
        }
        return null;
    }

    /** The lessons in directory order: chapters' children, and top-level entries without children. */
    private static List<JsonObject> leaves(JsonArray kpoints) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : kpoints) {
            JsonObject k = e.getAsJsonObject();
            JsonArray children = k.getAsJsonArray("childKpoints");
            if (children == null || children.size() == 0) {
                list.add(k);
            } else {
                list.addAll(leaves(children));
            }
        }
        return list;
    }

    /** The course's kpoints as the app reads them, each lesson with the user's position and progress. */
    private static JsonArray kpointList(StubServer s, int uid, JsonObject c) {
        JsonArray list = c.getAsJsonArray("kpoints").deepCopy();
        for (JsonElement e : list) {
            JsonObject k = e.getAsJsonObject();
            if (!k.has("childKpoints")) {
                k.add("childKpoints", new JsonArray());
            }
            for (JsonElement child : k.getAsJsonArray("childKpoints")) {
                child.getAsJsonObject().add("childKpoints", new JsonArray());
            }
        }
        for (JsonObject k : leaves(list)) {
            k.add("courseId", c.get("id"));
            JsonObject r = record(s, uid, k.get("id").getAsInt());
            int length = intOf(k, "courseMinutes") * 60 + intOf(k, "courseSeconds");
            k.addProperty("breakpoint", r == null ? 0 : r.get("breakpoint").getAsInt());
            k.addProperty("playProgress", r == null || length == 0 ? 0
                    : Math.min(100, r.get("time").getAsInt() * 100 / length));
        }
        return list;
    }

    /** The lesson last studied in the course (or its first lesson) with its position. */
    private static JsonObject lastKpoint(StubServer s, int uid, JsonObject c, JsonArray kpoints) {
        List<JsonObject> lessons = leaves(kpoints);
        JsonObject last = lessons.get(0);
        for (JsonElement e : s.table("studyRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsInt() == uid && r.get("courseId").getAsInt() == c.get("id").getAsInt()) {
                for (JsonObject k : lessons) {
                    if (k.get("id").equals(r.get("kpointId"))) {
                        last = k;
                    }
                }
            }
        }
        return last;
    }

    private static JsonObject ownAssess(StubServer s, int uid, int id) {
        JsonObject row = s.find("courseAssess", "id", id);
        if (row == null || row.get("userId").getAsInt() != uid) {
            throw new StubServer.Failure("只能修改自己的评论");
        }
        return row;
    }
}
