/*
 * Exercises PrintTasksViewModel against a real PrintTaskRepository on an in-memory Room database
 * and a proxy article source. Construction runs in declaration order: the backend starts, the init
 * block signs the app up with it, and then the database, repository and article proxy are built.
 * One test fills the repository, completes a task and polls the view model's tasks until the
 * joined list appears. The other binds a PrintQueueAdapter row by hand and clicks it to catch the
 * view model's event.
 */
package com.galneto.retail.dravavex.print.queue.list

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.room.Room
import app.account.AccountRepositoryFactory
import app.article6.ArticleQuery
import app.article6.SyncController
import app.bindings.list.BuildInfo
import app.glide.ImageLoader
import app.print.queue.PrintQueueAdapter
import app.print.queue.PrintTaskBuilder
import app.printtask.PrintTaskRepository
import app.settings2.SettingsModule
import app.tdt.TdtModuleProvider
import client.ApiClient
import com.galneto.retail.data.print.db.PrintDatabase
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.print.model.PrintTaskModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import printtask.PrintTask
import storebackend.StoreBackend
import ui.sticky.DataBindingViewHolder
import java.lang.reflect.Proxy

/** The print queue list: the tasks of its use case in its order, joined with their articles; a tapped row opens its task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintTasksViewModelTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    init {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        // The registration URL points at this test's backend, so the base URL and the signup go to
        // the backend started above.
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        // signUp suspends; runBlocking holds construction until the secret is back, because
        // saveCredentials needs it.
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    /**
     * allowMainThreadQueries lets the repository's Unconfined work use the database from the
     * test's main thread without Room refusing it.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, PrintDatabase::class.java).allowMainThreadQueries().build()
    private val tdt = TdtModuleProvider.getInstance().module
    /**
     * currentTime is pinned at 7, so any timestamp the repository writes is the same on every run.
     */
    private val repository = PrintTaskRepository(
        settingsRepository = SettingsModule.createSettingsRepository(context),
        printDatabase = db,
        tdt = tdt,
        currentTime = { 7L },
        ioDispatcher = Dispatchers.Unconfined
    )

    // The article store knows one article.
    private val articles: SyncController =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, _, args ->
            listOf(coat).filter { it.gtin in (args[0] as ArticleQuery).gtins }
        } as SyncController

    /**
     * Declared after articles, but the proxy reads it only when a query comes in, after
     * construction has finished, so it is set by then.
     */
    private val coat = Article(
        gtin = "05412345000013", code = null, brand = null, season = null, name = "Wool coat", option = null, style = null,
        color = null, supplier = null, category = null, gender = null, skuCode = null, optionCode = null,
        ageGroup = null, refillCategory = null, hasImage = false, rfidTaggedMethod = null, department = null,
        fabric = null, gs1CompanyPrefixLength = null, customLabelField1 = null, customLabelField2 = null,
        customLabelField3 = null, sizes = emptyList(), prices = emptyList()
    )

    @After
    fun close() {
        db.close()
        backend.stop()
    }

    @Test
    fun activeTasksAreListedOldestFirstWithTheirArticles() = runBlocking {
        // The expected order, 017 before 013, matches the fourth arguments 10 and 20.
        repository.addTask(PrintTaskInput("05412345000013", "L1", 2, 20L, null, null))
        repository.addTask(PrintTaskInput("04000000000017", "L1", 1, 10L, null, null))
        repository.addTask(PrintTaskInput("04000000000024", "L1", 1, 5L, null, null))
        // The task with 5 is marked completed, so the ACTIVE use case must drop it even though it
        // would sort first.
        val done = repository.observeOngoingTasks().first().single { it.identifier == "04000000000024" }
        repository.setTaskStatus(done.taskId, PrintTaskModel.PrintStatus.COMPLETED)

        val viewModel = PrintTasksViewModel(repository, PrintTaskBuilder(articles, tdt), PrintTasksFragment.UseCase.ACTIVE)
        viewModel.release()

        var tasks: List<PrintTask>? = null
        val end = System.currentTimeMillis() + 10_000
        // The list can take several looper rounds; the loop stops at two tasks or after 10
        // seconds, and the asserts then show whatever arrived.
        while (tasks?.size != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            tasks = viewModel.tasks.value
            Thread.sleep(5)
        }
        assertEquals(listOf("04000000000017", "05412345000013"), tasks?.map { it.identifier })
        // Only the coat's GTIN is known to the article proxy, so the other task keeps a null name.
        assertEquals(listOf(null, "Wool coat"), tasks?.map { it.name })
    }

    @Test
    fun tappingARowSendsItsTaskToTheHost() {
        val viewModel = PrintTasksViewModel(repository, PrintTaskBuilder(articles, tdt), PrintTasksFragment.UseCase.ALL)
        val images = object : ImageLoader {
            override fun loadImage(imageView: ImageView, url: String?) = Unit
            override fun loadFallback(imageView: ImageView, url: String?) = Unit
            override suspend fun preloadImage(context: Context, url: String?, width: Int, height: Int): Bitmap =
                throw UnsupportedOperationException()
        }
        val adapter = PrintQueueAdapter(viewModel, images)
        val task = PrintTask(3L, "05412345000013", "L1", "Wool coat", "M", null, 0, 2, 0, PrintTaskModel.PrintStatus.QUEUED)
        adapter.submitList(listOf(task))
        val opened = mutableListOf<PrintTask>()
        // observeForever needs no lifecycle owner, so every event is collected.
        viewModel.printTaskEvents.observeForever { opened += it }

        val holder: DataBindingViewHolder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        // Runs the binding now, so the click handler set by data binding is in place before the
        // click.
        holder.binding.executePendingBindings()
        holder.itemView.performClick()

        assertEquals(listOf(task), opened)
    }
}
