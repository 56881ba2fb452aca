package com.galneto.retail.domain.destroy.model

/**
 * Outcome of a destroy (kill) as the destroy screens see it.
 */
sealed class DestroyResult {
    object Success : DestroyResult()
    object TagNotFound : DestroyResult()
    object IncorrectPassword : DestroyResult()
    object FailedUnknownReason : DestroyResult()
}
