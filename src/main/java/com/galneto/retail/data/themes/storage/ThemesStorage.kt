/*
 * Keeps a themes response as JSON in themes.json inside the given directory, with an in-memory
 * copy so later reads skip parsing. Construction loads the file once, write saves the file and
 * then the copy, and clear drops both. The public members lock on the instance.
 */
package com.galneto.retail.data.themes.storage

import com.google.gson.Gson
import com.galneto.retail.data.api.gson.GsonModule
import com.galneto.retail.data.themes.Theme
import com.galneto.retail.data.themes.ThemesResponse

import java.io.File

import timber.log.Timber

/**
 * Persisted storage for theme resources.
 */
class ThemesStorage(
    private val directory: File,
    private val gson: Gson = GsonModule.getInstance().isoDateGson(),
) {
    private val themesFile: File = resolveFile()

    var cache: ThemesResponse? = null
        @Synchronized get
        @Synchronized private set

    init {
        read()
    }

    @Synchronized
    fun clear() {
        cache = null
        themesFile.delete()
    }

    @Synchronized
    fun read(): List<Theme> {
        if (!themesFile.exists()) {
            return emptyList()
        }

        // The file check runs first, so a missing file yields an empty list even when a response
        // is cached.
        cache?.let { return cache!!.themes }

        return try {
            val response = gson.fromJson(String(themesFile.readBytes()), ThemesResponse::class.java)
            return response.themes.also { cache = response }
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    @Synchronized
    fun write(themes: ThemesResponse) {
        // Skips the disk when the response equals the cached one.
        if (themes == cache) return

        try {
            themesFile.delete()
            themesFile.writeBytes(gson.toJson(themes).toByteArray())
            cache = themes
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun resolveFile(): File = File(directory.path + File.separator + FILE_NAME)

    companion object {
        const val FILE_NAME = "themes.json"
    }
}
