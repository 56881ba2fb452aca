package organization

import android.content.Context
import com.galneto.retail.architecture.util.di.RecyclableLazy
import com.galneto.retail.domain.organization.OrganizationRepository
import com.galneto.retail.domain.organization.OrganizationRepositoryModule

/**
 * Hands out the organization repository and the cached-organization loader of the application.
 * One provider per process, built from the application context.
 */
class OrganizationProvider private constructor(private val context: Context) {

    fun createOrganization(): OrganizationRepository =
        OrganizationRepositoryModule.instance(context).provideOrganizationRepository()

    fun createLoader(): OrganizationLoader = OrganizationLoader(context)

    class Factory : RecyclableLazy<Context, OrganizationProvider>({ context: Context ->
        OrganizationProvider(context.applicationContext)
    }) {
        fun getInstance(context: Context): OrganizationProvider = get(context)
    }

    companion object {
        @JvmField
        val FACTORY = Factory()

        @JvmStatic
        fun getInstance(context: Context): OrganizationProvider = FACTORY.get(context)
    }
}
