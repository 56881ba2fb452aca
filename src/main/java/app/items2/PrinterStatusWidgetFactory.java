/*
 * Creates the printer status ViewModel for the status widget fragment. createViewModel looks up
 * the print queue from the fragment's context and asks a ViewModelProvider scoped to that fragment
 * for the model, using PrinterStatusViewModelFactory. The factory turns the queue's jobs flow into
 * LiveData and wraps it in a PrinterStatusViewModel, ignoring the requested class.
 */
package app.items2;

import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.print3.PrintQueue;
import printerstatus.PrinterStatusComponentProvider;

import com.galneto.retail.dravavex.print.queue.widget.status.PrinterStatusWidgetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterStatusWidgetFactory {
   public static final PrinterStatusWidgetFactory INSTANCE = new PrinterStatusWidgetFactory();

   private PrinterStatusWidgetFactory() {
   }

   public final PrinterStatusViewModel createViewModel(PrinterStatusWidgetFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      PrintQueue printQueue = PrinterStatusComponentProvider.getPrintQueue(context);
      // Scoped to the fragment, so the factory runs only when the fragment has no model yet; later
      // calls return the stored one.
      return (PrinterStatusViewModel)(new ViewModelProvider(fragment, new PrinterStatusWidgetFactory.PrinterStatusViewModelFactory(printQueue))).get(PrinterStatusViewModel.class);
   }

   public static final class PrinterStatusViewModelFactory implements ViewModelProvider.Factory {
      private final PrintQueue printQueue;

      public PrinterStatusViewModelFactory(PrintQueue printQueue) {
         this.printQueue = printQueue;
      }

      public ViewModel create(Class modelClass) {
         Intrinsics.checkNotNullParameter(modelClass, "modelClass");
         // asLiveData collects the flow only while the LiveData has active observers.
         LiveData printerStatus = FlowLiveDataConversions.asLiveData(this.printQueue.getJobsFlow());
         ViewModel viewModel = new PrinterStatusViewModel(printerStatus);
         BaseViewModel it = (Object)viewModel instanceof BaseViewModel ? (BaseViewModel)(Object)viewModel : null;
         if (it != null) {
            it.release();
         }

         return viewModel;
      }
   }
}
