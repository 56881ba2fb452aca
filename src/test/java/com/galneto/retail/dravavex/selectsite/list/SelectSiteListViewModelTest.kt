package com.galneto.retail.dravavex.selectsite.list

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.site4.SiteRepository
import com.galneto.retail.data.dravavex.SiteDao
import com.galneto.retail.data.dravavex.SiteEntity
import com.galneto.retail.data.dravavex.SiteEntityMapper
import com.galneto.retail.data.organization.api.legacy.model.OrganizationApiModel
import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType
import com.galneto.retail.data.organization.api.legacy.model.OrganizationResponse
import com.galneto.retail.data.organization.db.dao.OrganizationDao
import com.galneto.retail.data.organization.db.entity.OrganizationEntity
import com.galneto.retail.domain.organization.OrganizationRepository
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import com.galneto.retail.domain.organization.mapper.OrganizationMapper
import com.galneto.retail.dravavex.databinding.SelectSiteListItemBinding
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import organization.api.OrganizationApi
import retrofit2.Response
import android.os.Looper
import java.io.IOException

/** The site list fetches the organization's sites, stores them, and shows what it got. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectSiteListViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val stored = mutableListOf<String>()

    private val siteDao = object : SiteDao {
        override suspend fun insertSite(entity: SiteEntity) { stored += entity.id }
        override suspend fun clearSites() { stored.clear() }
        override suspend fun getNumberOfSites(): Int = stored.size
        override suspend fun deleteSite(id: String) { stored.remove(id) }
        override suspend fun getSites(): List<SiteEntity>? = null
        override suspend fun getSiteById(id: String): SiteEntity? = null
    }

    private val organizationDao = object : OrganizationDao {
        override fun insertOrganization(entity: OrganizationEntity) {}
        override fun getOrganization(): OrganizationEntity? = null
        override fun deleteOrganization() {}
    }

    private fun viewModel(sites: () -> List<Site>): SelectSiteListViewModel {
        val api = object : OrganizationApi {
            override suspend fun fetchOrganization(): Response<OrganizationResponse> =
                Response.success(OrganizationResponse(OrganizationApiModel(7, "Org", OrganizationDataType.BUSINESS_PARTNER), emptyList()))
            override suspend fun fetchSites(organizationId: Int, storeCode: String?): Response<List<Site>> {
                assertEquals(7, organizationId)
                return Response.success(sites())
            }
            override suspend fun fetchSite(organizationId: Int, siteIdentifier: String): Response<Site> = throw UnsupportedOperationException()
        }
        val organizations = OrganizationRepository(
            OrganizationRepositoryModule.instance(app),
            api = { api },
            organizationDao = { organizationDao },
            mapper = OrganizationMapper(),
            dispatcher = Dispatchers.Unconfined
        )
        return SelectSiteListViewModel(organizations, SiteRepository(siteDao, SiteEntityMapper.INSTANCE, Dispatchers.Unconfined))
    }

    private fun site(id: String) = Site().apply { this.id = id; name = "Store $id" }

    @Test
    fun aSingleSiteIsStoredAndChosenDirectly() {
        val vm = viewModel { listOf(site("s1")) }

        vm.release()
        shadowOf(Looper.getMainLooper()).idle()

        val state = vm.viewState.value
        assertTrue("$state", state is SelectSiteListViewState.Done)
        assertEquals(listOf("s1"), (state as SelectSiteListViewState.Done).sites.map { it.id })
        assertEquals(listOf("s1"), stored)
    }

    @Test
    fun severalSitesAreOfferedForChoice() {
        val vm = viewModel { listOf(site("s1"), site("s2")) }

        vm.release()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("${vm.viewState.value}", vm.viewState.value is SelectSiteListViewState.ChooseSite)
        assertEquals(listOf("s1", "s2"), stored)
    }

    @Test
    fun aFailedFetchShowsTheErrorDialogAndLeavesNoSites() {
        stored += "old"
        var dialogs = 0
        val vm = viewModel { throw IOException("offline") }
        vm.dialogEvent.observeForever { dialogs++ }

        vm.release()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SelectSiteListViewState.Error, vm.viewState.value)
        assertEquals(1, dialogs)
        assertTrue(stored.isEmpty())
    }

    @Test
    fun theListShowsTheSitesByNameAndATappedRowChoosesItsSite() {
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val vm = viewModel { listOf(site("s2").apply { name = "Utrecht" }, site("s1").apply { name = "Breda" }) }
        vm.release()
        shadowOf(Looper.getMainLooper()).idle()
        val chosen = mutableListOf<String>()
        vm.siteSelectedEvent.observeForever { chosen += it }

        val adapter = SelectSiteListAdapter(vm)
        adapter.setViewState(vm.viewState.value!!)
        val parent = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }
        val names = rows.map {
            DataBindingUtil.getBinding<SelectSiteListItemBinding>(it.itemView)!!.apply { executePendingBindings() }.locationNameTv.text.toString()
        }
        assertEquals(listOf("Breda", "Utrecht"), names)

        rows[1].itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("s2"), chosen)
    }
}
