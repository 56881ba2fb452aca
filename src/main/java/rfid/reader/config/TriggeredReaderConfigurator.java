/*
 * Shared setup for trigger-based readers. Configure sets immediate start and stop triggers and
 * turns batch mode off. setKeylayout lets subclasses map the upper and lower trigger keys, and it
 * hides the reader's checked exceptions so the undeclared key-layout hooks can call it.
 */
package rfid.reader.config;

import kotlin.jvm.internal.Intrinsics;

import com.zebra.rfid.api3.BATCH_MODE;
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE;
import com.zebra.rfid.api3.InvalidUsageException;
import com.zebra.rfid.api3.OperationFailureException;
import com.zebra.rfid.api3.RFIDReader;
import com.zebra.rfid.api3.START_TRIGGER_TYPE;
import com.zebra.rfid.api3.STOP_TRIGGER_TYPE;
import com.zebra.rfid.api3.TriggerInfo;

public abstract class TriggeredReaderConfigurator extends ReaderConfigurator {

    public TriggeredReaderConfigurator(RFIDReader reader) {
        super(reader);
    }

    @Override
    public void configure() throws InvalidUsageException, OperationFailureException {
        // A fresh TriggerInfo supplies the StartTrigger and StopTrigger objects; only their types
        // are set before they are written to the reader.
        TriggerInfo triggerInfo = new TriggerInfo();
        triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
        triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
        // The writes run in order, start trigger, stop trigger, then batch mode, so an exception
        // from one leaves the later settings unapplied.
        this.getReader().Config.setStartTrigger(triggerInfo.StartTrigger);
        this.getReader().Config.setStopTrigger(triggerInfo.StopTrigger);
        this.getReader().Config.setBatchMode(BATCH_MODE.DISABLE);
    }

    protected final void setKeylayout(ENUM_NEW_KEYLAYOUT_TYPE upper, ENUM_NEW_KEYLAYOUT_TYPE lower) {
        try {
            Intrinsics.checkNotNullParameter(upper, "upper");
            Intrinsics.checkNotNullParameter(lower, "lower");

            this.getReader().Config.setKeylayoutType(upper, lower);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // propagates as is; no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
