package com.ixnolix.topup.screens;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ixnolix.topup.R;

/**
 * Developer contacts: Messenger, Telegram, WhatsApp and YouTube links (DevSocialClickListener).
 */
public class DevActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_dev);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.dev_root), new InsetsPaddingListener(6));

        findViewById(R.id.dev_back).setOnClickListener(view -> finish());
        findViewById(R.id.dev_messenger).setOnClickListener(new DevSocialClickListener(this, 0));
        findViewById(R.id.dev_telegram).setOnClickListener(new DevSocialClickListener(this, 1));
        findViewById(R.id.dev_whatsapp).setOnClickListener(new DevSocialClickListener(this, 2));
        findViewById(R.id.dev_youtube).setOnClickListener(new DevSocialClickListener(this, 3));
    }
}
