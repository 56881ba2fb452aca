/*
 * Contract for loading, replacing, adding, updating and deleting refill suggestions, written in
 * the compiled form of Kotlin suspend functions. Each method takes a Continuation as its last
 * argument and returns Object, which is either the finished result or the coroutine suspension
 * marker. Some methods declare RefillException subtypes for local or remote loading failures.
 * DefaultImpls provides static entry points that fill in default arguments before calling through
 * the interface.
 */
package app.refill;

import app.refill2.TakeOffSource;

import refill3.RefillParameters;
import refill3.RefillSubLocations;
import refill3.RefillSuggestionIdentifier;
import refill3.RefillSuggestions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import com.galneto.retail.domain.refill.RefillException;
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition;

import java.util.List;

public interface RefillRepository {
    Object fetchRefillSuggestionsInStore(
            RefillSubLocations subLocations,
            List<Disposition> existingItemIds,
            Continuation<? super RefillSuggestions> continuation) throws RefillException.LoadingFailedEmptyException;

    Object replaceRefillSuggestions(
            RefillParameters refillParameters,
            List<RefillSuggestions> takeOffSources,
            Continuation<? super Unit> continuation);

    /**
     * Returns a list of suggestion sets, unlike fetchRefillSuggestionsInStore, which returns a
     * single RefillSuggestions.
     */
    Object fetchRefillSuggestions(
            RefillSubLocations subLocations,
            Continuation<? super List<RefillSuggestions>> continuation) throws RefillException.LoadingFailedEmptyException;

    Object fetchRemoteRefillSuggestions(
            RefillParameters refillParameters,
            Continuation<? super RefillSuggestions> continuation) throws RefillException.LoadingFailedEmptyException,
            RefillException.RemoteLoadingFailedException;

    Object addRefillSuggestion(
            RefillSuggestionIdentifier identifier,
            String sku,
            Continuation<? super Unit> continuation);

    /**
     * Completes with a Flow instead of a plain value, so callers collect the suggestions after
     * clearing.
     */
    Object clearRefillSuggestions(
            RefillSuggestionIdentifier identifier,
            Continuation<? super Flow<RefillSuggestions>> continuation);

    Object updateRefillSuggestionQuantity(
            String identifier,
            String articleSku,
            TakeOffSource refillQuantitySource,
            Continuation<? super Flow<List<RefillSuggestions>>> continuation);

    Object deleteAllRefillSuggestions(
            TakeOffSource refillSourceToKeep,
            Continuation<? super Unit> continuation);

    /*
     * Calls with default arguments; each set bit of the mask selects the default for that parameter.
     */
    abstract class DefaultImpls {
        /**
         * Bit 1 of mask selects the default; for example, mask = 1 passes null even when
         * refillSourceToKeep is set, and mask = 0 passes it unchanged.
         */
        public static Object deleteAllRefillSuggestionsWithDefaults(RefillRepository repository,
                TakeOffSource refillSourceToKeep, Continuation continuation, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which is rejected instead of
            // being forwarded.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteAllRefillSuggestions");
            }
            return repository.deleteAllRefillSuggestions((mask & 1) != 0 ? null : refillSourceToKeep, continuation);
        }

        public static Object fetchRefillSuggestionsInStoreWithDefaults(RefillRepository repository,
                RefillSubLocations subLocations, List existingItemIds, Continuation continuation, int mask,
                Object marker) throws RefillException.LoadingFailedEmptyException {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchRefillSuggestionsInStore");
            }
            // Only existingItemIds has a default and it is chosen by bit 2; for example, mask = 2
            // sends an empty list, while mask = 0 sends the caller's list, which may be null.
            return repository.fetchRefillSuggestionsInStore(subLocations,
                    (mask & 2) != 0 ? CollectionsKt.emptyList() : existingItemIds, continuation);
        }
    }
}
