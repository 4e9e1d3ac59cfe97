package com.ixnolix.topup.screens;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixnolix.topup.R;
import com.ixnolix.topup.pager.DrivePagerAdapter;

/**
 * Drive package screen: the operator tabs of RegularPackage, listing the drive packages
 * (isRegular false).
 */
public class DrivePackage extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public DrivePagerAdapter drivePagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_regular_package);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsPaddingListener(7));
        tabLayout = findViewById(R.id.home_tab_layout);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.back_in_money).setOnClickListener(new FinishClickListener(this, 5));
        drivePagerAdapter = new DrivePagerAdapter(this, false);
        viewPager.setAdapter(drivePagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(drivePagerAdapter.tabTitles[position])).attach();
    }
}
