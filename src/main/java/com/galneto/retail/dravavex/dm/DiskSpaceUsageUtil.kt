package com.galneto.retail.dravavex.dm

import android.content.Context
import android.text.format.Formatter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galneto.retail.data.api.gson.GsonModule
import java.io.File

/**
 * Utility to collect feedback related to disk space.
 *
 * @property formatter function which uses the context to convert bytes into a human readable value
 * @property gson the gson to serialize feedback entries to Json
 */
class DiskSpaceUsageUtil internal constructor(
    private val context: Context,
    private val formatter: (Long) -> String = { Formatter.formatShortFileSize(context, it) },
    private val gson: Gson = GsonModule.getInstance().isoDateGson()
) {

    companion object {
        const val DATABASES_DIRECTORY = "databases"
    }

    // This is the parent of filesDir, the app's data directory. When it is null, every listing is
    // empty.
    private val homeDir = context.filesDir?.parentFile

    private fun buildUsageMap(): Map<String, String> {
        val dir = homeDir ?: return emptyMap()

        // maxDepth(1) still yields the home directory itself. It is listed as "/" with totals for
        // the whole tree.
        val dirListing = dir.walkTopDown()
            .maxDepth(1)
            .filter { it.isDirectory }
            .map { child ->
                val entryCount = child.walkTopDown().count()
                // Only regular files are summed. The entry count above includes the directory
                // itself, so an empty directory reports 1 entry.
                val totalBytes = child.walkTopDown().filter { it.isFile }.sumOf { it.length() }
                relativePath(child) to "${formatter.invoke(totalBytes)}, $entryCount entries"
            }

        // The walk is recursive. A missing databases directory adds nothing because of the isFile
        // filter.
        val dbListing = dir
            .resolve(DATABASES_DIRECTORY)
            .walkTopDown()
            .filter { it.isFile }
            .map { file ->
                relativePath(file) to formatter.invoke(file.length())
            }

        return (dirListing + dbListing).toMap()
    }

    private fun relativePath(file: File): String {
        val path = file.absolutePath
        // homeDir is non-null here because only buildUsageMap calls this, after returning early on
        // null.
        val homeDirPath = homeDir!!.absolutePath
        return path
            .replace(homeDirPath, "")
            .let {
                if (file.isDirectory) "$it${File.separator}" else it
            }
    }

    /**
     * Return a json list representing the disk space usage. The output looks like this:
     *  [{"/files/":"2 KB, 2 entries"}, ..., {"/databases/15mb_2.db": "1.5 MB"}].
     */
    fun directoryListingJson(): String {
        // Walk or serialization errors yield a plain message instead of JSON.
        // directoryListingString lets them propagate.
        return try {
            buildUsageMap().map {
                val jsonObject = JsonObject()
                jsonObject.addProperty(it.key, it.value)
                jsonObject
            }.let {
                gson.toJson(it)
            }
        } catch (e: Exception) {
            "Could not serialize directory listing: ${e.message}"
        }
    }

    /**
     * Return a string representing the disk space usage.
     * <pre>
     *     $ usageUtil.directoryListingString()
     *     /files/ 2 KB, 2 entries
     *     /databases/15mb_2.db 1,46 MB
     * </pre>
     */
    fun directoryListingString(): String {
        return buildUsageMap()
            .map {
                "${it.key} ${it.value}"
            }
            .joinToString("\n")
    }

}
