/*
 * Exposes whether reserving for peak and reserving for a customer are enabled, plus a count of how
 * many are on. Both flags are read once from SettingsRepository when the view model is built.
 * Callers signal either choice through two SingleLiveEvent triggers: the fire methods set them
 * through setNullValue, and observers reach them through the getters.
 */
package app.reserved;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import app.lifecycle.SingleLiveEvent;
import app.settings2.SettingsRepository;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.ArrayList;

public final class ReservationViewModel extends ViewModel {
    private final SingleLiveEvent customerTrigger;
    /**
     * Fixed at construction, so later settings changes are not reflected in this instance.
     */
    private final int enabledCount;
    private final boolean isCustomerEnabled;
    private final boolean isPeakEnabled;
    private final SingleLiveEvent peakTrigger;

    public ReservationViewModel(SettingsRepository settingsRepository) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.peakTrigger = new SingleLiveEvent();
        this.customerTrigger = new SingleLiveEvent();
        // The setting value is cast to Boolean and unboxed, so a null or non-Boolean value throws
        // during construction.
        this.isPeakEnabled = ((Boolean) settingsRepository.getSettingValue(Settings.IsReservedForPeakEnabled.INSTANCE)).booleanValue();
        this.isCustomerEnabled = ((Boolean) settingsRepository.getSettingValue(Settings.IsReservedForCustomerEnabled.INSTANCE)).booleanValue();
        // Counts the true flags: peak on and customer off gives 1, both on gives 2, neither gives
        // 0. The getters already return real values here because both fields were set just above.
        Iterable flags = CollectionsKt.listOf(new Boolean[]{Boolean.valueOf(isPeakEnabled()), Boolean.valueOf(isCustomerEnabled())});
        ArrayList enabledFlags = new ArrayList();
        for (Object flag : flags) {
            if (((Boolean) flag).booleanValue()) {
                enabledFlags.add(flag);
            }
        }
        this.enabledCount = enabledFlags.size();
    }

    public final SingleLiveEvent getCustomerTrigger() {
        return this.customerTrigger;
    }

    public final SingleLiveEvent getPeakTrigger() {
        return this.peakTrigger;
    }

    public final int getEnabledCount() {
        return this.enabledCount;
    }

    public final boolean isCustomerEnabled() {
        return this.isCustomerEnabled;
    }

    public final boolean isPeakEnabled() {
        return this.isPeakEnabled;
    }

    public final void fireCustomerTrigger() {
        this.customerTrigger.setNullValue();
    }

    public final void firePeakTrigger() {
        this.peakTrigger.setNullValue();
    }
}
