package rfid.driver;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.HexUtils;

import rfid.selection.SelectionAction;
import rfid.selection.SelectionTarget;

public abstract class TagSelectionFactory {
    public static final RefillSkuRow createEpcSelection(byte[] epc, SelectionAction action) {
        Intrinsics.checkNotNullParameter(epc, "epc");
        Intrinsics.checkNotNullParameter(action, "action");
        // A bit offset of 32 skips the CRC and PC words at the start of the EPC bank, so the mask
        // begins at the first EPC bit.
        return new RefillSkuRow(CollectionsKt.listOf(new TagSelectionCriterion(MemoryBank2.EPC, 32, HexUtils.bitLength(epc), epc, action, SelectionTarget.SL)));
    }

    public static RefillSkuRow createEpcSelection$default(byte[] epc, SelectionAction action, int i, Object obj) {
        // Bit 2 marks action as omitted, and it then defaults to ASLINVA_NOTHING. Other bits of i
        // are ignored.
        if ((i & 2) != 0) {
            action = SelectionAction.ASLINVA_NOTHING;
        }
        return createEpcSelection(epc, action);
    }
}
