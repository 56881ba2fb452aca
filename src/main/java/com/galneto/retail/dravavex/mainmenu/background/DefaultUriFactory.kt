package com.galneto.retail.dravavex.mainmenu.background

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri

class DefaultUriFactory(private val context: Context) : UriFactory {

    override fun create(url: String): Uri = url.toUri()

    /**
     * An unknown id makes these Resources lookups throw Resources.NotFoundException.
     */
    override fun create(resourceId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.resources.getResourcePackageName(resourceId))
        .appendPath(context.resources.getResourceTypeName(resourceId))
        .appendPath(context.resources.getResourceEntryName(resourceId))
        .build()
}
