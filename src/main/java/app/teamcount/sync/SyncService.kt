package app.teamcount.sync

/**
 * A background sender that can be stopped once its work is no longer needed.
 */
interface SyncService {
    fun stop()
}
