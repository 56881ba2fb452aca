/*
 * Converts numeric and textual result codes from reader calls into driver exceptions.
 * checkRfResult and checkStatusCode pass non-negative values straight back and, for negative ones,
 * build an exception with createRfException or createException and throw it; checkSdResult applies
 * createException to numeric text and a substring test to text with letters. createRfException
 * also covers tag-level codes 1 to 15 and uses specialised subclasses, while createException gives
 * only the base type. All throwing goes through sneakyThrow.
 */
package rfid.reader2;

import com.galneto.retail.hal.rfid.driver.exception.CommunicationException;
import com.galneto.retail.hal.rfid.driver.exception.MemoryLockedException;
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException;
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException;
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException;

import kotlin.text.StringsKt;

import io.Logger;

import java.util.Locale;

public abstract class RfResultChecks {
    public static final int checkRfResult(int rfResult) {
        // Logs every value, successes included, before any check.
        Logger.INSTANCE.debug("rfResult=" + rfResult);
        // Zero and positive values, such as counts or handles, return unchanged; only negative
        // values reach createRfException here, so its positive cases 1 to 15 apply only to callers
        // that pass them directly.
        if (rfResult >= 0) {
            return rfResult;
        }
        // Example: -5 becomes NotConnectedException("SD_NOT_CONNECTED") and is thrown; -9 has no
        // case and becomes a base exception "UNKNOWN".
        RFIDReaderDeviceDriverException exception = createRfException(rfResult);
        if (exception != null) {
            throw sneakyThrow(exception);
        }
        return rfResult;
    }

