package app.themes.api

import Nn.s_2
import Qn.f_2
import com.galneto.retail.data.themes.ThemesResponse
import java.io.IOException

interface ThemesApi {
    @Throws(IOException::class)
    @f_2("/api/v3/app_themes")
    suspend fun getAppThemes(): s_2<ThemesResponse>
}
