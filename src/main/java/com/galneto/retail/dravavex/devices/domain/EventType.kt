/*
 * Two kinds of sled event: attached or detached.
 */
package com.galneto.retail.dravavex.devices.domain

enum class EventType {
    ATTACHED, DETACHED
}
