/*
 * Function object that disconnects the owning reader each time it is invoked.
 */
package app.bluetooth

class ReleaseAction(
    private val owner: BluebirdReader,
) : () -> Unit {
    override operator fun invoke() = owner.disconnect()
}
