package com.galneto.dravavex.cpl.initialization

import android.content.Context
import com.galneto.dravavex.cpl.configuration.CplConfig
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

/**
 * Handles Android-specific database file operations for CPL.
 *
 * This class is responsible for:
 * - Finding and locating the correct CPL database name in assets and app storage
 * - Copying versioned CPL databases from assets to app storage
 * - Replacing outdated CPL database versions
 * - Managing the CPL database file lifecycle
 */
class CplDatabasePathManager(
    private val context: Context
) {

    /**
     * Finds the current CPL database name in assets by searching for files matching pattern "cpl*.db".
     *
     * @return The database filename if found
     * @throws IllegalStateException if no CPL database is found in assets
     */
    private fun getCurrentCplDatabasePathFromAssets(): String {
        // A null listing is treated as empty, so the lookup below throws the IllegalStateException
        // instead of failing with a null error.
        val assetFiles = context.assets.list("") ?: emptyArray()

        // Only the first match is used, so assets are expected to ship exactly one "cpl*.db" file.
        // The version is carried in that filename.
        return assetFiles.find { it.startsWith("cpl") && it.endsWith(".db") }
            ?: throw IllegalStateException("Database should exist, something went wrong with shipping the file")
    }

    /**
     * Finds the current CPL database name in the device's app storage.
     *
     * @return The database filename if found, null otherwise
     */
    private fun getCurrentCplDatabasePathFromDevice(): String? {
        val databases = context.databaseList()

        // Null here means no CPL database has been copied yet, which triggers a fresh copy.
        return databases.find { it.startsWith("cpl") && it.endsWith(".db") }
    }

    /**
     * Copies a CPL database file from assets to app storage.
     *
     * @param databaseName The name of the database file to copy
     * @throws CplDatabaseInitializationException if the file cannot be created or copied
     */
    @Throws(CplDatabaseInitializationException::class, IOException::class)
    private fun copyCpl(databaseName: String) {
        val destination = context.getDatabasePath(databaseName)
        destination.parentFile?.mkdirs()

        // The destination file is created or truncated before the asset is opened.
        val fileOutputStream = try {
            FileOutputStream(destination)
        } catch (e: FileNotFoundException) {
            throw CplDatabaseInitializationException("Can not create file at $destination", e)
        }

        val inputStream = try {
            context.assets.open(databaseName)
        } catch (e: IOException) {
            throw CplDatabaseInitializationException("Failed to open $databaseName", e)
        }

        // use closes both streams even if copyTo throws. An IOException from the copy itself is
        // not wrapped and reaches the caller as is.
        inputStream.use { input ->
            fileOutputStream.use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * Deletes the old CPL database file and replaces it with a new version.
     *
     * @param newDatabaseName The name of the new database file in assets
     * @param oldDatabaseName The name of the old database file to delete
     */
    @Throws(CplDatabaseInitializationException::class, IOException::class)
    private fun replaceCpl(newDatabaseName: String, oldDatabaseName: String) {
        // A failed delete is only logged and the copy still runs, so the old file can stay next to
        // the new one.
        val deletedSuccessfully = context.deleteDatabase(oldDatabaseName)
        if (!deletedSuccessfully) {
            Timber.i("$oldDatabaseName has not been deleted")
        }
        copyCpl(newDatabaseName)
    }

    /**
     * Ensures the correct CPL database exists in app storage.
     *
     * This function:
     * 1. Finds the CPL database in assets
     * 2. Checks if it already exists in app storage
     * 3. Copies it to app storage if needed
     * 4. Replaces old versions if a different version is found
     * 5. Updates CplConfig.cplDatabaseName to the current version
     */
    fun overwriteDatabaseFile() {
        val newCplDatabaseName = getCurrentCplDatabasePathFromAssets()

        val cplDatabase = getCurrentCplDatabasePathFromDevice()

        // Versions are compared by filename only. The same name never recopies the contents, and
        // any different name triggers a replacement.
        val cplDatabaseName = when {
            cplDatabase == null -> {
                Timber.i("CompanyPrefixDatabase $newCplDatabaseName does not exist, copying...")
                copyCpl(newCplDatabaseName)
                Timber.i("CompanyPrefixDatabase copied successfully")
                newCplDatabaseName
            }

            cplDatabase != newCplDatabaseName -> {
                Timber.i("Database requires an update.")
                Timber.i("Updating $cplDatabase to $newCplDatabaseName...")
                replaceCpl(newCplDatabaseName, cplDatabase)
                Timber.i("Database has been updated, updated successfully")
                newCplDatabaseName
            }

            else -> {
                Timber.i("CompanyPrefixDatabase already exists and requires no update")
                cplDatabase
            }
        }
        // provideCplRepository opens the database by this name, so this must run before a
        // repository is built.
        CplConfig.cplDatabaseName = cplDatabaseName
    }
}
