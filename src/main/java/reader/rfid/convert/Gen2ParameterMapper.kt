/*
 * Converts the reader's Gen2 inventory settings, select mode, session and target, into the SDK's
 * enums.
 */
package reader.rfid.convert;

import rfid.InventoryTarget;
import rfid.SelectMode;
import rfid.Session2;

import com.galneto.retail.idreader.epcgen2.Select;
import com.galneto.retail.idreader.epcgen2.Session;
import com.galneto.retail.idreader.epcgen2.Target;

public object Gen2ParameterMapper {

    public fun SelectMode.toSelect(): Select =
        when (this) {
            SelectMode.ALL -> Select.ANY
            SelectMode.ASSERTED -> Select.ASSERTED
            SelectMode.DEASSERTED -> Select.DEASSERTED
        }

    public fun Session2.toSession(): Session =
        when (this) {
            // Session2.A maps to S0 while the other sessions keep their numbers.
            Session2.A -> Session.S0
            Session2.S1 -> Session.S1
            Session2.S2 -> Session.S2
            Session2.S3 -> Session.S3
        }

    public fun InventoryTarget.toTarget(): Target =
        when (this) {
            InventoryTarget.A -> Target.A
            InventoryTarget.B -> Target.B
            // AB is sent as Target.B, the same as InventoryTarget.B, so the SDK side cannot tell
            // the two apart.
            InventoryTarget.AB -> Target.B
        }
}
