package com.galneto.retail.data.api

/**
 * Supplies the current access token, or null when there is none.
 */
interface TokenProvider {
    val accessToken: String?
}
