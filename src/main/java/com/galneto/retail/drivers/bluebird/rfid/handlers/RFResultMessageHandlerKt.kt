/*
 * Factories that each bind an RFResultMessageHandler to a single command code (16, 15, 22 or 8).
 * The caller's continuation then resumes only on the group 0 result that carries that code.
 */
@file:JvmName("RFResultMessageHandlerKt")

package com.galneto.retail.drivers.bluebird.rfid.handlers

import kotlinx.coroutines.CancellableContinuation

internal fun killTagMessageHandler(cont: CancellableContinuation<Unit>): RFResultMessageHandler =
    RFResultMessageHandler(cont, 16)

internal fun lockTagMessageHandler(cont: CancellableContinuation<Unit>): RFResultMessageHandler =
    RFResultMessageHandler(cont, 15)

internal fun regionChangedMessageHandler(cont: CancellableContinuation<Unit>): RFResultMessageHandler =
    RFResultMessageHandler(cont, 22)

internal fun writeTagMessageHandler(cont: CancellableContinuation<Unit>): RFResultMessageHandler =
    RFResultMessageHandler(cont, 8)
