package organization

import android.content.Context
import app.organization2.OrganizationIdentifier
import app.organization2.PartyType
import com.galneto.retail.domain.organization.OrganizationRepositoryModule

/**
 * Reads the organization stored on this device, from the local database only (no network call).
 */
class OrganizationLoader(private val context: Context) {

    /**
     * The stored organization, or null when none is stored yet.
     */
    fun load(): OrganizationIdentifier? =
        OrganizationRepositoryModule.instance(context).provideOrganizationRepositoryAdapter().getOrganization()
            ?.let { OrganizationIdentifier(it.organizationId, it.name, PartyType.valueOf(it.type.name)) }
}
