package app.settings2

import android.content.Context

/**
 * The settings repository of the given context, built by [SettingsModule].
 */
fun createSettingsRepository(context: Context): SettingsRepository =
    SettingsModule.createSettingsRepository(context)

@JvmName("createSettingsRepositoryFor")
fun Context.createSettingsRepository(): SettingsRepository = createSettingsRepository(this)
