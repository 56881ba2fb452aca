package app.util

import java.util.UUID

/**
 * Random identifiers for refill suggestions, options and thread names.
 */
object UuidGenerator {
    fun nextUuid(): String = UUID.randomUUID().toString()
}
