package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: the user's profile, settings, own courses, favourites and study records.
 * "My courses" are the required courses (courses with "required": true) and the courses in the user's
 * collections; a course is finished when every lesson has a study record covering its length.
 */
class ProfileApi {

    static void register(final StubServer s) {
        final Map<String, byte[]> uploads = new HashMap<>();

        s.route("/app/user/info", req -> {
            JsonObject entity = new JsonObject();
            entity.add("user", AccountApi.userView(req.user()));
            return ok(entity);
        });
        // One field per call: user.gender, user.nickname or user.realname.
        s.route("/app/user/update/info", req -> {
            JsonObject user = req.user();
            for (String field : new String[]{"gender", "nickname", "realname"}) {
                String value = req.param("user." + field);
                if (value == null) {
                    continue;
                }
                if (value.trim().isEmpty()) {
                    return fail("内容不能为空");
                }
                if (field.equals("gender")) {
                    user.addProperty(field, Integer.parseInt(value));
                } else {
                    user.addProperty(field, value);
                }
            }
            return ok(null, "修改成功");
        });
        // Multipart upload; the answer is the stored path as plain text, served below.
        s.route("/upload/file", req -> {
            byte[] bytes = req.files.get("fileupload");
            if (bytes == null || bytes.length == 0) {
                return fail("没有上传文件");
            }
            String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            uploads.put(path, bytes);
            return path;
        });
        s.routePrefix("/upload/", req -> {
            byte[] bytes = uploads.get(req.path);
            if (bytes == null) {
                return fail("文件不存在");
            }
            return new StubServer.Raw("image/jpeg", bytes);
        });
        s.route("/app/user/update/avatar", req -> {
            JsonObject user = req.user();
            String path = req.param("avatar", "");
            if (!path.startsWith("/")) {
                return fail("头像地址无效");
            }
            user.addProperty("avatar", path);
            return ok(null, "修改成功");
        });
        // The code is the one /app/sendMobileMessage (sendType BINDING) issued for this number.
        s.route("/app/user/mobile/update", req -> {
            JsonObject user = req.user();
            String mobile = req.param("mobile", "");
            String code = s.codes.get(mobile);
            if (code == null || !code.equals(req.param("code", ""))) {
                return fail("验证码错误");
            }
            JsonObject other = s.find("users", "mobile", mobile);
            if (other != null && other != user) {
                return fail("该手机号已被绑定");
            }
            s.codes.remove(mobile);
            user.addProperty("mobile", mobile);
            return ok(null, "绑定成功");
        });
        // The e-mail comes in the field "mobile".
        s.route("/app/user/email/update", req -> {
            JsonObject user = req.user();
            String email = req.param("mobile", "");
            if (!email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
                return fail("邮箱格式不正确");
            }
            JsonObject other = s.find("users", "email", email);
            if (other != null && other != user) {
                return fail("该邮箱已被绑定");
            }
            user.addProperty("email", email);
            return ok(null, "绑定成功");
        });
        // Both passwords come as MD5.
        s.route("/app/user/update/pwd", req -> {
            JsonObject user = req.user();
            if (!user.get("password").getAsString().equalsIgnoreCase(req.param("oldpwd", ""))) {
                return fail("原密码错误");
            }
            String newpwd = req.param("newpwd", "");
            if (newpwd.isEmpty()) {
                return fail("请输入新密码");
            }
            user.addProperty("password", newpwd.toLowerCase());
            return ok(null, "修改成功");
        });
        s.route("/app/addFreeBack", req -> {
            int userId = req.userId();
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return fail("请输入反馈内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("content", content);
            row.addProperty("addTime", now());
            s.insert("feedbacks", row);
            return ok(null, "反馈成功");
        });
        // The online statistics page (GET with the token in the query).
        s.route("/app/userStudyInfo", req -> {
            JsonObject user = req.userOrNull();
            if (user == null) {
                return "<html><body><p>请先登录</p></body></html>";
            }
            int userId = user.get("id").getAsInt();
            List<JsonObject> records = s.where("studyRecords", "userId", userId);
            Set<String> courses = new LinkedHashSet<>();
            int seconds = 0;
            for (JsonObject r : records) {
                courses.add(r.get("courseId").getAsString());
                seconds += r.get("time").getAsInt();
            }
            int finished = 0;
            for (String courseId : courses) {
                if (progress(s, userId, s.find("courses", "id", courseId)) >= 100) {
                    finished++;
                }
            }
            return "<html><body><h3>" + user.get("realname").getAsString() + "的学习统计</h3>"
                    + "<p>学习课程：" + courses.size() + "门</p>"
                    + "<p>完成课程：" + finished + "门</p>"
                    + "<p>学习时长：" + (seconds / 60) + "分钟</p></body></html>";
        });
        // My courses: type ALL / JOBS (required) / FAV (chosen); status 0 all, 1 unfinished, 2 finished.
        s.route("/app/user/course/list/all", req -> {
            int userId = req.userId();
            JsonObject entity = courseCards(s, userId, myCourses(s, userId, req.param("type", "ALL")),
                    req.intParam("status", 0), req);
            entity.add("lastStudyCourse", lastStudy(s, userId));
            return ok(entity);
        });
        // The collected courses by status.
        s.route("/app/user/fav/course/list", req -> {
            int userId = req.userId();
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject c : s.where("collections", "userId", userId)) {
                courses.add(s.find("courses", "id", c.get("courseId").getAsInt()));
            }
            return ok(courseCards(s, userId, courses, req.intParam("status", 0), req));
        });
        s.route("/app/collection/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newestFirst(s.where("collections", "userId", req.userId()))) {
                JsonObject course = s.find("courses", "id", c.get("courseId").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("courseId", course.get("id").getAsInt());
                row.add("name", course.get("name"));
                row.add("logo", course.get("logo"));
                row.add("addTime", c.get("addTime"));
                rows.add(row);
            }
            return ok(page(rows, req, "favouriteCourses"));
        });
        s.route("/app/study/records", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("studyRecords", "userId", req.userId()))) {
                JsonObject course = s.find("courses", "id", r.get("courseId").getAsInt());
                JsonObject kpoint = kpoint(course, r.get("kpointId").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("courseId", course.get("id").getAsInt());
                row.add("name", course.get("name"));
                row.add("logo", course.get("logo"));
                row.addProperty("kpointId", r.get("kpointId").getAsInt());
                row.add("kpointName", kpoint == null ? null : kpoint.get("name"));
                row.add("addTime", r.get("updateTime"));
                rows.add(row);
            }
            return ok(page(rows, req, "studyList"));
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Rows are appended as they change (CourseApi moves a reported study record to the end). */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    /** The user's courses of a type: JOBS the required ones, FAV the collected others, ALL both. */
    private static List<JsonObject> myCourses(StubServer s, int userId, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("courses")) {
            JsonObject course = e.getAsJsonObject();
            boolean required = course.has("required") && course.get("required").getAsBoolean();
            boolean chosen = !required && s.where("collections", "userId", userId).stream()
                    .anyMatch(c -> c.get("courseId").getAsInt() == course.get("id").getAsInt());
            if (type.equals("JOBS") ? required : type.equals("FAV") ? chosen : required || chosen) {
                list.add(course);
            }
        }
        return list;
    }

    /** One page of course cards {id, name, logo, courseProgress}, filtered by finished state. */
    private static JsonObject courseCards(StubServer s, int userId, List<JsonObject> courses, int status, StubServer.Req req) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject course : courses) {
            int progress = progress(s, userId, course);
            if (status == 1 && progress >= 100 || status == 2 && progress < 100) {
                continue;
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", course.get("id").getAsInt());
            card.add("name", course.get("name"));
            card.add("logo", course.get("logo"));
            card.addProperty("courseProgress", progress);
            cards.add(card);
        }
        return page(cards, req, "courseList");
    }

    /** Percent of the course's lessons whose study record covers the lesson's length. */
    static int progress(StubServer s, int userId, JsonObject course) {
        List<JsonObject> lessons = new ArrayList<>();
        lessons(course.getAsJsonArray("kpoints"), lessons);
        if (lessons.isEmpty()) {
            return 0;
        }
        int done = 0;
        for (JsonObject lesson : lessons) {
            int length = intOf(lesson, "courseMinutes") * 60 + intOf(lesson, "courseSeconds");
            for (JsonObject r : s.where("studyRecords", "kpointId", lesson.get("id").getAsInt())) {
                if (r.get("userId").getAsInt() == userId && r.get("time").getAsInt() >= length) {
                    done++;
                    break;
                }
            }
        }
        return done * 100 / lessons.size();
    }

    private static void lessons(JsonArray kpoints, List<JsonObject> into) {
        for (JsonElement e : kpoints == null ? new JsonArray() : kpoints) {
            JsonObject k = e.getAsJsonObject();
            if (k.has("childKpoints") && k.getAsJsonArray("childKpoints").size() > 0) {
                lessons(k.getAsJsonArray("childKpoints"), into);
            } else if (!k.has("courseType") || !k.get("courseType").getAsString().equals("QUESTION")) {
                into.add(k);
            }
        }
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static JsonObject kpoint(JsonObject course, int kpointId) {
        List<JsonObject> all = new ArrayList<>();
        lessons(course.getAsJsonArray("kpoints"), all);
        for (JsonObject k : all) {
            if (k.get("id").getAsInt() == kpointId) {
                return k;
            }
        }
        return null;
    }

    /** The course and lesson of the user's newest study record; an empty object when there is none. */
    private static JsonObject lastStudy(StubServer s, int userId) {
        JsonObject last = new JsonObject();
        List<JsonObject> records = newestFirst(s.where("studyRecords", "userId", userId));
        if (!records.isEmpty()) {
            JsonObject r = records.get(0);
            JsonObject course = s.find("courses", "id", r.get("courseId").getAsInt());
            JsonObject kpoint = kpoint(course, r.get("kpointId").getAsInt());
            last.addProperty("id", course.get("id").getAsInt());
            last.add("name", course.get("name"));
            last.addProperty("kpointId", r.get("kpointId").getAsInt());
            last.add("kpointName", kpoint == null ? null : kpoint.get("name"));
        }
        return last;
    }
}
