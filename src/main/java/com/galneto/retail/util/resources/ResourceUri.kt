package com.galneto.retail.util.resources

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

/**
 * The android.resource URI of a resource, e.g. for handing a raw firmware image to an SDK that reads
 * it through a content resolver.
 */
fun getResourceUri(resources: Resources, resourceId: Int): Uri =
    Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resourceId))
        .appendPath(resources.getResourceTypeName(resourceId))
        .appendPath(resources.getResourceEntryName(resourceId))
        .build()
