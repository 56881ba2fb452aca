package client

import com.galneto.retail.data.api.errorDescription
import retrofit2.Response

/**
 * Describes a failed API response for logs and exception messages, e.g.
 * 400 -> Bad Request: "x" for a body {"reason":"x"}.
 */
object ApiErrorFormatter {

    @JvmStatic
    fun format(response: Response<*>): String = response.errorDescription()
}
