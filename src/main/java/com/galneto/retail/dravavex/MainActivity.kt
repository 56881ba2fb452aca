/*
 * Entry activity with no UI of its own. It finishes at once unless it is the task root; otherwise
 * it checks registration and site selection on an IO coroutine, resets an inconsistent
 * registration, then opens the main menu or onboarding and finishes. Its coroutines belong to a
 * Job that onDestroy cancels.
 */
package com.galneto.retail.dravavex

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.bindings.list.overrideTransition
import app.crashreporting.Logger
import app.init.AppInitializer
import site.selection.SiteSelectionPreferencesFactory
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.register.RegisterHelper
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MainActivity : AppCompatActivity(), CoroutineScope {
    private val scope = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is launched on top of an existing task, it finishes at once and leaves
        // that task as it was.
        if (!isTaskRoot) {
            finish()
            return
        }
        // Dispatchers.IO overrides the Main dispatcher from coroutineContext, while the coroutine
        // still belongs to scope's Job.
        launch(Dispatchers.IO) {
            val registered = RegisterHelper.getProviderClient(this@MainActivity).hasClientSecret()
            val siteId = SiteSelectionPreferencesFactory.create(this@MainActivity).selectedSiteId
            // A registration with no selected site is treated as inconsistent. The reset sequence
            // is run and stopped; it removes the registration, so routing reads it again.
            if (registered && siteId.isNullOrEmpty()) {
                Logger.LoggerHolder.getInstance().warning("Forcing app reset because registration present but no site selected!", Exception("No site selected!"))
                val builder = AppInitializer(this@MainActivity)
                // blockingSubscribe holds this IO thread until the startup sequence completes or
                // fails, so the reset is over before routing.
                builder.createStartup().blockingSubscribe()

                builder.stop()
            }
            routeByRegistration(RegisterHelper.getProviderClient(this@MainActivity).hasClientSecret())
        }
    }

    private fun routeByRegistration(isRegistered: Boolean) {
        // Onboarding receives the launching intent, while the main menu gets a fresh one.
        if (isRegistered) startActivity(Intent(this, MainMenuActivity::class.java)) else startActivity(OnboardingStep1Activity.createIntent(this, intent))
        overrideTransition(enterAnim = 0, exitAnim = 0) // no transition animation
        finish()
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main


    override fun onDestroy() {
        // Cancels any coroutine still running from onCreate.
        scope.cancel()
        super.onDestroy()
    }
}
