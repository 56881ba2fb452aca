package article

import Nn.s_2
import Qn.f_2
import Qn.t_2
import Qn.w_2
import okhttp3.ResponseBody

/**
 * Api for receiving a stream of Articles.
 */
internal interface ArticleApi {
    /**
     * The response body comes back unparsed so it can be read as a stream.
     */
    @f_2("/article/v1/sync")
    @w_2
    suspend fun sync(@t_2("token") token: String): s_2<ResponseBody>
}
