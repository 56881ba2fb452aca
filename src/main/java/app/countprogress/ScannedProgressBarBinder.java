/*
 * Pushes a progress model's fraction onto a ScannedProgressBar; the bar must be non-null, while a
 * null model leaves the bar's current progress unchanged.
 */
package app.countprogress;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.view.ScannedProgressBar;

public abstract class ScannedProgressBarBinder {
   public static final void bindProgress(ScannedProgressBar scannedProgressBar, CountProgressBarWidgetModel model) {
      Intrinsics.checkNotNullParameter(scannedProgressBar, "scannedProgressBar");
      if (model != null) {
         scannedProgressBar.setProgress(model.getProgressFraction());
      }

   }
}
