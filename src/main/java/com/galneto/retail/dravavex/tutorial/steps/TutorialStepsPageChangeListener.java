/*
 * Forwards ViewPager2 scroll callbacks to a TutorialViewModel: fractional progress while
 * scrolling, and the settled page index once scrolling stops.
 */
package com.galneto.retail.dravavex.tutorial.steps;

import tutorial.TutorialViewModel;

import androidx.viewpager2.widget.ViewPager2;

public final class TutorialStepsPageChangeListener extends ViewPager2.OnPageChangeCallback {
   final TutorialViewModel viewModel;
   final ViewPager2 viewPager;

   TutorialStepsPageChangeListener(TutorialViewModel viewModel, ViewPager2 viewPager) {
      this.viewModel = viewModel;
      this.viewPager = viewPager;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      this.viewModel.updateProgress(position, positionOffset);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // State 0 is ViewPager2.SCROLL_STATE_IDLE. Reading getCurrentItem only then records the page
      // the pager landed on, not a page passed during a drag or fling.
      if (state == 0) {
         this.viewModel.setIndex(this.viewPager.getCurrentItem());
      }

   }
}
