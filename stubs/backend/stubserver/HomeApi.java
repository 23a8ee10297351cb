package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: the home page, search, messages, articles and teachers, plus the
 * user manual (/manual.pdf).
 * <p>
 * Letters (seed key "letters") belong to one user and carry a read flag: listing them marks the
 * listed page read, so the unread counts drop; deleting removes them. The home page's rankings
 * are ShopApi's credit statistics (which also serves GuideRanking's BMPJ_BMDB); the course pages
 * (image-and-text lesson, study time) are CourseApi's.
 */
class HomeApi {

    static void register(final StubServer s) {
        s.route("/app/letter/unread", req -> {
            int unread = 0;
            int planSign = 0;
            for (JsonObject l : s.where("letters", "userId", req.userId())) {
                if (!l.get("read").getAsBoolean()) {
                    unread++;
                    planSign += l.get("type").getAsString().startsWith("PLAN_SIGN") ? 1 : 0;
                }
            }
            JsonObject e = new JsonObject();
            e.addProperty("unReadNum", String.valueOf(unread));
            e.addProperty("planSign", String.valueOf(planSign));
            return ok(e);
        });
        s.route("/app/index", req -> {
            JsonObject user = req.user();
            JsonObject e = new JsonObject();
            e.add("banner", s.table("banners"));
            e.add("personList", ShopApi.creditStatistics(s, user, "person").get("list"));
            e.add("groupAvgList", ShopApi.creditStatistics(s, user, "dep_avg").get("list"));
            e.add("groupPassList", ShopApi.creditStatistics(s, user, "dep_pass").get("list"));
            e.add("lastStudyCourse", lastStudy(s, user.get("id").getAsInt()));
            e.add("courseList", courses(s, 0, Comparator.comparing((JsonObject c) -> c.get("addTimeStr").getAsString()).reversed(), 4));
            Comparator<JsonObject> hot = Comparator.comparingInt(c -> -c.get("viewcount").getAsInt());
            e.add("hostCourseList", courses(s, 0, hot, 4));
            JsonObject sections = new JsonObject();
            sections.addProperty("hotSpotId", 0);
            sections.add("hotSpotList", courses(s, 0, hot, 4));
            String[][] keys = {{"management", "1"}, {"practical", "2"}, {"humanity", "3"}};
            for (String[] k : keys) {
                sections.addProperty(k[0] + "Id", Integer.parseInt(k[1]));
                sections.add(k[0] + "List", courses(s, Integer.parseInt(k[1]), hot, 4));
            }
            e.add("subjectCourseList", sections);
            return ok(e);
        });
        // The hot-search ranking: the most viewed courses (a bare list as entity).
        s.route("/app/front/getHotCourse", req ->
                ok(courses(s, 0, Comparator.comparingInt(c -> -c.get("viewcount").getAsInt()), 10)));
        // Courses and articles whose name holds the keyword (ignoring case); courses paged.
        s.route("/app/search/result", req -> {
            String word = req.param("content", "").trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement c : courses(s, 0, null, Integer.MAX_VALUE)) {
                if (!word.isEmpty() && c.getAsJsonObject().get("name").getAsString().toLowerCase().contains(word)) {
                    found.add(c.getAsJsonObject());
                }
            }
            JsonObject e = StubServer.page(found, req, "courseList");
            JsonArray articles = new JsonArray();
            for (JsonElement a : s.table("articles")) {
                if (!word.isEmpty() && a.getAsJsonObject().get("name").getAsString().toLowerCase().contains(word)) {
                    articles.add(article(a.getAsJsonObject()));
                }
            }
            e.add("articleList", articles);
            return ok(e);
        });
        // A user's letters, newest first, paged; the page listed counts as read.
        s.route("/app/user/letter", req -> {
            List<JsonObject> rows = s.where("letters", "userId", req.userId());
            rows.sort(Comparator.comparing((JsonObject l) -> l.get("addTime").getAsString()).reversed());
            JsonObject e = StubServer.page(rows, req, "letterList");
            for (JsonElement l : e.getAsJsonArray("letterList")) {
                l.getAsJsonObject().addProperty("read", true);
            }
            return ok(e);
        });
        // Deletes the user's letters named in ids ("12,7"); refused whole if one is not theirs or gone.
        s.route("/app/user/letter/delete", req -> {
            List<JsonObject> letters = new ArrayList<>();
            for (String id : req.param("ids", "").split(",")) {
                JsonObject l = s.find("letters", "id", id.trim());
                if (l == null || l.get("userId").getAsInt() != req.userId()) {
                    return fail("消息不存在");
                }
                letters.add(l);
            }
            letters.forEach(l -> s.table("letters").remove(l));
            return ok(new JsonObject(), "删除成功");
        });
        // Articles newest first, paged; subjectId 0 (or none) takes every subject.
        s.route("/app/article/list", req -> {
            int subjectId = req.intParam("subjectId", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement a : s.table("articles")) {
                if (subjectId == 0 || a.getAsJsonObject().get("subjectId").getAsInt() == subjectId) {
                    rows.add(article(a.getAsJsonObject()));
                }
            }
            rows.sort(Comparator.comparing((JsonObject a) -> a.get("addTime").getAsString()).reversed());
            return ok(StubServer.page(rows, req, "articleList"));
        });
        // The article as a page (opened in a WebView).
        s.route("/app/article/info", req -> {
            JsonObject a = s.find("articles", "id", req.intParam("id", 0));
            if (a == null) {
                return "<html><body><p>文章不存在</p></body></html>";
            }
            return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + a.get("name").getAsString()
                    + "</h3><p>" + a.get("addTime").getAsString() + "</p>" + a.get("content").getAsString() + "</body></html>";
        });
        s.route("/app/teacher/info", req -> {
            JsonObject t = s.find("teachers", "id", req.intParam("teacherId", 0));
            if (t == null) {
                return fail("讲师不存在");
            }
            JsonObject e = new JsonObject();
            e.add("teacher", t);
            return ok(e);
        });
        s.route("/app/course/teacher/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement c : s.table("courses")) {
                if (c.getAsJsonObject().get("teacherId").getAsString().equals(req.param("teacherId", ""))) {
                    rows.add(course(s, c.getAsJsonObject()));
                }
            }
            return ok(StubServer.page(rows, req, "courseList"));
        });
        s.route("/manual.pdf", req -> s.file("manual.pdf"));
    }

    /** The course and lesson of the user's latest study record, or null. */
    private static JsonElement lastStudy(StubServer s, int uid) {
        JsonObject last = null;
        for (JsonObject r : s.where("studyRecords", "userId", uid)) {
            last = r;
        }
        if (last == null) {
            return null;
        }
        JsonObject c = s.find("courses", "id", last.get("courseId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.add("kpointId", last.get("kpointId"));
        for (JsonElement chapter : c.getAsJsonArray("kpoints")) {
            JsonArray children = chapter.getAsJsonObject().getAsJsonArray("childKpoints");
            for (JsonElement k : children == null ? new JsonArray() : children) {
                if (k.getAsJsonObject().get("id").equals(last.get("kpointId"))) {
                    o.add("kpointName", k.getAsJsonObject().get("name"));
                }
            }
        }
        return o;
    }

    /** Course rows of a top subject (0: all), in the given order (null: catalogue order), at most max. */
    private static JsonArray courses(StubServer s, int topSubject, Comparator<JsonObject> order, int max) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("courses")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject subject = s.find("subjects", "subjectId", c.get("subjectId").getAsInt());
            if (topSubject == 0 || subject.get("parentId").getAsInt() == topSubject
                    || subject.get("subjectId").getAsInt() == topSubject) {
                rows.add(c);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : rows.subList(0, Math.min(max, rows.size()))) {
            list.add(course(s, c));
        }
        return list;
    }

    /** A course as the lists and cards read it. */
    private static JsonObject course(StubServer s, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "logo", "integral", "addTimeStr", "viewcount", "courseCredit"}) {
            o.add(key, c.get(key));
        }
        o.add("url", c.get("logo"));
        o.add("addTime", c.get("addTimeStr"));
        o.add("playcount", c.get("viewcount"));
        o.add("kpointNum", c.get("lessionnum"));
        o.addProperty("totalPhaseStr", c.get("lessionnum").getAsInt() + "课时");
        o.addProperty("sellType", "COURSE");
        o.add("subjectName", s.find("subjects", "subjectId", c.get("subjectId").getAsInt()).get("subjectName"));
        JsonArray teachers = new JsonArray();
        JsonObject t = new JsonObject();
        t.add("name", s.find("teachers", "id", c.get("teacherId").getAsInt()).get("name"));
        teachers.add(t);
        o.add("teacherName", teachers);
        return o;
    }

    private static JsonObject article(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "addTime", "subjectId"}) {
            o.add(key, a.get(key));
        }
        return o;
    }
}
