/*
 * Maps printers and printer states to display resources. getIcon picks a drawable by connection
 * type. getModelIcon narrows that to a model-specific drawable for Zebra and SATO printers.
 * getStatusMessage turns a PrinterStatus into a string resource id. Each falls back to a generic
 * result for values it does not list: an empty ShapeDrawable, ZEBRA_ICON or SATO_ICON, or the
 * not-ready message.
 */
package com.galneto.retail.dravavex.printer;

import app.factory2.SatoPrinterAdapter;

import app.resources.ActionIcons;
import resources.StringIds;

import printer.zebra.ZebraRfidPrinter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

public abstract class PrinterIcons {

    /**
     * NONE and any unlisted connection type give a new empty ShapeDrawable instead of a resource.
     * A null connection type throws NullPointerException at the switch.
     */
    public static Drawable getIcon(Context context, RfidPrinter printer) {
        switch (printer.getConnectionType()) {
            case ZEBRA:
                return ContextCompat.getDrawable(context, ActionIcons.ZEBRA_ICON);

            case SATO:
                return ContextCompat.getDrawable(context, ActionIcons.SATO_ICON);

            case SIMULATED:
                return ContextCompat.getDrawable(context, ActionIcons.SIMULATED_ICON);

            case NONE:
            default:
                return new ShapeDrawable();
        }
    }

    /**
     * The type check guards each cast. A printer reporting ZEBRA must be a ZebraRfidPrinter, and
     * one reporting SATO must be a SatoPrinterAdapter, or the cast throws ClassCastException. For
     * example, a ZEBRA printer whose model is ZT411R gets ZT411R_ICON, while an unlisted Zebra
     * model gets ZEBRA_ICON.
     */
    public static Drawable getModelIcon(Context context, RfidPrinter printer) {
        if (printer.getConnectionType() == Printer.ConnectionType.ZEBRA) {
            switch (((ZebraRfidPrinter) printer).getModel()) {
                case ZT410R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZT410R_ICON);

                case ZT411R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZT411R_ICON);

                case ZT420R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZT420R_ICON);

                case ZT421R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZT421R_ICON);

                case ZT610R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZT610R_ICON);

                case ZT620R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZT620R_ICON);

                case ZD500R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZD500R_ICON);

                case ZD621R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZD621R_ICON);

                case ZD611R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZD611R_ICON);

                case ZQ510R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZQ510R_ICON);

                case ZQ511R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZQ511R_ICON);

                case ZQ520R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZQ520R_ICON);

                case ZQ521R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZQ521R_ICON);

                case ZQ630R:
                    return ContextCompat.getDrawable(context, ActionIcons.ZQ630R_ICON);

                default:
                    return ContextCompat.getDrawable(context, ActionIcons.ZEBRA_ICON);
            }
        } else if (printer.getConnectionType() == Printer.ConnectionType.SATO) {
            switch (((SatoPrinterAdapter) printer).getModel()) {
                case CL4NX:
                    return ContextCompat.getDrawable(context, ActionIcons.CL4NX_ICON);

                case CL6NX:
                    return ContextCompat.getDrawable(context, ActionIcons.CL6NX_ICON);

                case CT4LX:
                    return ContextCompat.getDrawable(context, ActionIcons.CT4LX_ICON);

                // SATO models other than CL4NX, CL6NX and CT4LX get the generic SATO icon.
                default:
                    return ContextCompat.getDrawable(context, ActionIcons.SATO_ICON);
            }

        } else if (printer.getConnectionType() == Printer.ConnectionType.SIMULATED) {
            // A simulated printer has no model here, so it gets the same icon that getIcon gives
            // it.
            return ContextCompat.getDrawable(context, ActionIcons.SIMULATED_ICON);
        } else {
            // NONE and any other type give an empty ShapeDrawable, matching getIcon.
            return new ShapeDrawable();
        }
    }

    /**
     * Returns a string resource id, not text. NOT_READY and any unlisted status map to the
     * not-ready message. A null status throws NullPointerException at the switch.
     */
    public static int getStatusMessage(RfidPrinter.PrinterStatus status) {
        switch (status) {
            case READY:
                return StringIds.PRINTER_STATUS_READY;

            case PAUSED:
                return StringIds.PRINTER_STATUS_PAUSED;

            case OPEN:
                return StringIds.PRINTER_STATUS_OPEN;

            case OUT_OF_PAPER:
                return StringIds.PRINTER_STATUS_OUT_OF_PAPER;

            case OUT_OF_INK:
                return StringIds.PRINTER_STATUS_OUT_OF_INK;

            case TOO_COLD:
                return StringIds.PRINTER_STATUS_TOO_COLD;

            case TOO_HOT:
                return StringIds.PRINTER_STATUS_TOO_HOT;

            case BUFFER_FULL:
                return StringIds.PRINTER_STATUS_BUFFER_FULL;

            case MEDIA_ERROR:
                return StringIds.PRINTER_STATUS_MEDIA_ERROR;

            case NOT_READY:
            default:
                return StringIds.PRINTER_STATUS_NOT_READY;
        }
    }
}
