/*
 * Exception whose message is always the non-null string given at construction.
 */
package com.galneto.retail.domain.count.teamcount

class TeamCountException(
    private val errorMessage: String
) : Exception(errorMessage) {
    override val message: String
        get() = errorMessage
}
