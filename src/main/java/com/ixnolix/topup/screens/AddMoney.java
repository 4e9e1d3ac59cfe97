package com.ixnolix.topup.screens;

import N.v0_2;
import N.w0_2;
import N.y0_2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;

import androidx.activity.q_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixnolix.topup.R;
import com.ixnolix.topup.pager.AddMoneyPagerAdapter;

import java.util.WeakHashMap;

import g.h;

/**
 * Hosts the two add-money tabs in a ViewPager2.
 */
public class AddMoney extends h {
 public static final int DEFAULT_TAB = 0;
 public AddMoneyPagerAdapter pagerAdapter;
 public ViewPager2 viewPager;
 public TabLayout tabLayout;

 @Override
 public final void onCreate(Bundle savedInstanceState){
  super.onCreate(savedInstanceState);

  q_2.a(this);
  Window window = getWindow();
  View decorView = getWindow().getDecorView();
  r3.c_2 keyboardController = new r3.c_2(decorView);

  s4.l_2 insetsCompat;
  // The compat controller is chosen by API level: 30 and up wraps the platform
  // WindowInsetsController, 26 to 29 and below 26 use window-based variants.
  if (Build.VERSION.SDK_INT >= 30){
   WindowInsetsController insetsController = window.getInsetsController();
   y0_2 controller = new y0_2(insetsController, keyboardController);
   insetsCompat = controller;
   controller.h = window;
  }
  else if(Build.VERSION.SDK_INT >= 26){
   insetsCompat = new w0_2(window, keyboardController);
  }
  else {
   insetsCompat = new v0_2(window, keyboardController);
  }

  insetsCompat.I(false);

  // The layout must be set before any findViewById call below, or each lookup returns null.
  setContentView(R.layout.activity_add_money);

  final View rootView = findViewById(R.id.main);
  WeakHashMap viewMap = N.S_2.a;
  N.F_2.u(rootView, new G1.e(29));

  tabLayout = findViewById(R.id.tabLayout);
  viewPager = findViewById(R.id.viewPager);

  ImageView backBtn = findViewById(R.id.back_btn);
  backBtn.setOnClickListener(new FinishClickListener(this, 0));

  pagerAdapter = new AddMoneyPagerAdapter(this);
  viewPager.setAdapter(pagerAdapter);

  // These labels repeat pagerAdapter.tabTitles and must stay in the same order. Positions past 1
  // get no text.
  new K2.o_2(tabLayout, viewPager, (tab, position) -> {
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
  }).b();

 }
}
