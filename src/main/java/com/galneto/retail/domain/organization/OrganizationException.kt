/*
 * Groups the failures of organization and site lookups under one sealed type, so callers can match
 * the subtypes exhaustively with when. Each subtype carries a message and an optional cause.
 */
package com.galneto.retail.domain.organization

sealed class OrganizationException(message: String,
                                   exception: Exception?) : Exception(message, exception) {
    class FetchOrganizationsFailedException(message: String,
                                            exception: Exception?) : OrganizationException(message, exception)

    class FetchLocationByLocIdFailedException(message: String,
                                              exception: Exception?) : OrganizationException(message, exception)

    /**
     * The repository raises this for an HTTP 404 from the location lookup, which keeps a missing
     * site apart from other lookup failures.
     */
    class FetchLocationByLocIdDoesNotExistException(message: String,
                                                    exception: Exception?) : OrganizationException(message, exception)

    class FetchSitesFailedException(message: String,
                                    exception: Exception?) : OrganizationException(message, exception)
}
