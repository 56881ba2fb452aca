/*
 * Gathers the wiring for the step-by-step tutorial. The TutorialHost found through the activity
 * supplies the tutorial model, which feeds the activity-scoped TutorialViewModel and the pager
 * adapter's steps. The host also observes the finish event. Step fragments carry their
 * TutorialStep in a Bundle under one key that createArguments writes and that getStep and
 * getFinishStep read back.
 */
package com.galneto.retail.dravavex.tutorial.steps;

import app.tutorial.TutorialStep;

import tutorial.AnimationStepFragment;
import tutorial.TutorialStepFragment;
import tutorial.TutorialPagerAdapter;
import tutorial.TutorialViewModel;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Iterator;

import lookup.ViewModelLookup;

public final class TutorialStepsBinder {
   public static final TutorialStepsBinder INSTANCE = new TutorialStepsBinder();

   private TutorialStepsBinder() {
   }

   public final void bind(TutorialStepsFragment fragment) {
      FragmentActivity activity = fragment.requireActivity();
      TutorialStepsFragment.TutorialHost host = this.getHost(activity);
      // Scoped to the activity, so every caller with the same activity, including the pager
      // listener's owner, gets one TutorialViewModel.
      TutorialViewModel viewModel = this.provideViewModel(activity);
      host.observeFinish(viewModel.getFinishEvent());
   }

   public static final TutorialViewModel provideViewModel(FragmentActivity activity) {
      return (TutorialViewModel)(new ViewModelProvider(activity, new TutorialStepsViewModelFactory(activity))).get(TutorialViewModel.class);
   }

   public static final TutorialStep.TutorialAnimationStep getStep(AnimationStepFragment fragment) {
      Bundle arguments = fragment.getArguments();
      TutorialStep.TutorialAnimationStep step;
      if (arguments != null) {
         // The cast assumes that a TutorialAnimationStep was stored. A finish step under the same
         // key fails here with ClassCastException.
         step = (TutorialStep.TutorialAnimationStep)arguments.getParcelable("tutorial_bundle_step_key");
      } else {
         step = null;
      }

      // Missing arguments and a missing key both end here, so a fragment created without
      // createArguments fails fast instead of returning null.
      if (step == null) {
         throw new IllegalStateException("Animation step cannot be null");
      }
      return step;
   }

   public static final Bundle createArguments(TutorialStep step) {
      Bundle bundle = new Bundle();
      // This is the only writer of the step key. getStep and getFinishStep read the same string,
      // so all three must stay equal.
      bundle.putParcelable("tutorial_bundle_step_key", step);
      return bundle;
   }

   public static final TutorialStepsFragment.TutorialHost getHost(FragmentActivity activity) {
      return (TutorialStepsFragment.TutorialHost)ViewModelLookup.find(activity, TutorialStepsFragment.TutorialHost.class);
   }

   public static final TutorialStep.TutorialFinishStep getFinishStep(TutorialStepFragment fragment) {
      Bundle bundle = fragment.getArguments();
      TutorialStep.TutorialFinishStep step;
      if (bundle != null) {
         // Mirrors getStep, but the cast expects a TutorialFinishStep.
         step = (TutorialStep.TutorialFinishStep)bundle.getParcelable("tutorial_bundle_step_key");
      } else {
         step = null;
      }

      if (step == null) {
         throw new IllegalStateException("Finish step cannot be null");
      }
      return step;
   }

   public static final TutorialPagerAdapter createAdapter(TutorialStepsFragment fragment) {
      FragmentManager childManager = fragment.getChildFragmentManager();
      Lifecycle lifecycle = fragment.getLifecycle();
      TutorialPagerAdapter adapter = new TutorialPagerAdapter(childManager, lifecycle);
      TutorialStepsBinder binder = INSTANCE;
      FragmentActivity activity = fragment.requireActivity();
      // The steps come from the same host model that TutorialStepsViewModelFactory hands to the
      // view model, so pages and view model describe one tutorial.
      ArrayList steps = binder.getHost(activity).getTutorialModel().getSteps();
      Iterator iterator = steps.iterator();

      // Steps are added one by one in the model's list order.
      while(iterator.hasNext()) {
         TutorialStep step = (TutorialStep)iterator.next();
         adapter.addStep(step);
      }

      adapter.s(0, steps.size());
      return adapter;
   }

   public static final ViewPager2.OnPageChangeCallback createPageChangeListener(ViewPager2 viewPager, TutorialViewModel viewModel) {
      return new TutorialStepsPageChangeListener(viewModel, viewPager);
   }
}
