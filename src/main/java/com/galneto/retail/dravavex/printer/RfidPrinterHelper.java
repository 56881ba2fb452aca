/*
 * Maps printers and their statuses to drawables and string resources for display. getPrinterIcon
 * picks a brand-level icon by type, and getPrinterImage refines it to a model picture where the
 * model has one. getStatusMessageResId turns a printer status into a message resource id. Every
 * lookup has a fallback, so unrecognised values still yield something to show.
 */
package com.galneto.retail.dravavex.printer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import androidx.core.content.ContextCompat;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.printer.RfidPrinter.Status;
import com.galneto.retail.dravavex.printer.RfidPrinterParameters.Type;
import com.galneto.retail.dravavex.printer.sato.SatoPrinterAdapter;
import com.galneto.retail.dravavex.printer.zebra.ZebraRfidPrinter;

public class RfidPrinterHelper {

   /**
    * NONE and any type not listed get an empty ShapeDrawable rather than null.
    */
   public static Drawable getPrinterIcon(Context context, RfidPrinter printer) {
      switch (printer.getType()) {
         case ZEBRA:
            return ContextCompat.getDrawable(context, R.drawable.zebra_unknown);
         case SATO:
            return ContextCompat.getDrawable(context, R.drawable.sato_unknown);
         case SIMULATED:
            return ContextCompat.getDrawable(context, R.drawable.printer_simulated);
         case NONE:
         default:
            return new ShapeDrawable();
      }
   }

   /**
    * Only ZEBRA and SATO consult the model; SIMULATED returns the same drawable as its icon.
    */
   public static Drawable getPrinterImage(Context context, RfidPrinter printer) {
      if (printer.getType() == Type.ZEBRA) {
         // The cast assumes any printer reporting ZEBRA is a ZebraRfidPrinter; another class with
         // that type throws ClassCastException.
         switch (((ZebraRfidPrinter)printer).getModel()) {
            case ZT610R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazt610);
            case ZT411R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazt411);
            case ZT420R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazt420);
            case ZT421R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazt421);
            case ZT620R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazt620);
            case ZQ520R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazq520);
            case ZQ521R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazq521);
            case ZQ630R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazq630);
            case ZD500R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazd500);
            case ZD621R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazd621);
            case ZT410R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazt410);
            case ZQ510R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazq510);
            case ZQ511R:
               return ContextCompat.getDrawable(context, R.drawable.zebrazq511);
            // Models without their own picture fall back to the same generic Zebra drawable that
            // getPrinterIcon uses.
            default:
               return ContextCompat.getDrawable(context, R.drawable.zebra_unknown);
         }
      } else if (printer.getType() == Type.SATO) {
         // The same holds for SATO: the printer must be a SatoPrinterAdapter for this cast to
         // succeed.
         switch (((SatoPrinterAdapter)printer).getModel()) {
            case CL4NX:
               return ContextCompat.getDrawable(context, R.drawable.satocl4nx);
            case CL6NX:
               return ContextCompat.getDrawable(context, R.drawable.satocl6nx);
            case CT4LX:
               return ContextCompat.getDrawable(context, R.drawable.satoct4lx);
            // Sato models without a case reuse the generic Sato icon.
            default:
               return ContextCompat.getDrawable(context, R.drawable.sato_unknown);
         }
      } else if (printer.getType() == Type.SIMULATED) {
         return ContextCompat.getDrawable(context, R.drawable.printer_simulated);
      } else {
         return new ShapeDrawable();
      }
   }

   /**
    * Switching on a null status throws NullPointerException; NOT_READY and any status without its
    * own case map to the not-ready message.
    */
   public static int getStatusMessageResId(Status status) {
      switch (status) {
         case READY:
            return R.string.status_printer_status_message_ready;
         case PAUSED:
            return R.string.status_printer_status_message_paused;
         case OPEN:
            return R.string.status_printer_status_message_open;
         case OUT_OF_PAPER:
            return R.string.status_printer_status_message_out_of_paper;
         case OUT_OF_INK:
            return R.string.status_printer_status_message_out_of_ink;
         case TOO_COLD:
            return R.string.status_printer_status_message_too_cold;
         case TOO_HOT:
            return R.string.status_printer_status_message_too_hot;
         case BUFFER_FULL:
            return R.string.status_printer_status_message_buffer_full;
         case MEDIA_ERROR:
            return R.string.status_printer_status_message_media_error;
         case NOT_READY:
         default:
            return R.string.status_printer_status_message_not_ready;
      }
   }
}
