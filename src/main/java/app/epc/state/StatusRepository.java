/*
 * Contract for resolving and observing EPC status assignments. Each resolve method takes a
 * trailing Continuation, the compiled form of a Kotlin suspend function, and getStatusFlow streams
 * status for one timed EPC observation.
 */
package app.epc.state;

import app.disposition.DisplayStatus;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface StatusRepository {
   void clear();

   Object resolveAssignableStatuses(String user, Set<String> epcUris, DisplayStatus status, Continuation continuation);

   Object resolveDispositionStatus(String epcUri, String itemId, DisplayStatus status, Continuation continuation);

   Object resolveEpcStatus(String itemId, String locationId, DisplayStatus status, Continuation continuation);

   Object resolveItemStatuses(String itemId, Set<String> epcUris, DisplayStatus status, Continuation continuation);

   Flow getStatusFlow(ObservedEpcUri observedEpcUri);
}
