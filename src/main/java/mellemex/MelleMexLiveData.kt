package mellemex

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import mellemex.ArticleResolution as MelleMexResult

class MelleMexLiveData (
    private val melleMex: MelleMex,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Tries to resolve a user-entered string into a GTIN on [dispatcher]
     * and emits the result.
     */
    fun resolveAsLiveData(code: String): LiveData<MelleMexResult> = liveData(dispatcher) {
        // This runs on the dispatcher. A main-thread dispatcher here would make resolve throw.
        emit(melleMex.resolve(code))
    }
}
