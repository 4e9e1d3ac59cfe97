/*
 * Package screen showing tabs over a ViewPager2: onCreate applies edge-to-edge insets, wires the
 * back button to finish, and attaches a TabLayoutMediator so the tabs follow the pages of a
 * DrivePagerAdapter.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixnolix.topup.R;
import com.ixnolix.topup.pager.DrivePagerAdapter;

public class RegularPackage extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public DrivePagerAdapter drivePagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Get window insets controller
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());

        // Keep status bar icons light
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_regular_package);
        // Pads the root by the system bar insets so content does not run under the status and
        // navigation bars with edge-to-edge on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        //Package header layout
        tabLayout = findViewById(R.id.home_tab_layout);
        //Module inside item body
        viewPager = findViewById(R.id.view_pager);
        //Back button in package screen
        findViewById(R.id.back_in_money).setOnClickListener(v -> finish());
        // The adapter must be set before the mediator attaches, since attach() reads the pager's
        // adapter; the label callback then indexes tabTitles by position, so it needs an entry for
        // every page.
        drivePagerAdapter = new DrivePagerAdapter(this, true);
        viewPager.setAdapter(drivePagerAdapter);
        // Each tab is labelled with its operator's title.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(drivePagerAdapter.tabTitles[position])).attach();
    }
}
