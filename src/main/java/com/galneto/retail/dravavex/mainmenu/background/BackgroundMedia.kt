/*
 * Common shape of slideshow media: its type, a Uri and a signature string.
 */
package com.galneto.retail.dravavex.mainmenu.background

import android.net.Uri

abstract class BackgroundMedia(val type: Type) {

    abstract val uri: Uri

    abstract val signature: String

    enum class Type {
        IMAGE,
        VIDEO
    }
}
