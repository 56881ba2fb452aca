package com.galneto.retail.domain.login

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.galneto.retail.domain.device.id.DeviceUUIDProvider

/**
 * Also clients secret and ID (a.k.a. system ID) are stored via this class.
 */
class AccountRepository(
    private val accountManager: AccountManager,
    private val uuidProvider: DeviceUUIDProvider,
    private val cancelActiveSyncForAccount: (Account) -> Unit,
    private val isRunningInstrumentationTest: Boolean = false,
    private val sdkVersion : Int
) {

    companion object {
        @VisibleForTesting
        const val TEST_CLIENT_ARTICLES_QR_CODE = "https://api-test.vendor.example/TEST_QR_CODE_PLACEHOLDER"
        @VisibleForTesting
        const val TEST_API_ENDPOINT = "https://api-test.vendor.example"
        @VisibleForTesting
        const val MOCK_API_ENDPOINT = "http://localhost:40000/"
        @VisibleForTesting
        const val DEFAULT_API_ENDPOINT = "https://api.vendor.example"
        @VisibleForTesting
        const val CLIENT_ID_PREFIX = "com.galneto.retail.ios_apps."
        @VisibleForTesting
        const val KEY_QR_CODE = "QR_CODE"
        @VisibleForTesting
        const val KEY_CLIENT_SECRET = "CLIENT_SECRET"
        @VisibleForTesting
        const val KEY_CLIENT_ID = "SYSTEM_ID"
    }

    /**
     * Adds the device account when it does not exist yet (or its password can't be read),
     * so its user data (ID and client secret) can be stored.
     */
    fun ensureRegisteredAccount() {
        // Reading the password fails with SecurityException when the account can't be accessed.
        // That case is handled like a missing account, so the account is added.
        val deviceAccount = getDeviceAccount()
        val accountPassword = try {
            accountManager.getPassword(deviceAccount)
        } catch (e:SecurityException) {
            null
        }
        if (accountPassword == null) {
            accountManager.addAccountExplicitly(deviceAccount, "", Bundle())
        }
    }

    fun getApiEndpoint(): String = getApiEndpointFromQrCode(accountManager.getUserData(getDeviceAccount(), KEY_QR_CODE))

    fun getApiEndpointFromQrCode(qrCode: String?): String {
        return when {
            // Instrumentation tests always use the local mock server, whatever QR code is stored.
            isRunningInstrumentationTest -> MOCK_API_ENDPOINT
            !qrCode.isNullOrEmpty() && qrCode.startsWith("http") -> {
                val urlStartIndex = qrCode.indexOf('/')
                if (urlStartIndex > - 1) {
                    qrCode.indexOf('/', urlStartIndex + 2).let { if (it > -1) qrCode.substring(0, it) else qrCode }
                }
                else DEFAULT_API_ENDPOINT
            }
            else -> DEFAULT_API_ENDPOINT
        }
    }

    /**
     * Client ID used for authentication
     */
    fun getClientId(): String {
        val account = getDeviceAccount()
        // The ID is generated once and then persisted. It stays the same until removeAccount()
        // deletes the account data.
        var id = accountManager.getUserData(account, KEY_CLIENT_ID)
        if (id.isNullOrEmpty()) {
            id = CLIENT_ID_PREFIX + uuidProvider.generateDeviceUUID()
            accountManager.setUserData(account, KEY_CLIENT_ID, id)
        }
        return id
    }

    /**
     * ClientId without the prefix
     */
    fun getShortClientId(): String = getClientId().replace(CLIENT_ID_PREFIX, "")

    /**
     * Removes the device account together with its data (client credentials, ID); a new ID is generated
     * the next time the client ID is requested
     */
    @SuppressLint("NewApi")
    fun removeAccount() {
        // before removing an account, its sync adapters should be stopped.
        // for the DeviceAccount this is possible through calling `ContentResolver.cancelSync()`
        cancelActiveSyncForAccount.invoke(getDeviceAccount())

        // removeAccountExplicitly exists only from API 22. Older versions use the asynchronous
        // removeAccount. The version comes from the injected sdkVersion, which lint can't trace;
        // that is why NewApi is suppressed.
        if (sdkVersion < Build.VERSION_CODES.LOLLIPOP_MR1) {
            @Suppress("DEPRECATION")
            accountManager.removeAccount(getDeviceAccount(), { onRemoveAccountComplete(it) }, null)
        } else {
            accountManager.removeAccountExplicitly(getDeviceAccount())
        }
    }

    private fun onRemoveAccountComplete(future: AccountManagerFuture<Boolean>) {
        // no-op is fine for deleting
    }

    /**
     * Sets the client secret in the AccountManager as user data of our account
     */
    fun setClientSecret(secret: String) {
        accountManager.setUserData(getDeviceAccount(), KEY_CLIENT_SECRET, secret)
    }

    /**
     * Retrieves the client secret from the AccountManager user data of our account
     */
    fun getClientSecret() : String? {
        return accountManager.getUserData(getDeviceAccount(), KEY_CLIENT_SECRET)
    }

    /**
     * An empty stored secret counts as not registered.
     */
    fun isRegistered(): Boolean = !getClientSecret().isNullOrEmpty()

    /**
     * Stores the qr code as a user data in the account manager
     */
    fun setRegisteredWithQrCode(qrCode: String) {
        accountManager.setUserData(getDeviceAccount(), KEY_QR_CODE, qrCode)
    }

    /**
     * A new Account is built on each call. Account equality is by name and type, so every call
     * refers to the same account.
     */
    private fun getDeviceAccount(): Account {
        // The single account of this app's account type
        return Account("!D Cloud", "com.galneto.retail.dravavex.datasync")
    }
}