    /**
     * Parses decimal text and applies checkRfResult. Text that is not an int, such as letters,
     * blanks or values beyond int range, is ignored and the method returns normally; a driver
     * exception from checkRfResult still propagates, since only NumberFormatException is caught.
     */
    public static final void checkRfResultText(String rfResult) {
        try {
            checkRfResult(Integer.parseInt(rfResult));
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Same pattern as checkRfResult but with the createException table and no logging.
     */
    public static final int checkStatusCode(int status) {
        if (status >= 0) {
            return status;
        }
        RFIDReaderDeviceDriverException exception = createException(status);
        if (exception != null) {
            throw sneakyThrow(exception);
        }
        return status;
    }

    /**
     * Returns the reply unchanged unless it signals an error. Text with any ASCII letter is an
     * error only if it contains "error" in any case, e.g. "Error:busy" throws while "OK" returns.
     * Letter-free text goes to createException with no sign test, so "0" returns, "-3" throws
     * ARGUMENT_ERROR and "7" throws UNKNOWN.
     */
    public static final String checkSdResult(String sdResult) {
        try {
            if (containsLetter(sdResult)) {
                // Locale.ROOT keeps lower-casing independent of the device's language setting.
                String lowerText = sdResult.toLowerCase(Locale.ROOT);
                if (StringsKt.contains(lowerText, "error", false)) {
                    // The whole reply becomes the exception message.
                    throw sneakyThrow(new RFIDReaderDeviceDriverException(sdResult));
                }
            } else {
                // parseInt throws NumberFormatException for letter-free text such as "", "-", " 1"
                // or values beyond int range; the catch below then runs the same "error" test,
                // which cannot match text without letters, so such replies return unchanged.
                RFIDReaderDeviceDriverException exception = createException(Integer.parseInt(sdResult));
                if (exception != null) {
                    throw sneakyThrow(exception);
                }
            }
        } catch (NumberFormatException e) {
            // Same "error" substring test as the letter branch.
            String lowerText = sdResult.toLowerCase(Locale.ROOT);
            if (StringsKt.contains(lowerText, "error", false)) {
                throw sneakyThrow(new RFIDReaderDeviceDriverException(sdResult));
            }
        }
        return sdResult;
    }

    /**
     * True if any ASCII letter A to Z or a to z occurs; empty text gives false. The loop keeps
     * scanning after the first hit, which does not change the result.
     */
    public static final boolean containsLetter(String string) {
        int length = string.length();
        boolean z = false;
        for (int i = 0; i < length; i++) {
            char charAt = string.charAt(i);
            // '[' and '{' are the characters just after 'Z' and 'z', so these exclusive bounds
            // cover exactly the two letter ranges.
            if (('A' <= charAt && charAt < '[') || ('a' <= charAt && charAt < '{')) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Maps a result code to a new exception whose subclass lets callers react by type:
     * TagAccessException for 3, 5, 6, 8, 9, 11 and 12, MemoryLockedException for 4 and 14,
     * TagTimeoutException for 13 and -32, NotConnectedException for -5 and CommunicationException
     * for -16; other listed codes use the base type. Zero gives null, and any code without a
     * branch gives a base exception "UNKNOWN", so for any nonzero input the result is non-null.
     */
    public static final RFIDReaderDeviceDriverException createRfException(int result) {
        RFIDReaderDeviceDriverException tagAccessException;
        if (result == 0) {
            tagAccessException = null;
        } else if (result == 1) {
            tagAccessException = new RFIDReaderDeviceDriverException("HANDLE_MISMATCH_ERROR");
        } else if (result == 2) {
            tagAccessException = new RFIDReaderDeviceDriverException("UNDEFINED");
        } else if (result == 3) {
            tagAccessException = new TagAccessException("MEMORY_OVERRUN");
        } else if (result != 4) {
            if (result != 5) {
                if (result != 6) {
                    if (result != 7) {
                        if (result != 8) {
                            if (result != 9) {
                                if (result != 10) {
                                    if (result != 11) {
                                        if (result != 12) {
                                            if (result != 13) {
                                                if (result != 14) {
                                                    if (result != 15) {
                                                        // Negative device codes begin here. Their messages
                                                        // match createException for the same code, but here
                                                        // -5, -16 and -32 get subclasses, and -2, -11 and
                                                        // -17 have their own messages instead of UNKNOWN.
                                                        if (result != -11) {
                                                            if (result != -12) {
                                                                if (result != -13) {
                                                                    if (result != -14) {
                                                                        if (result != -15) {
                                                                            if (result != -16) {
                                                                                if (result != -1) {
                                                                                    if (result != -2) {
                                                                                        if (result != -3) {
                                                                                            if (result != -4) {
                                                                                                if (result != -5) {
                                                                                                    if (result != -6) {
                                                                                                        if (result != -7) {
                                                                                                            if (result != -8) {
                                                                                                                if (result != -17) {
                                                                                                                    if (result != -32) {
                                                                                                                        if (result != -36) {
                                                                                                                            if (result != -37) {
                                                                                                                                // Fallback for every code without a branch, e.g. 16,
                                                                                                                                // -9 or -19.
                                                                                                                                tagAccessException = new RFIDReaderDeviceDriverException("UNKNOWN");
                                                                                                                            } else {
                                                                                                                                tagAccessException = new RFIDReaderDeviceDriverException("ERROR_HOTSWAP_STATE");
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            tagAccessException = new RFIDReaderDeviceDriverException("NOT_SUPPORTED_API");
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        tagAccessException = new TagTimeoutException("ACCESS_TIMEOUT");
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    tagAccessException = new RFIDReaderDeviceDriverException("STOP_FAILED_TRY_AGAIN");
                                                                                                                }
                                                                                                            } else {
                                                                                                                tagAccessException = new RFIDReaderDeviceDriverException("DUP_CMD_ERROR");
                                                                                                            }
                                                                                                        } else {
                                                                                                            tagAccessException = new RFIDReaderDeviceDriverException("READER_OR_COM_INTERFACE_STATUS_ERROR");
                                                                                                        }
                                                                                                    } else {
                                                                                                        tagAccessException = new RFIDReaderDeviceDriverException("MODE_ERROR");
                                                                                                    }
                                                                                                } else {
                                                                                                    tagAccessException = new NotConnectedException("SD_NOT_CONNECTED");
                                                                                                }
                                                                                            } else {
                                                                                                tagAccessException = new RFIDReaderDeviceDriverException("OTHER_CMD_RUNNING_ERROR");
                                                                                            }
                                                                                        } else {
                                                                                            tagAccessException = new RFIDReaderDeviceDriverException("ARGUMENT_ERROR");
                                                                                        }
                                                                                    } else {
                                                                                        tagAccessException = new RFIDReaderDeviceDriverException("ALREADY_OPENED");
                                                                                    }
                                                                                } else {
                                                                                    tagAccessException = new RFIDReaderDeviceDriverException("OTHER_ERROR");
                                                                                }
                                                                            } else {
                                                                                tagAccessException = new CommunicationException("COMMUNICATION_ERROR");
                                                                            }
                                                                        } else {
                                                                            tagAccessException = new RFIDReaderDeviceDriverException("BLUETOOTH_NOT_ENABLED");
                                                                        }
                                                                    } else {
                                                                        tagAccessException = new RFIDReaderDeviceDriverException("CHARGING_STATE_ERROR");
                                                                    }
                                                                } else {
                                                                    tagAccessException = new RFIDReaderDeviceDriverException("FILE_IS_NOT_EXIST");
                                                                }
                                                            } else {
                                                                tagAccessException = new RFIDReaderDeviceDriverException("LOW_BATTERY");
                                                            }
                                                        } else {
                                                            tagAccessException = new RFIDReaderDeviceDriverException("NOT_INVENTORY_STATE");
                                                        }
                                                    } else {
                                                        tagAccessException = new RFIDReaderDeviceDriverException("NONSPECIFIC_ERROR");
                                                    }
                                                } else {
                                                    tagAccessException = new MemoryLockedException("INVALID_PASSWORD");
                                                }
                                            } else {
                                                tagAccessException = new TagTimeoutException("NO_TAG_REPLY");
                                            }
                                        } else {
                                            tagAccessException = new TagAccessException("CRC_ERROR_ON_TAG_RESPONSE");
                                        }
                                    } else {
                                        tagAccessException = new TagAccessException("INSUFFICIENT_POWER");
                                    }
                                } else {
                                    tagAccessException = new RFIDReaderDeviceDriverException("OPERATION_FAILED");
                                }
                            } else {
                                tagAccessException = new TagAccessException("OUT_OF_RETRIES");
                            }
                        } else {
                            tagAccessException = new TagAccessException("READ_COUNT_INVALID");
                        }
                    } else {
                        tagAccessException = new RFIDReaderDeviceDriverException("COMMAND_FORMAT_ERROR");
                    }
                } else {
                    tagAccessException = new TagAccessException("TAG_LOST");
                }
            } else {
                tagAccessException = new TagAccessException("ZERO_KILL_PASSWORD");
            }
        } else {
            tagAccessException = new MemoryLockedException("MEMORY_LOCKED");
        }
        return tagAccessException;
    }

    /**
     * Status-code counterpart of createRfException: zero gives null and every other code gives the
     * base exception type. The tables differ: -19 is BT_NAME_LENGTH_ERROR only here, while -2,
     * -11, -17 and every positive nonzero code become UNKNOWN here; the last case reaches
     * checkSdResult, which does not test the sign.
     */
    public static final RFIDReaderDeviceDriverException createException(int statusCode) {
        RFIDReaderDeviceDriverException tagTimeoutException;
        if (statusCode == 0) {
            tagTimeoutException = null;
        } else if (statusCode == -19) {
            tagTimeoutException = new RFIDReaderDeviceDriverException("BT_NAME_LENGTH_ERROR");
        } else if (statusCode == -16) {
            tagTimeoutException = new RFIDReaderDeviceDriverException("COMMUNICATION_ERROR");
        } else if (statusCode == -1) {
            tagTimeoutException = new RFIDReaderDeviceDriverException("OTHER_ERROR");
        } else if (statusCode == -32) {
            tagTimeoutException = new RFIDReaderDeviceDriverException("ACCESS_TIMEOUT");
        } else if (statusCode == -36) {
            tagTimeoutException = new RFIDReaderDeviceDriverException("NOT_SUPPORTED_API");
        } else if (statusCode == -37) {
            tagTimeoutException = new RFIDReaderDeviceDriverException("ERROR_HOTSWAP_STATE");
        } else {
            // Codes -15 to -12 are handled in this switch; anything else drops to the inner switch
            // for -8 to -3, so e.g. -2, -9 or -11 pass both and become UNKNOWN.
            switch (statusCode) {
                case -15:
                    tagTimeoutException = new RFIDReaderDeviceDriverException("BLUETOOTH_NOT_ENABLED");
                    break;
                case -14:
                    tagTimeoutException = new RFIDReaderDeviceDriverException("CHARGING_STATE_ERROR");
                    break;
                case -13:
                    tagTimeoutException = new RFIDReaderDeviceDriverException("FILE_IS_NOT_EXIST");
                    break;
                case -12:
                    tagTimeoutException = new RFIDReaderDeviceDriverException("LOW_BATTERY");
                    break;
                default:
                    switch (statusCode) {
                        case -8:
                            tagTimeoutException = new RFIDReaderDeviceDriverException("DUP_CMD_ERROR");
                            break;
                        case -7:
                            tagTimeoutException = new RFIDReaderDeviceDriverException("READER_OR_COM_INTERFACE_STATUS_ERROR");
                            break;
                        case -6:
                            tagTimeoutException = new RFIDReaderDeviceDriverException("MODE_ERROR");
                            break;
                        case -5:
                            tagTimeoutException = new RFIDReaderDeviceDriverException("SD_NOT_CONNECTED");
                            break;
                        case -4:
                            tagTimeoutException = new RFIDReaderDeviceDriverException("OTHER_CMD_RUNNING_ERROR");
                            break;
                        case -3:
                            tagTimeoutException = new RFIDReaderDeviceDriverException("ARGUMENT_ERROR");
                            break;
                        default:
                            tagTimeoutException = new RFIDReaderDeviceDriverException("UNKNOWN");
                            break;
                    }
            }
        }
        return tagTimeoutException;
    }

    // Lets checked driver exceptions pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
