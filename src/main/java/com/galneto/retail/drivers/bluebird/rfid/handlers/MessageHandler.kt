/*
 * Base for reader message handlers. A message's what value picks one of five hooks, which get
 * arg1, arg2 and obj unchanged. Any what outside 0 to 4 is ignored.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

abstract class MessageHandler {
    // Dispatches a reader message to the handler for its message group
    fun handleMessage(what: Int, arg1: Int, arg2: Int, obj: Any? = null) {
        when (what) {
            0 -> onMessage0(arg1, arg2, obj)
            1 -> onMessage1(arg1, arg2, obj)
            2 -> onMessage2(arg1, arg2, obj)
            3 -> onMessage3(arg1, arg2, obj)
            4 -> onMessage4(arg1, arg2, obj)
        }
    }

    /**
     * Each hook does nothing by default, so a subclass overrides only the groups it handles.
     */
    protected open fun onMessage0(arg1: Int, arg2: Int, obj: Any?) {
    }
    protected open fun onMessage1(arg1: Int, arg2: Int, obj: Any?) {
    }
    protected open fun onMessage2(arg1: Int, arg2: Int, obj: Any?) {
    }
    protected open fun onMessage3(arg1: Int, arg2: Int, obj: Any?) {
    }
    protected open fun onMessage4(arg1: Int, arg2: Int, obj: Any?) {
    }
}
