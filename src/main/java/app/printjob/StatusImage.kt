package app.printjob

/**
 * Progress of the print jobs: [current] labels printed of [total].
 */
data class StatusImage(val current: Int, val total: Int)
