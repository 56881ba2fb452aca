/*
 * Creates the StoreSummaryViewModel for a SummaryFragment2 and forwards its trigger to the parent
 * fragment. The factory runs only when the fragment has no stored instance. It wires the status,
 * article and store repositories from the application context together with a date formatter, and
 * calls release() on the new model if it is a BaseViewModel. openSuggestions requires the parent
 * fragment to implement SummaryFragment2.OnChangedListener.
 */
package app.suggestions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import app.lifecycle.BaseViewModel;
import lookup.ViewModelLookup;
import app.provider.di.ModuleProvider;
import app.provider.di.StoreRepository;
import app.epc.state.RetailComponent;
import app.epc.state.StatusRepository;

import java.util.Date;

public final class SuggestionsViewModels {
   public static final SuggestionsViewModels INSTANCE = new SuggestionsViewModels();
   
   private SuggestionsViewModels() {
   }
   
   public final StoreSummaryViewModel getViewModel(final SummaryFragment2 fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      return (StoreSummaryViewModel)(new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
         public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            Context applicationContext = fragment.requireContext().getApplicationContext();
            RetailComponent.Factory factory = RetailComponent.FACTORY;
            Intrinsics.checkNotNull(applicationContext);
            StatusRepository statusRepository = factory.get(applicationContext).getRepository();
            ArticleRepositoryImpl articleRepository = ArticleStore.Companion.getDatabase(applicationContext);
            StoreRepository storeRepository = ModuleProvider.INSTANCE.provideRepository(applicationContext);
            // Formats a date as the locale's medium date, a space, then the locale's time, using
            // the application context captured above.
            Function1 formatter = new Function1() {
               public final String format(Date date) {
                  Intrinsics.checkNotNullParameter(date, "date");
                  return DateFormat.getMediumDateFormat(applicationContext).format(date) + " " + DateFormat.getTimeFormat(applicationContext).format(date);
               }

               public Object invoke(Object date) {
                  return format((Date)date);
               }
            };
            StoreSummaryViewModel viewModel = new StoreSummaryViewModel(statusRepository, articleRepository, storeRepository, formatter);
            // release() is called only when the model is a BaseViewModel; any other model is
            // returned as built.
            if((Object)viewModel instanceof BaseViewModel) {
               ((BaseViewModel)(Object)viewModel).release();
            }
            return viewModel;
         }
      })).get(StoreSummaryViewModel.class);
   }
   
   public final void openSuggestions(SummaryFragment2 fragment) {
      // Goes through getViewModel, which creates the view model if none is stored yet, then passes
      // its trigger to the parent's listener.
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      ((SummaryFragment2.OnChangedListener)ViewModelLookup.castHostTo(fragment.requireParentFragment(), SummaryFragment2.OnChangedListener.class)).onChanged(this.getViewModel(fragment).getTrigger());
   }
}
