package com.ixnolix.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.GroupChat;
import com.ixnolix.topup.screens.AddUser;
import com.ixnolix.topup.screens.ChatActivity;
import com.ixnolix.topup.screens.GroupActivity;
import com.ixnolix.topup.screens.MessageActivity;
import com.ixnolix.topup.screens.MyUser;
import com.ixnolix.topup.screens.NotificationsActivity;
import com.ixnolix.topup.screens.UserPageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Store;
import server.StubServer;

/**
 * Users and notifications, support chat, direct messages and group chat.
 */
public class UsersChatTest extends AppTestBase {

    /** Signs in and stores the account id as the account info answer does. */
    private Store.Account signInWithId() {
        Store.Account me = signIn();
        new SharedPreferenceManager(context()).editor.putInt("user_id", me.id).apply();
        return me;
    }

    /** Lays the list out and returns the text of a view in the row at the position. */
    private static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void selectRole(AddUser screen, int position, String role) {
        ((Spinner) screen.findViewById(R.id.spinner_role)).setSelection(position);
        waitFor("role " + role, () -> role.equals(screen.selectedRole));
    }

    private static void fillForm(AddUser screen, String email) {
        type(screen, R.id.name, "Karim Uddin");
        type(screen, R.id.email, email);
        type(screen, R.id.phone, "01811112222");
        type(screen, R.id.code, "NID-555");
        type(screen, R.id.password, "4321");
        type(screen, R.id.confirmPassword, "secret99");
        type(screen, R.id.address, "secret99");
    }

    @Test
    public void userPageOpensAddUserAndMyUsers() {
        UserPageActivity page = launch(UserPageActivity.class);
        click(page, R.id.add_user);
        assertEquals(AddUser.class.getName(), next(page).getComponent().getClassName());
        click(page, R.id.my_user);
        assertEquals(MyUser.class.getName(), next(page).getComponent().getClassName());
        click(page, R.id.back_icon);
        assertTrue(page.isFinishing());
    }

    @Test
    public void addUserCreatesAnAccountUnderThisOneAndOpensMyUsers() {
        Store.Account me = signIn();
        AddUser add = launch(AddUser.class);
        selectRole(add, 3, "Personal");
        fillForm(add, "karim@example.com");
        click(add, R.id.next);

        waitForStart(add, MyUser.class);
        assertTrue(add.isFinishing());
        Store.Account user = server.store.byPhone("01811112222");
        assertNotNull(user);
        assertEquals(me.id, user.parentId);
        assertEquals("user", user.type);
        assertEquals("karim@example.com", user.email);
        assertEquals("NID-555", user.nid);
        assertEquals("4321", user.pin);
        assertEquals("secret99", user.password);
    }

    @Test
    public void addUserRefusesABadEmailATakenEmailAndAHigherLevel() {
        signIn();
        AddUser add = launch(AddUser.class);
        selectRole(add, 3, "Personal");

        // A bad email is caught before sending.
        fillForm(add, "karim@");
        click(add, R.id.next);
        assertEquals("Enter valid email address", String.valueOf(add.emailField.getError()));
        assertFalse(server.requests.contains("POST AddUser/createAccountTwo"));

        // An email the server already has.
        type(add, R.id.email, "rahim@example.com");
        click(add, R.id.next);
        waitFor("email error", () -> "The email has already been taken.".equals(String.valueOf(add.emailField.getError())));
        waitFor("loading closed", () -> !add.loading.isShowing());

        // An agent may not add an agent.
        type(add, R.id.email, "karim@example.com");
        selectRole(add, 2, "Agent");
        click(add, R.id.next);
        waitFor("level error", () -> "You can not add a retailer account.".equals(lastToast()));
        assertEquals(1, server.store.accounts.size());
        assertFalse(add.isFinishing());

        // A refusal that carries only a message shows it and closes the loading.
        server.route("AddUser/createAccountTwo", call -> StubServer.Reply.ok(StubServer.obj("status", false, "message", "New accounts are paused.")));
        selectRole(add, 3, "Personal");
        click(add, R.id.next);
        waitFor("the refusal", () -> "New accounts are paused.".equals(lastToast()) && !add.loading.isShowing());
    }

    @Test
    public void myUsersListsOnlyTheAccountsThisOneAdded() {
        Store.Account me = signIn();
        Store.Account mine = server.store.add("Salma Akter", "01922223333", "secret77", "1111", "user");
        mine.email = "salma@example.com";
        mine.parentId = me.id;
        server.store.add("Other Parent", "01933334444", "secret77", "2222", "user").parentId = 99;
        MyUser list = launch(MyUser.class);
        waitFor("my users", () -> list.users.size() == 1);
        assertEquals(mine.id, list.users.get(0).id);
        assertEquals("Salma Akter", rowText(list.recyclerView, 0, R.id.nameView));
        assertEquals("+01922223333", rowText(list.recyclerView, 0, R.id.user_phone));
        assertEquals("salma@example.com", rowText(list.recyclerView, 0, R.id.user_email));
    }

