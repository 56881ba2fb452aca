/*
 * Read-only contract for a snapshot of reader state: connection and activity flags, mode and radio
 * settings such as channel, power and duty cycle, battery and environmental readings, counters,
 * and the current tags. Units and valid ranges are not fixed here, and getTags returns an untyped
 * List.
 */
package reader2;

import java.util.List;

/**
 * Describes the current status of the connected reader.
 *
 */
public interface ReaderStatusReport {

    boolean isConnected();

    boolean isReady();

    boolean isBusy();

    boolean isEnabled();

    boolean isScanning();

    int getMode();

    boolean isAutoMode();

    int getChannel();

    double getPowerLevel();

    double getDutyCycle();

    int getBeepVolume();

    boolean isTriggerPressed();

    double getVoltage();

    double getTemperature();

    boolean isCharging();

    int getBatteryPercent();

    double getDistance();

    double getSignalStrength();

    int getAntennaCount();

    boolean isLocked();

    double getCurrentLimit();

    double getSpeed();

    int getErrorCount();

    int getRetryCount();

    double getRangeMeters();

    double getGain();

    double getThreshold();

    List getTags();

}
