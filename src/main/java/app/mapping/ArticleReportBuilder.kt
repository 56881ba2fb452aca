/*
 * Turns option summaries into stock suggestions: each summary's metric flags are read, the
 * sales-floor site name becomes the target, and each per-owner availability group becomes a
 * location block with a heading and per-SKU quantities. buildArticleReports maps summaries in
 * order, and its helpers suspend on the site repository.
 */
package app.mapping

import app.article6.ArticleQuery
import app.article6.SyncController
import app.articles.models.LocationQuantities
import app.articles.models.StockQuantity
import app.articles.models.StockSuggestion
import app.resources.R
import app.resources5.StringResources
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import inventory.model.Availability
import inventory.model.MetricEntry
import inventory.model.OptionSummary
import io.Logger
import kotlinx.coroutines.runBlocking

class ArticleReportBuilder(
	private val articleRepository: SyncController,
	private val siteRepository: SiteViewModel,
	private val textProvider: StringResources
) {
	private suspend fun loadSalesFloorName(): String {
		val list = siteRepository.saveSites(listOf(Site.SubType.SALES_FLOOR))
		// Falls back to the generic store text unless exactly one sales-floor site is returned, so
		// zero or several sites both give the fallback.
		return if (list.size == 1) list.first().name!! else textProvider.getString( R.string.site_store)
	}

	private suspend fun buildSiteGroup(group: Map.Entry<String, List<Availability>>): LocationQuantities {
		val owner = siteRepository.selectSite(group.key)

		// Owners that the site repository cannot resolve get the generic owner text.
		val ownerName : CharSequence = owner?.name ?: textProvider.getText(R.string.site_owner )

		// Summed over every item in the group, so items with 3 and 5 give 8 in the heading.
		val stockroomTotal = group.value.sumOf { it.stockroomQuantity }


		val heading = textProvider.getString(R.string.storehouseOwner, ownerName, stockroomTotal)

		val stocks = group.value.map { item ->

			StockQuantity(
				skuCode = item.skuCode,
				gtin = item.gtin,
				size = { gtin ->
					// Looks up the size description of the first article with this GTIN
					runBlocking {
						// Blocks the calling thread each time the lambda is invoked, and a GTIN
						// with no matching article yields null.
						articleRepository
							.applyFilter(ArticleQuery.forGtin(gtin))
							.firstOrNull()
							?.sizeDescription
					}
				},
				stockroomQuantity = item.stockroomQuantity,
				refillQuantity = item.refillQuantity,
				targetQuantity = item.targetQuantity
			)
		}

		return LocationQuantities(
			locationName = heading,
			sizedStocks = stocks
		)
	}


	private suspend fun buildArticleReport(metrics: OptionSummary): StockSuggestion {

		// Flags stay false when their metric is absent, and a repeated metric keeps the last value
		// seen.
		var inSeason = false
		var sizeAvailability = false
		var quantitiesAvailability = false

		metrics.metrics.forEach { entry ->
			when(entry) {
				is  MetricEntry.InSeason -> inSeason = entry.value()
				is  MetricEntry.SizeAvailability -> sizeAvailability = entry.value()
				is  MetricEntry.QuantitiesAvailability -> quantitiesAvailability = entry.value()
				else -> {
					Logger.log("Unknown metric is ignored $entry")
				}
			}
		}

		// Looked up again for every summary.
		val targetLocation = loadSalesFloorName()

		val quantities = metrics.availabilityPerLocation
			.map { buildSiteGroup(it) }

		return StockSuggestion(
			articleCode = metrics.optionCode,
			isInSeason = inSeason,
			hasSizeAvailability = sizeAvailability,
			hasQuantitiesAvailability = quantitiesAvailability,
			targetLocation = targetLocation,
			locationStocks = quantities
		)
	}

	suspend fun buildArticleReports(metrics : List<OptionSummary>)= metrics.map { buildArticleReport(it) }

}
