package app.devices

/** A device the app's own connectors publish: who owns it and what it is called. */
interface Device2 {
    fun getOwner(): Any

    fun getName(): String
}
