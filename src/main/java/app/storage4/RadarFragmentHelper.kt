package app.storage4

import app.article6.ArticleField
import app.article6.ArticleQuery
import app.article6.ArticleRepositoryImpl
import app.gtin.CplLookup
import app.tdt.CplpProvider
import kotlinx.coroutines.runBlocking

/**
 * Company prefix lookups for EPC encoding: the company prefix length an article carries wins,
 * else the CPL database decides.
 */
class RadarFragmentHelper(
    private val repository: ArticleRepositoryImpl,
    private val cplLookup: CplLookup,
) : CplpProvider {

    override fun lookupPartition(companyPrefix: String): Int =
        articlePrefixLength(companyPrefix) ?: cplLookup.countByPrefixes(companyPrefix)

    override fun lookupCompanyPrefix(gtin14: String): String? = cplLookup.findCpl(gtin14)

    private fun articlePrefixLength(gtin: String): Int? = runBlocking {
        val query = ArticleQuery().withFields(ArticleField.FIELD_GTIN, ArticleField.FIELD_COMPANY_PREFIX_LENGTH)
        query.gtins.add(gtin)
        repository.applyFilter(query).firstOrNull()?.gs1CompanyPrefixLength
    }
}
