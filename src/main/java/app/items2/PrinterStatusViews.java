/*
 * Binding helpers that show a PrinterStatus as text and as an icon. Both treat a null status as
 * UNKNOWN and map each of the thirteen statuses through a switch, throwing
 * NoWhenBranchMatchedException for any constant the switch does not list. The text mapping gives
 * every status its own string, while icons group them.
 */
package app.items2;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.printer4.PrinterStatus;
import app.resources.ActionIcons;
import app.resources.ResourceIds2;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PrinterStatusViews {
   public static final PrinterStatusViews INSTANCE = new PrinterStatusViews();
   /**
    * Loads the drawable for a view and resource id; static and non-final, so every later
    * setStatusIcon call goes through whatever function is stored here.
    */
   private static Function2 iconResolver;
   public static final int iconSize = 8;

   private PrinterStatusViews() {
   }

   public static final void setStatusText(TextView textView, PrinterStatus status) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      // Null is shown exactly like an explicit UNKNOWN status.
      if (status == null) {
         status = PrinterStatus.UNKNOWN;
      }

      int textRes;
      switch(status) {
      case READY:
         textRes = ResourceIds2.STATUS_READY;
         break;
      case TOO_COLD:
         textRes = ResourceIds2.STATUS_TOO_COLD;
         break;
      case PRINTING:
         textRes = ResourceIds2.STATUS_PRINTING;
         break;
      case PAUSED:
         textRes = ResourceIds2.STATUS_PAUSED;
         break;
      case BUFFER_FULL:
         textRes = ResourceIds2.STATUS_BUFFER_FULL;
         break;
      case DISCONNECTED:
         textRes = ResourceIds2.STATUS_DISCONNECTED;
         break;
      case MEDIA_ERROR:
         textRes = ResourceIds2.STATUS_MEDIA_ERROR;
         break;
      case NOT_READY:
         textRes = ResourceIds2.STATUS_NOT_READY;
         break;
      case OPEN:
         textRes = ResourceIds2.STATUS_OPEN;
         break;
      case OUT_OF_PAPER:
         textRes = ResourceIds2.STATUS_OUT_OF_PAPER;
         break;
      case OUT_OF_INK:
         textRes = ResourceIds2.STATUS_OUT_OF_INK;
         break;
      case TOO_HOT:
         textRes = ResourceIds2.STATUS_TOO_HOT;
         break;
      case UNKNOWN:
         textRes = ResourceIds2.STATUS_UNKNOWN;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      // Resolves the string through the view's own resources, so it follows the view's current
      // locale and configuration.
      String text = textView.getResources().getString(textRes);
      textView.setText((CharSequence)text);
   }

   public static final void setStatusIcon(AppCompatImageView imageView, PrinterStatus status) {
      Intrinsics.checkNotNullParameter(imageView, "imageView");
      if (status == null) {
         status = PrinterStatus.UNKNOWN;
      }

      int iconRes;
      switch(status) {
      case READY:
         iconRes = ActionIcons.ICON_READY;
         break;
      // TOO_COLD shares the printing icon, while its text stays distinct.
      case TOO_COLD:
      case PRINTING:
         iconRes = ActionIcons.ICON_PRINTING;
         break;
      case PAUSED:
         iconRes = ActionIcons.ICON_PAUSED;
         break;
      // These nine statuses, including every error state, share the unknown icon; only the text
      // tells them apart.
      case BUFFER_FULL:
      case DISCONNECTED:
      case MEDIA_ERROR:
      case NOT_READY:
      case OPEN:
      case OUT_OF_PAPER:
      case OUT_OF_INK:
      case TOO_HOT:
      case UNKNOWN:
         iconRes = ActionIcons.ICON_UNKNOWN;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      // Receives the resource id boxed as an Integer, which the resolver unboxes through Number.
      Drawable icon = (Drawable)iconResolver.invoke(imageView, iconRes);
      imageView.setImageDrawable(icon);
   }

   static {
      iconResolver = new Function2() {
         public final Object invoke(Object view, Object drawableRes) {
            AppCompatImageView imageView = (AppCompatImageView)view;
            Intrinsics.checkNotNullParameter(imageView, "view");
            // AppCompatResources loads the drawable with the compat resource loader, using the
            // image view's own context.
            return AppCompatResources.getDrawable(imageView.getContext(), ((Number)drawableRes).intValue());
         }
      };
   }
}
