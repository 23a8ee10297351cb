package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: the points shop, points, credits, certificates, daily check-in and shares.
 * Its seed keys: shopSettings (check-in points, yearly credit target), gifts, exchangeRecords
 * (status 0 waiting, 1 sent and to be confirmed, 2 received), certificates; it also keeps signIns.
 */
class ShopApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(final StubServer s) {
        s.route("/app/user/integralGiftList", req -> {
            req.user();
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement e : s.table("gifts")) {
                gifts.add(e.getAsJsonObject().deepCopy());
            }
            return ok(page(gifts, req, "userIntegralGiftList"));
        });
        s.route("/app/user/giftInfo", req -> {
            req.user();
            JsonArray info = new JsonArray();
            info.add(gift(s, req).deepCopy());
            JsonObject entity = new JsonObject();
            entity.add("giftInfo", info);
            return ok(entity);
        });
        // The gift's description page: in the detail screen, and the page a gift share links to.
        StubServer.Api giftPage = req -> {
            JsonObject g = gift(s, req);
            return html(g.get("name").getAsString(), "<p>" + g.get("score").getAsInt() + " 积分，库存 "
                    + g.get("stock").getAsInt() + "</p><p>" + g.get("content").getAsString() + "</p>");
        };
        s.route("/app/user/gift/contentInfo", giftPage);
        s.route("/app/user/gift_info", giftPage);
        s.route("/app/user/integralGiftExchange", req -> {
            JsonObject user = req.user();
            JsonObject g = gift(s, req);
            int price = g.get("score").getAsInt();
            if (g.get("stock").getAsInt() <= 0) {
                return fail("该礼品已兑完");
            }
            if (user.get("points").getAsInt() < price) {
                return fail("积分不足，无法兑换");
            }
            g.addProperty("stock", g.get("stock").getAsInt() - 1);
            addPoints(s, user, -price, "兑换礼品：" + g.get("name").getAsString());
            JsonObject record = new JsonObject();
            record.addProperty("userId", user.get("id").getAsInt());
            record.addProperty("giftId", g.get("id").getAsInt());
            record.addProperty("status", 0);
            record.addProperty("addTime", now());
            s.insert("exchangeRecords", record);
            return ok(new JsonObject(), "兑换成功");
        });
        s.route("/app/user/exchangeRecord", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("exchangeRecords", "userId", req.userId()))) {
                JsonObject g = s.find("gifts", "id", r.get("giftId").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("id", r.get("id").getAsInt());
                row.addProperty("name", g.get("name").getAsString());
                row.addProperty("logo", g.get("logo").getAsString());
                row.addProperty("status", r.get("status").getAsInt());
                row.addProperty("recordCreateTime", r.get("addTime").getAsString());
                rows.add(row);
            }
            return ok(page(rows, req, "exchangeRecord"));
        });
        s.route("/app/user/gift/receive", req -> {
            JsonObject r = s.find("exchangeRecords", "id", req.intParam("id", 0));
            if (r == null || r.get("userId").getAsInt() != req.userId()) {
                return fail("兑换记录不存在");
            }
            if (r.get("status").getAsInt() != 1) {
                return fail("该礼品还不能确认收货");
            }
            r.addProperty("status", 2);
            return ok(new JsonObject(), "已确认收货");
        });
        s.route("/app/user/integral", req -> {
            JsonObject user = req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("pointRecords", "userId", user.get("id").getAsInt()))) {
                JsonObject row = new JsonObject();
                row.addProperty("name", r.get("reason").getAsString());
                row.addProperty("addTime", r.get("addTime").getAsString());
                row.addProperty("score", r.get("amount").getAsInt());
                rows.add(row);
            }
            JsonObject entity = page(rows, req, "recordList");
            entity.addProperty("currentScore", user.get("points").getAsInt());
            return ok(entity);
        });
        s.route("/app/user/credit", req -> {
            JsonObject user = req.user();
            String month = LocalDate.now().toString().substring(0, 7);
            int optional = 0, jobs = 0, monthCredit = 0, yearCredit = 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("creditRecords", "userId", user.get("id").getAsInt()))) {
                int amount = r.get("amount").getAsInt();
                String time = r.get("addTime").getAsString();
                String type = r.has("type") ? r.get("type").getAsString() : "COURSE";
                optional += type.equals("COURSE") ? amount : 0;
                jobs += type.equals("COURSE") ? 0 : amount;
                monthCredit += time.startsWith(month) ? amount : 0;
                yearCredit += time.startsWith(month.substring(0, 4)) ? amount : 0;
                JsonObject row = new JsonObject();
                row.addProperty("name", r.get("reason").getAsString());
                row.addProperty("createTime", time);
                row.addProperty("score", amount);
                row.addProperty("type", type);
                rows.add(row);
            }
            List<JsonObject> ranked = rankedUsers(s, user);
            int rank = rankOf(ranked, user);
            JsonObject entity = page(rows, req, "creditList");
            entity.addProperty("credit", user.get("credit").getAsInt());
            entity.addProperty("jobsCredit", jobs);
            entity.addProperty("optionalCredit", optional);
            entity.addProperty("monthCredit", monthCredit);
            entity.addProperty("yearCredit", yearCredit);
            entity.addProperty("userCredit", rank);
            entity.addProperty("info", "在全公司 " + ranked.size() + " 人中排第 " + rank + " 名");
            entity.addProperty("yearPassCredit", settings(s, "yearPassCredit"));
            return ok(entity);
        });
        s.route("/app/user/integral/roles", req -> html("积分规则", "<p>每日签到：+" + settings(s, "signInScore")
                + " 积分</p><p>积分可在积分商城兑换礼品，兑换时扣除礼品所需积分。</p>"));
        s.route("/app/user/credit/roles", req -> html("学分规则", "<p>完成课程或培训任务获得相应学分。</p><p>年度达标学分："
                + settings(s, "yearPassCredit") + " 学分</p>"));
        s.route("/app/user/credit/statistics", req -> ok(creditStatistics(s, req.user(), req.param("type", ""))));
        s.route("/app/user/cert", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newestFirst(s.where("certificates", "userId", req.userId()))) {
                rows.add(c.deepCopy());
            }
            return ok(page(rows, req, "certList"));
        });
        s.route("/app/user/sign/check", req -> {
            JsonObject user = req.user();
            JsonObject answer = ok(signCounts(s, user), "今日已签到");
            if (!signedToday(s, user)) {
                answer.addProperty("success", false);
                answer.addProperty("message", "今日未签到");
            }
            return answer;
        });
        s.route("/app/user/signIn", req -> {
            JsonObject user = req.user();
            if (signedToday(s, user)) {
                return fail("今日已签到");
            }
            JsonObject day = new JsonObject();
            day.addProperty("userId", user.get("id").getAsInt());
            day.addProperty("day", LocalDate.now().toString());
            s.insert("signIns", day);
            int score = settings(s, "signInScore");
            addPoints(s, user, score, "每日签到");
            JsonObject entity = signCounts(s, user);
            entity.addProperty("score", score);
            return ok(entity, "签到成功");
        });
        // (SHARE_COURSE_SUCCESS, /app/course/shareCourse, is CourseApi's: it records type "course".)
        s.route("/app/user/shareGift", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", req.userId());
            row.addProperty("type", "gift");
            row.addProperty("addTime", now());
            s.insert("shares", row);
            return ok(new JsonObject(), "分享已记录");
        });
    }

    /**
     * BMPJ_BMDB: dep_avg / dep_pass rank the user's company's departments by average credit / by
     * the share of people at the yearly target; any other type (person, all_rankings) ranks the
     * people by credit, with the user's own place ("ranking", 0 without credit) and credit.
     */
    static JsonObject creditStatistics(StubServer s, JsonObject user, String type) {
        List<JsonObject> ranked = rankedUsers(s, user);
        JsonArray list = new JsonArray();
        JsonObject entity = new JsonObject();
        if (type.startsWith("dep_")) {
            Map<String, int[]> groups = new LinkedHashMap<>();
            int pass = settings(s, "yearPassCredit");
            for (JsonObject u : ranked) {
                int[] g = groups.computeIfAbsent(u.get("groupName").getAsString(), k -> new int[3]);
                int credit = u.get("credit").getAsInt();
                g[0]++;
                g[1] += credit;
                g[2] += credit >= pass ? 1 : 0;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, int[]> e : groups.entrySet()) {
                int[] g = e.getValue();
                JsonObject row = new JsonObject();
                row.addProperty("groupName", e.getKey());
                row.addProperty("creditAvg", String.format(Locale.ROOT, "%.1f", (double) g[1] / g[0]));
                row.addProperty("creditRate", g[2] * 100 / g[0]);
                rows.add(row);
            }
            final String key = type.equals("dep_pass") ? "creditRate" : "creditAvg";
            rows.sort(Comparator.comparingDouble((JsonObject r) -> r.get(key).getAsDouble()).reversed());
            rows.forEach(list::add);
        } else {
            for (JsonObject u : ranked) {
                JsonObject row = new JsonObject();
                row.addProperty("id", u.get("id").getAsInt());
                row.addProperty("realname", u.get("realname").getAsString());
                row.addProperty("name", u.get("realname").getAsString());
                row.addProperty("avatar", u.get("avatar").getAsString());
                row.addProperty("groupName", u.get("groupName").getAsString());
                row.addProperty("credit", u.get("credit").getAsInt());
                row.addProperty("score", u.get("credit").getAsInt());
                list.add(row);
            }
            entity.addProperty("ranking", user.get("credit").getAsInt() > 0 ? rankOf(ranked, user) : 0);
            entity.addProperty("credit", user.get("credit").getAsInt());
        }
        entity.add("list", list);
        return entity;
    }

    /** Changes the user's points balance and writes the row of pointRecords that says why. */
    static void addPoints(StubServer s, JsonObject user, int amount, String reason) {
        user.addProperty("points", user.get("points").getAsInt() + amount);
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("id").getAsInt());
        row.addProperty("amount", amount);
        row.addProperty("reason", reason);
        row.addProperty("addTime", now());
        s.insert("pointRecords", row);
    }

    private static JsonObject gift(StubServer s, StubServer.Req req) {
        JsonObject g = s.find("gifts", "id", req.intParam("id", 0));
        if (g == null) {
            throw new StubServer.Failure("礼品不存在");
        }
        return g;
    }

    /** The people of the user's company, most credit first. */
    private static List<JsonObject> rankedUsers(StubServer s, JsonObject user) {
        List<JsonObject> users = s.where("users", "companyId", user.get("companyId").getAsInt());
        users.sort(Comparator.comparingInt((JsonObject u) -> u.get("credit").getAsInt()).reversed());
        return users;
    }

    /** 1 + the number of people with more credit. */
    private static int rankOf(List<JsonObject> ranked, JsonObject user) {
        int rank = 1;
        for (JsonObject u : ranked) {
            rank += u.get("credit").getAsInt() > user.get("credit").getAsInt() ? 1 : 0;
        }
        return rank;
    }

    private static boolean signedToday(StubServer s, JsonObject user) {
        return signDays(s, user).contains(LocalDate.now().toString());
    }

    private static List<String> signDays(StubServer s, JsonObject user) {
        List<String> days = new ArrayList<>();
        for (JsonObject d : s.where("signIns", "userId", user.get("id").getAsInt())) {
            days.add(d.get("day").getAsString());
        }
        return days;
    }

    /** signCount: check-ins this month; continueCount: days in a row up to today (or yesterday). */
    private static JsonObject signCounts(StubServer s, JsonObject user) {
        List<String> days = signDays(s, user);
        LocalDate day = LocalDate.now();
        int month = 0;
        for (String d : days) {
            month += d.startsWith(day.toString().substring(0, 7)) ? 1 : 0;
        }
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int row = 0;
        while (days.contains(day.toString())) {
            row++;
            day = day.minusDays(1);
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("signCount", month);
        entity.addProperty("continueCount", row);
        return entity;
    }

    /** The rows newest first (by addTime, later rows first among equal times). */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((JsonObject r) -> r.get("addTime").getAsString()).reversed());
        return sorted;
    }

    private static int settings(StubServer s, String key) {
        return s.data.getAsJsonObject("shopSettings").get(key).getAsInt();
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
