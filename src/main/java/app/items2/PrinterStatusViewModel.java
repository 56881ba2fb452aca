/*
 * ViewModel that only exposes the printer status LiveData handed to it by its factory, keeping it
 * across configuration changes.
 */
package app.items2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterStatusViewModel extends ViewModel {
   private final LiveData printerStatus;

   public PrinterStatusViewModel(LiveData printerStatus) {
      Intrinsics.checkNotNullParameter(printerStatus, "printerStatus");
      this.printerStatus = printerStatus;
   }

   public final LiveData getPrinterStatus() {
      return this.printerStatus;
   }
}
