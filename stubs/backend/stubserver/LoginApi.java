package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: log-in by SMS code, registration, password reset, SSO and the user agreement.
 */
class LoginApi {

    static void register(final StubServer s) {
        // An SMS code for a mobile: register ("0") and bind ("BINDING") need a free number, log-in
        // ("mobile") and reset ("1") a known one. The code is kept in s.codes, nothing is sent.
        s.route("/app/sendMobileMessage", req -> {
            String mobile = req.param("mobile", "");
            String type = req.param("sendType", "");
            boolean known = s.find("users", "mobile", mobile) != null;
            if ((type.equals("0") || type.equals("BINDING")) && known) {
                return fail("该手机号已注册");
            }
            if ((type.equals("mobile") || type.equals("1")) && !known) {
                return fail("该手机号未注册");
            }
            s.issueCode(mobile);
            return ok(null, "发送成功");
        });
        // Log-in with the company serial, the mobile and the code sent to it.
        s.route("/app/login/phone", req -> {
            JsonObject user = s.find("users", "mobile", req.param("mobile", ""));
            if (user == null || !user.get("companyId").getAsString().equals(req.param("companyId", ""))) {
                return fail("手机号或公司序列号不存在");
            }
            useCode(s, req.param("mobile", ""), req.param("code", ""));
            return AccountApi.loggedIn(s, user);
        });
        // A new account (account = mobile) with the plain password, stored as its MD5.
        s.route("/app/register", req -> {
            String mobile = req.param("mobile", "");
            if (s.find("users", "mobile", mobile) != null) {
                return fail("该手机号已注册");
            }
            if (!req.param("userPassword", "").equals(req.param("confirmPwd", ""))) {
                return fail("两次密码不一致");
            }
            useCode(s, mobile, req.param("checkCode", ""));
            JsonObject user = new JsonObject();
            user.addProperty("companyId", Math.max(1, req.intParam("companyId", 1)));
            user.addProperty("account", mobile);
            user.addProperty("mobile", mobile);
            user.addProperty("email", "");
            user.addProperty("password", StubServer.md5(req.param("userPassword", "")));
            user.addProperty("realname", mobile);
            user.addProperty("nickname", mobile);
            user.addProperty("avatar", "/files/avatar.png");
            user.addProperty("groupName", "");
            user.addProperty("gender", 0);
            user.addProperty("points", 0);
            user.addProperty("credit", 0);
            s.insert("users", user);
            return ok(null, "注册成功");
        });
        // A new password (MD5) for the mobile, with the code sent to it.
        s.route("/app/user/resetPwd", req -> {
            JsonObject user = s.find("users", "mobile", req.param("mobileOrEmail", ""));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!req.param("newPwd", "").equals(req.param("confirmPwd", ""))) {
                return fail("两次密码不一致");
            }
            useCode(s, req.param("mobileOrEmail", ""), req.param("code", ""));
            user.addProperty("password", req.param("newPwd", "").toLowerCase());
            return ok(null, "修改成功");
        });
        // SSO: the token that the EMM portal handed the app names a user (table ssoTokens).
        s.route("/app/tsAuthSsoToken", req -> {
            JsonObject sso = s.find("ssoTokens", "ssoToken", req.param("authCode", ""));
            if (sso == null) {
                return fail("单点登录令牌无效");
            }
            return AccountApi.loggedIn(s, s.find("users", "id", sso.get("userId").getAsInt()));
        });
        s.route("/app/website/register/protocol", req -> "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head>"
                + "<body><h1>用户协议</h1><p>注册即表示您同意遵守本平台的使用规则，并对账号下的行为负责。</p></body></html>");
    }

    /** Refuses a code other than the one last sent to the mobile; a right code is used up. */
    private static void useCode(StubServer s, String mobile, String code) {
        if (code.isEmpty() || !code.equals(s.codes.get(mobile))) {
            throw new StubServer.Failure("验证码错误");
        }
        s.codes.remove(mobile);
    }
}
