/*
 * Devices exposing their current idle/busy State as an observable StateFlow.
 */
package com.galneto.retail.hal

import kotlinx.coroutines.flow.StateFlow

interface StatefulDevice {
    val state: StateFlow<State>
}
