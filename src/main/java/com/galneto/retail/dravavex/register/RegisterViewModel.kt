/*
 * Runs the device registration flow. A scanned code resolves and sets the login base URL, then
 * signs up with the client id and stores the returned secret, all on a background dispatcher.
 * Progress and failures reach observers through state, while scan and site-selection requests go
 * out as one-shot events. An atomic flag lets only one registration run at a time. A failure is
 * mapped to title and message string resources for the error dialog.
 */
package com.galneto.retail.dravavex.register

import app.account.SyncAccountManager
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.login.LoginException
import com.galneto.retail.domain.login.SignUpService
import app.crashreporting.Logger.LoggerHolder as CrashReporter
import app.init.AppInitializer
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import resources.StringIds
import app.bindings.list.FeatureStub
import java.util.concurrent.atomic.AtomicBoolean

class RegisterViewModel @JvmOverloads constructor(
  private val dataClearer: AppInitializer,
  private val accountRepository: SyncAccountManager,
  private val loginRepository: SignUpService,
  private val isSimulatorBuild: () -> Boolean = { FeatureStub.isEnabled() },
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {

  val state: LiveData<RegisterViewState> = MutableLiveData<RegisterViewState>(RegisterViewState.Success)
  val onScanRequested: LiveData<Unit> = SingleLiveEvent<Unit>()
  val onSiteSelection: LiveData<Unit> = SingleLiveEvent<Unit>()
  // True while a registration coroutine runs. It is cleared on both the success and the failure
  // path so a later attempt can start.
  val registering = AtomicBoolean(false)

  override fun release() {
      // Goes through the injected check, so tests can force either branch.
      if(isSimulatorBuild.invoke()) {
          // Simulator builds register with a fixed test code instead of scanning one
          this.register(accountRepository.systemId, "https://api-test.example/REGISTRATION_CODE")
      } else {
          this.openSitePicker()
      }
  }

  // postValue lets the IO coroutine update state. If several values are posted quickly, only the
  // last is delivered.
  private fun setState(result: RegisterViewState) {
  (state as MutableLiveData<RegisterViewState>).postValue(result)
  }

  fun resetRegistrationState() {
    setState(RegisterViewState.Success)

    viewModelScope.launch(dispatcher) {
      try {
        dataClearer.clearSession()
      } catch (e: Exception) {
        CrashReporter.getInstance().error("Could not reset registration after failed site selection", e)
      }
    }

    // The event is raised at once and does not wait for the session clearing launched above.
    openSitePicker()
  }

  // Raises the onScanRequested event, not onSiteSelection.
  fun openSitePicker() {
    (onScanRequested as SingleLiveEvent<Unit>).setNullValue()
  }

  fun register(clientId: String, qrcode: String) {
    // getAndSet returns the previous value, so a call made while another registration is running
    // returns without doing anything.
    if (registering.getAndSet(true)) return

    setState(RegisterViewState.Loading)

    viewModelScope.launch(dispatcher) {
      try {
        saveClientId(qrcode)
        // Runs only after the base URL from this code was set without throwing.
        performSignUp(clientId, qrcode)
        registering.set(false)
        (onSiteSelection as SingleLiveEvent<Unit>).postValue(null)
      } catch (e: Exception) {
        registering.set(false)
        val error = e.toErrorDialog()
        setState(RegisterViewState.Failed(error.title, error.message))
      }
    }
  }

  private fun saveClientId(qrcode: String) {
    val endpoint = accountRepository.resolveBaseUrl(qrcode)
    loginRepository.setBaseUrl(endpoint)
  }

  private suspend fun performSignUp(clientId: String, qrCode: String) {
    val secret = loginRepository.signUp(clientId, qrCode)
    Logger.info("Successfully signed up clientId $clientId with qrCode $qrCode")
    loginRepository.saveCredentials(clientId, qrCode, secret)
  }

  override fun onCleared() {
    dataClearer.stop()
    super.onCleared()
  }

  data class ErrorDialog(
    @StringRes
    val title: Int,
    @StringRes
    val message: Int
  )

  // SignUpFailedException gets its own sign-up texts. Every other exception, including a failure
  // while resolving the URL, gets the generic registration texts.
  private fun Exception.toErrorDialog(): ErrorDialog {
    return when (this) {
      is LoginException.SignUpFailedException -> ErrorDialog(
        StringIds.signUpFailedTitle,
        StringIds.signUpFailedMessage
      )
      else -> ErrorDialog(
        StringIds.registerFailedTitle,
        StringIds.registerFailedMessage
      )
    }
  }
}
