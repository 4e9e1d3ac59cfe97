package com.ixnolix.topup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see README): runs the app under Robolectric, its host here, against the server
 * stand-in, from its launcher activity. It follows each activity the app starts and prints what each
 * screen shows; on the login and PIN screens it signs in with the seeded account. Not part of the test
 * run (its name does not end in Test).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        grantPermissions();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; screen != null && step < 6; step++) {
            Activity current = screen;
            idle(3000);
            print(current);
            act(current);
            Intent[] next = new Intent[1];
            try {
                waitFor("the next screen", () -> (next[0] = next(current)) != null);
            } catch (AssertionError e) {
                System.out.println("(stays on " + current.getClass().getSimpleName() + ")");
                return;
            }
            screen = Robolectric.buildActivity(classOf(next[0]), next[0]).setup().get();
        }
    }

    /** Signs in on the screens that ask for it, with the seeded account. */
    private void act(Activity screen) {
        String name = screen.getClass().getSimpleName();
        server.Store.Account account = server.store.accounts.get(0);
        if (name.equals("LoginActivity")) {
            System.out.println("> logging in as " + account.phone);
            type(screen, R.id.phoneField, account.phone);
            type(screen, R.id.passwordField, account.password);
            click(screen, R.id.loginButton);
        } else if (name.equals("PInActivity")) {
            System.out.println("> entering the PIN");
            int[] boxes = {R.id.d_1, R.id.d_2, R.id.d_3, R.id.d_4};
            for (int i = 0; i < 4; i++) {
                type(screen, boxes[i], account.pin.substring(i, i + 1));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println(text);
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
