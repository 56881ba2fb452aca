/*
 * Reader description on the flow side. It offers the same operations as RfidReader but returns
 * DataStream, adds LiveData for connection and status, and has two write calls that take a
 * Continuation and return Object, the calling shape of Kotlin suspend functions.
 * RfidReaderInfoDefaults holds static helpers that work only through this interface.
 */
package rfid5;

import androidx.lifecycle.LiveData;

import app.action.ActionType;

import java.io.IOException;
import java.util.Set;

import kotlin.coroutines.Continuation;

import reader2.FirmwareVersion;
import reader2.ReaderConstants;

import rfid.reader.Regulation2;

import stream.DataStream;

public interface RfidReaderInfo extends ReaderConstants {

    abstract class RfidReaderInfoDefaults {
        public static String getShortSuffix(RfidReaderInfo rfidReaderInfo) {
            // Returns the last three characters of the model when it is longer than three,
            // otherwise empty: "AB1234" gives "234", and "XYZ" gives "". A null model throws.
            return rfidReaderInfo.getModel().length() > 3 ? rfidReaderInfo.getModel().substring(rfidReaderInfo.getModel().length() - 3) : "";
        }

        public static boolean supportsFirmware(RfidReaderInfo rfidReaderInfo) {
            // Returns true for every reader, regardless of its details.
            return true;
        }
    }

    void restart() throws IOException, InterruptedException;

    LiveData observeConnect();

    LiveData observeStatus();

    DataStream clearFlow();

    DataStream configureFlow(ReaderConstants.LabelFilter labelFilter, Set set);

    DataStream disconnectFlow();

    FirmwareVersion getReaderInfo();

    String getHardwareRevision();

    String getFirmwareVersion();

    String getAddress();

    String getManufacturer();

    String getModel();

    String getName();

    RfidReader getReader();

    ReaderConstants.ReaderModel getState();

    String getVersion();

    boolean isEnabled();

    boolean isConnected();

    boolean isInventoryRunning();

    boolean isPowerOn();

    boolean isScanActive();

    DataStream powerOnFlow();

    DataStream scanFlow();

    ReaderConstants.ScanTarget getMode();

    Set getSupportedProtocols();

    Regulation2 getTimeout();

    DataStream startInventoryFlow();

    void setConfig(ActionType actionType);

    void setListener(ReaderConstants.NotificationSound notificationSound);

    void stop();

    Object writeBlocks(String value, long[] values, Continuation continuation);

    Object writeData(String first, String second, Continuation continuation);
}
