/*
 * Contract for an RFID reader as seen by callers. Operations such as connect, power on, configure,
 * start inventory, scan, read tags, clear, disconnect and the writes return ReactiveStream values.
 * Getters report identity, firmware and hardware details and state flags. It extends
 * ReaderConstants for the shared filter, mode and model types.
 */
package rfid5;

import app.action.ActionType;

import java.io.IOException;
import java.util.Set;

import reactive.ReactiveStream;

import reader2.FirmwareVersion;
import reader2.ReaderConstants;

import rfid.reader.Regulation2;

public interface RfidReader extends ReaderConstants {
    ReactiveStream clear();

    ReactiveStream configure(ReaderConstants.LabelFilter labelFilter, Set set);

    ReaderConstants.ReaderModel getState();

    ReactiveStream connect();

    void setConfig(ActionType actionType);

    ReactiveStream startInventory();

    /**
     * Declared to throw IOException and InterruptedException, so callers must handle both.
     */
    void restart() throws IOException, InterruptedException;

    ReactiveStream disconnect();

    FirmwareVersion getReaderInfo();

    String getHardwareVersion();

    String getFirmwareVersion();

    String getAddress();

    String getManufacturer();

    String getModel();

    String getName();

    RfidReaderInfo getDelegate();

    String getVersion();

    boolean isEnabled();

    boolean isConnected();

    boolean isPowered();

    boolean isScanning();

    ReactiveStream powerOn();

    ReactiveStream scan();

    ReaderConstants.ScanTarget getMode();

    Set getSupportedProtocols();

    Regulation2 getTimeout();

    ReactiveStream readTags();

    void setListener(ReaderConstants.NotificationSound notificationSound);

    void stop();

    /**
     * Unlike RfidReaderInfo.writeBlocks, which takes a String first argument, this form takes a
     * byte array.
     */
    ReactiveStream writeBlocks(byte[] bytes, long[] values);

    ReactiveStream writeData(String first, String second);
}
