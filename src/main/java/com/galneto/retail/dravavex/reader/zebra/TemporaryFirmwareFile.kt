/*
 * Copies a firmware byte stream into a fixed file in the app's files directory on construction.
 * The file can then be shared as a FileProvider content URI string and deleted.
 */
package com.galneto.retail.dravavex.reader.zebra

import android.content.Context
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import okio.BufferedSource
import okio.buffer
import okio.sink

class TemporaryFirmwareFile(private val context: Context, source: BufferedSource) {
    private val filesDir: File = context.filesDir
    /**
     * The name is fixed, so each instance writes to the same path and overwrites the previous
     * file.
     */
    private val firmwareFile = File(filesDir, "zebra-firmware.dat")

    init {
        // The source and the output stream are both closed even if writing fails, and the failure
        // propagates out of the constructor.
        source.use {
            FileOutputStream(firmwareFile).sink().buffer().use { out -> out.writeAll(source) }
        }
    }

    fun delete() {
        firmwareFile.delete()
    }

    fun getUri(): String =
        FileProvider.getUriForFile(context, PROVIDER_AUTHORITY, firmwareFile).toString()

    companion object {
        private const val PROVIDER_AUTHORITY = "com.galneto.retail.dravavex.fileprovider"
    }
}
