/*
 * Converts the RFID layer's enums and select filters into the integer codes and criteria lists
 * used by the Bluebird driver. Each enum mapper is a switch that returns a fixed code.
 * toFilterSpec combines memoryBankToInt and selectActionToInt with hex and bit-to-byte conversions
 * to build a SelectionCriteriaList. All methods are static and keep no state, so they can be
 * called in any order.
 */
package driver.bluebird;

import app.util.HexUtils;

import app.rfid5.SelectionCriteriaList;

import rfid.reader.FilterCriteria;
import rfid.reader.MemoryBank2;
import rfid.reader.SelectParameter;

import rfid.InventoryTarget;
import rfid.SelectMode;
import rfid.Session2;

import rfid.select.SelectAction2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Helpers to translate RFID enums and filter criteria to Bluebird reader values.
 */
public abstract class BluebirdRfidMappings {

    /**
     * Maps the four banks to 0 through 3 in the order RESERVED, EPC, TID, USER. A null argument
     * makes the switch itself throw NullPointerException, and the default branch is reached only
     * by a constant that is not listed here.
     */
    public static int memoryBankToInt(MemoryBank2 memoryBank) {
        switch (memoryBank) {
            case RESERVED:
                return 0;
            case EPC:
                return 1;
            case TID:
                return 2;
            case USER:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Codes start at 1: ALL is 1, DEASSERTED is 2 and ASSERTED is 3, so no mode maps to 0.
     */
    public static int selectToInt(SelectMode select) {
        switch (select) {
            case ALL:
                return 1;
            case DEASSERTED:
                return 2;
            case ASSERTED:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * AB shares code 0 with A, so the returned value cannot tell those two targets apart; only B
     * gives 1.
     */
    public static int targetToInt(InventoryTarget target) {
        switch (target) {
            case A:
                return 0;
            case B:
                return 1;
            case AB:
                return 0;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Codes 0 to 3 follow the case order A, S1, S2, S3.
     */
    public static int sessionToInt(Session2 session) {
        switch (session) {
            case A:
                return 0;
            case S1:
                return 1;
            case S2:
                return 2;
            case S3:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each of the eight listed actions gets its own code from 0 to 7, in the case order shown.
     */
    public static int selectActionToInt(SelectAction2 selectAction) {
        switch (selectAction) {
            case ASLINVA_DSLINVB:
                return 0;
            case ASLINVA_NOTHING:
                return 1;
            case NOTHING_DSLINVB:
                return 2;
            case NSLINVS_NOTHING:
                return 3;
            case DSLINVB_ASLINVA:
                return 4;
            case DSLINVB_NOTHING:
                return 5;
            case NOTHING_ASLINVA:
                return 6;
            case NOTHING_NSLINVS:
                return 7;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Adds one criterion per select parameter, in the order getSelectParameters returns them; an
     * empty parameter list yields an empty SelectionCriteriaList.
     */
    public static SelectionCriteriaList toFilterSpec(FilterCriteria criteria) {
        SelectionCriteriaList filter = new SelectionCriteriaList();
        for (SelectParameter param : criteria.getSelectParameters()) {
            // The mask offset is converted from bits to bytes while the mask length stays in bits,
            // and the mask bytes are passed as a hex string.
            filter.addCriterion(
                    memoryBankToInt(param.getMemoryBank()),
                    HexUtils.toHexString(param.getMask()),
                    HexUtils.bitsToBytes(param.getMaskOffsetBits()),
                    param.getMaskLengthBits(),
                    selectActionToInt(param.getSelectAction()));
        }
        return filter;
    }

    /**
     * Integer division truncates, so 17 bits at 8 bits per byte gives 2. A zero divisor throws
     * IllegalArgumentException rather than ArithmeticException.
     */
    public static int divideChecked(int bits, int bitsPerByte) {
        if (bitsPerByte == 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return bits / bitsPerByte;
    }
}
