package discover

import Nn.s_2
import Qn.f_2
import Qn.t_2
import com.galneto.retail.data.discover.model.DiscoverResponse
import java.io.IOException

/**
 * Declares IOException so that Java callers of the suspending retrieve can catch it.
 */
interface DiscoverService {
    @f_2("/discover/v1/retrieve")
    @Throws(IOException::class)
    suspend fun retrieve(@t_2("location") locationId: String): s_2<DiscoverResponse>
}
