package cpl.database

import android.content.Context
import app.database4.CplDatabase
import com.galneto.dravavex.cpl.configuration.CplConfig
import com.galneto.dravavex.cpl.initialization.CplDatabasePathManager

/**
 * Copies the CPL database shipped in the assets into the app's databases (replacing an older
 * version) and records its file name in [CplDatabase].
 */
class CplDatabaseInstaller(private val context: Context) {
    fun initialize() {
        CplDatabasePathManager(context).overwriteDatabaseFile()
        CplDatabase.cplDatabaseName = CplConfig.cplDatabaseName
    }
}
