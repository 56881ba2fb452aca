/*
 * Stores serialized state strings as files in the app cache directory and hands each one back
 * once. putString writes the text to a new temp file whose name starts with "onSaveInstanceState_"
 * and the owner's simple class name, and returns that file name as the identifier. getString reads
 * the file named by that identifier and then deletes it, so the stored state is gone after its
 * first read. The static clear sweeps away every cache file with the same prefix, including files
 * that were never read back.
 */
package com.galneto.retail.stateutil

import android.content.Context
import android.net.Uri
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import timber.log.Timber

class StateRepository(context: Context, owner: Any) {
    private val appContext = context
    private val owner = owner

    fun getString(cacheIdentifier: String): String {
        Timber.i(StateRepository::class.java.getSimpleName(), "reading from file $cacheIdentifier")
        val file = File(appContext.cacheDir, cacheIdentifier)
        val sb = StringBuilder()
        BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8")).use {
            bufferedReader ->
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                // A '\n' is appended after every line, so the result always ends with a newline:
                // stored "a\nb" comes back as "a\nb\n".
                sb.append(line).append('\n')
            }
        }
        // The file is deleted after it is read, so a later call with the same identifier finds no
        // file.
        file.delete()
        Timber.i(StateRepository::class.java.getSimpleName(), "deleted cached state file $cacheIdentifier")
        return sb.toString()
    }

    fun putString(serializedState: String): String {
        val cacheIdentifier = "onSaveInstanceState_" + owner.javaClass.getSimpleName() + "_"
        val fileName = Uri.parse(cacheIdentifier).lastPathSegment
        var file: File? = null
        if (fileName != null) {
            // createTempFile adds a generated number and, with a null suffix, ".tmp" after the
            // prefix, so two saves from the same owner get different files.
            file = File.createTempFile(fileName, null, appContext.cacheDir)
        }
        Timber.i(
            StateRepository::class.java.getSimpleName(),
            "writing to file " + file?.name
        )

        file?.writeText(serializedState)
        // The caller must keep this name, because getString needs it to find the file.
        return file!!.name
    }

    companion object {
        @JvmStatic
        fun clear(context: Context) {
            val cacheFolder: File? = context.getCacheDir()
            // If the cache directory does not exist, there is nothing to delete.
            if (!cacheFolder!!.exists()) {
                return
            }
            val filenames: Array<String>? = cacheFolder.list()
            filenames?.forEach { filename ->
                if (filename.startsWith("onSaveInstanceState")) {
                    val cacheFile = File(cacheFolder.path + "/" + filename)
                    if (cacheFile.delete()) {
                        Timber.i(
                            StateRepository::class.java.getSimpleName(),
                            "successfully deleted cached state file  " + cacheFile.absolutePath
                        )
                    } else {
                        Timber.d(
                            StateRepository::class.java.getSimpleName(),
                            "failed to delete cached state file  " + cacheFile.absolutePath
                        )
                    }

                }
            }
        }
    }
}
