package organization.api

import Nn.s_2
import Qn.f_2
import Qn.t_2
import com.galneto.retail.data.organization.api.legacy.model.OrganizationResponse
import com.galneto.retail.dravavex.domain.model.Site
import java.io.IOException

/**
 * Every call suspends and is declared to throw IOException, so callers must handle network
 * failures inside a coroutine.
 */
interface OrganizationApi {

    @f_2("/organization/v1/retrieve")
    @Throws(IOException::class)
    suspend fun fetchOrganization(): s_2<OrganizationResponse>

    @f_2("/organization/v1/sites")
    @Throws(IOException::class)
    suspend fun fetchSites(
            @t_2("organization_id") organizationId: Int,
            @t_2("store_code") storeCode: String
    ): s_2<List<Site>>

    /**
     * Unlike the site list, this lookup uses the v1a path and is keyed by a site identifier string
     * rather than a store code.
     */
    @f_2("/organization/v1a/location")
    @Throws(IOException::class)
    suspend fun fetchSite(
            @t_2("organization_id") organizationId: Int,
            @t_2("id") siteIdentifier: String
    ): s_2<Site>
}
