/*
 * Registers the app with the given backend in a fixed order: it creates the API client, then an
 * account repository and its login interactor, points the interactor at the base URL resolved from
 * the backend's code URL, signs up, and stores the credentials.
 */
package storebackend

import android.content.Context
import android.net.ConnectivityManager
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import client.ApiClient
import kotlinx.coroutines.runBlocking

/** Registers the app with this backend through its QR code, as every run does first. */
fun StoreBackend.registerApp(context: Context, code: String = "REG-0101-7QK4M2") {
    ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
    val service = AccountRepositoryFactory.createLoginInteractor(accounts)
    val qrCode = url("/$code").toString()
    service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
    // runBlocking waits for the suspending sign-up, so the secret exists before saveCredentials
    // stores it.
    val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
    service.saveCredentials(accounts.systemId, qrCode, secret)
}
