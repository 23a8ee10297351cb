package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: log-in and the user account.
 */
class AccountApi {

    static void register(final StubServer s) {
        // Account log-in: the company serial, the account (or mobile) and the MD5 of the password.
        s.route("/app/login", req -> {
            JsonObject user = s.find("users", "account", req.param("account", ""));
            if (user == null) {
                user = s.find("users", "mobile", req.param("account", ""));
            }
            if (user == null || !user.get("companyId").getAsString().equals(req.param("companyId", ""))) {
                return fail("账号或公司序列号不存在");
            }
            if (!user.get("password").getAsString().equalsIgnoreCase(req.param("userPassword", ""))) {
                return fail("密码错误");
            }
            return loggedIn(s, user);
        });
        // The newest app version; the app compares android_v with its own version code.
        s.route("/app/update/check", req -> {
            JsonObject version = s.data.getAsJsonObject("appVersion").deepCopy();
            version.addProperty("android_url", s.url() + version.get("android_url").getAsString());
            return ok(version);
        });
    }

    /** The log-in answer: a new token and the user's fields. */
    static JsonObject loggedIn(StubServer s, JsonObject user) {
        JsonObject u = userView(user);
        u.addProperty("token", s.newToken(user.get("id").getAsInt()));
        JsonObject entity = new JsonObject();
        entity.add("user", u);
        entity.addProperty("realname", user.get("realname").getAsString());
        entity.addProperty("nickname", user.get("nickname").getAsString());
        return ok(entity, "登录成功");
    }

    /** The user as the app reads it, without the password. */
    static JsonObject userView(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        return u;
    }
}
