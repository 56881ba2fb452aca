package com.galneto.retail.domain.count.session

/**
 * The steps of loading a team count, in the order LoadingCoordinator goes through them, and the
 * ways it can stop early. Sealed, so a when over these states needs no else branch.
 */
sealed class LoadingStatus {
    object ConnectingToTeamCount : LoadingStatus()
    object LoadingExpectedStock : LoadingStatus()
    data class ProcessingExpectedStock(val progressFraction: Double) : LoadingStatus()
    data class RetrievingCountDeltas(val progressFraction: Double) : LoadingStatus()
    object LoadingFilters : LoadingStatus()
    object LoadingFiltersFailed : LoadingStatus()
    object CannotDoRegularCountWhilePartialCountIsActive : LoadingStatus()
    object CountSessionIsInactive : LoadingStatus()
    object Done : LoadingStatus()
}
