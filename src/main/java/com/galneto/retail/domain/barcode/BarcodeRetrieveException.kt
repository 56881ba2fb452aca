/*
 * IOException subtype with no message or cause, so callers can catch it apart from other I/O
 * failures.
 */
package com.galneto.retail.domain.barcode

import java.io.IOException

class BarcodeRetrieveException : IOException()
