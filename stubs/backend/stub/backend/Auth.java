// Sign-in part of the stand-in for the app's server: verification codes, passwords, tokens and
// the user profile. Everything lives in memory and is lost when the server stops.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.backend.BackendServer.ApiError;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.LOGIN;
import static stub.backend.BackendServer.OPEN;

final class Auth {

    static final long CODE_TTL = 5 * 60_000L, SECRET_TTL = 10 * 60_000L;
    static final int MAX_CODE_TRIES = 5;

    static final class User {
        String unionId, brokerId, phone;
        byte[] salt, pwdHash;
        JsonObject profile;
        final Set<String> readMessages = new HashSet<>(), clearedMessages = new HashSet<>();
    }

    private static final class Pending {
        final String value, phone;
        final long expires;
        int tries;

        Pending(String value, String phone, long ttl) {
            this.value = value;
            this.phone = phone;
            this.expires = System.currentTimeMillis() + ttl;
        }
    }

    private final BackendServer s;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();          // phone -> user
    private final Map<String, User> sessions = new HashMap<>();       // access token -> user
    private final Set<String> replaced = new HashSet<>();             // tokens ended by a newer sign-in
    private final Map<String, Pending> codes = new HashMap<>();       // phone -> sent code
    private final Map<String, Pending> secrets = new HashMap<>();     // secret -> phone
    private final Map<String, Pending> ucCodes = new HashMap<>();     // user-centre auth code -> phone (value: asking app's id)
    private final Map<String, User> ucTokens = new HashMap<>();       // user-centre access token -> user

    Auth(BackendServer s) {
        this.s = s;
    }

    void register() {
        for (String side : new String[]{"broker", "customer"}) {
            String u = "/appapi/" + side + "/uucas/v1/", m = "/appapi/" + side + "/member/v1/";
            s.on(0, this::sendCode, u + "getVerificationCode");
            s.on(0, this::checkCode, u + "checkVerificationCode");
            s.on(0, this::loginByCode, u + "loginByCode", u + "registerLogin");
            s.on(0, this::loginByPwd, u + "loginUucas");
            s.on(0, this::register, u + "register");
            s.on(0, this::resetPwd, u + "resetPassword");
            s.on(0, this::refresh, m + "refreshToken");
            s.on(0, this::logout, m + "logout");
            s.on(LOGIN, this::modifyPwd, m + "modifyPassword");
            s.on(LOGIN, q -> q.user.profile, m + "getProfile");
            s.on(LOGIN, this::modifyProfile, m + "modifyProfile");
            s.on(LOGIN, this::modifyPhone, m + "modifyPhoneNumberBySecret");
            s.on(BackendServer.FOREIGN_TOKEN, this::authLogin, u + "authLogin");
        }
        // the user-centre server (统一用户中心, auth.sdk.OkHttpUtil; the app's setting app.ucenter.url points here)
        s.on(OPEN, this::ucApps, "/ucenter/v1/user/get_auth_login_info");
        s.on(OPEN, this::ucIssueCode, "/ucenter/v1/user/get_auth_code");
        s.on(OPEN, this::ucCheckCode, "/ucenter/v1/user/check_auth_code");
    }

    /**
     * The signed-in user of a request, from headers Authorization (token) and unionId. With
     * required set, a missing token is refused with the "please sign in" code and a bad one with
     * the app's kick-out codes: G00008 when a newer sign-in replaced it, G00401 otherwise.
     */
    User current(Req q, boolean required) {
        String token = q.header("Authorization");
        User u = sessions.get(token);
        if (u != null && u.unionId.equals(q.header("unionId"))) return u;
        if (!required) return null;
        if (token.isEmpty()) throw new ApiError(q.prefix + "10073", "请登录后重试");
        if (replaced.contains(token)) throw new ApiError("G00008", "您的账号已在其他设备登录");
        throw new ApiError("G00401", "登录已过期，请重新登录");
    }

    // ------------------------------------------------------------------ handlers

    private Object sendCode(Req q) {
        String phone = phone(q);
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(phone, new Pending(code, phone, CODE_TTL));
        System.out.println("[backend] verification code for " + phone + ": " + code);
        return null;
    }

    private Object checkCode(Req q) {
        String phone = phone(q);
        useCode(q, phone);
        String secret = hex(16);
        secrets.put(secret, new Pending(secret, phone, SECRET_TTL));
        JsonObject o = new JsonObject();
        o.addProperty("secret", secret);
        return o;
    }

    private Object loginByCode(Req q) {
        String phone = phone(q);
        useCode(q, phone);
        return signIn(q, users.computeIfAbsent(phone, this::newUser));
    }

    private Object loginByPwd(Req q) {
        String phone = phone(q);
        User u = users.get(phone);
        if (u == null) throw new ApiError(q.prefix + "10106", "该用户不存在！");
        if (u.pwdHash == null || !MessageDigest.isEqual(u.pwdHash, hash(u.salt, pwd(q, "pwd")))) {
            throw new ApiError(q.prefix + "10012", "帐号或密码错误");
        }
        return signIn(q, u);
    }

