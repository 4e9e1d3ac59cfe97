package server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Login, PIN unlock and account info, and the forgot-password job: selfie upload (a one-time code
 * is written to the server log, never sent to the app), code check and new password.
 */
final class AuthRoutes {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** The last one-time code issued per phone. */
    private final Map<String, String> codes = new HashMap<>();
    /** Phones whose code was checked and that may set a new password once. */
    private final Set<String> verified = new HashSet<>();
    private final Random random = new Random();

    AuthRoutes(StubServer server) {
        Store store = server.store;

        server.route("LoginActivity/login", call -> {
            JSONObject body = call.json();
            String phone = body.optString("phone").trim();
            if (phone.isEmpty()) {
                return StubServer.Reply.refused("message", StubServer.obj("phone", "Phone number is required"));
            }
            Store.Account account = store.byPhone(phone);
            if (account == null) {
                return StubServer.Reply.refused("message", StubServer.obj("phone", "No account with this phone number"));
            }
            if (!account.password.equals(body.optString("password"))) {
                return StubServer.Reply.refused("message", StubServer.obj("password", "Wrong password"));
            }
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Logged in",
                    "data", StubServer.obj("token", store.login(account))));
        });

        server.route("PInActivity/getPin", call -> {
            Store.Account account = call.account();
            if (!account.pin.equals(call.json().optString("pin"))) {
                return StubServer.Reply.refused("error", "Wrong PIN");
            }
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "PIN accepted"));
        });

        server.route("PInActivity/accountInfo", call -> {
            Store.Account account = call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", StubServer.obj(
                    "name", account.name, "phone", account.phone, "id", account.id,
                    "banner", account.profile == null ? "" : account.profile)));
        });

        server.route("ForgotActivity/send", call -> {
            Map<String, byte[]> parts = multipart(call);
            String phone = parts.containsKey("phone") ? new String(parts.get("phone"), StandardCharsets.UTF_8).trim() : "";
            Store.Account account = store.byPhone(phone);
            if (account == null) {
                return StubServer.Reply.refused("errors", "No account with this phone number");
            }
            if (!parts.containsKey("selfie") || parts.get("selfie").length == 0) {
                return StubServer.Reply.refused("errors", "A selfie is required");
            }
            String path = "forgot/selfie_" + account.id + "_" + System.currentTimeMillis() + ".jpg";
            store.images.put(path, parts.get("selfie"));
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, code);
            verified.remove(phone);
            server.log("one-time code for " + phone + ": " + code + " (selfie " + path + ")");
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "A code has been sent to " + phone));
        });

        server.route("VerifyActivity/verify", call -> {
            JSONObject body = call.json();
            String phone = body.optString("phone");
            String code = codes.get(phone);
            if (code == null || !code.equals(body.optString("otp"))) {
                return StubServer.Reply.refused("errors", "Wrong code");
            }
            codes.remove(phone);
            verified.add(phone);
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Code verified"));
        });

        server.route("ChangePasswordActivity/newPassword", call -> {
            JSONObject body = call.json();
            String phone = body.optString("phone");
            String password = body.optString("password");
            Store.Account account = store.byPhone(phone);
            if (body.optInt("service_code") != 6484) {
                return StubServer.Reply.refused("errors", "Unknown service");
            }
            if (account == null || !verified.contains(phone)) {
                return StubServer.Reply.refused("errors", "Verify the code sent to your phone first");
            }
            if (password.length() < 6) {
                return StubServer.Reply.refused("errors", "Minimum password is 6");
            }
            verified.remove(phone);
            account.password = password;
            server.log("new password for account " + account.id);
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Password changed. Please log in."));
        });
    }

    /** A business refusal: HTTP 200, status false and the reason under key. */

    /** The parts of a multipart/form-data body by name (text and file parts alike, as bytes). */
    private static Map<String, byte[]> multipart(StubServer.Call call) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = call.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char and back, so file bytes come through unchanged.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).trim()))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
