/*
 * Defines an IOException subtype that carries a caller-supplied message for I/O handlers to catch.
 */
package com.galneto.retail.data.api.interceptors.exceptions

import java.io.IOException

class NoConnectivityException(message: String) : IOException(message)
