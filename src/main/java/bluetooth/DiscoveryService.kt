package bluetooth

/** Bluetooth discovery that pauses while a reader connects and runs again when no reader is connecting. */
interface DiscoveryService {
    fun onConnecting()

    fun onIdle()
}
