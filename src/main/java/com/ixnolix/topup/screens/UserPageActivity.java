/*
 * Shows the user page edge to edge and pads the root view through an insets listener. Three
 * buttons share one click-listener class whose mode picks the action: 0 opens AddUser, 1 opens
 * MyUser and 2, on the back icon, closes the page.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ixnolix.topup.R;

public class UserPageActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        Window window = getWindow();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Passing false asks for light status-bar icons, suited to a dark bar behind the
        // edge-to-edge content.
        insetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_user_page);

        View view = findViewById(R.id.main);
        InsetsPaddingListener listener = new InsetsPaddingListener(25);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);

        findViewById(R.id.back_icon).setOnClickListener(new UserPageClickListener(this, 2));

        findViewById(R.id.add_user).setOnClickListener(new UserPageClickListener(this, 0));

        findViewById(R.id.my_user).setOnClickListener(new UserPageClickListener(this, 1));
    }

}
