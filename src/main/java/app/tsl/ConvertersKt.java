/*
 * Converts reader-side enums (memory bank, select mode, session, inventory target, select action,
 * select target), a boolean and a switch state into the app's setting enums and a TriggerEvent.
 * Each enum converter first rejects a null receiver through Kotlin's Intrinsics. It then reads the
 * value's ordinal from a table in WhenMappings to get a branch number, and returns the setting
 * chosen for that number. Any source constant with no entry in its table reads as 0 and takes the
 * NOT_SPECIFIED fallback. toSwitchEvent compares values with equals instead of using a table.
 */
package app.tsl;

import app.settings3.InventoriedSessionSetting;
import app.settings3.LockTypeSetting;
import app.settings3.MemoryBankSetting;
import app.settings3.SelectActionSetting;
import app.settings3.SessionSetting;
import app.settings3.SwitchStateSetting;
import app.settings3.TargetSetting;
import app.settings3.YesNoSetting;
import events.TriggerEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import rfid.InventoryTarget;
import rfid.select.SelectAction2;
import rfid.SelectMode;
import rfid.select.SelectTarget2;
import rfid.Session2;
import rfid.reader.MemoryBank2;

public abstract class ConvertersKt {

    /**
     * Holds six int arrays, one per source enum, each indexed by ordinal and sized to
     * values().length so that every ordinal is in range. The static block fills them once, giving
     * each listed constant a branch number counted from 1; unlisted slots keep Java's default of
     * 0.
     */
    public class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;
        public static final int[] $EnumSwitchMapping$2;
        public static final int[] $EnumSwitchMapping$3;
        public static final int[] $EnumSwitchMapping$4;
        public static final int[] $EnumSwitchMapping$5;

