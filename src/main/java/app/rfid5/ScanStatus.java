/*
 * Contract reporting whether the reader is scanning or busy.
 */
package app.rfid5;

public interface ScanStatus {
    boolean isScanning();

    boolean isBusy();
}
