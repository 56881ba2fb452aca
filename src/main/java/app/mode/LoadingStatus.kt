package app.mode

/**
 * What a [StatusLoader] reports while it waits for its article filter: Idle first, then Loading,
 * then Loaded once the filter is ready, or Error if the filter fails.
 */
sealed class LoadingStatus {
    object Idle : LoadingStatus()
    object Loading : LoadingStatus()
    object Error : LoadingStatus()
    object Loaded : LoadingStatus()
}
