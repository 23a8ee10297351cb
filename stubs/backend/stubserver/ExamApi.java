package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: exams, tests and course exams.
 * <p>
 * State: examPapers (sections of questions with the right answer in isAsr), examRecords
 * {id, userId, paperId, status 0 open / 1 handed in, testTime, addTime, updateTime, answers
 * {qstId: answer}}; testPapers (questions with isAsr), testRecords {id, userId, paperId, status,
 * answerTime, addTime, answers}; courseExams {kpointId, courseId, questions with answer},
 * courseExamAnswers {userId, courseId, questionId, answer}, courseExamRecords. Scores are computed
 * from the recorded answers: a question scores in full when its answer is right (choices compared
 * as sets; a subjective answer is right when it holds the reference key word).
 */
class ExamApi {

    static void register(final StubServer s) {
        s.route("/app/exam/userRecord/statistics", req -> {
            int me = req.userId();
            Map<Integer, double[]> users = new HashMap<>(); // userId -> {count, score sum, passed}
            for (JsonObject r : rows(s, "examRecords")) {
                if (r.get("status").getAsInt() == 1) {
                    JsonObject res = examResult(s, r);
                    double[] t = users.computeIfAbsent(r.get("userId").getAsInt(), k -> new double[3]);
                    t[0]++;
                    t[1] += res.get("userScore").getAsInt();
                    t[2] += res.get("isPass").getAsInt();
                }
            }
            double[] mine = users.getOrDefault(me, new double[3]);
            int ranking = 0;
            if (mine[0] > 0) {
                ranking = 1;
                for (double[] t : users.values()) {
                    ranking += t[1] / t[0] > mine[1] / mine[0] ? 1 : 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("ranking", ranking);
            o.addProperty("passExam", (int) mine[2]);
            o.addProperty("joinExam", (int) mine[0]);
            o.addProperty("proportion", (mine[0] == 0 ? 0 : Math.round(mine[2] * 100 / mine[0])) + "%");
            o.addProperty("average", new DecimalFormat("0.#").format(mine[0] == 0 ? 0 : mine[1] / mine[0]));
            return StubServer.ok(o);
        });
        s.route("/app/user/exam/list", req -> {
            int me = req.userId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : rows(s, "examPapers")) {
                if (!handedIn(s, "examRecords", me, p)) {
                    list.add(pick(p, "id", "name", "replyTime", "planTime"));
                }
            }
            return StubServer.ok(StubServer.page(list, req, "paperList"));
        });
        s.route("/app/exam/record/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : mineHandedIn(s, "examRecords", req.userId())) {
                JsonObject paper = s.find("examPapers", "id", r.get("paperId").getAsInt());
                JsonObject row = pick(r, "id", "testTime", "updateTime");
                row.addProperty("paperName", paper.get("name").getAsString());
                row.addProperty("publishTime", paper.get("publishTime").getAsString());
                row.add("userScore", examResult(s, r).get("userScore"));
                list.add(row);
            }
            return StubServer.ok(StubServer.page(list, req, "recordList"));
        });
        s.route("/app/exam/info", req -> {
            JsonObject paper = s.find("examPapers", "id", req.intParam("paperId", 0));
            if (paper == null) {
                return StubServer.fail("试卷不存在");
            }
            JsonObject record = openRecord(s, "examRecords", req.userId(), paper);
            JsonArray sections = new JsonArray();
            for (JsonElement e : paper.getAsJsonArray("sections")) {
                JsonArray qs = new JsonArray();
                for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                    JsonObject c = q.getAsJsonObject().deepCopy();
                    c.remove("isAsr");
                    c.remove("qstAnalyze");
                    c.add("paperMiddleId", e.getAsJsonObject().get("id"));
                    qs.add(c);
                }
                JsonObject section = new JsonObject();
                section.add("qstMiddleList", qs);
                sections.add(section);
            }
            JsonObject o = new JsonObject();
            o.add("recordId", record.get("id"));
            o.add("paper", pick(paper, "name", "replyTime"));
            o.add("paperMiddleList", sections);
            return StubServer.ok(o);
        });
        s.route("/app/exam/question/record/update", req -> {
            JsonObject record = mine(s, "examRecords", req, "paperRecordId");
            return answer(record, examQuestions(s, record), "qstId", req, "考试已交卷");
        });
        s.route("/app/exam/paper/record/submit", req -> {
            JsonObject record = mine(s, "examRecords", req, "recordId");
            if (record.get("status").getAsInt() == 1) {
                return StubServer.fail("考试已交卷");
            }
            record.addProperty("status", 1);
            record.addProperty("testTime", req.intParam("testTime", 0));
            record.addProperty("updateTime", now());
            return StubServer.ok(examResult(s, record));
        });
        s.route("/app/exam/report", req -> {
            JsonObject record = handedIn(mine(s, "examRecords", req, "recordId"));
            JsonObject result = examResult(s, record);
            result.addProperty("paperName", s.find("examPapers", "id", record.get("paperId").getAsInt())
                    .get("name").getAsString());
            result.add("addTime", record.get("updateTime"));
            JsonArray report = new JsonArray();
            for (JsonObject q : examQuestions(s, record)) {
                JsonObject cell = new JsonObject();
                cell.addProperty("questionStatus", right(q, "isAsr", given(record, q.get("qstId"))) ? 0 : 1);
                report.add(cell);
            }
            JsonObject o = new JsonObject();
            o.add("record", result);
            o.add("paperReport", report);
            return StubServer.ok(o);
        });
        s.route("/app/exam/analysis", req -> {
            JsonObject record = handedIn(mine(s, "examRecords", req, "recordId"));
            JsonArray sections = new JsonArray();
            for (JsonElement e : s.find("examPapers", "id", record.get("paperId").getAsInt()).getAsJsonArray("sections")) {
                JsonArray qs = new JsonArray();
                for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                    JsonObject c = q.getAsJsonObject().deepCopy();
                    String given = given(record, c.get("qstId"));
                    c.addProperty("userAnswer", given);
                    c.addProperty("status", right(c, "isAsr", given) ? 0 : 1);
                    qs.add(c);
                }
                JsonObject section = new JsonObject();
                section.add("qstMiddleList", qs);
                sections.add(section);
            }
            JsonObject o = new JsonObject();
            o.add("paperMiddleList", sections);
            return StubServer.ok(o);
        });

        s.route("/app/testing/list", req -> {
            int me = req.userId();
            List<JsonObject> todo = new ArrayList<>();
            for (JsonObject p : rows(s, "testPapers")) {
                if (!handedIn(s, "testRecords", me, p)) {
                    todo.add(pick(p, "id", "name", "endTime"));
                }
            }
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject r : mineHandedIn(s, "testRecords", me)) {
                JsonObject row = pick(r, "id", "answerTime", "addTime");
                row.add("paperName", s.find("testPapers", "id", r.get("paperId").getAsInt()).get("name"));
                row.add("score", testResult(s, r).get("score"));
                done.add(row);
            }
            JsonObject o = StubServer.page(todo, req, "testingNotFinishList");
            JsonObject other = StubServer.page(done, req, "testingFinishList");
            o.add("testingFinishList", other.get("testingFinishList"));
            int pages = Math.max(o.getAsJsonObject("page").get("totalPageSize").getAsInt(),
                    other.getAsJsonObject("page").get("totalPageSize").getAsInt());
            o.getAsJsonObject("page").addProperty("totalPageSize", pages);
            return StubServer.ok(o);
        });
        s.route("/app/testing/todo", req -> {
            JsonObject paper = s.find("testPapers", "id", req.intParam("paperId", 0));
            if (paper == null) {
                return StubServer.fail("测试不存在");
            }
            JsonObject record = openRecord(s, "testRecords", req.userId(), paper);
            JsonArray qs = new JsonArray();
            for (JsonElement q : paper.getAsJsonArray("questions")) {
                JsonObject c = q.getAsJsonObject().deepCopy();
                c.remove("isAsr");
                qs.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("recordId", record.get("id"));
            o.add("paper", pick(paper, "name"));
            o.add("questionList", qs);
            return StubServer.ok(o);
        });
        s.route("/app/testing/question/record/update", req -> {
            JsonObject record = mine(s, "testRecords", req, "paperRecordId");
            return answer(record, testQuestions(s, record), "id", req, "测试已提交");
        });
        s.route("/app/testing/paper/record/update", req -> {
            JsonObject record = mine(s, "testRecords", req, "paperRecordId");
            if (record.get("status").getAsInt() == 1) {
                return StubServer.fail("测试已提交");
            }
            record.addProperty("status", 1);
            record.addProperty("answerTime", req.intParam("answerTime", 0));
            record.addProperty("addTime", now());
            return StubServer.ok(testResult(s, record));
        });
        s.route("/app/testing/paper/record/report", req ->
                StubServer.ok(testResult(s, handedIn(mine(s, "testRecords", req, "recordId")))));

        s.route("/app/course/question/courseQuestionList", req -> {
            JsonObject exam = courseExam(s, req.intParam("kpointId", 0), req.intParam("courseId", 0));
            JsonArray list = new JsonArray();
            for (JsonElement q : exam == null ? new JsonArray() : exam.getAsJsonArray("questions")) {
                JsonObject c = q.getAsJsonObject().deepCopy();
                c.remove("answer");
                list.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("mapList", list);
            return StubServer.ok(o);
        });
        s.route("/app/course/question/ajax/onSubOnly", req -> {
            int me = req.userId();
            int courseId = req.intParam("courseId", 0);
            int questionId = req.intParam("quetionId", 0);
            if (courseQuestion(s, courseId, questionId) == null) {
                return StubServer.fail("试题不存在");
            }
            JsonObject row = courseAnswer(s, me, courseId, questionId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", me);
                row.addProperty("courseId", courseId);
                row.addProperty("questionId", questionId);
                s.table("courseExamAnswers").add(row);
            }
            row.addProperty("answer", req.param("answer", ""));
            return StubServer.ok(new JsonObject());
        });
        s.route("/app/course/question/ajax/subAllQuestion", req -> {
            int me = req.userId();
            int kpointId = req.intParam("kpointId", 0);
            int courseId = req.intParam("courseId", 0);
            JsonObject exam = courseExam(s, kpointId, courseId);
            if (exam == null) {
                return StubServer.fail("试卷不存在");
            }
            int correct = 0;
            JsonArray questions = exam.getAsJsonArray("questions");
            for (JsonElement e : questions) {
                JsonObject q = e.getAsJsonObject();
                JsonObject given = courseAnswer(s, me, courseId, q.get("questionId").getAsInt());
                correct += right(q, "answer", given == null ? "" : given.get("answer").getAsString()) ? 1 : 0;
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", me);
            record.addProperty("courseId", courseId);
            record.addProperty("kpointId", kpointId);
            record.addProperty("correctNum", correct);
            record.addProperty("qstCount", questions.size());
            record.addProperty("score", correct * 100 / questions.size());
            record.addProperty("addTime", now());
            s.insert("courseExamRecords", record);
            return StubServer.ok(record);
        });
    }

    // ---- rules ----

    /** Whether the answer is right: choices as sets ("C,A" = "A,C"), subjective by key word. */
    static boolean right(JsonObject q, String key, String given) {
        String expected = q.get(key).getAsString();
        if (q.get("qstType").getAsInt() == 6) {
            return !given.isEmpty() && given.contains(expected);
        }
        return new HashSet<>(Arrays.asList(given.split(","))).equals(new HashSet<>(Arrays.asList(expected.split(","))));
    }

    /** Scores of an exam record from its answers and the paper's right answers. */
    static JsonObject examResult(StubServer s, JsonObject record) {
        JsonObject paper = s.find("examPapers", "id", record.get("paperId").getAsInt());
        int total = 0, objective = 0, subjective = 0, correct = 0;
        List<JsonObject> questions = examQuestions(s, record);
        for (JsonObject q : questions) {
            int score = q.get("score").getAsInt();
            total += score;
            if (right(q, "isAsr", given(record, q.get("qstId")))) {
                correct++;
                if (q.get("qstType").getAsInt() == 6) {
                    subjective += score;
                } else {
                    objective += score;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userScore", objective + subjective);
        o.addProperty("score", total);
        o.addProperty("objectiveScore", objective);
        o.addProperty("subjectiveScore", subjective);
        o.addProperty("qstCount", questions.size());
        o.addProperty("correctNum", correct);
        o.addProperty("accuracy", questions.isEmpty() ? 0 : (double) correct / questions.size());
        o.addProperty("isPass", (objective + subjective) * 100 >= paper.get("passLine").getAsInt() * total ? 1 : 0);
        return o;
    }

    /** Score and remark of a test record from its answers and the paper's right answers. */
    static JsonObject testResult(StubServer s, JsonObject record) {
        int score = 0, correct = 0;
        List<JsonObject> questions = testQuestions(s, record);
        for (JsonObject q : questions) {
            if (right(q, "isAsr", given(record, q.get("id")))) {
                correct++;
                score += q.get("score").getAsInt();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("score", score);
        o.addProperty("remark", "<p>共" + questions.size() + "题，答对" + correct + "题</p>");
        return o;
    }

    // ---- state helpers ----

    static List<JsonObject> rows(StubServer s, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The user's record named by the parameter; refuses another user's or an unknown one. */
    static JsonObject mine(StubServer s, String table, StubServer.Req req, String param) {
        JsonObject record = s.find(table, "id", req.intParam(param, 0));
        if (record == null || record.get("userId").getAsInt() != req.userId()) {
            throw new StubServer.Failure("记录不存在");
        }
        return record;
    }

    static JsonObject handedIn(JsonObject record) {
        if (record.get("status").getAsInt() != 1) {
            throw new StubServer.Failure("尚未交卷");
        }
        return record;
    }

    static boolean handedIn(StubServer s, String table, int userId, JsonObject paper) {
        for (JsonObject r : s.where(table, "userId", userId)) {
            if (r.get("paperId").equals(paper.get("id")) && r.get("status").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** The user's handed-in records, latest first. */
    static List<JsonObject> mineHandedIn(StubServer s, String table, int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : s.where(table, "userId", userId)) {
            if (r.get("status").getAsInt() == 1) {
                list.add(r);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The user's open record of the paper, or a new one. */
    static JsonObject openRecord(StubServer s, String table, int userId, JsonObject paper) {
        for (JsonObject r : s.where(table, "userId", userId)) {
            if (r.get("paperId").equals(paper.get("id")) && r.get("status").getAsInt() == 0) {
                return r;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.add("paperId", paper.get("id"));
        r.addProperty("status", 0);
        r.addProperty("addTime", now());
        r.addProperty("updateTime", "");
        r.add("answers", new JsonObject());
        s.insert(table, r);
        return r;
    }

    /** Records one answer of an open record, for a question of its paper. */
    static JsonObject answer(JsonObject record, List<JsonObject> questions, String idKey, StubServer.Req req,
                             String closed) {
        if (record.get("status").getAsInt() == 1) {
            return StubServer.fail(closed);
        }
        for (JsonObject q : questions) {
            if (q.get(idKey).getAsString().equals(req.param("qstId"))) {
                record.getAsJsonObject("answers").addProperty(req.param("qstId"), req.param("userAnswer", ""));
                return StubServer.ok(new JsonObject());
            }
        }
        return StubServer.fail("试题不存在");
    }

    static String given(JsonObject record, JsonElement qstId) {
        JsonElement a = record.getAsJsonObject("answers").get(qstId.getAsString());
        return a == null ? "" : a.getAsString();
    }

    /** The paper's questions in order, sections flattened. */
    static List<JsonObject> examQuestions(StubServer s, JsonObject record) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.find("examPapers", "id", record.get("paperId").getAsInt()).getAsJsonArray("sections")) {
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                list.add(q.getAsJsonObject());
            }
        }
        return list;
    }

    static List<JsonObject> testQuestions(StubServer s, JsonObject record) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement q : s.find("testPapers", "id", record.get("paperId").getAsInt()).getAsJsonArray("questions")) {
            list.add(q.getAsJsonObject());
        }
        return list;
    }

    static JsonObject courseExam(StubServer s, int kpointId, int courseId) {
        for (JsonObject e : s.where("courseExams", "kpointId", kpointId)) {
            if (e.get("courseId").getAsInt() == courseId) {
                return e;
            }
        }
        return null;
    }

    static JsonObject courseQuestion(StubServer s, int courseId, int questionId) {
        for (JsonObject e : s.where("courseExams", "courseId", courseId)) {
            for (JsonElement q : e.getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("questionId").getAsInt() == questionId) {
                    return q.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject courseAnswer(StubServer s, int userId, int courseId, int questionId) {
        for (JsonObject a : s.where("courseExamAnswers", "userId", userId)) {
            if (a.get("courseId").getAsInt() == courseId && a.get("questionId").getAsInt() == questionId) {
                return a;
            }
        }
        return null;
    }
}
