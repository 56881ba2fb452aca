/*
 * Boolean LiveData base whose updateValue posts only changes: the first call always posts, and
 * repeating the last posted value does nothing.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

public abstract class DistinctBooleanLiveData extends LiveData<Boolean> {

    private Boolean lastValue;

    public final void updateValue(boolean value) {
        if (this.lastValue == null || !Intrinsics.areEqual(this.lastValue, Boolean.valueOf(value))) {
            this.lastValue = Boolean.valueOf(value);
            postValue(Boolean.valueOf(value));
        }
    }
}
