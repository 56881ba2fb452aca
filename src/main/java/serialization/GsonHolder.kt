package serialization

import com.google.gson.Gson

/**
 * The one Gson instance the app shares for its JSON files and API bodies.
 */
class GsonHolder private constructor() {
    val gson: Gson = Gson()

    companion object {
        val instance: GsonHolder by lazy { GsonHolder() }
    }
}
