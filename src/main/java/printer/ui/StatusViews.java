/*
 * Provides static helpers that bind printer and print-option enums to Android views. A status maps
 * to a string resource on a TextView, and membership in the fixed problemStatuses set decides
 * whether a problem view is shown or gone. A PrintOption decides a button's visibility and its
 * text. The object holds no per-call state; the only shared state is the read-only problem set.
 */
package printer.ui;

import kotlin.collections.SetsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.print4.PrintOption;
import app.printer4.PrinterStatus2;
import app.resources.ResourceIds2;

import android.view.View;
import android.widget.TextView;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class StatusViews {
   public static final StatusViews INSTANCE = new StatusViews();
   /**
    * Contains the same eleven constants that setStatusText maps to text, so each status that shows
    * a problem view also has a message.
    */
   private static final Set problemStatuses = SetsKt.setOf(new PrinterStatus2[]{PrinterStatus2.BUFFER_FULL, PrinterStatus2.DISCONNECTED, PrinterStatus2.MEDIA_ERROR, PrinterStatus2.NOT_READY, PrinterStatus2.OPEN, PrinterStatus2.OUT_OF_PAPER, PrinterStatus2.OUT_OF_INK, PrinterStatus2.PAUSED, PrinterStatus2.TOO_COLD, PrinterStatus2.TOO_HOT, PrinterStatus2.UNKNOWN});
   public static final int SLOT_COUNT;

   static {
      SLOT_COUNT = 8;
   }

   private StatusViews() {
   }

   public static final void setStatusText(TextView textView, PrinterStatus2 status) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      // A null status leaves the current text untouched instead of clearing it.
      if (status != null) {
         int resourceId;
         switch (status) {
            case DISCONNECTED:
               resourceId = ResourceIds2.printerStatusDisconnected;
               break;
            case BUFFER_FULL:
               resourceId = ResourceIds2.printerStatusBufferFull;
               break;
            case MEDIA_ERROR:
               resourceId = ResourceIds2.printerStatusMediaError;
               break;
            case NOT_READY:
               resourceId = ResourceIds2.printerStatusNotReady;
               break;
            case OUT_OF_PAPER:
               resourceId = ResourceIds2.printerStatusOutOfPaper;
               break;
            case OUT_OF_INK:
               resourceId = ResourceIds2.printerStatusOutOfInk;
               break;
            case OPEN:
               resourceId = ResourceIds2.printerStatusOpen;
               break;
            case PAUSED:
               resourceId = ResourceIds2.printerStatusPaused;
               break;
            case TOO_COLD:
               resourceId = ResourceIds2.printerStatusTooCold;
               break;
            case TOO_HOT:
               resourceId = ResourceIds2.printerStatusTooHot;
               break;
            case UNKNOWN:
               resourceId = ResourceIds2.printerStatusUnknown;
               break;
            // Any other status returns early, so the previous text stays on screen.
            default:
               return;
         }

         // Resolves the string through the view's own Resources, so the text follows that view's
         // configuration.
         textView.setText(textView.getResources().getString(resourceId));
      }
   }

   public static final void setProblemVisibility(View view, PrinterStatus2 status) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The set holds no null, so a null status falls to the GONE branch.
      if (CollectionsKt.contains(problemStatuses, status)) {
         view.setVisibility(View.VISIBLE);
      } else {
         // View.GONE, so the view also gives up its layout space, not just its drawing.
         view.setVisibility(View.GONE);
      }

   }

   public static final void setButtonVisibility(View view, PrintOption bottomButton) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(bottomButton, "bottomButton");
      int visibility;
      // NONE hides the button; CONTINUE and NEW_PRINT show it. The earlier null check throws
      // before a null could reach this switch.
      switch (bottomButton) {
         case NONE:
            visibility = View.GONE;
            break;
         case CONTINUE:
         case NEW_PRINT:
            visibility = View.VISIBLE;
            break;
         // Reached only for a PrintOption constant other than the three handled, and it throws
         // instead of leaving visibility unchanged.
         default:
            throw new NoWhenBranchMatchedException();
      }

      view.setVisibility(visibility);
   }

   public static final void setButtonText(TextView textView, PrintOption bottomButton) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      Intrinsics.checkNotNullParameter(bottomButton, "bottomButton");
      int resourceId;
      switch (bottomButton) {
         case NONE:
            // NONE returns without setting text, which pairs with setButtonVisibility hiding the
            // view for NONE.
            return;
         case CONTINUE:
            resourceId = ResourceIds2.continueButtonText;
            break;
         case NEW_PRINT:
            resourceId = ResourceIds2.newPrintButtonText;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      textView.setText(textView.getResources().getString(resourceId));
   }
}
