package settings.api

import Nn.s_2
import Qn.f_2
import Qn.t_2
import java.io.IOException

/**
 * Both arguments are optional; sections are sent under the array-style name "section[]".
 */
internal interface SettingsApi {

    /*Get settings*/
    @f_2("/settings/v1/retrieve")
    @Throws(IOException::class)
    suspend fun retrieveSettings(
        @t_2("section[]") sections: Array<String>?,
        @t_2("location_id") locationId: String?
    ): s_2<Map<String, String>>
}
