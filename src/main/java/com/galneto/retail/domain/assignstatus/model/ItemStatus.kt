/*
 * Models the states of an item status lookup: loading, one of three successes that each carry the
 * current status, or one of five errors with no payload.
 */
package com.galneto.retail.domain.assignstatus.model

sealed class ItemStatus {
    object Loading : ItemStatus()

    sealed class Success : ItemStatus() {

        abstract val current: CurrentStatus

        data class Assignable(
            override val current: CurrentStatus,
            val assignableStatuses: List<AssignableStatusType>,
        ) : Success()

        data class Releasable(override val current: CurrentStatus) : Success()

        /**
         * actionable defaults to true, so Readonly(current) is actionable unless false is passed.
         */
        data class Readonly(override val current: CurrentStatus, val actionable: Boolean = true) : Success()
    }

    sealed class Error : ItemStatus() {
        object Offline : Error()
        object NotRetrievable : Error()
        object NotAssignableForNonEpcUri : Error()
        object Other : Error()
        object Unknown : Error()
    }
}
