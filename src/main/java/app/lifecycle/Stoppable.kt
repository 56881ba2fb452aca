package app.lifecycle

/**
 * The same contract as the architecture one; kept under this name for the Kotlin callers here.
 */
typealias Stoppable = com.galneto.retail.architecture.util.Stoppable
