package app.rfid.filter

import com.galneto.retail.architecture.util.Stoppable

/**
 * A filter applied to one EPC at a time. It exposes a FilterState and must support stop.
 * (Kotlin form of ArticleFilter2.java, whose suspend signature Kotlin implementors cannot override.)
 */
interface ArticleFilter2 : Stoppable {

    /** True when the tag with this EPC passes the filter. */
    suspend fun evaluate(epc: String): Boolean

    val state: FilterState

    /** Error, Loaded and Loading are the only states; each is a singleton. */
    sealed class FilterState {
        object ErrorState : FilterState() {
            override fun toString() = "Error"
        }

        object LoadedState : FilterState() {
            override fun toString() = "Loaded"
        }

        object LoadingState : FilterState() {
            override fun toString() = "Loading"
        }
    }
}
