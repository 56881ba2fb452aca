@file:JvmName("ShipmentListViewModels")

package app.refill6

import app.provider.di.StoreRepository
import app.refill2.RefillSuggestions
import refill3.RefillSuggestionIdentifier

/**
 * Builds the view model with its default date format, for Java callers.
 */
fun createShipmentListViewModel(
    identifier: RefillSuggestionIdentifier,
    session: RefillSuggestions,
    storeRepository: StoreRepository,
): ShipmentListViewModel = ShipmentListViewModel(identifier, session, storeRepository)
