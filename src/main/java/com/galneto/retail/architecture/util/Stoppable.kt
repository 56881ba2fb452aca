package com.galneto.retail.architecture.util

/**
 * Something that runs until it is stopped, and frees what it holds then.
 */
interface Stoppable {

    fun stop()
}
