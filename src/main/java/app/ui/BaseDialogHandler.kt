/*
 * Base for handlers that turn supported exceptions into dialogs. Subclasses list exception classes
 * in dialogQueue, and handleDialog posts a DialogModel through the shared event.
 */
package app.ui

import androidx.lifecycle.LiveData
import app.lifecycle.SingleLiveEvent
import kotlin.reflect.KClass

abstract class BaseDialogHandler(private val showDialogEvent: LiveData<DialogModel>) {
	protected val dialogQueue: ArrayList<KClass<out Exception>> = arrayListOf()

    /**
     * Posts a [DialogModel] built from the given resource IDs and format arguments
     * to the dialog event.
     */
    protected fun handleDialog(
        layoutID: Int, titleArgs: List<Any> = listOf(),
        details: Int, msgArgs: List<Any> = listOf(),
        titleID: Int? = null
    ) {
        val dialogModel = DialogModel(layoutID, titleArgs, details, msgArgs, titleID)

        (showDialogEvent as SingleLiveEvent<DialogModel>).value = dialogModel
    }

    open fun handleException(exception: Exception) {
        // Throws IllegalStateException when the exception's class is not in dialogQueue.
        check(canHandle(exception)) { "Only supported exceptions can be handled" }
    }

	/**
	 * Matches the exact runtime class only, so a subclass of a listed exception is not handled.
	 */
	open fun canHandle(exception: Exception): Boolean = exception::class in dialogQueue
}
