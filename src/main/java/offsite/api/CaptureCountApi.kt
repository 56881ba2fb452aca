package offsite.api

import Nn.s_2
import Qn.a_2
import Qn.o_2
import com.galneto.retail.data.offsite.api.model.CaptureCountRequest
import java.io.IOException
import okhttp3.ResponseBody

interface CaptureCountApi {

    @Throws(IOException::class)
    @o_2("/offsite_storage_counts/v1/capture")
    suspend fun submitCaptureCount(@a_2 params: CaptureCountRequest): s_2<ResponseBody>
}
