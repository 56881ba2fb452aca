/*
 * Builds an SDResultMessageHandler that completes only on the group 1 result with arg1 47.
 */
@file:JvmName("SDResultMessageHandlerKt")

package com.galneto.retail.drivers.bluebird.rfid.handlers

import kotlinx.coroutines.CancellableContinuation

internal fun sdWakeUpMessageHandler(cont: CancellableContinuation<Unit>): SDResultMessageHandler =
    SDResultMessageHandler(cont, 47)
