package request

/**
 * The body of an event request (capture count, transaction, status change).
 */
interface CountRequestBody {

    /**
     * Throws IllegalArgumentException when the body cannot be sent; a body without rules of its
     * own passes.
     */
    fun validate() {}
}
