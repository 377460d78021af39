// Stand-in for the app's backend (which can't be had here): paths of the login and registration whose reply depends on the request or on what earlier calls stored.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in backend's paths whose reply depends on the request or on stored state: account
 * check, SMS codes, registration, login, bind-card check and password reset. Users are kept in
 * state "users" (phone -> {phone, password, userId, username, sessionId, registerTime, realName,
 * idCardNo, userBankList}); the codes sent in state "codes" (phone -> code). State "user" is the
 * data file's user (10001, among the users with the password the data file gives), whose session
 * stands while no one is logged in; the data files' records belong to it. State "loggedIn" is the
 * user the last login gave a session, until logOut ends it. A user also holds what the other
 * routes keep for it: balance, demand, toCollectPrincipals, earnings, redBags, giftState,
 * recharges, withdrawals, purchases, demandTrades, RegularLoans and CurrentLoans (its orders and
 * investments) and applications (its loans).
 */
final class LoginRegisterRoutes {

    static final String LOGIN_TEMPLATE = "/Cxf_lender_app/user/login";
    private static final Random RANDOM = new Random();

    static void register(final Backend b) throws Exception {
        b.state.put("users", new ConcurrentHashMap<String, JSONObject>());
        b.state.put("codes", new ConcurrentHashMap<String, String>());
        JSONObject dataUser = b.reply(MyAssetsRoutes.USER_INFO).getJSONObject("user");
        b.state.put("user", dataUser);
        users(b).put(dataUser.getString("phone"), dataUser);
        b.route("/Cxf_lender_app/user/checkUserPhone", req -> users(b).containsKey(str(req, "phone"))
                ? message("0000", "该手机号已注册") : message("1111", "该手机号未注册"));
        b.route("/Cxf_lender_app/user/login", req -> login(b, req));
        b.route("/Cxf_demo_app/user/login", req -> login(b, req));
        b.route("/Cxf_xzlc_app/user/login", req -> login(b, req));
        b.route("/Cxf_lender_app/user/getUserIfBindCard", req -> bindCard(b, str(req, "mobile")));
        b.route("/Cxf_xzlc_app/user/registerVeriftyCode", req -> sendCode(b, str(req, "phone")));
        b.route("/Cxf_app/user/registerVeriftyCode", req -> sendCode(b, str(req, "phone")));
        b.route("/Cxf_demo_app/user/findPwCode", req -> {
            b.state.put("resetPhone", str(req, "phone"));
            return sendCode(b, str(req, "phone"));
        });
        b.route("/Cxf_demo_app/user/ChangePassword", req -> changePassword(b, req));
        b.route("/Cxf_xzlc_app/user/register", req -> register(b, req));
        b.route("/Cxf_xzlc_app/user/logOut", req -> {
            b.state.remove("loggedIn");
            return b.reply("/Cxf_xzlc_app/user/logOut");
        });
    }

    /** A request value; a null one (a null map value on the app's side) counts as empty. */
    static String str(JSONObject req, String key) {
        return req.isNull(key) ? "" : req.optString(key);
    }

    @SuppressWarnings("unchecked")
    static Map<String, JSONObject> users(Backend b) {
        return (Map<String, JSONObject>) b.state.get("users");
    }

    /**
     * The logged-in user: the ids come RSA-encrypted (opaque here), so it is the user the last
     * login gave a session, or the data file's user when no one is logged in.
     */
    static JSONObject user(Backend b) {
        return (JSONObject) b.state.getOrDefault("loggedIn", b.state.get("user"));
    }

    /** A list kept on the user, made empty on first use. */
    static JSONArray kept(JSONObject user, String key) throws Exception {
        if (!user.has(key)) user.put(key, new JSONArray());
        return user.getJSONArray(key);
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> codes(Backend b) {
        return (Map<String, String>) b.state.get("codes");
    }

    static JSONObject message(String code, String message) throws Exception {
        return new JSONObject().put("data", new JSONObject().put("code", code).put("message", message));
    }

    /** Sends a 6-digit code to the phone: kept for the register check and returned as the SMS stand-in. */
    static JSONObject sendCode(Backend b, String phone) throws Exception {
        if (phone.isEmpty()) return message("1002", "手机号码不能为空");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes(b).put(phone, code);
        JSONObject reply = message("0000", "验证码已发送");
        reply.getJSONObject("data").put("mobileVerifyCode", code);
        return reply;
    }

    static JSONObject register(Backend b, JSONObject req) throws Exception {
        String phone = str(req, "phone");
        if (phone.isEmpty()) return message("1002", "手机号码不能为空");
        if (users(b).containsKey(phone)) return message("1003", "该手机号已注册");
        String code = codes(b).get(phone);
        if (code == null || !code.equals(req.optString("mobileVerifyCode"))) {
            return message("1004", "验证码不正确");
        }
        codes(b).remove(phone);
        String nickName = req.optString("nickName");
        JSONObject user = new JSONObject()
                .put("phone", phone)
                .put("password", req.optString("password"))
                .put("userId", String.valueOf(10001 + users(b).size()))
                .put("username", nickName.isEmpty() ? phone : nickName)
                .put("registerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("invitationNo", req.optString("invitationNo"))
                .put("channelId", req.optString("channelId"))
                .put("realName", "")
                .put("idCardNo", "")
                .put("userBankList", new JSONArray());
        users(b).put(phone, user);
        JSONObject reply = message("0000", "注册成功");
        reply.getJSONObject("data").put("userId", user.getString("userId"));
        return reply;
    }

    /** Accepts the phone with the password stored at registration (or the last reset). */
    static JSONObject login(Backend b, JSONObject req) throws Exception {
        JSONObject user = users(b).get(str(req, "phone"));
        if (user == null) return message("1111", "该手机号未注册");
        if (!user.getString("password").equals(req.optString("password"))) {
            return message("1001", "密码错误");
        }
        user.put("sessionId", UUID.randomUUID().toString());
        b.state.put("loggedIn", user);
        JSONObject reply = b.reply(LOGIN_TEMPLATE);
        account(reply.getJSONObject("data"), user);
        return reply;
    }

    /** Puts the user's account, as login and getUserInfo answer it, into the reply's data. */
    static JSONObject account(JSONObject data, JSONObject user) throws Exception {
        data.put("isNewbie", ProductRoutes.isNewbie(user));
        for (String key : new String[]{"userId", "sessionId", "username", "phone", "realName",
                "idCardNo", "registerTime", "userBankList"}) {
            data.put(key, user.get(key));
        }
        return data;
    }

    /** result 1 when the user has a bound card, then name/personId come from the real-name data. */
    static JSONObject bindCard(Backend b, String phone) throws Exception {
        JSONObject user = users(b).get(phone);
        if (user == null) return message("1111", "该手机号未注册");
        JSONObject reply = message("0000", "查询成功");
        reply.getJSONObject("data")
                .put("result", user.getJSONArray("userBankList").length() > 0 ? 1 : 0)
                .put("name", user.getString("realName"))
                .put("personId", user.getString("idCardNo"))
                .put("userid", user.getString("userId"));
        return reply;
    }

    /** The userId comes RSA-encrypted (opaque here): the user is the one the last reset code went to. */
    static JSONObject changePassword(Backend b, JSONObject req) throws Exception {
        Object phone = b.state.get("resetPhone");
        JSONObject user = phone == null ? null : users(b).get(phone);
        if (user == null) return message("1111", "用户不存在");
        user.put("password", req.optString("password"));
        JSONObject reply = message("0000", "修改成功");
        reply.getJSONObject("data").put("userId", user.getString("userId"));
        return reply;
    }
}
