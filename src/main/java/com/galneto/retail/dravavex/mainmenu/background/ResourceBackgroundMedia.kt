/*
 * Media from a bundled drawable. Its signature is its resource Uri, so the same resource always
 * gives the same signature.
 */
package com.galneto.retail.dravavex.mainmenu.background

import android.net.Uri

class ResourceBackgroundMedia(uriFactory: UriFactory, val resourceId: Int, type: BackgroundMedia.Type) :
    BackgroundMedia(type) {

    override val uri: Uri = uriFactory.create(resourceId)
    override val signature: String = uri.toString()
}
