/*
 * Abstraction for a location-settings check whose result is delivered later through the returned
 * LiveData.
 */
package app.location3;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface LocationSettingsProvider {
    @NotNull
    LiveData checkSettings();
}
