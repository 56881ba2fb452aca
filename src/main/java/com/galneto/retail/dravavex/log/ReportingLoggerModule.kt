/*
 * Builds the crash-reporting pieces and hands them to ReportingLoggerInitializer as callbacks. The
 * install path sets a filtered DefaultReportingLogger on ReportingLogger.Factory, sets the
 * Crashlytics user id to the account's client id, and installs the Crashlytics uncaught-exception
 * handler. The other path deletes unsent Crashlytics reports and turns collection off. Which path
 * runs depends on the releaseBuild flag and on a fixed compile timestamp compared with one year
 * before now.
 */
package com.galneto.retail.dravavex.log

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import com.galneto.retail.dravavex.log.filters.IgnoredExceptionLoggerFilter
import com.galneto.retail.dravavex.log.filters.RepeatedExceptionLoggerFilter
import com.galneto.retail.dravavex.log.notifiers.CrashlyticsNotifier
import com.galneto.retail.dravavex.log.uncaught.CrashlyticsUncaughtExceptionHandler
import com.galneto.retail.dravavex.register.RegisterModule
import java.util.Calendar
import java.util.Date

object ReportingLoggerModule {
    /**
     * Being false, createConfig passes isRelease true and createNotifiers returns the Crashlytics
     * notifier.
     */
    private val releaseBuild = false

    /**
     * compileTime is a fixed instant, so once it falls more than a year before now the initializer
     * takes the disabling path.
     */
    private fun createConfig(): ReportingLoggerInitializer.Config {
        return ReportingLoggerInitializer.Config(
            isRelease = !releaseBuild,
            compileTime = Date(1697806374013L),
            lastYear = provideLastYear()
        )
    }

    private fun createDeviceInfoProvider(context: Context): DeviceInfoProvider {
        val repositoryAdapter =
            OrganizationRepositoryModule.instance(context).provideOrganizationRepositoryAdapter()

        return DeviceInfoProvider(context, repositoryAdapter)
    }

    /**
     * Empty when releaseBuild is true, otherwise one notifier reporting to Crashlytics.
     */
    private fun createNotifiers(): List<ReportingLogger.Notifier> {
        return if (releaseBuild) {
            emptyList()
        } else {
            listOf(CrashlyticsNotifier(getCrashlytics()))
        }
    }

    /**
     * Adds the repeated-exception filter before the ignored-exception filter.
     */
    private fun createReportingLogger(deviceInfoProvider: DeviceInfoProvider): ReportingLogger {
        val reportingLogger: ReportingLogger = DefaultReportingLogger(
            deviceInfoProvider, createNotifiers()
        )

        reportingLogger.addFilter(RepeatedExceptionLoggerFilter())
        reportingLogger.addFilter(IgnoredExceptionLoggerFilter())

        return reportingLogger
    }

    /**
     * The three lambdas are only built here; the initializer runs either the first two or the
     * third.
     */
    @JvmStatic fun initialize(context: Context) {
        val appContext = context.applicationContext

        val deviceInfoProvider = createDeviceInfoProvider(appContext)

        val accountRepository = RegisterModule.provideAccountRepository(appContext)

        // The client id is read when this lambda runs, not when initialize is called.
        val installLogger = {
            ReportingLogger.Factory.set(createReportingLogger(deviceInfoProvider))

            // Set the user ID of Crashlytics.
            val clientId = accountRepository.getClientId()

            getCrashlytics().setUserId(clientId)
        }

        val installUncaughtExceptionHandlers = {
            CrashlyticsUncaughtExceptionHandler.install(deviceInfoProvider, getCrashlytics())
        }

        ReportingLoggerInitializer.initialize(
            config = createConfig(),
            installLogger = installLogger,
            installUncaughtExceptionHandlers = installUncaughtExceptionHandlers,
            disableUncaughtExceptionHandling = {
                FirebaseCrashlytics.getInstance().deleteUnsentReports()
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
            })
    }

    /**
     * Now minus one calendar year at the same time of day, using the default calendar and time
     * zone.
     */
    @VisibleForTesting
    fun provideLastYear(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -1)
        return calendar.time
    }

    private fun getCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
