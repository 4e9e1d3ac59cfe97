/*
 * Supplies four operator pages to a ViewPager2, one per entry in tabTitles, and hands each new
 * fragment the isRegular flag given at construction through its arguments Bundle.
 */
package com.ixnolix.topup.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixnolix.topup.drive.Airtel;
import com.ixnolix.topup.drive.Banglalink;
import com.ixnolix.topup.drive.Grammen;
import com.ixnolix.topup.drive.Robi;

public class DrivePagerAdapter extends FragmentStateAdapter {
 /**
  * The array length sets getItemCount, and the switch in createFragment maps positions to
  * fragments, so a title added here without a matching case opens the Robi page.
  */
 public final String[] tabTitles = {"Robi", "Grameen", "Banglalink", "Airtel"};
 public final boolean isRegular;

 public DrivePagerAdapter(@NonNull AppCompatActivity fragmentActivity, boolean isRegular){
  super(fragmentActivity);
  this.isRegular = isRegular;
 }

 @Override
 public int getItemCount(){
  return tabTitles.length;
 }

 @NonNull
 @Override
 public Fragment createFragment(int position){
  Fragment fragment;
  switch(position){
   case 1:{
    fragment = new Grammen();
    break;
   }
   case 2:{
    fragment = new Banglalink();
    break;
   }
   case 3:{
    fragment = new Airtel();
    break;
   }
   // Position 0 and any unmatched position give Robi.
   default:{
    fragment = new Robi();
   }
  }
  // A new Bundle per fragment under the key "isRegular"; arguments stay with the fragment when the
  // state adapter recreates it.
  Bundle args = new Bundle();
  args.putBoolean("isRegular", isRegular);
  fragment.setArguments(args);
  return fragment;
 }
}