    private Object register(Req q) {
        String phone = phone(q);
        String pwd = pwd(q, "pwd");
        if (!phone.equals(useSecret(q))) throw new ApiError(q.prefix + "10085", "验证码不存在或者过期");
        User u = users.computeIfAbsent(phone, this::newUser);
        if (u.pwdHash != null) throw new ApiError(q.prefix + "00024", "该手机号已注册，请直接登录");
        setPwd(u, pwd);
        return signIn(q, u);
    }

    private Object resetPwd(Req q) {
        String pwd = pwd(q, "pwd");
        User u = users.get(useSecret(q));
        if (u == null) throw new ApiError(q.prefix + "10106", "该用户不存在！");
        setPwd(u, pwd);
        return null;
    }

    /** Moves the signed-in account to the new phone whose code was checked (the secret names that phone). */
    private Object modifyPhone(Req q) {
        String phone = phone(q);
        if (!phone.equals(useSecret(q))) throw new ApiError(q.prefix + "10085", "验证码不存在或者过期");
        if (users.containsKey(phone)) throw new ApiError(q.prefix + "00024", "该手机号已注册");
        users.remove(q.user.phone);
        q.user.phone = phone;
        q.user.profile.addProperty("phone", phone);
        users.put(phone, q.user);
        return null;
    }

    private Object modifyPwd(Req q) {
        User u = q.user;
        if (u.pwdHash != null && !MessageDigest.isEqual(u.pwdHash, hash(u.salt, pwd(q, "pwd_old")))) {
            throw new ApiError(q.prefix + "10092", "原始密码错误");
        }
        setPwd(u, pwd(q, "pwd_new"));
        return null;
    }

    private Object refresh(Req q) {
        String token = q.str("accessToken");
        User u = token == null ? null : sessions.get(token);
        if (u == null || !u.unionId.equals(q.str("unionId"))) throw new ApiError("G00401", "登录已过期，请重新登录");
        return tokenInfo(u, token);
    }

    private Object logout(Req q) {
        if (q.user != null) sessions.remove(q.header("Authorization"));
        return null;
    }

    /** Copies the sent values of known profile fields; ids and the phone cannot be changed here. */
    private Object modifyProfile(Req q) {
        List<String> fixed = Arrays.asList("union_id", "broker_id", "customerId", "phone", "approve_state", "createTime");
        for (Map.Entry<String, JsonElement> e : q.p.entrySet()) {
            if (q.user.profile.has(e.getKey()) && !fixed.contains(e.getKey())) q.user.profile.add(e.getKey(), e.getValue());
        }
        return q.user.profile;
    }

    /** Signs in the user of a user-centre access token (headers Authorization and unionId); it is used once. */
    private Object authLogin(Req q) {
        User u = ucTokens.remove(q.header("Authorization"));
        if (u == null || !u.unionId.equals(q.header("unionId"))) throw new ApiError("G00401", "授权已失效，请重新授权");
        return signIn(q, u);
    }

    // ---- the user-centre server: answers in its own shape {code, msg, result}, requests signed with the app's key

    /** The apps that can authorise a sign-in (data file "ucenterApps"), for an app with a valid sig. */
    private Object ucApps(Req q) {
        if (!ucSigned(q, "{\"android\":\"android_transfer\"}", "appid", "timestamp")) return uc(1001, "签名错误", null);
        JsonObject r = new JsonObject();
        r.add("list", s.table("ucenterApps").deepCopy());
        return uc(0, "成功", r);
    }

    /** The user-centre app's request: an auth code for its signed-in account (phone) and the asking app (channel_appid). */
    private Object ucIssueCode(Req q) {
        User u = users.computeIfAbsent(phone(q), this::newUser);
        String code = hex(8), app = q.str("channel_appid");
        if (app == null) return uc(1002, "缺少申请授权的应用", null);
        ucCodes.put(code, new Pending(app, u.phone, CODE_TTL));
        JsonObject r = new JsonObject();
        r.addProperty("auth_code", code);
        r.addProperty("union_id", u.unionId);
        return uc(0, "成功", r);
    }

    /** Checks an auth code for the app it was issued to; answers a user-centre access token for authLogin. */
    private Object ucCheckCode(Req q) {
        String body = "{\"auth_code\":\"" + q.str("auth_code") + "\",\"os_type\":\"" + q.str("os_type") + "\"}";
        if (!ucSigned(q, body, "appid", "app_uuid", "timestamp", "union_id")) return uc(1001, "签名错误", null);
        Pending c = ucCodes.remove(String.valueOf(q.str("auth_code")));
        User u = c == null ? null : users.get(c.phone);
        if (u == null || c.expires < System.currentTimeMillis() || !c.value.equals(q.str("appid")) || !u.unionId.equals(q.str("union_id"))) {
            return uc(1003, "授权码无效或已过期", null);
        }
        String token = hex(24);
        ucTokens.put(token, u);
        JsonObject r = new JsonObject();
        r.addProperty("union_id", u.unionId);
        r.addProperty("access_token", token);
        return uc(0, "成功", r);
    }

