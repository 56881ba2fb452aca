/*
 * Immutable value object that carries everything drawSwitchWithTextFilter needs for its two
 * switches: whether each row is visible, whether each switch is checked, and the callback each one
 * fires. Its equals and hashCode cover all six fields, callbacks included, and Compose uses them
 * to decide whether the views must recompose.
 */
package app.refill.filter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class RefillStoreSelectFilterViewsParams {
    /**
     * The two visibility flags drive the AnimatedVisibility around each switch row.
     */
    private final boolean relevantSizesSwitchVisibility;
    private final boolean orderSwitchVisibility;
    /**
     * The checked values shown by the switches. The views never change these, so an update needs
     * new params.
     */
    private final boolean relevantSizesSwitchState;
    private final boolean orderSwitchState;
    /**
     * Callbacks that receive the new checked value when the user toggles a switch.
     */
    private final Function1<Boolean, Unit> relevantSizesSwitch;
    private final Function1<Boolean, Unit> orderSwitch;

    /**
     * Only the callbacks are null-checked; the booleans are primitives.
     */
    public RefillStoreSelectFilterViewsParams(final boolean relevantSizesSwitchVisibility, final boolean orderSwitchVisibility, final boolean relevantSizesSwitchState, final boolean orderSwitchState, final Function1<? super Boolean, Unit> relevantSizesSwitch, final Function1<? super Boolean, Unit> orderSwitch) {
        Intrinsics.checkNotNullParameter(relevantSizesSwitch, "relevantSizesSwitch");
        Intrinsics.checkNotNullParameter(orderSwitch, "orderSwitch");
        this.relevantSizesSwitchVisibility = relevantSizesSwitchVisibility;
        this.orderSwitchVisibility = orderSwitchVisibility;
        this.relevantSizesSwitchState = relevantSizesSwitchState;
        this.orderSwitchState = orderSwitchState;
        this.relevantSizesSwitch = (Function1<Boolean, Unit>)relevantSizesSwitch;
        this.orderSwitch = (Function1<Boolean, Unit>)orderSwitch;
    }

    public final boolean getRelevantSizesSwitchVisibility() {
        return this.relevantSizesSwitchVisibility;
    }

    public final boolean getOrderSwitchVisibility() {
        return this.orderSwitchVisibility;
    }

    public final boolean getRelevantSizesSwitchState() {
        return this.relevantSizesSwitchState;
    }

    public final boolean getOrderSwitchState() {
        return this.orderSwitchState;
    }

    public final Function1<Boolean, Unit> getRelevantSizesSwitch() {
        return this.relevantSizesSwitch;
    }

    public final Function1<Boolean, Unit> getOrderSwitch() {
        return this.orderSwitch;
    }

    /**
     * Callbacks are compared with Intrinsics.areEqual, which is usually identity for lambdas, so
     * params that differ only by a newly created lambda are unequal.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RefillStoreSelectFilterViewsParams) {
            if (this.relevantSizesSwitchVisibility != ((RefillStoreSelectFilterViewsParams)other).relevantSizesSwitchVisibility) {
                return false;
            }
            if (this.orderSwitchVisibility != ((RefillStoreSelectFilterViewsParams)other).orderSwitchVisibility) {
                return false;
            }
            if (this.relevantSizesSwitchState != ((RefillStoreSelectFilterViewsParams)other).relevantSizesSwitchState) {
                return false;
            }
            if (this.orderSwitchState != ((RefillStoreSelectFilterViewsParams)other).orderSwitchState) {
                return false;
            }
            if (!Intrinsics.areEqual((Object)this.relevantSizesSwitch, (Object)((RefillStoreSelectFilterViewsParams)other).relevantSizesSwitch)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object)this.orderSwitch, (Object)((RefillStoreSelectFilterViewsParams)other).orderSwitch)) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier hash. For example, relevantSizesSwitchVisibility true (1231) and
     * orderSwitchVisibility false (1237) give 1231 * 31 + 1237 = 39398 after the first two steps.
     */
    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.relevantSizesSwitchVisibility);
        result = (result * 31 + Boolean.hashCode(this.orderSwitchVisibility));
        result = (result * 31 + Boolean.hashCode(this.relevantSizesSwitchState));
        result = (result * 31 + Boolean.hashCode(this.orderSwitchState));
        result = (result * 31 + this.relevantSizesSwitch.hashCode());
        result = (result * 31 + this.orderSwitch.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RefillStoreSelectFilterViewsParams(relevantSizesSwitchVisibility=" + this.relevantSizesSwitchVisibility + ", orderSwitchVisibility=" + this.orderSwitchVisibility + ", relevantSizesSwitchState=" + this.relevantSizesSwitchState + ", orderSwitchState=" + this.orderSwitchState + ", relevantSizesSwitch=" + this.relevantSizesSwitch + ", orderSwitch=" + this.orderSwitch + ')';
    }
}
