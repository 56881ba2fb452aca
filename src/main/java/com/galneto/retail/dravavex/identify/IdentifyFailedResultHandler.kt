/*
 * Maps five identify-session failure types to dialog title and message resources and posts each as
 * a FailedToIdentifyTagDialogModel on a live event. Callers should check isSupported first,
 * because handleException throws for any other exception. Subclasses may override both methods to
 * cover more types.
 */
package com.galneto.retail.dravavex.identify

import androidx.lifecycle.LiveData
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.identify.session.LabelNotProgrammedException
import com.galneto.retail.domain.identify.session.NoLabelsException
import com.galneto.retail.domain.identify.session.TooManyLabelsException
import com.galneto.retail.domain.identify.session.TranslateToGtinException
import com.galneto.retail.domain.identify.session.UnknownIdentifyException
import com.galneto.retail.dravavex.R

open class IdentifyFailedResultHandler(
    private val dialogOutputEvent: LiveData<FailedToIdentifyTagDialogModel>
) {

    /**
     * These are matched as exact classes: isSupported compares the runtime class, so a subclass of
     * one of these types is not supported unless isSupported is overridden.
     */
    private val exceptionTypes = arrayListOf(
        NoLabelsException::class,
        TooManyLabelsException::class,
        UnknownIdentifyException::class,
        LabelNotProgrammedException::class,
        TranslateToGtinException::class
    )

    /**
     * Exception types that [handleException] can handle.
     */
    protected fun getExceptionTypes() = exceptionTypes

    /**
     * Override this method to handle supported exceptions.
     *
     * The provided [exception] must be of one of the types listed in [getExceptionTypes].
     * In your implementation of this method only exception for those specific types should be handled.
     */
    open fun handleException(exception: Exception) {
        // For example, an IllegalArgumentException fails this check and comes out as an
        // IllegalStateException instead of a dialog.
        if (!isSupported(exception)) {
            throw IllegalStateException("Only supported exceptions can be handled")
        }

        // Each supported type posts exactly one dialog. Only UnknownIdentifyException uses the
        // general unknown-error title instead of the identify alert title.
        when (exception) {
            is NoLabelsException -> postDialog(
                R.string.identify_alert_title,
                R.string.identify_alert_text_no_label
            )
            is TooManyLabelsException -> postDialog(
                R.string.identify_alert_title,
                R.string.identify_alert_text_too_many
            )
            is UnknownIdentifyException -> postDialog(
                R.string.general_unknown_error,
                R.string.app_reader_alert_unexpected_text
            )
            is LabelNotProgrammedException -> postDialog(
                R.string.identify_alert_title,
                R.string.identify_alert_text_unknown
            )
            is TranslateToGtinException -> postDialog(
                R.string.identify_alert_title,
                R.string.identify_alert_text_unknown_article
            )
        }
    }

    /**
     * Returns true if this [IdentifyFailedResultHandler] can handle the given [exception].
     */
    open fun isSupported(exception: Exception): Boolean {
        return exception::class in exceptionTypes
    }

    /**
     * The LiveData given to the constructor must really be a SingleLiveEvent, or this cast throws
     * ClassCastException when the first dialog is posted.
     */
    protected fun postDialog(
        title: Int,
        message: Int
    ) {
        (dialogOutputEvent as SingleLiveEvent<FailedToIdentifyTagDialogModel>).postValue(
            FailedToIdentifyTagDialogModel(
                title, message
            )
        )
    }
}
