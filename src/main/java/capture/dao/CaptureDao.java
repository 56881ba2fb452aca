/*
 * Declares how capture records are stored and looked up: subclasses supply the raw queries keyed
 * by location, event time and type text. The final public methods take a CaptureDataIdentifier or
 * an EventType2 and split it into those keys, so callers never pass the parts themselves.
 */
package capture.dao;

import androidx.lifecycle.LiveData;

import app.capture3.CaptureDataIdentifier;
import app.capture3.EventType2;

import com.galneto.retail.data.capture.db.entity.CaptureEntity;
import com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity;

import messaging.status.SendStatus;

import java.util.List;

abstract public class CaptureDao {
    public abstract long insertCapture(CaptureEntity captureEntity);

    public abstract void insertEpcUris(List<CaptureEpcUriEntity> epcUri);

    protected abstract void updateStatus(SendStatus status, String location, long eventTime, String type, String errorDescription);

    /**
     * Passes a null error description, so the stored description is overwritten with null and any
     * earlier error text is cleared.
     */
    public void updateCaptureStatus(SendStatus status, CaptureDataIdentifier identifier) {
        updateCaptureStatus(status, identifier, null);
    }

    public final void updateCaptureStatus(SendStatus status, CaptureDataIdentifier identifier, String errorDescription) {
        updateStatus(status, identifier.getLocationId(), identifier.getTimestamp(), identifier.getType(), errorDescription);
    }

    public abstract List<CaptureEntity> getCapturesSince(long since, EventType2... types) ;

    protected abstract CaptureEntity queryCapture(String location, long eventTime, String type);

    public final CaptureEntity findCapture(CaptureDataIdentifier identifier) {
        return queryCapture(identifier.getLocationId(), identifier.getTimestamp(), identifier.getType());
    }

    protected abstract int countCapturesOfType(String type);

    /**
     * Counts by the constant's name, which is the same text the implementation's type conversion
     * writes into the type column.
     */
    public final int countCaptures(EventType2 type) {
        return countCapturesOfType(type.name());
    }

    public abstract void deleteAll();

    public abstract void deleteOutdatedCaptures(long lastEventTimestamp, SendStatus excludedSendStatus, SendStatus excludedSendStatus2);

    /**
     * Rows marked ERROR or UNSENT are kept, so only captures in other states at or before the
     * timestamp are removed.
     */
    public void deleteOutdatedCaptures(long lastEventTimestamp) {
        deleteOutdatedCaptures(lastEventTimestamp, SendStatus.ERROR, SendStatus.UNSENT);
    }

    public abstract List<CaptureEpcUriEntity> getEpcUris(long captureId);

    public abstract LiveData<List<CaptureEntity>> observeCaptures();
}
