/*
 * Casts a host to an interface its screen needs, failing fast when the host doesn't implement it.
 * find is the only check. checkNotNull is a plain null guard, and the other members are aliases
 * that call find unchanged, so they all behave alike.
 */
package lookup

/**
 * Finds the contract a screen needs from its host: the activity, fragment or context given must
 * implement the interface, or the screen is wired wrong and this throws.
 */
object ViewModelLookup {

    @JvmStatic
    fun <T> find(host: Any?, type: Class<T>): T {
        // isInstance is false for null, so a null host throws too, with null in the message where
        // the class name would be.
        if (!type.isInstance(host)) {
            // The message names both the host's class and the wanted interface.
            throw IllegalStateException("${host?.javaClass?.name} must implement ${type.name}")
        }
        // Class.cast can't fail after the isInstance check, and it returns T without an unchecked
        // cast.
        return type.cast(host)
    }

    /** Like kotlin's checkNotNull, for the callers that check a value here. */
    @JvmStatic
    fun <T : Any> checkNotNull(value: T?, message: String): T = value ?: throw IllegalStateException(message)

    // The names the callers use for find.
    @JvmStatic fun <T> lookup(host: Any?, type: Class<T>): T = find(host, type)
    /**
     * Each alias only forwards to find, so a change to find changes all of them.
     */
    @JvmStatic fun <T> get(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> getViewModel(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> resolve(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> check(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> require(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> requireImplements(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> castTo(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> castHostTo(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> fromActivity(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> fromFragment(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> fromParent(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findParent(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> lookupParent(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findInHost(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findInActivity(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findInFragment(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findInContext(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findForActivity(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findForFragment(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findCallback(host: Any?, type: Class<T>): T = find(host, type)
    @JvmStatic fun <T> findListener(host: Any?, type: Class<T>): T = find(host, type)
}
