/*
 * ViewModelProvider factory for CheckDetailsFragment. It builds a TeamCountViewModel from the
 * SelectedGroup in the hosting activity's Intent and the shared StockCountViewModel from
 * ExpectedStockModule.
 */
package app.teamcount2;

import kotlin.jvm.internal.Intrinsics;

import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsFragment;

import app.lifecycle.BaseViewModel;

public final class CheckDetailsViewModelFactory implements ViewModelProvider.Factory {
   final CheckDetailsFragment fragment;

   public CheckDetailsViewModelFactory(CheckDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public ViewModel create(Class modelClass) {
      // The requested class is only null-checked, and a TeamCountViewModel is returned whatever
      // class is asked for.
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // getSelectedGroup throws when the group extra is missing, so creation fails instead of
      // producing a view model without a group.
      TeamCountViewModel viewModel = new TeamCountViewModel(CheckDetailsViewModels.instance.getSelectedGroup(this.fragment),
            (StockCountViewModel)ExpectedStockModule.INSTANCE.getInstance());
      if ((Object)viewModel instanceof BaseViewModel) {
         ((BaseViewModel)(Object)viewModel).release();
      }

      return (ViewModel)viewModel;
   }
}
