package app.settings.sync

import android.content.Context
import app.config2.ReaderSessionFactory
import app.passwords.PasswordLoader
import app.settings2.SettingsHashStoreFactory
import app.settings2.SettingsModule
import app.sync.SyncErrorLogMapperFactory
import rfid.password.TagPasswordCalculator

/**
 * Factory class for creating settings syncers.
 */
object SettingsSyncFactory {

    /**
     * Creates a tag password calculator with the passwords loaded for the application context.
     *
     * @param context The application context.
     * @return The tag password calculator instance.
     */
    private fun createTagPasswordCalculator(context: Context): TagPasswordCalculator {
        // The passwords are loaded with the application context rather than the caller's context.
        val applicationContext = context.applicationContext
        val passwords = PasswordLoader.loadPasswords(applicationContext)
        return TagPasswordCalculator(passwords)
    }

    /**
     * Creates an instance of SettingsSyncer.
     *
     * @param context The application context.
     * @return The SettingsSyncer instance.
     */
    fun createSettingsSyncer(context: Context): SettingsSyncer {
        // Argument order matters: the fourth is startLantaTecHandler and the fifth is
        // lockedLabelPasswordCheck. Both lambdas build fresh objects per call, so every sync opens
        // a new reader session and reloads the passwords.
        return SettingsSyncer(
            SettingsModule.createSettingsRepository(context),
            SettingsHashStoreFactory.INSTANCE.create(context),
            SyncErrorLogMapperFactory.INSTANCE.createMapper(context),
            { ReaderSessionFactory.INSTANCE.createSession(context).sync() },
            { createTagPasswordCalculator(context) }
        )
    }
}
