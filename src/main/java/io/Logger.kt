/*
 * Sends the app's log calls to Timber under a tag shared by all threads. Each call builds its tree
 * afresh, because Timber.tag gives a tag only to the next log on the calling thread, so the tree
 * must not be kept. The many names are aliases over four levels. log and d go to debug, and
 * exception, logError and logFailure go to error.
 */
package io

import timber.log.Timber

/**
 * The app's log: each call goes to Timber at the level its name says, under the tag last set with
 * [setTag]. A message with arguments is formatted like String.format.
 */
object Logger {

    /**
     * Volatile so that a tag set on one thread is seen by logs on another.
     */
    @Volatile
    private var currentTag: String? = null

    /**
     * Every later call logs under this tag, until another one is set.
     */
    @JvmStatic
    fun setTag(tag: String?) {
        currentTag = tag
    }

    private fun tree(): Timber.Tree {
        // Read once, so a concurrent setTag to null between the check and the use can't slip
        // through.
        val tag = currentTag
        // With no tag set, Timber picks its default tag.
        return if (tag != null) Timber.tag(tag) else Timber
    }

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) = tree().v(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = tree().d(message, *args)

    @JvmStatic
    fun debug(t: Throwable?) = tree().d(t)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = tree().d(message, *args)

    @JvmStatic
    fun d(t: Throwable?) = tree().d(t)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = tree().d(message, *args)

    /**
     * log with a throwable still logs at debug level, not error.
     */
    @JvmStatic
    fun log(t: Throwable?, message: String?, vararg args: Any?) = tree().d(t, message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = tree().i(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = tree().i(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = tree().w(message, *args)

    @JvmStatic
    fun warning(message: String?, vararg args: Any?) = tree().w(message, *args)

    @JvmStatic
    fun w(t: Throwable?, message: String?, vararg args: Any?) = tree().w(t, message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = tree().e(message, *args)

    /**
     * Takes the message first but passes the throwable first, as Timber's e expects.
     */
    @JvmStatic
    fun error(message: String?, t: Throwable?) = tree().e(t, message)

    @JvmStatic
    fun error(t: Throwable?) = tree().e(t)

    @JvmStatic
    fun error(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = tree().e(message, *args)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)

    @JvmStatic
    fun exception(t: Throwable?) = tree().e(t)

    @JvmStatic
    fun exception(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)

    @JvmStatic
    fun logError(t: Throwable?) = tree().e(t)

    @JvmStatic
    fun logError(t: Throwable?, message: String?) = tree().e(t, message)

    @JvmStatic
    fun logFailure(message: String?) = tree().e(message)

    @JvmStatic
    fun logFailure(t: Throwable?, message: String?) = tree().e(t, message)
}
