/*
 * Converts Zebra reader failures into the driver's own exception types and logs each one first.
 * The general overload sends OperationFailureException to the specific overload and wraps anything
 * else. The specific overload picks a subtype from the RFIDResults code, trying the cases in a
 * fixed order.
 */
package app.rfid8;

import com.galneto.retail.hal.rfid.driver.exception.CommunicationException;
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException;
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException;
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException;
import com.zebra.rfid.api3.OperationFailureException;
import com.zebra.rfid.api3.RFIDResults;
import io.Logger;
import kotlin.jvm.internal.Intrinsics;

public abstract class ExceptionMapper {
    public static final RFIDReaderDeviceDriverException toDriverException(OperationFailureException ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");

        Logger logger = Logger.INSTANCE;

        RFIDResults results = ex.getResults();
        String statusDescription = ex.getStatusDescription();
        String vendorMessage = ex.getVendorMessage();
        String message = ex.getMessage();
        String localizedMessage = ex.getLocalizedMessage();

        // Every field of the failure is logged before mapping, so the full detail is kept even
        // though the chosen exception carries only one of these texts as its message.
        logger.error(ex, "OperationFailureException { RFIDResults:" + results + " statusDescription:" + statusDescription + ", vendorMessage:" + vendorMessage + " message:" + message + " localizedMessage:" + localizedMessage + " }");

        RFIDReaderDeviceDriverException rFIDReaderDeviceDriverException = null;

        // The first matching branch wins. The kill-failed case whose vendor message is exactly
        // "TIME OUT" must stay ahead of the plain kill-failed case, or TagTimeoutException could
        // never be produced.
        if (Intrinsics.areEqual(ex.getResults(), RFIDResults.RFID_COMM_NO_CONNECTION)) {
            String statusDescription1 = ex.getStatusDescription();
            // The Kotlin check throws if the status description is null, so a failure without one
            // stops here instead of producing an exception with a null message.
            Intrinsics.checkNotNullExpressionValue(statusDescription1, "getStatusDescription(...)");
            rFIDReaderDeviceDriverException = new NotConnectedException(statusDescription1, ex);
        } else if (Intrinsics.areEqual(ex.getResults(), RFIDResults.RFID_COMM_OPEN_ERROR)) {
            // For an open error the message is the result code's own string form, not a text taken
            // from the exception.
            String resultsText = ex.getResults().toString();
            Intrinsics.checkNotNullExpressionValue(resultsText, "toString(...)");
            rFIDReaderDeviceDriverException = new CommunicationException(resultsText, ex);
        } else if (Intrinsics.areEqual(ex.getResults(), RFIDResults.RFID_API_COMMAND_TIMEOUT)) {
            String vendorMessage1 = ex.getVendorMessage();
            Intrinsics.checkNotNullExpressionValue(vendorMessage1, "getVendorMessage(...)");
            rFIDReaderDeviceDriverException = new CommunicationException(vendorMessage1, ex);
        } else if (Intrinsics.areEqual(ex.getResults(), RFIDResults.RFID_ACCESS_TAG_KILL_FAILED) &&
                Intrinsics.areEqual(ex.getVendorMessage(), "TIME OUT")) {
            String vendorMessage1 = ex.getVendorMessage();
            Intrinsics.checkNotNullExpressionValue(vendorMessage1, "getVendorMessage(...)");
            rFIDReaderDeviceDriverException = new TagTimeoutException(vendorMessage1, ex);
        } else if (Intrinsics.areEqual(ex.getResults(), RFIDResults.RFID_ACCESS_TAG_KILL_FAILED)) {
            String statusDescription1 = ex.getStatusDescription();
            Intrinsics.checkNotNullExpressionValue(statusDescription1, "getStatusDescription(...)");
            rFIDReaderDeviceDriverException = new TagAccessException(statusDescription1, ex);
        } else {
            // Unmatched codes get both texts joined by ": ". String concatenation renders a null
            // part as "null", so no null check is needed here.
            String statusDescription1 = ex.getStatusDescription() + ": " + ex.getVendorMessage();
            rFIDReaderDeviceDriverException = new RFIDReaderDeviceDriverException(statusDescription1, ex);
        }

        return rFIDReaderDeviceDriverException;
    }

    public static final RFIDReaderDeviceDriverException toDriverException(Exception ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");

        RFIDReaderDeviceDriverException driverException;
        // The instanceof check is needed because a caller holding a plain Exception reference
        // binds to this overload even when the object is an OperationFailureException.
        if (ex instanceof OperationFailureException) {
            driverException = toDriverException((OperationFailureException) ex);
        } else {
            Logger.error(ex, ex.getClass().getSimpleName() +
                    " message:" + ex.getMessage() +
                    " localizedMessage:" + ex.getLocalizedMessage() +
                    " }");
            // Other exceptions are wrapped as the cause, and no message is chosen here.
            driverException = new RFIDReaderDeviceDriverException(ex);
        }
        return driverException;
    }
}
