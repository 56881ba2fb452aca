/*
 * Two-value activity state, idle or busy, that stateful devices expose.
 */
package com.galneto.retail.hal

enum class State {
    IDLE,
    BUSY
}
