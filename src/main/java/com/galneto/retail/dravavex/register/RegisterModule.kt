/*
 * Builds the register screen's view model and connects it to the host activity. currentViewModel
 * creates a RegisterViewModel from an AppInitializer, a provider client and a login service taken
 * from RegisterHelper, and keeps it in the activity's ViewModelProvider. connectToContract then
 * passes that same instance's site-selection and scan events to the activity's
 * RegisterFragment.Navigator. Account repositories built here use a fixed authority string.
 */
package com.galneto.retail.dravavex.register

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.login.AccountRepository
import com.galneto.retail.domain.login.LoginRepository
import com.galneto.retail.domain.login.LoginRepositoryModule
import com.galneto.retail.dravavex.InstrumentationTestUtil
import app.init.AppInitializer

/**
 * Module the instantiate or assemble our view model and any of its dependencies
 */
object RegisterModule {

    @JvmStatic
    fun currentViewModel(activity: FragmentActivity): RegisterViewModel {
        val factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a RegisterViewModel, cast to T; it
            // runs only when the activity's store does not yet hold one.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Only the application context reaches the view model's dependencies, so none of
                // them keeps the activity itself.
                val appContext = activity.applicationContext
                return RegisterViewModel(
                    dataClearer = AppInitializer(appContext),
                    accountRepository = RegisterHelper.getProviderClient(appContext),
                    loginRepository = RegisterHelper.getLoginService(RegisterHelper.INSTANCE, appContext)
                ).apply {
                    release()
                } as T
            }
        }
        // Scoped to the activity's ViewModelStore, so repeated calls, including the one in
        // connectToContract, return one shared instance and build its dependencies only once.
        return ViewModelProvider(activity, factory).get(RegisterViewModel::class.java)
    }

    private fun createLoginRepository(appContext: Context): LoginRepository {
        val accountRepository = provideAccountRepository(appContext)
        return LoginRepositoryModule.provideLoginRepository(
            accountRepository = accountRepository
        )
    }

    /**
     * The activity must implement RegisterFragment.Navigator; its navigation handlers are connected
     * to the view model's one-shot events.
     */
    fun connectToContract(activity: FragmentActivity) {
        val contract = Preconditions.assertContract(activity, RegisterFragment.Navigator::class.java)
        // Because of that activity scope, this is the same view model the fragment obtains, so
        // events it raises reach these handlers.
        val viewModel = currentViewModel(activity)
        with(contract) {
            onSiteSelectionRequested(viewModel.onSiteSelection)
            onScanRequested(viewModel.onScanRequested)
        }
    }

    /**
     * Each call builds a new account repository with the fixed authority and the
     * instrumentation-test flag read at that moment; currentViewModel takes its account repository
     * from RegisterHelper instead.
     */
    @JvmStatic
    fun provideAccountRepository(context: Context): AccountRepository = LoginRepositoryModule.provideAccountRepository(
        context = context,
        authority = "com.galneto.retail.dravavex.provider",
        isRunningInstrumentationTest = InstrumentationTestUtil.isRunningInstrumentationTest()
    )
}
