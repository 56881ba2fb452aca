package com.galneto.retail.data.article

import kotlin.math.roundToInt

// Converts the number of remaining updates to a progress percentage. At the beginning, the number
// of remaining updates that need to be processed is taken as the total, and the progress is 0.
// As this remaining count decreases, the progress increases and reaches 100 when nothing remains.
// If the remaining count goes up again, the current progress is kept and counting starts over
// from there.

class ArticleDatabaseSyncProgressCalculator {

    private var totalUpdates = 0
    private var lastRemaining = 0

    private var currentProgress = 0.0
    private var lastProgress = 0.0

    fun calc(remainingUpdates: Int): Int {
        when {
            // Checked first, so totalUpdates is never set to zero and the division below never
            // divides by zero.
            remainingUpdates == 0 -> {
                // All done!
                return 100
            }
            totalUpdates == 0 -> {
                // First batch of updates just arrived, set our counts and start at 0%
                totalUpdates = remainingUpdates
                lastRemaining = remainingUpdates
                return 0
            }
            remainingUpdates >= lastRemaining -> {
                // The remaining updates aren't decreasing, so start counting again from the
                // current progress with the new remaining count as total.
                totalUpdates = remainingUpdates
                lastRemaining = remainingUpdates
                lastProgress = currentProgress
                return lastProgress.roundToInt()
            }
        }

        // Spreads the remaining fraction over the span above lastProgress. E.g. total 300,
        // lastProgress 40, remaining 150: 100 - 0.5 * 60 = 70.
        currentProgress = 100 - (remainingUpdates.toDouble() / totalUpdates) * (100 - lastProgress)
        lastRemaining = remainingUpdates
        return currentProgress.roundToInt()
    }
}
