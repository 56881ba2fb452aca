/*
 * Turns numeric status codes returned by the reader into exceptions. The check methods log the
 * code, pass non-negative values through, and throw the exception that rfErrorFor or sdErrorFor
 * builds for a negative one; the String variants first parse text replies. The two tables cover
 * different code sets, and only rfErrorFor picks specific subclasses such as NotConnectedException
 * or TagAccessException, so callers can catch those only on the rf path. Throwing goes through
 * sneakyThrow, so no method declares the exception.
 */
package app.rfid.reader;

import com.galneto.retail.legacy.hal.rfid.driver.exception.CommunicationException;
import com.galneto.retail.legacy.hal.rfid.driver.exception.MemoryLockedException;
import com.galneto.retail.legacy.hal.rfid.driver.exception.NotConnectedException;
import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagAccessException;
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagTimeoutException;

import io.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ReaderResultChecker {

    /**
     * Positive codes return before the table lookup, so the positive entries of rfErrorFor never
     * apply here; -5, for example, throws NotConnectedException("SD_NOT_CONNECTED").
     */
    public static final int checkRfResult(int rfResult) {
        Logger.log("rfResult=" + rfResult);
        if (rfResult >= 0) return rfResult;

        RFIDReaderDeviceDriverException e = rfErrorFor(rfResult);
        if (e != null) throw sneakyThrow(e);
        return rfResult;
    }

    /**
     * Text that is not an integer is ignored without logging; numeric text goes through
     * checkRfResult, and its returned value is discarded.
     */
    public static final void checkRfResultString(String rfResult) {
        Intrinsics.checkNotNullParameter(rfResult, "rfResult");
        try {
            checkRfResult(Integer.parseInt(rfResult));
        } catch (NumberFormatException ignored) {
        }
    }

    public static final int checkSdResult(int sdResult) {
        Logger.log("sdResult=" + sdResult);
        if (sdResult >= 0) return sdResult;

        RFIDReaderDeviceDriverException e = sdErrorFor(sdResult);
        if (e != null) throw sneakyThrow(e);
        return sdResult;
    }

    /**
     * Unlike checkSdResult, this neither logs nor exempts positive numbers: any integer other than
     * 0 throws, so "5" throws with message UNKNOWN. The driver exception is not a
     * NumberFormatException, so the catch below does not swallow it.
     */
    public static final String checkSdResultString(String sdResult) {
        Intrinsics.checkNotNullParameter(sdResult, "sdResult");
        try {
            int code = Integer.parseInt(sdResult);
            RFIDReaderDeviceDriverException e = sdErrorFor(code);
            if (e != null) throw sneakyThrow(e);
        } catch (NumberFormatException e) {
            // Non-numeric text throws only when it contains "Timeout error" in exactly that case,
            // and the whole reply becomes the message; any other text is returned unchanged.
            if (StringsKt.contains(sdResult, "Timeout error", false)) {
                throw sneakyThrow(new RFIDReaderDeviceDriverException(sdResult));
            }
        }
        return sdResult;
    }

    /**
     * Maps a code to its exception; 0 gives null and any unlisted code gives a plain exception
     * with message UNKNOWN. The positive entries take effect only when this table is called
     * directly.
     */
    public static final RFIDReaderDeviceDriverException rfErrorFor(int code) {
        switch (code) {
            case 0:
                return null;
            case -1:
                return new RFIDReaderDeviceDriverException("OTHER_ERROR");
            case -2:
                return new RFIDReaderDeviceDriverException("ALREADY_OPENED");
            case -3:
                return new RFIDReaderDeviceDriverException("ARGUMENT_ERROR");
            case -4:
                return new RFIDReaderDeviceDriverException("OTHER_CMD_RUNNING_ERROR");
            // The subclass chosen here is the type a catch block sees; -5, -16 and -32 are the
            // only negative codes with a subclass.
            case -5:
                return new NotConnectedException("SD_NOT_CONNECTED");
            case -6:
                return new RFIDReaderDeviceDriverException("MODE_ERROR");
            case -7:
                return new RFIDReaderDeviceDriverException("READER_OR_COM_INTERFACE_STATUS_ERROR");
            case -8:
                return new RFIDReaderDeviceDriverException("DUP_CMD_ERROR");
            case -11:
                return new RFIDReaderDeviceDriverException("NOT_INVENTORY_STATE");
            case -12:
                return new RFIDReaderDeviceDriverException("LOW_BATTERY");
            case -13:
                return new RFIDReaderDeviceDriverException("FILE_IS_NOT_EXIST");
            case -14:
                return new RFIDReaderDeviceDriverException("CHARGING_STATE_ERROR");
            case -15:
                return new RFIDReaderDeviceDriverException("BLUETOOTH_NOT_ENABLED");
            case -16:
                return new CommunicationException("COMMUNICATION_ERROR");
            case -17:
                return new RFIDReaderDeviceDriverException("STOP_FAILED_TRY_AGAIN");
            case -32:
                return new TagTimeoutException("ACCESS_TIMEOUT");
            case -36:
                return new RFIDReaderDeviceDriverException("NOT_SUPPORTED_API");
            case -37:
                return new RFIDReaderDeviceDriverException("ERROR_HOTSWAP_STATE");
            // Among 1 to 15, codes 4 and 14 give MemoryLockedException, 13 gives
            // TagTimeoutException, and 3, 5, 6, 8, 9, 11 and 12 give TagAccessException.
            case 1:
                return new RFIDReaderDeviceDriverException("HANDLE_MISMATCH_ERROR");
            case 2:
                return new RFIDReaderDeviceDriverException("UNDEFINED");
            case 3:
                return new TagAccessException("MEMORY_OVERRUN");
            case 4:
                return new MemoryLockedException("MEMORY_LOCKED");
            case 5:
                return new TagAccessException("ZERO_KILL_PASSWORD");
            case 6:
                return new TagAccessException("TAG_LOST");
            case 7:
                return new RFIDReaderDeviceDriverException("COMMAND_FORMAT_ERROR");
            case 8:
                return new TagAccessException("READ_COUNT_INVALID");
            case 9:
                return new TagAccessException("OUT_OF_RETRIES");
            case 10:
                return new RFIDReaderDeviceDriverException("OPERATION_FAILED");
            case 11:
                return new TagAccessException("INSUFFICIENT_POWER");
            case 12:
                return new TagAccessException("CRC_ERROR_ON_TAG_RESPONSE");
            case 13:
                return new TagTimeoutException("NO_TAG_REPLY");
            case 14:
                return new MemoryLockedException("INVALID_PASSWORD");
            case 15:
                return new RFIDReaderDeviceDriverException("NONSPECIFIC_ERROR");
            default:
                return new RFIDReaderDeviceDriverException("UNKNOWN");
        }
    }

    /**
     * Same shape as rfErrorFor, but every entry is the base exception type, so -5, -16 and -32
     * carry the same messages without the subclasses. Codes -2, -11 and -17 are absent here and
     * become UNKNOWN, while -19 exists only here.
     */
    public static final RFIDReaderDeviceDriverException sdErrorFor(int code) {
        switch (code) {
            case 0:
                return null;
            case -1:
                return new RFIDReaderDeviceDriverException("OTHER_ERROR");
            case -3:
                return new RFIDReaderDeviceDriverException("ARGUMENT_ERROR");
            case -4:
                return new RFIDReaderDeviceDriverException("OTHER_CMD_RUNNING_ERROR");
            case -5:
                return new RFIDReaderDeviceDriverException("SD_NOT_CONNECTED");
            case -6:
                return new RFIDReaderDeviceDriverException("MODE_ERROR");
            case -7:
                return new RFIDReaderDeviceDriverException("READER_OR_COM_INTERFACE_STATUS_ERROR");
            case -8:
                return new RFIDReaderDeviceDriverException("DUP_CMD_ERROR");
            case -12:
                return new RFIDReaderDeviceDriverException("LOW_BATTERY");
            case -13:
                return new RFIDReaderDeviceDriverException("FILE_IS_NOT_EXIST");
            case -14:
                return new RFIDReaderDeviceDriverException("CHARGING_STATE_ERROR");
            case -15:
                return new RFIDReaderDeviceDriverException("BLUETOOTH_NOT_ENABLED");
            case -16:
                return new RFIDReaderDeviceDriverException("COMMUNICATION_ERROR");
            case -19:
                return new RFIDReaderDeviceDriverException("BT_NAME_LENGTH_ERROR");
            case -32:
                return new RFIDReaderDeviceDriverException("ACCESS_TIMEOUT");
            case -36:
                return new RFIDReaderDeviceDriverException("NOT_SUPPORTED_API");
            case -37:
                return new RFIDReaderDeviceDriverException("ERROR_HOTSWAP_STATE");
            default:
                return new RFIDReaderDeviceDriverException("UNKNOWN");
        }
    }

    // Throws the given exception without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the exception propagates unchanged
        // whether it is checked or not. The method never returns, and its RuntimeException return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
