/*
 * Supplies the tutorial overview. bind connects the activity's Contract listener to the
 * navigate-tutorial event, and createAdapter builds a TutorialAdapter over the menu's tutorials.
 * Both get their view model from provideViewModel, so the adapter and the listener hold the same
 * instance.
 */
package com.galneto.retail.dravavex.tutorial.overview;

import kotlin.collections.CollectionsKt;

import app.menu.MenuFactory;
import app.menu.MenuFactoryProvider;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.tutorial.Tutorial;
import com.galneto.retail.dravavex.tutorial.overview.LanveTixViewModel;

import lanvetix.TutorialAdapter;

import lookup.ViewModelLookup;

public final class LanveTixBinder {
   public static final LanveTixBinder INSTANCE = new LanveTixBinder();

   private LanveTixBinder() {
   }

   /**
    * Scoped to the activity, so bind and createAdapter share one LanveTixViewModel. The
    * adapter and the listener work on the same instance.
    */
   private final LanveTixViewModel provideViewModel(FragmentActivity activity) {
      return (LanveTixViewModel)(new ViewModelProvider(activity, new LanveTixViewModelFactory())).get(LanveTixViewModel.class);
   }

   /**
    * Collects nine tutorial entries from the MenuFactory in a fixed order and drops the null ones.
    * The list can therefore hold zero to nine items, and their order follows the order written
    * here.
    */
   private final List createItems(Context context) {
      MenuFactory factory = MenuFactoryProvider.instance.create(context);
      return CollectionsKt.filterNotNull(CollectionsKt.arrayListOf(new Tutorial[]{factory.getCount(), factory.getCountCompact(), factory.getIncomingShipments(), factory.getMoveWith2dBarcode(), factory.getMove(), factory.getIdentify(), factory.getSearch(), factory.getProgram(), factory.getDestroy()}));
   }

   public final void bind(FragmentActivity activity) {
      LanveTixFragment.Contract listener = (LanveTixFragment.Contract)ViewModelLookup.find(activity,
              LanveTixFragment.Contract.class);
      LanveTixViewModel viewModel = this.provideViewModel(activity);
      listener.connectToTutorialTappedEvent(viewModel.getNavigateTutorialEvent());
   }

   public final TutorialAdapter createAdapter(FragmentActivity activity) {
      // The activity serves both as the view model scope and as the Context for building the
      // items.
      return new TutorialAdapter(this.provideViewModel(activity), this.createItems(activity));
   }
}
