package com.galneto.retail.domain.count.teamcount

enum class ErrorEvent {
    /**
     * Only errors listed here produce an event. Any other error is just logged.
     */
    UNKNOWN_TEAMCOUNT_ID,
    // add known errors here, unknown errors need no explicit support
}
