/*
 * Builds the PrintPreviewViewModel for a LabelPreviewFragment, or reuses the one already stored
 * for it. The factory runs only when ViewModelProvider holds no instance for that fragment. It
 * takes the print job from the hosting LabelPreviewActivity, and a ZPL print service and the
 * article database from the application context, then calls release() on the new view model before
 * returning it. The fragment must be hosted by a LabelPreviewActivity, because requireActivity
 * casts the host to that class.
 */
package app.labelpreview;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import app.print3.PrintServiceFactory;
import app.print3.ZplRepository;

import com.galneto.retail.domain.print.model.PrintJobModel;
import com.galneto.retail.dravavex.print.labelpreview.LabelPreviewActivity;
import com.galneto.retail.dravavex.print.labelpreview.LabelPreviewFragment;

import lookup.ViewModelLookup;

public final class LabelPreviewHelper {
   public static final LabelPreviewHelper INSTANCE = new LabelPreviewHelper();
   
   private LabelPreviewHelper() {
   }
   
   /**
    * Static bridge so that the anonymous factory below can reach the private requireActivity.
    */
   public static final LabelPreviewActivity getActivity(LabelPreviewHelper helper, LabelPreviewFragment fragment) {
      return helper.requireActivity(fragment);
   }
   
   private final LabelPreviewActivity requireActivity(LabelPreviewFragment fragment) {
      return (LabelPreviewActivity)ViewModelLookup.castTo(fragment.requireActivity(), LabelPreviewActivity.class);
   }
   
   public final PrintPreviewViewModel getViewModel(final LabelPreviewFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      return (PrintPreviewViewModel)(new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
         public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            Context applicationContext = fragment.requireContext().getApplicationContext();
            // The print job is read once, when the view model is first created.
            PrintJobModel model = LabelPreviewHelper.getActivity(LabelPreviewHelper.INSTANCE, fragment).getPrintJob();
            PrintServiceFactory factory = PrintServiceFactory.instance;
            Intrinsics.checkNotNull(applicationContext);
            ZplRepository zplRepository = factory.createPrintService(applicationContext);
            ArticleRepositoryImpl articleRepository = ArticleStore.Companion.getDatabase(applicationContext);
            PrintPreviewViewModel viewModel = new PrintPreviewViewModel(model, zplRepository, articleRepository);
            viewModel.release();
            return viewModel;
         }
      })).get(PrintPreviewViewModel.class);
   }
}
