// IM server part of the stand-in for the app's server, in place of Tencent's IM server, which can't be
// reached from here; the IM SDK stand-in (stubs/lib/com/tencent/imsdk) calls it. It learns each IM account's
// sig when the account service issues it (refreshIMToken), checks the sig on every call, keeps each sent
// message in its receiver's list and hands a user the messages of its list after the last one its device has.
// Data file: "imAccounts" give a person (by phone) a fixed IM account (an adviser's zygwId, a customer's
// clientId; others get their unionId), "imMessages" hold earlier messages to a person (by phone), which join
// the person's list when its account is first issued. The REST API's send (/v4/openim/sendmsg, the app's
// ENV.IM_SERVER points here) takes a text in another account's name from the administrator, whose sig the
// app asks for (queryAndroidSingKey). Everything lives in memory.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import stub.backend.BackendServer.ApiError;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.LOGIN;
import static stub.backend.BackendServer.OPEN;
import static stub.backend.BackendServer.text;

final class ImRoutes {

    /** The IM server's sig errors, as the SDK's public API (BaseConstants) numbers them. */
    static final String USERSIG_EMPTY = "70002", USERSIG_CHECK_FAILED = "70003", USERSIG_MISMATCH_ID = "70013";

    private final BackendServer s;
    private final Map<String, String> sigs = new HashMap<>();        // sig -> the IM account it was issued for
    private final Map<String, String> names = new HashMap<>();       // IM account -> the name its messages carry
    private final Map<String, JsonArray> lists = new HashMap<>();    // IM account -> the messages sent to it
    private final SecureRandom rnd = new SecureRandom();

    private ImRoutes(BackendServer s) {
        this.s = s;
    }

    /** Registers after Routes: the account service's answer (refreshIMToken) is passed through issued(). */
    static void register(BackendServer s) {
        new ImRoutes(s).all();
    }

    private void all() {
        for (String side : new String[]{"broker", "customer"}) {
            String path = "/appapi/" + side + "/member/v1/refreshIMToken";
            BackendServer.Route issue = s.routes.get(path);
            s.on(issue.flags, q -> issued(q, (JsonObject) issue.handler.handle(q)), path);
        }
        s.on(OPEN, q -> account(q) != null, "/im/login");
        s.on(OPEN, this::send, "/im/send");
        s.on(OPEN, this::pull, "/im/pull");
        s.on(OPEN, q -> {
            names.put(account(q), q.need("nick", "昵称为空"));
            return true;
        }, "/im/profile");

        // the REST API's administrator: its sig (SendMessageManager), a text sent in another account's name (MessageRunnable)
        s.on(LOGIN, q -> issue(q.need("userId", "帐号为空")), "/backapi/appupdate/appapi/SingKey/v1/queryAndroidSingKey");
        s.on(OPEN, this::adminSend, "/v4/openim/sendmsg");
    }

    private String issue(String account) {
        // A sig is random hex remembered in sigs and accepted on every later call until the
        // process stops; Tencent's UserSig is instead computed from the app's secret key with an
        // expiry time, and its server checks it by that rather than by looking it up.
        String sig = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        sigs.put(sig, account);
        return sig;
    }

    /** The REST API's send: the administrator's sig, a text from From_Account to To_Account. */
    private Object adminSend(Req q) {
        String admin = q.need("identifier", "identifier 为空");
        // Only identifier and usersig are checked, and only by looking the sig up; Tencent's REST
        // API also expects sdkappid and random in the query and verifies the sig against the app's
        // secret key.
        if (!admin.equals(sigs.get(q.str("usersig")))) throw new ApiError(USERSIG_CHECK_FAILED, "usersig 校验失败");
        JsonArray elems = new JsonArray();
        // Every MsgBody element becomes a Text element taking MsgContent.Text, whatever its
        // MsgType; Tencent's API also carries custom, image and other element types as they are.
        for (JsonElement b : q.p.getAsJsonArray("MsgBody")) {
            JsonObject e = new JsonObject();
            e.addProperty("type", "Text");
            e.add("text", b.getAsJsonObject().getAsJsonObject("MsgContent").get("Text"));
            elems.add(e);
        }
        add(q.need("To_Account", "To_Account 为空"), message(q.need("From_Account", "From_Account 为空"), elems));
        // The answer holds only ActionStatus and ErrorCode; Tencent's REST answer also carries
        // ErrorInfo, MsgTime and MsgKey.
        JsonObject answer = new JsonObject();
        answer.addProperty("ActionStatus", "OK");
        answer.addProperty("ErrorCode", 0);
        return answer;
    }

