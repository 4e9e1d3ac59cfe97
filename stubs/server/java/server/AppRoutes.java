package server;

import org.json.JSONObject;

/** App-wide settings: the splash request, the main screen's settings and the push token. */
final class AppRoutes {
    AppRoutes(StubServer server) {
        server.route("SplashActivity/splashData", call ->
                StubServer.Reply.ok(StubServer.obj("status", true, "settings", server.data("settings"))));
        server.route("MainActivity/extras", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "settings", server.data("settings")));
        });
        server.route("MainActivity/token", call -> {
            Store.Account account = call.account();
            JSONObject body = call.json();
            if (body.optString("fcm_token").isEmpty()) {
                return StubServer.Reply.refused("message", "fcm_token is required");
            }
            account.fcmToken = body.getString("fcm_token");
            server.log("push token of account " + account.id + ": " + account.fcmToken);
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Token saved"));
        });
    }
}
