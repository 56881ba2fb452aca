/*
 * HTTP status codes that the app compares against responses.
 */
package com.galneto.retail.data.api

const val HTTP_BAD_REQUEST = 400
const val HTTP_UNAUTHORIZED = 401
const val HTTP_NOT_FOUND = 404
const val HTTP_INTERNAL_SERVER_ERROR = 500
@Suppress("unused")
const val HTTP_TOKEN_EXPIRED = 410
const val HTTP_TOO_MANY_REQUESTS = 429
