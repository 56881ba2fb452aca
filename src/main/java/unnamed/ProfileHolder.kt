package unnamed

/**
 * Holds the link profile staged for the next apply; null when none is staged.
 */
class ProfileHolder {
    var selection: ProfileEntry? = null
}
