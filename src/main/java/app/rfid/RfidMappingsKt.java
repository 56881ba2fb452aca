/*
 * Translates between the app's reader types and the driver layer. Inventory responses become
 * EpcTag records with a hex-encoded EPC. Each enum mapper returns a fixed integer code and throws
 * NoWhenBranchMatchedException for any constant it does not list. Selection criteria are copied
 * one by one into a SelectionCriteriaList whose memory-bank values come from the memory-bank
 * mapper.
 */
package app.rfid;

import kotlin.jvm.internal.Intrinsics;

import app.util.HexUtils;

import app.rfid5.SelectionCriteriaList;

import reader2.EpcTag;

import rfid.driver.InventoryDriverResponse;
import rfid.driver.MemoryBank2;
import rfid.driver.TagSelectionCriteria;
import rfid.driver.TagSelectionCriterion;

import rfid.Session2;
import rfid.InventoryTarget;
import rfid.SelectMode;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class RfidMappingsKt {

    /**
     * The tag's timestamp is System.currentTimeMillis at the moment of this conversion, alongside
     * the response's EPC and RSSI.
     */
    public static final EpcTag toInventoryResult(InventoryDriverResponse inventoryDriverResponse) {
        Intrinsics.checkNotNullParameter(inventoryDriverResponse, "inventoryDriverResponse");
        return new EpcTag(HexUtils.bytesToHexDefault(inventoryDriverResponse.getEpc()), inventoryDriverResponse.getRssi(), System.currentTimeMillis());
    }

    /**
     * A gives 0 and B gives 1. The result starts at 1, so the B branch only breaks.
     */
    public static final int toTargetValue(InventoryTarget target) {
        Intrinsics.checkNotNullParameter(target, "target");
        int i = 1;
        switch (target) {
            case A:
                i = 0;
                break;
            case B:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * RESERVED gives 0, EPC 1, TID 2 and USER 3. The result starts at 1, so the EPC branch only
     * breaks.
     */
    public static final int toMemoryBankValue(MemoryBank2 memoryBank) {
        Intrinsics.checkNotNullParameter(memoryBank, "memoryBank");
        int i = 1;
        switch (memoryBank) {
            case RESERVED:
                i = 0;
                break;
            case EPC:
                break;
            case TID:
                i = 2;
                break;
            case USER:
                i = 3;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * ALL gives 1, DEASSERTED 2 and ASSERTED 3, so no constant maps to 0. The result starts at 1,
     * so the ALL branch only breaks.
     */
    public static final int toSelectValue(SelectMode select) {
        Intrinsics.checkNotNullParameter(select, "select");
        int i = 1;
        switch (select) {
            case ALL:
                break;
            case DEASSERTED:
                i = 2;
                break;
            case ASSERTED:
                i = 3;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * A gives 0, S1 1, S2 2 and S3 3. The result starts at 1, so the S1 branch only breaks.
     */
    public static final int toSessionValue(Session2 session) {
        Intrinsics.checkNotNullParameter(session, "session");
        int i = 1;
        switch (session) {
            case A:
                i = 0;
                break;
            case S1:
                break;
            case S2:
                i = 2;
                break;
            case S3:
                i = 3;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Makes one addCriterion call per criterion, in list order, and an empty criteria list gives
     * an empty result.
     */
    public static final SelectionCriteriaList toTagFilter(TagSelectionCriteria criteria) {
        Intrinsics.checkNotNullParameter(criteria, "criteria");
        SelectionCriteriaList selectionCriteriaList = new SelectionCriteriaList();
        for (TagSelectionCriterion tagSelectionCriterion : (List<TagSelectionCriterion>) criteria.getCriteria()) {
            // The mask is hex-encoded and its bit offset is converted with bitsToBytes. The mask
            // length is passed in bits unchanged, and the last argument is always 0.
            selectionCriteriaList.addCriterion(toMemoryBankValue(tagSelectionCriterion.getMemoryBank()), HexUtils.bytesToHexDefault(tagSelectionCriterion.getMask()), HexUtils.bitsToBytes(tagSelectionCriterion.getMaskOffsetBits()), tagSelectionCriterion.getMaskLengthBits(), 0);
        }
        return selectionCriteriaList;
    }
}
