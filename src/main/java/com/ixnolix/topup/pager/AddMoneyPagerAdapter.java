/*
 * Supplies the two pages of the add-money screen to a ViewPager2, creating a new fragment each
 * time a position is requested.
 */
package com.ixnolix.topup.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixnolix.topup.addmoney.ManualAddMoney;
import com.ixnolix.topup.screens.AddMoney;

public class AddMoneyPagerAdapter extends FragmentStateAdapter {
 public final String[] tabTitles = {"Add Money", "Bank AddMoney"};

 public AddMoneyPagerAdapter(@NonNull AddMoney fragmentActivity){
  super(fragmentActivity);
 }

 @Override
 public int getItemCount(){
  return tabTitles.length;
 }

 @NonNull
 @Override
 public Fragment createFragment(int position){
  switch(position){
   case 0:{
    // Fully qualified because the imported AddMoney is the hosting activity, while this AddMoney
    // is a fragment with the same simple name.
    return new com.ixnolix.topup.addmoney.AddMoney();
   }
   case 1:{
    return new ManualAddMoney();
   }
   default:{
    // Any position outside 0 and 1 falls back to the first page.
    return new com.ixnolix.topup.addmoney.AddMoney();
   }
  }
 }
}
