package app.network;

import Ok.o_2;

import androidx.lifecycle.D_2;

public abstract class DistinctBooleanLiveData extends D_2 {

    private Boolean lastValue;

    public final void updateValue(boolean value) {
        // The first call always reaches m, and later calls reach it only when the value changes.
        if (this.lastValue == null || !o_2.b(this.lastValue, Boolean.valueOf(value))) {
            this.lastValue = Boolean.valueOf(value);
            m(Boolean.valueOf(value));
        }
    }
}