    @Test
    public void notificationsShowTheAccountsNotificationsNewestFirst() {
        Store.Account me = signIn();
        server.store.record(me, "Recharge", 50, "success", new JSONObject());
        server.store.record(me, "Send money", 200, "success", new JSONObject());
        NotificationsActivity screen = launch(NotificationsActivity.class);
        waitFor("notifications", () -> screen.notifications.size() == 2);
        assertEquals("Send money", rowText(screen.recyclerView, 0, R.id.notification_title));
        assertEquals("Send money of 200.0 BDT: success", rowText(screen.recyclerView, 0, R.id.notification_body));
        assertEquals("Recharge", rowText(screen.recyclerView, 1, R.id.notification_title));
    }

    @Test
    public void supportChatSendsAMessageToAnAdminThatComesBackFromTheServer() {
        Store.Account me = signInWithId();
        ChatActivity chat = launch(ChatActivity.class);
        waitFor("admins", () -> chat.admins.size() == 2);
        assertEquals("Support Admin", rowText(chat.recyclerView, 0, R.id.nameView));
        chat.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = next(chat);
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(9001, intent.getIntExtra("receiver_id", 0));

        // The first load is sent on resume: watch for its reply before sending.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent).create();
        MessageActivity dm = controller.get();
        boolean[] loaded = {false};
        dm.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loaded[0] = true;
            }
        });
        controller.start().postCreate(null).resume().visible();
        waitFor("first load", () -> loaded[0]);
        // An empty message is not sent.
        click(dm, R.id.message_send);
        assertEquals("Message is required...", String.valueOf(dm.messageInput.getError()));
        assertFalse(server.requests.contains("POST MessageActivity/sendMessage"));

        type(dm, R.id.message_input, "Hello support");
        click(dm, R.id.message_send);
        waitFor("message sent", () -> "Message sent.".equals(lastToast()));
        assertEquals(1, dm.messages.size());
        assertEquals("", dm.messageInput.getText().toString());

        // A send the server refuses shows why and frees the button.
        server.route("MessageActivity/sendMessage", call -> StubServer.Reply.ok(StubServer.obj("success", false, "message", "Chat is closed.")));
        type(dm, R.id.message_input, "Still there?");
        click(dm, R.id.message_send);
        waitFor("the refusal", () -> "Chat is closed.".equals(lastToast()));
        assertTrue(dm.sendButton.isEnabled());
        assertEquals(1, dm.messages.size());

        MessageActivity again = launch(MessageActivity.class, intent);
        waitFor("messages", () -> again.messages.size() == 1);
        assertEquals("Hello support", again.messages.get(0).message);
        assertEquals(me.id, again.messages.get(0).senderId);
        assertEquals("Hello support", rowText(again.recyclerView, 0, R.id.messageView));
        // Own messages use the sent layout.
        assertEquals(1, again.adapter.getItemViewType(0));
    }

    @Test
    public void groupChatLoadsTheGroupAndSendsAMessage() throws Exception {
        Store.Account me = signInWithId();
        GroupActivity group = launch(GroupActivity.class);
        waitFor("group", () -> group.chatList.size() == 2);
        assertEquals("Agents Group", group.groupNameText.getText().toString());
        assertEquals("Welcome to the agents group.", group.chatList.get(0).message);
        assertEquals("Support Admin: \nWelcome to the agents group.", rowText(group.recyclerView, 1, R.id.lastMessageView));

        type(group, R.id.group_input, "Hello group");
        click(group, R.id.group_send);
        waitFor("message sent", () -> "Message sent.".equals(lastToast()));
        assertEquals(3, group.chatList.size());

        // Switched off while open: the refusal shows and the button is free again.
        server.store.group.put("is_active", 0);
        type(group, R.id.group_input, "Anyone there?");
        click(group, R.id.group_send);
        waitFor("the refusal", () -> "Group is currently off.".equals(lastToast()));
        assertTrue(group.sendButton.isEnabled());

        GroupActivity again = launch(GroupActivity.class);
        waitFor("group", () -> again.chatList.size() == 3);
        GroupChat last = again.chatList.get(2);
        assertEquals("Hello group", last.message);
        assertEquals(me.id, last.userId);
        assertEquals("Rahim Agent", rowText(again.recyclerView, 2, R.id.subtitleView));
        assertEquals(1, again.adapter.getItemViewType(2));
    }

    @Test
    public void aGroupThatIsOffDisablesTheInput() throws Exception {
        signInWithId();
        // The admins switch the group off.
        server.store.group.put("is_active", 0);
        GroupActivity group = launch(GroupActivity.class);
        waitFor("group", () -> group.chatList.size() == 2);
        assertFalse(group.messageEdit.isEnabled());
        assertFalse(group.sendButton.isEnabled());
        assertEquals("OFF", group.sendButton.getText().toString());
        assertEquals("Group is currently off", group.messageEdit.getHint().toString());
    }
}
