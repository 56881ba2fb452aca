/*
 * Joins print task records with article data looked up by GTIN and returns one PrintTask per
 * input, in input order. Only identifiers that TdtModule accepts as GTINs are queried, in a single
 * call, which is skipped when none qualify.
 */
package app.print.queue

import app.article6.ArticleQuery
import app.article6.SyncController
import app.tdt.TdtModule
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.print.model.PrintTaskModel
import printtask.PrintTask

class PrintTaskBuilder(
    private val articleRepository: SyncController,
    private val tdt: TdtModule
) {

    /*
        combine tasks with articles.
     */
    suspend fun buildTasks(
        printTasks: List<PrintTaskModel>
    ): List<PrintTask> {
        // Tasks with invalid identifiers stay in the result, with null article fields.
        val gtins = printTasks.map { it.identifier }.filter { tdt.isValidGtin(it) }
        val articles: List<Article> = if (gtins.isEmpty()) {
            listOf()
        } else {
            articleRepository.applyFilter(ArticleQuery.ofGtins(gtins))
        }
        return printTasks.map { task ->
            val article = articles.firstOrNull { it.gtin == task.identifier }
            return@map PrintTask(
                task.taskId,
                task.identifier,
                task.locationId,
                article?.name,
                article?.sizeDescription,
                article?.imageUrl,
                task.completedQuantity,
                task.pendingQuantity,
                task.terminatedQuantity,
                task.status
            )
        }
    }
}