        static {
            // For example, TID's slot receives 3, so toMemoryBank takes its third branch and
            // returns TRANSPONDER_IDENTIFIER.
            int[] iArr = new int[MemoryBank2.values().length];
            $EnumSwitchMapping$0 = iArr;
            iArr[MemoryBank2.EPC.ordinal()] = 1;
            $EnumSwitchMapping$0[MemoryBank2.RESERVED.ordinal()] = 2;
            $EnumSwitchMapping$0[MemoryBank2.TID.ordinal()] = 3;
            $EnumSwitchMapping$0[MemoryBank2.USER.ordinal()] = 4;
            int[] iArr2 = new int[SelectMode.values().length];
            $EnumSwitchMapping$1 = iArr2;
            iArr2[SelectMode.ALL.ordinal()] = 1;
            $EnumSwitchMapping$1[SelectMode.ASSERTED.ordinal()] = 2;
            $EnumSwitchMapping$1[SelectMode.DEASSERTED.ordinal()] = 3;
            int[] iArr3 = new int[Session2.values().length];
            $EnumSwitchMapping$2 = iArr3;
            iArr3[Session2.A.ordinal()] = 1;
            $EnumSwitchMapping$2[Session2.S1.ordinal()] = 2;
            $EnumSwitchMapping$2[Session2.S2.ordinal()] = 3;
            $EnumSwitchMapping$2[Session2.S3.ordinal()] = 4;
            int[] iArr4 = new int[InventoryTarget.values().length];
            $EnumSwitchMapping$3 = iArr4;
            iArr4[InventoryTarget.A.ordinal()] = 1;
            $EnumSwitchMapping$3[InventoryTarget.B.ordinal()] = 2;
            $EnumSwitchMapping$3[InventoryTarget.AB.ordinal()] = 3;
            int[] iArr5 = new int[SelectAction2.values().length];
            $EnumSwitchMapping$4 = iArr5;
            // The eight SelectAction2 entries are numbered 1 to 8 in the same order as the case
            // labels in toSelectAction, so the order here and those cases must change together.
            iArr5[SelectAction2.ASLINVA_DSLINVB.ordinal()] = 1;
            $EnumSwitchMapping$4[SelectAction2.ASLINVA_NOTHING.ordinal()] = 2;
            $EnumSwitchMapping$4[SelectAction2.NOTHING_DSLINVB.ordinal()] = 3;
            $EnumSwitchMapping$4[SelectAction2.NSLINVS_NOTHING.ordinal()] = 4;
            $EnumSwitchMapping$4[SelectAction2.DSLINVB_ASLINVA.ordinal()] = 5;
            $EnumSwitchMapping$4[SelectAction2.DSLINVB_NOTHING.ordinal()] = 6;
            $EnumSwitchMapping$4[SelectAction2.NOTHING_ASLINVA.ordinal()] = 7;
            $EnumSwitchMapping$4[SelectAction2.NOTHING_NSLINVS.ordinal()] = 8;
            int[] iArr6 = new int[SelectTarget2.values().length];
            $EnumSwitchMapping$5 = iArr6;
            iArr6[SelectTarget2.INVENTORIED_SESSION_0.ordinal()] = 1;
            $EnumSwitchMapping$5[SelectTarget2.INVENTORIED_SESSION_1.ordinal()] = 2;
            $EnumSwitchMapping$5[SelectTarget2.INVENTORIED_SESSION_2.ordinal()] = 3;
            $EnumSwitchMapping$5[SelectTarget2.INVENTORIED_SESSION_3.ordinal()] = 4;
            $EnumSwitchMapping$5[SelectTarget2.SL.ordinal()] = 5;
        }
    }

    /**
     * Maps EPC to ELECTRONIC_PRODUCT_CODE, RESERVED to RESERVED, TID to TRANSPONDER_IDENTIFIER and
     * USER to USER.
     */
    public static final MemoryBankSetting toMemoryBank(MemoryBank2 memoryBank2) {
        // Throws if the receiver is null, before ordinal() is called on it.
        Intrinsics.checkNotNullParameter(memoryBank2, "<this>");
        int i = WhenMappings.$EnumSwitchMapping$0[memoryBank2.ordinal()];
        if (i == 1) {
            MemoryBankSetting memoryBankSetting = MemoryBankSetting.ELECTRONIC_PRODUCT_CODE;
            // Throws if the static constant reads as null; the string only names the expression in
            // the error message.
            Intrinsics.checkNotNullExpressionValue(memoryBankSetting, "ELECTRONIC_PRODUCT_CODE");
            return memoryBankSetting;
        } else if (i == 2) {
            MemoryBankSetting memoryBankSetting2 = MemoryBankSetting.RESERVED;
            Intrinsics.checkNotNullExpressionValue(memoryBankSetting2, "RESERVED");
            return memoryBankSetting2;
        } else if (i == 3) {
            MemoryBankSetting memoryBankSetting3 = MemoryBankSetting.TRANSPONDER_IDENTIFIER;
            Intrinsics.checkNotNullExpressionValue(memoryBankSetting3, "TRANSPONDER_IDENTIFIER");
            return memoryBankSetting3;
        } else if (i != 4) {
            MemoryBankSetting memoryBankSetting4 = MemoryBankSetting.NOT_SPECIFIED;
            Intrinsics.checkNotNullExpressionValue(memoryBankSetting4, "NOT_SPECIFIED");
            return memoryBankSetting4;
        } else {
            MemoryBankSetting memoryBankSetting5 = MemoryBankSetting.USER;
            Intrinsics.checkNotNullExpressionValue(memoryBankSetting5, "USER");
            return memoryBankSetting5;
        }
    }

    /**
     * ALL, ASSERTED and DEASSERTED (branches 1 to 3) each return LockTypeSetting.ALL. Only a mode
     * without a table entry, whose branch number is 0, gives NOT_SPECIFIED.
     */
    public static final LockTypeSetting toLockType2(SelectMode selectMode) {
        Intrinsics.checkNotNullParameter(selectMode, "<this>");
        int i = WhenMappings.$EnumSwitchMapping$1[selectMode.ordinal()];
        if (i == 1) {
            LockTypeSetting lockTypeSetting = LockTypeSetting.ALL;
            Intrinsics.checkNotNullExpressionValue(lockTypeSetting, "ALL");
            return lockTypeSetting;
        } else if (i == 2) {
            LockTypeSetting lockTypeSetting2 = LockTypeSetting.ALL;
            Intrinsics.checkNotNullExpressionValue(lockTypeSetting2, "ALL");
            return lockTypeSetting2;
        } else if (i != 3) {
            LockTypeSetting lockTypeSetting3 = LockTypeSetting.NOT_SPECIFIED;
            Intrinsics.checkNotNullExpressionValue(lockTypeSetting3, "NOT_SPECIFIED");
            return lockTypeSetting3;
        } else {
            LockTypeSetting lockTypeSetting4 = LockTypeSetting.ALL;
            Intrinsics.checkNotNullExpressionValue(lockTypeSetting4, "ALL");
            return lockTypeSetting4;
        }
    }

    /**
     * Maps A to SESSION_0 and S1, S2 and S3 to SESSION_1, SESSION_2 and SESSION_3. The fallback
     * check again comes before the last mapped case.
     */
    public static final SessionSetting toSession(Session2 session2) {
        Intrinsics.checkNotNullParameter(session2, "<this>");
        int i = WhenMappings.$EnumSwitchMapping$2[session2.ordinal()];
        if (i == 1) {
            SessionSetting sessionSetting = SessionSetting.SESSION_0;
            Intrinsics.checkNotNullExpressionValue(sessionSetting, "SESSION_0");
            return sessionSetting;
        } else if (i == 2) {
            SessionSetting sessionSetting2 = SessionSetting.SESSION_1;
            Intrinsics.checkNotNullExpressionValue(sessionSetting2, "SESSION_1");
            return sessionSetting2;
        } else if (i == 3) {
            SessionSetting sessionSetting3 = SessionSetting.SESSION_2;
            Intrinsics.checkNotNullExpressionValue(sessionSetting3, "SESSION_2");
            return sessionSetting3;
        } else if (i != 4) {
            SessionSetting sessionSetting4 = SessionSetting.NOT_SPECIFIED;
            Intrinsics.checkNotNullExpressionValue(sessionSetting4, "NOT_SPECIFIED");
            return sessionSetting4;
        } else {
            SessionSetting sessionSetting5 = SessionSetting.SESSION_3;
            Intrinsics.checkNotNullExpressionValue(sessionSetting5, "SESSION_3");
            return sessionSetting5;
        }
    }

    /**
     * A and B map to the matching TargetSetting. Both AB (branch 3) and an unmapped target return
     * NOT_SPECIFIED. The constants are returned without the non-null check used in the other
     * converters.
     */
    public static final TargetSetting toTarget(InventoryTarget inventoryTarget) {
        Intrinsics.checkNotNullParameter(inventoryTarget, "<this>");
        int i = WhenMappings.$EnumSwitchMapping$3[inventoryTarget.ordinal()];
        if (i == 1) {
            return TargetSetting.A;
        }
        if (i == 2) {
            return TargetSetting.B;
        }
        if (i != 3) {
            return TargetSetting.NOT_SPECIFIED;
        }
        return TargetSetting.NOT_SPECIFIED;
    }

    /**
     * Each case number matches the table filled for SelectAction2; for example, NOTHING_NSLINVS
     * holds 8 and returns NOTHING_NOTHING_NOT_TOGGLE_TOGGLE. The default case covers the 0 of any
     * unmapped action.
     */
    public static final SelectActionSetting toSelectAction(SelectAction2 selectAction2) {
        Intrinsics.checkNotNullParameter(selectAction2, "<this>");
        switch (WhenMappings.$EnumSwitchMapping$4[selectAction2.ordinal()]) {
            case 1:
                SelectActionSetting selectActionSetting = SelectActionSetting.ASSERT_SET_A_NOT_DEASSERT_SET_B;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting, "ASSERT_SET_A_NOT_DEASSERT_SET_B");
                return selectActionSetting;
            case 2:
                SelectActionSetting selectActionSetting2 = SelectActionSetting.ASSERT_SET_A_NOT_NOTHING_NOTHING;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting2, "ASSERT_SET_A_NOT_NOTHING_NOTHING");
                return selectActionSetting2;
            case 3:
                SelectActionSetting selectActionSetting3 = SelectActionSetting.NOTHING_NOTHING_NOT_DEASSERT_SET_B;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting3, "NOTHING_NOTHING_NOT_DEASSERT_SET_B");
                return selectActionSetting3;
            case 4:
                SelectActionSetting selectActionSetting4 = SelectActionSetting.TOGGLE_TOGGLE_NOT_NOTHING_NOTHING;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting4, "TOGGLE_TOGGLE_NOT_NOTHING_NOTHING");
                return selectActionSetting4;
            case 5:
                SelectActionSetting selectActionSetting5 = SelectActionSetting.DEASSERT_SET_B_NOT_ASSERT_SET_A;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting5, "DEASSERT_SET_B_NOT_ASSERT_SET_A");
                return selectActionSetting5;
            case 6:
                SelectActionSetting selectActionSetting6 = SelectActionSetting.DEASSERT_SET_B_NOT_NOTHING_NOTHING;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting6, "DEASSERT_SET_B_NOT_NOTHING_NOTHING");
                return selectActionSetting6;
            case 7:
                SelectActionSetting selectActionSetting7 = SelectActionSetting.NOTHING_NOTHING_NOT_ASSERT_SET_A;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting7, "NOTHING_NOTHING_NOT_ASSERT_SET_A");
                return selectActionSetting7;
            case 8:
                SelectActionSetting selectActionSetting8 = SelectActionSetting.NOTHING_NOTHING_NOT_TOGGLE_TOGGLE;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting8, "NOTHING_NOTHING_NOT_TOGGLE_TOGGLE");
                return selectActionSetting8;
            default:
                SelectActionSetting selectActionSetting9 = SelectActionSetting.NOT_SPECIFIED;
                Intrinsics.checkNotNullExpressionValue(selectActionSetting9, "NOT_SPECIFIED");
                return selectActionSetting9;
        }
    }

    /**
     * INVENTORIED_SESSION_0 to INVENTORIED_SESSION_3 map to SESSION_0 to SESSION_3, and SL (branch
     * 5) maps to SELECTED.
     */
    public static final InventoriedSessionSetting toInventoriedSession(SelectTarget2 selectTarget2) {
        Intrinsics.checkNotNullParameter(selectTarget2, "<this>");
        int i = WhenMappings.$EnumSwitchMapping$5[selectTarget2.ordinal()];
        if (i == 1) {
            InventoriedSessionSetting inventoriedSessionSetting = InventoriedSessionSetting.SESSION_0;
            Intrinsics.checkNotNullExpressionValue(inventoriedSessionSetting, "SESSION_0");
            return inventoriedSessionSetting;
        } else if (i == 2) {
            InventoriedSessionSetting inventoriedSessionSetting2 = InventoriedSessionSetting.SESSION_1;
            Intrinsics.checkNotNullExpressionValue(inventoriedSessionSetting2, "SESSION_1");
            return inventoriedSessionSetting2;
        } else if (i == 3) {
            InventoriedSessionSetting inventoriedSessionSetting3 = InventoriedSessionSetting.SESSION_2;
            Intrinsics.checkNotNullExpressionValue(inventoriedSessionSetting3, "SESSION_2");
            return inventoriedSessionSetting3;
        } else if (i == 4) {
            InventoriedSessionSetting inventoriedSessionSetting4 = InventoriedSessionSetting.SESSION_3;
            Intrinsics.checkNotNullExpressionValue(inventoriedSessionSetting4, "SESSION_3");
            return inventoriedSessionSetting4;
        } else if (i != 5) {
            InventoriedSessionSetting inventoriedSessionSetting5 = InventoriedSessionSetting.NOT_SPECIFIED;
            Intrinsics.checkNotNullExpressionValue(inventoriedSessionSetting5, "NOT_SPECIFIED");
            return inventoriedSessionSetting5;
        } else {
            InventoriedSessionSetting inventoriedSessionSetting6 = InventoriedSessionSetting.SELECTED;
            Intrinsics.checkNotNullExpressionValue(inventoriedSessionSetting6, "SELECTED");
            return inventoriedSessionSetting6;
        }
    }

    /**
     * True returns YES, and false skips the block and returns NO. The argument is a primitive, so
     * no null check is made.
     */
    public static final YesNoSetting toYesNo(boolean z) {
        if (z) {
            if (z) {
                YesNoSetting yesNoSetting = YesNoSetting.YES;
                Intrinsics.checkNotNullExpressionValue(yesNoSetting, "YES");
                return yesNoSetting;
            }
            throw new NoWhenBranchMatchedException();
        }
        YesNoSetting yesNoSetting2 = YesNoSetting.NO;
        Intrinsics.checkNotNullExpressionValue(yesNoSetting2, "NO");
        return yesNoSetting2;
    }

    /**
     * Short and long presses both yield an event in the PRESSED state, and RELEASED yields one in
     * the RELEASED state. Each call builds a new TriggerEvent with the same trailing constructor
     * arguments. UNKNOWN, and any value matching none of the checks, throws IllegalStateException.
     */
    public static final TriggerEvent toSwitchEvent(SwitchStateSetting switchStateSetting) {
        Intrinsics.checkNotNullParameter(switchStateSetting, "<this>");
        if (Intrinsics.areEqual(switchStateSetting, SwitchStateSetting.PRESSED_SHORT)) {
            return new TriggerEvent(TriggerEvent.TriggerState.PRESSED, 0, 2, null);
        }
        if (Intrinsics.areEqual(switchStateSetting, SwitchStateSetting.PRESSED_LONG)) {
            return new TriggerEvent(TriggerEvent.TriggerState.PRESSED, 0, 2, null);
        }
        if (Intrinsics.areEqual(switchStateSetting, SwitchStateSetting.RELEASED)) {
            return new TriggerEvent(TriggerEvent.TriggerState.RELEASED, 0, 2, null);
        }
        if (Intrinsics.areEqual(switchStateSetting, SwitchStateSetting.UNKNOWN)) {
            throw new IllegalStateException("Unknown SwitchState".toString());
        }
        throw new IllegalStateException("Unknown SwitchState".toString());
    }
}
