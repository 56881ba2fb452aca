/*
 * Classifies a battery percentage against inclusive thresholds: at most 25 is low and at most 10
 * is empty, so 10 counts as both.
 */
package com.galneto.retail.dravavex.readers;

public class BatteryMonitor {
    public static final int BATTERY_LEVEL_LOW = 25;

    static boolean isLowLevel(int batteryLevelPercent) {
        return batteryLevelPercent <= BATTERY_LEVEL_LOW;
    }

    public static boolean isEmptyLevel(int batteryLevelPercent) {
        return batteryLevelPercent <= 10;
    }
}
