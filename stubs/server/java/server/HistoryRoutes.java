package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * History: the account's money movements as the Store recorded them, newest first.
 */
final class HistoryRoutes {
    HistoryRoutes(StubServer server) {
        server.route("History/history", call -> {
            Store.Account account = call.account();
            JSONArray data = new JSONArray();
            for (int i = server.store.history.size() - 1; i >= 0; i--) {
                JSONObject entry = server.store.history.get(i);
                if (entry.getInt("account_id") == account.id) {
                    data.put(entry);
                }
            }
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", data));
        });
    }
}
