/*
 * Open base for collect errors; collectType is lateinit and throws if read unset.
 */
package com.galneto.retail.domain.collect

open class CollectException(message: String? = null) : Exception(message) {
    lateinit var collectType: CollectPresenter.InputMode
}
