/*
 * Builds RFID inventory settings: two QueryParameters presets, and select parameters that match a
 * tag's EPC. A hex EPC is converted to bytes by HexUtils.hexToBytes and passed to
 * selectByEpcBytes. That method sets the EPC memory bank, the mask bytes and their bit length.
 * selectByEpcHexAsCommand wraps that single parameter in a FilterCriteria.
 */
package rfid.select;

import app.util.HexUtils;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import querysession.QueryParameters;

import rfid.reader.FilterCriteria;
import rfid.reader.MemoryBank2;
import rfid.reader.SelectParameter;

import rfid.SelectMode;
import rfid.Session2;
import rfid.InventoryTarget;

import rfid.select.SelectAction2;
import rfid.select.SelectTarget2;

public abstract class EpcSelectionKt {

    public static final QueryParameters assertedFilter() {

        // The two presets differ only in SelectMode, ASSERTED here and ALL below; every other
        // argument is passed identically.
        return new QueryParameters(Session2.A, SelectMode.ASSERTED, InventoryTarget.A, (short) 0, 8, null);
    }

    public static final QueryParameters allFilter() {

        return new QueryParameters(Session2.A, SelectMode.ALL, InventoryTarget.A, (short) 0, 8, null);
    }

    public static final SelectParameter selectByEpcHex(String epcHex, SelectAction2 selectAction) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        Intrinsics.checkNotNullParameter(selectAction, "selectAction");
        return selectByEpcBytes(HexUtils.hexToBytes(epcHex), selectAction);
    }

    public static final SelectParameter selectByEpcBytes(byte[] epcByteArray, SelectAction2 selectAction) {
        Intrinsics.checkNotNullParameter(epcByteArray, "epcByteArray");
        Intrinsics.checkNotNullParameter(selectAction, "selectAction");
        // The length argument is computed from the same byte array used as the mask, so the two
        // always agree; the target is always SL.
        return new SelectParameter(MemoryBank2.EPC, 32, HexUtils.bitLength(epcByteArray), epcByteArray, selectAction, SelectTarget2.SL);
    }

    public static final FilterCriteria selectByEpcHexAsCommand(String epcHex, SelectAction2 selectAction) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        Intrinsics.checkNotNullParameter(selectAction, "selectAction");
        return new FilterCriteria(CollectionsKt.listOf(selectByEpcHex(epcHex, selectAction)));
    }
}