    /** auth.sdk.OkHttpUtil.sign: upper-hex MD5 of the sorted "name=value&" pairs and body, then "appkey=" this app's key. */
    private static boolean ucSigned(Req q, String body, String... names) {
        String key = System.getProperty("app.ucenter.appkey");
        if (key == null || key.isEmpty() || !String.valueOf(q.str("appid")).equals(System.getProperty("app.ucenter.appid"))) return false;
        java.util.TreeMap<String, String> m = new java.util.TreeMap<>();
        for (String n : names) m.put(n, String.valueOf(q.str(n)));
        m.put("body", body);
        StringBuilder sb = new StringBuilder();
        m.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(sb.append("appkey=").append(key).toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : h) hex.append(String.format("%02X", b));
            return hex.toString().equals(q.str("sig"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static BackendServer.Raw uc(int code, String msg, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (result != null) o.add("result", result);
        return new BackendServer.Raw(o.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    // ------------------------------------------------------------------ helpers

    private static String phone(Req q) {
        String phone = q.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(q.prefix + "10003", "您输入的手机号不正确，请您核实后重新输入");
        }
        return phone;
    }

    /** The app sends the MD5 hex of the password. */
    private static String pwd(Req q, String name) {
        String pwd = q.str(name);
        if (pwd == null || !pwd.matches("[0-9a-fA-F]{32}")) throw new ApiError(q.prefix + "10091", "密码格式错误，密码为6-20位字母或数字");
        return pwd.toLowerCase();
    }

    private void useCode(Req q, String phone) {
        Pending c = codes.get(phone);
        if (c == null || c.expires < System.currentTimeMillis()) throw new ApiError(q.prefix + "10085", "验证码不存在或者过期");
        if (!c.value.equals(q.str("code"))) {
            if (++c.tries >= MAX_CODE_TRIES) codes.remove(phone);
            throw new ApiError(q.prefix + "10086", "无效的验证码");
        }
        codes.remove(phone);
    }

    private String useSecret(Req q) {
        Pending p = secrets.remove(String.valueOf(q.str("secret")));
        if (p == null || p.expires < System.currentTimeMillis()) throw new ApiError(q.prefix + "10085", "验证码不存在或者过期");
        return p.phone;
    }

    /** An account found again (Routes' refindAccount): it moves from its phone to the new phone, with the new password. */
    void refound(String phone, String newPhone, String md5) {
        User u = users.remove(phone);
        if (u == null) u = newUser(newPhone);
        u.phone = newPhone;
        u.profile.addProperty("phone", newPhone);
        setPwd(u, md5.toLowerCase());
        users.put(newPhone, u);
    }

    private void setPwd(User u, String md5) {
        u.salt = new byte[16];
        rnd.nextBytes(u.salt);
        u.pwdHash = hash(u.salt, md5);
    }

    private static byte[] hash(byte[] salt, String md5) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            d.update(salt);
            return d.digest(md5.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account; profile fields come from a matching "agents" row of the data file, if any. */
    private User newUser(String phone) {
        User u = new User();
        u.phone = phone;
        u.unionId = hex(16);
        u.brokerId = s.newId("B");
        JsonObject p = new JsonObject();
        for (String f : new String[]{"name", "nickname", "avatar", "province_code", "province_name", "city_code",
                "city_name", "district_code", "district_name", "zhi_fu_bao", "display_channel"}) {
            p.addProperty(f, "");
        }
        p.addProperty("nickname", "用户" + phone.substring(7));
        p.addProperty("gender", 0);
        p.addProperty("approve_state", 0);
        for (JsonElement a : s.table("agents")) {
            if (phone.equals(BackendServer.text(a.getAsJsonObject(), "phone"))) {
                a.getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue().deepCopy()));
            }
        }
        p.addProperty("union_id", u.unionId);
        p.addProperty("broker_id", u.brokerId);
        p.addProperty("customerId", u.brokerId);
        p.addProperty("phone", phone);
        p.addProperty("createTime", BackendServer.now());
        u.profile = p;
        return u;
    }

    /** New token for the user; tokens from the user's earlier sign-ins stop working (G00008). */
    private JsonObject signIn(Req q, User u) {
        sessions.entrySet().removeIf(e -> {
            if (e.getValue() != u) return false;
            replaced.add(e.getKey());
            return true;
        });
        String token = hex(24);
        sessions.put(token, u);
        q.user = u;
        return tokenInfo(u, token);
    }

    private static JsonObject tokenInfo(User u, String token) {
        JsonObject t = new JsonObject();
        t.addProperty("union_id", u.unionId);
        t.addProperty("access_token", token);
        t.addProperty("broker_id", u.brokerId);
        t.addProperty("customerId", u.brokerId);
        t.addProperty("is_register", 1);
        t.addProperty("isApprove", u.profile.get("approve_state").getAsInt());
        t.addProperty("type", 0);
        t.addProperty("phoneNumber", u.phone);
        return t;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
