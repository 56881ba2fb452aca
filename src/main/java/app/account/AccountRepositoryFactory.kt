/*
 * Builds a SyncAccountManager from the application context, the system AccountManager, a device
 * UUID and a callback that cancels sync for the given authority, and makes sure its account exists
 * before returning it. The second method wraps such a manager, together with a SignUpHelper and
 * the shared ApiClient, into a SignUpService.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import app.signup.SignUpHelper
import client.ApiClient
import com.galneto.retail.domain.login.SignUpService
import device.DeviceUuidFactory

object AccountRepositoryFactory {
    @JvmStatic
    fun create(context: Context, authority : String, requiresFrequentSync: Boolean): SyncAccountManager {
        // The application context is used so that the services and the UUID lookup do not hold on
        // to a short-lived Activity.
        val appContext = context.applicationContext
        val accountManager = appContext.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        val accountRepository = SyncAccountManager(
            accountManager,
            DeviceUuidFactory.INSTANCE.create(appContext),
            { account: Account -> ContentResolver.cancelSync(account, authority) },
            requiresFrequentSync,
            Build.VERSION.SDK_INT
        )
        // Called before returning, so callers always receive a manager whose account has already
        // been checked or created.
        accountRepository.ensureAccountExists()
        return accountRepository
    }

    fun createLoginInteractor(accountRepository: SyncAccountManager): SignUpService {
        return SignUpService(SignUpHelper(), accountRepository, ApiClient.getInstance())
    }
}
