package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Support chat: the support admins (data/admins.json), the caller's direct messages with them, and
 * the agents' group (data/group.json) with its messages. The messages are kept here.
 */
final class ChatRoutes {
    /** The group's group_id, group_name and is_active, kept in the Store (Store.group). */
    private final JSONObject group;
    private final JSONArray admins;
    /** Direct messages {id, sender_id, receiver_id, message}, oldest first. */
    private final List<JSONObject> messages = new ArrayList<>();
    /** Group messages {id, user_id, name, date, message, reply_to_message}, oldest first. */
    private final List<JSONObject> groupMessages = new ArrayList<>();

    ChatRoutes(StubServer server) {
        admins = (JSONArray) server.data("admins");
        JSONObject data = (JSONObject) server.data("group");
        JSONArray seed = (JSONArray) data.remove("messages");
        group = data;
        server.store.group = group;
        for (int i = 0; i < seed.length(); i++) {
            groupMessages.add(seed.optJSONObject(i));
        }
        server.route("ChatActivity/admins", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", admins));
        });
        server.route("MessageActivity/loadMessages", this::loadMessages);
        server.route("MessageActivity/sendMessage", this::sendMessage);
        server.route("GroupActivity/loadGroup", this::loadGroup);
        server.route("GroupActivity/sendGroup", this::sendGroup);
    }

    private boolean isAdmin(int id) {
        for (int i = 0; i < admins.length(); i++) {
            if (admins.optJSONObject(i).optInt("id") == id) {
                return true;
            }
        }
        return false;
    }

    private StubServer.Reply loadMessages(StubServer.Call call) throws Exception {
        Store.Account me = call.account();
        int admin = Integer.parseInt(call.query.getOrDefault("receiver_id", "0"));
        if (!isAdmin(admin)) {
            return StubServer.Reply.refused("message", "No such admin.");
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : messages) {
            int sender = m.getInt("sender_id");
            int receiver = m.getInt("receiver_id");
            if (sender == me.id && receiver == admin || sender == admin && receiver == me.id) {
                list.put(m);
            }
        }
        return StubServer.Reply.ok(StubServer.obj("status", true, "messages", list));
    }

    private StubServer.Reply sendMessage(StubServer.Call call) throws Exception {
        Store.Account me = call.account();
        JSONObject body = call.json();
        String text = body.optString("message").trim();
        int admin = body.optInt("receiver_id");
        if (text.isEmpty() || !isAdmin(admin)) {
            return StubServer.Reply.ok(StubServer.obj("success", false,
                    "message", text.isEmpty() ? "The message field is required." : "No such admin."));
        }
        messages.add(StubServer.obj("id", messages.size() + 1, "sender_id", me.id, "receiver_id", admin, "message", text));
        return StubServer.Reply.ok(StubServer.obj("success", true, "message", "Message sent."));
    }

    private StubServer.Reply loadGroup(StubServer.Call call) throws Exception {
        call.account();
        JSONArray list = new JSONArray();
        // Newest first.
        for (int i = groupMessages.size() - 1; i >= 0; i--) {
            list.put(groupMessages.get(i));
        }
        return StubServer.Reply.ok(new JSONObject(group.toString()).put("status", true).put("messages", list));
    }

    private StubServer.Reply sendGroup(StubServer.Call call) throws Exception {
        Store.Account me = call.account();
        JSONObject body = call.json();
        String text = body.optString("message").trim();
        String refusal = body.optInt("group_id") != group.getInt("group_id") ? "No such group."
                : group.getInt("is_active") == 0 ? "Group is currently off."
                : text.isEmpty() ? "The message field is required." : null;
        if (refusal != null) {
            return StubServer.Reply.refused("message", refusal);
        }
        groupMessages.add(StubServer.obj("id", groupMessages.size() + 1, "user_id", me.id, "name", me.name,
                "date", Store.now(), "message", text, "reply_to_message", JSONObject.NULL));
        return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Message sent."));
    }
}
