package com.galneto.retail.domain.login.model

/**
 * Contains info retrieved from the Login endpoint.
 */
data class LoginInfoModel(
        val accessToken: String,
        val expiresIn: Int,
        var tokenType: String?,
        var scope: String?
)
