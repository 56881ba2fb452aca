/*
 * Returns a new LiveData on every call and never sets a value on it, so observers receive nothing.
 */
package app.location3;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class NoOpLocationSettingsProvider implements LocationSettingsProvider {
    @Override
    @NotNull
    public MutableLiveData checkSettings() {
        return new MutableLiveData();
    }
}
