package ignore

import app.lantatec.LantaTecDao
import app.rfid.filter.ArticleFilter2
import app.tdt.TdtModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes a tag unless its article is on the ignore list (LantaTecDao, keyed by GTIN). A tag
 * whose EPC gives no GTIN passes.
 */
class ArticleIgnoreFilter(private val tdt: TdtModule, private val dao: LantaTecDao) : ArticleFilter2 {

    override val state: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadedState

    override suspend fun evaluate(epc: String): Boolean {
        val gtin = tdt.hexToGtin(epc) ?: return true
        return withContext(Dispatchers.IO) { dao.findByGtin(gtin) } == null
    }

    override fun stop() {
    }
}