    /** Records the issued sig and the person's name; a person with a fixed IM account gets that account. */
    private JsonObject issued(Req q, JsonObject answer) {
        JsonObject fixed = s.find("imAccounts", q, "phone", q.user.phone);
        if (fixed != null) answer.addProperty("imAccount", text(fixed, "imAccount"));
        String account = text(answer, "imAccount");
        sigs.put(text(answer, "imSig"), account);
        String name = text(fixed != null ? fixed : q.user.profile, "name");
        names.putIfAbsent(account, name == null || name.isEmpty() ? text(q.user.profile, "nickname") : name);
        for (Iterator<JsonElement> it = s.table("imMessages").iterator(); it.hasNext(); ) {
            JsonObject m = it.next().getAsJsonObject();
            if (!q.user.phone.equals(text(m, "toPhone"))) continue;
            it.remove();
            JsonObject msg = m.deepCopy();
            msg.remove("toPhone");
            msg.addProperty("time", seconds(text(m, "time")));
            add(account, msg);
        }
        return answer;
    }

    /** The caller's IM account, when its sig is one issued for that account. */
    private String account(Req q) {
        String user = q.str("userId"), sig = q.str("userSig");
        if (sig == null) throw new ApiError(USERSIG_EMPTY, "userSig 为空");
        String owner = sigs.get(sig);
        if (owner == null) throw new ApiError(USERSIG_CHECK_FAILED, "userSig 校验失败");
        if (!owner.equals(user)) throw new ApiError(USERSIG_MISMATCH_ID, "userSig 与帐号不符");
        return user;
    }

    /** Keeps the message for its receiver; the answer is the message as stored (id, time, sender's name). */
    private Object send(Req q) {
        String from = account(q), to = q.need("to", "接收方为空");
        JsonElement sent = q.p.get("msg");
        if (sent == null || !sent.isJsonObject() || !sent.getAsJsonObject().has("elems")) throw new ApiError("6016", "消息为空");
        JsonObject msg = message(from, sent.getAsJsonObject().getAsJsonArray("elems"));
        msg.addProperty("customInt", sent.getAsJsonObject().has("customInt") ? sent.getAsJsonObject().get("customInt").getAsInt() : 0);
        add(to, msg);
        return msg;
    }

    /** The caller's messages after number "since" (the last one its device has), each with its number "seq". */
    private Object pull(Req q) {
        JsonArray list = lists.computeIfAbsent(account(q), k -> new JsonArray()), out = new JsonArray();
        for (int i = Math.max(0, q.num(0, "since")); i < list.size(); i++) out.add(list.get(i));
        return out;
    }

    /** A message as the server keeps it: sender, the sender's name, the server's time in seconds, elements. */
    private JsonObject message(String from, JsonArray elems) {
        JsonObject msg = new JsonObject();
        msg.addProperty("from", from);
        if (names.get(from) != null) msg.addProperty("fromName", names.get(from));
        msg.addProperty("time", System.currentTimeMillis() / 1000);
        msg.add("elems", elems);
        return msg;
    }

    private void add(String account, JsonObject msg) {
        JsonArray list = lists.computeIfAbsent(account, k -> new JsonArray());
        msg.addProperty("id", s.newId("M"));
        msg.addProperty("seq", list.size() + 1);
        list.add(msg);
        System.out.println("[backend] IM " + text(msg, "from") + " -> " + account + ": " + msg.get("elems"));
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis() / 1000;
        }
    }
}
