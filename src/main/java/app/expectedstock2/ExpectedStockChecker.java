package app.expectedstock2;

import kotlin.collections.CollectionsKt;

import app.expectedstock3.ExpectedStockListModel;
import app.expectedstock3.ExpectedStockModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsRepository;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The purpose of this class is to check if the expected stock list is outdated based on a threshold that is configured in the settings.
 */
public final class ExpectedStockChecker {

    private final SettingsRepository settingsRepository;
    /**
     * Source of "now" in epoch milliseconds. Passing a fixed function makes isOutdated return the
     * same result for the same input.
     */
    private final Function0 currentTimeMillis;

    /**
     * @param settingsRepository The settings repository to read the threshold settings from.
     * @param getCurrentTimeMillis The function that returns the current time in milliseconds. This is usually {@link System#currentTimeMillis()}.
     */
    public ExpectedStockChecker(SettingsRepository settingsRepository, Function0 getCurrentTimeMillis) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(getCurrentTimeMillis, "getCurrentTimeMillis");
        this.settingsRepository = settingsRepository;
        this.currentTimeMillis = getCurrentTimeMillis;
    }

    public ExpectedStockChecker(SettingsRepository settingsRepository) {
        this(settingsRepository, CurrentTimeSource.INSTANCE);
    }

    /**
     * Default-argument constructor. When bit value 2 of mask is set, getCurrentTimeMillis is
     * ignored and the system clock is used instead.
     */
    public ExpectedStockChecker(SettingsRepository settingsRepository, Function0 getCurrentTimeMillis, int mask,
            DefaultConstructorMarker marker) {
        this(settingsRepository, (mask & 2) != 0 ? CurrentTimeSource.INSTANCE : getCurrentTimeMillis);
    }

    /**
     * Checks if the given timestamp is outdated, based on the configured threshold.
     *
     * @param time The timestamp to check, in epoch milliseconds.
     * @return True when the given date is before the current date minus the configured threshold, meaning the stock is outdated. False otherwise.
     */
    public final boolean isOutdated(long time) {
        // The threshold is read on every call, so a changed setting applies to the next check
        // without creating a new checker.
        long expectedStockThresholdInMillis = ((Number) settingsRepository.getSettingValue(
                Settings.ExpectedStockOutdatedTimestamp.INSTANCE
        )).longValue();

        // This is a strict comparison. Example: with now at 10000 and a threshold of 3000, a time
        // of 6999 is outdated but 7000 is not.
        return time < (((Number) currentTimeMillis.invoke()).longValue() - expectedStockThresholdInMillis);
    }

    /**
     * Checks if the given list is outdated, based on the configured threshold.
     * The most recent entry is checked; an empty list is checked against the current time.
     *
     * @param expectedStockListModel The list to check for outdatedness.
     * @return True when the list is considered outdated (based on the configured threshold in {@link Settings.ExpectedStockOutdatedTimestamp}).
     */
    public final boolean isListOutdated(ExpectedStockListModel expectedStockListModel) {
        Intrinsics.checkNotNullParameter(expectedStockListModel, "expectedStockListModel");
        Iterable expectedStock = (Iterable) expectedStockListModel.getExpectedStock();
        Collection times = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(expectedStock, 10));
        for (ExpectedStockModel expectedStockModel : (Iterable<ExpectedStockModel>) expectedStock) {
            // Each entry is reduced to its timestamp in epoch milliseconds, the unit isOutdated
            // expects.
            times.add(expectedStockModel.getTime().getTime());
        }
        Long maxTime = (Long) CollectionsKt.maxOrNull((Iterable<Long>) times);

        // When no time is found, the list is checked as if it was updated at the current moment.
        long time = maxTime != null ? maxTime.longValue() : ((Number) this.currentTimeMillis.invoke()).longValue();

        return isOutdated(time);
    }
}
