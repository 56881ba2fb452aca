/*
 * Maps a ShipmentAction to a PrintOption: PRINT becomes NONE and INCOMING_SHIPMENTS becomes
 * CONTINUE.
 */
package app.print.selectquantities;

import app.print4.PrintOption;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import zaltenex.ShipmentAction;

public abstract class ShipmentActionMapper {
    public static final PrintOption toAction(ShipmentAction shipmentAction) {
        PrintOption printOption;

        Intrinsics.checkNotNullParameter(shipmentAction, "<this>");

        switch (shipmentAction) {
            case PRINT:
                printOption = PrintOption.NONE;
                break;
            case INCOMING_SHIPMENTS:
                printOption = PrintOption.CONTINUE;
                break;
            // Any other enum value throws NoWhenBranchMatchedException, so a new ShipmentAction
            // needs a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return printOption;
    }
}
