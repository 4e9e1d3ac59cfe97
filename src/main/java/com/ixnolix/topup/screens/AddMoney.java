/*
 * Sets up the add-money activity. It draws edge to edge with light status bar icons and lets
 * InsetsPaddingListener handle system insets on the root view. It then wires the back button and
 * binds a ViewPager2 backed by AddMoneyPagerAdapter to the TabLayout.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixnolix.topup.R;
import com.ixnolix.topup.pager.AddMoneyPagerAdapter;

public class AddMoney extends AppCompatActivity {
 public AddMoneyPagerAdapter pagerAdapter;
 public ViewPager2 viewPager;
 public TabLayout tabLayout;

 @Override
 public final void onCreate(Bundle savedInstanceState){
  super.onCreate(savedInstanceState);

  EdgeToEdge.enable(this);
  Window window = getWindow();
  View decorView = getWindow().getDecorView();
  WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
  // Passing false asks for light icons, which suit a dark status bar.
  insetsController.setAppearanceLightStatusBars(false);

  setContentView(R.layout.activity_add_money);

  final View rootView = findViewById(R.id.main);
  ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener(29));

  tabLayout = findViewById(R.id.tabLayout);
  viewPager = findViewById(R.id.viewPager);

  ImageView backBtn = findViewById(R.id.back_btn);
  backBtn.setOnClickListener(new FinishClickListener(this, 0));

  // The activity is the adapter's host, so the page fragments follow this activity's lifecycle.
  pagerAdapter = new AddMoneyPagerAdapter(this);
  viewPager.setAdapter(pagerAdapter);

  // The mediator sets tab labels itself, repeating the texts in the adapter's tabTitles, so a
  // rename has to be made in both places. attach() must come after setAdapter, because the
  // mediator needs the pager's adapter when it attaches.
  new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
   switch (position) {
    case 0:
     tab.setText("Add Money");
     break;
    case 1:
     tab.setText("Bank AddMoney");
     break;
    default:
     break;
   }
  }).attach();

 }
}
