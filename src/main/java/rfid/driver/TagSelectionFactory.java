package rfid.driver;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.HexUtils;

import rfid.select.SelectAction2;
import rfid.select.SelectTarget2;

/**
 * Builds a selection with a single criterion that matches a full EPC in the EPC memory bank,
 * targeting SL. The $default variant supplies the default action when a caller omits it.
 */
public abstract class TagSelectionFactory {
    public static final TagSelectionCriteria createEpcSelection(byte[] epc, SelectAction2 action) {
        Intrinsics.checkNotNullParameter(epc, "epc");
        Intrinsics.checkNotNullParameter(action, "action");
        // The mask is the whole EPC, starting at bit 32 of the bank. Its length in bits comes from
        // HexUtils.bitLength of the same array.
        return new TagSelectionCriteria(CollectionsKt.listOf(new TagSelectionCriterion(MemoryBank2.EPC, 32, HexUtils.bitLength(epc), epc, action, SelectTarget2.SL)));
    }

    public static TagSelectionCriteria createEpcSelection$default(byte[] epc, SelectAction2 action, int mask, Object unused) {
        // Bit 2 marks action as omitted, and it then defaults to ASLINVA_NOTHING. Other bits of mask
        // are ignored.
        if ((mask & 2) != 0) {
            action = SelectAction2.ASLINVA_NOTHING;
        }
        return createEpcSelection(epc, action);
    }
}
