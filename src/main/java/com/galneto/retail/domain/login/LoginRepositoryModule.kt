/*
 * Builds the login-layer repositories. provideAccountRepository gets the AccountManager and UUID
 * provider from the application context, binds sync cancellation to the given authority, and
 * creates the device account before returning. provideLoginRepository combines an
 * AccountRepository with a new LoginMapper and the shared DravaVexApi instance.
 */
package com.galneto.retail.domain.login

import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.domain.device.id.DeviceUUIDProviderModule
import com.galneto.retail.domain.login.mapper.LoginMapper
import kotlin.jvm.JvmStatic

object LoginRepositoryModule {

    @JvmStatic
    fun provideAccountRepository(context: Context, authority: String, isRunningInstrumentationTest: Boolean): AccountRepository {
        val applicationContext = context.applicationContext
        val accountManager =
            applicationContext.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        val uuidProvider = DeviceUUIDProviderModule.getDeviceUUIDProvider(applicationContext)
        // The lambda captures authority, so removeAccount cancels syncs only for that authority
        // before the account is deleted.
        return AccountRepository(accountManager, uuidProvider,
                { account -> ContentResolver.cancelSync(account, authority) },
                isRunningInstrumentationTest = isRunningInstrumentationTest,
                sdkVersion = Build.VERSION.SDK_INT)
            .apply { ensureRegisteredAccount() }
    }

    fun provideLoginRepository(accountRepository: AccountRepository): LoginRepository = LoginRepository(LoginMapper(), accountRepository, DravaVexApi.instance)
}
