package com.galneto.retail.hal.feedback

/**
 * The kinds of feedback a device or reader can give to the user.
 */
enum class Feedback {
    ALERT,
    BATTERY_LOW,
    CONNECT,
    DISCONNECT,
    FAILURE,
    NOTIFY,
    SUBTLE,
    SUCCESS,
}
