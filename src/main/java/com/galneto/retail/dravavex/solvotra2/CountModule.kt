/*
 * Builds the app's TeamCount by collecting its configuration and passing it to
 * TeamCountModule.createTeamCount. The client id comes from the account repository and the device
 * name from the settings repository. The token provider and endpoint come from the DravaVexApi
 * singleton, the device type comes from Build fields, and the scope is
 * ActivityScopes.teamCountConnectionScope.
 */
package com.galneto.retail.dravavex.solvotra2

import android.app.Application
import android.os.Build
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.register.RegisterModule

object CountModule {
    /**
     * Suspends so the repository lookups can run off the main thread. Throws if DravaVexApi has no
     * token provider yet.
     */
    suspend fun createTeamCount(app: Application): TeamCount {
        val settingsRepository = SettingsRepositoryModule.provideRepository(app)
        val accountRepository = RegisterModule.provideAccountRepository(app)

        // Config arguments are evaluated in order. A missing token provider therefore throws after
        // the client id is read but before the device name is read.
        return TeamCountModule.createTeamCount(
            TeamCountModule.Config(
                app = app,
                scope = ActivityScopes.teamCountConnectionScope,
                clientId = accountRepository.getClientId(),
                tokenProvider = DravaVexApi.instance.tokenProvider
                    ?: throw IllegalStateException("Access token provider should be available"),
                endpoint = DravaVexApi.instance.teamCountEndpoint,
                deviceName = settingsRepository.get(Settings.DeviceName),
                deviceType = getDeviceDescription(),
                versionName = "2023.3.1 1064318"
            )
        )
    }

    /**
     * Joins Build.MANUFACTURER and Build.MODEL with a hyphen, without trimming or escaping either
     * value.
     */
    private fun getDeviceDescription(): String {
        return "${Build.MANUFACTURER}-${Build.MODEL}"
    }
}
