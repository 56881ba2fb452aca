/*
 * Declares queued-message storage: insert returning a row id, delete, lookup by correlation id,
 * the next message, plain and observable counts, and the highest correlation id.
 */
package queuedmessage;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.count.db.entity.QueuedMessageEntity;

public interface QueuedMessageDao {

    void delete(QueuedMessageEntity queuedMessageEntity);

    QueuedMessageEntity findByCorrelationId(long correlationId);

    int getCount();

    long getMaxCorrelationId();

    LiveData<Integer> observeCount();

    long insert(QueuedMessageEntity queuedMessageEntity);

    QueuedMessageEntity peekNext();
}
