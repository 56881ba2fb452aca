/*
 * Maps refill values to resource IDs: a RefillType selects a unit label and a list position
 * selects one of two icons, all through the single shared INSTANCE.
 */
package app.refill.store;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import refill3.RefillType;

import app.resources.ActionIcons;
import app.resources.UnitLabels;

public final class RefillLabels {
    /**
     * Single shared instance; the private constructor leaves this as the only way to reach the
     * methods.
     */
    public static final RefillLabels INSTANCE = new RefillLabels();

    private RefillLabels() {
    }

    /**
     * Only OPTION and ITEM are mapped; any other RefillType value reaches the default branch and
     * throws NoWhenBranchMatchedException, and a null argument fails the not-null check first.
     */
    public final int progressUnitResId(RefillType refillProgressUnit) {
        Intrinsics.checkNotNullParameter(refillProgressUnit, "refillProgressUnit");
        int resId;
        switch (refillProgressUnit) {
            case OPTION:
                resId = UnitLabels.option;
                break;
            case ITEM:
                resId = UnitLabels.item;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resId;
    }

    /**
     * Only position 0 gets ActionIcons.firstPosition; every other value, negative ones included,
     * gets otherPosition.
     */
    public final int labelResId(int position) {
        return position == 0 ? ActionIcons.firstPosition : ActionIcons.otherPosition;
    }
}
