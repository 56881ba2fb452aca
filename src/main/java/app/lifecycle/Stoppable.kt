package app.lifecycle

/**
 * Something that runs until it is told to stop, e.g. a worker that owns coroutines.
 */
interface Stoppable {
    fun stop()
}
