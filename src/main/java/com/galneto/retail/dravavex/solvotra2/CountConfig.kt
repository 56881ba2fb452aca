/*
 * Holds one compile-time integer constant, LIMIT, set to 350,000.
 */
package com.galneto.retail.dravavex.solvotra2

object CountConfig {
    const val LIMIT = 350_000
}
