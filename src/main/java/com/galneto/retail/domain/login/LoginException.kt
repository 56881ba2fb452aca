package com.galneto.retail.domain.login

/**
 * Sealed, so these three subclasses are the only LoginExceptions and a when over them can be
 * exhaustive; each passes its message and optional cause straight to Exception.
 */
sealed class LoginException(
    message: String,
    exception: Exception?
) : Exception(message, exception) {

    /**
     * Returned when the sign up response could not be retrieved remotely.
     * The infrastructure-layer exception for this is [IOException] but since that is a little too abstract, this is
     * converted to this more descriptive type in the domain layer.
     */
    class RemoteLoadingFailedException(
        message: String,
        exception: Exception?
    ) : LoginException(message, exception)

    /**
     * Returned when something wrong occurs during registration.
     */
    class SignUpFailedException(
        message: String,
        exception: Exception? = null
    ) : LoginException(message, exception)

    /**
     * Returned when the data could not be deserialized from the request.
     */
    class FailedDeserializeException(
        message: String,
        exception: Exception?
    ) : LoginException(message, exception)

}
