/*
 * Holds a process-wide database name that must be assigned before anything reads it; a read before
 * the first assignment throws IllegalStateException.
 */
package app.database4

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object CplDatabase {

    /**
     * A later assignment replaces the stored name, and nothing stops it from being set more than
     * once.
     */
    var cplDatabaseName by createDelegate()

    private fun createDelegate() = LateinitDelegate()

    // Holds the name once it is set; reading it before that fails.
    private class LateinitDelegate: ReadWriteProperty<Any?, String> {

        // Null marks the unset state; setValue only accepts a non-null String.
        private var value: String? = null

        override operator fun getValue(thisRef: Any?, property: KProperty<*>): String =
            value
                ?: throw IllegalStateException("Database has not been initialized yet")

        override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            this.value = value
        }
    }
}
