/*
 * Logging sink contract: one method per severity with an optional throwable, a message-only info
 * overload, and key-value metadata.
 */
package com.galneto.retail.dravavex.log.notifiers

interface Notifier {
    fun debug(throwable: Throwable?, message: String)
    fun error(throwable: Throwable?, message: String)
    fun info(message: String)
    fun info(throwable: Throwable?, message: String)
    fun setMetadata(appInfo: Map<String, Any>)
    fun warning(throwable: Throwable?, message: String)
}
