package storebackend

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import client.ApiClient
import kotlinx.coroutines.runBlocking

/**
 * Registers the app with this backend as a device does (registration QR, sign-up, stored
 * credentials), leaving ApiClient set; a test calls ApiClient.setInstance(null) after.
 */
fun StoreBackend.registerApp(context: Context) {
    ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
    val qrCode = url("/REG-0101-7QK4M2").toString()
    val service = AccountRepositoryFactory.createLoginInteractor(accounts)
    service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
    val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
    service.saveCredentials(accounts.systemId, qrCode, secret)
}

/** A host activity for fragment tests, on an AppCompat theme. */
open class ThemedHost : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}
