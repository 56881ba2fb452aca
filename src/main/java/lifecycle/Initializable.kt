package lifecycle

/**
 * A view model that needs setup right after its factory creates it; the factories call
 * [initialize] once, before handing the view model out.
 */
interface Initializable {
    fun initialize()
}
